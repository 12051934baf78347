package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The outcome part of every identity service answer.
 */
interface ServerResult {
    /**
     * No default in ServerResultData, so an answer without a code fails to decode.
     */
    val code: Int
    val message: String
    val description: String
}

/**
 * message and description default to empty, so only the code is required.
 */
@Serializable
data class ServerResultData(
    override val code: Int,
    override val message: String = "",
    override val description: String = "",
) : ServerResult

/**
 * An identity service answer: its outcome and transaction reference.
 */
interface ServerResponse {
    /**
     * status and serverName below both derive from this.
     */
    val result: ServerResult
    val idmTxRef: String

    /** Same as [result]; the name the API layer checks the code by. */
    val status: ServerResult get() = result

    /** The service's own text for the outcome. */
    val serverName: String get() = result.message
}

/**
 * idm_tx_ref defaults to empty, so answers without a transaction reference still decode.
 */
@Serializable
data class ServerResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String = "",
) : ServerResponse

/**
 * The token has no default; a session without one fails to decode.
 */
@Serializable
data class ServerSessionData(val token: String)

interface SessionResponse : ServerResponse {
    val profile: ProfileModel
    val session: ServerSessionData
}

interface ProfileResponse : ServerResponse {
    val profile: ProfileModel
}

/**
 * An answer without a profile decodes to Profile.empty() instead of failing, so callers check the
 * result code before trusting the profile.
 */
@Serializable
data class ProfileResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String = "",
    override val profile: Profile = Profile.empty(),
) : ProfileResponse

interface OneTimeCodeAuthContext {
    val authId: String
}

interface OneTimeCodeInitResponse : ServerResponse {
    val authContext: OneTimeCodeAuthContext
}

interface OneTimeCodeSessionResponse : SessionResponse {
    /**
     * Null when the answer carries no new one-time-code context.
     */
    val authContext: OneTimeCodeAuthContext?

    /** The fresh one-time-code context the service sends back with a failed attempt. */
    val oneTimeCodeSession: OneTimeCodeAuthContext? get() = authContext
}

interface PasswordResetResponse : ServerResponse {
    val passwordReset: PasswordReset
}
