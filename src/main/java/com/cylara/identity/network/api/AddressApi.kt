package com.cylara.identity.network.api

import com.cylara.identity.network.responses.AddressServerResponse

/** The signed-in user's postal addresses at the identity service. */
interface AddressApi {
    /**
     * Each call returns a status and a message. None of them takes an address argument.
     */
    suspend fun getAddresses(): NetworkResult<AddressServerResponse>

    suspend fun addAddress(): NetworkResult<AddressServerResponse>

    suspend fun updateAddress(): NetworkResult<AddressServerResponse>

    suspend fun deleteAddress(): NetworkResult<AddressServerResponse>
}
