/*
 * Re-invokes a screen composable with seven captured untyped arguments and a stored changed mask,
 * casting each slot according to classId. Ids 0 and 1 share one slot layout (scroll state, four
 * view models, the ui model and a Fragment) and choose between mobileView and tabletView. Any
 * other id reads the same slots as an UpdateProfileViewModel, strings and callbacks for
 * UpdateProfileScreenContent. The constructor order of first through seventh must match the
 * parameter order of the chosen branch.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.identity.ui.screens.content.UpdateProfileScreenContentKt;
import com.cylara.identity.viewmodels.UpdateProfileViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForecastScreenComposable implements Function2 {
   public final int classId;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;
   public final int changed;

   public ForecastScreenComposable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changed, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      // Stored so that every branch can pass updateChangedFlags(changed | 1), which is the
      // captured mask with its lowest bit set, not the changedArg given to invoke.
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0:
         ForecastScreenKt.mobileView((ScrollState)this.first, (ComposeWeatherViewModel)this.second, (LocationViewModel)this.third, (HourlyViewModel)this.fourth, (MapViewModel)this.fifth, (ForecastUiModel)this.sixth, (Fragment)this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 1:
         ForecastScreenKt.tabletView((ScrollState)this.first, (ComposeWeatherViewModel)this.second, (LocationViewModel)this.third, (HourlyViewModel)this.fourth, (MapViewModel)this.fifth, (ForecastUiModel)this.sixth, (Fragment)this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      default:
         // In this branch second, third and seventh must be Strings and fourth to sixth must be
         // callbacks. A null slot passes through the cast unchanged, but a wrong type throws
         // ClassCastException.
         UpdateProfileScreenContentKt.UpdateProfileScreenContent((UpdateProfileViewModel)this.first, (String)this.second, (String)this.third, (Function1)this.fourth, (Function0)this.fifth, (Function0)this.sixth, (String)this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      }

      return Unit.INSTANCE;
   }
}
