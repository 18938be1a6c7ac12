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

/** The way a user reaches Settings: login form, import, dashboard, profile menu; and the remote's moves there. */
object SettingsPath {

    /** Profile menu → Settings. */
    fun openSettings(dashboard: DashboardTVActivity): SettingsActivity {
        Device.click(dashboard.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5_000) { dashboard.findViewById<View>(R.id.cl_settings)?.isShown == true })
        Device.click(dashboard.findViewById(R.id.cl_settings))
        return Device.follow() as SettingsActivity
    }

    /**
     * Moves the focus onto the list row named [name] (a settings row, a general-settings row, a theme); with
     * [settle] false the screen the row opens is left to come up.
     */
    fun focusRow(name: String, settle: Boolean = true): View {
        var label: View? = null
        // a row below the screen comes up as the lists move on (as the remote's down key moves them)
        assertTrue("no row $name in ${Device.texts()}", Device.waitFor(5_000) {
            label = Device.viewWithText(name)
            if (label == null) lists(Device.current.window.decorView).forEach { it.scrollBy(0, 200) }
            label != null
        })
        val row = (label!!.parent as View).findViewById<View>(R.id.ll_container)
        assertTrue("row $name takes no focus", row.requestFocus())
        if (settle) Device.idle(300)
        return row
    }

    private fun lists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> if (v.canScrollVertically(1)) listOf(v) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A key of the remote, pressed and released. */
    fun press(keyCode: Int) {
        Device.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        Device.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        Device.idle(400)
    }
}
