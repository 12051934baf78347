/*
 * Bridges the Branch SDK to the home screen. initialize stores the activity and callback, waits up
 * to 1.5 s for a marketing cloud id from the channel, then starts a delayed Branch session. Branch
 * reports back through onInitFinished, which turns the referring parameters into BranchParams for
 * the callback, or passes null. handleIntent restarts the session when a new intent asks for it,
 * and onDestroy drops the activity and callback so later results go nowhere. generateLink builds
 * short share links in the background and falls back to the plain url.
 */
package com.cylara.news.deeplink

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.cylara.news.HomeActivity
import com.cylara.news.HomeViewModelMapper
import com.cylara.news.model.Article
import com.cylara.news.network.api.ApiClient
import com.cylara.news.ui.model.BranchParams
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@StabilityInferred(parameters = 0)
class BranchDelegate(
    private val context: Context,
    apiClient: ApiClient,
    private val branchInstance: Branch,
    private val adobeExpCloudIdFlow: ReceiveChannel<String>
) : DeeplinkAssist, Branch.BranchReferralInitListener {

    /**
     * Both fields are set by initialize or handleIntent and cleared by onDestroy; the safe calls
     * then make late Branch results a no-op.
     */
    private var activity: FragmentActivity? = null
    private var callback: HomeViewModelMapper? = null

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        Timber.d("branch -> BranchDelegate initFinished %s %s", referringParams, error)
        // On error no callback is made at all, so the caller gets neither params nor null.
        if (error != null) {
            // swallow errors and proceed
            Timber.d("Branch issue swallow it and proceed")
            return
        }
        if (referringParams == null) return
        // desktop_url wins over canonical_url when both are present; with neither, the method
        // returns without calling back.
        val web = when {
            referringParams.has("\$desktop_url") -> "\$desktop_url"
            referringParams.has("\$canonical_url") -> "\$canonical_url"
            else -> null
        }
        val external = referringParams.optString("~referring_link")
        if (web == null) return
        val branchUrl = referringParams.getString(web)
        // A value that is not a valid URL is reported as null, and so is any throw while building
        // or delivering the params.
        if (URLUtil.isValidUrl(branchUrl)) {
            try {
                val deeplinkParams = BranchParams(
                    external,
                    branchUrl
                )
                callback?.invoke(deeplinkParams)
            } catch (t: Throwable) {
                callback?.invoke(null)
            }
        } else callback?.invoke(null)
    }

    override fun createArticleLink(
        article: Article
    ): Deferred<String> {
        val destination = article.url
        val title = article.title
        val description = article.subtitle
        val image = article.largeImage
        return generateLink(
            context,
            destination,
            title,
            description,
            image
        )
    }

    override fun initialize(home: HomeActivity, intentCallback: HomeViewModelMapper) {
        activity = home
        callback = intentCallback
        // Tells Branch to hold off starting a session until init() is called below, after the
        // cloud id wait.
        Branch.expectDelayedSessionInitialization(true)
        // wait briefly for the cloud id, then start the Branch session on the main thread
        home.lifecycleScope.launch(Dispatchers.Main) {
            // The result is null on timeout. Otherwise receiveCatching gives a ChannelResult that
            // fails when the channel is closed.
            val result = withTimeoutOrNull(1500L) {
                adobeExpCloudIdFlow.receiveCatching()
            }
            result?.let {
                // The session still starts without the cloud id metadata when the wait times out
                // or the channel is closed. A closed channel gives no value, and a close with a
                // cause is logged.
                val cloudId = it.getOrNull()
                if (cloudId != null) {
                    try {
                        branchInstance.setRequestMetadata("\$marketing_cloud_visitor_id", cloudId)
                    } catch (e: JSONException) {
                        // no-op eat this
                    }
                } else {
                    it.exceptionOrNull()?.let { failure -> Timber.e(failure) }
                }
            }
            val intent = activity?.intent
            Timber.d("branch -> >initializing branch< $activity $intent")
            // attach this listener and start the session
            val im = Branch.sessionBuilder(activity)
            activity?.intent?.data?.let {
                im.withData(it)
            }
            im.withCallback(this@BranchDelegate)
                .init()
        }
    }

    override fun handleIntent(
        activity: FragmentActivity,
        intent: Intent,
        branchCallback: HomeViewModelMapper
    ) {
        this.activity = activity
        // Only an intent whose branch_force_new_session extra is true restarts the session;
        // otherwise just the stored activity is replaced.
        if (intent.hasExtra("branch_force_new_session") &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Timber.d("reiniting -> intent")
            intent.putExtra("branch_force_new_session", true)
            val im = Branch.sessionBuilder(this.activity)
            this.activity?.intent?.data?.let {
                im.withData(it)
            }
            // this listener become the proxy for branch.io service to caller
            im.withCallback(this)
                .reInit()
            // The new callback replaces the one given to initialize.
            this.callback = branchCallback
        }
    }

    override fun onDestroy() {
        this.activity = null
        this.callback = null
    }

    companion object {
        fun generateLink(
            context: Context,
            url: String,
            title: String,
            subtitle: String,
            largeImage: String
        ): Deferred<String> {
            val branchUniversalObject = BranchUniversalObject()
                .setCanonicalIdentifier(url)
                .setTitle(title)
                .setContentDescription(subtitle)
                .setContentImageUrl(largeImage)

            // Runs on GlobalScope's default dispatcher rather than the caller's thread, because
            // getShortUrl here is the synchronous form; the job is not tied to any lifecycle.
            return GlobalScope.async {
                return@async try {
                    val linkProperties = LinkProperties()
                    linkProperties.addControlParameter("\$desktop_url", url)
                    linkProperties.addControlParameter("\$fallback_url", url)
                    // A null link or any throw returns the original url, so awaiting the result
                    // gives a url instead of an error.
                    val link = branchUniversalObject.getShortUrl(context, linkProperties)
                    Timber.d(link)
                    link ?: url
                } catch (ignored: Throwable) {
                    Timber.e(ignored)
                    // fall back to the original url
                    url
                }
            }
        }
    }
}
