/*
 * Hosts an in-app browser screen. Callers build the launch Intent through the companion, and
 * onCreate copies that Intent's extras into a Bundle that becomes the start arguments of the
 * browser navigation graph. buildIntent also starts producing a share link for the url through
 * BranchDelegate. It parks the resulting Deferred in a process-wide map keyed by url, which
 * BrowserFragment later reads through sharedBranchLinks. The entry is removed in onPause once the
 * activity is finishing, so a later launch for the same url asks for a fresh link.
 */
package com.cylara.news.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_FROM_BROWSER
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_FROM_WEATHER_ALERTS
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_SHARE_URL
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_SHOW_TITLE
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_TITLE
import com.cylara.news.browser.BrowserFragment.Companion.ARGUMENTS_URL
import com.cylara.news.deeplink.BranchDelegate
import com.cylara.news.model.Article
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Deferred

@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {

    /**
     * Set in onCreate, and getContentView reports null until then instead of reading the
     * uninitialized lateinit, which would throw.
     */
    lateinit var _rootView: View

    override fun getContentView(): View? {
        return if (::_rootView.isInitialized) {
            _rootView
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        // The same container id is the one findNavController looks up below, so this view is the
        // one that owns the browser navigation.
        _rootView = findViewById(R.id.container)

        // Read the launch arguments from the intent
        val url = intent?.getStringExtra(ARGUMENTS_URL)
        val shareUrl = intent?.getStringExtra(ARGUMENTS_SHARE_URL)
        val title = intent?.getStringExtra(ARGUMENTS_TITLE)
        val showTitle = intent?.getBooleanExtra(ARGUMENTS_SHOW_TITLE, false)
        // Always true here, which sends BrowserFragment down the path that waits for the shared
        // link and finishes this activity from the toolbar's back icon.
        val fromBrowser = true
        val fromWeatherAlerts = intent?.getBooleanExtra(ARGUMENTS_FROM_WEATHER_ALERTS, false)
        // Pass them on as the start destination's arguments
        val args = bundleOf(
            ARGUMENTS_URL to url,
            ARGUMENTS_SHARE_URL to shareUrl,
            ARGUMENTS_TITLE to title,
            ARGUMENTS_SHOW_TITLE to showTitle,
            ARGUMENTS_FROM_BROWSER to fromBrowser,
            ARGUMENTS_FROM_WEATHER_ALERTS to fromWeatherAlerts,
        )

        val navController = Navigation.findNavController(this, R.id.container)

        val inflater = navController.navInflater
        val graph = inflater.inflate(R.xml.browser_nav_graph)
        // Setting the graph together with args hands them to the start destination as its
        // arguments; the nullable values read through intent? go into the Bundle as they are.
        navController.setGraph(graph, args)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Drop the cached Branch link for this url
            val url = intent?.getStringExtra(ARGUMENTS_URL)
            // This is the same url the Intent was built with, and so the same key buildIntent
            // stored under; when isFinishing is false, as when the app only goes to the
            // background, the entry stays for a later resume.
            sharedBranchLinks.remove(url)
        }
    }

    companion object {
        private val branchLinks: MutableMap<String, Deferred<String?>?> = mutableMapOf()
        /**
         * The very same map instance as branchLinks, so removals made through it also clear
         * buildIntent's reuse cache.
         */
        val sharedBranchLinks: MutableMap<String, Deferred<String?>?> = branchLinks

        /**
         * With overrideUrl set, the page loads overrideUrl and the map key is overrideUrl, while
         * the share fallback stays article.url; an empty largeImage falls back to brandingLogo,
         * and an empty subtitle falls back to caption.
         */
        fun articleIntent(
            context: Activity,
            article: Article,
            overrideUrl: String? = null
        ): Intent = buildIntent(
            context,
            url = overrideUrl ?: article.url,
            title = article.title,
            shareUrl = article.url,
            imageUrl = article.largeImage.ifEmpty { null } ?: article.brandingLogo,
            description = article.subtitle.ifEmpty {
                article.caption
            }
        )

        fun buildIntent(
            context: Context,
            url: String,
            title: String = "",
            shareUrl: String = "",
            showTitle: Boolean = false,
            fromWeatherAlerts: Boolean = false,
            imageUrl: String = "",
            description: String = "",
        ): Intent {

            // A url whose entry is missing or mapped to null gets a new Deferred; otherwise the
            // cached one is reused, even if it has already completed.
            var branchUrl: Deferred<String?>? = branchLinks[url]
            if (branchUrl == null) {
                branchUrl = BranchDelegate.generateLink(context, url, title, description, imageUrl)
                // Keep note of branchUrl so we avoid requesting the Branch Link server again for the same `url`.
                branchLinks[url] = branchUrl
            }

            // Start generating the link right away so it may be ready when the browser opens
            branchUrl.start()

            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(ARGUMENTS_URL, url)
            intent.putExtra(ARGUMENTS_TITLE, title)
            intent.putExtra(ARGUMENTS_SHARE_URL, shareUrl)
            intent.putExtra(ARGUMENTS_SHOW_TITLE, showTitle)
            intent.putExtra(ARGUMENTS_FROM_WEATHER_ALERTS, fromWeatherAlerts)
            return intent
        }
    }
}
