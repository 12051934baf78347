/*
 * Declares the analytics calls the SDK makes. Each event method takes EventParams for the page
 * context, plus the sign-in type, error details, click details or profile operations that the
 * event needs. The suspending methods handle sign-out, the analytics user identity and flushing
 * queued events.
 */
package com.cylara.identity.mparticle

import com.cylara.identity.analytics.model.AnalyticsEventMetadata
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.requests.UpdateProfileOperation

/**
 * The SDK's analytics events and the analytics user identity.
 */
interface AnalyticsLogger {
    fun logAuthenticationSuccess(signInType: SignInType, eventParams: EventParams)

    fun logConversion(signInType: SignInType, eventParams: EventParams)

    /**
     * errorSubDomain is the only nullable error detail. The description, type and system must
     * always be given.
     */
    fun logError(eventParams: EventParams, description: String, errorType: ErrorType, errorSystem: ErrorSystem, errorSubDomain: String?)

    fun logPageLoad(eventParams: EventParams, metadata: AnalyticsEventMetadata, attributes: Map<String, String>?)

    fun logRegistrationSuccess(signInType: SignInType, eventParams: EventParams)

    fun logClickAction(clickedLocation: String, clickType: String, eventParams: EventParams)

    fun logProfileUpdate(eventParams: EventParams, operations: List<UpdateProfileOperation>)

    suspend fun logSignOut(signOutEventParams: SignOutEventParams)

    /**
     * Values may be null, unlike the String-only maps that the event methods take.
     */
    fun setGlobalAttributes(map: Map<String, String?>)

    suspend fun syncUserIdentity(userIdentity: UserIdentity)

    suspend fun updateUserIdentity(userIdentity: UserIdentity)

    suspend fun flushEvents()
}
