/*
 * Shared sign-in, registration and sign-out logic that wraps caller-supplied network calls with
 * local settings updates and analytics reporting. loginAny runs a service and, on success, stores
 * the customer id, profile, opt-ins and completion status before logging success. registerAny runs
 * a registration service, merges opt-ins, then signs in through loginAny with a second service.
 * updateProfile saves a changed profile and pushes identity and profile attributes to analytics.
 * Both revertUserSession overloads clear tokens, log, and then launch a remote config identity
 * refresh in the supplied scope.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.toUserIdentity
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.ext.onSuccess
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.ProfileResponse
import com.cylara.identity.network.responses.SessionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope is used only to launch the remote config refresh after a session is reverted, so that
 * refresh runs outside the caller's coroutine and is not awaited.
 */
@InternalIdentityApi
abstract class BaseAuthenticationRepository(
    val remoteConfigProvider: RemoteConfigProvider,
    val settings: SharedSettingsHelper,
    val analytics: AnalyticsLogger,
    val scope: CoroutineScope
) {

    suspend fun updateIdentityAnalytics(
        profile: ProfileModel,
        identify: Boolean,
        isSignIn: Boolean,
        fetchConfig: Boolean
    ) {
        // When identify is false, the identity update and config fetch are both skipped, but the
        // profile attributes below are still sent.
        if (identify) {
            profile.toUserIdentity().let { identity ->
                if (isSignIn) analytics.updateUserIdentity(identity) else analytics.syncUserIdentity(identity)
            }
            if (fetchConfig) {
                remoteConfigProvider.updateIdentity()
            }
        }

        // Every attribute is sent on each call, and missing values become the text "None". Birth
        // date parts are turned into strings, while gender and zipCode are passed untrimmed.
        val attributes = mapOf(
            MParticleUserAttribute.UserBirthYear.attributeName to (profile.birthYear?.toString() ?: "None"),
            MParticleUserAttribute.UserBirthMonth.attributeName to (profile.birthMonth?.toString() ?: "None"),
            MParticleUserAttribute.UserBirthDay.attributeName to (profile.birthDay?.toString() ?: "None"),
            MParticleUserAttribute.UserCity.attributeName to (profile.city?.trim() ?: "None"),
            MParticleUserAttribute.UserFirstName.attributeName to (profile.firstName?.trim() ?: "None"),
            MParticleUserAttribute.UserGender.attributeName to (profile.gender ?: "None"),
            MParticleUserAttribute.UserLastName.attributeName to (profile.lastName?.trim() ?: "None"),
            MParticleUserAttribute.UserPhoneNumber.attributeName to (profile.phoneNumber?.trim() ?: "None"),
            MParticleUserAttribute.UserState.attributeName to (profile.state?.trim() ?: "None"),
            MParticleUserAttribute.UserStreetAddress.attributeName to (profile.streetAddress?.trim() ?: "None"),
            MParticleUserAttribute.UserStreetAddress2.attributeName to (profile.streetAddress2?.trim() ?: "None"),
            MParticleUserAttribute.UserZipCode.attributeName to (profile.zipCode ?: "None")
        )
        analytics.setGlobalAttributes(attributes)
    }

    fun trackSmsConsent(agreed: Boolean, profile: ProfileModel) {
        // Consent is "True" only with agreement and a non-empty phone number. For example, agreed
        // = true with phoneNumber "" still sends "False".
        if (agreed && !profile.phoneNumber.isNullOrEmpty()) {
            val smsConsentAttribute =
                mapOf(
                    MParticleUserAttribute.SMSConsentStatus.attributeName to "True",
                    MParticleUserAttribute.UserPhoneNumber.attributeName to (profile.phoneNumber ?: "None")
                )
            analytics.setGlobalAttributes(smsConsentAttribute)
        } else {
            val smsConsentAttribute =
                mapOf(MParticleUserAttribute.SMSConsentStatus.attributeName to "False")
            analytics.setGlobalAttributes(smsConsentAttribute)
        }
    }

    suspend fun loginAny(
        signInType: SignInType,
        eventParams: EventParams,
        selections: List<String>,
        service: suspend () -> NetworkResult<SessionResponse>
    ): NetworkResult<SessionResponse> {
        // The block runs only when the service call succeeds.
        return service().onSuccess { sessionResponse ->
            analytics.logConversion(signInType, eventParams)
            when (signInType) {
                // CTV and OAUTH sign-ins skip the saved customer id check and do not overwrite the
                // stored customer id.
                SignInType.CTV, SignInType.OAUTH -> updateProfile(sessionResponse.profile)
                else -> {
                    val savedCustomerId = settings.getUserUuid()
                    // With a saved id of "A" and a session for "B", an error is logged, but the
                    // flow continues and "B" replaces "A".
                    if (savedCustomerId != null && savedCustomerId != sessionResponse.profile.customerId) {
                        analytics.logError(eventParams, "User Already Logged In", ErrorType.SIGN_IN, ErrorSystem.SDK, null)
                    }
                    settings.saveCustomerId(sessionResponse.profile.customerId)
                    updateProfile(sessionResponse.profile)
                }
            }
            settings.setOptins(selections)
            settings.setSignUpCompletionStatus(FlowCompletionStatus.COMPLETE)
            analytics.logAuthenticationSuccess(signInType, eventParams)
        }
    }

    suspend fun registerAny(
        signInType: SignInType,
        eventParams: EventParams,
        agreed: Boolean,
        selections: ArrayList<String>,
        service: suspend () -> NetworkResult<ProfileResponse>,
        loginService: suspend () -> NetworkResult<SessionResponse>
    ): NetworkResult<SessionResponse> {
        // Opt-ins are merged under the new profile's userId here, because loginAny is given an
        // empty selection list.
        val registration = service().onSuccess { profileResponse ->
            settings.mergeOptins(profileResponse.profile.userId, selections)
        }
        // A successful registration is followed by signing the new account in
        val result = when (registration) {
            is NetworkResult.Success -> loginAny(signInType, eventParams, emptyList(), loginService)
            is NetworkResult.Error -> registration
        }
        // Registration success and SMS consent are logged only when both registration and the
        // follow-up login succeed.
        return result.onSuccess { session ->
            analytics.logRegistrationSuccess(signInType, eventParams)
            trackSmsConsent(agreed, session.profile)
        }
    }

    suspend fun revertUserSession(eventParams: EventParams) {
        settings.clearTokens()
        analytics.logError(eventParams, "Invalid Token", ErrorType.OTHER, ErrorSystem.OTHER, null)
        analytics.flushEvents()
        // The launched refresh is not awaited, so this function returns before the remote config
        // identity is updated.
        scope.launch { revertInvalidUserSession(this@BaseAuthenticationRepository) }
    }

    suspend fun revertUserSession(eventParams: SignOutEventParams) {
        settings.clearTokens()
        analytics.logSignOut(eventParams)
        scope.launch { revertSignOutUserSession(this@BaseAuthenticationRepository) }
    }

    suspend fun updateProfile(userProfile: ProfileModel) {
        settings.getProfile().let {
            // An equal profile skips all analytics work. On a first login the stored profile is
            // null, so identify is true and isSignIn is true unless the new email is also null.
            if (it != userProfile) {
                settings.setProfile(userProfile)
                updateIdentityAnalytics(
                    userProfile,
                    userProfile.toUserIdentity() != it?.toUserIdentity(),
                    it?.email != userProfile.email,
                    true
                )
            }
        }
    }
}

/** After a session ends, the remote config is fetched again for the signed-out user. */
private suspend fun revertInvalidUserSession(repository: BaseAuthenticationRepository) =
    repository.remoteConfigProvider.updateIdentity()

/**
 * Performs the same refresh as revertInvalidUserSession and is launched by the sign-out overload.
 */
private suspend fun revertSignOutUserSession(repository: BaseAuthenticationRepository) =
    repository.remoteConfigProvider.updateIdentity()
