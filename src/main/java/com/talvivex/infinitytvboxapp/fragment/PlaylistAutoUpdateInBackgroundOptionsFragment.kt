/*
 * Shows a DPAD-driven list with two playlist background-update options, each holding a title, an
 * icon and a key string. onViewCreated resolves a white color and a theme color, then builds the
 * adapter with them, so both colors must be set before setPlaylistAutoUpdateInBackgroundAdapter
 * runs. The list is configured to align the focused row at its middle, scroll linearly in 200 ms
 * and block focus from leaving its ends. The host can call the public methods to fade the back
 * icon in or out and to move focus into the list.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.PlaylistAutoUpdateInBackgroundOptionsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentPlaylistAutoUpdateInBackgroundOptionsBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class PlaylistAutoUpdateInBackgroundOptionsFragment : Fragment() {

    /**
     * Filled in onCreateView; every later method reaches the list and the back icon through it
     * with safe calls.
     */
    private var binding: FragmentPlaylistAutoUpdateInBackgroundOptionsBinding? = null
    private var playlistAutoUpdateInBackgroundOptionsAdapter: PlaylistAutoUpdateInBackgroundOptionsAdapter? =
        null
    /**
     * Both colors stay 0 until onViewCreated sets them, and the adapter receives their values from
     * there.
     */
    private var whiteColor: Int = 0
    private var colorAccordingToTheme: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlaylistAutoUpdateInBackgroundOptionsBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A SettingsActivity host supplies the colors it already holds; any other host resolves
        // the theme attribute and the white resource here.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        }
        setPlaylistAutoUpdateInBackgroundAdapter()
    }

    private fun setPlaylistAutoUpdateInBackgroundAdapter() {
        // Entries appear in insertion order; each one takes a title, an icon, a key string and an
        // empty fourth value.
        val subtitleSettingsOptionsList = ArrayList<SettingsSubOptionsModel>()
        subtitleSettingsOptionsList.add(
            SettingsSubOptionsModel(
                getString(R.string.schedule_playlist_update_time),
                R.drawable.icon_schedule_playlist_update_time_in_background,
                "fragment_auto_update_playlist_in_background_time_duration",
                ""
            )
        )
        subtitleSettingsOptionsList.add(
            SettingsSubOptionsModel(
                getString(R.string.view_playlist_update_status),
                R.drawable.icon_view_playlist_update_status,
                "fragment_view_playlists_update_status",
                ""
            )
        )
        playlistAutoUpdateInBackgroundOptionsAdapter =
            PlaylistAutoUpdateInBackgroundOptionsAdapter(
                requireContext(),
                subtitleSettingsOptionsList,
                whiteColor,
                colorAccordingToTheme
            )
        // Lays out extra space before the visible rows equal to half the list's width, and none
        // after it; for example, a 1200 px wide list gets 600 px at the start.
        binding?.rvSubtitleSettings?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvSubtitleSettings?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        }
        )
        // With a zero offset, only the 0.50 fraction places the focused row, and the MIN_MAX edge
        // lets the first and last rows rest against the list's ends.
        val marginLayout = Common.convertPixeltoDp(0, requireContext())
        val focusMode: ParentAlignment.Edge =
            ParentAlignment.Edge.MIN_MAX
        val focusStrategy =
            ParentAlignment(
                focusMode,
                marginLayout,
                0.50f,
                true,
                false
            )
        binding?.rvSubtitleSettings?.setParentAlignment(
            focusStrategy,
            true
        )
        // Every smooth scroll shares this single interpolator and lasts 200 ms, whatever its dx or
        // dy.
        val timeInterpolator = LinearInterpolator()
        binding?.rvSubtitleSettings?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                dx: Int,
                dy: Int
            ): Interpolator {
                return timeInterpolator
            }

            override fun configSmoothScrollByDuration(
                dx: Int,
                dy: Int
            ): Int {
                return 200
            }
        })
        binding?.rvSubtitleSettings?.setHasFixedSize(true)
        // DPAD focus cannot leave past either the first row or the last row.
        binding?.rvSubtitleSettings?.setFocusOutAllowed(
            false,
            false
        )
        binding?.rvSubtitleSettings?.adapter = playlistAutoUpdateInBackgroundOptionsAdapter
    }

    /**
     * Always animates alpha from 0 to 1 over 300 ms, whatever the icon's current alpha.
     */
    fun showBackNavigation() {
        val backImageAnimator =
            ObjectAnimator.ofFloat(
                binding?.ivBack,
                "alpha",
                0f,
                1f
            )
        backImageAnimator.duration = 300L
        backImageAnimator.start()
    }

    /**
     * Fades the back icon in, then hands focus to the list.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        binding?.rvSubtitleSettings?.requestFocus()
    }

    /**
     * The reverse of showBackNavigation: alpha goes from 1 to 0 over 300 ms.
     */
    fun hideBackNavigation() {
        val backImageAnimator = ObjectAnimator.ofFloat(
            binding?.ivBack,
            "alpha",
            1f,
            0f
        )
        backImageAnimator.duration = 300L
        backImageAnimator.start()
    }
}
