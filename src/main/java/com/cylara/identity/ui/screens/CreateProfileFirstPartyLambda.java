/*
 * Captures every argument of CreateProfileFirstPartyContent and, when invoked with a Composer,
 * calls that composable once with them in the same order. The changed flags are always built from
 * 1 rather than from the incoming Integer. There is no kind switch, so each instance renders only
 * this content.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CreateProfileFirstPartyLambda implements Function2 {
    public final boolean flag;
    public final CreateProfileFirstPartyViewModel secondViewModel;
    public final Function0 action;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final String text;
    public final Function0 secondAction;
    public final CreateProfileFirstPartyViewModel viewModel;
    public final Function3 content;
    public final NavigationHandler navigationHandler;

    /**
     * The two view model parameters share a type and are kept apart as viewModel and
     * secondViewModel, then passed back in that order; swapping them at construction would swap
     * them in the call.
     */
    public CreateProfileFirstPartyLambda(String str, Function3 function3, CreateProfileFirstPartyViewModel createProfileFirstPartyViewModel, CreateProfileFirstPartyViewModel createProfileFirstPartyViewModel2, NavigationHandler navigationHandler, boolean z, Function0 function0, Function0 function02, boolean z2, Modifier modifier, int i) {
        this.text = str;
        this.content = function3;
        this.viewModel = createProfileFirstPartyViewModel;
        this.secondViewModel = createProfileFirstPartyViewModel2;
        this.navigationHandler = navigationHandler;
        this.flag = z;
        this.action = function0;
        this.secondAction = function02;
        this.secondFlag = z2;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The cast below only checks that the second argument is a non-null Integer; the value
        // itself is dropped.
        Composer composerImpl = (Composer) obj;
        ((Integer) obj2).getClass();
        // Each stored field reaches the composable unchanged; the lambda adds nothing but the
        // Composer and the fixed flags.
        CreateProfileFirstPartyScreenKt.CreateProfileFirstPartyContent(this.text, this.content, this.viewModel, this.secondViewModel, this.navigationHandler, this.flag, this.action, this.secondAction, this.secondFlag, this.modifier, composerImpl, RecomposeScopeImplKt.updateChangedFlags(1));
        return unit;
    }
}
