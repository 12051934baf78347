/*
 * Re-runs one of two composables with arguments captured at construction, serving as the Compose
 * restart callback that receives a Composer and a changed mask. classId picks the target: 0 calls
 * NBCULTheme and any other value calls saveLocationDialogOverlay, both with the two flags, the
 * block and the stored defaults.
 */
package com.cylara.news.ui.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NbcThemeComposeLambda implements Function2 {
   public final int classId;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final Function block;
   public final int changed;
   public final int defaults;

   public NbcThemeComposeLambda(boolean firstFlag, boolean secondFlag, Function block, int changed, int defaults, int classId) {
      this.classId = classId;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.block = block;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.classId) {
      case 0:
         Composer composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         // Here block must be a ComposableLambdaImpl, and in the other branch a Function0, or the
         // cast throws ClassCastException. The mask is rebuilt from the captured changed with its
         // lowest bit set, and changedArg does not enter it.
         NBCULThemeKt.NBCULTheme(this.firstFlag, this.secondFlag, (ComposableLambdaImpl)this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
         break;
      default:
         composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         SaveLocationDialogInternalKt.saveLocationDialogOverlay(this.firstFlag, this.secondFlag, (Function0)this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
      }

      return Unit.INSTANCE;
   }
}
