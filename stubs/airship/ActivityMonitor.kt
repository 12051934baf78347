// Stand-in for Airship's app-state monitor and runtime config (com.urbanairship.android:urbanairship-core),
// which the registry does not serve: foreground follows the process lifecycle.
package com.urbanairship.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class ActivityMonitor {
    val isAppForegrounded: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
