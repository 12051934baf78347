package com.cylara.identity

import com.cylara.identity.model.IdentitySDKLanguage
import com.cylara.identity.network.api.model.Environment
import kotlinx.coroutines.flow.MutableStateFlow

/** The brand, product, language and environment the SDK was started with. */
object IdentityCommonConfig {
    val environment = MutableStateFlow(Environment.Prod)
    /**
     * Empty until the SDK is started; IdentityAnalytics reads it only once, on first use.
     */
    val brandName = MutableStateFlow("")
    val product = MutableStateFlow("")
    /**
     * A plain var, not a flow, so readers see a change only the next time they read it.
     */
    var language: IdentitySDKLanguage = IdentitySDKLanguage.English

    /** The product analytics events name the user by. */
    val appProduct: String get() = product.value

    fun getDefaultLocation(): IdentitySDKLanguage = language
}
