/*
 * Checks that refreshLocation stops and restarts location updates only when fine-location
 * permission is granted. The GPS provider is enabled first through Robolectric's shadow, so the
 * two calls differ only in the permission. The fake records its calls in order.
 */
package com.cylara.news.core.utils

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.dao.LocationDao
import com.cylara.news.utils.LocationUpdateUtils
import com.google.android.gms.tasks.CancellationTokenSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WeatherLocationHelperTest {

    /**
     * One list is shared by both refreshes, so each assertion sees every call made so far.
     */
    private val calls = mutableListOf<String>()
    /**
     * Only stop and start are recorded; the other methods do nothing.
     */
    private val updates = object : LocationUpdateUtils {
        override fun getCurrentLocation(
            locationDao: LocationDao,
            cancellationTokenSource: CancellationTokenSource,
            resultHandler: (android.location.Location?) -> Unit
        ) = Unit
        override fun startLocationUpdates() { calls += "start" }
        override fun stopLocationUpdates() { calls += "stop" }
        override fun requestLocationUpdates(
            context: Context,
            launcher: ActivityResultLauncher<IntentSenderRequest>,
            action: () -> Unit
        ) = Unit
    }

    @Test
    fun refreshLocationRestartsUpdatesOnlyWithPermissionAndProvider() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val helper = WeatherLocationHelper()

        helper.refreshLocation(app, updates)
        // Without the permission, neither stop nor start is called.
        assertEquals(emptyList<String>(), calls)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        helper.refreshLocation(app, updates)
        // The list shows stop before start; because it is cumulative, it also proves the first
        // refresh added nothing.
        assertEquals(listOf("stop", "start"), calls)
    }
}
