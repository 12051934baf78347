/*
 * Re-invokes a forecast composable with a captured ForecastUiModel and ComposeWeatherViewModel
 * when Compose calls it with a Composer. classId 0 draws renderBreakingNews and every other value
 * draws renderCurrentConditions.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastAlertComposable implements Function2 {
   public final int classId;
   public final ForecastUiModel forecastUiModel;
   public final ComposeWeatherViewModel viewModel;

   public ForecastAlertComposable(ForecastUiModel forecastUiModel, ComposeWeatherViewModel viewModel, int changed, int classId) {
      this.classId = classId;
      this.forecastUiModel = forecastUiModel;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         // Both branches pass the fixed mask updateChangedFlags(1). The constructor's changed
         // argument is not stored, and changedArg is only unboxed, so neither shapes the mask.
         ForecastScreenKt.renderBreakingNews(this.forecastUiModel, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      default:
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         ForecastUiModel model = this.forecastUiModel;
         ForecastScreenKt.renderCurrentConditions(model, this.viewModel, composer, changed);
      }

      return Unit.INSTANCE;
   }
}
