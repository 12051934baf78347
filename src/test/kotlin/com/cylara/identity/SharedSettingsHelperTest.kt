/*
 * Checks that a session written through the settings helper outlives a new helper instance built
 * over the same two preference stores. It also checks that clearing tokens ends authentication and
 * drops the profile, and that a session saved before any read on a fresh install is not wiped.
 */
package com.cylara.identity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import co.touchlab.kermit.Logger
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
class SharedSettingsHelperTest {

    @Test
    fun savedSessionSurvivesRestartAndSignOutClearsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val keychain = SharedPreferencesSettings(context.getSharedPreferences("keychain", Context.MODE_PRIVATE))
        val plain = SharedPreferencesSettings(context.getSharedPreferences("plain", Context.MODE_PRIVATE))
        // Each call builds a fresh helper over the same keychain and plain stores, so only
        // persisted state carries from one instance to the next, as after an app restart.
        fun helper() = DefaultSharedSettingsHelper(Logger.withTag("test"), keychain, plain, null)

        val first = helper()
        assertTrue(first.isFirstLaunch())
        assertFalse(first.isAuthenticated())
        // The first read aligns the secure store with this install, as at SDK start.
        assertNull(first.getToken())
        first.saveSession("session-1")

        val restarted = helper()
        // The first instance's launch check was recorded in the stores, so the second instance no
        // longer reports a first launch.
        assertFalse(restarted.isFirstLaunch())
        assertTrue(restarted.isAuthenticated())
        assertEquals("session-1", restarted.getToken())

        restarted.clearTokens()
        assertFalse(restarted.isAuthenticated())
        assertNull(restarted.getProfile())
    }

    @Test
    fun aSessionSavedBeforeAnyReadOnAFreshInstallIsKept() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val keychain = SharedPreferencesSettings(context.getSharedPreferences("keychain", Context.MODE_PRIVATE))
        val plain = SharedPreferencesSettings(context.getSharedPreferences("plain", Context.MODE_PRIVATE))
        val helper = DefaultSharedSettingsHelper(Logger.withTag("test"), keychain, plain, null)

        // No getToken call comes before this save, unlike in the first test, so the alignment done
        // on the first read must not discard it.
        helper.saveSession("session-1")
        assertEquals("session-1", helper.getToken())
        assertTrue(helper.isAuthenticated())
    }
}
