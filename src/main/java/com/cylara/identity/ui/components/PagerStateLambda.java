/*
 * Replays BrandPagerIndicator with a stored PagerState when Compose invokes this Function2 with a
 * Composer.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerStateLambda
        implements Function2 {
    public final int kind;
    public final PagerState pagerState;

    public PagerStateLambda(PagerState pagerState, int changed, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // The default branch and the kind-0 path after the switch make the same call with the same
        // flags, so kind does not change the result.
        switch (kind) {
            default: {
                // updateChangedFlags gets the constant 1, which sets only bit 0 and does not
                // depend on any constructor input.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BrandCarouselKt.BrandPagerIndicator(this.pagerState, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        BrandCarouselKt.BrandPagerIndicator(this.pagerState, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
