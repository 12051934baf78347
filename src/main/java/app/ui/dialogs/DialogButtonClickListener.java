/*
 * Click handler for a location-permission rationale dialog, with its behaviour fixed by the mode
 * given at construction. Mode 0 passes an empty Bundle, the fragment and the key "result_ok" to
 * FragmentKt.b. Any other mode does the same with "result_cancelled" and then dismisses the dialog
 * itself.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import com.cylara.news.old.weather.LocationPermissionRationaleDialogFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * Only 0 is special; every other value takes the cancel branch.
     */
    public final int mode;
    public final LocationPermissionRationaleDialogFragment fragment;

    public DialogButtonClickListener(LocationPermissionRationaleDialogFragment locationPermissionRationaleDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = locationPermissionRationaleDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                Bundle bundleOf = new Bundle(0);
                LocationPermissionRationaleDialogFragment locationPermissionRationaleDialogFragment = this.fragment;
                FragmentKt.b(bundleOf, locationPermissionRationaleDialogFragment, "result_ok");
                return;
            default:
                FragmentKt.b(new Bundle(0), this.fragment, "result_cancelled");
                // Only this branch calls dismiss; the "result_ok" branch makes no dismiss call.
                dialog.dismiss();
                return;
        }
    }
}
