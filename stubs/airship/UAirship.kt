// Stand-in for the Airship push SDK (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: the shared instance, its channel and the channel's tag editor. The
// channel keeps its tags in memory for the process; nothing is registered with a push service.
package com.urbanairship

import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor() {
    val channel: AirshipChannel = AirshipChannel()
    val pushManager: PushManager get() = PushManager.shared()

    /** The old generation's take-off: its options, kept while the instance is flying. */
    var airshipConfigOptions: AirshipConfigOptions? = null
        private set
    val isFlying: Boolean get() = airshipConfigOptions != null

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private val instance = UAirship()

        @JvmStatic
        fun takeOff(application: android.app.Application, options: AirshipConfigOptions) {
            instance.airshipConfigOptions = options
        }

        @JvmStatic
        fun land() {
            instance.airshipConfigOptions = null
        }

        @JvmStatic
        fun shared(): UAirship = instance

        /** The stand-in is ready at once, so the callback runs before this returns. */
        @JvmStatic
        fun shared(callback: OnReadyCallback) {
            callback.onAirshipReady(instance)
        }
    }
}
