/*
 * Checks the Boolean, Int and Long preference delegates. A new Settings object reads each key's
 * default while nothing is stored. A second object over the same SharedPreferences file then reads
 * back the values the first one wrote.
 */
package com.cylara.news.core

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PreferencePropertyTest {

    /**
     * Both Settings objects share this one lazy, so the file is opened once, on the first property
     * access.
     */
    private val prefs = lazy {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
    }

    private class Settings(prefs: Lazy<android.content.SharedPreferences>) {
        var autoPlay by BooleanPreference(prefs, "auto_play", true)
        var interval by IntPreference(prefs, "interval", 30)
        var lastRun by LongPreference(prefs, "last_run", 0L)
    }

    @Test
    fun settingsStartAtTheirDefaultsAndKeepWhatIsStored() {
        val settings = Settings(prefs)
        assertEquals(true, settings.autoPlay)
        assertEquals(30, settings.interval)
        settings.autoPlay = false
        settings.interval = 60
        // lastRun is checked only after a write, so the test covers storing and re-reading a Long,
        // not its default.
        settings.lastRun = 1234L
        val reread = Settings(prefs)
        assertEquals(false, reread.autoPlay)
        assertEquals(60, reread.interval)
        assertEquals(1234L, reread.lastRun)
    }
}
