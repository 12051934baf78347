/*
 * Stores the arguments of a SliderThumb call so it can be made again with a given Composer. invoke
 * passes the arguments through unchanged, apart from the changed mask.
 */
package com.cylara.news.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final long activeColor;
    public final int changed;
    public final SliderColors colors;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    /**
     * Passed as SliderThumb's last argument, separate from changed, which is the mask adjusted at
     * each call.
     */
    public final int changedFlags;

    public SliderLambda(MutableInteractionSource mutableInteractionSource, Modifier modifier, SliderColors colors, boolean enabled, long activeColor, int changed, int changedFlags) {
        this.interactionSource = mutableInteractionSource;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit;
        // The second argument must be a non-null Integer; it is only checked and never used.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        SliderColors sliderColors = this.colors;
        long color = this.activeColor;
        int defaultFlags = this.changedFlags;
        // Sets the lowest bit of changed before updateChangedFlags, so each call sends changed | 1
        // through that function.
        SliderComponentsKt.SliderThumb(this.interactionSource, this.modifier, sliderColors, this.enabled, color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaultFlags);
        unit = Unit.INSTANCE;
        return unit;
    }
}
