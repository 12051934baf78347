// Stands in for the network settings of the mParticle Android SDK (com.mparticle.networking): the
// domain mappings and pinned certificates are kept as given.
package com.mparticle.networking

class Certificate private constructor(val alias: String, val certificate: String) {
    companion object {
        @JvmStatic
        fun with(alias: String, certificate: String) = Certificate(alias, certificate)
    }
}

/**
 * Certificates are only stored. Nothing is sent here, so nothing is pinned to them, unlike the
 * SDK, which pins its requests to these certificates.
 */
class DomainMapping private constructor(val type: String, val url: String, val overridesSubdirectory: Boolean, val certificates: List<Certificate>) {
    class Builder internal constructor(private val type: String, private val url: String, private val overrides: Boolean) {
        private var certificates: List<Certificate> = emptyList()

        fun setCertificates(certificates: List<Certificate>) = apply { this.certificates = certificates }

        fun build() = DomainMapping(type, url, overrides, certificates)
    }

    companion object {
        @JvmStatic
        fun configMapping(url: String, overridesSubdirectory: Boolean) = Builder("config", url, overridesSubdirectory)

        @JvmStatic
        fun eventsMapping(url: String, overridesSubdirectory: Boolean) = Builder("events", url, overridesSubdirectory)

        @JvmStatic
        fun identityMapping(url: String, overridesSubdirectory: Boolean) = Builder("identity", url, overridesSubdirectory)

        @JvmStatic
        fun aliasMapping(url: String, overridesSubdirectory: Boolean) = Builder("alias", url, overridesSubdirectory)
    }
}

class NetworkOptions private constructor(val domainMappings: List<DomainMapping>) {
    class Builder internal constructor() {
        private val mappings = mutableListOf<DomainMapping>()

        fun addDomainMapping(mapping: DomainMapping) = apply { mappings += mapping }

        fun build() = NetworkOptions(mappings.toList())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
