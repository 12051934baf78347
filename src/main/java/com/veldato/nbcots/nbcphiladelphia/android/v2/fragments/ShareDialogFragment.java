/*
 * Builds a share chooser for a content item. It asks the package manager which activities accept a
 * plain-text send and lists them with icon and label; on a tap, it sends a subject and body to
 * that exact activity and reports the choice through VerveApplication. A static flag blocks a
 * second show while one is up and is cleared on dismiss or destroy. The item and display block are
 * set by newInstance, saved to application-level cache slots in onSaveInstanceState, and recovered
 * by checkData when the fragment is rebuilt. Without both of them, the dialog dismisses itself.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;

import java.util.List;

/**
 * Creates a share dialog for a content item.
 */
public class ShareDialogFragment extends DialogFragment {
    private DisplayBlock displayBlock;
    private ContentItem item;

	// Preventing dialog starting at orientation changing
	private static boolean isShowing = false;
	/**
	 * The fields are set directly, so they live only as long as this instance; after recreation
	 * they come back through the application cache.
	 */
	public static ShareDialogFragment newInstance(DisplayBlock displayBlock, ContentItem item) {
		ShareDialogFragment f = new ShareDialogFragment();
		f.displayBlock = displayBlock;
		f.item = item;
		return f;
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		// The flag is static, so every instance in the process shares it; a call made while one
		// dialog is showing is ignored.
		if (!isShowing) {
			isShowing = true;
			super.show(manager, tag);
		}
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Returns -1, without adding the fragment, while the flag is set.
		return !isShowing ? super.show(transaction, tag) : -1;
	}

	@Override
	public void onDestroy() {
		// Clearing the flag here as well as in dismiss lets the next share open whichever way this
		// dialog ends.
		isShowing = false;
		super.onDestroy();
	}

	@Override
	public void dismiss() {
		isShowing = false;
		super.dismiss();
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = null;

        if (!checkData()) {
            dismiss();
            result = super.onCreateDialog(savedInstanceState);
        }
        else {
            final PackageManager pm = VerveApplication.getInstance().getPackageManager();
            final Context context = getActivity();
            final String appName = context.getString(R.string.app_name);
            // share_body is formatted with four arguments: item title, item link, app name, and a
            // store link built from this app's package name.
            final String appLink = String.format("https://play.google.com/store/apps/details?id=%s",
                    VerveApplication.getInstance().getPackageName());
            final String body = context.getString(R.string.share_body, item.getTitle(), item.getLink(), appName, appLink);
            final String title = context.getString(R.string.share_title, appName, item.getTitle());
            Logger.logDebug("Sharing with title:" + title + ", and body:" + body);

            // required only for defining which applications show to the user
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Only the resolved list from this intent is used; its entries become both the rows
            // and the send targets, so row position equals list index.
            final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
            // With no receivers, an error dialog is shown in the activity and this fragment closes
            // itself, returning the base dialog.
            if (activityList.size() == 0) {
                VerveUtils.showDialogOK(context.getString(R.string.error_title),
                        context.getString(R.string.error_there_are_no_apps_configured_to_share), context);
                Logger.logDebug("Sharing failed. No supporting activities.");

                dismiss();
                result = super.onCreateDialog(savedInstanceState);
            } else {
                final ListAdapter adapter = new ArrayAdapter<ResolveInfo>(context,
                        R.layout.share_row, activityList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Each row is inflated fresh, ignoring convertView, and shows the resolved
                        // activity's icon and label.
                        View row = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.share_row, null);
                        ((ImageView) row.findViewById(R.id.imgShare)).setImageDrawable(getItem(position).loadIcon(pm));
                        ((TextView) row.findViewById(R.id.textShare)).setText(getItem(position).loadLabel(pm).toString());
                        return row;
                    }
                };

                class DialogButtonListener implements android.content.DialogInterface.OnClickListener {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 and -2 are the platform's positive and negative button codes; any
                        // other value is a row index from the single-choice list.
                        if (which == -1) {
                            dialog.dismiss();
                        } else if (which == -2) {
                            // Cancel
                            dialog.dismiss();
                        } else {
                            ActivityInfo activity = activityList.get(which).activityInfo;

                            // The body is chosen by substring of the target package name, checked
                            // in order, so the first match wins; all other targets get the full
                            // body.
                            String selectedBody = null;
                            // Twitter gets a special text with the title and the link
                            if (activity.packageName.contains("twitter")) {
                                selectedBody = context.getString(R.string.share_twitter, item.getTitle(), item.getLink());
                            }
                            // bluetooth gets only the link
                            else if (activity.packageName.contains("bluetooth")) {
                                selectedBody = item.getLink();
                            }
                            // other applications do not need special treatment
                            else {
                                selectedBody = body;
                            }

                            String selectedShare = activityList.get(which).loadLabel(pm).toString();
                            // The reported label is the same text shown in the row.
                            VerveApplication.getInstance().reportSharing(displayBlock, item, selectedShare);

                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, selectedBody);
                            // Setting the class name sends straight to the tapped activity instead
                            // of opening the system chooser.
                            shareIntent.setClassName(activity.packageName, activityList.get(which).activityInfo.name);
                            context.startActivity(shareIntent);

                            dialog.dismiss();
                        }
                    }
                }

                final DialogButtonListener listener = new DialogButtonListener();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.share_using_);
                builder.setNegativeButton(R.string.cancel, listener);
                // -1 starts with no row checked; one listener handles both row taps and Cancel.
                builder.setSingleChoiceItems(adapter, -1, listener);

                result = builder.create();
            }
        }

        return result;
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final VerveApplication app = (VerveApplication)getActivity().getApplication();
        app.setCachedShareContentItem(item);
        app.setCachedShareDisplayBlock(displayBlock);
    }

    /**
     * Refills only null fields from the cache, then always clears both slots so later dialogs do
     * not pick up this item; returns true only when both values are present.
     */
    private boolean checkData() {
        final VerveApplication app = (VerveApplication)getActivity().getApplication();

        if (item == null) {
            item = app.getCachedShareContentItem();
        }

        if (displayBlock == null) {
            displayBlock = app.getCachedShareDisplayBlock();
        }

        app.setCachedShareContentItem(null);
        app.setCachedShareDisplayBlock(null);

        return displayBlock != null && item != null;
    }
}
