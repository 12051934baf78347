/*
 * Declares the email-only account calls: a registration without a password that returns the new
 * profile, a one-time-code request that returns its auth context, and a session call that takes a
 * code. Each call suspends and wraps its answer in NetworkResult.
 */
package com.cylara.identity.repository

import android.os.Parcelable
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.SessionResponse

/** Email-only accounts: sign-up without a password and sign-in with a one-time code. */
interface EmailOnlyFlowRepository {
    /**
     * Because thirdPartyTokens is declared with out variance, it accepts a list of any Parcelable
     * subtype.
     */
    suspend fun registerEmailOnly(eventParams: EventParams, email: String, registrationData: FirstPartyRegistrationData, thirdPartyTokens: ArrayList<out Parcelable>): NetworkResult<IdmServerOk<ProfileModel>>

    suspend fun getSessionWithOneTimeCode(otp: String, email: String, eventParams: EventParams, thirdPartyTokens: ArrayList<out Parcelable>): NetworkResult<IdmServerOk<SessionResponse>>

    suspend fun requestOneTimeCode(email: String, otpReason: OTCReason): NetworkResult<IdmServerOk<OneTimeCodeAuthContext>>
}
