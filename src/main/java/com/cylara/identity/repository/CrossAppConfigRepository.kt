package com.cylara.identity.repository

import co.touchlab.kermit.Logger
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.config.CrossAppsConfigResponse
import com.cylara.identity.network.IdmMobileStorage
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.idm.IdmMobileApi
import com.cylara.identity.network.api.model.Environment

class CrossAppConfigRepository(
    private val logger: Logger,
    private val idmMobileApi: IdmMobileApi,
    private val idmMobileStorage: IdmMobileStorage,
) {
    /**
     * Fetches the cross-app configuration.
     * The configuration stored for the current environment is applied first.
     * If the environment is [Environment.Local], no remote fetch is made.
     * If the configuration is successfully fetched, it updates the application's
     * configuration and stores it; otherwise the stored configuration is kept.
     */
    suspend fun fetchCrossAppConfig() {
        // The SDK must be started before its environment is read.
        ensureIdentitySdkStarted()
        val environment = IdentityMobileConfig.environment.value
        // The stored copy is applied before any network call, so the config stays usable when the
        // fetch fails or is skipped.
        idmMobileStorage.loadCrossApps(environment)?.let { stored ->
            IdentityMobileConfig.crossAppConfig = stored
        }
        logger.i("Fetching Cross App Config for environment ${environment.name}")
        // The local environment never reaches the API, so it only ever sees previously stored
        // config.
        val fetchedConfig: CrossAppsConfigResponse? = if (environment == Environment.Local) {
            // No remote config for the local environment
            null
        } else {
            when (val result = idmMobileApi.getCrossAppsConfig(environment)) {
                is NetworkResult.Success -> {
                    logger.i("Successfully fetched cross app config")
                    result.response.body
                }

                else -> {
                    logger.e("fetch cross app config error ")
                    null
                }
            }
        }
        // Only a non-null body replaces the config; memory and storage are updated together so the
        // next session starts from this value.
        if (fetchedConfig != null) {
            logger.i("Setting cross app config based on fetched config")
            val appsInfo = fetchedConfig.crossApp
            IdentityMobileConfig.crossAppConfig = appsInfo
            idmMobileStorage.saveCrossApps(environment, appsInfo)
        } else {
            logger.i("Keeping stored cross app config from previous session")
        }
    }
}
