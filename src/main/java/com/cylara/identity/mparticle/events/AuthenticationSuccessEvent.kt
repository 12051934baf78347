package com.cylara.identity.mparticle.events

import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.helpers.booleanToString
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType

/**
 * Event to track when a user has signed in.
 */
internal class AuthenticationSuccessEvent(
    val eventParams: EventParams,
    val isFirstVisit: Boolean,
    val firstVisitDate: String?,
    val signInType: SignInType,
    val isFreeUser: Boolean,
) : EventWithAttributeChange {
    /**
     * Category of this event
     */
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Event properties
     *
     * @property isFreeUser set the param isFreeUser to true if you know for a fact that userProfile = Free. set this param to false in all other cases.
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
            "First Visit"
                to isFirstVisit.booleanToString(),
            "First Visit Date"
                to firstVisitDate
        ) + isFreeUser.trackingAttributes

    /**
     * Tracking name for the event type
     */
    override val name: String = "NBC Authentication Success"

    /**
     * User Attributes
     */
    override val userAttributes: Map<String, String>
        get() = listOf(
            MParticleUserAttribute.UserPlatform.attributeName to "Android",
            MParticleUserAttribute.UserProduct.attributeName to IdentityCommonConfig.appProduct,
            MParticleUserAttribute.UserProfile.attributeName to if (isFreeUser) {
                "Free"
            } else {
                "Unauthenticated"
            },
            MParticleUserAttribute.UserSignInType.attributeName to signInType.signInEventName
        ).toMap()
}
