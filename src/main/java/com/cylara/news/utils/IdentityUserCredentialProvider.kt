/*
 * Supplies the access token and user id from AuthRepository, and returns an empty string instead
 * of null when either is missing.
 */
package com.cylara.news.utils

import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.network.UserCredentialProvider

internal class IdentityUserCredentialProvider(
    private val authRepository: AuthRepository
) : UserCredentialProvider {

    override suspend fun getAccessToken(): String =
       authRepository.getAccessToken() ?: ""

    override fun getUserId(): String =
        authRepository.getUserId() ?: ""
}
