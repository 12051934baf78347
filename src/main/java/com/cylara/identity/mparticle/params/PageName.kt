/*
 * Labels analytics events with the page they come from. Each PageName pairs the display name sent
 * with its events with a PageType, whose own event name groups pages into authentication,
 * registration, profile or none. completeProfileDestination picks one of the three
 * complete-profile pages from the flow. As a result, one screen reports under a different name and
 * type in each flow.
 */
package com.cylara.identity.mparticle.params

/**
 * The kind of page an analytics event comes from.
 */
enum class PageType(val pageTypeEventName: String) {
    AUTHENTICATION("Authentication"),
    REGISTRATION("Registration"),
    PROFILE("Profile"),
    /**
     * UNKNOWN is the fallback in both enums and is sent as "None".
     */
    UNKNOWN("None"),
}

/**
 * The SDK's pages, with the names analytics events carry.
 */
enum class PageName(val pageEventName: String, val pageType: PageType) {
    ADD_EMAIL("Add Email", PageType.REGISTRATION),
    ADD_SHIPPING_ADDRESS("Add Shipping Address", PageType.PROFILE),
    /**
     * Event names need not echo the constant: AUTHENTICATE_SINGLE_LANE is sent as "Authenticate",
     * CREATE_PROFILE_FIRST_PARTY as "Create Profile" and PASSWORDLESS_LOGIN_FORK as "Passwordless
     * Login".
     */
    AUTHENTICATE_SINGLE_LANE("Authenticate", PageType.AUTHENTICATION),
    /**
     * One screen has three entries. COMPLETE_PROFILE_LOGIN counts as authentication and
     * COMPLETE_PROFILE_CREATE as registration. This one, chosen for AuthenticationFlow.NONE,
     * counts as profile.
     */
    COMPLETE_PROFILE_ADHOC("Complete Profile", PageType.PROFILE),
    COMPLETE_PROFILE_CREATE("Complete Profile Create", PageType.REGISTRATION),
    COMPLETE_PROFILE_LOGIN("Complete Profile Login", PageType.AUTHENTICATION),
    CREATE_NEW_PASSWORD("Create New Password", PageType.AUTHENTICATION),
    CREATE_NEW_PASSWORD_SUCCESS("Create New Password Success", PageType.AUTHENTICATION),
    CREATE_PASSKEY("Create Passkey", PageType.PROFILE),
    CREATE_PASSKEY_ERROR("Create Passkey Error", PageType.PROFILE),
    /**
     * Its event name leaves out the word Error that its constant carries.
     */
    CREATE_PASSKEY_ERROR_PREVIOUSLY_REGISTERED_DEVICE("Create Passkey Previously Registered Device", PageType.PROFILE),
    CREATE_PASSKEY_SUCCESS("Create Passkey Success", PageType.PROFILE),
    CREATE_PROFILE_EMAIL_ONLY("Create Profile Email Only", PageType.REGISTRATION),
    CREATE_PROFILE_EMAIL_ONLY_SUCCESS("Create Profile Email Only Success", PageType.REGISTRATION),
    CREATE_PROFILE_FIRST_PARTY("Create Profile", PageType.REGISTRATION),
    CREATE_PROFILE_OPTIONS("Create Profile Options", PageType.REGISTRATION),
    CREATE_PROFILE_THIRD_PARTY_APPLE("Create Profile Apple", PageType.REGISTRATION),
    CREATE_PROFILE_THIRD_PARTY_GOOGLE("Create Profile Google", PageType.REGISTRATION),
    CROSS_APP("Cross App", PageType.AUTHENTICATION),
    CROSS_AUTHENTICATION("Cross Authentication", PageType.AUTHENTICATION),
    ENTER_ONE_TIME_CODE_AUTH("Enter One Time Code", PageType.AUTHENTICATION),
    ENTER_ONE_TIME_CODE_PASSWORDLESS("Enter One Time Code Passwordless", PageType.AUTHENTICATION),
    FORGOT_PASSWORD("Forgot Password", PageType.AUTHENTICATION),
    FORGOT_PASSWORD_SUCCESS("Forgot Password Success", PageType.AUTHENTICATION),
    LOGIN("Login", PageType.AUTHENTICATION),
    LOGIN_EMAIL_ONLY("Login Email Only", PageType.AUTHENTICATION),
    LOGIN_WITH_PASSWORD("Login With Password", PageType.AUTHENTICATION),
    MANAGE_PROFILE("Manage Profile", PageType.PROFILE),
    PASSWORDLESS_LOGIN_FORK("Passwordless Login", PageType.AUTHENTICATION),
    SETTINGS("Settings", PageType.PROFILE),
    /**
     * SUCCESS counts under registration, not authentication.
     */
    SUCCESS("Success", PageType.REGISTRATION),
    UNKNOWN("None", PageType.UNKNOWN),
    UPDATE_PASSWORD("Update Password", PageType.PROFILE),
    UPDATE_PASSWORD_SUCCESS("Update Password Success", PageType.PROFILE),
    UPDATE_PROFILE("Update Profile", PageType.PROFILE),
    WHATS_INCLUDED("Whats Included", PageType.REGISTRATION),
}
