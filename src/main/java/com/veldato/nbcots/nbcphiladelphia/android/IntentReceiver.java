/*
 * Turns a broadcast whose action ends in NOTIFICATION_OPENED into a launch of
 * NotificationRoutingActivity with the articleId and navigateToBlockName extras; every other
 * action is ignored.
 */
package com.veldato.nbcots.nbcphiladelphia.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.nbcots.nbcphiladelphia.android.v2.NotificationRoutingActivity;

/**
 * Receives the push library's intents: an opened notification routes to its article.
 */
public class IntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// endsWith accepts the action under any prefix, e.g. "x.y.NOTIFICATION_OPENED".
		if (intent.getAction() != null && intent.getAction().endsWith("NOTIFICATION_OPENED")) {
			Intent open = NotificationRoutingActivity.createIntent(intent.getStringExtra("articleId"),
					intent.getStringExtra("navigateToBlockName"), context);
			// A receiver's context is not an activity, so starting one from it needs a new task.
			open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
		}
	}
}
