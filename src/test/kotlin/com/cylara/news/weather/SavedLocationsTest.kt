/*
 * Checks LocationViewModel against the Room database from TestApp, with a stub alerts manager and
 * proxy collaborators that answer every call with null. The first test searches for a place, saves
 * the single result and deletes it again, polling the database with TestApp.waitFor because each
 * view-model call finishes in the background. The second test records which location-update calls
 * the GPS settings switch makes, and in what order. The third test seeds two rows and checks which
 * one handleCurrentLocation keeps when it gets no location.
 */
package com.cylara.news.weather

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.ui.settings.SettingsEventHandler
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.handleCurrentLocation
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Saved locations: a searched place is added to the saved list and removed again. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class SavedLocationsTest {

    /**
     * Builds a dynamic proxy for interface T whose handler returns null for every method, so a
     * collaborator can be passed without doing anything.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun searchedPlaceIsSavedAndRemoved() {
        val viewModel = viewModel()
        val dao = viewModel.locationDao
        // Blocks the test thread on the IO dispatcher for each read, so the function can be polled
        // inside waitFor.
        fun saved() = runBlocking(Dispatchers.IO) { dao.getSavedLocations() }

        viewModel.getLocationSearchResults("Alder")
        // The search result arrives asynchronously, so the test waits until the value is no longer
        // null.
        TestApp.waitFor { viewModel.searchResultsView.value != null }
        // single() fails the test when the search gives no result or more than one.
        val found = viewModel.searchResultsView.value!!.single()
        assertEquals("Alder Falls, RL", found.displayName)

        // The empty string and zero placeholders are left for addSaveLocation to fill; the
        // assertions below expect the type "saved" and a fresh order.
        val place = com.cylara.news.model.room.Location(found.placeId!!, 0, found.latitude!!, found.longitude!!, found.locale!!,
            found.postalCode!!, found.countryCode!!, found.state!!, false, false, false, false, false, true, "", 0L)
        // Counts every row, not only saved ones; with 3 rows before, the new row's order must be
        // 4.
        val rowsBefore = runBlocking(Dispatchers.IO) { dao.countAll() }
        viewModel.addSaveLocation(place)
        TestApp.waitFor { saved().any { it.placeId == "alf-04120" } }
        val added = saved().single { it.placeId == "alf-04120" }
        assertEquals("saved", added.locationType)
        assertEquals(rowsBefore + 1, added.order)

        viewModel.deleteLocation(added)
        // Deletion also runs in the background, so the test polls until the row is gone.
        TestApp.waitFor { saved().none { it.placeId == "alf-04120" } }
        // The row count returning to its earlier value shows that exactly one row was removed.
        assertEquals(rowsBefore, runBlocking(Dispatchers.IO) { dao.countAll() })
    }

    /**
     * updates defaults to the null-answering proxy, and the second test passes a recording proxy
     * here instead.
     */
    private fun viewModel(updates: LocationUpdateUtils = none()): LocationViewModel {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        // Analytics is a null-answering proxy and the alerts manager does nothing on updateAlerts.
        return LocationViewModel(WeatherRepository(api, NbcRoomDatabase.getDatabase(TestApp.context), configUtils), updates, TestApp.preferences(),
            configUtils, none<AnalyticsManager>(), object : TwcAlertsManager { override fun updateAlerts() = Unit }, api, TestApp.context)
    }

    @Test
    fun theGpsSwitchLeavesLocationUpdatesRunning() {
        val calls = mutableListOf<String>()
        // Records each called method's name in call order and returns null.
        val updates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationUpdateUtils::class.java)) { _, method, _ ->
            calls += method.name; null } as LocationUpdateUtils
        // The handler is built with the view model and 0, then invoked as a function with true.
        SettingsEventHandler(viewModel(updates), 0)(true)
        // Requires exactly these two calls in this order, with no others.
        assertEquals(listOf("stopLocationUpdates", "startLocationUpdates"), calls)
    }

    @Test
    fun aLookupWithNoFixKeepsTheSavedPlaces() {
        val viewModel = viewModel()
        // The rows differ only by id, and both carry the type "saved".
        fun row(id: String) = com.cylara.news.model.room.Location(id, 0, 1.0, 2.0, id, "", "US", "", false, false, false, false, false, true, "saved", 0L)
        runBlocking(Dispatchers.IO) {
            viewModel.locationDao.insertAll(arrayListOf(row("TwcLocation 1"), row("alf-04120")))
            // handleCurrentLocation gets a null location and an empty callback.
            CoroutineScope(Dispatchers.IO).handleCurrentLocation(null, viewModel) {}
        }
        // Only "alf-04120" must remain, so the row with id "TwcLocation 1" is removed and the
        // other saved row is kept.
        assertEquals(listOf("alf-04120"), runBlocking(Dispatchers.IO) { viewModel.locationDao.getAllLocations().map { it.placeId } })
    }
}
