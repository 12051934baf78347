/*
 * Stores the arguments of one BrandLogoPage call so that Compose can invoke it again with a new
 * Composer; invoke replays them unchanged apart from the flags.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrandCarouselLambda
        implements Function2 {
    public final float itemWidth;
    public final float itemSpacing;
    public final List items;
    public final int changed;
    public final int changedFlags;

    public BrandCarouselLambda(float itemWidth, float itemSpacing, List items, int changed, int changedFlags) {
        this.itemWidth = itemWidth;
        this.itemSpacing = itemSpacing;
        this.items = items;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 is OR-ed into changedFlags before updateChangedFlags, so the replayed call carries
        // the force bit; changed itself is passed through as a plain int argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BrandCarouselKt.BrandLogoPage(this.itemWidth, this.itemSpacing, this.items, (int)this.changed, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
