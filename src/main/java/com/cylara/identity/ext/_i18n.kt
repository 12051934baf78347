/*
 * Turns field enums, server error types and validation states into user-facing text taken from a
 * Strings bundle, plus gender labels from a DataInputGender bundle. The label and title functions
 * pick one dataInput string per field, and only the label adds a required marker. Error lookups
 * test specific state or error subtypes first. When none match, they fall back to a generic
 * message chosen by field, or to unknownError for server errors. A null result from either
 * validation lookup means no error text should be shown.
 */
package com.cylara.identity.ext

import com.cylara.identity.i18n.DataInputGender
import com.cylara.identity.i18n.Strings
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.Gender
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.IdmServerErrorType.AuthenticationFailed
import com.cylara.identity.network.responses.IdmServerErrorType.AuthenticationFailedLockWarning
import com.cylara.identity.network.responses.IdmServerErrorType.AuthenticationFailedLocked
import com.cylara.identity.network.responses.IdmServerErrorType.AuthenticationFailedOneTimeCode
import com.cylara.identity.network.responses.IdmServerErrorType.EmailExistsDifferentIDMAccount
import com.cylara.identity.network.responses.IdmServerErrorType.InvalidEmail
import com.cylara.identity.network.responses.IdmServerErrorType.LoginEmailOnlyProfileNotFound
import com.cylara.identity.network.responses.IdmServerErrorType.OneTimeCodeInvalidAuthContext
import com.cylara.identity.network.responses.IdmServerErrorType.Other
import com.cylara.identity.network.responses.IdmServerErrorType.PasskeyAuthenticationFailed
import com.cylara.identity.network.responses.IdmServerErrorType.PasswordInvalid
import com.cylara.identity.network.responses.IdmServerErrorType.ProfileNotFound
import com.cylara.identity.network.responses.IdmServerErrorType.Unauthorized
import com.cylara.identity.network.responses.IdmServerErrorType.UserExists
import com.cylara.identity.ui.components.DataInputFieldType
import com.cylara.identity.validator.BirthDateValidationState
import com.cylara.identity.validator.GenderValidationState
import com.cylara.identity.validator.NameValidationState
import com.cylara.identity.validator.TelephoneNumberValidationState
import com.cylara.identity.validator.ValidationState
import com.cylara.identity.validator.ZipCodeValidationState

/**
 * Builds the label for a first-party field and appends an asterisk when required, so FIRST_NAME
 * with required true gives the firstName string followed by "*". Any FirstPartyDataInputField
 * value outside the eight listed throws IllegalStateException, so a new field needs a branch here
 * before it reaches a form.
 */
internal fun Strings.getFieldLabel(type: FirstPartyDataInputField, required: Boolean): String = buildString {
    append(
        when (type) {
            FirstPartyDataInputField.BIRTH_DATE -> dataInput.birthDate
            FirstPartyDataInputField.BIRTH_YEAR -> dataInput.birthYear
            FirstPartyDataInputField.FIRST_NAME -> dataInput.firstName
            FirstPartyDataInputField.GENDER -> dataInput.gender
            FirstPartyDataInputField.LAST_NAME -> dataInput.lastName
            FirstPartyDataInputField.STATE -> dataInput.state
            FirstPartyDataInputField.TELEPHONE_NUMBER -> dataInput.phoneNumber
            FirstPartyDataInputField.ZIPCODE -> dataInput.zipCode
            else -> throw IllegalStateException("Invalid type")
        }
    )
    if (required) {
        append("*")
    }
}

/**
 * Same lookup keyed by the form field type, with no required marker. The when has no else, so it
 * must cover every DataInputFieldType, and a new enum value will not compile until it gets a
 * branch.
 */
internal fun Strings.getFieldTitle(type: DataInputFieldType): String = buildString {
    append(
        when (type) {
            DataInputFieldType.FIRST_NAME -> dataInput.firstName
            DataInputFieldType.LAST_NAME -> dataInput.lastName
            DataInputFieldType.POSTAL_ADDRESS -> dataInput.address
            DataInputFieldType.ADDRESS2 -> dataInput.address2
            DataInputFieldType.CITY -> dataInput.city
            DataInputFieldType.STATE -> dataInput.state
            DataInputFieldType.ZIPCODE -> dataInput.zipCode
            DataInputFieldType.TELEPHONE_NUMBER -> dataInput.phoneNumber
            DataInputFieldType.GENDER -> dataInput.gender
            DataInputFieldType.BIRTH_YEAR -> dataInput.birthYear
            DataInputFieldType.BIRTH_DATE -> dataInput.birthDate
        }
    )
}

/**
 * Branches are tried in order and the first matching subtype wins. Several server errors share one
 * message: UserExists and EmailExistsDifferentIDMAccount both show profileAlreadyExists, and both
 * a lock and a lock warning show accountLocked. Other shows the server's own message when it has
 * one and unknownError when it is null, and any subtype not listed also gets unknownError.
 */
internal fun Strings.getServerErrorMessage(type: IdmServerErrorType): String = when (type) {
    is PasswordInvalid -> errors.passwordInvalid
    is AuthenticationFailed -> errors.authenticationFailed
    is ProfileNotFound -> errors.profileNotFound
    is UserExists, is EmailExistsDifferentIDMAccount -> errors.profileAlreadyExists
    is InvalidEmail -> errors.invalidEmailAddress
    is AuthenticationFailedLocked, is AuthenticationFailedLockWarning -> errors.accountLocked
    is AuthenticationFailedOneTimeCode -> errors.authenticationFailedOTC
    is OneTimeCodeInvalidAuthContext -> errors.invalidOTCCode
    is LoginEmailOnlyProfileNotFound,
    -> errors.profileNotFoundOTC

    is Unauthorized -> errors.unauthorized
    is PasskeyAuthenticationFailed -> errors.authenticationFailedPasskey
    is Other -> type.message ?: errors.unknownError
    else -> errors.unknownError
}

/**
 * Maps a first-party field's validation state to an error message. State-specific messages take
 * priority, whatever the field: special characters in a name, non-digit or overlong phone input,
 * and any zip code, gender or birth date state each have their own text.
 */
internal fun Strings.getValidationError(state: ValidationState?, inputField: FirstPartyDataInputField): String? {
    if (state == null || state.isValid) return null

    return when (state) {
        is NameValidationState.ContainsSpecialCharacters -> dataInputErrors.cannotContainInvalidCharacters
        is TelephoneNumberValidationState.ContainsInvalidCharacters -> dataInputErrors.phoneNumberCanOnlyContainDigits
        is TelephoneNumberValidationState.OverTenCharacters -> dataInputErrors.phoneNumberMustBeTenChars
        is ZipCodeValidationState -> dataInputErrors.invalidZipCode
        is GenderValidationState -> dataInputErrors.invalidGender
        is BirthDateValidationState -> dataInputErrors.invalidBirthDate
        else -> when (inputField) {
            // Reached by invalid states that have no dedicated message above, such as other name
            // or phone states. The field then picks a generic message, and fields not listed here,
            // including BIRTH_DATE, yield null.
            FirstPartyDataInputField.FIRST_NAME -> dataInputErrors.invalidFirstName
            FirstPartyDataInputField.LAST_NAME -> dataInputErrors.invalidLastName
            FirstPartyDataInputField.BIRTH_YEAR -> dataInputErrors.invalidBirthYear
            FirstPartyDataInputField.GENDER -> dataInputErrors.invalidGender
            FirstPartyDataInputField.TELEPHONE_NUMBER -> dataInputErrors.invalidTelephoneNumber
            FirstPartyDataInputField.STATE -> dataInputErrors.invalidState
            FirstPartyDataInputField.ZIPCODE -> dataInputErrors.invalidZipCode
            else -> null
        }
    }
}

/**
 * Form-field variant of getValidationError, keyed by DataInputFieldType. Unlike that function it
 * has no birth date branch, so birth date states fall through to the field fallback and get
 * invalidBirthDate through BIRTH_DATE.
 */
internal fun Strings.getFieldValidationError(state: ValidationState?, inputType: DataInputFieldType, required: Boolean): String? {
    if (state == null || state.isValid || (required && !state.isEmpty)) return null

    return when (state) {
        is NameValidationState.ContainsSpecialCharacters -> dataInputErrors.cannotContainInvalidCharacters
        is TelephoneNumberValidationState.ContainsInvalidCharacters -> dataInputErrors.phoneNumberCanOnlyContainDigits
        is TelephoneNumberValidationState.OverTenCharacters -> dataInputErrors.phoneNumberMustBeTenChars
        is ZipCodeValidationState -> dataInputErrors.invalidZipCode
        is GenderValidationState -> dataInputErrors.invalidGender
        else -> when (inputType) {
            // Covers every DataInputFieldType, so no field falls through without a branch, unlike
            // the first-party version above.
            DataInputFieldType.FIRST_NAME -> dataInputErrors.invalidFirstName
            DataInputFieldType.LAST_NAME -> dataInputErrors.invalidLastName
            DataInputFieldType.POSTAL_ADDRESS -> dataInputErrors.invalidStreetAddress
            DataInputFieldType.ADDRESS2 -> dataInputErrors.invalidAddressLine2
            DataInputFieldType.CITY -> dataInputErrors.invalidCity
            DataInputFieldType.STATE -> dataInputErrors.invalidState
            DataInputFieldType.ZIPCODE -> dataInputErrors.invalidZipCode
            DataInputFieldType.TELEPHONE_NUMBER -> dataInputErrors.invalidTelephoneNumber
            DataInputFieldType.GENDER -> dataInputErrors.invalidGender
            DataInputFieldType.BIRTH_YEAR -> dataInputErrors.invalidBirthYear
            DataInputFieldType.BIRTH_DATE -> dataInputErrors.invalidBirthDate
        }
    }
}

/**
 * UNKNOWN shows a fixed "-" rather than a string from the bundle, while the other four genders use
 * their localized labels.
 */
fun DataInputGender.getGenderLabel(gender: Gender): String = when (gender) {
    Gender.MAN -> man
    Gender.WOMAN -> woman
    Gender.NONE_ABOVE -> noneAbove
    Gender.PREFER_NOT_TO_SAY -> preferNotToSay
    Gender.UNKNOWN -> "-"
}
