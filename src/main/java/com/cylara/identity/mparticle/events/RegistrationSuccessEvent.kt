package com.cylara.identity.mparticle.events

import com.cylara.identity.DeviceContext
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.datetime.Clock
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.helpers.booleanToString
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType

/**
 * Event to track when a user has registered.
 */
internal class RegistrationSuccessEvent(
    val isFirstVisit: Boolean,
    val signInType: SignInType,
    val deviceContext: DeviceContext,
    val eventParams: EventParams,
    val isTracked: Boolean,
) : EventWithAttributeChange {
    /**
     * Tracking name for the event type
     */
    override val name: String = "Registration Success"

    /**
     * Category of this event
     */
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Registration Date attribute, taken when the event is created
     */
    val registrationDate: String = Clock.now.toString()

    /**
     * Event properties
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Page Name"
                to eventParams.pageName,
            "Page Type"
                to eventParams.pageType,
            "Sign In Type"
                to signInType.signInEventName,
            "Open Type"
                to eventParams.openType,
            "Referring Page"
                to eventParams.launchingReferringPage,
            "Registration Date"
                to registrationDate,
            "Orientation"
                to deviceContext.orientation().name,
            "Registration Referrer"
                to eventParams.registrationReferrer,
            "First Visit"
                to isFirstVisit.booleanToString()
        ) + isTracked.trackingAttributes

    /**
     * User Attributes
     */
    override val userAttributes: Map<String, String?>
        get() = listOf(
            MParticleUserAttribute.UserProfile.attributeName to "Free",
            MParticleUserAttribute.UserRegistrationDate.attributeName to registrationDate,
            MParticleUserAttribute.UserSignInType.attributeName to signInType.signInEventName,
            MParticleUserAttribute.UserProduct.attributeName to IdentityCommonConfig.appProduct,
            MParticleUserAttribute.UserRegistrationReferrer.attributeName to eventParams.registrationReferrer,
            MParticleUserAttribute.UserRegistrationSource.attributeName to "None"
        , MParticleUserAttribute.UserEmailStatus.attributeName to "Email Valid"
        ).toMap()
}
