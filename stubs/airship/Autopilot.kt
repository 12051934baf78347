// Stand-in for Airship's autopilot (com.urbanairship.android:urbanairship-core), which the registry
// does not serve: when the app starts it (Autopilot.automaticTakeOff) the class named by the manifest's
// "com.urbanairship.autopilot" meta-data builds the config options, Airship takes off with them,
// and the autopilot is told Airship is ready.
package com.urbanairship

import android.app.Application
import android.content.pm.PackageManager

abstract class Autopilot : UAirship.OnReadyCallback {

    open fun createAirshipConfigOptions(context: Application): AirshipConfigOptions? = null

    override fun onAirshipReady(airship: UAirship) = Unit

    companion object {
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        @JvmStatic
        fun automaticTakeOff(application: Application) {
                // Takes off on each call; Airship's version skips it once Airship is flying.
                val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val name = info.metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            val autopilot = Class.forName(name).getDeclaredConstructor().newInstance() as Autopilot
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application) ?: AirshipConfigOptions())
            UAirship.shared(autopilot)
        }
    }
}
