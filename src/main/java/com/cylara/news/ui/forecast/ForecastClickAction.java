/*
 * Zero-argument click handler whose classId selects one action on a captured
 * ComposeWeatherViewModel: a refresh, a refresh gated on elapsed time, stamping lastUpdateTime, or
 * navigation to the ten-day forecast or settings with analytics labels. Case 1 reads the
 * lastUpdateTime that case 2 writes, and it also reads the view model's lastRefreshMillis.
 */
package com.cylara.news.ui.forecast;

import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.WeatherActionName;
import com.cylara.news.utils.MarketUtils;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.weather.navigation.WeatherNavRoute;
import com.cylara.news.weather.navigation.WeatherSettingsDetail;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForecastClickAction implements Function0 {
   public final int classId;
   public final ComposeWeatherViewModel viewModel;

   public ForecastClickAction(ComposeWeatherViewModel viewModel, int classId) {
      this.classId = classId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         this.viewModel.refresh(false);
         return Unit.INSTANCE;
      case 1:
         boolean tablet = MarketUtils.INSTANCE.isTablet();
         ComposeWeatherViewModel model = this.viewModel;
         String trackingName = model.getTrackingNames(tablet);
         model.analyticsManager.trackLogout(trackingName);
         long elapsed = System.currentTimeMillis() - model.lastRefreshMillis;
         // When lastUpdateTime is 0 no refresh happens, though the tracking call above still runs.
         // Example with a 300-second interval: a last refresh 400 s ago and a last update 200 s
         // ago give no refresh, while both at 400 s give a refresh.
         if (model.lastUpdateTime != 0L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Refresh only when both intervals have passed the configured refresh interval
            if (unit.toSeconds(elapsed) >= model.configUtils.getCacheRefreshInterval() && unit.toSeconds(System.currentTimeMillis() - model.lastUpdateTime) >= model.configUtils.getCacheRefreshInterval()) {
               model.refresh(false);
            }
         }

         return Unit.INSTANCE;
      case 2:
         long now = System.currentTimeMillis();
         this.viewModel.lastUpdateTime = now;
         return Unit.INSTANCE;
      case 3:
         this.viewModel.refresh(true);
         return Unit.INSTANCE;
      case 4:
         // The trailing 8 is the Kotlin default-argument mask, and it leaves the final text
         // argument at its default. The last case passes 4 instead, which defaults the action name
         // and supplies the ten-day label as text.
         ComposeWeatherViewModel.navigateTo$default(this.viewModel, new WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, WeatherActionName.SEE_MORE_FULL_FORECAST, (String)null, 8);
         return Unit.INSTANCE;
      case 5:
         ComposeWeatherViewModel.navigateTo$default(this.viewModel, new WeatherNavRoute.Settings(WeatherSettingsDetail.Locations), ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLICK, (String)null, 8);
         return Unit.INSTANCE;
      case 6:
         ComposeWeatherViewModel.navigateTo$default(this.viewModel, new WeatherNavRoute.Settings(null), ActionModule.SETTINGS, WeatherActionName.CLICK, (String)null, 8);
         return Unit.INSTANCE;
      // Every classId outside 0 to 6 lands here.
      default:
         ComposeWeatherViewModel.navigateTo$default(this.viewModel, new WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, (WeatherActionName)null, WeatherActionName.TEN_DAY_FORECAST.getValue(), 4);
         return Unit.INSTANCE;
      }
   }
}
