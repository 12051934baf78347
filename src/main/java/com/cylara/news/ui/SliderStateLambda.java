/*
 * Stores the arguments of a SliderTrack call and makes that call for each Composer passed to
 * invoke. The Integer argument is only type-checked.
 */
package com.cylara.news.ui;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderStateLambda implements Function2 {
    public final SliderColors colors;
    public final Modifier modifier;
    public final SliderState sliderState;
    public final float value;
    public final int changed;

    public SliderStateLambda(SliderState sliderState, Modifier modifier, float value, SliderColors colors, int changed) {
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.value = value;
        this.colors = colors;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit;
        // A null or non-Integer second argument throws, and its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        SliderColors sliderColors = this.colors;
        // SliderTrack takes no separate default-flags argument, so only the adjusted changed mask
        // follows the composer.
        SliderComponentsKt.SliderTrack(this.sliderState, this.modifier, this.value, sliderColors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        unit = Unit.INSTANCE;
        return unit;
    }
}
