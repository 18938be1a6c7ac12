package com.talvivex.infinitytvboxapp.data

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.host.Device
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Steps the jobs of part "data" share. */
object DataFlows {

    /** The billing stand-in's base URL, as the app is pointed at it. */
    val sbpUrl: String get() = System.getProperty("app.sbp_panel_base_url")

    /** Reads a local admin page of the billing stand-in. */
    fun sbpAdmin(path: String): String = URL(sbpUrl + path).readText()

    /** Profile menu -> Settings. */
    fun openSettings(dashboard: DashboardTVActivity): SettingsActivity {
        dashboard.findViewById<View>(R.id.cv_profile).performClick()
        Device.idle(300)
        dashboard.findViewById<View>(R.id.cl_settings).performClick()
        return Device.follow() as SettingsActivity
    }

    /** Moves the focus down the settings list to the row named [name], as the D-pad does; it opens its page. */
    fun focusSettingsRow(settings: SettingsActivity, name: String) =
        focusRow(settings.findViewById(R.id.rv_settings), name)

    /** Moves the focus down [list] to the row showing [name], as the D-pad does: the row takes the focus. */
    fun focusRow(list: RecyclerView, name: String) {
        fun texts(v: View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(v: View, test: (View) -> Boolean): View? {
            if (test(v)) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
            return null
        }
        fun matches(row: View) = texts(row).any { it == name || it.startsWith("$name (") }
        for (i in 0 until list.adapter!!.itemCount) {
            if (list is DpadRecyclerView) list.setSelectedPosition(i) else list.scrollToPosition(i)
            Device.idle(200)
            for (c in 0 until list.childCount) if (matches(list.getChildAt(c))) {
                val target = find(list.getChildAt(c)) { it.isFocusable && it.width > 0 }
                check(target?.requestFocus() == true) { "row $name takes no focus" }
                Device.idle(500)
                return
            }
        }
        error("no row $name in ${Device.texts()}")
    }

    /**
     * The app runs in its own default process, as on a device (Robolectric names no process, so WorkManager's
     * in-process scheduler would stay off): the process gets the package's name and the scheduler looks again.
     */
    fun defaultProcess() {
        ShadowApplication.setProcessName(Device.app.packageName)
        Device.app.applicationInfo.processName = Device.app.packageName
        val inDefaultProcess = GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }
        WorkManagerImpl.getInstance(Device.app).schedulers.filterIsInstance<GreedyScheduler>().forEach { inDefaultProcess.set(it, null) }
    }

    /** Runs the services the app started, as a device does (each started service gets its command). */
    fun runStartedServices() {
        while (true) {
            val intent: Intent = shadowOf(Device.app).nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Service::class.java)
            Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy()
        }
    }
}
