/*
 * Combines about thirty unrelated one-argument lambda bodies in one callable class, and picks the
 * body by an integer case index fixed at construction. Each case casts the call argument and its
 * three captured values to the types it expects, so an index that does not match its captures
 * fails at run time with a ClassCastException. The cases are grouped by kind: Coil painter state
 * mapping, extension-load completion, Koin module registration, identity request headers and JSON
 * bodies, opt-in link clicks, Compose state toggles and effect disposables, canvas text, semantics
 * and DAO calls. Cases share nothing except the captured fields.
 */
package coil3.compose.internal

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import app.dispatch3.DispatchTask
import app.wiring.MultiEventHandler
import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.criteo.publisher.e_2
import com.cylara.identity.ContextBoundFactory
import com.cylara.identity.DeviceContext
import com.cylara.identity.KoinSingletonFactory
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.crossapp.CrossAppDataSource
import com.cylara.identity.helpers.ConsumerDispatcher
import com.cylara.identity.helpers.CrossAppTokenRequesterDisposable
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.BaseApi
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.PasskeyApiImpl
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.ext.setAcceptLanguageHeader
import com.cylara.identity.network.ext.setAuthIdHeader
import com.cylara.identity.network.ext.setBearerAuthHeader
import com.cylara.identity.network.ext.setFrTokenHeader
import com.cylara.identity.network.ext.setIdmCredentialHeaders
import com.cylara.identity.network.ext.setWebAuthnModeHeader
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.requests.AddressOperation
import com.cylara.identity.network.requests.AddressOperationType
import com.cylara.identity.network.requests.AddressOperationValue
import com.cylara.identity.network.requests.UpdateProfileOperation
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.LoginViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.data.room.model.Tag
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.model.room.Location
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerViewDisposable
import com.cylara.news.player.PlayerViewObserver
import com.cylara.news.ui.compose.NbcAdViewCallbacks
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.forecast.ForecastViewDisposable
import com.cylara.news.ui.locations.Alert
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.russhwolf.settings.Settings
import com.urbanairship.automation.engine.AutomationDao
import com.urbanairship.automation.engine.AutomationDao_Impl
import io.ktor.client.engine.HttpClientEngine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import registry.DefinitionRegistrar

/**
 * Single-argument function that runs one of several lambda bodies, chosen by [caseIndex],
 * over up to three captured values.
 */
class a_2(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?
) : (Any?) -> Any? {

    /**
     * Binds case 28, storing the DAO, query string and callback as the three captures, so invoke
     * later only has to add the continuation.
     */
    constructor(dao: AutomationDao_Impl, query: String, function: Function1<*, *>) :
        this(28, dao, query, function)

    /**
     * Binds case 29, which is handled by the else branch. Any index outside 0 to 28 also reaches
     * that branch, not only 29.
     */
    constructor(dao: AutomationDao_Impl, ids: List<*>, function: Function2<*, *, *>) :
        this(29, dao, ids, function)

    /**
     * p1 is the lambda argument, and cases 1, 3, 18, 21, 23 and 27 ignore it. The result is Unit
     * for side-effect cases, null for case 1, or a built object such as a painter state, a view, a
     * disposable or the DAO result.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Case 0 swaps in a fallback painter. firstCapture is used while loading.
            // secondCapture is used when the error came from null request data, and thirdCapture
            // for any other error. A null capture, or any other kind of state, returns the input
            // state unchanged.
            0 -> {
                var resolvedState = p1 as AsyncImagePainter.State
                if (resolvedState is AsyncImagePainter.State.Loading) {
                    val fallbackPainter = firstCapture as Painter?
                    if (fallbackPainter != null) {
                        // copy keeps the rest of the Loading state and replaces only the painter.
                        // For example, a Loading state with a placeholder captured comes back as
                        // Loading carrying that placeholder.
                        resolvedState = resolvedState.copy(painter = fallbackPainter)
                    }
                } else if (resolvedState is AsyncImagePainter.State.Error) {
                    val erroredState = resolvedState
                    // The throwable's type alone decides the branch. A request with no data gets
                    // the secondCapture painter even when thirdCapture is also set.
                    if (erroredState.result.throwable is NullRequestDataException) {
                        val nullRequestFallbackPainter = secondCapture as Painter?
                        if (nullRequestFallbackPainter != null) {
                            resolvedState = erroredState.copy(painter = nullRequestFallbackPainter)
                        }
                    } else {
                        val failureFallbackPainter = thirdCapture as Painter?
                        if (failureFallbackPainter != null) {
                            resolvedState = erroredState.copy(painter = failureFallbackPainter)
                        }
                    }
                }
                return resolvedState
            }
            1 -> {
                // Once every extension has reported back, start the event hub and notify the caller.
                val completedExtensions = firstCapture as AtomicInteger
                val loadedExtensions = secondCapture as ArrayList<*>
                // The counter is atomic, so callbacks arriving on different threads are each
                // counted once. The == test fires only for the call that brings the count exactly
                // to the list size. For example, with three loaded extensions, calls one and two
                // return null and call three starts the hub. Calls after that exceed the size and
                // never fire again. With an empty list the first increment yields 1, so it never
                // equals 0.
                if (completedExtensions.incrementAndGet() == loadedExtensions.size) {
                    val eventHub = EventHub.m
                    // The task is queued through submit, so this callback returns without waiting
                    // for the hub work to finish.
                    eventHub.f().submit(DispatchTask(eventHub, 14))
                    val completionHandler = thirdCapture as MultiEventHandler?
                    try {
                        // The completion handler is called with null, after the task is queued.
                        // Any exception it throws is dropped, and the method still returns null.
                        completionHandler!!.call(null)
                    } catch (e: Exception) {
                        // Failures of the completion callback are ignored.
                    }
                }
                return null
            }
            2 -> {
                // Case 2 is a Koin module body. Every definition is a Singleton in the root scope
                // with no secondary types. Each registerSingle result is wrapped in a
                // KoinDefinition together with the same module.
                val module = p1 as Module
                // The EventLogger instance built by the caller is passed to e_2 with index 1 as
                // the definition. The RemoteConfigProvider below uses index 2 the same way.
                val eventLoggerDefinition = e_2(firstCapture as EventLogger, 1)
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val eventLoggerFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<EventLogger>(scopeQualifier, EventLogger::class, null, eventLoggerDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, eventLoggerFactory)
                val remoteConfigDefinition = e_2(secondCapture as RemoteConfigProvider, 2)
                val remoteConfigFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<RemoteConfigProvider>(scopeQualifier, RemoteConfigProvider::class, null, remoteConfigDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, remoteConfigFactory)
                // KoinSingletonFactory gets a different integer for each type registered with it:
                // 0 for DeviceContext, 1 for HttpClientEngine, and 2 and 3 for the two Settings
                // definitions.
                val deviceContextDefinition = KoinSingletonFactory(0)
                val deviceContextFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<DeviceContext>(scopeQualifier, DeviceContext::class, null, deviceContextDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, deviceContextFactory)
                // CrossAppDataSource is the only definition here bound to the Android Context
                // captured in thirdCapture.
                val crossAppDefinition = ContextBoundFactory(thirdCapture as Context, 0)
                val crossAppFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<CrossAppDataSource>(scopeQualifier, CrossAppDataSource::class, null, crossAppDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, crossAppFactory)
                val httpEngineDefinition = KoinSingletonFactory(1)
                val httpEngineFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<HttpClientEngine>(scopeQualifier, HttpClientEngine::class, null, httpEngineDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, httpEngineFactory)
                // Both Settings singletons share one type, so only these string qualifiers tell
                // them apart. Injection sites must use the same "encryptedSettings" and
                // "unencryptedSettings" strings to get the intended one.
                val encryptedQualifier = StringQualifier("encryptedSettings")
                val encryptedDefinition = KoinSingletonFactory(2)
                val encryptedFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<Settings>(scopeQualifier, Settings::class, encryptedQualifier, encryptedDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, encryptedFactory)
                val unencryptedQualifier = StringQualifier("unencryptedSettings")
                val unencryptedDefinition = KoinSingletonFactory(3)
                val unencryptedFactory = DefinitionRegistrar.registerSingle(
                    BeanDefinition<Settings>(scopeQualifier, Settings::class, unencryptedQualifier, unencryptedDefinition, kind, secondaryTypes),
                    module
                )
                KoinDefinition(module, unencryptedFactory)
                return Unit
            }
            3 -> {
                // Case 3 registers a ConsumerDispatcher on the activity's x only when the captured
                // context is a ComponentActivity. Otherwise nothing is registered, and the
                // disposable receives null for the activity.
                val maybeActivity = firstCapture as Context?
                val currentActivity = maybeActivity as? ComponentActivity
                val onComplete = secondCapture as Function0<*>?
                val viewModel = thirdCapture as LoginCrossAppViewModel?
                val consumerDispatcher = ConsumerDispatcher(0, onComplete, viewModel)
                if (currentActivity != null) {
                    currentActivity.x.add(consumerDispatcher)
                }
                // The disposable holds the same dispatcher instance that was added above, together
                // with the activity it was added to.
                return CrossAppTokenRequesterDisposable(currentActivity, consumerDispatcher)
            }
            4 -> {
                // Case 4 builds a request that replaces one stored address. It adds a bearer
                // header from firstCapture. The body is a JSON array holding a single REPLACE
                // operation.
                val requestBuilder = p1 as IdentityRequestBuilder
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setBearerAuthHeader(firstCapture as String)
                // Header changes are applied through commit before the body is set. Every request
                // case here follows this pattern.
                headersBuilder.commit()
                val operations = listOf(
                    AddressOperation(
                        AddressOperationType.REPLACE,
                        "/address/" + (secondCapture as String?),
                        thirdCapture as AddressOperationValue
                    )
                )
                val serializer = AddressOperation.serializer()
                requestBuilder.setBody(encodeToString(ArrayListSerializer(serializer), operations, true))
                return Unit
            }
            5 -> {
                // Case 5 builds a passkey registration request. The body is a one-field JSON
                // object whose value is the string form of the captured registration data. It also
                // sets the REGISTRATION mode header, an auth id header from the API config and
                // thirdCapture, and the config's accept-language.
                val requestBuilder = p1 as IdentityRequestBuilder
                requestBuilder.setBody(
                    "{\"webAuthnOutcome\": \"" +
                        (firstCapture as PasskeyApi.PasskeyRegistrationData?) +
                        "\"}"
                )
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setWebAuthnModeHeader(PasskeyAuthMode.REGISTRATION)
                val api: BaseApi = secondCapture as PasskeyApiImpl
                headersBuilder.setAuthIdHeader(api.config, thirdCapture as String)
                headersBuilder.setAcceptLanguageHeader(api.config.acceptLanguage())
                headersBuilder.commit()
                return Unit
            }
            6 -> {
                // Case 6 mirrors case 5 for authentication, using the AUTHENTICATION mode header.
                // It sets no accept-language header.
                val requestBuilder = p1 as IdentityRequestBuilder
                requestBuilder.setBody(
                    "{\"webAuthnOutcome\": \"" +
                        (firstCapture as PasskeyApi.PasskeyAuthenticationData?) +
                        "\"}"
                )
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setWebAuthnModeHeader(PasskeyAuthMode.AUTHENTICATION)
                headersBuilder.setAuthIdHeader((secondCapture as PasskeyApiImpl).config, thirdCapture as String)
                headersBuilder.commit()
                return Unit
            }
            7 -> {
                // Case 7 builds a profile update request. setHeader takes the value first and the
                // header name second, as the literal "true" on the bypass header shows. The update
                // revision comes from secondCapture. The body is the captured operation list,
                // serialized as a JSON array.
                val requestBuilder = p1 as IdentityRequestBuilder
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setFrTokenHeader(firstCapture as String)
                headersBuilder.setHeader(secondCapture as String, "X-IDM-Update-Rev")
                headersBuilder.setHeader("true", "X-IDM-Bypass-Vppa")
                headersBuilder.commit()
                val updateProfileOperations = thirdCapture as ArrayList<UpdateProfileOperation>
                val serializer = UpdateProfileOperation.serializer()
                requestBuilder.setBody(
                    encodeToString(ArrayListSerializer(serializer), updateProfileOperations, false)
                )
                return Unit
            }
            8 -> {
                val requestBuilder = p1 as IdentityRequestBuilder
                // Token and code are written as escaped JSON strings.
                requestBuilder.setBody(
                    "{\"token\":" +
                        JsonPrimitive(firstCapture as String?) +
                        ",\"input\":{\"code\": " +
                        JsonPrimitive(secondCapture as String?) +
                        "}}"
                )
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setAcceptLanguageHeader((thirdCapture as ProfileApiImpl).config.acceptLanguage())
                headersBuilder.commit()
                return Unit
            }
            9 -> {
                // Case 9 adds credential headers built from firstCapture, with no second
                // credential. It sends the OTCReason's header value under "otp-reason" and adds
                // the session API's accept-language.
                val requestBuilder = p1 as IdentityRequestBuilder
                val headersBuilder = requestBuilder.headersBuilder()
                headersBuilder.setIdmCredentialHeaders(firstCapture as String, null)
                val otcReason = secondCapture as OTCReason
                headersBuilder.setHeader(otcReason.header, "otp-reason")
                headersBuilder.setAcceptLanguageHeader((thirdCapture as SessionApiImpl).config.acceptLanguage())
                headersBuilder.commit()
                return Unit
            }
            10 -> {
                // Cases 10 to 13 and 15 to 17 handle a URL tapped in opt-in text. Each finds the
                // first link in the current UI state with an equal url and reports it to a view
                // model's opt-ins handler. The URL is then opened whether or not a link matched.
                // The cases differ only in the view model type and the path to its handler.
                val urlString = p1 as String
                // The state is read at click time, not at capture time, so the links in effect
                // when the user taps are the ones searched. If several links share a url, only the
                // first is reported.
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == urlString }
                if (matchingLink != null) {
                    (firstCapture as AddShippingAddressViewModel).optInsDelegate.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(urlString)
                return Unit
            }
            11 -> {
                // Same flow as case 10, reporting to the OptInsViewModel itself.
                val url = p1 as String
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == url }
                if (matchingLink != null) {
                    (firstCapture as OptInsViewModel).onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(url)
                return Unit
            }
            12 -> {
                // Same flow, reporting through the first-party profile view model's
                // optInsViewModel.
                val url = p1 as String
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == url }
                if (matchingLink != null) {
                    (firstCapture as CreateProfileFirstPartyViewModel).optInsViewModel.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(url)
                return Unit
            }
            13 -> {
                // Same flow, reporting through the third-party profile view model's
                // optInsViewModel.
                val url = p1 as String
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == url }
                if (matchingLink != null) {
                    (firstCapture as CreateProfileThirdPartyViewModel).optInsViewModel.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(url)
                return Unit
            }
            14 -> {
                // Case 14 handles a change to the one-time code field. It writes the text to both
                // the local state and the view model's token manager. The Boolean state in
                // thirdCapture is set false only for non-empty input, so clearing the field leaves
                // that flag as it was.
                val value = p1 as String
                (secondCapture as MutableState<String>).value = value
                (firstCapture as OneTimeCodeAuthViewModel).otcTokenManager.value = value
                if (value.length > 0) {
                    (thirdCapture as MutableState<Boolean>).value = false
                }
                return Unit
            }
            15 -> {
                val url = p1 as String
                // Same link flow, reporting through the one-time code view model's
                // optInsViewModel.
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == url }
                if (matchingLink != null) {
                    (firstCapture as OneTimeCodeAuthViewModel).optInsViewModel.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(url)
                return Unit
            }
            16 -> {
                val urlString = p1 as String
                // Same link flow, reporting through the login view model's optInsDelegate.
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == urlString }
                if (matchingLink != null) {
                    (firstCapture as LoginViewModel).optInsDelegate.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(urlString)
                return Unit
            }
            17 -> {
                val url = p1 as String
                // Same link flow, reporting through the update profile view model's
                // optInsViewModel.
                val links = ((thirdCapture as MutableState<*>).value as OptInsViewModel.UIState).links
                val matchingLink = links.firstOrNull { it.url == url }
                if (matchingLink != null) {
                    (firstCapture as UpdateProfileViewModel).optInsViewModel.onLinkClicked(matchingLink)
                }
                (secondCapture as NavigationHandler).openLink(url)
                return Unit
            }
            18 -> {
                // Case 18 builds an observer over the playing state and passes it to the
                // lifecycle's a before creating the disposable. The disposable receives that same
                // owner and observer instance, plus the possibly null fragment.
                val isPlaying = secondCapture as MutableState<Boolean>
                val observer = PlayerViewObserver(isPlaying)
                val lifecycleOwner = firstCapture as LifecycleOwner
                lifecycleOwner.lifecycle.a(observer)
                return PlayerViewDisposable(thirdCapture as PlayerFragment?, lifecycleOwner, observer)
            }
            19 -> {
                // Case 19 flips the local checkbox state from its own current value. The view
                // model receives the checked value from p1 together with the captured tag.
                val isChecked = p1 as Boolean
                val isChecked2 = firstCapture as MutableState<Boolean>
                isChecked2.value = !isChecked2.value
                (secondCapture as OnBoardingStateViewModel).onPreferenceChange(thirdCapture as Tag, isChecked)
                return Unit
            }
            20 -> {
                // Case 20 is a view factory. The listener is attached before setAdConfig and load,
                // so the captured callbacks are in place before loading starts.
                val context = p1 as Context
                val nbcAdView = NbcAdView(context)
                nbcAdView.addListener(
                    NbcAdViewCallbacks(
                        secondCapture as Function1<NbcAdView, Unit>?,
                        thirdCapture as Function1<NbcAdView?, Unit>?
                    )
                )
                nbcAdView.setAdConfig(firstCapture as Ads?)
                nbcAdView.load()
                return nbcAdView
            }
            21 -> {
                // Case 21 only builds a ForecastViewDisposable from its three nullable captures.
                val composeWeatherViewModel = secondCapture as ComposeWeatherViewModel?
                val scrollOffset = thirdCapture as Ref.FloatRef?
                return ForecastViewDisposable(firstCapture as HashMap<String, Long>?, composeWeatherViewModel, scrollOffset)
            }
            22 -> {
                // Case 22 does nothing when the activity is null. Otherwise it tracks a content
                // click for the post and opens the forecast article. Each step is skipped on its
                // own null, so either one can run without the other.
                val activity = p1 as Activity?
                if (activity != null) {
                    val post = (firstCapture as Article).post
                    val weatherViewModel = secondCapture as ComposeWeatherViewModel
                    if (post != null) {
                        weatherViewModel.analyticsManager.trackAction(ActionModule.CONTENT_CLICK, post)
                    }
                    val article = (thirdCapture as ForecastUiModel).article
                    if (article != null) {
                        // The article opens through the deep link helper, using the weather view
                        // model's custom tab controller.
                        AppDeepLinkHelper.openArticle(activity, weatherViewModel.customTabServiceController, article)
                    }
                }
                return Unit
            }
            23 -> {
                val perm = thirdCapture as MutableState<Boolean>
                // Case 23 flips the toggle first, then writes the new value to the flag selected
                // by the alert's ordinal: 0 is NWS, 1 is lightning, 2 is precipitation. Any other
                // ordinal only flips the state. Reordering the Alert entries changes which flag
                // gets written.
                perm.value = !perm.value
                val alert = firstCapture as Alert
                val location = secondCapture as Location
                when (alert.ordinal) {
                    0 -> location.isNwsAlertOn = perm.value
                    1 -> location.isLightningAlertOn = perm.value
                    2 -> location.isPrecipitationAlertOn = perm.value
                }
                return Unit
            }
            24 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val locationName = (secondCapture as Location).name
                // Case 24 passes prefix + location name + suffix to m as one string. For example,
                // "Alerts for " + "Boston" + " on" yields "Alerts for Boston on".
                SemanticsPropertiesKt.m(receiver, (firstCapture as String?) + locationName + (thirdCapture as String?))
                return Unit
            }
            25 -> {
                val drawScope = p1 as DrawScope
                // Case 25 draws two labels on a baseline at the bottom edge. firstCapture is
                // left-aligned at x 0, and thirdCapture is right-aligned at x equal to the width.
                // For example, at 300 by 20 the first starts at (0, 20) and the second ends at
                // (300, 20).
                val canvas = drawScope.drawContext.canvas.nativeCanvas
                val bottom = drawScope.size.height
                val paint = secondCapture as Paint
                // The same Paint is used for both labels, so textAlign must be set before each
                // draw. Skipping the second assignment would draw the right label starting at the
                // width, off the canvas.
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(firstCapture as String, 0.0f, bottom, paint)
                val right = drawScope.size.width
                val bottom2 = drawScope.size.height
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(thirdCapture as String, right, bottom2, paint)
                return Unit
            }
            26 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val setAlerts = firstCapture as SetAlerts
                // Case 26 passes secondCapture to u when the alert set is enabled, and
                // thirdCapture otherwise.
                SemanticsPropertiesKt.u(receiver, if (setAlerts.isEnabled) secondCapture as String else thirdCapture as String)
                return Unit
            }
            27 -> {
                (firstCapture as Function2<LocationAlert, SetAlerts, Unit>)
                    .invoke(secondCapture as LocationAlert, thirdCapture as SetAlerts)
                return Unit
            }
            28 -> {
                // Case 28 passes the calling coroutine's continuation to n along with the
                // captures. Whatever n returns is passed straight back.
                val continuation = p1 as Continuation<*>
                return AutomationDao.n(
                    firstCapture as AutomationDao_Impl,
                    secondCapture as String,
                    thirdCapture as Function1<*, *>,
                    continuation
                )
            }
            else -> {
                // The else branch does the same for j, with an id list and a two-argument
                // callback. Every index not matched above ends up here.
                val continuation = p1 as Continuation<*>
                return AutomationDao.j(
                    firstCapture as AutomationDao_Impl,
                    secondCapture as List<*>,
                    thirdCapture as Function2<*, *, *>,
                    continuation
                )
            }
        }
    }
}
