package com.cylara.identity.crossapp

/** Told when the stored session changes, so apps sharing the sign-in can follow it. */
interface CrossAppSettingsHelper {
    /**
     * The callbacks carry no data; implementations read the new state themselves.
     */
    fun onTokenSaved()

    fun onProfileSaved()

    fun onKeychainReset()
}
