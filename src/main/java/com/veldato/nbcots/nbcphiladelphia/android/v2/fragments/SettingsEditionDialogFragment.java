package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.vervewireless.capi.Locale;

import java.util.List;

/** A class to create and show edition selection dialog */
public class SettingsEditionDialogFragment extends SettingsBaseDialogFragment {
	/**
	 * The locales list is not put in the Bundle. After recreation it is recovered from a cache on
	 * VerveApplication instead.
	 */
	private List<Locale> locales;
	private int currentLocaleIndex;
	private int selectedLocaleIndex;

	/**
	 * Creates a new instance of edition selection dialog.
	 * @param locales the list of locales to select.
	 * @param currentLocaleIndex the index of currently selected locale.
	 * @param selectedLocaleIndex the index of selected locale.
	 * @return the instance of the dialog.
	 */
	public static SettingsEditionDialogFragment newInstance(final List<Locale> locales, final int currentLocaleIndex, final int selectedLocaleIndex) {
		final SettingsEditionDialogFragment f = new SettingsEditionDialogFragment();
		f.locales = locales;
		f.currentLocaleIndex = currentLocaleIndex;
		f.selectedLocaleIndex = selectedLocaleIndex;
		return f;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		final VerveApplication app = (VerveApplication)getActivity().getApplication();

		outState.putInt("currentLocaleIndex", currentLocaleIndex);
		outState.putInt("selectedLocaleIndex", selectedLocaleIndex);
		// The list is parked on the application object so onCreateDialog can pick it up after an
		// orientation change.
		app.setCachedListLocalesOnOrientation(locales);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final SettingsActivity activity = (SettingsActivity)getActivity();
		final VerveApplication app = (VerveApplication)activity.getApplication();

        // if we know that we have cached data but can't handle it...
        if (locales == null && savedInstanceState != null) {

            // ...try to retrieve cached data from VerveApplication
			locales = app.getCachedListLocalesOnOrientation();
			// The -1 fallback marks "no saved index". The positive button compares indexes, so -1
			// for both means OK does nothing.
			currentLocaleIndex = savedInstanceState.getInt("currentLocaleIndex", -1);
			selectedLocaleIndex = savedInstanceState.getInt("selectedLocaleIndex", -1);

            //... if we unable to retrieve cached data neither now nor previously, then dismiss the dialog
			if (locales == null) {
				dismiss();
				activity.onAppEditionLocalesNeeded();
				return super.onCreateDialog(savedInstanceState);
			}
		}

		// This clears a content cache, not the locale cache set in onSaveInstanceState.
		app.setCachedListContentOnOrientation(null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(R.string.select_locale);
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The change is reported only when the choice differs from the opening index.
				// locales.get assumes selectedLocaleIndex is a valid position.
				if (currentLocaleIndex != selectedLocaleIndex) {
					activity.onAppEditionSelected(locales.get(selectedLocaleIndex));
				}
			}
		});

		final ListAdapter adapter = new ArrayAdapter<Locale>(getActivity(), android.R.layout.select_dialog_singlechoice, locales);
		// Unlike the other settings dialogs, the checked row is the selected index, which may
		// differ from the current one.
		builder.setSingleChoiceItems(adapter, selectedLocaleIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				selectedLocaleIndex = which;
			}
		});

		return builder.create();
	}
}
