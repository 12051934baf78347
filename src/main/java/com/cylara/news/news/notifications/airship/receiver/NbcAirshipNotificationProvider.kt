/*
 * Customizes each Airship notification after the library's default setup by applying the app's
 * notification colour and picking a sound from the push payload. A payload whose sound value is
 * chime_high.wav, in any case, plays the bundled raw chime with default vibration. Any other
 * value, or no sound value at all, uses the device's default notification tone.
 */
package com.cylara.news.news.notifications.airship.receiver

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class NbcAirshipNotificationProvider(context: Context, options: AirshipConfigOptions) :
    AirshipNotificationProvider(context, options) {
    override fun customizeNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        // The base customization runs first, so the colour and sound set below are applied after
        // it and replace whatever it set on the builder.
        super.customizeNotification(context, notificationBuilder, arguments)
        notificationBuilder.setColor(context.getColor(R.color.notification_text_color))

        // The first bundle key whose name contains "sound", ignoring case, supplies the value; if
        // no key matches, sound stays null.
        val sound = arguments.message.pushBundle.keySet().firstOrNull { it.contains("sound", ignoreCase = true) }?.let {
            arguments.message.pushBundle.getString(it)
        }

        // A null sound compares unequal here, so pushes with no sound entry fall through to the
        // default tone.
        if(sound.equals("chime_high.wav",ignoreCase = true)){
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            notificationBuilder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.chime_high));
        }else{
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        return notificationBuilder
    }

}
