/*
 * Logs in through EpgLogin and opens catch-up from the profile menu. It picks the News category
 * and City News 24, then works through the archive's last two day tabs. On each tab it clicks the
 * first started programme and reads the URI ExoPlayer is playing. That URI must carry the tab's
 * date and a positive number in the length position, and the two URIs must differ. After each play
 * the test backs out to the archive screen before the next tab.
 */
package com.talvivex.infinitytvboxapp.epg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.CatchUpActivity
import com.talvivex.infinitytvboxapp.activity.TVArchiveActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.PlayerHost
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

// Job 18: catch-up: a category, a channel with an archive, then on two of its days a past programme: the player the
// click opens plays that programme's /timeshift/ stream (its day, its start, its length).
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class CatchUpJobTest {

    @Test
    fun pastProgrammesOfTwoDaysPlayFromTheArchive() {
        val dashboard = EpgLogin.toDashboard()
        // the profile menu (pressed again if the home tab, still loading, took the remote's focus)
        assertTrue(Device.waitFor(10_000) {
            // When the catch-up entry isn't shown, the lambda clicks the profile card and yields
            // false, so each poll presses it again until the menu appears.
            dashboard.findViewById<View>(R.id.cl_catchup)?.isShown == true || false.also { Device.click(dashboard.findViewById(R.id.cv_profile)) }
        })
        Device.click(dashboard.findViewById(R.id.cl_catchup))
        val catchUp = Device.follow() as CatchUpActivity
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { catchUp.getString(R.string.all) in Device.texts() })
        EpgLogin.clickRow("News")
        assertTrue(EpgLogin.texts().toString(), Device.waitFor(10_000) { EpgLogin.findInLists("City News 24") != null })
        EpgLogin.clickRow("City News 24")
        val archive = Device.follow() as TVArchiveActivity
        val tabs = archive.findViewById<TabLayout>(R.id.tab_layout)
        assertTrue(Device.waitFor(10_000) { tabs.tabCount >= 2 })

        val played = HashSet<String>()
        // The last tab is visited first, then the one before it.
        for (tab in listOf(tabs.tabCount - 1, tabs.tabCount - 2)) {
            Device.click(tabs.getTabAt(tab)!!.view)
            // The tab text is parsed as "dd MMM yyyy" in the default locale and reformatted to
            // yyyy-MM-dd, the form the URI uses.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(tabs.getTabAt(tab)!!.text.toString())!!)
            var row: View? = null
            // The row is assigned inside the wait lambda so the view that ended the wait is kept
            // for the click.
            assertTrue(day, Device.waitFor(5000) { row = pastRow(archive); row != null })
            val title = (row!!.findViewById<TextView>(R.id.tv_program_name)).text.toString()
            Device.click(row!!)

            val player = Device.follow() as SmartersPlayerVOD
            val exo = player.binding!!.videoViewExoPlayer
            // A position past 800 ms, not only isPlaying, shows the stream really advanced.
            assertTrue(title, PlayerHost.waitFor(10_000) { exo.player?.isPlaying == true && exo.player!!.currentPosition > 800 })
            val uri = exo.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
            // Group 1 is the number compared with 0, group 2 the date; an hh-mm start and stream
            // 101 must follow.
            val match = Regex("/timeshift/demo/demo123/(\\d+)/(\\d{4}-\\d\\d-\\d\\d):\\d\\d-\\d\\d/101\\.ts$").find(uri)
            assertTrue(uri, match != null && match.groupValues[1].toInt() > 0)
            assertEquals(uri, day, match!!.groupValues[2])
            // add returns false for a URI already seen, so the same programme on both tabs fails.
            assertTrue(uri, played.add(uri))
            while (Device.current !== archive) Device.back()
        }
    }

    /** The first row shown on the day's page whose programme has started (its play mark shows). */
    private fun pastRow(archive: TVArchiveActivity): View? {
        // Null while the page's list isn't there yet, so the caller keeps polling.
        val list = archive.findViewById<ViewGroup>(R.id.rv_catchup) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.iv_play_icon).visibility == View.VISIBLE && Device.seen(it) }
    }
}
