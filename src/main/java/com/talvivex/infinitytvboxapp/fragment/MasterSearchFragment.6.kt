package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.adapter.AutoCompleteSuggestionsAdapter
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    private var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
    var autoCompleteSuggestionsAdapter: AutoCompleteSuggestionsAdapter? = null
    private var binding: FragmentMasterSearchBinding? = null
    private var contextt: Context? = null
    private var interruptSearch: Boolean = false
    private var lastSearchText: String = ""
    var shouldListenTextChangeEvent: Boolean = true
    var TAG: String = "MasterSearchFragment"
    lateinit var seriesSearchResults: java.util.ArrayList<SearchMoviesSeriesModelClass>

    private lateinit var handlerSearch: Handler

    private lateinit var currentlySelectedTab: String
    private var rq = false
    private lateinit var dpadSmoothScrollBehavior: DpadRecyclerView.SmoothScrollBehavior




    @SuppressLint("WrongConstant")
    private fun setProgramsRecyclerViewInitialProperties() {
        // The non-null assertion throws if the binding is not yet set, so this must run after the
        // view is inflated.
        binding?.rvPrograms?.addItemDecoration(
            L4.b_2.a(
                binding?.rvPrograms?.resources?.getDimensionPixelOffset(R.dimen.vertical_item_spacing_programs)!!,
                0,
                0,
            ),
        )

        binding?.rvPrograms?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out an extra half-width of items before the start edge so nearby items are
                // ready when focus moves back.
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
        // The two flags passed to c0 are swapped when the selected locale is right-to-left.
        if (Common.isSelectedLocaleRTL(contextt)) binding?.rvPrograms?.c0(
            false,
            true
        ) else binding?.rvPrograms?.c0(
            true, false
        )
        binding?.rvPrograms?.b0(true, false)
    }

    @SuppressLint("WrongConstant")
    private fun setRecentSearchesRecyclerviewInitialProperties() {
        if (Common.isSelectedLocaleRTL(contextt)) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            binding?.rvRecentSearch?.onRtlPropertiesChanged(1)
        }
        binding?.rvRecentSearch?.addItemDecoration(
            L4.a_2.a(
                binding?.rvRecentSearch?.resources?.getDimensionPixelOffset(p4.a_2.k) ?: 0
            ),
        )
        val itemAlignment =
            ParentAlignment(edge = ParentAlignment.Edge.MIN, fraction = 0.9f)
        binding?.rvRecentSearch?.setParentAlignment(itemAlignment, true)
        binding?.rvRecentSearch?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        binding?.rvRecentSearch?.setHasFixedSize(true)
        binding?.rvRecentSearch?.b0(false, false)
        binding?.rvRecentSearch?.c0(false, false)
        // With no item animator, list changes appear at once.
        binding?.rvRecentSearch?.setItemAnimator(null)
    }

    private fun setSeriesRecyclerviewInitialProperties() {
        binding?.rvSearchedRecordsSeries?.setSmoothScrollBehavior(dpadSmoothScrollBehavior)
        binding?.rvSearchedRecordsSeries?.setHasFixedSize(true)
        binding?.rvSearchedRecordsSeries?.b0(false, false)
        binding?.rvSearchedRecordsSeries?.c0(false, false)
        binding?.rvSearchedRecordsSeries?.setItemAnimator(null)

        binding?.rvSearchedRecordsSeries?.S(object :
            DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                // Runs after every layout pass, not only the first.
                setLayoutManagerSearchedRecords(binding?.rvSearchedRecordsSeries?.layoutManager)
            }
        })
    }


    private fun setSeriesSearchResults() {
        // Skipped while a blank submission has interrupted searching.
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
            // For example, 12 results label the tab "Series (12)".
            binding?.tabbSeries?.text = "${getString(R.string.series)} (${count})"


            binding?.tabbSeries?.visibility = View.VISIBLE
            binding?.containerTabs?.visibility = View.VISIBLE


        }

    }


    private fun setupClickListeners() {

        binding?.btnSearch?.setOnClickListener {

            val query = binding?.etSearch?.text?.toString()

            // A blank field or a repeat of the last submitted text is ignored, so pressing search
            // twice does not restart the same query.
            if (query.isNullOrEmpty() || query == lastSearchText) return@setOnClickListener

            // Stops text-change handling from reacting while this submitted query is being
            // processed.
            shouldListenTextChangeEvent = false
            SmartersLog.e(TAG, "shouldListenTextChangeEvent - ${shouldListenTextChangeEvent}")
            lastSearchText = query

            // Resetting the tab means results from the new query pick their tab again.
            currentlySelectedTab = ""

            if(binding?.rvSuggestions?.visibility == View.VISIBLE) {
                autoCompleteSuggestionsAdapter?.updateDataSet(ArrayList())
                binding?.rvSuggestions?.visibility = View.GONE
            }

            // Text made only of spaces passes the emptiness check above but goes to the
            // recent-searches branch here.
            if (query.trim().isNotEmpty()) {

                try {
                    binding?.containerRecentSearches?.visibility = View.GONE
                    showShimmer()
                    hideAllRecycleviews()
                    binding?.containerNoContent?.visibility = View.GONE
                    binding?.containerTabs?.visibility = View.GONE

                    // Any running search and pending delayed search are cancelled first, so only
                    // the latest query delivers results.
                    cancelJobIfRunningAlready()
                    handlerSearch.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                try {
                    // The lookup starts 500 ms later, letting the shimmer appear first; a newer
                    // submission within that window removes this callback.
                    handlerSearch.postDelayed({
                        getSearchRecordsFromDB(query)
                    }, 500)
                } catch (e: Exception) {
                }


            } else {
                // Raising this flag makes setSeriesSearchResults skip late results so they cannot
                // replace the recent-searches view.
                interruptSearch = true
                clearMasterSearchResults(true)
                setupRecentSearchAdapter()
                // Clearing the remembered text lets the next non-blank query run even if it
                // matches the previous one.
                lastSearchText = ""
            }
        }


        binding?.searchOrb?.setOnClickListener {
            // Devices whose model name begins with "AFT", in any case, get a toast instead of
            // voice input.
            if(Build.MODEL.startsWith("AFT", ignoreCase = true)){
                Common.showToast(contextt, getString(R.string.action_not_supported))
                return@setOnClickListener
            }
            try {
                // Voice input is started only when hosted by DashboardTVActivity; requireContext()
                // throws if detached, and that is swallowed below.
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

    internal fun setupRecentSearchAdapter() {
        lifecycleScope.launch {
            // The fragment may be detached by the time the coroutine runs; a null context means
            // nothing is updated.
            val context = getContext()
            if (context != null) {
                if (Common.getMasterSearchHistoryVisibility(context)) {
                    val masterSearchRecentHistoryStr =
                        ArrayList(Common.getRecentMasterSearchKeywords(context))

                    withContext(Dispatchers.Main) {
                        // Recent searches are shown only when there is history to list
                        binding?.containerRecentSearches?.visibility =
                            if (masterSearchRecentHistoryStr.isEmpty()) View.GONE else View.VISIBLE
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        binding?.containerRecentSearches?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
