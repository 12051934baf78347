/*
 * Tests how the weather view model builds its screen model and how single observations map to UI
 * models. The first test seeds an in-memory database with one saved location and builds the view
 * model over the test API client. It collects the first successful forecast on a background
 * coroutine while the test thread pumps the main looper, until the forecast arrives or 90 seconds
 * pass. It then checks the current conditions, the ten days and the first hourly entry. The other
 * two map observations missing sun times or a day name and expect empty values rather than
 * failures.
 */
package com.cylara.news.weather

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Observation
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig
import start.runMainLooper

/** The weather screen's view model: the current conditions and the ten days ahead from the server, ready to show. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class WeatherScreenViewModelTest {

    @Test
    fun screenShowsCurrentConditionsAndTenDays() {
        // allowMainThreadQueries lets the location insert below run directly on the test thread.
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).allowMainThreadQueries().build()
        db.getLocationDao().insertLocation(
            Location("TwcLocation 1", 0, 41.52, -72.91, "Alder Falls", "04120", "US", "RL", false, false, false, true, true, false, "saved", 0L)
        )
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        val viewModel = ComposeWeatherViewModel(WeatherRepository(api, db, configUtils), configUtils, TestApp.preferences(), TestApp.context, db,
            ArticleMapper(TestApp.context), analytics, object : TwcAlertsManager { override fun updateAlerts() = Unit })

        // Collected off the main thread; the view model's sharing runs on the main looper, driven here.
        val screen = AtomicReference<ForecastUiModel?>()
        // filterIsInstance skips loading and error results, so only the first Success is stored.
        val collector = GlobalScope.launch(Dispatchers.Default) {
            screen.set(viewModel.forecastFlow.filterIsInstance<ApiResult.Success<ForecastUiModel>>().first().data)
        }
        // No refresh: the repository keeps its last result, so the first fetch reaches the screen however late it listens.
        val end = System.currentTimeMillis() + 90_000
        // Each round drains the main looper and then sleeps 20 ms. The loop ends on the first
        // screen or after 90 000 ms, and a timeout shows up as the assertNotNull failure.
        while (screen.get() == null && System.currentTimeMillis() < end) {
            runMainLooper(0)
            Thread.sleep(20)
        }
        // The collector is cancelled whether or not it finished, so it cannot outlive the test.
        collector.cancel()
        assertNotNull(screen.get())
        val shown = screen.get()!!

        val now = shown.currentConditionsUIModel!!
        assertEquals("Partly Cloudy", now.sky)
        assertTrue(now.temp.endsWith("°"))
        // Only the icon's ending is checked, so the rest of its URL may vary with configuration.
        assertTrue(now.icon!!.endsWith("/dark/partly-cloudy.png"))
        assertEquals(10, shown.tenDayConditionVM.size)
        assertEquals("58°", shown.tenDayConditionVM[0].maximumTemperature)
        assertEquals("NOW", shown.hourlyUiModels!![0].title)
        db.close()
    }

    @Test
    fun currentConditionsWithoutSunTimesShowNoSunTime() {
        val configUtils = TestApp.configUtils(TestApp.apiClient())
        val now = CurrentConditionsUIModel.fromObservation(Observation(tempF = "61", sky = "Partly Cloudy"), configUtils, true, null, null)
        assertEquals("Partly Cloudy", now.sky)
        // A null sunTime shows that missing sun times are mapped to an absent value rather than
        // causing an error.
        assertNull(now.sunTime)
    }

    @Test
    fun aDayWithoutItsNameIsStillListed() {
        val configUtils = TestApp.configUtils(TestApp.apiClient())
        val day = TenDayVM.fromObservation(TestApp.context, Observation(hiTempF = "58", loTempF = "40"), configUtils, false, null, TenDayVM.Companion.Formatters())
        // The missing name gives an empty day label, while the high temperature still formats as
        // 58 followed by a degree sign.
        assertEquals("", day.dayOfWeek)
        assertEquals("58°", day.maximumTemperature)
    }
}
