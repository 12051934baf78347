/*
 * Serves as both the k_2.a_2 callback and the SearchView close listener for the given fragment.
 */
package app.consent.ui;

import androidx.appcompat.widget.SearchView;

import app.ui.vendorfilter.h_2;
import app.ui.vendorfilter.k_2;
import app.consent.viewmodel.b_2;

public final class SearchCloseListener implements k_2.a_2, SearchView.OnCloseListener {
    public final h_2 fragment;

    public SearchCloseListener(h_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Clear the search query and refresh the list
        b_2 viewModel = fragment.O();
        viewModel.r = "";
        viewModel.T0();
    }

    @Override
    public boolean onClose() {
        // Returning false keeps SearchView's default close handling, which clears the text and
        // collapses the view.
        return false;
    }
}
