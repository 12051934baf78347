/*
 * Captures the eight arguments of a ConfigOptIns call and replays them when Compose invokes this
 * Function2 with a Composer; the lists, callbacks, enabled flag and modifier pass through
 * unchanged.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigOptInsLambda
        implements Function2 {
    public final List items;
    public final List selected;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 onOptionChange;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public ConfigOptInsLambda(List items, List selected, Function1 onSelect, Function2 content, Function1 onOptionChange, boolean enabled, Modifier modifier, int changed) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.content = content;
        this.onOptionChange = onOptionChange;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        // changed gets bit 0 set before updateChangedFlags, which Compose reads as forcing the
        // recomposition; the result is the only argument that differs from the captured call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConfigOptInsKt.ConfigOptIns((List)this.items, (List)this.selected, (Function1)this.onSelect, (Function2)this.content, (Function1)this.onOptionChange, (boolean)enabled, (Modifier)modifier, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
