/*
 * Routes many unrelated callback interfaces through one class: kind picks a branch, and target and
 * argument are cast to whatever that branch needs. Each instance therefore works only for the
 * methods its kind serves, and a mismatched cast throws ClassCastException. The secondary
 * constructors set kind to 10 for analytics events, 13 for executor-backed futures and 27 for
 * remote-data responses. Most branches forward straight to a method on target. The ones with real
 * logic parse remote-data responses, route deep-link actions, record remote-config fetch outcomes
 * and finish a realtime-config connection attempt.
 */
package app.callbacks2

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Trace
import android.util.Log
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.extensions.core.util.function.Consumer
import androidx.work.DirectExecutor
import androidx.work.b_2
import androidx.work.c_2

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.internal.Logging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import com.mparticle.internal.KitManager
import com.mparticle.internal.KitsLoadedCallback
import com.mparticle.internal.d
import com.mparticle.j0
import com.cylara.news.HomeFragment
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.deeplink.AppDeepLinkListener
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.ui.MessageActivity
import com.urbanairship.messagecenter.ui.MessageCenterFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.remotedata.RemoteDataApiClient
import com.urbanairship.remotedata.RemoteDataInfo
import com.urbanairship.remotedata.RemoteDataPayload
import com.urbanairship.util.DateUtils
import com.weather.pangea.render.map.AbstractMapLayerRenderer

import io.reactivex.functions.Function

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Unified dispatcher class for lambda and interface callbacks
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : ComponentFactory<Any>,
    TextRangeScopeMeasurePolicy,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    CallbackToFutureAdapter.Resolver<Any>,
    SynchronizationGuard.CriticalSection<Any?>,
    FirebaseInAppMessagingDisplay,
    SuccessContinuation<Void, ConfigContainer>,
    Continuation<Any?, Any?>,
    j0,
    AppDeepLinkListener,
    MessageCenterMessageFragment.OnMessageDeletedListener,
    ResponseParser<Any>,
    Function<Any?, Any>
{
    // The long argument is not kept.
    constructor(eventTime: AnalyticsListener.EventTime, value: Any?, longValue: Long) : this(10, eventTime, value)

    /**
     * Kind 13 stores the executor as target and the block as argument, and k reads them back in
     * that order.
     */
    constructor(executor: Executor, function: Function0<*>) : this(13, executor, function)

    /**
     * Kind 27 keeps the callback as target. The response parser a(status, headers, body) calls it
     * with the Last-Modified header to build the RemoteDataInfo shared by every payload.
     */
    constructor(function: Function1<*, *>, client: RemoteDataApiClient) : this(27, function, client)

    override fun a() {
        // Kind 21 passes the KitManager argument to d.b, and every other kind is treated as
        // holding a KitsLoadedCallback for d.a.
        when (kind) {
            21 -> {
                val impl = target as d
                d.b(impl, this.argument as KitManager)
            }
            else -> {
                val impl = target as d
                d.a(impl, this.argument as KitsLoadedCallback)
            }
        }
    }

    /**
     * Turns an HTTP response into a RemoteDataApiClient.Result. The target callback supplies the
     * info, and each entry under "payloads" becomes a RemoteDataPayload.
     */
    override fun a(status: Int, headers: LinkedHashMap<String, String>, body: String?): RemoteDataApiClient.Result? {
        val callback = target as Function1<String?, RemoteDataInfo>
        // Only status 200 yields a result, and any other status, such as 304 or 500, returns null.
        return when (status) {
            200 -> {
                // The callback runs before the body is read, so it is invoked even when the body
                // is null or later fails to parse. A missing header reaches it as null.
                val info = callback(headers["Last-Modified"])
                val payloads =
                    when (body) {
                        // A null body still produces a Result carrying info, with an empty payload
                        // set.
                        null -> emptySet()
                        else -> JsonValue.p(body).n()
                            .d("payloads").m()
                            .map {
                                val payload = it.r()

                                // Each entry must carry type and timestamp. The first entry
                                // missing either one aborts the whole parse with JsonException, so
                                // no partial set is returned.
                                val type = (payload.a("type")
                                    ?: throw JsonException("Missing required field: 'type'")).o()
                                val timestampString = (payload.a("timestamp")
                                    ?: throw JsonException("Missing required field: 'timestamp'")).o()
                                val timestamp =
                                    try {
                                        DateUtils.b(timestampString)
                                    } catch (ex: Exception) {
                                        // A timestamp that DateUtils.b rejects is rethrown as
                                        // JsonException quoting the raw string, with the original
                                        // exception as cause.
                                        throw JsonException("Invalid timestamp $timestampString", ex)
                                    }
                                // A missing "data" field falls back to the empty map.
                                val data = payload.a("data")?.let { value -> value.n() as JsonMap } ?: JsonMap.b

                                // Every payload shares the same info object from the header
                                // callback, and the toSet that follows drops payloads that compare
                                // equal.
                                RemoteDataPayload(type, timestamp, data, info)
                            }
                            .toSet()
                    }
                RemoteDataApiClient.Result(info, payloads)
            }
            else -> null
        }
    }

    override fun accept(t: Any?) {
        // Throws if the consumer is given anything but an Int, including null.
        val status = t as Int
        WindowAreaControllerImpl.a(target as WindowAreaControllerImpl, status)
    }

    override fun apply(t: Any?): Any {
        // target and argument are set at construction, and only t varies from call to call.
        return AbstractMapLayerRenderer
            .b(target as AbstractMapLayerRenderer, argument as List<*>, t)
    }

    override fun handleDeepLink(pair: Pair<AppDeepLinkAction, Any>) {
        when (kind) {
            23 -> {
                val impl = target as HomeFragment
                // A null Intent or a missing extra yields a null title.
                val title = (argument as Intent?)?.getStringExtra("title")
                HomeFragment
                    .openDeepLink(impl, pair, title, 4)
            }
            else -> {
                val header = argument as SectionHeader
                val impl = target as SectionFragment
                val action = pair.first
                val data = pair.second

                // Routing uses the enum ordinal, so reordering AppDeepLinkAction's constants
                // changes which branch each action takes. Ordinal 1 and anything above 4 do
                // nothing.
                when (action.ordinal) {
                    0, 2 -> {
                        val context = impl.requireContext()
                        // The web-view intent gets the string form of the action data as its URI
                        // and the section header's title as an extra.
                        val intent = IntentUtils.webViewIntent(impl.requireContext())
                        intent.setData(Uri.parse(data.toString()))
                        intent.putExtra("title", header.title)
                        context.startActivity(intent)
                    }
                    3 -> {
                        // Takes only the first path segment; a Uri with no segments falls back
                        // to an empty tab.
                        val tab = (data as Uri).pathSegments.firstOrNull().orEmpty()
                        // For data with the path /weather/today, the tab passed is weather.
                        AppDeepLinkHelper.openDeepLinkPath(impl.requireContext(), tab)
                    }
                    4 -> {
                        val context = impl.requireContext()
                        // Walks down ContextWrapper layers until an Activity appears. A context
                        // that is not a wrapper ends the sequence, and if no Activity is found,
                        // nothing is launched.
                        val activity =
                            generateSequence(context) { (it as? ContextWrapper)?.baseContext }
                                .firstOrNull { ctx -> ctx is Activity } as? Activity

                        activity?.run {
                            // Uses a default custom tab intent built with no session, and the data
                            // must be a Uri or the cast throws.
                            impl.customTabServiceController.launchCustomTab(
                                this,
                                CustomTabsIntent.Builder(null).build(),
                                data as Uri
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun c(message: Message) {
        when (kind) {
            25 -> {
                val impl = target as MessageCenterMessageFragment
                val activity = argument as MessageActivity
                impl.C().U0(message)
                // The quantity 1 serves both to pick the plural form and as the format argument,
                // so the text is the single-message form. The toast is shown before finish, so it
                // stays visible after the activity closes.
                val text =
                    activity.resources.getQuantityString(
                        R.plurals.ua_mc_description_deleted, 1, 1
                    )
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> {
                // Other kinds report the same deletion text through impl.I and then call impl.D.
                // Here the text comes from the message fragment's resources.
                val impl = target as MessageCenterFragment
                val fragment = argument as MessageCenterMessageFragment
                val description =
                    fragment.resources.getQuantityString(
                        R.plurals.ua_mc_description_deleted, 1, 1
                    )
                impl.I(description)
                impl.D()
            }
        }
    }

    override fun d(): Any? {
        when (kind) {
            14 -> {
                val impl = target as Uploader
                // Kind 14 hands the persisted events to impl.c.B. Both branches return null
                // because the critical section produces no value.
                impl.c.B(argument as Iterable<PersistedEvent>)
                return null
            }
            else -> {
                val impl = target as Uploader
                val droppedEvents = argument as HashMap<String, Int>
                // Each map entry reports its count under its key with INVALID_PAYLOD as reason,
                // and an empty map reports nothing. For example, {"a": 3} gives one call with 3
                // and "a".
                for ((key, count) in droppedEvents) {
                    impl.i.g(
                        count.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        key
                    )
                }
                return null
            }
        }
    }

    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        val impl = target as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
        // Shows the message only if impl.r is null and impl.a.d is false. Because r is then set, a
        // second message arriving before r is cleared is logged and dropped.
        if (impl.r == null && !impl.a.d) {
            impl.r = inAppMessage
            impl.v = callbacks
            impl.b(argument as Activity)
        } else {
            Logging.a("Active FIAM exists. Skipping trigger")
        }
    }

    override fun e(container: ComponentContainer): Any? {
        val name = target as String
        val component = argument as Component<*>
        return try {
            // The trace section is named by target, and endSection in finally runs even when the
            // factory throws, keeping begin and end paired.
            Trace.beginSection(name)
            component.f.e(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun g(t: Void?): Task<ConfigContainer> {
        val impl = target as ConfigCacheClient
        val `val` = argument as ConfigContainer
        // impl.c is replaced while holding impl's lock. The returned task is built separately from
        // the same container.
        synchronized(impl) { impl.c = Tasks.e(`val`) }
        return Tasks.e(`val`)
    }

    override fun h(task: Task<Any?>): Any? {
        when (kind) {
            18 -> {
                val info = argument as HashMap<String?, Any?>
                // Kind 18 forwards the task and map to b with a zero long argument.
                return (target as ConfigFetchHandler).b(task, 0L, info)
            }
            19 -> {
                val impl = target as ConfigFetchHandler
                val creationTime = argument as Date
                // Kind 19 records the outcome: success writes status -1 with the creation time, a
                // throttling exception writes 2, and any other exception writes 1. A failed task
                // with no exception writes nothing. Every write holds metadata.b.
                if (task.s()) {
                    val metadata = impl.g
                    synchronized(metadata.b) {
                        val editor = metadata.a.edit()
                        // Store last fetched time and fetch status.
                        editor.putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", creationTime.time)
                            .apply()
                    }
                } else {
                    val e = task.n()
                    if (e != null) {
                        if (e is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = impl.g
                            synchronized(metadata.b) {
                                metadata.a.edit()
                                    .putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val metadata = impl.g
                            synchronized(metadata.b) {
                                metadata.a.edit()
                                    .putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                // The incoming task is returned unchanged, so the chain keeps its result or
                // failure.
                return task
            }
            else -> {
                val impl = target as ConfigRealtimeHttpClient
                val task = argument as Task<*>

                var statusCode: Int? = null
                var connection: HttpURLConnection? = null
                try {
                    if (!task.s()) {
                        // A failed connection task becomes an IOException, so it follows the same
                        // log-and-retry path as network errors.
                        throw IOException(task.n())
                    }
                    // b_4 is true only while the response is read, and finally resets it on every
                    // exit.
                    synchronized(impl) { impl.b_4 = true }
                    connection = (task.o() as HttpURLConnection?)!!
                    statusCode = connection.responseCode
                    // Success
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // On 200, c is set to 8 and impl.o.e is called with 0 before the
                        // connection is handed to impl.j.
                        synchronized(impl) { impl.c = 8 }
                        impl.o.e(0, ConfigSharedPrefsClient.f)
                        impl.j(connection).c()
                    }
                } catch (e: IOException) {
                    // Only IOException is caught here. Other exceptions still propagate after
                    // finally runs.
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // Runs on every exit, so connection is passed to b even when it was never
                    // assigned and is null.
                    ConfigRealtimeHttpClient.b(connection)

                    synchronized(impl) { impl.b_4 = false }

                    // statusCode stays null when the failure came before a response code was read,
                    // and that case is treated like a code for which d is true.
                    val backOffAndThrottleGrpcErrorCode =
                        statusCode == null || ConfigRealtimeHttpClient.d(statusCode)

                    // Retry/ Backoff
                    if (backOffAndThrottleGrpcErrorCode) {
                        impl.k(Date(System.currentTimeMillis()))
                    }

                    /** If internal failure or Http connection failed, then retry again.  */
                    if (backOffAndThrottleGrpcErrorCode ||
                        statusCode == HttpURLConnection.HTTP_OK
                    ) {
                        // Both retryable codes and 200 reconnect through impl.h. A null code first
                        // passes the current time to impl.k and then calls h, whereas 200 calls h
                        // without k.
                        impl.h()
                    } else {
                        // Any other code is reported instead. For example, 404 with d false gives
                        // a message ending in "HTTP status code: 404". statusCode is non-null on
                        // this path because null took the first branch, and a 403 implies
                        // connection was assigned.
                        var message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            statusCode
                        )

                        if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            message = ConfigRealtimeHttpClient.f(
                                connection!!.errorStream
                            )
                        }
                        impl.g(FirebaseRemoteConfigServerException(statusCode!!, 0, message))
                    }
                }
                // The returned task is built from null whatever the outcome, so results surface
                // through impl.h or impl.g, not through this task.
                return Tasks.e(null)
            }
        }
    }

    override fun invoke(t: Any?) {
        // t is the listener being notified. In every branch, target is the EventTime and argument
        // the payload for that kind.
        val impl = t as AnalyticsListener
        // Kinds 2 to 9 select a typed listener method. Every other kind, including 10 from the
        // EventTime constructor, goes to impl.b with argument uncast.
        when (kind) {
            2 -> impl.r(target as AnalyticsListener.EventTime, argument as Exception)
            3 -> impl.B(target as AnalyticsListener.EventTime, argument as PlaybackParameters)
            4 -> impl.O(target as AnalyticsListener.EventTime, argument as Tracks)
            5 -> impl.j(target as AnalyticsListener.EventTime, argument as DecoderCounters)
            6 -> impl.p(target as AnalyticsListener.EventTime, argument as AudioAttributes)
            7 -> impl.e(target as AnalyticsListener.EventTime, argument as Metadata)
            8 -> impl.g(target as AnalyticsListener.EventTime, argument as PlaybackException)
            9 -> {
                val eventTime = target as AnalyticsListener.EventTime
                val videoSize = argument as VideoSize
                impl.Q(eventTime, videoSize)
                videoSize.a
            }
            else -> impl.b(target as AnalyticsListener.EventTime, argument)
        }
    }

    override fun j(t: Any?, flags: FlagSet) {
        val listener = t as AnalyticsListener
        val analyticsCollector = target as DefaultAnalyticsCollector
        // Combines the flags gathered during iteration with the collector's e into Events, then
        // delivers them with the Player held in argument.
        val events = AnalyticsListener.Events(flags, analyticsCollector.e)
        listener.S(this.argument as Player, events)
    }

    override fun k(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        // The same flag is handed to b_2 and c_2, so the cancellation listener and the task run on
        // the executor share its state.
        val cancelled = AtomicBoolean(false)
        with(completer) {
            // DirectExecutor runs the listener on whichever thread triggers cancellation.
            addCancellationListener(b_2(cancelled, 1), DirectExecutor.INSTANCE)
        }
        (target as Executor).execute(
            c_2(
                cancelled,
                completer,
                argument as Function0<Unit>,
                1
            )
        )
        // Unit is returned as the resolver's tag object.
        return Unit
    }
}
