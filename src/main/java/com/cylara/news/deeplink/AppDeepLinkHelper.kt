/*
 * Turns an incoming Uri into an action. dispatchDeepLink handles dial and email links itself and
 * passes every other non-file, non-empty scheme to the listener as an AppDeepLinkAction paired
 * with the unchanged Uri. The other helpers act once the caller has chosen what to open.
 * openArticle picks the gallery, the in-app browser, a custom tab or the detail screen from the
 * article's kind and flags. openContentDetail opens the detail screen by id, and navigateToSection
 * moves a NavController to the section destination. Target activities are named by class-name
 * strings inside ComponentName, so renaming those classes breaks navigation at run time, not at
 * compile time.
 */
package com.cylara.news.deeplink

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.model.Article
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

@StabilityInferred(parameters = 0)
object AppDeepLinkHelper {
    /**
     * Hosts that classify market-scheme links: term and category both mean a section, and content
     * means a single item.
     */
    private const val SECTION_HOST = "term"
    private const val CATEGORY_HOST = "category"
    private const val CONTENT_HOST = "content"

    /**
     * Branches are tested from top to bottom and the first match wins. Schemes are compared
     * ignoring case, except mailto, which must match exactly. Null, empty and file schemes return
     * without calling the listener, and so do tel and mailto, which are handled here.
     */
    fun dispatchDeepLink(context: Context, data: Uri, listener: AppDeepLinkListener) {
        when {
            // if not from a deep link
            data.scheme.isNullOrEmpty() ||
                    // file scheme is ignored
                    (data.scheme.equals("file", ignoreCase = true)) -> {
                return
            }

            // External system intent check: tel
            data.scheme.equals("tel", ignoreCase = true) -> {
                val systemService = context.getSystemService(Context.TELEPHONY_SERVICE)
                // Dialing is only offered when the device has a phone radio; otherwise the link is
                // logged and dropped, and the listener is never told.
                if ((systemService as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    context.startActivity(
                        Intent(Intent.ACTION_DIAL).apply { this.data = data.toString().toUri() }
                    )
                } else {
                    Timber.d("Device does not support phone calls")
                }
                return
            }

            // External system intent check: mailto
            data.scheme == "mailto" -> {
                Intent(Intent.ACTION_SENDTO, data).apply {
                    // Without a matching mail app the intent is not started, so no
                    // ActivityNotFoundException is raised.
                    if (this.resolveActivity(context.packageManager) != null) {
                        context.startActivity(this)
                    }
                }
                return
            }

            // app deep link check
            data.scheme.equals(
                context.getString(R.string.market_scheme),
                ignoreCase = true
            ) -> {
                // Order matters here: host tab is checked before the section hosts. For example, a
                // market-scheme URI with host category gives SECTION, one with host content gives
                // CONTENT, and one with host search gives SEARCH.
                when {
                    data.host == "tab" -> {
                        listener.onDeepLink(Pair(AppDeepLinkAction.TAB, data))
                        return
                    }

                    isSectionUri(data) -> {
                        listener.onDeepLink(Pair(AppDeepLinkAction.SECTION, data))
                        return
                    }

                    data.host == CONTENT_HOST -> {
                        listener.onDeepLink(Pair(AppDeepLinkAction.CONTENT, data))
                        return
                    }

                    // This compares the authority, not the host, so a search URI that carries a
                    // port or user info does not match and falls through to OTHER.
                    data.authority == "search" -> {
                        listener.onDeepLink(Pair(AppDeepLinkAction.SEARCH, data))
                        return
                    }

                    else -> {
                        listener.onDeepLink(Pair(AppDeepLinkAction.OTHER, data))
                        return
                    }
                }
            }

            // http/https deep link check
            isHttpScheme(data.scheme) -> {
                listener.onDeepLink(Pair(AppDeepLinkAction.HTTP, data))
                return
            }

            else -> {
                listener.onDeepLink(Pair(AppDeepLinkAction.OTHER, data))
            }
        }
    }

    internal fun isHttpScheme(scheme: String?): Boolean {
        // A null scheme gives false; http and https match in any letter case.
        return (scheme?.equals("http", true) ?: false) || (scheme?.equals("https", true) ?: false)
    }

    internal fun openArticle(
        activity: Activity,
        customTabServiceController: CustomTabServiceController,
        article: Article
    ) {
        // Gallery is checked first, so a gallery article always opens the gallery screen whatever
        // its post flags say.
        if (article.kind == "GALLERY") {
            activity.startActivity(
                Intent().apply {
                    component = ComponentName(activity, "com.cylara.news.gallery.GalleryActivity")
                    putExtra("args_article", article)
                }
            )
            return
        }

        if (article.isPostWithAttributes()) {
            val deepLink = article.url + article.urlParam
            activity.startActivity(BrowserActivity.articleIntent(activity, article, deepLink))
            return
        }

        if (article.isExternalLinkPost()) {
            val customTabIntent = CustomTabsIntent.Builder(null).build()
            // Only POST articles get urlParam appended; other external links open with the bare
            // url.
            val suffix = if (article.kind == "POST") article.urlParam else ""
            val uri = Uri.parse(article.url + suffix)
            customTabServiceController.launchCustomTab(activity, customTabIntent, uri)
            return
        }
        // Any article not caught above opens the detail screen with the whole article and
        // isDeepLink false.
        val destination = ActivityNavigator.Destination(ActivityNavigator(activity))
        destination.setIntent(
            Intent().apply {
                component = ComponentName(activity, "com.cylara.news.news.detail.DetailActivity")
            }
        )
        ActivityNavigator(activity).navigate(
            destination,
            bundleOf(
                Pair("article", article),
                Pair("isDeepLink", false)
            ),
            null,
            null
        )
    }

    /**
     * Opens the same detail screen as openArticle, but passes only the content id, with isDeepLink
     * true.
     */
    fun openContentDetail(context: Context, contentId: String) {
        val destination = ActivityNavigator.Destination(ActivityNavigator(context))
        destination.setIntent(
            Intent().apply {
                component = ComponentName(context, "com.cylara.news.news.detail.DetailActivity")
            }
        )
        ActivityNavigator(context).navigate(
            destination,
            bundleOf(
                Pair("contentId", contentId),
                Pair("isDeepLink", true)
            ),
            null,
            null
        )
    }

    /**
     * The id is the text after the last slash, or the whole string when there is none: a/b/42
     * gives 42, 42 gives 42, and a/b/ gives an empty id. A null controller makes this a no-op.
     */
    fun navigateToSection(navController: NavController?, title: String, uri: String) {
        navController?.navigate(
            R.id.section,
            bundleOf(
                Pair("title", title),
                Pair("id", uri.substringAfterLast("/", uri)),
            )
        )
    }

    /**
     * Both the term and the category host count as sections.
     */
    internal fun isSectionUri(uri: Uri) = (uri.host == SECTION_HOST) || (uri.host == CATEGORY_HOST)
}
