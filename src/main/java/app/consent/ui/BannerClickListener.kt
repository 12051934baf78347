/*
 * Turns taps on banner buttons into consent actions; each listener is bound to one banner fragment
 * and one action code at construction, and onClick branches on that code. The save actions persist
 * consent through the view model's sdk first, then dispatch an analytics event, and only then
 * notify the banner, so event listeners are told before the banner reacts.
 */
package app.consent.ui

import android.view.View
import androidx.core.os.bundleOf
import app.consent.analytics.ConsentActionEvent
import app.consent.event.EventDispatcher
import app.ui.vendorfilter.BannerFragment

class BannerClickListener(
    private val banner: BannerFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Codes 0 and 1 share one path, and both pass true to closeBanner.
            ACTION_DISMISS_WITHOUT_ACCEPTING, ACTION_DISMISS_WITHOUT_ACCEPTING_ALT ->
                banner.closeBanner("Banner - Continue Without Accepting", true)
            ACTION_ALLOW_ALL -> {
                banner.requireViewModel().sdk.saveConsent("Banner - Allow All")
                EventDispatcher.sendEvent(ConsentActionEvent(3), banner.eventListener)
                banner.onConsentSaved("Banner - Allow All")
            }
            ACTION_OPEN_PREFERENCES, ACTION_OPEN_PREFERENCES_ALT -> banner.openPreferences()
            ACTION_SHOW_VENDOR_LIST -> {
                // The isAdded check stops a repeated tap from showing the same dialog fragment
                // twice, and the activity check keeps requireActivity from throwing while the
                // banner is detached.
                if (!banner.vendorsListFragment.isAdded && banner.activity != null) {
                    banner.vendorsListFragment.arguments = bundleOf("IS_FILTERED_VENDOR_LIST" to false)
                    banner.vendorsListFragment.show(banner.requireActivity().supportFragmentManager, "OT_VENDOR_LIST")
                    EventDispatcher.sendEvent(ConsentActionEvent(12), banner.eventListener)
                }
            }
            ACTION_REJECT_ALL -> {
                banner.requireViewModel().sdk.saveConsent("Banner - Reject All")
                EventDispatcher.sendEvent(ConsentActionEvent(4), banner.eventListener)
                banner.onConsentSaved("Banner - Reject All")
            }
            // ACTION_CLOSE and any other value
            else -> banner.closeBanner("Banner - Close", true)
        }
    }

    /**
     * Codes run from 0 to 7, but because else catches everything unmatched, an unknown code such
     * as 9 closes the banner exactly like ACTION_CLOSE.
     */
    companion object {
        const val ACTION_DISMISS_WITHOUT_ACCEPTING = 0
        const val ACTION_DISMISS_WITHOUT_ACCEPTING_ALT = 1
        const val ACTION_ALLOW_ALL = 2
        const val ACTION_OPEN_PREFERENCES = 3
        const val ACTION_OPEN_PREFERENCES_ALT = 4
        const val ACTION_SHOW_VENDOR_LIST = 5
        const val ACTION_REJECT_ALL = 6
        const val ACTION_CLOSE = 7
    }
}
