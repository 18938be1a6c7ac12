/*
 * Shows a settings page for editing the user agent string kept in shared preferences.
 * onViewCreated works out the two label colors, taking them from SettingsActivity when it is the
 * host and otherwise from the theme attribute and the white resource. It then fills the text field
 * with the stored value, or AppConst.USER_AGENT when none is stored, and attaches the save and
 * focus listeners. Saving rejects empty input with a toast. Otherwise it writes the preference and
 * passes the value to the activity's updateUserAgentSettings.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentUserAgentBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class UserAgentFragment : Fragment() {
    var binding: FragmentUserAgentBinding? = null
    /**
     * Stays 0 until onViewCreated runs. The save button's focus listener reads both colors.
     */
    var colorAccordingToTheme = 0
    var whiteColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserAgentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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

        // Any exception here is caught and ignored, such as a host that is not a SettingsActivity
        // or a null prefs object failing the !! check. In that case the field keeps its layout
        // text.
        try {
            val prefs: SharedPreferences? = (context as SettingsActivity).sharedPrefs
            // getString returns AppConst.USER_AGENT when the key has never been written.
            val userAgent: String = prefs?.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT)!!
            binding?.etUserAgent?.setText(userAgent)
        } catch (e: Exception) {

        }
        setupclickListeners()
        setupFocusChangeListener()
    }

    private fun setupFocusChangeListener() {
        binding?.btnSave?.setOnFocusChangeListener(OnFocusChangeAccountListener())
    }

    /**
     * Fades the back arrow in, then moves focus to the text field. Any exception from requesting
     * focus is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.etUserAgent?.requestFocus()
        } catch (e: Exception) {

        }
    }

    fun setupclickListeners() {
        binding?.btnSave?.setOnClickListener {
            val etUserAgent: String? = binding?.etUserAgent?.text?.toString()
            // Only a zero-length string is rejected. For example, " " passes and is saved as is.
            if (etUserAgent == null || etUserAgent.isEmpty() || etUserAgent == "") {
                Common.showToast(requireContext(), getString(R.string.invalid_input))
                return@setOnClickListener
            } else {
                // The "saved" toast appears before the write. apply() then stores the value in the
                // background.
                Common.showToast(requireContext(), getString(R.string.saved))
                val prefs: SharedPreferences? = (context as SettingsActivity).sharedPrefs
                prefs?.edit()?.putString(AppConst.LOGIN_PREF_USER_AGENT, etUserAgent)?.apply()
                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateUserAgentSettings(etUserAgent)
                }
            }
        }
    }


    fun hideBackNavigation() {
        // Animates the back arrow's alpha from 1 to 0 over 300 ms. The arrow stays invisible but
        // keeps its layout space.
        val back = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        back.duration = 300
        back.start()
    }


    fun showBackNavigation() {
        val back = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        back.duration = 300
        back.start()

    }




    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {

            if (hasFocus) {
                // The button needs the tag "btn_save" for its label to change color. A null v
                // simply fails the comparison.
                if (v?.tag == "btn_save") {
                    binding?.tvSave?.setTextColor(whiteColor)
                }

            } else {


                if (v?.tag == "btn_save") {
                    binding?.tvSave?.setTextColor(
                      colorAccordingToTheme
                    )

                }
            }

        }
    }
}
