/*
 * Captures the arguments of one of three composable calls so invoke can rerun it with a Composer.
 * Kind 0 reruns AlreadyHaveAProfile with a modifier and a click callback. Kind 1 reruns
 * IdentityErrorView with a message and a modifier. Kind 2 reruns TenDayConditionDetails with a
 * condition model and a modifier. Each constructor sets kind, and content holds the callback, the
 * message or the model accordingly, which invoke casts back by kind.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayConditionVM;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Function0 for kind 0, a String for kind 1 and a TenDayConditionVM for kind 2.
     */
    public final Object content;
    // Changed flags for kinds 0 and 1, default flags for kind 2
    public final int flags;

    public StateContentLambda(Modifier modifier, Function0 onClick, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = onClick;
        this.flags = changed;
    }

    public StateContentLambda(String message, Modifier modifier, int changed) {
        this.kind = 1;
        this.content = message;
        this.modifier = modifier;
        this.flags = changed;
    }

    public StateContentLambda(TenDayConditionVM tenDayConditionVM, Modifier modifier, int changed, int defaults) {
        this.kind = 2;
        this.content = tenDayConditionVM;
        this.modifier = modifier;
        this.flags = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Kinds 0 and 1 set the lowest bit of the captured changed mask and pass it
                // through updateChangedFlags.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AlreadyHaveAProfileKt.AlreadyHaveAProfile(this.modifier, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IdentityErrorViewKt.IdentityErrorView((String) this.content, this.modifier, composer2, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                // Kind 2 hands on a constant changed mask of 1 and gives the stored flags in the
                // defaults position instead.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TenDayDetailsKt.TenDayConditionDetails((TenDayConditionVM) this.content, this.modifier, composer3, changedFlags, this.flags);
                return Unit.INSTANCE;
        }
    }
}
