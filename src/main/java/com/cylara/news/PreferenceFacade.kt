package com.cylara.news

/** Two preference strings the storage hands out alongside its settings. */
interface PreferenceFacade {
    /**
     * Non-null by signature, so every implementation must return a string.
     */
    fun getPrimaryFacadeString(): String
    fun getSecondaryFacadeString(): String
}
