package com.talvivex.infinitytvboxapp.m3u

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.ImportM3uActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.activity.LoginM3UActivity
import com.talvivex.infinitytvboxapp.activity.M3UDashboardActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertEquals

/** The row of this list that shows [text], scrolled into view as the remote's arrows do; null if none. */
fun RecyclerView.row(text: String): View? {
    for (i in 0 until (adapter?.itemCount ?: 0)) {
        moveTo(i)
        val item = findViewHolderForAdapterPosition(i)?.itemView ?: continue
        if (Device.viewWithText(text, item) != null) return item
    }
    return null
}

/** Brings item [i] of this list into view, as the remote's arrows do on a D-pad list. */
private fun RecyclerView.moveTo(i: Int) {
    if (this is DpadRecyclerView) setSelectedPosition(i) else scrollToPosition(i)
    Device.waitFor(2_000) { findViewHolderForAdapterPosition(i) != null }
}

/** The list item (a direct child of a list) that holds [view]. */
fun itemOf(view: View): View {
    var v = view
    while (v.parent !is RecyclerView) v = v.parent as View
    return v
}

/** OK on the view [id] of the shown list item that holds [text]. */
fun clickItem(text: String, id: Int) {
    Device.click(itemOf(Device.viewWithText(text) ?: error("no '$text' in ${Device.texts()}")).findViewById<View>(id))
}

/** From the app's start: the login screen's M3U button, a playlist by the panel's get.php, the import, the M3U home. */
fun m3uHome(): M3UDashboardActivity {
    Device.launch()
    Device.click((Device.follow() as LoginActivity).findViewById(R.id.cl_m3u))
    val m3u = Device.follow() as LoginM3UActivity
    Device.click(m3u.findViewById(R.id.container_m3u_url))
    m3u.findViewById<EditText>(R.id.et_playlist_name).setText("Home M3U")
    m3u.findViewById<EditText>(R.id.et_m3u_url).setText(m3uUrl)
    Device.click(m3u.findViewById(R.id.btn_add_playlist))
    assertEquals(ImportM3uActivity::class.java, Device.follow().javaClass)
    return Device.follow(60_000) as M3UDashboardActivity
}

val m3uUrl get() = LocalServers.panelUrl + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts"

/** The first list shown under [root] (a dialog's or a popup's list). */
fun firstList(root: View): RecyclerView? {
    if (root is RecyclerView) return root
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) firstList(root.getChildAt(i))?.let { return it }
    return null
}

/** The text of the view [id] of this list's first item. */
fun RecyclerView.first(id: Int): String {
    scrollToPosition(0)
    Device.waitFor(2_000) { findViewHolderForAdapterPosition(0) != null }
    return findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(id).text.toString()
}

/** Picks an order in the sorting dialog in front and submits it. */
fun sortBy(option: Int) {
    val dialog = Device.dialog()!!
    Device.click(dialog.findViewById(option))
    Device.click(dialog.findViewById(R.id.btn_submit))
    Device.idle(500)
}

/** In the file chooser in front: moves the remote's selection to the entry whose path ends with [end] and presses OK. */
fun pickFile(end: String) {
    val files = Device.dialog()!!.findViewById<android.widget.ListView>(R.id.lv_dirs)
    val i = (0 until files.adapter.count).firstOrNull { files.adapter.getItem(it).toString().endsWith(end) }
        ?: error("no '$end' in ${Device.texts()}")
    Device.focus(files)
    files.setSelection(i)
    Device.click(files)
}
