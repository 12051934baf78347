/*
 * Either closes the SDK list filter or opens its nested filter dialog, depending on the action
 * code given at construction.
 */
package app.consent.ui

import android.view.View
import app.ui.vendorfilter.SdkListFilterFragment

class SdkFilterClickListener(
    private val fragment: SdkListFilterFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            ACTION_CLOSE -> fragment.closeFilter()
            else -> {
                // Any code other than 0 lands here; the isAdded check avoids showing the dialog
                // again while it is already added.
                if (!fragment.otSdkListFilterFragment.isAdded) {
                    fragment.otSdkListFilterFragment.show(fragment.requireActivity().supportFragmentManager, "OT_SDK_FILTER")
                }
            }
        }
    }

    companion object {
        const val ACTION_CLOSE = 0
    }
}
