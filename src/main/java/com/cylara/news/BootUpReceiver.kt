/*
 * After the device boots, reschedules the ongoing notification job and refreshes the location
 * through the injected helpers. It accepts the standard boot broadcast and two quick-boot actions,
 * compared case-insensitively, and ignores a null intent, a missing action or any other action.
 */
package com.cylara.news

import com.cylara.news.core.PreferenceStorage
import android.content.Context
import android.content.Intent
import com.cylara.news.core.extension.scheduleOngoingNotificationJob
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BootUpReceiver : Hilt_BootUpReceiver() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils
    @Inject
    lateinit var locationHelper: LocationHelper

    override fun onReceive(context: Context, intent: Intent?) {
        // The generated Hilt superclass injects the fields here, so this call must come before any
        // injected field is used.
        super.onReceive(context, intent)
        Timber.d("Action: ${intent?.action}")
        // A null intent or a missing action ends handling without scheduling anything.
        val action = intent?.action ?: return
        if (Intent.ACTION_BOOT_COMPLETED.equals(action, true) ||
            "android.intent.action.QUICKBOOT_POWERON".equals(action, true) ||
            "com.htc.intent.action.QUICKBOOT_POWERON".equals(action, true)) {
            Timber.d("Boot Completed - Starting ongoing notificaiton and requesting location updates")
            context.scheduleOngoingNotificationJob(preferenceStorage)
            // The notification job is scheduled before the location refresh is requested.
            locationHelper.refreshLocation(context,locationUpdateUtils)
        }
    }
}
