/*
 * Runs the home screen's Weather tab end to end under Robolectric with native graphics. Each test
 * goes through onboarding with location granted, selects the Weather tab, then reads or drives the
 * Compose UI through its semantics trees. Helpers find every window's Compose roots through
 * WindowManagerGlobal, read text from semantics nodes, and tap either by invoking a node's click
 * action or by dispatching a touch at its centre. Outside the UI, tests check the Room location
 * table, shared preferences, the stub server's alert registrations fetched over HTTP, and
 * Robolectric's records of started activities and posted notifications. device gives each test a
 * fresh WorkManager, and close cancels its work afterwards.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.cylara.news.HomeActivity
import com.cylara.news.alerts.LocationUpdatesBroadcastReceiver
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.player.PlayerFragment
import com.cylara.news.service.WeatherFirebaseMessagingService
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The weather tab (jobs 27-38) as a new user reaches it: the manifest's app against the content
 * server stand-in, onboarding with location allowed, then the Weather tab of the home screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WeatherTabTest {

    /**
     * Runs once for the class, before any test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    /**
     * Assigned by openWeather and closed by close. Because it is lateinit, close throws if a test
     * ended before opening the tab, and its finally block still resets WorkManager.
     */
    private lateinit var scenario: ActivityScenario<HomeActivity>
    /**
     * A getter, so every use sees the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() {
        // Android names the app's process after its package (WorkManager runs work only in the default process),
        // and a fresh process has its own WorkManager: an earlier test's keeps that test's app
        app.applicationInfo.processName = app.packageName
        // Installs a new WorkManagerImpl, built from the application's own configuration, as the
        // delegate that getInstance returns. The cast requires the application class to implement
        // Configuration.Provider.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }

    @After
    fun close() {
        try {
            // Closing the scenario destroys the home activity before WorkManager is torn down.
            scenario.close()
        } finally {
            // one app per process on a device: this app's WorkManager goes with it, no work of its own runs on into later tests
            WorkManagerImpl.getInstance(app).cancelAllWork()
            // A null delegate drops this test's instance, so the next test's device installs its
            // own.
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** Runs the main looper; compose roots lay out as a drawn frame would (the host draws no frames). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(times: Int = 40) = repeat(times) {
        // Each of the default 40 rounds drains the looper, then forces measure and layout on every
        // Compose root so state changes reach the semantics tree, then sleeps 50 ms, about 2 s of
        // sleep in all.
        runMainLooper()
        roots().forEach { (it as RootForTest).measureAndLayoutForTest() }
        Thread.sleep(50)
    }

    private fun views(view: View): Sequence<View> = sequence {
        // A hidden view ends the walk for its whole subtree, so every lookup built on this sees
        // only what is on screen.
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The compose roots of every window, the topmost (a dialog) first. */
    private fun roots(): List<View> {
        // Reflects into the platform's hidden WindowManagerGlobal, whose mViews list holds the
        // root view of every added window, dialogs included; toList copies it before iteration.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val all = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        // mViews is in the order windows were added, so reversing it puts the newest window, such
        // as a dialog over the activity, first.
        return all.reversed().flatMap { views(it).filterIsInstance<RootForTest>().map { r -> r as View } }
    }

    /**
     * Unmerged, so each node keeps its own text and actions instead of folding them into a
     * clickable parent.
     */
    private fun nodes(): List<SemanticsNode> =
        roots().flatMap { (it as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    /**
     * Tries text first, then editable text, then content description. Multi-part text is joined
     * with spaces, and a node with none of the three yields null, which texts drops.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        ?: config.getOrNull(SemanticsProperties.EditableText)?.text
        ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

    /**
     * All readable texts across every window, topmost first.
     */
    private fun texts() = nodes().mapNotNull { it.text() }

    /**
     * A substring match anywhere counts, so "Alder" is shown by a node reading "Alder Falls".
     */
    private fun shows(text: String) = texts().any { it.contains(text) }

    private fun assertShows(vararg wanted: String) = wanted.forEach {
        // The failure message lists every text on screen, so a failure shows what was there
        // instead.
        assertTrue("'$it' not on screen: ${texts()}", shows(it))
    }

    /** Taps the [index]th node showing [text] (its nearest clickable ancestor), as a finger would. */
    private fun tap(text: String, index: Int = 0) {
        // a result that comes from the server shows a moment later
        var node: SemanticsNode? = null
        // An exact trimmed match is preferred; a substring match counts only when no node matches
        // exactly. Up to ten tries with settle(5) between them, about 2.5 s of sleep, wait for
        // text that arrives from the server.
        for (attempt in 1..10) {
            node = (nodes().filter { it.text()?.trim() == text }.takeIf { it.isNotEmpty() }
                ?: nodes().filter { it.text()?.contains(text) == true }).getOrNull(index)
            if (node != null) break
            settle(5)
        }
        // After ten failed tries the test fails here, listing what was on screen.
        assertTrue("'$text' not on screen: ${texts()}", node != null)
        // Walks up to the nearest ancestor that has an OnClick action. If there is none, node ends
        // as null and the touch fallback sends real events at the matched text's centre instead.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: touch(text, index)
        settle()
    }

    /** A touch on the middle of the [index]th node showing [text] (for controls without a click action). */
    private fun touch(text: String, index: Int = 0) = touch(index) { it.text() == text }

    /**
     * The first root whose tree holds a match takes the touch, and index counts matches within
     * that root only. boundsInRoot is relative to that same root, which is why the events go to
     * it.
     */
    private fun touch(index: Int, match: (SemanticsNode) -> Boolean) {
        val root = roots().first { r -> (r as RootForTest).semanticsOwner.getAllSemanticsNodes(false).any(match) }
        val node = (root as RootForTest).semanticsOwner.getAllSemanticsNodes(false).filter(match)[index]
        val at = node.boundsInRoot.center
        // A down then an up at the same point, both at time zero, reads as a tap rather than a
        // long press or a drag.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
        }
        settle()
    }

    /** Types [text] into the focused text field, as the keyboard does. */
    private fun type(text: String) {
        // The first node with a SetText action is taken as the focused field. SetText replaces the
        // whole text, so type("") clears it.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * Checks the application's shadow first, then the activity's, since a start made through the
     * activity context is recorded on the activity. Each call consumes the intent it returns.
     */
    private fun started(): Intent? =
        shadowOf(app).nextStartedActivity ?: run { var i: Intent? = null; scenario.onActivity { i = shadowOf(it).nextStartedActivity }; i }

    /** The alert registration the content server stand-in keeps for this push token. */
    private fun registration(token: String) =
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("stubs.server.url") + "apps/mobile/v14/alerts/registrations").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["items"].asJsonArray }
            .map { it.asJsonObject }.firstOrNull { it["address"].asString == token }

    /**
     * Reads the current location row on the IO dispatcher, blocking the test thread until the Room
     * query returns; the result is null when no row is current.
     */
    private fun currentLocation() = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().getLocationDao().getCurrentLocation() }

    /** Onboarding with location allowed, then the Weather tab. */
    private fun openWeather() {
        // Android creates the manifest's content providers (Firebase's) as the app starts; Robolectric leaves that to the test
        if (FirebaseApp.getApps(app).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Background location is granted along with the foreground permissions, since on recent
        // Android versions background updates need it separately.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Launching HomeActivity here starts the app, with onboarding shown first.
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        settle()
        // Up to six taps on a shown button step through onboarding; a round where no button is
        // shown does nothing.
        repeat(6) {
            scenario.onActivity { it.findViewById<View>(R.id.button)?.takeIf { b -> b.isShown }?.performClick() }
            settle()
        }
        scenario.onActivity { activity ->
            views(activity.window.decorView).filterIsInstance<BottomNavigationView>().first().selectedItemId = R.id.tabWeather
        }
        // Sixty rounds, about 3 s of sleep, let the tab's modules load from the server and lay
        // out.
        settle(60)
    }

    /**
     * The radar pill. Its GPS button blinks without end: with each vsync delivered at once (Robolectric's default) every
     * frame asks for the next and the looper never idles, so frames follow the clock (no activity is launched after it).
     */
    private fun radar() {
        // The clock is paused before the tap, so the blinking button's frames follow the clock
        // from the moment it appears, and it stays paused for the rest of the test.
        ShadowChoreographer.setPaused(true)
        tap("RADAR")
    }

    @Test
    fun forecastOfTheMarketLocationWithItsModules() {
        openWeather()
        // the config's default location is the one selected after onboarding, not 0,0
        assertEquals("Alder Falls", currentLocation()?.name)
        // Each string only has to appear within some node's text, not fill a whole node.
        assertShows("Alder Falls", "Partly Cloudy", "Feels Like", "Weather Alerts", "Hourly", "NOW",
            "Radar map of Alder Falls", "Forecast: Frost tonight", "Photos: Fall colors", "Meet the Weather Team", "FORECAST", "RADAR")
    }

    @Test
    fun eachHourlyChipShowsItsGraph() {
        openWeather()
        // a chip is the last node with its label (the current conditions name some of them first)
        val chips = listOf("Conditions", "Feels Like", "Humidity", "Wind", "UV Index")
        // Feels Like and Wind also appear among the current conditions, so their chips need two
        // matching nodes on screen, while the other labels need one. When there are too few, the
        // nearest horizontally scrollable ancestor of the last chip label is scrolled 600 px.
        chips.forEach { chip ->
            if (nodes().count { it.text() == chip } < (if (chip in listOf("Feels Like", "Wind")) 2 else 1)) {
                // the chip row scrolls its next chips on screen
                generateSequence(nodes().last { it.text() in chips }) { it.parent }
                    .first { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
                    .config[SemanticsActions.ScrollBy].action?.invoke(600f, 0f)
                settle()
            }
            // An index of count minus one taps the last matching node, which is the chip: with
            // Wind shown twice, that is index 1.
            tap(chip, nodes().count { it.text() == chip } - 1)
            // the graph has a value for each hour, not only now's
            assertTrue("$chip: ${texts()}", texts().count { it.matches(Regex("\\d+(am|pm)")) } > 1)
            // the UV level of the hours shown: low by night, moderate by day (the stand-in's hours follow the clock)
            if (chip == "UV Index") assertTrue("${texts()}", shows("LOW") || shows("MODERATE"))
            else assertShows(when (chip) {
                "Humidity" -> "DEW"
                "Wind" -> "mph"
                "Conditions" -> "chance of precipitation"
                else -> "°"
            })
        }
    }

    @Test
    fun theWeatherAlertsLabelReadsOnItsBar() {
        openWeather()
        // Finds the window root that holds the label. Its bounds are relative to that root, so the
        // bitmap is drawn from the same root.
        val (root, label) = roots().firstNotNullOf { r ->
            (r as RootForTest).semanticsOwner.getAllSemanticsNodes(false).firstOrNull { it.text() == "Weather Alerts" }?.let { r to it }
        }
        // Native graphics mode makes draw produce real pixels to sample.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Relative luminance from the sRGB channels: each channel is linearized and then weighted.
        // White (255, 255, 255) gives 1.0, and black gives 0.0.
        fun luminance(pixel: Int) = listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
            .map { (it / 255.0).let { c -> if (c <= 0.03928) c / 12.92 else Math.pow((c + 0.055) / 1.055, 2.4) } }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val bounds = label.boundsInRoot
        // Samples every pixel inside the label's bounds, letters and background alike, and takes
        // the lightest and darkest as the two colours.
        val drawn = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> luminance(picture.getPixel(x, y)) }
        }
        // the contrast of the label's letters with the bar behind them (WCAG's ratio; 4.5 reads as normal text)
        val contrast = (drawn.max() + 0.05) / (drawn.min() + 0.05)
        // White letters on a black bar give (1.0 + 0.05) / (0.0 + 0.05) = 21, while a uniform area
        // gives 1 and fails.
        assertTrue("contrast $contrast", contrast >= 4.5)
    }

    @Test
    fun aDayOfTheTenDayForecastOpensItsDetail() {
        openWeather()
        // Full Forecast opens the ten-day screen. Navigate back is the back button's content
        // description, and after it the heading must be gone.
        tap("Full Forecast")
        assertShows("10 Day Forecast", "Sun and clouds, cooler.", "Clear and cold, frost likely.", "PRECIPITATION", "HUMIDITY")
        tap("Navigate back")
        assertTrue(!shows("10 Day Forecast"))
    }

    @Test
    fun theTenDayCardsMoreDetailsButtonOpensTheDays() {
        openWeather()
        // The ten-day card's own More Details button must reach the same screen.
        tap("More Details")
        assertShows("10 Day Forecast")
    }

    @Test
    fun radarPillOpensTheMapAndItsSettingsKeepALayer() {
        openWeather()
        radar()
        // All three names must show once the radar view is open.
        assertShows("Smart Radar", "Map Settings", "Layers")
        tap("Layers")
        // Index 1 skips the first node reading Temperature and taps the second.
        tap("Temperature", 1)
        // Mode 0 is MODE_PRIVATE. Every stored value is read as text, and one of them must mention
        // temp, whatever its key.
        val stored = app.getSharedPreferences(app.packageName + "_preferences", 0).all.values.map { it.toString() }
        assertTrue(stored.toString(), stored.any { it.contains("temp", ignoreCase = true) })
    }

    @Test
    fun aUnitChosenInTheWeatherSettingsShowsOnTheForecastOnClose() {
        openWeather()
        // the current temperature, the forecast's first (the stand-in's Celsius is its Fahrenheit converted)
        fun temperature() = texts().first { it.matches(Regex("-?\\d+°")) }
        // Parsed from the first text that is a whole number followed by a degree sign, such as
        // 50°.
        val fahrenheit = temperature().removeSuffix("°").toInt()
        tap("Weather settings button")
        tap("Units")
        tap("Celsius")
        tap("Navigate back")
        tap("Close")
        // With 50 °F the expected value is (50 − 32) × 5 / 9.0 = 10.0, which rounds to 10 and
        // reads 10°. The product is computed as an Int before the Double division.
        assertEquals("${Math.round((fahrenheit - 32) * 5 / 9.0)}°", temperature())
        tap("Weather settings button")
        tap("Units")
        tap("Fahrenheit")
        tap("Navigate back")
        tap("Close")
        // Switching back must restore exactly the first reading.
        assertEquals("$fahrenheit°", temperature())
    }

    @Test
    fun meetTheTeamAndTheAlertsLinkOpenTheirPages() {
        openWeather()
        tap("Weather Alerts")
        // Only the class name's BrowserActivity suffix is checked on the recorded intent.
        assertTrue(started()?.component?.className.orEmpty().endsWith("BrowserActivity"))
        tap("Rosa Quill")
        // Any started intent counts as opening the team member's page.
        assertTrue(started() != null)
    }

    @Test
    fun locationsAreSearchedAndOneSavedBecomesTheForecasts() {
        openWeather()
        radar()
        // Tapping the location name on the radar screen opens the Locations page.
        tap("Alder Falls")
        assertShows("Locations")
        tap("Search city or ZIP code")
        type("Alder")
        assertShows("Alder Falls")
        type("Quarry")
        assertShows("Quarry Bend")
        type("zzzz")
        assertShows("No results found")
        // Clearing the search must also clear its results.
        type("")
        assertTrue(!shows("Quarry Bend"))
        type("Quarry")
        tap("Quarry Bend")
        tap("SAVE THIS LOCATION TO SEE ITS FORECAST")
        // Saving is handled in the background, so there are 20 more rounds before the row is read.
        settle(20)
        // takeIf yields null unless the current location is Quarry Bend, so the check fails both
        // for the wrong place and for the wrong type.
        assertEquals("saved", currentLocation()?.takeIf { it.name == "Quarry Bend" }?.locationType)
        assertShows("Quarry Bend")
    }

    @Test
    fun settingsDialogPages() {
        openWeather()
        tap("Weather settings button")
        // All five entries must be on the settings dialog's first page.
        assertShows("Weather Settings", "Reorder Feed", "Units", "Locations", "Manage Weather Alerts")
        tap("Units")
        tap("Celsius")
        tap("Navigate back")
        tap("Reorder Feed")
        // The reorder page must list the Hourly module.
        assertShows("Hourly")
    }

    @Test
    fun aNewInstallsAlertLocationsAreTheDevicesAndTheMarketsOnly() {
        openWeather()
        tap("Weather settings button")
        tap("Manage Weather Alerts")
        assertShows("Manage Weather Alerts", "Alder Falls")
        // The failure message lists every text on screen, showing which extra location was listed.
        assertTrue(texts().toString(), !shows("Antarctica"))
    }

    @Test
    fun anAlertSwitchRegistersTheSelectedLocationsAlertsWithTheServer() {
        openWeather()
        // the push token, as FCM hands it over
        Robolectric.setupService(WeatherFirebaseMessagingService::class.java).onNewToken("token-weather-alerts")
        tap("Weather settings button")
        tap("Manage Weather Alerts")
        tap("Alder Falls")
        // The first node whose state description reads Off receives a real touch at its centre,
        // for the selected location's alert switch.
        touch(0) { it.config.getOrNull(SemanticsProperties.StateDescription) == "Off" }
        tap("Navigate back")
        // Polls up to 100 times, with settle(2) each time (about 100 ms of sleep), until the
        // server holds a registration for the token; the result is null if none appears.
        val registered = (1..100).firstNotNullOfOrNull { settle(2); registration("token-weather-alerts") }
        // the switched type (7, the weather service's warnings) names the selected location
        val severe = registered?.getAsJsonArray("pushSettings")?.first { it.asJsonObject["type"].asInt == 7 }
        // If nothing was registered, severe is null and its string lacks the name, so the
        // assertion fails with the registration shown in its message.
        assertTrue("$registered", severe.toString().contains("Alder Falls"))
    }

    @Test
    fun theGpsSwitchAsksForTheDevicesLocationInTheBackground() {
        openWeather()
        tap("Weather settings button")
        tap("Locations")
        // A real touch on the row whose text is exactly Use your location.
        touch("Use your location")
        // the updates are asked for with the receiver's PendingIntent; the fused provider (Play services, absent here) sends a fix through it
        val fix = android.location.Location("fused").apply { latitude = 41.83; longitude = -73.22 }
        // FLAG_NO_CREATE returns only a PendingIntent the app has already created for an equal
        // intent, so !! fails if the switch did not request updates. FLAG_MUTABLE lets send fill
        // in the LocationResult extra.
        PendingIntent.getBroadcast(app, 0, Intent(app, LocationUpdatesBroadcastReceiver::class.java).setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(app, 0, Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        settle()
        // The fix must resolve to Quarry Bend, which the tab shows in capitals.
        assertShows("QUARRY BEND")
        // The switch row's state description must read as on after the fix.
        assertEquals("Location access is on", nodes().first { it.text() == "Use your location" }.config[SemanticsProperties.StateDescription])
    }

    @Test
    fun twcAlertPushOpensTheAlertInTheForegroundAndIsNotifiedInTheBackground() {
        openWeather()
        // A data-only message; its field values are passed to the service unchanged.
        val push = RemoteMessage.Builder("app").setData(mapOf("typ" to "3", "dist" to "5", "locAlias" to "Alder Falls")).build()
        val service = Robolectric.setupService(WeatherFirebaseMessagingService::class.java)
        // Fakes the running process list with the app's own process at the given importance, the
        // value that decides between opening the alert and posting a notification.
        fun running(importance: Int) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName)).also { it.importance = importance }))
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        service.onMessageReceived(push)
        // In the foreground the push starts an activity, and launching the recorded intent shows
        // the alert with its description naming the location.
        ActivityScenario.launch<Activity>(started()!!).use { alert ->
            alert.onActivity { assertTrue(it.findViewById<TextView>(R.id.description).text.contains("Alder Falls")) }
        }
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        service.onMessageReceived(push)
        // last() is the newest posted notification; in the background the push must post one whose
        // text names the location.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Alder Falls"))
    }

    @Test
    fun aBackgroundLocationUpdateReachesItsReceiverAndMovesTheDevicesLocation() {
        openWeather()
        val fix = android.location.Location("fused").apply { latitude = 41.83; longitude = -73.22 }
        // A broadcast limited to the app's package and carrying the action, with the fix in the
        // same extra the fused provider uses.
        app.sendBroadcast(Intent(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES).setPackage(app.packageName)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        settle()
        // The row is looked up under the name TwcLocation 1, and its name must read Quarry Bend
        // after the fix.
        val device = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().getLocationDao().findLocationByName("TwcLocation 1") }
        assertEquals("Quarry Bend", device?.name)
    }

    @Test
    fun theVideoForecastPlaysTheStandInsStream() {
        openWeather()
        // Scrolls the play button's nearest vertically scrollable ancestor 600 px so the video
        // module is on screen before the tap.
        generateSequence(nodes().first { it.text() == "Play button" }) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action?.invoke(0f, 600f)
        settle()
        tap("Play button")
        // Eighty rounds, about 4 s of sleep, give the player time to prepare and buffer.
        settle(80)
        scenario.onActivity { a ->
            fun all(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
            val player = all(a.supportFragmentManager.fragments).filterIsInstance<PlayerFragment>().first().viewModel.player!!
            val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
            // Only the prefix up to video/2002/ is fixed; the rest of the URL may vary.
            assertTrue(uri, uri.startsWith(System.getProperty("stubs.server.url") + "video/2002/"))
            // The player must have left STATE_IDLE and buffered some media.
            assertTrue("${player.playbackState}", player.playbackState != Player.STATE_IDLE && player.bufferedPosition > 0)
        }
    }
}
