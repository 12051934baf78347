/*
 * Exposes submission validity by wrapping the paired form-state flow in ValidForSubmissionMapFlow.
 */
package com.cylara.identity.ext

import kotlinx.coroutines.flow.Flow

@InternalIdentityApi
fun Flow<Pair<FormState, Boolean?>>.isValidForSubmission(): Flow<Boolean?> =
    ValidForSubmissionMapFlow(this)
