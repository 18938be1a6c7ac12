package com.talvivex.infinitytvboxapp.epg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

// Job 19: the master search finds channels, programmes, movies, series and people (TMDB) by a word; recent words listed.
@RunWith(AppRunner::class)
class SearchJobTest {

    private fun DashboardTVActivity.search(word: String) {
        findViewById<EditText>(R.id.et_search).run { setText(word); setSelection(length()) }
        Device.idle(1000) // the suggestions show half a second after typing; Search then hides them
        Device.click(findViewById(R.id.btn_search))
    }

    /**
     * A key of the remote a moment after the last (the search pane skips a press within 200 ms of the one before).
     * Robolectric's activity keeps a current focus of its own, so it is given the window's, as a device has it.
     */
    private fun DashboardTVActivity.press(code: Int) {
        Device.idle(250)
        shadowOf(this).setCurrentFocus(window.decorView.findFocus())
        Device.key(code)
    }

    private fun DashboardTVActivity.focused(): View = window.decorView.findFocus()

    /** The colours a drawable paints under a text (a layer list's layers, a selector's current state; strokes aside). */
    private fun fills(d: Drawable?): List<Int> = when (d) {
        is LayerDrawable -> (0 until d.numberOfLayers).flatMap { fills(d.getDrawable(it)) }
        is DrawableContainer -> fills(d.current)
        is GradientDrawable -> listOfNotNull(d.color?.defaultColor)
        is ColorDrawable -> listOf(d.color)
        else -> emptyList()
    }

    /** What lies drawn behind [v]: the window's and each holding view's fills, down to [v]'s own. */
    private fun behind(v: View): Int = generateSequence(v) { it.parent as? View }.toList().asReversed()
        .fold(Color.BLACK) { under, it -> fills(it.background).fold(under) { c, fill -> ColorUtils.compositeColors(fill, c) } }

    /** [label] reads at contrast [min] or more on what lies behind it; its (text, fill) pair, to tell the focused one apart. */
    private fun reads(label: TextView, min: Double = 3.0): Pair<Int, Int> {
        val look = label.currentTextColor to behind(label)
        assertTrue("${label.text}: ${Integer.toHexString(look.first)} on ${Integer.toHexString(look.second)}",
            ColorUtils.calculateContrast(ColorUtils.compositeColors(look.first, look.second), look.second) >= min)
        return look
    }

    private val tabs = listOf(R.id.tabb_live, R.id.tabb_movies, R.id.tabb_series, R.id.tabb_programs, R.id.tabb_cast)

    /** The names of the result tabs shown with a fill (the selected one). */
    private fun DashboardTVActivity.filledTabs(): List<String> = tabs.map { findViewById<View>(it) }
        .filter { it.isShown && Color.alpha(fills(it.background).lastOrNull() ?: 0) > 0 }.map { Device.name(it) }

    /** From the box or the button: DOWN onto the result tabs, RIGHT to [tab] (tabs open on focus), DOWN onto a result reading [name] (in part) ([look] there); UP, UP back to the box. */
    private fun DashboardTVActivity.found(tab: Int, name: String, look: () -> Unit = {}) {
        assertTrue(Device.name(findViewById(tab)), Device.waitFor(15_000) { findViewById<View>(tab).visibility == View.VISIBLE })
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(4) { if (!findViewById<View>(tab).hasFocus()) press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue(Device.name(focused()), findViewById<View>(tab).hasFocus())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts(focused()).any { name in it } })
        look()
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(Device.name(focused()), findViewById<View>(tab).hasFocus())
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(Device.name(focused()), findViewById<View>(R.id.et_search).hasFocus())
    }

    /**
     * On the Programs tab of "ar", from the top channel DOWN to the next, marked alone; [into] (RIGHT, or LEFT
     * right to left) runs the fragment's branch onto a row of its programmes, [back] onto it again.
     */
    private fun DashboardTVActivity.intoLowerChannel(into: Int, back: Int, png: String) {
        val channels = findViewById<RecyclerView>(R.id.rv_program_channel)
        val programs = findViewById<RecyclerView>(R.id.rv_programs)
        fun marked() = (0..1).map { channels.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        val channel = focused().findViewById<TextView>(R.id.tv_channel_name).text.toString()
        val show = mapOf("City News 24" to "Market Watch", "Cartoon Corner" to "Star Garden").getValue(channel)
        assertTrue(channel, Device.waitFor(5000) { marked() == listOf(false, true) && show in Device.texts(programs) })
        press(into)
        val row = focused()
        assertTrue("$channel: ${Device.texts(row)}", row.parent === programs && show in Device.texts(row) && marked() == listOf(false, true))
        Device.savePng(File("target/screens/$png.png"))
        press(back)
        assertTrue(Device.texts(focused()).toString(), focused().parent === channels && channels.getChildAdapterPosition(focused()) == 1)
    }

    // In Mustard (whose primary 40 read 2.7 under white): on the Programs tab UP from the second programme
    // lands on the first, whose white name reads on its fill; DOWN in the channel list of "ar" marks only the focused channel,
    // whose programmes show, and UP there moves back up.
    @Test
    fun searchFindsEachKindAndListsRecentWords() {
        val start = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        val dashboard = SettingsPath.switchTheme(start, "Mustard")
        Device.click(dashboard.findViewById(R.id.tab_search))
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN) // into the box

        dashboard.search("City")
        dashboard.found(R.id.tabb_live, "City News 24")
        dashboard.found(R.id.tabb_programs, "City Desk") {
            val programs = dashboard.findViewById<RecyclerView>(R.id.rv_programs)
            dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
            assertEquals(1, programs.getChildAdapterPosition(dashboard.focused()))
            dashboard.press(KeyEvent.KEYCODE_DPAD_UP)
            val first = dashboard.focused()
            assertTrue(Device.name(first), first.parent === programs && programs.getChildAdapterPosition(first) == 0)
            Device.savePng(File("target/screens/search_programs_mustard.png"))
            reads(first.findViewById(R.id.tv_program_name), 4.5)
        }
        dashboard.search("ar")
        dashboard.found(R.id.tabb_programs, "ar") {
            val channels = dashboard.findViewById<RecyclerView>(R.id.rv_program_channel)
            fun marked() = (0..1).map { channels.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
            dashboard.press(KeyEvent.KEYCODE_DPAD_LEFT)
            dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
            val channel = dashboard.focused().findViewById<TextView>(R.id.tv_channel_name).text.toString()
            val show = mapOf("City News 24" to "Market Watch", "Cartoon Corner" to "Star Garden")
            val shows = show.getValue(channel)
            assertTrue(channel, Device.waitFor(5000) { marked() == listOf(false, true) && shows in Device.texts(dashboard.findViewById(R.id.rv_programs)) })
            Device.savePng(File("target/screens/search_channel_marked_mustard.png"))
            dashboard.press(KeyEvent.KEYCODE_DPAD_UP)
            val top = dashboard.focused()
            assertTrue(Device.name(top), top.parent === channels && channels.getChildAdapterPosition(top) == 0)
            // LEFT from a lower programme runs the fragment's branch: the focus on the marked channel, not on the one level with it
            val first = top.findViewById<TextView>(R.id.tv_channel_name).text.toString()
            val programs = dashboard.findViewById<RecyclerView>(R.id.rv_programs)
            dashboard.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            repeat(2) { dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN) }
            assertEquals(2, programs.getChildAdapterPosition(dashboard.focused()))
            dashboard.press(KeyEvent.KEYCODE_DPAD_LEFT)
            val back = dashboard.focused()
            assertTrue(Device.texts(back).toString(), back.parent === channels && channels.getChildAdapterPosition(back) == 0)
            assertTrue(first, marked() == listOf(true, false) && show.getValue(first) in Device.texts(programs))
            Device.savePng(File("target/screens/search_program_left_mustard.png"))
            dashboard.intoLowerChannel(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, "search_lower_channel_programs")
            dashboard.press(KeyEvent.KEYCODE_DPAD_UP) // the top channel, UP from it onto the tabs
        }
        dashboard.search("Harbor")
        dashboard.found(R.id.tabb_movies, "Harbor Lights")
        dashboard.search("Valley")
        dashboard.found(R.id.tabb_series, "The Quiet Valley")
        dashboard.search("Rivera")
        // only people found: their list opens by itself under the cast tab, the selected one
        val people = dashboard.findViewById<View>(R.id.rv_searched_records_cast)
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { Device.texts(people).any { "Alex Rivera" in it } })
        Device.savePng(File("target/screens/search_only_cast_mustard.png"))
        assertEquals(listOf(Device.name(dashboard.findViewById(R.id.tabb_cast))), dashboard.filledTabs())
        dashboard.found(R.id.tabb_cast, "Alex Rivera")
        // the "nothing found" message is gone once the cast results show
        val nothing = dashboard.getString(R.string.no_record_found)
        assertTrue(Device.texts().toString(), nothing !in Device.texts())

        dashboard.search("Zyxw")
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { nothing in Device.texts() })
        assertTrue(dashboard.findViewById<View>(R.id.container_tabs).visibility != View.VISIBLE)

        // the search tab opened again lists the recent words
        Device.click(dashboard.findViewById(R.id.tab_home))
        Device.click(dashboard.findViewById(R.id.tab_search))
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) {
            Device.texts().containsAll(listOf("Zyxw", "Rivera", "Valley", "Harbor", "City"))
        })

        // In Arabic (the channels on the right): Settings → General settings → Language → Arabic → Restart
        val settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.right()
        SettingsPath.focusRow(settings.getString(R.string.mi_language))
        SettingsPath.right()
        Device.click(SettingsPath.focusRow("Arabic"))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        val arabic = Device.follow(10_000) as DashboardTVActivity
        SettingsPath.loaded(arabic)
        Device.click(arabic.findViewById(R.id.tab_search))
        arabic.press(KeyEvent.KEYCODE_DPAD_DOWN)
        arabic.search("ar")
        val tab = arabic.findViewById<View>(R.id.tabb_programs)
        assertTrue(Device.waitFor(15_000) { tab.visibility == View.VISIBLE })
        arabic.press(KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(4) { if (!tab.hasFocus()) arabic.press(KeyEvent.KEYCODE_DPAD_LEFT) }
        arabic.press(KeyEvent.KEYCODE_DPAD_DOWN) // the first programme
        arabic.press(KeyEvent.KEYCODE_DPAD_RIGHT) // the top channel
        arabic.intoLowerChannel(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, "search_lower_channel_programs_arabic")
    }

    /** Home shows its header, and the focus lies on a header tab that RIGHT moves on. */
    private fun DashboardTVActivity.homeWithFocus(png: String) {
        Device.idle(500)
        Device.savePng(File("target/screens/$png.png"))
        assertTrue(findViewById<View>(R.id.container_header).isShown)
        assertTrue(Device.name(focused()), findViewById<View>(R.id.tab_home).hasFocus())
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(Device.name(focused()), findViewById<View>(R.id.tab_live).hasFocus())
    }

    // A search's results with the remote (DOWN, LEFT/RIGHT between the tabs of "the", OK, UP), the fragment's
    // own Back steps (suggestions, recent words), and Back from the results and from the Movies rows to Home; by night, then by day.
    // On the way, the Search button, the tabs (focused, selected, unselected) and the recent words read on what lies
    // behind them, the focused one told apart; a second search ("val", then "on") leaves only its own tab filled.
    // On the Programs tab of "City" the channel row, the programmes (the focused one's white name too) and the
    // description read on what lies behind them.
    @Test
    fun remoteMovesThroughResultsAndBackReturnsHome() {
        val dashboard = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        remoteWalk(dashboard, "night")
        remoteWalk(SettingsPath.switchTheme(dashboard, R.string.light_mode), "day")
    }

    private fun remoteWalk(dashboard: DashboardTVActivity, mode: String) {
        Device.click(dashboard.findViewById(R.id.tab_search))
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        val box = dashboard.findViewById<EditText>(R.id.et_search)
        val button = dashboard.findViewById<TextView>(R.id.btn_search)
        reads(button)
        box.setText("the"); box.setSelection(box.length())
        val suggestions = dashboard.findViewById<View>(R.id.rv_suggestions)
        assertTrue(Device.waitFor(5000) { suggestions.isShown })
        dashboard.press(KeyEvent.KEYCODE_BACK)
        assertTrue(!suggestions.isShown && box.hasFocus() && box.text.toString() == "the")

        Device.click(button)
        assertTrue(button.hasFocus())
        reads(button)
        val movies = dashboard.findViewById<TextView>(R.id.tabb_movies)
        val series = dashboard.findViewById<TextView>(R.id.tabb_series)
        assertTrue(Device.waitFor(15_000) { movies.visibility == View.VISIBLE && series.visibility == View.VISIBLE })
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.name(dashboard.focused()), movies.hasFocus())
        assertTrue(Device.texts().toString(), Device.waitFor(5000) { "The Long Summer" in Device.texts() })
        Device.savePng(File("target/screens/search_results_tabs_$mode.png"))
        reads(button) // after its focus
        val focusedTab = reads(movies)
        assertNotEquals(focusedTab, reads(series)) // unselected
        dashboard.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(Device.texts().toString(), series.hasFocus() && Device.waitFor(5000) { "The Quiet Valley" in Device.texts() })
        assertNotEquals(focusedTab, reads(movies)) // unselected after its focus
        dashboard.press(KeyEvent.KEYCODE_DPAD_LEFT)
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.texts().toString(), "The Long Summer" in Device.texts(dashboard.focused()))
        Device.savePng(File("target/screens/search_result_focused_$mode.png"))
        assertNotEquals(focusedTab, reads(movies)) // selected, the focus in its results
        assertNotEquals(focusedTab, reads(series))
        dashboard.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val opened = Device.nextStarted(5000)
        assertTrue("$opened", opened?.component?.className == MoviesInfoActivity::class.java.name && opened.getStringExtra("title") == "The Long Summer")
        dashboard.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(Device.name(dashboard.focused()), movies.hasFocus())
        dashboard.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(Device.name(dashboard.focused()), box.hasFocus())

        // Back from a result: Home
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue("The Long Summer" in Device.texts(dashboard.focused()))
        dashboard.press(KeyEvent.KEYCODE_BACK)
        dashboard.homeWithFocus("search_back_home_$mode")

        // the recent words: DOWN from the box onto them, Back returns to the box
        Device.click(dashboard.findViewById(R.id.tab_search))
        assertTrue(Device.waitFor(5000) { "the" in Device.texts() })
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.name(dashboard.focused()), dashboard.focused().id == R.id.container_keyword)
        Device.savePng(File("target/screens/search_recent_word_focused_$mode.png"))
        val recent = dashboard.findViewById<ViewGroup>(R.id.rv_recent_search)
        val words = (0 until recent.childCount).map { recent.getChildAt(it).findViewById<TextView>(R.id.tv_keyword) }
        val word = dashboard.focused().findViewById<TextView>(R.id.tv_keyword)
        val focusedWord = reads(word)
        words.filter { it !== word }.forEach { assertNotEquals(focusedWord, reads(it)) }
        dashboard.press(KeyEvent.KEYCODE_BACK)
        assertTrue(Device.name(dashboard.focused()), dashboard.findViewById<View>(R.id.et_search).hasFocus())
        assertNotEquals(focusedWord, reads(word)) // after its focus left

        // a second search: only its selected tab is filled, not the tab that had the focus in the first
        dashboard.search("val")
        val cast = dashboard.findViewById<View>(R.id.tabb_cast)
        assertTrue(Device.waitFor(15_000) { cast.visibility == View.VISIBLE && series.visibility == View.VISIBLE })
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(4) { if (!cast.hasFocus()) dashboard.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue(Device.name(dashboard.focused()), cast.hasFocus())
        dashboard.press(KeyEvent.KEYCODE_DPAD_UP)
        dashboard.search("on")
        val live = dashboard.findViewById<View>(R.id.tabb_live)
        assertTrue(Device.waitFor(15_000) { live.visibility == View.VISIBLE && cast.visibility == View.VISIBLE })
        Device.idle(1000)
        Device.savePng(File("target/screens/search_second_search_$mode.png"))
        assertEquals(listOf(Device.name(live)), dashboard.filledTabs())

        dashboard.search("City")
        dashboard.found(R.id.tabb_programs, "City Desk") {
            Device.savePng(File("target/screens/search_programs_$mode.png"))
            val row = dashboard.focused()
            val name = reads(row.findViewById(R.id.tv_program_name), 4.5)
            reads(row.findViewById(R.id.tv_program_time))
            val programs = dashboard.findViewById<ViewGroup>(R.id.rv_programs)
            val others = (0 until programs.childCount).map { programs.getChildAt(it) }.filter { it !== row }
            assertTrue(others.isNotEmpty())
            others.forEach { assertNotEquals(name, reads(it.findViewById(R.id.tv_program_name), 4.5)); reads(it.findViewById(R.id.tv_program_time)) }
            reads(dashboard.findViewById<ViewGroup>(R.id.rv_program_channel).getChildAt(0).findViewById(R.id.tv_channel_name), 4.5)
            listOf(R.id.tv_program_name_right_side, R.id.tv_program_start_date_right, R.id.tv_description).forEach { reads(dashboard.findViewById(it), 4.5) }
        }

        // the Movies tab: two DOWNs into its rows hide the header; Back shows Home with it
        Device.click(dashboard.findViewById(R.id.tab_movies))
        assertTrue(Device.waitFor(10_000) { "Steel Run" in Device.texts() })
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        dashboard.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(!dashboard.findViewById<View>(R.id.container_header).isShown)
        dashboard.press(KeyEvent.KEYCODE_BACK)
        dashboard.homeWithFocus("movies_back_home_$mode")
    }
}
