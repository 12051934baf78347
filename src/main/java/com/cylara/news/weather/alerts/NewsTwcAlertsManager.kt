/*
 * Decides whether alerts should be registered or unregistered, and hands that work to WorkManager
 * as a one-time TwcAlertsWorker request. updateAlerts does nothing for RSN markets. When no FCM
 * token is stored, it first waits for Firebase Messaging to fetch one, and then calls syncAlerts.
 * syncAlerts reads the alerts-enabled preference and picks which job to enqueue.
 */
package com.cylara.news.weather.alerts

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsTwcAlertsManager (
    private val preferenceStorage: PreferenceStorage,
    private val workManager: WorkManager
) : TwcAlertsManager {

        init {
        Timber.d("[init] FCM Token - %s", preferenceStorage.fcmToken.toString())
    }

    override fun updateAlerts() {
        if (MarketUtils.isRsnMarket()) {
            // No weather alerts for RSN markets
            return
        }

        if (preferenceStorage.fcmToken == null) {
            Timber.d("FCM Token - null")

            // The fetched token is not read here. A successful task only triggers syncAlerts, and
            // a failed task schedules no work at all.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String?> {
                override fun onComplete(task: Task<String?>) {
                    if (task.isSuccessful()) {
                        syncAlerts()
                    }
                }
            })
        } else {
            syncAlerts()
        }
    }

    fun syncAlerts() {
        // An unregister job does more than unregister: when its POST succeeds, the worker
        // registers again in the same run.
        if (!preferenceStorage.isTwcAlertsEnabled) {
            Timber.d("Unregistering all Alerts")
            // enqueue only schedules the request; the worker does the network calls later, on its
            // own thread.
            CoroutineScope(Dispatchers.IO).launch {
                workManager.enqueue(
                    OneTimeWorkRequestBuilder<TwcAlertsWorker>()
                        .setInputData(workDataOf(TwcAlertsWorker.TWC_ALERTS_WORK_TAG to TwcAlertsWorker.TWC_ALERTS_WORK_UNREGISTER))
                        .build()
                )
            }
        } else {
            Timber.d("Registering Alerts")
            CoroutineScope(Dispatchers.IO).launch {
                workManager.enqueue(
                    OneTimeWorkRequestBuilder<TwcAlertsWorker>()
                        .setInputData(workDataOf(TwcAlertsWorker.TWC_ALERTS_WORK_TAG to TwcAlertsWorker.TWC_ALERTS_WORK_REGISTER))
                        .build()
                )
            }
        }
    }

}
