/*
 * Dismisses the dialog on every click, whichever button index is passed, and sends no result.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
