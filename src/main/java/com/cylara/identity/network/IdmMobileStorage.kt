package com.cylara.identity.network

import com.cylara.identity.config.CrossAppInfo
import com.cylara.identity.network.api.model.Environment

/** The cross-app list last fetched for each environment, kept on the device. */
interface IdmMobileStorage {
    fun saveCrossApps(environment: Environment, crossApps: List<CrossAppInfo>)

    /**
     * Null when no list is available for that environment. Lists are kept separately per
     * environment.
     */
    fun loadCrossApps(environment: Environment): List<CrossAppInfo>?
}
