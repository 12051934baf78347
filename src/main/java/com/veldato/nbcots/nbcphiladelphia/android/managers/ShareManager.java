/*
 * Launches external apps for dialing, messaging and web pages from a URL string, and shows the
 * email and share dialog fragments. One instance is created when the class loads, and getInstance
 * returns it. Each launcher method catches ActivityNotFoundException, raised when no installed app
 * can handle the intent, and shows an OK dialog with a matching error message instead; the browser
 * path also logs a debug line.
 */
package com.veldato.nbcots.nbcphiladelphia.android.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SendEmailDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.ShareDialogFragment;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;

/**
 * Share/open manager
 */
public class ShareManager {

    private static ShareManager me = new ShareManager();

    public static ShareManager getInstance() {
        return me;
    }

    /**
     * url goes whole to Uri.parse, so it must already carry its scheme, such as a "tel:" URI.
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    public void openDialer(String url, Context context) {
        try {
            Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
            dialerIntent.setData(Uri.parse(url));
            context.startActivity(dialerIntent);
        } catch (ActivityNotFoundException e) {
            VerveUtils.showDialogOK(
                    context.getString(R.string.error_title),
                    context.getString(R.string.error_there_are_no_apps_configured_to_dial_number),
                    context);
        }
    }

    /**
     * ACTION_SENDTO takes the recipient from the parsed url, such as an "sms:" or "smsto:" URI.
     * Failures other than ActivityNotFoundException are not caught.
     */
    public void openSMSApp(String url, Context context) {
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            smsIntent.setData(Uri.parse(url));
            context.startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            VerveUtils.showDialogOK(
                    context.getString(R.string.error_title),
                    context.getString(R.string.error_there_are_no_apps_configured_to_send_messages),
                    context);
        }
    }

    /**
     * The parsed url is the intent data, so the app chosen depends on its scheme; an unparseable
     * or scheme-less string can end in the error dialog.
     */
    public void openBrowser(String url, Context context) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            VerveUtils.showDialogOK(
                    context.getString(R.string.error_title),
                    context.getString(R.string.error_there_are_no_apps_configured_to_open_web_page),
                    context);
            Logger.logDebug("Opening browser failed. No supporting activities.");
        }
    }

    /**
     * The dialog fragment is shown with a null tag, so it cannot later be found by tag; sending
     * happens inside the fragment, not in this method.
     */
    public void  sendEmail(Context context, FragmentManager fragmentManager, final String to, final String subject, final String content, final String shareLink, final String shareLinkTitle) {
        SendEmailDialogFragment.newInstance(to, subject, content, shareLink, shareLinkTitle).show(fragmentManager, null);
    }

    /**
     * Passes the block and item to ShareDialogFragment, which is shown untagged through the given
     * fragment manager.
     */
    public void share(Context context, FragmentManager fragmentManager, final DisplayBlock displayBlock, final ContentItem contentItem) {
        ShareDialogFragment.newInstance(displayBlock, contentItem).show(fragmentManager, null);
    }

}
