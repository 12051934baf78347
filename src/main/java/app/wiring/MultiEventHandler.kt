/*
 * Implements many single-method callback interfaces from media, SQLite, analytics, Firebase, data
 * transport, task and UI libraries on one class. Each instance holds one untyped data object and
 * an id. Each override casts data to the type that its callback needs, and overrides that serve
 * several callbacks branch on id. If the id, the data and the interface the instance is used
 * through don't match, the call throws ClassCastException. The two constructor values are the only
 * state, and both are read-only.
 */
package app.wiring

import android.content.Context
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.C
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.ts.SeiReader
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.rulesengine.FunctionBlock
import com.adobe.marketing.mobile.util.DataReader
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.`AdobeAnalyticsManager$getExperienceCloudId$2$1`
import com.cylara.news.utils.MarketUtils

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import timber.log.Timber

// The id selects which of the implemented callbacks this instance serves.
class MultiEventHandler(val data: Any?, val id: Int) : FlowableOnSubscribe<Any?>,
    MetricsLoggerClient.EngagementMetricsLoggerInterface, AdobeCallback<Any?>, ActivityResultCallback<Any?>,
    TextFieldState.NotifyImeListener, CorePixelDp,
    ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer,
    SupportSQLiteOpenHelper.Factory,
    EventHistoryResultHandler<Any?>, FunctionBlock, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    Function<Any?, Any?>,
    ComponentFactory<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?> {
    /**
     * Ignores the event time and stores the metadata list as data under id 7; no override names 7,
     * so such an instance takes the default branch of any method that branches on id.
     */
    constructor(t: AnalyticsListener.EventTime, metadata: List<*>): this(metadata, 7)

    override fun m(timeUs: Long, userData: ParsableByteArray) = CeaUtil.a(timeUs, userData, (data as SeiReader).b)

    /**
     * Multiplies the microsecond timestamp by field e before dividing by C.MICROS_PER_SECOND so
     * precision survives: 500,000 µs with e = 44,100 gives 22,050, whereas dividing first would
     * give 0. Util.k then receives 0 and j - 1 as bounds.
     */
    override fun a(timeUs: Long) = Util.k(
        timeUs * (data as FlacStreamMetadata).e / C.MICROS_PER_SECOND,
        0L,
        data.j - 1
    )

    /**
     * Ids 19 and 20 read graph structure; every other id treats the argument as a session event
     * and encodes it.
     */
    override fun apply(p: Any?) = when (id) {
        19 -> (data as Network<Any?, Any?>).j(p)
        20 -> {
            p as EndpointPair<*>
            val value =
                (data as ValueGraph<Any?, Any?>).h(p.a, p.b)
            // requireNonNull throws NullPointerException when the graph holds no value for the two
            // endpoints, so this branch never returns null.
            Objects.requireNonNull(value)
            value
        }
        else -> {
            p as SessionEvent
            // The cast result is unused; it only makes a wrong data type fail before any encoding
            // happens.
            data as EventGDTLogger

            // The event is encoded through SessionEvents.b, and the resulting text becomes UTF-8
            // bytes.
            val sessionEvent = SessionEvents.b.b(p)
            Log.d("EventGDTLogger", "Session Event Type: ${p.a.name}")
            sessionEvent.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * Id 24 returns the task produced by the stored Callable. Any other id runs the stored
     * Runnable and returns Tasks.e(null). Both branches ignore the incoming task.
     */
    override fun h(task: Task<Any?>): Any? = when (id) {
        24 -> (data as Callable<*>).call() as Task<*>
        else -> {
            (data as Runnable).run()
            Tasks.e(null)
        }
    }

    /**
     * Id 2 configures the Adobe SDK, id 11 forwards the mid value of an event, and other ids log a
     * failed event-history insert.
     */
    override fun b(p: Any?) {
        when (id) {
            2 -> {
                val staging = (data as AdobeAnalyticsManager).appConfig.isStaging()
                // Market checks take priority over staging, and isRsnMarket is tested first. An
                // RSN market in staging yields ADOBE_APP_ID_RSN_STAGING, and the second market in
                // production yields ADOBE_APP_ID_SECONDARY. Staging alone picks
                // ADOBE_APP_ID_STAGING only when neither market matches.
                val appId = if (MarketUtils.isRsnMarket()) {
                    if (staging) "ADOBE_APP_ID_RSN_STAGING" else "ADOBE_APP_ID_RSN"
                } else if (MarketUtils.isTelemundo()) {
                    if (staging) "ADOBE_APP_ID_SECONDARY_STAGING" else "ADOBE_APP_ID_SECONDARY"
                } else if (staging) {
                    "ADOBE_APP_ID_STAGING"
                } else {
                    "ADOBE_APP_ID"
                }
                // The chosen key travels as config.appId in a configuration request event that is
                // dispatched through MobileCore.a.
                val map = HashMap<String, Any?>()
                map["config.appId"] = appId
                val builder = Event.Builder(
                    "Configure with App ID",
                    "com.adobe.eventType.configuration",
                    "com.adobe.eventSource.requestContent"
                )
                builder.d(map)
                MobileCore.a(builder.a())
                Timber.a.b("Environment - %s, Id - %s", if (staging) "Stage" else "Prod", appId)
            }
            // DataReader.k reads the mid entry from the event's field e and passes it to the
            // stored continuation object.
            11 -> (data as `AdobeAnalyticsManager$getExperienceCloudId$2$1`).b(
                DataReader.k("mid", "", (p as Event).e)
            )
            else -> {
                data as Ref.ObjectRef<*>
                // Only a false result is logged; the logged identifier comes from the event held
                // in the ObjectRef.
                if ((p as Boolean).not()) {
                    com.adobe.marketing.mobile.services.Log.a(
                        "MobileCore",
                        "EventHub",
                        "Failed to insert Event(" + (data.element as Event).b_4 + ") into EventHistory database"
                    )
                }
            }
        }
    }

    /**
     * Runs once the deferred provider is available. Id 22 stores the native component in the
     * proxy's field b; any other id subscribes the stored listener to the remote config interop.
     */
    override fun j(rawComponentProvider: Provider<Any?>) {
        when (id) {
            22 -> {
                data as CrashlyticsNativeComponentDeferredProxy
                Logger.a.b("Crashlytics native component now available.", null)
                data.b.set(rawComponentProvider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                (rawComponentProvider.get() as FirebaseRemoteConfigInterop).a(data as CrashlyticsRemoteConfigListener)
                Logger.a.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

    override fun n(values: ByteArray) {
        (data as Transport<ByteArray>).b(com.google.android.datatransport.Event.g(values))
    }

    /**
     * Id 21 returns the stored instance itself, so every resolution yields that same object; other
     * ids build through the registrar helpers with the container.
     */
    override fun e(c: ComponentContainer) = when (id) {
        21 -> data
        26 -> FirebaseInAppMessagingRegistrar.a(data as FirebaseInAppMessagingRegistrar, c)
        else -> FirebaseInAppMessagingDisplayRegistrar.a(data as FirebaseInAppMessagingDisplayRegistrar, c)
    }

    override fun f(emitter: FlowableEmitter<Any?>) {
        (data as ProgrammaticContextualTriggerFlowableModule).a.javaClass
    }

    /**
     * Converts dp to pixels using the density from k: 10 dp at density 2.5 gives 25.
     */
    override fun o(dp: Float) = (data as State).k.getDensity() * dp

    /**
     * Accessibility action that moves the bottom sheet; it returns false and does nothing when
     * flag c is unset.
     */
    override fun l(view: View): Boolean {
        if (!(data as BottomSheetDragHandleView).c) return false
        val bsb = data.a
        val skipHalfExpanded = bsb.b_4
        // Collapsed moves to half-expanded, or to expanded when b_4 is set. Expanded moves to
        // half-expanded, or to collapsed when b_4 is set. From any other state, flag d picks
        // expanded or collapsed.
        bsb.f(when (data.a.x0) {
            BottomSheetBehavior.STATE_COLLAPSED -> if (skipHalfExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            BottomSheetBehavior.STATE_EXPANDED -> if (skipHalfExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HALF_EXPANDED
            else -> if (data.d) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        })
        return true
    }

    /**
     * Calls whichever function the state holds at that moment, so replacing the state value
     * changes the callback without registering a new one.
     */
    override fun c(p: Any?) {
        (data as MutableState<(Any?) -> Unit>).value(p)
    }

    /**
     * Builds a new configuration from the stored context, copies only b and c from the incoming
     * one and forces d and e to true, then opens it with a new framework factory.
     */
    override fun k(configuration: SupportSQLiteOpenHelper.Configuration) = FrameworkSQLiteOpenHelperFactory().k(
        SupportSQLiteOpenHelper.Configuration.Companion.a((data as Context)).apply {
            b = configuration.b
            c = configuration.c
            d = true
            e = true
        }.a()
    )

    /**
     * Each id runs one critical-section body: 14 and 15 return store results, 16 calls the
     * uploader's i.a() and returns null, and other ids loop over the initializer's contexts.
     */
    override fun d(): Any? = when (id) {
        14 -> (data as ClientHealthMetricsStore).e()
        15 -> (data as EventStore).n()
        16 -> {
            (data as Uploader).i.a()
            null
        }
        else -> {
            (data as WorkInitializer).run {
                // Calls c.a with 1 for each context returned by b.S(); an empty result makes no
                // calls.
                for (tc in b.S() as Iterable<TransportContext>) {
                    c.a(tc, 1)
                }
            }
            null
        }
    }

    /**
     * Ignores the result of the previous task and returns Tasks.e wrapping the stored fetch
     * response.
     */
    override fun g(gettedValue: Any?): Task<Any?> = Tasks.e(data as ConfigFetchHandler.FetchResponse)

    override fun invoke(p: Any?) {
        (p as AnalyticsListener).javaClass
    }

}
