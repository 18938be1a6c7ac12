package com.talvivex.infinitytvboxapp.settings

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertTrue

/**
 * The way a user reaches Settings (the dashboard's profile menu) and moves there with the remote: the focused
 * panel lies on the left, the page of its focused row beside it; right moves into that page, left back.
 */
object SettingsPath {

    /** Profile menu → Settings. */
    fun openSettings(dashboard: DashboardTVActivity): SettingsActivity {
        loaded(dashboard)
        Device.click(dashboard.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5_000) { dashboard.findViewById<View>(R.id.cl_settings)?.isShown == true })
        Device.click(dashboard.findViewById(R.id.cl_settings))
        return Device.follow() as SettingsActivity
    }

    /** Settings → Switch theme → [theme] (e.g. Light mode, Peacock Blue), then the restart's OK: the dashboard that comes back, once loaded. */
    fun switchTheme(dashboard: DashboardTVActivity, theme: Int) = switchTheme(dashboard, dashboard.getString(theme))

    fun switchTheme(dashboard: DashboardTVActivity, theme: String): DashboardTVActivity {
        val settings = openSettings(dashboard)
        focusRow(settings.getString(R.string.switch_theme))
        right()
        Device.click(focusRow(theme))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        return (Device.follow(10_000) as DashboardTVActivity).also { loaded(it) }
    }

    /** Waits until [dashboard] has loaded its content: its loader is gone (it then moves the focus to its Home tab). */
    fun loaded(dashboard: DashboardTVActivity) =
        assertTrue(Device.waitFor(30_000) { dashboard.findViewById<View>(R.id.progress_loader).visibility == View.GONE })

    /**
     * Moves the remote's focus onto the row reading [name] (a settings row, a page's row, a theme) of the focused
     * panel (up and down move within it); with [settle] false the page the row opens is left to come up.
     */
    fun focusRow(name: String, settle: Boolean = true): View {
        var label: View? = null
        // a row below the screen comes up as the lists move on (as the remote's down key moves them)
        assertTrue("no row $name in ${Device.texts()}", Device.waitFor(5_000) {
            label = Device.viewWithText(name)
            if (label == null) lists(Device.front()).forEach { it.scrollBy(0, 200) }
            label != null
        })
        val row = Device.focus(label!!)
        if (Device.front() === Device.current.window.decorView) {
            assertTrue("row $name lies outside the focused panel", Device.onScreen(row).left < Device.screen.width() * 0.36)
        }
        if (settle) Device.idle(300)
        return row
    }

    private fun lists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> if (v.canScrollVertically(1)) listOf(v) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Right on the remote: into the page beside the focused panel. */
    fun right() {
        Device.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        Device.idle(300)
    }

    /** Left on the remote: back to the panel before. */
    fun left() {
        Device.key(KeyEvent.KEYCODE_DPAD_LEFT)
        Device.idle(300)
    }
}
