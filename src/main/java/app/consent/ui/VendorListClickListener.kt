/*
 * Binds one vendor list entry and one action code to a click, so the tap reaches the fragment's
 * select, toggle or open handler with that entry.
 */
package app.consent.ui

import android.view.View
import app.consent.model.VendorListData
import app.ui.vendorfilter.PreferenceCenterFragment

class VendorListClickListener(
    private val fragment: PreferenceCenterFragment,
    private val vendorListData: VendorListData,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 0 and 1 select and toggle; every other value opens the entry.
        when (action) {
            ACTION_SELECT -> fragment.onVendorListSelected(vendorListData)
            ACTION_TOGGLE -> fragment.onVendorListToggled(vendorListData)
            else -> fragment.onVendorListOpened(vendorListData)
        }
    }

    companion object {
        const val ACTION_SELECT = 0
        const val ACTION_TOGGLE = 1
    }
}
