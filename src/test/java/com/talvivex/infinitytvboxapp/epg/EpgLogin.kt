package com.talvivex.infinitytvboxapp.epg

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/** The way to the EPG screens: the app's start, a login through the form, the import, the dashboard. */
object EpgLogin {
    fun toDashboard(): DashboardTVActivity {
        Device.launch()
        val login = Device.follow() as LoginActivity
        login.findViewById<EditText>(R.id.et_playlist_name).setText("Home")
        login.findViewById<EditText>(R.id.et_username).setText("demo")
        login.findViewById<EditText>(R.id.et_password).setText("demo123")
        login.findViewById<EditText>(R.id.et_server_url).setText(LocalServers.panelUrl)
        login.findViewById<View>(R.id.cl_login_button).performClick()
        Device.follow() // the import
        return Device.follow(90_000) as DashboardTVActivity
    }

    /** The active EPG source's import status says downloaded. */
    fun epgDownloaded(): Boolean {
        val source = Common.repo?.activeEPGSource?.firstOrNull() ?: return false
        return Common.repo?.getDateDBStatus("epg", source.idAuto.toString())?.status == AppConst.DOWNLOADED_STATUS
    }

    /** Scrolls the lists of the dialog in front (or the screen) until a row shows [text], as the remote's arrows do. */
    fun findInLists(text: String): View? {
        val root = root()
        Device.viewWithText(text, root)?.let { return it }
        for (list in lists(root)) {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                if (list is DpadRecyclerView) list.setSelectedPosition(i) else list.scrollToPosition(i)
                Device.idle(100)
                Device.viewWithText(text, root)?.let { return it }
            }
        }
        return null
    }

    /** Clicks the list row that shows [text] (OK on the remote on that row): the row, or its clickable part. */
    fun clickRow(text: String) {
        var v: View = findInLists(text) ?: error("no row $text in ${texts()}")
        while (v.parent !is RecyclerView) v = v.parent as? View ?: error("$text is in no list")
        fun clickable(x: View): View? = when {
            x.hasOnClickListeners() -> x
            x is ViewGroup -> (0 until x.childCount).firstNotNullOfOrNull { clickable(x.getChildAt(it)) }
            else -> null
        }
        Device.click(clickable(v) ?: v)
    }

    /** Moves the focus onto the list row that shows [text] (the remote's arrows), as the settings menus open on focus. */
    fun focusRow(text: String) {
        var v: View = findInLists(text) ?: error("no row $text in ${texts()}")
        while (v.parent !is RecyclerView) v = v.parent as? View ?: error("$text is in no list")
        fun focusable(x: View): View? = when {
            x.onFocusChangeListener != null -> x
            x is ViewGroup -> (0 until x.childCount).firstNotNullOfOrNull { focusable(x.getChildAt(it)) }
            else -> null
        }
        focus(focusable(v) ?: v)
    }

    /**
     * The remote's arrows onto [view]. The plain placeholder layouts declare no focusability yet and some of their rows
     * have no size (a zero-size view takes no focus), so focusability is set here and, failing that, the view's focus
     * listener is told as the focus would.
     */
    fun focus(view: View) {
        view.isFocusable = true
        if (!view.requestFocus()) view.onFocusChangeListener?.onFocusChange(view, true)
        Device.idle(300)
    }

    /** The dialog in front if it belongs to the current screen (a stopped screen's dialog is behind), else the screen. */
    fun root(): View {
        val dialog = Device.dialog()
        var c = dialog?.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return if (dialog != null && c === Device.current) dialog.window!!.decorView else Device.current.window.decorView
    }

    fun texts(): List<String> = Device.texts(root())

    private fun lists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The programme cells of the guide's first channel row, in time order. */
    fun programmeCells(guide: Activity): List<TextView> {
        val grid = guide.findViewById<RecyclerView>(R.id.programguide_grid)
        val row = grid.layoutManager?.findViewByPosition(0) ?: return emptyList()
        fun cells(v: View): List<TextView> = when {
            v is TextView && v.isLongClickable && !v.text.isNullOrEmpty() -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
            else -> emptyList()
        }
        return cells(row)
    }

    /** Opens the profile side menu and clicks one of its rows. */
    fun profileMenu(dashboard: DashboardTVActivity, row: Int) {
        Device.click(dashboard.findViewById(R.id.cv_profile))
        Device.idle(300)
        Device.click(dashboard.findViewById(row))
    }
}
