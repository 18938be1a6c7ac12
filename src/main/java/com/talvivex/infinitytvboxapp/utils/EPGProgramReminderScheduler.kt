/*
 * Schedules, cancels and restores wake-up alarms that fire ReminderReceiver before an EPG program
 * starts. schedule and cancel build the same Intent identity from Common.buildUniqueKey: action,
 * data URI and request code. Because of this, cancel matches an alarm that schedule set earlier
 * for the same program. rescheduleAll reads stored upcoming reminders from LiveStreamDBHandler on
 * a background coroutine and passes each one back through schedule.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EPGProgramReminderScheduler {

    fun schedule(context: Context, program: EPGReminderProgramModel) {

        val startTime = program.startTime
        val now = System.currentTimeMillis()

        if (startTime <= now) return

        // Converts the lead time to milliseconds. For example, startTime 1,000,000 with
        // remindBeforeMinutes 5 gives 1,000,000 - 300,000 = 700,000.
        val triggerAt = startTime - program.remindBeforeMinutes * 60_000L

        // If the reminder moment has already passed but the program has not yet started, no alarm
        // is set.
        if (triggerAt > now) {

            val uniqueKey = Common.buildUniqueKey(program)

            val intent = Intent(context, ReminderReceiver::class.java)

            //TO make every pending intent as unique
            intent.action = "EPG_REMINDER_$uniqueKey"
            intent.data = Uri.parse("epgreminder://$uniqueKey")

            //TO send data to reminder receiver
            intent.putExtra("PROGRAM_ID", program.programID)
            intent.putExtra("CHANNEL_ID", program.channelID)
            intent.putExtra("TITLE", program.programTitle)
            intent.putExtra("CHANNEL_NAME", program.channelName)
            intent.putExtra("STREAM_ID", program.streamID)
            intent.putExtra("START_TIME", program.startTime)
            intent.putExtra("CATEGORY_ID", program.categoryID)
            intent.putExtra("REMIND_BEFORE_MINUTES", program.remindBeforeMinutes)
            intent.putExtra("USER_ID", Common.getUserID(context))

            SmartersLog.e("alarm scheduler","Scheduling reminder at $triggerAt for programId=${program.programID}")

            // PendingIntent matching ignores extras, so the action, data and request code derived
            // from uniqueKey are what keep one program's alarm apart from another's.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    uniqueKey.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Clears any alarm already set under this key, so scheduling the same program again
            // leaves only the new trigger time.
            alarmManager.cancel(pendingIntent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12, exact alarms depend on the exact-alarm permission. Without it,
                // the plain set call lets the system defer delivery.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )
                } else {
                    // fallback to inexact alarm
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent
                )
            } else {
                // Below Android 6 there is no Doze idle mode, so setExact is enough.
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent
                )
            }

        }
    }

    /**
     * Rebuilds an Intent equal to the one schedule made, without extras, since extras play no part
     * in matching.
     */
    fun cancel(context: Context, program: EPGReminderProgramModel?){
        val uniqueKey = Common.buildUniqueKey(program)

        val intent = Intent(context, ReminderReceiver::class.java).apply {
            action = "EPG_REMINDER_$uniqueKey"
            data = Uri.parse("epgreminder://$uniqueKey")
        }

        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                uniqueKey.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Removes the alarm from AlarmManager, then cancels the PendingIntent itself, so a later
        // getBroadcast with the same key creates a fresh one.
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    fun rescheduleAll(context: Context) {
        SmartersLog.e("alarm scheduler","rescheduling alarms!")
        // The database read and the scheduling loop run on Dispatchers.Default, off the caller's
        // thread.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val programList =
                LiveStreamDBHandler(context).allEPGUpcomingProgramRemindersForReSchedulingAfterDeviceReboot

            // A null list schedules nothing, and schedule filters out programs that are already
            // past.
            programList?.let {
                for (program in programList) {
                    SmartersLog.e("alarm scheduler","rescheduled alarm:")
                    SmartersLog.e("alarm scheduler","Program - ${program.programTitle}, Status - ${program.status}, Start Time: ${program.startTime}")
                    SmartersLog.e("alarm scheduler","==========================")
                    schedule(context,program)
                }
            }
        }
    }
}
