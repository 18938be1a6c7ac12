package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.AutoCompleteSuggestionsAdapter
import com.talvivex.infinitytvboxapp.adapter.LeftSideChannelsSearch
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.adapter.RecentMasterSearchWordsAdapter
import com.talvivex.infinitytvboxapp.adapter.RightSideProgramsSearch
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.CastSearchModel
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    var autoCompleteTextJob: Job? = null
    var autoCompleteSuggestionsAdapter: AutoCompleteSuggestionsAdapter? = null
    var recentMasterSearchWordsAdapter: RecentMasterSearchWordsAdapter? = null
    private var lastSearchText:String=""
    var shouldListenTextChangeEvent: Boolean =true
    var TAG="MasterSearchFragment"
    private var callGetAllCasts: Call<CastSearchModel>?=null

    var binding: FragmentMasterSearchBinding? = null
    private var contextt: Context? = null
    /**
     * -1 means no autocomplete suggestion has focus.
     */
    var currentlyFocusedAutoCompleteSuggestionIndex: Int=-1
    private var currentlyFocusedSearchHistoryItemIndex: Int = 0
    var currentAppType:String=""
    private var castNameToSearch: String = ""
    var isLoadingMoreCastFromTMDB: Boolean = false

    // Pagination specific
    var hasMorePages: Boolean = false
    private var retrofitTMDBGlobal: Retrofit? = null
    private var pageNumCastSearch= 0
    var okHttpClient: OkHttpClient? = null
    private val linearInterpolator = LinearInterpolator()
    private val constraintSetHeadertitles: ConstraintSet = ConstraintSet()
    private val constraintSetSearchedResults: ConstraintSet = ConstraintSet()

    var liveSearchResults=ArrayList<SearchMoviesSeriesModelClass>()
    var movieSearchResults=ArrayList<SearchMoviesSeriesModelClass>()
    var seriesSearchResults=ArrayList<SearchMoviesSeriesModelClass>()
    var epgProgramsSearchResults=ArrayList<XMLTVProgrammePojo>()

    private var adapterSearchedRecordsLive: MasterSearchAdapter? = null
    private var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
    private var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
    private var adapterSearchedRecordsCast: MasterSearchAdapter? = null
    private var adapterLeftSideChannelsSearch: LeftSideChannelsSearch? = null
    private var adapterRightSideProgramsSearch: RightSideProgramsSearch? = null
    private var job: Job? = null
    private var interruptSearch: Boolean = false
    private var fadeIn: Animation? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var dt: Date? = null
    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var dpadSmoothScrollBehavior=DpadSmoothScrollBehavior()
    private var layoutManagerSearchedRecords: RecyclerView.LayoutManager?=null
    private var DPADLastPressTimeVOD =0L
    private var currentlyFocusedItemIndex=0
    private var colorAccordingToTheme: Int =0
    var DpadPauseTime=200
    private val DpadPauseTimeLeftRight=150
    /**
     * Bound to the main looper, so posted search work runs on the UI thread.
     */
    private var handlerSearch: Handler = Handler(Looper.getMainLooper())
    private var currentlySelectedTab: String = ""
    private var isTabSelectedAlready: String = ""
    private var rq:Boolean=true

    private var uk: String? =null
    private var fmw: String? =null
    private var ukd: String? =null
    private var elv: String? =null
    private var una: String? =null
    private var unad: String? =null

    private var shouldAnimateLiveRecyclerview=false
    private var shouldAnimateMoviesRecyclerview=false
    private var shouldAnimateSeriesRecyclerview=false
    private var shouldAnimateProgramsRecyclerview=false
    private var shouldAnimateCastRecyclerview=false
    private var screenNumber=0

    /**
     * Sets interruptSearch before cancelling so the running search sees it at its next stage
     * check. The cast request is cancelled even when no DB job is active, because it can outlive
     * the job. Any failure while cancelling is ignored.
     */
    private fun cancelJobIfRunningAlready()
    {
        try {

            if (job!=null)
            {
                if (job!!.isActive) {
                    interruptSearch = true
                    if (job != null) {
                        job!!.cancel()
                    }
                    job?.cancelChildren()
                    SmartersLog.e("loggg", "search cancelled")

                }
            }
        }
        catch (e:Exception)
        {

        }
        try
        {
            callGetAllCasts?.cancel()
        }
        catch (e:Exception)
        {

        }

    }

    /**
     * Resets only the background of each tab. Visibility and the selected tab are left unchanged.
     */
    private fun clearAllTabsFocus()
    {
        binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

    }

    /**
     * The progress bar is reset to 0 and also hidden, so a stale value never shows when it is made
     * visible again.
     */
    private fun clearDescriptionBoxValues()
    {
        binding?.tvProgramNameRightSide?.setText("")
        binding?.tvProgramStartDateRight?.setText("")
        binding?.tvProgramStopDateRight?.setText("")
        binding?.tvDescription?.setText("")
        binding?.pbRecentWatch?.progress=0
        binding?.pbRecentWatch?.visibility=View.GONE

    }

    private fun getSearchRecordsFromDB(query: String?) {

        // Recent searches are hidden while results load. setupRecentSearchAdapter brings them back
        // if the search is interrupted.
        binding?.containerRecentSearches?.visibility=View.GONE

        // Clears only the result views. The lists and adapters are kept so they can be refilled
        // below.
        clearMasterSearchResults(clearListsAndAdaptersAlso = false)

        // Runs on Main so the result lists can be cleared and the views updated directly. Each DB
        // query switches to IO and comes back before its results are shown. The stages run in a
        // fixed order: live and movies, then series, then programs, then cast. Between stages,
        // interruptSearch is checked so a newer search can stop the rest.
        job = lifecycleScope.launch(Dispatchers.Main) {

            interruptSearch = false
            liveSearchResults.clear()
            movieSearchResults.clear()
            seriesSearchResults.clear()
            epgProgramsSearchResults.clear()

            if (interruptSearch) {
                shouldListenTextChangeEvent = true
                SmartersLog.e(TAG, "shouldListenTextChangeEvent - " + shouldListenTextChangeEvent)

                cancelJobIfRunningAlready()

                clearMasterSearchResults(clearListsAndAdaptersAlso = false)

                setupRecentSearchAdapter()
            } else {

                withContext(Dispatchers.IO)
                {
                    // query must be non-null here, because each DB stage dereferences it with !!.
                    searchLiveAndMoviesFromDb(query!!)
                }


                // The shimmer is hidden as soon as any stage has results, not only when the whole
                // search is done.
                if (liveSearchResults.isNotEmpty()) {
                    hideShimmer()
                    setLiveSearchResults()
                } else {
                    SmartersLog.e("loggg", "Empty search live")

                    binding?.tabbLive?.visibility=View.GONE
                    binding?.rvSearchedRecordsLive?.visibility=View.GONE

                }

                if (movieSearchResults.isNotEmpty()) {

                    hideShimmer()
                    setMoviesSearchResults()

                } else {
                    SmartersLog.e("loggg", "Empty search movies")

                    binding?.tabbMovies?.visibility=View.GONE
                    binding?.rvSearchedRecordsMovies?.visibility=View.GONE

                }
            }


            if (interruptSearch) {
                shouldListenTextChangeEvent = true
                SmartersLog.e(TAG, "shouldListenTextChangeEvent - " + shouldListenTextChangeEvent)
            } else {

                withContext(Dispatchers.IO)
                {
                    searchSeriesFromDb(query!!)
                }


                if (seriesSearchResults.isNotEmpty()) {

                    hideShimmer()
                    setSeriesSearchResults()
                } else {
                    SmartersLog.e("loggg", "Empty search series")

                    binding?.tabbSeries?.visibility=View.GONE
                    binding?.rvSearchedRecordsSeries?.visibility=View.GONE

                }
            }

            if (interruptSearch) {
                shouldListenTextChangeEvent = true
                SmartersLog.e(TAG, "shouldListenTextChangeEvent - " + shouldListenTextChangeEvent)
            } else {

                shouldListenTextChangeEvent = true
                withContext(Dispatchers.IO)
                {
                    searchProgramsFromDb(query!!)
                }


                if (epgProgramsSearchResults.isNotEmpty()) {

                    hideShimmer()
                    setEPGProgramChannelSearchResults(epgProgramsSearchResults,0)

                } else {
                    SmartersLog.e("loggg", "Empty search programs")

                    // Unlike the other stages, only the programs tab is hidden here. Its result
                    // views are left as they are.
                    binding?.tabbPrograms?.visibility=View.GONE

                }
            }


            if(interruptSearch.not())
            {

                // The first tab still visible is selected, in the order live, movies, series,
                // programs. Each earlier stage hides its tab when it has no results, so this order
                // decides which tab opens.
                if (binding?.tabbLive?.visibility ==View.VISIBLE)
                {
                    searchCompletedSelectTab("live")
                }
                else if (binding?.tabbMovies?.visibility ==View.VISIBLE)
                {
                    searchCompletedSelectTab("movies")
                }
                else if (binding?.tabbSeries?.visibility ==View.VISIBLE)
                {
                    searchCompletedSelectTab("series")
                }
                else if (binding?.tabbPrograms?.visibility ==View.VISIBLE)
                {
                    searchCompletedSelectTab("programs")
                }
                else
                {
                    // No stage found anything, so the tab row is replaced by the no-content view.
                    binding?.containerTabs?.visibility=View.GONE

                    hideShimmer()
                    binding?.containerNoContent?.visibility=View.VISIBLE
                }

                // Every path through the search sets this back to true, so text-change handling
                // resumes whether the search finishes or is interrupted.
                shouldListenTextChangeEvent = true

            }
            else
            {
                shouldListenTextChangeEvent = true
                SmartersLog.e(TAG, "shouldListenTextChangeEvent - " + shouldListenTextChangeEvent)
            }


            if (interruptSearch) {
                shouldListenTextChangeEvent = true
                SmartersLog.e(TAG, "shouldListenTextChangeEvent - " + shouldListenTextChangeEvent)
            } else {

                // A new query always restarts cast paging at page 1, using the whole query as the
                // cast name.
                pageNumCastSearch=1
                castNameToSearch=""
                query?.let { castNameToSearch=it }
                query?.let { searchCastFromTMDB(true) }
            }

        }

    }

}
