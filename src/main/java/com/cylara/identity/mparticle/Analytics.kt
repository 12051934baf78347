package com.cylara.identity.mparticle

/** The analytics event categories the SDK logs under. */
enum class EventType {
    LOCATION,
    MEDIA,
    NAVIGATION,
    OTHER,
    SEARCH,
    SOCIAL,
    TRANSACTION,
    USER_CONTENT,
    USER_PREFERENCE,
}

/** The user attributes the SDK sets, by their analytics names. */
enum class MParticleUserAttribute(val attributeName: String) {
    /**
     * attributeName, not the enum name, is the key that gets sent; renaming an entry leaves that
     * key the same, but changing the text changes it.
     */
    SMSConsentStatus("SMS Consent Status"),
    UserBirthDay("User Birth Day"),
    UserBirthMonth("User Birth Month"),
    UserBirthYear("User Birth Year"),
    UserCity("User City"),
    UserConverted("User Converted"),
    UserEmailStatus("User Email Status"),
    UserFirstName("User First Name"),
    UserGender("User Gender"),
    UserLastName("User Last Name"),
    UserPhoneNumber("User Phone Number"),
    UserPlatform("User Platform"),
    UserProduct("User Product"),
    UserProfile("User Profile"),
    UserRegistrationDate("User Registration Date"),
    UserRegistrationReferrer("User Registration Referrer"),
    UserRegistrationSource("User Registration Source"),
    UserSignInType("User Sign In Type"),
    UserState("User State"),
    UserStreetAddress("User Street Address"),
    UserStreetAddress2("User Street Address 2"),
    UserZipCode("User Zip Code"),
}

/**
 * The app's analytics backend as the SDK sees it: events, user attributes and the signed-in
 * identity.
 */
interface EventLogger {
    /**
     * Keys are MParticleUserAttribute attribute names.
     */
    fun setUserAttributes(attributes: Map<String, String>)

    /**
     * customAttributes is a LinkedHashMap, so attributes keep the order they were added in. Both
     * maps may be null.
     */
    fun logEvent(
        name: String,
        type: EventType,
        customAttributes: LinkedHashMap<String, String>?,
        customFlags: Map<String, List<String>>?,
    )

    /**
     * This is synchronous: the current user's id must be known at call time.
     */
    fun getUserId(): String

    suspend fun updateIdentity(identity: UserIdentity)

    suspend fun logout()

    suspend fun login(identity: UserIdentity)

    /** Sends the queued events now. */
    suspend fun flush()
}
