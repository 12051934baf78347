package com.cylara.identity.android.analytics

import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.identity.TaskFailureListener

/**
 * A failed mParticle identity call is tried again (with growing delay) through
 * IdentityHandler.MParticleIdentity.tryAgain, reporting to the same success listener.
 */
internal class IdentityFailureListener(
    private val actionType: IdentityHandler.MParticleIdentity.MParticleActionType,
    private val identityApiRequest: IdentityApiRequest,
    private val onSuccessCallback: IdentitySuccessListener,
) : TaskFailureListener {
    override fun onFailure(result: IdentityHttpResponse?) {
        // With no mParticle instance the retry is dropped, and the success listener is never
        // called.
        val mParticle = MParticle.getInstance() ?: return
        // The same request and success listener are reused, so a later success is reported as the
        // first attempt's would have been.
        IdentityHandler.MParticleIdentity.tryAgain(mParticle, actionType, identityApiRequest, onSuccessCallback)
    }
}
