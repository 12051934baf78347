/*
 * Tests the weather units screen and the settings menu. The first test seeds Fahrenheit in
 * preferences and checks that the view model's state pairs each unit with its checked flag,
 * Fahrenheit first and then Celsius. It then selects the Celsius pair, expecting the stored
 * preference to change at once and the state to follow. The second test taps the units row twice
 * with the same stale item. It requires that no uncaught exception reaches the test thread and
 * that exactly that one row ends up selected.
 */
package com.cylara.news.ui.settings

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.BuildInfo
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig
import start.runMainLooper

/** Weather settings, Units: choosing Celsius is stored and the options are rebuilt from storage. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class TemperatureUnitTest {

    @Test
    fun celsiusIsStoredAndShownChecked() {
        val preferences = TestApp.preferences()
        preferences.setIsTempUnitFahrenheit(true)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        val viewModel = TemperatureUnitViewModel(preferences, analytics)
        assertEquals(listOf(true to TemperatureUnitType.FAHRENHEIT, false to TemperatureUnitType.CELSIUS), viewModel.state.value)

        // The Celsius pair is passed as it stood, still unchecked. The preference is asserted
        // right after the call, while the rebuilt state is waited for.
        viewModel.onTemperatureUnitChanged(viewModel.state.value[1])

        assertFalse(TestApp.preferences().isTempUnitFahrenheit())
        TestApp.waitFor { viewModel.state.value[1].first }
        assertTrue(viewModel.state.value == listOf(false to TemperatureUnitType.FAHRENHEIT, true to TemperatureUnitType.CELSIUS))
    }

    @Test
    fun aSecondQuickTapOnTheUnitsRowKeepsItOpen() {
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        val viewModel = SettingsViewModel(SavedStateHandle(), BuildInfo(), TestApp.preferences(), analytics)
        val units = viewModel.menuItems.value[1]
        val thread = Thread.currentThread()
        // The previous handler is saved and restored in finally, so capturing crashes here does
        // not change the handler for later tests. runMainLooper runs the posted work inside the
        // try, so any crash from it lands in crash.
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // both taps carry the row as drawn before the first one selected it
            viewModel.goTo(units)
            viewModel.goTo(units)
            runMainLooper()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
        assertEquals(listOf(units.withSelected(true)), viewModel.menuItems.value.filter { it.selected })
    }
}
