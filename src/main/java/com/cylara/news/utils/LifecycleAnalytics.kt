/*
 * Logs every lifecycle event of an observed owner to Firebase Analytics as a "share" event. The
 * parameter key is the event name and the value is the owner's class name. On ON_DESTROY it
 * detaches itself from the lifecycle.
 */
package com.cylara.news.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

class LifecycleAnalytics(
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {

    private val analytics by lazy {
        Firebase.analytics
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        analytics.logEvent("share") {
            param(event.name, source::class.java.name)
            when (event) {
                // The removal runs inside the parameter builder block, after ON_DESTROY has been
                // added as a parameter.
                Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this@LifecycleAnalytics)
                else -> {}
            }
        }
    }
}
