package com.talvivex.infinitytvboxapp.fragment

import C4.e_2
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.adapter.LeftSideChannelsSearch
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.adapter.RightSideProgramsSearch
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    private var autoCompleteTextJob: Job? = null
    var currentlyFocusedAutoCompleteSuggestionIndex = -1

    private var contextt: Context? = null
    private var df: DateFormat? = null
    private var loginSharedPreferences: SharedPreferences? = null

    var binding: FragmentMasterSearchBinding? = null
        private set
    private lateinit var handlerSearch: Handler

    private lateinit var liveSearchResults: ArrayList<SearchMoviesSeriesModelClass>
    private lateinit var movieSearchResults: ArrayList<SearchMoviesSeriesModelClass>
    private lateinit var seriesSearchResults: ArrayList<SearchMoviesSeriesModelClass>
    private lateinit var epgProgramsSearchResults: ArrayList<XMLTVProgrammePojo>

    var adapterSearchedRecordsLive: MasterSearchAdapter? = null
    private var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
    private var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
    var adapterSearchedRecordsCast: MasterSearchAdapter? = null
    var adapterLeftSideChannelsSearch: LeftSideChannelsSearch? = null
    var adapterRightSideProgramsSearch: RightSideProgramsSearch? = null

    private lateinit var currentlySelectedTab: String
    private lateinit var isTabSelectedAlready: String
    private var interruptSearch = false

    private var screenNumber: Int = 0

    fun clearMasterSearchResults(clearListsAndAdaptersAlso: Boolean) {
        try {
            isTabSelectedAlready = ""
            currentlySelectedTab = ""
            if (clearListsAndAdaptersAlso) {
                // handlerSearch is lateinit, so this can throw before it is assigned. That failure
                // is swallowed here so the clearing below still runs.
                try {
                    handlerSearch.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }

                //CANCELLING SEARCH OPERATION
                cancelJobIfRunningAlready()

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

    fun closeAutoCompleteSuggestionsList() {
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
            // Past the tenth suggestion, the first back press scrolls to the top instead of
            // closing. A second press then closes the list.
            if (currentlyFocusedAutoCompleteSuggestionIndex > 10) {
                binding?.rvSuggestions?.selectedPosition = 0
            } else {
                binding?.rvSuggestions?.visibility = View.GONE
                binding?.etSearch?.requestFocus()
                // Marks that focus is back on the search field.
                screenNumber = 1
            }
        } else {
            binding?.etSearch?.requestFocus()
            screenNumber = 1
        }
    }

    private fun setupSuggestionsRecyclerView() {
        binding?.rvSuggestions?.setExtraLayoutSpaceStrategy(object :
            e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out half the list's width ahead of the start edge.
                return binding?.rvSuggestions?.width!! / 2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val itemWidthInPixels = Common.convertPixeltoDp(35, context)

        val layoutStrategy: a_2 =
            a_2(a_2.b_2.MIN_MAX, itemWidthInPixels, 0.5f, true, false)
        binding?.rvSuggestions?.d0(layoutStrategy, true)

        val interpolator = LinearInterpolator()
        binding?.rvSuggestions?.setSmoothScrollBehavior(SetupSuggestionsSmoothScrollBehavior(interpolator))

        binding?.rvSuggestions?.setHasFixedSize(true)
        binding?.rvSuggestions?.b0(
            true,
            false
        )
        binding?.rvSuggestions?.c0(
            false,
            false
        )
    }



    private fun showAutoCompleteTextSuggestions(word: String) {
        // Only the latest word loads suggestions. The job is also cancelled when the fragment's
        // lifecycle is destroyed.
        autoCompleteTextJob?.cancel()
        autoCompleteTextJob = lifecycleScope.launch {
            loadAutoCompleteSuggestions(word, this@MasterSearchFragment)
        }
    }

    private fun showRecyclerviewWithAnimation(recyclerview: DpadRecyclerView?) {
        // The view is made visible first so the 400 ms fade from transparent to opaque is seen.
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


    private fun showShimmer() {
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.d()
    }

    fun backPressedFromHistoryItem() {
        binding?.etSearch?.requestFocus()
        screenNumber = 1
    }

    fun blockUnBlockComponents(blockUnblock: String) {
        // Any value other than "block" unblocks focus.
        if (blockUnblock == "block") {
            Common.blockFocus(binding?.layoutMasterSearch)
        } else {
            Common.unBlockFocus(binding?.layoutMasterSearch)
        }
    }

    fun cit(context: Context): Long {
        try {
            // Uses the package manager from contextt but the package name from the argument.
            // Returns 0 when no package manager is available or the package is not found.
            val packageManager = contextt?.packageManager
            if (packageManager != null) {
                val packageInfo =
                    packageManager.getPackageInfoCompat(context.packageName, 0)
                if (packageInfo != null) {
                    // Milliseconds since the epoch.
                    return packageInfo.firstInstallTime
                }
            }
            return 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    fun df(
        format: SimpleDateFormat,
        oldDate: String?,
        newDate: String?
    ): Long {
        return try {
            // Both dates must parse with the same format; a null or unparsable value yields 0. The
            // day count is truncated, so values 36 hours apart give 1 and a newer date earlier
            // than the older one gives a negative count.
            val diffInMillisec: Long = format.parse(newDate!!)!!.time - format.parse(oldDate!!)!!.time
            TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0
        }
    }

    fun fetchChannelPrograms(streamID: String?, isCategoryAdult: String) {
        // A flag set while searching makes this a no-op.
        if (interruptSearch) {
            return
        }
        val list = ArrayList<XMLTVProgrammePojo>()
        // With no programme results there is nothing to match against.
        if (epgProgramsSearchResults.isEmpty()) {
            return
        }
        // Programmes are only matched by stream id for non-M3U logins
        if (Common.getCurrentAPPType(contextt!!) != AppConst.TYPE_M3U) {
            for (pojo in epgProgramsSearchResults) {
                if (pojo.liveStreamID.equals(streamID ?: "", ignoreCase = false)) {
                    list.add(pojo)
                }
            }
        }
        if (list.isEmpty()) {
            return
        }

        binding?.rvPrograms?.visibility = View.VISIBLE

        val timeFormat: String = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT,
            AppConst.defaultTimeFormat
        ) ?: AppConst.defaultTimeFormat
        // Locale.US keeps digits and AM/PM markers independent of the device locale.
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

        // list has at least one item here, so index 0 always exists. Its details fill the
        // description box.
        val pojo = list[0]
        // Apostrophes are replaced with spaces.
        val name = (pojo.title ?: "").trim().replace("'", " ")
        val desc = pojo.desc ?: ""
        val start = pojo.start ?: ""
        val stop = pojo.stop ?: ""

        val startTime = Common.epgTimeConverter(start, context)
        val stopTime = Common.epgTimeConverter(stop, context)

        var startTimeString = ""
        var stopTimeString = ""
        var epgPercentage: Int
        if (Common.isEventVisible(startTime, stopTime, context)) {
            // The value is subtracted from 100. For example, 30 becomes 70. When it is 0 or 100
            // the result is 0, and the time strings stay empty.
            epgPercentage = Common.getPercentageLeft(startTime, stopTime, context)
            if (epgPercentage != 0) {
                epgPercentage = 100 - epgPercentage
                if (epgPercentage != 0) {
                    startTimeString = format.format(startTime) ?: ""
                    stopTimeString = " - " + format.format(stopTime)
                }
            }
        } else {
            val date = Date()
            val today = SimpleDateFormat("dd", Locale.US).format(date)
            // Only the day-of-month digits are compared. When they differ, the weekday and date
            // are put before the start time.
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
        loadDescriptionInSideBox(name, desc, startTimeString, stopTimeString, epgPercentage)
    }

}
