package com.cylara.identity.helpers

import com.cylara.identity.crossapp.CrossAuthProfile

/** Asks the app a cross-app profile comes from for a sign-in token. */
interface CrossAppTokenRequester {
    /**
     * This call returns no token; any result has to come back some other way.
     */
    fun requestToken(profile: CrossAuthProfile)
}
