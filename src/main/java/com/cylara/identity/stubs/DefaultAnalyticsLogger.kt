/*
 * Supplies an AnalyticsLogger that drops every call: each override has an empty body or returns
 * Unit, so nothing is stored, sent or flushed. The suspend overrides return at once, so callers
 * can await them freely.
 */
package com.cylara.identity.stubs

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.analytics.model.AnalyticsEventMetadata
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.UserIdentity
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.requests.UpdateProfileOperation

/**
 * A default, no-op implementation of [AnalyticsLogger].
 *
 * This implementation does nothing (it is a "no-op" or no-operation), so no analytics
 * are logged through it.
 */
@InternalIdentityApi
internal class DefaultAnalyticsLogger : AnalyticsLogger {
    /**
     * The attributes are not kept, so no later event carries them.
     */
    override fun setGlobalAttributes(map: Map<String, String?>) {}

    override suspend fun updateUserIdentity(userIdentity: UserIdentity) {}

    /**
     * Expression body returning Unit, with the same effect as the empty bodies of the other
     * overrides.
     */
    override suspend fun syncUserIdentity(userIdentity: UserIdentity) = Unit

    override fun logClickAction(
        clickedLocation: String,
        clickType: String,
        eventParams: EventParams
    ) {
    }

    override fun logConversion(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    /**
     * The description, error type, error system and subdomain are all discarded; the IdmError
     * values from State.Error are never recorded through this logger.
     */
    override fun logError(
        eventParams: EventParams,
        description: String,
        errorType: ErrorType,
        errorSystem: ErrorSystem,
        errorSubDomain: String?,
    ) {
    }

    override fun logAuthenticationSuccess(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    /**
     * Sign-out ends here with no event, and no awaited work is done.
     */
    override suspend fun logSignOut(signOutEventParams: SignOutEventParams) {
    }

    override fun logRegistrationSuccess(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    override fun logProfileUpdate(eventParams: EventParams, operations: List<UpdateProfileOperation>) {
    }

    /**
     * Page metadata and the optional attributes map are ignored, whether or not attributes is
     * null.
     */
    override fun logPageLoad(
        eventParams: EventParams,
        metadata: AnalyticsEventMetadata,
        attributes: Map<String, String>?
    ) {
    }

    /**
     * Nothing is buffered by the other overrides, so there is nothing to flush.
     */
    override suspend fun flushEvents() {}

}
