/*
 * Lets OAuthHelper resolve its dependencies from the SDK's own Koin instance rather than a global
 * one; initializeIdentitySdk installs this object.
 */
package com.cylara.identity

import com.cylara.identity.helpers.OAuthDependencyProvider
import org.koin.core.Koin

internal object KoinOAuthDependenciesProvider: OAuthDependencyProvider, IdentityKoinComponent {
    override fun getKoin(): Koin = identityKoin()
}
