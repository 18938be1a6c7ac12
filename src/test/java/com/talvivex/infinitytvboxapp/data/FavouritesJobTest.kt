package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// Job 15: a movie favourite in the local database, listed in the movies tab.
@RunWith(AppRunner::class)
class FavouritesJobTest {

    private fun openMovie(dashboard: DashboardTVActivity, name: String): MoviesInfoActivity {
        dashboard.findViewById<View>(R.id.tab_movies).performClick()
        Device.idle(1500)
        assertTrue(Device.waitFor(10_000) { Device.viewWithText(name) != null })
        Device.click(Device.viewWithText(name)!!)
        return Device.follow() as MoviesInfoActivity
    }

    private fun MoviesInfoActivity.toggleFavourite(): String {
        val label = binding!!.tvAddToFav
        val before = label.text.toString()
        findViewById<View>(R.id.cl_add_to_fav).performClick()
        Device.waitFor(5_000) { label.text.toString() != before }
        return label.text.toString()
    }

    @Test
    fun movieFavouriteAddedAndListed() {
        val dashboard = Screens.startAndLogin()
        val info = openMovie(dashboard, "Harbor Lights")
        assertEquals(info.getString(R.string.remove_fav), info.toggleFavourite())
        Device.back()
        dashboard.findViewById<View>(R.id.tab_home).performClick()
        dashboard.findViewById<View>(R.id.tab_movies).performClick()
        val favourites = dashboard.getString(R.string.favorites_camel_case)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().any { it.startsWith(favourites) } })
    }
}
