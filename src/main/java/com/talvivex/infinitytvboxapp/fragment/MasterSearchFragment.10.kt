package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.adapter.AutoCompleteSuggestionsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    private var contextt: Context? = null
    private var binding: FragmentMasterSearchBinding? = null
    var autoCompleteSuggestionsAdapter: AutoCompleteSuggestionsAdapter? = null
    /**
     * -1 means no suggestion is focused.
     */
    var currentlyFocusedAutoCompleteSuggestionIndex: Int = -1
    private var retrofitTMDBGlobal: Retrofit? = null
    var okHttpClient: OkHttpClient? = null
    private var fadeIn: Animation? = null
    var colorAccordingToTheme: Int = 0
    private var screenNumber: Int = 0

    var shouldAnimateLiveRecyclerview: Boolean = false
    var shouldAnimateMoviesRecyclerview: Boolean = false
    var shouldAnimateSeriesRecyclerview: Boolean = false
    var shouldAnimateProgramsRecyclerview: Boolean = false
    var shouldAnimateCastRecyclerview: Boolean = false


    override fun onResume() {
        // Any exception here is swallowed so that super.onResume() is always reached.
        try {
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)

            // The focus block is reapplied on every resume from the shared AppConst flag.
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
     * true turns off all five list animations, and false turns them all back on.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Common.getAppStoragePreferenceMode(context)==AppConst.APP_STORAGE_PREF_MODE_FIREBASE){

            // Registered only in Firebase storage mode. Tied to viewLifecycleOwner, so the
            // observers stop when the view is destroyed.
            FirebaseRepository.seriesFavoriteObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                seriesFavoriteChanged(it)
            })


            FirebaseRepository.moviesFavoriteObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                moviesFavoriteChanged(it)
            })

        }

        colorAccordingToTheme = Common.getColorAccordingToTheme(contextt, U2.a_2.i)

    }

    fun resetFragment() {
        clearMasterSearchResults(true)
        setupRecentSearchAdapter()
        lastSearchText = ""
        currentlyFocusedSearchHistoryItemIndex = 0
        // Back to no focused suggestion, while search history focus returns to the first item.
        currentlyFocusedAutoCompleteSuggestionIndex = -1
        autoCompleteSuggestionsAdapter = null
    }

    // Lazily builds and caches the OkHttp client and the TMDB Retrofit instance.
    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        // Returns null when the context is null or building throws; the context is not otherwise
        // used. Both objects are built once and reused on later calls.
        if (context != null) {
            try {
                if (okHttpClient == null)
                    // Connect, read and write each time out after 60 seconds, and failed
                    // connections are retried.
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()

                // The Retrofit instance keeps the client it was first built with, so replacing
                // okHttpClient later does not affect it.
                if (retrofitTMDBGlobal == null)
                    retrofitTMDBGlobal = Retrofit.Builder()
                        .baseUrl(AppConst.TMDB_BASE_URL)
                        .client(okHttpClient!!)
                        .addConverterFactory(s8.a_2.f())
                        .build()

                return retrofitTMDBGlobal
            } catch (e: Exception) {
                return null
            }
        } else {
            return null
        }
    }

    var lastSearchText = ""


    fun screenNo0_dpadUP() {
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) binding?.rvSuggestions?.visibility = View.GONE
        try {
            // The counter drops before the cast, so it stays decremented even if contextt is not a
            // DashboardTVActivity.
            screenNumber--
            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()

        } catch (e: Exception) {
        }

    }

    var currentlyFocusedSearchHistoryItemIndex: Int = 0

}
