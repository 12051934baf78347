/*
 * One callback object that implements nine callback interfaces and carries three untyped slots,
 * first, second and third. Each override casts those slots to the types it needs, so an instance
 * works only for the callback its arguments were built for. A wrong slot type fails with
 * ClassCastException at the cast. Only h() branches on kind, and the two secondary constructors
 * fix kind and slot layout for the media and sign-in uses. The paths cover several separate jobs:
 * turning an HTTP rules download into a result, filling a vendor-detail screen, handling a sign-in
 * result, storing and scheduling a transport event, cancelling, chaining Remote Config tasks and
 * publishing rollouts state.
 */
package app.remoteconfig.callbacks

import a.a.a.a.a.d
import app.consent.theme.parser.y
import app.consent.vendor.q
import app.consent.vendor.r
import app.ui.vendorfilter.u
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoadResult
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoader
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.NetworkCallback
import com.adobe.marketing.mobile.util.TimeUtils
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.auth_api.zbap
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.cylara.identity.android.auth.google.ignoredStatusCodes
import app.callbacks2.CallbackDispatcher
import logging.LogHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionReferenceImpl

// Shared callback; h() picks its behaviour from kind, the other callbacks read the held values directly.
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) :
    OnSuccessListener<Any?>,
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    CancellationSignal.OnCancelListener,
    NetworkCallback,
    Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>,
    u.a_2,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Kind 1: only eventTime, mediaLoadData and error are kept, in the slot order that invoke()
     * reads; info and flag are dropped.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime?,
        info: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        flag: Boolean,
    ) : this(1, eventTime, mediaLoadData, error)

    /**
     * Kind 8 for c(). The error handler goes in first, zbapVar in second and function2 in third. A
     * non-null function2 that is not a FunctionReferenceImpl throws ClassCastException here.
     */
    constructor(function1: Function1<*, *>?, zbapVar: zbap?, function2: Function2<*, *, *>?) :
        this(8, function1, zbapVar, function2 as FunctionReferenceImpl?)

    /**
     * Needs a RulesLoader in first, a String in second for the loader, and a result receiver in
     * third. A null response gives NO_DATA and status 304 gives NOT_MODIFIED. Any other non-200
     * code, for example 404, is logged and gives NO_DATA. Only 200 reaches the loader.
     */
    override fun a(httpConnecting: HttpConnecting?) {
        val rulesLoader = first as RulesLoader
        val tag = rulesLoader.a
        val rulesLoadResult: RulesLoadResult
        if (httpConnecting == null) {
            Log.c("RulesLoader", tag, "Received null response.")
            rulesLoadResult = RulesLoadResult(null, RulesLoadResult.Reason.NO_DATA)
        } else {
            val responseCode = httpConnecting.d()
            if (responseCode != 200) {
                if (responseCode != 304) {
                    Log.c("RulesLoader", tag, "Received download response: %s", httpConnecting.d())
                    rulesLoadResult = RulesLoadResult(null, RulesLoadResult.Reason.NO_DATA)
                } else {
                    rulesLoadResult = RulesLoadResult(null, RulesLoadResult.Reason.NOT_MODIFIED)
                }
            } else {
                // The header map passed to the loader always holds both keys, Last-Modified and
                // ETag.
                val inputStream: InputStream? = httpConnecting.c()
                val map = HashMap<String, String>()
                val lastModified: String? = httpConnecting.b("Last-Modified")
                val timeZone = TimeZone.getTimeZone("GMT")
                val locale = Locale.US
                val date: Date? = TimeUtils.c(lastModified, timeZone)
                // When TimeUtils.c yields no date, Date(0L).time stores the string "0".
                map["Last-Modified"] = if (date == null) Date(0L).time.toString() else date.time.toString()
                val etag: String? = httpConnecting.b("ETag")
                map["ETag"] = etag ?: ""
                rulesLoadResult = rulesLoader.a(second as String?, inputStream, map)
            }
        }
        // The connection is closed only after rulesLoader.a has returned, so the stream has to be
        // read inside that call. The receiver is called on every branch.
        httpConnecting?.close()
        (third as com.adobe.marketing.mobile.internal.configuration.a_2).b(rulesLoadResult)
    }

    /**
     * Forwards to listener.q with the dispatcher's field a, the period id from second and the load
     * data from third.
     */
    override fun accept(o: Any?) {
        val listener = o as MediaSourceEventListener
        val windowIndex = (first as MediaSourceEventListener.EventDispatcher).a
        val mediaLoadData = third as MediaLoadData?
        listener.q(windowIndex, second as MediaSource.MediaPeriodId?, mediaLoadData)
    }

    /**
     * Needs a fragment u in first, a JSONObject in second for the disclosure adapter and a text
     * JSONObject in third. The disclosure list is attached only when "disclosures" holds a
     * non-empty array. The domain list is attached when d.c(domains) is false.
     */
    override fun b(details: JSONObject?) {
        val texts = third as JSONObject?
        val fragment = first as u
        val sdk = fragment.C0
        val config: y = fragment.a1
        val disclosureAdapter = q()
        disclosureAdapter.d_2 = details
        disclosureAdapter.e = sdk
        disclosureAdapter.f_2 = config
        disclosureAdapter.g = second as JSONObject?
        try {
            if (d.d(details)) {
                fragment.y0.setVisibility(8)
            }
            if (!d.d(details) && details!!.has("disclosures") && details.getJSONArray("disclosures").length() > 0) {
                fragment.y0.setVisibility(0)
                fragment.v0.setVisibility(0)
                fragment.M0.setLayoutManager(LinearLayoutManager(1))
                fragment.M0.setAdapter(disclosureAdapter)
            }
            // When the "domains" key is absent, the empty array goes through the same d.c check.
            var domains = JSONArray()
            if (details!!.has("domains")) {
                domains = details.getJSONArray("domains")
            }
            if (!d.c(domains)) {
                fragment.y0.setVisibility(0)
                fragment.w0.setVisibility(0)
                fragment.w0.setText(texts!!.optString("PCVLSDomainsUsed"))
                val domainConfig: y = fragment.a1
                val domainAdapter = r()
                domainAdapter.d_2 = domains
                domainAdapter.f = texts
                domainAdapter.e = domainConfig
                fragment.x0.setLayoutManager(LinearLayoutManager(1))
                fragment.x0.setAdapter(domainAdapter)
                return
            }
        } catch (e: JSONException) {
            // A JSONException, for example when a key holds something other than an array, is
            // logged and ends the method. Views that were already shown stay as they are.
            LogHelper.logWithException("showVendorDisclosureDetails: ", e, 6, "VendorDetail")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(o: Any?) {
        val zbapVar = second as zbap
        val functionReferenceImpl = third as FunctionReferenceImpl?
        val activityResult = o as ActivityResult
        val statusCodes: Set<*> = ignoredStatusCodes
        try {
            val credential: SignInCredential = zbapVar.g(activityResult.b)
            val token = requireNotNull(credential.g)
            val id = requireNotNull(credential.a)
            (functionReferenceImpl as Function2<Any?, Any?, Any?>).invoke(token, id)
            return
        } catch (e: ApiException) {
            android.util.Log.e("GoogleAuthError", e.toString(), e)
            (first as Function1<Any?, Any?>).invoke(e)
            return
        }
    }

    /**
     * Runs as a synchronization critical section. The event is stored through the event store
     * before scheduler.a is asked to schedule its context. It returns null because there is no
     * result to give back.
     */
    override fun d(): Any? {
        val scheduler = first as DefaultScheduler
        val eventStore: EventStore = scheduler.d
        val event = third as EventInternal?
        val transportContext = second as TransportContext?
        eventStore.l2(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

    /**
     * When first is set, only that action runs. Otherwise the Transition is cancelled and then the
     * Runnable in third runs, in that order.
     */
    override fun e() {
        val cancelAction = first as androidx.fragment.app.d?
        if (cancelAction == null) {
            (second as Transition).cancel()
            (third as Runnable).run()
            return
        }
        cancelAction.run()
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(task: Task<Any?>): Any? {
        var url: URL? = null
        when (kind) {
            // Copies the task outcome into the TaskCompletionSource: the result when the task
            // succeeded, its exception when one is present. The token source is cancelled only if
            // the flag was already set before this call. Every case returns an already-completed
            // task with a null result.
            5 -> {
                val successful = task.s()
                val source = first as TaskCompletionSource<Any?>
                if (successful) {
                    source.d(task.o())
                } else if (task.n() != null) {
                    source.c(task.n())
                } else if ((second as AtomicBoolean).getAndSet(true)) {
                    (third as CancellationTokenSource).a()
                }
                return Tasks.e<Any?>(null)
            }
            // Kind 6 resolves to false when the first task failed or had no result. It also
            // resolves to false when the task in third succeeded with a container whose field c
            // equals that of the new container. Otherwise it runs the cache-client callable on
            // that client's executor, chains CallbackDispatcher(17, ...) on the same executor and
            // then a continuation on config.b.
            6 -> {
                val config = first as FirebaseRemoteConfig
                val firstTask = second as Task<*>
                val resultTask: Task<*>
                if (firstTask.s() && firstTask.o() != null) {
                    val container = firstTask.o() as ConfigContainer
                    val secondTask = third as Task<*>
                    if (secondTask.s()) {
                        val otherContainer = secondTask.o() as ConfigContainer?
                        if (otherContainer != null && container.c.equals(otherContainer.c)) {
                            return Tasks.e(false)
                        }
                    }
                    val cacheClient: ConfigCacheClient = config.d
                    val callable = com.google.common.cache.a_2(1, cacheClient, container)
                    val executor: Executor = cacheClient.a
                    val chainedTask = Tasks.c(callable, executor).u(executor, CallbackDispatcher(17, cacheClient, container))
                    val continuation = com.google.firebase.remoteconfig.a_2(config)
                    resultTask = chainedTask.k(config.b, continuation)
                } else {
                    resultTask = Tasks.e(false)
                }
                return resultTask
            }
            else -> {
                // Any other kind opens the realtime connection. A failed token task or id task
                // becomes a failed task carrying that task's exception, and the token task is
                // checked first. An IOException while opening or preparing the connection also
                // becomes a failed task.
                val staticValues = ConfigRealtimeHttpClient.p
                val client = first as ConfigRealtimeHttpClient
                val tokenTask = second as Task<*>
                val resultTask: Task<*>
                if (!tokenTask.s()) {
                    resultTask = Tasks.d<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.n(),
                        ),
                    )
                } else {
                    val idTask = third as Task<*>
                    if (!idTask.s()) {
                        resultTask = Tasks.d<Any?>(
                            FirebaseRemoteConfigClientException(
                                "Firebase Installations failed to get installation ID for config update listener connection.",
                                idTask.n(),
                            ),
                        )
                    } else {
                        val connection: HttpURLConnection
                        try {
                            try {
                                url = URL(client.c(client.l))
                            } catch (e: MalformedURLException) {
                                android.util.Log.e("FirebaseRemoteConfig", "URL is malformed")
                            }
                            connection = url!!.openConnection() as HttpURLConnection
                            val token = (tokenTask.o() as InstallationTokenResult).a()
                            client.i(connection, idTask.o() as String?, token)
                        } catch (e: IOException) {
                            return Tasks.d<Any?>(FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e))
                        }
                        resultTask = Tasks.e(connection)
                    }
                }
                return resultTask
            }
        }
    }

    /**
     * Used with the kind 1 constructor; the three slots are forwarded in the order that
     * constructor stored them.
     */
    override fun invoke(o: Any?) {
        (o as AnalyticsListener).o(first as AnalyticsListener.EventTime?, second as MediaLoadData?, third as IOException?)
    }

    /**
     * The container is read from the task in second, not from the argument. When it is non-null,
     * the rollouts state built from it is posted to the subscriber on executor c. A null container
     * publishes nothing. A FirebaseRemoteConfigException is only logged as a warning, so later
     * updates are still handled.
     */
    override fun onSuccess(o: Any?) {
        val task = second as Task<*>
        val rolloutsStateSubscriber = third as RolloutsStateSubscriber?
        val configContainer = o as ConfigContainer?
        val rolloutsStateSubscriptionsHandler = first as RolloutsStateSubscriptionsHandler
        try {
            val configContainer2 = task.o() as ConfigContainer?
            if (configContainer2 != null) {
                val state: RolloutsState = rolloutsStateSubscriptionsHandler.b.a(configContainer2)
                rolloutsStateSubscriptionsHandler.c.execute(MultiRunnable(rolloutsStateSubscriber, state, 1))
                return
            }
        } catch (e: FirebaseRemoteConfigException) {
            android.util.Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e,
            )
        }
    }
}
