/*
 * Settings screen fragment that lets the user choose whether the collapsible sidebar menu is shown
 * ("visible") or hidden ("gone"). onCreateView reads the stored status and sets the radio pair and
 * containerSidebarIcon to match. It also picks hint text by layout direction and wires the click
 * and focus listeners. Clicking the other option saves the new status, raises an AppConst flag and
 * passes a Show or Hide label to a host SettingsActivity. Focus changes recolor the rows with two
 * colors that stay 0 until onViewCreated fills them.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentCollapsibleSidebarMenuBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
class CollapsibleSidebarMenuFragment : Fragment() {
    private var binding: FragmentCollapsibleSidebarMenuBinding? = null

    var whiteColor: Int = 0
    var colorAccordingToTheme: Int = 0

    /**
     * Mirrors the stored status. Any value other than "visible" is treated as hidden. If the read
     * in onCreateView throws, it stays empty, no radio is checked, and either click will then
     * save.
     */
    private var collapsibleSidebarMenuStatus: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollapsibleSidebarMenuBinding.inflate(inflater, container, false)
        try {
            collapsibleSidebarMenuStatus = Common.getCollapsibleSidebarMenuVisibilityStatus(requireContext())
            if (collapsibleSidebarMenuStatus == "visible") {
                collapsibleSidebarEnabled()
            } else {
                collapsibleSidebarDisabled()
            }

        } catch (e: Exception) {

        }

        try {
            // RTL locales get the hint naming the top-left side and all others the top-right side,
            // so the text follows the side where the menu sits.
            if (Common.isSelectedLocaleRTL(requireContext())) {
                binding?.tvHint?.text = getString(R.string.show_hide_collapsible_sidebar_menu_at_top_left_side_in_movies_or_series_section)
            } else {
                binding?.tvHint?.text = getString(R.string.show_hide_collapsible_sidebar_menu_at_top_right_side_in_movies_or_series_section)
            }
        } catch (e: Exception) {

        }

        setupclickListeners()
        setupFocusChangeListener()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the colors from a host SettingsActivity when there is one, so the rows match it.
        // Otherwise it falls back to white and the theme's md_theme_primary_fixed_dim attribute.
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    private fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            // Clicking the option that is already selected does nothing: nothing is written, no
            // flag is set and the host gets no callback.
            if (collapsibleSidebarMenuStatus != "visible") {
                Common.setCollapsibleSidebarMenuVisibilityStatus(requireContext(), "visible")
                collapsibleSidebarMenuStatus = "visible"
                collapsibleSidebarEnabled()

                // Raised on every real change of the stored status, in both click handlers.
                AppConst.setShouldCheckCollapsibleSidebarMenuStatus(true)

                // The host receives the localized Show string here and the Hide string in the
                // other handler, not the stored status value.
                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateCollapsibleSidebarMenuSettings(getString(R.string.show))
                }
            }
        }

        binding?.containerDisabled?.setOnClickListener {
            if (collapsibleSidebarMenuStatus != "gone") {
                Common.setCollapsibleSidebarMenuVisibilityStatus(requireContext(), "gone")
                collapsibleSidebarMenuStatus = "gone"
                collapsibleSidebarDisabled()

                AppConst.setShouldCheckCollapsibleSidebarMenuStatus(true)

                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateCollapsibleSidebarMenuSettings(getString(R.string.hide))
                }
            }
        }
    }

    /**
     * Sets both radios by hand so exactly one stays checked. It also shows containerSidebarIcon
     * only while the menu is enabled.
     */
    private fun collapsibleSidebarEnabled() {
        binding?.rbEnabled?.isChecked = true
        binding?.rbDisabled?.isChecked = false
        binding?.containerSidebarIcon?.visibility = View.VISIBLE
    }

    private fun collapsibleSidebarDisabled() {
        binding?.rbEnabled?.isChecked = false
        binding?.rbDisabled?.isChecked = true
        binding?.containerSidebarIcon?.visibility = View.GONE
    }

    /**
     * Public entry point for the host. It fades the back arrow in, re-applies the radio state and
     * focuses the row of the current option, so D-pad focus lands on the selected choice.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            if (collapsibleSidebarMenuStatus == "visible") {
                collapsibleSidebarEnabled()
                binding?.containerEnabled?.requestFocus()
            } else {
                collapsibleSidebarDisabled()
                binding?.containerDisabled?.requestFocus()
            }
        } catch (e: Exception) {

        }
    }

    fun hideBackNavigation() {
        // Fades alpha from 1 to 0 over 300 ms. The view stays in the layout and is only
        // transparent, and showBackNavigation runs the reverse.
        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    fun showBackNavigation() {
        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    /**
     * Tells the two rows apart only by their view tags "container_enabled" and
     * "container_disabled". A view with any other tag is ignored, so the layout tags must match
     * exactly.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, isFocused: Boolean) {
            // Focused rows are drawn in white, unfocused rows in the theme color
            if (isFocused) {
                if (v?.tag == "container_enabled") {
                    // Tints both the radio and its label, so the radio and text of a row always
                    // share one color.
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvEnabled?.setTextColor(whiteColor)
                } else if (v?.tag == "container_disabled") {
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
