/*
 * Holds ten views of a vendor search screen as final fields set by its constructor, including a
 * RecyclerView, a SearchView, a filter SwitchCompat and two icons. getRoot returns the outer
 * RelativeLayout for the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VendorSearchBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView searchIcon;

    public final ImageView closeIcon;

    public final RecyclerView list;

    public final TextView emptyText;

    public final SwitchCompat filterToggle;

    public final TextView titleText;

    public final RelativeLayout headerLayout;

    public final TextView countText;

    public final SearchView searchView;

    /**
     * Stores each argument in the matching field with no checks. The two ImageView parameters and
     * the several TextView parameters share types, so their order matters.
     */
    public VendorSearchBinding(
            RelativeLayout rootLayout,
            ImageView searchIcon, ImageView closeIcon,
            RecyclerView list, TextView emptyText,
            SwitchCompat filterToggle, TextView titleText,
            RelativeLayout headerLayout, TextView countText,
            SearchView searchView) {
        this.rootLayout = rootLayout;
        this.searchIcon = searchIcon;
        this.closeIcon = closeIcon;
        this.list = list;
        this.emptyText = emptyText;
        this.filterToggle = filterToggle;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.searchView = searchView;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout rather than headerLayout.
        return rootLayout;
    }

}
