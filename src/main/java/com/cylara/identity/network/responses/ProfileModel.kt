package com.cylara.identity.network.responses

/**
 * A user's profile as the identity service keeps it; the unprefixed names read the service's
 * fields under the names the SDK uses.
 */
interface ProfileModel {
    /**
     * Both userId and customerId read this field.
     */
    val _id: String
    val _rev: String
    val userName: String
    val mail: String
    val gender: String?
    val birthYear: Int?
    val birthMonth: Int?
    val birthDay: Int?
    val episodeCount: Int
    /**
     * firstName and fname both read this; lastName and lname both read sn.
     */
    val givenName: String?
    val sn: String?
    val telephoneNumber: String?
    val postalAddress: String?
    val address2: String?
    val city: String?
    val serviceZip: String?
    val stateProvince: String?
    val emailVerified: Boolean
    /**
     * The social account ids are null for a profile not linked to that provider.
     */
    val appleId: String?
    val facebookId: String?
    val googleId: String?
    val episodeArray: Array<String>?

    val userId: String get() = _id
    /**
     * Same value as userId; both names are kept for the callers that use them.
     */
    val customerId: String get() = _id
    val email: String get() = mail
    val handle: String get() = userName
    val firstName: String? get() = givenName
    val lastName: String? get() = sn
    val phoneNumber: String? get() = telephoneNumber
    val streetAddress: String? get() = postalAddress
    val streetAddress2: String? get() = address2
    val state: String? get() = stateProvince
    val zipCode: String? get() = serviceZip
    /**
     * The short names below duplicate the long ones above and return the same fields.
     */
    val fname: String? get() = givenName
    val lname: String? get() = sn
    val phone: String? get() = telephoneNumber
    val postalCode: String? get() = serviceZip
}

/** Marker of a password-reset payload. */
interface PasswordResetModel

/** An agreement the user accepted. */
interface AgreementModel
