/*
 * Schedules a persisted, periodic job running OngoingNotificationJobService when the ongoing
 * notification is enabled and MarketUtils.isRsnMarket() is false; otherwise the function returns
 * without scheduling or cancelling anything.
 */
package com.cylara.news.core.extension

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import com.cylara.news.utils.MarketUtils

internal fun Context.scheduleOngoingNotificationJob(
    preferenceStorage: PreferenceStorage,
) {
    if (
        preferenceStorage.isOngoingNotificationEnabled &&
        !MarketUtils.isRsnMarket()
    ) {
        val componentName = ComponentName(this, OngoingNotificationJobService::class.java)
        // Minutes to milliseconds: 15 minutes gives 15 * 60 * 1000 = 900000 ms.
        val periodicity = preferenceStorage.ongoingNotificationIntervalMinutes * 60 * 1000L
        // Failed runs retry with exponential backoff starting at 3 minutes.
        val backoffTime = 3 * 60 * 1000L
        // A fixed id, so scheduling again replaces the job with this id instead of adding another.
        val jobId = 12

        val jobInfoBuilder = JobInfo.Builder(jobId, componentName)
        jobInfoBuilder.setPeriodic(periodicity)
        jobInfoBuilder.setBackoffCriteria(backoffTime, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
        jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        jobInfoBuilder.setPersisted(true)

        val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(jobInfoBuilder.build())
    }
}
