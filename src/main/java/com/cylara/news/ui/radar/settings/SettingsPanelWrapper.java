/*
 * Holds the inputs for either LayerGrid or OverlayGrid and calls that composable again when
 * invoked with a Composer. Both grids take the same list, selected index, modifier and select
 * callback, and differ only in how the selection field is cast.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPanelWrapper implements Function2 {
    public final List items;
    public final int selectedIndex;
    /**
     * Typed as Object so that one field can hold either shape. A non-null value of the wrong type
     * for kind makes invoke throw ClassCastException.
     */
    public final Object selection;
    public final Modifier modifier;
    public final Function1 onSelect;
    /**
     * Supplied by the caller, so any int is accepted; only 0 selects LayerGrid.
     */
    public final int kind;

    // selection is a String for kind 0 and a Set for any other kind
    public SettingsPanelWrapper(List items, int selectedIndex, Object
            selection, Modifier modifier, Function1 onSelect, int changed, int kind) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.selection = selection;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number)changed).intValue();
                // Both branches pass flags from updateChangedFlags(1), not a stored value.
                LayerPageKt.LayerGrid(this.items, this.selectedIndex, (String)this.selection, this.modifier, this.onSelect, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Number)changed).intValue();
                OverlayPageKt.OverlayGrid(this.items, this.selectedIndex, (Set)this.selection, this.modifier, this.onSelect, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
