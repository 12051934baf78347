/*
 * Suspends until the tracker's constraint-state flow for a spec reports that constraints are not
 * met, logging a debug line for every state it sees along the way. It then returns the a value of
 * that first not-met state.
 */
package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

@JvmField
val logTag: String =
    Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(
    spec: WorkSpec
): Int {
    // first() stops collecting as soon as a not-met state arrives; if the flow completes without
    // one, it throws NoSuchElementException.
    return this.b(spec)
        .onEach { state: ConstraintsState ->
            Logger.get().debug(
                logTag,
                "Constraints changed for $spec"
            )
        }
        .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
        .first().a
}
