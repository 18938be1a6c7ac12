/*
 * Shows an on/off choice for the OpenSL ES setting, kept in the host's shared preferences under
 * AppConst.LOGIN_PREF_OPENSL_ES. After the view is inflated, onViewCreated picks the tint colors,
 * reads the stored value into openSL and checks the matching radio button, then wires the click
 * and focus listeners. A click saves "checked" or "unchecked", updates openSL and both buttons,
 * and passes a localized label to the host activity. The host calls requestFocusFirstItem and the
 * back-arrow fade methods, and openSL carries the current choice between loading, clicks and
 * focus.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentOpenSLBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
class FragmentOpenSL : Fragment() {
    /**
     * Null until onCreateView runs; every use goes through safe calls, so earlier calls do
     * nothing.
     */
    private var binding: FragmentOpenSLBinding? = null
    /**
     * Tint for an unfocused row; stays 0 until onViewCreated sets it.
     */
    private var colorAccordingToTheme = 0
    /**
     * Holds the current choice. It starts as "" and becomes "checked" or "unchecked" once a stored
     * value is read or a row is clicked.
     */
    var openSL = ""
    /**
     * Tint for the focused row.
     */
    private var whiteColor = 0

    // Highlights the focused option row; rows are told apart by their view tag.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Gaining focus turns that row's button and text white, and losing focus restores the
            // theme color. Views with any other tag are left unchanged.
            if (hasFocus) {
                if (v?.tag == "container_enabled") {
                    this@FragmentOpenSL.binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(this@FragmentOpenSL.whiteColor)
                    this@FragmentOpenSL.binding?.tvEnabled?.setTextColor(this@FragmentOpenSL.whiteColor)
                } else if (v?.tag == "container_disabled") {
                    this@FragmentOpenSL.binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(this@FragmentOpenSL.whiteColor)
                    this@FragmentOpenSL.binding?.tvDisabled?.setTextColor(this@FragmentOpenSL.whiteColor)
                }
            } else if (v?.tag == "container_enabled") {
                this@FragmentOpenSL.binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(this@FragmentOpenSL.colorAccordingToTheme)
                this@FragmentOpenSL.binding?.tvEnabled?.setTextColor(this@FragmentOpenSL.colorAccordingToTheme)
            } else if (v?.tag == "container_disabled") {
                this@FragmentOpenSL.binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(this@FragmentOpenSL.colorAccordingToTheme)
                this@FragmentOpenSL.binding?.tvDisabled?.setTextColor(this@FragmentOpenSL.colorAccordingToTheme)
            }
        }
    }

    private fun setupFocusChangeListener() {
        // The listener class has no fields, so giving each row its own instance behaves the same
        // as sharing one.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment manager attaches it.
        binding = FragmentOpenSLBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a SettingsActivity host the colors come from the activity so they match its
        // screens. Other hosts resolve them from the theme attribute or the color resource.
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
        // A host that is not a SettingsActivity, or null preferences, throws here. The empty catch
        // then leaves the layout's default checks and leaves openSL at "".
        try {
            val sharedPrefs = (context as SettingsActivity).sharedPrefs
            openSL = sharedPrefs?.getString(AppConst.LOGIN_PREF_OPENSL_ES, "")!!
            // Only the exact value "checked" enables the option. A missing value ("") or anything
            // else, such as "yes", shows Disabled and normalizes openSL to "unchecked".
            if (openSL == "") {
                openSL = "unchecked"
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            } else if (openSL == "checked") {
                openSL = "checked"
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                openSL = "unchecked"
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {
        }
        // Listeners are attached only after the stored state has been applied.
        setupclickListeners()
        setupFocusChangeListener()
    }

    /**
     * Checks the buttons again from openSL and focuses the selected row, so D-pad focus lands on
     * the current choice. Any openSL other than "checked" focuses Disabled.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (openSL == "checked") {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
                return
            }
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            binding?.containerDisabled?.requestFocus()
        } catch (e: Exception) {
        }
    }

    fun setupclickListeners() {
        // apply() saves asynchronously. Updating openSL keeps a later requestFocusFirstItem in
        // step with this click.
        binding?.containerEnabled?.setOnClickListener {
            val sharedPrefs = (context as SettingsActivity).sharedPrefs
            sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_OPENSL_ES, "checked")?.apply()
            openSL = "checked"
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenSLSettings(getString(R.string.enabled))
            }
        }
        // Mirrors the Enabled handler with the value "unchecked" and the disabled label.
        binding?.containerDisabled?.setOnClickListener {
            val sharedPrefs = (context as SettingsActivity).sharedPrefs
            sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_OPENSL_ES, "unchecked")?.apply()
            openSL = "unchecked"
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenSLSettings(getString(R.string.disabled))
            }
        }
    }

    fun showBackNavigation() {
        // The fade always starts from fully transparent, whatever the arrow's current alpha, so
        // repeated calls restart it.
        val alphaAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0.0f, 1.0f)
        alphaAnim.duration = 300L
        alphaAnim.start()
    }

    fun hideBackNavigation() {
        // Reverse of showBackNavigation: it fades from fully opaque to invisible over 300 ms.
        val alphaAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1.0f, 0.0f)
        alphaAnim.duration = 300L
        alphaAnim.start()
    }
}
