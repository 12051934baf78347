/*
 * Supplies one of three unrelated values, with source holding a different object per mode. Mode 0
 * treats source as a LoginViewModel and builds a StateFlow from email validity, password validity
 * and loading state. Mode 1 treats it as a RemoteConfigDataSource and returns the native
 * password-reset flag. Any other mode treats it as a ManageProfileViewModel and returns its
 * visible input-field configurations.
 */
package com.cylara.identity.viewmodels;

import androidx.lifecycle.ViewModelKt;

import com.cylara.identity.configuration.RemoteConfigDataSource;
import com.cylara.identity.model.DataInputFieldConfiguration;
import com.cylara.identity.model.FirstPartyDataInputField;
import com.cylara.identity.viewmodels.base.BaseAuthenticationViewModel;
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel$special$$inlined$map$1;
import com.cylara.identity.viewmodels.views.DefaultPasswordInputViewModel$special$$inlined$map$1;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class LoginViewModelSupplier implements Function0 {
    public final int mode;
    /**
     * The runtime type must match the mode, or the cast in invoke throws ClassCastException.
     */
    public final Object source;

    public LoginViewModelSupplier(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                BaseAuthenticationViewModel loginViewModel = (LoginViewModel) this.source;
                DefaultEmailInputViewModel$special$$inlined$map$1 emailValid = loginViewModel.emailInputViewModel.isValid;
                DefaultPasswordInputViewModel$special$$inlined$map$1 passwordValid = loginViewModel.passwordInputViewModel.isValid;
                // Email and password validity are combined first, and that result is then combined
                // with the loading state. stateIn starts at false, so the value stays false until
                // all three sources have emitted.
                FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 credentialsValid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(emailValid, passwordValid, LoginViewModel$isSubmitButtonEnabled$2$1.INSTANCE);
                StateFlow loadingState = loginViewModel.loadingStateHolder.getLoadingState();
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(credentialsValid, loadingState, LoginViewModel$isSubmitButtonEnabled$2$2.INSTANCE), ViewModelKt.getViewModelScope(loginViewModel),
                        SharingStarted.Companion.b, Boolean.FALSE);
            }
            case 1:
                return ((RemoteConfigDataSource) this.source).isNativePasswordResetScreenEnabled();
            default:
                // Keeps configurations in array order, skipping hidden ones and any marked UNKNOWN
                // even if visible. An empty array gives an empty list.
                DataInputFieldConfiguration[] allConfigs = ((ManageProfileViewModel) this.source).remoteConfigSource.getDataInputFields();
                ArrayList visibleConfigs = new ArrayList();
                int length = allConfigs.length;
                for (int index = 0; index < length; index++) {
                    DataInputFieldConfiguration configuration = allConfigs[index];
                    if (configuration.visible && configuration.field != FirstPartyDataInputField.UNKNOWN) {
                        visibleConfigs.add(configuration);
                    }
                }
                return visibleConfigs;
        }
    }
}
