/*
 * Captures the arguments of one of two composable calls so invoke can rerun it with a Composer.
 * Kind 0 reruns PasswordValidationList with a validation state, a flag and a modifier. Kind 1
 * reruns AlertsListView with a Compose State, an onboarding view model and a flag. The chosen
 * constructor sets kind and fills first and second in its own order, and invoke casts them back by
 * kind, so that pairing must hold for the casts to succeed.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.cylara.identity.validator.PasswordValidationState;
import com.cylara.news.onboarding.OnBoardingStateViewModel;
import com.cylara.news.ui.compose.AlertListViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordValidationLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;
    /**
     * Passed last, untouched, to whichever composable runs, while changed gets its lowest bit set
     * and goes through updateChangedFlags first.
     */
    public final int defaults;

    public PasswordValidationLambda(PasswordValidationState passwordValidationState, boolean flag, Modifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.first = passwordValidationState;
        this.flag = flag;
        this.second = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PasswordValidationsKt.PasswordValidationList((PasswordValidationState) this.first, this.flag, (Modifier) this.second, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The State here is the Compose runtime type, not the identity State type that
                // StateResetAction tests against.
                AlertListViewKt.AlertsListView((State) this.first, (OnBoardingStateViewModel) this.second, this.flag, composer2, changedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }

    public PasswordValidationLambda(State state, OnBoardingStateViewModel onBoardingStateViewModel, boolean flag, int changed, int defaults) {
        this.kind = 1;
        this.first = state;
        this.second = onBoardingStateViewModel;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
