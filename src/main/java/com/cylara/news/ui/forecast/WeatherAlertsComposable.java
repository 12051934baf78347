/*
 * Restart callback that redraws WeatherAlertsView from a captured WeatherAlertsUIModel when
 * Compose invokes it with a Composer. classId 0 and every other value make the same call. The
 * constructor's changed argument is dropped, and the fixed mask updateChangedFlags(1) is used in
 * its place.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherAlertsComposable implements Function2 {
   public final int classId;
   public final WeatherAlertsUIModel model;

   public WeatherAlertsComposable(WeatherAlertsUIModel model, int changed, int classId) {
      this.classId = classId;
      this.model = model;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         WeatherAlertsViewKt.WeatherAlertsView(this.model, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      default:
         WeatherAlertsViewKt.WeatherAlertsView(this.model, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      }

      return Unit.INSTANCE;
   }
}
