/*
 * Shows a dialog for adding or updating a reminder that fires a chosen number of hours and minutes
 * before an EPG program starts. onCreate binds the views, fills in the program details, attaches
 * the listeners and preloads the time fields. It then hands the hour and minute fields to a shared
 * text watcher, which recomputes the preview on every edit and stores the formatted trigger time
 * in triggerAtTime. Save reads that stored value and passes it to onEventSelected with "submit"
 * once the entered duration passes validation. The back key closes, in this order, the soft
 * keyboard, then a showing popup, then the dialog.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.EPGReminderTimeSuggestionsAdapter
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.TimeUnitModel
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
class CustomDialogAddEPGReminder(
    private val contextt: Context,
    private val selectedProgramModel: EPGReminderProgramModel,
    private val calledFrom: String,
    private val onEventSelected: (String, Int, String, String) -> Unit,
) : Dialog(contextt) {

    private var dialogTitle: TextView? = null
    private var dialogShadow: View? = null
    private var tvChannelName: TextView? = null
    private var tvProgramName: TextView? = null
    private var tvProgramTitle: TextView? = null
    private var tvChannelTitle: TextView? = null
    private var tvProgramTime: TextView? = null
    private var tvTimeTitle: TextView? = null
    private var tvPreview: TextView? = null
    private var tvNoteReminderInBackground: TextView? = null
    private var etMinutes: EditText? = null
    private var etHours: EditText? = null
    private var rvSuggestions: DpadRecyclerView? = null
    private var btnSave: LinearLayout? = null
    private var tvSave: TextView? = null
    private var btnCancel: LinearLayout? = null
    private var tvCancel: TextView? = null
    private var tvErrorMessage: TextView? = null
    private var containerErrorMessage: LinearLayout? = null
    /**
     * Holds the "h:mm a" text last written by updateReminderPreview; it keeps its previous value
     * when the preview shows a message instead of a time.
     */
    private var triggerAtTime = ""

    /**
     * Smallest lead time, in minutes, that isValidReminder accepts and that the error messages
     * quote.
     */
    private val MIN_REMINDER_MINUTES = 5
    /**
     * Stays 0 until onCreate resolves the theme colour; it is the unfocused text colour of both
     * buttons and is given to the suggestions adapter, so the colour must be resolved before
     * setupSuggestionsRecyclerView runs.
     */
    var colorAccordingToTheme: Int = 0

    private val dpadSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollByBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            val distance = abs(dx + dy)
            // Scroll time grows with distance and is clamped: a 400px scroll takes 60 + 60 = 120
            // ms, 1000px takes 210 ms, and 2000px would be 360 ms but is capped at 220 ms.
            return (60 + distance * 0.15f).toInt().coerceIn(60, 220)
        }

        override fun configSmoothScrollByInterpolator(
            dx: Int,
            dy: Int,
        ): Interpolator {
            // A linear interpolator keeps the scroll speed constant for the whole duration.
            return LinearInterpolator()
        }
    }
    private var epgReminderTimeSuggestionsAdapter: EPGReminderTimeSuggestionsAdapter? = null

    private var popupWindow: PopupWindow? = null

    /**
     * The length filter limits each field to two characters, and MinMaxFilter is given 0..12 for
     * hours and 0..59 for minutes.
     */
    private fun attachInputFilters() {
        etHours?.filters =
            arrayOf(InputFilter.LengthFilter(2), MinMaxFilter(0, 12))
        etMinutes?.filters =
            arrayOf(InputFilter.LengthFilter(2), MinMaxFilter(0, 59))
    }

    /**
     * Both fields share one watcher, so an edit in either field recomputes the preview from both
     * values.
     */
    private fun attachTextChangeListeners() {
        etHours?.addTextChangedListener(watcher)
        etMinutes?.addTextChangedListener(watcher)
    }

    /**
     * Every change, whether typed, padded on focus loss or set by a suggestion, hides the error
     * row and refreshes the preview.
     */
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            containerErrorMessage?.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
            updateReminderPreview(selectedProgramModel.startTime, etHours, etMinutes, tvPreview)
        }
    }

    /**
     * When a time field loses focus it is padded to two digits: empty becomes "00" and "7" becomes
     * "07". The buttons switch their label to white while focused and back to the theme colour
     * otherwise.
     */
    private fun attachFocusChangeListeners() {
        etMinutes?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                val mins = etMinutes?.text.toString()
                if(mins.isEmpty()) {
                    etMinutes?.setText("00")
                } else {
                    if(mins.length == 1) {
                        etMinutes?.setText("0$mins")
                    }
                }
            }
        }
        etHours?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                val hours = etHours?.text.toString()
                if(hours.isEmpty()) {
                    etHours?.setText("00")
                } else {
                    if(hours.length == 1) {
                        etHours?.setText("0$hours")
                    }
                }
            }
        }
        btnSave?.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                tvSave?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
            } else {
                tvSave?.setTextColor(colorAccordingToTheme)
            }
        }
        btnCancel?.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                tvCancel?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
            } else {
                tvCancel?.setTextColor(colorAccordingToTheme)
            }
        }

    }

    /**
     * Formats in the device's default zone, giving for example "07:30 PM - (Mon 3 Jun)".
     */
    private fun formatTime(startTime: Long): String {
        val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
        val dateFormatter = DateTimeFormatter.ofPattern("EEE d MMM")

        val zonedDateTime: ZonedDateTime = Instant.ofEpochMilli(startTime)
            .atZone(ZoneId.systemDefault())

        val timePart = timeFormatter.format(zonedDateTime)
        val datePart = dateFormatter.format(zonedDateTime)

        return "$timePart - ($datePart)"
    }

    /**
     * Acts only on the release of the back key and consumes it; every other key event is left to
     * the dialog's default handling.
     */
    private fun handleBackPress() {
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                backPressed()
                true
            } else false
        }
    }


    /**
     * Each back press undoes only one layer, so a press that hides the keyboard leaves the dialog
     * open.
     */
    private fun backPressed() {
        if (isKeyboardVisible()) {
            currentFocus?.clearFocus()
            val imm =
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            return
        }

        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return
        }
        // cancel() rather than dismiss(), so any cancel listener registered on the dialog is
        // notified.
        cancel()
    }

    /**
     * Configures the horizontal preset list for D-pad navigation and fills it with fixed reminder
     * durations.
     */
    private fun setupSuggestionsRecyclerView() {
        if (Common.isSelectedLocaleRTL(contextt)) {
            rvSuggestions?.onRtlPropertiesChanged(View.LAYOUT_DIRECTION_RTL)
        }
        rvSuggestions?.addItemDecoration(
            DpadLinearSpacingDecoration.horizontalItemSpacingFactory(
                rvSuggestions?.resources?.getDimensionPixelOffset(
                    R.dimen.horizontal_item_spacing
                ) ?: 0
            )
        )
        rvSuggestions?.setParentAlignment(
            ParentAlignment(
                edge = ParentAlignment.Edge.MIN,
                fraction = 0.9f,
            ),
            true
        )
        rvSuggestions?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        rvSuggestions?.setHasFixedSize(true)
        // Focus may leave the list past its first and last items, but the second call blocks it
        // from leaving sideways.
        rvSuggestions?.setFocusOutAllowed(true, true)
        rvSuggestions?.setFocusOutSideAllowed(false, false)
        // Without an item animator, the full refresh after a selection redraws at once.
        rvSuggestions?.setItemAnimator(null)

        // Each label is "<number> <unit>"; the click handler depends on that space to pull out the
        // number.
        val items = ArrayList<TimeUnitModel>()
        items.add(TimeUnitModel("15 min", AppConst.TIMEUNIT.MIN))
        items.add(TimeUnitModel("30 min", AppConst.TIMEUNIT.MIN))
        items.add(TimeUnitModel("45 min", AppConst.TIMEUNIT.MIN))
        items.add(TimeUnitModel("1 hour", AppConst.TIMEUNIT.HOURS))
        items.add(TimeUnitModel("2 hours", AppConst.TIMEUNIT.HOURS))
        items.add(TimeUnitModel("4 hours", AppConst.TIMEUNIT.HOURS))
        items.add(TimeUnitModel("6 hours", AppConst.TIMEUNIT.HOURS))
        items.add(TimeUnitModel("12 hours", AppConst.TIMEUNIT.HOURS))

        // Picking a preset clears the other field first and then sets the chosen one, e.g. "1
        // hour" gives hours "01" and minutes "00", and "45 min" gives hours "00" and minutes "45".
        // Each setText fires the watcher, so the preview is recomputed twice and ends on the final
        // pair. The DAYS branch changes nothing, and no preset uses it.
        epgReminderTimeSuggestionsAdapter = EPGReminderTimeSuggestionsAdapter(
            context, items, colorAccordingToTheme, onItemClicked = { it ->
                it as TimeUnitModel
                val time = it.time
                val justNUmber = time.split(" ")[0]
                val correctTimeFormat = if (justNUmber.length == 1) {
                    "0$justNUmber"
                } else {
                    justNUmber
                }
                when (it.unit) {
                    AppConst.TIMEUNIT.MIN -> {
                        etHours?.setText("00")
                        etMinutes?.setText(correctTimeFormat)
                    }

                    AppConst.TIMEUNIT.HOURS -> {
                        etMinutes?.setText("00")
                        etHours?.setText(correctTimeFormat)
                    }

                    AppConst.TIMEUNIT.DAYS -> {

                    }
                }
                epgReminderTimeSuggestionsAdapter?.notifyFullAdapterOnItemSelect()
            }
        )
        rvSuggestions?.setAdapter(epgReminderTimeSuggestionsAdapter)
    }


    /**
     * Turns the entered hours and minutes into a trigger time before the program start. Example:
     * start 20:00, fields 01 and 30 give 90 minutes, so the trigger is 18:30 and the preview shows
     * "6:30 PM". Empty or non-numeric fields count as 0.
     */
    private fun updateReminderPreview(
        programStartTime: Long,
        etHours: EditText?,
        etMinutes: EditText?,
        tvPreview: TextView?,
    ) {
        val hours = etHours?.text.toString().toIntOrNull() ?: 0
        val minutes = etMinutes?.text.toString().toIntOrNull() ?: 0

        // Doing the maths in Long keeps the millisecond product from overflowing Int.
        val totalReminderMinutes = hours * 60L + minutes

        val triggerAt = programStartTime - (totalReminderMinutes * 60 * 1000)

        // An all-zero duration shows the prompt before the past-time check runs, so it never
        // reports "already passed".
        if (hours == 0 && minutes == 0) {
            tvPreview?.text = context.getString(R.string.please_select_reminder_time)
            return
        }

        // A trigger time at or before now shows the passed message and leaves triggerAtTime as it
        // was.
        if (triggerAt <= System.currentTimeMillis()) {
            tvPreview?.text = context.getString(R.string.reminder_time_already_passed)
            return
        }

        // Locale.US fixes the AM/PM markers; the time zone is the device default.
        val formatter = SimpleDateFormat("h:mm a", Locale.US)
        triggerAtTime = formatter.format(Date(triggerAt))

        tvPreview?.text = context.getString(R.string.reminder_will_trigger_at, triggerAtTime)
    }

    /**
     * Accepts only a lead time of at least MIN_REMINDER_MINUTES that is strictly less than the
     * whole minutes left before start. Example: with 30 min 59 s left, the remaining count
     * truncates to 30, so 15 passes, 30 fails and 4 fails. A start time now or in the past always
     * fails.
     */
    fun isValidReminder(
        programStartTimeMillis: Long,
        remindBeforeMinutes: Int,
    ): Boolean {

        if (remindBeforeMinutes < MIN_REMINDER_MINUTES) return false

        val currentTimeMillis = System.currentTimeMillis()

        if (programStartTimeMillis <= currentTimeMillis) return false

        val remainingMinutes =
            ((programStartTimeMillis - currentTimeMillis) / (1000 * 60)).toInt()

        return remainingMinutes > 0 && remindBeforeMinutes < remainingMinutes
    }

    /**
     * Order matters: the colour is resolved before listeners and the adapter use it, and the
     * watcher is attached before the fields are preloaded, so the preview is already filled when
     * the dialog appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_dialog_layout_add_epg_program_reminder)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Window setup failures are swallowed so the dialog still opens with default window
        // attributes.
        try {
            window?.let { w ->
                w.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                )
                w.decorView.fitsSystemWindows = false

                val params = w.attributes
                params.gravity = Gravity.CENTER
                w.attributes = params
            }
        } catch (e: Exception) { }

        // If resolving the colour throws, it stays 0.
        try {
            colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        } catch (e: Exception) {

        }

        etMinutes = findViewById(R.id.et_minutes)
        etHours = findViewById(R.id.et_hours)
        dialogTitle = findViewById(R.id.container_top)
        dialogShadow = findViewById(R.id.viewDialogShadow)
        tvChannelName = findViewById(R.id.tv_channel_name)
        tvProgramName = findViewById(R.id.tv_program_name)
        tvProgramTitle = findViewById(R.id.tv_program_title)
        tvChannelTitle = findViewById(R.id.tv_channel_title)
        tvProgramTime = findViewById(R.id.tv_program_time)
        tvTimeTitle = findViewById(R.id.tv_time_title)
        tvPreview = findViewById(R.id.tv_program_reminder_preview)
        tvNoteReminderInBackground = findViewById(R.id.tv_note_reminder_in_background)
        val htmlNote = context.getString(R.string.to_show_program_reminders_while_app_is_in_background_n_go_to_settings_general_settings_draw_over_other_apps_allow)
        tvNoteReminderInBackground?.text = Common.getTextSequenceFromHTML(htmlNote)
        // The background-reminder note appears only on API 23+ when the app cannot draw over other
        // apps; it is hidden on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context.applicationContext)) {
                tvNoteReminderInBackground?.visibility = View.GONE
            } else {
                tvNoteReminderInBackground?.visibility = View.VISIBLE
            }
        } else {
            tvNoteReminderInBackground?.visibility = View.GONE
        }
        rvSuggestions = findViewById(R.id.rv_suggestions)
        btnSave = findViewById(R.id.btn_save)
        tvSave = findViewById(R.id.tv_save)
        tvCancel = findViewById(R.id.tv_cancel)
        btnCancel = findViewById(R.id.btn_cancel)
        tvErrorMessage = findViewById(R.id.tv_error_message)
        containerErrorMessage = findViewById(R.id.container_error_message)
        containerErrorMessage?.visibility = View.GONE
        // Only "update" changes the title and save label; any other value keeps the layout's text.
        if(calledFrom == "update") {
            dialogTitle?.text = context.getString(R.string.update_program_reminder)
            tvSave?.text = context.getString(R.string.update)
        }
        tvChannelTitle?.text = "${contextt.getString(R.string.channel)}: "
        tvProgramTitle?.text = "${contextt.getString(R.string.program)}: "
        tvTimeTitle?.text = "${contextt.getString(R.string.start_time)}: "
        tvChannelName?.text = selectedProgramModel.channelName
        tvProgramName?.text = selectedProgramModel.programTitle
        tvProgramName?.isSelected = true //MARQUEE
        val programStartTime = formatTime(selectedProgramModel.startTime) ?: "N/A"
        tvProgramTime?.text = programStartTime
        attachTextChangeListeners()
        attachInputFilters()
        attachFocusChangeListeners()
        setupSuggestionsRecyclerView()
        // A saved lead time is split into zero-padded fields, e.g. 135 gives "02" and "15"; zero
        // or negative falls back to 15 minutes.
        val remindTimeInMins = selectedProgramModel.remindBeforeMinutes
        if(remindTimeInMins <= 0) {
            etHours?.setText("00")
            etMinutes?.setText("15")
        } else {
            val hour = remindTimeInMins / 60
            val minutes = remindTimeInMins % 60
            val hourStr = if (hour < 10) "0$hour" else hour.toString()
            val minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
            etHours?.setText(hourStr)
            etMinutes?.setText(minuteStr)
        }
        // Checks run in order: a non-zero total, at most 12 hours, minutes within 0..59, then the
        // timing rules in isValidReminder. timeTextToSave uses the raw field text, e.g. "01h:30m".
        btnSave?.setOnClickListener {
            containerErrorMessage?.visibility = View.GONE
            val hour = etHours?.text?.toString()
            val minute = etMinutes?.text?.toString()
            val timeTextToSave = "${hour}h:${minute}m"
            val hours = etHours?.text.toString().trim().toIntOrNull() ?: 0
            val minutes = etMinutes?.text.toString().trim().toIntOrNull() ?: 0
            val totalMinutes = (hours * 60) + minutes
            if (totalMinutes <= 0) {
                tvErrorMessage?.text = context.getString(R.string.please_select_a_valid_reminder_duration)
                containerErrorMessage?.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (hours > 12) {
                tvErrorMessage?.text = context.getString(R.string.maximum_reminder_duration_is_12_hours)
                containerErrorMessage?.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (minutes !in 0..59) {
                tvErrorMessage?.text = context.getString(R.string.minutes_must_be_between_0_and_59)
                containerErrorMessage?.visibility = View.VISIBLE
                return@setOnClickListener
            }
            val valid = isValidReminder(
                programStartTimeMillis = selectedProgramModel.startTime,
                remindBeforeMinutes = totalMinutes
            )
            // On success only the callback runs; this handler does not dismiss the dialog itself.
            if (valid) {
                onEventSelected("submit", totalMinutes, timeTextToSave, triggerAtTime)
                return@setOnClickListener
            }

            // Remaining time is recomputed here only to pick the error message.
            val now = System.currentTimeMillis()
            val startTime = selectedProgramModel.startTime
            val remainingMinutes = ((startTime - now) / (1000 * 60)).toInt()
            containerErrorMessage?.visibility = View.VISIBLE
            // The started check comes first, so an already-started program reports that even when
            // the lead time is also too short. The else branch also covers a lead time equal to or
            // longer than the time left.
            when {
                // Program already started
                remainingMinutes <= 0 -> {
                    tvErrorMessage?.text = context.getString(R.string.this_program_has_already_started)
                }
                // Reminder window too small (< 5 minutes)
                totalMinutes < MIN_REMINDER_MINUTES -> {
                    tvErrorMessage?.text = context.getString(
                        R.string.reminders_must_be_set_at_least_minutes_before_the_program_starts,
                        MIN_REMINDER_MINUTES
                    )
                }
                else -> {
                    // Remaining >= 1 hour → show hours + minutes
                    val timeRemainingMessage = if (remainingMinutes >= 60) {
                        val h = remainingMinutes / 60
                        val m = remainingMinutes % 60
                        val hourPlural = if (h > 1) "s" else ""
                        if (m == 0) "$h hour$hourPlural"
                        else "$h hour$hourPlural $m minutes"
                    } else {
                        "$remainingMinutes minutes"
                    }
                    tvErrorMessage?.text = context.getString(
                        R.string.you_can_set_a_reminder_between_minutes_and_before_this_program,
                        MIN_REMINDER_MINUTES,
                        timeRemainingMessage
                    )
                }
            }
        }
        // In add mode the caller is told "cancel" with empty values before the dialog is
        // dismissed; otherwise cancel() is used, which notifies any cancel listener.
        btnCancel?.setOnClickListener {
            if(calledFrom == "add") {
                onEventSelected("cancel",0,"", "")
                dismiss()
            } else {
                cancel()
            }
        }
        handleBackPress()
    }

    /**
     * Reads IME visibility from the root window insets, and reports false when there is no window
     * or no insets yet.
     */
    fun isKeyboardVisible(): Boolean {
        val decorView = window?.decorView ?: return false
        val insets =
            ViewCompat.getRootWindowInsets(decorView) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }
}
