/*
 * Robolectric end-to-end tests that start the home activity against stub servers and then drive
 * the app's background entry points directly. These are widget providers and their remote-views
 * services, the push service, a location broadcast, Airship notifications and inbox, the
 * alert-topic switches and the locale broadcast. Each test reads what it expects back from the
 * stub server, the Room database, WorkManager or shadowed system services, and polls until
 * asynchronous work lands. Every test gets its own WorkManager, created before and torn down
 * after, plus a validated Wi-Fi network and location permissions.
 */
package com.cylara.news.background

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import com.cylara.news.HomeActivity
import com.cylara.news.alerts.LocationUpdatesBroadcastReceiver
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.service.WeatherFirebaseMessagingService
import com.cylara.news.widget.WeatherWidgetRemoteViewsService
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.location.LocationResult
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationProxyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.io.File
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StubServers
import start.runMainLooper

/**
 * The app's background parts from its start (onboarding to home, as a new user): widget updates
 * through AppWidgetManager and WorkManager, pushes through the app's push service and Airship,
 * news alert topics, the alerts inbox and the locale receiver.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BackgroundJobsTest {

    /**
     * The stub servers start once for the whole class, before any test or app instance exists.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The first item of the stub server's content file, read relative to the working directory, is
     * the story that the push tests link to and compare against.
     */
    private val story by lazy {
        JsonParser.parseString(File("../stubs/server/data/content.json").readText()).asJsonObject["items"].asJsonArray[0].asJsonObject
    }

    @Before
    fun device() {
        // Android names the app's process after its package; Robolectric leaves it unset, and
        // WorkManager runs work in-process only in the app's default process.
        app.applicationInfo.processName = app.packageName
        // Granted before any activity starts, so location-dependent paths in startup and in the
        // alert test see access as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // a device on a validated Wi-Fi network (WorkManager's network constraint asks for one)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(wifi).addCapability(it) }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to whatever network the shadow reports as active, so
        // anyone asking for the active network's capabilities sees validated Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // WorkManager is one per process: an earlier test's instance keeps that test's Application,
        // database and worker factory, so this test's Application gets its own, as on a new start
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }

    @After
    fun oneAppPerProcess() {
        // this app's work ends with its test, and later tests' apps get their own WorkManager again
        val work = WorkManager.getInstance(app)
        // Cancelling inside the condition repeats it on every poll, so work enqueued after an
        // earlier cancel is caught as well. The wait ends only when nothing is enqueued, running
        // or blocked.
        waitFor { work.cancelAllWork().result.get(); work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get().isEmpty() }
        // Dropping the delegate leaves no later test able to reach this app's instance.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Forty rounds of draining the main looper with a 50 ms pause, about two seconds in all.
     * Background threads can post results during a pause, and the next round runs them.
     */
    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    /**
     * Polls up to 300 times at 100 ms, about thirty seconds, running the main looper between
     * checks; one last check after the loop fails the test with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            runMainLooper()
            Thread.sleep(100)
        }
        assertTrue("timed out", condition())
    }

    /**
     * A lazy depth-first walk that yields each view before its children.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Reads the nav controller on the main thread through onActivity; returns null when the graph
     * has no current destination yet.
     */
    private fun destination(scenario: ActivityScenario<HomeActivity>): Int? {
        var id: Int? = null
        scenario.onActivity {
            id = (it.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment).navController.currentDestination?.id
        }
        return id
    }

    /** The app's start: onboarding's pages on the first start, then home. */
    private fun startHome(intent: Intent? = null): ActivityScenario<HomeActivity> {
        val scenario = if (intent == null) ActivityScenario.launch(HomeActivity::class.java) else ActivityScenario.launch(intent)
        settle()
        // Up to ten presses of the onboarding button, each followed by settle, cover its pages;
        // once home is reached the check stops pressing, and the assert fails if home is never
        // reached.
        repeat(10) {
            if (destination(scenario) == R.id.onboarding) {
                scenario.onActivity { it.findViewById<View>(R.id.button).performClick() }
                settle()
            }
        }
        assertEquals(R.id.home, destination(scenario))
        return scenario
    }

    /**
     * trimEnd keeps a single slash between base and path: a base ending in '/' joined with
     * '/apps/x' yields one slash, not two.
     */
    private fun get(path: String): JsonObject = OkHttpClient().newCall(Request.Builder().url(System.getProperty("stubs.server.url")!!.trimEnd('/') + path).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * Null when the view, the child or its text is missing, so waitFor keeps polling instead of
     * throwing.
     */
    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * The query runs on the IO dispatcher, off the test thread that Robolectric runs as the main
     * thread, and runBlocking waits for the result.
     */
    private fun <T> db(query: NbcRoomDatabase.() -> T): T = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().query() }

    /** The next activity the app started that matches. */
    private fun started(match: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first(match)

    /**
     * A new, created service instance on every read.
     */
    private val pushService get() = Robolectric.buildService(WeatherFirebaseMessagingService::class.java).create().get()

    /** A data message as FCM hands it to the app's push service. */
    private fun push(data: Map<String, String>) {
        pushService.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        settle()
    }

    @Test
    fun widgetsShowWhatTheirWorkersFetchAfterAnUpdate() {
        startHome().use {
            val manager = AppWidgetManager.getInstance(app)
            shadowOf(manager).setAllowedToBindAppWidgets(true)
            val providers = listOf(NewsAppWidgetProvider::class.java, WeatherAppSmallWidgetProvider::class.java, WeatherAppMediumWidgetProvider::class.java)
            // Widget ids are index plus one: 1 for news, 2 for small weather and 3 for medium
            // weather. The same ids are used below when reading views and row factories.
            providers.forEachIndexed { i, provider ->
                manager.bindAppWidgetIdIfAllowed(i + 1, ComponentName(app, provider))
                // as the system delivers a new widget's update: to its own provider only
                provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(i + 1)))
                settle()
            }
            val location = db { getLocationDao().getCurrentLocation()!! }
            // The expected city comes from the stub's weather answer for the stored current
            // location, so the check holds whichever location startup chose.
            val city = get("/apps/mobile/v14/widget/weather?lat=${location.latitude}&lng=${location.longitude}")["cityInfo"].asJsonObject["cityName"].asString
            waitFor { text(shadowOf(manager).getViewFor(2), R.id.tv_weather_widget_small_location) == city }
            waitFor { text(shadowOf(manager).getViewFor(3), R.id.tv_weather_widget_medium_location) == city }

            val rows = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).create().get()
                .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1))
            rows.onCreate()
            val first = get("/apps/mobile/v14/widget/news")["data"].asJsonObject["items"].asJsonArray[0].asJsonObject
            assertTrue(rows.count > 0)
            // RemoteViews.apply inflates the first row into a real view, so its body text can be
            // compared with the first title of the stub feed.
            assertEquals(first["title"].asString, text(rows.getViewAt(0).apply(app, null), R.id.tv_news_widget_medium_body))
            val hours = Robolectric.buildService(WeatherWidgetRemoteViewsService::class.java).create().get()
                .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3))
            hours.onCreate()
            // For the medium weather widget, the factory only has to produce some rows.
            assertTrue(hours.count > 0)
        }
    }

    @Test
    fun theLastSmallWeatherWidgetRemovedLeavesTheMediumOnesRefreshing() {
        startHome().use {
            val manager = AppWidgetManager.getInstance(app)
            shadowOf(manager).setAllowedToBindAppWidgets(true)
            manager.bindAppWidgetIdIfAllowed(3, ComponentName(app, WeatherAppMediumWidgetProvider::class.java))
            // The medium provider receives ENABLED, as when its first widget is placed.
            WeatherAppMediumWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
            settle()
            // as the system tells the small provider that its last widget is gone
            WeatherAppSmallWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
            settle()
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("weather_app_widget_periodic_work").get()
            // Passes if any run under the unique name is unfinished; on failure the message lists
            // the work infos.
            assertTrue("$work", work.any { !it.state.isFinished })
        }
    }

    @Test
    fun alertRegistrationRunsThroughWorkManagerAfterALocationUpdate() {
        startHome().use {
            // A new push token is given first; the poll below looks for this exact address among
            // the alert registrations.
            pushService.onNewToken("token-background")
            val current = db { getLocationDao().getCurrentLocation()!! }
            // The fix reuses the stored coordinates, so the broadcast reports the place already on
            // record.
            val fix = android.location.Location("fused").apply { latitude = current.latitude; longitude = current.longitude }
            // the background location broadcast (its receiver is declared by the weather part)
            LocationUpdatesBroadcastReceiver().onReceive(app, Intent(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
            // Polls the stub server's registration list until one entry's address equals the token
            // given above.
            waitFor {
                get("/apps/mobile/v14/alerts/registrations")["data"].asJsonObject["items"].asJsonArray
                    .any { it.asJsonObject["address"].asString == "token-background" }
            }
            // the receiver's own write (the device location row) is done before the test's app goes
            waitFor { db { getLocationDao().hasCurrentLocation() } }
        }
    }

    @Test
    fun newsPushIsPostedByTheAppsProviderAndATapOpensItsStory() {
        // Home is started once, through onboarding, and then closed, so the push arrives with no
        // activity in front.
        startHome().close()
        val id = story["id"].asString
        // The data carries the alert text, a title, an actions payload pointing at the story's
        // deep link, and a sound.
        push(mapOf("com.urbanairship.push.ALERT" to story["title"].asString, "com.urbanairship.title" to "Breaking News",
            "com.urbanairship.actions" to "{\"^d\":\"localnews://content/$id\"}", "sound" to "chime_high.wav"))

        // single throws unless exactly one posted notification carries the story title as its
        // text.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.text")?.toString() == story["title"].asString }
        assertEquals("Breaking News", notification.extras.getCharSequence("android.title").toString())
        assertEquals(R.drawable.status_notification_icon, notification.smallIcon.resId)

        // Creating Airship's proxy activity with the notification's content intent plays the tap,
        // after which the app starts the deep link.
        Robolectric.buildActivity(NotificationProxyActivity::class.java, shadowOf(notification.contentIntent).savedIntent).create()
        val opened = started { it.dataString == "localnews://content/$id" }
        // The deep-link intent, redirected to HomeActivity, relaunches the app, which must then
        // start the detail screen for the same id.
        startHome(opened.setClass(app, HomeActivity::class.java)).use {
            val detail = started { it.component?.className == "com.cylara.news.news.detail.DetailActivity" }
            assertEquals(id, detail.getStringExtra("contentId"))
        }
    }

    @Test
    fun inboxMessageFromAPushIsListedAndATapOpensIt() {
        startHome().use { scenario ->
            val id = story["id"].asString
            // The _uamid value names the inbox message, and its title is the text the inbox list
            // should show.
            push(mapOf("_uamid" to "inbox-1", "com.urbanairship.title" to story["title"].asString,
                "com.urbanairship.push.ALERT" to "Local", "deeplink" to "localnews://content/$id"))
            // Selects the Alerts tab by its label, case-insensitively, in the first TabLayout
            // shown on screen.
            scenario.onActivity { activity ->
                val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString().equals("Alerts", true) }.select()
            }
            settle()
            scenario.onActivity { activity ->
                val title = views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == story["title"].asString }
                // Climbs from the title to its first clickable ancestor, the row, and taps it.
                generateSequence(title as View) { it.parent as? View }.first { it.isClickable }.performClick()
            }
            settle()
            val opened = started { it.dataString == "localnews://content/$id" }
            var launched: Intent? = null
            // The opened link is handed to the running activity as a new intent rather than
            // through a relaunch.
            scenario.onActivity { launched = it.intent; it.handleNewIntent(opened) }
            settle()
            // the scenario knows its activity by the intent that started it (handleNewIntent replaced it): given back so close() ends it
            scenario.onActivity { it.intent = launched }
            // The detail screen's intent is found by its contentId extra alone.
            assertEquals(id, started { it.hasExtra("contentId") }.getStringExtra("contentId"))
        }
    }

    @Test
    fun alertTopicSwitchedOffIsStoredAndLeavesTheChannelTags() {
        fun openCustomizeAlerts(scenario: ActivityScenario<HomeActivity>) {
            scenario.onActivity { activity ->
                views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Customize alerts" }.performClick()
            }
            settle()
        }
        // Collects every Compose node that exposes a toggleable state from all compose roots, in
        // tree order. Merging is off so that each switch is its own node.
        fun switches(scenario: ActivityScenario<HomeActivity>) = buildList {
            scenario.onActivity { activity ->
                views(activity.window.decorView).filterIsInstance<RootForTest>()
                    .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                    .filter { it.config.contains(SemanticsProperties.ToggleableState) }.forEach { add(it) }
            }
        }
        startHome().use { scenario ->
            openCustomizeAlerts(scenario)
            assertTrue("breaking" in UAirship.shared().channel.tags)
            // The first switch is taken to be the breaking topic, whose tag the channel holds
            // before the tap.
            val breaking = switches(scenario).first()
            // The semantics click action runs on the main thread, as a tap would.
            scenario.onActivity { breaking.config[SemanticsActions.OnClick].action!!.invoke() }
            // Waits for both effects: tag row 1 stored as not preferred, and breaking dropped from
            // the Airship channel tags.
            waitFor { db { getTagDao().getById(1) }?.userPreferenceEnabled == false && "breaking" !in UAirship.shared().channel.tags }
            assertTrue("weather" in UAirship.shared().channel.tags)
        }
        // A second start reads the switches back from storage: breaking stays off and the other
        // topic stays on.
        startHome().use { scenario ->
            openCustomizeAlerts(scenario)
            assertEquals(listOf(ToggleableState.Off, ToggleableState.On),
                switches(scenario).map { it.config[SemanticsProperties.ToggleableState] })
        }
    }

    @Test
    fun localeChangeBringsTheAppBackToItsMarketLocale() {
        startHome().use {
            // Starting from a foreign default locale, the system broadcast must end with the
            // market's en_US locale restored.
            Locale.setDefault(Locale.FRANCE)
            app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
            settle()
            assertEquals(Locale("en", "US"), Locale.getDefault())
        }
    }
}
