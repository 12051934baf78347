/*
 * Holds a single Runnable class that carries an integer kind, a target and an argument, and runs
 * one branch of a when on kind when it is executed. The branch casts the target and argument to
 * the types it needs and calls into them. Two branches build Adobe Mobile SDK track events from an
 * AdobeAnalyticsManager's state, filling a ClickAction or PageView with context data. The other
 * branches deliver credential results, report media metrics, swap a spherical view's surface,
 * drain a transaction executor, and hand values to other library listeners. The caller must pair
 * each kind with matching target and argument types, because every cast is unchecked until run
 * executes.
 */
package app.dispatch3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.Surface
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter

import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.HomePage
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.AnalyticsMetric
import com.cylara.news.analytics.adobe.MobileId
import com.cylara.news.analytics.adobe.OptStatus
import com.cylara.news.analytics.adobe.Orientation
import com.cylara.news.analytics.adobe.UnifiedAuthState
import com.cylara.news.analytics.adobe.VisitTime
import com.cylara.news.analytics.adobe.VisitorType
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.analytics.adobe.pageviews.PageView
import com.cylara.news.extension.isLandscape
import com.cylara.news.extension.isTablet
import com.cylara.news.network.model.config.Adobe
import com.cylara.news.network.model.config.Configurations
import com.cylara.news.utils.LocationHelper

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Ref

import timber.log.Timber

/** Runs one of several posted tasks, chosen by [kind], on [target] with [argument]. */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * The generic casts below cannot be checked at runtime, so a wrong pairing of kind, target and
     * argument only fails at the first call on the cast value, or as a ClassCastException at the
     * cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val argument = this.argument
        val target = this.target
        // The kinds are 0 to 28. Any other value falls to the last branch, which treats the target
        // as a TimeLimiter, so an unknown kind fails there with a ClassCastException instead of
        // being ignored.
        when (kind) {
            // Builds and sends a click-action track event. Context data is added first, then the
            // event map is built from the same contextData object, so every key added above goes
            // into the event.
            0 -> {
                val manager = target as AdobeAnalyticsManager
                // Configuration is read when the task runs, not when it was posted. If the
                // configuration or its adobe section is null, the block that adds the four
                // configuration keys is skipped and the remaining keys are still sent.
                val configurations: Configurations? = manager.configurationRepository.state().configurations()
                val adobe: Adobe? = configurations?.adobe()
                val action = argument as ClickAction
                if (adobe != null) {
                    action.addContextData("nbcuots.division", adobe.division(), false)
                    action.addContextData("nbcuots.businessunit", adobe.businessUnit(), true)
                    action.addContextData("nbcuots.callsign", adobe.callSign(), false)
                    action.addContextData("nbcuots.rsid", adobe.rsid(), false)
                }
                // A null visitor id is replaced, so the scvisitorid key is always present.
                val visitorId = manager.preferences.visitorId()
                action.addContextData("nbcuots.scvisitorid", visitorId ?: "", false)
                val context = manager.context
                // Tablet or phone is decided from the manager's context each time the task runs.
                val mobileId = if (context.isTablet()) MobileId.TABLET else MobileId.PHONE
                action.addContextData("nbcuots.mobileid", mobileId.toString(), false)
                action.addContextData("nbcuots.mobileuseragent", "Android", false)
                action.addContextData("nbcuots.appversion", "8.4.1", false)
                action.addContextData("nbcuots.platform", "app", false)
                // Login state is the repository's current value at run time, so it can differ from
                // the state when the action was posted.
                val state = if (manager.authRepository.isLoggedIn().value) {
                    UnifiedAuthState.AUTHENTICATED
                } else {
                    UnifiedAuthState.UNAUTHENTICATED
                }
                action.addContextData("nbcuots.identityauth", state.value, false)
                val loggedActionName = action.actionName()
                val contextData = action.contextData
                // Timber.b gets a format string with the action name and the map's string form as
                // its two arguments.
                Timber.b("Action Name = %s, Context Data = %s", loggedActionName, contextData.toString())
                val actionName = action.actionName()
                val eventData = HashMap<String, Any?>()
                eventData["action"] = actionName
                eventData["contextdata"] = contextData
                // The name, type and source strings are passed unchanged to Event.Builder. The
                // data map carries the "action" and "contextdata" keys.
                val builder = Event.Builder(
                    "Analytics Track", "com.adobe.eventType.generic.track",
                    "com.adobe.eventSource.requestContent"
                )
                builder.setEventData(eventData)
                MobileCore.dispatchEvent(builder.build())
                // Here Audience.a receives the context data after the event has been dispatched.
                // In the page-view branch below, the order is reversed.
                Audience.a(contextData)
            }
            // Builds and sends a page-view track event. It adds more keys than the click branch:
            // visit history, time, home screen, orientation, location and push opt-in status.
            1 -> {
                val manager = target as AdobeAnalyticsManager
                val configurations: Configurations? = manager.configurationRepository.state().configurations()
                val adobe: Adobe? = configurations?.adobe()
                val metric: AnalyticsMetric = argument as PageView
                // This block adds the server key, which the click branch does not send. It is
                // skipped entirely when no adobe configuration is present.
                if (adobe != null) {
                    metric.addContextData("nbcuots.businessunit", adobe.businessUnit(), true)
                    metric.addContextData("nbcuots.callsign", adobe.callSign(), false)
                    metric.addContextData("nbcuots.division", adobe.division(), false)
                    metric.addContextData("nbcuots.server", adobe.server(), false)
                    metric.addContextData("nbcuots.rsid", adobe.rsid(), false)
                }
                val visitorId = manager.preferences.visitorId()
                metric.addContextData("nbcuots.scvisitorid", visitorId ?: "", false)
                // A returning visitor is reported as OLD and any other as NEW. The visit count is
                // sent as its decimal string, so 3 becomes "3".
                val visitorType = if (manager.returningVisitor) VisitorType.OLD else VisitorType.NEW
                metric.addContextData("nbcuots.visitortype", visitorType.toString(), false)
                val timesVisited = manager.visitCount.toString()
                metric.addContextData("nbcuots.timesvisited", timesVisited, false)
                val visitTime: VisitTime = AnalyticsUtils.visitTime(manager.lastVisitTime)
                metric.addContextData("nbcuots.sincelastvisit", visitTime.toString(), false)
                val context = manager.context
                val mobileId = if (context.isTablet()) MobileId.TABLET else MobileId.PHONE
                metric.addContextData("nbcuots.mobileid", mobileId.toString(), false)
                metric.addContextData("nbcuots.mobileuseragent", "Android", false)
                metric.addContextData("nbcuots.appversion", "8.4.1", false)
                val locale = AnalyticsUtils.locale
                // "EEEE" gives the full weekday name in AnalyticsUtils.locale, for example
                // "Monday" in English. A new formatter is made on each run, so no formatter
                // instance is shared between threads.
                val day = SimpleDateFormat("EEEE", locale).format(Date())
                metric.addContextData("nbcuots.day", day, false)
                metric.addContextData("nbcuots.hour", AnalyticsUtils.currentHour(), false)
                // "hh:mm" is a 12-hour clock with no AM/PM marker, so 14:05 and 02:05 both format
                // as "02:05".
                val minute = SimpleDateFormat("hh:mm", locale).format(Date())
                metric.addContextData("nbcuots.minute", minute, false)
                val page = HomePage.fromValue(manager.homePage)
                val authRepository = manager.authRepository
                val loggedIn: Boolean = authRepository.isLoggedIn().value
                // This when has no else branch and its value is used, so it must list every
                // HomePage value; adding a value to HomePage needs a new branch here. ACCOUNT is
                // the only page whose label depends on login state.
                val homeScreen = when (page) {
                    HomePage.WEATHER -> "weather"
                    HomePage.VIDEO -> "video"
                    HomePage.SCORES -> "scores"
                    HomePage.NEWS -> "news"
                    HomePage.ACCOUNT -> if (loggedIn) "account" else "sign in"
                    HomePage.FAST_CHANNEL -> "fast channel"
                }
                metric.addContextData("nbcuots.homescreen", homeScreen, false)
                val orientation = if (context.isLandscape()) Orientation.LANDSCAPE else Orientation.PORTRAIT
                metric.addContextData("nbcuots.orientation", orientation.toString(), false)
                val locationHelper: LocationHelper = manager.locationHelper
                val hasPermission = locationHelper.hasLocationPermission(context)
                val locationEnabled = locationHelper.isLocationEnabled(context)
                // Location counts as opted in only when permission is granted and location is
                // enabled. Permission without enabled location gives OPTED_OUT.
                val locationStatus = if (hasPermission && locationEnabled) OptStatus.OPTED_IN else OptStatus.OPTED_OUT
                metric.addContextData("nbcuots.locationstatus", locationStatus.toString(), false)
                val pushStatus = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    OptStatus.OPTED_IN
                } else {
                    OptStatus.OPTED_OUT
                }
                metric.addContextData("nbcuots.pushstatus", pushStatus.toString(), false)
                metric.addContextData("nbcuots.platform", "app", false)
                // isLoggedIn is read again here, so identityauth reflects this second read, not
                // the loggedIn value used for the home screen label.
                val state = if (authRepository.isLoggedIn().value) {
                    UnifiedAuthState.AUTHENTICATED
                } else {
                    UnifiedAuthState.UNAUTHENTICATED
                }
                metric.addContextData("nbcuots.identityauth", state.value, false)
                val contextData = metric.contextData
                Timber.b("Page Name = %s, Context Data = %s", "", contextData.toString())
                // Audience.a is called before the event is dispatched.
                Audience.a(contextData)
                val eventData = HashMap<String, Any?>()
                eventData["state"] = ""
                eventData["contextdata"] = contextData
                val builder = Event.Builder(
                    "Analytics Track", "com.adobe.eventType.generic.track",
                    "com.adobe.eventSource.requestContent"
                )
                builder.setEventData(eventData)
                MobileCore.dispatchEvent(builder.build())
            }
            // Views are tagged only when the transition has a tag id; -1 in mSetsTag or mClearsTag
            // means that step is skipped. The set step writes System.nanoTime() as the tag value,
            // and the clear step writes null under mClearsTag.
            2 -> {
                val transition = target as ViewTransition
                val setsTag = transition.mSetsTag
                val views = argument as Array<View>
                if (setsTag != -1) {
                    for (view in views) {
                        view.setTag(transition.mSetsTag, System.nanoTime())
                    }
                }
                if (transition.mClearsTag != -1) {
                    for (view in views) {
                        view.setTag(transition.mClearsTag, null)
                    }
                }
            }
            // The font callback receives the Typeface on whatever thread runs this task.
            3 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            // The original exception is not passed on. Only its message, which may be null, is
            // wrapped in a ClearCredentialUnknownException.
            4 -> (target as CredentialManagerCallback<Void?, ClearCredentialException>).onError(
                ClearCredentialUnknownException((argument as Exception).message)
            )
            5 -> (target as CredentialProviderBeginSignInController).g().onResult(
                argument as GetCredentialResponse
            )
            // The ObjectRef is dereferenced when the task runs, so the callback gets whatever
            // element holds at that moment, not at posting time.
            6 -> (target as CredentialProviderBeginSignInController).g().onError(
                (argument as Ref.ObjectRef<GetCredentialException>).element
            )
            7 -> (target as CredentialProviderBeginSignInController).g().onError(
                argument as GetCredentialUnknownException
            )
            // Kinds 8 to 10 forward a create result or error straight to the controller's callback
            // field, unchanged.
            8 -> (target as CredentialProviderCreatePasswordController).callback.onError(
                argument as CreateCredentialException
            )
            9 -> (target as CredentialProviderCreatePasswordController).callback.onResult(
                argument as CreatePasswordResponse
            )
            10 -> (target as CredentialProviderCreatePublicKeyCredentialController).callback.onResult(
                argument as CreatePublicKeyCredentialResponse
            )
            // The callback's type arguments are erased here, so any argument object is passed to
            // onError.
            11 -> (target as CredentialManagerCallback<Any?, Any>).onError(
                argument as Any
            )
            12 -> (target as CredentialProviderGetSignInIntentController).h().onResult(
                argument as GetCredentialResponse
            )
            // As in kind 6, the ObjectRef element is read at run time.
            13 -> (target as CredentialProviderGetSignInIntentController).h().onError(
                (argument as Ref.ObjectRef<GetCredentialException>).element
            )
            14 -> (target as CredentialProviderGetSignInIntentController).h().onError(
                argument as GetCredentialUnknownException
            )
            15 -> (target as CredentialProviderGetSignInIntentController).h().onError(
                argument as GetCredentialUnsupportedException
            )
            // Enqueues a runnable and then calls a() on the queue. If offer returns false, an
            // IllegalStateException is thrown before a() is reached, and the runnable is not
            // added.
            16 -> {
                val dispatchQueue = target as DispatchQueue
                val runnable = argument as Runnable
                if (!dispatchQueue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }
            17 -> {
                // "audio" is the platform's audio service name. The result is stored in a static
                // field, so every user of AudioManagerCompat shares this instance, and it may be
                // null if the service is unavailable.
                AudioManagerCompat.audioManager = (target as Context).getSystemService("audio") as AudioManager?
                (argument as ConditionVariable).e()
            }
            // Kinds 18 to 22 pass each event to the matching report method of the listener's
            // playbackSession. These android.media.metrics classes exist only from API level 31.
            18 -> (target as MediaMetricsListener).playbackSession.reportTrackChangeEvent(
                argument as TrackChangeEvent
            )
            19 -> (target as MediaMetricsListener).playbackSession.reportNetworkEvent(
                argument as NetworkEvent
            )
            20 -> (target as MediaMetricsListener).playbackSession.reportPlaybackErrorEvent(
                argument as PlaybackErrorEvent
            )
            21 -> (target as MediaMetricsListener).playbackSession.reportPlaybackMetrics(
                argument as PlaybackMetrics
            )
            22 -> (target as MediaMetricsListener).playbackSession.reportPlaybackStateEvent(
                argument as PlaybackStateEvent
            )
            // The !! throws a NullPointerException if the dispatcher has no listener when the task
            // runs.
            23 -> (target as AudioRendererEventListener.EventDispatcher).listener!!
                .onAudioDecoderReleased(argument as String)
            24 -> (target as AudioSink.Listener).d(
                argument as AudioSink.AudioTrackConfig
            )
            // Installs a new SurfaceTexture. The new Surface is stored on the view and given to
            // each listener before the old texture and surface are released.
            25 -> {
                val view = target as SphericalGLSurfaceView
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val surfaceTexture = argument as SurfaceTexture
                val surface = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = surface
                for (listener in view.videoSurfaceListeners) {
                    listener.c(surface)
                }
                // Both old values may be null on the first install. Releasing after the listener
                // loop means no listener is handed a surface that was already released.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            26 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            27 -> {
                val client = target as MultiInstanceInvalidationClient
                val tables = argument as Array<String>
                val tablesCopy = tables.copyOf()
                throw NullPointerException()
            }
            28 -> {
                // Runs one queued command for the transaction executor. The finally block calls
                // scheduleNext even when the command throws, so later commands are still scheduled
                // while the exception keeps propagating out of run.
                val command = target as Runnable
                val executor = argument as TransactionExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            else -> (target as TimeLimiter).launcher.a(
                argument as StartStopToken, 3
            )
        }
    }
}
