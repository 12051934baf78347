package com.cylara.identity.mparticle.params

/** How the user signed in, as analytics names it. */
enum class SignInType(val signInEventName: String) {
    /**
     * signInEventName is the text analytics receives; the enum names can change freely, but these
     * texts cannot.
     */
    APPLE("Apple"),
    CROSS_AUTHENTICATION("Cross Authentication"),
    CTV("CTV"),
    EMAIL("Email"),
    EMAIL_ONLY("Email Only"),
    GOOGLE("Google"),
    OAUTH("OAuth"),
    PASSKEY("Passkey"),
    /**
     * UNKNOWN is reported as "None", not "Unknown".
     */
    UNKNOWN("None"),
}

/** The flow an error happened in. */
enum class ErrorType(val errorTypeEventName: String) {
    ADD_SHIPPING_ADDRESS("Add Shipping Address"),
    COMPLETE_PROFILE("Complete Profile"),
    CROSS_APP_SIGN_IN("Cross App Sign In"),
    MANAGE_PROFILE("Manage Profile"),
    ONE_TIME_CODE("One Time Code"),
    OTHER("Other"),
    PASSKEY("Passkey"),
    REGISTRATION("Registration"),
    REGISTRATION_EMAIL_ONLY("Registration Email Only"),
    SIGN_IN("Sign In"),
}

/** The system an error came from. */
enum class ErrorSystem(val errorSystemEventName: String) {
    /**
     * errorSystemEventName is the text analytics receives for each system.
     */
    APPLE("Apple"),
    BRITE_VERIFY("BriteVerify"),
    GOOGLE("Google"),
    IDM("IDM"),
    OTHER("Other"),
    PASSKEY("Passkey"),
    SDK("SDK"),
}

/** Why a session ended. */
enum class SignOutType(val signOutEventName: String) {
    CrossAuthentication("Cross Authentication"),
    Manual("Manual"),
    MissingRequiredFields("Missing Required Fields"),
}

/** How the SDK's screens were opened. */
enum class OpenType(val openTypeEventName: String) {
    DeepLink("Deep Link"),
    Launch("Launch"),
}

/** What kind of element a click was on. */
enum class ClickType(val clickTypeEventName: String) {
    Button("Button"),
    Link("Link"),
    Navigation("Navigation"),
}
