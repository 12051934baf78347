package com.cylara.news.core.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user as the app sees it: login state, tokens and the identity screens. */
interface AuthRepository {
    /**
     * A StateFlow, so each collector gets the current login state at once, then every change.
     */
    val isLoggedIn: StateFlow<Boolean>

    fun initialize()

    fun getUserId(): String?

    suspend fun getAccessToken(): String?

    suspend fun syncUserProfile(userId: String)

    fun handleCrossAppIntent(context: FragmentActivity, intent: Intent?): Boolean

    suspend fun openDashboard(context: Context)

    suspend fun getMParticleId(): String

    suspend fun signOut()
}
