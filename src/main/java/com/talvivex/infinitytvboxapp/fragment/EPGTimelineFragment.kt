/*
 * Lets the user choose whether the EPG timeline lists all channels or only channels with EPG data.
 * onCreateView reads the stored choice from the host SettingsActivity's shared preferences and
 * checks the matching radio button. Clicking either option container writes the choice back and
 * swaps the checks. Focus turns an option white, and losing focus restores the theme color. The
 * host calls requestFocusFirstItem to focus the checked option and fade in the back arrow, and
 * hideBackNavigation to fade it out.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentEPGTimelineBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import androidx.core.content.res.ResourcesCompat

class EPGTimelineFragment : Fragment() {

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so view updates
     * made earlier are skipped.
     */
    private var binding: FragmentEPGTimelineBinding? = null
    /**
     * Read once on creation and not updated when the user clicks an option.
     */
    private var savedEPGTimelineOption = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEPGTimelineBinding.inflate(inflater, container, false)
        try {
            // The cast requires a SettingsActivity host, and a missing preferences object makes !!
            // throw; either failure is caught below, leaving the radio buttons as the layout
            // defines them.
            savedEPGTimelineOption = (context as SettingsActivity).sharedPrefs?.getString(
                AppConst.LOGIN_PREF_EPG_TIMELINE_OPTION, AppConst.Default_EPG_TIMELINE_OPTION
            )!!

            // Only the default value checks "show all channels"; any other stored string, such as
            // the EPG-only value written on click, checks the EPG-only option.
            if (savedEPGTimelineOption == AppConst.Default_EPG_TIMELINE_OPTION) {
                binding?.rbShowAllChannels?.isChecked = true
                binding?.rbChannelsWithEpg?.isChecked = false
            } else {
                binding?.rbShowAllChannels?.isChecked = false
                binding?.rbChannelsWithEpg?.isChecked = true
            }
        } catch (e: Exception) {
        }

        setupClickListeners()
        setupFocusChangeListener()

        return binding?.root
    }

    fun setupClickListeners() {
        // Saves with apply, then sets both buttons by hand so exactly one stays checked.
        binding?.containerChannelsWithEpg?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_EPG_TIMELINE_OPTION,
                "channels_with_epg_only"
            )?.apply()
            binding?.rbChannelsWithEpg?.isChecked = true
            binding?.rbShowAllChannels?.isChecked = false
        }

        binding?.containerShowAllChannels?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(
                AppConst.LOGIN_PREF_EPG_TIMELINE_OPTION,
                AppConst.Default_EPG_TIMELINE_OPTION
            )?.apply()
            binding?.rbShowAllChannels?.isChecked = true
            binding?.rbChannelsWithEpg?.isChecked = false
        }
    }

    private fun setupFocusChangeListener() {
        binding?.containerChannelsWithEpg?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerShowAllChannels?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    // Highlights the focused option in white and restores the theme color when focus leaves
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Dispatches on the view's tag, which must equal the strings below; any other tag, or a
         * null view, changes nothing.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                when (v?.tag) {
                    "container_channels_with_epg" -> {
                        binding?.rbChannelsWithEpg?.buttonTintList =
                            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvChannelsWithEpg?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }

                    "container_show_all_channels" -> {
                        binding?.rbShowAllChannels?.buttonTintList =
                            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvShowAllChannels?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                }
            } else {
                // Looked up once per focus loss and used for both the button tint and the label
                // text.
                val themeColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                when (v?.tag) {
                    "container_channels_with_epg" -> {
                        binding?.rbChannelsWithEpg?.buttonTintList = ColorStateList.valueOf(themeColor)
                        binding?.tvChannelsWithEpg?.setTextColor(themeColor)
                    }

                    "container_show_all_channels" -> {
                        binding?.rbShowAllChannels?.buttonTintList = ColorStateList.valueOf(themeColor)
                        binding?.tvShowAllChannels?.setTextColor(themeColor)
                    }
                }
            }
        }
    }

    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            // If the binding or button is missing, the elvis returns with no focus change, after
            // the back arrow has already started fading in.
            if (binding?.rbChannelsWithEpg?.isChecked ?: return) {
                binding?.containerChannelsWithEpg?.requestFocus()
            } else {
            binding?.containerShowAllChannels?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    fun showBackNavigation() {
        // Animates alpha from 0 to 1 over 300 ms, always starting fully transparent even if the
        // arrow is already visible.
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeInAnimator.setDuration(300)
        fadeInAnimator.start()
    }

    /**
     * Alpha goes from 1 to 0 over 300 ms; the arrow only becomes transparent and keeps its place
     * in the layout.
     */
    fun hideBackNavigation() {
        val fadeOutAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOutAnimator.setDuration(300)
        fadeOutAnimator.start()
    }
}
