// Stand-in for Airship's push callbacks (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: what the app's listener is told when a push arrives, a token is updated,
// and a notification is posted or opened. A listener that does not handle an open leaves it to
// Airship's default (NotificationProxyActivity: the push's deep link, else the app's launcher).
package com.urbanairship.push

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

fun interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}

class NotificationInfo(val message: PushMessage, val notificationId: Int, val notificationTag: String?)

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo) = Unit

    /** True when the listener handled the open itself. */
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean = false
}
