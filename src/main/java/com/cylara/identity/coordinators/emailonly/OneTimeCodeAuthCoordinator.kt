/*
 * Adds the sign-in step to code requesting. Its outcome appears in loginUiState rather than as a
 * return value, since loginWithOneTimeCode returns Unit.
 */
package com.cylara.identity.coordinators.emailonly

import android.os.Parcelable
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.EventParams
import kotlinx.coroutines.flow.StateFlow

/** Signs in with an emailed one-time code. */
interface OneTimeCodeAuthCoordinator : RequestOTPCoordinator {
    val loginUiState: StateFlow<LoginUiState>

    suspend fun loginWithOneTimeCode(email: String, oneTimeCode: String, params: EventParams, callerExtras: ArrayList<out Parcelable>)
}
