/*
 * Produces validation states for first-party profile fields. A field counts as required exactly
 * when dataInputHelper lists it, and every validate method looks that up. Empty input then yields
 * an IsEmpty state carrying the required flag, or an optional flag for names. Non-empty input is
 * checked against that field's own rules.
 */
package com.cylara.identity.helpers

import com.cylara.identity.model.DataInputHelper
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.Gender
import com.cylara.identity.validator.BirthDateValidationState
import com.cylara.identity.validator.GenderValidationState
import com.cylara.identity.validator.NameValidationState
import com.cylara.identity.validator.SimpleContentValidationState
import com.cylara.identity.validator.StateProvinceValidationState
import com.cylara.identity.validator.ZipCodeValidationState
import com.cylara.identity.validator.markupPattern
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus

internal class ValidationHelper(val dataInputHelper: DataInputHelper) {

    private fun isListed(field: FirstPartyDataInputField) = dataInputHelper.fields.any { it.field == field }

    /**
     * Any missing part gives IsEmpty. LocalDate rejects impossible dates such as February 30 by
     * throwing, and the catch turns that into IsInvalid.
     */
    fun validateBirthDate(year: Int?, month: Int?, day: Int?): BirthDateValidationState {
        val isRequired = isListed(FirstPartyDataInputField.BIRTH_DATE)
        if (year == null || month == null || day == null) {
            return BirthDateValidationState.IsEmpty(isRequired)
        }
        return try {
            val instant = LocalDate(year, month, day).atStartOfDayIn(TimeZone.UTC)
            // Compares midnight UTC of the birth date with now minus one day. Any date up to
            // yesterday in UTC passes, and today or a future date is IsInvalid.
            if (instant <= Clock.System.now().minus(1, DateTimeUnit.DAY, TimeZone.UTC)) {
                BirthDateValidationState.IsValid
            } else {
                BirthDateValidationState.IsInvalid
            }
        } catch (e: Throwable) {
            BirthDateValidationState.IsInvalid
        }
    }
    fun validateNotEmpty(value: Int?, field: FirstPartyDataInputField): SimpleContentValidationState {
        val isRequired = isListed(field)
        // A null value is empty, and any non-null number, including 0 or a negative one, counts as
        // not empty.
        return if (value?.toString().orEmpty().isEmpty()) {
            SimpleContentValidationState.IsEmpty(isRequired)
        } else {
            SimpleContentValidationState.IsNotEmpty
        }
    }

    fun validateGender(gender: Gender?): GenderValidationState {
        val isRequired = isListed(FirstPartyDataInputField.GENDER)
        return when (gender) {
            null -> GenderValidationState.IsEmpty(isRequired)
            // UNKNOWN yields IsInvalid rather than IsEmpty, whether or not the field is listed.
            Gender.UNKNOWN -> GenderValidationState.IsInvalid
            else -> GenderValidationState.IsValid
        }
    }

    /**
     * Null is validated as an empty string, and a field that is not listed is passed as optional.
     */
    fun validateName(value: String?, field: FirstPartyDataInputField): NameValidationState = NameValidationState.validate(
        string = value ?: "",
        optional = !isListed(field),
    )

    fun validateStateProvince(value: String?): StateProvinceValidationState {
        val isRequired = isListed(FirstPartyDataInputField.STATE)
        // A non-empty value is Invalid if it contains markup or is not in
        // StateProvinceUtils.states. Only values that pass both checks reach IsState, and null or
        // empty gives IsEmpty.
        return if (!value.isNullOrEmpty() &&
            (markupPattern.containsMatchIn(value) || value !in StateProvinceUtils.states)
        ) {
            StateProvinceValidationState.Invalid
        } else if (value != null && value.isNotEmpty()) {
            StateProvinceValidationState.IsState
        } else {
            StateProvinceValidationState.IsEmpty(isRequired)
        }
    }

    fun validateZipCode(value: String?): ZipCodeValidationState = ZipCodeValidationState.fromString(
        zipCode = value ?: "",
        isRequired = isListed(FirstPartyDataInputField.ZIPCODE),
    )
}
