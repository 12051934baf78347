/*
 * Hosts the weather feature inside a fragment: onCreate reads the required TabBarItem argument and
 * prepares the map SDK, then onViewCreated fills the binding's ComposeView with a themed inner
 * navigation host whose graph comes from WeatherNavSetup. Two nav controllers coexist: the
 * fragment's own is handed to WeatherScope, while a Compose-local one drives the inner graph and
 * is published through LocalNavController. The companion helper gives route composables a
 * ComposeWeatherViewModel owned by the back stack entry that WeatherScope names, so routes share
 * one instance.
 */
package com.cylara.news.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.Throttler
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.databinding.FragmentPluginBinding
import com.wsi.mapsdk.map.WSIMapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class PluginLandingFragment :
    Hilt_PluginLandingFragment<FragmentPluginBinding>(FragmentPluginBinding::inflate) {

    /**
     * Lazy so the lookup happens on first use, after the fragment is attached; findNavController
     * throws if the fragment is not inside a NavHost.
     */
    val navController: NavController by lazy { findNavController() }

    lateinit var tabBarItem: TabBarItem

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().also {
            // API 33 added the typed getParcelable, and older releases use the untyped form.
            // Either way a missing argument fails at !! and a wrong type fails at the cast.
            tabBarItem = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args", TabBarItem::class.java)
            } else {
                it.getParcelable<Parcelable>("args")
            })!! as TabBarItem
        }
        WSIMapView.setApiKey(requireContext(), configUtils
            .getConfig().configurations?.weather?.getSdkKey() ?: "")
        // Both map calls run in onCreate, which precedes onViewCreated, so they finish before any
        // composable here is set up.
        WSIMapView.initBeforeCreate(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NBCULTheme {
                    val navHostController = rememberNavController()
                    val scope: CoroutineScope = rememberCoroutineScope()
                    // Remembered so one Throttler, bound to this composition's scope, survives
                    // recompositions.
                    val throttler: Throttler = remember { Throttler(scope) }
                    WeatherScope(navController)
                    CompositionLocalProvider(LocalNavController provides navHostController) {
                        NavHost(
                            navController = navHostController,
                            startDestination = WeatherNavSetup.ROUTE,
                            builder = remember(this@PluginLandingFragment, throttler) {
                                WeatherNavSetup(this@PluginLandingFragment, throttler)
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {

        @Composable
        fun obtainWeatherViewModel(): ComposeWeatherViewModel {
            // The view model is scoped to the weather scope's back stack entry
            val backStackEntry = WeatherScope.scope.navController
                .getBackStackEntry(WeatherScope.scope.tabId)
            // getBackStackEntry throws if that id is not on the back stack.
            return hiltViewModel<ComposeWeatherViewModel>(
                viewModelStoreOwner = backStackEntry
            )
        }
    }
}
