package com.talvivex.infinitytvboxapp.fragment

import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.adapter.LeftSideChannelsSearch
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.adapter.RecentMasterSearchWordsAdapter
import com.talvivex.infinitytvboxapp.adapter.RightSideProgramsSearch
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Search screen with live, movies, series, cast and programs tabs, plus a recent-search history
 * list.
 */
class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {
    var fr: SimpleDateFormat? = null
    /**
     * Must be one of "live", "movies", "series", "cast" or "programs" to match the branches in
     * screenNo2_dpadUP.
     */
    private var currentlySelectedTab = "live"
    var dt: Date? = null
    var df: DateFormat? = null

    var adapterSearchedRecordsLive: MasterSearchAdapter? = null
    var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
    var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
    var adapterSearchedRecordsCast: MasterSearchAdapter? = null

    var layoutManagerSearchedRecords: RecyclerView.LayoutManager? = null

    var fadeIn: Animation? = null
    var adapterLeftSideChannelsSearch: LeftSideChannelsSearch? = null
    var adapterRightSideProgramsSearch: RightSideProgramsSearch? = null

    var binding: FragmentMasterSearchBinding? = null

    private var recentMasterSearchWordsAdapter:RecentMasterSearchWordsAdapter? = null

    /**
     * Starts at -1. Only back presses in screenNo2_dpadUP change it here.
     */
    var screenNumber = -1
    var currentlyFocusedSearchHistoryItemIndex = 0

    var elv: String? = null
    var fmw: String? = null
    var ukd: String? = null
    var unad: String? = null

    fun screenNo2_dpadUP(fromBackpress: Boolean) {
        // An open suggestions list is closed first
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
            binding?.rvSuggestions?.visibility = View.GONE
            // A back press that closes the suggestions stops here, so screenNumber and the tab
            // views stay unchanged.
            return
        }
        if (fromBackpress) {
            // Decremented on every back press that gets this far, even when currentlySelectedTab
            // matches none of the branches below and no view changes.
            screenNumber--
            if (currentlySelectedTab == "live") {

                binding?.rvSearchedRecordsLive?.visibility = View.VISIBLE
                // Resets the shown list to its first item before focus returns to its tab.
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

                // The programs tab shows a container with two lists, and both are reset to their
                // first item.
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

    fun showDeleteRecentSearchHistoryItemDialog(
        selectedWord: String,
        index: Int
    ) {
        context?.let {

            val deleteRecentSearchHistoryItemDialog: Dialog = DeleteRecentSearchHistoryItemDialog(it,selectedWord,index)
            deleteRecentSearchHistoryItemDialog.show()
            // Runs on every dismissal of the dialog, whether or not an item was deleted, so the
            // shadow is always hidden and the history list refreshed.
            deleteRecentSearchHistoryItemDialog.setOnDismissListener {
                toggleVisibilityOfShadowBehindRecentSearchRecyclerview(false)
                CoroutineScope(Dispatchers.IO).launch {

                    // Steps focus back two rows after a delete, but never below 0. For example,
                    // index 5 becomes 3, and any index of 2 or less becomes 0.
                    currentlyFocusedSearchHistoryItemIndex = if(currentlyFocusedSearchHistoryItemIndex > 2) currentlyFocusedSearchHistoryItemIndex-2 else 0
                    updateHistoryItemsVisibility()
                    withContext(Dispatchers.Main){
                        // Waits for the refreshed list to lay out.
                        // findViewHolderForAdapterPosition returns null for a row that is not
                        // bound yet, and the safe call then skips the focus request.
                        delay(100)
                        binding?.rvRecentSearch?.findViewHolderForAdapterPosition(currentlyFocusedSearchHistoryItemIndex)?.itemView?.requestFocus()

                    }

                }

            }

        }
    }

    fun toggleVisibilityOfShadowBehindRecentSearchRecyclerview(shouldShow:Boolean) {
        if (context != null) {
            // Outside DashboardTVActivity the shadow toggle does nothing.
            if (context is DashboardTVActivity) {
                if (shouldShow)
                    (context as DashboardTVActivity).showDialogShadow()
                else
                    (context as DashboardTVActivity).hideDialogShadow()
            }
        }
    }

    fun updateHistoryItemsVisibility() {
        val context = context
        if (context!=null) {

            if (!Common.getMasterSearchHistoryVisibility(context)) {
                // Dropping the adapter means setupRecentSearchAdapter builds a fresh one when
                // history is shown again.
                recentMasterSearchWordsAdapter = null
                binding?.containerRecentSearches?.visibility = View.GONE
                binding?.rvRecentSearch?.visibility = View.GONE
            }
            else {
                setupRecentSearchAdapter()
            }
        }
    }

    fun ux(): Int {
        return 0
    }

}
