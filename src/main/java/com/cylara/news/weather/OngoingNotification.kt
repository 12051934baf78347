package com.cylara.news.weather

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ongoing weather notification: its channel, and the persisted periodic job (id 12) that
 * OngoingNotificationJobService runs to post or refresh it (notification id 328).
 */
@Singleton
class OngoingNotification @Inject constructor(private val preferenceStorage: PreferenceStorage) {

    /**
     * Creates the channel and, when the setting is on, makes sure the job is scheduled.
     */
    fun initialize(context: Context) {
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
        if (preferenceStorage.isOngoingNotificationEnabled) {
            start(context, preferenceStorage)
        }
    }

    /**
     * Schedules the periodic job at the stored refresh interval (minutes), replacing any earlier
     * one, and runs it once now.
     */
    fun start(context: Context, preferenceStorage: PreferenceStorage) {
        val scheduler = context.getSystemService(JobScheduler::class.java) ?: return
        val service = ComponentName(context, OngoingNotificationJobService::class.java)
        val minutes = preferenceStorage.onGoingRefreshInterval.toLong().coerceAtLeast(15L)
        scheduler.schedule(
            JobInfo.Builder(JOB_ID, service)
                .setPeriodic(TimeUnit.MINUTES.toMillis(minutes))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build()
        )
        showNotification(context, preferenceStorage)
    }

    /**
     * Runs the job once now, so the notification follows the current location state.
     */
    fun showNotification(context: Context, preferenceStorage: PreferenceStorage) {
        if (!preferenceStorage.isOngoingNotificationEnabled) return
        val scheduler = context.getSystemService(JobScheduler::class.java) ?: return
        scheduler.schedule(
            JobInfo.Builder(ONE_SHOT_JOB_ID, ComponentName(context, OngoingNotificationJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
        )
    }

    fun stop(context: Context) {
        context.getSystemService(JobScheduler::class.java)?.run {
            cancel(JOB_ID)
            cancel(ONE_SHOT_JOB_ID)
        }
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val CHANNEL_ID = "com.cylara.news.ONGOING_NOTIFICATION"
        private const val JOB_ID = 12
        private const val ONE_SHOT_JOB_ID = 13
        private const val NOTIFICATION_ID = 328
    }
}
