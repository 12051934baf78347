/*
 * Serves as a DisposableEffect body that registers a navigation listener, launches
 * WeatherHomeSetup on the given scope and returns a disposal result built from the same listener.
 * The listener and the setup block share one BooleanRef, so a destination change resets the flag
 * the setup block also holds.
 */
package com.cylara.news.ui.weather

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeatherHomeEffect(
    val navController: NavController,
    val scope: CoroutineScope,
    val viewModel: ComposeWeatherViewModel,
    val onDestinationChanged: Function1<*, *>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(
        disposableEffectScope: DisposableEffectScope
    ): DisposableEffectResult {
        // A new flag, false to begin with, is created on each run of the effect, so no value
        // carries over from an earlier run.
        val firstLoad = Ref.BooleanRef()
        val listener = DestinationChangedListener(scope, firstLoad)
        // NavController calls a newly added listener right away with the current destination if it
        // has one, so registering here can already schedule one reset of the flag.
        navController.addOnDestinationChangedListener(listener)
        scope.launch(
            block = WeatherHomeSetup(
                viewModel,
                firstLoad,
                onDestinationChanged,
                navController
            )
        )
        // The listener is detached again when the effect leaves the composition
        return WeatherHomeOnDispose(navController, listener)
    }
}
