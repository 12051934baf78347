/*
 * Builds the Compose form fields that collect identity and shipping data. Each field's value lives
 * in a MutableStateFlow owned by a view model, and its validity arrives as a
 * StateFlow<ValidationState>. ShippingAddressForm and requiredFieldsForm describe their fields as
 * a list of DataInputField entries and hand it to dataInputColumn, which lays them out in order.
 * For each entry it picks a text input, a drop-down or a date picker. Every input writes user
 * edits straight back into its flow and reports its current error text through onError. Each also
 * triggers a shared per-field action that moves focus forward, focuses an outside requester or
 * finishes the form after the last field.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.ext.collectValidationStateBasedOnFocus
import com.cylara.identity.ext.toLocalDate
import com.cylara.identity.ext.getFieldTitle
import com.cylara.identity.ext.getGenderLabel
import com.cylara.identity.ext.getFieldValidationError
import com.cylara.identity.helpers.StateProvinceUtils
import com.cylara.identity.model.DataInputHelper
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.Gender
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.ui.components.input.DatePickerInputField
import com.cylara.identity.ui.components.input.DropDownInputField
import com.cylara.identity.ui.components.input.DropDownValue
import com.cylara.identity.ui.components.input.TextDataInputField
import com.cylara.identity.ui.components.input.TextDataInputFieldString
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.ValidationState
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.DataInputViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * Shows a date picker for the full birth date. The stored SimpleDate is mapped to UTC midnight
 * going in and read back in UTC coming out, so the calendar date survives the round trip whatever
 * the device zone is. The picker offers years from a century back up to the current year and
 * filters selectable days against the tomorrow bound computed below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthDateDataInput(
    enabled: Boolean,
    required: Boolean,
    onValueChanged: (SimpleDate?) -> Unit,
    onError: (String?) -> Unit,
    date: SimpleDate?,
    validationState: StateFlow<ValidationState>,
    modifier: Modifier
) {

    // The zone is captured once per composition, so the values keyed on it below are computed only
    // once rather than on every recomposition.
    val zone = remember { TimeZone.currentSystemDefault() }

    val (errorValidationState, onFocusChange) = validationState.collectValidationStateBasedOnFocus()

    val time = remember(zone) { Clock.System.now().toLocalDateTime(zone) }
    // Frozen at first composition: the current instant moved one calendar day forward in the
    // device zone, as epoch milliseconds so it compares directly with the picker's UTC
    // milliseconds.
    val tomorrow = remember(zone) { Clock.System.now().plus(DateTimeUnit.DAY, zone).toEpochMilliseconds() }

    // Null when no date is passed in; otherwise the instant of that day's midnight in UTC.
    val initialDate = date?.toLocalDate()?.atStartOfDayIn(TimeZone.UTC)

    // Only dates before the start of tomorrow can be picked
    val selectableDates = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis < tomorrow
    }

    // Inclusive range of 101 years ending at the current year.
    val years = (time.year - 100)..time.year
    // The date callback converts the picked instant at UTC back to year, month and day; a null
    // instant is passed on as a null date.
    DatePickerInputField(
        initialDate,
        errorValidationState,
        FirstPartyDataInputField.BIRTH_DATE,
        enabled,
        { instant -> onValueChanged(instant?.toLocalDateTime(TimeZone.UTC)?.date?.let { SimpleDate(it.year, it.monthNumber, it.dayOfMonth) }) },
        onError,
        years,
        selectableDates,
        required,
        Modifier.fillMaxWidth().onFocusChanged(onFocusChange).then(modifier)
    )
}

/**
 * Drop-down for the year of birth. The chosen year is written to valueState before onValueChanged
 * runs, so the callback already sees the new value.
 */
@Composable
fun birthYearDataInput(
    valueState: MutableStateFlow<Int?>,
    validationState: StateFlow<ValidationState>,
    enabled: Boolean,
    required: Boolean,
    onValueChanged: () -> Unit,
    onError: (String?) -> Unit,
    modifier: Modifier
) {

    val year by valueState.collectAsStateWithLifecycle()
    val (validation, onFocusChange) = validationState.collectValidationStateBasedOnFocus()
    val minAge = 18
    val maxAge = 100

    // Computed once: the years from currentYear - 99 down to currentYear - 18, newest first. That
    // is 82 entries, so a birth year 18 years back is the first option and one 99 years back the
    // last.
    val years = remember {
        val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year

        (currentYear - (maxAge - 1)..currentYear - minAge).reversed().map { year ->
            DropDownValue(year, year.toString())
        }
    }

    // The drop-down reports an untyped value; the cast relies on it being one of the Int entries
    // above, and null clears the year. Keying remember on the captured values keeps the same
    // lambda instance across recompositions until one of them changes.
    val onYearChanged = remember(valueState, onValueChanged) { { newValue: Any? ->
        valueState.value = newValue as Int?
        onValueChanged()
    } }

    DropDownInputField(
        year,
        validation,
        FirstPartyDataInputField.BIRTH_YEAR,
        enabled,
        years,
        onYearChanged,
        onError,
        required,
        Modifier.fillMaxWidth().onFocusChanged(onFocusChange).then(modifier)
    )

}

/**
 * Shipping form with a fixed field order. onSubmit is passed as the column's completion callback
 * and no requester is given. The last field (telephone number) therefore gets a Done action, which
 * hides the keyboard and then calls onSubmit.
 */
@Composable
internal fun ShippingAddressForm(
    formViewModel: AddShippingAddressViewModel,
    enabled: Boolean,
    onSubmit: () -> Unit,
    onError: (String?) -> Unit,
    modifier: Modifier = Modifier
) {

    val model = formViewModel
    // Each entry pairs a field type with its value flow, validation flow and required flag. The
    // flag comes from different sources: isFieldValid for most fields, the form input's enabled
    // state for the street address and city, and a constant false for the second address line.
    val requiredFields: List<DataInputField.StringDataInputField> = listOf(
        DataInputField.StringDataInputField(DataInputFieldType.FIRST_NAME, model.firstNameState, model.firstNameValidation, model.isFieldValid(FirstPartyDataInputField.FIRST_NAME)),
        DataInputField.StringDataInputField(DataInputFieldType.LAST_NAME, model.lastNameState, model.lastNameValidation, model.isFieldValid(FirstPartyDataInputField.LAST_NAME)),
        DataInputField.StringDataInputField(DataInputFieldType.POSTAL_ADDRESS, model.addressLine1State, model.addressLine1Validation, model.dataInput.enabled),
        DataInputField.StringDataInputField(DataInputFieldType.ADDRESS2, model.addressLine2State, model.addressLine2Validation, false),
        DataInputField.StringDataInputField(DataInputFieldType.CITY, model.cityState, model.cityValidation, model.dataInput.enabled),
        DataInputField.StringDataInputField(DataInputFieldType.STATE, model.countryState, model.countryValidation, model.isFieldValid(FirstPartyDataInputField.STATE)),
        DataInputField.StringDataInputField(DataInputFieldType.ZIPCODE, model.zipCodeState, model.zipCodeValidation, model.isFieldValid(FirstPartyDataInputField.ZIPCODE)),
        DataInputField.StringDataInputField(DataInputFieldType.TELEPHONE_NUMBER, model.phoneState, model.phoneValidation, model.isFieldValid(FirstPartyDataInputField.TELEPHONE_NUMBER)),
    )

    dataInputColumn(modifier, requiredFields, enabled, null, onSubmit, onError)

}

/**
 * Builds fields in the order given by model.fieldTypes, marking each as required exactly when the
 * helper's requiredFields contains its type. An optional requester takes focus after the last
 * field instead of the keyboard being closed.
 */
@Composable
fun requiredFieldsForm(
    model: DataInputViewModel,
    enabled: Boolean,
    onError: (String?) -> Unit,
    requester: FocusRequester? = null,
    onValueChanged: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {

    val requiredFields: List<DataInputField> = model.fieldTypes.map { type ->

        val dataInputHelper: DataInputHelper = model.dataInputHelper
        when (type) {

            FirstPartyDataInputField.FIRST_NAME -> DataInputField.StringDataInputField(
                DataInputFieldType.FIRST_NAME,
                model.firstNameFlow,
                model.firstNameValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.LAST_NAME -> DataInputField.StringDataInputField(
                DataInputFieldType.LAST_NAME,
                model.lastNameFlow,
                model.lastNameValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            // The birth date is backed by three separate flows for year, month and day, grouped as
            // a Triple that the column reads and writes together.
            FirstPartyDataInputField.BIRTH_DATE -> DataInputField.BirthDateInputField(
                DataInputFieldType.BIRTH_DATE,
                Triple(model.birthYearFlow, model.birthMonthFlow, model.birthDayFlow),
                model.dateOfBirthValidationState,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.BIRTH_YEAR -> DataInputField.IntDataInputField(
                DataInputFieldType.BIRTH_YEAR,
                model.birthYearFlow,
                model.birthYearValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.GENDER -> DataInputField.GenderDataInputField(
                DataInputFieldType.GENDER,
                model.genderFlow,
                model.genderValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.STATE -> DataInputField.StringDataInputField(
                DataInputFieldType.STATE,
                model.stateFlow,
                model.stateValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.TELEPHONE_NUMBER -> DataInputField.StringDataInputField(
                DataInputFieldType.TELEPHONE_NUMBER,
                model.phoneNumberFlow,
                model.phoneNumberValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            FirstPartyDataInputField.ZIPCODE -> DataInputField.StringDataInputField(
                DataInputFieldType.ZIPCODE,
                model.zipCodeFlow,
                model.zipCodeValidity,
                dataInputHelper.requiredFields.contains(type)
            )

            // An UNKNOWN entry in fieldTypes aborts composition with IllegalStateException.
            FirstPartyDataInputField.UNKNOWN -> throw IllegalStateException("Invalid type")
        }
    }

    dataInputColumn(modifier, requiredFields, enabled, requester, onValueChanged, onError)
}

/**
 * Uses a digit keypad for telephone and postal codes and word capitalization for names. The field
 * that ends input gets Done rather than Next.
 */
fun DataInputFieldType.buildKeyboardOptions(isLastField: Boolean): KeyboardOptions {
    val imeAction = if (isLastField) ImeAction.Done else ImeAction.Next
    val keyboardType = when (this) {
        DataInputFieldType.TELEPHONE_NUMBER, DataInputFieldType.ZIPCODE -> KeyboardType.Number
        else -> KeyboardType.Text
    }
    val capitalization = when (this) {
        DataInputFieldType.FIRST_NAME, DataInputFieldType.LAST_NAME -> KeyboardCapitalization.Words
        else -> KeyboardCapitalization.None
    }
    return KeyboardOptions(
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = imeAction
    )
}

/**
 * Lays fields out top to bottom, with 8 dp above every field except the first, and gives each one
 * an onNext action. On fields other than the last, onNext moves focus to the next focusable
 * element. On the last field it focuses requester when one is given; otherwise it hides the
 * software keyboard and calls onValueChanged if that is non-null.
 */
@Composable
fun dataInputColumn(
    modifier: Modifier,
    fields: List<DataInputField>,
    enabled: Boolean,
    requester: FocusRequester?,
    onValueChanged: (() -> Unit)?,
    onError: (String?) -> Unit
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(
        Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        fields.forEachIndexed { index, field ->

            val firstItem = index == 0
            val lastItem = index == fields.lastIndex
            // Remembered per field, keyed on the values it reads. Example: with three fields and
            // no requester, fields 0 and 1 move focus on, while field 2 hides the keyboard and
            // calls onValueChanged.
            val onNext: () -> Unit = remember(lastItem, requester, focusManager, keyboardController, onValueChanged) { {
                if (lastItem && requester != null) {
                    requester.requestFocus()
                } else if (lastItem) {
                    keyboardController?.hide()
                    if (onValueChanged != null) {
                        onValueChanged.invoke()
                    }
                } else {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            } }

            // The last field finishes input unless focus moves on to the requester
            val keyboardOptions = field.type.buildKeyboardOptions(lastItem && requester == null)
            // onAny runs onNext for whatever IME action the keyboard sends, so Next and Done
            // behave alike here; which label shows is set only by keyboardOptions.
            val keyboardActions = KeyboardActions(onAny = { onNext() })

            val padding = if (firstItem) 0.dp else 8.dp

            when(field) {

                is DataInputField.StringDataInputField -> {

                    // STATE strings use a drop-down and TELEPHONE_NUMBER the phone input; every
                    // other string type gets a plain text input. Drop-downs receive onNext
                    // directly, while text inputs reach it through keyboardActions.
                    when(field.type) {
                        DataInputFieldType.STATE -> {
                            stateDataInput(
                                field.value,
                                field.validation,
                                field.required,
                                enabled,
                                onNext,
                                onError,
                                Modifier.padding(top = padding)
                            )
                        }

                        DataInputFieldType.TELEPHONE_NUMBER -> {
                            PhoneNumberDataInput(
                                field.value,
                                field.validation,
                                field.required,
                                keyboardOptions,
                                keyboardActions,
                                enabled,
                                onError,
                                Modifier.padding(top = padding)
                            )
                        }

                        else -> {

                            SimpleTextDataInput(
                                field.type,
                                field.value,
                                field.validation,
                                field.required,
                                keyboardOptions,
                                keyboardActions,
                                enabled,
                                onError,
                                Modifier.padding(top = padding)
                            )
                        }
                    }
                }

                is DataInputField.IntDataInputField -> {

                    // Only BIRTH_YEAR is handled for Int fields; any other type throws
                    // IllegalStateException naming the type.
                    check(field.type == DataInputFieldType.BIRTH_YEAR) {
                        "Type '${field.type}' was not implemented"
                    }

                    birthYearDataInput(
                        field.value,
                        field.validation,
                        field.required,
                        enabled,
                        onNext,
                        onError,
                        Modifier.padding(top = padding)
                    )
                }

                is DataInputField.GenderDataInputField -> {

                    genderDataInput(
                        field.value,
                        field.validation,
                        field.required,
                        enabled,
                        onNext,
                        onError,
                        Modifier.padding(top = padding)
                    )
                }

                is DataInputField.BirthDateInputField -> {

                    // The flows' current values are read, not collected, and combined by
                    // SimpleDate.createOrNull into the date passed in. A picked date is split back
                    // across the three flows, and a cleared one sets all three to null.
                    BirthDateDataInput(
                        field.required,
                        enabled,
                        { date: SimpleDate? ->
                            field.birthDate.first.value = date?.year
                            field.birthDate.second.value = date?.month
                            field.birthDate.third.value = date?.day
                        },
                        onError,
                        SimpleDate.createOrNull(field.birthDate.first.value, field.birthDate.second.value, field.birthDate.third.value),
                        field.validation,
                        Modifier.padding(top = padding)
                    )
                }
            }

        }
    }
}


/**
 * Drop-down for gender with four options in a fixed order, labelled from the localized gender
 * option strings. The selection is written to valueState and then onValueChanged runs.
 */
@Composable
fun genderDataInput(
    valueState: MutableStateFlow<Gender?>,
    validationState: StateFlow<ValidationState>,
    enabled: Boolean,
    required: Boolean,
    onValueChanged: () -> Unit,
    onError: (String?) -> Unit,
    modifier: Modifier
) {

    val strings = LocalStrings.current

    val gender by valueState.collectAsStateWithLifecycle()
    val (validation, onFocusChange) = validationState.collectValidationStateBasedOnFocus()

    // The option list, labels included, is built once and reused on every recomposition.
    val genders = remember {
        listOf(Gender.MAN, Gender.WOMAN, Gender.NONE_ABOVE, Gender.PREFER_NOT_TO_SAY).map { gender ->
            DropDownValue(gender, strings.dataInput.genderOptions.getGenderLabel(gender))
        }
    }

    // The selected value is cast back to Gender?; null clears the field.
    val onGenderChanged = remember(valueState, onValueChanged) { { newValue: Any? ->
        valueState.value = newValue as Gender?
        onValueChanged()
    } }

    DropDownInputField(
        gender,
        validation,
        FirstPartyDataInputField.GENDER,
        enabled,
        genders,
        onGenderChanged,
        onError,
        required,
        Modifier.fillMaxWidth().onFocusChanged(onFocusChange).then(modifier)
    )
}

/**
 * Text input for a telephone number that keeps its own TextFieldValue, for cursor and selection,
 * and pushes only the plain text to valueState. The caller's keyboard options are used with the
 * keyboard type replaced by Phone. The with receiver makes this and tag refer to TELEPHONE_NUMBER
 * for the label, tag and error lookup.
 */
@Composable
fun PhoneNumberDataInput(
    valueState: MutableStateFlow<String>,
    validationState: StateFlow<ValidationState>,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    required: Boolean,
    onError: (String?) -> Unit,
    modifier: Modifier
) = with(DataInputFieldType.TELEPHONE_NUMBER) {

    val focusManager: FocusManager = LocalFocusManager.current
    // Seeded once from the flow's value at first composition. Later changes to the flow are not
    // read back into the field, so edits only flow outward from here.
    var textState by remember { mutableStateOf(TextFieldValue(valueState.value)) }

    val (validation, onFocusChange) = validationState.collectValidationStateBasedOnFocus()

    val strings = LocalStrings.current
    var isTextFieldFocused by remember { mutableStateOf(false) }

    // Recomputed only when the validation state or the focus flag changes; the error lookup
    // receives the focus flag too.
    val errorText = remember(validation, isTextFieldFocused) {
        strings.getFieldValidationError(validation, this, isTextFieldFocused)
    }

    // Reports each new error text to the caller, null included, on first composition and whenever
    // it changes.
    LaunchedEffect(errorText) {
        onError(errorText)
    }

    // As in the other inputs here, enabled carries the field's required flag and required whether
    // the form takes input (see dataInputColumn); the error text shows in the placeholder slot.
    TextDataInputField(
        value = textState,
        required = enabled,
        readOnly = !required,
        label = strings.getFieldTitle(this),
        tag = tag,
        placeholder = errorText,
        validationState = validation,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Phone),
        keyboardActions = keyboardActions,
        containerModifier = Modifier.fillMaxWidth().then(modifier),
        modifier = Modifier.onFocusChanged { focusState ->
            if (focusState.isFocused && !required) {
                // When the field gains focus while required is false, focus is cleared at once, so
                // the read-only field cannot hold it. The focus flag and the validation callback
                // still receive the event.
                focusManager.clearFocus()
            }
            isTextFieldFocused = focusState.isFocused
            onFocusChange(focusState)
        },
        onChange = { newText ->
            textState = newText
            val unformattedInput = newText.text
            valueState.value = unformattedInput
        }
    )
}

/**
 * Plain text input for any string field type. Unlike the phone input, its text is collected from
 * valueState, so the flow stays the single source of what is shown, and each edit is written
 * straight back to it.
 */
@Composable
fun SimpleTextDataInput(
    type: DataInputFieldType,
    valueState: MutableStateFlow<String>,
    validationState: StateFlow<ValidationState>,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    required: Boolean,
    onError: (String?) -> Unit,
    modifier: Modifier
) = with(type) {

    val focusManager: FocusManager = LocalFocusManager.current

    // Lifecycle-aware collection pauses while the lifecycle is below STARTED and keeps showing the
    // last value.
    val input by valueState.collectAsStateWithLifecycle()

    val (validation, onFocusChange) = validationState.collectValidationStateBasedOnFocus()

    val strings = LocalStrings.current
    var isTextFieldFocused by remember { mutableStateOf(false) }

    // Also keyed on type, since the error text depends on which field it describes.
    val errorText = remember(validation, type, isTextFieldFocused) {
        strings.getFieldValidationError(validation, this, isTextFieldFocused)
    }

    LaunchedEffect(errorText) {
        onError(errorText)
    }

    TextDataInputFieldString(
        label = strings.getFieldTitle(this),
        value = input,
        required = enabled,
        readOnly = !required,
        tag = tag,
        placeholder = errorText,
        validationState = validation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        containerModifier = Modifier.fillMaxWidth().then(modifier),
        modifier = Modifier.onFocusChanged { focusState ->
            if (focusState.isFocused && !required) {
                // Same rule as the phone input: focus is dropped when required is false.
                focusManager.clearFocus()
            }
            isTextFieldFocused = focusState.isFocused
            onFocusChange(focusState)
        },
        onChange = { newText ->
            valueState.value = newText
        }
    )
}

/**
 * Drop-down of states or provinces whose stored value is the code and whose shown label is the
 * localized name.
 */
@Composable
fun stateDataInput(
    valueState: MutableStateFlow<String>,
    validationState: StateFlow<ValidationState>,
    enabled: Boolean,
    required: Boolean,
    onValueChanged: () -> Unit,
    onError: (String?) -> Unit,
    modifier: Modifier
) {

    val strings = LocalStrings.current

    val state by valueState.collectAsStateWithLifecycle()
    val (validation, onFocusChange) = validationState.collectValidationStateBasedOnFocus()

    val states = remember {
        // zip pairs codes with names by position and stops at the shorter list. With 3 codes and 2
        // names, only the first 2 become options, so both lists must share order and length.
        StateProvinceUtils.states.zip(strings.dataInput.stateOptions).map { (code, name) ->
            DropDownValue(code, name)
        }
    }

    val onStateChanged = remember(valueState, onValueChanged) { { newValue: Any? ->
        valueState.value = (newValue as String?).orEmpty()
        // A cleared selection is stored as an empty string, since the flow holds a non-null
        // String.
        onValueChanged()
    } }

    DropDownInputField(
        state,
        validation,
        FirstPartyDataInputField.STATE,
        enabled,
        states,
        onStateChanged,
        onError,
        required,
        Modifier.fillMaxWidth().onFocusChanged(onFocusChange).then(modifier)
    )
}
