package com.cylara.identity.logic

import com.cylara.identity.model.AuthenticationFlow

/** Whether the add-shipping-address screen follows the given flow. */
internal interface ShouldShowAddShippingAddress {
    /**
     * AuthenticationFlow.NONE is a valid argument, so this must answer it too.
     */
    operator fun invoke(authFlow: AuthenticationFlow): Boolean
}
