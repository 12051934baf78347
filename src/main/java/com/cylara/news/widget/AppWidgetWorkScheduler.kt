/*
 * Builds and enqueues WorkManager requests for a given worker class, either once or on a repeating
 * period, as unique work named by the caller's tag. Both functions need a connected network and
 * pass the tag to the worker as input data under the same key. Both use linear backoff starting at
 * 10 seconds. Enqueueing again under the same tag replaces the earlier request instead of adding a
 * second one.
 */
package com.cylara.news.widget

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

fun enqueueOneTime(workManager: WorkManager, tag: String, workerClass: Class<out ListenableWorker>) {
    val constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    val workData = Data.Builder().putString("twc_alerts_work_tag", tag).build()
    val workRequest = OneTimeWorkRequest.Builder(workerClass)
        .setConstraints(constraints)
        .setInputData(workData)
        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
        .build()

    // With REPLACE, any pending or running work under this name is cancelled and this request
    // takes its place.
    workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest)
}

fun enqueuePeriodic(manager: WorkManager, tag: String, workerClass: Class<out ListenableWorker>) {
    val constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    val workData = Data.Builder().putString("twc_alerts_work_tag", tag).build()

    // 900000 ms is a 15-minute repeat interval.
    val workRequest = PeriodicWorkRequest.Builder(workerClass, 900000L, TimeUnit.MILLISECONDS)
        .addTag(tag)
        .setConstraints(constraints)
        .setInputData(workData)
        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS) // 10 seconds
        .build()
    // Unlike the one-time request, this one is also tagged, so it can be found by tag as well as
    // by unique name.
    manager.enqueueUniquePeriodicWork(
        tag,
        ExistingPeriodicWorkPolicy.REPLACE,
        workRequest
    )
}
