package com.cylara.identity

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** The SDK's own Koin application, set by initializeIdentitySdk. */
internal var koinApp: KoinApplication? = null

/**
 * Resolves from the SDK's own Koin graph rather than the app's global one.
 */
interface IdentityKoinComponent : KoinComponent {
    /**
     * Overriding getKoin keeps SDK classes off the host app's global Koin, so the two graphs
     * cannot clash.
     */
    override fun getKoin(): Koin = identityKoin()
}

/** The SDK's Koin, failing when the SDK is not started. */
fun identityKoin(): Koin = checkNotNull(koinApp) { "The identity SDK is not started" }.koin

/** Fails when initializeIdentitySdk has not run yet. */
fun ensureIdentitySdkStarted() {
    // Called only for its check; the Koin it returns is dropped.
    identityKoin()
}

/** Resolves [T] with [params] passed to its definition (a logger's tag, the HTTP client's flag). */
inline fun <reified T : Any> Scope.getWith(vararg params: Any?): T = get { parametersOf(*params) }
