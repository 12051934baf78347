/*
 * Holds the arguments of IdentityCustomCheckbox so Compose can run it again: invoke takes the
 * Composer from its first argument, ignores the second, and passes the stored values through with
 * the captured flags.
 */
package com.cylara.identity.ui.components.internal;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that carries the checkbox parameters by value and calls
 * [IdentityCustomCheckbox] with the composer.
 */
public final class IdentityCheckboxContent implements Function2<Object,Object,Object> {
    public final boolean checked;
    public final Function1<Boolean,Unit> onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final CheckboxColors colors;
    public final int changedFlags;

    public IdentityCheckboxContent(boolean checked, Function1<? super Boolean,Unit> onCheckedChange, Modifier modifier, boolean enabled, CheckboxColors colors, int changed) {
        this.checked = checked;
        // A raw cast lets the wildcard-typed callback fit the Function1<Boolean,Unit> field; the
        // cast keeps the same object.
        this.onCheckedChange = (Function1) onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer2 = (Composer) p1;
        // Sets the low bit of the captured flags before updateChangedFlags; for example, 2 becomes
        // 3.
        IdentityCustomCheckboxKt.IdentityCustomCheckbox(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
