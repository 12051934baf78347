package com.cylara.news

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cylara.news.ui.model.BranchParams
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.cylara.news.appwidget.WeatherWidgetProvider
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.player.repository.VideoProcessorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Toggles video processing with HomeActivity's visibility and holds the home screen's injected
 * services and state holders.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    val deeplinkAssist: DeeplinkAssist,
    val newsAppWidgetProvider: NewsAppWidgetProvider,
    val weatherWidgetProvider: WeatherWidgetProvider,
    val workManager: WorkManager,
    val configUtils: ConfigUtils,
    val authRepository: AuthRepository,
    @ApplicationContext val applicationContext: Context,
    val videoProcessorRepository: VideoProcessorRepository,
) : ViewModel(), LifecycleEventObserver {

    private val pendingState = MutableLiveData<Any>()
    /**
     * Exposes the same instance as pendingState, so writes through either name reach the same
     * observers.
     */
    val pendingStateView: MutableLiveData<Any> = pendingState

    var mutableState: MutableLiveData<*>? = null
    var mediatorState: MediatorLiveData<*>? = null

    val lifecycleCallback = HomeViewModelMapper(this, 0)

    /**
     * The latest Branch session result; HomeFragment opens its link.
     */
    val branchParams = MutableLiveData<BranchParams?>()

    /** A push alert's data received while the home screen shows; reset once handled. */
    val newAlertEvent = MutableLiveData<Map<String, String>?>()

    /** Whether sign-in by fingerprint is switched on (off when the permission is withdrawn). */
    val isBiometricOn = MutableLiveData(false)

    fun setBiometricOn(on: Boolean) {
        isBiometricOn.value = on
    }

    /**
     * Only HomeActivity's ON_START and ON_STOP change state; events from other owners and all
     * other events leave the repository flag as it is.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source is HomeActivity) {
            val isShowing =
                when (event) {
                    Lifecycle.Event.ON_START -> true
                    Lifecycle.Event.ON_STOP -> false
                    else -> null
                }

            // Null means the event carries no visibility change, so the flag keeps its last value.
            isShowing?.let {
                videoProcessorRepository.enabled = it
            }
        }
    }

    /** Called once the home activity is created: video processing starts enabled. */
    fun init() {
        videoProcessorRepository.enabled = true
    }

    /** Called when the home activity is destroyed: video processing stops. */
    fun teardown() {
        videoProcessorRepository.enabled = false
    }

}
