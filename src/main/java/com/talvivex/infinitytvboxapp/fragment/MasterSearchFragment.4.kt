package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    /**
     * This is nullable, and every access goes through ?., so view updates are skipped while it is
     * null.
     */
    private var binding: FragmentMasterSearchBinding? = null


    /**
     * This starts as "live" and is overwritten only by a recognised tab name in selectedTab.
     */
    private var currentlySelectedTab = "live"

    private lateinit var isTabSelectedAlready: String

    /**
     * These per-tab flags decide whether that tab's list animates in or simply becomes visible
     * when the tab is selected with items.
     */
    private var shouldAnimateCastRecyclerview: Boolean = false
    private var shouldAnimateLiveRecyclerview: Boolean = false
    private var shouldAnimateMoviesRecyclerview: Boolean = false
    private var shouldAnimateProgramsRecyclerview: Boolean = false
    private var shouldAnimateSeriesRecyclerview: Boolean = false

    // Resets every tab, highlights the chosen one and shows its list or the empty message.
    private fun selectedTab(tab: String) {
        // This also initialises the lateinit field, so reading it before the first call to this
        // method would throw.
        isTabSelectedAlready =""
        // Every tab is cleared first so that exactly one ends up selected and highlighted after a
        // recognised name.
        binding?.tabbLive?.isSelected = false
        binding?.tabbMovies?.isSelected = false
        binding?.tabbSeries?.isSelected = false
        binding?.tabbPrograms?.isSelected = false
        binding?.tabbCast?.isSelected = false

        binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        // There is no else branch. An unrecognised tab name leaves every tab deselected and
        // unhighlighted, leaves currentlySelectedTab unchanged and shows no list or message.
        when (tab) {
            "live" -> {
                binding?.tabbLive?.isSelected = true
                currentlySelectedTab = "live"
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                // The elvis binds tighter than the comparison, so this reads (itemCount ?: -1) >
                // 0. A missing binding or adapter gives -1 and falls through to the empty message,
                // the same as zero items.
                if (binding?.rvSearchedRecordsLive?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateLiveRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvSearchedRecordsLive)
                    }else{
                        binding?.rvSearchedRecordsLive?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.tvEmptyTitle?.visibility = View.VISIBLE
                    binding?.tvEmptyTitle?.text = getString(R.string.no_channel_available)
                }

            }
            "movies" -> {
                binding?.tabbMovies?.isSelected = true
                currentlySelectedTab = "movies"
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                if (binding?.rvSearchedRecordsMovies?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateMoviesRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvSearchedRecordsMovies)
                    }else{
                        binding?.rvSearchedRecordsMovies?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.tvEmptyTitle?.visibility = View.VISIBLE
                    binding?.tvEmptyTitle?.text = getString(R.string.no_movie_available)
                }
            }
            "series" -> {
                binding?.tabbSeries?.isSelected = true
                currentlySelectedTab = "series"
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                if (binding?.rvSearchedRecordsSeries?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateSeriesRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvSearchedRecordsSeries)
                    }else{
                        binding?.rvSearchedRecordsSeries?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.tvEmptyTitle?.visibility = View.VISIBLE
                    binding?.tvEmptyTitle?.text = getString(R.string.no_series_available)
                }
            }
            "programs" -> {
                binding?.tabbPrograms?.isSelected = true
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
                currentlySelectedTab = "programs"

                // The programs container is shown before the channel count is checked, so it stays
                // visible even when the empty message is shown instead.
                binding?.containerPrograms?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE

                if (binding?.rvProgramChannel?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateProgramsRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvProgramChannel)
                        // When animating, the programs list is animated in only if it has items of
                        // its own. The non-animated branch below shows both lists whatever their
                        // counts.
                        if (binding?.rvPrograms?.adapter?.itemCount ?: -1 > 0) {
                            showRecyclerviewWithAnimation(binding?.rvPrograms)
                        }
                    }else{
                        binding?.rvProgramChannel?.visibility = View.VISIBLE
                        binding?.rvPrograms?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.tvEmptyTitle?.visibility = View.VISIBLE
                    binding?.tvEmptyTitle?.text = getString(R.string.no_program_found)
                }
            }
            "cast" -> {
                binding?.tabbCast?.isSelected = true
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
                currentlySelectedTab = "cast"

                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                if (binding?.rvSearchedRecordsCast?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateCastRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvSearchedRecordsCast)
                    }else{
                        binding?.rvSearchedRecordsCast?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.tvEmptyTitle?.visibility = View.VISIBLE
                    binding?.tvEmptyTitle?.text = getString(R.string.no_cast_available)
                }
            }
        }
        // This runs after every tab switch, including one with an unrecognised name.
        pauseRecyclerviewAnimation(false)
    }
}
