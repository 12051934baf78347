package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The README's start command: the host's part of starting the app, as Android does it. Starts the
 * local stand-in servers, launches the manifest's launcher activity (the manifest's Application is
 * created first), lets the main looper run, taps the texts given in -Dtaps="A,B", and writes what
 * the screen shows to target/screen.txt and target/screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() {
            // A missing app class fails here with a hint, before any launch.
            for (name in listOf("com.cylara.news.NbcNews", "com.cylara.news.HomeActivity")) {
                runCatching { Class.forName(name) }.onFailure { error("$name is not in the build yet (see excluded-sources.txt)") }
            }
            StubServers.start()
        }
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Android creates the manifest's content providers (Firebase's start-up, androidx.startup's) as the process starts
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            // Frames follow the clock, as on a device: with each vsync delivered at once (Robolectric's
            // default) a screen that animates without end (the Watch guide's on-now dot, the radar's
            // GPS button) asks for its next frame within the same idle and the looper never settles.
            ShadowChoreographer.setPaused(true)
            settle()
            // Empty entries are dropped, so an unset -Dtaps or "A,,B" taps only the texts named.
            System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
                scenario.onActivity { println(if (answer(it, text) || tap(it.window.decorView, text)) "tapped: $text" else "not on screen: $text") }
                settle()
                // Reports a request that is still unanswered, so the next tap can answer it.
                scenario.onActivity { pending(it)?.let { println("the system asks for ${it.requestedPermissions.joinToString()}: tap Allow or Don't allow") } }
            }
            scenario.onActivity { activity -> record(activity.window.decorView) }
        }
    }

    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    /**
     * lastRequestedPermission keeps returning the same request after it is answered. Remembering
     * it keeps it from being answered twice.
     */
    private var answered: ShadowActivity.PermissionsRequest? = null

    private fun pending(activity: Activity) = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }

    /** Android's permission dialog: a request the app made is answered by a tap on Allow or Don't allow. */
    private fun answer(activity: Activity, text: String): Boolean {
        // Only these two texts answer a request; any other text goes on to tap.
        val allow = when (text) { "Allow" -> true; "Don't allow" -> false; else -> return false }
        val request = pending(activity) ?: return false
        answered = request
        // Grant first, so the app's permission checks already pass inside the result callback.
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // One result per requested permission, all of them the same.
        val results = IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        return true
    }

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun nodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.toList()

    private fun SemanticsNode.text() =
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: config.getOrNull(SemanticsProperties.EditableText)?.text

    private fun tap(root: View, text: String): Boolean {
        // A clickable view named by its description is tapped directly. Otherwise a TextView's
        // nearest clickable ancestor takes the tap, or the TextView itself when there is none.
        views(root).firstOrNull { it.isClickable && it.contentDescription?.toString()?.trim() == text }?.let { return it.performClick() }
        views(root).filterIsInstance<TextView>().firstOrNull { it.text?.toString()?.trim() == text }?.let { view ->
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).performClick()
        }
        // an icon without a shown label (a bottom tab) is tapped by its content description, as a screen reader names it
        var node: SemanticsNode? = nodes(root).firstOrNull { it.text()?.trim() == text } ?: return false
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // false when no ancestor has OnClick.
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun record(root: View) {
        // Blank texts are dropped. Views come before Compose nodes, and the file ends with a
        // newline.
        val texts = views(root).filterIsInstance<TextView>().mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) }.toList() +
            nodes(root).mapNotNull { it.text()?.takeIf(String::isNotBlank) }
        val out = File("target").apply { mkdirs() }
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("screen texts:\n" + texts.joinToString("\n") { "  $it" })
        // root must already be laid out: a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // White underneath, so transparent areas come out white in the PNG.
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect.
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${File(out, "screen.png").absolutePath}")
    }
}
