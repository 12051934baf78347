/*
 * Registers a new user, turns the session into an access token through OAuthRepositoryImpl, and
 * changes the user's first name. It then clears the stored profile and reads it back from the
 * server to check that the new first name was saved and the last name kept.
 */
package com.cylara.identity.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityTestGraph
import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.NetworkResult as ApiNetworkResult
import com.cylara.identity.network.api.OAuthAPIImpl
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.repository.impl.OAuthRepositoryImpl
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
internal class ProfileUpdateTest : IdentityTestGraph() {

    @Test
    fun signedInUserRenamesThemselves() = runBlocking {
        val address = "rename${System.nanoTime()}@example.com"
        email.register(EventParams.DEFAULT, address, "Secret123!",
            FirstPartyRegistrationData("Ada", "Reader", null, null, null, null, null, "19103", null),
            ProfileCallbackAdapter {}, false, arrayListOf())

        // The session becomes an access token through the PKCE authorization-code grant.
        val oauth = OAuthRepositoryImpl(OAuthAPIImpl(client, config), profileApi, provider, settings, analytics, tokens, MainScope())
        val token = oauth.getOrGenerateAccessToken(IdentityApiConfig.config.oneIdClientId)
        assertTrue(token is ApiNetworkResult.Success)
        // Besides returning the token, the repository must have saved the same token in settings.
        assertEquals((token as ApiNetworkResult.Success).data, settings.getAccessToken())

        // copy changes only givenName on the stored profile, so the other fields go to the server
        // unchanged; !! fails the test if registration stored no profile.
        val updated = profiles.updateProfile(settings.getProfile()!!.copy(givenName = "Grace"), EventParams.DEFAULT, null)
        assertTrue(updated is NetworkResult.Success)

        // The stored profile is cleared before reading, so the values checked below can't come
        // from what updateProfile left in settings.
        settings.setProfile(null)
        val read = profiles.getProfile(EventParams.DEFAULT) as NetworkResult.Success
        assertEquals("Grace", read.data.body.firstName)
        assertEquals("Reader", read.data.body.lastName)
    }
}
