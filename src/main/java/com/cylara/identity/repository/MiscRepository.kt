package com.cylara.identity.repository

/** The identity service's shared app data: the brands' logos shown on the sign-in screens. */
interface MiscRepository {
    /** Fetches the brands' logos and keeps them in the shared settings. */
    suspend fun loadBrandLogos()
}
