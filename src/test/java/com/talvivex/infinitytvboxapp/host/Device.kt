package com.talvivex.infinitytvboxapp.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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

    /** Back on the remote. */
    fun back() {
        (current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle(300)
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

    /** The texts a user sees: the dialog in front, else the current screen. */
    fun texts(): List<String> = texts(dialog()?.window?.decorView ?: current.window.decorView)

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The first shown view whose text is [text] (a label, a button, a tile's name). */
    fun viewWithText(text: String, root: View = dialog()?.window?.decorView ?: current.window.decorView): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** Clicks the view or the nearest clickable parent, as OK on the remote does on a focused row. */
    fun click(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
        idle(200)
    }

    /** Saves the current screen as a PNG (with the native graphics mode). */
    fun savePng(file: File) {
        val root = current.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
