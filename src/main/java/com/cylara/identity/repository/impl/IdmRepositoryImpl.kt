/*
 * Performs profile operations against the profile API on top of the shared authentication base:
 * deleting, fetching, changing the password and updating fields. Each method first gets a valid
 * access token and returns a missing-token error without any network call when there is none. API
 * results become the identity-level NetworkResult, and successful responses refresh the stored
 * profile. updateProfile builds on getProfile, fetching the server copy first and sending only the
 * fields that differ.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.ext.hasAllRequiredFields
import com.cylara.identity.ext.toIdentityResult
import com.cylara.identity.ext.toNetworkResult
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.NetworkResult as ApiNetworkResult
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.requests.UpdateProfileField
import com.cylara.identity.network.requests.UpdateProfileOperation
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.IdmServerError
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.TokenRepository

import kotlinx.coroutines.CoroutineScope

@InternalIdentityApi
internal open class IdmRepositoryImpl(
    private val profileApi: ProfileApi,    
    settings: SharedSettingsHelper,
    provider: RemoteConfigProvider,
    analytics: AnalyticsLogger,
    private val remoteConfig: RemoteConfigDataSource,
    private val tokenRepository: TokenRepository,
    scope: CoroutineScope
) : IdmRepository, BaseAuthenticationRepository(provider, settings, analytics, scope) {

    /**
     * A successful deletion carries no profile data, so it is reported as IdmServerOk with body =
     * true and the response's serverName as the message; API errors are mapped with
     * SignInType.UNKNOWN.
     */
    override suspend fun deleteProfile(): NetworkResult<*> {
        val token = tokenRepository.getValidAccessToken() ?: return NetworkResult.Error(
            IdmServerError.missingToken()
        )
        return when (val result = profileApi.deleteProfile(
            accessToken = token, requestOverrides = RequestOverrides()
        )) {
            is ApiNetworkResult.Success -> {
                NetworkResult.Success(IdmServerOk(message = result.data.serverName, body = true))
            }

            is ApiNetworkResult.Error -> result.error.toNetworkResult(SignInType.UNKNOWN)
        }
    }

    override suspend fun getProfile(params: EventParams): NetworkResult<IdmServerOk<ProfileModel>> {
        val token = tokenRepository.getValidAccessToken() ?: return NetworkResult.Error(
            IdmServerError.missingToken()
        )

        // Read before the fetched profile is stored, so the comparison below sees the previous
        // user: a cached userId A against a fetched userId B triggers analytics identification and
        // a config fetch, while the same userId skips both.
        val cachedProfile = settings.getProfile()
        return profileApi.getProfile(token).toIdentityResult().also { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val profile = result.data.body

                    // Also update stored Profile
                    updateProfile(profile)

                    // Sync when the stored profile belongs to another user
                    if (cachedProfile?.userId != profile.userId) {
                        updateIdentityAnalytics(profile, identify = true, isSignIn = false, fetchConfig = true)
                    }
                }

                is NetworkResult.Error -> {
                    // Error codes are compared as strings; only 401 and 404 revert the session
                    // with the caller's params, and other failures are returned without touching
                    // local state.
                    if (result.error.errorCode in listOf("401", "404")) {
                        revertUserSession(params)
                    }
                }

                else -> {}
            }
        }
    }

    override suspend fun updatePassword(password: String, newPassword: String): NetworkResult<*> {
        val token = tokenRepository.getValidAccessToken() ?: return NetworkResult.Error(
            IdmServerError.missingToken()
        )
        // With no cached profile the request goes out with an empty profileId; the new password is
        // sent both as the new and the confirmation value.
        val profile = settings.getProfile()
        val email = profile?.email ?: ""
        val username = profile?.userName ?: ""
        return profileApi.updatePassword(
            accessToken = token,
            profileId = profile?.userId ?: "",
            currentPassword = password,
            newPassword = newPassword,
            confirmPassword = newPassword,
            requestOverrides = RequestOverrides()
        ).also { result ->
            if (result is ApiNetworkResult.Success) {
                // The response profile is stored while the raw API result is still in hand, before
                // it is converted to the identity result type.
                settings.setProfile(result.data.profile)
            }
        }.toIdentityResult()
    }

    override suspend fun updateProfile(
        profile: Profile, params: EventParams, smsConsent: Boolean?
    ): NetworkResult<*> {
        // Acquire authentication token
        val token = tokenRepository.getValidAccessToken() ?: return NetworkResult.Error(
            IdmServerError.missingToken()
        )

        // Report SMS consent
        smsConsent?.let { trackSmsConsent(it, profile) }

        // Get the current profile from server so we can compare values
        return when (val result = getProfile(EventParams.DEFAULT)) {
            is NetworkResult.Success -> {
                // The diff uses the freshly fetched server copy, not the cached one; that fetch
                // has already stored the server profile and, on 401 or 404, reverted the session.
                val serverProfile = result.data.body
                // A field yields an operation only when its values differ, so changing just one
                // field produces a single-element list.
                val updateOperations =
                    UpdateProfileField.entries.mapNotNull { it.compare(serverProfile, profile) }

                // When nothing differs, the getProfile success is returned as is, so callers get
                // the server profile instead of an update response.
                if (updateOperations.isEmpty()) {
                    // We don't need to do anything, there are no updates
                    return result
                }

                // Fields are sent as serialName-to-value pairs; the value is the String or Int
                // payload of the operation, and null for any other operation type.
                profileApi.updateProfile(
                    accessToken = token,
                    profileId = serverProfile.userId,
                    fields = ArrayList(updateOperations.map { it.field.serialName to ((it as? UpdateProfileOperation.StringOperation)?.value ?: (it as? UpdateProfileOperation.IntOperation)?.value) }),
                    requestOverrides = RequestOverrides()
                ).also { updateResult ->
                    if (updateResult is ApiNetworkResult.Success) {
                        val updatedProfile = updateResult.data.profile
                        // Completion is judged against the input fields required by remote config
                        // and is stored before the updated profile is saved locally.
                        val isComplete = updatedProfile.hasAllRequiredFields(remoteConfig.dataInputFields)
                        settings.setCompleteProfileCompletionStatus(
                            FlowCompletionStatus.of(isComplete)
                        )
                        updateProfile(updatedProfile)
                        // Report profile update to analytics
                        analytics.logProfileUpdate(params, updateOperations)
                    }
                }.toIdentityResult()
            }

            is NetworkResult.Error -> result
            else -> result
        }
    }
}
