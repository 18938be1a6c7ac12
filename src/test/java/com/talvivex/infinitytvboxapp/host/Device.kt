package com.talvivex.infinitytvboxapp.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewRootImpl
import java.io.File
import java.time.Duration

/**
 * A TV device for the app under Robolectric: it starts the app as the launcher does, opens each activity that
 * the app starts with the lifecycle a device gives (the one before paused, then stopped or destroyed), handles
 * back, and runs the main looper while background work goes on (the looper's clock follows real time).
 */
object Device {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val current: Activity get() = stack.last().get()

    /** What a device has done before the app's first screen (called by [AppRunner] for each test). */
    @JvmStatic
    fun deviceStart() {
        stack.clear()
        // a TV has no touch screen: its windows start out of touch mode, so focus goes where the app asks
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4608")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // the manifest's providers, highest initOrder first
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Starts the manifest's TV launcher activity, as the TV's home screen does. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return open(intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens [intent]'s activity over the current one. */
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val previous = stack.lastOrNull()
        previous?.pause()
        val clear = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = stack.indexOfFirst { it.get().javaClass == cls }
            if (at >= 0) stack.subList(at, stack.size).forEach { it.get().finish() }
        }
        val next = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true)
        if (clear) stack.forEach { it.get().finish() }
        stack.add(next)
        previous?.let { if (!it.get().isFinishing) it.stop() }
        settle()
        return next.get()
    }

    /** Waits for the next activity the app starts and opens it. */
    fun follow(timeoutMs: Long = 30_000): Activity =
        open(nextStarted(timeoutMs) ?: error("no activity started after ${current.javaClass.simpleName}"))

    /** Waits for the next activity the app starts, without opening it. */
    fun nextStarted(timeoutMs: Long = 30_000): Intent? {
        var next: Intent? = null
        waitFor(timeoutMs) { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /** Back on the remote: the BACK key into the window in front, as [key] presses it. */
    fun back() {
        key(KeyEvent.KEYCODE_BACK)
        idle(100)
        settle()
    }

    /** Destroys finished activities; the top one, if it was below a finished one, comes back. */
    fun settle() {
        val top = stack.lastOrNull()
        stack.filter { it.get().isFinishing }.forEach {
            if (it === top) it.pause()
            it.stop().destroy()
            stack.remove(it)
        }
        if (top != null && top.get().isFinishing) stack.lastOrNull()?.restart()?.resume()?.windowFocusChanged(true)
    }

    /** Runs the main looper until [done] or the time is out; true when done. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            step()
        }
    }

    /** Runs the main looper for [ms] of real time. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
    }

    private fun step() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The dialog in front, if one shows. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The TV's screen, in pixels. */
    val screen: Rect get() = app.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    /** The window in front: the last window the current screen opened that shows (dialog, popup), else the screen. */
    fun front(): View {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }
            .lastOrNull { it.isShown && owner(it.context) === current } ?: current.window.decorView
    }

    private fun owner(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> owner(context.baseContext)
        else -> null
    }

    /** Where [v]'s window lies on the screen: a window smaller than the screen (a dialog) is centred, as a TV shows it. */
    private fun windowAt(v: View): Pair<Int, Int> = v.rootView.let {
        (screen.width() - it.width).coerceAtLeast(0) / 2 to (screen.height() - it.height).coerceAtLeast(0) / 2
    }

    /** Where [v] lies on the screen. */
    fun onScreen(v: View): Rect {
        val at = IntArray(2)
        v.getLocationInWindow(at)
        val (x, y) = windowAt(v)
        return Rect(at[0] + x, at[1] + y, at[0] + x + v.width, at[1] + y + v.height)
    }

    /** True when the whole of [v] is drawn: shown, with a size, not clipped by its parents, inside the screen. */
    fun seen(v: View): Boolean {
        if (!v.isShown || v.width <= 0 || v.height <= 0) return false
        val visible = Rect()
        if (!v.getGlobalVisibleRect(visible) || visible.width() < v.width || visible.height() < v.height) return false
        return Rect(screen).contains(onScreen(v))
    }

    /** True when a viewer can read [v]: shown, inside the screen, at least half of its height not clipped. */
    fun readable(v: View): Boolean {
        val visible = Rect()
        if (!v.isShown || !v.getGlobalVisibleRect(visible) || visible.height() * 2 < v.height) return false
        val (x, y) = windowAt(v)
        visible.offset(x, y)
        return Rect(screen).contains(visible)
    }

    /** The texts a user sees: those inside the screen, in the dialog in front, else on the current screen. */
    fun texts(): List<String> = texts(front())

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank() && readable(v)) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The first shown view whose text is [text] (a label, a button, a tile's name). */
    fun viewWithText(text: String, root: View = front()): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The view's id name, for a failure's message. */
    fun name(v: View): String = if (v.id == View.NO_ID) v.javaClass.simpleName
        else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString())

    /**
     * Moves the remote's focus to [view] (or the focusable container it lies in): it must show, have a size and
     * take focus, and then lie inside the screen; otherwise the test fails and names the view.
     */
    fun focus(view: View): View {
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isFocusable }
            ?: throw AssertionError("${name(view)} lies in nothing that takes the remote's focus")
        val what = if (target === view) name(view) else "${name(target)} (holding ${name(view)})"
        if (!target.isShown) throw AssertionError("$what is not shown")
        if (target.width <= 0 || target.height <= 0) throw AssertionError("$what has no size: ${target.width}x${target.height}")
        // a screen that is still loading may move the focus elsewhere: as a viewer does, move it back once it settles
        for (attempt in 1..5) {
            if (!target.hasFocus() && !target.requestFocus()) throw AssertionError("$what does not take focus")
            idle(if (attempt == 1) 100L else 400L)
            if (target.hasFocus()) break
        }
        // a list scrolls the focused row into view: the viewer waits for it to settle
        for (wait in 1..10) if (!seen(target)) idle(200L) else break
        if (!seen(target)) throw AssertionError("$what lies outside the screen or is cut by its list: ${onScreen(target)} of $screen")
        return target
    }

    /** OK on the remote on [view]: the remote moves its focus there ([focus]) and presses the centre key. */
    fun click(view: View) {
        key(KeyEvent.KEYCODE_DPAD_CENTER, focus(view))
    }

    /** OK held down on [view], as a remote's long press. */
    fun longClick(view: View) {
        val target = focus(view)
        val time = android.os.SystemClock.uptimeMillis()
        dispatch(target, KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        idle(1000)
        dispatch(target, KeyEvent(time, android.os.SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        idle(200)
    }

    /**
     * A key on the remote (D-pad, channel, media keys), into the window that holds [to] or the one in front through its
     * input path (its ViewRootImpl, which has the input focus, as on a device): an arrow no view takes moves the focus.
     */
    fun key(code: Int, to: View = front().findFocus() ?: front()) {
        val time = android.os.SystemClock.uptimeMillis()
        dispatch(to, KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0))
        dispatch(to, KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0))
        idle(200)
    }

    private fun dispatch(to: View, event: KeyEvent) {
        val viewRoot = to.rootView.parent as ViewRootImpl
        if (!to.hasWindowFocus()) {
            Shadow.extract<ShadowViewRootImpl>(viewRoot).callWindowFocusChanged(true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        viewRoot.dispatchInputEvent(event)
    }

    /** Saves what the screen shows as a PNG (with the native graphics mode): the current screen, the dialog in front. */
    fun savePng(file: File) {
        val root = current.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        front().takeIf { it !== root && it.width > 0 && it.height > 0 }?.let {
            canvas.drawARGB(0x99, 0, 0, 0)
            val at = onScreen(it)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
