package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.LeftSideChannelsSearch
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import dpad.ExtraLayoutSpaceStrategy

/**
 * Shows master search results as tabs for live channels, movies, cast and EPG programs, and
 * receives focused-item positions from its adapters.
 */
class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {
    var binding : FragmentMasterSearchBinding? = null

    private var adapterSearchedRecordsCast: MasterSearchAdapter?= null
    private var adapterSearchedRecordsMovies: MasterSearchAdapter?= null
    private var adapterSearchedRecordsLive: MasterSearchAdapter?= null
    private var adapterLeftSideChannelsSearch: LeftSideChannelsSearch?= null

    var contextt: Context?= null

    var liveSearchResults: ArrayList<SearchMoviesSeriesModelClass> = ArrayList()
    var movieSearchResults: ArrayList<SearchMoviesSeriesModelClass> = ArrayList()
    var interruptSearch: Boolean = false
    private var isLoadingMoreCastFromTMDB: Boolean = false

    /**
     * Shared by all three lists; returning the undefined duration and a null interpolator leaves
     * both to the library defaults.
     */
    private val dpadSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            return RecyclerView.UNDEFINED_DURATION
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
            return null
        }
    }
    private var rq: Boolean = false

    /**
     * Shows cast results. An initial search sets the tab count from totalCastCount, not from the
     * size of castList. Nothing is shown once interruptSearch is set.
     */
    private fun setCastSearchResults(castList: ArrayList<SearchMoviesSeriesModelClass>, isInitialSearch: Boolean, totalCastCount: Int) {
        if (!interruptSearch) {
            // An initial search builds a new adapter, dropping any pages loaded for an earlier
            // query; later calls append instead.
            if (isInitialSearch) {
                // FULL SEARCH MODE - Replace adapter data
                adapterSearchedRecordsCast = MasterSearchAdapter(
                    requireContext(),
                    castList,
                    lifecycleScope,
                    Common.repo,
                    "cast",
                    rq,
                    0,
                    "master_search",
                    this
                )
                binding?.rvSearchedRecordsCast?.adapter = adapterSearchedRecordsCast

                // Update tab with the total cast count
                binding?.tabbCast?.text = "${getString(R.string.cast)} (${totalCastCount})"
                binding?.tabbCast?.visibility = View.VISIBLE
                binding?.containerTabs?.visibility = View.VISIBLE

                // Auto-select cast tab if no other tabs visible
                if (binding?.tabbLive?.visibility != View.VISIBLE &&
                    binding?.tabbMovies?.visibility != View.VISIBLE &&
                    binding?.tabbSeries?.visibility != View.VISIBLE &&
                    binding?.tabbPrograms?.visibility != View.VISIBLE
                ) {
                    searchCompletedSelectTab("cast")
                }
            } else {
                // PAGINATION MODE - Append to existing adapter
                adapterSearchedRecordsCast?.addMoreResults(castList)
                // Tab already updated from initial search, no need to update again
            }
        }
        // Cleared even when the search was interrupted, so a stale flag never blocks the next cast
        // page request.
        isLoadingMoreCastFromTMDB = false
    }

    /**
     * Builds the program-channel list from matched EPG programs, one entry per channel, and loads
     * the first channel's schedule. Nothing is shown when the list is null or empty, or once
     * interruptSearch is set.
     */
    private fun setEPGProgramChannelSearchResults(tempEpgProgramsSearchResults: ArrayList<XMLTVProgrammePojo>?, scrollPos: Int) {
        if (!interruptSearch) {
            // Input order decides which program represents a channel: A(ch1), B(ch1), C(ch2) gives
            // A and C.
            var tempEPGProgramChannelSearchResults = ArrayList<XMLTVProgrammePojo>()
            try {
                var tempResultChannelNamesListToCompare = arrayListOf<String>()
                // Keep only the first program of each channel
                tempEpgProgramsSearchResults?.forEach { epgProgram ->
                    if (!tempResultChannelNamesListToCompare.contains(epgProgram.liveName)) {
                        tempResultChannelNamesListToCompare.add(epgProgram.liveName ?: "")
                        tempEPGProgramChannelSearchResults.add(epgProgram)
                    }
                }
            } catch (e: Exception) {
            }

            if (!tempEPGProgramChannelSearchResults.isNullOrEmpty()) {
                adapterLeftSideChannelsSearch = LeftSideChannelsSearch(
                    contextt,
                    tempEPGProgramChannelSearchResults,
                    0,
                    lifecycleScope
                )
                binding?.rvProgramChannel?.adapter = adapterLeftSideChannelsSearch


                // Only the first channel's schedule is loaded up front, and only when it has a
                // stream id.
                if (!tempEPGProgramChannelSearchResults[0].liveStreamID.isNullOrEmpty()) {
                    // Passed on as the text "true" or "false", not as a Boolean.
                    var isAdultContent = "false"
                    if (Common.isAdultContent(tempEPGProgramChannelSearchResults[0].liveCategoryId)) {
                        isAdultContent = "true"
                    }
                    fetchChannelPrograms(tempEPGProgramChannelSearchResults[0].liveStreamID ?: "", isAdultContent)
                }

                //to get the size of the arrayList
                val sizePrograms = tempEpgProgramsSearchResults?.size?:0
                binding?.tabbPrograms?.text = getString(R.string.programs) + " ($sizePrograms)"

                binding?.tabbPrograms?.visibility = View.VISIBLE
                binding?.containerTabs?.visibility = View.VISIBLE
                binding?.containerPrograms?.visibility = View.VISIBLE
            }
        }
    }

    private fun setLiveRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsLive?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvSearchedRecordsLive?.setHasFixedSize(true)
        binding?.rvSearchedRecordsLive?.b0(false, false)
        binding?.rvSearchedRecordsLive?.c0(false, false)
        // No item animator, so data changes appear without change animations.
        binding?.rvSearchedRecordsLive?.itemAnimator = null

        // Runs after every completed layout, so the current layout manager is handed over again
        // each time.
        binding?.rvSearchedRecordsLive?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsLive?.layoutManager)
            }
        })
    }

    private fun setLiveSearchResults() {
        if(!interruptSearch) {
            // Hides every result list first, so only the live list stays visible.
            hideAllRecycleviews()
            showRecyclerviewWithAnimation(binding?.rvSearchedRecordsLive)

            adapterSearchedRecordsLive = MasterSearchAdapter(
                requireContext(),
                liveSearchResults,
                lifecycleScope,
                Common.repo,
                "live",
                rq,
                0,
                "master_search",
                this
            )
            binding?.rvSearchedRecordsLive?.adapter = adapterSearchedRecordsLive

            //to get the size of the arrayList
            val sizeLive  = liveSearchResults.size
            binding?.tabbLive?.text = getString(R.string.live_channelss) + " ($sizeLive)"

            binding?.tabbLive?.visibility = View.VISIBLE
            binding?.containerTabs?.visibility = View.VISIBLE
        }
    }

    private fun setMoviesRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsMovies?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvSearchedRecordsMovies?.setHasFixedSize(true)
        binding?.rvSearchedRecordsMovies?.b0(false, false)
        binding?.rvSearchedRecordsMovies?.c0(false, false)
        binding?.rvSearchedRecordsMovies?.itemAnimator = null

        binding?.rvSearchedRecordsMovies?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsMovies?.layoutManager)
            }
        })
    }

    private fun setMoviesSearchResults() {
        if(!interruptSearch) {
            hideAllRecycleviews()
            showRecyclerviewWithAnimation(binding?.rvSearchedRecordsMovies)

            adapterSearchedRecordsMovies = MasterSearchAdapter(
                requireContext(),
                movieSearchResults,
                lifecycleScope,
                Common.repo,
                "movies",
                rq,
                0,
                "master_search",
                this
            )
            binding?.rvSearchedRecordsMovies?.adapter = adapterSearchedRecordsMovies

            //to get the size of the arrayList
            val sizeMovies  = movieSearchResults.size
            binding?.tabbMovies?.text = getString(R.string.movies) + " ($sizeMovies)"

            binding?.tabbMovies?.visibility = View.VISIBLE
            binding?.containerTabs?.visibility = View.VISIBLE
        }
    }

    private fun setProgramChannelsRecyclerviewInitialProperties() {
        binding?.rvProgramChannel?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out half the list's width beyond the start edge, e.g. 400 px for an 800 px
                // list, and none at the end.
                return binding?.rvProgramChannel?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // Keeps the focused channel anchored at 45% of the list, offset by the converted 35.
        val spacing = ParentAlignment(ParentAlignment.Edge.MIN, Common.convertPixeltoDp(35, requireContext()), 0.45F, true, false)
        binding?.rvProgramChannel?.setParentAlignment(spacing, true)
        binding?.rvProgramChannel?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvProgramChannel?.setHasFixedSize(true)
        // Right-to-left locales pass the c0 flags in the opposite order.
        if(Common.isSelectedLocaleRTL(contextt)) {
            binding?.rvProgramChannel?.c0(true, false)
        } else {
            binding?.rvProgramChannel?.c0(false, true)
        }
        binding?.rvProgramChannel?.b0(true, false)
    }
}
