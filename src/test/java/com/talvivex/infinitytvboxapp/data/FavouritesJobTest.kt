package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

// Job 15: movie favourites in the local database, then in the Firebase storage mode the billing panel sets.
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

    /** The movie favourites stored in the Firebase database stand-in under the app's root node. */
    private fun cloudFavourites(): Set<String> {
        val keys = HashSet<String>()
        var read = false
        FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(Device.app, AppConst.useMD5forFirebaseEncryption))
            .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_MOVIES)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    snapshot.children.forEach { keys.add(it.key!!) }
                    read = true
                }
                override fun onCancelled(error: DatabaseError) {}
            })
        Device.waitFor(5_000) { read }
        return keys
    }

    private fun setStorageMode(mode: String) {
        val c = URL(DataFlows.sbpUrl + "admin/storage_mode").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"mode":"$mode"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun favouritesLocallyThenInTheCloud() {
        val dashboard = DataFlows.loginToDashboard()
        var info = openMovie(dashboard, "Harbor Lights")
        assertEquals(info.getString(R.string.remove_fav), info.toggleFavourite())
        Device.back()
        dashboard.findViewById<View>(R.id.tab_home).performClick()
        dashboard.findViewById<View>(R.id.tab_movies).performClick()
        val favourites = dashboard.getString(R.string.favorites_camel_case)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().any { it.startsWith(favourites) } })
        info = openMovie(dashboard, "Harbor Lights")
        assertEquals(info.getString(R.string.add_fav), info.toggleFavourite())
        Device.back()
        dashboard.findViewById<View>(R.id.tab_home).performClick()
        dashboard.findViewById<View>(R.id.tab_movies).performClick()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("Harbor Lights") != null })
        assertFalse(Device.texts().any { it.startsWith(favourites) })

        // the billing panel switches the app to its Firebase storage; the app starts again
        setStorageMode("firebase")
        Device.launch()
        var next = Device.follow(60_000)
        while (next !is DashboardTVActivity) next = Device.follow(60_000)
        assertEquals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE, Common.getAppStoragePreferenceMode(next))
        info = openMovie(next, "Harbor Lights")
        assertEquals(info.getString(R.string.remove_fav), info.toggleFavourite())
        assertEquals(1, cloudFavourites().size)
        assertEquals(info.getString(R.string.add_fav), info.toggleFavourite())
        assertEquals(emptySet<String>(), cloudFavourites())
    }
}
