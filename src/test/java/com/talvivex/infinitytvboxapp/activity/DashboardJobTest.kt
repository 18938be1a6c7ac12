package com.talvivex.infinitytvboxapp.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens.fill
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Job 9: after a login through the form, the dashboard's Home tab shows the panel's latest titles as top picks, the
// profile menu shows its labelled entries and My account shows the account's values with their captions; the header
// and the profile menu by the remote only, by night and by day and in Peacock Blue by day.
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardJobTest {

    private fun png(name: String) = Device.savePng(File("target/screens/$name.png"))
    private fun look(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }

    /** A key on the remote a moment after the last; Robolectric's activity is handed the window's focused view. */
    private fun press(code: Int) {
        Device.idle(350)
        shadowOf(Device.current).setCurrentFocus(Device.current.window.decorView.findFocus())
        Device.key(code)
    }

    @Test
    fun homeProfileMenuAndMyAccount() {
        val data = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
        fun all(kind: String, key: String) = data.getJSONArray(kind).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString(key) } }
        val titles = all("movies", "name") + all("series", "name")
        val plots = all("movies", "plot") + all("series", "plot")

        Device.launch()
        val login = Device.follow() as LoginActivity
        login.fill("Living room", "", "demo123", LocalServers.panelUrl)
        Device.idle(300)
        assertEquals(login.getString(R.string.enter_username_error), ShadowToast.getTextOfLatestToast())
        login.fill("Living room", "demo", "demo123", LocalServers.panelUrl)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        val dashboard = Device.follow(90_000) as DashboardTVActivity

        // Home tab: the top picks row shows the panel's movies and series; the slider shows the first slide's
        // title, description and genre, and its timer moves on to the next slide.
        val picks = Device.waitFor(20_000) { Device.texts().containsAll(titles) }
        png("dashboard_home")
        assertTrue(Device.texts().toString(), picks)
        val plot = dashboard.findViewById<TextView>(R.id.slider_movie_description)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.readable(plot) && plot.text.toString() in plots })
        val logo = dashboard.findViewById<ImageView>(R.id.slider_movie_title_image)
        val title = dashboard.findViewById<TextView>(R.id.slider_movie_title)
        assertTrue(Device.seen(logo) && logo.drawable != null || Device.readable(title) && title.text.toString() in titles)
        val genre = dashboard.findViewById<TextView>(R.id.slider_tv_genre)
        assertTrue(Device.readable(genre) && genre.text.isNotBlank())
        val first = plot.text.toString()
        assertTrue(first, Device.waitFor(20_000) { Device.readable(plot) && plot.text.toString().let { it in plots && it != first } })
        remoteWalk(dashboard, "night")

        // Top picks: DOWN twice from the Home tab, RIGHT along the tiles; a pick focused for a moment shows
        // its own title and "genre | date | length" (a series: "date | seasons") from the data, none of the slider's
        // own lines; UP back to the slider leaves no pick's title or line there.
        fun focusedPick() = dashboard.window.decorView.findFocus()?.findViewById<TextView>(R.id.tv_movie_name)?.text?.toString()
        val pickName = dashboard.findViewById<TextView>(R.id.movie_name_text)
        val pickLine = dashboard.findViewById<TextView>(R.id.genre_release_date)
        val sliderOwn = listOf(R.id.slider_tv_rating, R.id.slider_tv_duration, R.id.slider_tv_release_date, R.id.tv_video_quality_name,
            R.id.tv_audio_quality_name, R.id.slider_tv_genre, R.id.slider_tv_director, R.id.slider_movie_title_image).map { dashboard.findViewById<View>(it) }
        val movie = data.getJSONArray("movies").getJSONObject(2)
        val series = data.getJSONArray("series").getJSONObject(0)
        val secs = movie.getInt("duration_secs")
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        for ((pick, line) in listOf(movie to "${movie.getString("genre")} | ${movie.getString("release_date")} | ${secs / 3600}h ${secs % 3600 / 60}m",
                series to "${series.getString("release_date")} | ${series.getJSONArray("seasons").length()}")) {
            repeat(5) { if (focusedPick() != pick.getString("name")) press(KeyEvent.KEYCODE_DPAD_RIGHT) }
            Device.idle(2000)
            png("dashboard_top_pick_" + pick.getInt("id"))
            assertEquals(pick.getString("name"), focusedPick())
            assertTrue(Device.readable(pickName) && pickName.text.toString() == pick.getString("name"))
            assertTrue(Device.readable(pickLine))
            assertEquals(line, pickLine.text.toString())
            sliderOwn.forEach { assertFalse(Device.name(it), it.isShown) }
        }
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertFalse(pickName.isShown || pickLine.isShown)

        // Profile menu: each entry carries its label, the profile row the playlist's name.
        Device.click(dashboard.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5_000) { dashboard.findViewById<View>(R.id.cl_profile_name)?.isShown == true })
        png("dashboard_profile")
        val menu = Device.texts()
        for (label in listOf(R.string.my_account, R.string.settings, R.string.refresh_content, R.string.multi_screen,
                R.string.catch_up, R.string.tv_guide, R.string.reminder, R.string.announcements)) {
            assertTrue(menu.toString(), dashboard.getString(label) in menu)
        }
        assertTrue(menu.toString(), "Living room" in menu)
        assertTrue(dashboard.findViewById<View>(R.id.cl_settings).isFocusable)

        // My account: captions beside the values the panel gave at login.
        Device.click(dashboard.findViewById(R.id.cl_profile_name))
        val account = Device.follow() as MyAccountActivity
        Device.waitFor(5_000) { "demo" in Device.texts() }
        png("my_account")
        val shown = Device.texts()
        for (caption in listOf(R.string.username, R.string.expiry_date, R.string.is_trial, R.string.active_connections,
                R.string.max_connections)) {
            assertTrue(shown.toString(), account.getString(caption) in shown)
        }
        val day = 24 * 3600 * 1000L
        val expiry = (29..31).map { SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(Date(System.currentTimeMillis() + it * day)) }
        assertTrue(shown.toString(), shown.any { it in expiry })
        assertTrue(shown.toString(), listOf("demo", account.getString(R.string.no), "0", "2").all { it in shown })

        // Back returns to the menu with My account focused, Back again closes it; then by day (Light mode)
        press(KeyEvent.KEYCODE_BACK)
        Device.settle()
        assertTrue(Device.current === dashboard && dashboard.findViewById<View>(R.id.cl_profile_name).hasFocus())
        press(KeyEvent.KEYCODE_BACK)
        val light = SettingsPath.switchTheme(dashboard, R.string.light_mode)
        remoteWalk(light, "day")
        remoteWalk(SettingsPath.switchTheme(light, "Peacock Blue"), "peacock_blue_day")
    }

    /**
     * From the Home tab: RIGHT along the header (the focused tab told apart from the active one) to the
     * profile button, which keeps the focus on RIGHT; OK opens the menu with My account focused; UP/DOWN stay in the
     * menu; a row opened returns with Back to the menu with that row focused; every row reads on the panel; Back
     * closes the menu; from a top pick UP, UP to the Home tab shows none of the pick's lines.
     */
    private fun remoteWalk(dashboard: DashboardTVActivity, mode: String) {
        SettingsPath.loaded(dashboard)
        fun focused() = dashboard.window.decorView.findFocus()?.let { Device.name(it) }.toString()
        fun view(id: Int) = dashboard.findViewById<View>(id)
        fun fill(d: Drawable) = (d.current as GradientDrawable).color!!.defaultColor

        // the header
        val home = view(R.id.tab_home)
        assertTrue(Device.waitFor(5_000) { home.hasFocus() })
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val live = view(R.id.tab_live) as TextView
        assertTrue(focused(), live.hasFocus())
        assertNotEquals(fill(dashboard.getDrawable(R.drawable.shape_header_titles_active)!!), fill(live.background))
        val bar = (view(R.id.container_header).background as ColorDrawable).color
        assertTrue(ColorUtils.calculateContrast(live.currentTextColor, ColorUtils.compositeColors(fill(live.background), bar)) >= 3)
        png("dashboard_header_focused_tab_$mode")
        // RIGHT to Movies, OK, Back: the Home tab, active again, shows that it has the focus
        val activeHome = look(home)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(focused(), Device.waitFor(3_000) { home.hasFocus() })
        png("dashboard_back_to_home_$mode")
        assertFalse("focused active tab looks unfocused", look(home).sameAs(activeHome))
        val profile = view(R.id.cv_profile)
        repeat(8) { if (!profile.hasFocus()) press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(focused(), profile.hasFocus())

        // the profile menu
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val account = view(R.id.cl_profile_name)
        assertTrue(focused(), Device.waitFor(2_000) { account.hasFocus() })
        menuReads(dashboard, mode)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(focused(), account.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(focused(), view(R.id.cl_settings).hasFocus())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        val catchUp = view(R.id.cl_catchup)
        assertTrue(focused(), catchUp.hasFocus())
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(CatchUpActivity::class.java, Device.follow().javaClass)
        press(KeyEvent.KEYCODE_BACK)
        Device.settle()
        assertTrue(focused(), Device.current === dashboard && catchUp.hasFocus())
        menuReads(dashboard, mode)
        png("dashboard_profile_menu_$mode")
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(focused(), profile.hasFocus())

        // Home: DOWN, DOWN to the top picks, RIGHT to a pick (its lines show), UP, UP to the Home tab: none of them shows
        repeat(8) { if (!home.hasFocus()) press(KeyEvent.KEYCODE_DPAD_LEFT) }
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val pickLines = listOf(R.id.movie_name_text, R.id.genre_release_date).map { view(it) }
        assertTrue(focused(), Device.waitFor(3_000) { pickLines.all { it.isShown } })
        press(KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(focused(), home.hasFocus())
        Device.idle(1000)
        png("dashboard_home_tab_$mode")
        (pickLines + view(R.id.tv_image_title)).forEach { assertFalse(Device.name(it), it.isShown) }
    }

    /** Each menu row's texts read (4.5) on its fill over the panel; the focused row's frame differs from the others'. */
    private fun menuReads(dashboard: DashboardTVActivity, mode: String) {
        val panel = (dashboard.findViewById<View>(R.id.root_layout).background as ColorDrawable).color
        val rows = dashboard.findViewById<ViewGroup>(R.id.cl_container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filter { it.isFocusable && it.isShown }
        fun pixel(row: View, x: Int, y: Int) = look(row).getPixel(x, y)
        fun labels(v: View): List<TextView> = when (v) {
            is TextView -> listOfNotNull(v.takeIf { it.isShown && it.text.isNotBlank() })
            is ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
            else -> emptyList()
        }
        for (row in rows) {
            val fill = ColorUtils.compositeColors(pixel(row, row.width - 8, 8), panel)
            labels(row).forEach { ColorUtils.calculateContrast(it.currentTextColor, fill).let { c -> assertTrue("$mode ${it.text} $c", c >= 4.5) } }
        }
        val focused = rows.single { it.hasFocus() }
        val frame = { row: View -> pixel(row, 1, row.height / 2) }
        rows.filter { it !== focused }.forEach { assertNotEquals("$mode ${Device.name(it)}", frame(focused), frame(it)) }
    }
}
