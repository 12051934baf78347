package com.cylara.identity

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent

/** The SDK's own Koin application, set by initializeIdentitySdk. */
internal var koinApp: KoinApplication? = null

/**
 * Resolves from the SDK's own Koin graph rather than the app's global one.
 */
interface IdentityKoinComponent : KoinComponent {
    override fun getKoin(): Koin = identityKoin()
}

/** The SDK's Koin, failing when the SDK is not started. */
fun identityKoin(): Koin = checkNotNull(koinApp) { "The identity SDK is not started" }.koin

/** Fails when initializeIdentitySdk has not run yet. */
fun ensureIdentitySdkStarted() {
    identityKoin()
}
