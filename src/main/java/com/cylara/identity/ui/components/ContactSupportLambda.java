/*
 * Replays either ContactSupport or DontHaveAProfile with a stored modifier and click handler,
 * chosen by kind: kind 0 selects ContactSupport, and every other value falls to DontHaveAProfile.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactSupportLambda
        implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;

    public ContactSupportLambda(Modifier modifier, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            default: {
                // Both branches pass the constant 7 (binary 111) to updateChangedFlags rather than
                // any constructor value, so the flags are the same for every instance.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                DontHaveAProfileKtKt.DontHaveAProfile((Modifier)this.modifier, (Function0)this.onClick, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        ContactSupportKt.ContactSupport((Modifier)this.modifier, (Function0)this.onClick, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
