/*
 * Routes incoming FCM messages and token updates. A data payload that has a "typ" key goes to the
 * subclass through handleDataMessage, and any other payload is wrapped as an Airship PushMessage
 * and processed through the FCM push provider bridge. Each new token is first passed to Airship
 * for a registration update and then stored in PreferenceStorage. The service's base context is
 * replaced at attach time by a localized context chosen from the market check.
 */
package com.cylara.news

import com.cylara.news.core.PreferenceStorage
import android.content.Context
import android.content.res.Configuration
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.MarketUtils
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import com.urbanairship.push.fcm.FcmPushProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseFirebaseMessagingService : Hilt_BaseFirebaseMessagingService() {

    @Inject lateinit var preferenceStorage: PreferenceStorage

    override fun attachBaseContext(newBase: Context) {
        // The localized context wraps newBase before it reaches super, so the service's resources
        // resolve with the market's locale from the start.
        super.attachBaseContext(LocaleManager.createLocalizedContext(newBase, MarketUtils.isTelemundo()))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.createLocalizedContext(this, MarketUtils.isTelemundo())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val extras = remoteMessage.data
        // Only whether the key exists is tested; its value is not looked at.
        if (extras["typ"] != null) {
            handleDataMessage(extras)
        } else {
            // Messages without a "typ" key are handed over to Airship
            val context = applicationContext
            val message = PushMessage(remoteMessage.data)
            // Processing is run with the application context rather than the service itself.
            PushProviderBridge.processPush(FcmPushProvider::class.java, message).execute(context)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("FCM Token (onNewToken) received")
        PushProviderBridge.requestRegistrationUpdate(applicationContext, FcmPushProvider::class.java, token)
        // The token is stored only after Airship has been asked to update its registration.
        preferenceStorage.saveFcmToken(token)
    }

    /**
     * Called only from onMessageReceived, with the full data map, which always contains a "typ"
     * key.
     */
    abstract fun handleDataMessage(data: Map<String, String>)

}
