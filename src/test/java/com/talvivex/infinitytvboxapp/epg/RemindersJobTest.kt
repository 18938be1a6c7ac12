package com.talvivex.infinitytvboxapp.epg

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.activity.ViewProgramRemindersActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.utils.ReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 17: programme reminders from the TV guide: add (and its checks), list, edit, delete, the alarm after a reboot, the popup.
@RunWith(AppRunner::class)
class RemindersJobTest {
    /**
     * The reminder alarms set through [context]'s AlarmManager (WorkManager sets alarms of its own). Robolectric keeps
     * one alarm list per context, where a device has one for all.
     */
    private fun alarms(context: Context) = shadowOf(context.getSystemService(AlarmManager::class.java))
    private fun reminderAlarms(context: Context) = alarms(context).scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.component?.className == ReminderReceiver::class.java.name
    }

    private fun toast(text: Int) = Device.waitFor(5_000) { ShadowToast.getTextOfLatestToast() == Device.app.getString(text) }

    /**
     * The remote's right arrow along the guide's first channel, from its third programme on, to the next programme
     * other than [after] that shows whole.
     */
    private fun nextProgramme(guide: Activity, after: String?): String {
        repeat(12) {
            val cells = EpgLogin.programmeCells(guide)
            val at = cells.indexOfFirst { it.isFocused }
            if (at >= 2 && cells[at].text.toString() != after && Device.seen(cells[at])) return cells[at].text.toString()
            EpgLogin.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        error("no programme after $after shows whole")
    }

    /** Long-press on a programme, then "add reminder" in the options popup (the reminder dialog opens). */
    private fun openAddReminder(guide: Activity, title: String) {
        ShadowToast.reset()
        Device.longClick(EpgLogin.programmeCells(guide).first { it.text.toString() == title && Device.seen(it) })
        Device.click(Device.front().findViewById(R.id.cl_add_program_reminder))
    }

    private fun setLeadAndSave(hours: String, minutes: String) {
        val dialog = Device.dialog()!!
        dialog.findViewById<EditText>(R.id.et_hours).setText(hours)
        dialog.findViewById<EditText>(R.id.et_minutes).setText(minutes)
        Device.click(dialog.findViewById(R.id.btn_save))
        Device.idle(300)
    }

    /** The focused time chip's label (white) reads on the chip's fill at 4.5 or more. */
    private fun chipReads(chip: View) {
        val label = chip.findViewById<TextView>(R.id.tv_keyword).currentTextColor
        val fill = (chip.background.current as GradientDrawable).color!!.defaultColor
        val contrast = ColorUtils.calculateContrast(label, fill)
        assertTrue("${Integer.toHexString(label)} on ${Integer.toHexString(fill)}: $contrast", contrast >= 4.5)
    }

    @Test
    fun addListEditDeleteRescheduleAndFire() {
        // after a theme restart (the old dashboard goes after the new one has loaded) the reminders are added
        val first = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        val dashboard = SettingsPath.switchTheme(first, R.string.light_mode)
        SettingsPath.loaded(dashboard)
        EpgLogin.profileMenu(dashboard, R.id.cl_tv_guide)
        val guide = Device.follow() as TVGuideActivity
        assertTrue(Device.waitFor(15_000) { "City News 24" in Device.texts() })

        // tomorrow's programmes are all ahead; from the first channel's third on they start 30 min or more from now
        Device.click(guide.findViewById(R.id.programguide_day_filter))
        EpgLogin.clickRow(guide.getString(R.string.programguide_day_tomorrow))
        assertTrue(Device.waitFor(15_000) { EpgLogin.programmeCells(guide).size > 3 })
        EpgLogin.focus(EpgLogin.programmeCells(guide).first())
        val titleA = nextProgramme(guide, null)

        openAddReminder(guide, titleA)
        // a time chip, focused, then picked with OK (it keeps the focus)
        val chip = Device.dialog()!!.findViewById<RecyclerView>(R.id.rv_suggestions).getChildAt(1)
        chipReads(Device.focus(chip))
        Device.click(chip)
        chipReads(chip)
        setLeadAndSave("00", "00")
        val dialog = Device.dialog()!!
        assertEquals(guide.getString(R.string.please_select_a_valid_reminder_duration),
            dialog.findViewById<TextView>(R.id.tv_error_message).text.toString())
        setLeadAndSave("00", "15")
        assertTrue(toast(R.string.reminder_added_successfully))
        openAddReminder(guide, titleA)
        setLeadAndSave("00", "15")
        assertTrue(toast(R.string.reminder_already_exists))
        Device.dialog()?.let { Device.click(it.findViewById(R.id.btn_cancel)) }
        val titleB = nextProgramme(guide, titleA)
        openAddReminder(guide, titleB)
        setLeadAndSave("00", "15")
        assertTrue(toast(R.string.reminder_added_successfully))
        assertEquals(2, reminderAlarms(guide).size)
        val triggerA = reminderAlarms(guide).minOf { it.triggerAtTime }
        val triggerB = reminderAlarms(guide).maxOf { it.triggerAtTime }

        // the list shows both; edit the second one's lead time, then delete it
        while (Device.current !is DashboardTVActivity) Device.back()
        EpgLogin.profileMenu(dashboard, R.id.cl_reminders)
        val list = Device.follow() as ViewProgramRemindersActivity
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) {
            EpgLogin.findInLists(titleA) != null && EpgLogin.findInLists(titleB) != null
        })
        EpgLogin.clickRow(titleB)
        Device.click(Device.dialog()!!.findViewById(R.id.btn_update))
        setLeadAndSave("00", "20")
        assertTrue(toast(R.string.reminder_updated_successfully))
        assertTrue(Device.waitFor(5_000) { reminderAlarms(list).any { it.triggerAtTime == triggerB - 5 * 60_000 } })
        EpgLogin.clickRow(titleB)
        Device.click(Device.dialog()!!.findViewById(R.id.btn_delete))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertTrue(toast(R.string.reminder_deleted_successfully))
        assertTrue(Device.waitFor(5_000) { EpgLogin.findInLists(titleB) == null })

        // after a reboot, BOOT_COMPLETED sets the alarm of the remaining reminder again
        assertEquals(0, reminderAlarms(Device.app).size)
        Device.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(Device.waitFor(5_000) { reminderAlarms(Device.app).map { it.triggerAtTime } == listOf(triggerA) })

        // the alarm fires while the app is in front: the reminder popup shows the programme on the dashboard at once
        while (Device.current !is DashboardTVActivity) Device.back()
        alarms(Device.app).fireAlarm(reminderAlarms(Device.app).single())
        assertTrue(Device.waitFor(5_000) { Device.dialog() != null && titleA in Device.texts() })
        Device.savePng(File("target/screens/reminder_after_restart.png"))
    }
}
