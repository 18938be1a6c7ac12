/*
 * Builds the options panel of the TV guide. It has three clickable rows that pass their actions to
 * the hosting TVGuideActivity: jump to the current program, pick a date, and pick a time of day.
 * onCreateView inflates the binding, attaches the click and focus listeners, copies the activity's
 * current date and time-of-day selections into the row labels, and then focuses the jump-to-live
 * row. The focus listener tells the rows apart by their view tag. It turns the focused row's label
 * white and returns it to the theme color when focus leaves.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentTVGuideOptionsBinding
import com.talvivex.infinitytvboxapp.utils.Common

class TVGuideOptionsFragment : Fragment(){

    /**
     * Set in onCreateView. Every access uses safe calls, so any use while it is null does nothing.
     */
    private var binding: FragmentTVGuideOptionsBinding? = null
    /**
     * Read once in onCreateView. Nothing in this class updates it after the date dialog is used.
     */
    private var programGuideSelectedDate: String = ""
    private var programGuideSelectedTimeOfDay: String = ""

    /**
     * Each handler checks the host type when clicked, so if the host is not a TVGuideActivity the
     * click does nothing.
     */
    private fun setupClickListeners() {

        binding?.clJumpToLive?.setOnClickListener {
            if (requireContext() is TVGuideActivity) {
                (requireContext() as TVGuideActivity).autoScrollToCurrentProgram()
            }
        }

        binding?.clDayFilter?.setOnClickListener {
            if (requireContext() is TVGuideActivity) {
                (requireContext() as TVGuideActivity).showProgramGuideDateDialog()
            }
        }


        binding?.clTimeOfDay?.setOnClickListener {
            if (requireContext() is TVGuideActivity) {
                (requireContext() as TVGuideActivity).showProgramGuideTimeOfDayDialog()
            }
        }

    }

    /**
     * Each row gets its own listener instance, but they all share one class that branches on the
     * view tag. A row whose tag matches none of its three strings keeps its label color when focus
     * changes.
     */
    private fun setupFocusChangeListeners() {
        binding?.clJumpToLive?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clDayFilter?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clTimeOfDay?.onFocusChangeListener = OnFocusChangeAccountListener()

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTVGuideOptionsBinding.inflate(inflater, container, false)
        setupClickListeners()
        setupFocusChangeListeners()

        // Only a TVGuideActivity host fills the labels. Under any other host they keep whatever
        // text the layout gives them.
        if (requireContext() is TVGuideActivity) {
            programGuideSelectedDate =
                (requireContext() as TVGuideActivity).getProgramGuideSelectedDate()
            binding?.tvDayFilter?.text = programGuideSelectedDate

            programGuideSelectedTimeOfDay =
                (requireContext() as TVGuideActivity).getProgramGuideSelectedTimeOfDay()
            binding?.tvTimeOfDay?.text = programGuideSelectedTimeOfDay

        }
        // Runs after the focus listeners are attached, so this initial focus goes through the same
        // label-color handling as later focus moves.
        binding?.clJumpToLive?.requestFocus()
        return binding?.root
    }

    // Highlights the label of the focused option and restores the theme color when focus leaves
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * Focus gained uses a fixed white resource color. Focus lost asks Common for the theme
         * attribute md_theme_primary_fixed_dim, so the unfocused color follows the active theme.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            if (hasFocus) {
                // v.tag is Any?, so == compares it to the string with equals. A tag that is not a
                // String never matches.
                if (v.tag != null && v.tag == "cl_jump_to_live") {
                    binding?.tvJumpToLive?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v.tag != null && v.tag == "cl_day_filter") {
                    binding?.tvDayFilter?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )

                } else if (v.tag != null && v.tag == "cl_time_of_day") {
                    binding?.tvTimeOfDay?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                if (v.tag != null && v.tag == "cl_jump_to_live") {

                    if (context != null) {
                        binding?.tvJumpToLive?.setTextColor(
                            Common.getColorAccordingToTheme(
                                context,
                                R.attr.md_theme_primary_fixed_dim
                            )
                        )
                    }
                } else if (v.tag != null && v.tag == "cl_day_filter") {
                    binding?.tvDayFilter?.setTextColor(
                        Common.getColorAccordingToTheme(
                            context,
                            R.attr.md_theme_primary_fixed_dim
                        )
                    )

                } else if (v.tag != null && v.tag == "cl_time_of_day") {
                    binding?.tvTimeOfDay?.setTextColor(
                        Common.getColorAccordingToTheme(
                            context,
                            R.attr.md_theme_primary_fixed_dim
                        )
                    )

                }
            }
        }
    }
}
