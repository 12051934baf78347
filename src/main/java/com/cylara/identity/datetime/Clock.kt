package com.cylara.identity.datetime

/**
 * The SDK's clock: the current instant, read from the system clock each time.
 */
internal object Clock {
    /**
     * Each call reads the system clock; now and now() give the same thing.
     */
    fun now(): Instant = Instant(kotlinx.datetime.Clock.System.now())

    val now: Instant get() = now()
}
