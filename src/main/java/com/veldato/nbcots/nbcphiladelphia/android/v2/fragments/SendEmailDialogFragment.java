/*
 * Sends an email with optional recipient, subject, body and attachment URI through an app that
 * accepts ACTION_SEND with type message/rfc822. onCreateDialog queries such apps: with none it
 * shows an error and dismisses, with one it launches it directly and dismisses, and with more it
 * returns a list dialog whose row tap launches the chosen app. The five string fields are set by
 * newInstance and carried across recreation through onSaveInstanceState.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;

import java.util.List;

public class SendEmailDialogFragment extends DialogFragment {

	private String dialogTitle;
	private String to;
	private String subject;
	private String content;
	private String attachment = null;

	/**
	 * Fields are assigned directly rather than through an arguments bundle, so after the system
	 * recreates the fragment they come only from the saved state.
	 */
	public static SendEmailDialogFragment newInstance(String to, String subject,
			String content, String attachment,
			String dialogTitle) {
		SendEmailDialogFragment f = new SendEmailDialogFragment();

		f.to = to;
		f.subject = subject;
		f.content = content;
		f.attachment = attachment;

		f.dialogTitle = dialogTitle;
		return f;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Keys must match the ones read at the top of onCreateDialog.
		bundle.putString("to", to); //$NON-NLS-1$
		bundle.putString("subject", subject); //$NON-NLS-1$
		bundle.putString("content", content); //$NON-NLS-1$
		bundle.putString("attachment", attachment); //$NON-NLS-1$
		bundle.putString("dialogTitle", dialogTitle); //$NON-NLS-1$
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On recreation the saved values replace the fields, which a fresh instance leaves null.
		if (savedInstanceState != null) {
			to = savedInstanceState.getString("to"); //$NON-NLS-1$
			subject = savedInstanceState.getString("subject"); //$NON-NLS-1$
			content = savedInstanceState.getString("content"); //$NON-NLS-1$
			attachment = savedInstanceState.getString("attachment"); //$NON-NLS-1$
			dialogTitle = savedInstanceState.getString("dialogTitle"); //$NON-NLS-1$
		}

		final AlertDialog.Builder builder;
		final Activity activity = getActivity();
		final PackageManager pm = VerveApplication.getInstance()
				.getPackageManager();
		AlertDialog alertDialog;
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822"); //$NON-NLS-1$
		// The type filter limits the list to activities that handle message/rfc822 sends.
		final List<ResolveInfo> activityList = pm.queryIntentActivities(
				emailIntent, 0);

		// No handler: the error goes through a separate dialog, and super's plain Dialog is
		// returned because onCreateDialog must return one.
		if (activityList.size() <= 0) {
			Logger.logDebug("Sending email failed. No supporting activities."); //$NON-NLS-1$
			VerveUtils
					.showDialogOK(
							activity.getString(R.string.error_title),
							activity.getString(R.string.error_there_are_no_apps_configured_to_send_emails),
							activity);
			dismiss();
			return super.onCreateDialog(savedInstanceState);
		}

		// Each extra is added only when non-empty; EXTRA_EMAIL takes a String array, and
		// setClassName targets that one activity so no system chooser appears.
		if (activityList.size() == 1) {
			// active single activity
			if (to != null && to.length() > 0) {
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { to });
			}
			if (subject != null && subject.length() > 0) {
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						subject);
			}
			if (content != null && content.length() > 0) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
			}
			if (attachment != null && attachment.length() > 0) {
				emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.parse(attachment));
			}
			emailIntent.setClassName(
					activityList.get(0).activityInfo.packageName,
					activityList.get(0).activityInfo.name);
			activity.startActivity(emailIntent);
			dismiss();
			return super.onCreateDialog(savedInstanceState);
		}

		// Each row is inflated anew, ignoring convertView, and shows the app's icon and label
		// loaded from the PackageManager.
		ListAdapter adapter = new ArrayAdapter<ResolveInfo>(activity,
				R.layout.share_row, activityList) {
			@Override
			public View getView(int position, View convertView,
					android.view.ViewGroup parent) {
				View row = ((Activity) getContext()).getLayoutInflater()
						.inflate(R.layout.share_row, null);

				((ImageView) row.findViewById(R.id.imgShare))
						.setImageDrawable(getItem(position).loadIcon(pm));
				((TextView) row.findViewById(R.id.textShare)).setText(getItem(
						position).loadLabel(pm).toString());

				return row;
			};
		};

		// which is negative for the dialog's buttons and a row index from 0 for list taps, so the
		// else branch indexes activityList directly.
		class DialogButtonListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					dialog.dismiss();
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					dialog.dismiss();
				} else {
					// Rebuilds the intent with the same non-empty extras as the single-app path,
					// aimed at the tapped app.
					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822"); //$NON-NLS-1$
					if (to != null && to.length() > 0) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_EMAIL,
								new String[] { to });
					}
					if (subject != null && subject.length() > 0) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT, subject);
					}
					if (content != null && content.length() > 0) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT, content);
					}
					if (attachment != null && attachment.length() > 0) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_STREAM,
								Uri.parse(attachment));
					}
					emailIntent.setClassName(
							activityList.get(which).activityInfo.packageName,
							activityList.get(which).activityInfo.name);
					activity.startActivity(emailIntent);
					dialog.dismiss();
				}
			}

		}
		DialogButtonListener listener = new DialogButtonListener();
		builder = new AlertDialog.Builder(activity);
		// The title is set only when non-empty.
		if (dialogTitle != null && dialogTitle.length() > 0) {
			builder.setTitle(dialogTitle);
		}

		builder.setNegativeButton(R.string.cancel, listener);

		// -1 leaves no row checked; a row tap calls the listener at once with its index.
		builder.setSingleChoiceItems(adapter, -1, listener);
		alertDialog = builder.create();

		return alertDialog;
	}
}
