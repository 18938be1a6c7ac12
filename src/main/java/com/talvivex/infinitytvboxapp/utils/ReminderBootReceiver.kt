/*
 * After device boot, asks EPGProgramReminderScheduler to reschedule all reminders; every other
 * broadcast action is ignored.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ReminderBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        EPGProgramReminderScheduler.rescheduleAll(context)
    }
}
