package com.cylara.identity.mparticle.provider

import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.ensureIdentitySdkStarted
import org.koin.core.component.inject

/**
 * UserIdentityProvider exposes user-related data backed by a
 * [SharedSettingsHelper] that is resolved lazily through Koin.
 *
 * Creating an instance makes sure the identity SDK has been started.
 */
class UserIdentityProvider : IdentityKoinComponent {
    /**
     * Resolved on first access, after init has run, so Koin is only queried once the SDK start
     * check has completed.
     */
    val sharedSettingsHelper: Lazy<SharedSettingsHelper> = inject()

    /**
     * Runs on every construction, so creating an instance never skips the SDK start check.
     */
    init {
        ensureIdentitySdkStarted()
    }
}
