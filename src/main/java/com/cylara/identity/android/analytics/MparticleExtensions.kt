/*
 * Prepares the mParticle options builder so the SDK starts by identifying the stored user and
 * sends its network traffic to custom endpoints with certificates attached. configureOptions reads
 * the user's UUID through a lazily built provider, wraps it in a UserIdentity and has
 * MParticleIdentity build the identify request. One IdentitySuccessListener is registered on the
 * identify task and is also handed to the failure listener, so whichever path succeeds resets the
 * retry count and runs onLoaded, which sets IdentitySDK.isSyncReady. The provider is shared
 * through a single module-level lazy, and the Identity SDK must report ready before
 * configureOptions first runs, or building the provider throws.
 */
package com.cylara.identity.android.analytics

import com.mparticle.MParticleOptions
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.networking.Certificate
import com.mparticle.networking.DomainMapping
import com.mparticle.networking.NetworkOptions
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.mparticle.UserIdentity
import com.cylara.identity.mparticle.provider.UserIdentityProvider

/** The callback that lets profile syncs run once the first analytics identify has completed. */
internal fun IdentityHandler.onLoaded(): () -> Unit = { IdentitySDK.isSyncReady = true }

/**
 * Built at most once and then reused by every caller; if the readiness check throws, Kotlin's lazy
 * keeps no value, so the next access runs this block again.
 */
private val userIdentityProviderLazy = lazy {
    // The provider must not be built before the Identity SDK reports ready.
    if (!IdentitySDK.isReady) {
        // This exception propagates out of configureOptions, which reads the provider before it
        // builds anything.
        throw IllegalArgumentException("Identity SDK is not initialized yet.")
    }
    UserIdentityProvider()
}

/** The stored user the analytics identify request is built for. */
internal val IdentityHandler.userIdentityProvider: Lazy<UserIdentityProvider>
    get() = userIdentityProviderLazy

/**
 * Adds the identify request, identify task and network options to this builder and returns the
 * same builder so callers can keep chaining.
 */
internal fun MParticleOptions.Builder.configureOptions(): MParticleOptions.Builder {
    // Only builds the lambda here; isSyncReady changes when the success listener fires, not when
    // options are configured.
    val loadedCallback = IdentityHandler.onLoaded()

    // Reading value forces the shared lazy provider, so this is where a not-ready Identity SDK
    // fails; the safe call below shows the UUID may be null.
    val customerIdFromIdentityHandler =
        IdentityHandler.userIdentityProvider.value.sharedSettingsHelper.value.getUserUuid()
    // With no stored UUID, userIdentity stays null and the request is built from null; otherwise
    // the UUID is wrapped with a null second argument.
    val userIdentity = customerIdFromIdentityHandler?.let { UserIdentity(it, null) }

    val identityApiRequest = IdentityHandler.MParticleIdentity.buildRequest(userIdentity)
    // One listener instance is reused in both places below, so success after a failure still
    // resets the shared retry count.
    val identitySuccessCallback = IdentitySuccessListener(loadedCallback)

    // The failure listener receives the IDENTIFY action type, the same request used for identify
    // below and the same success listener.
    val identityTask: BaseIdentityTask = BaseIdentityTask()
        .addFailureListener(
            IdentityFailureListener(
                actionType = IdentityHandler.MParticleIdentity.MParticleActionType.IDENTIFY,
                identityApiRequest = identityApiRequest,
                onSuccessCallback = identitySuccessCallback
            )
        ).addSuccessListener(identitySuccessCallback)

    // Each Certificate pairs a label with an encoded certificate string, and the string is passed
    // through exactly as written.
    val rootCA = Certificate.with(
        "rootca", "MIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAwTzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2VhcmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4WhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygch77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6UA5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sWT8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyHB5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UCB5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUvKBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWnOlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTnjh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbwqHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CIrU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNVHRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkqhkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZLubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KKNFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5ORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7UrTkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdCjNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVcoyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPAmRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57demyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc="
    )

    // Built the same way as the one above, under its own label.
    val intCA = Certificate.with(
        "intca", "MIIFFjCCAv6gAwIBAgIRAJErCErPDBinU/bWLiWnX1owDQYJKoZIhvcNAQELBQAwTzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2VhcmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMjAwOTA0MDAwMDAwWhcNMjUwOTE1MTYwMDAwWjAyMQswCQYDVQQGEwJVUzEWMBQGA1UEChMNTGV0J3MgRW5jcnlwdDELMAkGA1UEAxMCUjMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC7AhUozPaglNMPEuyNVZLD+ILxmaZ6QoinXSaqtSu5xUyxr45r+XXIo9cPR5QUVTVXjJ6oojkZ9YI8QqlObvU7wy7bjcCwXPNZOOftz2nwWgsbvsCUJCWH+jdxsxPnHKzhm+/b5DtFUkWWqcFTzjTIUu61ru2P3mBw4qVUq7ZtDpelQDRrK9O8ZutmNHz6a4uPVymZ+DAXXbpyb/uBxa3Shlg9F8fnCbvxK/eG3MHacV3URuPMrSXBiLxgZ3Vms/EY96Jc5lP/Ooi2R6X/ExjqmAl3P51T+c8B5fWmcBcUr2Ok/5mzk53cU6cG/kiFHaFpriV1uxPMUgP17VGhi9sVAgMBAAGjggEIMIIBBDAOBgNVHQ8BAf8EBAMCAYYwHQYDVR0lBBYwFAYIKwYBBQUHAwIGCCsGAQUFBwMBMBIGA1UdEwEB/wQIMAYBAf8CAQAwHQYDVR0OBBYEFBQusxe3WFbLrlAJQOYfr52LFMLGMB8GA1UdIwQYMBaAFHm0WeZ7tuXkAXOACIjIGlj26ZtuMDIGCCsGAQUFBwEBBCYwJDAiBggrBgEFBQcwAoYWaHR0cDovL3gxLmkubGVuY3Iub3JnLzAnBgNVHR8EIDAeMBygGqAYhhZodHRwOi8veDEuYy5sZW5jci5vcmcvMCIGA1UdIAQbMBkwCAYGZ4EMAQIBMA0GCysGAQQBgt8TAQEBMA0GCSqGSIb3DQEBCwUAA4ICAQCFyk5HPqP3hUSFvNVneLKYY611TR6WPTNlclQtgaDqw+34IL9fzLdwALduO/ZelN7kIJ+m74uyA+eitRY8kc607TkC53wlikfmZW4/RvTZ8M6UK+5UzhK8jCdLuMGYL6KvzXGRSgi3yLgjewQtCPkIVz6D2QQzCkcheAmCJ8MqyJu5zlzyZMjAvnnAT45tRAxekrsu94sQ4egdRCnbWSDtY7kh+BImlJNXoB1lBMEKIq4QDUOXoRgffuDghje1WrG9ML+Hbisq/yFOGwXD9RiX8F6sw6W4avAuvDszue5L3sz85K+EC4Y/wFVDNvZo4TYXao6Z0f+lQKc0t8DQYzk1OXVu8rp2yJMC6alLbBfODALZvYH7n7do1AZls4I9d1P4jnkDrQoxB3UqQ9hVl3LEKQ73xF1OyK5GhDDX8oVfGKF5u+decIsH4YaTw7mP3GFxJSqv3+0lUFJoi5Lc5da149p90IdshCExroL1+7mryIkXPeFM5TgO9r0rvZaBFOvV2z0gp35Z0+L4WPlbuEjN/lxPFin+HlUjr8gRsI3qfJOQFy/9rKIJR0Y/8Omwt/8oTWgy1mdeHmmjk7j1nYsvC9JSQ6ZvMldlTTKB3zhThV1+XWYp6rjd5JW1zbVWEkLNxE7GJThEUG3szgBVGP7pSWTUTsqXnLRbwHOoq7hHwg=="
    )

    // The same list goes to all four domain mappings, so every endpoint uses the identical
    // certificate set.
    val certificates = arrayListOf(rootCA, intCA)

    // Config, events, identity and alias traffic each receive their own domain mapping, and each
    // mapping is created with the flag set to true.
    return this.identify(identityApiRequest)
        .identifyTask(identityTask)
        .networkOptions(
            NetworkOptions
                .builder()
                .addDomainMapping(
                    DomainMapping.configMapping(
                        "api.analytics.example/config/v4",
                        true
                    ).setCertificates(certificates).build()
                )
                .addDomainMapping(
                    DomainMapping.eventsMapping(
                        "api.analytics.example/nativeevents/v2",
                        true
                    ).setCertificates(certificates).build()
                )
                .addDomainMapping(
                    DomainMapping.identityMapping(
                        "api.analytics.example/identity/v1",
                        true
                    ).setCertificates(certificates).build()
                )
                .addDomainMapping(
                    DomainMapping.aliasMapping(
                        "api.analytics.example/nativeevents/v1/identity",
                        true
                    ).setCertificates(certificates).build()
                )
                .build()
        )
}
