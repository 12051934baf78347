/*
 * Calls LoadingBox again with the modifier, size and color captured at construction whenever
 * Compose restarts the scope.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda that re-invokes LoadingBox with the captured arguments. */
public final class LoadingIndicatorLambda2 implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final long color;
    public final int changed;

    public LoadingIndicatorLambda2(Modifier $modifier, float $size, long $color, int changed) {
        this.modifier = $modifier;
        this.size = $size;
        this.color = $color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier $modifier = this.modifier;
        float $size = this.size;
        long $color = this.color;
        int i = this.changed;
        // The stored flags get the lowest bit set before normalization, the force bit, so
        // LoadingBox re-executes instead of skipping; e.g. stored 2 becomes 3.
        IdentityLoadingIndicatorKt.LoadingBox($modifier, $size, $color, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
