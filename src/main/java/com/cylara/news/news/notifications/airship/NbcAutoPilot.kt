/*
 * Sets up Airship at takeoff and connects its push callbacks. createAirshipConfigOptions reads the
 * app keys and secrets from string resources and sets notification icons and accent colour.
 * onAirshipReady then enables user notifications, installs a notification provider with the same
 * icons and colour, and registers one NbcAirshipListener for channel, notification, push and token
 * events. Finally it enables the push feature in the privacy manager.
 */
package com.cylara.news.news.notifications.airship

import android.app.Application
import com.cylara.news.news.notifications.airship.receiver.NbcAirshipListener
import com.cylara.news.news.notifications.airship.receiver.NbcAirshipNotificationProvider
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.PrivacyManager
import timber.log.Timber

class NbcAutoPilot : Autopilot() {

    @Throws(Exception::class)
    override fun createAirshipConfigOptions(context: Application): AirshipConfigOptions {
        Timber.d("createAirshipConfigOptions()")
        return AirshipConfigOptions.newBuilder()
            .setDevelopmentAppKey(context.getString(R.string.urbanairship_developement_app_key))
            .setDevelopmentAppSecret(context.getString(R.string.urbanairship_developement_secret_key))
            .setProductionAppKey(context.getString(R.string.urbanairship_production_app_key))
            .setProductionAppSecret(context.getString(R.string.urbanairship_production_secret_key))
            .setInProduction(true)
            .setNotificationIcon(R.drawable.status_notification_icon)
            .setNotificationLargeIcon(R.mipmap.ic_launcher)
            .setNotificationAccentColor(context.getColor(R.color.notification_text_color))
            .build()
    }

    @Throws(Exception::class)
    override fun onAirshipReady(airship: UAirship) {
        Timber.d("onAirshipReady()" )
        val context = UAirship.getApplicationContext()
        val airshipListener = NbcAirshipListener(context)

        val pushManager = airship.pushManager
        // Enable user notifications for the app on first launch
        if (!pushManager.userNotificationsEnabled) {
            pushManager.userNotificationsEnabled = true
        }

        val airshipConfigOptions = airship.getAirshipConfigOptions()
        val notificationProvider =
            NbcAirshipNotificationProvider(context, airshipConfigOptions)
        // The custom provider replaces the default one, so its icons and accent colour are set
        // here again.
        notificationProvider.setSmallIcon(R.drawable.status_notification_icon)
        notificationProvider.largeIcon = R.mipmap.ic_launcher
        notificationProvider.setDefaultAccentColor(context.getColor(R.color.notification_text_color))
        pushManager.notificationProvider = notificationProvider

        val channel = airship.getChannel()
        // The same listener object receives channel, notification, push and push-token callbacks.
        channel.addChannelListener(airshipListener)
        pushManager.setNotificationListener(airshipListener)
        pushManager.addPushListener(airshipListener)
        pushManager.addPushTokenListener(airshipListener)

        // Opt in and enable push
        airship.privacyManager.enable(PrivacyManager.Feature.PUSH)
    }
}
