package com.talvivex.infinitytvboxapp.data

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

// Job 26: the panel-data worker run by WorkManager; the background playlist update scheduled through it.
@RunWith(AppRunner::class)
class WorkersJobTest {

    private fun unique(wm: WorkManager, name: String): WorkInfo? = wm.getWorkInfosForUniqueWork(name).get().singleOrNull()

    @Test
    fun panelDataWorkerRunsAndPlaylistUpdateIsScheduled() {
        DataFlows.defaultProcess()
        val dashboard = Screens.startAndLogin()
        val wm = WorkManager.getInstance(dashboard)

        // the panel's published data: fetched again in the background, next time after the panel's 6 hours
        assertTrue(Device.waitFor(15_000) {
            unique(wm, CustomWorkManagerClass.UNIQUE_WORK_NAME)?.let {
                it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5)
            } == true
        })

        // the background playlist update: off until the user turns it on, then every 24 hours (the default)
        assertEquals(null, unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG))
        val settings = DataFlows.openSettings(dashboard)
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.general_settings))
        DataFlows.focusRow(settings.findViewById(R.id.rv_general_settings), settings.getString(R.string.auto_update_playlist_in_background))
        DataFlows.focusRow(settings.findViewById(R.id.rv_subtitle_settings), settings.getString(R.string.schedule_playlist_update_time))
        settings.findViewById<View>(R.id.btn_enable_disable_automatic_update).performClick()
        Device.idle(500)
        val first = unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG)!!
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(TimeUnit.HOURS.toMillis(24), first.initialDelayMillis)
    }
}
