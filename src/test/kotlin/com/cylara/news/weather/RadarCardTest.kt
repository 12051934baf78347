/*
 * Composes RadarSnapShot in a bare ComponentActivity, using a LocationViewModel over the shared
 * database where a saved location has been inserted. It reads the result through Compose semantics
 * and through the WSIMapView found in the view tree. Once the label and a map marker are both
 * present, it checks the map type, camera latitude and marker count. It then clicks the Open Radar
 * control by invoking its OnClick action and counts the calls to the callback.
 */
package com.cylara.news.weather

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.ui.forecast.RadarSnapShot
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config as RoboConfig

/** The forecast screen's radar card: a map of the current location with its name, and a tap that opens the radar. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class RadarCardTest {

    /**
     * Makes a proxy implementing T whose every method returns null; T must be an interface.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Depth-first over the whole view tree, hidden views included, each parent before its
     * children.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Gathers semantics nodes from every Compose root in the tree, unmerged so that each Text node
     * stands alone rather than being folded into its clickable parent.
     */
    private fun texts(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.toList()

    /**
     * Null for nodes without a Text property; several text parts are joined with a space.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")

    @Test
    fun cardShowsCurrentLocationOnTheMapAndOpensRadar() {
        val db = NbcRoomDatabase.getDatabase(TestApp.context)
        runBlocking(Dispatchers.IO) {
            db.getLocationDao().insertLocation(
                Location("TwcLocation 1", 0, 41.52, -72.91, "Alder Falls", "04120", "US", "RL", false, false, false, true, true, false, "saved", 0L)
            )
        }
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val viewModel = LocationViewModel(WeatherRepository(api, db, configUtils), none<LocationUpdateUtils>(), TestApp.preferences(),
            configUtils, none<AnalyticsManager>(), object : TwcAlertsManager { override fun updateAlerts() = Unit }, api, TestApp.context)
        // Called before setContent, so it runs before the composable creates any map view.
        WSIMapView.initBeforeCreate(TestApp.context)

        var opened = 0
        // setup takes the activity through create, start and resume so that content can be set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            RadarSnapShot(viewModel, Modifier, WSIMapType.DARK.title, arrayListOf(), { opened++ })
        }
        val root = activity.window.decorView
        // Looked up afresh on each call, since the map view exists only after composition.
        fun map() = views(root).filterIsInstance<WSIMapView>().firstOrNull()
        // Waits for both the label and at least one marker, which need not appear together.
        TestApp.waitFor { texts(root).any { it.text() == "Alder Falls, RL" } && map()?.wsiMap?.markers?.isNotEmpty() == true }

        assertTrue(texts(root).any { it.text() == "Alder Falls, RL" })
        val map = map()!!
        assertEquals(WSIMapType.DARK, map.wsiMap.mapType)
        // 41.52 is the inserted location's latitude, compared within 1e-6.
        assertEquals(41.52, map.wsiMap.cameraPosition.target.latitude, 1e-6)
        assertEquals(1, map.wsiMap.markers.size)

        var node: SemanticsNode? = texts(root).first { it.text() == "Open Radar" }
        // The text node itself may carry no click action, so this climbs to the nearest ancestor
        // that does, ending at null if none has one.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Invoking the action directly skips touch dispatch; a missing action fails on the !!.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // One call shows the callback ran once for the single click.
        assertEquals(1, opened)
    }
}
