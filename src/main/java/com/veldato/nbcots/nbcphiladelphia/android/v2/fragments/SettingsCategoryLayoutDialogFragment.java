/*
 * Shows a single-choice dialog of category layout modes and, on OK, passes the picked mode to
 * SettingsActivity only if it differs from the mode shown when the dialog opened. Two int fields
 * hold enum ordinals, one for the starting mode and one for the current pick. Both are saved to
 * and read back from the instance-state bundle, so a recreated fragment keeps the pick.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;

/**
 * A class to create dialog for selecting a category layout for the app.
 */
public class SettingsCategoryLayoutDialogFragment extends SettingsBaseDialogFragment {
	/**
	 * Ordinal of the row the user last tapped; the list listener writes it and the OK button reads
	 * it.
	 */
	private int selectedCategoryLayoutMode;
	/**
	 * Ordinal of the admin mode at creation; it is the checked row and the baseline for the change
	 * test.
	 */
	private int currentCategoryLayoutMode;

	/**
	 * Create a new instance of a dialog with a list of category layout modes.
	 * @return the instance of the dialog.
	 */
	public static SettingsCategoryLayoutDialogFragment newInstance() {
		final SettingsCategoryLayoutDialogFragment f = new SettingsCategoryLayoutDialogFragment();

		// Both fields start from the same ordinal, so pressing OK without tapping a row fires no
		// callback.
		final int adminLayoutModePos = SettingsManager.getInstance().getAdminCategoryLayoutMode().ordinal();
		f.selectedCategoryLayoutMode = adminLayoutModePos;
		f.currentCategoryLayoutMode = adminLayoutModePos;

		return f;
	}

    @Override
    public void onDestroy() {
        Logger.logDebug("-- onDestroy");
        super.onDestroy();
    }

    @Override
	public void onSaveInstanceState(final Bundle outState) {
        Logger.logDebug("-- onSaveInstanceState");
		super.onSaveInstanceState(outState);
		outState.putInt("selectedCategoryLayoutMode", selectedCategoryLayoutMode);
		outState.putInt("currentCategoryLayoutMode", currentCategoryLayoutMode);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// A fragment rebuilt by the system does not run newInstance, so the bundle restores both
		// ordinals; THUMBNAILS is used only when a key is missing.
		if (savedInstanceState != null) {
			currentCategoryLayoutMode = savedInstanceState.getInt("currentCategoryLayoutMode", SettingsManager.CategoryLayoutMode.THUMBNAILS.ordinal());
			selectedCategoryLayoutMode = savedInstanceState.getInt("selectedCategoryLayoutMode", SettingsManager.CategoryLayoutMode.THUMBNAILS.ordinal());
		}

		final SettingsActivity activity = (SettingsActivity)getActivity();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(R.string.category_layout);
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (currentCategoryLayoutMode != selectedCategoryLayoutMode) {
					// The row index is mapped back to the enum by position in values(); for
					// example, row 1 becomes the second constant.
					activity.onAdminCategoryLayoutSelected(SettingsManager.CategoryLayoutMode.values()[selectedCategoryLayoutMode]);
				}
			}
		});

		final ListAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice, SettingsManager.CategoryLayoutMode.getNames());
		builder.setSingleChoiceItems(adapter, currentCategoryLayoutMode, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				selectedCategoryLayoutMode = which;
			}
		});

		return builder.create();
	}
}
