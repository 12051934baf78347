/*
 * Replays an IdentityLoadingIndicator call with the float, the long and the Modifier captured at
 * construction, plus two flag words.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingIndicatorLambda implements Function2<Composer, Integer, Unit> {
    public final Modifier $modifier;
    public final long $strokeWidth;
    public final float $tint;
    public final int $$dirty;
    public final int $$changed;

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Arguments keep constructor order, with the Composer inserted before the Modifier.
        // $$changed has bit 0 set and goes through updateChangedFlags, while $$dirty passes
        // unchanged. The Integer is not read.
        IdentityLoadingIndicatorKt.IdentityLoadingIndicator(this.$tint, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty, this.$strokeWidth, composer, this.$modifier);
        return Unit.INSTANCE;
    }

    public LoadingIndicatorLambda(float f, int i, int i2, long j, Modifier modifier) {
        this.$tint = f;
        this.$strokeWidth = j;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$dirty = i2;
    }
}
