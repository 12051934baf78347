/*
 * Hosts the identity screens (sign-in, registration, profile) in a ComposeView inside an activity
 * and reports the outcome to the caller as an activity result. onCreate first checks that
 * MParticle and LaunchDarkly are set up, then applies the language from the launch args. It picks
 * the first screen from a password-reset deep link, or else from the requested flow and
 * remote-config switches. It then builds the UI config from app resources and gives this activity
 * to IdentityContextProvider as both navigation and platform dependencies. Each emission of the
 * shared authentication state rewrites the result, and onClose records how the user closed before
 * sliding the content away and finishing.
 */
package com.cylara.identity.android.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.mparticle.MParticle
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.IdentityScope
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.analytics.EventService
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.android.analytics.IdentityHandler
import com.cylara.identity.android.auth.google.GoogleAuthenticationHandler
import com.cylara.identity.android.auth.google.GoogleSignInLaunchers
import com.cylara.identity.android.auth.google.createLauncher
import com.cylara.identity.android.auth.passkey.passkeyAuthenticationHandler
import com.cylara.identity.android.auth.passkey.createPasskeyHandler as createNativePasskeyHandler
import com.cylara.identity.android.ext.colorToHex
import com.cylara.identity.android.integration.CloseOrigin
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityResult
import com.cylara.identity.android.viewmodel.PasswordCredentialManagerViewModel
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.deeplink.Deeplink
import com.cylara.identity.deeplink.DeeplinkParser
import com.cylara.identity.mparticle.params.OpenType
import com.cylara.identity.identityKoin
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.model.IdentityFlow
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.ui.config.SDKImages
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.ui.InitialComposeScreen
import com.cylara.identity.ui.config.IdentityUIBooleans
import com.cylara.identity.ui.config.IdentityUIColors
import com.cylara.identity.ui.config.IdentityUIConfig
import com.cylara.identity.ui.config.IdentityUIImages
import com.cylara.identity.ui.config.IdentityUIStrings
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine
import com.cylara.identity.ui.helpers.InitialIdentityNavigator
import com.cylara.identity.ui.providers.IdentityContextProvider
import com.cylara.identity.ui.providers.PlatformDependencies
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.ui.providers.SocialAuthLauncher
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.Locale

/**
 * Implements PlatformNavigation and PlatformDependencies so the compose content can call back here
 * to close, open URLs and create Google, passkey and social handlers; the constructor layout is
 * replaced by setContentView with a ComposeView in onCreate.
 */
class IdentityActivity :
    AppCompatActivity(R.layout.identity_activity),
    IdentityScope,
    PlatformNavigation,
    PlatformDependencies {

    /**
     * Assigned only in onCreate, on the path that shows a screen; createAlternativeSocialHandler
     * reads it, so it must not be called before that assignment or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleAuthLauncher: GoogleSignInLaunchers

    /**
     * Scoped to this activity by viewModels(); its state is collected in onCreate only to show a
     * toast.
     */
    private val passwordCredentialManagerViewModel: PasswordCredentialManagerViewModel by viewModels()

    /**
     * Lazy, so the Koin scope is resolved on first use: a remote-config check in onCreate, or the
     * value prop image prefetch at its end.
     */
    private val remoteConfigDataSource: RemoteConfigDataSource by lazy { scope.get() }

    /**
     * The IdentityArgs under IDENTITY_ARGS; an intent without them that carries a link (a
     * password-reset link handed on by the app) opens as a deep link, and any other as a login.
     */
    private val args: IdentityArgs by lazy {
        // For example, an intent without the extra whose data is a link gets that full link string
        // as registrationReferrer; "None" is used only when dataString is null.
        intent?.extras?.getParcelable<IdentityArgs>(IDENTITY_ARGS)
            ?: intent?.data?.let { IdentityArgs(registrationReferrer = intent.dataString ?: "None", openType = OpenType.DeepLink) }
            ?: IdentityArgs()
    }

    /**
     * Starts as AUTOMATIC; setActivityResult overwrites it with the origin it is given, and the
     * state collector in onCreate passes this stored value back, so later results keep the reason
     * the user closed with.
     */
    private var closeOrigin: CloseOrigin = CloseOrigin.AUTOMATIC

    companion object {
        internal const val IDENTITY_ARGS = "IDENTITY_ARGS"

        /**
         * Compares only the language code, so a region difference alone changes nothing; for
         * example, SDK code "es" against a current "en" sets Locale("es") on a copy of the
         * configuration.
         */
        internal fun Resources.applyAppLocale() {
            if (IdentitySDK.language.code == configuration.locale.language) return

            // Create a Configuration object with the desired locale
            val config = Configuration(configuration)
            config.setLocale(Locale(IdentitySDK.language.code))

            // Update the resources with the new configuration
            updateConfiguration(config, displayMetrics)
        }

        /**
         * Sets the activity result based on the current authentication state.
         *
         * @param activity The IdentityActivity instance
         * @param closeOrigin The reason the activity is closing (automatic, back button, etc.)
         */
        internal fun setActivityResult(activity: IdentityActivity, closeOrigin: CloseOrigin) {
            // Reads the state's value at call time, so each call reflects the latest sign-in: only
            // Authenticated gives RESULT_OK with the profile fields and closedBy, and every other
            // state gives Unauthenticated with RESULT_CANCELED.
            val authenticationState =
                SharedIdentitySDK.authenticationState.value as AuthenticationState

            // Update the closeOrigin if it's different
            if (closeOrigin != activity.closeOrigin) {
                // Stored so that later calls from the authentication state collector, which pass
                // activity.closeOrigin, keep this close reason.
                activity.closeOrigin = closeOrigin
            }

            // Create the result based on authentication state
            val (identityResult, resultCode) = when (authenticationState) {
                is AuthenticationState.Authenticated ->
                    Pair(
                        IdentityResult.Authenticated(
                            email = authenticationState.profile.email,
                            firstName = authenticationState.profile.firstName,
                            lastName = authenticationState.profile.lastName,
                            userName = authenticationState.profile.userName,
                            closedBy = closeOrigin
                        ),
                        Activity.RESULT_OK
                    )

                else ->
                    Pair(IdentityResult.Unauthenticated, Activity.RESULT_CANCELED)
            }

            // Set the result
            Intent().let { result ->
                result.putExtra("IDENTITY_RESULT", identityResult)
                // Each call replaces the previous result, so the caller receives whatever was set
                // last before finish; the extra key is the same one finishWithError uses.
                activity.setResult(resultCode, result)
            }
        }
    }

    /**
     * Always sets RESULT_CANCELED with an Error of the given type under the same "IDENTITY_RESULT"
     * key, then requests finish; it does not return from its caller, so onCreate must stop on its
     * own afterwards.
     */
    private fun finishWithError(errorType: IdentityResult.Error.ErrorType) {
        Intent().let { result ->
            result.putExtra(
                "IDENTITY_RESULT",
                IdentityResult.Error(errorType)
            )
            setResult(Activity.RESULT_CANCELED, result)
        }
        finish()
    }

    override fun onClose(closeReason: PlatformNavigation.CloseReason) {
        // Any close reason not listed here is reported as AUTOMATIC.
        val closeOrigin =
            when (closeReason) {
                PlatformNavigation.CloseReason.BACK_BUTTON -> CloseOrigin.BACK_BUTTON
                PlatformNavigation.CloseReason.CLOSE_BUTTON -> CloseOrigin.CLOSE_BUTTON
                PlatformNavigation.CloseReason.EXPLORE_BUTTON -> CloseOrigin.EXPLORE_BUTTON
                else -> CloseOrigin.AUTOMATIC
            }

        // Set the result using the common method
        setActivityResult(this, closeOrigin)

        // The result is set before the animation starts, so it is already in place when the end
        // action calls finish.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val screenHeight = rootView.resources.displayMetrics.heightPixels

        // Slides the content down by the full screen height over 400 ms; finish runs only in the
        // end action, so the activity stays open until the slide ends.
        rootView.animate()
            .translationY(screenHeight.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(400)
            .withStartAction { }
            .withEndAction { finish() }
    }

    /**
     * Opens the URL in a Custom Tab that shows the page title and hides the URL bar on scroll.
     */
    override fun navigateToUrl(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        builder.setUrlBarHidingEnabled(true)

        // If the drawable cannot be loaded, the Custom Tab keeps its default close button.
        AppCompatResources.getDrawable(this, R.drawable.identity_back_button_custom_tabs)?.run {
            toBitmap()?.let { bitmap ->
                builder.setCloseButtonIcon(bitmap)
            }
        }

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Tied to lifecycleScope and to the launcher created in onCreate, so it is only usable after
     * that assignment.
     */
    override fun createAlternativeSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler =
        GoogleAuthenticationHandler(this, viewModel, lifecycleScope, googleAuthLauncher)

    override fun createPasskeyAuthHandler(viewModel: PasskeyAuthenticationViewModel): PasskeyHandler =
        passkeyAuthenticationHandler(viewModel = viewModel, scope = lifecycleScope)

    // Sign in with Apple runs in a web view dialog over this activity.
    override fun createSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler =
        SocialAuthLauncher(this, viewModel, 2)

    /**
     * Uses the imported alias because the library function has the same name as this override.
     */
    override fun createPasskeyHandler(viewModel: CreatePasskeyViewModel): PasskeyHandler =
        createNativePasskeyHandler(viewModel = viewModel, scope = lifecycleScope)

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Uses the language IdentitySDK already holds; the one from args is assigned below and
        // applied again by the LaunchedEffect in the compose content.
        resources.applyAppLocale()
        // Ensures that mParticle and LaunchDarkly are configured before continuing, and finishes
        // if either are not properly configured
        val nullableErrorType: IdentityResult.Error.ErrorType? = when {
            MParticle.getInstance() == null -> IdentityResult.Error.ErrorType.MParticleNotConfigured
            else -> try {
                // Called only to see whether it throws; the returned client is discarded.
                IdentityHandler.LDIdentity.getClient()
                null
            } catch (e: LaunchDarklyException) {
                IdentityResult.Error.ErrorType.LaunchDarklyNotConfigured
            }
        }
        nullableErrorType?.let {
            // super.onCreate still has to run before finishing, because Android requires onCreate
            // to call through to super; no content is set on this path.
            super.onCreate(savedInstanceState)
            this.finishWithError(it)
            return
        }

        // Assigned before the compose content is built, so its locale effect applies this
        // language.
        IdentitySDK.language = args.language
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Parse initial deeplink from intent
        val initialDeeplink = DeeplinkParser.parse(intent?.dataString)

        // Branch order matters: a password-reset link wins over any flow, so LOGIN with a
        // CreateNewPassword link still opens CreateNewPassword, and a null result means
        // finishWithError has already been called.
        val initialComposeScreen = when {
            // If deeplink wants us to reset password, start there instead
            initialDeeplink is Deeplink.CreateNewPassword ->
                InitialComposeScreen.CreateNewPassword(
                    token = initialDeeplink.token,
                    code = initialDeeplink.code
                )
            // When isManageProfileEnabled returns false, profile management ends with an error result instead of
            // showing a screen.
            args.flow == IdentityFlow.MANAGE_PROFILE && !remoteConfigDataSource.isManageProfileEnabled -> {
                // Profile management is checked against remote config before the session check in
                // the next branch.
                finishWithError(IdentityResult.Error.ErrorType.ManageProfileDisabled)
                null
            }
            args.flow == IdentityFlow.MANAGE_PROFILE -> {
                // Opening profile management without a session ends with an error result instead
                // of showing a screen.
                if (!SharedIdentitySDK.getUserAuthCoordinator().settings.isAuthenticated()) {
                    finishWithError(IdentityResult.Error.ErrorType.UserNotLoggedIn)
                    null
                } else InitialComposeScreen.ManageProfile
            }
            args.flow == IdentityFlow.COMPLETE_PROFILE ->
                InitialComposeScreen.CompleteProfile
            args.flow == IdentityFlow.LOGIN ->
                InitialComposeScreen.Login
            // Email-only registration opens only when remote config enables it; otherwise the next
            // branch ends with an error result.
            args.flow == IdentityFlow.CREATE_PROFILE_EMAIL_ONLY && remoteConfigDataSource.isEmailOnlyRegistrationEnabled ->
                InitialComposeScreen.CreateProfileEmailOnly
            args.flow == IdentityFlow.CREATE_PROFILE_EMAIL_ONLY -> {
                finishWithError(IdentityResult.Error.ErrorType.CreateProfileEmailOnlyDisabled)
                null
            }
            else ->
                InitialComposeScreen.CreateProfileOptions
        }

        // Returns before the launcher, compose content, collectors and animation are set up,
        // because finish has already been requested.
        if (initialComposeScreen == null) return

        initialComposeScreen?.let {
            // Must be set before the compose content can ask createAlternativeSocialHandler for a
            // Google handler.
            googleAuthLauncher = createLauncher()

            val composeView = ComposeView(this)
            composeView.setContent {
                // LaunchedEffect keyed on Unit runs the locale update once when the composition
                // starts, not on each recomposition.
                val locale = LocalContext.current
                LaunchedEffect(Unit) {
                    locale.resources.applyAppLocale()
                }
                val res = locale.resources
                // Each string becomes null when its resource is empty, so a blank resource passes
                // null instead of ""; both create-profile titles read the same resource.
                val identityTexts = IdentityUIStrings(
                    successTitle = res.getString(R.string.identity_success_title).ifEmpty { null },
                    exploreButtonText = res.getString(R.string.identity_explore_button).ifEmpty { null },
                    whatsIncludedLink = res.getString(R.string.identity_whats_included_link).ifEmpty { null },
                    createProfileFirstPartyTitle = res.getString(R.string.identity_create_profile_title).ifEmpty { null },
                    createProfileFirstPartyButton = res.getString(R.string.identity_create_profile_button).ifEmpty { null },
                    completeProfileScreenTitle = res.getString(R.string.identity_complete_profile_title).ifEmpty { null },
                    completeProfileSubmitButton = res.getString(R.string.identity_complete_profile_button).ifEmpty { null },
                    whatsIncludedCreateProfileButton = res.getString(R.string.identity_whats_included_create_account_button).ifEmpty { null },
                    createProfileThirdPartyButton = res.getString(R.string.identity_third_party_button).ifEmpty { null },
                    createProfileEmailOnlyTitle = res.getString(R.string.identity_create_profile_email_only_title)
                        .ifEmpty { null },
                    createProfileEmailOnlySubtitle = res.getString(R.string.identity_create_profile_email_only_subtitle)
                        .ifEmpty { null },
                    createProfileEmailOnlySuccessTitle = res.getString(R.string.identity_create_profile_email_only_success_title)
                        .ifEmpty { null },
                    createProfileEmailOnlySuccessSubtitle = res.getString(R.string.identity_create_profile_email_only_success_subtitle)
                        .ifEmpty { null },
                    createProfileOptionsTitle = res.getString(R.string.identity_create_profile_title)
                        .ifEmpty { null },
                    createProfileWithEmailButton = res.getString(R.string.identity_create_profile_with_email_button)
                        .ifEmpty { null },
                    valueProps = res.getStringArray(R.array.identity_value_props).toList()
                )
                // Images are passed as resource names; the brand names come from
                // IdentityMobileConfig when they are non-null, else the fixed names are used.
                val identityImages = IdentityUIImages(
                    brandImage = IdentityMobileConfig.nbdLogoImageName ?: "identity_brand_logo_horizontal",
                    brandImageOnGradient = IdentityMobileConfig.nbdLogoImageReason ?: "identity_brand_logo",
                    valueProps = listOf(
                        "identity_value_prop_1",
                        "identity_value_prop_2",
                        "identity_value_prop_3",
                    )
                )
                // pillButtons is true when either the rounded or the pill flag is set.
                val identityBooleans = IdentityUIBooleans(
                    whatsIncludedAlternativePosition =
                    res.getBoolean(R.bool.identityAlternateWhatsIncludedLinkPosition),
                    pillButtons =
                        res.getBoolean(R.bool.identityRoundedButtons) ||
                            res.getBoolean(R.bool.identityPillButtons),
                    linkUnderlines =
                    res.getBoolean(R.bool.identityAddUnderlinesToLinks)
                )

                // Each color resource is turned into a hex string by colorToHex before it reaches
                // the UI config.
                val identityColors = IdentityUIColors(
                    primaryColor = colorToHex(res, R.color.identityColorPrimary),
                    gradientBackgroundStartColor = colorToHex(
                        res,
                        R.color.identityBackgroundGradientColorStart
                    ),
                    gradientBackgroundEndColor = colorToHex(
                        res,
                        R.color.identityBackgroundGradientColorEnd
                    ),
                    buttonColors = IdentityUIColors.ButtonColors(
                        enabledBackgroundColor = colorToHex(res, R.color.identityButtonEnabled),
                    ),
                    linkColor = IdentityUIColors.ColorWithGradientOption(
                        color = colorToHex(res, R.color.identityColorLink),
                        onGradient = colorToHex(res, R.color.identityColorLinkDark)
                    )
                )

                val identityUIConfig = IdentityUIConfig(
                    strings = identityTexts,
                    images = identityImages,
                    booleans = identityBooleans,
                    colors = identityColors
                )

                // The navigation state is restored with the passkey data source
                val transform = ComposeNavigationStateMachine.saver(IdentitySDK.passkeyDataSource)
                // rememberSaveable with this saver keeps the navigation state across configuration
                // changes and recreation; a fresh state has no flow, an unknown sign-in type and
                // both started flags false.
                val dialogState =
                    rememberSaveable(saver = transform) {
                        ComposeNavigationStateMachine(
                            IdentitySDK.passkeyDataSource,
                            AuthenticationFlow.NONE,
                            SignInType.UNKNOWN,
                            isFlowStarted = false,
                            isSignInStarted = false,
                        )
                    }
                // This activity serves as both navigation and dependencies, so the screens reach
                // onClose, navigateToUrl and the handler factories through it.
                IdentityContextProvider(
                    config = identityUIConfig,
                    navigation = this,
                    dependencies = this,
                    navStateMachine = dialogState
                ) {
                    identityActivityContent(screen = it)
                }
            }
            // Replaces the layout given to the constructor.
            setContentView(composeView)
        }

        // Runs until the activity is destroyed; each state change rewrites the result, so it stays
        // current however the activity ends.
        lifecycleScope.launch {
            SharedIdentitySDK.authenticationState.collect {
                setActivityResult(this@IdentityActivity, closeOrigin)
            }
        }

        lifecycleScope.launch {
            // Shows a toast when the view model reports a saved account.
            passwordCredentialManagerViewModel.state.collect(PasswordCredentialStateCollector(this@IdentityActivity))
        }

        // Copies the launch args into the analytics params; referringPage fills both referringPage
        // and launchingReferringPage.
        EventService.updateCurrentParams {
            copy(
                registrationReferrer = args.registrationReferrer,
                referringPage = args.referringPage,
                launchingReferringPage = args.referringPage,
                openType = args.openType.openTypeEventName
            )
        }

        // Slide-in animation for the activity
        val content = window.decorView.findViewById<View>(android.R.id.content)
        val screenHeight = content.resources.displayMetrics.heightPixels

        // The content starts one screen height below its place and slides up over 400 ms, the
        // reverse of the slide in onClose.
        content.translationY = screenHeight.toFloat()
        content.animate()
            .setStartDelay(0)
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(400)
            .withStartAction { }
            .withEndAction { }
            .start()

        // Enqueues one image request per configured value prop so the icons are fetched before
        // they are shown; an empty list enqueues none.
        remoteConfigDataSource.valuePropsConfiguration.forEach {
            val loader = SingletonImageLoader.get(this)
            val request = ImageRequest.Builder(baseContext).data(SDKImages.resolveImageUrl(it.icon.src)).build()
            loader.enqueue(request)
        }
    }

    /**
     * getOrCreateScope returns the existing scope for this id when one exists, so repeated reads
     * share one Koin scope and the instances it holds.
     */
    override val scope: Scope
        get() = identityKoin().getOrCreateScope("identityScope", named("identityScope"))
}

/**
 * The activity's compose content: the identity navigator, starting at the given screen.
 */
@Composable
internal fun identityActivityContent(screen: InitialComposeScreen) {
    InitialIdentityNavigator(screen)
}
