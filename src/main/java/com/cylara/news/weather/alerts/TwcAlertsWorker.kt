/*
 * Runs as a background WorkManager job that sends the alert subscription to the endpoints named in
 * the weather notification config. doWork reads which kind of job to run from the input data. A
 * register job builds a payload from the stored locations and posts it to the register endpoint.
 * An unregister job posts empty push settings to the unregister endpoint and, once that succeeds,
 * moves straight on to registering. Both use buildSubscription for the site code, token and device
 * id, and postJson for the POST. A failed build ends in failure; a network error or a non-success
 * reply ends in retry.
 */
package com.cylara.news.weather.alerts

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isDeviceLocation
import com.cylara.news.network.model.config.LightningAlerts
import com.cylara.news.network.model.config.Notifications
import com.cylara.news.network.model.config.NwsAlerts
import com.cylara.news.network.model.config.PrecipitationAlerts
import com.cylara.news.utils.LocationHelper
import com.cylara.news.weather.twcalerts.models.TwcAlertLocation
import com.cylara.news.weather.twcalerts.models.TwcPushSetting
import com.cylara.news.weather.twcalerts.models.TwcSubscription
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

@HiltWorker
class TwcAlertsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils,
    private val locationHelper: LocationHelper
) : CoroutineWorker(context, params){

    /**
     * The DAO comes from the database singleton when the worker is constructed, not through
     * injection.
     */
    private val locationDao: LocationDao =
        NbcRoomDatabase.getInstance().getLocationDao()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing tag, or a value that matches neither constant, falls through to
            // Result.Failure at the end.
            inputData.getString(TWC_ALERTS_WORK_TAG)?.let { tag ->
                when (tag) {
                    TWC_ALERTS_WORK_REGISTER -> {
                        return@withContext registerAlerts()
                    }
                    TWC_ALERTS_WORK_UNREGISTER -> {
                        var unregisterJson: JSONObject? = null
                        var endpoint: String? = null
                        // Only IllegalArgumentException and JSONException are caught here. Either
                        // one leaves the payload or the endpoint null, which skips the POST below.
                        try {
                            val notifications = getNotifications()
                            unregisterJson = buildUnregisterPayload(preferenceStorage, notifications!!)
                            endpoint = getNotifications()?.endpoints?.unregister.toString()
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e)
                        } catch (e: JSONException) {
                            Timber.e(e)
                        }
                        if (endpoint != null && unregisterJson != null) {
                            Timber.d("Unregister Json\n%s", unregisterJson.toString(2))

                            try {
                                val response: Response =
                                    postJson(endpoint, unregisterJson.toString())
                                if (response.isSuccessful) {
                                    Timber.d("Unregister: Success")
                                    // The flag is set before registration runs, so it stays set
                                    // even if registerAlerts then returns Retry or Failure.
                                    preferenceStorage.setAlertsUnregistered(true)
                                    // Registering after a successful unregister means this job's
                                    // final result is the register result.
                                    return@withContext registerAlerts()
                                }
                            } catch (e: IOException) {
                                Timber.e(e, "Unregister: Failed")
                            }
                            // Reached on a non-success status or an IOException. A retry reruns
                            // the whole job, including the unregister POST.
                            return@withContext Result.Retry()
                        }
                    }
                    else -> {}
                }
            }
            return@withContext Result.Failure()
        }
    }

    /**
     * Returns null when configurations, weather or their notifications are missing at any step of
     * the chain.
     */
    fun getNotifications(): Notifications? {
        return configUtils.getConfig().configurations
            ?.weather
            ?.getNotifications()
    }

    private fun registerAlerts(): Result {
        // Every stored location is loaded here; buildRegisterPayload later keeps only the ones
        // flagged as current.
        val locations: List<Location> = locationDao.getAllLocations()
        var registerJson: JSONObject?=null

        var endpoint:String?=null
        try {
            val notifications = getNotifications()
            registerJson = buildRegisterPayload(applicationContext, preferenceStorage,  notifications!!, locations)
            endpoint = getNotifications()?.endpoints?.register.toString()
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        } catch (e: JSONException) {
            Timber.e(e)
        }
        // The outcomes match the unregister path: Success only on a successful reply, Retry on a
        // failed reply or IOException, and Failure when the payload or endpoint was not built.
        if (endpoint != null && registerJson != null) {
            Timber.d("Register Json\n%s", registerJson.toString(4))

            try {
                val response: Response = postJson(endpoint, registerJson.toString())
                if (response.isSuccessful) {
                    Timber.d("Register: Success")
                    preferenceStorage.onAlertsRegistered()
                    return Result.success()
                }
            } catch (e: IOException) {
                Timber.e(e, "Register: Failed")
            }
            return Result.Retry()
        }
        return Result.Failure()
    }

    /**
     * Sorts the current locations into three lists by their per-location alert flags, then turns
     * each list into a push setting for its own alert type.
     */
    private fun buildRegisterPayload(
        context: Context,
        preferences: PreferenceStorage,
        notifications: Notifications,
        locations: List<Location>
    ): JSONObject {
        val lightningLocations = ArrayList<TwcAlertLocation>()
        val nwsAlertLocations = ArrayList<TwcAlertLocation>()
        val pushPrecipLocations = ArrayList<TwcAlertLocation>()

        // Build location lists from our stored user locations.
        locations.filter { it.isCurrent }.forEach { location ->
            if (location.isDeviceLocation() && !locationHelper.hasLocationPermission(context)) {
                // Skip the device location when location permission is missing.
                return@forEach
            }

            location.apply {
                // One TwcAlertLocation object is shared by every list this location joins. For
                // example, a location with NWS, lightning and precipitation all on appears in all
                // three settings.
                val lightningAlertLocation = TwcAlertLocation(
                    id = location.placeId,
                    lat = location.latitude,
                    lng = location.longitude,
                    alias = location.fullName
                )

                if (isNwsAlertOn) {
                    nwsAlertLocations.add(lightningAlertLocation)
                }

                if (isLightningAlertOn) {
                    lightningLocations.add(lightningAlertLocation)
                }

                if (isPrecipitationAlertOn) {
                    pushPrecipLocations.add(lightningAlertLocation)
                }
            }
        }

        // Build push settings from the locations and the notification config.
        val pushSettings: MutableList<TwcPushSetting> = ArrayList<TwcPushSetting>()
        // Each alert config block is required here, because a null block throws
        // NullPointerException at its !!.
        val lightningAlerts: LightningAlerts = notifications.lightningAlerts!!
        pushSettings.add(
            TwcPushSetting.Builder(3).apply {
                if (!lightningLocations.isEmpty()) {
                    distance = lightningAlerts.maxRange
                    on = lightningAlerts.subTypes
                    this.locations = lightningLocations
                }
            }.build()
        )
        val nwsAlerts: NwsAlerts = notifications.nwsAlerts!!
        pushSettings.add(
            TwcPushSetting.Builder(7).apply {
                // Types 7 and 8 follow the same rule: the setting is always sent, and it is filled
                // in only when its list has locations.
                if (!nwsAlertLocations.isEmpty()) {
                    on = nwsAlerts.subTypes
                    this.locations = nwsAlertLocations
                }
            }.build()
        )
        val precipitationAlerts: PrecipitationAlerts = notifications.precipitationAlerts!!
        pushSettings.add(
            TwcPushSetting.Builder(8).apply {
                if (!pushPrecipLocations.isEmpty()) {
                    updateFrequency = precipitationAlerts.frequency
                    maxStartTime = precipitationAlerts.maxStartTime
                    this.locations = pushPrecipLocations
                }
            }.build()
        )

        return buildSubscription(preferences, notifications, pushSettings).toJson()
    }

    companion object {
        /**
         * This is the input-data key. The two constants below are the values doWork matches on,
         * and NewsTwcAlertsManager sends them.
         */
        const val TWC_ALERTS_WORK_TAG = "twc_alerts_work_tag"
        const val TWC_ALERTS_WORK_REGISTER = "twc_alerts_work_register"
        const val TWC_ALERTS_WORK_UNREGISTER = "twc_alerts_work_unregister"

        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

        // This ensures we always unregister all our push locations and prefs.
        private fun buildUnregisterPayload(
            preferences: PreferenceStorage,
            notifications: Notifications
        ): JSONObject {
            // Type 5 is included here even though buildRegisterPayload never sends it.
            val pushSettings: MutableList<TwcPushSetting> = ArrayList()
            // Push settings with empty locations for alert types 3, 5, 7 and 8.
            pushSettings.add(TwcPushSetting.Builder(3).build())
            pushSettings.add(TwcPushSetting.Builder(5).build())
            pushSettings.add(TwcPushSetting.Builder(7).build())
            pushSettings.add(TwcPushSetting.Builder(8).build())
            return buildSubscription(preferences, notifications, pushSettings).toJson()
        }

        private fun buildSubscription(
            preferences: PreferenceStorage,
            notifications: Notifications,
            pushSettings: MutableList<TwcPushSetting>
        ): TwcSubscription {
            // A missing FCM token or device id is sent as an empty string rather than left out,
            // and the settings are copied into a new list.
            return TwcSubscription(
                notifications.androidSiteCode.toString(),
                preferences.fcmToken?:"", // FCM Token
                preferences.deviceId ?:"",
                pushSettings = ArrayList(pushSettings)
            )
        }

        /**
         * A connection failure throws IOException, while a non-2xx reply is returned, so callers
         * check isSuccessful.
         */
        @Throws(IOException::class)
        fun postJson(endpoint: String, json: String): Response {

            val request: Request = Request.Builder()
                .url(endpoint)
                .method("POST", json.toRequestBody(JSON_MEDIA_TYPE))
                .build()

            // Each call builds its own OkHttpClient. The Firebase Performance wrapper executes the
            // call synchronously, blocking the thread, which is why doWork runs on Dispatchers.IO.
            val call: Call = OkHttpClient().newCall(request)
            return FirebasePerfOkHttpClient.execute(call)
        }
    }
}
