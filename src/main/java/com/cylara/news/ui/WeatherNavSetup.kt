/*
 * A one-argument callback whose role is fixed by which constructor is used. The (fragment,
 * throttler) order registers the weather landing destination on a NavGraphBuilder and renders it
 * through WeatherRouteContent. The (throttler, fragment) order takes a WeatherNavRoute and hands a
 * NavigationAction for it to the throttler. The argument is typed Any, so callers must pass the
 * type that matches the chosen role.
 */
package com.cylara.news.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navArgument

import com.cylara.news.core.Throttler
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherTab

class WeatherNavSetup private constructor(
    private val menu: Int,
    private val owner: Throttler,
    private val fragment: PluginLandingFragment
) : Function1<Any, Unit> {

    /**
     * The two public constructors differ only in parameter order, and that order is what selects
     * the mode.
     */
    constructor(owner: Throttler, fragment: PluginLandingFragment) : this(OPEN_NODE, owner, fragment)

    constructor(fragment: PluginLandingFragment, owner: Throttler) : this(COMPOSABLE, owner, fragment)

    override fun invoke(destination: Any) {
        when (menu) {
            COMPOSABLE -> {
                val builder = destination as NavGraphBuilder
                // filter is a nullable string that defaults to the forecast tab's value, so ROUTE
                // can be opened without a filter.
                val arguments =
                    listOf(navArgument("filter") {
                        type = NavType.StringType
                        defaultValue = WeatherTab.FORECAST.value
                        nullable = true
                    })
                // Registers the plugin landing screen with its optional "filter" argument
                val destinationBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider[ComposeNavigator::class],
                    ROUTE
                ) { backStackEntry ->
                    WeatherRouteContent(fragment, owner)(this, backStackEntry)
                }
                // Copies each declared argument onto the destination builder before it is added to
                // the graph.
                arguments.forEach { destinationBuilder.argument(it.name, it.argument) }
                builder.destination(destinationBuilder)
            }
            else -> {
                val dest = destination as WeatherNavRoute
                // Code 4 matches none of NavigationAction's settings codes, so its fragment-based
                // route branch runs.
                owner.throttle(NavigationAction(4, fragment, dest))
            }
        }
    }

    companion object {
        /** The landing destination's route; its "filter" picks the pill (ForecastClickAction2 opens it on radar). */
        const val ROUTE = "tab/weather?filter={filter}"
        private const val COMPOSABLE = 0
        private const val OPEN_NODE = 1
    }
}
