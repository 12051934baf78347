/*
 * Stores the arguments for one of three composables and calls it again when invoked with a
 * Composer. Kind 0 renders SettingsPhoneLayout, kind 1 SettingsTabletLayout, and kind 2
 * RadarScreenKt.GpsAndFullScreenControls. The constructor used fixes kind. The phone and tablet
 * constructors share parameter types and are told apart only by whether the boolean comes before
 * or after the extra Function0. In invoke, the Object-typed fields are cast back according to
 * kind.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.forecast.RadarScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogWrapper implements Function2 {
    /**
     * A List of menu items for kinds 0 and 1, and a Modifier for kind 2.
     */
    public final Object content;
    /**
     * The selected SettingsMenuListItem for kinds 0 and 1, and a MutableState for kind 2.
     */
    public final Object target;
    public final Function0 onConfirm;
    /**
     * A Function0 for kinds 0 and 1, and a second MutableState for kind 2.
     */
    public final Object extra;
    public final boolean enabled;
    public final Function1 onChange;
    public final int kind;

    /**
     * Phone-layout constructor: enabled comes before extra.
     */
    public SettingsDialogWrapper(List items, SettingsMenuListItem selectedItem,
                                 Function0 onConfirm, boolean enabled,
                                 Function0 extra, Function1 onChange, int changed) {
        this.content = items;
        this.target = selectedItem;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.extra = extra;
        this.onChange = onChange;
        this.kind = 0;
    }

    /**
     * Tablet-layout constructor: extra comes before enabled, so reversing those two arguments at a
     * call site selects the other layout.
     */
    public SettingsDialogWrapper(List items, SettingsMenuListItem selectedItem,
                                 Function0 onConfirm, Function0 extra, boolean
                                         enabled, Function1 onChange, int changed) {
        this.content = items;
        this.target = selectedItem;
        this.onConfirm = onConfirm;
        this.extra = extra;
        this.enabled = enabled;
        this.onChange = onChange;
        this.kind = 1;
    }

    public SettingsDialogWrapper(Modifier modifier, boolean enabled,
                                 Function1 onChange, MutableState target,
                                 MutableState extra, Function0 onConfirm,
                                 int changed) {
        this.content = modifier;
        this.enabled = enabled;
        this.onChange = onChange;
        this.target = target;
        this.extra = extra;
        this.onConfirm = onConfirm;
        this.kind = 2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number)changed).intValue();
                // The layout functions take the flags and Composer first, then the item, list and
                // callbacks, with enabled last. This differs from the field order.
                SettingsDialogKt.SettingsPhoneLayout(RecomposeScopeImplKt.updateChangedFlags(1), (Composer)composer, (SettingsMenuListItem)this.target, (List)this.content, this.onConfirm, (Function0)this.extra, this.onChange, this.enabled);
                return Unit.INSTANCE;
            case 1:
                ((Number)changed).intValue();
                SettingsDialogKt.SettingsTabletLayout(RecomposeScopeImplKt.updateChangedFlags(1), (Composer)composer, (SettingsMenuListItem)this.target, (List)this.content, this.onConfirm, (Function0)this.extra, this.onChange, this.enabled);
                return Unit.INSTANCE;
            // Covers kind 2, the only other value a constructor sets.
            default:
                ((Number)changed).intValue();
                // Here the flags come last, after the Composer.
                RadarScreenKt.GpsAndFullScreenControls((Modifier)this.content, this.enabled, this.onChange, (MutableState)this.target, (MutableState)this.extra, this.onConfirm, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
