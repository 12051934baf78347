// Stand-in for Airship's notification provider types (com.urbanairship.android:urbanairship-core),
// which the registry does not serve: what the push manager asks of its provider, and the arguments
// one notification is built with.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import com.urbanairship.push.PushMessage;

public interface NotificationProvider {
    NotificationArguments onCreateNotificationArguments(Context context, PushMessage message);

    /** The notification to post for the arguments, or null for none. */
    Notification onCreateNotification(Context context, NotificationArguments arguments);
}
