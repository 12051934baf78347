/*
 * Wraps one view model in a Compose lambda that, given a Composer and an Integer, calls a
 * what's-included composable with fixed changed flags.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.viewmodels.WhatsIncludedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 renders the content, any other kind renders only the action buttons, both from the same
 * view model.
 */
public final class WhatsIncludedContentLambda implements Function2 {
    public final int kind;
    public final WhatsIncludedViewModel viewModel;

    /**
     * kind comes from the last argument, not the middle one.
     */
    public WhatsIncludedContentLambda(WhatsIncludedViewModel whatsIncludedViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = whatsIncludedViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // The second argument is cast before the switch, so a non-Integer or null value fails for
        // either kind.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Both branches build their changed flags from 1, regardless of the incoming
                // Integer.
                WhatsIncludedScreenKt.WhatsIncludedScreenContent(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                WhatsIncludedScreenKt.ActionButtons(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
