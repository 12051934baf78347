/*
 * Holds the arguments of one of two composable calls and makes that call when invoked with a
 * Composer and an Integer. The kind field picks the call: the first constructor sets 0 and stores
 * the arguments for ConfirmationDialog. The second sets 1 and stores the arguments for DetailRow,
 * reusing the same fields with different meanings.
 */
package com.cylara.news.ui;

import androidx.compose.foundation.layout.Arrangement$Start$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionsDialogLambda implements Function2 {
    /**
     * Holds the first Function0 for kind 0, or the Modifier.Companion for kind 1. secondCallback
     * holds the second Function0 or the Arrangement in the same way.
     */
    public final Object firstCallback;
    // 0 renders the confirmation dialog, 1 the current-conditions detail row
    public final int kind;
    public final String message;
    public final String title;
    public final String confirmText;
    public final String cancelText;
    /**
     * For kind 0, this is a changed mask for ConfirmationDialog. For kind 1, it is the first int
     * argument of DetailRow.
     */
    public final int changed;
    public final Object secondCallback;
    public final int flags;

    public ConditionsDialogLambda(String title, String message, String confirmText, String cancelText, Function0 firstCallback, Function0 secondCallback, int changed, int flags) {
        this.kind = 0;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.flags = flags;
    }

    public ConditionsDialogLambda(int changed, String title, String message, Modifier.Companion modifier, Arrangement$Start$1 arrangement, String confirmText, String cancelText, int extraFlags, int flags) {
        this.kind = 1;
        this.changed = changed;
        this.title = title;
        this.message = message;
        this.firstCallback = modifier;
        this.secondCallback = arrangement;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                // flagsArg must be a non-null Integer or the check below throws, and its value is
                // not otherwise used.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                String cancelText = this.cancelText;
                int flags = this.flags;
                // Sets the lowest bit of the stored mask before updateChangedFlags adjusts it for
                // this call.
                ConfirmDialogKt.ConfirmationDialog(this.title, this.message, this.confirmText, cancelText, (Function0) this.firstCallback, (Function0) this.secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Here changed is a DetailRow argument, so the mask passed on is built from 1
                // alone.
                CurrentConditionsKt.DetailRow(this.changed, this.title, this.message, (Modifier.Companion) this.firstCallback, (Arrangement$Start$1) this.secondCallback, this.confirmText, this.cancelText, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
