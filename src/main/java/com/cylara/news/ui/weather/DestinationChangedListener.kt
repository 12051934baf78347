/*
 * Every time the NavController reports a destination, launches a coroutine on the given scope that
 * sets a shared Boolean flag back to false; the caller that builds the listener passes in the flag
 * object.
 */
package com.cylara.news.ui.weather

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DestinationChangedListener(
    val scope: CoroutineScope, val handled: Ref.BooleanRef
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        scope.launch { handled.element = false }
    }
}
