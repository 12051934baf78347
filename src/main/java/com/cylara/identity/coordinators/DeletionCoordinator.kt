/*
 * Runs profile deletion as one suspend call that pushes its progress into the caller's collector.
 * Loading is emitted first, then either Success after sign-out or an Error mapped from the network
 * result.
 */
package com.cylara.identity.coordinators

import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.state.toIdmError
import kotlinx.coroutines.flow.FlowCollector

/** Deletes the signed-in user's profile, then signs out; [performDeleteProfile] reports each step. */
class DeletionCoordinator internal constructor(
    private val idmRepository: IdmRepository,
    private val emailAuthCoordinator: EmailAuthCoordinator,
) {
    suspend fun performDeleteProfile(collector: FlowCollector<State<Unit, IdmError>>) {
        collector.emit(State.Loading)
        // Any result other than NetworkResult.Success becomes an IdmError through toIdmError,
        // whatever its kind.
        when (val result = idmRepository.deleteProfile()) {
            is NetworkResult.Success -> {
                // Sign-out runs only after the server confirms the deletion and before Success is
                // emitted. A failed deletion leaves the session signed in.
                emailAuthCoordinator.signOut(SignOutEventParams.DEFAULT)
                collector.emit(State.Success(Unit))
            }
            else -> collector.emit(State.Error(result.toIdmError()))
        }
    }
}
