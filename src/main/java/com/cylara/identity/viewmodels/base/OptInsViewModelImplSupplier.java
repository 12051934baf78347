/*
 * Builds one of five values for an OptInsViewModelImpl, picked by the kind fixed at construction:
 * the opt-ins UI state flow, whether the opt-ins are ready to submit, a DataInputHelper, whether
 * any opt-in has changed, and whether the phone opt-in is offered. Each invoke call builds a new
 * object from the view model's current fields. The three flow kinds are turned into StateFlows in
 * the view model's coroutineScope, so that scope must be set before any of them runs.
 */
package com.cylara.identity.viewmodels.base;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.cylara.identity.model.DataInputFieldConfiguration;
import com.cylara.identity.model.DataInputHelper;
import com.cylara.identity.model.FirstPartyDataInputField;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class OptInsViewModelImplSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 have their own cases, and every other value goes
     * to the phone opt-in check.
     */
    public final int kind;
    public final OptInsViewModelImpl viewModel;

    public OptInsViewModelImplSupplier(OptInsViewModelImpl optInsViewModelImpl, int kind) {
        this.kind = kind;
        this.viewModel = optInsViewModelImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OptInsViewModelImpl viewModel = this.viewModel;
                MutableStateFlow source = viewModel.optInsSource;
                ChannelFlowTransformLatest latest = FlowKt.x(new OptInsViewModelImpl$optInsState$2$1(viewModel, null), source);
                CloseableCoroutineScope scope = viewModel.coroutineScope;
                // With no scope the StateFlow has nowhere to run, so the call throws
                // IllegalArgumentException instead of returning a flow; kinds 1 and 3 make the
                // same check.
                if (scope == null) {
                    throw new IllegalArgumentException("CoroutineScope is not attached. Make sure you called 'onAttachOptIns' first");
                }
                EmptyList empty = EmptyList.INSTANCE;
                // Collectors see a UIState made of two empty lists until the upstream emits for
                // the first time.
                return FlowKt.stateIn(latest, scope, SharingStarted.Companion.a,
                        new OptInsViewModel.UIState(empty, empty));
            }
            case 1: {
                OptInsViewModelImpl viewModel = this.viewModel;
                StateFlow optInsState = viewModel.getOptInsState();
                MutableStateFlow selections = viewModel.optInSelections;
                OptInsViewModelImpl$areOptInsReadyForSubmission$2$1 transform = new OptInsViewModelImpl$areOptInsReadyForSubmission$2$1(3,
                        null);
                // The combine emits again whenever either the UI state or the selections change,
                // and it passes the latest value of each to the transform.
                FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 combined = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(optInsState,
                        selections, transform);
                CloseableCoroutineScope scope = viewModel.coroutineScope;
                if (scope == null) {
                    throw new IllegalArgumentException("CoroutineScope is not attached. Make sure you called 'onAttachOptIns' first");
                }
                // Starts at false, so submission reads as not ready until the combined flow
                // produces a value.
                return FlowKt.stateIn(combined, scope, SharingStarted.Companion.a, Boolean.FALSE);
            }
            case 2: {
                OptInsViewModelImpl viewModel = this.viewModel;
                // Uses the profile the repository returns at the moment this kind is invoked.
                return new DataInputHelper(viewModel.pageName, viewModel.profileManager.repository.getProfile(),
                        viewModel.remoteConfig);
            }
            case 3: {
                OptInsViewModelImpl viewModel = this.viewModel;
                MutableStateFlow selections = viewModel.optInSelections;
                // Maps each selections value to a change flag; like kind 1, it starts at false.
                OptInsViewModelImpl$anyOptInHasChanged_delegate$lambda$5$$inlined$map$1 changed = new OptInsViewModelImpl$anyOptInHasChanged_delegate$lambda$5$$inlined$map$1(selections);
                CloseableCoroutineScope scope = viewModel.coroutineScope;
                if (scope == null) {
                    throw new IllegalArgumentException("CoroutineScope is not attached. Make sure you called 'onAttachOptIns' first");
                }
                return FlowKt.stateIn(changed, scope, SharingStarted.Companion.a, Boolean.FALSE);
            }
            default: {
                OptInsViewModelImpl viewModel = this.viewModel;
                // The cast needs the value of dataInputHelper to be a DataInputHelper, or a
                // ClassCastException follows.
                DataInputHelper helper = (DataInputHelper) viewModel.dataInputHelper.getValue();
                switch (viewModel.pageName) {
                    // On this page the field scan is skipped and the remote flag alone decides.
                    case ADD_SHIPPING_ADDRESS:
                        break;
                    default:
                        // Other pages only offer the phone opt-in when they ask for a telephone number
                        boolean hasTelephoneField = false;
                        // Example: a list whose second entry has field TELEPHONE_NUMBER stops the
                        // loop there and goes on to the remote flag; an empty list leaves the flag
                        // false.
                        for (Object configuration : (List) helper.fieldConfigurations.getValue()) {
                            if (((DataInputFieldConfiguration) configuration).field
                                    == FirstPartyDataInputField.TELEPHONE_NUMBER) {
                                hasTelephoneField = true;
                                break;
                            }
                        }
                        if (!hasTelephoneField) {
                            // Autoboxed to Boolean.FALSE because invoke returns Object.
                            return false;
                        }
                        break;
                }
                return viewModel.remoteConfig.isPhoneOptInEnabled();
            }
        }
    }
}
