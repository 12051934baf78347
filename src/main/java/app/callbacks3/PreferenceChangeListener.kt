/*
 * Runs one of many unrelated callbacks against a single stored target, with an integer selector
 * choosing both how the target is cast and what is done with it. Each instance pairs one target
 * with one selector, and invoke does all the work; it keeps no state between calls, so calling it
 * again repeats the action or builds a fresh value. Branches that only cause side effects return
 * Unit or null, and the others return the object they build or read. Selector 8 is the only branch
 * that calls the private helper, which reads identity arguments from an intent according to the
 * SDK level.
 */
package app.callbacks3

import android.app.ActivityManager
import android.app.Dialog
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.os.Build
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.credentials.CredentialManagerImpl
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import cafe.adriel.voyager.navigator.Navigator
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.criteo.publisher.CriteoInterstitialActivity
import com.google.android.gms.location.LocationRequest
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.provider.IdentityContentProvider
import com.cylara.identity.android.viewmodel.PasswordCredentialManagerViewModel
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.OpenType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.screens.passkey.CreatePasskeyScreen
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.news.HomeFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.SunsetActivity
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.ui.model.SunsetUiModel
import app.identity.compat.IdentityCompat
import io.github.alexzhirkevich.compottie.LottieAnimatable
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared [Function0] whose [selector] picks which callback [invoke] runs on [target].
 */
class PreferenceChangeListener(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : Function0<Any?> {

    /**
     * The when block is the whole dispatch. The target is cast to the type the chosen branch
     * expects, so pairing a selector with a target of another type throws ClassCastException at
     * the cast. Any selector outside 0 to 28, negative ones included, falls through to the
     * location request branch.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                (target as Dialog).dismiss()
            }
            1 -> {
                // The configuration event is dispatched before the tracker is created, so the
                // media settings are sent ahead of tracker creation. The branch returns whatever
                // createTracker returns.
                MobileCore.dispatchEvent(
                    Event.Builder(
                        "Configuration Update",
                        "com.adobe.eventType.configuration",
                        "com.adobe.eventSource.requestContent"
                    ).setEventData(
                        hashMapOf(
                            "config.update" to hashMapOf(
                                "media.appVersion" to MobileCore.c(),
                                "media.playerName" to "ExoPlayer"
                            )
                        )
                    ).build()
                )
                // The tracker's channel is read from the analytics manager's config utilities each
                // time this branch runs.
                Media.createTracker(
                    hashMapOf(
                        "config.channel" to (target as AdobeAnalyticsManager).configUtils.getChannel()
                    )
                )
            }
            2 -> {
                // The call's result is discarded, and Unit is returned explicitly.
                EnqueueRunnable.a(target as WorkContinuationImpl)
                Unit
            }
            3 -> {
                // Cancel every scheduled job, reset the scheduling state and schedule the work again.
                val workManager = target as WorkManagerImpl
                val context = workManager.mContext
                // The extra cancelAll runs only on API 34 and above. Below that, only the
                // pending-job loop cancels jobs.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExtKt.b(context).cancelAll()
                }
                // A null scheduler is passed on as is. The null-or-empty check on the returned
                // list keeps the loop from running when no jobs are found.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobScheduler.getPendingJobs(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (jobInfo in pendingJobs) {
                        SystemJobScheduler.cancelJobById(jobScheduler, jobInfo.id)
                    }
                }
                // The scheduled state is reset only after the jobs are cancelled, and schedule
                // runs last, so the work specs are rescheduled on a job queue that has been
                // emptied.
                val workDatabase: WorkDatabase = workManager.mWorkDatabase
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.mConfiguration, workDatabase, workManager.mSchedulers)
                Unit
            }
            4 -> {
                // The branch returns the call's result unchanged.
                CollectionsKt.O(target as Pair<*, *>)
            }
            5 -> {
                val memoryCacheBuilder = MemoryCache.Builder()
                val context = (target as ImageLoader.Builder).application
                // Low-RAM devices get a smaller share of memory for the image cache.
                var percent = 0.2
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                memoryCacheBuilder.maxSizePercent(context, percent)
                memoryCacheBuilder.build()
            }
            6 -> {
                (target as RealImageLoader).options.diskCacheLazy.value as DiskCache?
            }
            7 -> {
                (target as CriteoInterstitialActivity).a(false)
                null
            }
            8 -> {
                val intent = (target as IdentityActivity).intent
                // Identity arguments are chosen in order: a parcelable extra on the intent first,
                // then the intent's data URI, then default arguments.
                var identityArgs: IdentityArgs? = identityActivityIntent(intent)

                if (identityArgs == null) {
                    val uriData = intent?.data
                    if (uriData != null) {
                        // When the data URI exists but dataString is null, "None" is recorded as
                        // the registration referrer.
                        val referrer = intent.dataString ?: "None"
                        identityArgs = IdentityArgs(
                            registrationReferrer = referrer,
                            openType = OpenType.DeepLink
                        )
                    }
                }

                // A deep-link result built above takes priority, and a default IdentityArgs is
                // returned only when both sources gave nothing.
                identityArgs ?: IdentityArgs()
            }
            9 -> {
                // Built with -1 as the no-match code, so a URI that fits neither pattern returns
                // -1 from match.
                val matcher = UriMatcher(-1)
                val provider = target as IdentityContentProvider
                // Both patterns share this code, so a match on "session" and a match on
                // "session/<segment>" cannot be told apart by the code alone.
                val sessionCode = 1234
                val context = provider.context
                val packageName: String? = if (context != null) {
                    val applicationContext = context.applicationContext
                    if (applicationContext != null) {
                        applicationContext.packageName
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The authority is the package name followed by ".provider". The package name is
                // looked up again separately for the second pattern.
                matcher.addURI(
                    "$packageName.provider",
                    "session",
                    sessionCode
                )
                val context1 = provider.context
                val packageName1: String? = if (context1 != null) {
                    val applicationContext = context1.applicationContext
                    if (applicationContext != null) {
                        applicationContext.packageName
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The "*" matches exactly one more path segment of any text, so "session/abc"
                // matches but "session/a/b" does not.
                matcher.addURI(
                    "$packageName1.provider",
                    "session/*",
                    sessionCode
                )
                matcher
            }
            10 -> {
                // The view model's context field is unwrapped as a Lazy, and its value must be a
                // Context, or the cast throws.
                CredentialManagerImpl(
                    ((target as PasswordCredentialManagerViewModel)
                        .context as Lazy<*>).value as Context
                )
            }
            11 -> {
                (target as CrossAppCoordinator)
                    .loginUiState
                    .value = LoginUiState.Loading()
                Unit
            }
            12 -> {
                (target as EmailAuthCoordinator)
                    .loginUiState
                    .value = LoginUiState.Loading()
                Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableSharedFlow<Any?>).tryEmit(State.Loading)
                Unit
            }
            14 -> {
                ((target as androidx.compose.runtime.State<*>).value as List<*>).size
            }
            15 -> {
                (target as LottieAnimatable)
                    .t()
            }
            16 -> {
                (target as LazyListState)
                    .h()
            }
            17 -> {
                (target as FocusRequester)
                    .b()
                Unit
            }
            18 -> {
                (target as FocusManager)
                    .clearFocus(true)
            }
            19 -> {
                (target as NavigationHandler)
                    .navigateNext(PageName.ADD_SHIPPING_ADDRESS, null, null)
                Unit
            }
            20 -> {
                (target as UpdateProfileViewModel)
                    .trackClickLocation(ClickLocation.COMPLETE_PROFILE_BUTTON)
                (target as UpdateProfileViewModel)
                    .save()
                Unit
            }
            21 -> {
                (target as ForgotPasswordViewModel)
                    .sendResetPasswordEmail()
                Unit
            }
            22 -> {
                (target as UpdatePasswordWithPasswordViewModel)
                    .updatePassword()
                Unit
            }
            23 -> {
                (target as UpdatePasswordWithTokenViewModel)
                    .updatePassword()
                Unit
            }
            24 -> {
                (target as Navigator)
                    .f(CreatePasskeyScreen())
                Unit
            }
            25 -> {
                (target as DefaultEmailInputViewModel)
                    .remoteConfigDataSource
                    .getEmailInputConfig()
            }
            26 -> {
                // The container fragment must already be attached to the child fragment manager as
                // a NavHostFragment. Otherwise the cast fails on a null or mismatched result.
                val navHostFragment = (target as HomeFragment).childFragmentManager.findFragmentById(com.veldato.nbcots.nbcphiladelphia.android.R.id.fragmentHomeContainer) as NavHostFragment

                navHostFragment.navController
            }
            27 -> {
                val onBoardingWeatherFragment = target as OnBoardingWeatherFragment
                // notifyChange is called after each property is set, so observers are told about
                // three separate changes. The button label gets the forecast description string,
                // and currentPage gets a drawable resource id.
                OnBoardingViewModel().apply {
                    title = onBoardingWeatherFragment.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.on_boarding_forecast_title)
                    notifyChange()
                    buttonLabel = onBoardingWeatherFragment.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.on_boarding_forecast_description)
                    notifyChange()
                    currentPage = com.veldato.nbcots.nbcphiladelphia.android.R.drawable.ic_onboarding_weather
                    notifyChange()
                }
            }
            28 -> {
                val sunsetActivity = target as SunsetActivity
                // The configuration chain is read again for each field. A null at any level makes
                // that field null, and the SunsetUiModel is still built from those nulls.
                val headline = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.headline
                val header = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.secondaryText
                val button = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.buttonText
                val modalAssetsUrl = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.modalAssets?.url
                val backgroundColor = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.background
                val headlineColor = sunsetActivity.getConfigUtils().getConfigState().getConfigurations()?.modal?.logo
                val isDarkMode = sunsetActivity.getConfigUtils().isDarkMode()
                SunsetUiModel(
                    headline,
                    header,
                    button,
                    isDarkMode,
                    modalAssetsUrl,
                    backgroundColor,
                    headlineColor
                )
            }
            else -> {
                // The builder's settings are applied in order inside apply, and a new request is
                // built on every call.
                LocationRequest.Builder(
                    100,
                    900000L
                ).apply {
                    d(1000L)
                    g = 1000.0f
                    b(0)
                    h = true
                }.build()
            }
        }
    }

    /**
     * Returns null for a null intent on every SDK level. It also returns null when the intent has
     * no identity arguments.
     */
    private fun identityActivityIntent(intent: Intent?): IdentityArgs? {
        var identityArgs: IdentityArgs? = null

        // On API 33 and above, reading the extra goes through the compat helper. Older levels use
        // the untyped getParcelableExtra with the "IDENTITY_ARGS" key.
        if (Build.VERSION.SDK_INT >= 33) {
            if (intent != null) {
                identityArgs = IdentityCompat.getIdentityArgs(intent) as IdentityArgs?
            }
        } else {
            identityArgs = intent?.getParcelableExtra("IDENTITY_ARGS")
        }
        return identityArgs
    }
}
