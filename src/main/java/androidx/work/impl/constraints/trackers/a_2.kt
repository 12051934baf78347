/*
 * Runs one of twenty unrelated actions from a single Runnable, chosen by the integer a_4 and fed
 * by two untyped arguments b and c. Branches cast b and c to the types they need, so a caller must
 * pair each selector with matching argument types or run() throws ClassCastException. Selectors 0
 * to 18 each have their own branch, and any other value, negative or larger, falls into the last
 * one. All three fields are read-only, so a run keeps no state of its own between calls, and the
 * extra constructor fixes the selector to the advertising-tracking branch.
 */
package androidx.work.impl.constraints.trackers

import consent.sdk.impl.internal.common.StringUtils
import app.consent.tcf.ConsentLogHelper
import consent.sdk.impl.internal.common.storage.OtPreferences
import consent.sdk.impl.internal.ui.tv.config.IabVendorConfig
import app.tv.consent.ui.VendorDisclosureHolder
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.b_2
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.CancelWorkRunnable
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.criteo.publisher.BannerLogMessage
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.CriteoBannerMraidController
import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.adview.CriteoMraidController
import com.criteo.publisher.adview.MraidActionResult
import com.criteo.publisher.adview.MraidState
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.cylara.news.HomeFragment
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.ui.model.BranchParams
import com.cylara.news.ui.radar.NbcGeoCallOutView
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.taboola.android.tblweb.TBLWebViewManager
import com.urbanairship.iam.info.InAppMessageMediaInfo
import com.urbanairship.iam.view.MediaView
import com.urbanairship.webkit.AirshipWebView
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext
import org.json.JSONObject
import retrofit2.Response

class a_2(
    @JvmField val a_4: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    /**
     * helper is ignored; the context and the JSON metadata become b and c for selector 2.
     */
    constructor(helper: ConsentLogHelper, b: Context, c: JSONObject) : this(2, b, c)

    override fun run() {
        when (a_4) {
            0 -> {
                // c is cast and its e read anew for each listener, so listeners in list order
                // receive whatever e holds at that moment.
                val constraintListeners = b as List<ConstraintListener<Any?>>
                for (listener in constraintListeners) {
                    listener.a((c as ConstraintTracker<Any?>).e)
                }
            }
            1 -> {
                val workManager = b as WorkManagerImpl
                // The UUID is turned into its canonical hyphenated string before it is handed to
                // CancelWorkRunnable.a with the work manager.
                val idStr = (c as UUID).toString()
                CancelWorkRunnable.a(workManager, idStr)
            }
            2 -> {
                val context = b as Context
                val metaInfo = c as JSONObject
                OTLogger.a(4, "GoogleAdInfo", "Getting AdvertisingIdClient info in BG thread")
                try {
                    // getAdvertisingIdInfo blocks and throws IllegalStateException on the main
                    // thread, so this branch must run on a background thread; any failure ends in
                    // the catch below.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    val isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
                    val otPreferences = OtPreferences(context)
                    val sharedPreferences = otPreferences.getPreferences()
                    // The flag is kept as the string "true" or "false", and the default "" marks a
                    // value that was never saved.
                    val str = sharedPreferences.getString("OT_IS_LIMIT_AD_TRACKING_ENABLED", "")

                    // On the first run the value is saved and control falls through to consent
                    // logging.
                    if (StringUtils.isNullOrEmpty(str)) {
                        val editor = otPreferences.getPreferences().edit()
                        val valueToStore = isLimitAdTrackingEnabled.toString()
                        // apply() writes asynchronously and reports no failure to this code.
                        editor.putString("OT_IS_LIMIT_AD_TRACKING_ENABLED", valueToStore).apply()
                        OTLogger.a(4, "GoogleAdInfo", "Saving Google Ad isLimitAdTrackingEnabled, value = " + isLimitAdTrackingEnabled)
                    } else {
                        // parseBoolean gives true only for "true" in any case; for example stored
                        // "false" against a fetched true mismatches, so the new value is written
                        // and then logged.
                        if (java.lang.Boolean.parseBoolean(str) == isLimitAdTrackingEnabled) {
                            OTLogger.a(4, "GoogleAdInfo", "Google Ad isLimitAdTrackingEnabled status not changed.")
                            // An unchanged value returns before the consent log, so consent is
                            // logged only when the flag is first saved or changes.
                            return
                        } else {
                            val editor = otPreferences.getPreferences().edit()
                            val valueToStore = isLimitAdTrackingEnabled.toString()
                            editor.putString("OT_IS_LIMIT_AD_TRACKING_ENABLED", valueToStore).apply()
                            OTLogger.a(4, "GoogleAdInfo", "Updating Google Ad isLimitAdTrackingEnabled, value = " + isLimitAdTrackingEnabled)
                        }
                    }
                    // Reached only after a first save or an update of the stored flag.
                    ConsentLogHelper.logAdTrackingConsent(context, metaInfo, isLimitAdTrackingEnabled)
                } catch (e: Exception) {
                    // Catches exceptions from any step, including a failure in consent logging
                    // after the flag was already stored.
                    b_2.s(e, StringBuilder("Error on saveAndConsentLogGooglePermissionState. Error = "), 6, "GoogleAdInfo")
                }
            }
            3 -> {
                val configurationExtension = b as ConfigurationExtension
                val appId = c as String
                // linkedMapOf keeps insertion order, so the app id entry comes before the
                // internal-event flag, which is always true here.
                val eventData = linkedMapOf(kotlin.Pair("config.appId", appId), kotlin.Pair("config.isinternalevent", true))
                val requestBuilder = Event.Builder("Configuration Request", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent")
                requestBuilder.d(eventData)
                // The event is built only after d has received the data map.
                val configRequest = requestBuilder.a()
                configurationExtension.a.c(configRequest)
            }
            4 -> {
                val bidResponseListener = b as BidResponseListener
                val bid = c as Bid
                // The listener runs on whichever thread runs this Runnable, not necessarily the
                // one that requested the bid.
                bidResponseListener.onResponse(bid)
            }
            5 -> {
                val controller = b as CriteoBannerMraidController
                val callback = c as Function1<MraidActionResult, Unit>
                // Branches on the ordinal of j, which is compared with MraidState.EXPANDED below;
                // an ordinal outside 0 to 4 matches no branch and the callback is never invoked.
                when (controller.j.ordinal) {
                    0 -> {
                        val errorResult = MraidActionResult.Error("Can't close in loading state", "close")
                        callback.invoke(errorResult)
                    }
                    1 -> {
                        callback.invoke(MraidActionResult.Success)
                        // Success is reported before the web view is pointed at about:blank.
                        val webViewLoad = controller.p
                        webViewLoad.loadUrl("about:blank")
                    }
                    3, 2 -> {
                        val webView = controller.p
                        try {
                            // A detached view only reports an error and changes nothing on the
                            // controller.
                            if (!webView.isAttachedToWindow) {
                                val errorResult = MraidActionResult.Error("View is detached from window", "close")
                                callback.invoke(errorResult)
                            } else {
                                val currentState = controller.j
                                val mraidState = MraidState.EXPANDED
                                // Only when j is EXPANDED does the pending completion callback, if
                                // any, get finished and the web view get removed from its parent;
                                // otherwise H() runs.
                                if (currentState == mraidState) {
                                    val mraidHandler = controller.C()
                                    val completeCallback = mraidHandler.b
                                    completeCallback?.finish()
                                    // The cast throws if the parent is null or not a ViewGroup,
                                    // and that throw is handled by the catch below.
                                    val parentView = webView.getParent() as ViewGroup
                                    parentView.removeView(webView)
                                } else {
                                    controller.H()
                                }
                                // G() runs on both the expanded and the other attached path before
                                // success is reported.
                                controller.G()
                                callback.invoke(MraidActionResult.Success)
                            }
                        } catch (e: Throwable) {
                            // Any throwable on the attached path is logged through controller.m.c
                            // with a message built from the parent container, then reported as a
                            // close failure.
                            val container = webView.getParentContainer()
                            val formattedMessage = BannerLogMessage.a(container, e)
                            controller.m.c(formattedMessage)
                            val errorResult = MraidActionResult.Error("Banner failed to close", "close")
                            callback.invoke(errorResult)
                        }
                    }
                    4 -> {
                        val errorResult = MraidActionResult.Error("Can't close in hidden state", "close")
                        callback.invoke(errorResult)
                    }
                }
            }
            6 -> {
                val nativeLoader = b as CriteoNativeLoader
                val nativeAd = c as CriteoNativeAd
                CriteoNativeLoader.a(nativeLoader, nativeAd)
            }
            7 -> {
                val mraidController = b as CriteoMraidController
                val url = c as String
                mraidController.c.c(url, "playVideo")
            }
            8 -> {
                JobInfoSchedulerService.a
                val jobService = b as JobInfoSchedulerService
                val params = c as JobParameters
                // Passing false tells the job scheduler the job is done and must not be
                // rescheduled.
                jobService.jobFinished(params, false)
            }
            9 -> {
                val deviceCacheManager = b as DeviceCacheManager
                val context = c as Context?
                if (deviceCacheManager.a == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    deviceCacheManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            10 -> {
                AppStartTrace.W
                val appStartTrace = b as AppStartTrace
                val metricBuilder = c as TraceMetric.Builder
                // l() builds the metric, which is cast to TraceMetric before it is passed on with
                // FOREGROUND_BACKGROUND.
                val metric = metricBuilder.l() as TraceMetric
                appStartTrace.b.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            11 -> {
                val uriPair = b as Pair<*, *>
                // Only the second element of the pair is used, and it must be a Uri.
                val uri = uriPair.second as Uri
                // Only the first path segment becomes the deep link target; a URI with no segments
                // gives an empty target.
                val segment = uri.pathSegments.getOrNull(0)
                val navUrl = if (segment is String) segment else ""
                val fragment = c as HomeFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                AppDeepLinkHelper.openDeepLink(fragment.requireContext(), navUrl)
            }
            12 -> {
                val branchParams = b as BranchParams?
                if (branchParams != null) {
                    val fragment = c as HomeFragment
                    // With no activity the call is skipped; otherwise the activity's current
                    // intent is cleared before the synthetic one is handled.
                    fragment.getActivity()?.setIntent(null)
                    // The new Intent carries only the data URI from navUrl, with no action or
                    // extras.
                    val api26Intent = Intent()
                    api26Intent.setData(Uri.parse(branchParams.navUrl))
                    fragment.handleIntent(api26Intent)
                }
            }
            13 -> {
                val fragment = b as HomeFragment
                // An inactive fragment leaves the view untouched and c is never read.
                if (fragment.isFragmentActive()) {
                    val resources = fragment.getResources()
                    val colorSelected = resources.getColor(R.color.labelColorLink, null)
                    // The first state set matches the selected state and the second, empty set
                    // matches any state.
                    val checkedStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                    val body = c as String
                    // The !! throws NullPointerException if the binding has already been cleared.
                    val binding = fragment.binding!! as FragmentHomeBinding
                    val container1 = binding.fragmentHomeContainer
                    val runnable = com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(fragment, body, checkedStates, colorSelected)
                    // post queues the runnable on the container's UI thread, so it runs later, not
                    // inside this call.
                    container1.post(runnable)
                }
            }
            14 -> {
                val nbcGeoCallOutView = b as NbcGeoCallOutView
                val wsiMapGeoCalloutView = c as WSIMapGeoCalloutView
                // Clearing first leaves this callout as the only child; addView throws if the
                // callout still has another parent.
                nbcGeoCallOutView.container.removeAllViews()
                nbcGeoCallOutView.container.addView(wsiMapGeoCalloutView)
            }
            15 -> {
                val viewManager = b as TBLWebViewManager
                val errorData = c as JSONObject
                TBLWebViewManager.a(viewManager, errorData)
            }
            16 -> {
                val mediaView = MediaView.c
                // A cleared weak reference makes this branch do nothing.
                val webView = (b as WeakReference<*>).get() as WebView?
                val mediaInfo = c as InAppMessageMediaInfo
                if (webView != null) {
                    val mediaType = InAppMessageMediaInfo.MediaType.VIDEO
                    if (mediaType == mediaInfo.b) {
                        val url = mediaInfo.a
                        // "%%" renders as "%" and "%s" takes the URL, so "v.mp4" gives src="v.mp4"
                        // with width and height of "100%".
                        val htmlTemplate = "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>"
                        val args = arrayOf(url)
                        // Locale.ROOT keeps the formatting independent of the device locale.
                        val formattedHtml = String.format(java.util.Locale.ROOT, htmlTemplate, *args)
                        webView.loadData(formattedHtml, "text/html", "UTF-8")
                    } else {
                        // Any media type other than VIDEO loads the URL directly.
                        webView.loadUrl(mediaInfo.a)
                    }
                }
            }
            17 -> {
                val airshipWebView = b as AirshipWebView
                val url = c as String
                AirshipWebView.b(airshipWebView, url)
            }
            18 -> {
                val responsePair = c as Response<*>
                val viewModel = (b as VendorDisclosureHolder).vendorDetails
                try {
                    // When b is null nothing changes, and loadState keeps its old value.
                    if (responsePair.b != null) {
                        // Malformed text throws JSONException, which the catch below reports.
                        val jsonResponse = JSONObject(responsePair.b as String)
                        val vendorConfig = IabVendorConfig.getInstance()
                        val evaluator = viewModel.buildVendorDisclosure(vendorConfig, jsonResponse)
                        viewModel.vendorData.disclosure = evaluator
                        // loadState becomes 1 only after the disclosure has been stored.
                        viewModel.loadState = 1
                    }
                } catch (e: Exception) {
                    b_2.s(e, StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), 6, "TV Vendor")
                }
            }
            else -> {
                // Handles every selector outside 0 to 18, casting b to a continuation and c to the
                // HandlerContext passed to C with Unit.
                HandlerContext.f
                val context = b as CancellableContinuationImpl<Unit>
                val unitInstance = Unit
                val dispatcher = c as HandlerContext
                context.C(dispatcher, unitInstance)
            }
        }
    }
}
