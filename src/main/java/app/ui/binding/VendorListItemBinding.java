/*
 * Inflates the vendor list item layout and binds its root and six child views, failing fast if any
 * expected child is absent. inflate looks up the six child ids in a fixed order inside a labeled
 * block. The first null lookup breaks out with that id still in the variable, and the code after
 * the block turns it into a NullPointerException naming the resource. The binding is built and
 * returned only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/** View binding for the ot_google_vendor_list_item layout. */
public final class VendorListItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView iconImage;

    public final SwitchCompat toggle;

    public final TextView nameText;

    public final View divider;

    public final TextView moreText;

    public final RelativeLayout itemLayout;

    public VendorListItemBinding(
            RelativeLayout rootLayout,
            ImageView iconImage, SwitchCompat toggle,
            TextView nameText, View divider, TextView moreText,
            RelativeLayout itemLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.toggle = toggle;
        this.nameText = nameText;
        this.divider = divider;
        this.moreText = moreText;
        this.itemLayout = itemLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The parent supplies layout parameters only; the inflated view is not attached to it.
     */
    public static VendorListItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        // Passing false makes inflate return the layout's own root view instead of the parent, and
        // the cast to RelativeLayout below relies on that.
        final boolean attachMedia = false;
        View root = inflater.inflate(R.layout.ot_google_vendor_list_item, parent, attachMedia);
        int id;
        // Any missing child view leaves the loop with its id for the error message.
        missingId: {
            // Ids are checked in this order, so when several are absent the error names only the
            // first, gv_show_more before switchButton and so on.
            id = R.id.gv_show_more;
            ImageView iconImage = root.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.switchButton;
            SwitchCompat toggle = root.findViewById(id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.vendor_name;
            TextView nameText = root.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.view3;
            View divider = root.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.view_powered_by_logo;
            TextView moreText = root.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.vl_items;
            RelativeLayout itemLayout = root.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout whose top element is another type
            // fails here with ClassCastException.
            return new VendorListItemBinding((RelativeLayout) root, iconImage, toggle, nameText,
                    divider, moreText, itemLayout);
        }

        // Reached only after a break. getResourceName gives the full name of the id held at that
        // point, for example one ending in id/vendor_name when that lookup failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
