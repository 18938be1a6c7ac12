package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {
    private var contextt: Context? = null
    var TAG: String = "MasterSearchFragment"
    var shouldListenTextChangeEvent = true

    private var isLoadingMoreCastFromTMDB: Boolean = false
    private var rq = true
    private var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
    private var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
    var binding: FragmentMasterSearchBinding? = null
    private var currentDate: Date? = null
    private var formattedWord: String? = null
    private var dateFormat: DateFormat? = null
    private var dateTimeFormat: SimpleDateFormat? = null
    private var elv: String? = null
    private var expectedAppName: String? = null
    private var appPackageName: String? = null
    private var applicationName: String? = null
    private var expectedPackage: String? = null
    private fun hideAllRecycleviews() {
        binding?.rvPrograms?.visibility = View.GONE
        binding?.rvProgramChannel?.visibility = View.GONE
        binding?.rvSearchedRecordsLive?.visibility = View.GONE
        binding?.rvSearchedRecordsMovies?.visibility = View.GONE
        binding?.rvSearchedRecordsSeries?.visibility = View.GONE
    }
    private fun hideShimmer() {
        binding?.shimmerLayout?.e()
        binding?.shimmerLayout?.visibility = View.GONE // Hide the shimmer view
    }
    private fun initVerificationParams() {
        // Any exception here, including the !! on contextt or currentDate when null, is swallowed
        // and leaves rq with its previous value.
        try {
            // Both formatters use the same pattern and Locale.US, so the two date strings compared
            // by df() share one format on every device locale.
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
            val days = df(
                dateTimeFormat!!,
                dateTimeFormat?.format(Date(cit(contextt!!))),
                dateFormat?.format(currentDate!!)
            )
            // Nothing is checked until df() between the cit() date and now reaches ux(); before
            // that rq keeps its value.
            if (days >= ux()) {
                // When both expected values are present and the application name differs, rq turns
                // false. Otherwise it turns false only if the package name differs from
                // expectedPackage.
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
    private fun loadMoreCastsFromTMDB() {
        // lifecycleScope cancels this load when the fragment is destroyed.
        lifecycleScope.launch {
            SmartersLog.e(TAG, "loadMoreCastsFromTMDB() invoked")
            searchCastFromTMDB(isInitialSearch = false)
        }
    }
    private suspend fun onReceivedCastResponse(
        isSuccess: Boolean,
        castList: ArrayList<SearchMoviesSeriesModelClass>?,
        isInitialSearch: Boolean,
        totalCastCount: Int
    ) {
        // The UI is changed here, so this runs on the main thread whatever dispatcher the caller
        // used.
        withContext(Dispatchers.Main) {
            SmartersLog.e(
                TAG,
                "onReceivedCastResponse() isSuccess: $isSuccess with castList: ${castList?.size ?: 0}"
            )
            // Text-change listening is re-enabled before the branch, so it resumes whether the
            // cast search succeeded or failed.
            shouldListenTextChangeEvent = true
            SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
            // Handle success scenario
            if (isSuccess && !castList.isNullOrEmpty()) {
                SmartersLog.e("master search", "casts available: $castList")
                setCastSearchResults(castList, isInitialSearch, totalCastCount)
            }
            // Handle failure scenario
            else {
                // Clearing this flag on failure lets loadMoreCastsFromTMDB() be tried again.
                isLoadingMoreCastFromTMDB = false
                // A failed page load after the first leaves the cast tab and list as they are.
                // Only a failed initial search hides them.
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

                    // The empty-state container appears only when no other result tab is showing.
                    if (!isAnyTabVisible) {
                        binding?.containerNoContent?.visibility = View.VISIBLE
                    } else {
                        binding?.containerNoContent?.visibility = View.GONE
                    }
                }
            }
        }
    }
    companion object {
        @JvmStatic
        fun onMovieFavorite(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            notifyMovieItem(master,model)
        }
        @JvmStatic
        fun onSeriesFavorite(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            notifySeriesItem(master,model)
        }
        private fun notifySeriesItem(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            // Only rows with the favorited streamID are refreshed. Nothing happens while the
            // adapter is null.
            master.adapterSearchedRecordsSeries?.notifyItemAtIndex(arrayListOf(model.streamID),"series")
        }
        private fun notifyMovieItem(master: MasterSearchFragment,model: FavoriteItemModelMovieSeriesFirebase){
            master.adapterSearchedRecordsMovies?.notifyItemAtIndex(arrayListOf(model.streamID),"movie")
        }
    }
}
