package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

/** A profile as the admin API returns it. */
@Serializable
class AdminProfile

/** An admin profile answer: its outcome and transaction reference. */
interface AdminProfileResponse {
    fun getResult(): ServerResult

    fun getIdmTxRef(): String
}
