/*
 * Opens a fullscreen video through VideoWebChromeClient11 on a Robolectric host activity, then
 * hides it. Hiding it must finish that fullscreen activity.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chrome client of the older web video views, with the fullscreen activity it opens. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VideoWebChromeClient11Test {

    @Test
    fun hidingTheCustomViewClosesTheFullscreenActivity() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = VideoWebChromeClient11(VideoWebView(host))
        client.onShowCustomView(FrameLayout(host)) { }
        // The fullscreen activity is built from the intent the host recorded when onShowCustomView
        // started it.
        val fullscreen = Robolectric.buildActivity(FullscreenVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertFalse("the fullscreen activity did not show the video", fullscreen.isFinishing)

        // Hiding the custom view must close the activity rather than leave it open and empty.
        client.onHideCustomView()
        assertTrue("the fullscreen activity stays open on a black screen", fullscreen.isFinishing)
    }
}
