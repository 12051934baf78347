/*
 * Reacts to the preference center's search box and filter dialog by updating the fragment's view
 * model and then rebuilding the vendor list.
 */
package app.consent.ui

import androidx.appcompat.widget.SearchView
import app.consent.tcf.GroupsParser
import app.ui.vendorfilter.FilterUtils
import app.ui.vendorfilter.PreferenceCenterFragment
import app.ui.vendorfilter.SelectionManager
import app.ui.vendorfilter.VendorFilterDialog

class FilterSelectionListener(
    private val fragment: PreferenceCenterFragment,
) :
    SearchView.OnCloseListener,
    VendorFilterDialog.FilterDialogListener,
    FilterUtils.SelectionListener,
    SelectionManager.SelectionChangeListener {

    /**
     * The query is cleared before refreshVendorList so the rebuilt list has no search term;
     * returning true tells SearchView to skip its own default close handling.
     */
    override fun onClose(): Boolean {
        val viewModel = fragment.requireViewModel()
        viewModel.searchQuery = ""
        viewModel.refreshVendorList()
        return true
    }

    /**
     * The map goes to the IAB or the general selection, chosen by the current vendor type; the
     * list is then refreshed, and an empty map passes false to updateFilterIcon.
     */
    override fun onFilterApplied(selectedMap: HashMap<*, *>) {
        val viewModel = fragment.requireViewModel()
        (if (viewModel.isIabVendorType()) viewModel.iabFilterSelection else viewModel.generalFilterSelection).l(selectedMap)
        viewModel.refreshVendorList()
        fragment.updateFilterIcon(
            selectedMap.isNotEmpty(),
            GroupsParser.requireValue(fragment.requireViewModel().vendorListData),
        )
    }
}
