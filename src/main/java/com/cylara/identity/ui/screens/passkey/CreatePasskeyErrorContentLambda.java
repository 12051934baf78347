/*
 * Draws one of two passkey-creation error layouts when invoked as a composable Function2. Mode 0
 * draws the previously-registered content, and any other mode draws the generic error content.
 * Both layouts receive the same view model and the stored retry and dismiss callbacks.
 */
package com.cylara.identity.ui.screens.passkey;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.viewmodels.base.PasskeyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreatePasskeyErrorContentLambda implements Function2 {
    public final int mode;
    public final PasskeyViewModel viewModel;

    public CreatePasskeyErrorContentLambda(PasskeyViewModel passkeyViewModel, Function0 onRetry, Function0 onDismiss, int changed, int mode) {
        this.mode = mode;
        this.viewModel = passkeyViewModel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }
    public final Function0 onRetry;
    public final Function0 onDismiss;


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        ((Number) flags).intValue();
        // Only mode 0 selects the previously-registered variant; every other value, including
        // negative ones, falls through to the generic variant.
        switch (this.mode) {
            case 0:
                // Each branch passes updateChangedFlags(1) as its changed value and returns Unit,
                // so the lambda satisfies Function2's Object return type.
                CreatePasskeyErrorScreenKt.previouslyRegisteredContent(this.viewModel, this.onRetry, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                CreatePasskeyErrorScreenKt.genericErrorContent(this.viewModel, this.onRetry, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
