/*
 * Keeps a layer index and, when invoked with a Composer, calls LayerTitle again for it, with flags
 * from updateChangedFlags(1).
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayerPageWrapper implements Function2 {
    /**
     * Passed unchanged to LayerTitle; no range check is made here.
     */
    public final int layerIndex;

    public LayerPageWrapper(int layerIndex, int changed) {
        this.layerIndex = layerIndex;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        LayerPageKt.LayerTitle(this.layerIndex, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
