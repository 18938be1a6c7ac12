/*
 * Lets the user turn automatic cache clearing on or off through two rows, each holding a radio
 * button and a label. The setting is a boolean stored in SettingsActivity's shared preferences.
 * onViewCreated reads the stored flag to check the matching radio, works out the focused and
 * unfocused colors, then attaches the click and focus listeners. A click writes the flag, sets
 * both radios, and passes the localized label to SettingsActivity. requestFocusFirstItem reads the
 * flag again and moves focus to the row that matches it.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentAutoClearCacheBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class AutoClearCacheFragment : Fragment() {
    /**
     * Public and null until onCreateView; every access uses safe calls.
     */
    var binding: FragmentAutoClearCacheBinding? = null
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    fun hideBackNavigation(){
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutoClearCacheBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Falls back to defaultAutoClearCache when the key is absent. If the context is not
            // SettingsActivity or sharedPrefs is null, the exception is caught and the radios keep
            // the state set in the layout.
            var isAutoClearCacheEnabled =
                (context as SettingsActivity).sharedPrefs!!.getBoolean(
                    AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
                    AppConst.defaultAutoClearCache
                )
            if (isAutoClearCacheEnabled){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {

        }

        // Reuses the host's colors when it is SettingsActivity; otherwise resolves the theme
        // attribute and the white color resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }

        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white, null
            )
        }

        // Listeners are attached only after the colors are set, so the focus listener never
        // applies the initial 0 values.
        setupclickListeners()
        setupFocusChangeListener()
    }

    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            // This reads the preference rather than the radio state, so focus follows the stored
            // value. For example, a stored false checks rbDisabled and focuses containerDisabled.
            var isAutoClearCacheEnabled =
                (context as SettingsActivity).sharedPrefs!!.getBoolean(
                    AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
                    AppConst.defaultAutoClearCache
                )
            if (isAutoClearCacheEnabled){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        } catch (e: Exception) {
            //nothing
        }
    }

    /**
     * Each row persists its value with apply(), which writes in the background. It then sets both
     * radios explicitly so exactly one is checked, and reports the enabled or disabled label
     * string to SettingsActivity.
     */
    fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, true)?.apply()
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoClearCacheSettings( getString(R.string.enabled))
            }
        }

        // Same as the row above, but stores false and reports the disabled label.
        binding?.containerDisabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, false)?.apply()
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoClearCacheSettings(getString(R.string.disabled))
            }
        }
    }

    fun showBackNavigation(){
        // The fade always starts at alpha 0, so an arrow that is already visible disappears for a
        // moment before it fades back in over 300 ms.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Picks the row by its tag string and recolors that row's radio tint and label together.
     * Unknown tags do nothing, and unlike the onViewCreated code this listener catches no
     * exceptions.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // A focused row turns white.
            if (hasFocus) {
                when (v?.tag ?: null) {
                    "container_enabled" -> {
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvEnabled?.setTextColor(whiteColor)
                    }

                    "container_disabled" -> {
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvDisabled?.setTextColor(whiteColor)
                    }
                }
            } else {
                // A row that loses focus goes back to the theme color, whether or not its radio is
                // checked.
                when (v?.tag ?: null) {
                    "container_enabled" -> {
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                    }

                    "container_disabled" -> {
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                    }
                }
            }
        }
    }
}
