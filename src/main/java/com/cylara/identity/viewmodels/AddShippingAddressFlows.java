/*
 * Builds values for the shipping-address view model on request, with the mode choosing which one.
 * Modes 0 and 1 fold the per-field change flows and the per-field validity flows into single
 * combined flows. Mode 2 chooses between those combined flows based on whether the address is new,
 * then shares the result as a StateFlow in the view model's scope. Mode 3 returns the profile,
 * mode 4 maps each configured input field to its required flag, and any other mode decides whether
 * data-input fields apply. Mode 2 forces the view model's Lazy values when it runs.
 */
package com.cylara.identity.viewmodels;

import androidx.lifecycle.ViewModelKt;

import com.cylara.identity.ext._flowKt;
import com.cylara.identity.model.DataInputFieldConfiguration;
import com.cylara.identity.model.FirstPartyDataInputField;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AddShippingAddressFlows implements Function0 {
    public final int mode;
    public final AddShippingAddressViewModel viewModel;

    public AddShippingAddressFlows(AddShippingAddressViewModel addShippingAddressViewModel, int mode) {
        this.mode = mode;
        this.viewModel = addShippingAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // chains the per-field change flows into a single flow
                AddShippingAddressViewModel viewModel = this.viewModel;
                // Each combine joins the running result with one more field flow, in this order:
                // first name, last name, address lines, city, state, zip, phone. A combined value
                // appears only after every field flow has emitted at least once.
                Flow changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(viewModel.firstNameChanged, viewModel.lastNameChanged, AddShippingAddressViewModel$anyFieldChanged$2$1.INSTANCE);
                changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.addressLine1Changed, AddShippingAddressViewModel$anyFieldChanged$2$2.INSTANCE);
                changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.addressLine2Changed, AddShippingAddressViewModel$anyFieldChanged$2$3.INSTANCE);
                changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.cityChanged, AddShippingAddressViewModel$anyFieldChanged$2$4.INSTANCE);
                changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.stateChanged, AddShippingAddressViewModel$anyFieldChanged$2$5.INSTANCE);
                changed = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.zipCodeChanged, AddShippingAddressViewModel$anyFieldChanged$2$6.INSTANCE);
                return new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(changed, viewModel.phoneNumberChanged, AddShippingAddressViewModel$anyFieldChanged$2$7.INSTANCE);
            }
            case 1: {
                // chains the per-field validity flows and the loading state into a single flow
                AddShippingAddressViewModel viewModel = this.viewModel;
                Flow firstNameValid = _flowKt.isValidForSubmission(viewModel.firstNameInput);
                Flow lastNameValid = _flowKt.isValidForSubmission(viewModel.lastNameInput);
                Flow valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(firstNameValid, lastNameValid, AddShippingAddressViewModel$inputsValidForSubmit$2$1.INSTANCE);
                Flow addressLine1Valid = _flowKt.isValidForSubmission(viewModel.addressLine1Input);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, addressLine1Valid, AddShippingAddressViewModel$inputsValidForSubmit$2$2.INSTANCE);
                Flow phoneNumberValid = _flowKt.isValidForSubmission(viewModel.phoneNumberInput);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, phoneNumberValid, AddShippingAddressViewModel$inputsValidForSubmit$2$3.INSTANCE);
                Flow addressLine2Valid = _flowKt.isValidForSubmission(viewModel.addressLine2Input);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, addressLine2Valid, AddShippingAddressViewModel$inputsValidForSubmit$2$4.INSTANCE);
                Flow cityValid = _flowKt.isValidForSubmission(viewModel.cityInput);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, cityValid, AddShippingAddressViewModel$inputsValidForSubmit$2$5.INSTANCE);
                Flow stateValid = _flowKt.isValidForSubmission(viewModel.stateInput);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, stateValid, AddShippingAddressViewModel$inputsValidForSubmit$2$6.INSTANCE);
                Flow zipCodeValid = _flowKt.isValidForSubmission(viewModel.zipCodeInput);
                valid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, zipCodeValid, AddShippingAddressViewModel$inputsValidForSubmit$2$7.INSTANCE);
                // The loading state is combined last, so the final combiner sees the overall field
                // validity together with the current loading state.
                StateFlow loadingState = viewModel.loadingStateHolder.getLoadingState();
                return new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(valid, loadingState, AddShippingAddressViewModel$inputsValidForSubmit$2$8.INSTANCE);
            }
            case 2: {
                AddShippingAddressViewModel viewModel = this.viewModel;
                // isNewAddress is read once when this runs, so a later change to it does not swap
                // the chosen flow.
                boolean isNewAddress = (Boolean) viewModel.isNewAddress.getValue();
                Lazy inputsValidForSubmit = viewModel.inputsValidForSubmit;
                Flow isValid;
                // A new address uses input validity alone; an existing address also combines in
                // the anyFieldChanged flow.
                if (isNewAddress) {
                    isValid = (Flow) inputsValidForSubmit.getValue();
                } else {
                    Flow inputsValid = (Flow) inputsValidForSubmit.getValue();
                    Flow anyFieldChanged = (Flow) viewModel.anyFieldChanged.getValue();
                    isValid = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(inputsValid, anyFieldChanged, AddShippingAddressViewModel$isValidForSubmit$2$state$1.INSTANCE);
                }
                // The StateFlow starts at false and holds that value until the chosen upstream
                // emits. It is tied to viewModelScope, so it stops when the view model is cleared.
                return FlowKt.stateIn(isValid, ViewModelKt.getViewModelScope(viewModel), SharingStarted.Companion.b, Boolean.FALSE);
            }
            case 3:
                return this.viewModel.authCoordinator.profileSource.getProfile();
            case 4: {
                DataInputFieldConfiguration[] configurations = this.viewModel.remoteConfigSource.getDataInputFields();
                // For a small or empty field array the computed capacity falls below 16, so 16 is
                // used. For example, three configurations still get a map with capacity 16.
                int capacity = MapsKt.mapCapacity(configurations.length);
                Map requiredByField = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                // LinkedHashMap keeps configuration order. If a field appears twice, the later
                // entry's required flag overwrites the earlier one.
                for (DataInputFieldConfiguration configuration : configurations) {
                    requiredByField.put(configuration.field, configuration.required);
                }
                return requiredByField;
            }
            default: {
                AddShippingAddressViewModel viewModel = this.viewModel;
                boolean result;
                // With the feature flag enabled the result is always true. Otherwise it is true
                // only if at least one of the five listed fields is required.
                if (!viewModel.featureFlags.isEnabled()) {
                    Iterable fields = (Iterable) CollectionsKt.listOf(new FirstPartyDataInputField[]{FirstPartyDataInputField.FIRST_NAME,
                            FirstPartyDataInputField.LAST_NAME, FirstPartyDataInputField.ZIPCODE,
                            FirstPartyDataInputField.STATE, FirstPartyDataInputField.TELEPHONE_NUMBER});
                    result = false;
                    // An empty list leaves result false. The loop stops at the first required
                    // field: if only STATE is required, it checks first name, last name and
                    // zipcode, then returns true at state.
                    if (!(fields instanceof Collection) || !((Collection) fields).isEmpty()) {
                        Iterator iterator = fields.iterator();
                        while (iterator.hasNext()) {
                            if (viewModel.isFieldRequired((FirstPartyDataInputField) iterator.next())) {
                                result = true;
                                break;
                            }
                        }
                    }
                } else {
                    result = true;
                }
                return result;
            }
        }
    }
}
