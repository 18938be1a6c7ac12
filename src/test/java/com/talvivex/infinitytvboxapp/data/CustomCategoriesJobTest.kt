package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.AddIntoCustomCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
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
            if (Device.viewWithText(text, row) != null) return row
        }
        error("no row $text in ${Device.texts()}")
    }

    @Test
    fun addCategoryAddChannelHideCategory() {
        val dashboard = DataFlows.loginToDashboard()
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
        println("INTO: " + Device.texts())
        val channels = into.findViewById<RecyclerView>(R.id.rv_categories_movies)
        channels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_outer).performClick()
        into.findViewById<View>(R.id.btn_save).performClick()
        Device.idle(500)
        assertEquals(into.getString(R.string.updated_successfully), ShadowToast.getTextOfLatestToast())
        Device.back()
        println("AFTER INTO: " + Device.current.javaClass.simpleName + " " + Device.texts())
        Device.back()
        Device.back()
        println("BACK AT: " + Device.current.javaClass.simpleName)

        // hide "Kids"
        settings.findViewById<View>(R.id.container_reorder_categories).performClick()
        val order = Device.follow() as DragAndDropActivity
        Device.idle(1000)
        println("ORDER: " + Device.texts())
        rowWith(order.findViewById(R.id.rv_categories_live), "Kids").findViewById<View>(R.id.container_eye).performClick()
        order.findViewById<View>(R.id.btn_save).performClick()
        Device.dialog()!!.findViewById<View>(R.id.btn_exit).performClick()
        Device.idle(1000)
        Device.back()
        Device.back()
        println("BACK AT: " + Device.current.javaClass.simpleName)
        dashboard.findViewById<View>(R.id.tab_live).performClick()
        Device.idle(2000)
        println("LIVE: " + Device.texts())
        assertTrue(Device.texts().contains("Weekend"))
        assertTrue(!Device.texts().contains("Kids"))
    }
}
