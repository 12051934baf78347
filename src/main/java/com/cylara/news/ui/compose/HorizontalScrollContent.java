/*
 * Stores all arguments of HorizontalScrollScaffold and calls it again with the same values when
 * invoked with a Composer. The stored changed mask is adjusted before the call, and the Integer
 * argument is ignored.
 */
package com.cylara.news.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalScrollContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final LazyListState scrollState;
    public final float offset;
    public final Function1 onScroll;
    /**
     * The caller's changed mask, which gets its lowest bit set before it is passed on.
     */
    public final int changed;
    /**
     * Passed through unchanged as the scaffold's final argument.
     */
    public final int flags;

    public /* synthetic */ HorizontalScrollContent(String str, Modifier modifier, LazyListState lazyListState, float f, Function1 function1, int i, int i2) {
        this.text = str;
        this.modifier = modifier;
        this.scrollState = lazyListState;
        this.offset = f;
        this.onScroll = function1;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 sets the lowest bit before updateChangedFlags runs; for example, a stored 6
        // becomes 7 and a stored 7 stays 7.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onScroll;
        int i = this.flags;
        String str = this.text;
        // The mask and flags follow the Composer, matching the scaffold's trailing parameters.
        HorizontalScrollScaffoldKt.HorizontalScrollScaffold(str, modifier, this.scrollState, this.offset, function1, composer, a, i);
        return Unit.INSTANCE;
    }
}
