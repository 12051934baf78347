// Stand-in for FreeWheel's ad manager (tv.freewheel AdManager SDK), which the registry does not
// serve: the shared instance and the version it reports. No ad server is reached.
package tv.freewheel.ad

import android.content.Context

class AdManager private constructor() {
    val adManagerVersion: String = "stand-in"

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(context: Context): AdManager = instance
    }
}
