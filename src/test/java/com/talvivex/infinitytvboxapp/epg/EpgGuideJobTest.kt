/*
 * Logs in, waits until the active EPG source's import reports downloaded, then opens the TV guide
 * from the profile menu. It checks the default view for news channels and programmes. It then
 * switches the category filter to Sports and the day filter to tomorrow, and uses the options
 * sidebar to pick yesterday. For yesterday, the first cell of the guide's first channel row must
 * match the title that firstFrom reads directly from the panel's XMLTV feed. Last, a long press
 * opens the channel's full EPG, and Back returns to the guide.
 */
package com.talvivex.infinitytvboxapp.epg

import android.view.KeyEvent
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// Job 16: after a login the panel's XMLTV guide is downloaded; the TV guide shows the channels' programmes, by category.
@RunWith(AppRunner::class)
class EpgGuideJobTest {

    /** The title of [channel]'s first programme from [epochSec] on, in the panel's XMLTV guide. */
    private fun firstFrom(channel: String, epochSec: Long): String? {
        val xml = URL(LocalServers.panelUrl + "/xmltv.php?username=demo&password=demo123").readText()
        // Parses XMLTV start stamps of fourteen digits, a space and a numeric offset such as
        // +0200.
        val format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
        // Matches come in feed order, so the result is the first listed programme starting at or
        // after epochSec, not the earliest one; with no match it returns null.
        return Regex("""<programme start="([^"]+)" [^>]*channel="$channel"><title lang="en">([^<]+)""").findAll(xml)
            .firstOrNull { ZonedDateTime.parse(it.groupValues[1], format).toEpochSecond() >= epochSec }?.groupValues?.get(2)
    }

    @Test
    fun guideShowsTheDownloadedProgrammesByCategory() {
        val dashboard = EpgLogin.toDashboard()
        // Polls for up to 30 seconds; the guide is opened only once the import reports downloaded.
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })

        EpgLogin.profileMenu(dashboard, R.id.cl_tv_guide)
        val guide = Device.follow() as TVGuideActivity
        val news = listOf("Morning Headlines", "Market Watch", "City Desk", "Weather Hour", "World Today", "In Depth")
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { Device.texts().any { it in news } })
        val texts = Device.texts()
        assertTrue(texts.toString(), "City News 24" in texts && "World Report" in texts && "News" in texts)

        // another category from the guide's category filter
        Device.click(guide.findViewById(R.id.programguide_category_filter))
        EpgLogin.clickRow("Sports")
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { "Stadium One" in Device.texts() })
        // The news channel must be gone, so the category filter replaces the list rather than
        // adding to it.
        assertTrue(Device.texts().toString(), "City News 24" !in Device.texts())

        // another day from the day filter
        Device.click(guide.findViewById(R.id.programguide_day_filter))
        val tomorrow = guide.getString(R.string.programguide_day_tomorrow)
        EpgLogin.clickRow(tomorrow)
        val sports = listOf("Matchday Live", "Goals Review", "Training Ground", "Qualifying", "Pit Lane")
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) {
            // Both the day title and a sports programme are required, so a stale grid from today
            // cannot pass.
            guide.findViewById<TextView>(R.id.programguide_filter_title_day).text == tomorrow &&
                "Stadium One" in Device.texts() && Device.texts().any { it in sports }
        })

        // the guide's options sidebar offers the same day list: yesterday, its programmes from its start
        Device.click(guide.findViewById(R.id.container_menu_options))
        Device.click(guide.findViewById(R.id.cl_day_filter))
        val yesterday = guide.getString(R.string.programguide_day_yesterday)
        EpgLogin.clickRow(yesterday)
        // Local midnight starting yesterday, in epoch seconds; a programme that began before that
        // midnight is skipped even if it runs past it, since only start times are compared.
        val first = firstFrom("stadium1.local", LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
        assertTrue(EpgLogin.programmeCells(guide).map { it.text }.toString(), Device.waitFor(15_000) {
            guide.findViewById<TextView>(R.id.programguide_filter_title_day).text == yesterday &&
                EpgLogin.programmeCells(guide).firstOrNull()?.text.toString() == first && first in Device.texts()
        })

        // a programme's options: the channel's full EPG, one row a programme
        Device.longClick(EpgLogin.programmeCells(guide).first())
        Device.click(Device.front().findViewById(R.id.cl_view_epg))
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) {
            // More than one sports title means the EPG list shows several programme rows, not a
            // single one.
            guide.getString(R.string.title).uppercase() in Device.texts() && Device.texts().count { it in sports } > 1
        })
        Device.key(KeyEvent.KEYCODE_BACK)
        // Back closes only the EPG list, leaving the guide on its Sports channel.
        assertTrue(Device.texts().toString(), "Stadium One" in Device.texts())
    }
}
