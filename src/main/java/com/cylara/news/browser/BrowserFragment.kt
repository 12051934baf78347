/*
 * Shows a web page in a WebView under a toolbar, taking everything it needs from its arguments.
 * When launched from BrowserActivity, it waits in a coroutine for the link Deferred that
 * buildIntent stored under the same url in BrowserActivity.sharedBranchLinks. It then adds a share
 * menu and a back icon that finishes the activity. Otherwise the toolbar follows the navigation
 * controller. Back presses pop the navigation stack and finish the activity once nothing is left
 * to pop.
 */
package com.cylara.news.browser

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.core.ui.NbcActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.shared.databinding.FragmentBrowserBinding
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint
class BrowserFragment : Hilt_BrowserFragment<FragmentBrowserBinding>(FragmentBrowserBinding::inflate) {

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()

        // Missing arguments become empty strings and false, so a launch with no arguments loads an
        // empty url and shows no title.
        val url = arguments?.getString(ARGUMENTS_URL) ?: ""
        val title = arguments?.getString(ARGUMENTS_TITLE) ?: ""
        val shareUrl = arguments?.getString(ARGUMENTS_SHARE_URL) ?: ""
        val showToolbarTitle = arguments?.getBoolean(ARGUMENTS_SHOW_TITLE) ?: false

        val fromBrowser = arguments?.getBoolean(ARGUMENTS_FROM_BROWSER) ?: false

        val fromWeatherAlerts = arguments?.getBoolean(ARGUMENTS_FROM_WEATHER_ALERTS) ?: false

        if (fromBrowser) {
            (lifecycleScope).launch {
                // Wait up to five seconds for the shared Branch link, else fall back to the share url
                val branchLink = withTimeoutOrNull(5000L) {
                    // A timeout after 5000 ms, a missing map entry and a Deferred that yields null
                    // all give null here, and each of these falls back to shareUrl.
                    BrowserActivity.sharedBranchLinks[url]?.await()
                } ?: shareUrl

                val activity = (requireActivity() as NbcActivity)
                val toolbar = binding.toolbar

                toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
                val color = activity.getColor(R.color.browser_nav_icon_color)
                toolbar.setNavigationIconTint(color)

                toolbar.setNavigationOnClickListener { activity.finish() }

                // No share menu is added when the resolved link is empty, for example when the
                // link came back null and buildIntent was called with the default empty shareUrl.
                if (branchLink.isNotEmpty()) {
                    // Registered against viewLifecycleOwner, so the provider is removed when the
                    // fragment's view is destroyed.
                    toolbar.addMenuProvider(
                        ShareMenuProvider(requireContext(), title, branchLink),
                        viewLifecycleOwner,
                        Lifecycle.State.CREATED
                    )
                }
            }
        } else {
            val toolbar = binding.toolbar
            // On this path the toolbar's navigation click follows the nav controller instead of
            // finishing the activity.
            NavigationUI.setupWithNavController(toolbar, navController)
            toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // popBackStack returns false when there is no entry left to pop, and only then is the
            // activity closed.
            if (!navController.popBackStack()) {
                requireActivity().finish()
            }
        }

        binding.run {
            // The title is shown only when requested, even though it is always passed to the share
            // menu.
            toolbar.title = if (showToolbarTitle) {
                title
            } else {
                ""
            }
            webView.run {
                configureSettings()
                // allow third-party cookies in the web view
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                // The client receives the fromWeatherAlerts flag along with the injected helpers.
                webViewClient = NbcDeeplinkWebViewClient(urlHelper, configUtils, fromWeatherAlerts)
                webChromeClient = NbcEmbedWebChromeClient(
                        requireActivity(),
                        { },
                )
                // The page loads only after the settings, cookie policy and clients are in place,
                // so the first request already uses them.
                loadUrl(url)
            }
        }
    }

    companion object {
        /**
         * These keys are shared by BrowserActivity's Intent extras and this fragment's arguments,
         * so both sides read and write the same strings.
         */
        const val ARGUMENTS_URL = "args_url"
        const val ARGUMENTS_SHARE_URL = "args_share_url"
        const val ARGUMENTS_TITLE = "args_title"
        const val ARGUMENTS_SHOW_TITLE = "args_show_title"
        const val ARGUMENTS_FROM_BROWSER = "args_from_browser"
        const val ARGUMENTS_FROM_WEATHER_ALERTS = "args_from_weather_alerts"
    }
}
