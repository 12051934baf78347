/*
 * Holds every argument of WsiMapViewComposable, from the modifier and map key through the ready
 * callback, camera listener and mutable state, and replays the call when Compose invokes it with a
 * Composer. Nothing is selected or altered on the way: the only derived value is the changed mask.
 * The defaults mask is forwarded exactly as captured, so parameters that took their defaults in
 * the first call take them again.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMapType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadarMapComposable implements Function2 {
   public final Modifier modifier;
   public final String mapKey;
   public final WSIMapType mapType;
   public final boolean flag;
   public final ArrayList items;
   public final State firstState;
   public final Function0 action;
   public final State secondState;
   public final OnWSIMapViewReadyCallback readyCallback;
   public final com.cylara.news.wsimap.CameraListener cameraListener;
   public final MutableState mutableState;
   /**
    * The captured changed mask. invoke passes updateChangedFlags(changed | 1), which sets the
    * mask's lowest bit, instead of the changedArg it receives.
    */
   public final int changed;
   public final int defaults;

   public RadarMapComposable(Modifier modifier, String mapKey, WSIMapType mapType, boolean flag, ArrayList items, State firstState, Function0 action, State secondState, OnWSIMapViewReadyCallback readyCallback, com.cylara.news.wsimap.CameraListener cameraListener, MutableState mutableState, int changed, int defaults) {
      this.modifier = modifier;
      this.mapKey = mapKey;
      this.mapType = mapType;
      this.flag = flag;
      this.items = items;
      this.firstState = firstState;
      this.action = action;
      this.secondState = secondState;
      this.readyCallback = readyCallback;
      this.cameraListener = cameraListener;
      this.mutableState = mutableState;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      MutableState mutableState = this.mutableState;
      int defaults = this.defaults;
      // The arguments follow the WsiMapViewComposable parameter order, with composer, changed and
      // defaults appended last. Reordering them here would bind values to the wrong parameters.
      WsiMapViewComposableKt.WsiMapViewComposable(this.modifier, this.mapKey, this.mapType, this.flag, this.items, this.firstState, this.action, this.secondState, this.readyCallback, this.cameraListener, mutableState, composer, changed, defaults);
      return Unit.INSTANCE;
   }
}
