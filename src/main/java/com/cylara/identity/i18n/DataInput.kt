package com.cylara.identity.i18n

import kotlinx.datetime.format.MonthNames

/** A state's display name; the names follow the order of the state codes. */
typealias StateOption = String

/**
 * Only email has a default, "Email"; every other label must be supplied. monthNames is a
 * kotlinx-datetime MonthNames, and stateOptions may be an empty list.
 */
internal data class DataInput(
    val requiredLabel: StringWithA11y,

    // Email
    val email: String = "Email",

    // Password
    val password: String,
    val showPassword: String,
    val hidePassword: String,
    val passwordValidations: PasswordValidations,

    // Names
    val firstName: String,
    val lastName: String,

    // Date of birth
    val birthDate: String,
    val birthYear: String,

    // Gender
    val gender: String,

    // Phone
    val phoneNumber: String,

    // Address
    val address: String,
    val address2: String,
    val city: String,
    val state: String,
    val zipCode: String,

    // Pickers
    val genderOptions: DataInputGender,
    val stateOptions: List<StateOption>,
    val bottomSheetPicker: BottomSheetPicker,

    val monthNames: MonthNames,
)
