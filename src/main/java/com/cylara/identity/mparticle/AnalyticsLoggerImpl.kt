/*
 * Turns each analytics call into an event object and sends it to eventLogger through the private
 * sendEvent. Each logging method fills its event from the caller's params and from state read when
 * it is called: first launch and authentication from sharedSettingsHelper, and for some events
 * deviceContext. sendEvent strips blank properties and merges in the shared IdentityAnalytics
 * attributes. For events that carry user attribute changes, it then pushes those as user
 * attributes. Identity sync, login and flush calls skip event building and go straight to
 * eventLogger.
 */
package com.cylara.identity.mparticle

import com.cylara.identity.DeviceContext
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.CovaticEventLogger
import com.cylara.identity.analytics.IdentityAnalytics
import com.cylara.identity.analytics.model.AnalyticsEventMetadata
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.mparticle.events.AuthenticationSuccessEvent
import com.cylara.identity.mparticle.events.ClickActionEvent
import com.cylara.identity.mparticle.events.ConversionEvent
import com.cylara.identity.mparticle.events.ErrorEvent
import com.cylara.identity.mparticle.events.Event
import com.cylara.identity.mparticle.events.EventWithAttributeChange
import com.cylara.identity.mparticle.events.PageLoadEvent
import com.cylara.identity.mparticle.events.ProfileUpdateEvent
import com.cylara.identity.mparticle.events.RegistrationSuccessEvent
import com.cylara.identity.mparticle.events.SignOutEvent
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.requests.UpdateProfileOperation

internal class AnalyticsLoggerImpl(
    private val eventLogger: EventLogger,
    private val covaticEventLogger: CovaticEventLogger,
    private val sharedSettingsHelper: SharedSettingsHelper,
    private val deviceContext: DeviceContext,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val attributesProvider: ConfigurationEventAttributesProvider
) : AnalyticsLogger {
    /**
     * The first-launch, first-visit-date and authentication values are read from
     * sharedSettingsHelper each time this is called, so the event reflects the settings at the
     * moment of logging.
     */
    override fun logAuthenticationSuccess(signInType: SignInType, eventParams: EventParams) {
        sendEvent(
            eventLogger,
            AuthenticationSuccessEvent(
                eventParams = eventParams,
                isFirstVisit = sharedSettingsHelper.isFirstLaunch(),
                firstVisitDate = sharedSettingsHelper.getFirstVisitDate().value.toString(),
                signInType = signInType,
                isFreeUser = sharedSettingsHelper.isAuthenticated()
            )
        ) }
    override fun logConversion(signInType: SignInType, eventParams: EventParams) {
        sendEvent(
            eventLogger, ConversionEvent(
                isFirstVisit = sharedSettingsHelper.isFirstLaunch(),
                signInType = signInType,
                eventParams = eventParams
            )

        )
    }

    /**
     * The enum arguments are passed on as their event-name strings, and the nullable
     * errorSubDomain goes through unchanged as errorSubType.
     */
    override fun logError(
        eventParams: EventParams,
        description: String,
        errorType: ErrorType,
        errorSystem: ErrorSystem,
        errorSubDomain: String?
    ) {

        sendEvent(
            eventLogger, ErrorEvent(
                eventParams = eventParams,
                description = description,
                isTracked = sharedSettingsHelper.isAuthenticated(),
                errorSubType = errorSubDomain,
                errorType = errorType.errorTypeEventName,
                errorSystem = errorSystem.errorSystemEventName
            )
        )

    }

    /**
     * attributesProvider is handed to the event as its page data provider, so the event can pull
     * config-driven attributes for its page; the caller's attributes map may be null.
     */
    override fun logPageLoad(
        eventParams: EventParams,
        metadata: AnalyticsEventMetadata,
        attributes: Map<String, String>?
    ) {
        sendEvent(
            eventLogger, PageLoadEvent(
                eventParams = eventParams,
                isTracked = sharedSettingsHelper.isAuthenticated(),
                clickEventMetadata = metadata,
                pageDataProvider = attributesProvider,
                attributes = attributes,
                deviceContext = deviceContext
            )
        )
    }

    override fun logRegistrationSuccess(signInType: SignInType, eventParams: EventParams) =
        sendEvent(
            eventLogger, RegistrationSuccessEvent(
                deviceContext = deviceContext,
                isFirstVisit = sharedSettingsHelper.isFirstLaunch(),
                signInType = signInType,
                eventParams = eventParams,
                isTracked = sharedSettingsHelper.isAuthenticated()
            )
        )

    override fun logClickAction(
        clickedLocation: String,
        clickType: String,
        eventParams: EventParams
    ) = sendEvent(
        eventLogger, ClickActionEvent(
            eventParams = eventParams,
            isTracked = sharedSettingsHelper.isAuthenticated(),
            deviceContext = deviceContext,
            clickedLocation = clickedLocation,
            clickActionType = clickType
        )
    )

    override fun logProfileUpdate(eventParams: EventParams, operations: List<UpdateProfileOperation>) {
        sendEvent(
            eventLogger, ProfileUpdateEvent(
                eventParams = eventParams,
                operations = operations
            )
        )
    }

    /**
     * The sign-out event is logged before flushEvents runs, so it is already handed to the logger
     * when the flush is requested.
     */
    override suspend fun logSignOut(signOutEventParams: SignOutEventParams) {
        sendEvent(
            eventLogger, SignOutEvent(signOutEventParams)
        )
        flushEvents()
    }

    /**
     * Unlike event properties in sendEvent, null values are kept here and sent as empty strings,
     * e.g. {tier=null} becomes {tier=""}.
     */
    override fun setGlobalAttributes(map: Map<String, String?>) =
        eventLogger.setUserAttributes(map.mapValues { it.value.orEmpty() })

    override suspend fun syncUserIdentity(userIdentity: UserIdentity) {
        eventLogger.updateIdentity(userIdentity)
    }

    override suspend fun updateUserIdentity(userIdentity: UserIdentity) {
        eventLogger.login(userIdentity)
    }

    /**
     * Delegates to eventLogger.flush; logSignOut calls this right after logging its event.
     */
    override suspend fun flushEvents() {
        eventLogger.flush()
    }

    /**
     * Sends [event] through [logger] without its blank attributes, adding the shared
     * [IdentityAnalytics] attributes, and applies the attribute changes an event may carry.
     * */
    private fun sendEvent(logger: EventLogger, event: Event) {
        // Blank or null properties are dropped first, then the IdentityAnalytics common attributes
        // are added with +, so a common attribute replaces an event property with the same key.
        // For example, properties {a=x, b=" "} with common {a=y} yield {a=y}. LinkedHashMap keeps
        // the resulting insertion order.
        logger.logEvent(
            name = event.name,
            type = event.type,
            customAttributes = LinkedHashMap(event.properties.filterValues { !it.isNullOrBlank() }.mapValues { it.value.orEmpty() } + IdentityAnalytics.instance.value.commonAttributes),
            customFlags = emptyMap()
        )
        // This runs only after the event itself is logged; unlike event properties, null user
        // attribute values are not dropped but sent as empty strings.
        if (event is EventWithAttributeChange)
            logger.setUserAttributes(event.userAttributes.mapValues { it.value.orEmpty() })
    }
}
