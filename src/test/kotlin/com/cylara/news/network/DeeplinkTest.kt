/*
 * Resolves a public web link to a story through the API's deeplink endpoint and checks that it
 * maps to the app's content URI for that story's id.
 */
package com.cylara.news.network

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.network.model.Deeplink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class DeeplinkTest {

    @Test
    fun webLinkResolvesToContent() {
        val api = TestApp.apiClient()
        // The link is the base_url string resource plus a story path ending in the id 1001.
        val result = runBlocking { api.getApiService().resolveDeeplink(TestApp.context.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.base_url) + "news/local/mill-street-bridge-reopens/1001/") }
        val deeplink: Deeplink = result.dataOrNull()!!
        // Only the suffix is checked, so any scheme before "://content/1001" passes.
        assertTrue(deeplink.data!!.uri!!.endsWith("://content/1001"))
    }
}
