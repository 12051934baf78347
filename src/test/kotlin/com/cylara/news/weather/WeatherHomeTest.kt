/*
 * Loads the forecast for a saved current location through WeatherRepository, over an in-memory
 * database and the test API client. It then checks how the app's formatters turn that forecast
 * into the now, ten-day and hourly views. The repository's current-location flow is collected
 * before refresh so that its emission is caught. The forecast is then passed straight to
 * formatTemperature, TenDayVM.fromObservation and HourlyUiModel.populateHourlyModels, without any
 * screen.
 */
package com.cylara.news.weather

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.core.isFahrenheit
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.ui.weather.hourly.formatTemperature
import com.cylara.news.ui.weather.tenday.TenDayVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** The weather home: the current location's forecast from the server, its conditions now, by hour and the ten days ahead. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class WeatherHomeTest {

    @Test
    fun currentLocationForecastShowsNowAndTenDays() {
        // In-memory and open to main-thread queries, so the insert below runs directly and nothing
        // is left behind for other tests.
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).allowMainThreadQueries().build()
        db.getLocationDao().insertLocation(
            Location("TwcLocation 1", 0, 41.52, -72.91, "Alder Falls", "04120", "US", "RL", false, false, false, true, true, false, "saved", 0L)
        )
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val repository = WeatherRepository(api, db, configUtils)
        val preferences = TestApp.preferences()

        val wrapper = runBlocking(Dispatchers.IO) {
            // Bounds the wait in case the flow never emits a forecast.
            withTimeout(30_000) {
                // Collecting starts before the refresh, so the screen flow it sends is not missed.
                val loaded = async(start = CoroutineStart.UNDISPATCHED) {
                    // Skips emissions whose forecast has no data yet; first stops collecting at
                    // the first one that has data.
                    repository.currentLocationWeatherFlow.filter { it.weatherForecast.dataOrNull() != null }.first()
                }
                repository.refresh(true)
                loaded.await()
            }
        }
        val forecast = wrapper.weatherForecast.dataOrNull() as WeatherForecast
        assertEquals("Alder Falls", wrapper.location.name)
        assertEquals("Alder Falls, RL", forecast.cityInfo?.cityName)

        val now = forecast.currentObservation!!
        // Under the test preferences' unit choice, a tempF of 58, for example, would format as
        // 58°.
        assertEquals(now.tempF + "°", formatTemperature(now, preferences.isFahrenheit()))
        assertEquals("Partly Cloudy", now.sky)
        // With false as the second argument, the mapped icon resolves to a URL ending in the light
        // folder's image.
        assertTrue(configUtils.getThemedAssetUrl(now.mappedIcon!!, false)!!.endsWith("/light/partly-cloudy.png"))

        val tenDays = forecast.dailyForecasts!!.map {
            TenDayVM.fromObservation(TestApp.context, it, configUtils, false, null, TenDayVM.Companion.Formatters())
        }
        assertEquals(10, tenDays.size)
        assertEquals("58°", tenDays[0].maximumTemperature)
        assertEquals("31°", tenDays[0].minimumTemperature)
        // dayOfWeek is the first three characters of the day name, so Monday gives Mon.
        assertEquals(forecast.dailyForecasts!![0].dayOfWk!!.take(3), tenDays[0].dayOfWeek)
        val screen = ForecastUiModel()
        HourlyUiModel.populateHourlyModels(forecast, screen, preferences, configUtils, TestApp.context)
        val hours = screen.hourlyUiModels!!
        // 25 entries: a NOW entry first, then hours[i + 1] built from hourlyObservations[i].
        assertEquals(25, hours.size)
        assertEquals("NOW", hours[0].title)
        // The title is the hour followed by its lowercased am/pm marker, so 3 and PM give 3pm.
        assertEquals(forecast.hourlyObservations!![0].time!!.getHour() + forecast.hourlyObservations!![0].time!!.getAmpm()!!.lowercase(), hours[1].title)
        assertEquals(forecast.hourlyObservations!![0].tempF + "°", hours[1].temp)
        db.close()
    }
}
