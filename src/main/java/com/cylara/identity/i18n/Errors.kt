/*
 * Holds thirteen error message strings in one read-only data class, so two sets with the same
 * texts compare equal and copy gives a variant with chosen entries replaced.
 */
package com.cylara.identity.i18n

data class Errors(
    val unknownError: String,
    val networkError: String,
    val profileAlreadyExists: String,
    val profileNotFound: String,
    val profileNotFoundOTC: String,
    val invalidEmailAddress: String,
    val passwordInvalid: String,
    val authenticationFailed: String,
    val authenticationFailedOTC: String,
    val authenticationFailedPasskey: String,
    val invalidOTCCode: String,
    val accountLocked: String,
    val unauthorized: String,
)
