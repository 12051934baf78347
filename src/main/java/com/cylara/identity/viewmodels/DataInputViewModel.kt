/*
 * Collects first-party profile data for a form page: names, email, gender, birth date parts, zip,
 * state and phone. Each field is a MutableStateFlow seeded from the stored profile, with a
 * "changes" flow that is true while the value is invalid or empty and a validity StateFlow
 * computed from the current value. The validity flows are ANDed into
 * isFirstPartyDataValidForSubmit, and lazyFirstPartyFields adds the required opt-ins on every page
 * except profile update. Opt-in state and attach/detach calls are forwarded to an
 * OptInsViewModelImpl, which the init block also feeds with phone-number validity.
 * firstPartyRegistrationData reads the current values whenever it is accessed, for submission.
 */
package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.helpers.ValidationHelper
import com.cylara.identity.ext.nullIfBlank
import com.cylara.identity.helpers.formatPhoneNumber
import com.cylara.identity.helpers.stripPhoneFormatting
import com.cylara.identity.model.DataInputHelper
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.FirstPartyDataInputField.BIRTH_DATE
import com.cylara.identity.model.FirstPartyDataInputField.FIRST_NAME
import com.cylara.identity.model.FirstPartyDataInputField.LAST_NAME
import com.cylara.identity.model.FirstPartyDataInputField.TELEPHONE_NUMBER
import com.cylara.identity.model.Gender
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.helpers.EMAIL_REGEX
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.ValidationState
import kotlinx.coroutines.flow.Flow
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.validator.TelephoneNumberValidationState
import com.cylara.identity.viewmodels.base.OptInsExternalEvents
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModelImpl
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * pageName and remoteConfigDataSource go into DataInputHelper, which decides which fields are
 * visible and required on this page.
 */
abstract class DataInputViewModel internal constructor(
  pageName: PageName,
  internal open val remoteConfigDataSource: RemoteConfigDataSource,
  userAuthenticationCoordinator: UserAuthenticationCoordinator,
  analyticsDispatcher: AnalyticsDispatcher
) : SimpleEventDispatcherViewModel(pageName, analyticsDispatcher), OptInsViewModel {
  
  /**
   * Read once, at construction; when it is null every field starts empty or null.
   */
  protected val profileModel: ProfileModel? = userAuthenticationCoordinator.settings.getProfile()
  /**
   * Declaration order matters: validationHelper, birthField and the validity flows all read this
   * during construction, so it must be initialized before them.
   */
  internal val dataInputHelper = DataInputHelper(pageName, profileModel, remoteConfigDataSource)
  private val validationHelper = ValidationHelper(dataInputHelper)

  /** The email's form only, as the email validator classifies it without the service. */
  private fun classifyEmail(email: String): EmailValidationState = when {
    // Empty text is caught before the regex, so an empty field is reported as Empty rather than
    // NotEmail.
    email.isEmpty() -> EmailValidationState.Empty
    EMAIL_REGEX.matches(email) -> EmailValidationState.IsEmail
    else -> EmailValidationState.NotEmail
  }

  /** The fields the page marks as required. */
  private val requiredFields: List<FirstPartyDataInputField>
    get() = dataInputHelper.fields.filter { it.required }.map { it.field }

  /** Whether the page marks any field as required. */
  fun hasRequiredFields(): Boolean = requiredFields.isNotEmpty()

  /**
   * The changes flows negate this, so they emit true while the text fails name validation.
   */
  private fun String.isValidName(field: FirstPartyDataInputField, helper: DataInputHelper): Boolean =
    ValidationHelper(helper).validateName(this, field).isValid()

  /**
   * Uses the same classification as emailValidity, so emailChanges is true exactly when
   * classifyEmail's state is not valid.
   */
  private fun String.isValidEmail(helper: DataInputHelper): Boolean =
    classifyEmail(this).isValid()

  /** A null value, or blank text, counts as no value. */
  private fun Any?.hasValue(helper: DataInputHelper): Boolean =
    this != null && (this !is String || isNotBlank())

  /**
   * Turns each field's state into a Boolean so the states can be ANDed in
   * isFirstPartyDataValidForSubmit.
   */
  private fun Flow<ValidationState>.isValidForSubmission(): Flow<Boolean> = map { it.isValid() }
  
  /**
   * Must be initialized before the init block at the end, which sends it phone-number events; the
   * opt-in members below only forward to it.
   */
  internal val optInsDelegate = OptInsViewModelImpl(pageName, remoteConfigDataSource, userAuthenticationCoordinator)
  override val optInsUiState: StateFlow<OptInsViewModel.UIState> get() = optInsDelegate.optInsUiState
  override val optInStates: Map<String, Boolean> get() = optInsDelegate.optInStates
  override val optInsFlow: StateFlow<Map<String, Boolean>> get() = optInsDelegate.optInsFlow

  override fun onAttach(scope: CoroutineScope, analyticsDispatcher: AnalyticsDispatcher) {
    optInsDelegate.onAttach(scope, analyticsDispatcher)
  }

  override fun onDetach() {
    optInsDelegate.onDetach()
  }

  /**
   * Routes through onDetach so the delegate is detached when the view model is cleared.
   */
  override fun onCleared() {
    onDetach()
  }

  override fun setOptInChecked(optIn: OptInsConfig.OptIn, checked: Boolean) {
    optInsDelegate.setOptInChecked(optIn, checked)
  }

  override fun onOptInLinkClicked(link: OptInsConfig.Link) {
    optInsDelegate.onOptInLinkClicked(link)
  }

  override val linksState: StateFlow<List<OptInsConfig.Link>> get() = optInsDelegate.linksState
  
  /**
   * Whether the page asks for first-party data: on the email-only page when any of its fields is
   * shown, elsewhere when remote config requires any field.
   */
  val firstNameValidationLazy = lazy {
    // Computed once, on first access; later changes to visible fields or remote config do not
    // change the stored result.
    if (pageName == PageName.CREATE_PROFILE_EMAIL_ONLY) {
      dataInputHelper.fields.any { it.visible }
    } else {
      remoteConfigDataSource.anyFirstPartyDataFieldRequired
    }
  }
  
  /** First name and its validation */
  val firstNameFlow = MutableStateFlow(profileModel?.firstName ?: "")
  /**
   * A cold flow that recomputes for each collector, unlike firstNameValidity, which is shared.
   */
  val firstNameChanges = firstNameFlow.map { !it.isValidName(FIRST_NAME, dataInputHelper) }
  /**
   * Lazily starts the upstream at the first subscriber and keeps it for viewModelScope's lifetime;
   * the initial value is computed from the seed, so value is correct before anything collects.
   */
  val firstNameValidity = firstNameFlow.map {
    validationHelper.validateName(it, FIRST_NAME)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    validationHelper.validateName(firstNameFlow.value, FIRST_NAME)
  )
  
  /** Last name and its validation */
  val lastNameFlow = MutableStateFlow(profileModel?.lastName ?: "")
  val lastNameChanges = lastNameFlow.map { !it.isValidName(LAST_NAME, dataInputHelper) }
  val lastNameValidity = lastNameFlow.map {
    validationHelper.validateName(it, LAST_NAME)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    validationHelper.validateName(lastNameFlow.value, LAST_NAME)
  )

  /** Email and its validation */
  val emailFlow = MutableStateFlow(profileModel?.email ?: "")
  /**
   * Uses the same classification as emailValidity.
   */
  val emailChanges = emailFlow.map { !it.isValidEmail(dataInputHelper) }
  val emailValidity = emailFlow.map {
    classifyEmail(it)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    classifyEmail(emailFlow.value)
  )

  /** Gender and its validation */
  val genderFlow = MutableStateFlow(
    Gender.fromSerialName(profileModel?.gender)
  )
  /**
   * True while no gender is set, that is while the value is null.
   */
  val genderChanges = genderFlow.map { !it.hasValue(dataInputHelper) }
  val genderValidity = genderFlow.map {
    validationHelper.validateGender(it)
  }.stateIn(
    viewModelScope, started = SharingStarted.Lazily,
    initialValue = validationHelper.validateGender(genderFlow.value)
  )
  
  /** Birthday and its validation */
  protected val birthField: FirstPartyDataInputField =
    if (hasBirthDateField()) BIRTH_DATE else FirstPartyDataInputField.BIRTH_YEAR
  
  /**
   * The birth parts are nullable and seeded from the profile; hasValue counts null as no value.
   */
  val birthDayFlow = MutableStateFlow(profileModel?.birthDay)
  val birthDayChanges = birthDayFlow.map { !it.hasValue(dataInputHelper) }
  val birthDayValidity = birthDayFlow.map {
    // Checked against birthField, which is BIRTH_DATE when that field is visible and otherwise
    // BIRTH_YEAR.
    validationHelper.validateNotEmpty(it, birthField)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily,
    initialValue = validationHelper.validateNotEmpty(birthDayFlow.value, birthField)
  )
  /**
   * Month has no validity flow of its own; it is checked only through dateOfBirthValidationState.
   */
  val birthMonthFlow = MutableStateFlow(profileModel?.birthMonth)
  val birthMonthChanges = birthMonthFlow.map { !it.hasValue(dataInputHelper) }
  
  val birthYearFlow = MutableStateFlow(profileModel?.birthYear)
  val birthYearChanges = birthYearFlow.map { !it.hasValue(dataInputHelper) }
  val birthYearValidity = birthYearFlow.map {
    validationHelper.validateNotEmpty(it, FirstPartyDataInputField.BIRTH_YEAR)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily,
    initialValue = validationHelper.validateNotEmpty(birthYearFlow.value, FirstPartyDataInputField.BIRTH_YEAR)
  )
  
  /**
   * Recomputes whenever any of the three parts changes; createOrNull takes year, month, day in
   * that order, the reverse of how day and month are destructured from the pair.
   */
  val dateOfBirth = combine(
    combine(birthDayFlow, birthMonthFlow, ::Pair), birthYearFlow
  ) { (day, month), year ->
    SimpleDate.createOrNull(year, month, day)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily,
    initialValue = SimpleDate.createOrNull(birthYearFlow.value, birthMonthFlow.value, birthDayFlow.value)
  )
  
  /**
   * Same inputs as dateOfBirth, but yields a validation state instead of a date, so a partial date
   * can be reported rather than just becoming null.
   */
  val dateOfBirthValidationState = combine(
    combine(birthDayFlow, birthMonthFlow, ::Pair), birthYearFlow
  ) { (day, month), year ->
    validationHelper.validateBirthDate(year = year, month = month, day = day)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily,
    initialValue = validationHelper.validateBirthDate(year = birthYearFlow.value, month = birthMonthFlow.value, day = birthDayFlow.value)
  )

  /** Zip code and its validation */
  val zipCodeFlow = MutableStateFlow(profileModel?.zipCode ?: "")
  /**
   * Blank text counts as no value, so "  " makes this emit true.
   */
  val zipCodeChanges = zipCodeFlow.map { !it.hasValue(dataInputHelper) }

  val zipCodeValidity = zipCodeFlow.map {
    validationHelper.validateZipCode(it)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    validationHelper.validateZipCode(zipCodeFlow.value)
  )

  /** State and its validation */
  val stateFlow = MutableStateFlow(profileModel?.state ?: "")
  /**
   * State has no changes flow; only its validity feeds the submit check.
   */
  val stateValidity = stateFlow.map {
    validationHelper.validateStateProvince(it)
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    validationHelper.validateStateProvince(stateFlow.value)
  )

  /** Phone number and its validation */
  val phoneNumberFlow = MutableStateFlow(profileModel?.telephoneNumber?.let { formatPhoneNumber(it) } ?: "")
  /**
   * True only for blank text; a malformed but non-blank number gives false here, though
   * phoneNumberValidity may still fail it.
   */
  val phoneNumberChanges = phoneNumberFlow.map { !it.hasValue(dataInputHelper) }
  /**
   * requiredFields is a getter, so whether the phone number is required is read again on each
   * emission.
   */
  val phoneNumberValidity = phoneNumberFlow.map {
    TelephoneNumberValidationState.validate(
      it,
      requiredFields.contains(TELEPHONE_NUMBER)
    )
  }.stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue =
    TelephoneNumberValidationState.validate(
      phoneNumberFlow.value,
      requiredFields.contains(TELEPHONE_NUMBER)
    )
  )
  
  /**
   * Chosen once, at construction: the full date check when BIRTH_DATE is visible, otherwise the
   * year alone.
   */
  private val dateOfBirthFieldValidity =
    if (hasBirthDateField())
      dateOfBirthValidationState else birthYearValidity
    
  /**
   * Each combine ANDs in one more field, so one invalid field, for example the email, makes the
   * whole result false. All sources are StateFlows, so a value is emitted as soon as this is
   * collected, which happens through lazyFirstPartyFields.
   */
  val isFirstPartyDataValidForSubmit =
    firstNameValidity.isValidForSubmission()
      .combine(lastNameValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(emailValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(genderValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(zipCodeValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(stateValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(phoneNumberValidity.isValidForSubmission()) { valid, next -> valid && next }
      .combine(dateOfBirthFieldValidity.isValidForSubmission()) { valid, next -> valid && next }
      .map { isValid -> isValid }

  /**
   * Built anew from the current values on each access. The phone number loses the formatting added
   * when it was seeded, and a blank state becomes null; the other strings are passed as they are,
   * empty ones included.
   */
  protected val firstPartyRegistrationData: FirstPartyRegistrationData
    get() = FirstPartyRegistrationData(
      firstName = firstNameFlow.value,
      lastName = lastNameFlow.value,
      telephoneNumber = phoneNumberFlow.value.stripPhoneFormatting(),
      gender = genderFlow.value,
      birthYear = birthYearFlow.value,
      birthMonth = birthMonthFlow.value,
      birthDay = birthDayFlow.value,
      zipCode = zipCodeFlow.value,
      state = stateFlow.value.nullIfBlank(),
    )

  /**
   * A new list on each access, holding only visible fields in the helper's order.
   */
  internal val fieldTypes: ArrayList<FirstPartyDataInputField>
    get() = ArrayList(dataInputHelper.fields.filter { it.visible }.map { it.field })

  /**
   * True only when BIRTH_DATE is among the visible fields; an empty list gives false. birthField
   * and dateOfBirthFieldValidity call this during construction, so their choice is fixed then.
   */
  protected fun hasBirthDateField(): Boolean {
    val fieldsToDisplay = fieldTypes
    
    fieldsToDisplay?.let { list ->
      if (list.isNotEmpty()) {
        for (i in list.indices) {
          if (list[i] == BIRTH_DATE) {
            return true
          }
        }
      }
    }
    
    return false
  }
  
  /**
   * True once every required opt-in the page shows is checked.
   */
  private val optInsLazy = lazy {
    // With no required opt-ins the result is true, since all on an empty list is true; an
    // identifier missing from the values map counts as unchecked.
    optInsDelegate.optInsUiState.combine(optInsDelegate.optInsFlow) { uiState, values ->
      uiState.optIns.filter { it.required }.all { values[it.identifier] == true }
    }
  }

  /**
   * Whether the form may be submitted: valid data and, on every page but profile update, the
   * required opt-ins; false until the first combined value.
   */
  val lazyFirstPartyFields = lazy {
    // Built on first access; Eagerly starts collecting at once in viewModelScope, starting from
    // false.
    val optIns = optInsLazy.value
    // On UPDATE_PROFILE the opt-ins do not affect submission.
    val flow = if (pageName != PageName.UPDATE_PROFILE) {
      isFirstPartyDataValidForSubmit.combine(optIns) { valid, optInsValid -> valid && optInsValid }
    } else {
      isFirstPartyDataValidForSubmit
    }
    flow.stateIn(viewModelScope, SharingStarted.Eagerly, false)
  }
  
  /**
   * Runs after every property above is initialized, since it is declared last. The event is true
   * only for a non-blank number that also validates, so an empty optional number sends false even
   * if its validation passes.
   */
  init {
    // Forward phone number validity changes to the opt-ins as external events
    combine(phoneNumberFlow, phoneNumberValidity) { phoneNumber, validation ->
      OptInsExternalEvents.PhoneNumberValidationChange(
        phoneNumber.isNotBlank() && validation.isValid()
      )
    }.onEach(optInsDelegate::updateExternalEvents).launchIn(viewModelScope)
  }
}
