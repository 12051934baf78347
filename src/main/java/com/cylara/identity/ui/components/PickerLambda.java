/*
 * Re-invokes IdentityPicker with the captured value, selection callback, item list, layout counts,
 * modifier and label when Compose restarts the scope. Two flag words go with them, and only the
 * first is normalized.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda that re-invokes IdentityPicker with the captured arguments. */
public final class PickerLambda implements Function2 {
    public final Object value;
    public final Function1 onSelect;
    public final List items;
    public final int visibleCount;
    public final int itemSpacing;
    /**
     * Typed as Modifier.Companion, not Modifier, so only the companion instance can be captured,
     * never a chained modifier.
     */
    public final Modifier.Companion modifier;
    public final String label;
    public final int flags;
    public final int defFlags;

    public PickerLambda(Object $value, Function1 $onSelect, List $items, int $visibleCount, int $itemSpacing, Modifier.Companion $modifier, String $label, int flags, int defFlags) {
        this.value = $value;
        this.onSelect = $onSelect;
        this.items = $items;
        this.visibleCount = $visibleCount;
        this.itemSpacing = $itemSpacing;
        this.modifier = $modifier;
        this.label = $label;
        this.flags = flags;
        this.defFlags = defFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.flags;
        // The force bit is set before normalization so the picker re-runs; e.g. flags 8 becomes 9.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        String s = this.label;
        int i3 = this.defFlags;
        // defFlags is passed exactly as stored, without updateChangedFlags, unlike flags.
        IdentityPickerKt.IdentityPicker(this.value, this.onSelect, this.items, this.visibleCount, this.itemSpacing, this.modifier, s, composer, i2, i3);
        return Unit.INSTANCE;
    }
}
