/*
 * Captures the full argument list of one of two screen-content composables so it can be invoked
 * later as a Function2 of composer and flags. The first constructor fixes mode 0 and stores
 * arguments for the passwordless one-time-code screen. The second fixes mode 1 and stores
 * arguments for the login screen. Some fields are loosely typed so that both argument sets fit one
 * layout, and invoke casts them back according to mode before forwarding everything with the
 * composer and a fixed changed value.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.screens.content.LoginScreenContentKt;
import com.cylara.identity.viewmodels.LoginViewModel;
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel;
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int mode;
    public final String headline;
    public final String subtitle;
    public final String email;
    public final boolean isLoading;
    public final boolean showBanner;
    public final boolean showDivider;
    /**
     * Holds a String in mode 0 and a ComposableLambdaImpl in mode 1, so the cast in invoke only
     * works when it matches the constructor that set the mode.
     */
    public final Object extra;
    public final boolean showButton;
    public final Function0 onContinue;
    public final Function1 onResult;
    public final boolean isEditable;
    public final Function0 onBack;
    public final Function0 onClose;
    /**
     * In mode 0, primaryAction and secondaryAction hold Function0 callbacks; in mode 1 they hold
     * LoginViewModel instances.
     */
    public final Object primaryAction;
    public final Object secondaryAction;
    /**
     * Holds a OneTimeCodeAuthViewModel in mode 0 and a LoginViewModel in mode 1.
     */
    public final SimpleEventDispatcherViewModel viewModel;
    public final Modifier modifier;

    /**
     * The mode-0 constructor follows the parameter order of OneTimeCodePasswordlessScreenContent,
     * with extra carrying the String value that invoke later passes as where.
     */
    public ScreenContentLambda2(String headline, String subtitle, String email, boolean isLoading, boolean showBanner, boolean showDivider, String extra, boolean showButton, Function0 onContinue, Function1 onResult, boolean isEditable, Function0 onBack, Function0 onClose, Function0 primaryAction, Function0 secondaryAction, OneTimeCodeAuthViewModel oneTimeCodeAuthViewModel, Modifier modifier, int changed) {
        this.mode = 0;
        this.headline = headline;
        this.subtitle = subtitle;
        this.email = email;
        this.isLoading = isLoading;
        this.showBanner = showBanner;
        this.showDivider = showDivider;
        this.extra = extra;
        this.showButton = showButton;
        this.onContinue = onContinue;
        this.onResult = onResult;
        this.isEditable = isEditable;
        this.onBack = onBack;
        this.onClose = onClose;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.viewModel = oneTimeCodeAuthViewModel;
        this.modifier = modifier;
    }

    /**
     * The mode-1 constructor follows LoginScreenContent's order, where the booleans come before
     * the callbacks, unlike mode 0. Fields are therefore assigned by name, not by position.
     */
    public ScreenContentLambda2(String headline, String subtitle, String email, boolean isLoading, boolean showBanner, boolean showDivider, boolean showButton, boolean isEditable, Function0 onContinue, Function0 onBack, Function0 onClose, Function1 onResult, ComposableLambdaImpl composableLambdaImpl, LoginViewModel primaryViewModel, LoginViewModel secondaryViewModel, LoginViewModel loginViewModel, Modifier modifier, int changed) {
        this.mode = 1;
        this.headline = headline;
        this.subtitle = subtitle;
        this.email = email;
        this.isLoading = isLoading;
        this.showBanner = showBanner;
        this.showDivider = showDivider;
        this.showButton = showButton;
        this.isEditable = isEditable;
        this.onContinue = onContinue;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onResult = onResult;
        this.extra = composableLambdaImpl;
        this.primaryAction = primaryViewModel;
        this.secondaryAction = secondaryViewModel;
        this.viewModel = loginViewModel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        int changed;
        // Any mode other than 0 takes the login branch.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) flags).intValue();
                // The changed value handed to the composable comes from updateChangedFlags applied
                // to a fixed constant.
                changed = RecomposeScopeImplKt.updateChangedFlags(100663297);
                String email = this.email;
                // This cast and the view-model cast below succeed only for instances built by the
                // mode-0 constructor; otherwise they throw ClassCastException.
                String where = (String) this.extra;
                OneTimeCodeAuthViewModel oneTimeCodeAuthViewModel = (OneTimeCodeAuthViewModel) this.viewModel;
                Modifier modifier = this.modifier;
                // The stored values are forwarded in the composable's parameter order, with the
                // two stored actions cast back to Function0.
                OneTimeCodePasswordlessScreenKt.OneTimeCodePasswordlessScreenContent(this.headline, this.subtitle, email, this.isLoading, this.showBanner, this.showDivider, where, this.showButton, this.onContinue, this.onResult, this.isEditable, this.onBack, this.onClose, (Function0) this.primaryAction, (Function0) this.secondaryAction, oneTimeCodeAuthViewModel, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) flags).intValue();
                // The login branch uses its own fixed constant for the changed value.
                changed = RecomposeScopeImplKt.updateChangedFlags(905969665);
                String headline = this.headline;
                String email = this.email;
                ComposableLambdaImpl where = (ComposableLambdaImpl) this.extra;
                // All three LoginViewModel casts hold because the mode-1 constructor only accepts
                // LoginViewModel for these slots.
                LoginViewModel primaryViewModel = (LoginViewModel) this.primaryAction;
                LoginViewModel secondaryViewModel = (LoginViewModel) this.secondaryAction;
                LoginViewModel loginViewModel = (LoginViewModel) this.viewModel;
                Modifier modifier = this.modifier;
                // The stored values are forwarded in LoginScreenContent's order, with the
                // composable lambda passed in the where position.
                LoginScreenContentKt.LoginScreenContent(headline, this.subtitle, email, this.isLoading, this.showBanner, this.showDivider, this.showButton, this.isEditable, this.onContinue, this.onBack, this.onClose, this.onResult, where, primaryViewModel, secondaryViewModel, loginViewModel, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
