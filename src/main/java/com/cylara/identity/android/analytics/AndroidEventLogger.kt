/*
 * Implements EventLogger on top of the mParticle SDK singleton, which it reads again on every
 * call. When the SDK or its current user is missing, each method either buffers, drops or skips
 * its work. User attributes that arrive before a user exists are parked in the shared
 * MParticleIdentity.pendingAttributes map and written out on the next call that finds one. Login,
 * logout and modify wrap mParticle's callback-based identity API in a suspending wait of at most
 * two seconds. They build requests through MParticleIdentity so stored user identities go with
 * them, and register an IdentityFailureListener tagged with the action type.
 */
package com.cylara.identity.android.analytics

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.cylara.identity.android.analytics.IdentityHandler.MParticleIdentity
import com.cylara.identity.android.analytics.IdentityHandler.MParticleIdentity.MParticleActionType
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.UserIdentity
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class AndroidEventLogger : EventLogger {

    override fun setUserAttributes(attributes: Map<String, String>) {
        with(MParticleIdentity) {
            val mParticle = MParticle.getInstance()
            if (mParticle == null) {
                // Without an SDK instance the attributes are buffered rather than dropped, to be
                // merged on a later call that finds a current user.
                pendingAttributes.putAll(attributes)
                return
            }
            val currentUser = mParticle.Identity().currentUser
            if (currentUser == null) {
                pendingAttributes.putAll(attributes)
                return
            }
            // On a key present in both maps the pending value wins, because the right operand of +
            // overrides: attributes {a=1} with pending {a=0, b=2} yields {a=0, b=2}.
            val mergedAttributes: Map<String, String> = attributes + pendingAttributes
            // Cleared before writing so the buffered values are not written again by a later call.
            pendingAttributes.clear()
            mergedAttributes.forEach { (key, value) ->
                currentUser.setUserAttribute(key, value)
            }
        }
    }

    override fun logEvent(
        name: String,
        type: EventType,
        customAttributes: LinkedHashMap<String, String>?,
        customFlags: Map<String, List<String>>?
    ) {
        // Unlike user attributes, events logged before mParticle is initialized are dropped, not
        // buffered.
        val mParticle = MParticle.getInstance() ?: return
        val eventType = convert(type)
        val event = MPEvent.Builder(name, eventType)
            .customAttributes(customAttributes)
            .customFlags(customFlags)
            .build()
        mParticle.logEvent(event)
    }

    override fun getUserId(): String {
        val uid = MParticle.getInstance()?.Identity()?.currentUser?.id
        // With no SDK instance or no current user, uid is null and Kotlin's nullable toString
        // returns the text "null" instead of throwing.
        return uid.toString()
    }

    /**
     * The coroutine resumes only through the success listener. If the SDK is missing or no success
     * arrives, the two-second timeout ends the wait, and catching TimeoutCancellationException
     * makes the call return normally either way.
     */
    override suspend fun updateIdentity(identity: UserIdentity) {
        try {
            withTimeout(2000L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = IdentitySuccessListener { continuation.resume(Unit) }

                    MParticle.getInstance()?.apply {
                        val request = MParticleIdentity.buildRequest(identity)
                        Identity()
                            .modify(request)
                            .addFailureListener(
                                IdentityFailureListener(
                                    MParticleActionType.MODIFY,
                                    request,
                                    listener
                                )
                            )
                            .addSuccessListener(listener)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Timeout is ignored
        }
    }

    /**
     * Unlike login and modify, the logout request carries no customer id or email, only the
     * identities stored in MParticleIdentity.userIdentities.
     */
    override suspend fun logout() {
        try {
            withTimeout(2000L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = IdentitySuccessListener { continuation.resume(Unit) }

                    MParticle.getInstance()?.apply {
                        val request = IdentityApiRequest.withEmptyUser().apply {
                            MParticleIdentity.applyUserIdentities(this)
                        }.build()
                        Identity()
                            .logout(request)
                            .addFailureListener(
                                IdentityFailureListener(
                                    MParticleActionType.LOGOUT,
                                    request,
                                    listener
                                )
                            )
                            .addSuccessListener(listener)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Timeout is ignored
        }
    }

    /**
     * Same suspend-until-success pattern as updateIdentity, but it issues a login and passes LOGIN
     * as the action type to the failure listener.
     */
    override suspend fun login(identity: UserIdentity) {
        try {
            withTimeout(2000L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = IdentitySuccessListener { continuation.resume(Unit) }

                    MParticle.getInstance()?.apply {
                        val request = MParticleIdentity.buildRequest(identity)
                        Identity()
                            .login(request)
                            .addFailureListener(
                                IdentityFailureListener(
                                    MParticleActionType.LOGIN,
                                    request,
                                    listener
                                )
                            )
                            .addSuccessListener(listener)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Timeout is ignored
        }
    }

    override suspend fun flush() {
        // Asks the SDK to upload queued data now; it does nothing when mParticle is not
        // initialized.
        MParticle.getInstance()?.upload()
    }

    /**
     * Helper to convert our internal EventType to mParticle's MParticle.EventType.
     */
    private fun convert(type: EventType): MParticle.EventType {
        // The when is used as an expression with no else, so adding an EventType value fails
        // compilation until a branch is added here.
        return when(type) {
            EventType.LOCATION -> MParticle.EventType.Location
            EventType.MEDIA -> MParticle.EventType.Media
            EventType.NAVIGATION -> MParticle.EventType.Navigation
            EventType.OTHER -> MParticle.EventType.Other
            EventType.SEARCH -> MParticle.EventType.Search
            EventType.SOCIAL -> MParticle.EventType.Social
            EventType.TRANSACTION -> MParticle.EventType.Transaction
            EventType.USER_CONTENT -> MParticle.EventType.UserContent
            EventType.USER_PREFERENCE -> MParticle.EventType.UserPreference
        }
    }
}
