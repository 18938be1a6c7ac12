package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.CastSearchModel
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {
    private var binding: FragmentMasterSearchBinding? = null

    private var dbByteArrayParsedSubLive: ByteArray? = null
    private var dbByteArrayParsedSubMovies: ByteArray? = null
    private var dbByteArrayParsedSubSeries: ByteArray? = null
    private var dbByteArrayParsedSubPrograms: ByteArray? = null
    private var dbByteArrayParsedSubCats: ByteArray? = null
    private var fetchTheZStream = false
    private var maxLiveCount = 0
    private var maxMoviesCount = 0
    private var maxSeriesCount = 0
    private var interruptSearch = false
    private var omdbAPIActorIndex = 0
    private var searchedSeriesEpisodesFound = 0
    private var omdbAPIMovieIndex = 0
    private var pageNumSeriesSearch = 0
    private var castNameToSearch: String = ""
    private var totalCastMatchesFound = 0
    private var waitForHeader = false
    private var pageNumCastSearch = 0
    private var totalReceivedResponseStatus = 0
    private var hasMorePages = false
    private var isLoadingMoreCastFromTMDB = false
    private var callGetAllCasts: Call<CastSearchModel>? = null
    /**
     * Runs on the IO dispatcher because execute() blocks. Every path reports through
     * onReceivedCastResponse, also on that dispatcher, except when interruptSearch is set after
     * the request returns; then the response is dropped and no callback is made.
     */
    private suspend fun searchCastFromTMDB(isInitialSearch: Boolean) {
        withContext(Dispatchers.IO) {
            isLoadingMoreCastFromTMDB = true
            // Declared outside the try so the catch can still report a count that was parsed
            // before a later exception.
            var totalResults = 0
            try {
                // With no TMDB client, the search ends as a failed, empty initial or next page
                // with a zero count.
                if (retrofitObjectTMDB(context) == null) {
                    onReceivedCastResponse(false, arrayListOf(), isInitialSearch, 0)
                    return@withContext
                }
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                callGetAllCasts = retrofitPost?.getAllCasts(castNameToSearch, AppConst.TMDB_API_KEY, pageNumCastSearch)
                val response = callGetAllCasts?.execute()
                // Checked only after execute() returns, so an interrupt during the request still
                // waits for it to finish before the result is discarded.
                if (interruptSearch) {
                    return@withContext
                }
                val castSearchModel = response?.body()
                if (castSearchModel != null && response.isSuccessful) {
                    val pageNum = castSearchModel.page
                    totalResults = castSearchModel.totalResults
                    val totalPages = castSearchModel.totalPages

                    // Paging from the response: page 2 of 5 gives hasMorePages true and the next
                    // request asks for page 3; page 5 of 5 gives false.
                    hasMorePages = pageNum < totalPages
                    // Set from the server's page, not by incrementing the local counter.
                    pageNumCastSearch = pageNum + 1
                    val results = castSearchModel.results

                    val castList = arrayListOf<SearchMoviesSeriesModelClass>()
                    if (!results.isNullOrEmpty()) {

                        results.forEach { candidate ->

                            val resModelClass = SearchMoviesSeriesModelClass()
                            resModelClass.id = candidate?.id?:0
                            var moviesSeriesName = candidate?.name
                            // Uses originalName when name is null or empty; if both are missing
                            // the name becomes an empty string.
                            if (moviesSeriesName.isNullOrEmpty()) {
                                moviesSeriesName = candidate?.originalName

                            }
                            resModelClass.name = moviesSeriesName?:""
                            resModelClass.adult = candidate?.adult?:false
                            resModelClass.gender = candidate?.gender?:0
                            resModelClass.knownForDepartment = candidate?.knownForDepartment?:""
                            resModelClass.popularity = candidate?.popularity?:0.0
                            resModelClass.profilePath = candidate?.profilePath?:""
                            // The cover reuses the profile path, so an entry with no photo gets an
                            // empty cover.
                            resModelClass.cover = candidate?.profilePath ?: ""
                            // Marks the entry as a cast result, separate from other search types.
                            resModelClass.type = "cast"
                            castList.add(resModelClass)
                        }
                        onReceivedCastResponse(true, castList, isInitialSearch, totalResults)
                    } else {
                        // An empty or null result list counts as a failure but still passes the
                        // total count from the response.
                        onReceivedCastResponse(false, castList, isInitialSearch, totalResults)
                    }
                } else {
                    // A non-successful response or a missing body reports zero results.
                    onReceivedCastResponse(false, arrayListOf(), isInitialSearch, 0)
                }
            } catch (e: Exception) {
                onReceivedCastResponse(false, arrayListOf(), isInitialSearch, totalResults)
            }
        }
    }

    /**
     * Shows only the list for the given tab and marks its tab as selected. Any type other than the
     * four handled leaves the views unchanged.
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
                // The programs tab shows two lists, channels and programs, while the other tabs
                // show one list each.
                showRecyclerviewWithAnimation(binding?.rvProgramChannel)
                showRecyclerviewWithAnimation(binding?.rvPrograms)
                binding?.containerTabs?.visibility = View.VISIBLE
            }

        }
    }
}
