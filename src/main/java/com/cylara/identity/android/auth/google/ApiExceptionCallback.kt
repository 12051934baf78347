/*
 * Takes an ApiException, ignores it, and always returns null.
 */
package com.cylara.identity.android.auth.google

import com.google.android.gms.common.api.ApiException

internal class ApiExceptionCallback : (ApiException) -> Unit? {
    override fun invoke(e: ApiException): Unit? = null
}
