/*
 * Runs one fixed action on one of many unrelated platform and library objects, all through a
 * single Runnable class. The constructor stores an untyped target and an integer kind. run() casts
 * the target to the type that kind expects and acts on it. Kinds 0 through 28 each have their own
 * branch, and every other value, negative ones included, falls to the fragment branch at the end.
 * The task keeps no state of its own; branches 21 and 22 act only on the run that flips an atomic
 * flag on the target from false to true. A target of the wrong type makes the cast throw, and only
 * kind 12 accepts a null target.
 */
package app.dispatch3

import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.webkit.WebSettings
import android.widget.EditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.c
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.a
import androidx.core.util.Consumer
import androidx.core.view.d
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.window.layout.WindowLayoutInfo
import coil3.compose.internal.a_2
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.EventHubError
import com.adobe.marketing.mobile.internal.eventhub.ExtensionContainer
import com.adobe.marketing.mobile.services.Log
import com.criteo.publisher.LiveCdbCallListener
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.adview.CriteoMraidController
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.model.DeviceInfo
import com.criteo.publisher.util.PreconditionsUtil
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.cylara.identity.android.IdentityIdlingResource
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.widget.SpaceDecoration
import app.events.WrappedFunction
import app.factory.ComponentFactory2
import app.wiring.MultiEventHandler
import kotlinx.coroutines.Job
import timber.log.Timber

// Runs one of several deferred actions on [target], selected by [kind].
class DispatchTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as AdobeAnalyticsManager
                Timber.a.b("Track Ad Play Start")
                // adMediaEvents may be null, and then trackEvent receives null for both the ad
                // object and the ad metadata rather than being skipped.
                val adMediaEvents = manager.adMediaEvents
                manager.mediaTracker.trackEvent(
                    Media.Event.AdStart,
                    adMediaEvents?.adObject,
                    adMediaEvents?.adMetadata
                )
            }
            1 -> RippleHostView.a(target as RippleHostView)
            2 -> {
                val contentCaptureManager = target as AndroidContentCaptureManager
                // When c() returns false the whole branch is skipped, so C keeps its current value
                // and neither y nor A is replaced.
                if (contentCaptureManager.c()) {
                    val view = contentCaptureManager.a
                    view.t(true)
                    // k and j both get the current root node together with A, the snapshot stored
                    // at the end of the previous run that passed this check, so they compare
                    // against the tree as it was then.
                    contentCaptureManager.k(view.semanticsOwner.a(), contentCaptureManager.A)
                    contentCaptureManager.j(view.semanticsOwner.a(), contentCaptureManager.A)

                    // Report text changes of the current nodes to the content capture session
                    val currentNodes = contentCaptureManager.b()
                    // Each current node is compared with its entry in y, the per-id snapshot from
                    // the previous run. For example, a node whose text went from "a" to "ab" sends
                    // "ab" to the session, while a node whose text is unchanged sends nothing.
                    currentNodes.forEachKey { id ->
                        val oldNode = contentCaptureManager.y.c(id)
                        val newNode = currentNodes.c(id)?.a ?: c("no value for specified key")
                        val node = newNode.d
                        val contentCaptureId = newNode.g
                        // A node with no entry in y is reported unconditionally: every property
                        // entry whose key is u sends the node's current text.
                        if (oldNode == null) {
                            for (entry in node) {
                                if (entry.key == SemanticsProperties.u) {
                                    val newText =
                                        a(node, SemanticsProperties.u)?.first().toString()
                                    // The session calls exist only on API 29 and above, and they
                                    // are made only when the session c is non-null; otherwise the
                                    // text is computed and dropped.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        val session = contentCaptureManager.c
                                        if (session != null) {
                                            val autofillId = session.a(contentCaptureId)
                                                ?: c("Invalid content capture ID")
                                            session.c(autofillId, newText)
                                        }
                                    }
                                }
                            }
                        } else {
                            for (entry in node) {
                                if (entry.key == SemanticsProperties.u) {
                                    val oldText =
                                        a(oldNode.a, SemanticsProperties.u)?.first()
                                    val newText = a(node, SemanticsProperties.u)?.first()
                                    // Text is pushed only when old and new values differ, so
                                    // repeated runs over an unchanged tree send nothing for
                                    // existing nodes.
                                    if (oldText != newText) {
                                        val newTextString = newText.toString()
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            val session = contentCaptureManager.c
                                            if (session != null) {
                                                val autofillId = session.a(contentCaptureId)
                                                    ?: c("Invalid content capture ID")
                                                session.c(autofillId, newTextString)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // y is cleared and refilled only after the diff, because the loop above reads
                    // y as the previous state; refilling it first would make every node compare
                    // equal to itself.
                    contentCaptureManager.y.d()
                    contentCaptureManager.b().forEach { id, newNode ->
                        contentCaptureManager.y.i(
                            id, SemanticsNodeCopy(newNode.a, contentCaptureManager.b())
                        )
                    }
                    contentCaptureManager.A = SemanticsNodeCopy(
                        view.semanticsOwner.a(), contentCaptureManager.b()
                    )

                    // C is reset last, only after the diff and both snapshots are complete.
                    contentCaptureManager.C = false
                }
            }
            3 -> {
                val view = target as AndroidComposeView
                // h1 is cleared before the check, so it ends up false even when the check below
                // throws.
                view.h1 = false
                // b1 must be non-null (the !! throws otherwise) and must still hold a hover-exit
                // event; any other action aborts with IllegalStateException before K is called.
                val dispatchedHoverEvent = view.b1!!
                if (dispatchedHoverEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.K(dispatchedHoverEvent)
            }
            4 -> {
                val accessibilityDelegate = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step runs in its own trace section, and finally ends the section even if
                // the call throws, so begin and end calls stay paired on this thread.
                Trace.beginSection("measureAndLayout")
                try {
                    accessibilityDelegate.d.t(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    accessibilityDelegate.n()
                } finally {
                    Trace.endSection()
                }
                // J is reset only when both steps return normally; if either throws, the trace
                // sections still close but J stays true.
                accessibilityDelegate.J = false
            }
            5 -> {
                val callback = target as CredentialManagerCallback<Any?, *>
                // The callback receives a null result rather than an error.
                callback.onResult(null)
            }
            // Kinds 6, 7 and 8 report the same failure message, each through its own controller's
            // accessor: g(), the field e, and h().
            6 -> (target as CredentialProviderBeginSignInController).g()
                .a(GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            7 -> (target as CredentialProviderCreatePasswordController).e.a(
                CreateCredentialUnknownException(
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
            )
            8 -> (target as CredentialProviderGetSignInIntentController).h().a(
                GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
            )
            9 -> {
                val lifecycleProcessOwner = target as ProcessLifecycleOwner
                // The b check runs first and may set c, so a run where both b and a are 0
                // dispatches ON_PAUSE and then ON_STOP. A run where only a is 0 dispatches ON_STOP
                // only if c was already true.
                if (lifecycleProcessOwner.b == 0) {
                    lifecycleProcessOwner.c = true
                    lifecycleProcessOwner.f.f(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycleProcessOwner.a == 0 && lifecycleProcessOwner.c) {
                    lifecycleProcessOwner.f.f(Lifecycle.Event.ON_STOP)
                    lifecycleProcessOwner.d = true
                }
            }
            10 -> {
                val analytics = target as DefaultAnalyticsCollector
                // The same eventTime object goes both to c0 and into the WrappedFunction.
                val eventTime =
                    analytics.t()
                analytics.c0(
                    eventTime,
                    1028,
                    WrappedFunction(
                        eventTime
                    )
                )

                val updatedHandler = analytics.f
                updatedHandler.d()
            }
            11 -> {
                // The cast is unchecked because generic types are erased, so a Consumer of another
                // type is not rejected here. It receives a WindowLayoutInfo with an empty list.
                val consumer = target as Consumer<WindowLayoutInfo>
                consumer.accept(
                    WindowLayoutInfo(emptyList())
                )
            }
            // The safe call makes a null target a no-op, unlike every other branch.
            12 -> (target as Job?)?.k(null)
            13 -> (target as ComponentFactory2).invoke()
            14 -> {
                val eventHub = target as EventHub
                // h is set to true before j.d() and k() run, so both calls already see it set.
                eventHub.h = true
                eventHub.j.d()
                eventHub.k()
                Log.c("MobileCore", "EventHub", "EventHub started. Will begin processing events")
            }
            // Only Exception is caught and logged, so the wrapped callback's failure does not
            // escape this run; an Error still propagates.
            15 -> try {
                (target as Runnable).run()
            } catch (e: Exception) {
                Log.a("MobileCore", "EventHub", "Exception thrown from callback - $e")
            }
            16 -> {
                (target as a_2).invoke(EventHubError.DuplicateExtensionName)
            }
            17 -> {
                target as EventHubError
            }
            18 -> {
                val container = target as ExtensionContainer
                val extension: Extension? = container.f
                // Any exception from f() is discarded so that the unregister log line is always
                // written.
                try {
                    extension?.f()
                } catch (ignored: Exception) {
                }
                Log.a("MobileCore", container.i(), "Extension unregistered")
            }
            19 -> CriteoNativeLoader.b(target as CriteoNativeLoader)
            20 -> {
                val fetchListener = target as CriteoMraidController
                fetchListener.c.c(
                    "Error during url open",
                    "open",
                )
            }
            21 -> {
                val deviceInfo = target as DeviceInfo
                // compareAndSet lets only the first run reach the lookup; later runs on the same
                // DeviceInfo skip the block while e stays true.
                if (deviceInfo.e.compareAndSet(false, true)) {
                    val userAgent = try {
                        WebSettings.getDefaultUserAgent(deviceInfo.b)
                    } catch (e: Throwable) {
                        val message = LogMessage(
                            6,
                            "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
                            "onErrorGettingWebViewUserAgent",
                            e
                        )
                        deviceInfo.a.c(message)
                        var systemUserAgent: String? = null
                        try {
                            systemUserAgent = System.getProperty("http.agent")
                        } catch (e1: Throwable) {
                            PreconditionsUtil.a(e1)
                        }
                        // When the WebView lookup throws, the value falls back to the http.agent
                        // system property, then to an empty string if that is null or its read
                        // throws.
                        systemUserAgent ?: ""
                    }
                    deviceInfo.d.a(userAgent)
                }
            }
            22 -> {
                val listener = target as LiveCdbCallListener
                // Guarded like kind 21: only the run that flips h from false to true notifies the
                // listener.
                if (listener.h.compareAndSet(false, true)) {
                    val bidListener = listener.d
                    val responseSlot = listener.e.a(listener.f)

                    if (responseSlot != null) {
                        bidListener.a(responseSlot)
                    } else {
                        bidListener.b()
                    }

                    // d is read into bidListener before being cleared, so the notification above
                    // still reaches it.
                    listener.d = null
                }
            }
            23 -> {
                val initializer = target as WorkInitializer
                initializer.d.c(MultiEventHandler(initializer, 17))
            }
            24 -> (target as CarouselLayoutManager).m1()
            25 -> {
                val editText = target as EditText
                editText.requestFocus()
                // Focus is requested at once, and the posted runnable runs later, after the
                // current message on the view's thread.
                editText.post(d(editText, 1))
            }
            26 -> (target as MaterialBackOrchestrator).a(true)
            27 -> {
                val iActivty = target as IdentityActivity
                iActivty.finish()
                // Passing 0 for both animations turns off the transition for this finish.
                iActivty.overridePendingTransition(0, 0)
                // The counter is decremented after finish is requested.
                IdentityIdlingResource.counter.decrementAndGet()
            }
            28 -> (target as DetailActivity).bottomSheetBehavior.f(
                BottomSheetBehavior.STATE_EXPANDED
            )
            else -> {
                // Every kind outside 0 to 28 lands here, so an unexpected kind with any other
                // target type fails on this cast.
                val fragment = target as DiscoverFragment
                if (fragment.isViewReady) {
                    // When isViewReady is true, viewBinding must be non-null and a
                    // FragmentSearchBinding, or this line throws. The layout manager and
                    // decoration are set before loadContent is called.
                    val binding = fragment.viewBinding!! as FragmentSearchBinding
                    val layoutManager = FlexboxLayoutManager(fragment.requireContext())
                    val recyclerView = binding.recyclerView
                    recyclerView.setLayoutManager(layoutManager)
                    recyclerView.i(SpaceDecoration(24, 24))
                    fragment.loadContent()
                }
            }
        }
    }
}
