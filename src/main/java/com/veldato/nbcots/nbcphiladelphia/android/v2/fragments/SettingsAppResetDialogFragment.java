/*
 * Shows a confirmation dialog titled Reset with Cancel and OK buttons; only OK calls back into the
 * hosting SettingsActivity, which carries out the reset.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;

/** Asks before resetting the app; OK hands the reset to SettingsActivity. */
public class SettingsAppResetDialogFragment extends SettingsBaseDialogFragment {

	public static SettingsAppResetDialogFragment newInstance() {
		return new SettingsAppResetDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cast needs the host to be a SettingsActivity; any other host throws
		// ClassCastException when the dialog is built. Cancel has no listener, so it only
		// dismisses the dialog.
		final SettingsActivity activity = (SettingsActivity) getActivity();
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.reset)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.onAppResetClicked();
					}
				})
				.create();
	}
}
