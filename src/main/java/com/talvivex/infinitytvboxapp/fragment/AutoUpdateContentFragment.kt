/*
 * Runs a settings screen that switches automatic content updating on or off, picks its interval (6
 * hours, 12 hours, 1, 2 or 3 days) and shows when content was last imported. onCreateView inflates
 * the view binding, and every other method reaches the layout through it with safe calls.
 * onViewCreated restores the on/off state and interval from Common, starts a coroutine that reads
 * import statuses from Common.repo, resolves the focused and unfocused colors, and wires the click
 * and focus listeners. Clicks write the choice back through Common and pass it to a hosting
 * SettingsActivity. The focus listener recolors each row by its tag, using the two colors resolved
 * earlier.
 */
package com.talvivex.infinitytvboxapp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.core.content.res.ResourcesCompat

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAutoUpdateContentBinding
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class AutoUpdateContentFragment : Fragment() {

    /**
     * Holds the layout inflated in onCreateView and is null before then; every access uses a safe
     * call, so code that reaches it early does nothing instead of throwing.
     */
    private var binding: FragmentAutoUpdateContentBinding? = null
    /**
     * Color applied to a row's icon and text when the row loses focus. It stays 0 until
     * onViewCreated resolves it, which happens before any focus listener is attached.
     */
    private var colorAccordingToTheme: Int = 0
    /**
     * Color applied to a row's icon and text when the row gains focus; it is resolved alongside
     * colorAccordingToTheme.
     */
    private var whiteColor: Int = 0
    /**
     * Coroutine that fills the last-updated row; it is kept so a later onViewCreated can cancel
     * the earlier lookup before starting a new one.
     */
    private var lastUpdatedPlaylistJob : Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAutoUpdateContentBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Restores the screen from the stored flag. When enabled, it shows the last-updated
            // row, undims the duration list and marks the saved interval. When disabled, it dims
            // the list to half opacity, passes it to Common.blockFocus, and hides every check mark
            // and the last-updated row.
            val userAutoUpdateStatus = Common.checkAutoUpdateContentStatus(context)
            if(userAutoUpdateStatus) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerLastUpdatedDuration?.visibility = View.VISIBLE
                binding?.containerDuration?.alpha = 1f
                Common.unBlockFocus(binding?.containerDuration)
                selectAutoUpdateContentDuration()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDuration?.alpha = 0.5f
                Common.blockFocus(binding?.containerDuration)

                binding?.iv6Hours?.visibility = View.INVISIBLE
                binding?.iv12Hours?.visibility = View.INVISIBLE
                binding?.iv1Day?.visibility = View.INVISIBLE
                binding?.iv2Day?.visibility = View.INVISIBLE
                binding?.iv3Day?.visibility = View.INVISIBLE
                binding?.containerLastUpdatedDuration?.visibility = View.INVISIBLE
            }
        }catch (e: Exception) {}
        try {
            // lifecycleScope belongs to the fragment rather than to its view, so a job from an
            // earlier view can still be pending; cancelling it stops a stale lookup from writing
            // into the new binding.
            lastUpdatedPlaylistJob?.cancelChildren()
            lastUpdatedPlaylistJob?.cancel()
        } catch (e : Exception){}
        try {
            // Shows the time of the last downloaded import, or hides the row if there is none
            lastUpdatedPlaylistJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(500L)
            var listStatus : ArrayList<ImportStatusModel>? = null
            // The query runs on the IO dispatcher. A null Common.repo yields an empty list, and a
            // thrown exception leaves listStatus null; both cases hide the row below.
            withContext(Dispatchers.IO) {
                    try {
                    listStatus = Common.repo?.getDateDBStatus(Common.getUserID(requireContext())) ?: ArrayList()
                    } catch (e: Exception) { }
                }
                    // Takes the time of the first item whose status equals
                    // AppConst.DOWNLOADED_STATUS and stops there; for statuses [other, downloaded
                    // A, downloaded B], only A's time is shown.
                    var isFoundAndStopEachItem = false
                    var getStatusTime = ""
                    if (listStatus != null && listStatus?.isNotEmpty() == true) {
                        for (item in listStatus!!) {
                        val status = item.status
                        val epgDate = item.date
                        val importEpgDate = item.time ?: ""
                        if (status == AppConst.DOWNLOADED_STATUS) {
                            isFoundAndStopEachItem = true
                            getStatusTime = importEpgDate
                            break
                        }
                    }

                        if (isFoundAndStopEachItem) {
                        // The stored time string is parsed as a Long and formatted by
                        // Common.convertTimeStampValue, with false as its second argument.
                        val date = Common.convertTimeStampValue(getStatusTime.toLong(), false)
                        binding?.tvLastUpdated?.text = date
                    } else {
                            // When no downloaded import is found, the row is hidden even if auto
                            // update is enabled, overriding the visibility set earlier in this
                            // method.
                            binding?.containerLastUpdatedDuration?.visibility = View.INVISIBLE
                    }
                } else {
                        binding?.containerLastUpdatedDuration?.visibility = View.INVISIBLE
                }
                }
        }catch (e: Exception){}
        // Both colors come from the hosting SettingsActivity when there is one; otherwise they
        // fall back to the theme attribute and the white color resource.
        colorAccordingToTheme = if(context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }

        whiteColor = if(context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }

        // Listeners are attached only after both colors are resolved, because the focus listener
        // reads them on every focus change.
        setupClickListener()
        // Each row gets its own listener instance, but onFocusChange decides what to recolor from
        // the tag of the view it receives.
        binding?.containerEnabled?.onFocusChangeListener = binding?.containerEnabled?.let { OnFocusChangeAccountListener(it) }
        binding?.containerDisabled?.onFocusChangeListener = binding?.containerDisabled?.let { OnFocusChangeAccountListener(it) }
        binding?.container6Hours?.onFocusChangeListener = binding?.container6Hours?.let { OnFocusChangeAccountListener(it) }
        binding?.container12Hours?.onFocusChangeListener = binding?.container12Hours?.let { OnFocusChangeAccountListener(it) }
        binding?.container1Day?.onFocusChangeListener = binding?.container1Day?.let { OnFocusChangeAccountListener(it) }
        binding?.container2Day?.onFocusChangeListener = binding?.container2Day?.let { OnFocusChangeAccountListener(it) }
        binding?.container3Day?.onFocusChangeListener = binding?.container3Day?.let { OnFocusChangeAccountListener(it) }
    }

    /**
     * Fades the back arrow's alpha from 1 to 0 over 300 ms, always starting from fully opaque;
     * only alpha changes, so the view keeps its place and visibility.
     */
    fun hideBackNavigation() {
        val fadeAnimation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeAnimation.duration = 300
        fadeAnimation.start()
    }
    /**
     * Shows the back arrow, re-syncs the radio buttons with the stored flag and focuses the enable
     * row. When auto update is off, moving down from either toggle row targets the enable row,
     * which keeps D-pad focus out of the dimmed duration list. When it is on, moving down leads to
     * the 6 hours row.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            val userAutoUpdateStatus  = Common.checkAutoUpdateContentStatus(requireContext())
            if(userAutoUpdateStatus) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
                binding?.containerEnabled?.nextFocusDownId = R.id.container_6_hours
                binding?.containerDisabled?.nextFocusDownId = R.id.container_6_hours
            }else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerEnabled?.requestFocus()
                binding?.containerEnabled?.nextFocusDownId = R.id.container_enabled
                binding?.containerDisabled?.nextFocusDownId = R.id.container_enabled
            }
        }catch (e: Exception) {}
    }
    /**
     * Recolors a row's icon or radio button and its label: whiteColor on focus,
     * colorAccordingToTheme on blur. Focusing the enable row or the 1, 2 or 3 day rows calls
     * setShouldNavigateBetweenScreens(true) on the context cast to SettingsActivity. Focusing the
     * disable row passes false, and the 6 and 12 hour rows leave the flag unchanged.
     */
    inner class OnFocusChangeAccountListener(private val view: View) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // A tag that matches none of the cases in either when block changes nothing.
            val tag = v?.tag

            try {
                if(hasFocus) {
                    when (tag) {
                        "container_enable" -> {
                            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                            binding?.rbEnabled?.buttonTintList =ColorStateList.valueOf(whiteColor)
                            binding?.tvEnabled?.setTextColor(whiteColor)
                        }

                        "container_disable" -> {
                            (context as SettingsActivity).setShouldNavigateBetweenScreens(false)
                            binding?.rbDisabled?.buttonTintList =ColorStateList.valueOf(whiteColor)
                            binding?.tvDisabled?.setTextColor(whiteColor)
                        }

                        "container_6_hours" -> {
                            // SRC_IN replaces the icon's visible pixels with white and keeps its
                            // shape.
                            binding?.iv6Hours?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                            binding?.tv6Hours?.setTextColor(whiteColor)
                        }

                        "container_12_hours" -> {
                            binding?.iv12Hours?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                            binding?.tv12Hours?.setTextColor(whiteColor)
                        }

                        "container_1_day" -> {
                            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                            binding?.iv1Day?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                            binding?.tv1Day?.setTextColor(whiteColor)
                        }

                        "container_2_day" -> {
                            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                            binding?.iv2Day?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                            binding?.tv2Day?.setTextColor(whiteColor)
                        }

                        "container_3_day" -> {
                            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                            binding?.iv3Day?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                            binding?.tv3Day?.setTextColor(whiteColor)
                        }
                    }
                } else {
                    when (tag) {
                        "container_enable" -> {
                            binding?.rbEnabled?.buttonTintList =ColorStateList.valueOf(colorAccordingToTheme)
                            binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                        }

                        "container_disable" -> {
                            binding?.rbDisabled?.buttonTintList =ColorStateList.valueOf(colorAccordingToTheme)
                            binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                        }

                        "container_6_hours" -> {
                            // The single-argument setColorFilter uses its default blend mode, not
                            // the SRC_IN used on focus.
                            binding?.iv6Hours?.setColorFilter(colorAccordingToTheme)
                            binding?.tv6Hours?.setTextColor(colorAccordingToTheme)
                        }

                        "container_12_hours" -> {
                            binding?.iv12Hours?.setColorFilter(colorAccordingToTheme)
                            binding?.tv12Hours?.setTextColor(colorAccordingToTheme)
                        }

                        "container_1_day" -> {
                            binding?.iv1Day?.setColorFilter(colorAccordingToTheme)
                            binding?.tv1Day?.setTextColor(colorAccordingToTheme)
                        }

                        "container_2_day" -> {
                            binding?.iv2Day?.setColorFilter(colorAccordingToTheme)
                            binding?.tv2Day?.setTextColor(colorAccordingToTheme)
                        }

                        "container_3_day" -> {
                            binding?.iv3Day?.setColorFilter(colorAccordingToTheme)
                            binding?.tv3Day?.setTextColor(colorAccordingToTheme)
                        }
                    }
                }
            }catch (e: Exception) {}
        }
    }

    /**
     * Hides all five interval check marks; click handlers call this before showing the one they
     * picked.
     */
    fun unselectAllEpisodeTime() {
        binding?.iv6Hours?.visibility = View.INVISIBLE
        binding?.iv12Hours?.visibility = View.INVISIBLE
        binding?.iv1Day?.visibility = View.INVISIBLE
        binding?.iv2Day?.visibility = View.INVISIBLE
        binding?.iv3Day?.visibility = View.INVISIBLE
    }

    /**
     * Enable reopens the duration list, points D-pad down at the 6 hours row, re-marks the saved
     * interval, stores true and passes the enabled string with false to
     * updateAutoUpdateContentSettings. Disable dims and blocks the list, clears the marks, stores
     * false and passes the disabled string with true.
     */
    fun setupClickListener() {
        binding?.containerEnabled?.setOnClickListener {
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            binding?.containerDuration?.alpha = 1f
            Common.unBlockFocus(binding?.containerDuration)
            binding?.containerLastUpdatedDuration?.visibility = View.VISIBLE
            try {
                binding?.containerEnabled?.nextFocusDownId = R.id.container_6_hours
                binding?.containerDisabled?.nextFocusDownId = R.id.container_6_hours
            }catch (e: Exception) {}
            // Marks the interval saved earlier, so re-enabling restores the previous choice
            // instead of leaving no row marked.
            selectAutoUpdateContentDuration()
            Common.setAutoUpdateContentStatus(requireContext(), true)
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    false
                )
            }
        }

        binding?.containerDisabled?.setOnClickListener {
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            binding?.containerDuration?.alpha = 0.5f
            Common.blockFocus(binding?.containerDuration)
            unselectAllEpisodeTime()
            Common.setAutoUpdateContentStatus(requireContext(), false)
            binding?.containerLastUpdatedDuration?.visibility = View.INVISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.disabled),
                    true
                )
            }
        }

        binding?.container6Hours?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv6Hours?.visibility = View.VISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            // The duration and unit are stored as a pair that selectAutoUpdateContentDuration
            // reads back; for example, 6 with "hours" re-marks this row on the next visit.
            Common.setAutoUpdateContentDuration(requireContext(), 6)
            Common.setAutoUpdateContentHoursOrDays(requireContext(), "hours")
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    true
                )
            }
        }

        binding?.container12Hours?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv12Hours?.visibility = View.VISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            // Stores 12 with "hours", which selectAutoUpdateContentDuration maps back to
            // selectAutoUpdate12Hours.
            Common.setAutoUpdateContentDuration(requireContext(),  12)
            Common.setAutoUpdateContentHoursOrDays(requireContext(), "hours")
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    true
                )
            }
        }

        binding?.container1Day?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv1Day?.visibility = View.VISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            Common.setAutoUpdateContentDuration(requireContext(), 1)
            // This row stores the unit "day", while the 2 and 3 day rows store "days";
            // selectAutoUpdateContentDuration accepts both spellings, so either one round-trips.
            Common.setAutoUpdateContentHoursOrDays(requireContext(), "day")
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    true
                )
            }
        }

        binding?.container2Day?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv2Day?.visibility = View.VISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            Common.setAutoUpdateContentDuration(requireContext(), 2)
            // Stores 2 with "days"; on a later visit, that pair lands in the days branch and marks
            // this row.
            Common.setAutoUpdateContentHoursOrDays(requireContext(), "days")
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    true
                )
            }
        }

        binding?.container3Day?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv3Day?.visibility = View.VISIBLE
            (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
            Common.setAutoUpdateContentDuration(requireContext(), 3)
            // Stores 3 with "days", read back through the same days branch as the 2 day row.
            Common.setAutoUpdateContentHoursOrDays(requireContext(), "days")
            if(context is SettingsActivity) {
                (context as SettingsActivity).updateAutoUpdateContentSettings(
                    getString(R.string.enabled),
                    true
                )
            }
        }
    }

    /**
     * Maps the stored unit and number to one check mark: "hours" or "hour" with 6 or 12, and
     * "days" or "day" with 1, 2 or 3. Any other pairing, such as 24 with "hours" or an unknown
     * unit, changes nothing and leaves the marks as they were.
     */
    private fun selectAutoUpdateContentDuration() {
        val getHoursOrDays = Common.getAutoUpdateContentHoursOrDays(requireContext())
        val getDuration = Common.getAutoUpdateContentDuration(requireContext())
        when (getHoursOrDays) {
            "hours", "hour" -> {
                when(getDuration) {
                    6 -> selectAutoUpdate6Hours()
                    12 -> selectAutoUpdate12Hours()
                }
            }

            "days", "day" -> {
                when(getDuration) {
                    1 -> selectAutoUpdate1day()
                    2 -> selectAutoUpdate2days()
                    3 -> selectAutoUpdate3days()
                }
            }
        }
    }

    /**
     * Reverse of hideBackNavigation: alpha goes from 0 to 1 over 300 ms, always starting from
     * transparent, so an arrow that is already visible drops out and fades back in.
     */
    fun showBackNavigation() {
        val fadeAnimation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeAnimation.duration = 300
        fadeAnimation.start()
    }

    /**
     * Each selectAutoUpdate method shows exactly one of the five check marks and hides the other
     * four, which is the same end state as unselectAllEpisodeTime followed by showing one mark.
     */
    fun selectAutoUpdate6Hours() {
        binding?.iv6Hours?.visibility = View.VISIBLE
        binding?.iv12Hours?.visibility = View.INVISIBLE
        binding?.iv1Day?.visibility = View.INVISIBLE
        binding?.iv2Day?.visibility = View.INVISIBLE
        binding?.iv3Day?.visibility = View.INVISIBLE
    }

    /**
     * Reached from selectAutoUpdateContentDuration when the stored duration is 12 and the unit is
     * "hours" or "hour".
     */
    fun selectAutoUpdate12Hours() {
        binding?.iv6Hours?.visibility = View.INVISIBLE
        binding?.iv12Hours?.visibility = View.VISIBLE
        binding?.iv1Day?.visibility = View.INVISIBLE
        binding?.iv2Day?.visibility = View.INVISIBLE
        binding?.iv3Day?.visibility = View.INVISIBLE
    }

    /**
     * Reached when the stored duration is 1 and the unit is either day spelling, which is the pair
     * the 1 day click handler writes.
     */
    fun selectAutoUpdate1day() {
        binding?.iv6Hours?.visibility = View.INVISIBLE
        binding?.iv12Hours?.visibility = View.INVISIBLE
        binding?.iv1Day?.visibility = View.VISIBLE
        binding?.iv2Day?.visibility = View.INVISIBLE
        binding?.iv3Day?.visibility = View.INVISIBLE
    }

    /**
     * Reached when the stored duration is 2 with a day unit.
     */
    fun selectAutoUpdate2days() {
        binding?.iv6Hours?.visibility = View.INVISIBLE
        binding?.iv12Hours?.visibility = View.INVISIBLE
        binding?.iv1Day?.visibility = View.INVISIBLE
        binding?.iv2Day?.visibility = View.VISIBLE
        binding?.iv3Day?.visibility = View.INVISIBLE
    }

    /**
     * Reached when the stored duration is 3 with a day unit; like the others, it touches only
     * visibility and stores nothing.
     */
    fun selectAutoUpdate3days() {
        binding?.iv6Hours?.visibility = View.INVISIBLE
        binding?.iv12Hours?.visibility = View.INVISIBLE
        binding?.iv1Day?.visibility = View.INVISIBLE
        binding?.iv2Day?.visibility = View.INVISIBLE
        binding?.iv3Day?.visibility = View.VISIBLE
    }
}
