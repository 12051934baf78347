package com.cylara.identity.android.integration

/** What closed the identity screen, returned in [IdentityResult.Authenticated.closedBy]. */
enum class CloseOrigin {
    AUTOMATIC,
    BACK_BUTTON,
    CLOSE_BUTTON,
    EXPLORE_BUTTON,
}
