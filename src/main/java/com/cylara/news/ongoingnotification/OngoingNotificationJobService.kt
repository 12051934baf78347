/*
 * Keeps a persistent weather notification for the user's current location, run as a JobScheduler
 * job. onStartJob stores the job parameters, then reads the current location from Room on an IO
 * coroutine and takes one of four paths: no location, reschedule; a TWC location without
 * background permission, a notification linking to app settings; temperature alerts off,
 * reschedule; otherwise getLocationDetails fetches the forecast and icon and posts the
 * notification on the main thread. Errors thrown on that last path are logged and the job asks to
 * be rescheduled.
 */
package com.cylara.news.ongoingnotification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

import dagger.hilt.android.AndroidEntryPoint

import java.net.URL
import java.net.URLConnection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
@SuppressLint
class OngoingNotificationJobService : Hilt_OngoingNotificationJobService() {
   /**
    * Set in onStartJob before its coroutine starts; finishJob reads it, so finishJob must not run
    * before that assignment.
    */
   private lateinit var jobParameters: JobParameters
   // Supplies the location DAO on first use.
   private val locationDao = lazy { NbcRoomDatabase.getInstance().getLocationDao() }
   /**
    * These injected fields are filled by Hilt when the service is created, before onStartJob reads
    * them.
    */
   @Inject
   lateinit var locationHelper: LocationHelper
   @Inject
   lateinit var preferenceStorage: PreferenceStorage
   @Inject
   lateinit var repository: WeatherRepository
   @Inject
   lateinit var configUtils: ConfigUtils

   /**
    * Runs on the IO coroutine from onStartJob, so the forecast request and icon download stay off
    * the main thread. An empty forecast URL ends the job with a reschedule request.
    */
   private suspend fun getLocationDetails(location: Location) {
      val forecastUrl = configUtils.getWeatherUrl(location.latitude, location.longitude)
      if (forecastUrl.isEmpty()) {
         finishJob(true)
      } else {
         Timber.d("Downloading weather forecast")
         val result = repository.apiClient.getApiService().fetchWeatherForecast(forecastUrl)
         if (result is ApiResult.Success<*>) {
            // A null currentObservation turns the icon code into an empty string before the themed
            // asset URL is built.
            val observation = (result.data as WeatherForecast).currentObservation
            val iconUrl = configUtils.getThemedAssetUrl(observation?.iconCode.orEmpty(), true)
            // The connection is instrumented by Firebase Performance, and its input stream is
            // decoded straight into a bitmap.
            val connection = FirebasePerfUrlConnection.instrument(URL(iconUrl).openConnection()) as URLConnection
            val bitmap = BitmapFactory.decodeStream(connection.inputStream)
               ?: throw IllegalStateException("Icon could not be decoded")
            // Only the notification step switches to the main thread; finishJob follows it, so the
            // job counts as running until the notification is posted.
            CoroutineScope(Dispatchers.Main).launch {
               // The bitmap is non-null here; an undecodable icon was reported to the try in
               // onStartJob before this coroutine started.
               showOngoingNotification(location, result.data as WeatherForecast, preferenceStorage, bitmap)
               finishJob(false)
            }
         }
      }
   }

   /**
    * Builds compact and expanded custom views from the same forecast and icon and posts them under
    * id 328, which the settings notification in onStartJob also uses, so each replaces the other.
    */
   private fun showOngoingNotification(
      location: Location,
      weatherForecast: WeatherForecast,
      preferenceStorage: PreferenceStorage,
      bitmap: Bitmap
   ) {
      try {
         NotificationManagerCompat.from(this).cancel(328)
         val intent = IntentUtils.homeIntent(this)
         intent.putExtra("isOngoing", true)
         intent.data = Uri.parse(getString(R.string.market_scheme) + "://tab/weather")
         val contentIntent = PendingIntent.getActivity(this, 0, intent, 67108864)
         val compactView = OngoingNotificationUtils.createCompactNotification(this, location, weatherForecast, preferenceStorage, bitmap)
         val expandedView = OngoingNotificationUtils.createExpandedNotification(this, location, weatherForecast, preferenceStorage, bitmap)
         // Picks Celsius or Fahrenheit from the metric preference, using "0" when the observation
         // or value is missing; for example tempF "72" gives the text "72°".
         val temperature = if (preferenceStorage.useMetricUnits()) {
            weatherForecast.currentObservation?.tempC ?: "0"
         } else {
            weatherForecast.currentObservation?.tempF ?: "0"
         }
         // The status bar icon shows the temperature as text.
         val temperatureBitmap = OngoingNotificationUtils.createTextBitmap(temperature + "\u00b0")
         // A null from IconCompat.createFromIcon makes the !! throw NullPointerException, which
         // the surrounding catch absorbs, so nothing is posted.
         val notification = NotificationCompat.Builder(this, packageName)
            .setPriority(1)
            .setVibrate(null)
            .setWhen(System.currentTimeMillis())
            .setVisibility(1)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(compactView)
            .setCustomBigContentView(expandedView)
            .setSmallIcon(IconCompat.createFromIcon(this, Icon.createWithBitmap(temperatureBitmap))!!)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .setChannelId("com.cylara.news.ONGOING_NOTIFICATION")
            .setGroup("com.cylara.news.ONGOING_NOTIFICATION")
            .setContentIntent(contentIntent)
            .build()
         // Ongoing and not clearable.
         notification.flags = notification.flags or 34
         NotificationManagerCompat.from(this).notify(328, notification)
      } catch (e: NullPointerException) {
      }
   }

   /**
    * Reports completion to JobScheduler; true asks the system to run the job again later under its
    * backoff policy.
    */
   private fun finishJob(wantsReschedule: Boolean) {
      Timber.d("onFinishJob")
      jobFinished(jobParameters, wantsReschedule)
   }

   /**
    * Android calls this before onCreate, so resource lookups made through this service go through
    * the context LocaleManager returns.
    */
   override fun attachBaseContext(newBase: Context) {
      super.attachBaseContext(LocaleManager.createLocalizedContext(newBase, MarketUtils.isTelemundo()))
   }

   override fun onConfigurationChanged(newConfig: Configuration) {
      super.onConfigurationChanged(newConfig)
      LocaleManager.createLocalizedContext(this, MarketUtils.isTelemundo())
   }

   /**
    * Returning true tells JobScheduler the work continues on the coroutine until jobFinished is
    * called; returning false, when the ongoing notification preference is off, ends the job at
    * once with no reschedule.
    */
   override fun onStartJob(params: JobParameters): Boolean {
      Timber.d("onStartJob")
      if (preferenceStorage.isOngoingNotificationEnabled) {
         jobParameters = params
         CoroutineScope(Dispatchers.IO).launch {
            val locationDetails = (locationDao.value as LocationDao).getCurrentLocation()
            if (locationDetails == null) {
               finishJob(true)
            } else if (locationDetails.isTwcLocation()
               && (!locationDetails.isTwcLocation() || !locationHelper.hasBackgroundPermission(this@OngoingNotificationJobService))) {
               // Without the permission, show a notification that opens the app settings.
               try {
                  // Taken only for a TWC location lacking background permission, since the
                  // condition reduces to isTwcLocation and not hasBackgroundPermission.
                  NotificationManagerCompat.from(this@OngoingNotificationJobService).cancel(328)
                  val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null))
                  intent.addFlags(268435456)
                  val contentIntent = PendingIntent.getActivity(this@OngoingNotificationJobService, 0, intent, 67108864)
                  val views = RemoteViews(packageName, R.layout.custom_error_ongoing_notification)
                  val builder = NotificationCompat.Builder(this@OngoingNotificationJobService, packageName)
                     .setPriority(1)
                     .setVisibility(1)
                     .setVibrate(null)
                     .setWhen(System.currentTimeMillis())
                     .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                     .setSmallIcon(R.drawable.status_notification_icon)
                     .setCustomContentView(views)
                     .setOngoing(true)
                     .setAutoCancel(false)
                     .setChannelId("com.cylara.news.ONGOING_NOTIFICATION")
                     .setGroup("com.cylara.news.ONGOING_NOTIFICATION")
                     .setContentIntent(contentIntent)
                     .setLocalOnly(true)
                  val notification = builder.build()
                  notification.flags = notification.flags or 34
                  NotificationManagerCompat.from(this@OngoingNotificationJobService).notify(328, notification)
               } catch (e: NullPointerException) {
               }

               // The job still asks for a reschedule, so a later run can reach the forecast path
               // once permission is granted.
               finishJob(true)
            } else if (!locationDetails.isTemperatureAlertOn) {
               // Temperature alerts are off for this location: nothing is posted and the job asks
               // to run again later.
               finishJob(true)
            } else {
               try {
                  // Catches any Throwable from the forecast path, including network and decode
                  // failures, logs it and finishes with a reschedule request.
                  getLocationDetails(locationDetails)
               } catch (e: Throwable) {
                  Timber.e(e)
                  val code = resultCode
                  finishJob(true)
               }
            }
         }
         return true
      } else {
         return false
      }
   }

   /**
    * Called when the system stops the job before it finishes; returning true asks JobScheduler to
    * reschedule it.
    */
   override fun onStopJob(params: JobParameters): Boolean {
      finishJob(true)
      Timber.d("onStopJob")
      return true
   }

   companion object {
      val resultCode = 0
   }
}
