/*
 * Captures the four texts and two callbacks of an identity alert dialog, so the dialog composable
 * can be called again later with the same arguments through a Composer and changed-bits pair.
 */
package com.cylara.identity.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IdentityAlertDialogLambda implements Function2 {

    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public IdentityAlertDialogLambda(String title, String message, String positiveText, String negativeText, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        Composer composer = (Composer) v1;
        int changed = (Integer) v2;
        // The dialog receives the stored flags with the lowest bit set, after updateChangedFlags,
        // so each call uses exactly the arguments captured at construction.
        IdentityAlertDialog_androidKt.IdentityAlertDialog(this.title, message, positiveText, negativeText, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
