/*
 * Replays captured arguments into one of two create-profile composables: kind 0 calls the
 * email-only content and kind 1 the third-party content. Each constructor fixes the kind and fills
 * the shared fields in its own layout. invoke casts them back by kind, so the fields first through
 * fourth and dataInputViewModel hold different types depending on which constructor built the
 * instance.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.coordinators.auth.LoginUiState;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.identity.mparticle.params.SignInType;
import com.cylara.identity.state.State;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.DataInputViewModel;
import com.cylara.identity.viewmodels.base.OptInsViewModel;
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel;
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CreateProfileScreenLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final NavigationHandler navigationHandler;
    public final Function1 callback;
    public final Function0 action;
    public final Function0 secondAction;
    public final Modifier modifier;
    /**
     * Holds State for kind 0 and SignInType for kind 1; second, third and fourth likewise switch
     * between DataInputViewModel or String, OptInsViewModel or LoginUiState, and PageName or a
     * third-party view model.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Declared as DataInputViewModel but cast on use to CreateProfileEmailOnlyViewModel for kind 0
     * or CreateProfileThirdPartyViewModel for kind 1.
     */
    public final DataInputViewModel dataInputViewModel;

    /**
     * Sets kind 0; the email-only view model goes to dataInputViewModel, while the plain
     * DataInputViewModel goes to second.
     */
    public CreateProfileScreenLambda(boolean z, State state, DataInputViewModel dataInputViewModel, OptInsViewModel optInsViewModel, NavigationHandler navigationHandler, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, PageName pageName, CreateProfileEmailOnlyViewModel createProfileEmailOnlyViewModel, int i) {
        this.kind = 0;
        this.flag = z;
        this.first = state;
        this.second = dataInputViewModel;
        this.third = optInsViewModel;
        this.navigationHandler = navigationHandler;
        this.callback = function1;
        this.action = function0;
        this.secondAction = function02;
        this.modifier = modifier;
        this.fourth = pageName;
        this.dataInputViewModel = createProfileEmailOnlyViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The email-only branch puts the flag first and passes a single trailing 0 after
                // the changed flags.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                CreateProfileEmailOnlyScreenKt.CreateProfileEmailOnlyContent(this.flag, (State) this.first, (DataInputViewModel) this.second, (OptInsViewModel) this.third, this.navigationHandler, this.callback, this.action, this.secondAction, this.modifier, (PageName) this.fourth, (CreateProfileEmailOnlyViewModel) this.dataInputViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The third-party branch passes its two CreateProfileThirdPartyViewModel values
                // from fourth and then dataInputViewModel, plus two trailing zeros instead of one.
                CreateProfileThirdPartyScreenKt.CreateProfileThirdPartyContent((SignInType) this.first, (String) this.second, this.flag, (LoginUiState) this.third, (CreateProfileThirdPartyViewModel) this.fourth, (CreateProfileThirdPartyViewModel) this.dataInputViewModel, this.navigationHandler, this.callback, this.action, this.secondAction, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1), 0, 0);
                break;
        }
        return unit;
    }

    /**
     * Sets kind 1; the two third-party view models go to fourth and dataInputViewModel in argument
     * order.
     */
    public CreateProfileScreenLambda(SignInType signInType, String str, boolean z, LoginUiState loginUiState, CreateProfileThirdPartyViewModel createProfileThirdPartyViewModel, CreateProfileThirdPartyViewModel createProfileThirdPartyViewModel2, NavigationHandler navigationHandler, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.kind = 1;
        this.first = signInType;
        this.second = str;
        this.flag = z;
        this.third = loginUiState;
        this.fourth = createProfileThirdPartyViewModel;
        this.dataInputViewModel = createProfileThirdPartyViewModel2;
        this.navigationHandler = navigationHandler;
        this.callback = function1;
        this.action = function0;
        this.secondAction = function02;
        this.modifier = modifier;
    }
}
