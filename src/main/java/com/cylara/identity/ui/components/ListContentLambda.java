/*
 * Replays one of three list-taking composables with the stored items, picked by kind: 0 gives
 * BrandCarousel, 1 and 2 give RadarScrubberKt.drawEdgeLabels, and any other value gives
 * TenDayDetailsKt.conditionsList.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.radar.RadarScrubberKt;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda
        implements Function2 {
    public final List items;
    public final int kind;

    /**
     * The argument order is changed, kind, list, so swapping the first two at a call site would
     * select a different composable.
     */
    public ListContentLambda(int changed, int kind, List list) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            default: {
                // Every branch passes updateChangedFlags(1), so only bit 0 is set whatever flags
                // the caller had.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TenDayDetailsKt.conditionsList(this.items, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BrandCarouselKt.BrandCarousel(this.items, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                RadarScrubberKt.drawEdgeLabels(this.items, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 leaves the switch and reaches the same drawEdgeLabels call as kind 1.
            case 2:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        RadarScrubberKt.drawEdgeLabels(this.items, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
