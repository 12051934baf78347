package com.cylara.news

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.config.ConfigUtils
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import com.cylara.news.network.UserCredentialProvider
import com.cylara.news.network.api.ApiClient
import com.cylara.news.utils.MarketUtils
import start.StubServers
import stubs.server.ContentServer
import start.runMainLooper

/** The app's own clients pointed at the content server stand-in, as the app builds them. */
object TestApp {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The content server's address: the port base_url names, or a free one while another test run holds it. */
    val baseUrl: String
        get() {
            // A failure to start is ignored. If the property is still unset, the next line starts
            // a server on port 0, which takes any free port, and stores its URL so later reads
            // reuse that one server.
            runCatching { StubServers.start() }
            return System.getProperty("stubs.server.url")
                ?: ContentServer.start(0).baseUrl().also { System.setProperty("stubs.server.url", it) }
        }

    fun apiClient(userId: String = ""): ApiClient {
        // The provider's access token is fixed; only the user ID varies between callers.
        return ApiClient(context, baseUrl, "", "", object : UserCredentialProvider {
            override suspend fun getAccessToken() = ""
            override fun getUserId() = userId
        })
    }

    fun preferences(): SharedPreferenceStorage {
        // MarketUtils.source is global: it is set before the storage is built and stays in place
        // for every later reader in the process.
        MarketUtils.source = object : MarketUtils {
            override fun getFlavor() = "philly"
            override fun getLanguage() = "en"
            override fun getVersionName() = "8.4.1"
            override fun isNBC() = true
            override fun isRsnMarket() = false
            override fun isDebug() = false
            override fun isTablet() = false
            override fun isTelemundo() = false
        }
        return SharedPreferenceStorage(context, lazy { context })
    }

    /** The app's config utilities holding the config the server serves. */
    fun configUtils(api: ApiClient): ConfigUtils {
        // A fetch that yields no data fails the test right here.
        val config = runBlocking { api.getApiService().fetchConfig() }.dataOrNull()!!
        val utils = ConfigUtils(object : IConfigDataStore {
            override val configFlow: Flow<Config?> = flowOf(config)
            override fun getConfig() = configFlow
            override suspend fun setConfig(config: Config?) = Unit
        }, context, preferences())
        // Waits at most 10 seconds and returns either way; a config that never loads shows up in
        // the caller's next check.
        waitFor { utils.isConfigLoaded() }
        return utils
    }

    /** Runs the main looper until [done] holds (main-thread callbacks, background coroutines). */
    fun waitFor(done: () -> Boolean) {
        // Stops after 10 seconds without failing; callers assert what they need afterwards.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            runMainLooper(0)
            Thread.sleep(20)
        }
    }
}
