package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.utils.Common

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    private var binding: FragmentMasterSearchBinding? = null
    private var contextt: Context? = null
    private var screenNumber:Int = 0
    private val constraintSetHeadertitles = ConstraintSet()
    // used to highlight the selected tab (live/movies/series/cast/programs)
    private lateinit var currentlySelectedTab:String

    // handles D-pad up on the search screen
    fun screenNo1_dpadUP () {
        // While the suggestions list is showing, pressing up only hides it and returns early,
        // leaving screenNumber and the layout unchanged. A second press does the rest.
        if(binding?.rvSuggestions?.visibility == View.VISIBLE) { // hide suggestions-rv, when pressed up
            binding?.rvSuggestions?.visibility = View.GONE
            return
        }

        try {
            // The decrement comes before anything that can throw, so it stays in effect even when
            // a later step fails and the catch below ends the call.
            screenNumber--
            Common.animationCompleteCallback(binding?.constraintLayoutMain)
            // The header-title constraints are applied before the visibility changes below, so
            // those changes take effect on the restored layout.
            constraintSetHeadertitles.applyTo(binding?.constraintLayoutMain)

            // show only the results of the selected tab and highlight that tab

            if (currentlySelectedTab == "live") { // true only in live tab is selected
                // Reading currentlySelectedTab before it is assigned throws, which skips
                // everything from here on. A value other than the five tab names matches no branch
                // and leaves the panels as they were.
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvSearchedRecordsLive?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_selected) // highlight the selected tab
            }
            else if (currentlySelectedTab == "movies") { // true only if " movies" tab is selected
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
            }
            else if (currentlySelectedTab == "series") { // true only when series tab is selected
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
            }
            else if (currentlySelectedTab == "cast") { // true only if cast tab is selected
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
            }
            else if (currentlySelectedTab == "programs") { // true only if program tab is selected
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE

                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
            }
            // show the tab bar when any tab is visible

            if (binding?.tabbLive?.visibility == View.VISIBLE || binding?.tabbMovies?.visibility == View.VISIBLE || binding?.tabbSeries?.visibility == View.VISIBLE
                || binding?.tabbPrograms?.visibility == View.VISIBLE || binding?.tabbCast?.visibility == View.VISIBLE)
            {
                // Recent searches are hidden here as well, so they stay hidden whenever any tab is
                // visible, even if no branch above matched.
                binding?.containerTabs?.visibility = View.VISIBLE
                binding?.containerRecentSearches?.visibility = View.GONE
            }

            (contextt as DashboardTVActivity).showHeaderSection()

            // The header, logo and profile fade from transparent to opaque together over 1000 ms.
            // The casts throw if the host is not DashboardTVActivity.
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0.0f, 1.0f)
            )
            set.duration = 1000
            set.start()

            // Focus goes back to the search field last, after the fade has started.
            binding?.etSearch?.requestFocus()
        } catch (e:Exception) {}
    }
}
