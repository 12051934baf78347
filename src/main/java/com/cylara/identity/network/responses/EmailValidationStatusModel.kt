package com.cylara.identity.network.responses

/** The verdict of an email validation. */
interface EmailValidationStatusModel {
    val status: EmailValidationResponseStatus

    fun isValid(): Boolean
}
