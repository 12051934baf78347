package com.cylara.identity

import com.cylara.identity.ui.helpers.NativeNavigationType

/**
 * Hooks through which the host app takes part in the identity UI.
 */
object IdentityLambdas {
    /**
     * Set by the identity navigator while it is shown: shows a screen the host asks for and answers
     * whether the request was handled.
     */
    var customNavigationLambda: ((NativeNavigationType, Any?) -> Boolean)? = null
        /**
         * Only setCustomNavigationLambda can replace the hook; null means no navigator has set one
         * yet.
         */
        private set

    fun setCustomNavigationLambda(lambda: (NativeNavigationType, Any?) -> Boolean) {
        customNavigationLambda = lambda
    }
}
