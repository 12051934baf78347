/*
 * Drives the app from launch through onboarding onto a bottom tab and checks video playback end to
 * end. On the Watch tab the live stream first shows a pre-roll ad view and then loads an HLS
 * stream from the stub server, and a video detail plays its lead clip. Leaving either one stops
 * the player, unless the device supports picture-in-picture, in which case PIPActivity is started
 * instead. Helpers walk the view tree and the fragment tree to reach a PlayerFragment's Media3
 * Player. Tests share state through Robolectric's shadow application, which records started
 * intents and granted permissions, and through ShadowChoreographer's paused flag, which home sets
 * per tab. The last two tests build EndVideoCardLayout and ComScoreManager directly, without
 * launching an activity.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.PIPActivity
import com.cylara.news.TestApp
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.model.Article
import com.cylara.news.news.ui.atoms.LeadMediaLayout
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.view.EndVideoCardLayout
import com.cylara.news.videoplayer.ads.NbcPrerollAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Video from the app's start against the stand-in servers: the Watch tab's live stream plays its
 * FreeWheel pre-roll, then the stream the stand-in names reaches a prepared player; a video
 * detail plays its lead video; a playing live stream goes on in picture-in-picture when the tab is left, and
 * without picture-in-picture leaving the tab stops it, as closing a video detail stops its clip.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoStartTest {

    /**
     * Runs once for the class, before any test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    /**
     * A getter, so every use asks ApplicationProvider again and sees the current test's
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each round drains the main looper and then sleeps 30 ms so background threads can post back.
     * The default of 4 gives 40 rounds, about 1.2 s of real sleep, and idle(8) gives 80 rounds.
     */
    private fun idle(seconds: Int = 4) = repeat(seconds * 10) {
        runMainLooper()
        Thread.sleep(30)
    }

    /**
     * A lazy depth-first, pre-order walk that yields the root first, so first{} stops at the
     * earliest match. Hidden views are included, which is why callers add isShown where it
     * matters.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Pre-order flattening of the fragment tree: each fragment comes first, then its child
     * fragments recursively, so a PlayerFragment nested inside another fragment is still found.
     */
    private fun fragments(f: List<Fragment>): Sequence<Fragment> = f.asSequence().flatMap { sequenceOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Null when no PlayerFragment is attached; the tests apply !!, so a missing player fails as a
     * NullPointerException.
     */
    private fun player(activity: FragmentActivity) = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PlayerFragment>().firstOrNull()

    /** From the start through onboarding to home, then onto the bottom tab with this title. */
    private fun home(tab: String): ActivityScenario<HomeActivity> {
        // Granted before the activity starts, so any permission check made on launch already sees
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val scenario = ActivityScenario.launch(HomeActivity::class.java).also { idle() }
        // Six rounds tap the view with id button whenever it is shown, stepping through
        // onboarding. A round with no shown button does nothing, so six is an upper bound, not an
        // exact page count.
        repeat(6) {
            scenario.onActivity { a -> a.findViewById<View>(R.id.button)?.takeIf { it.isShown }?.performClick() }
            idle()
        }
        // The watch guide's on-now dot blinks without end: with each vsync delivered at once
        // (Robolectric's default) every frame asks for the next and the looper never idles.
        // Paused, frames follow the clock (idleFor), but an activity launched so gets no first frame.
        ShadowChoreographer.setPaused(tab == "Watch")
        scenario.onActivity { a ->
            val bar = views(a.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }
            // Picks the menu item whose title equals the tab text; first throws if no tab has that
            // title. Setting selectedItemId selects the item the way a tap would.
            bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == tab }.itemId
        }
        idle()
        return scenario
    }

    /** Opens "Watch the Otters' winning goal" from the Video tab in the detail screen and taps its lead video. */
    private fun openOttersClip(scenario: ActivityScenario<HomeActivity>): ActivityScenario<Activity> {
        // Finds the headline's TextView by its exact text.
        scenario.onActivity { a ->
            var v: View? = views(a.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Watch the Otters' winning goal" }
            // Climbs from the text to its nearest clickable ancestor, the element that handles the
            // tap. If no ancestor is clickable, v ends as null and the !! fails.
            while (v != null && !v.isClickable) v = v.parent as? View
            v!!.performClick()
        }
        // One second lets the click post its startActivity. Robolectric records the intent rather
        // than launching it.
        idle(1)
        // nextStartedActivity pops the recorded intent, and launching it through ActivityScenario
        // brings the detail screen up under test control.
        return ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).also { detail ->
            idle()
            // Taps the first LeadMediaLayout in the detail's tree; the 80 rounds that follow give
            // the player time to prepare and buffer.
            detail.onActivity { a -> views(a.window.decorView).first { it is LeadMediaLayout }.performClick() }
            idle(8)
        }
    }

    /** Taps the live stream's thumbnail on the Watch tab (a device without picture-in-picture shows one). */
    private fun playLiveStream(scenario: ActivityScenario<HomeActivity>) {
        // The leadVideo view hosts Compose content, so a View-level click would not reach the
        // composable; tapCompose invokes its semantics click action instead.
        scenario.onActivity { a -> views(a.window.decorView).first { it.id == R.id.leadVideo && it.isShown }.let { tapCompose(it) } }
        idle(1)
    }

    private fun tapCompose(view: View) {
        // The Compose host view implements RootForTest, so the first one under the given view owns
        // the composition that is searched.
        val owner = views(view).filterIsInstance<androidx.compose.ui.node.RootForTest>().first()
        // Breadth-first over the unmerged semantics tree. Each generated element is a whole level,
        // and generation stops when a level has no children. flatten then yields the nodes level
        // by level, so the shallowest node with a click action wins.
        val node = owner.semanticsOwner.unmergedRootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
                .first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
        }
        // Calls the click lambda directly; no touch event or hit testing is involved.
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun watchTabLiveStreamPlaysItsPrerollThenTheStandInStream() {
        home("Watch").use { scenario ->
            playLiveStream(scenario)
            scenario.onActivity { a ->
                assertNotNull("the pre-roll plays first", views(a.window.decorView).firstOrNull { it is NbcPrerollAdView })
            }
            // Eighty rounds give the pre-roll time to end and the content stream time to load.
            idle(8)
            scenario.onActivity { a ->
                assertNull(views(a.window.decorView).firstOrNull { it is NbcPrerollAdView })
                // The player is reached through the PlayerFragment's view model; any null along
                // the chain fails the test.
                val player = player(a)!!.viewModel.player!!
                val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
                // The stream must come from the stub server's base URL, read from the
                // stubs.server.url system property, with the ads.csid parameter. A prefix check
                // allows further query parameters after it.
                assertTrue(uri, uri.startsWith(System.getProperty("stubs.server.url") + "video/2004/live.m3u8?ads.csid=mobileandroid_live"))
                // A state other than idle, together with a positive buffered position, shows the
                // player actually prepared and loaded media rather than only receiving a URL.
                assertTrue("${player.playbackState}", player.playbackState != Player.STATE_IDLE && player.bufferedPosition > 0)
            }
        }
    }

    @Test
    fun leavingTheWatchTabStopsItsLiveStream() {
        home("Watch").use { scenario ->
            playLiveStream(scenario)
            idle(8)
            // lateinit so the player captured inside onActivity stays reachable after the tab
            // change, outside the callback.
            lateinit var player: Player
            scenario.onActivity { a ->
                player = player(a)!!.viewModel.player!!
                assertTrue(player.isPlaying)
                val bar = views(a.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }
                // Selects the first menu item, moving away from the Watch tab.
                bar.selectedItemId = bar.menu.getItem(0).itemId
            }
            idle(1)
            // Picture-in-picture is not enabled in this test, so leaving the tab must bring the
            // player back to STATE_IDLE, not just pause it.
            assertTrue("${player.playbackState}", !player.isPlaying && player.playbackState == Player.STATE_IDLE)
        }
    }

    @Test
    fun videoDetailPlaysItsLeadVideoOnATap() {
        home("Video").use { scenario ->
            openOttersClip(scenario).use { detail ->
                detail.onActivity { a ->
                    val player = player(a as FragmentActivity)!!.viewModel.player!!
                    // Unlike the live stream, the clip's URL must match exactly, with no query
                    // appended.
                    assertEquals(System.getProperty("stubs.server.url") + "video/2003/clip.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
                    assertTrue("${player.playbackState}", player.playbackState != Player.STATE_IDLE && player.bufferedPosition > 0)
                }
            }
        }
    }

    @Test
    fun closingAVideoDetailStopsItsClip() {
        home("Video").use { scenario ->
            lateinit var player: Player
            openOttersClip(scenario).use { detail ->
                detail.onActivity { a ->
                    player = player(a as FragmentActivity)!!.viewModel.player!!
                    assertTrue(player.isPlaying)
                    // Goes through the back dispatcher as a system back press would, so the
                    // activity's own callbacks decide whether it finishes.
                    a.onBackPressedDispatcher.onBackPressed()
                }
                idle(1)
                // After one second the detail must be finishing; the player is checked only after
                // use{} has closed the scenario.
                detail.onActivity { a -> assertTrue(a.isFinishing) }
            } // destroyed, as Android does with a finishing activity
            // Closing the scenario destroyed the detail; one more second lets the player's
            // teardown run before the check.
            idle(1)
            assertTrue("${player.playbackState}", !player.isPlaying && player.playbackState == Player.STATE_IDLE)
        }
    }

    @Test
    fun liveStreamGoesOnInPictureInPictureWhenTheTabIsLeft() {
        // Declares picture-in-picture support before launch, so the app takes the path that
        // continues the stream in PIPActivity.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // Writes the autoplay flag to the default shared preferences file (package name plus
        // _preferences). commit writes synchronously, so the flag is stored before the activity
        // reads it, and the stream starts without a tap.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putInt("video_auto_play_flag", 1).commit()
        home("Watch").use { scenario ->
            idle(8)
            scenario.onActivity { a ->
                assertTrue(player(a)!!.viewModel.player!!.isPlaying)
                val bar = views(a.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }
                bar.selectedItemId = bar.menu.getItem(0).itemId
            }
            idle(1)
            // Leaving the tab must start PIPActivity, and Robolectric records that intent instead
            // of launching it.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(PIPActivity::class.java.name, started.component?.className)
            // The LoadVideo extra must carry the live stream's video, identified by its network
            // object id.
            assertEquals("alfn_2004", started.getParcelableExtra<LoadVideo>("arg_loadvideo")!!.video.networkObjectID)
            // Unpausing here gives the launched PIPActivity its first frame.
            ShadowChoreographer.setPaused(false) // the guide is gone with the tab: PIPActivity's window gets its first frame
            // The launched activity must report that it is in picture-in-picture mode.
            ActivityScenario.launch<PIPActivity>(started).use { pip -> pip.onActivity { assertTrue(it.isInPictureInPictureMode) } }
        }
    }

    @Test
    fun endCardShowsItsNextCardsAgainAfterASingleSuggestion() {
        // Built directly with the app theme wrapped around the context, since its views need theme
        // attributes; no activity is involved.
        val card = EndVideoCardLayout(ContextThemeWrapper(app, R.style.Theme_App), null)
        // One article first, then three: both next cards must be visible after the second call,
        // even though the first call came with a single suggestion.
        card.setArticles(listOf(Article(null, title = "Otters")))
        card.setArticles(listOf(Article(null, title = "Otters"), Article(null, title = "Owls"), Article(null, title = "Ospreys")))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.firstVideoCard, R.id.secondVideoCard).map { card.findViewById<View>(it).visibility })
    }

    @Test
    fun comScoreTakesAnAirDateWithAColonOffset() {
        // Built from the test app's configuration utilities and API client, not from the running
        // app's own objects.
        val comScore = ComScoreManager(app, TestApp.configUtils(TestApp.apiClient()))

        // The air date's UTC offset contains a colon (-04:00), and the duration is 60,000.
        val labels = comScore.buildComScoreParams("WCAU", "Otters", "1001", "2024-05-01T10:00:00-04:00", 60_000)

        // For that date the ns_st_ddt label must be the literal string *null.
        assertEquals("*null", labels["ns_st_ddt"])
    }
}
