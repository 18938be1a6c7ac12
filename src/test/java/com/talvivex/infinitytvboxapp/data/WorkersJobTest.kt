package com.talvivex.infinitytvboxapp.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.CustomWorkManagerClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

// Job 26: the panel-data worker, the background playlist update and the slider worker, run by WorkManager.
@RunWith(AppRunner::class)
class WorkersJobTest {

    private fun unique(wm: WorkManager, name: String): WorkInfo? = wm.getWorkInfosForUniqueWork(name).get().singleOrNull()

    /** The initial delay of the unique work [name] passes: WorkManager's own schedulers then start it. */
    private fun delayElapses(name: String) {
        val wm = WorkManagerImpl.getInstance(Device.app)
        val work = unique(wm, name)!!
        val thread = Thread {
            val db = wm.workDatabase
            db.workSpecDao().setLastEnqueueTime(work.id.toString(), System.currentTimeMillis() - work.initialDelayMillis)
            db.workSpecDao().resetScheduledState()
            Schedulers.schedule(wm.configuration, db, wm.schedulers)
        }
        thread.start()
        thread.join()
    }

    @Test
    fun panelDataPlaylistUpdateAndSliderWorkersRun() {
        DataFlows.defaultProcess()
        val dashboard = DataFlows.loginToDashboard()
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
        delayElapses(AppConst.PERIODIC_WORK_MANAGER_TAG)
        // the worker downloads the playlist and schedules the next update
        assertTrue(Device.waitFor(30_000) { unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG)?.id != first.id })
        assertEquals(WorkInfo.State.ENQUEUED, unique(wm, AppConst.PERIODIC_WORK_MANAGER_TAG)!!.state)

        // hiding a movie category changes the recently added movies: the slider worker fetches their details
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.customize_categories))
        settings.findViewById<View>(R.id.container_reorder_categories).performClick()
        val order = Device.follow() as DragAndDropActivity
        Device.idle(1000)
        order.findViewById<View>(R.id.tabb_movies).performClick()
        Device.idle(500)
        val movies = order.findViewById<RecyclerView>(R.id.rv_categories_movies)
        DataFlows.focusRow(movies, "Drama")
        (order.currentFocus!!.parent as View).findViewById<View>(R.id.container_eye).performClick()
        order.findViewById<View>(R.id.btn_save).performClick()
        Device.dialog()!!.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(Device.waitFor(30_000) {
            unique(wm, AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT)?.state == WorkInfo.State.SUCCEEDED
        })
    }
}
