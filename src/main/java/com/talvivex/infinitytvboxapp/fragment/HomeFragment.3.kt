package com.talvivex.infinitytvboxapp.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesGrandDetailsActivity
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SpacesItemDecoration
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var uk: String? = null
    private var una: String? = null
    private var ukd: String? = null
    private var unad: String? = null
    private var fmw: String? = null
    private var elv: String? = null
    var selectedIndex = 0
    private var isReady = false
    private var runnable: Runnable? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    //adapters
    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    //class arraylist
    private var continueWatchingMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
    private var continueWatchingSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
    private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()

    private var date: Date? = null
    private var dateFormat: DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null

    private fun observeRecyclerviewTopAdded() {
        (contextt as DashboardTVActivity).viewModelClass.getRecenttlyAddedVODList()
            .observe(viewLifecycleOwner) { it ->
                if (!it.isNullOrEmpty()) {
                    binding?.tvTopPicks?.text = getString(R.string.top_picks_for_you)
                    binding?.tvTopPicks?.visibility = View.VISIBLE
                    binding?.rvTopAdded?.visibility = View.VISIBLE

                } else {
                    binding?.tvTopPicks?.text = ""
                    binding?.tvTopPicks?.visibility = View.GONE
                    binding?.rvTopAdded?.visibility = View.GONE
                }
                // This runs for an empty list too, so the adapter drops items from an earlier
                // emission while the header and row are hidden.
                adapterRecentlyAdded.updateDataSet(it!!)
            }
    }

    private fun previousSlide() {
        // the slider runnable advances the index by one before showing, so step back two
        selectedIndex -= 2
        stopSliderHandler()
        runnable?.let { handler.post(it) }
    }

    /**
     * Removing the pending tick and posting the runnable at once advances one slide now. It also
     * restarts the full delay, so an automatic move does not follow soon after.
     */
    private fun nextSlide() {
        stopSliderHandler()
        runnable?.let { handler.post(it) }
    }

    fun stopSliderHandler() {
        // A null token clears every callback and message on this handler. That includes the
        // self-rescheduling slider runnable, which stops the loop.
        handler.removeCallbacksAndMessages(null)
    }

    private fun registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(contextt as Activity)
            .registerReceiver(
                mMessageReceiver,
                IntentFilter(AppConst.BROADCAST_ACTION_CUSTOM)
            )
    }

    private fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(contextt as Activity)
            .unregisterReceiver(mMessageReceiver)
    }

    // Our handler for received Intents. This will be called whenever an Intent
    // with the action AppConst.BROADCAST_ACTION_CUSTOM is broadcasted.
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent

            val data = intent.extras

            // The categories-filter flag takes precedence over the exit value: it only resets the
            // top-picks slider index and skips the playback check. Every broadcast with this
            // action is expected to carry extras.
            if (data!!.containsKey("preview_exit_main_tv_feature")) {
                if (data.containsKey("is_categories_filter_feature")) {
                    adapterRecentlyAdded.sliderIndex = 0
                    return
                }
                // The value must be stored as an Int. Only 1, 2 or 3 resume playback in the
                // top-picks adapter, and any other number is ignored.
                val dataValue: Int = data["preview_exit_main_tv_feature"]  as Int
                if (dataValue in 1..3) {
                    adapterRecentlyAdded.videoControl("play")
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding?.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lists are reset on every view creation, so a recreated view never shows rows left over
        // from the previous one.
        continueWatchingMoviesList = ArrayList()
        continueWatchingSeriesList = ArrayList()
        continueWatchingSeriesEpisodesList = ArrayList()

        date = Date()
        dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm")
        // This is a 24-hour pattern from year down to second with fixed-width fields, so its
        // strings sort in time order. dateFormat uses 12-hour "hh" with no AM/PM marker.
        simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")

        loginPreferencesSharedPref =
            contextt?.getSharedPreferences(AppConst.PREFS_LOGIN_NAME, AppCompatActivity.MODE_PRIVATE)

        val mDpih = resources.getDimensionPixelSize(R.dimen._10sdp)
        val itemDecorationCollectionsPoster = SpacesItemDecoration(0, mDpih)
        binding?.rvMainContent?.addItemDecoration(itemDecorationCollectionsPoster)

        // Each tick reschedules itself whether or not it advanced, so the loop runs until the
        // handler's callbacks are removed. The index moves only while isReady is true.
        runnable = Runnable {
            if (isReady) {
                selectedIndex++
                binding?.previewPortraitTvHome?.setCurrentItem(selectedIndex,true)
            }
            handler.postDelayed(runnable!!,
                AppConst.home_poster_slider_update.toLong()
            )
        }
        handler.postDelayed(runnable!!, AppConst.home_poster_slider_update.toLong())
        binding?.previewPortraitTvHome?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Manual swipes and programmatic moves both land here, so the next tick continues from
            // the page actually shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedIndex = position
            }
        })

        observeRecyclerviewTopAdded()


        // These values are computed once per view and passed to both continue-watching adapters.
        uk = MoviesGrandDetailsActivity().getUK(contextt as Context)
        una = MoviesGrandDetailsActivity().getUK(contextt as Context, false, true)
        ukd = MoviesGrandDetailsActivity().getUK(contextt as Context, true)
        unad = MoviesGrandDetailsActivity().getUK(contextt as Context, false, true, true)
        fmw = MoviesGrandDetailsActivity().getUK(contextt as Context, fmw = true)
        elv = MoviesGrandDetailsActivity().getUK(contextt as Context, elv = true)


        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllMoviesFavorite(
                it
            ).observe(viewLifecycleOwner) {
                // Top picks are notified only when they hold items. Other emissions are ignored
                // for that row.
                if (adapterRecentlyAdded.itemCount > 0) {
                    adapterRecentlyAdded.notifyItemWithPayload(it.streamID)
                }
                adapterContinueWatchingSeries?.notifyItemWithPayload(it.streamID)
            }
        }

        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllSeriesFavorite(
                it
            ).observe(viewLifecycleOwner) {
                if (adapterRecentlyAdded.itemCount > 0) {
                    adapterRecentlyAdded.notifyItemWithPayload(it.streamID)
                }
                adapterContinueWatchingMovies?.notifyItemWithPayload(it.streamID)
            }
        }

        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllMoviesRecentlyWatched(
                it
            ).observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    // Map values are sorted by timestamp ascending and then reversed, which puts
                    // the newest first. If sorting throws, the values keep the map's iteration
                    // order.
                    continueWatchingMoviesList = ArrayList(it.values)

                    try {
                        continueWatchingMoviesList.sortBy { cwmsc ->
                            cwmsc.timestamp
                        }
                        continueWatchingMoviesList.reverse()
                    } catch (e: Exception) {
                    }


                    showContinueWatchingMoviesRecyclerviewPreview()

                    val list = ArrayList(continueWatchingMoviesList.first())

                    // The adapter is created and attached to rvMainContent only once. Later
                    // emissions replace its data in place.
                    if (adapterContinueWatchingMovies == null) {
                        adapterContinueWatchingMovies =
                            ContinueWatchingMoviesSeriesAdapter(
                                contextt as Context,
                                list as ArrayList<ContinueWatchingMoviesSeriesClass?>,
                                binding?.posterBGColorPalleteView as View,
                                lifecycleScope,
                                isReady, simpleDateFormat, date, dateFormat,
                                elv, fmw, ukd, unad, uk, una,
                                AppConst.rowIndexContinueWatching, loginPreferencesSharedPref,
                                "movies",
                                Common.repo,
                                continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                            )
                        binding?.rvMainContent?.adapter = adapterContinueWatchingMovies
                    } else {
                        adapterContinueWatchingMovies?.updateDataSet(
                            list as ArrayList<ContinueWatchingMoviesSeriesClass?>,
                            continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                        )
                    }

                    showContinueWatchingMoviesSeriesCount(
                        "movie", adapterContinueWatchingMovies?.itemCount ?: 0
                    )

                } else {
                    //clear list
                    removeContinueWatchingMoviesAndNotifyAdapter()

                }
            }
        }
        //SERIES
        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllSeriesRecentlyWatched(
                it
            ).observe(viewLifecycleOwner) {
                if (it!!.isNotEmpty()) {
                    val list = ArrayList(it.first())
                    continueWatchingSeriesList = ArrayList(list)

                    showContinueWatchingSeriesRecyclerviewPreview()

                    try {
                        // Null entries and null timestamps compare as 0, so after the reverse they
                        // end up last, behind every timestamped item.
                        Collections.sort(continueWatchingSeriesList) { cwmsc, cwmsc1 ->
                            (cwmsc?.timestamp ?: 0L).compareTo(cwmsc1?.timestamp ?: 0L)
                        }
                        continueWatchingSeriesList.reverse()
                    } catch (e: Exception) {
                    }
                    // The adapter is rebuilt and reattached whenever it is missing or currently
                    // holds no items. A previously emptied row therefore gets a fresh adapter.
                    if (adapterContinueWatchingSeries?.itemCount == null || adapterContinueWatchingSeries?.itemCount == 0) {
                        adapterContinueWatchingSeries =
                            ContinueWatchingMoviesSeriesAdapter(
                                contextt as Context,
                                continueWatchingSeriesList as ArrayList<ContinueWatchingMoviesSeriesClass?>,
                                binding?.posterBGColorPalleteView as View,
                                lifecycleScope,
                                isReady, simpleDateFormat, date, dateFormat,
                                elv, fmw, ukd, unad, uk, una,
                                AppConst.rowIndexContinueWatching, loginPreferencesSharedPref,
                                "series",
                                Common.repo,
                                continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                            )
                        binding?.rvContinueWatchingSeries?.adapter = adapterContinueWatchingSeries
                    } else {
                        adapterContinueWatchingSeries?.updateDataSet(
                            continueWatchingSeriesList as ArrayList<ContinueWatchingMoviesSeriesClass?>,
                            continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                        )
                    }

                    showContinueWatchingMoviesSeriesCount(
                        "series", adapterContinueWatchingSeries?.itemCount ?: 0
                    )


                } else {
                    removeContinueWatchingSeriesAndNotifyAdapter()

                }
            }
        }

        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllSeriesRecentlyWatchedEpisodes(
                it
            ).observe(viewLifecycleOwner) {
                // The latest episode list is always kept in the field. This covers the case where
                // it arrives before the series adapter exists, because that adapter receives the
                // stored list when it is created.
                if (!it.isNullOrEmpty()) {
                    val list = ArrayList(it.first())
                    continueWatchingSeriesEpisodesList = ArrayList(list)
                    adapterContinueWatchingSeries?.updateSeriesEpisodesListFromFirebase(
                        continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while resumed, so preview broadcasts sent while the
        // fragment is paused are not handled.
        registerBroadcastReceiver()
    }

    override fun onPause() {
        // Unregister since the fragment is not visible
        unregisterBroadcastReceiver()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every later cast to DashboardTVActivity or Activity relies on this context being that
        // host. It is cleared again in onDestroy.
        contextt = context
    }

    override fun onDestroy() {
        // This stops the slider loop, which would otherwise keep rescheduling on the main looper
        // after the fragment is gone.
        stopSliderHandler()
        contextt = null
        super.onDestroy()
    }

    override fun onKeypress(key: Int) {
        // The right Alt key moves the poster slider forward, and the left Alt key moves it back
        // one slide.
        if (key == Keyboard.KEYCODE_ALT_RIGHT) {
            nextSlide()
        } else if (key == Keyboard.KEYCODE_ALT_LEFT) {
            previousSlide()
        }
    }

}
