/*
 * A settings page that lets the user turn the player's network-speed display on or off with two
 * radio options. onViewCreated resolves two tint colours, reads the stored "true"/"false" string
 * from the host activity's shared preferences and checks the matching radio, then wires the click
 * and focus listeners. A click writes the new string back, updates the cached field and the
 * radios, and passes a localized label to the host activity. The public requestFocusFirstItem
 * fades in the back arrow and focuses the option matching the cached field, and focus changes swap
 * an option's tint between white and the theme colour.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentShowNetworkSpeedInPlayerBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import androidx.core.content.res.ResourcesCompat

class ShowNetworkSpeedInPlayerFragment: Fragment() {
    var binding: FragmentShowNetworkSpeedInPlayerBinding? = null
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0
    /**
     * The setting is cached as a string, and any value other than exactly "true" is shown as
     * Disabled.
     */
    private var showNetworkSpeedInPlayer: String = AppConst.defaultNetworkSpeed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShowNetworkSpeedInPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity's precomputed colours are preferred when it is a SettingsActivity;
        // otherwise the theme attribute and the white resource are resolved here.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
        }

        whiteColor = if (context is SettingsActivity){
            (context as SettingsActivity).whiteColor
        }else{
            ResourcesCompat.getColor(
                resources,
                R.color.white, null
            )
        }

        // If the host is not a SettingsActivity or the lookup yields null, the exception is
        // swallowed, the field keeps AppConst.defaultNetworkSpeed and neither radio is changed.
        try {
            showNetworkSpeedInPlayer =
                (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!
            // The comparison is case-sensitive, so a stored "True" would check Disabled.
            if (showNetworkSpeedInPlayer == "true") {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {
        }

        setupclickListeners()
        setupFocusChangeListener()
    }

    /**
     * The radios are re-synced from the cached field rather than from preferences, and focus goes
     * to the container so that the focus listener tints the chosen row.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (showNetworkSpeedInPlayer == "true") {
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

    private fun setupclickListeners()
    {
        // apply() persists asynchronously, so the cached field, not preferences, is what
        // requestFocusFirstItem reads right after a click.
        binding?.containerEnabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_NETWORK_SPEED, "true")?.apply()
            showNetworkSpeedInPlayer = "true"
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false

            if(context is SettingsActivity){
                (context as SettingsActivity).updateNetworkSpeedInPlayerSettings(getString(R.string.enabled))
            }

        }

        // This mirrors the Enabled handler, storing "false" and sending the Disabled label to the
        // host.
        binding?.containerDisabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_NETWORK_SPEED, "false")?.apply()
            showNetworkSpeedInPlayer = "false"
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true

            if(context is SettingsActivity){
                (context as SettingsActivity).updateNetworkSpeedInPlayerSettings(getString(R.string.disabled))
            }
        }
    }

    private fun setupFocusChangeListener() {
        // Each container gets its own listener instance, and the listener tells the two apart only
        // by the view's tag.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()

    }

    fun showBackNavigation(){
        // The animation always starts from alpha 0, so calling this on an already visible arrow
        // makes it blink in again over 300 ms.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    fun hideBackNavigation(){
        // This is the reverse of showBackNavigation, taking the arrow from alpha 1 to 0.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    // Tints the focused option white and restores the theme colour when focus leaves it.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Elvis binds tighter than ==, so this compares the tag itself with the string,
                // and a view with a null or other tag changes nothing.
                if (v?.tag ?: null == "container_enabled") {

                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvEnabled?.setTextColor(whiteColor)
                } else if (v?.tag ?: null == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvDisabled?.setTextColor(whiteColor)

                }
            } else {
                if (v?.tag ?: null == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                } else if (v?.tag ?: null == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

}
