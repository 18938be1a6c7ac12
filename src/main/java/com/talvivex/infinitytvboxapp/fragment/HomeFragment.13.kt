package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() , CustomKeyboardCallbackListener {

    private var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null

    /**
     * Each slider task has its own main-thread handler so that stopSliderHandler can clear all of
     * them.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())

    var fr: SimpleDateFormat? = null
    var df: DateFormat? = null
    var ukd: String? = ""
    var unad: String? = ""
    private var uk: String? = ""
    private var una: String? = ""
    var elv: String? = "1"
    var fmw: String? = ""
    private var isReady = false

    var dt: Date? = null

    var blockDPAD = false

    var screenNumber: Int = 1
    private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()
    private var loginPreferencesSharedPref : SharedPreferences? = null
        var scale = 1f
    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var movieRecentlyWatchedListenerJob: Job? = null


    fun setFocusOnContinueWatchingRecyclerviewMovies() {
        // A missing adapter or zero items hides the whole section instead of focusing it.
        if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount
                ?: 0) > 0
        ) {

            // Focus moves into the row only when screenNumber is 3. Otherwise the row is just
            // shown as a preview.
            if (screenNumber == 3) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The binding is read again after the 250 ms delay, and the post does nothing
                    // if the view was destroyed in the meantime.
                    val binding = binding ?: return@postDelayed
                    binding.rvMainContent.apply {
                        focusScaleViewInfinity = binding.movieSeriesFocusScaleView
                        focusSearchDirection = View.FOCUS_DOWN
                        setSelectedPosition(0)
                        focusDrawable = ContextCompat.getDrawable(contextt!!,R.drawable.feed_selector)
                        adapterContinueWatchingMovies?.notifyDataSetChanged()
                        requestFocus()
                    }
                }, 250)

            }
            else{
                showContinueWatchingMoviesRecyclerviewPreview()
            }
        }
        else {
            hideContinueWatchingMoviesSection()
        }
    }




    fun setFocusOnContinueWatchingRecyclerviewSeries(){
        if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                ?: 0) > 0
        ) {


            // Focus moves into the series row only when screenNumber is 4.
            if (screenNumber == 4) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val binding = binding ?: return@postDelayed
                    binding.rvContinueWatchingSeries.apply {
                        focusScaleViewInfinity = binding.rvContinueWatchingSeries
                        focusSearchDirection = View.FOCUS_DOWN
                        setSelectedPosition(0)
                        focusDrawable = ContextCompat.getDrawable(contextt!!,R.drawable.feed_selector)
                        adapterContinueWatchingMovies?.notifyDataSetChanged()
                        requestFocus()

                    }
                }, 250)
            }
            else{
                showContinueWatchingSeriesRecyclerviewPreview()
            }
        }
        else {
            hideContinueWatchingSeriesSection()
        }
    }



    fun showNoContentAvailable(){
        // D-pad input is blocked while the empty-content state is shown.
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatchingMovies?.text = ""
        binding?.tvContinueWatchingSeries?.text = ""
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.rvTopAdded?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    fun startSlider(){
        headerSlider()
    }


    /**
     * Passing null clears every pending callback on each handler. Separate try blocks mean a
     * failure on one handler does not stop the others from being cleared.
     */
    fun stopSliderHandler(){
        try {
            handler.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

    }

    fun updateContinueWatchingMoviesAdapter(isCalledFrom: String){
        try {
            // Cancelling the previous job before starting a new one means only the latest call
            // loads and applies its list.
            movieRecentlyWatchedListenerJob?.cancel()
            movieRecentlyWatchedListenerJob?.cancelChildren()
        }catch (e: java.lang.Exception){}
        movieRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.Main) {
            // Together with the cancel above, calls less than 500 ms apart collapse into the last
            // one, because each earlier job is cancelled while it waits here.
            delay(500)
            val list: ArrayList<FirebaseRecentSeriesEpisodesModel> = arrayListOf()
            // The list is filled in place on the IO dispatcher, and the rest of the coroutine
            // reads it back on Main.
            withContext(Dispatchers.IO) {
                loadContinueWatchingMovies(list)
            }


            // An empty result removes the section and returns, so no focus change or count update
            // happens.
            if (list.isEmpty()){
                removeContinueWatchingMoviesAndNotifyAdapter()
                return@launch
            }
            else{
                showContinueWatchingMoviesRecyclerviewPreview()

                // An existing adapter gets the new data in place and returns early, so the 200 ms
                // wait and the rvTopAdded focus step below only run when the adapter is first
                // created.
                if (adapterContinueWatchingMovies!=null){
                    adapterContinueWatchingMovies?.updateDataSet(list, continueWatchingSeriesEpisodesList)
                    if (screenNumber == 3){
                        binding?.rvMainContent?.apply {
                            setSelectedPosition(0)
                            requestFocus()
                        }
                    }
                    showContinueWatchingMoviesSeriesCount("movie",adapterContinueWatchingMovies?.itemCount ?: 0)
                    return@launch
                }
                else {
                    // Creating the adapter needs contextt and the binding to be non-null, or the
                    // !! operators throw.
                    adapterContinueWatchingMovies = ContinueWatchingMoviesSeriesAdapter(
                        contextt!!,
                        list,
                        binding?.posterBGColorPalleteView!!,
                        lifecycleScope,
                        isReady,
                        fr,
                        dt,
                        df,
                        elv,
                        fmw,
                        ukd,
                        unad,
                        uk,
                        una,
                        AppConst.rowIndexContinueWatching,
                        loginPreferencesSharedPref,
                        "movies",
                        Common.repo,
                        continueWatchingSeriesEpisodesList
                    )
                    binding?.rvMainContent?.apply {
                        adapter = adapterContinueWatchingMovies
                    }
                }
            }
            // The short pause lets the newly attached adapter settle before focus moves to
            // rvTopAdded.
            delay(200)
            try {
                if (screenNumber == 2){
                    binding?.rvTopAdded?.requestFocus()
                }
            }
            catch (e: java.lang.Exception){}
            showContinueWatchingMoviesSeriesCount("movie",adapterContinueWatchingMovies?.itemCount ?: 0)

        }
    }

}
