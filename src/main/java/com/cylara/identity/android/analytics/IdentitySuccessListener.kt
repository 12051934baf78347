/*
 * Handles a successful analytics identity call by resetting the shared retry count to zero, then
 * running the supplied callback.
 */
package com.cylara.identity.android.analytics

import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.TaskSuccessListener

internal class IdentitySuccessListener(
    private val onSuccessCallback: () -> Unit,
) : TaskSuccessListener {
    override fun onSuccess(result: IdentityApiResult) {
        IdentityHandler.MParticleIdentity.retryCount = 0
        onSuccessCallback.invoke()
    }
}
