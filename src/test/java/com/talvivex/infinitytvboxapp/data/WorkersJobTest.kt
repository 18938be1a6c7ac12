package com.talvivex.infinitytvboxapp.data

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

// Job 26: the background playlist update and the panel-data worker, run by WorkManager in the app's process.
@RunWith(AppRunner::class)
@Config(shadows = [ShadowWorkClock::class], instrumentedPackages = ["androidx.work.SystemClock"])
class WorkersJobTest {

    private fun unique(wm: WorkManager, name: String): WorkInfo? = wm.getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** The billing stand-in publishes [mode] as the apps' storage mode. */
    private fun publishStorageMode(mode: String) {
        val post = URL(DataFlows.sbpUrl + "admin/storage_mode").openConnection() as java.net.HttpURLConnection
        post.doOutput = true
        post.outputStream.use { it.write("mode=$mode".toByteArray()) }
        assertEquals(200, post.responseCode)
    }

    @Test
    fun playlistUpdateAndPanelDataRunInTheBackground() {
        DataFlows.defaultProcess()
        // the TV's network is up and validated, as WorkManager's network constraint asks
        val cm = Device.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val dashboard = DataFlows.dashboard()
        val wm = WorkManager.getInstance(dashboard)

        // the panel's published data, just fetched by the dashboard: fetched again in the background after the panel's 6 hours
        assertTrue(Device.waitFor(10_000) { unique(wm, CustomWorkManagerClass.UNIQUE_WORK_NAME) != null })
        assertEquals(TimeUnit.HOURS.toMillis(6), unique(wm, CustomWorkManagerClass.UNIQUE_WORK_NAME)!!.initialDelayMillis)

        // the background playlist update: off until the user turns it on, then every 24 hours (the default) or as chosen
        assertEquals(null, unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG))
        val settings = DataFlows.openSettings(dashboard)
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.general_settings))
        DataFlows.focusRow(settings.findViewById(R.id.rv_general_settings), settings.getString(R.string.auto_update_playlist_in_background))
        Device.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        DataFlows.focusRow(settings.findViewById(R.id.rv_subtitle_settings), settings.getString(R.string.schedule_playlist_update_time))
        Device.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(Device.waitFor(3_000) { settings.findViewById<View>(R.id.btn_enable_disable_automatic_update).isShown })
        Device.click(settings.findViewById(R.id.btn_enable_disable_automatic_update))
        Device.idle(300)
        assertEquals(TimeUnit.HOURS.toMillis(24), unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG)!!.initialDelayMillis)
        Device.click(Device.viewWithText("6 hours", settings.findViewById<RecyclerView>(R.id.rv_playlists))!!)
        val update = unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG)!!
        assertEquals(WorkInfo.State.ENQUEUED, update.state)
        assertEquals(TimeUnit.HOURS.toMillis(6), update.initialDelayMillis)
        while (Device.current !== dashboard) Device.back()
        Device.back() // closes the profile menu

        // six hours on, the panel publishing another storage mode: the playlist is updated in the background, its
        // end reported on the dashboard; the panel's data is fetched again and its storage mode kept for the next start
        publishStorageMode(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
        ShadowSystemClock.advanceBy(Duration.ofHours(6).plusMinutes(1))
        assertTrue(Device.waitFor(60_000) {
            Device.dialog() != null && Common.getAppStoragePreferenceMode(dashboard) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE
        })
        assertEquals("Playlist update complete", Device.texts().first())
        assertEquals(dashboard, Device.current)
        publishStorageMode(AppConst.APP_STORAGE_PREF_MODE_LOCAL)

        // the restart takes the updated playlist in
        Device.click(Device.viewWithText("Restart app")!!)
        val restarted = Device.follow() as DashboardTVActivity
        assertTrue(Device.waitFor(20_000) { AppConst.IS_DASHBOARD_LOADED_COMPLETELY })
        assertEquals("", Common.getMultiUserDBHandler()!!.getUserDetails(Common.getUserID(restarted)).importPlaylistDownloadStatusInBackground)
        assertTrue(Device.texts().toString(), Device.texts().contains("Steel Run"))
    }
}
