/*
 * Holds a count and a spacing value and redraws FastGuideSpacing with them when invoked with a
 * Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideSpacingContent implements Function2 {
    public final int kind;
    public final int count;
    public final float spacing;

    /**
     * Arguments come as spacing, count, an int that is not stored, then kind.
     */
    public /* synthetic */ GuideSpacingContent(float f, int i, int i2, int i3) {
        this.kind = i3;
        float f2 = FastGuideViewKt.GuideSpacing;
        this.count = i;
        this.spacing = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        float f = this.spacing;
        int i = this.count;
        int kind2 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches pass the same count, spacing and mask, so the value of kind does not
        // change what is drawn.
        switch (kind2) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(7);
                float f2 = FastGuideViewKt.GuideSpacing;
                // Count is passed first and spacing second, the reverse of the order the
                // constructor takes them.
                FastGuideViewKt.FastGuideSpacing(i, f, composer, a);
                return unit;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(7);
                float f3 = FastGuideViewKt.GuideSpacing;
                FastGuideViewKt.FastGuideSpacing(i, f, composer, a2);
                return unit;
        }
    }
}
