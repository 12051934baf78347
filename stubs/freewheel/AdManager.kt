// Stand-in for FreeWheel's ad manager (tv.freewheel AdManager SDK), which the registry does not
// serve: the shared instance, the version it reports and the ad contexts it makes (AdContext.java,
// which answers requests itself: no ad server is reached).
package tv.freewheel.ad

import android.content.Context
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager

class AdManager private constructor() : IAdManager {
    /**
     * Fixed text here, while the SDK reports its own version.
     */
    val adManagerVersion: String = "stand-in"
    private var networkId: Int = 0

    override fun setNetwork(networkId: Int) {
        this.networkId = networkId
    }

    override fun newContext(): IAdContext = AdContext()

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(context: Context): AdManager = instance
    }
}
