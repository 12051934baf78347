package com.cylara.identity.repository

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.network.api.MiscAPI
import com.cylara.identity.network.api.NetworkResult

/** The brand logos of the sign-in screens, kept in the stored settings. */
interface MiscRepository {
    suspend fun loadBrandLogos()
}

internal class MiscRepositoryImpl(
    private val api: MiscAPI,
    private val settings: SharedSettingsHelper,
) : MiscRepository {
    /** A failed fetch keeps the logos stored before. */
    override suspend fun loadBrandLogos() {
        // Success, and no other result, replaces the stored logos.
        val result = api.getBrandLogos()
        if (result is NetworkResult.Success) {
            // Replaces the stored logos with exactly what the service returned.
            settings.setBrandImages(result.data)
        }
    }
}
