package com.cylara.identity.logic

import com.cylara.identity.model.AuthenticationFlow

/** Whether the success screen follows the given flow. */
internal interface ShouldShowSuccessScreen {
    /**
     * This is called like a function, and NONE needs an answer too.
     */
    operator fun invoke(authFlow: AuthenticationFlow): Boolean
}
