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

/**
 * A default, no-op implementation of [AnalyticsLogger].
 *
 * This implementation does nothing (it is a "no-op" or no-operation), so no analytics
 * are logged through it.
 */
@InternalIdentityApi
internal class DefaultAnalyticsLogger : AnalyticsLogger {
    /**
     * Every method is left empty so callers can log unconditionally when no real logger is
     * configured.
     */
    override fun setUserAttributes(attributes: Map<String, String?>?) {}

    override suspend fun setUserIdentity(identity: UserIdentity) {}

    /**
     * Suspend members return at once without suspending, so awaiting them costs nothing.
     */
    override suspend fun refreshUserIdentity(identity: UserIdentity) = Unit

    override fun logClick(
        clickedLocation: String,
        clickType: String,
        eventParams: EventParams
    ) {
    }

    override fun logSignInAttempt(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    /**
     * Errors are dropped here too; nothing reaches any reporting system.
     */
    override fun logError(
        eventParams: EventParams,
        description: String,
        errorType: ErrorType,
        errorSystem: ErrorSystem,
        extra: String?,
    ) {
    }

    override fun logSignInComplete(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    override suspend fun logSignOut(params: SignOutEventParams) {
    }

    override fun logSignIn(
        signInType: SignInType,
        eventParams: EventParams
    ) {
    }

    override fun logOperations(eventParams: EventParams, operations: List<Any>) {
    }

    override fun logEvent(
        eventParams: EventParams,
        metadata: AnalyticsEventMetadata,
        attributes: Map<String, String>?
    ) {
    }

    /**
     * With nothing queued, flushing has no work to do.
     */
    override suspend fun flushEvents() {}

}
