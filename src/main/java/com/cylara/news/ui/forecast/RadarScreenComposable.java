/*
 * Restart callback that redraws RadarChipRow from four captured MutableState values and a
 * Function1 callback when Compose invokes it with a Composer. Both branches of the classId switch
 * make the identical call, so every classId gives the same result.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarScreenComposable implements Function2 {
   public final int classId;
   public final MutableState firstState;
   public final MutableState secondState;
   public final MutableState thirdState;
   public final MutableState fourthState;
   public final Function1 callback;

   /**
    * The changed argument is not stored, and both branches pass the fixed mask
    * updateChangedFlags(1).
    */
   public RadarScreenComposable(MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, Function1 callback, int changed, int classId) {
      this.classId = classId;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.classId) {
      case 0: {
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         MutableState first = this.firstState;
         MutableState second = this.secondState;
         MutableState third = this.thirdState;
         MutableState fourth = this.fourthState;
         Function1 callback = this.callback;
         // The four states and the callback are passed in constructor order, so firstState through
         // fourthState must be supplied in the order RadarChipRow declares them.
         RadarScreenKt.RadarChipRow(first, second, third, fourth, callback, composer, changed);
         break;
      }
      default: {
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         MutableState first = this.firstState;
         MutableState second = this.secondState;
         MutableState third = this.thirdState;
         MutableState fourth = this.fourthState;
         Function1 callback = this.callback;
         RadarScreenKt.RadarChipRow(first, second, third, fourth, callback, composer, changed);
      }
      }

      return Unit.INSTANCE;
   }
}
