/*
 * Lets the user switch background playlist auto-update on or off and choose how often it runs,
 * from a fixed list of intervals. onCreateView inflates the binding, resolves theme colours,
 * restores the stored on/off state without writing it back, and then attaches the focus and click
 * handlers; onViewCreated builds the interval list. Turning the switch on stores the status and
 * schedules the WorkManager request. Turning it off cancels the worker, clears the import fields
 * of any non-M3U playlist marked "ongoing" behind a progress loader, and greys out the controls.
 * Picking an interval stores it as a "time,unit" string and reschedules.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.PlaylistAutoUpdateTimeScheduleAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentPlaylistAutoUpdateInBackgroundBinding
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PlaylistScheduleTimeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
class SchedulePlaylistAutoUpdateTimeInBackgroundFragment : Fragment() {

    /**
     * Set in onCreateView. Every access uses ?., so a call made before inflation skips the view
     * changes.
     */
    private var binding: FragmentPlaylistAutoUpdateInBackgroundBinding? = null
    /**
     * These colours are resolved in onCreateView before the first state is applied. Until then
     * they are 0, a fully transparent colour int.
     */
    private var trackSelectedColor = 0
    private var thumbColor = 0
    private var trackUnSelectedColor=0

    /**
     * The second flag decides whether the state is persisted. Restoring at startup passes false so
     * stored settings stay as they are; the switch listener passes true.
     */
    fun isPlaylistAutomaticUpdateEnabled(
        isEnabled: Boolean,
        isStatusUpdatedByUser: Boolean
    ) {
        context?.let {
            if (isEnabled) {
                binding?.tvHeading?.alpha = 0.8f
                binding?.rvPlaylists?.alpha = 1f
                Common.unBlockFocus(binding?.rvPlaylists)
                // With the list enabled, focus moves down from the button into the list.
                binding?.btnEnableDisableAutomaticUpdate?.nextFocusDownId = R.id.rv_playlists
                binding?.btnEnableDisableAutomaticUpdate?.nextFocusUpId =
                    R.id.btn_enable_disable_automatic_update
                binding?.tvUpdateSchedule?.alpha = 1f
                binding?.tvUpdateSchedule?.isFocusable = true
                binding?.tvEnableAutomaticUpdate?.text =
                    getString(R.string.disable_auto_update)

                binding?.switchAutomaticUpdate?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAutomaticUpdate?.thumbTintList = ColorStateList.valueOf(thumbColor)

                // Writes the status, then rewrites the schedule string: the stored value
                // unchanged, or the default when none is stored. This guarantees a schedule exists
                // once the feature is on.
                if (isStatusUpdatedByUser) {
                    Common.setPlaylistAutoUpdateInBackgroundStatus(it, true)
                    val scheduledTime =
                        Common.getPlaylistUpdateScheduleTimeInBackground(it)
                    Common.setPlaylistUpdateScheduleTimeInBackground(
                        it,
                        scheduledTime ?: AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
                    )
                }

            } else {
                // This branch hides the last and next update containers. The enabled branch never
                // shows them again.
                binding?.tvHeading?.alpha = 0.3f
                binding?.rvPlaylists?.alpha = 0.3f
                Common.blockFocus(binding?.rvPlaylists)
                // Focus up and down both point back to the button, so D-pad focus cannot move into
                // the blocked list.
                binding?.btnEnableDisableAutomaticUpdate?.nextFocusDownId =
                    R.id.btn_enable_disable_automatic_update
                binding?.btnEnableDisableAutomaticUpdate?.nextFocusUpId =
                    R.id.btn_enable_disable_automatic_update
                binding?.containerLastUpdateTime?.visibility = View.GONE
                binding?.containerNextUpdateTime?.visibility = View.GONE

                binding?.tvUpdateSchedule?.alpha = 0.3f
                binding?.tvUpdateSchedule?.isFocusable = false
                binding?.tvEnableAutomaticUpdate?.text =
                    getString(R.string.enable_auto_update)
                binding?.switchAutomaticUpdate?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAutomaticUpdate?.thumbTintList = ColorStateList.valueOf(thumbColor)

                if (isStatusUpdatedByUser) {
                    Common.setPlaylistAutoUpdateInBackgroundStatus(it, false)
                }
            }
        }
    }


    /**
     * Builds nine fixed intervals and preselects the one matching the stored value. For example, a
     * stored "2,days" matches index 3.
     */
    private fun prepareScheduleList() {
        val scheduledTimes = ArrayList<PlaylistScheduleTimeModel>()
        scheduledTimes.add(PlaylistScheduleTimeModel("6", "hours"))
        scheduledTimes.add(PlaylistScheduleTimeModel("12", "hours"))
        scheduledTimes.add(PlaylistScheduleTimeModel("24", "hours"))
        scheduledTimes.add(PlaylistScheduleTimeModel("2", "days"))
        scheduledTimes.add(PlaylistScheduleTimeModel("3", "days"))
        scheduledTimes.add(PlaylistScheduleTimeModel("4", "days"))
        scheduledTimes.add(PlaylistScheduleTimeModel("5", "days"))
        scheduledTimes.add(PlaylistScheduleTimeModel("6", "days"))
        scheduledTimes.add(PlaylistScheduleTimeModel("7", "days"))

        // Stays 0 when nothing is stored or nothing matches, so "6 hours" is highlighted by
        // default.
        var lastSelectedPosition = 0
        context?.let { con ->
            val selectedTimeInterval =
                Common.getPlaylistUpdateScheduleTimeInBackground(requireContext())

            for ((x, i) in scheduledTimes.withIndex()) {
                val scheduledTime =
                    selectedTimeInterval?.trim()
                // Must match the "time,unit" format the selection callback below writes, or the
                // saved choice is never found again.
                val data = (i.time + "," + i.dayOrHour)

                if (scheduledTime == data.trim()) {
                    lastSelectedPosition = x
                }
            }
        }

        // The callback persists and reschedules only when the host is SettingsActivity. In any
        // other host a selection changes nothing stored.
        val adapter = PlaylistAutoUpdateTimeScheduleAdapter(
            requireContext(),
            scheduledTimes,
            lastSelectedPosition
        ) { model ->

            context?.let {
                if (it is SettingsActivity) {
                    Common.setPlaylistUpdateScheduleTimeInBackground(
                        it,
                        (model?.time + "," + model?.dayOrHour)
                    )

                    Common.scheduleWorkManagerRequestForPlaylistBackgroundImport(context)
                }
            }
        }
        binding?.rvPlaylists?.adapter = adapter
    }

    private fun setupClickListener() {
        // The row button only toggles the switch, so both routes go through the one change
        // listener below.
        binding?.btnEnableDisableAutomaticUpdate?.setOnClickListener {
            binding?.switchAutomaticUpdate?.toggle()
        }

        binding?.switchAutomaticUpdate?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            AppConst.needToCheckAdultBlockStatus = true
            if (isChecked) {
                isPlaylistAutomaticUpdateEnabled(true, true)
                // Runs after the enable call above has stored the status and ensured a schedule
                // string exists.
                Common.scheduleWorkManagerRequestForPlaylistBackgroundImport(context)
            } else {

                // Cancels the worker and stores the off status before any UI work. The remaining
                // cleanup happens in the coroutine.
                Common.cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context)
                context?.let { con ->
                    Common.setPlaylistAutoUpdateInBackgroundStatus(con, false)
                    // The coroutine runs on Main. The loader appears first, a 1000 ms delay
                    // follows, the user scan runs on Default, and the UI update happens back on
                    // Main. The finally block dismisses the loader even if the scan throws or the
                    // scope is cancelled.
                    lifecycleScope.launch(Dispatchers.Main) {

                        Common.showProgressLoader(con, "")
                        try {
                        delay(1000)
                        // -1 means no import is in progress. If several users are marked
                        // "ongoing", the last one in the list wins.
                        var currentlyUpdatingPlaylistID = -1
                        val xtreamAndStalkerPlaylists = ArrayList<MultiUserDBModel>()

                        withContext(Dispatchers.Default) {
                            val users = Common.multiUserDBHandler?.allUsers

                            users?.let {
                                for (user in it) {
                                    if (user != null) {
                                        // M3U playlists are left out of the search for an ongoing
                                        // background import.
                                        if (user.loggedInUsing != AppConst.TYPE_M3U) {
                                            xtreamAndStalkerPlaylists.add(user)
                                        }
                                    }
                                }
                            }

                            for (user in xtreamAndStalkerPlaylists) {
                                if (user != null) {
                                    if (user.importPlaylistDownloadStatusInBackground == "ongoing") {
                                        currentlyUpdatingPlaylistID = user.userID
                                    }
                                }
                            }
                            // Called inside withContext(Dispatchers.Default), so these database
                            // writes run off the main thread.
                            resetCurrentlyUpdatingPlaylistInBackgroundParams(
                                currentlyUpdatingPlaylistID,
                                con
                            )
                        }

                        // Runs after withContext returns, on Main, so the views are changed on the
                        // UI thread. Passing true writes the off status a second time.
                        isPlaylistAutomaticUpdateEnabled(
                            false, true
                        )
                        } finally {
                        Common.dismissProgressLoader()
                        }
                    }
                }
            }
        }

        binding?.tvUpdateSchedule?.setOnClickListener {
        }
    }

    /**
     * For a real ID, sets the dialog status to "skip" and empties the progress and status fields.
     * The stored background-import user ID is reset to -1 even when the ID passed in is -1.
     */
    fun resetCurrentlyUpdatingPlaylistInBackgroundParams(
        ongoingPlaylistID: Int,
        con: Context
    ) {
        if (ongoingPlaylistID != -1) {
            Common.multiUserDBHandler?.updatePlaylistImportedBackgroundDialogSkipStatus(
                ongoingPlaylistID,
                "skip"
            )
            Common.multiUserDBHandler?.updatePlaylistImportProgressInBackground(
                ongoingPlaylistID,
                ""
            )
            Common.multiUserDBHandler?.updatePlaylistImportStatusForBackgroundImport(
                ongoingPlaylistID,
                ""
            )
        }
        Common.setUserIDForBGPlaylistsImport(-1, con)
    }

    /**
     * Configures the DpadRecyclerView. Any exception is swallowed, which leaves the remaining
     * settings unapplied.
     */
    private fun setupRecyclerview() {
        try {
            val lm = object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out extra space at the start equal to half the list width. For example,
                    // an 800 px list gets 400 px.
                    return binding?.rvPlaylists?.width?.div(2)!!
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            }

            binding?.rvPlaylists?.setExtraLayoutSpaceStrategy(lm)

            //////remove focus scrool offset
            val minimumScrollOffset =
                Common.convertPixeltoDp(0, requireContext())
            // Aligns focused items to the MIN edge using the offset converted from 0 and a 0.5
            // fraction.
            val alignmentStrategy = ParentAlignment(
                ParentAlignment.Edge.MIN,
                minimumScrollOffset,
                0.5f,
                true,
                false
            )
            binding?.rvPlaylists?.setParentAlignment(
                alignmentStrategy,
                true
            )
            val easingInterpolator: Interpolator = LinearInterpolator()
            // Every smooth scroll lasts 200 ms with linear easing, whatever the distance.
            binding?.rvPlaylists?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(
                    deltaX: Int,
                    deltaY: Int
                ): Interpolator {
                    return easingInterpolator
                }

                override fun configSmoothScrollByDuration(deltaX: Int, deltaY: Int): Int {
                    return 200

                }

            })
            // Children are placed at END for right-to-left locales and at START otherwise.
            if (Common.isSelectedLocaleRTL(requireContext())) {
                binding?.rvPlaylists?.gravity = Gravity.END
            } else {
                binding?.rvPlaylists?.gravity = Gravity.START
            }
            binding?.rvPlaylists?.setHasFixedSize(true)
            // Focus may leave the list through both of its ends. Sideways, it may leave only in
            // the first direction.
            binding?.rvPlaylists?.setFocusOutAllowed(
                true,
                true
            )

            binding?.rvPlaylists?.setFocusOutSideAllowed(
                true,
                false
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Matches views by their tag strings, so the layout tags must equal these literals for any
     * colour to change. Focus turns the text white; losing focus restores the theme colour.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                if (v?.tag == "btn_enable_disable_automatic_update") {
                    binding?.tvEnableAutomaticUpdate?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    // isSelected is set on focus but never reset when focus is lost.
                    binding?.tvEnableAutomaticUpdate?.isSelected = true
                } else if (v?.tag == "tv_update_schedule") {
                    binding?.tvUpdateSchedule?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                val themeColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v?.tag == "btn_enable_disable_automatic_update") {
                    binding?.tvEnableAutomaticUpdate?.setTextColor(
                        themeColor
                    )
                } else if (v?.tag == "tv_update_schedule") {
                    binding?.tvUpdateSchedule?.setTextColor(
                        themeColor
                    )
                }
            }
        }
    }

    /**
     * Shows the back arrow first, then puts focus on the enable/disable button. A failure to take
     * focus is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnEnableDisableAutomaticUpdate?.requestFocus()
        } catch (ignored: Exception) {
        }
    }

    /**
     * show back navigation button
     * */
    fun showBackNavigation() {
        // Always fades from 0 to 1 over 300 ms, starting at 0 even if the arrow is already
        // visible.
        val alphaAnimation = ObjectAnimator.ofFloat(
            binding?.ivBack,
            "alpha",
            0f,
            1f
        )
        alphaAnimation.duration = 300
        alphaAnimation.start()
    }

    /**
     * hide back navigation button
     * */

    fun hideBackNavigation() {
        // Mirror of showBackNavigation: always starts at full opacity and fades to 0.
        val alphaAnimation = ObjectAnimator.ofFloat(
            binding?.ivBack,
            "alpha",
            1f,
            0f
        )
        alphaAnimation.duration = 300
        alphaAnimation.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false, so the fragment manager adds the returned root itself.
        binding = FragmentPlaylistAutoUpdateInBackgroundBinding.inflate(
            inflater, container,
            false
        )

        // Colours are read before the state is applied below; otherwise the first switch tint
        // would use 0.
        context?.let { con->
            trackSelectedColor = Common.getColorAccordingToTheme(con, R.attr.md_ref_palette_primary30)
            thumbColor = Common.getColorAccordingToTheme(con, R.attr.md_theme_primary_fixed_dim)
            trackUnSelectedColor = Common.getColorAccordingToTheme(con, R.attr.md_theme_secondary_95)

            binding?.containerNextUpdateTime?.visibility = View.GONE
            binding?.containerLastUpdateTime?.visibility = View.GONE

            // The switch is set before setupClickListener attaches its listener, so restoring the
            // state does not trigger scheduling or cancellation.
            try {
                val state =
                    Common.getPlaylistAutoUpdateInBackgroundStatus(con)
                if (state) {
                    // Passes false so only the look changes and nothing is written back to
                    // storage.
                    isPlaylistAutomaticUpdateEnabled(true, false)
                    binding?.switchAutomaticUpdate?.isChecked = true
                } else {
                    isPlaylistAutomaticUpdateEnabled(false, false)
                    binding?.switchAutomaticUpdate?.isChecked = false
                }
            } catch (ignored: Exception) {
            }
            setupRecyclerview()

            binding?.btnEnableDisableAutomaticUpdate?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            binding?.tvUpdateSchedule?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            setupClickListener()
        }
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, so the adapter is attached to the inflated
        // list. It calls requireContext, so the fragment must still be attached.
        prepareScheduleList()
    }
}
