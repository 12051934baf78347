package com.cylara.identity

import com.cylara.identity.config.CrossAppInfo
import com.cylara.identity.i18n.Strings
import com.cylara.identity.i18n.translations.englishStrings
import com.cylara.identity.i18n.translations.spanishStrings
import com.cylara.identity.model.AuthenticationConfig
import com.cylara.identity.model.IdentitySDKLanguage
import com.cylara.identity.network.api.model.Environment
import kotlinx.coroutines.flow.MutableStateFlow

/** The environment, sign-in settings and cross-app list the mobile SDK runs with. */
object IdentityMobileConfig {
    val environment = MutableStateFlow(Environment.Prod)
    var authenticationConfig: AuthenticationConfig? = null

    /** The apps that share the sign-in, as the cross-app config lists them. */
    val crossApps = MutableStateFlow<List<CrossAppInfo>>(emptyList())
    /**
     * This is the same flow as crossApps, and crossAppConfig reads and writes that flow too, so
     * all three stay in step.
     */
    val crossAppInfos get() = crossApps
    var crossAppConfig: List<CrossAppInfo>
        get() = crossApps.value
        set(value) { crossApps.value = value }

    /** Cross-app sign-in, on when the cross-app config lists apps. */
    val crossApp = CrossApp

    object CrossApp {
        /**
         * Reads the list at each call, so later config updates turn it on or off; an empty list
         * means off.
         */
        fun isEnabled() = crossApps.value.isNotEmpty()
    }

    var nbdLogoImageName: String? = null
    var nbdLogoImageReason: String? = null

    fun getConfig(): AuthenticationConfig? = authenticationConfig

    /** The identity screens' texts in the SDK's language. */
    internal fun strings(): Strings = when (IdentityCommonConfig.language) {
        // The when must list every language, so adding one to IdentitySDKLanguage will not compile
        // until its strings are added here.
        IdentitySDKLanguage.Spanish -> spanishStrings
        IdentitySDKLanguage.English -> englishStrings
    }

    /** Points the API URLs at the current environment. */
    fun init() = IdentityApiConfig.updateEnvironment(environment.value)

    /**
     * Same as init.
     */
    fun initialize() = init()
}
