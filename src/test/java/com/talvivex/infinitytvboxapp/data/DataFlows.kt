package com.talvivex.infinitytvboxapp.data

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertTrue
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

    /** From the app's start, the login step, then the dashboard once it has loaded (its loader gone, the focus on Home). */
    fun dashboard(): DashboardTVActivity {
        val dashboard = Screens.startAndLogin()
        assertTrue(Device.waitFor(30_000) { AppConst.IS_DASHBOARD_LOADED_COMPLETELY })
        Device.idle(500)
        return dashboard
    }

    /**
     * From the Series tab: [name]'s episode [index] (the first by default), its row blocked by the app's check, played
     * behind it (opened as the row's click would) past [ms], then back to the dashboard; the episode's title.
     */
    fun playEpisode(dashboard: DashboardTVActivity, name: String, ms: Long, index: Int = 0): String {
        Device.click(dashboard.findViewById(R.id.tab_series))
        assertTrue(name, Device.waitFor(10_000) { Device.viewWithText(name) != null })
        Device.click(Device.viewWithText(name)!!)
        val series = Device.follow() as SeriesInfoActivity
        assertTrue(Device.waitFor(10_000) { !Common.currentSeasonEpisodeList.isNullOrEmpty() })
        val episode = Common.currentSeasonEpisodeList!![index]
        Common.playWithPlayerSeries(series, "", episode.id!!, "series", episode.containerExtension, "0", episode.title,
            Common.currentSeasonEpisodeList, episode.links)
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(Device.waitFor(ms + 15_000) { player.playerHelper!!.getCurrentPosition() > ms })
        while (Device.current !is DashboardTVActivity) Device.back()
        return episode.title!!
    }

    /** Home's continue-watching series row lists [titles], one tile each, reached with the remote's arrows down (and back up). */
    fun assertContinueWatchingSeries(dashboard: DashboardTVActivity, vararg titles: String) {
        Device.click(dashboard.findViewById(R.id.tab_home))
        val label = dashboard.getString(R.string.continue_watching_series) + " (${titles.size})"
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText(label) != null })
        val row = dashboard.findViewById<RecyclerView>(R.id.rv_continue_watching_series)
        var down = 0
        while (down < 6 && !Device.waitFor(1_000) { Device.texts(row).containsAll(titles.toList()) }) { Device.key(KeyEvent.KEYCODE_DPAD_DOWN); down++ }
        assertTrue(Device.texts().toString(), Device.texts(row).containsAll(titles.toList()))
        repeat(down) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_UP) }
    }

    /** On Home, OK held on the tile [title] of the continue-watching row [rowId] (arrows down to it, and back up) -> "Delete continue watching". */
    fun deleteContinueWatching(dashboard: DashboardTVActivity, rowId: Int, title: String) {
        Device.click(dashboard.findViewById(R.id.tab_home))
        val row = dashboard.findViewById<RecyclerView>(rowId)
        var down = 0
        while (down < 6 && !Device.waitFor(1_000) { title in Device.texts(row) }) { Device.key(KeyEvent.KEYCODE_DPAD_DOWN); down++ }
        Device.longClick(Device.viewWithText(title, row)!!)
        Device.click(Device.viewWithText(dashboard.getString(R.string.delete_continue_watching))!!)
        repeat(down) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_UP) }
    }

    /** Profile menu -> Settings, pressed with the remote. */
    fun openSettings(dashboard: DashboardTVActivity): SettingsActivity {
        Device.click(dashboard.findViewById(R.id.cv_profile))
        Device.waitFor(5_000) { dashboard.findViewById<View>(R.id.cl_settings)?.isShown == true }
        Device.click(dashboard.findViewById(R.id.cl_settings))
        return Device.follow() as SettingsActivity
    }

    /** Moves the focus down the settings list to the row named [name], as the D-pad does; it opens its page. */
    fun focusSettingsRow(settings: SettingsActivity, name: String) =
        focusRow(settings.findViewById(R.id.rv_settings), name)

    /** Moves the focus down [list] to the row showing [name], as the D-pad does: the row takes the focus. */
    fun focusRow(list: RecyclerView, name: String) {
        Device.focus(label(list, name))
        Device.idle(500)
    }

    /** Scrolls [list] as the D-pad does to the row that shows [name] (or "name (n)") and returns that label. */
    fun label(list: RecyclerView, name: String): View {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && (v.text.toString() == name || v.text.startsWith("$name ("))) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var label: View? = null
        Device.waitFor(5_000) {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                if (list is DpadRecyclerView) list.setSelectedPosition(i) else list.scrollToPosition(i)
                Device.idle(200)
                label = list.findViewHolderForAdapterPosition(i)?.itemView?.let(::find) ?: continue
                break
            }
            label != null
        }
        return label ?: error("no row $name in ${Device.texts()}")
    }

    /** What a viewer reads in [list] while the D-pad moves down through all its rows. */
    fun textsThrough(list: RecyclerView): Set<String> {
        val seen = LinkedHashSet<String>()
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (list is DpadRecyclerView) list.setSelectedPosition(i) else list.scrollToPosition(i)
            Device.idle(200)
            seen.addAll(Device.texts())
        }
        return seen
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
