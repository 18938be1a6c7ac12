/*
 * Shows a settings page with two radio options that mirror whether the app may draw over other
 * apps, and opens the system overlay-permission screen when the user picks the option that differs
 * from the current grant. onViewCreated takes the focus colors from the host, fills the note texts
 * and wires the click and focus listeners. onResume re-reads the permission into
 * isDrawOverOtherAppsPermissionGranted and syncs the radio buttons and hint container. The public
 * requestFocusFirstItem and hideBackNavigation fade the back arrow in or out and show or hide the
 * notes; hideBackNavigation also passes an allowed or not-allowed label to a SettingsActivity
 * host.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAllowPushNotificationsBinding
import com.talvivex.infinitytvboxapp.utils.Common
class AllowPushNotificationsFragment : Fragment() {
    private var binding: FragmentAllowPushNotificationsBinding? = null
    /**
     * Cached permission state, written only by checkPermissionStatus, which runs only in onResume;
     * requestFocusFirstItem and hideBackNavigation therefore see the value from the last resume,
     * and it stays false if the lookup throws.
     */
    private var isDrawOverOtherAppsPermissionGranted:Boolean=false
    /**
     * Tint for an option without focus; whiteColor is used for the focused option. Both stay 0
     * until onViewCreated sets them.
     */
    var colorAccordingToTheme: Int = 0
    var whiteColor: Int = 0

    private fun checkPermissionStatus(){
        try{
            // If the lookup throws, the previous value is kept rather than reset.
            isDrawOverOtherAppsPermissionGranted = Common.getDrawOverOtherAppsPermissionStatus(requireContext())
        }catch (_:Exception){ }
    }
    private fun hideHint() {
        try{
            binding?.tvNote?.visibility = View.GONE
            binding?.tvNoteHeading?.visibility = View.GONE
        }catch (_:Exception){
        }
    }

    private fun redirectUserToPermissionScreen(){
        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23, so on older devices this does
        // nothing. The package URI opens the screen for this app, and a failure to start it is
        // swallowed, leaving the click without effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().packageName)
                )
                startActivity(intent)
            }catch (_:Exception){}
        }
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    // Each option opens the overlay permission screen only when choosing it would change the current state
    private fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            // Checks the live permission rather than the cached flag, so a change made since the
            // last resume is respected.
            if (!Common.getDrawOverOtherAppsPermissionStatus(requireContext())) {
                redirectUserToPermissionScreen()
            }
        }
        binding?.containerDisabled?.setOnClickListener {
            if (Common.getDrawOverOtherAppsPermissionStatus(requireContext())) {
                redirectUserToPermissionScreen()
            }
        }
    }

    private fun showHint() {
        try{
            binding?.tvNote?.visibility = View.VISIBLE
            binding?.tvNoteHeading?.visibility = View.VISIBLE
        }catch (_:Exception){ }
    }

    fun hideBackNavigation() {
        hideHint()
        // Uses the cached flag, not a fresh check, so the label matches the state read at the last
        // onResume.
        val result = if(isDrawOverOtherAppsPermissionGranted){
            getString(R.string.allowed)
        }else{
            getString(R.string.not_allowed)
        }
        // Only a SettingsActivity host is told the result; any other host gets no update.
        when (val activity = context) {
            is SettingsActivity -> activity.updateAllowPushNotificationSettings(result)
        }
        // Fades the back arrow from fully opaque to transparent over 300 ms; showBackNavigation
        // runs the reverse.
        val backButtonAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        backButtonAnim.duration = 300
        backButtonAnim.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAllowPushNotificationsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs again after returning from the system settings screen, so the radio buttons pick up a
     * permission change made there.
     */
    override fun onResume() {
        super.onResume()
        checkPermissionStatus()
        if (isDrawOverOtherAppsPermissionGranted) {
            // When granted, the hint container is hidden and Enabled is checked; otherwise the
            // hint is shown and Disabled is checked.
            binding?.containerHint?.visibility = View.GONE
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
        } else {
            binding?.containerHint?.visibility = View.VISIBLE
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A SettingsActivity host supplies its own colors so this page matches it; any other
        // context resolves the theme attribute and the white resource directly.
        colorAccordingToTheme = when (val activity = context) {
            is SettingsActivity -> activity.colorAccordingToTheme
            else -> Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
        }
        whiteColor = when (val activity = context) {
            is SettingsActivity -> activity.whiteColor
            else -> ResourcesCompat.getColor(resources, R.color.white, null)
        }
        try{
            binding?.tvHint?.text = resources.getString(
                R.string.please_allow_app_to_display_popups_over_other_apps_while_app_in_background,
                resources.getString(R.string.app_name))
        }catch (_:Exception){}
        // Notes start hidden; showBackNavigation makes them visible again.
        hideHint()
        try{
            // The heading is formatted with the allowed and not-allowed labels, so it names the
            // same words the radio options show.
            val instructions = getString(
                R.string.if_you_re_unable_to_click_the_or_button_you_need_to_manually_enable_this_setting_on_your_tv,
                resources.getString(R.string.allowed),
                resources.getString(R.string.not_allowed)
            )
            binding?.tvNoteHeading?.text = instructions
            val firstFormatArgs = getString(R.string.app_name)
            val tvInstructions = getString(
                R.string._1_open_tv_b_settings_b_br_2_navigate_to_b_apps_b_br_3_under_the_b_permissions_b_section_select_b_special_app_access_b_br_4_choose_b_display_over_other_apps_b_br_5_enable_or_disable_the_b_smarters_pro_b_app,
                firstFormatArgs
            )
            // The instruction string is formatted with the app name and then parsed as HTML, so
            // its markup is rendered as styled text.
            binding?.tvNote?.text = Common.getTextSequenceFromHTML(tvInstructions)
        }catch (_:Exception){ }
        // When this check returns true, the tvInstructionsFireTv block is hidden.
        if (Common.checkGooglePlayServicesAvailability(requireContext())) {
            binding?.tvInstructionsFireTv?.visibility = View.GONE
        }
        setupclickListeners()
        setupFocusChangeListener()
    }

    /**
     * Repeats the onResume sync from the cached flag, then gives focus to the option that matches
     * the current state.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try{
            if (isDrawOverOtherAppsPermissionGranted) {
                binding?.containerHint?.visibility = View.GONE
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            } else {
                binding?.containerHint?.visibility = View.VISIBLE
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        }catch (_:Exception){ }
    }

    fun showBackNavigation() {
        val backButtonAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        backButtonAnim.duration = 300
        backButtonAnim.start()
        showHint()
    }

    /**
     * Focus-driven coloring keyed on the container's tag: the focused option's radio tint and
     * label turn whiteColor, and on focus loss they revert to colorAccordingToTheme. A view with
     * any other tag is left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvEnabled?.setTextColor(whiteColor)
                } else if ((v?.tag) == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvDisabled?.setTextColor(whiteColor)
                }
            } else {
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                } else if (v?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }
}
