/*
 * Handles the preference center's dismiss, confirm and filter buttons; each listener is fixed to
 * one action code at construction.
 */
package app.consent.ui

import android.view.View
import app.consent.analytics.ConsentActionEvent
import app.consent.event.EventDispatcher
import app.consent.tcf.GroupsParser
import app.ui.vendorfilter.PreferenceCenterFragment

class NavigationClickListener(
    private val fragment: PreferenceCenterFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // The event is sent before closeFragment, so it goes out while the fragment is still
            // open.
            ACTION_DISMISS -> {
                EventDispatcher.sendEvent(ConsentActionEvent(13), fragment.eventListener)
                fragment.closeFragment(3)
            }
            // Consent is saved first, then two events are sent in order, the second carrying the
            // interaction type string, and only after that is the fragment closed.
            ACTION_CONFIRM_VENDOR_CHOICES -> {
                fragment.requireViewModel().sdk?.saveConsent("VendorList - Confirm")
                EventDispatcher.sendEvent(ConsentActionEvent(14), fragment.eventListener)
                val confirmEvent = ConsentActionEvent(17)
                confirmEvent.interactionType = "VendorList - Confirm"
                EventDispatcher.sendEvent(confirmEvent, fragment.eventListener)
                fragment.closeFragment(1)
            }
            else -> {
                // Any code other than 0 or 1, including ACTION_FILTER, lands here; the isAdded
                // check keeps repeated taps from showing the dialog twice, and the vendor list
                // mode is set on the dialog before show.
                val purposeListFragment = fragment.purposeListFragment
                if (!purposeListFragment.isAdded) {
                    purposeListFragment.vendorListMode = GroupsParser.requireValue(fragment.requireViewModel().vendorListMode)
                    fragment.purposeListFragment.show(fragment.parentFragmentManager, "OT_VENDOR_FILTER")
                }
            }
        }
    }

    companion object {
        const val ACTION_CONFIRM_VENDOR_CHOICES = 1
        const val ACTION_DISMISS = 0
        const val ACTION_FILTER = 2
    }
}
