/*
 * Google sign-in outcome: token and email on success, exception on failure.
 */
package com.cylara.identity.android.auth.google

internal sealed class GoogleAuthResult {
    data class Success(val token: String, val email: String): GoogleAuthResult()
    data class Failure(val exception: Exception): GoogleAuthResult()
}
