package com.veldato.nbcots.nbcphiladelphia.android.data

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ThreadLatchTest {

    @Test
    fun resumeBeforeTheWorkerWaitsStillLetsItGo() {
        val latch = ThreadLatch()
        latch.suspend()
        val worker = Thread { try { latch.await() } catch (e: InterruptedException) { } }
        // Holding the latch's lock stops the worker after it has seen the suspended state and
        // before it waits; resume runs in that gap.
        synchronized(latch) {
            worker.start()
            while (worker.state != Thread.State.BLOCKED) Thread.sleep(1)
            latch.resume()
        }
        worker.join(5000)
        val stuck = worker.isAlive
        worker.interrupt()
        assertFalse("the worker missed the resume and still waits", stuck)
    }
}
