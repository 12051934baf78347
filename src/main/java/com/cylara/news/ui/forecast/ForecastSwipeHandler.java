/*
 * One-argument callback on a captured ComposeWeatherViewModel. classId 0 records a page swipe in
 * analytics, and any other id opens the ten-day forecast at the day index it receives. value must
 * be a Boolean for 0 and a Number otherwise, or the cast throws.
 */
package com.cylara.news.ui.forecast;

import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.Template;
import com.cylara.news.analytics.adobe.WeatherActionName;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.weather.navigation.WeatherNavRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForecastSwipeHandler implements Function1 {
   public final int classId;
   public final ComposeWeatherViewModel viewModel;

   public ForecastSwipeHandler(ComposeWeatherViewModel viewModel, int classId) {
      this.classId = classId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.classId) {
      case 0:
         boolean swipedRight = ((Boolean)value).booleanValue();
         ComposeWeatherViewModel model = this.viewModel;
         ActionModule module = ActionModule.PAGE_SWIPE;
         WeatherActionName actionName;
         // true records SWIPE_RIGHT and false records SWIPE_LEFT, both under PAGE_SWIPE with the
         // GALLERY template.
         if (swipedRight) {
            actionName = WeatherActionName.SWIPE_RIGHT;
         } else {
            actionName = WeatherActionName.SWIPE_LEFT;
         }

         AnalyticsManager.DefaultImpls.trackAction(model.analyticsManager, module, actionName, Template.GALLERY, 4);
         return Unit.INSTANCE;
      default:
         int dayIndex = ((Number)value).intValue();
         ComposeWeatherViewModel weatherModel = this.viewModel;
         ActionModule forecastModule = ActionModule.TEN_DAY_FORECAST;
         // The day index goes into both the route and the label. For example, index 3 gives the
         // FORECAST_DAY text followed by " - 3".
         ComposeWeatherViewModel.navigateTo$default(weatherModel, new WeatherNavRoute.TenDay(dayIndex), forecastModule, (WeatherActionName)null, WeatherActionName.FORECAST_DAY.getValue() + " - " + dayIndex, 4);
         return Unit.INSTANCE;
      }
   }
}
