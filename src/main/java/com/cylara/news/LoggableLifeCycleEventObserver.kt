package com.cylara.news

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Lifecycle observer that logs each event it receives, with the runtime subclass name; subclasses
 * call super first and then act on the event.
 */
abstract class LoggableLifeCycleEventObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("%s %s", javaClass.simpleName, event)
    }
}
