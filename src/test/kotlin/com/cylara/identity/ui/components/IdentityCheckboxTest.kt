/*
 * Renders the checkbox with its label in a Robolectric activity and finds the label through
 * Compose semantics. It then taps the middle of the label with raw touch events and checks that
 * the change callback received true.
 */
package com.cylara.identity.ui.components

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.runMainLooper

/** The identity checkbox with a text label, as a screen shows it. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class IdentityCheckboxTest {

    /**
     * Walks the view tree depth-first, parent before children, yielding views lazily; used to
     * reach the Compose roots inside the decor view.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    @Test
    fun theLabelIsShownAndATapOnItTicksTheBox() {
        var ticked = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ticked is a plain variable, not Compose state, so the box is never redrawn; the test
        // only reads what onCheckedChange passed.
        activity.setContent { IdentityCheckboxWithText(checked = ticked, text = "Send me news", onCheckedChange = { ticked = it }) }
        // Lets composition and layout run, so semantics nodes and their bounds exist before they
        // are read.
        runMainLooper()
        // Unmerged nodes are searched so the text node itself is found. startsWith still matches
        // if more text follows the label.
        val label = views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Send me news") == true }
        assertTrue("no label shown", label != null)

        // A down and an up at the same time and point, in the window's coordinates, make a tap.
        val at = label!!.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        // Lets the click handling run before the callback's value is checked.
        runMainLooper()
        assertTrue(ticked)
    }
}
