/*
 * Android entry point of the Identity SDK. It checks that mParticle and LaunchDarkly are
 * configured. It holds the isSyncReady flag that IdentityStateSyncListener sets and
 * syncUserProfile waits on before sending analytics params to SharedIdentitySDK. It launches
 * manage profile either as a native activity or as a Custom Tab, chosen by remote config. The
 * lateinit data sources must be assigned before the methods that read them run.
 */
package com.cylara.identity.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.mparticle.MParticle
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.analytics.IdentityHandler
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityResult.Error.ErrorType
import com.cylara.identity.android.integration.IdentitySDKException
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.configuration.config.IsNativeManageProfileEnabled
import com.cylara.identity.helpers.PasskeyDataSource
import com.cylara.identity.model.IdentityFlow
import com.cylara.identity.model.IdentitySDKLanguage
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.OpenType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

/**
 * Android implementation of the Identity SDK entry point.
 */
object IdentitySDK {

    /**
     * Set to true by syncIdentityState after the remote config identity is updated;
     * syncUserProfile suspends until it is true.
     */
    var isSyncReady: Boolean = false

    /**
     * Main-dispatcher scope that IdentityStateSyncListener uses to launch identity syncs.
     */
    val scope = MainScope()

    /**
     * Read by launchManageProfile; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var remoteConfigDataSource: DefaultRemoteConfigDataSource
    lateinit var passkeyDataSource: PasskeyDataSource

    var isReady = false

    /**
     * Delegates through the property reference, so reads and writes go straight to
     * IdentityCommonConfig.language.
     */
    var language by IdentityCommonConfig::language

    /** Fails when the SDK has not been started. */
    fun ensureInitialized() = ensureIdentitySdkStarted()

    /**
     * Checks mParticle first, then LaunchDarkly. It throws IdentitySDKException with the first
     * missing one, or returns normally when both are present.
     */
    fun ensureConfigured() {
        val errorType =
            when {
                MParticle.getInstance() == null -> ErrorType.MParticleNotConfigured
                // Only a LaunchDarklyException from getClient counts as not configured; any other
                // exception propagates to the caller.
                try {
                    IdentityHandler.LDIdentity.getClient()
                    false
                } catch (e: LaunchDarklyException) {
                    true
                } -> ErrorType.LaunchDarklyNotConfigured
                else -> null
            }

        errorType?.let { throw IdentitySDKException(it) }
    }

    suspend fun syncUserProfile(
        pageName: String,
        pageType: String,
        referringPage: String,
    ) {
        ensureConfigured()
        // Polls every 50 ms with no timeout, so the call waits until an identity sync completes or
        // the coroutine is cancelled.
        while (!isSyncReady) {
          delay(50)
        }
        val analyticsParams = EventParams(pageName = pageName, pageType = pageType, referringPage = referringPage)
        SharedIdentitySDK.updateAuthState(analyticsParams)
    }

    val customTabsIntent: CustomTabsIntent =
        CustomTabsIntent
            .Builder()
            .apply {
                setShowTitle(true)
            }.build()

    /**
     * Polymorphic types use a "type" discriminator, and unknown JSON keys are skipped instead of
     * failing decoding.
     */
    private val jsonSerializer = Json {
        classDiscriminator = "type"
        classDiscriminatorMode = ClassDiscriminatorMode.POLYMORPHIC
        ignoreUnknownKeys = true
    }

    suspend fun launchManageProfile(
        context: Context,
        openType: OpenType,
        referringPage: String,
        language: IdentitySDKLanguage,
    ) {
        // clientId is null exactly when getConfig returns null, so the blank check below throws
        // OAuthNotConfigured only in that case.
        val clientId = if (IdentityMobileConfig.getConfig() != null) "NBCUID" else null
        if (clientId.isNullOrBlank()) {
            throw IdentitySDKException(ErrorType.OAuthNotConfigured)
        }

        ensureConfigured()

        // The checks run in a fixed order: OAuth config, SDK configuration, login, then the remote
        // enable flag. The first failing check decides the error type.
        if (!SharedIdentitySDK.getUserAuthCoordinator().settings.isAuthenticated()) {
            throw IdentitySDKException(ErrorType.UserNotLoggedIn)
        }

        if (!remoteConfigDataSource.isManageProfileEnabled) {
            throw IdentitySDKException(ErrorType.ManageProfileDisabled)
        }

        // The remote flag selects the native IdentityActivity when true and the web Custom Tab
        // otherwise.
        if (IsNativeManageProfileEnabled.getValueOrDefault(remoteConfigDataSource.remoteConfigProvider)) {
            launchManageProfileActivity(context, openType, referringPage, language)
        } else {
            context.launchManageProfileWebView()
        }
    }


    private fun launchManageProfileActivity(
        context: Context,
        openType: OpenType,
        referringPage: String,
        language: IdentitySDKLanguage,
    ) {
        val args =
            IdentityArgs(
                flow = IdentityFlow.MANAGE_PROFILE,
                openType = openType,
                language = language,
                referringPage = referringPage,
            )
        val intent =
            Intent(context, IdentityActivity::class.java).apply {
                putExtra("IDENTITY_ARGS", args)
            }
        context.startActivity(intent)
    }

    private suspend fun Context.launchManageProfileWebView() {
        // Suspends to fetch the manage profile URL, then opens it in the shared Custom Tab.
        val url = SharedIdentitySDK.getManageProfileUrl()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }
}
