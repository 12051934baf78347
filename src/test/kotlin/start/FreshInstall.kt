package start

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.utils.MarketUtils
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Each test's app starts as a fresh install in a new process, as on a device. The tests share one JVM, where what the
 * app keeps in static holders outlives its test: the config store and the database (bound to the first app's files),
 * the Parse.ly tracker, the market source, and Compose's main-thread dispatcher, which can be left waiting for a message that the reset of
 * the main looper dropped; and media3's vsync sampler, a thread made with the first video player, whose choreographer's vsync listener
 * Robolectric keeps for the whole JVM, where it takes the frames of the next app's main choreographer (when its frames are paused).
 * Robolectric calls this before it creates each test's Application.
 */
class FreshInstall : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The store sits behind its delegate's INSTANCE. Nulling it makes the next access build a
        // store on this test's files.
        Class.forName("com.cylara.news.config.IConfigDataStoreKt").getDeclaredField("configDataStore\$delegate")
            .apply { isAccessible = true }.get(null).let { delegate ->
                delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
            }
        // Cleared so that getInstance opens the database again, in this test's files.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        com.parsely.parselyandroid.ParselyTracker.a = null
        // the first Application of a process is the market's source (an earlier test's stand-in source would stay)
        MarketUtils.Companion::class.java.getDeclaredField("source").set(null, null)
        // Only a dispatcher that already exists can hold stale flags. Reading Main when it does
        // not exist would create it.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        // With both flags false, the dispatcher schedules its next trampoline and frame again
        // instead of waiting for a message that was dropped.
        if (main.isInitialized()) listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }
                .setBoolean(AndroidUiDispatcher.Main[ContinuationInterceptor], false)
        }
        // This thread exists only once a video player has made the sampler.
        if (Thread.getAllStackTraces().keys.any { it.name == "ExoPlayer:FrameReleaseChoreographer" }) {
            val sampler = Class.forName("androidx.media3.exoplayer.video.VideoFrameReleaseHelper\$VSyncSampler")
            val choreographer = sampler.getDeclaredField("choreographer").apply { isAccessible = true }
                .get(sampler.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null))
            // Disposing the receiver stops the sampler's choreographer from taking vsyncs. The ?.
            // skips a choreographer that has no receiver.
            Choreographer::class.java.getDeclaredField("mDisplayEventReceiver").apply { isAccessible = true }.get(choreographer)
                ?.let { receiver -> Class.forName("android.view.DisplayEventReceiver").getMethod("dispose").invoke(receiver) }
        }
    }
}
