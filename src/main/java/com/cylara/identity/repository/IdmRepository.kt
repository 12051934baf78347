/*
 * Declares the profile calls, each suspending and returning NetworkResult. Only getProfile types
 * its success data. The other three return NetworkResult<*>, so callers can check for success but
 * cannot read a typed payload.
 */
package com.cylara.identity.repository

import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel

/** The signed-in user's profile at the identity service: read, update, password change, deletion. */
interface IdmRepository {
    suspend fun deleteProfile(): NetworkResult<*>

    suspend fun getProfile(params: EventParams): NetworkResult<IdmServerOk<ProfileModel>>

    suspend fun updatePassword(password: String, newPassword: String): NetworkResult<*>

    suspend fun updateProfile(profile: Profile, params: EventParams, smsConsent: Boolean?): NetworkResult<*>
}
