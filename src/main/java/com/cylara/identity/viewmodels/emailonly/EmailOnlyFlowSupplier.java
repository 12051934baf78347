/*
 * Supplies one of three values, chosen by the kind set at construction: a submit-enabled StateFlow
 * for the email-only create-profile view model, a button-enabled StateFlow for the one-time-code
 * view model, or the single-lane flag from remote config. The untyped owner has to match the kind.
 * Kind 0 expects a CreateProfileEmailOnlyViewModel, kind 1 a OneTimeCodeAuthViewModel and any
 * other kind a RemoteConfigDataSource; otherwise the cast throws ClassCastException.
 */
package com.cylara.identity.viewmodels.emailonly;

import androidx.lifecycle.ViewModelKt;

import com.cylara.identity.configuration.RemoteConfigDataSource;
import com.cylara.identity.viewmodels.DataInputViewModel$special$$inlined$map$17;
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel$special$$inlined$map$1;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class EmailOnlyFlowSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public EmailOnlyFlowSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CreateProfileEmailOnlyViewModel viewModel = (CreateProfileEmailOnlyViewModel) this.owner;
                DataInputViewModel$special$$inlined$map$17 dataInputValid = viewModel.isDataInputValid;
                DefaultEmailInputViewModel$special$$inlined$map$1 emailValid = viewModel.emailInputViewModel.isEmailValid;
                CreateProfileEmailOnlyViewModel$isSubmitButtonEnabled$2$1 inputsTransform = CreateProfileEmailOnlyViewModel$isSubmitButtonEnabled$2$1.INSTANCE;
                // First joins data-input validity and email validity into one flow, which is then
                // combined with the progress state, so the button depends on both inputs and on
                // progress.
                FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 inputsValid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(dataInputValid,
                        emailValid, inputsTransform);
                StateFlow progressState = viewModel.progressTracker.getProgressState();
                CreateProfileEmailOnlyViewModel$isSubmitButtonEnabled$2$2 enabledTransform = CreateProfileEmailOnlyViewModel$isSubmitButtonEnabled$2$2.INSTANCE;
                // Runs in viewModelScope, which is cancelled when the view model is cleared, under
                // the sharing policy SharingStarted.Companion.b, and reads false until the
                // combined flow emits.
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(inputsValid, progressState, enabledTransform),
                        ViewModelKt.getViewModelScope(viewModel), SharingStarted.Companion.b, Boolean.FALSE);
            }
            case 1: {
                OneTimeCodeAuthViewModel viewModel = (OneTimeCodeAuthViewModel) this.owner;
                StateFlow codeValid = viewModel.isCodeValid;
                StateFlow progressState = viewModel.progressTracker.getProgressState();
                OneTimeCodeAuthViewModel$isButtonEnabled$2$1 transform = OneTimeCodeAuthViewModel$isButtonEnabled$2$1.INSTANCE;
                // Same shape as kind 0 but with code validity as the only input, so the button
                // stays false until both flows have produced values.
                return FlowKt.stateIn(new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(codeValid, progressState, transform),
                        ViewModelKt.getViewModelScope(viewModel), SharingStarted.Companion.b, Boolean.FALSE);
            }
            default:
                return ((RemoteConfigDataSource) this.owner).isSingleLaneEnabled();
        }
    }
}
