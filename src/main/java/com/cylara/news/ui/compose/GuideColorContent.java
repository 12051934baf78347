/*
 * Holds a color and a Modifier and, when invoked with a Composer, redraws FastGuideColorBlock with
 * them.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideColorContent implements Function2 {
    public final long color;
    public final Modifier modifier;

    /**
     * The trailing int is accepted but not kept.
     */
    public /* synthetic */ GuideColorContent(long j, Modifier modifier, int i) {
        this.color = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask passed on comes from a fixed constant, so the caller's Integer has no effect on
        // it.
        int a = RecomposeScopeImplKt.updateChangedFlags(55);
        FastGuideViewKt.FastGuideColorBlock(this.color, modifier, composer, a);
        return Unit.INSTANCE;
    }
}
