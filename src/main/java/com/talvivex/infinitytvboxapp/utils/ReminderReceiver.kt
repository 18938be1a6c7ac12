/*
 * Handles a program reminder alarm in one of two ways. If an activity is in the foreground and
 * still alive, it copies the reminder extras into an ACTION_SHOW_REMINDER local broadcast, or
 * queues that intent in AppConst.PENDING_REMINDER_BROADCAST_LIST until the dashboard has loaded.
 * Otherwise it keeps the broadcast alive with goAsync and works in an IO coroutine: it marks the
 * reminder completed, then checks that the channel and an active reminder still match. If both
 * checks pass, it switches to the main thread, formats the start time and adds an overlay window
 * with the channel, program, time and two buttons. A CountDownTimer stored in countdownTimer fades
 * the window out and removes it, and removeWindow cancels and clears that shared timer whenever
 * the popup closes.
 */
package com.talvivex.infinitytvboxapp.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SplashActivity
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
class ReminderReceiver : BroadcastReceiver() {

    /**
     * Although the name says millis, this is used as a count of seconds:
     * getEpgReminderPopupDuration returns it when no preference is stored, and onReceive
     * multiplies it by 1000, giving a 10 000 ms popup.
     */
    private var NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS = 10
    /**
     * Tick interval in milliseconds passed to the CountDownTimer; with 10 000 ms the timer ticks
     * about ten times before onFinish.
     */
    private var NOTIFICATION_TIMER_STEP_COUNT = 1000L
    /**
     * Timer of the popup shown by this receiver instance; removeWindow cancels it and sets it to
     * null, and onTick stops the timer once it sees null here.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Set by OnFocusChangeAccountListener to "btn_ok" or "btn_dismiss" as the popup buttons gain
     * focus.
     */
    private var selectedButton: String = ""


    /**
     * Extras are read with the same keys on both paths; missing strings become null here or empty
     * strings below, START_TIME defaults to 0, and USER_ID and REMIND_BEFORE_MINUTES default to
     * -1.
     */
    override fun onReceive(context: Context, intent: Intent) {

        // App in foreground: hand the reminder over to the running app
        if (MyCustomApplicationClass.instance.isAppInForeground && MyCustomApplicationClass.instance.currentActivity != null) {
            // A finishing or destroyed activity does not count as foreground, so control falls
            // through to the overlay path instead.
            if (MyCustomApplicationClass.instance.currentActivity?.isFinishing == false &&
                MyCustomApplicationClass.instance.currentActivity?.isDestroyed == false) {
                val resultIntent = Intent(AppConst.ACTION_SHOW_REMINDER).apply {
                    putExtra("PROGRAM_ID", intent.getStringExtra("PROGRAM_ID"))
                    putExtra("CHANNEL_ID", intent.getStringExtra("CHANNEL_ID"))
                    putExtra("TITLE", intent.getStringExtra("TITLE"))
                    putExtra(
                        "START_TIME", intent.getLongExtra(
                            "START_TIME", 0
                        )
                    )
                    putExtra("CHANNEL_NAME", intent.getStringExtra("CHANNEL_NAME"))
                    putExtra("STREAM_ID", intent.getStringExtra("STREAM_ID"))
                    putExtra("CATEGORY_ID", intent.getStringExtra("CATEGORY_ID"))
                    putExtra("USER_ID", intent.getIntExtra("USER_ID", -1))
                    putExtra(
                        "REMIND_BEFORE_MINUTES", intent.getIntExtra(
                            "REMIND_BEFORE_MINUTES", -1
                        )
                    )
                }
                // The intent goes out at once only after the dashboard reports a complete load;
                // before that it waits in the shared list, and a failure to add it is printed and
                // the reminder is dropped.
                if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent)
                } else {
                    try {
                        AppConst.PENDING_REMINDER_BROADCAST_LIST.add(resultIntent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Returning here means the database update and overlay popup never run for a
                // reminder handed to the running app.
                return
            }
        }

        // App in background: validate the reminder and show the overlay popup


        val programId = intent.getStringExtra("PROGRAM_ID") ?: ""
        val channelId = intent.getStringExtra("CHANNEL_ID") ?: ""
        val programName = intent.getStringExtra("TITLE") ?: ""
        val channelName = intent.getStringExtra("CHANNEL_NAME") ?: ""
        val streamId = intent.getStringExtra("STREAM_ID") ?: ""
        val categoryId = intent.getStringExtra("CATEGORY_ID") ?: ""
        val startTime = intent.getLongExtra("START_TIME", 0)
        val remindBeforeMinutes = intent.getIntExtra("REMIND_BEFORE_MINUTES", -1)
        val userId = intent.getIntExtra("USER_ID", -1)


        // goAsync keeps the broadcast valid while the coroutine works; the finally block at the
        // end calls finish on every path, including each early return@launch, so the pending
        // result is never left open.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dbHelper = LiveStreamDBHandler(context)

                // Always update reminder as completed
                dbHelper.updateProgramReminderStatus(
                    userId,
                    "Completed",
                    channelId,
                    programId,
                    programName,
                    channelName,
                    streamId,
                    categoryId,
                    intent.getIntExtra("REMIND_BEFORE_MINUTES", 0)
                )

                // The channel must still exist with the same name, stream and category


                val channel = dbHelper.getSingleLiveMovieInfoFromDB(streamId , "live")

                // Each early return below happens after the status update, so a reminder whose
                // channel changed is still stored as completed but no popup appears.
                if (channel == null) {
                    return@launch
                }

                // Names compare without case, so a stored "News HD" accepts a reminder for "news
                // hd".
                if (channel.name.isNullOrEmpty() || !channel.name.equals(channelName, ignoreCase = true)) {
                    return@launch
                }

                // This is a substring test rather than equality: a stored stream id "12345"
                // accepts "234", and an empty streamId from the intent passes any non-empty stored
                // value. The category check below works the same way.
                if (channel.streamId.isNullOrEmpty() || !channel.streamId.contains(streamId)) {
                    return@launch
                }

                if (channel.categoryId.isNullOrEmpty() || !channel.categoryId.contains(categoryId)) {
                    return@launch
                }



                // The reminder is looked up by user, channel, program, start time and lead
                // minutes, so all five must match the stored row.
                val reminderEntity = dbHelper.getReminder(
                    userId,
                    channelId,
                    programId,
                    startTime,
                    remindBeforeMinutes
                )

                // The status comparison is exact and case-sensitive; any value other than "active"
                // stops the popup.
                if (reminderEntity == null || reminderEntity.playlistStatus != "active") {
                    return@launch
                }


                // For example, a stored preference of 15 gives 15 000 ms of display time.
                val durationSec = getEpgReminderPopupDuration(context)
                val durationMs = durationSec * 1000L

                // IMPORTANT: UI must run on MAIN
                withContext(Dispatchers.Main) {
                    // The key joins four values with underscores, e.g. "p1_c7_1700000000000_5"; it
                    // later becomes the data URI of the launch intent.
                    triggerActivityViaPendingIntent(
                        context,
                        "${programId}_${channelId}_${startTime}_${remindBeforeMinutes}",
                        intent, programName, channelName, startTime, durationMs
                    )
                }

            } catch (e: Exception) {
                // Any database or UI exception is printed and ends the work; finish still runs in
                // the finally block.
                e.printStackTrace()
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Cancelling and clearing the timer first keeps a pending onFinish from animating a detached
     * view. Every exception is ignored, including the one from removing a view that is no longer
     * attached, so calling this twice is harmless.
     */
    internal fun removeWindow(
        rootContainer: ConstraintLayout?,
        windowManager: WindowManager,
        notificationView: View?
    ) {
        try {
            if (countdownTimer != null) {
                countdownTimer?.cancel()
            }
            countdownTimer = null
            windowManager.removeViewImmediate(notificationView)
            windowManager.removeView(notificationView)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs for durationMs with ticks at NOTIFICATION_TIMER_STEP_COUNT. onTick only stops a timer
     * that removeWindow has cleared, and onFinish fades rootContainer from alpha 1 to 0 over 500
     * ms before the window is removed.
     */
    private fun runCountDownTimerAndVerifyCodeAtIntervalOf5Sec(
        rootContainer: ConstraintLayout?,
        windowManager: WindowManager,
        notificationView: View?,
        durationMs: Long
    ) {
        try {
            countdownTimer = object : CountDownTimer(
                durationMs,
                NOTIFICATION_TIMER_STEP_COUNT
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (countdownTimer == null) {
                            cancel()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFinish() {
                    try {
                        val fadeOut =
                            ObjectAnimator.ofFloat(rootContainer, "alpha", 1f, 0f)
                        fadeOut.duration = 500
                        fadeOut.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}
                            // The window is removed both on end and on cancel, so an interrupted
                            // fade does not leave a half-visible popup on screen.
                            override fun onAnimationEnd(animator: Animator) {
                                removeWindow(rootContainer, windowManager, notificationView)
                            }

                            override fun onAnimationCancel(animator: Animator) {
                                removeWindow(rootContainer, windowManager, notificationView)
                            }

                            override fun onAnimationRepeat(animator: Animator) {}
                        })
                        fadeOut.start()
                    } catch (_: Exception) {
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchSmartersProAndDisplayNotificationContent(
        context: Context, extractedIntent: Intent, key: String?
    ) {
        val newIntent = Intent(context, SplashActivity::class.java)
        newIntent.action = "SHOW_REMINDER_NOTIFICATION_FROM_BG"
        newIntent.data = Uri.parse("epgreminder://$key")
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Retrieve extras from the original intent
        newIntent.putExtra("PROGRAM_ID", extractedIntent.getStringExtra("PROGRAM_ID"))
        // Each extra is copied one by one under the same key, so SplashActivity reads the same
        // names the foreground broadcast uses.
        newIntent.putExtra(
            "CHANNEL_ID", extractedIntent.getStringExtra("CHANNEL_ID")
        )
        newIntent.putExtra("TITLE", extractedIntent.getStringExtra("TITLE"))
        newIntent.putExtra("START_TIME", extractedIntent.getLongExtra("START_TIME", 0))
        newIntent.putExtra("CHANNEL_NAME", extractedIntent.getStringExtra("CHANNEL_NAME"))
        newIntent.putExtra("STREAM_ID", extractedIntent.getStringExtra("STREAM_ID"))
        newIntent.putExtra(
            "CATEGORY_ID", extractedIntent.getStringExtra("CATEGORY_ID")
        )
        newIntent.putExtra("USER_ID", extractedIntent.getIntExtra("USER_ID", -1))
        newIntent.putExtra(
            "REMIND_BEFORE_MINUTES",
            extractedIntent.getIntExtra(
                "REMIND_BEFORE_MINUTES", -1
            )
        )

        // Add flags to ensure the activity can start from BroadcastReceiver
        newIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Start the SplashActivity
        context.startActivity(newIntent)
    }

    /**
     * Shows nothing and returns quietly below Android 6.0 or when the user has not granted
     * permission to draw over other apps.
     */
    fun showReminderNotificationPopUpAppInBackground(
        channelName: String,
        programName: String,
        programTime: String,
        context: Context,
        broadcastedIntent: Intent,
        uniqueKey: String,
        popupDuration: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(context.applicationContext)) return

        // Window and view work is posted to the main looper, so the caller may be on any thread.
        Handler(Looper.getMainLooper()).post {
            try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                var notificationView: View? = null
                var rootContainer: ConstraintLayout? = null
                // TYPE_APPLICATION_OVERLAY is required from Android 8.0, and TYPE_PHONE is used
                // before that. Without FLAG_NOT_FOCUSABLE the window can take key focus for D-pad
                // and back, while FLAG_NOT_TOUCH_MODAL lets touches outside it reach other
                // windows.
                val layoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT
                    )
                } else {
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT
                    )
                }
                // Anchors the popup to the top-right corner, 10 px in from each edge.
                layoutParams.gravity = Gravity.END or Gravity.TOP
                layoutParams.x = 10
                layoutParams.y = 10

                // Apply the user's night mode and theme preference
                val currentConfig = Configuration(context.resources.configuration)
                val nightMode = getNightMode(context)
                // Only the night bits of uiMode are replaced; e.g. a system in dark mode with the
                // stored preference false is shown in light colors.
                currentConfig.uiMode = (currentConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or if (nightMode)
                    Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
                val themedContext = context.createConfigurationContext(currentConfig)

                val contextThemeWrapper = ContextThemeWrapper(themedContext, getThemeResId(context))
                // Parent layout that closes the popup on the back key
                val linear = object : LinearLayout(contextThemeWrapper) {
                    // Only the ACTION_UP of the back key closes the popup and is consumed; its
                    // ACTION_DOWN and all other keys go to the default dispatch.
                    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            removeWindow(rootContainer, windowManager, notificationView)
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                }
                val inflater = LayoutInflater.from(contextThemeWrapper)
                // With attachToRoot true, the layout is inflated into linear, and linear is the
                // view added to the window.
                notificationView = inflater.inflate(
                    R.layout.activity_notification_popup_reminder,
                    linear,
                    true
                )
                // rootContainer is the view whose alpha the timer fades; if the layout lacks this
                // id, the fade gets a null target.
                rootContainer = notificationView?.findViewById<ConstraintLayout>(R.id.reminderRoot)

                val textViewChannelName = notificationView?.findViewById<TextView>(R.id.tvChannelName)
                val textViewProgramName = notificationView?.findViewById<TextView>(R.id.tvProgramName)
                val textViewProgramTime = notificationView?.findViewById<TextView>(R.id.tvChannelTime)

                val btnSwitchToApp = notificationView?.findViewById<TextView>(R.id.btnRedirect)
                val dismissDialogButton = notificationView?.findViewById<TextView>(R.id.btnDismiss)
                btnSwitchToApp?.isFocusable = true
                dismissDialogButton?.isFocusable = true
                textViewChannelName?.setText(channelName)
                textViewProgramName?.setText(programName)
                textViewProgramTime?.setText(programTime)

                // Focus listeners switch the button text color between white and the theme color
                val f = ResourcesCompat.getColor(contextThemeWrapper.resources, R.color.white, null)
                // f is the focused text color (white), and colorAccordingToTheme is the unfocused
                // color read from the current theme attribute.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(contextThemeWrapper, R.attr.md_theme_primary_fixed_dim)
                btnSwitchToApp?.onFocusChangeListener =
                    OnFocusChangeAccountListener(f, colorAccordingToTheme)
                dismissDialogButton?.onFocusChangeListener = OnFocusChangeAccountListener(
                    f, colorAccordingToTheme
                )
                dismissDialogButton?.setOnClickListener {
                    removeWindow(
                        rootContainer, windowManager, notificationView
                    )
                }

                // The overlay is removed before the activity is launched, so the popup does not
                // stay above the app.
                btnSwitchToApp?.setOnClickListener {
                    removeWindow(
                        rootContainer, windowManager, notificationView
                    )
                    launchSmartersProAndDisplayNotificationContent(
                        context, broadcastedIntent, uniqueKey
                    )
                }

                // The new view is not attached yet, so this call mainly cancels any timer still
                // held by this instance; the removal failure is ignored.
                try {
                    removeWindow(
                        rootContainer, windowManager, notificationView
                    )
                } catch (_: java.lang.Exception) {
                }
                try {
                    // If adding the window fails, the error is ignored and the timer below still
                    // runs, later removing a view that was never shown.
                    windowManager.addView(notificationView, layoutParams)
                } catch (_: java.lang.Exception) {
                }
                // Gives initial D-pad focus to the switch button, which also turns its text white
                // through the focus listener.
                btnSwitchToApp?.requestFocus()

                runCountDownTimerAndVerifyCodeAtIntervalOf5Sec(
                    rootContainer, windowManager, notificationView, popupDuration
                )
            } catch (e: java.lang.Exception) {
                // Exceptions during setup are swallowed here; reading e.message has no effect, so
                // the popup simply does not appear.
                e.message
            }
        }
    }

    /**
     * Buttons are told apart by their view tag, not their id, so a view whose tag is neither
     * "btnRedirect" nor "btnDismiss" keeps its color. The class is inner because it writes
     * selectedButton.
     */
    inner class OnFocusChangeAccountListener(private val whiteColor: Int, private val colorAccordingToTheme: Int) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.tag != null && v.tag == "btnRedirect") {
                    selectedButton = "btn_ok"
                    (v as TextView).setTextColor(whiteColor)
                } else if (v.tag != null && v.tag == "btnDismiss") {
                    selectedButton = "btn_dismiss"
                    (v as TextView).setTextColor(whiteColor)
                }
            } else {
                if (v.tag != null && v.tag == "btnRedirect") {
                    (v as TextView).setTextColor(colorAccordingToTheme)
                } else if (v.tag != null && v.tag == "btnDismiss") {
                    (v as TextView).setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

    // Getting popup display reminder duration to display on app
    fun getEpgReminderPopupDuration(context: Context?): Int {
        // A null context, a missing key or any exception all give the default of 10 seconds.
        return try {
            val prefs = context?.getSharedPreferences(
                "settingsPrefs",
                Context.MODE_PRIVATE
            )
            prefs?.getInt("epg_reminders_popup_duration", NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS)
                ?: NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS
        } catch (e: Exception) {
            NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS
        }
    }

    // Formats the program start time and shows the reminder popup
    internal fun triggerActivityViaPendingIntent(
        context: Context,
        key: String,
        extractedIntent: Intent,
        eventTitle: String,
        channelName: String,
        startTime: Long,
        durationMs: Long
    ) {
        // Format the time for display
        val formatter = DateTimeFormatter.ofPattern("hh:mm a")
        // Formats in the device time zone with a 12-hour pattern, e.g. 21:05 local time becomes
        // "09:05 PM"; a start time of 0 shows the epoch in the local zone.
        val timeText = formatter.format(Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault()))
        showReminderNotificationPopUpAppInBackground(
            channelName,
            eventTitle,
            timeText,
            context,
            extractedIntent,
            key,
            durationMs
        )
    }

    /**
     * Defaults to night mode: a missing key gives true, and a null context makes the !! throw,
     * which the catch turns into true.
     */
    fun getNightMode(context: Context?): Boolean {
        return try {
            val prefs = context?.getSharedPreferences(
                "theme_data",
                Context.MODE_PRIVATE
            )
            prefs?.getBoolean("night_mode", true)!!
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Returns the stored theme style, or AppTheme when none is saved; this resource id is the
     * theme applied to the popup's ContextThemeWrapper.
     */
    fun getThemeResId(context: Context): Int {
        val prefs = context.getSharedPreferences(
            "theme_data",
            Context.MODE_PRIVATE
        )
        return prefs.getInt("theme", R.style.AppTheme)
    }
}
