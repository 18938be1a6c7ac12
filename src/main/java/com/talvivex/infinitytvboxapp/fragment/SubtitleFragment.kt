/*
 * Shows a two-row subtitle setting (enabled or disabled) inside SettingsActivity and keeps it in
 * shared preferences. onViewCreated reads the stored flag into activeSubtitles, checks the
 * matching radio button, loads the theme color, and only then wires the click and focus listeners.
 * A click saves the new value, updates the two radio buttons and reports a localized label back to
 * SettingsActivity. The host calls requestFocusFirstItem to move focus to the row that matches the
 * current value, and hideBackNavigation or showBackNavigation to fade the back icon.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitleBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import androidx.core.content.res.ResourcesCompat

class SubtitleFragment : Fragment() {

    /**
     * Set in onCreateView and null before that; every access uses safe calls, so calls made before
     * inflation do nothing.
     */
    var binding: FragmentSubtitleBinding? = null
    /**
     * Mirrors the stored preference and decides which row requestFocusFirstItem checks and
     * focuses.
     */
    var activeSubtitles: Boolean = false
    /**
     * Tint for unfocused rows; it stays 0 until onViewCreated assigns it.
     */
    var colorAccordingToTheme = 0
    var whiteColor = 0

    // Focused rows are drawn in white, unfocused rows in the theme color.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Rows are matched by view tag, so a view with any other tag is left unchanged.
                if ((v?.tag == "container_enabled")) {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvEnabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

                } else if ((v?.tag == "container_disabled")) {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvDisabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            } else {
                if ((v?.tag == "container_enabled")) {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvEnabled?.setTextColor(colorAccordingToTheme)

                } else if ((v?.tag == "container_disabled")) {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }


    private fun setupFocusChangeListener() {
        // Each row gets its own instance, but the instances hold no state and branch only on the
        // tag.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    private fun setupclickListeners() {
        // apply() writes the preference asynchronously; both radio buttons are set by hand so that
        // exactly one stays checked.
        binding?.containerEnabled?.setOnClickListener {
            (context as SettingsActivity).getSharedPrefs()?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, true)?.apply()
            activeSubtitles = true
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateSubtitlesSettings(getString(R.string.enabled))
            }
        }
        binding?.containerDisabled?.setOnClickListener {
            (context as SettingsActivity).getSharedPrefs()?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false)?.apply()
            activeSubtitles = false
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateSubtitlesSettings(getString(R.string.disabled))
            }
        }
    }

    fun hideBackNavigation() {
        // Only alpha changes, from 1 to 0 over 300 ms, so the icon keeps its place in the layout.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
        }
        fadeOut.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentSubtitleBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the preference lookup throws, the catch leaves the radio buttons in their layout
        // state and activeSubtitles keeps its previous value.
        try {
            activeSubtitles = (context as SettingsActivity).getSharedPrefs()?.getBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                AppConst.defaultActiveSubtitles
            )!!
            if (activeSubtitles) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {
        }

        // Uses the activity's color when hosted by SettingsActivity; otherwise it resolves the
        // theme attribute directly.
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

        // Listeners are attached after colorAccordingToTheme is set, so a focus loss never tints
        // with 0.
        setupclickListeners()
        setupFocusChangeListener()
    }

    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            // For example, with activeSubtitles false the disabled row is checked and focused, and
            // its focus listener turns its text and button white.
            if (activeSubtitles) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    fun showBackNavigation() {
        // The reverse of hideBackNavigation: alpha goes from 0 to 1 over 300 ms.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
        }
        fadeOut.start()
    }
}
