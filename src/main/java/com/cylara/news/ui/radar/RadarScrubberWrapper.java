/*
 * Stores the arguments for timeFrameButton and calls it again with them when invoked with a
 * Composer. The constructor's changed value is not kept, so the flags handed on always come from
 * updateChangedFlags(1).
 */
package com.cylara.news.ui.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarScrubberWrapper implements Function2 {
    public final Modifier modifier;
    public final TimeFrame timeFrame;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function1 onTimeFrameChange;

    public RadarScrubberWrapper(Modifier modifier, TimeFrame timeFrame, boolean isEnabled, boolean isVisible, Function1 onTimeFrameChange,
                                int changed) {
        this.modifier = modifier;
        this.timeFrame = timeFrame;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onTimeFrameChange = onTimeFrameChange;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        // The stored fields go in the order they were captured, followed by the Composer and the
        // flags.
        RadarScrubberKt.timeFrameButton(this.modifier, this.timeFrame, this.isEnabled, this.isVisible, this.onTimeFrameChange, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
