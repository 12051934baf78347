/*
 * Holds one user profile decoded with kotlinx.serialization and exposed through ProfileModel, with
 * a companion factory for a placeholder instance.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

/**
 * Properties that have defaults may be missing from the input. A missing _id, _rev, userName, mail
 * or episodeCount makes decoding fail.
 */
@Serializable
data class Profile(
    override val _id: String,
    override val _rev: String,
    override val userName: String,
    override val mail: String,
    override val gender: String? = null,
    override val birthYear: Int? = null,
    override val birthMonth: Int? = null,
    override val birthDay: Int? = null,
    override val episodeCount: Int,
    override val givenName: String? = null,
    override val sn: String? = null,
    override val telephoneNumber: String? = null,
    override val postalAddress: String? = null,
    override val address2: String? = null,
    override val city: String? = null,
    override val serviceZip: String? = null,
    override val stateProvince: String? = null,
    override val emailVerified: Boolean = false,
    override val appleId: String? = null,
    override val facebookId: String? = null,
    override val googleId: String? = null,
    override val episodeArray: Array<String>? = null
) : ProfileModel {

    companion object {
        /**
         * Builds a placeholder with every string blank and episodeCount -1. Gender is an empty
         * string rather than null, and emailVerified is false.
         */
        fun empty() = Profile("", "",
            "", "", "", null, null, null, -1, null,
            null, null, null, null, null, null, null,
            false, null, null, null, null)
    }
}
