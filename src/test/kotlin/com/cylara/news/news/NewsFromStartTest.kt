/*
 * Drives the whole app in Robolectric on an xhdpi 411×891 dp screen, with stub servers started
 * once for the class. start() grants location access, launches HomeActivity and clicks through
 * onboarding. The helpers then walk the shown view tree to find texts, tap them and switch bottom
 * tabs. Every step ends with settle(), which runs the main looper over about two seconds so
 * background loads can post their results. Started activities are not really launched: each test
 * reads the intent Robolectric recorded and may launch it in its own ActivityScenario.
 */
package com.cylara.news.news

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.HomeActivity
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.LiveGames
import com.cylara.news.ui.model.PodcastCarouselViewModel
import com.cylara.news.ui.view.NbcAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/** The news part as a new user meets it: the app from its start, onboarding, then home's tabs. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NewsFromStartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    /**
     * Assigned only by start(). Every test here calls start() first, so close() always finds it
     * set.
     */
    private lateinit var scenario: ActivityScenario<HomeActivity>

    /**
     * onActivity runs its block on the main thread before returning, so the local variable is
     * filled in when it is read.
     */
    private val activity: HomeActivity get() {
        var activity: HomeActivity? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    @After
    fun close() {
        scenario.close()
    }

    /**
     * 40 rounds of running the main looper with a 50 ms pause between them, about 2 s in all. Work
     * that finishes on other threads has time to post back and be handled.
     */
    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    /**
     * Depth-first, each parent before its children. A view that is not shown is skipped together
     * with its whole subtree.
     */
    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Collects the text of every shown TextView in tree order, so duplicates are kept.
     */
    private fun texts(root: View = activity.window.decorView) = views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Clicks the shown text (the last one when it is shown twice) through its clickable parent. */
    private fun tap(text: String, root: View = activity.window.decorView) {
        // last throws NoSuchElementException when no shown TextView has exactly this text.
        var view: View? = views(root).filterIsInstance<TextView>().last { it.text.toString() == text }
        // Climbs from the label to the nearest clickable ancestor, since a row's listener usually
        // sits on its container. If no ancestor is clickable, view ends as null and the !! below
        // throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        // performClick returns false when no click listener ran. The assertion message is the
        // tapped text.
        assertTrue(text, view!!.performClick())
        settle()
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment

    /**
     * The fragment currently shown by the home container's navigation graph.
     */
    private fun home(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /** The app launched as Android does, onboarding finished as a new user does: home, on the news tab. */
    private fun start() {
        // Granted before launch, so the app's location permission checks pass without a dialog.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        settle()
        // Clicks onboarding's button at most ten times, settling after each. Once the destination
        // is no longer onboarding, the remaining rounds do nothing.
        repeat(10) {
            if (host().navController.currentDestination?.id == R.id.onboarding) {
                activity.findViewById<View>(R.id.button).performClick()
                settle()
            }
        }
    }

    private fun selectTab(title: String) {
        // The first shown bottom bar in tree order. Setting selectedItemId selects the item as a
        // tap on it would.
        val bar = views(activity.window.decorView).filterIsInstance<BottomNavigationView>().first()
        // Matches the menu item by its title. A title that is missing throws
        // NoSuchElementException.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == title }.itemId
        settle()
    }

    @Test
    fun latestTabOpensAStoryAndIsLeftForAnotherTab() {
        start()
        tap("Latest")
        // The Latest tab's list has the id R.id.list but not the news feed's adapter, which tells
        // it apart from the home feed's list.
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.list && it.adapter !is NewsFeedAdapter }
        tap("Mill Street Bridge reopens after two years of repairs", list)
        // Robolectric records the started intent without starting the activity, so only its target
        // class is checked.
        assertEquals(DetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // leaving the tab pauses the page, which reports the last position it showed
        selectTab("Video")
    }

    @Test
    fun latestTabShowsItsAdSlots() {
        start()
        tap("Latest")
        val ad = views(activity.window.decorView).filterIsInstance<NbcAdView>().first()
        // At least 250 dp tall. Under xhdpi the density is 2.0, so the slot must be at least 500
        // px.
        assertTrue(ad.height >= 250 * activity.resources.displayMetrics.density)
    }

    @Test
    fun articleDetailSwipesToTheNextStory() {
        start()
        tap("Mill Street Bridge reopens after two years of repairs")
        val intent = shadowOf(activity).nextStartedActivity
        // Launches the recorded intent as its own scenario, and use closes it afterwards.
        ActivityScenario.launch<DetailActivity>(intent).use { detail ->
            settle()
            // Index 1 is the story after the one that was tapped, so paging moves to the next
            // story in the list.
            detail.onActivity { it.findViewById<ViewPager2>(R.id.articleViewPager).currentItem = 1 }
            settle()
            detail.onActivity { assertTrue("Council approves longer hours for the Alder Falls library" in texts(it.window.decorView)) }
        }
    }

    @Test
    fun newsTabShowsItsModulesAndOpensAWebItemInTheAppBrowser() {
        start()
        // Reads the adapter's submitted list directly, so the items are checked even when their
        // rows are off screen.
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is NewsFeedAdapter }
        val items = (list.adapter as NewsFeedAdapter).currentList
        assertTrue(items.filterIsInstance<DeescalatingHeader>().single().isContinuingCoverage)
        assertTrue(items.filterIsInstance<PodcastCarouselViewModel>().single().posts.isNotEmpty())
        assertTrue(items.filterIsInstance<InAppMessage>().single().messages!!.any { it is LiveGames && it.items.isNotEmpty() })
        // RecyclerView binds only rows near the viewport, so the header's text appears in texts()
        // only after scrolling to it and settling.
        list.scrollToPosition(items.indexOfFirst { it is DeescalatingHeader })
        settle()
        assertTrue("Continuing Coverage: Alder River Flooding" in texts())

        // The first article with attributes is the one whose tap opens the app's browser and not
        // the detail screen.
        list.scrollToPosition(items.indexOfFirst { it is Article && it.isPostWithAttributes() })
        settle()
        tap("Voter guide: what is on the Alder Falls ballot")
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The breaking bar's story row and its Watch live card open their pages, which the content server serves, in the in-app browser. */
    @Test
    fun breakingRowAndWatchLiveCardOpenTheirPagesInTheAppBrowser() {
        start()
        // Each pair is the text to tap and the path that text must open, relative to the content
        // server's URL.
        for ((title, page) in listOf("First frost warning of the season for the river valley" to "news/weather/first-frost-warning/1003/", "Watch live: Evening News" to "watch/")) {
            tap(title)
            val browser = shadowOf(activity).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, browser.component?.className)
            // The expected URL is the stub server's system property with the page path joined on,
            // so the property must end with a slash.
            assertEquals(System.getProperty("stubs.server.url") + page, browser.getStringExtra(BrowserFragment.ARGUMENTS_URL))
        }
    }

    @Test
    fun videoTabShowsDurations() {
        start()
        selectTab("Video")
        // Checks that a video's duration is shown as text, as minutes and seconds.
        assertTrue("1:34" in texts())
    }

    @Test
    fun watchTabShowsTheSchedule() {
        start()
        // The guide's on-now dot blinks without end: with each vsync delivered at once (Robolectric's
        // default) every frame asks for the next and the looper never idles; paused, frames follow the clock.
        ShadowChoreographer.setPaused(true)
        selectTab("Watch")
        // Watch lives one level deeper: the home fragment holds its own NavHostFragment, and its
        // primary fragment is the WatchFragment.
        val watch = (home().childFragmentManager.findFragmentById(R.id.fragmentHomeContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as WatchFragment
        // Read without waiting, so the guide must already have loaded during the settle that
        // selectTab ran.
        val guide = (watch.liveViewModel.liveState.value as ApiResult.Success).data!!
        val now = System.currentTimeMillis()
        assertTrue(guide.any { it.timeStartInMillis <= now && now < it.timeEndInMillis && it.title.isNotEmpty() })
    }

    /** The news feed's Weather module holds the gallery: it opens on its first photo, a swipe shows the next, Back closes it. */
    @Test
    fun newsWeatherModuleOpensTheGalleryThatSwipesAndGoesBack() {
        start()
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is NewsFeedAdapter }
        // Scrolls to the first gallery article so its row is bound before it is tapped.
        list.scrollToPosition((list.adapter as NewsFeedAdapter).currentList.indexOfFirst { it is Article && it.kind == "GALLERY" })
        settle()
        tap("Photos: Fall colors peak along the Alder River", list)
        ActivityScenario.launch<GalleryActivity>(shadowOf(activity).nextStartedActivity).use { gallery ->
            settle()
            gallery.onActivity {
                // The first photo's caption and the "1 of 3" counter are checked together, along
                // with the share button having an image.
                assertTrue(texts(it.window.decorView).containsAll(listOf("1 of 3", "Maples at the boat launch at sunrise.")))
                assertTrue(it.findViewById<ImageView>(R.id.img_share).drawable != null)
            }
            // A fake drag leftward by 60% of the width passes the halfway point, so the pager
            // settles on the next page.
            gallery.onActivity { it.findViewById<ViewPager2>(R.id.galleryViewPager).run { beginFakeDrag(); fakeDragBy(-0.6f * width); endFakeDrag() } }
            settle()
            gallery.onActivity { assertTrue(texts(it.window.decorView).containsAll(listOf("2 of 3", "Fog over the old paper mill."))) }
            // Back pressed on the gallery's first screen finishes the activity and does not go
            // back through the photos.
            gallery.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
        }
    }
}
