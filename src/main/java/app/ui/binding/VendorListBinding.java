/*
 * Bundles the sixteen views of a vendor list screen as final fields filled by its constructor.
 * Among them are a RecyclerView, a SearchView, a CardView, three AppCompatButtons and a plain
 * Button. getRoot returns the outer RelativeLayout for the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VendorListBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final SwitchCompat toggle;

    public final ImageView iconImage;

    /**
     * The three AppCompatButton fields share one type, so swapping their constructor arguments
     * causes no compile error.
     */
    public final AppCompatButton allowButton;

    public final AppCompatButton rejectButton;

    public final AppCompatButton settingsButton;

    public final ImageView logoImage;

    public final RelativeLayout headerLayout;

    public final RecyclerView list;

    public final SearchView searchView;

    public final CardView cardView;

    public final TextView footerText;

    /**
     * Declared as android.widget.Button, unlike the three AppCompatButton fields above.
     */
    public final Button saveButton;

    public final RelativeLayout contentLayout;

    public final View divider;

    /**
     * Each argument is stored unchanged in the field of the same name; nothing is looked up or
     * checked here.
     */
    public VendorListBinding(
            RelativeLayout rootLayout,
            TextView titleText, SwitchCompat toggle,
            ImageView iconImage, AppCompatButton allowButton,
            AppCompatButton rejectButton, AppCompatButton settingsButton,
            ImageView logoImage, RelativeLayout headerLayout,
            RecyclerView list, SearchView searchView, CardView cardView,
            TextView footerText, Button saveButton,
            RelativeLayout contentLayout, View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toggle = toggle;
        this.iconImage = iconImage;
        this.allowButton = allowButton;
        this.rejectButton = rejectButton;
        this.settingsButton = settingsButton;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.list = list;
        this.searchView = searchView;
        this.cardView = cardView;
        this.footerText = footerText;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout, not headerLayout or contentLayout.
        return rootLayout;
    }

}
