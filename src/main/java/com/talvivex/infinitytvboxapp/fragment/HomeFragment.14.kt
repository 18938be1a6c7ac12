package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ThemeAttributes

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    private  var continueWatchingSeriesEpisodesList = ArrayList<FirebaseRecentSeriesEpisodesModel>()

    private var loginPreferencesSharedPref: SharedPreferences ?= null;
    fun ux(): Int {
        return 0
    }
    private  var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter ?= null
     var  binding: FragmentHomeBinding?= null
    private  var contextt: Context ?= null
    private  var uk: String ?= null;
    private  var una: String ?= null;
     var ukd: String ?= null;
     var unad: String ?= null;
     var elv: String ?= null;
     var fmw: String ?= null;
     var fr: SimpleDateFormat ?= null;
     var dt: Date ?= null;
     var df: DateFormat?= null;
    private  var rq: Boolean = false
    private  var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter?= null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    private var seriesRecentlyWatchedListenerJob: Job?= null;

    fun updateContinueWatchingSeriesAdapter(isCalledFrom: String) {
        try {
            // Cancelling the previous job means that when this is called several times in quick
            // succession, only the latest call reaches the repository and the views. Any exception
            // from cancelling is ignored.
            seriesRecentlyWatchedListenerJob?.cancel()
            seriesRecentlyWatchedListenerJob?.cancelChildren()
        } catch (e: Exception) {
        }

        // Runs on lifecycleScope, so it is cancelled with the fragment's lifecycle. The Main
        // dispatcher lets the adapter and focus calls below touch views directly.
        seriesRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.Main) {
            // Acts as a debounce: a new call within 500 ms cancels this job while it is still
            // waiting, before any repository read.
            delay(500)
            var list = ArrayList<FirebaseRecentSeriesEpisodesModel>()

            // Collect the continue-watching episodes off the main thread
            withContext(Dispatchers.IO) {
                // If Common.repo is null, the list stays empty and the series row is removed.
                Common.repo?.getAllContinueWatchingEpisodes()?.let { list.addAll(it) }
            }
            if (list.isNotEmpty()) {

                showContinueWatchingSeriesRecyclerviewPreview()


                    // The adapter is created once and keeps its RecyclerView binding. Later calls
                    // only swap its data.
                    if (adapterContinueWatchingSeries == null) {

                        // contextt and posterBGColorPalleteView must be set by the time the first
                        // non-empty list arrives, or the `!!` throws.
                        adapterContinueWatchingSeries = ContinueWatchingMoviesSeriesAdapter(
                            contextt!!, list, binding?.posterBGColorPalleteView!!, lifecycleScope, rq,
                            fr, dt, df, elv, fmw,
                            ukd, unad, uk, una, AppConst.rowIndexContinueWatching, loginPreferencesSharedPref,
                            "series", Common.repo,continueWatchingSeriesEpisodesList
                        );

                        binding?.rvContinueWatchingSeries?.adapter =
                            adapterContinueWatchingSeries

                    } else {
                        adapterContinueWatchingSeries?.updateDataSet(
                            list,continueWatchingSeriesEpisodesList
                        )
                        // When screenNumber is 4, focus always moves to the first series item.
                        // When it is 3, focus moves there only if the movies row is absent or
                        // empty.
                        if (screenNumber == 4) {
                            binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                            binding?.rvContinueWatchingSeries?.requestFocus()
                        } else if (screenNumber == 3) {
                            // Only take focus when there is no movies row to focus instead
                            if (adapterContinueWatchingMovies?.itemCount == null || adapterContinueWatchingMovies?.itemCount == 0) {
                                binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                            }
                        }

                    }

            } else {
                removeContinueWatchingSeriesAndNotifyAdapter()
            }
        }
    }

    fun updateFavoriteStatusInPopUpWindow(){
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    override fun onCancelButtonPressed() {
    }
    /**
     * Reacts only to views tagged "watch_now" or "watch_trailer". Gaining focus selects the button
     * and turns its text white. Losing focus restores the theme text colour.
     */
    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v?.tag =="watch_now" ) {
                        binding?.button?.isSelected = true
                        binding?.button?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    }else if (v?.tag =="watch_trailer" ) {
                        binding?.buttonTrailer?.isSelected = true
                        binding?.buttonTrailer?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    }
                }catch (ex:Exception){
                }


            } else {
                // Resolved on every focus loss, before the tag check, even for views that get no
                // colour change.
                val colorAccordingToTheme =
                    Common.getColorAccordingToTheme(context, ThemeAttributes.textColorAttr)

                try {
                    if (v?.tag =="watch_now" ) {
                        binding?.button?.isSelected =false
                        binding?.button?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag =="watch_trailer" ){
                        binding?.buttonTrailer?.isSelected =false
                        binding?.buttonTrailer?.setTextColor(colorAccordingToTheme)
                    }
                }catch (ex:Exception){
                }

            }
        }
    }

}
