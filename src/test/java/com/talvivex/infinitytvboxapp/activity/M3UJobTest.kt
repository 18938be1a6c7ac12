/*
 * Exercises the M3U playlist path from the login screen's M3U button. m3uForm opens the M3U form
 * and types the playlist name, home follows the import to the M3U home and waits for its three
 * counters, and the RecyclerView extension longPressAndConfirm toggles a favourite through its
 * dialog. The tests load the playlist by URL, by a copy saved in Downloads and chosen with
 * pickFile, and by a copy whose movie URL gains a trailing slash, then browse the Drama category,
 * search, mark and unmark a favourite, and check the intent that starts the player.
 */
package com.talvivex.infinitytvboxapp.activity

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.first
import com.talvivex.infinitytvboxapp.m3u.m3uUrl
import com.talvivex.infinitytvboxapp.m3u.pickFile
import com.talvivex.infinitytvboxapp.m3u.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

// Job 5: an M3U playlist by URL or by a file on the device from the login screen's M3U button, through the import
// to the M3U home, categories and list (search); a favourite added and removed; a click starts the player.
@RunWith(AppRunner::class)
class M3UJobTest {

    /** Holds OK on the row reading [name]; returns the title of the favourite dialog it opens, and confirms. */
    private fun RecyclerView.longPressAndConfirm(name: String): String {
        // The long press goes on the same cl_m3u_list container that a plain click uses to start
        // the player; row returns null when no row reads the name, and the !! then throws.
        Device.longClick(row(name)!!.findViewById(R.id.cl_m3u_list))
        // The title is captured before confirming, and its text is returned so the caller can tell
        // whether the dialog offered add_fav or remove_fav.
        val title = Device.dialog()!!.findViewById<TextView>(R.id.container_top)
        assertTrue(Device.readable(title))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        // Confirming with btn_exit and idling 300 ms lets the row redraw its favourite icon before
        // the caller inspects it.
        Device.idle(300)
        return title.text.toString()
    }

    /** The M3U form from the app's start, with the playlist's name typed in. */
    private fun m3uForm(): LoginM3UActivity {
        Device.launch()
        Device.click((Device.follow() as LoginActivity).findViewById(R.id.cl_m3u))
        // The name field is filled here, so each test only supplies the URL or the file.
        return (Device.follow() as LoginM3UActivity).apply { findViewById<EditText>(R.id.et_playlist_name).setText("Home M3U") }
    }

    /** The M3U home the import opens, once its counters show. */
    private fun home(): M3UDashboardActivity {
        assertEquals(ImportM3uActivity::class.java, Device.follow().javaClass)
        val home = Device.follow(60_000) as M3UDashboardActivity
        val counters = listOf(R.id.tv_live_counter, R.id.tv_movies_counter, R.id.tv_series_counter).map { home.findViewById<TextView>(it) }
        // Every test imports the same playlist, so the counters must read exactly 5, 3 and 6 for
        // live, movies and series, and also be readable, before the home is returned.
        assertTrue(Device.waitFor(5_000) { counters.map { it.text.toString() } == listOf("5", "3", "6") && counters.all(Device::readable) })
        return home
    }

    @Test
    fun m3uByUrlImportsBrowsesAndPlays() {
        val m3u = m3uForm()
        // Selecting URL mode and adding with the field still empty must produce the incorrect_url
        // toast, waited for up to 15 s, before the real URL is typed.
        Device.click(m3u.findViewById(R.id.container_m3u_url))
        Device.click(m3u.findViewById(R.id.btn_add_playlist))
        assertTrue(Device.waitFor(15_000) { ShadowToast.getTextOfLatestToast() == m3u.getString(R.string.incorrect_url) })
        m3u.findViewById<EditText>(R.id.et_m3u_url).setText(m3uUrl)
        Device.click(m3u.findViewById(R.id.btn_add_playlist))
        val home = home()

        Device.click(home.findViewById(R.id.ll_movies))
        val categories = Device.follow() as M3UCategoriesActivity
        val rows = categories.findViewById<RecyclerView>(R.id.rv_categories)
        Device.waitFor(10_000) { rows.adapter != null }
        Device.click(rows.row("Drama")!!.findViewById(R.id.rl_outer))
        val drama = Device.follow() as AllM3UListActivity
        val list = drama.findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { list.adapter != null }
        // Drama holds two movies; the search for lowercase "summer" must narrow it to the one
        // titled "The Long Summer".
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Harbor Lights", list.first(R.id.tv_name))
        assertTrue(Device.texts().toString(), "Drama" in Device.texts())
        drama.findViewById<EditText>(R.id.et_search).setText("summer")
        assertTrue(Device.waitFor(5_000) { list.adapter!!.itemCount == 1 })
        assertEquals("The Long Summer", list.first(R.id.tv_name))
        drama.findViewById<EditText>(R.id.et_search).setText("")
        // Clearing the search restores both rows; the wait's result is not asserted because the
        // next step fails anyway if Harbor Lights is missing.
        Device.waitFor(5_000) { list.adapter!!.itemCount == 2 }

        // Harbor Lights is not yet a favourite, so the dialog must offer add_fav.
        assertEquals(drama.getString(R.string.add_fav), list.longPressAndConfirm("Harbor Lights"))
        val row = list.row("Harbor Lights")!!
        assertTrue(Device.seen(row.findViewById(R.id.iv_add_to_fav)))
        Device.click(row.findViewById(R.id.cl_m3u_list))
        // nextStarted returns the Intent of the started activity, so the player is checked by its
        // component and extras rather than as an activity.
        val player = Device.nextStarted(3_000)!!
        // Only the part after the last dot of the short class name is compared, so the player's
        // package path does not matter.
        assertEquals("SmartersPlayerVOD", player.component!!.shortClassName.substringAfterLast('.'))
        // The "type" extra must be "loadurl" and VIDEO_PATH the panel's movie URL built from the
        // demo account and stream 1001.
        assertEquals(listOf("loadurl", LocalServers.panelUrl + "/movie/demo/demo123/1001.mp4"),
            listOf("type", "VIDEO_PATH").map { player.getStringExtra(it) })

        // Back returns to the categories screen, and rows still refers to its list, so the
        // favourites row is looked up there.
        Device.back()
        Device.click(rows.row(drama.getString(R.string.favourites))!!.findViewById(R.id.rl_outer))
        val favourites = Device.follow() as AllM3UListActivity
        val favouriteList = favourites.findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { favouriteList.adapter != null }
        assertEquals(1, favouriteList.adapter!!.itemCount)
        assertEquals("Harbor Lights", favouriteList.first(R.id.tv_name))
        // From the favourites list the same dialog must now offer remove_fav.
        assertEquals(drama.getString(R.string.remove_fav), favouriteList.longPressAndConfirm("Harbor Lights"))
        // After removal the row is still listed, only its heart icon is GONE.
        assertEquals(View.GONE, favouriteList.row("Harbor Lights")!!.findViewById<View>(R.id.iv_add_to_fav).visibility)
    }

    @Test
    fun m3uFileFromTheDeviceImports() {
        // the device's storage holds the panel's playlist as a file; the app may read media
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // URL.readText fetches the served playlist, and its text is saved as Downloads/home.m3u
        // for the file picker to find.
        File(downloads, "home.m3u").writeText(URL(m3uUrl).readText())
        // The two media permissions let the browse dialog list the Downloads folder.
        shadowOf(Device.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val m3u = m3uForm()
        Device.click(m3u.findViewById(R.id.btn_browse_m3u_file))
        assertTrue(Device.texts().toString(), m3u.getString(R.string.select_m3u_file) in Device.texts())
        // pickFile is called first for the folder, then for the file inside it; the path field
        // must then hold the file's absolute path.
        pickFile("/Download")
        pickFile("/home.m3u")
        assertEquals(File(downloads, "home.m3u").path, m3u.findViewById<EditText>(R.id.et_m3u_file_path).text.toString())
        Device.click(m3u.findViewById(R.id.btn_add_playlist))
        home()
    }

    @Test
    fun streamUrlEndingInASlashPlays() {
        // the playlist file lists a movie's stream URL with a slash at its end
        val movie = LocalServers.panelUrl + "/movie/demo/demo123/1001.mp4"
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // Every occurrence of the movie's URL gets a trailing slash, while the final assertion
        // expects VIDEO_PATH without it.
        File(downloads, "home.m3u").writeText(URL(m3uUrl).readText().replace(movie, "$movie/"))
        shadowOf(Device.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val m3u = m3uForm()
        Device.click(m3u.findViewById(R.id.btn_browse_m3u_file))
        pickFile("/Download")
        pickFile("/home.m3u")
        Device.click(m3u.findViewById(R.id.btn_add_playlist))
        Device.click(home().findViewById(R.id.ll_movies))
        val rows = (Device.follow() as M3UCategoriesActivity).findViewById<RecyclerView>(R.id.rv_categories)
        Device.waitFor(10_000) { rows.adapter != null }
        Device.click(rows.row("Drama")!!.findViewById(R.id.rl_outer))
        val list = (Device.follow() as AllM3UListActivity).findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { list.adapter != null }
        Device.click(list.row("Harbor Lights")!!.findViewById(R.id.cl_m3u_list))
        assertEquals(movie, Device.nextStarted(3_000)!!.getStringExtra("VIDEO_PATH"))
    }

    @Test
    fun searchInFavouritesFindsAFavourite() {
        val m3u = m3uForm()
        Device.click(m3u.findViewById(R.id.container_m3u_url))
        m3u.findViewById<EditText>(R.id.et_m3u_url).setText(m3uUrl)
        Device.click(m3u.findViewById(R.id.btn_add_playlist))
        Device.click(home().findViewById(R.id.ll_movies))
        val rows = (Device.follow() as M3UCategoriesActivity).findViewById<RecyclerView>(R.id.rv_categories)
        Device.waitFor(10_000) { rows.adapter != null }
        Device.click(rows.row("Drama")!!.findViewById(R.id.rl_outer))
        val drama = Device.follow() as AllM3UListActivity
        val list = drama.findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { list.adapter != null }
        // The returned dialog title is not needed here; the call only adds Harbor Lights to the
        // favourites.
        list.longPressAndConfirm("Harbor Lights")
        Device.back()
        Device.click(rows.row(drama.getString(R.string.favourites))!!.findViewById(R.id.rl_outer))
        val favourites = Device.follow() as AllM3UListActivity
        Device.waitFor(10_000) { favourites.findViewById<RecyclerView>(R.id.rv_content).adapter != null }
        // the favourites hold every row, so the search filters them instead of asking the database
        favourites.findViewById<EditText>(R.id.et_search).setText("harbor")
        // A fixed two-second idle gives the filter time to run before the title is looked for.
        Device.idle(2_000)
        assertTrue(Device.texts().toString(), "Harbor Lights" in Device.texts())
    }
}
