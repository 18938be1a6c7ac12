package com.talvivex.infinitytvboxapp.epg

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/** The way to the EPG screens: the app's start, a login through the form, the import, the dashboard. */
object EpgLogin {
    fun toDashboard(): DashboardTVActivity = Screens.startAndLogin()

    /** The active EPG source's import status says downloaded. */
    fun epgDownloaded(): Boolean {
        val source = Common.repo?.activeEPGSource?.firstOrNull() ?: return false
        return Common.repo?.getDateDBStatus("epg", source.idAuto.toString())?.status == AppConst.DOWNLOADED_STATUS
    }

    /** The row of the dialog in front (or the screen) that shows [text]. */
    fun findInLists(text: String): View? = Device.viewWithText(text, root())

    /** The part of the list row that shows [text] that [pick] takes (else the row). */
    private fun rowPart(text: String, pick: (View) -> Boolean): View {
        var v: View = findInLists(text) ?: error("no row $text in ${texts()}")
        while (v.parent !is RecyclerView) v = v.parent as? View ?: error("$text is in no list")
        fun find(x: View): View? = when {
            pick(x) -> x
            x is ViewGroup -> (0 until x.childCount).firstNotNullOfOrNull { find(x.getChildAt(it)) }
            else -> null
        }
        return find(v) ?: v
    }

    /** The remote's arrows onto the list row that shows [text] (its clickable part), then OK. */
    fun clickRow(text: String) {
        val v = rowPart(text) { it.hasOnClickListeners() }
        focus(v)
        Device.click(v)
    }

    /** Moves the focus onto the list row that shows [text] (the remote's arrows), as the settings menus open on focus. */
    fun focusRow(text: String) = focus(rowPart(text) { it.onFocusChangeListener != null })

    /** The remote's arrows onto [view]: it takes the focus as the layout allows. */
    fun focus(view: View) {
        check(view.requestFocus()) { "$view takes no focus" }
        Device.idle(300)
    }

    /** A key of the remote into the window in front ([root]), through its input path. */
    fun press(keyCode: Int) = Device.key(keyCode, root())

    /** The dialog in front if it belongs to the current screen (a stopped screen's dialog is behind), else the screen. */
    fun root(): View {
        val dialog = Device.dialog()
        var c = dialog?.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return if (dialog != null && c === Device.current) dialog.window!!.decorView else Device.current.window.decorView
    }

    fun texts(): List<String> = Device.texts(root())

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
