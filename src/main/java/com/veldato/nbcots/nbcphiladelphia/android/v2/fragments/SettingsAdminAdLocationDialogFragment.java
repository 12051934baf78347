/*
 * Edits a latitude and longitude pair in a dialog: newInstance fills the text values from the
 * location stored in SettingsManager, onCreateDialog builds two labelled text fields in code, and
 * OK hands the trimmed text to SettingsActivity.onAdminAdLocationChanged. Cancel does nothing, and
 * typed text survives recreation through saved state.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;

public class SettingsAdminAdLocationDialogFragment extends
		SettingsBaseDialogFragment {

	private EditText editTextLat;
	private EditText editTextLong;

	/**
	 * Empty by default, so the fields start blank when no location is stored.
	 */
	private String valueLat = ""; //$NON-NLS-1$
	private String valueLong = ""; //$NON-NLS-1$

	public static SettingsAdminAdLocationDialogFragment newInstance() {
		SettingsAdminAdLocationDialogFragment f = new SettingsAdminAdLocationDialogFragment();

		Location oldLocation = SettingsManager.getInstance()
				.getAdminAdLocation();
		if (oldLocation != null) {
			// String.valueOf gives the double's decimal form, e.g. 40.5 becomes "40.5".
			f.valueLat = String.valueOf(oldLocation.getLatitude());
			f.valueLong = String.valueOf(oldLocation.getLongitude());
			Logger.logDebug("-- old location: " + f.valueLat + "  ,  " + f.valueLong); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			Logger.logDebug("-- NO old location --"); //$NON-NLS-1$
		}
		return f;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Saves the text as currently typed, not the initial values; the null checks skip fields
		// not yet created.
		if (editTextLat != null) {
			bundle.putString("input_lat", editTextLat.getText().toString()); //$NON-NLS-1$
		}
		if (editTextLong != null) {
			bundle.putString("input_long", editTextLong.getText().toString()); //$NON-NLS-1$
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			// Restored text replaces the values from newInstance, so edits are kept across
			// recreation.
			valueLat = savedInstanceState.getString("input_lat"); //$NON-NLS-1$
			valueLong = savedInstanceState.getString("input_long"); //$NON-NLS-1$
		}

		// The cast holds because SettingsBaseDialogFragment refuses any other host on attach.
		final SettingsActivity activity = (SettingsActivity) getActivity();
		// 10 dp in pixels, used for the layout padding and the gap above the second label.
		final int dip10 = VerveUtils.pixFromDip(10, activity);

		LinearLayout inputLayout = new LinearLayout(activity);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		inputLayout.setPadding(dip10, dip10, dip10, dip10);

		TextView text_lat = new TextView(activity);
		text_lat.setText(R.string.latitude_);
		// Kept in fields so the OK handler and onSaveInstanceState can read the current text.
		editTextLat = new EditText(activity);
		editTextLat.setText(valueLat);

		TextView text_long = new TextView(activity);
		text_long.setText(R.string.longitude_);
		text_long.setPadding(0, dip10, 0, 0);
		editTextLong = new EditText(activity);
		editTextLong.setText(valueLong);

		inputLayout.addView(text_lat, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		inputLayout.addView(editTextLat, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		inputLayout.addView(text_long, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		inputLayout.addView(editTextLong, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.enter_location);
		builder.setCancelable(true);
		// The whole input layout becomes the dialog's content view.
		builder.setView(inputLayout);

		// Add action buttons
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Passes raw strings with no number check here; either may be empty.
						activity.onAdminAdLocationChanged(
								editTextLat.getText().toString().trim(),
								editTextLong.getText().toString().trim());
					}
				});

		// Create the AlertDialog object and return it
		return builder.create();
	}

}
