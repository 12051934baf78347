/*
 * Keeps a list, two booleans, a select callback and change flags, and calls the menu composable
 * chosen by kind again when invoked with a Composer. It forwards its stored flags rather than a
 * constant.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SettingsMenu (kind 0) or SettingsMenuItem (any other kind), both called with
 * the same arguments.
 */
public final class SettingsMenuWrapper implements Function2 {
    public final List items;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onSelect;
    /**
     * The low bit is set before updateChangedFlags, so 4 becomes 5 while 5 stays 5.
     */
    public final int changedFlags;
    /**
     * Supplied by the caller, so any int is accepted; only 0 picks SettingsMenu.
     */
    public final int kind;

    public SettingsMenuWrapper(List items, boolean enabled, boolean
            checked, Function1 onSelect, int changedFlags, int kind) {
        this.items = items;
        this.enabled = enabled;
        this.checked = checked;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number)changed).intValue();
                SettingsMenuKt.SettingsMenu(this.items, this.enabled, this.checked, this.onSelect, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Number)changed).intValue();
                SettingsMenuKt.SettingsMenuItem(this.items, this.enabled, this.checked, this.onSelect, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
