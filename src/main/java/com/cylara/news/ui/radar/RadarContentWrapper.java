/*
 * Holds the arguments of one of two composables, the radar TimelineSlider or the
 * current-conditions TempRange, and calls it again when invoked with a Composer. The constructor
 * used sets kind, and invoke switches on kind to cast the three Object fields back to that
 * composable's parameter types. The two int fields are forwarded in different slots depending on
 * the branch.
 */
package com.cylara.news.ui.radar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RadarContentWrapper implements Function2 {
    /**
     * A ClosedFloatingPointRange for kind 0 and a Modifier for kind 1.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Holds a Function3 callback only for kind 0; kind 1 stores its Arrangement.Horizontal here.
     */
    public final Object onChange;
    public final float progress;
    /**
     * For kind 0 this is passed to TimelineSlider as a plain int. For kind 1 it gets its low bit
     * set and goes through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Plays the opposite role to changedFlags: for kind 0 it is ORed with 1 and updated, and for
     * kind 1 it is the trailing plain argument.
     */
    public final int changedBits;
    /**
     * 0 means TimelineSlider and 1 means TempRange. Each constructor fixes kind, so the fields'
     * runtime types always match the branch that reads them.
     */
    public final int kind;

    public RadarContentWrapper(ClosedFloatingPointRange range, float progress,
                               List timestamps, Function3 onChange, int changedFlags,
                               int changedBits) {
        this.primary = range;
        this.progress = progress;
        this.secondary = timestamps;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.changedBits = changedBits;
        this.kind = 0;
    }

    public RadarContentWrapper(Modifier modifier, com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
                               model, Arrangement.Horizontal arrangement, float progress, int changedFlags, int changedBits) {
        this.primary = modifier;
        this.secondary = model;
        this.onChange = arrangement;
        this.progress = progress;
        this.changedFlags = changedFlags;
        this.changedBits = changedBits;
        this.kind = 1;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number)changed).intValue();
                // For example, changedBits 4 becomes 5 before updateChangedFlags, while
                // changedFlags reaches TimelineSlider unchanged.
                RadarScrubberKtKt.TimelineSlider((ClosedFloatingPointRange)this.primary, this.progress, (List)this.secondary, (Function3)this.onChange, this.changedFlags, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, and the only other value a constructor sets is 1.
            default:
                ((Number)changed).intValue();
                CurrentConditionsKt.TempRange((Modifier)this.primary, (CurrentConditionsUIModel)this.secondary, (Arrangement.Horizontal)this.onChange, this.progress, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedBits);
                return Unit.INSTANCE;
        }
    }
}
