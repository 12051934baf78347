package com.cylara.news.weather

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.WeatherForecastCache
import com.cylara.news.widget.WeatherAppWidgetWorker
import com.cylara.news.widget.WeatherWidgetRemoteViewsFactory
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** The weather widgets' refresh: the worker fetches the widget forecast for the stored location and the hourly list reads it. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class WeatherWidgetTest {

    @Test
    fun workerCachesTheWidgetForecastForTheStoredLocation() {
        val db = NbcRoomDatabase.getDatabase(TestApp.context)
        val place = Location("TwcLocation 1", 0, 41.5, -72.9, "Alder Falls", "04120", "US", "RL", false, false, false, true, true, false, "saved", 0L)
        runBlocking(Dispatchers.IO) { db.getLocationDao().insertLocation(place) }
        val api = TestApp.apiClient()
        val preferences = TestApp.preferences()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        val worker = WeatherAppWidgetWorker(TestApp.context, params, WeatherRepository(api, db, TestApp.configUtils(api)),
            preferences, WeatherForecastCache)

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        val forecast = WeatherForecastCache.get("/apps/mobile/v14/widget/weather?lat=%s&lng=%s")
        assertNotNull(forecast)
        assertEquals("Alder Falls, RL", forecast!!.cityInfo?.cityName)
        assertNotNull(forecast.observation?.tempF)
        assertEquals(1, forecast.alerts)

        val rows = WeatherWidgetRemoteViewsFactory(TestApp.context,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7), WeatherForecastCache, preferences)
        rows.onCreate()
        assertEquals(5, rows.count)
        executor.shutdown()
    }
}
