package com.cylara.identity.helpers

import kotlinx.atomicfu.atomic
import org.koin.core.component.KoinComponent

/** Supplies the OAuth helpers' dependencies. */
interface OAuthDependencyProvider : KoinComponent

/** Where the OAuth helpers get their dependencies from; set when the SDK starts. */
object OAuthHelper {
    /**
     * This is null until a provider is stored, so readers must handle null. The atomicfu reference
     * makes a value stored on one thread visible to others.
     */
    val dependencyProvider = atomic<OAuthDependencyProvider?>(null)
}
