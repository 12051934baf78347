package com.cylara.identity

import com.cylara.identity.config.CrossAppInfo
import com.cylara.identity.model.AuthenticationConfig
import com.cylara.identity.network.api.model.Environment
import kotlinx.coroutines.flow.MutableStateFlow

/** The environment, sign-in settings and cross-app list the mobile SDK runs with. */
object IdentityMobileConfig {
    val environment = MutableStateFlow(Environment.Prod)
    var authenticationConfig: AuthenticationConfig? = null

    /** The apps that share the sign-in, as the cross-app config lists them. */
    val crossApps = MutableStateFlow<List<CrossAppInfo>>(emptyList())
    val crossAppInfos get() = crossApps
    var crossAppConfig: List<CrossAppInfo>
        get() = crossApps.value
        set(value) { crossApps.value = value }

    var nbdLogoImageName: String? = null
    var nbdLogoImageReason: String? = null

    fun getConfig(): AuthenticationConfig? = authenticationConfig

    /** Points the API URLs at the current environment. */
    fun init() = IdentityApiConfig.updateEnvironment(environment.value)

    fun initialize() = init()
}
