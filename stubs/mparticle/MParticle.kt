// Stands in for the mParticle Android SDK (com.mparticle), whose served release is too old for the
// calls the identity code makes: the started instance keeps the logged events and the current user
// in memory; identify/login/modify/logout switch the current user and report to the task and state
// listeners.
package com.mparticle

import android.content.Context
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.networking.NetworkOptions

class MParticle private constructor(val options: MParticleOptions) {
    enum class Environment { Production, Development }

    enum class EventType { Location, Media, Navigation, Other, Search, Social, Transaction, UserContent, UserPreference }

    enum class IdentityType { CustomerId, Email, Other }

    private val identity = IdentityApi()

    /** Events logged since start, oldest first. */
    val loggedEvents: MutableList<MPEvent> = java.util.Collections.synchronizedList(mutableListOf())

    fun Identity(): IdentityApi = identity

    fun logEvent(event: MPEvent) {
        // Events are only appended to this in-memory list, whereas the mParticle SDK queues them
        // for upload to its servers.
        loggedEvents += event
    }

    /** The events stay in memory here, so there is nothing to send. */
    fun upload() {}

    companion object {
        @Volatile
        private var instance: MParticle? = null

        @JvmStatic
        fun getInstance(): MParticle? = instance

        @JvmStatic
        fun start(options: MParticleOptions) {
            if (instance != null) return
            val started = MParticle(options)
            instance = started
            val task = options.identifyTask ?: BaseIdentityTask()
            // This start-up identify finishes before start returns, whereas the SDK sends it as a
            // network request and reports the result later.
            started.identity.run(options.identifyRequest ?: IdentityApiRequest.withEmptyUser().build(), task)
        }
    }
}

class MParticleOptions private constructor(builder: Builder) {
    val context: Context = builder.context
    val environment: MParticle.Environment = builder.environment
    val apiKey: String? = builder.apiKey
    val identifyRequest: IdentityApiRequest? = builder.identifyRequest
    val identifyTask: BaseIdentityTask? = builder.identifyTask
    val networkOptions: NetworkOptions? = builder.networkOptions

    class Builder internal constructor(internal val context: Context) {
        internal var environment = MParticle.Environment.Development
        internal var apiKey: String? = null
        internal var identifyRequest: IdentityApiRequest? = null
        internal var identifyTask: BaseIdentityTask? = null
        internal var networkOptions: NetworkOptions? = null

        fun environment(environment: MParticle.Environment) = apply { this.environment = environment }

        /**
         * The secret is dropped and only the key is kept, whereas the SDK authenticates its
         * uploads with both.
         */
        fun credentials(key: String, secret: String) = apply { apiKey = key }

        fun identify(request: IdentityApiRequest) = apply { identifyRequest = request }

        fun identifyTask(task: BaseIdentityTask) = apply { identifyTask = task }

        fun networkOptions(options: NetworkOptions) = apply { networkOptions = options }

        fun build() = MParticleOptions(this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

class MPEvent private constructor(
    val eventName: String,
    val eventType: MParticle.EventType,
    val customAttributes: Map<String, String>?,
    val customFlags: Map<String, List<String>>?,
) {
    class Builder(private val name: String, private val type: MParticle.EventType) {
        private var attributes: Map<String, String>? = null
        private var flags: Map<String, List<String>>? = null

        fun customAttributes(attributes: Map<String, String>?) = apply { this.attributes = attributes }

        fun customFlags(flags: Map<String, List<String>>?) = apply { this.flags = flags }

        fun build() = MPEvent(name, type, attributes, flags)
    }
}
