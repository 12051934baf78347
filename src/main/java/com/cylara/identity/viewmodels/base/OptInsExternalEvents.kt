package com.cylara.identity.viewmodels.base

/**
 * Events from other fields of a page that decide whether an opt-in may be shown.
 */
sealed class OptInsExternalEvents {
    /**
     * Whether the opt-in may be shown after this event.
     */
    abstract fun isActive(): Boolean

    /**
     * The sms consent opt-in is shown only while the entered phone number is valid.
     */
    data class PhoneNumberValidationChange(val isValid: Boolean) : OptInsExternalEvents() {
        override fun isActive(): Boolean = isValid
    }
}
