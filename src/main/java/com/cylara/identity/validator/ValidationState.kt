package com.cylara.identity.validator

import com.cylara.identity.network.responses.IdmServerErrorType

/**
 * Outcome of checking one input. A state says whether it is valid, whether it is a failure to show
 * (an empty optional field or partial input is not) and whether input is complete.
 */
abstract class ValidationState {
    /**
     * valid and isValid() are defined through each other, so a subclass overrides at least one of
     * them.
     */
    open val valid: Boolean get() = isValid()

    /**
     * Subclasses override this for states that are invalid but not worth showing.
     */
    open val failure: Boolean get() = !valid

    open fun isValid(): Boolean = valid

    open fun isComplete(): Boolean = true

    /** True for the states of a field left empty. */
    open val isEmpty: Boolean get() = false

    /**
     * A Boolean property named isValid would get the JVM getter isValid(), clashing with the
     * function above.
     */
    @get:JvmName("getIsValid")
    val isValid: Boolean get() = isValid()
}

/** The checks a password is held to. */
enum class ConditionType {
    CANNOT_BE_EMPTY,
    CANNOT_CONTAIN_EMAIL,
    CANNOT_CONTAIN_FORBIDDEN_CHAR,
    CANNOT_CONTAIN_PASSWORD,
    CANNOT_EXCEED_MAX_LENGTH,
    MUST_CONTAIN_AT_LEAST_TEN_CHARS,
    MUST_CONTAIN_LETTER,
    MUST_CONTAIN_NUMBER,
}

interface PasswordValidator {
    fun validate(password: String, email: String?): PasswordValidationState
}

interface EmailValidator {
    /** Checks the address with the email validation service. */
    suspend fun validate(email: String): EmailValidationResult

    /** Checks the address's form only. */
    fun classifyEmail(email: String): EmailValidationState
}

sealed class EmailValidationState : ValidationState() {
    /**
     * Only IsEmail is valid; Error and NotEmail are failures.
     */
    override val valid: Boolean get() = this is IsEmail

    data object Empty : EmailValidationState() {

        override val isEmpty: Boolean get() = true

        /**
         * Invalid but not a failure, so an untouched field shows no error.
         */
        override val failure: Boolean get() = false
    }

    data object Loading : EmailValidationState() {
        /**
         * Invalid while the check runs, but not a failure to show.
         */
        override val failure: Boolean get() = false
    }

    data object IsEmail : EmailValidationState()

    data object NotEmail : EmailValidationState()

    data class Error(val errorType: IdmServerErrorType) : EmailValidationState()
}

/** A required field that is empty fails; an optional one is valid. */
sealed class GenderValidationState : ValidationState() {
    override val valid: Boolean get() = this is IsValid

    class IsEmpty(isRequired: Boolean) : GenderValidationState() {

        override val isEmpty: Boolean get() = true

        /**
         * Stored, so it overrides the parent's check: an optional empty field is valid though it
         * is not IsValid.
         */
        override val valid: Boolean = !isRequired
        override val failure: Boolean get() = !valid
    }

    data object IsInvalid : GenderValidationState()

    data object IsValid : GenderValidationState()
}

sealed class BirthDateValidationState : ValidationState() {
    override val valid: Boolean get() = this is IsValid

    class IsEmpty(isRequired: Boolean) : BirthDateValidationState() {

        override val isEmpty: Boolean get() = true

        /**
         * As for gender: empty is valid only when the field is optional.
         */
        override val valid: Boolean = !isRequired
    }

    data object IsInvalid : BirthDateValidationState()

    data object IsValid : BirthDateValidationState()
}

sealed class SimpleContentValidationState : ValidationState() {
    override val valid: Boolean get() = this is IsNotEmpty

    class IsEmpty(isRequired: Boolean) : SimpleContentValidationState() {

        override val isEmpty: Boolean get() = true

        /**
         * IsNotEmpty is the only valid state once the field has content.
         */
        override val valid: Boolean = !isRequired
    }

    data object IsNotEmpty : SimpleContentValidationState()
}

sealed class StateProvinceValidationState : ValidationState() {
    override val valid: Boolean get() = this is IsState

    class IsEmpty(isRequired: Boolean) : StateProvinceValidationState() {

        override val isEmpty: Boolean get() = true

        /**
         * An empty optional state field is valid; Invalid never is.
         */
        override val valid: Boolean = !isRequired
    }

    data object Invalid : StateProvinceValidationState()

    data object IsState : StateProvinceValidationState()
}
