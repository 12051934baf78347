/*
 * Searches for a place through a LocationViewModel backed by the shared Room database and the test
 * API client. It saves the single result through addNewLocation and waits for its callback before
 * reading the DAO. It checks that the place became the one current location with the saved type,
 * then deletes it so later tests on the same database start without it.
 */
package com.cylara.news.viewmodel

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** The save-location dialog: a searched place saved there becomes the place the forecast shows. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class SaveLocationDialogTest {

    /**
     * Makes a proxy implementing T whose every method returns null. T must be an interface, and a
     * method with a primitive return type would throw on the null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun savedPlaceIsShownInTheForecast() {
        // The shared database, so DAO calls below run on Dispatchers.IO rather than on the test
        // thread.
        val db = NbcRoomDatabase.getDatabase(TestApp.context)
        val dao = db.getLocationDao()
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val viewModel = LocationViewModel(WeatherRepository(api, db, configUtils), none<LocationUpdateUtils>(), TestApp.preferences(),
            configUtils, none<AnalyticsManager>(), object : TwcAlertsManager { override fun updateAlerts() = Unit }, api, TestApp.context)
        viewModel.getLocationSearchResults("Alder")
        // The search is asynchronous; waitFor blocks until results are posted.
        TestApp.waitFor { viewModel.searchResultsView.value != null }
        // single fails unless the search returns exactly one place.
        val found = viewModel.searchResultsView.value!!.single()
        // Built with type recent; the assertions below expect the stored row to come back as
        // saved.
        val place = Location(found.placeId!!, -1, found.latitude!!, found.longitude!!, found.locale!!,
            found.postalCode!!, found.countryCode!!, found.state!!, false, false, false, false, false, true, "recent", 0L)

        var movedToForecast = false
        viewModel.addNewLocation({ movedToForecast = true }, place)
        TestApp.waitFor { movedToForecast }
        val current = runBlocking(Dispatchers.IO) { dao.getCurrentLocation() }!!
        assertEquals("alf-04120", current.placeId)
        assertEquals("saved", current.locationType)
        // Exactly one current row shows that any earlier current location lost its flag.
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getAllLocations().count { it.isCurrent } })
        // Removes the row so the shared database is left as it was found.
        runBlocking(Dispatchers.IO) { dao.deleteLocation(current) }
    }
}
