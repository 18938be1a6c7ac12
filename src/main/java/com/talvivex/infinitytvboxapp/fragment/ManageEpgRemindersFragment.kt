/*
 * A settings screen for program-guide reminders, with three rows: a switch that turns
 * auto-clearing of past reminders on or off, a chooser for how many days to keep them, and a
 * chooser for how long the reminder popup stays up. onViewCreated resolves the colors, wires the
 * click and focus listeners, fills both value labels from the values stored through Common, and
 * sets the switch from the stored flag without writing it back. Each chooser opens a
 * CustomDialogChooseItem whose handler saves the pick, refreshes its label and dismisses the
 * dialog. Turning the switch on or off dims or restores the days row and reroutes D-pad focus
 * around it.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentManageEpgRemindersBinding
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogChooseItem
import androidx.core.content.res.ResourcesCompat

class ManageEpgRemindersFragment : Fragment() {
    /**
     * Set in onCreateView; every use goes through safe calls, so calls made while it is null do
     * nothing.
     */
    private var binding: FragmentManageEpgRemindersBinding? = null
    /**
     * Shared by both choosers and holds whichever dialog is open, so the handler can dismiss it;
     * it is reset to null after submit or cancel.
     */
    private var customDialogChooseItem: CustomDialogChooseItem? = null
    /**
     * These colors stay 0 until onViewCreated resolves them; the focus listener uses whiteColor
     * for a focused row and colorAccordingToTheme for an unfocused one.
     */
    private var trackSelectedColor: Int = 0
    private var trackUnSelectedColor: Int = 0
    private var thumbColor: Int = 0
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentManageEpgRemindersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { ctx ->
            trackSelectedColor = Common.getColorAccordingToTheme(ctx, R.attr.md_ref_palette_primary30)
            thumbColor = Common.getColorAccordingToTheme(ctx, R.attr.md_theme_primary_fixed_dim)
            trackUnSelectedColor = Common.getColorAccordingToTheme(ctx, R.attr.md_theme_secondary_95)
        }

        // When the host is SettingsActivity its colors are used, so this screen's text matches the
        // host; otherwise the colors come from the theme attribute or the white resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).getColorAccordingToTheme()
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).getWhiteColor()
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }

        // Listeners are attached before the switch is set, so a change made by updateSwitchState
        // reaches the checked-change listener. That listener fires only when the value differs
        // from the layout's initial state, so the days row and focus order are also set explicitly
        // below.
        setupClickListeners()
        setupFocusChangeListener()
        updateDaysForKeepEpgReminders()
        updateDurationForReminderPopup()
        // False means the stored flag is only read here and not written back.
        updateSwitchState(isChecked = autoClearStatus, shouldUpdatePrefsAndDB = false)
        updatePastRemindersButtonView(autoClearStatus)
    }

    /**
     * Fades the back arrow in, then puts focus on the switch row.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        binding?.btnEnableDisableAutoClearPastEpgReminders?.requestFocus()
    }

    fun setupClickListeners() {
        // A click on the row flips the switch and saves the new value; the switch's own listener
        // then handles the visuals.
        binding?.btnEnableDisableAutoClearPastEpgReminders?.setOnClickListener {
            if (binding?.switchAutoClearPastEpgReminders?.isChecked == true) {
                updateSwitchState(isChecked = false, shouldUpdatePrefsAndDB = true)
            } else {
                updateSwitchState(isChecked = true, shouldUpdatePrefsAndDB = true)
            }
        }

        // Runs for row clicks and for programmatic changes made in updateSwitchState; only the
        // track tint differs between states, while the thumb tint stays the same.
        binding?.switchAutoClearPastEpgReminders?.setOnCheckedChangeListener { _, isChecked ->
            updatePastRemindersButtonView(isChecked)
            updateParentSubText(isChecked)
            if (isChecked) {
                binding?.switchAutoClearPastEpgReminders?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAutoClearPastEpgReminders?.thumbTintList = ColorStateList.valueOf(thumbColor)
            } else {
                binding?.switchAutoClearPastEpgReminders?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAutoClearPastEpgReminders?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }
        }

        binding?.btnPastRemindersLimit?.setOnClickListener {
            context?.let { ctx ->
                val list = arrayListOf("Today", "1", "2", "3", "4", "5", "6", "7")
                val heading = getString(R.string.select_day_s)
                val currentData = Common.getKeepEpgRemindersForDays(ctx)

                // Only "submit" and "cancel" act; any other action type leaves the dialog open.
                // The trailing Unit gives the lambda the return type the dialog expects.
                val dialogHandler = { actionType: String, data: String ->
                    when (actionType) {
                        "submit" -> {
                            Common.setKeepEpgRemindersForDays(ctx, data)
                            updateDaysForKeepEpgReminders()
                            customDialogChooseItem?.dismiss()
                            customDialogChooseItem = null
                        }
                        "cancel" -> {
                            customDialogChooseItem?.dismiss()
                            customDialogChooseItem = null
                        }
                    }
                    Unit
                }

                // The shadow is shown after the dialog opens and hidden by the dismiss listener,
                // so it clears whether the handler or something else closes the dialog.
                customDialogChooseItem = CustomDialogChooseItem(ctx, heading, list, currentData, dialogHandler)
                customDialogChooseItem?.show()

                if (ctx is SettingsActivity) {
                    ctx.showDialogShadow()
                }

                customDialogChooseItem?.setOnDismissListener {
                    if (ctx is SettingsActivity) {
                        ctx.hideDialogShadow()
                    }
                }
            }
        }

        binding?.btnReminderPopupDuration?.setOnClickListener {
            context?.let { ctx ->
                val list = arrayListOf("5 sec", "10 sec", "15 sec", "20 sec", "30 sec")
                val heading = getString(R.string.select_duration)
                // The suffix makes the stored value match a list entry, e.g. a stored 10 becomes
                // "10 sec".
                val currentData = Common.getEpgReminderPopupDuration(ctx).toString() + " sec"

                val dialogHandler = { actionType: String, data: String ->
                    when (actionType) {
                        "submit" -> {
                            // Takes the text before the first space, e.g. "15 sec" gives "15" and
                            // then 15; if the result is 0, the currently stored duration is saved
                            // again instead.
                            val parsedValue = Common.parseIntZero(data.split(" ").get(0))
                            Common.setEpgReminderPopupDuration(
                                ctx,
                                if (parsedValue == 0) Common.getEpgReminderPopupDuration(ctx) else parsedValue
                            )
                            updateDurationForReminderPopup()
                            customDialogChooseItem?.dismiss()
                            customDialogChooseItem = null
                        }
                        "cancel" -> {
                            customDialogChooseItem?.dismiss()
                            customDialogChooseItem = null
                        }
                    }
                    Unit
                }

                customDialogChooseItem = CustomDialogChooseItem(ctx, heading, list, currentData, dialogHandler)
                customDialogChooseItem?.show()
                if (ctx is SettingsActivity) {
                    ctx.showDialogShadow()
                }
                customDialogChooseItem?.setOnDismissListener {
                    if (ctx is SettingsActivity) {
                        ctx.hideDialogShadow()
                    }
                }
            }
        }
    }

    /**
     * All three rows share one listener class; it tells them apart by view tag.
     */
    private fun setupFocusChangeListener() {
        binding?.btnEnableDisableAutoClearPastEpgReminders?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnPastRemindersLimit?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnReminderPopupDuration?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * The tag strings must match the tags set on the row views; a view with any other tag, or
     * none, gets no style change.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val tag = v?.tag

            if (hasFocus) {
                when (tag) {
                    "btn_enable_disable_auto_clear_past_epg_reminders" -> {
                        binding?.tvSwitchEnableDisableAutoClearPastEpgReminders?.setTextColor(whiteColor)
                        binding?.tvSwitchEnableDisableAutoClearPastEpgReminders?.isSelected = true
                    }
                    "btn_past_reminders_limit" -> {
                        binding?.tvHistoryLimit?.setTextColor(whiteColor)
                        binding?.tvHistoryLimitCount?.setTextColor(whiteColor)
                        // The dropdown box swaps between a focused and an unfocused background
                        // along with the text colors.
                        binding?.containerDropDown?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text_focused)
                    }
                    "btn_reminder_popup_duration" -> {
                        binding?.tvReminderPopupDuration?.setTextColor(whiteColor)
                        binding?.tvReminderPopupDurationHint?.setTextColor(whiteColor)
                        binding?.containerDropDownReminderPopupDuration?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text_focused)
                    }
                }
            } else {
                when (tag) {
                    "btn_enable_disable_auto_clear_past_epg_reminders" -> {
                        binding?.tvSwitchEnableDisableAutoClearPastEpgReminders?.setTextColor(colorAccordingToTheme)
                        binding?.tvSwitchEnableDisableAutoClearPastEpgReminders?.isSelected = false
                    }
                    "btn_past_reminders_limit" -> {
                        binding?.tvHistoryLimit?.setTextColor(colorAccordingToTheme)
                        binding?.tvHistoryLimitCount?.setTextColor(colorAccordingToTheme)
                        binding?.containerDropDown?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text)
                    }
                    "btn_reminder_popup_duration" -> {
                        binding?.tvReminderPopupDuration?.setTextColor(colorAccordingToTheme)
                        binding?.tvReminderPopupDurationHint?.setTextColor(colorAccordingToTheme)
                        binding?.containerDropDownReminderPopupDuration?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text)
                    }
                }
            }
        }
    }

    /**
     * Stored "today", in any case, is shown as stored; otherwise the number is paired with a unit,
     * e.g. "1" shows "1 day", "5" shows "5 days", and text that parses to 0 shows "0 day", because
     * only values of 2 or more take the plural.
     */
    private fun updateDaysForKeepEpgReminders() {
        context?.let { ctx ->
            val keepRemindersFor = Common.getKeepEpgRemindersForDays(ctx)
            if (keepRemindersFor.equals("today", ignoreCase = true)) {
                binding?.tvHistoryLimitCount?.text = Common.getKeepEpgRemindersForDays(ctx)
            } else {
                val days = Common.parseIntZero(keepRemindersFor)
                val dayStr = if (days < 2) getString(R.string.day) else getString(R.string.days)
                binding?.tvHistoryLimitCount?.text = "$days $dayStr"
            }
        }
    }

    private fun updateDurationForReminderPopup() {
        context?.let { ctx ->
            val duration = Common.getEpgReminderPopupDuration(ctx).toString() + " sec"
            binding?.tvDropDownReminderPopupDuration?.text = duration
        }
    }

    fun hideBackNavigation() {
        // Animates the back arrow's alpha from 1 to 0 over 300 ms; showBackNavigation runs the
        // reverse.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    fun showBackNavigation() {
        val fadeIn = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.start()
    }

    /**
     * Read from Common on every access and not cached, so it always reflects the stored flag.
     */
    val autoClearStatus: Boolean
        get() = Common.getEpgProgramReminderAutoClearStatus(context)

    /**
     * Passes "enabled" or "disabled" to the host's summary text, and only when the host is
     * SettingsActivity.
     */
    private fun updateParentSubText(isChecked: Boolean) {
        context?.let { ctx ->
            if (ctx is SettingsActivity) {
                ctx.updateAutoDeleteEpgRemindersSubText(if (isChecked) getString(R.string.enabled) else getString(R.string.disabled))
            }
        }
    }

    /**
     * Setting isChecked starts the switch's listener when the value changes; saving happens only
     * when shouldUpdatePrefsAndDB is true.
     */
    private fun updateSwitchState(isChecked: Boolean, shouldUpdatePrefsAndDB: Boolean) {
        binding?.switchAutoClearPastEpgReminders?.isChecked = isChecked

        if (shouldUpdatePrefsAndDB) {
            Common.setEpgProgramReminderAutoClearStatus(context, isChecked)
        }
    }

    /**
     * When the switch is on, focus runs switch → days → duration and back up; when off, the days
     * row is dimmed to half alpha, made unfocusable and unclickable, and focus skips from the
     * switch straight to the duration row.
     */
    private fun updatePastRemindersButtonView(isChecked: Boolean) {
        if (isChecked) {
            binding?.btnPastRemindersLimit?.alpha = 1.0f
            binding?.btnPastRemindersLimit?.isFocusable = true
            binding?.btnPastRemindersLimit?.isClickable = true

            // The `!!` needs the binding and these rows to be present; in this class the method is
            // called only from onViewCreated and from the switch listener, while the view exists.
            binding?.btnEnableDisableAutoClearPastEpgReminders?.nextFocusDownId = binding?.btnPastRemindersLimit?.id!!
            binding?.btnPastRemindersLimit?.nextFocusDownId = binding?.btnReminderPopupDuration?.id!!
            binding?.btnPastRemindersLimit?.nextFocusUpId = binding?.btnEnableDisableAutoClearPastEpgReminders?.id!!
            binding?.btnReminderPopupDuration?.nextFocusUpId = binding?.btnPastRemindersLimit?.id!!

        } else {
            binding?.btnPastRemindersLimit?.alpha = 0.5f
            binding?.btnPastRemindersLimit?.isFocusable = false
            binding?.btnPastRemindersLimit?.isClickable = false

            binding?.btnEnableDisableAutoClearPastEpgReminders?.nextFocusDownId = binding?.btnReminderPopupDuration?.id!!
            binding?.btnReminderPopupDuration?.nextFocusUpId = binding?.btnEnableDisableAutoClearPastEpgReminders?.id!!
        }
        // The first and last items point to themselves so focus stays inside the list
        binding?.btnEnableDisableAutoClearPastEpgReminders?.nextFocusUpId = binding?.btnEnableDisableAutoClearPastEpgReminders?.id!!
        // The last row points down to itself.
        binding?.btnReminderPopupDuration?.nextFocusDownId = binding?.btnReminderPopupDuration?.id!!
    }
}
