// Stands in for the identity part of the mParticle Android SDK (com.mparticle.identity): users are
// kept in memory, one per customer id (an anonymous one for requests without it).
package com.mparticle.identity

import com.mparticle.MParticle

class MParticleUser internal constructor(val id: Long) {
    val userAttributes: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    fun setUserAttribute(key: String, value: Any): Boolean {
        userAttributes[key] = value
        return true
    }
}

class IdentityApiRequest private constructor(
    val customerId: String?,
    val email: String?,
    val userIdentities: Map<MParticle.IdentityType, String>,
) {
    class Builder internal constructor() {
        private var customerId: String? = null
        private var email: String? = null
        private val identities = mutableMapOf<MParticle.IdentityType, String>()

        fun customerId(customerId: String?) = apply { this.customerId = customerId }

        fun email(email: String?) = apply { this.email = email }

        fun userIdentity(type: MParticle.IdentityType, value: String?) = apply { if (value != null) identities[type] = value }

        fun build() = IdentityApiRequest(customerId, email, identities.toMap())
    }

    companion object {
        @JvmStatic
        fun withEmptyUser() = Builder()
    }
}

class IdentityApiResult internal constructor(val user: MParticleUser, val previousUser: MParticleUser?)

fun interface TaskSuccessListener {
    fun onSuccess(result: IdentityApiResult)
}

fun interface TaskFailureListener {
    fun onFailure(result: IdentityHttpResponse?)
}

/** Why an identity request failed. */
class IdentityHttpResponse(val httpCode: Int, val message: String)

fun interface IdentityStateListener {
    fun onUserIdentified(user: MParticleUser, previousUser: MParticleUser?)
}

open class BaseIdentityTask {
    private val successListeners = mutableListOf<TaskSuccessListener>()
    private val failureListeners = mutableListOf<TaskFailureListener>()
    private var result: IdentityApiResult? = null

    fun addSuccessListener(listener: TaskSuccessListener): BaseIdentityTask = apply {
        successListeners += listener
        result?.let { listener.onSuccess(it) }
    }

    /**
     * Failure listeners are stored but never called, because no request here can fail.
     */
    fun addFailureListener(listener: TaskFailureListener): BaseIdentityTask = apply { failureListeners += listener }

    internal fun complete(result: IdentityApiResult) {
        this.result = result
        successListeners.toList().forEach { it.onSuccess(result) }
    }
}

class IdentityApi internal constructor() {
    private val users = java.util.concurrent.ConcurrentHashMap<String, MParticleUser>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<IdentityStateListener>()
    private val anonymous = MParticleUser(java.util.UUID.randomUUID().mostSignificantBits)

    @Volatile
    var currentUser: MParticleUser? = null
        private set

    fun addIdentityStateListener(listener: IdentityStateListener) {
        listeners += listener
    }

    fun identify(request: IdentityApiRequest) = run(request, BaseIdentityTask())

    fun login(request: IdentityApiRequest) = run(request, BaseIdentityTask())

    fun modify(request: IdentityApiRequest) = run(request, BaseIdentityTask())

    fun logout(request: IdentityApiRequest) = run(request, BaseIdentityTask())

    internal fun run(request: IdentityApiRequest, task: BaseIdentityTask): BaseIdentityTask {
        // The user id is the customer id's hash, or one random id shared by every request without
        // a customer id, not an id assigned by the identity server. Email and the other identities
        // play no part in choosing the user.
        val user = request.customerId?.let { id -> users.getOrPut(id) { MParticleUser(id.hashCode().toLong()) } } ?: anonymous
        val previous = currentUser
        currentUser = user
        if (previous !== user) listeners.forEach { it.onUserIdentified(user, previous) }
        task.complete(IdentityApiResult(user, previous))
        return task
    }
}
