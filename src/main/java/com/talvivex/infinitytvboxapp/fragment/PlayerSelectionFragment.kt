/*
 * Shows a D-pad list with one row for each of five content types (live, movies, series, catch-up,
 * TV guide), each giving the default player stored for that type as its subtitle. onCreateView
 * inflates the binding, and onViewCreated resolves two colours before building the list, because
 * the adapter receives them as plain Int values when it is created. The adapter reports focus
 * through a callback that updates currentlyFocusedItem, which is exposed read-only. After the view
 * exists, a host can call requestFocusFirstItem to move focus into the list and updateSubTextView
 * to rewrite the selected row's subtitle.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.PlayerSelectionFragmentAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentPlayerSelectionBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class PlayerSelectionFragment : Fragment() {
    /**
     * Null until onCreateView runs, and every later access uses safe calls, so calls made before
     * then do nothing.
     */
    var binding: FragmentPlayerSelectionBinding? = null
    private var whiteColor = 0
    private var colorAccordingToTheme = 0
    var playerSelectionAdapter: PlayerSelectionFragmentAdapter? = null

    /**
     * Holds -1 until the adapter's focus callback first reports a row position.
     */
    private var currentlyFocusedItem = -1

    val currentlyFocusedItemIndex: Int
        get() = currentlyFocusedItem

    /**
     * Reads the stored default for each content type, maps it to a label, and builds the rows in a
     * fixed order: live 0, movies 1, series 2, catch-up 3, TV guide 4. It then configures layout,
     * alignment and scrolling, and attaches the adapter last.
     */
    private fun setupPlayerSettingsRecyclerview() {
        var defaultLivePlayer = Common.getDefaultPlayerForLive(context)

        // The built-in player constants are turned into readable labels. Any other stored value
        // is shown unchanged as the row's subtitle. The same mapping repeats for each content
        // type below.
        defaultLivePlayer = if (defaultLivePlayer == AppConst.PLAYER_IJK) {
            getString(R.string.built_in_player_hardware_software_decoder)
        } else if (defaultLivePlayer == AppConst.PLAYER_NATIVE) {
            getString(R.string.built_in_player_native)
        } else if (defaultLivePlayer == AppConst.PLAYER_VLC) {
            getString(R.string.built_in_player_vlc)
        } else {
            defaultLivePlayer
        }


        var defaultMoviesPlayer = Common.getDefaultPlayerForMovies(context)
        defaultMoviesPlayer = if (defaultMoviesPlayer == AppConst.PLAYER_IJK) {
            getString(R.string.built_in_player_hardware_software_decoder)
        } else if (defaultMoviesPlayer == AppConst.PLAYER_NATIVE) {
            getString(R.string.built_in_player_native)
        } else if (defaultMoviesPlayer == AppConst.PLAYER_VLC) {
            getString(R.string.built_in_player_vlc)
        } else {
            defaultMoviesPlayer
        }


        var defaultSeriesPlayer = Common.getDefaultPlayerForSeries(context)
        defaultSeriesPlayer = if (defaultSeriesPlayer == AppConst.PLAYER_IJK) {
            getString(R.string.built_in_player_hardware_software_decoder)
        } else if (defaultSeriesPlayer == AppConst.PLAYER_NATIVE) {
            getString(R.string.built_in_player_native)
        } else if (defaultSeriesPlayer == AppConst.PLAYER_VLC) {
            getString(R.string.built_in_player_vlc)
        } else {
            defaultSeriesPlayer
        }


        var defaultCatchUpPlayer = Common.getDefaultPlayerForCatchup(context)
        defaultCatchUpPlayer = if (defaultCatchUpPlayer == AppConst.PLAYER_IJK) {
            getString(R.string.built_in_player_hardware_software_decoder)
        } else if (defaultCatchUpPlayer == AppConst.PLAYER_NATIVE) {
            getString(R.string.built_in_player_native)
        } else if (defaultCatchUpPlayer == AppConst.PLAYER_VLC) {
            getString(R.string.built_in_player_vlc)
        } else {
            defaultCatchUpPlayer
        }

        var defaultTVGuidePlayer = Common.getDefaultPlayerForTvGuide(context)
        defaultTVGuidePlayer = if (defaultTVGuidePlayer == AppConst.PLAYER_IJK) {
            getString(R.string.built_in_player_hardware_software_decoder)
        } else if (defaultTVGuidePlayer == AppConst.PLAYER_NATIVE) {
            getString(R.string.built_in_player_native)
        } else if (defaultTVGuidePlayer == AppConst.PLAYER_VLC) {
            getString(R.string.built_in_player_vlc)
        } else {
            defaultTVGuidePlayer
        }
        val settingsSubOptionsModelArrayList = ArrayList<SettingsSubOptionsModel>()

        // Every row carries the same screen tag string, and a distinct key as its last argument
        // tells the rows apart.
        val live = SettingsSubOptionsModel(
            getString(R.string.live),
            R.drawable.icon_live_player_selection,
            "fragment_player_selection",
            defaultLivePlayer,
            "live"
        )
        settingsSubOptionsModelArrayList.add(live)

        val movies =
            SettingsSubOptionsModel(
                getString(R.string.movies),
                R.drawable.icon_movies_player_selection,
                "fragment_player_selection",
                defaultMoviesPlayer,
                "movies"
            )
        settingsSubOptionsModelArrayList.add(movies)

        val series =
            SettingsSubOptionsModel(
                getString(R.string.series),
                R.drawable.icon_series_player_selection,
                "fragment_player_selection",
                defaultSeriesPlayer,
                "series"
            )
        settingsSubOptionsModelArrayList.add(series)

        val catchup =
            SettingsSubOptionsModel(
                getString(R.string.catch_up),
                R.drawable.icon_catchup_player_selection,
                "fragment_player_selection",
                defaultCatchUpPlayer,
                "catch_up"
            )
        settingsSubOptionsModelArrayList.add(catchup)

        val tvGuide =
            SettingsSubOptionsModel(
                getString(R.string.tv_guide),
                R.drawable.icon_tv_guide_player_selection,
                "fragment_player_selection",
                defaultTVGuidePlayer,
                "tv_guide"
            )
        settingsSubOptionsModelArrayList.add(tvGuide)


        // The lambda runs with the row position the adapter passes and stores it, so
        // currentlyFocusedItemIndex tracks the last reported focus.
        playerSelectionAdapter = PlayerSelectionFragmentAdapter(
            requireContext(),
            settingsSubOptionsModelArrayList,
            whiteColor,
            colorAccordingToTheme
        ) { pos ->
            currentlyFocusedItem = pos
        }
        binding?.apply {
            rvPlayerSelection?.apply {

                // Lays out extra rows before the start equal to half the list's current width, for
                // example 400 px for an 800 px wide list, and none past the end. The width is read
                // again on every layout pass, which depends on binding still being set at that
                // time.
                setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return binding?.rvPlayerSelection?.width!! / 2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })

            }
        }


        val startPadding = Common.convertPixeltoDp(0, requireContext())
        // The 0.5 fraction puts the alignment line at the middle of the list, so the focused row
        // is scrolled toward the centre. MIN_MAX keeps the first and last rows against the edges
        // instead of centring them.
        val alignment = ParentAlignment(
            ParentAlignment.Edge.MIN_MAX,
            startPadding,
            0.5f,
            true, false
        )
        // The second argument makes the list scroll smoothly to the new alignment.
        binding?.rvPlayerSelection?.setParentAlignment(alignment, true)

        val interpolator = LinearInterpolator()
        // Every D-pad scroll uses the same linear curve and lasts 200 ms, whatever the distance dx
        // or dy.
        binding?.rvPlayerSelection?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200 // milliseconds
            }
        })
        binding?.rvPlayerSelection?.setHasFixedSize(true)
        // Focus is not allowed to leave through either end, so a D-pad press past the first or
        // last row keeps focus inside the list.
        binding?.rvPlayerSelection?.setFocusOutAllowed(false, false)
        binding?.rvPlayerSelection?.adapter = playerSelectionAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    // Both colours are taken from SettingsActivity when that is the host. Otherwise they come from
    // the theme attribute and the white colour resource. They must be set before
    // setupPlayerSettingsRecyclerview, because the adapter copies them at construction.
    colorAccordingToTheme =
            if (context is SettingsActivity)
                (context as SettingsActivity).colorAccordingToTheme
            else
                Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    whiteColor =
            if (context is SettingsActivity)
                (context as SettingsActivity).whiteColor
            else
                ResourcesCompat.getColor(resources, R.color.white, null)

    setupPlayerSettingsRecyclerview()
}

    fun requestFocusFirstItem() {
        // Does nothing if the view has not been created, and any exception is swallowed.
        try {
            binding?.apply {
                rvPlayerSelection?.requestFocus()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Writes the text straight into the on-screen TextView of the selected row, not into the list
     * data the adapter was built with.
     */
    fun updateSubTextView(subHeading: String) {
        try {
            // If binding is null, position is null and the !! below throws, which the empty catch
            // swallows, so the call silently does nothing.
            val position = binding?.rvPlayerSelection?.selectedPosition
            // getChildAt indexes the rows currently laid out, not adapter positions, so it hits
            // the selected row only while the first laid-out child is row 0. An out-of-range index
            // returns null and leaves every subtitle unchanged.
            val vh = binding?.rvPlayerSelection?.getChildAt(
                position!!
            )
            val settingsSubTitle =
                vh?.findViewById<TextView>(R.id.tv_settings_subtitle)
            settingsSubTitle?.text = subHeading

        } catch (_: Exception) {
        }
    }
}
