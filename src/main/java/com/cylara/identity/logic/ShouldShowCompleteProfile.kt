package com.cylara.identity.logic

import com.cylara.identity.model.AuthenticationFlow

/** Whether the complete-profile screen follows the given flow. */
internal interface ShouldShowCompleteProfile {
    /**
     * showByDefault is the caller's default; the flow decides whether that default holds.
     */
    operator fun invoke(showByDefault: Boolean, authenticationFlow: AuthenticationFlow): Boolean
}
