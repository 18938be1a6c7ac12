package com.talvivex.infinitytvboxapp.data

import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.m3u.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// Job 15 in the local storage mode: movies added from their details are listed by name in the movies tab's
// Favourites row and one removed is gone from it; a channel added from the live tab's popup (OK held on its row) is
// listed in the live tab's Favourites.
@RunWith(AppRunner::class)
class FavouritesJobTest {

    /** From the movies tab: [name]'s details, OK on its favourite button, back; the label the button then showed. */
    private fun toggle(dashboard: DashboardTVActivity, name: String): String {
        Device.click(dashboard.findViewById(R.id.tab_movies))
        assertTrue(name, Device.waitFor(10_000) { Device.viewWithText(name) != null })
        Device.click(Device.viewWithText(name)!!)
        val info = Device.follow() as MoviesInfoActivity
        val label = info.binding!!.tvAddToFav
        Device.waitFor(10_000) { Device.seen(info.binding!!.clAddToFav) }
        val before = label.text.toString()
        Device.click(info.binding!!.clAddToFav)
        Device.waitFor(5_000) { label.text.toString() != before }
        return label.text.toString().also { Device.back() }
    }

    /** The movies tab opened again: what its Favourites row lists when it holds [count] items. */
    private fun favourites(dashboard: DashboardTVActivity, count: Int): List<String> {
        Device.click(dashboard.findViewById(R.id.tab_home))
        Device.click(dashboard.findViewById(R.id.tab_movies))
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        val title = dashboard.getString(R.string.favorites_camel_case) + " ($count)"
        assertTrue(title, Device.waitFor(10_000) { rows.row(title) != null })
        return Device.texts(rows.row(title)!!)
    }

    @Test
    fun favouritesListedByNameRemovedAndLiveChannelListed() {
        val dashboard = DataFlows.dashboard()
        val remove = dashboard.getString(R.string.remove_fav)
        assertEquals(remove, toggle(dashboard, "Harbor Lights"))
        assertEquals(remove, toggle(dashboard, "Steel Run"))
        val both = favourites(dashboard, 2)
        assertTrue(both.toString(), both.containsAll(listOf("Harbor Lights", "Steel Run")))
        assertEquals(dashboard.getString(R.string.add_fav), toggle(dashboard, "Steel Run"))
        val left = favourites(dashboard, 1)
        assertTrue(left.toString(), "Harbor Lights" in left && "Steel Run" !in left)

        // a channel of the live tab, added from the popup that OK held on its row opens
        Device.click(dashboard.findViewById(R.id.tab_live))
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText("City News 24") != null })
        Device.longClick(Device.viewWithText("City News 24")!!)
        Device.click(Device.front().findViewById(R.id.cl_add_to_fav))

        // the live tab's Favourites lists it
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText(dashboard.getString(R.string.favourites)) != null })
        Device.click(Device.viewWithText(dashboard.getString(R.string.favourites))!!)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { "City News 24" in Device.texts() })
    }
}
