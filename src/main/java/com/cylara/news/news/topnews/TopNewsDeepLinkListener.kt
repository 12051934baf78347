/*
 * Handles swipe-to-refresh and deep links for the top news fragment. Refresh asks the fragment to
 * reload the home page. Deep links are routed by the constructor's type. Type 1 only reacts to
 * CONTENT actions and opens the detail activity through an ActivityNavigator with a slide-up
 * animation. Any other type opens LINK and EXTERNAL_LINK URLs through a link intent, hands CONTENT
 * to AppDeepLinkHelper, and logs the rest.
 */
package com.cylara.news.news.topnews

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.deeplink.AppDeepLinkListener
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

class TopNewsDeepLinkListener(
    private val fragment: TopNewsFragment,
    private val type: Int
) : SwipeRefreshLayout.OnRefreshListener, AppDeepLinkListener {

    override fun onRefresh() {
        fragment.refreshHomePage()
    }

    override fun onDeepLink(deepLinkData: Pair<AppDeepLinkAction, Uri>) {
        when(type) {
            // Content deep links open the detail screen
            1 -> {
                // For type 1, every other action is ignored without logging.
                if (deepLinkData.first == AppDeepLinkAction.CONTENT) {
                    // The first path segment is used as the content id; a Uri with no path
                    // segments gives an empty id.
                    val contentId =
                        (deepLinkData.second as Uri).pathSegments.getOrNull(0)
                            ?: ""
                    // The activity is named by a class string, so renaming or moving that class
                    // breaks this navigation without a compile error.
                    val detailIntent =
                        Intent().setClassName(fragment.requireContext(), "com.cylara.news.news.detail.DetailActivity")
                    // Assignment replaces any flags already on the intent instead of adding to
                    // them.
                    detailIntent.flags =
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    val detailsNavigator =
                        ActivityNavigator(
                            fragment.requireContext()
                        ).createDestination()
                    // Attaching the explicit intent to the destination is what lets navigate start
                    // that activity, with activityArgs added as its extras.
                    detailsNavigator.setIntent(detailIntent)
                    val diDeepLinkOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_up)
                        .build()
                    // Example: a path of /12345/story gives contentId 12345, and the launch is
                    // marked as coming from a deep link.
                    val activityArgs =
                        bundleOf(
                            "contentId" to contentId,
                            "isDeepLink" to true
                        )
                    // A fresh navigator performs the launch; passing null extras adds nothing
                    // beyond the intent's own flags.
                    ActivityNavigator(fragment.requireContext())
                        .navigate(
                            detailsNavigator,
                            activityArgs,
                            diDeepLinkOptions,
                            null
                        )
                }
            }
            else -> {
                // When the fragment is detached, context is null and the deep link is dropped
                // silently.
                fragment.context?.run {
                    when (deepLinkData.first) {
                        AppDeepLinkAction.LINK, AppDeepLinkAction.EXTERNAL_LINK -> {
                            val intentUrl = deepLinkData.second.toString()
                            val intent = IntentUtils.createLinkIntent(fragment.requireContext())

                            // The whole Uri string is parsed back, so the link intent targets
                            // exactly the link that arrived.
                            intent.data = Uri.parse(intentUrl)
                            fragment.context?.startActivity(intent)
                        }

                        AppDeepLinkAction.CONTENT -> {
                            val contentId =
                                (deepLinkData.second as Uri).pathSegments.getOrNull(0)
                                    ?: ""
                            // The receiver of run, the fragment's context, is the context used to
                            // open the detail.
                            AppDeepLinkHelper.openContentDetail(this, contentId)
                        }

                        else -> {
                            Timber.d("Unhandled deeplink action in continuing coverage - ${deepLinkData.first}")
                        }
                    }
                }
            }
        }

    }
}
