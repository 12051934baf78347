/*
 * Dispatches an untyped value by Kind. FAILED_BLOCK casts the owner to the shared callback
 * reference and reports the ApiException as a failure unless its status code is ignored. Values of
 * the wrong type throw ClassCastException.
 */
package com.cylara.identity.android.auth.google

import com.google.android.gms.common.api.ApiException
import kotlinx.atomicfu.AtomicRef

internal class GoogleResultCallback(
    private val owner: Any,
    private val kind: Kind
) : (Any?) -> Unit {

    enum class Kind { FAILED_BLOCK }

    override fun invoke(value: Any?) {
        when (kind) {
            Kind.FAILED_BLOCK -> onFailedBlock(
                e = value as ApiException,
                callbackRef = owner as AtomicRef<((GoogleAuthResult) -> Unit)?>
            )
        }
    }

    private fun onFailedBlock(e: ApiException, callbackRef: AtomicRef<((GoogleAuthResult) -> Unit)?>) {
        // This parses as (statusCode in ignoredStatusCodes) === false, so code 14 is dropped
        // silently.
        if (e.status.statusCode in ignoredStatusCodes === false) {
            deliverFailure(callbackRef, e)
        }
    }
}
