/*
 * Builds a one-button alert dialog from a title and a message stored in the fragment's arguments,
 * so both are still there when the system re-creates the fragment.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/** A dialog that shows a title and a message with one OK button. */
public class OKDialogFragment extends DialogFragment {

	public static OKDialogFragment newInstance(String title, String message) {
		OKDialogFragment f = new OKDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments() returns null unless the fragment came from newInstance. The OK button has
		// no listener, so tapping it only dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString("title"))
				.setMessage(getArguments().getString("message"))
				.setPositiveButton(R.string.ok, null)
				.create();
	}
}
