/*
 * Re-invokes one of three composables with two captured untyped arguments, each cast according to
 * classId. 0 treats them as a Modifier and a ComposeWeatherViewModel for renderRetryButton, 1 as
 * an Author and a Function1 for AuthorCard, and any other value as an Article and a Function1 for
 * WeatherBreakingView.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.Article;
import com.cylara.news.network.model.Author;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForecastItemComposable implements Function2 {
   public final int classId;
   public final Object first;
   public final Object second;

   public ForecastItemComposable(Object first, Object second, int changed, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         ForecastScreenKt.renderRetryButton((Modifier)this.first, (ComposeWeatherViewModel)this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 1:
         MeetTheTeamKt.AuthorCard((Author)this.first, (Function1)this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      default:
         // Unlike the other branches, this one builds its mask from 9 rather than 1. A first or
         // second of the wrong type for the chosen branch throws ClassCastException.
         WeatherBreakingViewKt.WeatherBreakingView((Article)this.first, (Function1)this.second, composer, RecomposeScopeImplKt.updateChangedFlags(9));
      }

      return Unit.INSTANCE;
   }
}
