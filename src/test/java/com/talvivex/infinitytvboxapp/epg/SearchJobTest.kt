package com.talvivex.infinitytvboxapp.epg

import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// Job 19: the master search finds channels, programmes, movies, series and people (TMDB) by a word; recent words listed.
@RunWith(AppRunner::class)
class SearchJobTest {

    private fun DashboardTVActivity.search(word: String) {
        findViewById<EditText>(R.id.et_search).setText(word)
        Device.idle(1000) // the suggestions show half a second after typing; Search then hides them
        Device.click(findViewById(R.id.btn_search))
    }

    /** Moves to the result tab [tab] (tabs open on focus) and waits for [name] among its results. */
    private fun DashboardTVActivity.found(tab: Int, name: String): Boolean {
        if (!Device.waitFor(15_000) { findViewById<View>(tab).visibility == View.VISIBLE }) return false
        EpgLogin.focus(findViewById(tab))
        return Device.waitFor(10_000) { name in Device.texts() }
    }

    @Test
    fun searchFindsEachKindAndListsRecentWords() {
        val dashboard = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        Device.click(dashboard.findViewById(R.id.tab_search))

        dashboard.search("City")
        assertTrue(Device.texts().toString(), dashboard.found(R.id.tabb_live, "City News 24"))
        assertTrue(Device.texts().toString(), dashboard.found(R.id.tabb_programs, "City Desk"))
        dashboard.search("Harbor")
        assertTrue(Device.texts().toString(), dashboard.found(R.id.tabb_movies, "Harbor Lights"))
        dashboard.search("Valley")
        assertTrue(Device.texts().toString(), dashboard.found(R.id.tabb_series, "The Quiet Valley"))
        dashboard.search("Rivera")
        assertTrue(Device.texts().toString(), dashboard.found(R.id.tabb_cast, "Alex Rivera"))
        // only people found: the "nothing found" message is gone once the cast results show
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
    }
}
