package com.talvivex.infinitytvboxapp.activity

import I3.f_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesSeasonsAdapter
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.presenter.SeriesPresenter
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray

import y1.h_2
import y1.s_2

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> = ArrayList()
    private val seasonsArray: ArrayList<Int> = ArrayList()
    
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var layoutManagerSeasons: RecyclerView.LayoutManager? = null
    private var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    private var currentlySelectedSeasonIndex = 0 // by default 1st season
    private var videoQualityList: ArrayList<String> = ArrayList()
    private var audioChannelList: ArrayList<String> = ArrayList()

    var binding: ActivitySeriesInfoBinding? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var ref: DatabaseReference? = null
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null

    var context: Context?=null
    var title: String? = null
    @JvmField
    var categoryID: String? = null
    var seriesID: String? = null
    var num: String? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var seriesPresenter: SeriesPresenter? = null
    val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    var relatedSeriesList: ArrayList<SeriesDBModel> = ArrayList()
    private var jsonArrayBackdrop: JSONArray? = null
    private var backdrop: String? = null
    private var episodeCover = ""
    private val series_cover = ""
    private var userName = ""
    private var password = ""
    private var una: String? = null
    private var unad: String? = null
    private var uk: String? = null
    private var ukd: String? = null


    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    var play_resume_button_episodeName: String = ""
    var play_resume_button_streamIcon: String = ""
    var play_resume_button_episodeID: String = ""
    var play_resume_button_containerExtension: String = ""
    private var tmdbID: String? = null
    private var dt: Date? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private var whiteColor = 0
    private var colorAccordingToTheme = 0
    var play_resume_button_seek_time = 0
    var play_resume_button_seasonNumber = 0
    private var hideCastsSection = false
    private var constraintSetMain: ConstraintSet = ConstraintSet()

    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    private var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    private var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    private var tmdbMovieNameFilePathFinal =
        ""

    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    var FirstSeasonNumber = 0
    var episodeURLToPlay: String? = null
    var isCurrentStreamFavorite = false

    private var popupWindow: PopupWindow? = null
    private var jsonElementResponse: f_2? = null
    private var isAllInfoLoaded = false
    private var isOnCreateCalled = true
    private var screenNumber = 0

    private var oneStreamToken =
        ""

    private var rq = true

    private var streamType: String? = null
    private var shouldShowReadMoreBtn = false

    private var plot: String? = null
    private var lastModified: String? = null
    private var releaseDate: String? = null
    private var cover: String? = null
    private var director: String? = null
    private var genre: String? = null

    private var elv: String? = null

   
    private var seriesRating: String? = null
    private var fmw: String? = null
    private var currentAppType = ""



    var recentlyWatchedSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()


    private fun addContinueWatchingFirebaseObserver() {
        // The observer is only registered in Firebase mode. In local mode, recent-episode updates
        // come from localBroadcastReceiverFromPlayerScreen instead.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getSeriesEpisodesContinueWatchingObserver().observe(
                this
            ) { firebaseRecentSeriesEpisodesModels ->
                if (firebaseRecentSeriesEpisodesModels != null && !firebaseRecentSeriesEpisodesModels.isEmpty()) {
                    // The whole list is replaced, not merged, before the recent-episode info is
                    // recomputed.
                    recentlyWatchedSeriesEpisodesList =
                        ArrayList(V5.A_2.K0(firebaseRecentSeriesEpisodesModels))
                    updateRecentlyPlayedSeriesEpisodeInfo()
                }
            }
        }
    }

    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            // Any favorite change triggers this, not only changes to this series. The
            // related-series row is updated for the changed streamID, and this series' own status
            // is then re-read.
            FirebaseRepository.getSeriesFavoriteObserver().observe(
                this
            ) { firebaseItemModelMovieSeries ->
                adapterRelatedSeries?.notifySingleStreamID(firebaseItemModelMovieSeries.streamID)

                //Update status of current MovieID button
                checkFavoriteStatus()
            }
        }
    }

    private fun checkFavoriteStatus() {
        //Check favorite status of whole series
        if (if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
                AppConst.seriesFavouritesList.containsKey(seriesID)
            else
                AppConst.seriesFavoriteMapLocalDB.containsKey(seriesID)) {
            // The flag, icon and label are always set together, so the button state matches
            // isCurrentStreamFavorite.
            isCurrentStreamFavorite = true
            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
        } else {
            isCurrentStreamFavorite = false
            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            binding?.tvAddToFav?.setText(getString(R.string.add_fav))
        }
    }

    private fun allSeriesInfoFetchedSuccessfully() {
        //Load movie/series title image if its available
        if (tmdbMovieNameFilePathFinal.isNotEmpty()) {
            val strUrl = "${AppConst.TMDB_IMAGE_BASE_URL_SMALL}$tmdbMovieNameFilePathFinal"

            if (binding?.sliderMovieTitleImage != null) {
                val imageLoader = n1.a_2.a(binding!!.sliderMovieTitleImage!!.context)
                val request = h_2.a_2(binding!!.sliderMovieTitleImage!!.context)
                    .f(strUrl)
                    .u(binding!!.sliderMovieTitleImage!!)

                request.s(z1.h_2.FILL)
                        .d(750)
                        .b(false)
                        .a(true)
                        .k(object : y1.h_2.b_2 {
                            override fun onSuccess(request: h_2, result: s_2) {
                                super.onSuccess(request, result)
                                try {
                                    binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }

                            override fun onError(request: h_2, result: y1.f_2) {
                                super.onError(request, result)
                                try {
                                    //Movie name as text if the movie title image fails to load
                                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                                    binding?.tvMovieName?.visibility = View.VISIBLE
                                    // Selection is set one second later, after the text view has
                                    // been made visible; a selected TextView is what runs its
                                    // marquee.
                                    Handler(Looper.getMainLooper()).postDelayed({ binding?.tvMovieName?.isSelected = true }, 1000)
                                } catch (e: Exception) {
                                }
                            }
                        })

                imageLoader.a(request.c())
            }
        } else {
            //Movie name as text if no movie title image is available
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ binding?.tvMovieName?.isSelected = true }, 1000)
        }

        // The shimmer placeholder is stopped and hidden before the real details are shown.
        binding?.shimmerLayout?.e()
        binding?.shimmerLayout?.visibility = View.GONE

        //show series details
        showMovieInfoWithAnimation()

        // This is marked loaded before the delayed backdrop zoom starts, 350 ms later.
        isAllInfoLoaded = true
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // 1.1f scales the backdrop to 110% on each axis.
                performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
                performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
            }, 350
        )


        // With no episodes adapter there is nothing to list, so the episode section is hidden. The
        // shared lists in Common are reset rather than left holding earlier data.
        if (adapterEpisodes == null) {

            binding?.rvEpisodes?.visibility = View.GONE
            binding?.tvEpisodes?.visibility = View.GONE



            try {
                Common.currentSeasonEpisodeList = null
                Common.episodeList = null
                Common.seasonsList?.clear()
            } catch (e: Exception) {
            }
        }

        // Empty season/episode text means there is no recently watched episode, so its label and
        // progress bar are hidden.
        if (binding?.tvSeasonEpisode?.text?.isEmpty()!!) {
            binding?.tvSeasonEpisode?.visibility = View.GONE
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        // Related series are fetched last, only after the main details are on screen.
        fetchRelatedSeries()
    }

    private fun backPressed() {
        try {


            // Screen 0 is the top level, so back closes the activity; any deeper screen goes back
            // to the top through screenNo1_dpadUP and resets the number. Negative numbers do
            // nothing, and any error is ignored.
            if (screenNumber == 0) {
                finish()
            } else if (screenNumber > 0) {
                screenNo1_dpadUP()
                screenNumber = 0
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This receiver is the local-mode counterpart of the Firebase continue-watching observer.
     */
    private val localBroadcastReceiverFromPlayerScreen: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only local storage mode refreshes here. In Firebase mode the continue-watching
            // observer calls the same update, so doing it here too would refresh twice.
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                updateRecentlyPlayedSeriesEpisodeInfo()
            }
        }
    }
}
