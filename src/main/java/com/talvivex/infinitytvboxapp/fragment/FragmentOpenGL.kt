/*
 * Shows an enabled/disabled choice for the OpenGL setting and keeps it in the host activity's
 * shared preferences under AppConst.LOGIN_PREF_OPENGL, stored as "checked" or an empty string.
 * onViewCreated resolves two colors, reads the stored value into openGL, sets the radio pair to
 * match, and then wires the click and focus listeners. Clicking a row writes the preference, flips
 * both radios and passes a localized label to SettingsActivity.updateOpenGLSettings.
 * requestFocusFirstItem fades in the back arrow and focuses the row that matches openGL. Focus
 * changes paint the focused row white and give it back the theme color when focus leaves.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentOpenGlBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
class FragmentOpenGL : Fragment() {
    /**
     * Set in onCreateView; every view access uses safe calls, so calls made before inflation leave
     * the views untouched.
     */
    private var binding: FragmentOpenGlBinding?  = null
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0

    /**
     * "checked" means enabled. Both "" and the "unchecked" set by the disabled click mean
     * disabled, because requestFocusFirstItem tests only for "checked".
     */
    var openGL: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOpenGlBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // using binding to initialize the views
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the colors from SettingsActivity when it is the host, and otherwise falls back to
        // the theme attribute and the white color resource.
        colorAccordingToTheme = if (context is SettingsActivity)
            (context as SettingsActivity).getColorAccordingToTheme()
        else
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        whiteColor = if (context is SettingsActivity)
            (context as SettingsActivity).getWhiteColor()
        else
            ResourcesCompat.getColor(resources, R.color.white, null)
        try {
            // A host that is not SettingsActivity, or a null result, throws here. The empty catch
            // then leaves openGL as "" and does not touch the radios.
            openGL = (context as SettingsActivity).getSharedPrefs()?.getString(AppConst.LOGIN_PREF_OPENGL, "")!!
            if (openGL.equals("")) {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            } else if (openGL.equals("checked")) {
                openGL = "checked"
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                // Any stored value other than "" or "checked" is reset to "" and shown as
                // disabled.
                openGL = ""
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }

        } catch (ignore: Exception) {

        }

        // These calls come after the try, so the rows stay clickable and focus-styled even when
        // the preference read fails.
        setupclickListeners()
        setupFocusChangeListener()
    }

    private fun setupFocusChangeListener() {
        // Both rows share one listener type, which tells them apart by view tag.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            // For example, after a disabled click openGL is "unchecked", so this takes the else
            // branch and focuses the disabled row.
            if (openGL.equals("checked")) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        } catch (ignore: Exception) {

        }

    }

    fun setupclickListeners() {

        // Writes "checked" here; the disabled click writes "", which the next onViewCreated reads
        // as disabled.
        binding?.containerEnabled?.setOnClickListener {
            (context as SettingsActivity).getSharedPrefs()?.edit()?.putString(AppConst.LOGIN_PREF_OPENGL, "checked")
                ?.apply()
            openGL = "checked"
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenGLSettings(getString(R.string.enabled))
            }
        }
        binding?.containerDisabled?.setOnClickListener {
            (context as SettingsActivity).getSharedPrefs()?.edit()?.putString(AppConst.LOGIN_PREF_OPENGL, "")
                ?.apply()
            // This in-memory value differs from the "" just stored, but both count as disabled
            // everywhere openGL is read.
            openGL = "unchecked"
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenGLSettings(getString(R.string.disabled))
            }
        }
    }

    // fades the back navigation view in
    fun showBackNavigation() {
        // Always starts from alpha 0, so the arrow fades in over 300 ms even if it is already
        // visible.
        val alphaAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        alphaAnimator.duration = 300
        alphaAnimator.start()
    }

    // fades the back navigation view out
    fun hideBackNavigation() {
        // The mirror of showBackNavigation: it goes from alpha 1 to 0 over the same 300 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        alphaAnimator.duration = 300
        alphaAnimator.start()
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // The tag strings must match those set on the containers in the layout; a view
                // with any other tag is ignored.
                if (view?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvEnabled?.setTextColor(whiteColor)
                } else if (view?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvDisabled?.setTextColor(whiteColor)
                }
            } else {
                // Losing focus restores the color resolved in onViewCreated, so the recolor
                // depends on onViewCreated having run first.
                if (view?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                } else if (view?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }
}
