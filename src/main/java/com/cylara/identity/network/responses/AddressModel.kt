package com.cylara.identity.network.responses

/** A stored shipping address. */
interface AddressModel {
    val displayName: String
    val stateProvince: String
    val countryCode: String
    val postalCode: String
    val isPreferred: Boolean
}

/** The addresses of an address answer, by id. */
interface AddressResponse {
    val address: Map<String, Address>
}

/** An address service answer: its status and message. */
interface AddressServerResponse {
    val status: Int

    fun getMessage(): String
}
