/*
 * Wraps a no-argument action as a one-argument callback chosen by id: ids 1 to 6 run the action
 * and return Unit, with id 5 running it only on true. Id 0 and all other ids hand the action and
 * argument to library helpers.
 */
package app.callbacks

import com.google.android.gms.location.LocationSettingsResponse

import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

// The id selects which of the bundled callbacks this instance performs.
class ActionCallback(val id: Int, val onAction: () -> Any?): Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (id) {
        0 -> ConcurrentMap.b(onAction, p)
        1 -> {
            onAction()
            Unit
        }
        2 -> {
            onAction()
            Unit
        }
        3 -> {
            onAction()
            Unit
        }
        4 -> {
            onAction()
            Unit
        }
        5 -> {
            if (p as Boolean) onAction()
            Unit
        }
        6 -> {
            // The cast throws ClassCastException for any other argument type before the action
            // runs, so a wrong argument never triggers it.
            p as LocationSettingsResponse
            onAction()
            Unit
        }
        else -> ByteWriteChannelOperationsKt.a(onAction, p as Throwable)
    }
}
