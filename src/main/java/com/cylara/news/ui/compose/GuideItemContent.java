/*
 * Holds a modifier, a guide item and its selected state, and redraws FastGuideItem with them each
 * time it is invoked with a Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.FastGuideItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideItemContent implements Function2 {
    public final Modifier modifier;
    public final FastGuideItemModel item;
    public final boolean selected;

    /**
     * The final int is ignored; only the three UI arguments are stored.
     */
    public /* synthetic */ GuideItemContent(Modifier modifier, FastGuideItemModel item, boolean selected, int i) {
        this.modifier = modifier;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask comes from updateChangedFlags(1) and does not depend on the Integer
        // argument, which is unboxed and dropped.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        FastGuideItemModel item = this.item;
        boolean selected = this.selected;
        Modifier modifier = this.modifier;
        // The stored values are passed in the same order the constructor took them.
        FastGuideViewKt.FastGuideItem(modifier, item, selected, composer, a);
        return Unit.INSTANCE;
    }
}
