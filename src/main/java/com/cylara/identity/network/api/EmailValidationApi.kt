package com.cylara.identity.network.api

import com.cylara.identity.network.responses.EmailValidationStatus

/** Checks whether an email address can receive mail. */
interface EmailValidationApi {
    suspend fun validate(email: String): NetworkResult<EmailValidationStatus>
}
