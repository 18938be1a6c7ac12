/*
 * Exercises the settings screens that customize categories, then checks the dashboard's tabs. The
 * first test adds the custom live category "Weekend" (an empty name is refused with a toast) and
 * fills it with one Sports channel. It then drags Kids above Sports and hides one category in each
 * of the live, movies and series lists. The second test fills "Weekend" with "Select all". The
 * eyeOf helper climbs from a row's label to the view that is a direct child of the list, then
 * finds that row's container_eye.
 */
package com.talvivex.infinitytvboxapp.data

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.AddIntoCustomCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.data.DataFlows.label
import com.talvivex.infinitytvboxapp.data.DataFlows.textsThrough
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 23: a custom live category with a channel added into it, one category moved up, one hidden in each tab; the
// dashboard's tabs show the result.
@RunWith(AppRunner::class)
class CustomCategoriesJobTest {

    /** The eye (show/hide) of the row showing [name] in [list]. */
    private fun eyeOf(list: RecyclerView, name: String): View =
        generateSequence(label(list, name)) { it.parent as? View }.first { it.parent === list }.findViewById(R.id.container_eye)

    @Test
    fun addCategoryAddChannelReorderAndHideCategories() {
        val dashboard = DataFlows.dashboard()
        val settings = DataFlows.openSettings(dashboard)
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.customize_categories))
        Device.click(settings.findViewById(R.id.container_add_edit_categories))
        val edit = Device.follow() as AddEditCategoriesActivity
        Device.idle(500)

        Device.click(edit.findViewById(R.id.btn_add_custom_category))
        val dialog = Device.dialog()!!
        Device.click(dialog.findViewById(R.id.btn_save))
        // Saving with the name field still empty shows the enter_category_name toast, and the same
        // dialog is reused for the second try.
        assertEquals(edit.getString(R.string.enter_category_name), ShadowToast.getTextOfLatestToast())
        // In this dialog, et_add_epg_source is the field for the category's name.
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText("Weekend")
        Device.click(dialog.findViewById(R.id.btn_save))
        Device.idle(500)
        assertEquals(edit.getString(R.string.category_added_successfully), ShadowToast.getTextOfLatestToast())

        // into "Weekend": the Sports category's first channel
        Device.click(label(edit.findViewById(R.id.rv_categories_live), "Weekend"))
        Device.idle(1000)
        // The dialog lists the source categories; picking Sports opens
        // AddIntoCustomCategoriesActivity with its channels.
        Device.click(label(Device.dialog()!!.findViewById(R.id.rv_categories), "Sports"))
        val into = Device.follow() as AddIntoCustomCategoriesActivity
        assertTrue(Device.waitFor(5_000) { Device.viewWithText("Stadium One") != null })
        Device.click(Device.viewWithText("Stadium One")!!)
        Device.click(into.findViewById(R.id.btn_save))
        Device.idle(500)
        assertEquals(into.getString(R.string.updated_successfully), ShadowToast.getTextOfLatestToast())
        // Back, then a BACK key, return to the categories list, where "Weekend (1)" counts the one
        // channel saved.
        Device.back()
        Device.key(KeyEvent.KEYCODE_BACK)
        assertTrue(Device.texts().toString(), "Weekend (1)" in Device.texts())
        Device.back()

        // Kids dragged above Sports (OK, the focus moved up onto Sports, OK); News, Drama and Comedy hidden
        Device.click(settings.findViewById(R.id.container_reorder_categories))
        val order = Device.follow() as DragAndDropActivity
        Device.idle(1000)
        val live = order.findViewById<RecyclerView>(R.id.rv_categories_live)
        // Clicking Kids picks it up, moving the focus onto Sports and pressing DPAD_CENTER drops
        // it there, so Kids comes before Sports.
        Device.click(label(live, "Kids"))
        Device.focus(Device.viewWithText("Sports")!!)
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        Device.click(eyeOf(live, "News"))
        Device.click(order.findViewById(R.id.tabb_movies))
        Device.click(eyeOf(order.findViewById(R.id.rv_categories_movies), "Drama"))
        Device.click(order.findViewById(R.id.tabb_series))
        Device.click(eyeOf(order.findViewById(R.id.rv_categories_series), "Comedy"))
        // Save asks through a dialog, whose exit button ends the screen.
        Device.click(order.findViewById(R.id.btn_save))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        Device.idle(1000)
        Device.back()
        Device.back()
        Device.back() // closes the profile menu

        // the live tab: Weekend with its channel, Kids before Sports, News gone; the movies and series tabs alike
        Device.click(Device.viewWithText(dashboard.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5_000) { Device.viewWithText("Kids") != null })
        // textsThrough steps the selection through every row, so categories off screen are read
        // too.
        val categories = textsThrough(dashboard.findViewById(R.id.rv_categories)).toList()
        assertFalse(categories.toString(), "News" in categories)
        // For example, Kids at 1 and Sports at 3 passes; a missing Kids gives -1 and fails.
        assertTrue(categories.toString(), categories.indexOf("Kids") in 0 until categories.indexOf("Sports"))
        Device.click(label(dashboard.findViewById(R.id.rv_categories), "Weekend"))
        // Racing Live is in Sports but was not added, so it must not appear in Weekend.
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "Stadium One" in Device.texts() && "Racing Live" !in Device.texts() })
        for ((tab, shown, hidden) in listOf(Triple(R.string.movies, "Steel Run", "Drama"), Triple(R.string.series, "The Quiet Valley", "Comedy"))) {
            Device.click(Device.viewWithText(dashboard.getString(tab))!!)
            var rows = emptySet<String>()
            // The shown title proves the tab has loaded before the hidden category's "Name (n)"
            // row is looked for.
            assertTrue(Device.waitFor(10_000) { rows = textsThrough(dashboard.findViewById(R.id.rv_main_content)); shown in rows })
            assertFalse(rows.toString(), rows.any { it.startsWith("$hidden (") })
        }
    }

    @Test
    fun selectAllPutsEveryListedChannelIntoTheCustomCategory() {
        val settings = DataFlows.openSettings(DataFlows.dashboard())
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.customize_categories))
        Device.click(settings.findViewById(R.id.container_add_edit_categories))
        val edit = Device.follow() as AddEditCategoriesActivity
        Device.idle(500)
        Device.click(edit.findViewById(R.id.btn_add_custom_category))
        Device.dialog()!!.findViewById<EditText>(R.id.et_add_epg_source).setText("Weekend")
        Device.click(Device.dialog()!!.findViewById(R.id.btn_save))
        Device.idle(500)

        // Sports' two channels, both chosen with "Select all"
        Device.click(label(edit.findViewById(R.id.rv_categories_live), "Weekend"))
        Device.idle(1000)
        Device.click(label(Device.dialog()!!.findViewById(R.id.rv_categories), "Sports"))
        val into = Device.follow() as AddIntoCustomCategoriesActivity
        assertTrue(Device.waitFor(5_000) { Device.viewWithText("Racing Live") != null })
        // "Select all" ticks each listed channel, so the count after saving becomes two.
        Device.click(into.findViewById(R.id.container_select_all))
        Device.idle(1000)
        Device.click(into.findViewById(R.id.btn_save))
        Device.idle(500)
        Device.back()
        Device.key(KeyEvent.KEYCODE_BACK)
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "Weekend (2)" in Device.texts() })
    }
}
