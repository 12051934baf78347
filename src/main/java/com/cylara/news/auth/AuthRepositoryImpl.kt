/*
 * Adapts a shared identity SDK to the app's AuthRepository. Token, user id, profile sync,
 * dashboard and sign-out calls go straight to the SDK singletons. initialize builds brand, sign-in
 * and environment settings from string resources and preferences. It then starts the identity SDK,
 * mParticle, LaunchDarkly when a key is set, and the image loader. Last, it launches a collector
 * on the injected scope that turns the auth coordinator's states into the isLoggedIn flow, which
 * reads false until the first state arrives. handleCrossAppIntent sends an incoming intent either
 * to a confirmation dialog or to IdentityActivity.
 */
package com.cylara.news.auth

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import coil3.SingletonImageLoader
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LDTimberLogging
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.MParticleUser
import com.cylara.identity.AppImageLoaderFactory
import com.cylara.identity.IdentityAnalyticsEnvironment
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.getVariableWithTimeout
import com.cylara.identity.initializeIdentitySdk
import com.cylara.identity.android.CrossAppDialogClickListener
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.android.IdentityStateSyncListener
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.analytics.AndroidEventLogger
import com.cylara.identity.android.analytics.IdentityHandler
import com.cylara.identity.android.analytics.configureOptions
import com.cylara.identity.android.auth.passkey.createPasskeyDataSource
import com.cylara.identity.android.config.AndroidRemoteConfigProvider
import com.cylara.identity.android.integration.IdentityCrossAppContract
import com.cylara.identity.android.integration.IdentitySDKException
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.deeplink.DeeplinkParser
import com.cylara.identity.model.AppleAuthenticationConfig
import com.cylara.identity.model.AuthenticationConfig
import com.cylara.identity.model.BrandConfig
import com.cylara.identity.model.GoogleAuthenticationConfig
import com.cylara.identity.model.IdentitySDKLanguage
import com.cylara.identity.model.OAuthAuthenticationConfig
import com.cylara.identity.mparticle.params.OpenType
import com.cylara.identity.mparticle.params.SignOutType
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.useCase.SdkStartedUseCase
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.firebase.FirebaseCrashReporter
import com.cylara.news.utils.MarketUtils
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import com.veldato.nbcots.nbcphiladelphia.android.R as AppR

/**
 * The injected scope owns the auth-state collector started in initialize, so that collector lives
 * only as long as the scope does.
 */
@StabilityInferred(parameters = 0)
class AuthRepositoryImpl constructor(
    private val application: Application,
    private val preferenceStorage: PreferenceStorage,
    private val scope: CoroutineScope,
) : AuthRepository {
    override suspend fun getAccessToken(): String? {
        return SharedIdentitySDK.getAccessToken()
    }

    override fun getUserId(): String? {
        return SharedIdentitySDK.profile?.userId
    }

    /**
     * Only IdentitySDKException is caught; it is logged and swallowed, so the caller sees a normal
     * return. Any other exception still propagates.
     */
    override suspend fun syncUserProfile(userId: String) {
        try {
            IdentitySDK.syncUserProfile(userId, "None", "None")
        } catch (e: IdentitySDKException) {
            Timber.e(e, "Exception during user profile sync")
        }
    }

    /**
     * Returns true when the intent was handled, either by showing the dialog or by starting
     * IdentityActivity. Returns false for a null intent, or when it carries no cross-app message
     * and no matching deeplink.
     */
    override fun handleCrossAppIntent(context: FragmentActivity, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        // API 33 and up use the typed getParcelableExtra overload, while older versions read an
        // untyped Parcelable and cast it to the nullable message type.
        val message = (
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("EXTRA-REQUEST-APP-DATA", IdentityCrossAppContract.CrossAppMessage::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("EXTRA-REQUEST-APP-DATA")
            }
            ) as IdentityCrossAppContract.CrossAppMessage?
        if (message != null) {
            // The extra is removed as soon as it is read, so a later pass over the same intent
            // object finds no message. When cross-app is disabled, the message is dropped and
            // handling falls through to the deeplink check.
            intent.removeExtra("EXTRA-REQUEST-APP-DATA")
        }

        // A login request from another app is confirmed through a dialog.
        if (SharedIdentitySDK.getConfig().crossApp.isEnabled() && message != null) {
            val strings = IdentityMobileConfig.strings()
            val builder = AlertDialog.Builder(context)
            val dialog = strings.crossApp.dialogStrings
            // A labelRes of 0 means the label is not a string resource, so the package name is
            // used as the app name in the dialog title.
            val labelRes = context.applicationContext.applicationInfo.labelRes
            val appLabel = if (labelRes > 0) {
                context.getString(labelRes)
            } else {
                context.applicationContext.packageName
            }
            builder.setTitle(dialog.title(message.appName, appLabel))
                .setMessage(dialog.subtitle)
                .setPositiveButton(dialog.continueButton, CrossAppDialogClickListener(context, message, 0))
                .setNegativeButton(dialog.cancelButton, CrossAppDialogClickListener(context, message, 1))
                .setCancelable(false)
                .show()
            return true
        }

        val dataString = intent.dataString
        if (dataString != null) {
            val url = Url(dataString)
            // Matchers are tried in order and the first match wins. The original intent's data and
            // all of its extras are forwarded to IdentityActivity.
            for (matcher in DeeplinkParser.matchers) {
                if (matcher.matches(url)) {
                    val identityIntent = Intent(context, IdentityActivity::class.java)
                    identityIntent.data = intent.data
                    // REORDER_TO_FRONT brings an existing IdentityActivity task entry forward
                    // instead of stacking a second copy.
                    identityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    identityIntent.putExtras(intent)
                    context.startActivity(identityIntent)
                    return true
                }
            }
        }
        return false
    }

    override suspend fun openDashboard(context: Context) {
        IdentitySDK.launchManageProfile(
            context,
            OpenType.Launch,
            "Dashboard Page",
            IdentityCommonConfig.getDefaultLocation(),
        )
    }

    override suspend fun getMParticleId(): String {
        // Initializes the lazily created analytics instance.
        SharedIdentitySDK.identityAnalytics
        // MParticleUser.getId is a numeric id, which is returned as its decimal string.
        val user: MParticleUser = getVariableWithTimeout { MParticle.getInstance()?.Identity()?.currentUser }
        return user.id.toString()
    }

    override suspend fun signOut() {
        // The SDK is initialized first, so logout can be called even if initialize has not run on
        // this path.
        IdentitySDK.ensureInitialized()
        SharedIdentitySDK.logout(
            "Dashboard Page",
            "Dashboard",
            "Home Page",
            SignOutType.Manual,
        )
    }

    /**
     * Resolves through the Application, so strings follow the application-level configuration
     * rather than any activity's.
     */
    fun getString(resId: Int): String {
        return application.getString(resId)
    }

    /**
     * Starts false and is written only by the collector in initialize. isLoggedIn hands out this
     * same instance, typed as a read-only StateFlow.
     */
    private val loggedInMutableState = MutableStateFlow(false)
    override val isLoggedIn: StateFlow<Boolean> by lazy {
        loggedInMutableState
    }

    override fun initialize() {
        // The brand name from app_name is used both for the identity brand config and for the
        // LaunchDarkly context.
        val brandName = application.getString(AppR.string.app_name)
        val brandConfig = BrandConfig(brandName)
        val googleAuthenticationConfig = GoogleAuthenticationConfig(
            serverClientId = if (MarketUtils.isDebug()) application.getString(AppR.string.unified_google_client_type_debug)
            else application.getString(AppR.string.unified_google_client_type_prod),
        )
        val appleAuthenticationConfig = AppleAuthenticationConfig()
        val oAuthAuthenticationConfig = OAuthAuthenticationConfig()

        val authenticationConfig =
            AuthenticationConfig(
                googleAuthenticationConfig = googleAuthenticationConfig,
                appleAuthenticationConfig = appleAuthenticationConfig,
                oAuthAuthenticationConfig = oAuthAuthenticationConfig,
            )

        // The identity backend environment and the analytics environment are chosen by two
        // separate preferences, so stage identity can be paired with production analytics.
        val environment: Environment = if (preferenceStorage.useStageEnvironment()) {
            Environment.Stage
        } else {
            Environment.Prod
        }

        val identityAnalyticsEnvironment = if (preferenceStorage.useAnalyticsTestEnvironment()) {
            IdentityAnalyticsEnvironment.TEST
        } else {
            IdentityAnalyticsEnvironment.PRODUCTION
        }

        val mParticleKeyProd = application.getString(AppR.string.mparticle_key_prod)
        val mParticleSecretProd = application.getString(AppR.string.mparticle_secret_prod)
        val mParticleKeyTest = application.getString(AppR.string.mparticle_key_test)
        val mParticleSecretTest = application.getString(AppR.string.mparticle_secret_test)

        // A LaunchDarkly key is picked here, but the client is started only if this value is not
        // blank.
        val launchDarklyKey = if (preferenceStorage.useLaunchDarklyTestKey()) application.getString(AppR.string.launch_darkly_mobile_key_test)
        else application.getString(AppR.string.launch_darkly_mobile_key_prod)

        // The Application must also implement MarketUtils, or this cast throws. isTelemundo
        // selects Spanish; otherwise English is used, and its code is set as the API locale after
        // SDK init.
        val language = if ((application as MarketUtils).isTelemundo()) IdentitySDKLanguage.Spanish else IdentitySDKLanguage.English
        val crashReporter = FirebaseCrashReporter()

        val applicationContext = application.applicationContext
        val remoteConfigProvider = AndroidRemoteConfigProvider()
        val eventLogger = AndroidEventLogger()
        // These data sources are set before initializeIdentitySdk runs. The same
        // remoteConfigProvider instance also goes to initializeIdentitySdk and to the mParticle
        // identity listener, so all three share one provider.
        IdentitySDK.remoteConfigDataSource = DefaultRemoteConfigDataSource(remoteConfigProvider)
        IdentitySDK.passkeyDataSource = createPasskeyDataSource()
        initializeIdentitySdk(
            applicationContext,
            environment,
            brandConfig,
            authenticationConfig,
            eventLogger,
            remoteConfigProvider,
            crashReporter,
        )
        // isReady is set only after initializeIdentitySdk has returned.
        IdentitySDK.isReady = true
        IdentityApiConfig.locale.value = language.code

        val builder = MParticleOptions.builder(application)
        // Initializes the lazily created logger.
        SharedIdentitySDK.logger
        // The analytics environment picks both the mParticle environment and the credential pair.
        // PRODUCTION uses the prod key and secret with Production; TEST uses the test pair with
        // Development.
        if (identityAnalyticsEnvironment == IdentityAnalyticsEnvironment.PRODUCTION) {
            builder.environment(MParticle.Environment.Production)
            builder.credentials(mParticleKeyProd, mParticleSecretProd)
        } else {
            builder.environment(MParticle.Environment.Development)
            builder.credentials(mParticleKeyTest, mParticleSecretTest)
        }
        // The SDK's configureOptions extension is applied to the builder before options are built
        // and mParticle is started.
        val options = builder.configureOptions().build()
        MParticle.start(options)
        // The identity state listener is registered only if mParticle produced an instance;
        // otherwise this step is silently skipped.
        MParticle.getInstance()?.Identity()?.addIdentityStateListener(IdentityStateSyncListener(remoteConfigProvider))

        if (launchDarklyKey.isNotBlank()) {
            val ldContext = IdentityHandler.LDIdentity.buildContext("nbcuniversal", brandName)
            val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                .mobileKey(launchDarklyKey)
                .logAdapter(LDTimberLogging.adapter())
                .build()
            // The last argument is LaunchDarkly's start wait in seconds, so init may block the
            // caller up to 5 seconds while flags load.
            LDClient.init(application, ldConfig, ldContext, 5)
        }

        val startSDkUseCase = SdkStartedUseCase()
        startSDkUseCase.startSdk { }

        SingletonImageLoader.setSafe(AppImageLoaderFactory())

        // Mapping example: Loading with a cached profile emits true, so a session being restored
        // already reads as logged in. Loading with a null profile, Unauthenticated and Error all
        // emit false.
        scope.launch(Dispatchers.Default) {
            SharedIdentitySDK.getUserAuthCoordinator().stateFlow
                .collect { authState ->
                    val isLoggedIn = when (authState) {
                        is AuthenticationState.Loading -> authState.profile != null
                        is AuthenticationState.Authenticated -> true
                        is AuthenticationState.Unauthenticated -> false
                        is AuthenticationState.Error -> false
                    }
                    loggedInMutableState.emit(isLoggedIn)
                }
        }
    }
}
