/*
 * Robolectric UI tests against stub servers. Each test launches HomeActivity, with a deep link if
 * given, clicks through onboarding, and then drives the home screen by finding views by their text
 * and tapping the nearest clickable ancestor. Fragments are found by walking every fragment
 * manager. Results are read from views, from the bottom sheet's state and from the activities the
 * app started. Settle rounds alternate main-looper drains with short sleeps so that background
 * loads land.
 */
package com.cylara.news.news

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.HomeFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/**
 * From the app's start (onboarding, then home): the search icon's discover sheet with its menus,
 * search in it, the breaking-news bar and the WAR_TOP story's dialog, and deep links to a story's
 * web page and to search.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DiscoverTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Thirty rounds with 30 ms pauses, under a second in all, between main-looper drains.
     */
    private fun settle() = repeat(30) {
        runMainLooper()
        Thread.sleep(30)
    }

    /** Launches the app (with a link, if given) and goes through onboarding to home. */
    private fun launch(link: String? = null): ActivityScenario<HomeActivity> {
        // Granted before launch, so the permissions hold from the activity's first check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A null link leaves the intent's data unset, as in a plain launcher start.
        val scenario = ActivityScenario.launch<HomeActivity>(Intent(app, HomeActivity::class.java).setData(link?.let(Uri::parse)))
        settle()
        repeat(10) {
            var onboarding = false
            // The onboarding check and its click share one main-thread block, and settle runs only
            // after a click. After ten rounds the scenario is returned wherever it stands.
            scenario.onActivity {
                val host = it.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment
                onboarding = host.navController.currentDestination?.id == R.id.onboarding
                if (onboarding) it.findViewById<View>(R.id.button).performClick()
            }
            if (onboarding) settle()
        }
        return scenario
    }

    /**
     * Home is the nav host's primary navigation fragment; the cast throws if another destination
     * is showing.
     */
    private fun HomeActivity.home() =
        (supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * Every fragment in this manager and, recursively, in each child manager, with parents before
     * their children.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * An eager pre-order list of the view and all its descendants.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The texts of shown TextViews only, in tree order; a null root gives an empty list.
     */
    private fun texts(view: View?) = view?.let { views(it).filter { v -> v.isShown }.filterIsInstance<TextView>().map { v -> v.text.toString() } }.orEmpty()

    /**
     * Taps the first shown TextView with exactly this text, or its first clickable ancestor. first
     * throws when no view matches, and the !! fails when nothing up the chain is clickable.
     */
    private fun tap(root: View, text: String) {
        var view: View? = views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * onActivity runs its block before returning, so the initial 0 is replaced by the behavior's
     * state before it is returned.
     */
    private fun sheet(scenario: ActivityScenario<HomeActivity>): Int {
        var state = 0
        scenario.onActivity { state = it.home().bottomSheetBehavior!!.state }
        return state
    }

    /** Types the query into the search screen's field and searches. */
    private fun search(scenario: ActivityScenario<HomeActivity>, query: String) {
        // lateinit carries the field found in the first main-thread block into the second. Setting
        // the text and sending the editor action are split by a settle so the entered text is
        // processed first.
        lateinit var field: EditText
        scenario.onActivity {
            field = it.findViewById<View>(R.id.searchResultsContainer).findViewById(R.id.searchView)
            field.setText(query)
        }
        settle()
        scenario.onActivity { field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        settle()
    }

    @Test
    fun searchIconOpensTheDiscoverSheetWhereAboutUsShowsItsPagesAndBackClosesIt() {
        launch().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.discoverIcon).performClick() }
            settle()
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(scenario))
            scenario.onActivity { tap(it.findViewById(R.id.search), "About Us") }
            settle()
            scenario.onActivity {
                assertTrue(texts(it.findViewById(R.id.search)).containsAll(listOf("Contact Us", "Terms of Service", "Privacy Policy")))
                // Back from the About Us page closes the whole sheet, not just the page.
                it.onBackPressedDispatcher.onBackPressed()
            }
            settle()
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet(scenario))
        }
    }

    @Test
    fun aMenuItemWithoutALinkOpensNothing() {
        launch().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.discoverIcon).performClick() }
            settle()
            // Drains the activities started so far, so the final assertNull sees only what
            // openLink starts.
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
            // openLink is called directly with a null link for the Weather item, bypassing the
            // menu view.
            scenario.onActivity { it.supportFragmentManager.all().filterIsInstance<DiscoverFragment>().single().openLink("Weather", null) }
            settle()
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun searchShowsTheMatchingStoriesANoResultsMessageAndTheRecentSearches() {
        launch().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.discoverIcon).performClick() }
            settle()
            // a tap on the discover sheet's search bar focuses it, which opens the search screen
            scenario.onActivity { it.findViewById<View>(R.id.search).findViewById<View>(R.id.searchView).requestFocus() }
            settle()
            search(scenario, "bridge")
            scenario.onActivity {
                val shown = texts(it.findViewById(R.id.searchResultsContainer))
                assertTrue("$shown", "Mill Street Bridge reopens after two years of repairs" in shown)
                // A story in the feed that lacks the word is filtered out.
                assertTrue("$shown", "Council approves longer hours for the Alder Falls library" !in shown)
            }
            search(scenario, "zeppelin")
            scenario.onActivity {
                assertTrue(it.getString(R.string.search_results_error_message) in texts(it.findViewById(R.id.searchResultsContainer)))
            }
            // An empty query clears the no-results message and is not added to the recent
            // searches.
            search(scenario, "")
            scenario.onActivity {
                val shown = texts(it.findViewById(R.id.searchResultsContainer))
                assertTrue("$shown", it.getString(R.string.search_results_error_message) !in shown)
                // Recent searches are listed newest first: zeppelin was searched after bridge.
                assertEquals(listOf("zeppelin", "bridge"), texts(it.findViewById(R.id.recentSearchList)))
                // Searching leaves the discover sheet expanded behind the results.
                assertEquals(BottomSheetBehavior.STATE_EXPANDED, it.home().bottomSheetBehavior!!.state)
            }
        }
    }

    @Test
    fun breakingItemsShowAtopTheTopNewsAndTheWarTopStoryInItsDialog() {
        launch().use { scenario ->
            scenario.onActivity {
                val fragments = it.supportFragmentManager.all()
                val topNews = fragments.filterIsInstance<TopNewsFragment>().single()
                val bar = texts(topNews.view)
                // The breaking bar sits inside the top news fragment's view and shows its Breaking
                // News label.
                assertTrue("$bar", "First frost warning of the season for the river valley" in bar && "Breaking News" in bar)
                // single requires exactly one WAR_TOP dialog fragment after startup.
                val dialog = fragments.filterIsInstance<WarTopDialogFragment>().single()
                assertTrue("Mill Street Bridge reopens after two years of repairs" in texts(dialog.view))
            }
        }
    }

    @Test
    fun aSwipeUpDismissesTheWarTopDialog() {
        launch().use { scenario ->
            lateinit var dialog: WarTopDialogFragment
            scenario.onActivity { dialog = it.supportFragmentManager.all().filterIsInstance<WarTopDialogFragment>().single() }
            // a finger drags the dialog's motion layout up from its lower edge and lets go
            val motion = dialog.requireView() as MotionLayout
            val time = SystemClock.uptimeMillis()
            val x = motion.width / 2f
            val y = motion.height - 10f
            (0..10).forEach { step ->
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // Eleven events 16 ms apart, each moving up by a tenth of the height from 10 px
                // above the lower edge. For a 1000 px view, y goes 990, 890 and so on to -10 at
                // ACTION_UP.
                motion.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, action, x, y - step * motion.height / 10f, 0))
            }
            // the transition runs on the system's clock as its frames are drawn
            var frames = 0
            // At most 100 frames, 30 ms apart, about three seconds, until the end state is
            // reached; each frame is drawn into a throwaway bitmap of the layout's size.
            while (motion.currentState != R.id.end && frames++ < 100) {
                Thread.sleep(30)
                motion.draw(Canvas(Bitmap.createBitmap(motion.width, motion.height, Bitmap.Config.ARGB_8888)))
            }
            settle()
            // After the end state and a settle, no WAR_TOP dialog fragment remains anywhere.
            scenario.onActivity { assertTrue(it.supportFragmentManager.all().none { f -> f is WarTopDialogFragment }) }
        }
    }

    @Test
    fun webLinkToAStoryOpensTheStoryAndASearchLinkOpensSearch() {
        // The property is joined with no separator, so it is expected to end in a slash.
        val url = System.getProperty("stubs.server.url") + "news/local/mill-street-bridge-reopens/1001/"
        launch(url).use { scenario ->
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertTrue("$started", started.any {
                it.component?.className == "com.cylara.news.news.detail.DetailActivity" && it.getStringExtra("contentId") == "1001"
            })
        }
        // A link with the market scheme and the search host must land on the expanded sheet with
        // the search screen visible.
        launch(app.getString(R.string.market_scheme) + "://search").use { scenario ->
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(scenario))
            scenario.onActivity { assertTrue(it.supportFragmentManager.all().any { f -> f is SearchNewsFragment && f.isVisible }) }
        }
    }
}
