/*
 * Settings pane for master search history, with three rows: an on/off switch stored through
 * Common.setMasterSearchHistoryVisibility, a history limit chosen from fixed options in a
 * CustomDialogChooseItem, and a clear-history confirmation dialog. onViewCreated must run first,
 * because it fills the color fields that the switch tint and both focus listeners read, including
 * the listener inside the inner dialog. When the host is a SettingsActivity, the fragment reuses
 * its colors, shows and hides its dialog shadow around each dialog, and sends it the new limit
 * label. The history switch flows from a row click to switch.toggle, then to the checked-change
 * listener, then to updateSwitchState, which saves the preference.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchHistoryBinding
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogChooseItem

class MasterSearchHistoryFragment : Fragment() {
    /**
     * Null until onCreateView inflates the layout, and every use is null-safe, so calls made
     * earlier do nothing.
     */
    private var binding: FragmentMasterSearchHistoryBinding? = null
    /**
     * Keeps the open limit dialog so the submit and cancel callbacks can dismiss it, then set it
     * back to null.
     */
    private var customDialogChooseItem: CustomDialogChooseItem? = null
    /**
     * These color ints are filled in onViewCreated and stay 0 before that; the focus listeners of
     * the fragment and of the clear dialog both read them.
     */
    private var trackSelectedColor = 0
    private var trackUnSelectedColor = 0
    private var thumbColor = 0
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMasterSearchHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A SettingsActivity host provides colors it has already resolved; any other context
        // resolves them from the theme attribute and the white color resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        // The track and thumb colors are resolved before updateSwitchState, which applies them.
        // shouldUpdatePrefs is false because the value was just read from the preference and needs
        // no write-back.
        context?.let { ctx ->
            trackSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary30)
            thumbColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
            trackUnSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_secondary_95)
            val isVisible = Common.getMasterSearchHistoryVisibility(ctx)
            updateSwitchState(isVisible, shouldUpdatePrefs = false)
        }
        // Listeners are attached after the initial isChecked is set, so restoring the saved state
        // does not fire the checked-change listener.
        setupFocusChangeListener()
        setupClickListeners()
        // Pressing down on the last item keeps the focus on it
        binding?.btnClearHistory?.nextFocusDownId = binding?.btnClearHistory?.id ?: 0
    }

    /**
     * Fades in the back arrow, then gives focus to the first row, the history switch.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        binding?.btnEnableDisableMasterSearchHistory?.requestFocus()
    }
    private fun setupFocusChangeListener() {
        binding?.btnEnableDisableMasterSearchHistory?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnHistoryLimit?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnClearHistory?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    fun setupClickListeners() {
        // The row only toggles the switch; the listener at setOnCheckedChangeListener updates the
        // tint and label and saves the new state.
        binding?.btnEnableDisableMasterSearchHistory?.setOnClickListener {
            binding?.switchMasterSearchHistory?.toggle()
        }
        binding?.btnHistoryLimit?.setOnClickListener {
            context?.let { ctx ->
                val options = arrayListOf("5", "10", "15", "20", "25", "30", "35", "40")
                customDialogChooseItem = CustomDialogChooseItem(
                    ctx,
                    getString(R.string.modify_history_limit),
                    options,
                    Common.getMasterSearchHistoryLimit(ctx).toString(),
                    { event, selectedOption ->
                        when (event) {
                            "submit" -> {
                                // A parse result of 0 keeps the stored limit. For example,
                                // selecting "15" stores 15.
                                val limit = Common.parseIntZero(selectedOption).let { parsedLimit ->
                                    if (parsedLimit == 0) Common.getMasterSearchHistoryLimit(ctx) else parsedLimit
                                }
                                Common.setMasterSearchHistoryLimit(ctx, limit)
                                // Passing true also sends the new "N items" text to a
                                // SettingsActivity host so its option subtext matches.
                                updateHistoryLimitCount(true)
                                customDialogChooseItem?.dismiss()
                                customDialogChooseItem = null
                            }
                            "cancel" -> {
                                customDialogChooseItem?.dismiss()
                                customDialogChooseItem = null
                            }
                        }
                    })
                customDialogChooseItem?.show()
                // The dismiss listener set just after this hides the shadow again, whether the
                // dialog closes through submit, cancel or another dismissal.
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
        // This fires for both row clicks and direct switch changes, so every change is saved with
        // shouldUpdatePrefs = true.
        binding?.switchMasterSearchHistory?.setOnCheckedChangeListener { _, isChecked ->
            updateSwitchState(isChecked, shouldUpdatePrefs = true)
        }
        binding?.btnClearHistory?.setOnClickListener {
            context?.let { ctx ->
                showClearAllMasterSearchHistoryDialog(ctx)
            }
        }
    }

    fun showBackNavigation() {
        // Animates the back arrow's alpha from 0 to 1 over 300 ms; hideBackNavigation runs the
        // same animation in reverse.
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
        }.start()
    }

    fun hideBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
        }.start()
    }

    /**
     * The dialog can be closed with back or by touching outside it. Each close fires the dismiss
     * listener, which removes the host's shadow.
     */
    private fun showClearAllMasterSearchHistoryDialog(context: Context) {
        val customDialogInvalidDns = CustomDialogClearAllMasterSearchHistory(context)
        customDialogInvalidDns.setCancelable(true)
        customDialogInvalidDns.setCanceledOnTouchOutside(true)
        customDialogInvalidDns.show()
        customDialogInvalidDns.setOnDismissListener {
            if (context is SettingsActivity) {
                context.hideDialogShadow()
            }
        }
        if (context is SettingsActivity) {
            context.showDialogShadow()
        }
    }

    /**
     * The thumb tint is the same in both states; only the track tint and the Enabled/Disabled
     * label change. The limit label is refreshed here without notifying the host. When called from
     * the checked listener, the switch already holds isChecked, so setting it again does not fire
     * the listener a second time.
     */
    private fun updateSwitchState(isChecked: Boolean, shouldUpdatePrefs: Boolean) {
        binding?.switchMasterSearchHistory?.isChecked = isChecked
        updateHistoryLimitCount(shouldNotifyParentOption = false)

        if (isChecked) {
            binding?.switchMasterSearchHistory?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
            binding?.switchMasterSearchHistory?.thumbTintList = ColorStateList.valueOf(thumbColor)
            binding?.tvSwitchEnableDisableMasterSearchHistory?.text = getString(R.string.enabled)
        } else {
            binding?.switchMasterSearchHistory?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
            binding?.switchMasterSearchHistory?.thumbTintList = ColorStateList.valueOf(thumbColor)
            binding?.tvSwitchEnableDisableMasterSearchHistory?.text = getString(R.string.disabled)
        }
        if (shouldUpdatePrefs) {
            context?.let { ctx ->
                Common.setMasterSearchHistoryVisibility(ctx, isChecked)
            }
        }
    }

    /**
     * Builds the label from the stored limit, so a limit of 20 gives "20 items". The same string
     * goes to the host when shouldNotifyParentOption is true.
     */
    private fun updateHistoryLimitCount(shouldNotifyParentOption: Boolean) {
        context?.let { ctx ->
            val count = Common.getMasterSearchHistoryLimit(ctx).toString() + " items"
            binding?.tvHistoryLimitCount?.text = count
            if (shouldNotifyParentOption && ctx is SettingsActivity) {
                ctx.updateMasterSearchHistorySubText(count)
            }
        }
    }

    /**
     * Identifies rows by their tag strings rather than by view ids. Gaining focus turns a row's
     * text white and marks it selected; losing focus restores the theme color and clears
     * selection. The limit row also swaps the drop-down container between focused and normal
     * backgrounds.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "btn_enable_disable_master_search_history") {
                    binding?.tvSwitchEnableDisableMasterSearchHistory?.setTextColor(whiteColor)
                    binding?.tvSwitchEnableDisableMasterSearchHistory?.isSelected = true
                } else if (v?.tag == "btn_history_limit") {
                    binding?.tvHistoryLimit?.setTextColor(whiteColor)
                    binding?.tvHistoryLimitCount?.setTextColor(whiteColor)
                    binding?.containerDropDown?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text_focused)
                    binding?.tvHistoryLimit?.isSelected = true
                } else if (v?.tag?:"" == "btn_clear_history") {
                    binding?.tvClearHistory?.setTextColor(whiteColor)
                    binding?.tvClearHistory?.isSelected = true
                }
            } else {
                if (v?.tag == "btn_enable_disable_master_search_history") {
                    binding?.tvSwitchEnableDisableMasterSearchHistory?.setTextColor(colorAccordingToTheme)
                    binding?.tvSwitchEnableDisableMasterSearchHistory?.isSelected = false
                } else if (v?.tag == "btn_history_limit") {
                    binding?.tvHistoryLimit?.setTextColor(colorAccordingToTheme)
                    binding?.tvHistoryLimitCount?.setTextColor(colorAccordingToTheme)
                    binding?.containerDropDown?.setBackgroundResource(R.drawable.shape_movie_desc_video_quality_text)
                    binding?.tvHistoryLimit?.isSelected = false
                } else if (v?.tag?:"" == "btn_clear_history") {
                    binding?.tvClearHistory?.setTextColor(colorAccordingToTheme)
                    binding?.tvClearHistory?.isSelected = false
                }
            }
        }
    }

    /**
     * An inner class, so it can read the fragment's whiteColor and colorAccordingToTheme. It
     * reuses the exit-app layout, relabeling the title, message and buttons, so the Yes button is
     * the view with id btn_exit.
     */
    inner class CustomDialogClearAllMasterSearchHistory(private val cntxt: Context) : Dialog(cntxt) {
        private var btnRefresh: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvTitle: TextView? = null
        private var tvMessage: TextView? = null
        private var tvPositiveButton: TextView? = null
        private var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnRefresh = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)

            tvTitle?.text = resources.getString(R.string.clear_history)
            tvMessage?.text = resources.getString(R.string.are_you_sure_you_want_to_clear)
            tvPositiveButton?.text = resources.getString(R.string.yes)
            tvNegativeButton?.text = resources.getString(R.string.no)
            btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Focus starts on the positive button.
            btnRefresh?.requestFocus()
            btnRefresh?.setOnClickListener {
                // Dialog has no getString, so this resolves to the enclosing fragment's getString.
                val toastMessage = getString(R.string.search_history_cleared)
                // After storing through Common.setRecentMasterSearchKeyword, a toast is shown and
                // the dialog dismisses. That dismissal triggers the fragment's listener, which
                // hides the host shadow.
                Common.setRecentMasterSearchKeyword("", cntxt, true)
                Common.showToast(cntxt, toastMessage)
                dismiss()
            }
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Inside the dialog, this nested class shadows the fragment's listener of the same name.
         * It recolors only the button text, keyed on the tags btn_exit and btn_cancel from the
         * reused layout, and ignores any exception thrown while recoloring.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(whiteColor)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(whiteColor)
                        }
                    } catch (_: Exception) {
                    }
                } else {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
