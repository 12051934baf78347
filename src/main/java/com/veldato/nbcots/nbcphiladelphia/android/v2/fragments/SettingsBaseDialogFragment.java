/*
 * Base class for settings dialogs that throws on attach to anything but SettingsActivity, before
 * super.onAttach runs, so subclasses can cast getActivity() to it.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;

import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsActivity;

public class SettingsBaseDialogFragment extends DialogFragment {

	@Override
	public void onAttach(Activity activity) {
		if (!(activity instanceof SettingsActivity)) {
			throw new IllegalStateException(getClass()
					+ " can be attached only to SettingsActivity"); //$NON-NLS-1$
		}

		super.onAttach(activity);
	}

}
