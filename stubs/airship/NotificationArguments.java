// Stand-in for Airship's notification arguments (com.urbanairship.android:urbanairship-core), which
// the registry does not serve: the push, and the id, tag and channel its notification is posted with.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final PushMessage message;
    private final int notificationId;
    private final String notificationTag;
    private final String notificationChannelId;

    public NotificationArguments(PushMessage message, int notificationId, String notificationTag, String notificationChannelId) {
        this.message = message;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
        this.notificationChannelId = notificationChannelId;
    }

    public PushMessage getMessage() { return message; }
    public int getNotificationId() { return notificationId; }
    public String getNotificationTag() { return notificationTag; }
    public String getNotificationChannelId() { return notificationChannelId; }
}
