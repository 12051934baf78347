/*
 * Declares the profile calls. Each returns a NetworkResult and takes optional RequestOverrides,
 * which default to null. Calls that act on the signed-in user take its access token, and the three
 * sign-up calls share one parameter list. Password reset runs over three calls in order:
 * sendPasswordResetEmail, then getPasswordResetToken with the reset code, then createNewPassword
 * with the token it yields.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.responses.OneTrustTokenResponse
import com.cylara.identity.network.responses.PasswordResetResponse
import com.cylara.identity.network.responses.ProfileResponse
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.SessionResponse

/**
 * Profiles at the identity service: sign-up, read, update, password change and reset, deletion.
 */
interface ProfileApi {
    suspend fun updatePassword(accessToken: String, profileId: String, currentPassword: String, newPassword: String, confirmPassword: String, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    suspend fun createWithEmail(accessToken: String, email: String, data: FirstPartyRegistrationData, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    suspend fun createWithGoogle(accessToken: String, email: String, data: FirstPartyRegistrationData, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    suspend fun createWithApple(accessToken: String, email: String, data: FirstPartyRegistrationData, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    suspend fun sendPasswordResetEmail(email: String, requestOverrides: RequestOverrides? = null): NetworkResult<PasswordResetResponse>

    suspend fun getPasswordResetToken(email: String, code: String, requestOverrides: RequestOverrides? = null): NetworkResult<PasswordResetResponse>

    suspend fun getProfile(accessToken: String, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    /**
     * Returns a session, not a profile: setting the new password also yields a SessionResponse.
     */
    suspend fun createNewPassword(token: String, password: String, confirmPassword: String, requestOverrides: RequestOverrides? = null): NetworkResult<SessionResponse>

    /**
     * buildProfileUpdateBody turns pairs like these into one JSON member each, and a repeated name
     * keeps the later value.
     */
    suspend fun updateProfile(accessToken: String, profileId: String, fields: ArrayList<Pair<String, Any?>>, requestOverrides: RequestOverrides? = null): NetworkResult<ProfileResponse>

    suspend fun deleteProfile(accessToken: String, requestOverrides: RequestOverrides? = null): NetworkResult<ServerResponse>

    suspend fun getOneTrustToken(accessToken: String, requestOverrides: RequestOverrides? = null): NetworkResult<OneTrustTokenResponse>
}
