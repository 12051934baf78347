// Stand-in for Airship's notification provider (com.urbanairship.android:urbanairship-core), which
// the registry does not serve: builds the notification for a push's alert (title, text, icons and
// accent colour from the config options or the setters) on Airship's default channel, then lets a
// subclass customize the builder.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;
import java.util.concurrent.atomic.AtomicInteger;

public class AirshipNotificationProvider implements NotificationProvider {
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private int smallIcon;
    private int largeIcon;
    private int defaultAccentColor;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        smallIcon = configOptions.notificationIcon != 0 ? configOptions.notificationIcon : context.getApplicationInfo().icon;
        largeIcon = configOptions.notificationLargeIcon;
        defaultAccentColor = configOptions.notificationAccentColor;
    }

    public void setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; }
    public int getSmallIcon() { return smallIcon; }
    public void setLargeIcon(int largeIcon) { this.largeIcon = largeIcon; }
    public int getLargeIcon() { return largeIcon; }
    public void setDefaultAccentColor(int color) { defaultAccentColor = color; }

    @Override
    public NotificationArguments onCreateNotificationArguments(Context context, PushMessage message) {
        // The tag is always null and the channel always the default here, unlike Airship's
        // provider, which takes the notification tag and channel from the push when it sets them.
        // The ids count up from 1001 for the process.
        return new NotificationArguments(message, nextId.incrementAndGet(), null, DEFAULT_NOTIFICATION_CHANNEL);
    }

    /** No notification for a push without an alert. */
    @Override
    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        String alert = message.getAlert();
        if (alert == null || alert.isEmpty()) return null;
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(arguments.getNotificationChannelId(), NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName("Notifications").build());
        String title = message.getTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.getNotificationChannelId())
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setSmallIcon(smallIcon)
                .setColor(defaultAccentColor)
                .setAutoCancel(true);
        if (largeIcon != 0) builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        return customizeNotification(context, builder, arguments).build();
    }

    protected NotificationCompat.Builder customizeNotification(Context context, NotificationCompat.Builder builder,
            NotificationArguments arguments) {
        return builder;
    }
}
