/*
 * Replays either BrandLogo or OtcCursor; both share a float size, an untyped value slot and a
 * changed flag. The first constructor sets kind 0 and stores a BrandLogoModel, the second sets
 * kind 1 and stores a TextStyle, and invoke casts value back to match.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.cylara.identity.network.responses.BrandLogoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoContentLambda
        implements Function2 {
    public final int kind;
    public final float size;
    public final Object value;
    public final int changed;

    public LogoContentLambda(float size, BrandLogoModel brandLogoModel, int changed) {
        this.kind = 0;
        this.size = size;
        this.value = brandLogoModel;
        this.changed = changed;
    }

    public LogoContentLambda(TextStyle textStyle, float size, int changed) {
        this.kind = 1;
        this.value = textStyle;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            // Any kind other than 0 takes this branch, so value must be a TextStyle here, which
            // only the second constructor guarantees.
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OtcInputFieldKt.OtcCursor((TextStyle)this.value, (float)this.size, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        // Kind 0 breaks out of the switch to here; both branches set bit 0 on changed before
        // calling updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BrandCarouselKt.BrandLogo((float)this.size, (BrandLogoModel)((BrandLogoModel)this.value), (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
