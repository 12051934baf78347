package com.cylara.identity

import org.koin.core.scope.Scope

/**
 * A host of identity screens that holds its own Koin scope for the objects those screens share.
 */
interface IdentityScope {
    /**
     * Objects resolved from this scope are shared by the host's screens, not app-wide.
     */
    val scope: Scope
}
