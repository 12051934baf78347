package com.cylara.identity

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

/**
 * This function runs [factory] every 500 milliseconds until it returns something other than null.
 * If [factory] does not return something other than null within 60 seconds, an exception will be thrown
 */
suspend fun <T : Any> getVariableWithTimeout(factory: () -> T?): T {
    // Gives up after 60 seconds; the timeout cancels the loop with a cancellation exception.
    return withTimeout(60000L) {
        while (isActive) {
            // A throwing factory counts the same as one returning null, so a failure is retried
            // after the delay.
            try {
                factory()
            } catch (ignored: Throwable) {
                null
            }?.let { return@withTimeout it }
            delay(500)
        }
        // Reached only if the loop ends without a value while the coroutine is no longer active.
        throw Exception()
    }
}
