package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The app from its launcher as a user meets it: the activities it starts are launched in turn and
 * the top one is read and tapped. Each settle also draws the top window, since Compose measures and
 * places its content in the draw pass, which Robolectric's windows never run by themselves.
 */
class AppScreen : AutoCloseable {
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()
    private val activities = mutableListOf<Activity>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** What the process printed (the sign-in service's one-time codes and reset links). */
    val log = ByteArrayOutputStream()
    /**
     * Every byte printed goes both to the real stream and to log. The real stream is kept so close
     * can put it back; otherwise later tests would keep writing into this screen's log.
     */
    private val out = System.out.also { System.setOut(PrintStream(TeeStream(it, log), true)) }

    /**
     * The newest launched activity that is still alive. Throws NoSuchElementException once every
     * launched one has finished or been destroyed.
     */
    val top: Activity get() = activities.last { !it.isFinishing && !it.isDestroyed }

    fun start(data: Uri? = null) = apply {
        // With data, the launcher intent becomes an ACTION_VIEW of it, so the app starts the way a
        // deep link would open it.
        launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.also { if (data != null) it.setAction(Intent.ACTION_VIEW).data = data })
        settle()
    }

    private fun launch(intent: Intent) {
        // onActivity runs on the launched instance right away, so activities keeps launch order
        // and top finds the latest.
        scenarios += ActivityScenario.launch<Activity>(intent).also { it.onActivity { a -> activities += a } }
    }

    fun settle(rounds: Int = 30) = repeat(rounds) {
        runMainLooper()
        Thread.sleep(30)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Drains the start requests of the application and of every activity; generateSequence
        // stops at the first null. Requests for other packages are dropped, because only this
        // app's activities can be launched here.
        generateSequence { app.nextStartedActivity ?: activities.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } }
            .filter { it.component?.packageName == context.packageName }.forEach { launch(it) }
        // A decor view that has not been laid out has width 0, and a 0-sized bitmap would throw,
        // so drawing waits for the first layout.
        top.window.decorView.takeIf { it.width > 0 }?.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    /** Settles until [done] holds (sign-in and page loads run on the network). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // A done that throws while the screen is still changing counts as not done. After 20
        // seconds of wall time this gives up without failing, and the caller's assertion reports
        // it.
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) settle(5)
    }

    private fun views(view: View): Sequence<View> = sequence {
        // A hidden view hides its whole subtree, so neither it nor its children are read or
        // tapped.
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun nodes(): List<SemanticsNode> = views(top.window.decorView).filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.toList()

    /**
     * Text comes first, then an input's contents, then the content description, so an icon without
     * a label is still found by its description.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        ?: config.getOrNull(SemanticsProperties.EditableText)?.text ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

    /**
     * A field's label is often a child node, so the match searches down the subtree.
     */
    private fun SemanticsNode.has(label: String): Boolean = text() == label || children.any { it.has(label) }

    /** The texts shown on the top screen. */
    fun texts(): List<String> = views(top.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.toList() + nodes().mapNotNull { it.text() }

    /** Whether the control showing [text] takes taps. */
    fun enabled(text: String) = clickable(text)?.config?.contains(SemanticsProperties.Disabled) == false

    private fun clickable(text: String): SemanticsNode? {
        var node = nodes().firstOrNull { it.text() == text }
        // The shown text often sits on a child of the clickable node. This climbs to the first
        // ancestor with OnClick, or ends at null.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** Taps the control showing [text] (its [last] one where the screen shows the text twice); fails on a disabled one, which no finger can press. */
    fun tap(text: String, last: Boolean = false) = apply {
        val view = views(top.window.decorView).filter { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }.let { if (last) it.lastOrNull() else it.firstOrNull() }
        // Views are tried first: the nearest clickable ancestor of the matching view takes the
        // tap. first throws when nothing up to the root is clickable.
        if (view != null) generateSequence(view) { it.parent as? View }.first { it.isClickable }.also { check(it.isEnabled) { "$text is disabled on ${texts()}" } }.performClick()
        else checkNotNull(clickable(text) ?: error("no $text on ${texts()}")).also { check(SemanticsProperties.Disabled !in it.config) { "$text is disabled on ${texts()}" } }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the input field labelled [label]. */
    fun type(label: String, text: String) = apply {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.has(label) } ?: error("no field $label on ${texts()}")
        // Focus comes before text, as a tap on the field would give it; a field without
        // RequestFocus is still typed into.
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(10)
    }

    fun webView(): WebView = views(top.window.decorView).filterIsInstance<WebView>().first()

    /** Follows a link of the web page the top screen shows, as a tap on it does. */
    fun tapLink(url: String) = apply {
        val web = webView()
        // Hands the link to the page's client as a user gesture on the main frame. Only the
        // client's own handling runs; the WebView is not asked to load the page.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle()
    }

    override fun close() {
        System.setOut(out)
        // Closes newest first, so an activity closes before the one that started it. One that
        // fails to close does not stop the rest.
        scenarios.reversed().forEach { runCatching { it.close() } }
    }

    private class TeeStream(private val a: java.io.OutputStream, private val b: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(c: Int) { a.write(c); b.write(c) }
        override fun write(bytes: ByteArray, off: Int, len: Int) { a.write(bytes, off, len); b.write(bytes, off, len) }
    }
}
