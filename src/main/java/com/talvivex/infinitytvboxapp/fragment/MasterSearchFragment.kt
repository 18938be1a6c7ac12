/*
 * Runs a D-pad driven search screen. A query typed or spoken into the search field is searched 500
 * ms after the button press, one stage at a time, across live channels, movies, series and EPG
 * programmes, and then against TMDB people by name, one page at a time. One coroutine held in job
 * does each lookup on the IO dispatcher and fills the category lists, adapters and counted tabs on
 * the main thread. interruptSearch and shouldListenTextChangeEvent coordinate that coroutine with
 * new input. onKeyDown moves focus between header, field, tabs and results using screenNumber, and
 * a dialog removes stored recent-search keywords.
 */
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
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.util.Locale
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import android.view.animation.Interpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import android.annotation.SuppressLint
import android.os.Build
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.KeyEvent
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import android.animation.AnimatorSet
import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import retrofit2.converter.gson.GsonConverterFactory
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

/**
 * Every MasterSearchAdapter built here receives this fragment as its last argument. onItemFocused
 * records the focused position and, on the cast tab, can start loading the next TMDB page.
 */
class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {
    /**
     * Holds the newest autocomplete coroutine. showAutoCompleteTextSuggestions cancels the
     * previous one before launching. The text watcher cancels it when the trimmed text is two
     * characters or fewer, so only the lookup for the latest qualifying text is left uncancelled.
     */
    var autoCompleteTextJob: Job? = null
    var autoCompleteSuggestionsAdapter: AutoCompleteSuggestionsAdapter? = null

    /**
     * Adapter for the recent-keyword list. updateRecentlyDeletedItem removes a word from it by
     * index, and updateHistoryItemsVisibility sets it to null when history display is switched
     * off.
     */
    var recentMasterSearchWordsAdapter:RecentMasterSearchWordsAdapter? = null
    /**
     * Last query submitted with the search button; pressing the button again with the same text
     * does nothing. Every text change resets it to "", so after editing, the same word can be
     * searched again.
     */
    var lastSearchText: String = ""
    /**
     * Set to false when the button starts a search and back to true as the search stages or the
     * cast response finish. While it is false, the text watcher ignores edits, so no autocomplete
     * list opens over a running search.
     */
    var shouldListenTextChangeEvent: Boolean = true

    var TAG: String = "MasterSearchFragment"
    private var callGetAllCasts: Call<CastSearchModel>? = null

    /**
     * This is nullable, and every access goes through ?., so view updates are skipped while it is
     * null.
     */
    // ================= Properties =================
    @JvmName("bindingValue") fun getBinding(): FragmentMasterSearchBinding? = binding
    var binding: FragmentMasterSearchBinding? = null
        private set
    /**
     * Context from onAttach, or from getContext in onCreateView if still null. Many calls use
     * contextt!! or cast it to DashboardTVActivity, so those paths assume the fragment is attached
     * to that activity; a failed cast is swallowed by the surrounding catch.
     */
    var contextt: Context? = null
    /**
     * -1 means nothing is focused in the suggestions list. On screen 12, D-pad up returns to the
     * search field only when this is 0. closeAutoCompleteSuggestionsList jumps back to position 0
     * instead of closing when it is above 10. resetFragment sets it back to -1.
     */
    var currentlyFocusedAutoCompleteSuggestionIndex: Int = -1
    /**
     * On screen 10, D-pad up returns to the search field only while this is between 0 and 4. After
     * the delete dialog closes, it moves back two places, or to 0 when it is 2 or less, and that
     * row receives focus.
     */
    var currentlyFocusedSearchHistoryItemIndex: Int = 0
    /**
     * Read from Common.getCurrentAPPType in onCreateView; AppConst.TYPE_API is used when that
     * returns null.
     */
    var currentAppType:String=""
    /**
     * Name sent to the TMDB person search. It is set from the query once the local stages finish,
     * and loadMoreCastsFromTMDB reuses it unchanged for later pages.
     */
    private var castNameToSearch: String = ""
    /**
     * True while a cast request is in progress, and onItemFocused starts no further page while it
     * is set. setCastSearchResults and the failure path of onReceivedCastResponse clear it.
     */
    var isLoadingMoreCastFromTMDB: Boolean = false

    // Pagination specific
    var hasMorePages: Boolean = false
    /**
     * Built by retrofitObjectTMDB on first use and returned on every later call.
     */
    private var retrofitTMDBGlobal: Retrofit? = null
    /**
     * Next TMDB page to request. It is set to 1 when a new search reaches the cast stage, then to
     * the returned page plus one after each successful response; for example, receiving page 2
     * makes it 3.
     */
    private var pageNumCastSearch = 0
    /**
     * Built once by retrofitObjectTMDB with 60-second connect, read and write timeouts and retry
     * on connection failure.
     */
    var okHttpClient: OkHttpClient? = null
    val linearInterpolator: LinearInterpolator = LinearInterpolator()
    /**
     * Copy of the layout's constraints, taken in onCreateView before anything moves.
     * screenNo1_dpadUP reapplies it to constraintLayoutMain to restore the header arrangement when
     * focus leaves the tabs upward.
     */
    private val constraintSetHeadertitles: ConstraintSet = ConstraintSet()
    /**
     * Constraints taken from fragment_master_search_2. onKeyDown applies them to layout2 when
     * D-pad down moves from the search field into the result tabs.
     */
    private val constraintSetSearchedResults: ConstraintSet = ConstraintSet()

    /**
     * The four result lists are cleared at the start of each search and filled by the loaders on
     * an IO thread. They are read on the main thread when the adapters are built and the tab
     * counts written.
     */
    var liveSearchResults: ArrayList<SearchMoviesSeriesModelClass> = ArrayList()
    var movieSearchResults: ArrayList<SearchMoviesSeriesModelClass> = ArrayList()
    var seriesSearchResults=ArrayList<SearchMoviesSeriesModelClass>()
    var epgProgramsSearchResults=ArrayList<XMLTVProgrammePojo>()

    /**
     * Each results adapter is replaced by a new instance whenever a search finds items in its
     * category. clearMasterSearchResults(true) empties the adapters rather than discarding them.
     */
    var adapterSearchedRecordsLive: MasterSearchAdapter? = null
    /**
     * Also reached from the companion object, so favourite changes made outside this screen can
     * redraw the matching movie.
     */
    var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
        private set

    // Media Adapters
    var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
        private set
    /**
     * Created when the first cast page arrives and extended by addMoreResults for later pages. Its
     * itemCount sets the paging threshold in onItemFocused.
     */
    var adapterSearchedRecordsCast: MasterSearchAdapter? = null
    var adapterLeftSideChannelsSearch: LeftSideChannelsSearch? = null
    /**
     * Replaced each time fetchChannelPrograms shows the programmes of a channel.
     */
    var adapterRightSideProgramsSearch: RightSideProgramsSearch? = null
    /**
     * Coroutine running the current search; cancelJobIfRunningAlready cancels it together with its
     * children.
     */
    private var job: Job? = null
    /**
     * Cooperative stop signal, checked between the search stages and before results are shown.
     * cancelJobIfRunningAlready sets it when it cancels a running search, and so does a blank
     * button query. Each new search coroutine resets it to false first.
     */
    var interruptSearch: Boolean = false
    /**
     * Loaded in onCreateView and played on layout2 in onResume when
     * AppConst.shouldAnimateFragmentOnResume is set.
     */
    var fadeIn: Animation? = null
        private set
    /**
     * Login preferences, read by fetchChannelPrograms for the user's time format.
     */
    private var loginSharedPreferences: SharedPreferences? = null
    var dt: Date? = null
        private set
    var fr: SimpleDateFormat? = null
        private set
    var df: DateFormat? = null
        private set

    /**
     * Shared by most result lists. UNDEFINED_DURATION lets RecyclerView work out the scroll
     * duration itself, and a null interpolator keeps its default curve. The suggestions list uses
     * SetupSuggestionsSmoothScrollBehavior instead to get a linear curve.
     */
    private var dpadSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollByBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            return RecyclerView.UNDEFINED_DURATION
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
            return null
        }
    }
    /**
     * Called from the layout-completed listeners of the live, movies and series lists, so
     * layoutManagerSearchedRecords holds the manager of whichever of them laid out last.
     */
    @JvmName("layoutManagerSearchedRecordsAssign") fun setLayoutManagerSearchedRecords(value: RecyclerView.LayoutManager?) { layoutManagerSearchedRecords = value }
    var layoutManagerSearchedRecords: RecyclerView.LayoutManager? = null
        private set
    /**
     * Time of the last D-pad press that onKeyDown acted on. Later presses are consumed and ignored
     * if they come sooner than DpadPauseTime (up and down) or DpadPauseTimeLeftRight (left and
     * right). For example, with 200 ms, a down press 120 ms after the previous one returns true
     * and does nothing.
     */
    private var DPADLastPressTimeVOD =0L
    /**
     * Position last reported by onItemFocused. It drives the cast paging check and the D-pad up
     * rule on screen 3: index 0 on the programmes tab, below 6 on the others.
     */
    private var currentlyFocusedItemIndex: Int = 0
    /**
     * Theme colour read in onViewCreated; buttons and tabs take it as their text colour when they
     * lose focus.
     */
    var colorAccordingToTheme: Int= 0

    /**
     * Minimum gap in milliseconds between accepted up and down presses; onItemFocused puts it back
     * to 200 whenever it holds another value.
     */
    var DpadPauseTime = 200
    private val DpadPauseTimeLeftRight=150
    /**
     * Main-thread handler that delays the search 500 ms after the button press.
     * removeCallbacksAndMessages(null) drops a pending search when the button is pressed again or
     * the results are cleared.
     */
    private var handlerSearch: Handler = Handler(Looper.getMainLooper())
    /**
     * This starts as "live" and is overwritten only by a recognised tab name in selectedTab.
     */
    //flags
    // used to highlight the selected tab (live/movies/series/cast/programs)
    private var currentlySelectedTab: String = ""
    /**
     * "" means unset. Only "" and "true" are used.
     */
    // lateinit: reading this before anything assigns it throws. Focusing the search field assigns
    // "".
    private var isTabSelectedAlready: String = ""
    /**
     * Starts true and may be set to false by initVerificationParams. Every MasterSearchAdapter
     * built in this class receives its value at that moment.
     */
    private var rq:Boolean=true

    private var uk: String? =null
    var fmw: String? = null
        private set
    var ukd: String? = null
        private set
    var elv: String? = null
        private set
    private var una: String? =null
    var unad: String? = null
        private set
    /**
     * The five animation flags are switched together by pauseRecyclerviewAnimation, and
     * selectedTab fades a tab's list in only while its flag is true. Focusing the search field
     * sets them false, and selectedTab sets them true at its end. So the first tab shown after
     * leaving the field appears at once, and later tab changes fade.
     */
    var shouldAnimateLiveRecyclerview: Boolean = false
    var shouldAnimateMoviesRecyclerview: Boolean = false
    var shouldAnimateSeriesRecyclerview: Boolean = false
    var shouldAnimateProgramsRecyclerview: Boolean = false

    var shouldAnimateCastRecyclerview: Boolean = false

    /**
     * Focus state for onKeyDown: 0 header tab, 1 search field, 2 result tabs, 3 result items, 10
     * recent searches, 12 suggestions. D-pad down and up step it between these values, and several
     * focus helpers set it directly.
     */
    var screenNumber = 0

    /**
     * Only an active job sets interruptSearch and is cancelled with its children. The stored TMDB
     * cast call is cancelled whatever the job's state. Each step has its own try, so a failure in
     * the first cannot skip the second.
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
            // Cancelling a Retrofit Call aborts an execute() in progress, which then throws inside
            // searchCastFromTMDB and is reported there as a failed response.
            callGetAllCasts?.cancel()
        }
        catch (e:Exception)
        {

        }

    }

    /**
     * Resets only the backgrounds of the five tabs; their selected state and visibility stay as
     * they are.
     */
    private fun clearAllTabsFocus()
    {
        binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

        binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

    }

    /**
     * Empties the programme detail box on the right and hides its progress bar;
     * loadDescriptionInSideBox fills these views again later.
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

    /**
     * Runs the search in one coroutine on the main dispatcher. The stages go in order: live and
     * movies, then series, then programmes, each lookup on the IO dispatcher followed by a
     * main-thread UI update. It then picks the first category with results and finally starts the
     * TMDB cast search. query is dereferenced with !!, so it must not be null.
     */
    private fun getSearchRecordsFromDB(query: String?) {

        // The recent-searches area gives way to the results area.
        binding?.containerRecentSearches?.visibility=View.GONE

        // Resets tab state and hides the result views, but keeps the lists and adapters and
        // cancels nothing; the button handler has already stopped the previous search.
        clearMasterSearchResults(clearListsAndAdaptersAlso = false)

        // Launched on lifecycleScope, so it is cancelled with the fragment's lifecycle as well as
        // by cancelJobIfRunningAlready.
        job = lifecycleScope.launch(Dispatchers.Main) {

            // Clears a stop signal left over from cancelling the previous search, which would
            // otherwise suppress every stage of this one.
            interruptSearch = false
            // The loaders append to these lists, so results of the previous query are removed
            // first.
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

                // The loader fills liveSearchResults and movieSearchResults off the main thread;
                // execution is back on the main dispatcher before the lists are read below.
                withContext(Dispatchers.IO)
                {
                    searchLiveAndMoviesFromDb(query!!)
                }


                // A category with no hits hides both its tab and its list, so later tab-visibility
                // checks count only categories that found something.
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


            // Each later stage checks the flag again, so a stop signal raised during an IO step
            // keeps the remaining stages away from the UI.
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

                // Text changes are listened to again from the programme stage on, before the
                // programme lookup runs.
                shouldListenTextChangeEvent = true
                withContext(Dispatchers.IO)
                {
                    searchProgramsFromDb(query!!)
                }


                if (epgProgramsSearchResults.isNotEmpty()) {

                    hideShimmer()
                    // Starts the programmes view at scroll position 0.
                    setEPGProgramChannelSearchResults(epgProgramsSearchResults,0)

                } else {
                    SmartersLog.e("loggg", "Empty search programs")

                    binding?.tabbPrograms?.visibility=View.GONE

                }
            }


            // After the local stages, the first category with a visible tab is shown, in the order
            // live, movies, series, programmes. Cast is not considered yet because its request
            // starts afterwards. When no category has results the no-content view appears, and a
            // later cast result hides it again.
            if(interruptSearch.not())
            {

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
                    // With no category found the tab bar is hidden along with the shimmer.
                    binding?.containerTabs?.visibility=View.GONE

                    hideShimmer()
                    binding?.containerNoContent?.visibility=View.VISIBLE
                }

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

                // The cast search always starts from page 1 of the new query.
                pageNumCastSearch=1
                castNameToSearch=""
                // When query is null, castNameToSearch stays "" and no cast request is made.
                query?.let { castNameToSearch=it }
                query?.let { searchCastFromTMDB(true) }
            }

        }

    }
    /**
     * The fields from currentDate down to expectedPackage are written only by
     * initVerificationParams.
     */
    private var currentDate: Date? = null
    private var formattedWord: String? = null
    private var dateFormat: DateFormat? = null
    private var dateTimeFormat: SimpleDateFormat? = null
    private var expectedAppName: String? = null
    private var appPackageName: String? = null
    private var applicationName: String? = null
    private var expectedPackage: String? = null
    /**
     * Hides the two programme lists and the live, movies and series lists; the cast list and
     * containerPrograms keep their visibility.
     */
    private fun hideAllRecycleviews() {
        binding?.rvPrograms?.visibility = View.GONE
        binding?.rvProgramChannel?.visibility = View.GONE
        binding?.rvSearchedRecordsLive?.visibility = View.GONE
        binding?.rvSearchedRecordsMovies?.visibility = View.GONE
        binding?.rvSearchedRecordsSeries?.visibility = View.GONE
    }
    /**
     * Called by each stage that produced results, by the no-content path and by
     * clearMasterSearchResults(true). The shimmer started by the button therefore stays until
     * something can be shown.
     */
    private fun hideShimmer() {
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE // Hide the shimmer view
    }
    /**
     * Compares this app's name and package with expected values produced by Common.ukde from
     * several helper results, and may set rq to false. It counts whole days since first install
     * with cit and df. Because ux() returns 0, the comparison runs whenever that count is 0 or
     * more. Any exception leaves rq unchanged.
     */
    private fun initVerificationParams() {
        try {
            dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            expectedPackage = Common.ukde(MeasureHelper.pnm())
            currentDate = Date()
            formattedWord = Common.ukde(
                SurfaceRenderView.bCBhdXR() + IjkListPreference.mw()
            )
            expectedAppName = Common.ukde(FileMediaDataSource.apn())
            applicationName = Common.getApplicationName(context)
            appPackageName = context?.packageName
            elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
            // Install time and current time are both formatted with "yyyy/MM/dd HH:mm:ss" and
            // parsed back. df therefore works at second precision and truncates to days, so 47
            // hours apart gives 1.
            val days = df(
                dateTimeFormat!!,
                dateTimeFormat?.format(Date(cit(contextt!!))),
                dateFormat?.format(currentDate!!)
            )
            if (days >= ux()) {
                // rq becomes false in two cases: the app name differs from a non-empty expected
                // name and a non-empty expected package exists, or the name check passes but the
                // package differs from expectedPackage.
                if (expectedAppName.isNullOrEmpty() || expectedPackage.isNullOrEmpty() || applicationName == expectedAppName) {
                    if (appPackageName != expectedPackage) {
                        rq = false
                    }
                } else {
                    rq = false
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Runs on lifecycleScope, and searchCastFromTMDB switches to the IO dispatcher itself. It
     * reads castNameToSearch and pageNumCastSearch, so it asks for the page after the last one
     * received for the current query.
     */
    private fun loadMoreCastsFromTMDB() {
        lifecycleScope.launch {
            SmartersLog.e(TAG, "loadMoreCastsFromTMDB() invoked")
            searchCastFromTMDB(isInitialSearch = false)
        }
    }
    /**
     * Every finished cast request ends here, on the main thread. It re-enables text listening and
     * passes a successful, non-empty list to setCastSearchResults; otherwise it clears the loading
     * flag. Only a failed first page hides the cast tab and decides about the no-content view, so
     * a failed later page keeps the items already listed.
     */
    private suspend fun onReceivedCastResponse(
        isSuccess: Boolean,
        castList: ArrayList<SearchMoviesSeriesModelClass>?,
        isInitialSearch: Boolean,
        totalCastCount: Int
    ) {
        // Callers run on the IO dispatcher, so the UI work is moved to the main thread here.
        withContext(Dispatchers.Main) {
            SmartersLog.e(
                TAG,
                "onReceivedCastResponse() isSuccess: $isSuccess with castList: ${castList?.size ?: 0}"
            )
            shouldListenTextChangeEvent = true
            SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
            // Handle success scenario
            if (isSuccess && !castList.isNullOrEmpty()) {
                SmartersLog.e("master search", "casts available: $castList")
                setCastSearchResults(castList, isInitialSearch, totalCastCount)
            }
            // Handle failure scenario
            else {
                // hasMorePages and pageNumCastSearch are left unchanged, so after a failed later
                // page, the next focus near the end of the list asks for the same page again.
                isLoadingMoreCastFromTMDB = false
                if (isInitialSearch) {
                    // Hide Cast UI elements
                    binding?.tabbCast?.visibility = View.GONE
                    binding?.rvSearchedRecordsCast?.visibility = View.GONE

                    // Check other tabs visibility
                    val isAnyTabVisible =
                        binding?.tabbLive?.visibility == View.VISIBLE ||
                                binding?.tabbMovies?.visibility == View.VISIBLE ||
                                binding?.tabbSeries?.visibility == View.VISIBLE ||
                                binding?.tabbPrograms?.visibility == View.VISIBLE

                    // A failed cast search shows the no-content view only when no local category
                    // found anything.
                    if (!isAnyTabVisible) {
                        binding?.containerNoContent?.visibility = View.VISIBLE
                    } else {
                        binding?.containerNoContent?.visibility = View.GONE
                    }
                }
            }
        }
    }
    /**
     * Static entry points for movie or series favourites changed outside this screen; each
     * forwards the stream id to the matching results adapter.
     */
    companion object {
        @JvmStatic
        fun onMovieFavorite(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            notifyMovieItem(master,model)
        }
        @JvmStatic
        fun onSeriesFavorite(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            notifySeriesItem(master,model)
        }
        /**
         * The single stream id is wrapped in a list, as notifyItemAtIndex takes a list.
         */
        private fun notifySeriesItem(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            master.adapterSearchedRecordsSeries?.notifyItemAtIndex(arrayListOf(model.streamID),"series")
        }
        private fun notifyMovieItem(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            master.adapterSearchedRecordsMovies?.notifyItemAtIndex(arrayListOf(model.streamID),"movie")
        }
    }

    private var dbByteArrayParsedSubLive: ByteArray? = null
    private var dbByteArrayParsedSubMovies: ByteArray? = null
    private var dbByteArrayParsedSubSeries: ByteArray? = null
    private var dbByteArrayParsedSubPrograms: ByteArray? = null
    private var dbByteArrayParsedSubCats: ByteArray? = null
    private var fetchTheZStream = false
    private var maxLiveCount = 0
    private var maxMoviesCount = 0
    private var maxSeriesCount = 0
    private var omdbAPIActorIndex = 0
    private var searchedSeriesEpisodesFound = 0
    private var omdbAPIMovieIndex = 0
    private var pageNumSeriesSearch = 0
    private var totalCastMatchesFound = 0
    private var waitForHeader = false
    private var totalReceivedResponseStatus = 0
    /**
     * Runs one TMDB person search for castNameToSearch and pageNumCastSearch on the IO dispatcher,
     * blocking on execute(). Results are mapped to SearchMoviesSeriesModelClass with type "cast"
     * and handed to onReceivedCastResponse. A missing client, a failed response, an empty page or
     * any exception is reported as failure.
     */
    private suspend fun searchCastFromTMDB(isInitialSearch: Boolean) {
        withContext(Dispatchers.IO) {
            // Set before the request so onItemFocused cannot start a second page while this one is
            // in progress.
            isLoadingMoreCastFromTMDB = true
            var totalResults = 0
            try {
                // A null context makes retrofitObjectTMDB return null, which ends the search as a
                // failure with a count of 0.
                if (retrofitObjectTMDB(context) == null) {
                    onReceivedCastResponse(false, arrayListOf(), isInitialSearch, 0)
                    return@withContext
                }
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                // Kept in a field so cancelJobIfRunningAlready can abort it.
                callGetAllCasts = retrofitPost?.getAllCasts(castNameToSearch, AppConst.TMDB_API_KEY, pageNumCastSearch)
                val response = callGetAllCasts?.execute()
                // A search stopped while the request was in progress discards the response and
                // changes no UI.
                if (interruptSearch) {
                    return@withContext
                }
                val castSearchModel = response?.body()
                if (castSearchModel != null && response.isSuccessful) {
                    val pageNum = castSearchModel.page
                    totalResults = castSearchModel.totalResults
                    val totalPages = castSearchModel.totalPages

                    // For example, page 1 of 3 sets hasMorePages to true and makes page 2 the next
                    // request; page 3 of 3 sets it to false, which ends paging.
                    hasMorePages = pageNum < totalPages
                    pageNumCastSearch = pageNum + 1
                    val results = castSearchModel.results

                    val castList = arrayListOf<SearchMoviesSeriesModelClass>()
                    // A page with no results counts as a failure; on the first page that hides the
                    // cast tab.
                    if (!results.isNullOrEmpty()) {

                        results.forEach { candidate ->

                            val resModelClass = SearchMoviesSeriesModelClass()
                            // Missing fields are stored as 0, false, 0.0 or "" rather than null.
                            resModelClass.id = candidate?.id?:0
                            var moviesSeriesName = candidate?.name
                            // The name falls back to originalName when name is null or empty, and
                            // to "" when both are missing.
                            if (moviesSeriesName.isNullOrEmpty()) {
                                moviesSeriesName = candidate?.originalName

                            }
                            resModelClass.name = moviesSeriesName?:""
                            resModelClass.adult = candidate?.adult?:false
                            resModelClass.gender = candidate?.gender?:0
                            resModelClass.knownForDepartment = candidate?.knownForDepartment?:""
                            resModelClass.popularity = candidate?.popularity?:0.0
                            resModelClass.profilePath = candidate?.profilePath?:""
                            // profilePath is stored twice, as profilePath and as cover.
                            resModelClass.cover = candidate?.profilePath ?: ""
                            resModelClass.type = "cast"
                            castList.add(resModelClass)
                        }
                        // totalResults is the overall match count from the response, not this
                        // page's size, and it ends up in the cast tab label.
                        onReceivedCastResponse(true, castList, isInitialSearch, totalResults)
                    } else {
                        onReceivedCastResponse(false, castList, isInitialSearch, totalResults)
                    }
                } else {
                    onReceivedCastResponse(false, arrayListOf(), isInitialSearch, 0)
                }
            } catch (e: Exception) {
                // totalResults is still 0 here unless the exception happened after a response body
                // was read.
                onReceivedCastResponse(false, arrayListOf(), isInitialSearch, totalResults)
            }
        }
    }

    /**
     * Shows the outcome of a finished search for one category. It marks that tab with the selected
     * background, hides the other lists, fades that list in and shows the tab bar. It changes
     * neither currentlySelectedTab nor any tab's selected state; the focus-driven selectedTab does
     * that.
     */
    private fun searchCompletedSelectTab(type: String) {
        when (type) {
            "live" -> {
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                showRecyclerviewWithAnimation(binding?.rvSearchedRecordsLive)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

            "movies" -> {
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                showRecyclerviewWithAnimation(binding?.rvSearchedRecordsMovies)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

            "series" -> {
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                showRecyclerviewWithAnimation(binding?.rvSearchedRecordsSeries)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

            "programs" -> {
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                // The programmes category fades in both the channel list and the programme list.
                showRecyclerviewWithAnimation(binding?.rvProgramChannel)
                showRecyclerviewWithAnimation(binding?.rvPrograms)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

            "cast" -> {
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
                showRecyclerviewWithAnimation(binding?.rvSearchedRecordsCast)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

        }
    }

    // Resets every tab, highlights the chosen one and shows its list or the empty message.
    private fun selectedTab(tab: String) {
        // Cleared so the next D-pad down on screen 2 marks the focused tab again.
        isTabSelectedAlready =""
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

        // Only the five known names change currentlySelectedTab; any other value leaves every tab
        // reset and all lists as they were.
        when (tab) {
            "live" -> {
                binding?.tabbLive?.isSelected = true
                currentlySelectedTab = "live"
                binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE

                // Elvis binds tighter than the comparison, so a missing adapter counts as -1 and
                // shows the empty message, as does an adapter with 0 items.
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

                binding?.containerPrograms?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE

                // The programmes tab needs channels before it shows anything. With animation, the
                // programme list fades in only when it has items; without it, both lists are made
                // visible directly.
                if (binding?.rvProgramChannel?.adapter?.itemCount ?: -1 > 0) {
                    if (shouldAnimateProgramsRecyclerview){
                        showRecyclerviewWithAnimation(binding?.rvProgramChannel)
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
        // Re-enables fading, so later tab changes animate until the search field is focused again.
        pauseRecyclerviewAnimation(false)
    }



    /**
     * Shows TMDB person results. A first page replaces the cast adapter, labels the tab with the
     * total match count and selects cast when no local category found anything. Later pages are
     * appended. After a stop signal nothing is shown, but the loading flag is cleared in every
     * case.
     */
    private fun setCastSearchResults(castList: ArrayList<SearchMoviesSeriesModelClass>, isInitialSearch: Boolean, totalCastCount: Int) {
        if (!interruptSearch) {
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
                // The cast tab, the tab bar and the removal of the no-content view are applied
                // together, since this category can be the only one with results.
                binding?.tabbCast?.visibility = View.VISIBLE
                binding?.containerTabs?.visibility = View.VISIBLE
                binding?.containerNoContent?.visibility = View.GONE

                // Auto-select cast tab if no other tabs visible
                if (binding?.tabbLive?.visibility != View.VISIBLE &&
                    binding?.tabbMovies?.visibility != View.VISIBLE &&
                    binding?.tabbSeries?.visibility != View.VISIBLE &&
                    binding?.tabbPrograms?.visibility != View.VISIBLE
                ) {
                    // Cast becomes the shown category only when it is the only one with results;
                    // otherwise the tab chosen after the local stages stays.
                    searchCompletedSelectTab("cast")
                }
            } else {
                // PAGINATION MODE - Append to existing adapter
                adapterSearchedRecordsCast?.addMoreResults(castList)
                // Tab already updated from initial search, no need to update again
            }
        }
        // Cleared even after a stop signal, so paging is not left blocked.
        isLoadingMoreCastFromTMDB = false
    }

    /**
     * The channel list keeps the first programme of each liveName, in order: A and B on one
     * channel and C on another give A and C. The tab count uses the full list, here 3. Every
     * programme with a null liveName is kept, because "" is recorded but null is what is looked
     * up.
     */
    private fun setEPGProgramChannelSearchResults(tempEpgProgramsSearchResults: ArrayList<XMLTVProgrammePojo>?, scrollPos: Int) {
        if (!interruptSearch) {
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

            // The left adapter receives the deduplicated list. The first channel's programmes are
            // then loaded at once so the right side is not empty.
            if (!tempEPGProgramChannelSearchResults.isNullOrEmpty()) {
                adapterLeftSideChannelsSearch = LeftSideChannelsSearch(
                    contextt,
                    tempEPGProgramChannelSearchResults,
                    0,
                    lifecycleScope
                )
                binding?.rvProgramChannel?.adapter = adapterLeftSideChannelsSearch


                if (!tempEPGProgramChannelSearchResults[0].liveStreamID.isNullOrEmpty()) {
                    var isAdultContent = "false"
                    // The adult flag is passed on as the string "true" or "false".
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
                // containerPrograms becomes visible as soon as programmes are found, before any
                // tab is chosen.
                binding?.containerPrograms?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Focus cannot leave the live list past either end or side, so moving up out of it goes
     * through onKeyDown and screenNo2_dpadUP. itemAnimator is null, so item changes are not
     * animated.
     */
    private fun setLiveRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsLive?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvSearchedRecordsLive?.setHasFixedSize(true)
        binding?.rvSearchedRecordsLive?.setFocusOutAllowed(false, false)
        binding?.rvSearchedRecordsLive?.setFocusOutSideAllowed(false, false)
        binding?.rvSearchedRecordsLive?.itemAnimator = null

        // After each layout pass, the fragment records this list's layout manager.
        binding?.rvSearchedRecordsLive?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsLive?.layoutManager)
            }
        })
    }

    /**
     * Hides every list and fades the live list in before setting its adapter. Later stages with
     * results hide it again, and searchCompletedSelectTab decides which list is finally shown.
     */
    private fun setLiveSearchResults() {
        if(!interruptSearch) {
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

    /**
     * Same setup as the live list, for movies.
     */
    private fun setMoviesRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsMovies?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvSearchedRecordsMovies?.setHasFixedSize(true)
        binding?.rvSearchedRecordsMovies?.setFocusOutAllowed(false, false)
        binding?.rvSearchedRecordsMovies?.setFocusOutSideAllowed(false, false)
        binding?.rvSearchedRecordsMovies?.itemAnimator = null

        binding?.rvSearchedRecordsMovies?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsMovies?.layoutManager)
            }
        })
    }

    /**
     * Same flow as setLiveSearchResults, over movieSearchResults; twelve found movies label the
     * tab with "(12)".
     */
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

    /**
     * Keeps extra layout space of half the list's width at the start and none at the end; width is
     * read with !!, so the binding must exist whenever layout asks. Focus may leave through the
     * side opposite to the one the programme list allows, and RTL swaps both lists' settings.
     */
    private fun setProgramChannelsRecyclerviewInitialProperties() {
        binding?.rvProgramChannel?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvProgramChannel?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // Items align to the start edge, with an offset from Common.convertPixeltoDp(35) and a
        // 0.45 fraction of the list.
        val spacing = ParentAlignment(ParentAlignment.Edge.MIN, Common.convertPixeltoDp(35, requireContext()), 0.45F, true, false)
        binding?.rvProgramChannel?.setParentAlignment(spacing, true)
        binding?.rvProgramChannel?.smoothScrollBehavior = dpadSmoothScrollBehavior

        binding?.rvProgramChannel?.setHasFixedSize(true)
        if(Common.isSelectedLocaleRTL(contextt)) {
            binding?.rvProgramChannel?.setFocusOutSideAllowed(true, false)
        } else {
            binding?.rvProgramChannel?.setFocusOutSideAllowed(false, true)
        }
        binding?.rvProgramChannel?.setFocusOutAllowed(true, false)
    }


    /**
     * Programme list: vertical spacing from vertical_item_spacing_programs, the same half-width
     * start space and alignment as the channel list, and focus out through the side opposite the
     * channel list.
     */
    @SuppressLint("WrongConstant")
    private fun setProgramsRecyclerViewInitialProperties() {
        binding?.rvPrograms?.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding?.rvPrograms?.resources?.getDimensionPixelOffset(R.dimen.vertical_item_spacing_programs)!!,
                0,
                0,
            ),
        )

        binding?.rvPrograms?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvPrograms?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        val offsetPrimary = Common.convertPixeltoDp(35, requireContext())

        val itemAlignment =
            ParentAlignment(ParentAlignment.Edge.MIN, offsetPrimary, 0.45f, true, false)
        binding?.rvPrograms?.setParentAlignment(itemAlignment, true)

        binding?.rvPrograms?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        binding?.rvPrograms?.setHasFixedSize(true)
        if (Common.isSelectedLocaleRTL(contextt)) binding?.rvPrograms?.setFocusOutSideAllowed(
            false,
            true
        ) else binding?.rvPrograms?.setFocusOutSideAllowed(
            true, false
        )
        binding?.rvPrograms?.setFocusOutAllowed(true, false)
    }

    /**
     * Recent-search grid. RTL direction is applied directly in right-to-left locales, spacing
     * comes from horizontal_item_spacing and alignment is at 0.9 of the list. Focus cannot escape
     * past any edge, so onKeyDown handles moving out of it.
     */
    @SuppressLint("WrongConstant")
    private fun setRecentSearchesRecyclerviewInitialProperties() {
        if (Common.isSelectedLocaleRTL(contextt)) {
            binding?.rvRecentSearch?.onRtlPropertiesChanged(View.LAYOUT_DIRECTION_RTL)
        }
        binding?.rvRecentSearch?.addItemDecoration(
            DpadGridSpacingDecoration.create(
                binding?.rvRecentSearch?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing) ?: 0
            ),
        )
        val itemAlignment =
            ParentAlignment(edge = ParentAlignment.Edge.MIN, fraction = 0.9f)
        binding?.rvRecentSearch?.setParentAlignment(itemAlignment, true)
        binding?.rvRecentSearch?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        binding?.rvRecentSearch?.setHasFixedSize(true)
        binding?.rvRecentSearch?.setFocusOutAllowed(false, false)
        binding?.rvRecentSearch?.setFocusOutSideAllowed(false, false)
        binding?.rvRecentSearch?.setItemAnimator(null)
    }

    /**
     * Same setup as the live list, for series.
     */
    private fun setSeriesRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsSeries?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        binding?.rvSearchedRecordsSeries?.setHasFixedSize(true)
        binding?.rvSearchedRecordsSeries?.setFocusOutAllowed(false, false)
        binding?.rvSearchedRecordsSeries?.setFocusOutSideAllowed(false, false)
        binding?.rvSearchedRecordsSeries?.setItemAnimator(null)

        binding?.rvSearchedRecordsSeries?.addOnLayoutCompletedListener(object :
            DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsSeries?.layoutManager)
            }
        })
    }


    /**
     * Same flow as setLiveSearchResults, over seriesSearchResults.
     */
    private fun setSeriesSearchResults() {
        if (!interruptSearch) {

            hideAllRecycleviews()
            showRecyclerviewWithAnimation(binding?.rvSearchedRecordsSeries)

            adapterSearchedRecordsSeries = MasterSearchAdapter(
                requireContext(),
                seriesSearchResults,
                lifecycleScope,
                Common.repo,
                "series",
                rq,
                0,
                "master_search",
                this
            )

            binding?.rvSearchedRecordsSeries?.adapter = adapterSearchedRecordsSeries

            val count = seriesSearchResults.size
            binding?.tabbSeries?.text = "${getString(R.string.series)} (${count})"


            binding?.tabbSeries?.visibility = View.VISIBLE
            binding?.containerTabs?.visibility = View.VISIBLE


        }

    }


    /**
     * The button ignores an empty query or one equal to lastSearchText. Otherwise it silences the
     * text watcher, hides suggestions, shows the shimmer, stops any running or pending search and
     * posts the new search 500 ms later. A query of only spaces passes the first test but fails
     * the trim test, so results are cleared and recent searches shown instead.
     */
    private fun setupClickListeners() {

        binding?.btnSearch?.setOnClickListener {

            val query = binding?.etSearch?.text?.toString()

            if (query.isNullOrEmpty() || query == lastSearchText) return@setOnClickListener

            // Stays false until the search stages re-enable it.
            shouldListenTextChangeEvent = false
            SmartersLog.e(TAG, "shouldListenTextChangeEvent - ${shouldListenTextChangeEvent}")
            lastSearchText = query

            // No tab is current until one is shown or focused.
            currentlySelectedTab = ""

            // The suggestions adapter is emptied as well as hidden.
            if(binding?.rvSuggestions?.visibility == View.VISIBLE) {
                autoCompleteSuggestionsAdapter?.updateDataSet(ArrayList())
                binding?.rvSuggestions?.visibility = View.GONE
            }

            if (query.trim().isNotEmpty()) {

                try {
                    binding?.containerRecentSearches?.visibility = View.GONE
                    showShimmer()
                    hideAllRecycleviews()
                    binding?.containerNoContent?.visibility = View.GONE
                    binding?.containerTabs?.visibility = View.GONE

                    // Stops the running search, then removes any search still waiting for its 500
                    // ms, so the new one replaces it instead of running after it.
                    cancelJobIfRunningAlready()
                    handlerSearch.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                try {
                    // Each press removes earlier posts first, so several presses within 500 ms
                    // leave only the last search pending.
                    handlerSearch.postDelayed({
                        getSearchRecordsFromDB(query)
                    }, 500)
                } catch (e: Exception) {
                }


            } else {
                // Stops any running search before clearing, and resets lastSearchText so a later
                // query is not treated as a repeat.
                interruptSearch = true
                clearMasterSearchResults(true)
                setupRecentSearchAdapter()
                lastSearchText = ""
            }
        }


        binding?.searchOrb?.setOnClickListener {
            // Devices whose model name starts with "AFT" get a toast instead of voice input.
            if(Build.MODEL.startsWith("AFT", ignoreCase = true)){
                Common.showToast(contextt, getString(R.string.action_not_supported))
                return@setOnClickListener
            }
            try {
                // Voice input is handed to DashboardTVActivity together with the search field and
                // the orb; a missing view makes !! throw, and the catch swallows it.
                if (requireContext() is DashboardTVActivity) {
                    (requireContext() as DashboardTVActivity).initializeSpeechRecognizer(
                        binding?.etSearch!!,
                        binding?.searchOrb!!
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the stored recent keywords when history display is enabled, and hides the container
     * when it is disabled or the list is empty. lifecycleScope.launch already runs on the main
     * dispatcher, so the preference reads happen on the main thread too. It does nothing while the
     * fragment is detached.
     */
    internal fun setupRecentSearchAdapter() {
        lifecycleScope.launch {
            val context = getContext()
            if (context != null) {
                if (Common.getMasterSearchHistoryVisibility(context)) {
                    val masterSearchRecentHistoryStr =
                        ArrayList(Common.getRecentMasterSearchKeywords(context))

                    withContext(Dispatchers.Main) {
                        // Recent searches are shown only when there is history to list
                        binding?.containerRecentSearches?.visibility =
                            if (masterSearchRecentHistoryStr.isEmpty()) View.GONE else View.VISIBLE
                        updateRecentSearches(context, masterSearchRecentHistoryStr)
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        binding?.containerRecentSearches?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Always clears the current tab, tab highlights and the detail box, and hides tabs, lists and
     * messages. With clearListsAndAdaptersAlso true, it also drops a pending search and cancels
     * the running one. It then clears the search text, lists and adapter data and stops the
     * shimmer. Exceptions are swallowed.
     */
    fun clearMasterSearchResults(clearListsAndAdaptersAlso: Boolean) {
        try {
            isTabSelectedAlready = ""
            currentlySelectedTab = ""
            if (clearListsAndAdaptersAlso) {
                try {
                    handlerSearch.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }

                //CANCELLING SEARCH OPERATION
                cancelJobIfRunningAlready()

                // Clearing the text fires the text watcher, which resets lastSearchText and, while
                // listening, cancels autocomplete and hides suggestions.
                binding?.etSearch?.text?.clear()
                seriesSearchResults.clear()
                movieSearchResults.clear()
                liveSearchResults.clear()
                epgProgramsSearchResults.clear()

                adapterSearchedRecordsLive?.clearDataSet()
                adapterSearchedRecordsMovies?.clearDataSet()
                adapterSearchedRecordsSeries?.clearDataSet()
                adapterLeftSideChannelsSearch?.clearDataSet()
                adapterRightSideProgramsSearch?.clearDataSet()
                adapterSearchedRecordsCast?.clearDataSet()

                hideShimmer()
            }
            clearAllTabsFocus()
            clearDescriptionBoxValues()

            // Cast is the only tab hidden here; the others are hidden by the search stages that
            // find nothing.
            binding?.tabbCast?.visibility = View.GONE
            binding?.containerTabs?.visibility = View.GONE
            binding?.containerPrograms?.visibility = View.GONE
            binding?.containerNoContent?.visibility = View.GONE
            binding?.rvSearchedRecordsLive?.visibility = View.GONE
            binding?.rvSearchedRecordsMovies?.visibility = View.GONE
            binding?.rvSearchedRecordsSeries?.visibility = View.GONE
            binding?.rvSearchedRecordsCast?.visibility = View.GONE

        } catch (_: Exception) {
        }

    }

    /**
     * When the focused suggestion is above index 10, the first suggestion is selected and the list
     * stays open; for example, 11 selects 0. Otherwise, or when the list is already hidden, focus
     * returns to the search field and screenNumber becomes 1.
     */
    fun closeAutoCompleteSuggestionsList() {
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
            if (currentlyFocusedAutoCompleteSuggestionIndex > 10) {
                binding?.rvSuggestions?.selectedPosition = 0
            } else {
                binding?.rvSuggestions?.visibility = View.GONE
                binding?.etSearch?.requestFocus()
                screenNumber = 1
            }
        } else {
            binding?.etSearch?.requestFocus()
            screenNumber = 1
        }
    }

    /**
     * Suggestions list: half-width extra space at the start, and alignment on both edges at the
     * list's middle with a Common.convertPixeltoDp(35) offset. It scrolls with a linear
     * interpolator, and focus may leave only past its start.
     */
    private fun setupSuggestionsRecyclerView() {
        binding?.rvSuggestions?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvSuggestions?.width!! / 2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val itemWidthInPixels = Common.convertPixeltoDp(35, context)

        val layoutStrategy: ParentAlignment =
            ParentAlignment(ParentAlignment.Edge.MIN_MAX, itemWidthInPixels, 0.5f, true, false)
        binding?.rvSuggestions?.setParentAlignment(layoutStrategy, true)

        val interpolator = LinearInterpolator()
        binding?.rvSuggestions?.setSmoothScrollBehavior(SetupSuggestionsSmoothScrollBehavior(interpolator))

        binding?.rvSuggestions?.setHasFixedSize(true)
        binding?.rvSuggestions?.setFocusOutAllowed(
            true,
            false
        )
        binding?.rvSuggestions?.setFocusOutSideAllowed(
            false,
            false
        )
    }


    // A favourite changed in Firebase: the matching search result redraws its favourite icon.
    private fun seriesFavoriteChanged(item: com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase?) {
        // The matching series is found by streamID; a null item compares against a null id, and no
        // match leaves the list untouched. The PAYLOAD_FAVORITE payload requests a partial rebind
        // of that row only.
        val index = seriesSearchResults.indexOfFirst { it.streamID == item?.streamID }
        if (index != -1) adapterSearchedRecordsSeries?.notifyItemChanged(index, AppConst.PAYLOAD_FAVORITE)
    }

    private fun moviesFavoriteChanged(item: com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase?) {
        // Same lookup and partial rebind for movies.
        val index = movieSearchResults.indexOfFirst { it.streamID == item?.streamID }
        if (index != -1) adapterSearchedRecordsMovies?.notifyItemChanged(index, AppConst.PAYLOAD_FAVORITE)
    }

    // The removed keyword leaves the recent-searches list.
    fun updateRecentlyDeletedItem(word: String, indexPosition: Int) {
        // Only the index is used; the adapter removes that position.
        recentMasterSearchWordsAdapter?.removeWordAndNotifyAdapter(indexPosition)
    }

    // The search stages of the master search; each loader fills its results list.
    private fun searchLiveAndMoviesFromDb(query: String) = RecentSearchRecordsLoader(query, this).run()
    private fun searchSeriesFromDb(query: String) = SeriesSearchRecordsLoader(query, this).run()
    private fun searchProgramsFromDb(query: String) = EpgSearchRecordsLoader(this, query).run()

    /**
     * The lookup for older text is cancelled before the one for word starts.
     */
    private fun showAutoCompleteTextSuggestions(word: String) {
        autoCompleteTextJob?.cancel()
        autoCompleteTextJob = lifecycleScope.launch {
            showAutoCompleteSuggestionsDelayed(word)
        }
    }

    /**
     * Makes the list visible and fades its alpha from 0 to 1 over 400 ms, starting fully
     * transparent whatever its alpha was.
     */
    private fun showRecyclerviewWithAnimation(recyclerview: DpadRecyclerView?) {
        recyclerview?.visibility = View.VISIBLE
        val animator =
            ObjectAnimator.ofFloat(
                recyclerview,
                "alpha",
                *floatArrayOf(
                    0.0f,
                    1.0f
                )
            )
        animator.duration = 400L
        animator.start()
    }


    /**
     * Placeholder shown while the search stages run; hideShimmer stops it.
     */
    private fun showShimmer() {
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Returns focus to the search field and sets screenNumber to 1.
     */
    fun backPressedFromHistoryItem() {
        binding?.etSearch?.requestFocus()
        screenNumber = 1
    }

    /**
     * Any value other than "block" unblocks focus.
     */
    fun blockUnBlockComponents(blockUnblock: String) {
        if (blockUnblock == "block") {
            Common.blockFocus(binding?.layoutMasterSearch)
        } else {
            Common.unBlockFocus(binding?.layoutMasterSearch)
        }
    }

    /**
     * Returns the first install time in milliseconds for context's package, looked up through
     * contextt's package manager. It returns 0 when no package manager is available or the package
     * is not found. Other exceptions reach the caller.
     */
    fun cit(context: Context): Long {
        try {
            val packageManager = contextt?.packageManager
            if (packageManager != null) {
                val packageInfo =
                    packageManager.getPackageInfoCompat(context.packageName, 0)
                if (packageInfo != null) {
                    return packageInfo.firstInstallTime
                }
            }
            return 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Whole days from oldDate to newDate, both parsed with format. Partial days are dropped, so 47
     * hours gives 1 and minus 30 hours gives -1. A null or unparsable date returns 0.
     */
    fun df(
        format: SimpleDateFormat,
        oldDate: String?,
        newDate: String?
    ): Long {
        return try {
            val diffInMillisec: Long = format.parse(newDate!!)!!.time - format.parse(oldDate!!)!!.time
            TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Keeps the matched programmes whose liveStreamID equals streamID, builds the right-side
     * adapter with the user's time format, and writes the first programme's details to the side
     * box. It returns early after a stop signal, when nothing matches, or for M3U logins, where no
     * programme is matched.
     */
    fun fetchChannelPrograms(streamID: String?, isCategoryAdult: String) {
        if (interruptSearch) {
            return
        }
        val list = ArrayList<XMLTVProgrammePojo>()
        if (epgProgramsSearchResults.isEmpty()) {
            return
        }
        // Programmes are only matched by stream id for non-M3U logins
        if (Common.getCurrentAPPType(contextt!!) != AppConst.TYPE_M3U) {
            for (pojo in epgProgramsSearchResults) {
                // The comparison is case-sensitive, and a null streamID matches programmes whose
                // id is "".
                if (pojo.liveStreamID.equals(streamID ?: "", ignoreCase = false)) {
                    list.add(pojo)
                }
            }
        }
        if (list.isEmpty()) {
            return
        }

        binding?.rvPrograms?.visibility = View.VISIBLE

        // Falls back to AppConst.defaultTimeFormat when the preferences are missing or hold no
        // value.
        val timeFormat: String = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT,
            AppConst.defaultTimeFormat
        ) ?: AppConst.defaultTimeFormat
        val format = SimpleDateFormat(timeFormat, Locale.US)

        val search = RightSideProgramsSearch(
            contextt!!,
            list,
            timeFormat,
            format,
            isCategoryAdult,
            lifecycleScope
        )
        adapterRightSideProgramsSearch = search
        binding?.rvPrograms?.adapter = search
        showRecyclerviewWithAnimation(binding?.rvPrograms)

        val pojo = list[0]
        // The title is trimmed and its apostrophes are replaced by spaces.
        val name = (pojo.title ?: "").trim().replace("'", " ")
        val desc = pojo.desc ?: ""
        val start = pojo.start ?: ""
        val stop = pojo.stop ?: ""

        val startTime = Common.epgTimeConverter(start, context)
        val stopTime = Common.epgTimeConverter(stop, context)

        var startTimeString = ""
        var stopTimeString = ""
        var epgPercentage: Int
        // For an event that Common.isEventVisible accepts, progress is 100 minus the percentage
        // left, so 30 left gives 70. Times are shown only when both numbers are non-zero, so 0 or
        // 100 left shows neither times nor progress.
        if (Common.isEventVisible(startTime, stopTime, context)) {
            epgPercentage = Common.getPercentageLeft(startTime, stopTime, context)
            if (epgPercentage != 0) {
                epgPercentage = 100 - epgPercentage
                if (epgPercentage != 0) {
                    startTimeString = format.format(startTime) ?: ""
                    stopTimeString = " - " + format.format(stopTime)
                }
            }
        } else {
            // Other events show their start and stop times, without a progress bar. The times are
            // prefixed with weekday, month and day when the event's two-digit day of month differs
            // from today's.
            val date = Date()
            val today = SimpleDateFormat("dd", Locale.US).format(date)
            val eventDay = SimpleDateFormat("dd", Locale.US).format(startTime)
            val dayFormat = SimpleDateFormat("EEE MMM dd", Locale.US)
            if (today == eventDay) {
                startTimeString = format.format(startTime) ?: ""
                stopTimeString = " - " + format.format(stopTime)
            } else {
                startTimeString = dayFormat.format(startTime) + ", " + format.format(startTime)
                stopTimeString = " - " + format.format(stopTime)
            }
            epgPercentage = 0
        }
        // The first matching programme fills the detail box.
        loadDescriptionInSideBox(name, desc, startTimeString, stopTimeString, epgPercentage)
    }

    /**
     * Records the focused position and restores the 200 ms D-pad pause. On the cast tab, with no
     * request in progress and more pages left, focusing one of the last 12 items asks for the next
     * page; with 20 items, that is any index above 8.
     */
    override fun onItemFocused(position: Int) {
        this.currentlyFocusedItemIndex = position
        if (DpadPauseTime != 200) {
            DpadPauseTime = 200
        }
        SmartersLog.e(TAG, "focused item: $currentlySelectedTab tab, index: $position, isLoadingMoreCastFromTMDB: $isLoadingMoreCastFromTMDB")
        if (currentlySelectedTab == "cast" && !isLoadingMoreCastFromTMDB && hasMorePages) {
            val totalItems = adapterSearchedRecordsCast?.itemCount ?: 0
            SmartersLog.e(TAG, "total items in: $currentlySelectedTab tab : $totalItems")
            
            if (currentlyFocusedItemIndex > (totalItems - 12) && hasMorePages) {
                loadMoreCastsFromTMDB()
            }
        }
    }

    /**
     * From TIRAMISU on, the PackageInfoFlags overload is used; older versions use the int one.
     * Throws NameNotFoundException for an unknown package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Only non-empty texts are written and made visible, so an empty value leaves what was there
     * before; clearDescriptionBoxValues empties them first. The progress bar appears only for a
     * non-zero percentage.
     */
    fun loadDescriptionInSideBox(
        name: String,
        desc: String,
        startTimeString: String,
        stopTimeString: String,
        epgPercentage: Int
    ) {
        if (name.isNotEmpty()) {
            binding?.tvProgramNameRightSide?.visibility = View.VISIBLE
            binding?.tvProgramNameRightSide?.text = name
        }
        if (startTimeString.isNotEmpty()) {
            binding?.tvProgramStartDateRight?.visibility = View.VISIBLE
            binding?.tvProgramStartDateRight?.text = startTimeString
        }
        if (stopTimeString.isNotEmpty()) {
            binding?.tvProgramStopDateRight?.visibility = View.VISIBLE
            binding?.tvProgramStopDateRight?.text = stopTimeString
        }
        if (desc.isNotEmpty()) {
            binding?.tvDescription?.visibility = View.VISIBLE
            binding?.tvDescription?.text = desc
        }
        if (epgPercentage != 0) {
            binding?.pbRecentWatch?.progress = epgPercentage
            binding?.pbRecentWatch?.visibility = View.VISIBLE
        } else {
            binding?.pbRecentWatch?.progress = 0
            binding?.pbRecentWatch?.visibility = View.GONE
        }
    }

    /**
     * Keeps the attaching context for the many contextt uses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (ignored: Exception) {
        }
    }

    /**
     * Setup order: context fallback, constraint copies, fade animation, focus wiring for the
     * search row (mirrored for RTL), then preferences and app type. List setup, the shared focus
     * listener, the text watcher and the click listeners follow, with initVerificationParams last.
     * It returns the root, or null if no binding exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMasterSearchBinding.inflate(inflater, container, false)
        try {
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (ignored: Exception) {
        }

        // Snapshot of the header layout, reapplied by screenNo1_dpadUP.
        constraintSetHeadertitles.clone(binding?.layout)
        // Loaded from a second layout resource rather than from this view, so applying it moves
        // the views to that layout's positions.
        constraintSetSearchedResults.clone(activity, R.layout.fragment_master_search_2)
        // The copy places the result tabs, lists and programmes; which of them show is the code's choice (searchCompletedSelectTab, selectedTab).
        listOf(R.id.container_tabs, R.id.rv_searched_records_live, R.id.rv_searched_records_movies, R.id.rv_searched_records_series,
            R.id.rv_searched_records_cast, R.id.container_programs).forEach { constraintSetSearchedResults.setVisibilityMode(it, ConstraintSet.VISIBILITY_MODE_IGNORE) }

        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        // The search field's down target is itself, so only onKeyDown moves focus down from it.
        // The outer controls point to themselves so focus stops at the row's ends.
        if (Common.isSelectedLocaleRTL(contextt)) {
            binding?.etSearch?.nextFocusLeftId = binding?.btnSearch?.id!!
            binding?.etSearch?.nextFocusRightId = binding?.searchOrb?.id!!

            binding?.btnSearch?.nextFocusLeftId = binding?.btnSearch?.id!!
            binding?.etSearch?.nextFocusDownId = binding?.etSearch?.id!!
        } else {
            binding?.etSearch?.nextFocusLeftId = binding?.searchOrb?.id!!

            binding?.btnSearch?.nextFocusLeftId = binding?.etSearch?.id!!
            binding?.btnSearch?.nextFocusRightId = binding?.btnSearch?.id!!

            binding?.etSearch?.nextFocusRightId = binding?.btnSearch?.id!!

            binding?.searchOrb?.nextFocusLeftId = binding?.searchOrb?.id!!
            binding?.etSearch?.nextFocusDownId = binding?.etSearch?.id!!
        }

        // Preferences are opened in private mode.
        loginSharedPreferences = contextt?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // contextt must be set by now because of !!.
        currentAppType = Common.getCurrentAPPType(contextt!!) ?: AppConst.TYPE_API

        // Up from the orb goes to tab_search, which belongs to DashboardTVActivity's layout.
        binding?.searchOrb?.nextFocusUpId = R.id.tab_search

        // The recent-search grid is configured and loaded before the other lists are set up.
        setRecentSearchesRecyclerviewInitialProperties()
        setupRecentSearchAdapter()
        setupSuggestionsRecyclerView()
        setLiveRecyclerviewInitialProperties()
        setMoviesRecyclerviewInitialProperties()
        setSeriesRecyclerviewInitialProperties()
        setProgramChannelsRecyclerviewInitialProperties()
        setProgramsRecyclerViewInitialProperties()

        // One listener instance handles focus for the orb, the field, the button and all five
        // tabs.
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()

        binding?.searchOrb?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.etSearch?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.btnSearch?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbLive?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbMovies?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbSeries?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbCast?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbPrograms?.onFocusChangeListener = onFocusChangeAccountListener

        // Any edit clears lastSearchText. While listening, trimmed text longer than 2 characters
        // starts an autocomplete lookup: "abc" does, while "ab" only cancels the last one. Empty
        // text cancels it and hides the suggestions.
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    lastSearchText = ""
                    if (shouldListenTextChangeEvent) {
                        SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
                        if (s != null && s.isNotEmpty()) {
                            if (s.trim().length > 2) {
                                showAutoCompleteTextSuggestions(s.toString())
                            } else {
                                autoCompleteTextJob?.cancel()
                            }
                        } else {
                            autoCompleteTextJob?.cancel()
                            if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
                                binding?.rvSuggestions?.visibility = View.GONE
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setupClickListeners()
        // Runs after the views are set up, before any search can build an adapter with rq.
        initVerificationParams()

        return binding?.root
    }




    /*
    Handling Key press based on every event
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key handling for this screen: returns true when a key is consumed and false to leave
        // default handling. Up and down are throttled by DpadPauseTime, left and right by
        // DpadPauseTimeLeftRight.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // From the header (screen 0), down moves into the search field and marks the
                    // header tab active. The move to screen 1 happens even when the context is not
                    // DashboardTVActivity.
                    if (screenNumber == 0) {
                        screenNumber += 1

                        if (contextt!=null && contextt is DashboardTVActivity){
                            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.shape_header_titles_active)
                            binding?.etSearch?.requestFocus()
                        }

                        return true
                    }

                    // On screen 2 (tabs), the first down press marks the focused tab with the
                    // selected background. On the programmes tab focus moves to the first
                    // programme, or else the first channel, and the key is consumed. Other tabs
                    // return false so default focus search moves into the list; screens other than
                    // 1 and 2 also return false.
                    if (screenNumber != 1) {
                        if (screenNumber == 2) {
                            if (isTabSelectedAlready == "") {


                                val currentID:Int? = (contextt as DashboardTVActivity).currentFocus?.id

                                if (currentID == R.id.tabb_live) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_movies) {
                                    isTabSelectedAlready = "true"
                                    binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                                } else if (currentID == R.id.tabb_series) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_cast) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_programs) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                                    try {

                                        // !! follows the null check on itemCount.
                                        if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!! > 0) {
                                            binding?.rvPrograms?.getChildAt(0)?.requestFocus()
                                            screenNumber = 3
                                            return true

                                        } else if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!! > 0) {
                                            binding?.rvProgramChannel?.getChildAt(0)?.requestFocus()

                                        }


                                        // The state becomes 3 even with no programmes or channels.
                                        screenNumber = 3
                                        return true
                                    } catch (e: Exception) {
                                    }

                                }
                            }

                            screenNumber = 3
                            return false
                        }
                        return false
                    }

                } catch (e: Exception) {
                    return false
                }

                // Screen 1 (search field) continues here.
                try {
                    /*
                    Handling DPAD DOWN key when Search box has focus and AutoSuggest recycler view is visible
                     */
                    if (activity?.currentFocus?.id == R.id.et_search ) {
                        // Visible suggestions with items take focus first, moving to screen 12.
                        if (  binding?.rvSuggestions?.visibility == View.VISIBLE && (binding?.rvSuggestions?.adapter?.itemCount ?: 0) > 0) {
                            binding?.rvSuggestions?.requestFocus()
                            screenNumber = 12
                            return true
                        }

                    }

                    // With results, moves to the tabs (screen 2): layout2 takes the results
                    // constraints and the activity hides its header, then the block below focuses
                    // a tab.
                    if (binding?.containerTabs?.visibility == View.VISIBLE) {
                        screenNumber += 1
                        Common.animationCompleteCallback(binding?.layout2)
                        constraintSetSearchedResults.applyTo(binding?.layout2)
                        (contextt as DashboardTVActivity).hideHeaderSection()
                    } else if (binding?.containerRecentSearches?.visibility == View.VISIBLE && (binding?.rvRecentSearch?.adapter?.itemCount ?: 0) > 0) {
                        screenNumber = 10
                        binding?.rvRecentSearch?.requestFocus()
                        return true
                    } else {
                        // Nothing lies below the field, so the key is consumed.
                        return true
                    }
                } catch (e: Exception) {
                    // On error the state falls back to the search field.
                    screenNumber = 1
                    return true
                }
                //handle TAB selection
                try {
                    // The last tab shown takes focus again. On a fresh search, the first visible
                    // tab in the order live, movies, series, cast, programmes takes it, which runs
                    // selectedTab through the focus listener.
                    if (currentlySelectedTab == "live") {
                        binding?.tabbLive?.requestFocus()
                    } else if (currentlySelectedTab == "movies") {
                        binding?.tabbMovies?.requestFocus()
                    } else if (currentlySelectedTab == "series") {
                        binding?.tabbSeries?.requestFocus()
                    } else if (currentlySelectedTab == "cast") {
                        binding?.tabbCast?.requestFocus()
                    } else if (currentlySelectedTab == "programs") {
                        binding?.tabbPrograms?.requestFocus()
                    } else {
                        //User has not selected any tab yet, in first Run
                        if (binding?.containerTabs?.visibility == View.VISIBLE) {
                            if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                binding?.tabbLive?.requestFocus()
                            } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                binding?.tabbMovies?.requestFocus()
                            } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                binding?.tabbSeries?.requestFocus()
                            } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                binding?.tabbCast?.requestFocus()
                            } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                binding?.tabbPrograms?.requestFocus()
                            }
                        }
                    }


                    // Fades the poster palette back in; focusing the search field fades it out.
                    val fadeIn = ObjectAnimator
                        .ofFloat(binding?.posterBGColorPalleteView, "alpha", 0f, 1f)
                    fadeIn.duration = 1000
                    fadeIn.start()

                } catch (e: Exception) {
                }
                return true
            }
            // Up is ignored while the header tab has focus, then handled per screen.
            KeyEvent.KEYCODE_DPAD_UP -> {
                try {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (activity?.currentFocus?.id== R.id.tab_search )return true

                    when (screenNumber) {
                        // Screen 1 goes back to the header (screen 0).
                        1 -> {
                            screenNo0_dpadUP()
                            return true
                        }
                        // Screen 2 goes back to the search field.
                        2 -> {
                            screenNo1_dpadUP()
                            return true
                        }
                        // Screen 3 returns to its tab only from the first item on the programmes
                        // tab, or from an index below 6 on the others; otherwise false is
                        // returned.
                        3 -> {
                            if (currentlyFocusedItemIndex == 0 && currentlySelectedTab == "programs") {
                                screenNo2_dpadUP(true)
                                return true
                            }
                            if (currentlyFocusedItemIndex < 6 && currentlySelectedTab != "programs") {
                                screenNo2_dpadUP(true)
                                return true
                            }
                        }
                        10 -> {
                            /*
                                Handling DPAD UP key when Recent Search results recycler view is visible
                            */
                            if (activity?.currentFocus?.id == R.id.container_keyword) {
                                // Only the first five recent keywords, index 0 to 4, lead back to
                                // the search field.
                                if (currentlyFocusedSearchHistoryItemIndex >= 0 && currentlyFocusedSearchHistoryItemIndex < 5) {
                                    binding?.etSearch?.requestFocus()
                                    screenNumber = 1
                                    return true
                                }
                            }
                            return false
                        }
                        12 -> {
                            // Only the first suggestion leads back to the search field.
                            if (currentlyFocusedAutoCompleteSuggestionIndex == 0) {
                                binding?.etSearch?.requestFocus()
                                screenNumber = 1
                                return true
                            }
                            return false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
                return false
            }
            // With an empty search field, left jumps to the orb (the button in RTL); with text it
            // returns false. Tabs move to the previous visible one in the order live, movies,
            // series, programmes, cast, and RTL reverses the direction. The tab at the end of that
            // direction consumes the key without moving.
            KeyEvent.KEYCODE_DPAD_LEFT -> {

                try {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (Common.isSelectedLocaleRTL(contextt)) {

                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                binding?.btnSearch?.requestFocus()
                                return true
                            }
                        }
                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbCast?.visibility == View.VISIBLE)
                                    binding?.tabbCast?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE)
                                    binding?.tabbPrograms?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            // In RTL, left from rl_outer_channel goes to the programme list when
                            // it has items.
                            requireActivity().currentFocus?.id == R.id.rl_outer_channel -> {
                                if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!!>0){
                                    binding?.rvPrograms?.requestFocus()
                                }
                                true
                            }


                            else -> false
                        }

                    } else {

                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                if (binding?.searchOrb?.visibility == View.VISIBLE) {
                                    binding?.searchOrb?.requestFocus()
                                }
                                return true
                            }
                        }

                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tab_search -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbLive?.visibility == View.VISIBLE)
                                    binding?.tabbLive?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            // Left from cl_container_program goes to the channel list when it has
                            // items.
                            requireActivity().currentFocus?.id == R.id.cl_container_program -> {
                                if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!!>0){
                                    binding?.rvProgramChannel?.requestFocus()
                                }
                                true
                            }


                            else -> false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }

            }


            // Right mirrors left: an empty search field moves to the button (the orb in RTL), and
            // tabs move to the next visible one in the order live, movies, series, programmes,
            // cast, reversed in RTL.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                try {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()


                    if (Common.isSelectedLocaleRTL(contextt)) {

                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                binding?.searchOrb?.requestFocus()
                                return true
                            }
                        }
                        return when {

                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }

                            requireActivity().currentFocus?.id == R.id.tab_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }

                            // In RTL, right from cl_container_program goes to the channel list
                            // when it has items.
                            requireActivity().currentFocus?.id == R.id.cl_container_program -> {
                                if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!!>0){
                                    binding?.rvProgramChannel?.requestFocus()
                                }

                                true
                            }

                            else -> false
                        }

                    } else {

                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                if (binding?.btnSearch?.visibility == View.VISIBLE) {
                                    binding?.btnSearch?.requestFocus()
                                }
                                return true
                            }
                        }

                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            // Right from rl_outer_channel goes to the programme list when it has
                            // items.
                            requireActivity().currentFocus?.id == R.id.rl_outer_channel -> {
                                if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!!>0){
                                    binding?.rvPrograms?.requestFocus()
                                }
                                true
                            }

                            else -> false
                        }
                    }


                } catch (e: java.lang.Exception) {
                    return false
                }

            }


            // Below TIRAMISU, back is passed to DashboardTVActivity.backPressed and consumed; from
            // TIRAMISU on, it falls through to the false return below.
            KeyEvent.KEYCODE_BACK -> {

                try {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                        var dashboardActivity: DashboardTVActivity? = null

                        if (contextt is DashboardTVActivity) {
                            dashboardActivity = (contextt as DashboardTVActivity)
                        }
                        dashboardActivity?.backPressed()

                        return true;
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            else -> {}
        }
        return false
    }


    /**
     * Optionally fades layout2 in, and blocks or unblocks focus in it according to
     * AppConst.blockMasterSearchFocusFirstTime, before the superclass runs.
     */
    override fun onResume() {
        try {
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)

            if (AppConst.blockMasterSearchFocusFirstTime) {
                Common.blockFocus(binding?.layout2)
            } else {
                Common.unBlockFocus(binding?.layout2)
            }
        } catch (e: Exception) {
        }

        super.onResume()
    }

    /**
     * true turns all five fade flags off; false turns them on.
     */
    fun pauseRecyclerviewAnimation(shouldPause: Boolean) {
        if (shouldPause) {
            shouldAnimateLiveRecyclerview = false
            shouldAnimateMoviesRecyclerview = false
            shouldAnimateSeriesRecyclerview = false
            shouldAnimateProgramsRecyclerview = false
            shouldAnimateCastRecyclerview = false

        } else {
            shouldAnimateLiveRecyclerview = true
            shouldAnimateMoviesRecyclerview = true
            shouldAnimateSeriesRecyclerview = true
            shouldAnimateCastRecyclerview = true
            shouldAnimateProgramsRecyclerview = true
        }
    }

    /**
     * The favourite observers are registered only in Firebase storage mode and are tied to
     * viewLifecycleOwner, so they stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Common.getAppStoragePreferenceMode(context)==AppConst.APP_STORAGE_PREF_MODE_FIREBASE){

            FirebaseRepository.seriesFavoriteObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                seriesFavoriteChanged(it)
            })


            FirebaseRepository.moviesFavoriteObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                moviesFavoriteChanged(it)
            })

        }

        colorAccordingToTheme = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)

    }

    /**
     * Clears and cancels the search, reloads recent searches, resets both focus indexes and drops
     * the suggestions adapter.
     */
    fun resetFragment() {
        clearMasterSearchResults(true)
        setupRecentSearchAdapter()
        lastSearchText = ""
        currentlyFocusedSearchHistoryItemIndex = 0
        currentlyFocusedAutoCompleteSuggestionIndex = -1
        autoCompleteSuggestionsAdapter = null
    }

    // Lazily builds and caches the OkHttp client and the TMDB Retrofit instance.
    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        // Without a context nothing is built and null is returned, which the cast search treats as
        // failure; a builder exception also returns null.
        if (context != null) {
            try {
                if (okHttpClient == null)
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()

                if (retrofitTMDBGlobal == null)
                    retrofitTMDBGlobal = Retrofit.Builder()
                        .baseUrl(AppConst.TMDB_BASE_URL)
                        .client(okHttpClient!!)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()

                return retrofitTMDBGlobal
            } catch (e: Exception) {
                return null
            }
        } else {
            return null
        }
    }


    /**
     * Closes suggestions, moves to screen 0 and focuses the activity's header tab with its normal
     * background.
     */
    fun screenNo0_dpadUP() {
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) binding?.rvSuggestions?.visibility = View.GONE
        try {
            screenNumber--
            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()

        } catch (e: Exception) {
        }

    }

    // handles D-pad up on the search screen
    fun screenNo1_dpadUP () {
        // With suggestions open, the first up press only closes them and leaves the state
        // unchanged.
        if(binding?.rvSuggestions?.visibility == View.VISIBLE) { // hide suggestions-rv, when pressed up
            binding?.rvSuggestions?.visibility = View.GONE
            return
        }

        try {
            // Back to screen 1, with the header constraints restored on constraintLayoutMain.
            screenNumber--
            Common.animationCompleteCallback(binding?.constraintLayoutMain)
            constraintSetHeadertitles.applyTo(binding?.constraintLayoutMain)

            // show only the results of the selected tab and highlight that tab

            if (currentlySelectedTab == "live") { // true only in live tab is selected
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
                // The tab bar shows again whenever any category tab is visible, and recent
                // searches stay hidden.
                binding?.containerTabs?.visibility = View.VISIBLE
                binding?.containerRecentSearches?.visibility = View.GONE
            }

            (contextt as DashboardTVActivity).showHeaderSection()

            // Header, logo and profile fade in together over 1000 ms after showHeaderSection.
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0.0f, 1.0f)
            )
            set.duration = 1000
            set.start()

            // Focus ends in the search field.
            binding?.etSearch?.requestFocus()
        } catch (e:Exception) {}
    }



    /**
     * Closes suggestions if they are open. Otherwise, when fromBackpress is true, it steps back to
     * screen 2, scrolls the current tab's list or lists to the first item and focuses that tab.
     * With no current tab only the state changes.
     */
    fun screenNo2_dpadUP(fromBackpress: Boolean) {
        // An open suggestions list is closed first
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
            binding?.rvSuggestions?.visibility = View.GONE
            return
        }
        if (fromBackpress) {
            screenNumber--
            if (currentlySelectedTab == "live") {

                binding?.rvSearchedRecordsLive?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsLive?.setSelectedPosition(0)
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbLive?.requestFocus()
            } else if (currentlySelectedTab == "movies") {

                binding?.rvSearchedRecordsMovies?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsMovies?.setSelectedPosition(0)
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbMovies?.requestFocus()
            } else if (currentlySelectedTab == "series") {

                binding?.rvSearchedRecordsSeries?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsSeries?.setSelectedPosition(0)
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbSeries?.requestFocus()
            } else if (currentlySelectedTab == "cast") {

                binding?.rvSearchedRecordsCast?.visibility = View.VISIBLE
                binding?.rvSearchedRecordsCast?.setSelectedPosition(0)
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.containerPrograms?.visibility = View.GONE
                binding?.tabbCast?.requestFocus()
            } else if (currentlySelectedTab == "programs") {

                binding?.containerPrograms?.visibility = View.VISIBLE
                binding?.rvProgramChannel?.setSelectedPosition(0)
                binding?.rvPrograms?.setSelectedPosition(0)
                binding?.rvSearchedRecordsLive?.visibility = View.GONE
                binding?.rvSearchedRecordsMovies?.visibility = View.GONE
                binding?.rvSearchedRecordsSeries?.visibility = View.GONE
                binding?.rvSearchedRecordsCast?.visibility = View.GONE
                binding?.tabbPrograms?.requestFocus()
            }
        }
    }

    /**
     * On dismissal, by Yes or No, the shadow is removed and the focus index moves back two places:
     * 5 becomes 3, 2 becomes 0. History is then reloaded, and after 100 ms the row at that
     * position gets focus.
     */
    fun showDeleteRecentSearchHistoryItemDialog(
        selectedWord: String,
        index: Int
    ) {
        context?.let {

            val deleteRecentSearchHistoryItemDialog: Dialog = DeleteRecentSearchHistoryItemDialog(it,selectedWord,index)
            deleteRecentSearchHistoryItemDialog.show()
            deleteRecentSearchHistoryItemDialog.setOnDismissListener {
                toggleVisibilityOfShadowBehindRecentSearchRecyclerview(false)
                CoroutineScope(Dispatchers.IO).launch {

                    currentlyFocusedSearchHistoryItemIndex = if(currentlyFocusedSearchHistoryItemIndex > 2) currentlyFocusedSearchHistoryItemIndex-2 else 0
                    updateHistoryItemsVisibility()
                    withContext(Dispatchers.Main){
                        delay(100)
                        // findViewHolderForAdapterPosition returns null when that position is not
                        // laid out, and then no row is focused.
                        binding?.rvRecentSearch?.findViewHolderForAdapterPosition(currentlyFocusedSearchHistoryItemIndex)?.itemView?.requestFocus()

                    }

                }

            }

        }
    }

    /**
     * The shadow is shown or hidden only when the context is DashboardTVActivity.
     */
    fun toggleVisibilityOfShadowBehindRecentSearchRecyclerview(shouldShow:Boolean) {
        if (context != null) {
            if (context is DashboardTVActivity) {
                if (shouldShow)
                    (context as DashboardTVActivity).showDialogShadow()
                else
                    (context as DashboardTVActivity).hideDialogShadow()
            }
        }
    }

    /**
     * When history display is off, hides the recent-searches area and drops its adapter; otherwise
     * reloads it. Does nothing without a context.
     */
    fun updateHistoryItemsVisibility() {
        val context = context
        if (context!=null) {

            if (!Common.getMasterSearchHistoryVisibility(context)) {
                recentMasterSearchWordsAdapter = null
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvRecentSearch?.visibility = View.GONE
            }
            else {
                setupRecentSearchAdapter()
            }
        }
    }

    /**
     * Always returns 0, so the day check in initVerificationParams passes for any count of 0 or
     * more.
     */
    fun ux(): Int {
        return 0
    }


    /**
     * Reuses custom_layout_exit_app with remove texts. Being inner gives it access to the
     * fragment's list, shadow and theme colour.
     */
    inner class DeleteRecentSearchHistoryItemDialog(
        private val context: Context,
        val selectedWord: String,
        val indexPositionToNotify: Int
    ):Dialog(context)
    {
        var btnRefresh: LinearLayout?= null
        var btnCancel: LinearLayout?= null
        var tvPositiveButton: TextView?= null
        var tvNegativeButton: TextView?= null
        var tvMessage: TextView?= null
        var tvTitle: TextView?= null

        override fun onCreate(savedInstanceState: Bundle?)
        {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)

            // The shadow appears when the dialog is created; the dismiss listener hides it.
            toggleVisibilityOfShadowBehindRecentSearchRecyclerview(true)

            btnRefresh= findViewById(R.id.btn_exit)
            btnCancel= findViewById(R.id.btn_cancel)

            tvTitle= findViewById(R.id.container_top)
            tvMessage= findViewById(R.id.title_exit_app)

            tvPositiveButton= findViewById(R.id.tv_positive_button)
            tvNegativeButton= findViewById(R.id.tv_negative_button)

            tvTitle?.text= resources.getString(R.string.remove)
            tvMessage?.text= getString(R.string.are_you_sure_you_want_to_remove_from_search_history, selectedWord)

            tvPositiveButton?.text= resources.getString(R.string.yes)
            tvNegativeButton?.text= resources.getString(R.string.no)

            // set on focus change listener
            btnRefresh?.onFocusChangeListener= OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener= OnFocusChangeAccountListener()
            // Yes starts focused.
            btnRefresh?.requestFocus()

            // Handle logic on clicking/selecting the items
            btnRefresh?.setOnClickListener {
                // Runs on the fragment's lifecycleScope: removes the keyword from preferences,
                // removes the row at indexPositionToNotify, hides the shadow and dismisses. An
                // exception skips the remaining steps and leaves the dialog open.
                this@MasterSearchFragment.lifecycleScope.launch {
                    try
                    {
                        removeRecentMasterSearchKeyword(selectedWord)
                        this@MasterSearchFragment.updateRecentlyDeletedItem(selectedWord, indexPositionToNotify)
                        this@MasterSearchFragment.toggleVisibilityOfShadowBehindRecentSearchRecyclerview(false)
                        dismiss()
                    }
                    catch (e: Exception)
                    {

                    }
                }
            }
            // No only dismisses; the dismiss listener set by
            // showDeleteRecentSearchHistoryItemDialog still runs.
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Colours the Yes and No labels by the focused button's tag: white while focused, theme
         * colour otherwise.
         */
        inner class OnFocusChangeAccountListener: View.OnFocusChangeListener
        {
            override fun onFocusChange(view: View?, hasFocus: Boolean)
            {
                if(hasFocus)
                {
                    try
                    {
                        if(view?.tag== "btn_exit")
                            tvPositiveButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        else if(view?.tag== "btn_cancel")
                            tvNegativeButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    }
                    catch (e: Exception)
                    {

                    }
                }
                else
                {
                    try
                    {
                        if(view?.tag== "btn_exit")
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        else if(view?.tag== "btn_cancel")
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                    }
                    catch (e: Exception)
                    {

                    }
                }
            }
        }

        /**
         * Reloads the stored keywords, removes every entry equal to xWord and keeps at most the
         * configured limit from the front; limit 3 keeps [a, b, c] of [a, b, c, d]. The result is
         * saved comma-joined under "user_" plus the user id. Errors are ignored.
         */
        fun removeRecentMasterSearchKeyword(xWord: String)
        {
            try
            {
                val mContext= context
                val userID= Common.getUserID(mContext)
                val currStoredList= ArrayList(Common.getRecentMasterSearchKeywords(mContext))
                /** Remove a particular single item */
                if(!currStoredList.isEmpty() && currStoredList.contains(xWord))
                    currStoredList.removeAll {
                        it== xWord
                    }
                val recentSearchHistoryLimit= Common.getMasterSearchHistoryLimit(mContext)
                /** Keywords to store, at most the configured history limit **/
                val synonymsWhichAreToElegible= ArrayList<String>(recentSearchHistoryLimit)
                if(currStoredList.size> recentSearchHistoryLimit)
                    synonymsWhichAreToElegible.addAll(currStoredList.take(recentSearchHistoryLimit))
                else
                    synonymsWhichAreToElegible.addAll(currStoredList)
                // Store the list comma-separated for the current user
                mContext.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)?.apply {
                    edit().apply {
                        // apply() writes the value asynchronously.
                        putString("user_$userID", synonymsWhichAreToElegible.joinToString(","))
                        apply()
                    }
                }
            }
            catch (e: Exception)
            {

            }
        }
    }

    /**
     * Focusing a tab selects it through selectedTab, so moving across tabs switches the list
     * shown. The orb and button scale up while focused. Focusing the search field re-arms tab
     * marking, turns off list fading and fades out a fully visible poster palette. Losing focus
     * restores colour, selection and scale.
     */
    inner class OnFocusChangeAccountListener: View.OnFocusChangeListener
    {
        override fun onFocusChange(view: View, hasFocus: Boolean)
        {
            if (hasFocus)
            {
                if(view.id== R.id.search_orb)
                {
                    performScaleXAnimation(1.2f, view)
                    performScaleYAnimation(1.2f, view)
                }
                else if(view.id== R.id.et_search)
                {
                    isTabSelectedAlready= ""
                    pauseRecyclerviewAnimation(true)

                    // Fade out the poster palette background when it is fully visible
                    if(getBinding()?.posterBGColorPalleteView?.alpha== 1f)
                    {
                        // The palette fades only when its alpha is exactly 1.
                        ObjectAnimator.ofFloat(getBinding()?.posterBGColorPalleteView, "alpha", 1f, 0f).apply {
                            addListener(object : AnimatorListenerAdapter() {})
                            duration= 1000L
                            start()
                        }
                    }
                }
                else if(view.id== R.id.btn_search)
                {
                    // Selection Tab
                    getBinding()?.btnSearch?.isSelected= true
                    getBinding()?.btnSearch?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    // Zoom in & out Animator
                    performScaleXAnimation(1.12f, view)
                    performScaleYAnimation(1.12f, view)
                }
                else if(view.id== R.id.tabb_live)
                {
                    selectedTab("live")
                    // Selection Tab
                    getBinding()?.tabbLive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_movies)
                {
                    selectedTab("movies")
                    getBinding()?.tabbMovies?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_series)
                {
                    selectedTab("series")
                    // Selection Tab
                    getBinding()?.tabbSeries?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_cast)
                {
                    selectedTab("cast")
                    getBinding()?.tabbCast?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_programs)
                {
                    selectedTab("programs")
                    // Selection Tab
                    getBinding()?.tabbPrograms?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            }
            else
            {
                if(view.id== R.id.search_orb)
                {
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                }
                else if(view.id== R.id.tabb_live)
                {
                    // Selection Tab
                    getBinding()?.tabbLive?.isSelected= false
                    getBinding()?.tabbLive?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.btn_search)
                {
                    // Selection Tab
                    getBinding()?.btnSearch?.isSelected= false
                    getBinding()?.btnSearch?.setTextColor(colorAccordingToTheme)
                    // Zoom in & out Animator
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                }
                else if(view.id== R.id.tabb_movies)
                {
                    // Selection Tab
                    getBinding()?.tabbMovies?.isSelected= false
                    getBinding()?.tabbMovies?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_series)
                {
                    // Selection Tab
                    getBinding()?.tabbSeries?.isSelected= false
                    getBinding()?.tabbSeries?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_cast)
                {
                    // Selection Tab
                    getBinding()?.tabbCast?.isSelected= false
                    getBinding()?.tabbCast?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_programs)
                {
                    // Selection Tab
                    getBinding()?.tabbPrograms?.isSelected= false
                    getBinding()?.tabbPrograms?.setTextColor(colorAccordingToTheme)
                }
            }
        }

        // Animates scaleX from its current value to x over 300 ms; given a single value,
        // ObjectAnimator takes the start from the view.
        @Suppress("SameParameterValue")
        /** [scaleX] //zooming **/
        private fun performScaleXAnimation(x: Float, view: View)
        {
            ObjectAnimator.ofFloat(view, "scaleX", x).apply {
                duration= 300L
                start()
            }
        }

        // Animates scaleY the same way, from its current value to y over 300 ms.
        @Suppress("SameParameterValue")
        /** [scaleY] //zooming **/
        private fun performScaleYAnimation(y: Float, view: View)
        {
            ObjectAnimator.ofFloat(view, "scaleY", y).apply {
                duration= 300L
                start()
            }
        }
    }
}

// Smooth scrolls of the suggestions list: the duration RecyclerView derives and the given interpolator.
private class SetupSuggestionsSmoothScrollBehavior(private val interpolator: android.view.animation.Interpolator) :
    com.rubensousa.dpadrecyclerview.DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = androidx.recyclerview.widget.RecyclerView.UNDEFINED_DURATION
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): android.view.animation.Interpolator = interpolator
}
