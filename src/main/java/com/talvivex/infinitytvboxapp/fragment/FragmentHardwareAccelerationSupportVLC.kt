/*
 * Shows three hardware-acceleration choices for VLC playback as focusable rows, each pairing a
 * radio button with a label. When the view is created, the fragment reads the stored value through
 * Common, checks the matching radio and attaches click and focus listeners to each row. A click
 * saves the chosen key through Common, updates the local field and radio state, and passes the
 * localized label to the host when the host is a SettingsActivity. Focus changes recolor the row's
 * radio tint and text between white and the theme color, both resolved in onViewCreated before the
 * listeners are attached. The back icon fades in and out with alpha animations.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentHardwareAccelerationSupportVLCBinding
import com.talvivex.infinitytvboxapp.utils.Common

class FragmentHardwareAccelerationSupportVLC : Fragment() {
    /**
     * Null until onCreateView inflates the layout; every access goes through safe calls, so work
     * done before inflation is skipped.
     */
    private var binding: FragmentHardwareAccelerationSupportVLCBinding? = null

    /**
     * Both colors stay 0 until onViewCreated resolves them, so focus recoloring before then would
     * use 0.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    /**
     * Holds the key currently in effect; it is empty when Common returns null, and each click
     * replaces it.
     */
    var hardwareAccelaration: String =""
    /**
     * These keys are what Common stores and what updateRadioCheckedState compares against with
     * equals.
     */
    var HARDWARE_ACCELERATION_AUTOMATIC: String ="automatic"
    var HARDWARE_ACCELERATION_DISABLED: String = "disabled"
    var HARDWARE_ACCELERATION_DECODING_ACCELERATION: String = "decoding_acceleration"

    private fun setupFocusChangeListener() {
        binding?.containerAutomatic?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDecodingAcceleration?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Each branch checks exactly one radio and unchecks the other two; for example, an empty or
     * unrecognized key reaches else and shows Automatic, while the stored value stays as it was.
     */
    private fun updateRadioCheckedState(hardwareAccelaration: String) {
        when (hardwareAccelaration) {
            HARDWARE_ACCELERATION_AUTOMATIC -> {
                binding?.rbAutomatic?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.rbDecodingAcceleration?.isChecked = false
            }

            HARDWARE_ACCELERATION_DISABLED -> {
                binding?.rbAutomatic?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.rbDecodingAcceleration?.isChecked = false
            }

            HARDWARE_ACCELERATION_DECODING_ACCELERATION -> {
                binding?.rbAutomatic?.isChecked = false
                binding?.rbDisabled?.isChecked = false
                binding?.rbDecodingAcceleration?.isChecked = true
            }

            // Unknown or unset values fall back to automatic
            else -> {
                binding?.rbAutomatic?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.rbDecodingAcceleration?.isChecked = false
            }
        }

    }

    /**
     * Animates only alpha from 1 to 0 over 300 ms; visibility is unchanged, so the icon keeps its
     * place in the layout.
     */
    fun hideBackNavigation() {
        val hideAnimation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        hideAnimation.duration = 300
        hideAnimation.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHardwareAccelerationSupportVLCBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = context
        // When hosted by SettingsActivity, both colors come from the activity so the rows match
        // the host; otherwise they come from the theme attribute and the white color resource.
        colorAccordingToTheme = if (activity is SettingsActivity){
            activity.getColorAccordingToTheme()
        }else{
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (activity is SettingsActivity){
            activity.getWhiteColor()
        }else{
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        }
        // Any exception while reading the setting is swallowed, and the radios keep their layout
        // default state.
        try {
            hardwareAccelaration = Common.getHardwareAccelerationSupportForVLCPlayer(requireContext()) ?: ""
            updateRadioCheckedState(hardwareAccelaration)
        }catch (e: Exception){
        }
        // Listeners are attached after the colors are resolved, so the first focus change uses
        // real colors.
        setupclickListeners()
        setupFocusChangeListener()
    }

    /**
     * Shows the back icon, then focuses the Automatic row, which runs the focus listener and turns
     * that row white.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.containerAutomatic?.requestFocus()
        }catch (e: Exception){ }
    }

    /**
     * Each handler saves the key before updating the UI, then sends the host a string resource
     * rather than the key; for example, Disabled stores "disabled" and passes the text of
     * R.string.disabled.
     */
    fun setupclickListeners() {
        binding?.containerAutomatic?.setOnClickListener {
            Common.setHardwareAccelerationSupportForVLCPlayer(requireContext(), HARDWARE_ACCELERATION_AUTOMATIC)
            hardwareAccelaration = HARDWARE_ACCELERATION_AUTOMATIC
            updateRadioCheckedState(hardwareAccelaration)
            val activity = context
            if (activity is SettingsActivity){
                activity.updateHardwareAccelarationSettingsVLC(getString(R.string.automatic))
            }
        }
        binding?.containerDisabled?.setOnClickListener {
            Common.setHardwareAccelerationSupportForVLCPlayer(requireContext(), HARDWARE_ACCELERATION_DISABLED)
            hardwareAccelaration = HARDWARE_ACCELERATION_DISABLED
            updateRadioCheckedState(hardwareAccelaration)
            val activity = context
            if (activity is SettingsActivity){
                activity.updateHardwareAccelarationSettingsVLC(getString(R.string.disabled))
            }
        }
        binding?.containerDecodingAcceleration?.setOnClickListener {
            Common.setHardwareAccelerationSupportForVLCPlayer(requireContext(), HARDWARE_ACCELERATION_DECODING_ACCELERATION)
            hardwareAccelaration = HARDWARE_ACCELERATION_DECODING_ACCELERATION
            updateRadioCheckedState(hardwareAccelaration)
            val activity = context
            if (activity is SettingsActivity){
                activity.updateHardwareAccelarationSettingsVLC(getString(R.string.decoding_acceleration))
            }
        }
    }

    /**
     * Mirrors hideBackNavigation, fading alpha from 0 to 1 over 300 ms.
     */
    fun showBackNavigation() {
        val showAnimation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        showAnimation.duration = 300
        showAnimation.start()
    }

    /**
     * Inner class so it can reach binding and the resolved colors; each container gets its own
     * instance, and views are matched by tag.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Containers are identified by their layout tag
            if (hasFocus) {
                // The focused row's radio and label turn white; views whose tag matches none of
                // the three are left unchanged.
                if (view?.tag == "container_automatic") {
                    binding?.rbAutomatic?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvAutomatic?.setTextColor(whiteColor)
                } else if (view?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvDisabled?.setTextColor(whiteColor)
                } else if (view?.tag == "container_decoding_acceleration") {
                    binding?.rbDecodingAcceleration?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvDecodingAcceleration?.setTextColor(whiteColor)
                }
            } else {
                // On focus loss the row goes back to the theme color; the checked state is never
                // touched here.
                if (view?.tag == "container_automatic") {
                    binding?.rbAutomatic?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvAutomatic?.setTextColor(colorAccordingToTheme)
                } else if (view?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                }  else if (view?.tag == "container_decoding_acceleration") {
                    binding?.rbDecodingAcceleration?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDecodingAcceleration?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }


}
