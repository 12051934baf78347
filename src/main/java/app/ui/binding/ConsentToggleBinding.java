/*
 * Holds the views of one row: two SwitchCompat toggles plus an icon, a name, a description, a
 * separator and an inner layout. It hands back the outer RelativeLayout as the root that
 * ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ConsentToggleBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final SwitchCompat firstToggle;

    public final ImageView iconImage;

    public final SwitchCompat secondToggle;

    public final TextView nameText;

    public final View separator;

    public final TextView descriptionText;

    public final RelativeLayout itemLayout;

    /**
     * Stores each view reference as given, with no null checks, so the caller decides which view
     * fills each field.
     */
    public ConsentToggleBinding(
            RelativeLayout rootLayout,
            SwitchCompat firstToggle,
            ImageView iconImage,
            SwitchCompat secondToggle,
            TextView nameText,
            View separator, TextView descriptionText,
            RelativeLayout itemLayout) {
        this.rootLayout = rootLayout;
        this.firstToggle = firstToggle;
        this.iconImage = iconImage;
        this.secondToggle = secondToggle;
        this.nameText = nameText;
        this.separator = separator;
        this.descriptionText = descriptionText;
        this.itemLayout = itemLayout;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout passed first to the constructor, not the inner item layout.
        return rootLayout;
    }

}
