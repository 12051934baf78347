/*
 * Holds a list and redraws FastGuideList with it whenever it is invoked with a Composer.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideListContent implements Function2 {
    public final List items;

    /**
     * The leading int is dropped, and the list reference is stored without a copy.
     */
    public /* synthetic */ GuideListContent(int i, List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        FastGuideViewKt.FastGuideList(this.items, composer, a);
        return Unit.INSTANCE;
    }
}
