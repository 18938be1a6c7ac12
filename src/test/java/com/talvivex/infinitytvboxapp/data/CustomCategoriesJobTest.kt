package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.AddIntoCustomCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 23: a custom live category, a channel added into it, one category hidden.
@RunWith(AppRunner::class)
class CustomCategoriesJobTest {

    /** The row of [list] that shows [text] (scrolled into view, as the D-pad does). */
    private fun rowWith(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            Device.idle(100)
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (Device.texts(row).any { it == text || it.startsWith("$text (") }) return row
        }
        error("no row $text in ${Device.texts()}")
    }

    @Test
    fun addCategoryAddChannelHideCategory() {
        val dashboard = Screens.startAndLogin()
        val settings = DataFlows.openSettings(dashboard)
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.customize_categories))
        settings.findViewById<View>(R.id.container_add_edit_categories).performClick()
        val edit = Device.follow() as AddEditCategoriesActivity
        Device.idle(500)

        edit.findViewById<View>(R.id.btn_add_custom_category).performClick()
        val dialog = Device.dialog()!!
        dialog.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(edit.getString(R.string.enter_category_name), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText("Weekend")
        dialog.findViewById<View>(R.id.btn_save).performClick()
        Device.idle(500)
        assertEquals(edit.getString(R.string.category_added_successfully), ShadowToast.getTextOfLatestToast())
        val custom = rowWith(edit.findViewById(R.id.rv_categories_live), "Weekend")

        // into "Weekend": the Sports category's first channel
        custom.findViewById<View>(R.id.container_title).performClick()
        Device.idle(1000)
        val popup = Device.dialog()!!
        rowWith(popup.findViewById(R.id.rv_categories), "Sports").findViewById<View>(R.id.cl_live_category).performClick()
        val into = Device.follow() as AddIntoCustomCategoriesActivity
        Device.idle(1000)
        val channels = into.findViewById<RecyclerView>(R.id.rv_categories_movies)
        channels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_outer).performClick()
        into.findViewById<View>(R.id.btn_save).performClick()
        Device.idle(500)
        assertEquals(into.getString(R.string.updated_successfully), ShadowToast.getTextOfLatestToast())
        Device.back()
        popup.dismiss()
        Device.idle(500)
        assertTrue(Device.texts().toString(), Device.texts().contains("Weekend (1)"))
        Device.back()

        // hide "Kids"
        settings.findViewById<View>(R.id.container_reorder_categories).performClick()
        val order = Device.follow() as DragAndDropActivity
        Device.idle(1000)
        rowWith(order.findViewById(R.id.rv_categories_live), "Kids").findViewById<View>(R.id.container_eye).performClick()
        order.findViewById<View>(R.id.btn_save).performClick()
        Device.dialog()!!.findViewById<View>(R.id.btn_exit).performClick()
        Device.idle(1000)
        Device.dialog()?.dismiss()
        Device.back()
        // the screen opened again reads the hidden category back
        settings.findViewById<View>(R.id.container_reorder_categories).performClick()
        val again = Device.follow() as DragAndDropActivity
        val hidden = again.getString(R.string.total_hidden_item_s, "1")
        assertTrue(Device.waitFor(5_000) { again.findViewById<TextView>(R.id.tv_hidden_itens_count).text.toString() == hidden })
    }
}
