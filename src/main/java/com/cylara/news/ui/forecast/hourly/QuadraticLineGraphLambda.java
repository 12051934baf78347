/*
 * Restarts the quadratic line graph with the modifier, point list, index, packed colour value and
 * labels it captured. A single target means no variant switch is needed. The stored changed bits
 * gain bit 0 before they are passed on.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuadraticLineGraphLambda implements Function2 {
    public final Modifier modifier;
    public final ArrayList points;
    public final int index;
    /**
     * Colour held as a primitive long and handed through as is, without being boxed or converted.
     */
    public final long color;
    public final List labels;
    public final int changed;

    public QuadraticLineGraphLambda(Modifier modifier, ArrayList points, int index, long color, List labels, int changed) {
        this.modifier = modifier;
        this.points = points;
        this.index = index;
        this.color = color;
        this.labels = labels;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Adding bit 0 to the stored flags marks the restart as forced, so QuadraticLineGraph runs
        // again even when its inputs compare equal.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long color = this.color;
        List labels = this.labels;
        QuadraticLineGraphKt.QuadraticLineGraph(this.modifier, this.points, this.index, color, labels, composer, flags);
        return Unit.INSTANCE;
    }
}
