/*
 * Restart callback for forecastScreen. It captures the scroll state, the weather, location,
 * hourly, map and settings view models, the ForecastUiModel and the hosting Fragment, then
 * forwards all eight in that order when Compose invokes it with a Composer. It has a single
 * target, so unlike the classId-based callbacks it needs no switch.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastScreenWrapper implements Function2 {
   public final ScrollState scrollState;
   public final ComposeWeatherViewModel weatherViewModel;
   public final LocationViewModel locationViewModel;
   public final HourlyViewModel hourlyViewModel;
   public final MapViewModel mapViewModel;
   public final ForecastUiModel forecastUiModel;
   public final SettingsViewModel settingsViewModel;
   public final Fragment fragment;

   /**
    * The changed argument is accepted but not kept. invoke always uses the fixed mask
    * updateChangedFlags(1), so a caller's flags do not reach forecastScreen.
    */
   public ForecastScreenWrapper(ScrollState scrollState, ComposeWeatherViewModel weatherViewModel, LocationViewModel locationViewModel, HourlyViewModel hourlyViewModel, MapViewModel mapViewModel, ForecastUiModel forecastUiModel, SettingsViewModel settingsViewModel, Fragment fragment, int changed) {
      this.scrollState = scrollState;
      this.weatherViewModel = weatherViewModel;
      this.locationViewModel = locationViewModel;
      this.hourlyViewModel = hourlyViewModel;
      this.mapViewModel = mapViewModel;
      this.forecastUiModel = forecastUiModel;
      this.settingsViewModel = settingsViewModel;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The fields are read into locals before the call. The argument order must match the
      // forecastScreen signature, with the composer and the mask last, or the call would bind the
      // wrong view model to each parameter.
      int changed = RecomposeScopeImplKt.updateChangedFlags(1);
      ScrollState scrollState = this.scrollState;
      ComposeWeatherViewModel weatherViewModel = this.weatherViewModel;
      LocationViewModel locationViewModel = this.locationViewModel;
      HourlyViewModel hourlyViewModel = this.hourlyViewModel;
      MapViewModel mapViewModel = this.mapViewModel;
      ForecastUiModel forecastUiModel = this.forecastUiModel;
      SettingsViewModel settingsViewModel = this.settingsViewModel;
      Fragment fragment = this.fragment;
      ForecastScreenKt.forecastScreen(scrollState, weatherViewModel, locationViewModel, hourlyViewModel, mapViewModel, forecastUiModel, settingsViewModel, fragment, composer, changed);
      return Unit.INSTANCE;
   }
}
