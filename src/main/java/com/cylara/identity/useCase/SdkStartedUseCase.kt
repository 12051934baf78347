/*
 * Runs the start-up steps for the SDK. It sets the platform and current brand as global analytics
 * attributes, then refreshes the auth state on an injected coroutine scope and calls the caller's
 * callback when that finishes.
 */
package com.cylara.identity.useCase

import co.touchlab.kermit.Logger
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.params.EventParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class SdkStartedUseCase : IdentityKoinComponent {

    private val analyticsLogger by inject<AnalyticsLogger>()
    private val logger by inject<Logger> { parametersOf("SdkStartedUseCase") }
    private val coroutineScope by inject<CoroutineScope>()


    fun startSdk(onSDKStartedSuccessfully: () -> Unit) {
        logger.d { "IdentitySDK started successfully" }
        // Read at call time, so analytics gets whatever brand the config holds when startSdk runs.
        val brand = IdentityCommonConfig.brandName.value

        logger.d { "Setting Platform and Brand attributes" }
        analyticsLogger.setGlobalAttributes(
            mapOf(
                MParticleUserAttribute.UserPlatform.attributeName to "Android",
                MParticleUserAttribute.UserProduct.attributeName to brand,
            )
        )

        logger.a { "Syncing user profile" }
        // startSdk returns before this block runs. The callback fires only after updateAuthState
        // completes, and not if it throws.
        coroutineScope.launch {
            SharedIdentitySDK.updateAuthState(EventParams.DEFAULT)
            onSDKStartedSuccessfully()
        }
    }
}
