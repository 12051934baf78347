/*
 * Packs one of seven composable calls into a single Function2 that takes a Composer and an
 * Integer, in the shape of a recompose lambda. The kind field picks the call in invoke, target
 * holds the object that call renders, and arg carries either changed flags or a plain int
 * parameter. The general constructor takes kind explicitly, while the other three fix it at 4, 1
 * and 2. The Function1 and range constructors ignore their extra int.
 */
package com.cylara.news.news.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.FastGuideItemModel;
import com.cylara.news.ui.compose.FastGuideViewKt;
import com.cylara.news.ui.forecast.WeatherModule;
import com.cylara.news.ui.radar.RadarScrubberKt;
import com.cylara.news.ui.radar.settings.LayerPageKt;
import com.cylara.news.ui.settings.ReorderFeedPageKt;
import com.cylara.news.ui.settings.WeatherOnboardingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class WatchContentFunction implements Function2 {
    /**
     * Branch selector for invoke: 0 logo, 1 guide item, 2 scrubber range, 3 layer page, 4 layer
     * selector, 5 module row, and any other value onboarding content.
     */
    public final int kind;
    public final Object target;
    /**
     * In kinds 2 and 4 this is an ordinary argument to the composable; in the rest it is the
     * stored changed flags.
     */
    public final int arg;

    public WatchContentFunction(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public WatchContentFunction(int arg, int x, Function1 target) {
        this.kind = 4;
        this.arg = arg;
        this.target = target;
    }

    public WatchContentFunction(FastGuideItemModel arg, int target) {
        this.kind = 1;
        this.target = arg;
        this.arg = target;
    }

    public WatchContentFunction(ClosedFloatingPointRange arg, int target, int y) {
        this.kind = 2;
        this.target = arg;
        this.arg = target;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final int flags = this.kind;
        Composer composer1 = (Composer) composer;
        Integer changed1 = (Integer) changed;
        switch (flags) {
            case 0:
                // The passed Integer is only unboxed or null-checked, and its value is discarded;
                // the stored arg supplies the flags in every branch.
                changed1.intValue();
                // The lowest bit is set before updateChangedFlags, for example 6 | 1 = 7, matching
                // how Compose restart lambdas force the call to run again.
                final int flags1 = this.arg | 1;
                final WatchFragment watchFragment = (WatchFragment) this.target;

                watchFragment.renderLogo(composer1, RecomposeScopeImplKt.updateChangedFlags(flags1));
                return Unit.INSTANCE;
            case 1:
                changed1.getClass();
                final int flags2 = this.arg | 1;
                final FastGuideItemModel item = (FastGuideItemModel) this.target;
                FastGuideViewKt.FastGuideItem(item, composer1, RecomposeScopeImplKt.updateChangedFlags(flags2));
                return Unit.INSTANCE;
            case 2:
                changed1.getClass();
                final ClosedFloatingPointRange visibleRange = (ClosedFloatingPointRange) this.target;
                // arg is the scrubber's own parameter here, so the flags are the constant 1 rather
                // than derived from arg.
                RadarScrubberKt.RadarScrubberRange(visibleRange, this.arg, composer1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                changed1.getClass();
                final int flags3 = this.arg | 1;
                LayerPageKt.LayerPageContent((Modifier) this.target, composer1, RecomposeScopeImplKt.updateChangedFlags(flags3));
                return Unit.INSTANCE;
            case 4:
                changed1.getClass();
                final int flags4 = this.arg;
                final Function1 toggle = (Function1) this.target;
                // arg is the selector's first parameter and the flags use the constant 1; note the
                // argument order differs from the other branches.
                LayerPageKt.LayerSelector(flags4, RecomposeScopeImplKt.updateChangedFlags(1), composer1, toggle);
                return Unit.INSTANCE;
            case 5:
                changed1.intValue();
                final int flags5 = this.arg | 1;
                ReorderFeedPageKt.WeatherModuleRow((WeatherModule) this.target, composer1, RecomposeScopeImplKt.updateChangedFlags(flags5));
                return Unit.INSTANCE;
            // Every kind outside 0 to 5 lands here, with target cast to Function0.
            default:
                changed1.intValue();
                final int flags6 = this.arg | 1;
                WeatherOnboardingKt.WeatherOnboardingContent((Function0) this.target, composer1, RecomposeScopeImplKt.updateChangedFlags(flags6));
                return Unit.INSTANCE;
        }
    }
}
