/*
 * Tests the video repository's picture-in-picture states and its event handling. A local
 * HttpServer serves a SMIL document that points at a one-segment HLS playlist on the same server.
 * playingRepository registers both handlers, starts the server and builds a repository with a stub
 * market source, a no-op analytics proxy and the test config. It then loads the video on an IO
 * coroutine until the player wrapper holds a player. The tests read the current state from
 * observedStates and drive it through repository methods and events emitted on eventFlow. They
 * release the player and stop the server at the end.
 */
package com.cylara.news.player

import android.app.Application
import android.content.Intent
import android.graphics.Point
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.player.utils.PlayerUtils
import com.cylara.news.network.model.Video
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.event.PlayVideo
import com.cylara.news.player.event.Prepare
import com.cylara.news.player.repository.VideoProcessorRepository
import com.cylara.news.player.event.SetPictureInPicture
import com.cylara.news.player.state.Active
import com.cylara.news.player.state.Inactive
import com.cylara.news.player.state.Launching
import com.cylara.news.player.state.Loading
import com.cylara.news.player.state.Uninitialized
import com.cylara.news.player.state.VideoState
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/**
 * Picture-in-picture moves the playing video's state through launching, active and back, and its
 * play and pause actions drive the player (the stream itself: start.VideoStartTest).
 */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class VideoProcessorRepositoryTest {
    /**
     * Port 0 lets the OS pick a free port, and a backlog of 0 means the system default. base is
     * built from the port actually bound, so the SMIL's stream URL and the playlist's segment URL
     * both point back at this server.
     */
    private val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "http://127.0.0.1:${media.address.port}"

    /** Serves a SMIL document naming an HLS stream, and loads a video with that SMIL into the player. */
    private fun playingRepository(): VideoProcessorRepository {
        // Each handler answers every request on its path with status 200, the given content type
        // and a fixed-length body. The length passed to sendResponseHeaders is the byte count of
        // the encoded body, not its character count.
        fun serve(path: String, type: String, body: String) = media.createContext(path) { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        serve("/smil/clip", "application/smil+xml",
            """<smil><body><seq><video src="$base/hls/clip.m3u8" title="Clip" type="application/x-mpegURL"/></seq></body></smil>""")
        serve("/hls/clip.m3u8", "application/x-mpegURL",
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\n$base/hls/seg0.ts\n#EXT-X-ENDLIST\n")
        media.start()
        val repository = repository()
        val video = Gson().fromJson("""{"id": 7, "title": "Clip", "smil": "$base/smil/clip", "disablePreroll": true}""", Video::class.java)
        // The load runs on its own IO coroutine rather than blocking the test thread. The wait
        // below then returns the repository once a player exists.
        CoroutineScope(Dispatchers.IO).launch {
            repository.loadVideoForPlaying(LoadVideo(video, null, "", Point(640, 360), true))
        }
        TestApp.waitFor { repository.playerWrapper.player != null }
        return repository
    }

    private fun repository(): VideoProcessorRepository {
        // The market source is replaced before the repository is built, describing a non-debug
        // English phone.
        MarketUtils.initSource(object : MarketUtils {
            override fun isPhone() = true
            override fun isTabletDevice() = false
            override fun isSmartTv() = false
            override val isDebug = false
            override val isTablet = false
            override val versionName = "8.4.1"
            override val flavor = "philly"
            override fun getLanguage() = "en"
        })
        val api = TestApp.apiClient()
        // A dynamic proxy answers every AnalyticsManager call with null, so analytics calls do
        // nothing here.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        return VideoProcessorRepository(TestApp.context, TestApp.preferences(), analytics, TestApp.configUtils(api))
    }

    /**
     * Takes only the first emission of observedStates, blocking the caller until one is available,
     * and uses it as the current state.
     */
    private fun VideoProcessorRepository.state() = runBlocking { observedStates.first() }

    @Test
    fun pictureInPictureGoesFromLaunchingToActiveAndBack() {
        val repository = playingRepository()
        TestApp.waitFor { repository.state() is VideoState }

        // startPictureInPicture only moves pipState to Launching. The SetPictureInPicture event is
        // what makes the repository active and the state Active.
        repository.startPictureInPicture()
        TestApp.waitFor { repository.state().pipState is Launching }
        assertTrue(repository.state().pipState is Launching)

        runBlocking { repository.eventFlow.emit(SetPictureInPicture) }
        TestApp.waitFor { repository.active }
        assertTrue(repository.state().pipState is Active)

        // Ending without a close must bring pipState back to Inactive. The state must still be a
        // VideoState, and picture-in-picture must be allowed again.
        repository.endPictureInPicture(endedWithClose = false)
        TestApp.waitFor { repository.state().pipState is Inactive }
        assertTrue(repository.state() is VideoState && repository.pipAllowed)
        repository.playerWrapper.player!!.release()
        media.stop(0)
    }

    @Test
    fun pictureInPicturePlayAndPauseActionsDriveThePlayer() {
        val repository = playingRepository()
        TestApp.waitFor { repository.state() is VideoState }
        val api = TestApp.apiClient()
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).build()
        // The daemon gets the watch data fetched once, blocking, from the test API as its flow's
        // starting value. The database is in memory and is closed at the end.
        val daemon = WatchScheduleDaemon(db.getFastGuideItemDao(), WatchRepository(api), MutableStateFlow(runBlocking { api.getApiService().fetchWatchData("apps/mobile/v14/watch") }))
        val viewModel = ComposeVideoPlayerViewModel(repository, PlayerUtils(TestApp.preferences(), TestApp.configUtils(api)), daemon)
        // The wrapper comes from the loaded state. The receiver's callback stores the last playing
        // flag it reports in controlsPlaying, which starts as null.
        val wrapper = (repository.state() as VideoState).exoPlayer
        var controlsPlaying: Boolean? = null
        val receiver = ComposeVideoPlayerBroadcastReceiver(viewModel, wrapper) { controlsPlaying = it }

        // The pause action (request code 101) sends true, the play action (100) false.
        receiver.onReceive(TestApp.context, Intent("action_media_control").putExtra("action_media_control", false))
        TestApp.waitFor { (repository.state() as VideoState).play }
        // Sending false must start the player, report true to the controls and set the state's
        // play flag.
        assertTrue(wrapper.player!!.playWhenReady && controlsPlaying == true && (repository.state() as VideoState).play)

        receiver.onReceive(TestApp.context, Intent("action_media_control").putExtra("action_media_control", true))
        TestApp.waitFor { !(repository.state() as VideoState).play }
        // Sending true must clear all three. controlsPlaying == true is false whether the flag is
        // false or was never set.
        assertFalse(wrapper.player!!.playWhenReady || controlsPlaying == true || (repository.state() as VideoState).play)
        wrapper.player!!.release()
        db.close()
        media.stop(0)
    }

    @Test
    fun aPlayActionBeforeAnyVideoLeavesLaterEventsHandled() {
        // No video is loaded here. A PlayVideo before any video, followed by Prepare, must still
        // move the state to Loading, so the event flow keeps being handled after the first event.
        val repository = repository()
        runBlocking { repository.eventFlow.emit(PlayVideo()) }
        runBlocking { repository.eventFlow.emit(Prepare) }
        TestApp.waitFor { repository.state() is Loading }
        assertTrue(repository.state() is Loading)
    }

    @Test
    fun aSmilThatCannotBeFetchedLeavesLaterEventsHandled() {
        val repository = repository()
        val video = Gson().fromJson("""{"id": 7, "title": "Clip", "smil": "http://127.0.0.1:1/smil/clip", "disablePreroll": true}""", Video::class.java)
        runBlocking { repository.eventFlow.emit(LoadVideo(video, null, "", Point(640, 360), true)) } // nothing listens there: refused
        TestApp.waitFor { repository.state() is Loading }
        // The failed load leaves the state at Loading. Ending picture-in-picture must still be
        // handled and reset it to Uninitialized.
        repository.endPictureInPicture(endedWithClose = false)
        TestApp.waitFor { repository.state() is Uninitialized }
        assertTrue(repository.state() is Uninitialized)
    }
}
