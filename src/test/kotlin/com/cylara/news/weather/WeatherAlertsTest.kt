/*
 * Runs TwcAlertsWorker's register path directly with hand-built WorkerParameters, after storing
 * one location and setting the FCM token and device id in preferences. The worker is expected to
 * post a subscription to the endpoint named in the config. The test then fetches that subscription
 * back from the same endpoint, using the device id as the query, and checks its site code, push
 * address and per-type push settings.
 */
package com.cylara.news.weather

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.core.utils.WeatherLocationHelper
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.weather.alerts.TwcAlertsWorker
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Weather alert subscription: the worker registers the device's alert locations with the configured endpoint. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class WeatherAlertsTest {

    @Test
    fun registerSendsTheSelectedLocationsAlerts() {
        val db = NbcRoomDatabase.getDatabase(TestApp.context)
        val saved = Location("alf-04120", 1, 41.52, -72.91, "Alder Falls", "04120", "US", "RL", true, true, false, true, false, true, "saved", 0L)
        runBlocking(Dispatchers.IO) { db.getLocationDao().insertLocation(saved) }
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val preferences = TestApp.preferences().apply { fcmToken = "token-1"; uniqueDeviceId = "device-1" }
        // One thread serves as both the worker's background executor and its task executor; it is
        // shut down at the end.
        val executor = Executors.newSingleThreadExecutor()
        // Setting the input data's tag key to the register value selects the register path. The
        // progress and foreground updaters throw, so any use of them fails the test.
        val params = WorkerParameters(UUID.randomUUID(),
            Data.Builder().putString(TwcAlertsWorker.TWC_ALERTS_WORK_TAG, TwcAlertsWorker.TWC_ALERTS_WORK_REGISTER).build(),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })

        val worker = TwcAlertsWorker(TestApp.context, params, preferences, configUtils, WeatherLocationHelper())
        // doWork is called directly on the test thread, outside WorkManager.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        // The endpoint the worker posts to, queried by the device id set above.
        val url = configUtils.getConfig().configurations!!.weather!!.getNotifications()!!.endpoints!!.subscription + "?deviceId=device-1"
        // use closes the response once the body is read.
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val subscription = JsonParser.parseString(body).asJsonObject
        assertEquals("4120", subscription["siteCode"].asString)
        assertEquals("token-1", subscription["address"].asString)
        // Keys each push setting by its type; if a type appeared twice, the last entry would win.
        val byType = subscription["pushSettings"].asJsonArray.associate { it.asJsonObject["type"].asInt to it.asJsonObject }
        // The stored location's id is expected as the first entry under type 7.
        assertEquals("alf-04120", byType[7]!!["locs"].asJsonArray[0].asJsonObject["id"].asString)
        assertEquals(10, byType[3]!!["maxRange"].asInt)
        assertEquals(0, byType[8]!!["locs"].asJsonArray.size())
        executor.shutdown()
    }
}
