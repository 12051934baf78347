/*
 * Checks an email address first against EMAIL_REGEX and then, when the remote flag allows, through
 * the validation API, caching API answers per address. validate runs wholly under one mutex, so
 * the plain map cache is touched by one caller at a time. A repeated address waits for the first
 * call to finish and then reads its cached answer. Because the lock is held during the network
 * call, all validations run one after another.
 */
package com.cylara.identity.validator

import co.touchlab.kermit.Logger

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.helpers.EMAIL_REGEX
import com.cylara.identity.network.api.EmailValidationApi
import com.cylara.identity.network.responses.EmailValidationResponseStatus

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultEmailValidator(
    private val remoteConfig: RemoteConfigDataSource,
    private val api: EmailValidationApi,
    private val logger: Logger,
) : EmailValidator {

    private val mutex = Mutex()
    private val cache: MutableMap<String, EmailValidationResult> = mutableMapOf()

    override suspend fun validate(email: String): EmailValidationResult {
        mutex.withLock {
            // Empty and malformed input both return Invalid with the INVALID status before any
            // config, cache or network use.
            if (classifyEmail(email) !is EmailValidationState.IsEmail) {
                return EmailValidationResult.Invalid(
                    EmailValidationResponseStatus.INVALID.serialName
                )
            }

            if (remoteConfig.isZeroBounceEnabled.not()) {
                return EmailValidationResult.Valid
            }

            cache[email]?.let { validationResult ->
                return validationResult
            }

            return try {
                val status = api.validate(email).getOrThrow()
                val result =
                    if (status.isValid()) EmailValidationResult.Valid else EmailValidationResult.Invalid(
                        status.status.serialName
                    )

                // Keys are the exact input string, so addresses differing only in case are cached
                // and fetched separately; a call that throws never reaches this line, so it is
                // retried next time.
                cache[email] = result

                result
            } catch (e: Throwable) {
                logger.e(
                    throwable = e,
                ) { "Zero Bounce call failed" }
                // A failed check lets the address pass
                EmailValidationResult.Valid
            }
        }
    }

    override fun classifyEmail(email: String): EmailValidationState {
        return when {
            email.isEmpty() -> EmailValidationState.Empty
            EMAIL_REGEX.matches(email) -> EmailValidationState.IsEmail
            else -> EmailValidationState.NotEmail
        }
    }
}
