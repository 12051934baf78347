/*
 * Shows a single-choice dialog of font sizes and reports the picked position to SettingsActivity
 * on OK, only when it changed. The starting position comes from SettingsManager's current font
 * size. Both positions survive recreation through the saved-instance bundle.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;

/** A class to create dialog for selecting font size for the app. */
public class SettingsFontSizeDialogFragment extends SettingsBaseDialogFragment {
	/**
	 * Both positions default to -1 until set, and -1 as the checked item leaves no row checked.
	 */
	private int selectedFontSizeMode = -1;
	private int currentFontSizeMode = -1;

   /**
    * Create a new instance of a dialog with a list of font sizes to select.
    * @return the instance of the dialog.
    */
	public static SettingsFontSizeDialogFragment newInstance() {
		final SettingsFontSizeDialogFragment f = new SettingsFontSizeDialogFragment();
		f.setSelectedFontSize(SettingsManager.getInstance().getFontSize().getPos());
		return f;
	}

	/**
	 * Sets baseline and pick together, so an untouched dialog counts as unchanged.
	 */
	private void setSelectedFontSize(final int fontSize) {
		currentFontSizeMode = fontSize;
		selectedFontSizeMode = fontSize;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedFontSizeMode", selectedFontSizeMode);
		outState.putInt("currentFontSizeMode", currentFontSizeMode);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final SettingsActivity activity = (SettingsActivity)getActivity();

		// Restores values lost when the system recreates the fragment without newInstance; a
		// missing key gives -1.
		if (savedInstanceState != null) {
			selectedFontSizeMode = savedInstanceState.getInt("selectedFontSizeMode", -1);
			currentFontSizeMode = savedInstanceState.getInt("currentFontSizeMode", -1);
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.text_size);
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Example: opened at position 1, the user taps 2, and OK sends 2; tapping 1 again
				// before OK sends nothing.
				if (currentFontSizeMode != selectedFontSizeMode) {
					activity.onSettingsFontSizeSelected(selectedFontSizeMode);
				}
			}
		});

		final ListAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice, SettingsManager.FontSize.getFontSizeNames());
		builder.setSingleChoiceItems(adapter, currentFontSizeMode, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Only records the tap; the choice takes effect when OK is pressed, and Cancel
				// discards it.
				selectedFontSizeMode = which;
			}
		});

		return builder.create();
	}
}
