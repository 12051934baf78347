/*
 * Holds process-wide identity state shared by the analytics code. The mParticle section keeps
 * stored user identities, buffered user attributes, a retry counter and delayed retry of identity
 * calls. The LaunchDarkly section turns the current mParticle user id and stored custom attributes
 * into an evaluation context, alongside device, brand and product details.
 */
package com.cylara.identity.android.analytics

import android.os.Build
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.cylara.identity.mparticle.UserIdentity
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object IdentityHandler {

    private val lazyValue = lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    /**
     * Scope used by tryAgain; its SupervisorJob keeps one failed retry coroutine from cancelling
     * the other retries.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    object MParticleIdentity {
        enum class MParticleActionType { LOGIN, LOGOUT, IDENTIFY, MODIFY}
        // Shared by every action type and raised on each retry, so it sets the backoff for all
        // later retries.
        var retryCount = 0
        // Added to every request from buildRequest and to logout requests; each value is sent as
        // its toString text.
        val userIdentities: MutableMap<MParticle.IdentityType, Any> = mutableMapOf()

        val pendingAttributes = mutableMapOf<String, String>()

        // A null identity still yields a request carrying the stored userIdentities; email is set
        // only when non-null.
        fun buildRequest(identity: UserIdentity?): IdentityApiRequest {
            return IdentityApiRequest.withEmptyUser().apply {
                identity?.let {
                    customerId(it.customerId)
                    it.email?.let { email -> email(email) }
                }
                applyUserIdentities(this)
            }.build()
        }

        fun applyUserIdentities(builder: IdentityApiRequest.Builder) {
            userIdentities.forEach { (type, value) -> builder.userIdentity(type, value.toString()) }
        }

        internal fun tryAgain(
            mParticle: MParticle,
            type: MParticleActionType,
            request: IdentityApiRequest,
            listener: IdentitySuccessListener,
        ) {
            // Delay worked through: retryCount 0, 1, 2, 3 gives 1000, 2000, 4000, 8000 ms; from 4
            // onward the result of 16000 ms or more is capped to 10000.
            scope.launch {
                // Exponential backoff: 2^retryCount seconds, capped at 10 seconds
                val WATCH_DOG_MAX_DELAY_MS = 10000L
                val exponential = 2.0.pow(retryCount.toDouble()).toLong() * 1000
                val cappedDelayMs = minOf(exponential, WATCH_DOG_MAX_DELAY_MS)
                // Raised before the delay, so the next retry, whichever caller starts it, waits
                // longer.
                retryCount++

                delay(cappedDelayMs)

                // The when covers every action type, so its result is the identity task that gets
                // a fresh failure and success listener for this attempt.
                when (type) {
                    MParticleActionType.LOGIN -> mParticle.Identity().login(request)
                    MParticleActionType.LOGOUT -> mParticle.Identity().logout(request)
                    MParticleActionType.IDENTIFY -> mParticle.Identity().identify(request)
                    MParticleActionType.MODIFY -> mParticle.Identity().modify(request)
                }.addFailureListener(
                    IdentityFailureListener(type, request, listener))
                  .addSuccessListener(listener)
            }
        }
    }

    object LDIdentity {
        private const val ANON_USER: String = "unknown"
        val customAttributes: MutableMap<String, Any> = mutableMapOf()

        fun buildContext(brand: String, product: String): LDContext {
            // The context key falls back to "unknown" when mParticle, its current user or the id
            // is missing.
            val anonymousValue = MParticle.getInstance()?.Identity()?.currentUser?.id?.toString() ?: ANON_USER
            // Custom values of any type other than the five matched are skipped. The fixed keys
            // are set afterward, so a custom attribute with the same name, such as brand, is
            // replaced.
            return LDContext.builder(ContextKind.DEFAULT, anonymousValue).apply {
                for ((key, value) in customAttributes) {
                    when (value) {
                        is Int -> set(key, value)
                        is Double -> set(key, value)
                        is Boolean -> set(key, LDValue.of(value))
                        is String -> set(key, value)
                        is LDValue -> set(key, value)
                    }
                }

                set("device-os", "Android")
                set("os", Build.VERSION.SDK_INT)
                set("device", "${Build.MODEL} ${Build.PRODUCT}")

                set("brand", brand)
                set("product", product)

                set("idm-sdk-version", "2.9.2")
                set("crossDomain", LDValue.of(false))
            }.build()
        }

        @Throws(LaunchDarklyException::class)
        fun getClient(): LDClient {
            return LDClient.get()
        }
    }
}
