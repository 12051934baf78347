/*
 * Forwards vendor-map updates to the fragment only when this observer's mode matches the view
 * model's current vendor type.
 */
package app.consent.ui

import androidx.lifecycle.Observer
import app.consent.viewmodel.VendorViewModel
import app.ui.vendorfilter.PreferenceCenterFragment

class MapObserver(
    private val viewModel: VendorViewModel,
    private val fragment: PreferenceCenterFragment,
    private val mode: Int,
) : Observer<Map<String, Boolean>> {
    override fun onChanged(map: Map<String, Boolean>?) {
        // Mode 0 forwards only while the type is IAB, and any other mode forwards only while it is
        // not, so observers of the two kinds never both forward under the same type; a null map is
        // passed on unchanged.
        when (mode) {
            MODE_IAB -> {
                if (viewModel.isIabVendorType()) {
                    fragment.updateVendorMap(map)
                }
            }

            else -> {
                if (!viewModel.isIabVendorType()) {
                    fragment.updateVendorMap(map)
                }
            }
        }
    }

    companion object {
        const val MODE_IAB = 0
    }
}
