package ch.brironex.tv.app

import android.app.Activity
import android.graphics.Bitmap
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Leaves a picture and the visible texts of each screen the app reaches in [dir]. */
class ScreenRecorder(private val dir: File) {
    private var count = 0

    init {
        dir.deleteRecursively()
        dir.mkdirs()
    }

    fun capture(activity: Activity, name: String): List<String> = capture(activity.window.decorView, name)

    /** A window's root, such as a dialog's. */
    fun capture(root: View, name: String): List<String> {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val base = "%02d-%s".format(++count, name)
        File(dir, "$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return visibleTexts(root).also { File(dir, "$base.txt").writeText(it.joinToString("\n")) }
    }
}

/** The texts a user sees: text views and Compose text, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
    view is TextView -> listOf(view.text.toString()).filter(String::isNotBlank)
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Draws the activity's window and its dialog's, as a display does each frame: Robolectric draws none, and
 * Compose measures what changed only when it is drawn.
 */
fun showFrame(activity: Activity) {
    listOfNotNull(activity.window.decorView, ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView)
        .filter { it.width > 0 && it.height > 0 }
        .forEach { it.draw(Canvas(frame(it.width, it.height))) }
}

/** One frame buffer a size, as a display has: a new bitmap each frame would pile up native memory until a collection. */
private val frames = mutableMapOf<Pair<Int, Int>, Bitmap>()
private fun frame(width: Int, height: Int) = frames.getOrPut(width to height) { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }

/** Clicks the Compose element that shows [text], as a tap on it would; false when none shows it. */
fun clickText(view: View, text: String): Boolean = when {
    !view.isShown -> false
    view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
    else -> false
}

/**
 * A finger's tap on [view] (at the fractions [atX], [atY] of its size: its middle unless told), held for [holdMs] (a long press when longer than the system's timeout),
 * dispatched to its window as the screen reports it; false when it has no size.
 */
fun touch(view: View, holdMs: Long = 0, atX: Float = 0.5f, atY: Float = 0.5f): Boolean {
    if (!view.isShown || view.width == 0 || view.height == 0) return false
    val at = IntArray(2).also(view::getLocationInWindow)
    touchAt(view.rootView, at[0] + view.width * atX, at[1] + view.height * atY, holdMs)
    return true
}

/** A finger's tap at the middle of a Compose element that [root]'s window shows. */
fun touch(root: View, node: SemanticsNode) = node.boundsInWindow.center.let { touchAt(root, it.x, it.y) }

/** A finger's tap at ([x], [y]) of the window whose root view is [root]. */
fun touchAt(root: View, x: Float, y: Float, holdMs: Long = 0) {
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        if (action == MotionEvent.ACTION_UP && holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger drawn across [view] from [from] to [to] (fractions of its size), slowly, and held still before it lifts (no fling). */
fun drag(view: View, from: PointF, to: PointF) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val down = SystemClock.uptimeMillis()
    val steps = (0..20).map { PointF(at[0] + view.width * (from.x + (to.x - from.x) * it / 20), at[1] + view.height * (from.y + (to.y - from.y) * it / 20)) }
    val moves = listOf(MotionEvent.ACTION_DOWN to steps.first()) + steps.map { MotionEvent.ACTION_MOVE to it } +
        listOf(MotionEvent.ACTION_MOVE to steps.last(), MotionEvent.ACTION_UP to steps.last())
    moves.forEach { (action, point) ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (action == MotionEvent.ACTION_UP) 300 else 20))
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.x, point.y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
}

/** The Compose elements shown under [view] as a user perceives them (merged), each with the root view of its window. */
fun composeNodes(view: View): List<Pair<View, SemanticsNode>> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { view.view.rootView to it }
    view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

val SemanticsNode.texts: List<String> get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** What [view] draws itself, as a user reads a drawn grid: each text with the start of its baseline, and each thin upright rule inside it. */
class Drawn(val texts: List<Pair<String, PointF>>, val rules: List<RectF>)

fun drawn(view: View): Drawn {
    val texts = mutableListOf<Pair<String, PointF>>()
    val rules = mutableListOf<RectF>()
    view.draw(object : Canvas(frame(view.width, view.height)) {
        override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
            texts += text.substring(start, end) to PointF(x, y)
            super.drawText(text, start, end, x, y, paint)
        }

        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            if (right - left < 8 && bottom - top > view.height / 2 && right > 0 && left < view.width) rules += RectF(left, top, right, bottom)
            super.drawRect(left, top, right, bottom, paint)
        }
    })
    return Drawn(texts, rules)
}

/** The Back key, pressed and released on [activity]'s window. */
fun pressBack(activity: Activity) {
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the main looper, its clock going on as the wall clock does (frames and timers are due after it), until
 * [condition] holds; the app's calls to the backend run on other threads.
 */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        condition()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("Timed out waiting for $what")
}

/** The host's network lost, as a device's connectivity service reports it to the app's network callbacks. */
fun loseNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
    shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
}

/** The host's network (Wi-Fi with internet), reported to the app's network callbacks as a device's connectivity service does. */
fun reportNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
    val capabilities = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
}
