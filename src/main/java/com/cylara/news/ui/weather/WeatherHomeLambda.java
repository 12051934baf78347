/*
 * Captures every argument of the WeatherHome composable so that each call to invoke passes the
 * same values back into WeatherHomeKt.WeatherHome. The call uses the composer that Compose
 * supplies. The view models, tab item, fragment, label and callback are fixed at construction.
 * Because of that, every run sees the same instances. The class acts as a two-argument Kotlin
 * function: it takes a composer and a changed mask and returns Unit.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.news.network.model.config.TabBarItem;
import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeatherHomeLambda implements Function2 {
    public final ComposeWeatherViewModel composeWeatherViewModel;

    public final LocationViewModel locationViewModel;

    public final HourlyViewModel hourlyViewModel;

    public final MapViewModel mapViewModel;

    public final SettingsViewModel settingsViewModel;

    public final TabBarItem tabBarItem;

    public final Fragment fragment;

    public final String label;

    public final Function1 callback;

    // The trailing int is accepted but not stored.
    public WeatherHomeLambda(ComposeWeatherViewModel composeWeatherViewModel, LocationViewModel locationViewModel, HourlyViewModel hourlyViewModel, MapViewModel mapViewModel, SettingsViewModel settingsViewModel, TabBarItem tabBarItem, Fragment fragment, String label, Function1 callback, int i) {
        this.composeWeatherViewModel = composeWeatherViewModel;
        this.locationViewModel = locationViewModel;
        this.hourlyViewModel = hourlyViewModel;
        this.mapViewModel = mapViewModel;
        this.settingsViewModel = settingsViewModel;
        this.tabBarItem = tabBarItem;
        this.fragment = fragment;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask is built from the constant 1, not from changedArg or the constructor's int. So
        // every call passes the same flags to WeatherHome, whatever the caller supplies.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeWeatherViewModel composeWeatherViewModel = this.composeWeatherViewModel;
        LocationViewModel locationViewModel = this.locationViewModel;
        HourlyViewModel hourlyViewModel = this.hourlyViewModel;
        MapViewModel mapViewModel = this.mapViewModel;
        SettingsViewModel settingsViewModel = this.settingsViewModel;
        TabBarItem tabBarItem = this.tabBarItem;
        Fragment fragment = this.fragment;
        String label = this.label;
        Function1 callback = this.callback;
        // Arguments follow the constructor's order, with the composer and the rebuilt flags added
        // at the end.
        WeatherHomeKt.WeatherHome(composeWeatherViewModel, locationViewModel, hourlyViewModel, mapViewModel, settingsViewModel, tabBarItem, fragment, label, callback, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
