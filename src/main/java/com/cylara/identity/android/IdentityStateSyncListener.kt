/*
 * Bridges mParticle identity changes into the SDK. Each identified user launches a coroutine on
 * IdentitySDK.scope that updates the remote config identity and then sets isSyncReady.
 */
package com.cylara.identity.android

import com.mparticle.identity.IdentityStateListener
import com.mparticle.identity.MParticleUser
import com.cylara.identity.configuration.RemoteConfigProvider
import kotlinx.coroutines.launch

class IdentityStateSyncListener(private val remoteConfigProvider: RemoteConfigProvider): IdentityStateListener {

    override fun onUserIdentified(user: MParticleUser, previousUser: MParticleUser?) {
        IdentitySDK.scope.launch {
                syncIdentityState(remoteConfigProvider);
            }
        }
}

/** Re-identifies the remote config for the newly identified user, then lets profile syncs run. */
internal suspend fun syncIdentityState(remoteConfigProvider: RemoteConfigProvider) {
    // Finishes before the flag is set, so waiting profile syncs start only after the remote config
    // has the new user.
    remoteConfigProvider.updateIdentity()
    IdentitySDK.isSyncReady = true
}
