/*
 * Checks the location DAO against an in-memory Room database, then moves the current location with
 * a background GPS fix. Rows are inserted through three DAO calls: a batch insert, a single
 * insert, and a swap with no row to replace. Queries then show which row is current and how many
 * rows count as saved. The background update needs the API client and config that TestApp builds,
 * because a place name comes back from the server. It makes exactly one row current, and that row
 * has a rounded latitude.
 */
package com.cylara.news.dao

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class LocationDaoTest {

    /**
     * Builds a Location whose id also serves as its name. The flag after selected is true only for
     * ids beginning "saved". Only the id, selected and type vary between rows.
     */
    private fun row(id: String, type: String, selected: Boolean) =
        Location(id, 0, 0.0, 0.0, id, "", "US", "", false, false, false, selected, true, id.startsWith("saved"), type, 0L)

    @Test
    fun currentSavedAndBackgroundUpdate() {
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getLocationDao()
        dao.insertAll(arrayListOf(row("TwcLocation 1", "saved", false), row("TwcLocation 2", "saved", true)))
        dao.insertLocation(row("saved 1", "saved", false))
        // Passing null as the second argument swaps in the recent row without naming a row to take
        // out.
        dao.swapLocations(row("recent 1", "recent", false), null)

        assertEquals("TwcLocation 2", dao.getCurrentLocation()?.placeId)
        // The count query returns 3 while the list below holds 4 rows, so the two queries do not
        // pick the same rows.
        assertEquals(3, dao.getSavedLocationsCount())
        assertEquals(4, dao.getSavedLocations().size)

        // The device's location arrives in the background: the forecast service names the place.
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val fix = android.location.Location("gps").apply { latitude = 39.95233; longitude = -75.16379 }

        val updated = runBlocking { dao.updateCurrentLocationFromBackground(fix, configUtils, api, true) }

        // The fix ends up on "TwcLocation 1", not on the previously current "TwcLocation 2".
        assertEquals("TwcLocation 1", updated?.placeId)
        // A delta of 0.0 pins the stored latitude at 39.95, the fix's 39.95233 cut to two
        // decimals.
        assertEquals(39.95, updated!!.latitude, 0.0)
        assertTrue(updated.name.isNotEmpty())
        assertTrue(dao.hasCurrentLocation())
        // The current flag moved, so only one row carries it after the update.
        assertEquals(listOf("TwcLocation 1"), dao.getAllLocations().filter { it.isCurrent }.map { it.placeId })
        db.close()
    }
}
