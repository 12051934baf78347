/*
 * Backs a form for editing the signed-in user's name, phone and address, seeded from the stored
 * profile. Each field is a MutableStateFlow the UI writes to, paired with a flow that says whether
 * it differs from the stored value and a StateFlow holding its validation result. These are
 * combined so saving is allowed only when every field is valid, at least one has changed and no
 * save is loading. save() copies the field values onto the stored profile and sends it through the
 * repository with the SMS consent from the opt-ins delegate; on success it marks the user
 * authenticated with that profile. Opt-in behaviour goes to a delegate that is attached to the
 * view model scope at construction and detached when the view model is cleared.
 */
package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.ext.nullIfBlank
import com.cylara.identity.ext.toProfile
import com.cylara.identity.helpers.formatPhoneNumber
import com.cylara.identity.model.DataInputHelper
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.helpers.stripPhoneFormatting
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.state.toIdmError
import com.cylara.identity.validator.AddressFieldValidationState
import com.cylara.identity.validator.NameValidationState
import com.cylara.identity.validator.SimpleContentValidationState
import com.cylara.identity.validator.TelephoneNumberValidationState
import com.cylara.identity.validator.ZipCodeValidationState
import com.cylara.identity.viewmodels.base.OptInsExternalEvents
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModelImpl
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AddShippingAddressViewModel internal constructor(
    pageName: PageName,
    private val idmRepository: IdmRepository,
    private val userAuthenticationCoordinator: UserAuthenticationCoordinator,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics), OptInsViewModel {

    /**
     * Holds all opt-in state; the OptInsViewModel members at the end of the class forward to it,
     * and it must be assigned before the init block below attaches it.
     */
    val optInsDelegate = OptInsViewModelImpl(pageName, remoteConfigDataSource, userAuthenticationCoordinator)

    init {
        // Passes this view model as the analytics dispatcher, so the delegate's events go out
        // through it.
        onAttach(viewModelScope, this)
    }

    /**
     * Read once from the coordinator's settings on first use. Every field's initial value and its
     * changed check compare against this same snapshot, so later profile updates don't move the
     * baseline. When it is null, all fields start empty.
     */
    private val profileModel: ProfileModel? by lazy { getProfileModel() }
    /**
     * Maps each configured field to its visible flag. If the config lists a field twice, the last
     * entry wins, and a field the config omits is absent from the map.
     */
    private val validityByField: Map<FirstPartyDataInputField, Boolean> by lazy {
        remoteConfigDataSource.dataInputFields.associate { it.field to it.visible }
    }

    val dataInput = DataInputHelper(pageName, profileModel, remoteConfigDataSource)

    /**
     * Progress and result of the last save request.
     */
    val saveState: MutableStateFlow<State<*, *>> = MutableStateFlow(State.Idle)
    val saveStateFlow: StateFlow<State<*, *>> = saveState

    /**
     * Lazy because the validation flows it combines are declared further down, phoneValidation
     * last of all; building it eagerly would read them before they are assigned. The form counts
     * as valid only when all eight validations pass.
     */
    private val formValidity = lazy {
        combine(
            firstNameValidation, lastNameValidation, cityValidation, zipCodeValidation,
            addressLine1Validation, addressLine2Validation, countryValidation, phoneValidation
        ) { validations -> validations.all { it.isValid() } }
    }

    val firstNameState = MutableStateFlow(profileModel?.firstName.orEmpty())
    /**
     * True once the text differs from the stored value; with no stored profile, any non-empty text
     * counts as a change.
     */
    val firstNameChanged: Flow<Boolean> = firstNameState.map { it != profileModel?.firstName.orEmpty() }
    /**
     * Sharing starts only when the flow is first collected, and it begins from the validation of
     * the initial text, so reads before any collector still see a real result.
     */
    val firstNameValidation = firstNameState
        .map { NameValidationState.validate(it, isFieldValid(FirstPartyDataInputField.FIRST_NAME)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            NameValidationState.validate(firstNameState.value, isFieldValid(FirstPartyDataInputField.FIRST_NAME))
        )

    val lastNameState = MutableStateFlow(profileModel?.lastName.orEmpty())
    val lastNameChanged: Flow<Boolean> = lastNameState.map { it != profileModel?.lastName.orEmpty() }
    val lastNameValidation = lastNameState
        .map { NameValidationState.validate(it, isFieldValid(FirstPartyDataInputField.LAST_NAME)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            NameValidationState.validate(lastNameState.value, isFieldValid(FirstPartyDataInputField.FIRST_NAME))
        )

    val cityState = MutableStateFlow(profileModel?.city.orEmpty())
    val cityChanged: Flow<Boolean> = cityState.map { it != profileModel?.city.orEmpty() }
    val cityValidation = cityState
        .map {
            if (it.isNotEmpty()) SimpleContentValidationState.IsNotEmpty
            else SimpleContentValidationState.IsEmpty(isFieldValid(FirstPartyDataInputField.STATE))
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            if (cityState.value.isNotEmpty()) SimpleContentValidationState.IsNotEmpty
            else SimpleContentValidationState.IsEmpty(isFieldValid(FirstPartyDataInputField.STATE))
        )

    val zipCodeState = MutableStateFlow(profileModel?.zipCode.orEmpty())
    val zipCodeChanged: Flow<Boolean> = zipCodeState.map { it != profileModel?.zipCode.orEmpty() }
    val zipCodeValidation = zipCodeState
        .map { ZipCodeValidationState.fromString(it, !isFieldValid(FirstPartyDataInputField.ZIPCODE)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ZipCodeValidationState.fromString(zipCodeState.value, !isFieldValid(FirstPartyDataInputField.ZIPCODE))
        )

    val addressLine1State = MutableStateFlow(profileModel?.streetAddress.orEmpty())
    val addressLine1Changed: Flow<Boolean> = addressLine1State.map { it != profileModel?.streetAddress.orEmpty() }
    val addressLine1Validation = addressLine1State
        .map { validateAddressField(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            validateAddressField(addressLine1State.value)
        )

    val addressLine2State = MutableStateFlow(profileModel?.streetAddress2.orEmpty())
    val addressLine2Changed: Flow<Boolean> = addressLine2State.map { it != profileModel?.streetAddress2.orEmpty() }
    val addressLine2Validation = addressLine2State
        .map { AddressFieldValidationState.validate(it, false) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            AddressFieldValidationState.validate(
                addressLine2State.value,
                false,
            )
        )

    /**
     * Despite its name, this field holds the profile's state value and is saved as stateProvince.
     */
    val countryState = MutableStateFlow(profileModel?.state.orEmpty())
    val countryChanged: Flow<Boolean> = countryState.map { it != profileModel?.state.orEmpty() }
    val countryValidation = countryState
        .map { validateAddressField(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            validateAddressField(countryState.value),
        )

    /**
     * Lazy for the same reason as formValidity, since phoneChanged is declared below. The result
     * is true when any of the eight fields differs from the stored profile.
     */
    private val events by lazy {
        combine(
            firstNameChanged, lastNameChanged, cityChanged, zipCodeChanged,
            addressLine1Changed, addressLine2Changed, countryChanged, phoneChanged
        ) { changes -> changes.any { it } }
    }
    /**
     * Example: with all fields valid and the first name edited this gives true; once save() sets
     * Loading it turns false, which blocks a second submit until the request ends.
     */
    private val state by lazy {
        combine(formValidity.value, events, saveState) { isValid, hasChanges, savingState ->
            isValid && hasChanges && savingState != State.Loading
        }
    }
    /**
     * With Lazily, sharing starts on the first collector, and the value holds false until then.
     */
    val saveEnabledLazy = lazy {
        state.stateIn(viewModelScope, SharingStarted.Lazily, false)
    }

    /**
     * Whether the page must be saved rather than skipped: an address field the config shows, or a
     * required opt-in.
     */
    fun isSaveEnabled(optInsUiState: OptInsViewModel.UIState): Boolean =
        listOf(
            FirstPartyDataInputField.FIRST_NAME, FirstPartyDataInputField.LAST_NAME, FirstPartyDataInputField.ZIPCODE,
            FirstPartyDataInputField.STATE, FirstPartyDataInputField.TELEPHONE_NUMBER
        ).any(::isFieldValid) || optInsUiState.optIns.any { it.required }

    /**
     * The stored phone is shown formatted, and phoneChanged compares against the same formatted
     * text, so an untouched number doesn't count as a change; save() strips the formatting again.
     */
    val phoneState = MutableStateFlow(profileModel?.phone?.let(::formatPhoneNumber).orEmpty())
    val phoneChanged: Flow<Boolean> =
        phoneState.map { it != profileModel?.phone?.let(::formatPhoneNumber).orEmpty() }
    val phoneValidation = phoneState
        .map {
            TelephoneNumberValidationState.validate(it, isFieldValid(FirstPartyDataInputField.TELEPHONE_NUMBER))
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            TelephoneNumberValidationState.validate(
                phoneState.value,
                isFieldValid(FirstPartyDataInputField.TELEPHONE_NUMBER)
            )
        )

    /**
     * Tells the opt-ins delegate whether a usable phone is present: true only when the text is
     * non-blank and valid, so a blank phone that passes validation still sends false. Collecting
     * here also starts phoneValidation's sharing.
     */
    init {
        combine(
            phoneState,
            phoneValidation
        ) { phone, validation ->
            OptInsExternalEvents.PhoneNumberValidationChange(
                phone.isNotBlank() && validation.isValid()
            )
        }.onEach { optInsDelegate.updateExternalEvents(it) }.launchIn(viewModelScope)
    }


    private fun getProfileModel() =
        userAuthenticationCoordinator.settings.getProfile()

    /**
     * Elvis binds tighter than ||, so this reads enabled || (map[field] ?: false): with the helper
     * disabled, a field the config omits gives false.
     */
    fun isFieldValid(field: FirstPartyDataInputField) =
        // With the data input helper enabled every field counts as valid;
        // otherwise the field's remote config flag decides
        dataInput.enabled || validityByField[field] ?: false

    private fun validateAddressField(
        inputText: String,
    ) = AddressFieldValidationState.validate(inputText, dataInput.enabled)

    /**
     * Runs in viewModelScope, so a pending request is cancelled when the view model is cleared.
     */
    fun save() {
        viewModelScope.launch {

            // Rechecks the same condition that enables the save button. If nothing has collected
            // saveEnabledLazy yet, it still holds false and the call does nothing.
            if (!saveEnabledLazy.value.value) return@launch

            // Setting Loading makes the save-enabled flow false until a result replaces it.
            saveState.value = State.Loading

            saveState.value = try {
                // Starts from the stored profile and replaces only the form fields, keeping its
                // other values. With no stored profile, requireNotNull throws, and the catch below
                // turns that into UnknownError.
                val profile = profileModel
                    ?.toProfile()
                    ?.copy(
                        givenName = firstNameState.value.nullIfBlank(),
                        sn = lastNameState.value.nullIfBlank(),
                        telephoneNumber = phoneState.value.stripPhoneFormatting().nullIfBlank(),
                        postalAddress = addressLine1State.value.nullIfBlank(),
                        address2 = addressLine2State.value.nullIfBlank(),
                        stateProvince = countryState.value.nullIfBlank(),
                        serviceZip = zipCodeState.value.nullIfBlank(),
                        city = cityState.value.nullIfBlank(),
                    ).let(::requireNotNull)

                // Sends the page's currentParams and the SMS consent read from the delegate at
                // this moment.
                val response = idmRepository.updateProfile(
                    profile,
                    currentParams,
                    optInsDelegate.smsConsentState.value
                )
                // Only success updates the coordinator's profile; any other result maps through
                // toIdmError.
                if (response is NetworkResult.Success) {
                    userAuthenticationCoordinator.setAuthenticated(profile)
                    State.Success(profile)
                } else {
                    State.Error(response.toIdmError())
                }
            } catch (e: Throwable) {
                // Any exception, including one from building the profile, becomes an UnknownError
                // state instead of escaping the coroutine.
                State.Error(IdmError.UnknownError(e))
            }
        }
    }

    override val optInStates get() = optInsDelegate.optInStates

    override fun onOptInLinkClicked(link: OptInsConfig.Link) {
        optInsDelegate.onOptInLinkClicked(link)
    }

    override fun setOptInChecked(optIn: OptInsConfig.OptIn, checked: Boolean) {
        optInsDelegate.setOptInChecked(optIn, checked)
    }

    override val optInsFlow get() = optInsDelegate.optInsFlow

    override fun onDetach() {
        optInsDelegate.onDetach()
    }

    /**
     * Detaches the opt-ins delegate when the view model is cleared, pairing with the attach in the
     * first init block.
     */
    override fun onCleared() {
        onDetach()
    }

    override val optInsUiState get() = optInsDelegate.optInsUiState

    override val linksState get() = optInsDelegate.linksState

    override fun onAttach(scope: CoroutineScope, analytics: AnalyticsDispatcher) =
        optInsDelegate.onAttach(scope, analytics)
}
