package com.talvivex.infinitytvboxapp.activity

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

import android.os.Build
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import android.animation.ObjectAnimator
import android.animation.AnimatorSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import org.json.JSONObject
import android.content.pm.PackageManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import android.content.pm.PackageInfo
import java.util.Random
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import android.content.IntentFilter
import android.os.Bundle
import android.transition.Fade
import android.view.animation.AnimationUtils
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.annotation.SuppressLint
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import androidx.core.view.isVisible
import android.graphics.PorterDuff
import com.talvivex.infinitytvboxapp.callback.TMDBTVShowsInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.gson.JsonElement
import com.rubensousa.dpadrecyclerview.DpadRecyclerView.SmoothScrollByBehavior

/**
 * Implements both presenter callback interfaces, so SearchTVShowsPresenter and SeriesPresenter,
 * both built with this activity as their view, report straight into the overrides below. Most
 * state is kept in fields rather than passed along. The play_resume_button_ fields and
 * episodeURLToPlay describe the episode Watch Now starts. FirstSeasonNumber is the season whose
 * episodes are listed. Several lists are published to Common, so adapters and other screens read
 * the same episode objects.
 */
@Suppress("DEPRECATION")
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    /**
     * Season metadata parsed from the response's seasons node, one entry per JSON object. Each
     * parse clears it before refilling, and set_episode_data passes it to Common.setSeasonsList
     * only when it holds at least one entry.
     */
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> = ArrayList()
    /**
     * Distinct season numbers in the order they first appear among the parsed episodes, not among
     * the seasons node. Episodes in seasons 1, 1, 2, 1 give [1, 2]. It feeds the seasons popup and
     * the season count shown in tvMovieDuration; set_episode_data clears and rebuilds it.
     */
    private val seasonsArray: ArrayList<Int> = ArrayList()
    /**
     * Built anew every time the seasons popup opens, over seasonsArray.
     */
    var adapterSeasons: SeriesSeasonsAdapter? = null
        private set
    /**
     * Stays null until set_episode_data finds at least one episode. The screen transitions and
     * allSeriesInfoFetchedSuccessfully treat null as having no episodes and hide the list and its
     * header.
     */
    var adapterEpisodes: SeriesEpisodesAdapter? = null
        private set
    /**
     * Created by fetchRelatedSeries after the title logo step, even when the related list is
     * empty; the Firebase favourites observer forwards changed stream ids to it.
     */
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
        private set

    /**
     * Public setter with its own JVM name. The property's setter is private, and a plain function
     * of the same name would clash with that generated setter's JVM signature. The seasons popup's
     * layout listener calls it after each layout pass.
     */
    @JvmName("layoutManagerSeasonsAssign") fun setLayoutManagerSeasons(value: RecyclerView.LayoutManager?) { layoutManagerSeasons = value }
    var layoutManagerSeasons: RecyclerView.LayoutManager? = null
        private set
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
        private set
    // Integers
    // by default 1st season
    private var currentlySelectedSeasonIndex: Int = 0
    /**
     * Widths from each parsed episode's info.video node, appended on every call of
     * episodeSetFromJson, one entry per episode that has the field.
     */
    private var videoQualityList: ArrayList<String> = ArrayList()
    /**
     * Channel layouts from each parsed episode's info.audio node, appended the same way as
     * videoQualityList.
     */
    private var audioChannelList: ArrayList<String> = ArrayList()

    @JvmField
    var binding: ActivitySeriesInfoBinding? = null


    /**
     * Login preferences. They hold the user name and password sent with the API request, and the
     * currently playing season and video ids that the refresh paths read to pick a season and a
     * list position.
     */
    private var loginPreferencesSharedPref : SharedPreferences? = null

    /**
     * Root Firebase reference, assigned only in Firebase storage mode. The favourite writes
     * dereference it with !! inside a try, so without a reference the write is skipped with no
     * error shown.
     */
    var ref: DatabaseReference? = null

    /**
     * Recreated on every Read More click; its cancel and dismiss listeners hand focus back to the
     * screen.
     */
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null
    // Cleared when the full-description dialog closes.
    private var isFullDescriptionDialogOpen = false
    private var isStopHideControlButtonsAPI = false
    /**
     * Set to this activity in onCreate and passed to the Common helpers that read the storage mode
     * and preferences; it is null until then.
     */
    @JvmField
    var context: Context? = null
    /**
     * Series name from the intent's name extra. It is written onto every parsed episode as
     * series_name, and getTVShowsInfo compares TMDB result names with it using equals, so only an
     * exact, case-sensitive match counts.
     */
    @JvmField
    var title: String? = null
    /**
     * Category from the intent. fetchRelatedSeries queries the repository with it, and
     * addRemoveFavoriteButtonClicked copies it into AppConst.seriesCategoryIDToNotify with !!.
     */
    @JvmField
    var categoryID: String? = null
    /**
     * Series id from the intent. It keys the favourite maps, the recent-watch lookups in both
     * storage modes and the series request. updateFavoriteStatusOfCurrentSeries ignores updates
     * carrying any other id.
     */
    var seriesID: String? = null
    /**
     * Copied onto every parsed episode as series_num.
     */
    var num: String? = null

    /**
     * Created in initializeSeriesSeasonsRequest; it runs the TMDB show search, cast and image
     * requests, and onDestroy cancels its calls.
     */
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    /**
     * Created in initializeSeriesSeasonsRequest for the series record request; onDestroy cancels
     * its calls.
     */
    private var seriesPresenter: SeriesPresenter? = null

    /**
     * Episodes of the season in FirstSeasonNumber, with watch progress filled in. updateSeason
     * assigns this very list object to Common.currentSeasonEpisodeList, so a later clear() here
     * also empties what Common holds until the list is refilled.
     */
    val singleSeasonEpisodes:ArrayList<GetEpisdoeDetailsCallback> = ArrayList<GetEpisdoeDetailsCallback>()

    /**
     * Every parsed episode of every season, in response order. episodeSetFromJson appends to it,
     * and the parsers clear it before each attempt to read the episodes node.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    /**
     * set_episode_data assigns it the same list object as episdoeDetailsCallbacksList, not a copy,
     * so from then on both names refer to one list.
     */
    var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    /**
     * Series of the same category, loaded on the IO dispatcher in fetchRelatedSeries. Each load
     * replaces the list; it does not append.
     */
    var relatedSeriesList: ArrayList<SeriesDBModel> = ArrayList()
    /**
     * Backdrop URLs from the response's info node. It is overwritten only when a new array is
     * present, so a response without backdrops reuses the array kept from the previous one.
     */
    private var jsonArrayBackdrop: JSONArray? = null

    /**
     * Backdrop URL, first taken from the intent and then replaced by a random pick from
     * jsonArrayBackdrop.
     */
    private var backdrop: String? = null

    /**
     * Overwritten by each parsed season's cover and then its cover_big. After parsing it holds the
     * value from the last season that had either key.
     */
    var episodeCover: String = ""
    /**
     * Always empty; passed as the series cover argument of SeriesEpisodesAdapter.
     */
    private val series_cover = ""
    /**
     * Read from the login preferences in onCreate and sent with the TYPE_API series request.
     */
    private var userName = ""
    private var password = ""
    /**
     * Set in initVerificationParams to this app's package name; set_episode_data compares it with
     * unad.
     */
    private var una: String? = null

    /**
     * Set in initVerificationParams from Common.ukde. It is compared with una in set_episode_data,
     * passed to the episodes adapter and returned by getUnad().
     */
    @JvmField
    var unad: String? = null
    /**
     * Application name from Common.getApplicationName, set in initVerificationParams;
     * set_episode_data compares it with ukd.
     */
    private var uk: String? = null
    /**
     * Set in initVerificationParams from Common.ukde. It is compared with uk in set_episode_data,
     * passed to the episodes adapter and returned by getUkd().
     */
    @JvmField
    var ukd: String? = null


    /**
     * Header emphasis animations, loaded in onCreate from the RTL or LTR resources according to
     * the selected locale. zoomIn4 and zoomOut4 further down point to the same objects.
     */
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    /**
     * The play_resume_button_ fields describe the episode Watch Now plays. set_episode_data and
     * updateSeason set them to the last-watched episode or, when there is none, to the first
     * episode of the shown season.
     */
    var play_resume_button_episodeName: String = ""
    var play_resume_button_streamIcon: String = ""
    var play_resume_button_episodeID: String = ""
    var play_resume_button_containerExtension: String = ""

    /**
     * TMDB id. It comes from the intent, else from the response's tmdb or tmdb_id field, else from
     * a TMDB title search in getTVShowsInfo. Null or empty makes the response handlers search by
     * title instead of fetching the cast directly.
     */
    private var tmdbID: String? = null
    /**
     * Moment captured once in initVerificationParams; set_episode_data measures the install age up
     * to this time.
     */
    var dt: Date? = null
        private set
    /**
     * Same pattern and Locale.US as fr; only used to format dt in set_episode_data. The method
     * df(...) further down shares this name but is a separate member.
     */
    var df: DateFormat? = null
        private set
    /**
     * Formatter passed to df(...). It formats the install time and is also used to parse both
     * strings back.
     */
    var fr: SimpleDateFormat? = null
        private set


    /**
     * Text and tint colour for a focused action button.
     */
    private var whiteColor : Int = 0
    /**
     * Theme colour restored on an action button when it loses focus.
     */
    private var colorAccordingToTheme : Int = 0
    /**
     * Resume position for Watch Now. In Firebase mode it is stored seconds converted to
     * milliseconds. In local mode the stored elapsed value is used as is. With no last-watched
     * episode it is the first episode's elapsed_time parsed as an integer.
     */
    var play_resume_button_seek_time: Int = 0
    var play_resume_button_seasonNumber: Int = 0


    private var hideCastsSection : Boolean = false

    /**
     * Cloned from the inflated main layout in onCreate before any other set is applied, so
     * returning to screen 0 restores the original constraints.
     */
    var constraintSetMain: ConstraintSet = ConstraintSet()

    var adapterCastAndCrew: CastAndCrewAdapter? = null
        private set
    @JvmName("layoutManagerCastAndCrewAssign") fun setLayoutManagerCastAndCrew(value: RecyclerView.LayoutManager?) { layoutManagerCastAndCrew = value }
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
        private set
    @JvmName("layoutManagerRelatedMoviesAssign") fun setLayoutManagerRelatedMovies(value: RecyclerView.LayoutManager?) { layoutManagerRelatedMovies = value }
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
        private set
    /**
     * Constraint sets cloned in onCreate from three separate layout resources. Applying one
     * repositions the same views to show the episodes, cast or related-series screen.
     */
    var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    /**
     * File path of the first TMDB logo. While it is empty, allSeriesInfoFetchedSuccessfully shows
     * the text title instead of a logo image.
     */
    private var tmdbMovieNameFilePathFinal: String = ""
    /**
     * Time of the last accepted D-pad press, shared by all four directions, so a vertical press
     * also delays a horizontal one.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Minimum gap for up/down presses. A press 200 ms after the last accepted one is swallowed;
     * one 300 ms or more after it is handled.
     */
    private val DpadPauseTime = 300
    /**
     * Shorter gap of 150 ms for left/right, so moving between the action buttons responds faster
     * than switching sections.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Season whose episodes are listed and labelled. set_episode_data starts it at the first
     * episode's season and moves it to the last-watched episode's season.
     * updateRecentlyPlayedSeriesEpisodeInfo can set it from the stored playing season, and
     * updateSeason sets it to the season chosen in the popup.
     */
    var FirstSeasonNumber: Int = 0;

    /**
     * Link of the episode Watch Now plays, taken from that episode's links node, where mp4 is
     * preferred over mkv.
     */
    var episodeURLToPlay: String ?= null

    /**
     * Mirrors the favourite icon and label; set by checkFavoriteStatus and
     * updateFavoriteStatusOfCurrentSeries.
     */
    var isCurrentStreamFavorite: Boolean = false

    /**
     * Current seasons popup. showSeasonsPopup replaces it on each call and dismissPopupWindow
     * closes it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Raw response last received by either series handler.
     */
    private var jsonElementResponse: JsonElement? = null
    /**
     * Set at the end of allSeriesInfoFetchedSuccessfully. Until then onKeyDown passes every key to
     * the default handling and the Watch Now click does nothing.
     */
    private var isAllInfoLoaded = false
    /**
     * Set in onCreate and cleared on the first onResume.
     */
    private var isOnCreateCalled = true
    /**
     * Guards onStart so the Firebase observers are added once per activity instance and not on
     * every return to the foreground.
     */
    private var areFirebaseObserversAdded = false

    /**
     * 0 is the main details screen and 1 is the episodes screen; the branches below set it.
     */
    // 0 = main screen, 1 = episodes list, 2 = cast and crew list
    var screenNumber: Int = 0

    /**
     * OneStream token read in onCreate; used only when the app type is TYPE_ONESTREAM_API.
     */
    private var oneStreamToken =
        ""

    private var rq = true

    private var streamType: String? = null

    /**
     * Result of the last line-count check. toggleBtnViewMoreBtnVisibility reads it to restore the
     * Read More button when focus returns to screen 0.
     */
    private var shouldShowReadMoreBtn: Boolean = false

    /**
     * Intent values come first for plot, release date, director and genre. The response parsers
     * only fill these when the intent left them empty or, for release date and director, set to
     * N/A.
     */
    private var plot: String? = null
    private var lastModified: String? = null
    private var releaseDate: String? = null
    private var cover: String? = null
    private var director: String? = null
    private var genre: String? = null
    var elv: String? = null
        private set

   
    private var seriesRating: String? = null
    var fmw: String? = null
        private set
    /**
     * App type from Common, TYPE_API when that returns null. It selects which series request is
     * made and how an episode's added field is converted.
     */
    private var currentAppType = ""


    /**
     * Snapshot of the Firebase continue-watching list, replaced whole on each non-empty emission.
     * In Firebase mode the resume and progress code in set_episode_data and updateSeason reads it.
     */
    var recentlyWatchedSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()


    /**
     * Runs only in Firebase mode. The observer uses this activity as lifecycle owner. Null or
     * empty emissions are ignored, so the previous snapshot stays. Each accepted emission is
     * copied into a new list and triggers the delayed progress refresh.
     */
    private fun addContinueWatchingFirebaseObserver() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getSeriesEpisodesContinueWatchingObserver().observe(
                this
            ) { firebaseRecentSeriesEpisodesModels ->
                if (firebaseRecentSeriesEpisodesModels != null && !firebaseRecentSeriesEpisodesModels.isEmpty()) {
                    recentlyWatchedSeriesEpisodesList =
                        ArrayList(firebaseRecentSeriesEpisodesModels.toList())
                    updateRecentlyPlayedSeriesEpisodeInfo()
                }
            }
        }
    }

    /**
     * Runs only in Firebase mode. Each emission names one series whose favourite state changed.
     * The related-series adapter is told about that id, and this series' own button is re-read
     * from the favourites map whichever id changed.
     */
    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getSeriesFavoriteObserver().observe(
                this
            ) { firebaseItemModelMovieSeries ->
                adapterRelatedSeries?.notifySingleStreamID(firebaseItemModelMovieSeries.streamID)

                //Update status of current MovieID button
                checkFavoriteStatus()
            }
        }
    }

    /**
     * The favourites map depends on storage mode: AppConst.seriesFavouritesList in Firebase mode,
     * AppConst.seriesFavoriteMapLocalDB otherwise. Whether seriesID is a key decides the heart
     * icon and whether the label offers adding or removing.
     */
    private fun checkFavoriteStatus() {
        //Check favorite status of whole series
        if (if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
                AppConst.seriesFavouritesList.containsKey(seriesID)
            else
                AppConst.seriesFavoriteMapLocalDB.containsKey(seriesID)) {
            isCurrentStreamFavorite = true
            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
        } else {
            isCurrentStreamFavorite = false
            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            binding?.tvAddToFav?.setText(getString(R.string.add_fav))
        }
    }

    /**
     * Last step of the loading chain, reached from startMovieTitleMarquee or from the image
     * callbacks. It picks a logo or text title, stops the shimmer and fades the info in. It sets
     * isAllInfoLoaded, which unlocks key handling, and then starts loading related series.
     */
    private fun allSeriesInfoFetchedSuccessfully() {
        //Load movie/series title image if its available
        if (tmdbMovieNameFilePathFinal.isNotEmpty()) {
            // Example: a logo path /abc.png becomes the small TMDB image base URL followed by
            // /abc.png.
            val strUrl = "${AppConst.TMDB_IMAGE_BASE_URL_SMALL}$tmdbMovieNameFilePathFinal"

            if (binding?.sliderMovieTitleImage != null) {
                val imageLoader = Coil.imageLoader(binding!!.sliderMovieTitleImage!!.context)
                val request = ImageRequest.Builder(binding!!.sliderMovieTitleImage!!.context)
                    .data(strUrl)
                    .target(binding!!.sliderMovieTitleImage!!)

                // Requests FILL scaling, a 750 ms crossfade and software bitmaps. On success the
                // logo becomes visible; on error the text title takes its place.
                request.scale(Scale.FILL)
                        .crossfade(750)
                        .allowHardware(false)
                        .allowConversionToBitmap(true)
                        .listener(object : ImageRequest.Listener {
                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                super.onSuccess(request, result)
                                try {
                                    binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                super.onError(request, result)
                                try {
                                    //Movie name as text if the movie title image fails to load
                                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                                    binding?.tvMovieName?.visibility = View.VISIBLE
                                    // Selecting the title a second later starts its scrolling if
                                    // the view uses marquee ellipsizing, since a TextView marquee
                                    // runs only while the view is selected.
                                    Handler(Looper.getMainLooper()).postDelayed({ binding?.tvMovieName?.isSelected = true }, 1000)
                                } catch (e: Exception) {
                                }
                            }
                        })

                imageLoader.enqueue(request.build())
            }
        } else {
            //Movie name as text if no movie title image is available
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ binding?.tvMovieName?.isSelected = true }, 1000)
        }

        // The shimmer started in onCreate is stopped only here, so it runs until the whole chain
        // ends.
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE

        //show series details
        showMovieInfoWithAnimation()

        isAllInfoLoaded = true
        // The info fade in showMovieInfoWithAnimation lasts 350 ms, so the backdrop starts growing
        // to 110 percent on both axes as that fade ends.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
                performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
            }, 350
        )


        // A null episodes adapter means set_episode_data found no episodes or failed before
        // creating one. The list and header are hidden, and Common's shared lists are cleared so
        // they don't keep the episodes of a series opened earlier.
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

        // With no season/episode label, the label and the progress bar on the Watch Now button are
        // hidden.
        if (binding?.tvSeasonEpisode?.text?.isEmpty()!!) {
            binding?.tvSeasonEpisode?.visibility = View.GONE
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        fetchRelatedSeries()
    }

    /**
     * Screen 0 closes the activity. Any other screen returns to the main buttons through
     * screenNo1_dpadUP, which already sets screenNumber to 0, so the assignment after it repeats
     * that.
     */
    private fun backPressed() {
        try {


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
     * Receives recently played episode updates from the player screen
     */
    private val localBroadcastReceiverFromPlayerScreen: BroadcastReceiver = object : BroadcastReceiver() {
        // The receiver is registered only in local storage mode (see onCreate). The mode check
        // here means that after a switch to Firebase mode a broadcast is ignored; Firebase updates
        // arrive through the LiveData observer instead.
        override fun onReceive(context: Context, intent: Intent) {
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                updateRecentlyPlayedSeriesEpisodeInfo()
            }
        }
    }

    /**
     * Runs after the next layout pass via post, since a line count exists only once the text is
     * laid out. Arabic text is capped at 2 lines and other text at 3. A plot laid out in 5 lines
     * is cut to 3 and shows Read More; one of exactly 3 lines shows no button.
     */
    private fun checkReadMoreBtnVisibility() {
        binding?.tvMovieDesc?.post {
            // With no layout yet the check ends without touching the button.
            val lineCount = binding?.tvMovieDesc?.layout?.lineCount ?: return@post

            val maxLines = if (Common.isArabicText(binding?.tvMovieDesc?.text.toString())) 2 else 3

            binding?.tvMovieDesc?.maxLines = maxLines

            if (lineCount > maxLines) {
                // Show the "Read More" button
                shouldShowReadMoreBtn = true

                binding?.btnViewMoreDescription?.visibility = View.VISIBLE
            } else {
                // No need for the button
                shouldShowReadMoreBtn = false

                binding?.btnViewMoreDescription?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the main dispatcher. The category check and views are handled on Main, the
     * repository query on IO, and the adapter and list setup back on Main. The adapter is attached
     * even when the query returned nothing.
     */
    private fun fetchRelatedSeries() {
        lifecycleScope.launch(Dispatchers.Main) {

            var shouldHideRelatedSeries = false

            // hide the related list and its title when the category is empty
            if (categoryID?.isNotEmpty()!!) {

                // A non-empty category sets this flag, and the flag is what makes the IO block
                // below query the repository. An empty category hides the title and the list
                // instead.
                shouldHideRelatedSeries = true

            } else {

                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                // load the series of the same category
                if (shouldHideRelatedSeries) {
                    // A missing repository yields an empty list.
                    relatedSeriesList = Common.repo?.getSeriesByCategory(categoryID) ?: ArrayList()
                }
            }

            try {
                adapterRelatedSeries = RelatedSeriesAdapter(
                    this@SeriesInfoActivity, relatedSeriesList, lifecycleScope, Common.repo
                )

                if (binding?.rvRelatedSeries != null) {

                    // Half the list's width is laid out as extra space before the start edge and
                    // none after the end.
                    binding?.rvRelatedSeries?.setExtraLayoutSpaceStrategy(object :
                        ExtraLayoutSpaceStrategy {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
                            binding?.rvRelatedSeries?.width!!.div(2)

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State) = 0
                    })
                    // Aligns the focused item using the MIN edge, an offset from
                    // Common.convertPixeltoDp(35) and a 0.45 fraction of the list. The episodes
                    // and cast lists use the same settings.
                    val scroll =
                        ParentAlignment(
                            ParentAlignment.Edge.MIN,
                            Common.convertPixeltoDp(35, this@SeriesInfoActivity),
                            0.45f,
                            true,
                            false
                        )
                    binding?.rvRelatedSeries?.setParentAlignment(scroll, true)

                    val interpolator = LinearInterpolator()
                    // RecyclerView picks the smooth-scroll duration itself (UNDEFINED_DURATION)
                    // and the interpolator is linear, so scrolling moves at an even speed.
                    binding?.rvRelatedSeries?.setSmoothScrollBehavior(object :
                        DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                            RecyclerView.UNDEFINED_DURATION

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                            interpolator
                    })

                    binding?.rvRelatedSeries?.setHasFixedSize(true)
                    // Focus may not leave the list past either end; onKeyDown drives every change
                    // of section.
                    binding?.rvRelatedSeries?.setFocusOutAllowed(false, false)

                    binding?.rvRelatedSeries?.adapter = adapterRelatedSeries
                    binding?.rvRelatedSeries?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The AndroidX dispatcher handles back on every API; it ends in backPressed().
     */
    private fun handleBackPress() {
        //******BACK EVENT********//

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
    }

    /**
     * Fills the formatters, dt and the four strings compared in set_episode_data. set_episode_data
     * dereferences fr and dt with !! inside one try, so a series response handled before this ran
     * would skip the episode setup.
     */
    private fun initVerificationParams() {
        // Locale.US keeps the output digits and pattern stable whatever the app locale, so df(...)
        // can parse back what fr formats.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad =
            Common.ukde(MeasureHelper.pnm())
        // Captured once; the install age in set_episode_data is measured up to this moment.
        dt = Date()

        fmw =
            Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        uk = Common.getApplicationName(context)

        una = context?.packageName

        elv =
            Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Configures the episodes DpadRecyclerView once, in onCreate. The adapters that
     * setEpisodesAdapter attaches later reuse this setup.
     */
    private fun initializeEpisodesRecyclerviewOneTime() {
        if (binding?.rvEpisodes != null) {
            binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
                // Half the list width is laid out ahead of the start edge and nothing after the
                // end. The alignment and the linear scrolling below match the related and cast
                // lists.
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
                    binding?.rvEpisodes?.width!!.div(2)

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State) = 0
            })

            val scroll = ParentAlignment(
                ParentAlignment.Edge.MIN,
                Common.convertPixeltoDp(35, this),
                0.45f,
                true,
                false
            )

            binding?.rvEpisodes?.setParentAlignment(scroll, true)

            val interpolator = LinearInterpolator()
            binding?.rvEpisodes?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                        RecyclerView.UNDEFINED_DURATION

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                        interpolator
                }
            )

            binding?.rvEpisodes?.setHasFixedSize(true)
            // Focus cannot leave the list at either end; onKeyDown moves between sections.
            binding?.rvEpisodes?.setFocusOutAllowed(false, false)
        }
    }

    /**
     * Both presenters are created here with this activity as callback target. TYPE_API requests
     * with user name, password and series id. TYPE_ONESTREAM_API requests with series id and
     * token. Any other type sends no request from here.
     */
    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)

        if (currentAppType == AppConst.TYPE_API) {
            seriesPresenter?.getSeriesEpisode(userName, password, seriesID)
        } else if(currentAppType == AppConst.TYPE_ONESTREAM_API){
            seriesPresenter?.getSeriesEpisodeInfoOneStream(seriesID, oneStreamToken)
        }
    }

    /**
     * Every extra is optional; a missing one leaves its field at the default and the matching
     * views untouched. The parsers copy seriesID, cover, num, title and categoryID onto each
     * episode, so this must run before a series response is handled.
     */
    private fun loadIntentsData() {
        val intent: Intent? = intent
        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                // The poster loads right away from the intent's cover; loadPoster is not called
                // again for this screen.
                loadPoster(cover)
            }
            if (intent.hasExtra("num")) num =
                intent.getStringExtra("num")
            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                binding?.tvMovieName?.text = title
            }
            if (intent.hasExtra("streamType")) streamType = intent.getStringExtra(
                "streamType"
            )
            if (intent.hasExtra("seriesID")) seriesID = intent.getStringExtra(
                "seriesID"
            )
            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                // A null or empty plot is stored as empty and Read More is hidden; the OneStream
                // handler can still fill it later.
                if (plot != null && plot!!.isNotEmpty()) {
                    binding?.tvMovieDesc?.text = plot
                    checkReadMoreBtnVisibility()
                } else {
                    plot = ""
                    binding?.btnViewMoreDescription?.visibility = View.GONE
                }
            } else {
                binding?.btnViewMoreDescription?.visibility = View.GONE
            }
            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                // An empty director hides both the value and its title but keeps their space,
                // since INVISIBLE still takes part in layout.
                if (director!!.isEmpty()) {
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }
            // Genre follows the same pattern: empty hides the value and its title.
            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                if (genre != null && genre!!.isNotEmpty()) {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                } else {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                }
            }
            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                // An empty release date is removed from the layout; getSeriesEpisodeInfo can later
                // fill it and make it visible.
                if (releaseDate!!.isEmpty()) binding?.tvMovieReleaseDate?.visibility = View.GONE else binding?.tvMovieReleaseDate?.text =
                    releaseDate
            }
            if (intent.hasExtra("lastModified")) lastModified =
                intent.getStringExtra("lastModified")
            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                // Empty or 0 hides the rating and its star. A one-character rating gets a decimal,
                // so 7 becomes 7.0, while 7.5 stays as it is.
                if (seriesRating!!.isEmpty() || seriesRating == "0") {
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                    binding?.ivFavourite?.visibility = View.INVISIBLE
                } else if (seriesRating?.isNotEmpty() == true && seriesRating?.length == 1) seriesRating =
                    "$seriesRating.0"
                // This also runs for the hidden case, giving the invisible view its text.
                binding?.tvMovieRating?.text = seriesRating.toString()
            }
            if (intent.hasExtra("categoryID")) categoryID =
                intent.getStringExtra("categoryID")
            if (intent.hasExtra("tmdbID")) tmdbID =
                intent.getStringExtra("tmdbID")
            // Placeholder, error and fallback images follow the custom-background setting. The
            // response handlers use the same request shape when they pick a new backdrop.
            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")
                try {
                    if (AppConst.useCustomAppBackgrounds) {
                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                            val imageLoader = Coil.imageLoader(ivMovieBackdrop.context)
                            val builder = ImageRequest.Builder(ivMovieBackdrop.context).data(backdrop).target(ivMovieBackdrop)
                            builder.placeholder(R.drawable.custom_bg)
                            builder.error(R.drawable.custom_bg)
                            builder.fallback(R.drawable.custom_bg)
                            builder.scale(Scale.FILL)
                            builder.crossfade(750)
                            builder.allowHardware(false)
                            builder.allowConversionToBitmap(true)
                            builder.listener(MovieBackdropImageListener())
                            imageLoader.enqueue(builder.build())
                        }
                    } else {
                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                            val imageLoader = Coil.imageLoader(ivMovieBackdrop.context)
                            val builder = ImageRequest.Builder(ivMovieBackdrop.context).data(backdrop).target(ivMovieBackdrop)
                            builder.placeholder(R.drawable.shape_default_theme_color_bg)
                            builder.error(R.drawable.shape_default_theme_color_bg)
                            builder.fallback(R.drawable.shape_default_theme_color_bg)
                            builder.scale(Scale.FILL)
                            builder.crossfade(750)
                            builder.allowHardware(false)
                            builder.allowConversionToBitmap(true)
                            builder.listener(MovieBackdropImageListener())
                            imageLoader.enqueue(builder.build())
                        }
                    }
                } catch (e: Exception) {
                    // Backdrop loading failures are ignored
                }
            }
        }
    }

    /**
     * Uses one drawable for placeholder, error and a null URL, so a missing cover looks the same
     * as a failed load.
     */
    private fun loadPoster(urll: String?) {
        try {
            binding?.ivMoviePoster?.let { ivMoviePoster ->
                val imageLoader = Coil.imageLoader(ivMoviePoster.context)
                val builder = ImageRequest.Builder(ivMoviePoster.context).data(urll).target(ivMoviePoster)
                builder.placeholder(R.drawable.bg_poster_loading_failed)
                builder.error(R.drawable.bg_poster_loading_failed)
                builder.fallback(R.drawable.bg_poster_loading_failed)
                builder.scale(Scale.FILL)
                builder.crossfade(750)
                builder.allowHardware(false)
                builder.allowConversionToBitmap(true)
                builder.listener(LoadPosterListener())
                imageLoader.enqueue(builder.build())
            }
        } catch (e: Exception) {
            // Poster loading failures are ignored
        }
    }

    /**
     * Reads the value the Firebase continue-watching LiveData already holds, without observing.
     * Resume info can then be prepared before the observer added in onStart delivers its first
     * value.
     */
    private fun loadStaleRecentlyWatchedSeriesEpisodesFromFirebase() {
        val recentSeriesEpisodes =
            FirebaseRepository.seriesEpisodesContinueWatchingObserver.value as ArrayList<FirebaseRecentSeriesEpisodesModel>?
        if (recentSeriesEpisodes != null) {
            recentlyWatchedSeriesEpisodesList = ArrayList(recentSeriesEpisodes.toMutableList())
            updateRecentlyPlayedSeriesEpisodeInfo()
        }
    }


    /**
     * Animates from the view's current scaleX to the target over 300 ms; used for the backdrop
     * zoom.
     */
    private fun performScaleXAnimation(scaleX: Float, view: View) {
        val oa = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
        oa.setDuration(300)
        oa.start()
    }

    private fun performScaleYAnimation(scaleY: Float, view: View) {
        val oa = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
        oa.setDuration(300)
        oa.start()
    }

    /**
     * When down key is pressed on the first screen: moves to the first of the episode,
     * cast and related-series lists that has items
     */
    private fun screenNo0_dpadDown() {
        // Checks the lists in the order episodes, cast, related series, and enters the first one
        // whose adapter has items; when none has, nothing changes. screenNumber is set first so
        // onKeyDown sends the next key to the matching handler.
        try {
            when {
                adapterEpisodes != null && ((binding?.rvEpisodes?.adapter?.itemCount ?: 0)) > 0 -> {
                    screenNumber = 1

                    Common.animationCompleteCallback(binding?.layout)

                    // Moves the views into the episodes layout. The three action buttons are
                    // blocked and only the episodes list is unblocked; cast and related lists stay
                    // blocked even where they remain visible below.
                    constraintSetEpisodes.applyTo(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)

                    Common.unBlockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    // Below the episodes the cast list is shown if it has items. The related list
                    // is only considered when there is no cast.
                    if (adapterCastAndCrew != null && ((binding?.rvCastAndCrew?.adapter?.itemCount
                            ?: 0)) > 0
                    ) {
                        binding?.tvCastAndCrew?.visibility = View.VISIBLE
                        binding?.rvCastAndCrew?.visibility = View.VISIBLE
                    } else {
                        binding?.tvCastAndCrew?.visibility = View.GONE
                        binding?.rvCastAndCrew?.visibility = View.GONE

                        if (adapterRelatedSeries != null && ((binding?.rvRelatedSeries?.adapter?.itemCount
                                ?: 0)) > 0
                        ) {
                            binding?.tvRelatedMovies?.visibility = View.VISIBLE
                            binding?.rvRelatedSeries?.visibility = View.VISIBLE
                        } else {
                            binding?.tvRelatedMovies?.visibility = View.GONE
                            binding?.rvRelatedSeries?.visibility = View.GONE
                        }
                    }


                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )
                    binding?.rvEpisodes?.requestFocus()

                    // The header fades from 0.7 to full alpha over 300 ms, together with the zoom
                    // animation.
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f).apply {
                        duration = 300
                        start()
                    }
                }
                // No episodes: go straight to the cast list and hide the episodes section.
                adapterCastAndCrew != null && ((binding?.rvCastAndCrew?.adapter?.itemCount
                    ?: 0)) > 0 -> {
                    screenNumber = 2

                    Common.animationCompleteCallback(binding?.layout)

                    // Cast screen: the three buttons and the episodes and related lists are
                    // blocked; only the cast list is unblocked further down.
                    constraintSetCastAndCrew.applyTo(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    Common.unBlockFocus(binding?.rvCastAndCrew)

                    binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                    binding?.rvCastAndCrew?.requestFocus()

                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.tvCastAndCrew,
                                "alpha",
                                0.7f,
                                1f
                            )
                        )
                        duration = 300
                        start()
                    }
                }
                adapterRelatedSeries != null && ((binding?.rvRelatedSeries?.adapter?.itemCount
                    ?: 0)) > 0 -> {
                    // screenNumber 3 is the related-series screen. onKeyDown sends up from it to
                    // screenNo3_dpadUP and has no down branch for it.
                    screenNumber = 3

                    Common.animationCompleteCallback(binding?.layout)

                    constraintSetRelatedMovies.applyTo(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    Common.unBlockFocus(binding?.rvRelatedSeries)

                    binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                    binding?.tvRelatedMovies?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )

                    // Along with the header, the bottom shadow overlay fades from 1 to 0.
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.tvRelatedMovies,
                                "alpha",
                                0.7f,
                                1f
                            ),
                            ObjectAnimator.ofFloat(
                                binding?.viewMainShadowBottomUp,
                                "alpha",
                                1f,
                                0f
                            )
                        )
                        duration = 300
                        start()
                    }
                    binding?.rvRelatedSeries?.requestFocus()
                }
            }
        } catch (e: Exception) {

        }
    }
    /**
     * Refer to the same Animation objects as zoom_in_4 and zoom_out_4; onCreate assigns them right
     * after loading those.
     */
    private var zoomIn4: Animation?=null
    private var zoomOut4: Animation?=null


    // Moves down from the first screen: to cast & crew if present, otherwise to related series
    private fun screenNo1_dpadDown(){
        // Called when down is pressed on the episodes screen. Cast comes first, then related
        // series; if neither has items, the screen stays as it is.
        try{
            if((binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) >0 && adapterCastAndCrew!=null){
                screenNumber=2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetCastAndCrew.applyTo(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.unBlockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)
                // The episodes section stays visible above but is de-emphasised with the zoom-out
                // animation and a fade to 0.7.
                if((binding?.rvEpisodes?.adapter?.itemCount ?: 0) >0 && adapterEpisodes!=null){
                    binding?.rvEpisodes?.visibility=View.VISIBLE
                    binding?.tvEpisodes?.visibility=View.VISIBLE
                    binding?.tvEpisodes?.startAnimation(zoomOut4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )
                }else{
                    binding?.rvEpisodes?.visibility=View.GONE
                    binding?.tvEpisodes?.visibility=View.GONE
                }
                // An empty related list is hidden, so the cast list ends the page.
                if((binding?.rvRelatedSeries?.adapter?.itemCount ?: 0) <=0 || adapterRelatedSeries==null){
                    binding?.rvRelatedSeries?.visibility=View.GONE
                    binding?.tvRelatedMovies?.visibility=View.GONE
                }

                binding?.tvCastAndCrew?.startAnimation(zoomIn4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.rvCastAndCrew?.requestFocus()

                if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                }else{
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }


                // set the animator
                val animatorSet = AnimatorSet()

                // create animation
                val objectAnimateZoomOut =
                    ObjectAnimator.ofFloat(
                        binding?.tvEpisodes,
                        "alpha",
                        1.0f, 0.7f
                    )
                val objectAnimateZoomIn =
                    ObjectAnimator.ofFloat(
                        binding?.tvCastAndCrew,
                        "alpha",
                        0.7f, 1.0f
                    )

                // add to animatorset
                animatorSet.playTogether(objectAnimateZoomOut, objectAnimateZoomIn)
                animatorSet.duration = 300

                // start animation
                animatorSet.start()

            }else if((binding?.rvRelatedSeries?.adapter?.itemCount ?: 0) >0 && adapterRelatedSeries!=null){
                // No cast: go to related series and hide the cast section.
                screenNumber=3
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetRelatedMovies.applyTo(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.unBlockFocus(binding?.rvRelatedSeries)
                if((binding?.rvEpisodes?.adapter?.itemCount ?: 0) >0 && adapterEpisodes!=null){
                    binding?.tvEpisodes?.startAnimation(zoomOut4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )

                    // set the animator
                    val animatorSet = AnimatorSet()

                    // create animation
                    val objectAnimateZoomOut =
                        ObjectAnimator.ofFloat(
                            binding?.tvEpisodes,
                            "alpha",
                            1.0f, 0.7f
                        )

                    // add to animatorset
                    animatorSet.play(objectAnimateZoomOut)
                    animatorSet.duration = 300

                    // start animation
                    animatorSet.start()
                }else{
                    binding?.rvEpisodes?.visibility=View.GONE
                    binding?.tvEpisodes?.visibility=View.GONE
                }
                binding?.tvCastAndCrew?.visibility=View.GONE
                binding?.rvCastAndCrew?.visibility=View.GONE

                if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                }else{
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                binding?.tvRelatedMovies?.startAnimation(zoomIn4)
                binding?.tvRelatedMovies?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )

                binding?.rvRelatedSeries?.requestFocus()

                // set the animator
                val animatorSet = AnimatorSet()

                // create animation
                val objectAnimateZoomIn =
                    ObjectAnimator.ofFloat(
                        binding?.tvRelatedMovies,
                        "alpha",
                        0.7f, 1.0f
                    )
                val objectAnimateFadeOutShadow =
                    ObjectAnimator.ofFloat(
                        binding?.viewMainShadowBottomUp,
                        "alpha",
                        1.0f, 0.0f
                    )

                // add to animatorset
                animatorSet.playTogether(objectAnimateZoomIn, objectAnimateFadeOutShadow)
                animatorSet.duration = 300

                // start animation
                animatorSet.start()
            }
        }catch (e:Exception){

        }

    }

    /**
     * Returns to screen 0 from any list screen and also serves the back key. It restores the main
     * constraints, unblocks the three action buttons, blocks every list, de-emphasises the list
     * headers that remain, restores Read More and focuses Watch Now.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber = 0
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetMain.applyTo(binding?.layout2)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clSeasons)
            Common.unBlockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            if (adapterEpisodes == null || (binding?.rvEpisodes?.adapter?.itemCount ?: 0) <= 0) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                // clearAnimation drops any zoom still applied to the header being hidden.
                binding?.tvEpisodes?.clearAnimation()
            } else {
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1.0f, 0.7f).apply {
                    duration = 300
                }.start()
            }

            // The cast header, when present, fades to 0.7 in the same way.
            if (adapterCastAndCrew == null || (binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) <= 0) {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
            } else {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f).apply {
                    duration = 300
                }.start()
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
            }

            toggleBtnViewMoreBtnVisibility()
            binding?.clWatchNow?.requestFocus()
            ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1.0f, 0.7f).apply {
                duration = 300
            }.start()
        } catch (e: Exception) {
        }
    }


    /**
     * Down on the cast screen can only lead to related series. An empty list or null adapter
     * returns at once. A list whose view has no adapter throws at !! into the catch. Both leave
     * the screen unchanged.
     */
    private fun screenNo2_dpadDown() {
        try {
            if (binding?.rvRelatedSeries?.adapter!!.itemCount <= 0 || adapterRelatedSeries == null)
                return
            screenNumber = 3
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetRelatedMovies.applyTo(binding!!.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.unBlockFocus(binding?.rvRelatedSeries)

            if ((binding?.rvEpisodes?.adapter?.itemCount ?: 0) <= 0 || adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
            }

            // The cast section stays visible above, de-emphasised, when it has items.
            if ((binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) > 0 && adapterCastAndCrew != null) {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
            } else {
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
            }

            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
            binding?.rvRelatedSeries?.requestFocus()
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                binding?.tvSeasonEpisode?.visibility = View.GONE
            } else {
                binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            }
            val set = AnimatorSet()
            val animation6 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f)
            val animation7 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1.0f)
            val animation8 = ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
            set.playTogether(animation6, animation7, animation8)
            set.duration = 300
            set.start()
        } catch (e: Exception) {
        }
    }

    private fun screenNo2_dpadUP() {
        try {
            if (adapterEpisodes != null && (binding?.rvEpisodes?.adapter?.itemCount ?: 0) > 0) {

                // Switch to the episodes screen
                screenNumber = 1
                // Up from the cast screen goes to episodes when there are any, otherwise back to
                // the main buttons.
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetEpisodes.applyTo(binding?.layout_2)

                // Block focus on the main screen controls
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)

                // Unblock focus on the episodes list
                Common.unBlockFocus(binding?.rvEpisodes)

                // Hide Seasons / Episodes text when empty
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                if (adapterCastAndCrew != null && (binding?.rvEpisodes?.adapter?.itemCount ?: 0) > 0) {
                    // De-emphasize the Cast & Crew header
                    binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                    binding?.tvCastAndCrew?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )
                } else {
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                }


                binding?.tvEpisodes?.startAnimation(zoom_in_4)
                binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                binding?.rvEpisodes?.requestFocus()

                val s = AnimatorSet()
                val a1: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding?.tvCastAndCrew, "alpha", 1f, 0.7f
                )
                val a2: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding?.tvEpisodes, "alpha", 0.7f, 1.0f
                )
                s.playTogether(a1, a2)
                s.duration = 300L
                s.start()

            } else {
                // No episodes: back to screen 0, with the same focus changes as screenNo1_dpadUP.
                screenNumber = 0
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetMain.applyTo(binding?.layout_2)


                Common.unBlockFocus(binding?.clWatchNow)
                Common.unBlockFocus(binding?.clSeasons)
                Common.unBlockFocus(binding?.clAddToFav)

                Common.blockFocus(binding?.rvEpisodes)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)

                // Hide Seasons / Episodes text when empty
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE

                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)

                val objAnimator = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f)
                objAnimator.duration = 300L
                objAnimator.start()
                toggleBtnViewMoreBtnVisibility()
                binding?.clWatchNow?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }




    /**
     * Up from the related screen tries the cast list, then episodes, then the main buttons, in
     * that order.
     */
    private fun screenNo3_dpadUP() {
        try {
            // Elvis binds tighter than a comparison in Kotlin, so this reads (itemCount ?: 0) > 0,
            // and && applies last.
            if (adapterCastAndCrew != null && binding?.rvCastAndCrew?.adapter?.itemCount ?: 0 > 0) {
                screenNumber = 2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetCastAndCrew.applyTo(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.unBlockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }
                // Same precedence: (itemCount ?: 0) <= 0.
                if (adapterEpisodes == null || binding?.rvEpisodes?.adapter?.itemCount ?: 0 <= 0) {
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.visibility = View.GONE
                }
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.tvRelatedMovies?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this, R.attr.blackAndWhiteText
                    )
                )
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this, R.attr.blackAndWhiteText
                    )
                )

                binding?.rvCastAndCrew?.requestFocus()
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                )
                set.duration = 300
                set.start()
            } else {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
                // No cast: go to episodes if present, hiding the cast section.
                if (adapterEpisodes != null && binding?.rvEpisodes?.adapter?.itemCount ?: 0 > 0) {
                    screenNumber = 1
                    Common.animationCompleteCallback(binding?.layout2)
                    constraintSetEpisodes.applyTo(binding?.layout2)
                    Common.blockFocus(
                        binding?.clWatchNow
                    )
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    } else {
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }
                    Common.unBlockFocus(binding?.rvEpisodes)
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                    binding?.tvRelatedMovies?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this, R.attr.blackAndWhiteText
                        )
                    )
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this, R.attr.blackAndWhiteText
                        )
                    )
                    binding?.rvEpisodes?.requestFocus()

                    val set = AnimatorSet()
                    set.playTogether(
                        ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                        ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                    )
                    set.duration = 300
                    set.start()
                } else {
                    // Neither cast nor episodes: back to screen 0 with only the buttons active.
                    screenNumber = 0
                    Common.animationCompleteCallback(binding?.layout2)
                    constraintSetMain.applyTo(binding?.layout2)
                    Common.unBlockFocus(binding?.clWatchNow)
                    Common.unBlockFocus(binding?.clSeasons)
                    Common.unBlockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    } else {
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE

                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                    val animator = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f)
                    animator.duration = 300
                    animator.start()
                    toggleBtnViewMoreBtnVisibility()

                    binding?.clWatchNow?.requestFocus()
                }
            }

        }catch (exc: Exception){
        }

    }
    private var simpleDateFormat: SimpleDateFormat?=null
    private var date: Date ?= null
    private var dateFormat: DateFormat?=null
    private var elapsedTimeText: String? = ""
    private var formattedWatchTime: String? = ""

    // Booleans
    private var canPlayEpisode = false

    /**
     * Builds one SeasonsDetailCallback from an element of a seasons array and appends it. Each
     * field is read in its own try. Missing or unreadable strings become empty; missing,
     * unreadable or zero numbers become -1, so a season_number of 0 is stored as -1.
     */
    private fun seasonSetFromJsonArrayItem(seasonsAsObject: JSONObject) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            try {
                if (seasonsAsObject.has("air_date")) {
                    seasonsDetailCallback.setAirDate(seasonsAsObject.getString("air_date"))
                } else {
                    seasonsDetailCallback.setAirDate("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setAirDate("")
            }
            try {
                // Example: episode_count 12 is kept, 0 or a missing key is stored as -1.
                if (seasonsAsObject.has("episode_count") && seasonsAsObject.getInt("episode_count") != 0) {
                    seasonsDetailCallback.setEpisodeCount(seasonsAsObject.getInt("episode_count"))
                } else {
                    seasonsDetailCallback.setEpisodeCount(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setEpisodeCount(-1)
            }
            try {
                if (seasonsAsObject.has("id") && seasonsAsObject.getInt("id") != 0) {
                    seasonsDetailCallback.setId(seasonsAsObject.getInt("id"))
                } else {
                    seasonsDetailCallback.setId(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setId(-1)
            }
            try {
                if (seasonsAsObject.has("name")) {
                    seasonsDetailCallback.setName(seasonsAsObject.getString("name"))
                } else {
                    seasonsDetailCallback.setName("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setName("")
            }
            try {
                if (seasonsAsObject.has("overview")) {
                    seasonsDetailCallback.setOverview(seasonsAsObject.getString("overview"))
                } else {
                    seasonsDetailCallback.setOverview("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setOverview("")
            }
            try {
                if (seasonsAsObject.has("season_number") && seasonsAsObject.getInt("season_number") != 0) {
                    seasonsDetailCallback.setSeasonNumber(seasonsAsObject.getInt("season_number"))
                } else {
                    seasonsDetailCallback.setSeasonNumber(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setSeasonNumber(-1)
            }

            try {
                // Both cover keys also overwrite episodeCover, so cover_big wins when both exist.
                if (seasonsAsObject.has("cover")) {
                    episodeCover =
                        seasonsAsObject.getString("cover")
                    seasonsDetailCallback.setCover(episodeCover)
                } else {
                    seasonsDetailCallback.setCover("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try {
                if (seasonsAsObject.has("cover_big")) {
                    episodeCover =
                        seasonsAsObject.getString("cover_big")
                    seasonsDetailCallback.setCoverBig(episodeCover)
                } else {
                    seasonsDetailCallback.setCoverBig("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setCoverBig("")
            }
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        } catch (e: Exception) {
        }
    }

    /**
     * Same field rules as seasonSetFromJsonArrayItem, for a seasons object keyed by k. If the
     * value under k is not a JSONObject, the cast fails without error and an entry with all
     * defaults is still appended; the callers only pass keys whose value is a JSONObject.
     */
    private fun seasonSetFromJsonObjectKey(seasonsAsObject: JSONObject, k: String) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            var tempJsonObject: JSONObject? = null

            try {
                tempJsonObject = seasonsAsObject[k] as JSONObject
            } catch (e: Exception) {
            }

            try {
                if (tempJsonObject != null && tempJsonObject.has("air_date")) {
                    seasonsDetailCallback.setAirDate(tempJsonObject.getString("air_date").toString())
                } else {
                    seasonsDetailCallback.setAirDate("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setAirDate("")
            }

            try {
                if ((tempJsonObject != null) && tempJsonObject.has("episode_count") && tempJsonObject.getInt("episode_count") != 0) {
                    // Reads the value again through seasonsAsObject[k]; it is the same object as
                    // tempJsonObject.
                    seasonsDetailCallback.setEpisodeCount((seasonsAsObject[k] as JSONObject).getInt("episode_count"))
                } else {
                    seasonsDetailCallback.setEpisodeCount(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setEpisodeCount(-1)
            }
            try {
                if ((tempJsonObject != null) && tempJsonObject.has("id") && tempJsonObject.getInt("id") != 0) {
                    seasonsDetailCallback.setId((seasonsAsObject[k] as JSONObject).getInt("id"))
                } else {
                    seasonsDetailCallback.setId(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setId(-1)
            }
            try {
                if ((tempJsonObject != null) && tempJsonObject.has("name")) {
                    seasonsDetailCallback.setName(tempJsonObject.getString("name").toString())
                } else {
                    seasonsDetailCallback.setName("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setName("")
            }
            try {
                if ((tempJsonObject != null) && tempJsonObject.has("overview")) {
                    seasonsDetailCallback.setOverview(tempJsonObject.getString("overview").toString())
                } else {
                    seasonsDetailCallback.setOverview("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setOverview("")
            }
            try {
                if ((tempJsonObject != null) && tempJsonObject.has("season_number") && tempJsonObject.getInt("season_number") != 0) {
                    seasonsDetailCallback.setSeasonNumber((seasonsAsObject[k] as JSONObject).getInt("season_number"))
                } else {
                    seasonsDetailCallback.setSeasonNumber(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setSeasonNumber(-1)
            }

            try {
                if ((tempJsonObject != null) && tempJsonObject.has("cover")) {
                    episodeCover =
                        tempJsonObject.getString("cover").toString()
                    seasonsDetailCallback.setCover(episodeCover)
                } else {
                    seasonsDetailCallback.setCover("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try {
                if ((tempJsonObject != null) && tempJsonObject.has("cover_big")) {
                    episodeCover =
                        tempJsonObject.getString("cover_big").toString()
                    seasonsDetailCallback.setCoverBig(episodeCover)
                } else {
                    seasonsDetailCallback.setCoverBig("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setCoverBig("")
            }
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        } catch (e: Exception) {
        }
    }

    // Set episodes adapter with the current season's episodes
    private fun setEpisodesAdapter() {
        // Creates a new adapter on each call, with the episodes in
        // Common.currentSeasonEpisodeList, the verification strings and canPlayEpisode. The
        // Boolean is passed by value, so a later change of the field does not reach an adapter
        // already built.
        try {
            adapterEpisodes = SeriesEpisodesAdapter(
                this@SeriesInfoActivity,
                series_cover,
                canPlayEpisode,
                simpleDateFormat,
                date,
                dateFormat,
                elapsedTimeText,
                formattedWatchTime,
                ukd,
                unad,
                uk,
                una,
                "", Common.currentSeasonEpisodeList
            )
            if (binding?.rvEpisodes != null) {
                binding?.rvEpisodes?.adapter = adapterEpisodes
            }
        } catch (e: Exception) {
        }
    }

    // Set seasons adapter and select the current season
    private fun setSeasonsAdapter(rvSeasons: DpadRecyclerView?) {
        // Finds FirstSeasonNumber's position in seasonsArray: for [1, 2, 3] and season 2 the index
        // is 1. If the season is absent, the previous index is kept.
        if (seasonsArray.isNotEmpty()) {
            for (i in seasonsArray.indices) {
                val integer: Int = seasonsArray[i]
                if (integer == FirstSeasonNumber) {
                    currentlySelectedSeasonIndex = i
                    break
                }
            }
        }
        adapterSeasons = SeriesSeasonsAdapter(this@SeriesInfoActivity, seasonsArray)

        if (rvSeasons != null) {
            // Half the list height is laid out beyond the end edge.
            rvSeasons.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return rvSeasons.height / 2
                }
            })
            val pad = Common.convertPixeltoDp(0, this)
            // Alignment with no offset at the middle (0.5) of the list.
            rvSeasons.setParentAlignment(
                ParentAlignment(
                ParentAlignment.Edge.MIN,
                pad,
                0.5f,
                true,
                false
            ), true)

            val interpolator = LinearInterpolator()
            rvSeasons.setSmoothScrollBehavior(object : SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            rvSeasons.setHasFixedSize(true)
            rvSeasons.setFocusOutAllowed(false, false)

            rvSeasons.setAdapter(adapterSeasons)

            rvSeasons.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // After every completed layout the layout manager is stored and, 300 ms later,
                    // the remembered season is smoothly selected; this runs on each layout pass,
                    // not only the first.
                    setLayoutManagerSeasons(rvSeasons.layoutManager)

                    try {
                        rvSeasons.postDelayed({ rvSeasons.setSelectedPositionSmooth(currentlySelectedSeasonIndex) }, 300)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    private fun setupClickListeners() {
        binding?.let {
            it.btnViewMoreDescription?.setOnClickListener{
                val movieDescription = binding?.tvMovieDesc?.text?.toString() ?: ""
                showFullDescriptionDialog(movieDescription)
            }
        }

        binding?.let {
            it.clWatchNow?.setOnClickListener{
                // Playback needs both the finished loading chain and canPlayEpisode from
                // set_episode_data; otherwise the click is ignored. The episode id, container
                // extension, name and link come from the play_resume_button_ fields and
                // episodeURLToPlay.
                if (isAllInfoLoaded && canPlayEpisode) {
                    Common.playWithPlayerSeries(
                        context,
                        "",
                        play_resume_button_episodeID,
                        "series",
                        play_resume_button_containerExtension,
                        "0",
                        play_resume_button_episodeName,
                        null,
                        episodeURLToPlay
                    )
                }
            }
        }

        // Add or remove series from favourites
        binding?.clAddToFav?.setOnClickListener{
            // The notify flags and ids are set first, in every storage mode.
            addRemoveFavoriteButtonClicked(seriesID.toString())
            if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE){
                try {
                    // Adds or removes depending on whether the Firebase map currently holds this
                    // series. The map and this button change later, when the favourites observer
                    // fires.
                    if (AppConst.seriesFavouritesList.containsKey(seriesID)) {
                        deleteFavoriteFromFirebaseRealtimeDatabase(seriesID.toString())
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(seriesID.toString())
                    }
                } catch (_: Exception) { }
            }else if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL){
                lifecycleScope.launch(Dispatchers.IO) {
                    saveSeriesToLocalStorage(this@SeriesInfoActivity)
                }
            }
        }

        binding?.let {
            it.clSeasons?.setOnClickListener{
                showSeasonsPopup()
            }
        }
    }

    /**
     * Start the animation for the content
     */
    private fun showMovieInfoWithAnimation() {
        // Fades the info block and the cast list from the zero alpha set in onCreate to full over
        // 350 ms.
        val infoAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
        val castAndCrewAnimator = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)

        with(AnimatorSet()) {
            this.duration = 350
            playTogether(infoAnimator, castAndCrewAnimator)
            start()
        }
    }

    private fun showSeasonsPopup() {
        // Builds a new full-screen popup with its own seasons list on every call. It is focusable,
        // so D-pad keys reach the list, and not touchable.
        val popupView = LayoutInflater.from(this).inflate(R.layout.show_seasons_popup, null)

        this.popupWindow = PopupWindow(this).apply {
            setContentView(popupView)
            animationStyle = R.style.Animation
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            isTouchable = false
            isFocusable = true
        }
        val rvSeasons = popupView.findViewById<DpadRecyclerView>(R.id.rv_seasons)
        setSeasonsAdapter(rvSeasons)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The list gets top padding of half the screen height, so on a 1080 px screen the first
        // season starts 540 px down.
        val screenHeight = displayMetrics.heightPixels
        val popupHeight = screenHeight / 2

        this.popupWindow?.apply {
            setBackgroundDrawable(null)
            rvSeasons.setPaddingRelative(0, popupHeight, 0, 0)
            showAtLocation(popupView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Junction after the cast step. With a TMDB id and a presenter it asks for the series images,
     * and both the success and failure callbacks end in allSeriesInfoFetchedSuccessfully;
     * otherwise it goes there directly.
     */
    private fun startMovieTitleMarquee() {
        if(tmdbID != null && tmdbID?.length != 0){
            if (searchTVShowsPresenter != null) {
                searchTVShowsPresenter?.getSeriesImages(tmdbID!!)
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        } else {
            allSeriesInfoFetchedSuccessfully()
        }
    }

    private fun toggleBtnViewMoreBtnVisibility() {
        if(shouldShowReadMoreBtn){
            binding?.btnViewMoreDescription?.visibility = View.VISIBLE
        }else {
            binding?.btnViewMoreDescription?.visibility = View.GONE
        }
    }

    private fun updateRecentlyPlayedSeriesEpisodeInfo() {
        // Runs 250 ms later on the main thread. A stored non-empty playing season replaces
        // FirstSeasonNumber; an empty one leaves it. Firebase mode refreshes progress only when
        // AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds is set, while local mode
        // always does.
        Handler(Looper.getMainLooper()).postDelayed({
            val currentPlayingSeason = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, "")
            val seasonRecentlyPlayedIndex = currentPlayingSeason?.isNotEmpty()!!

            if (seasonRecentlyPlayedIndex) {
                FirstSeasonNumber = Common.parseIntZero(currentPlayingSeason)
            }

            if (Common.getAppStoragePreferenceMode(context).equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds){
                    updateRecentWatchedProgressBar()
                }
            } else if (Common.getAppStoragePreferenceMode(context).equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                updateRecentWatchedProgressBar()
            }
        }, 250L)
    }


    // Number of whole days from oldDate to newDate; 0 if either date can't be parsed
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        // Parses both strings with format and truncates the difference to whole days. So 36 hours
        // gives 1, and a newDate earlier than oldDate gives a negative count.
        return try {


            val date1: Date = format.parse(newDate)
            val date2: Date = format.parse(oldDate)
            TimeUnit.DAYS.convert(
                date1.getTime() - date2.getTime(), TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0
        }
    }

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        // The root node address falls back to empty when Common throws. The entry is written under
        // it, at the favourites path and series child, keyed by streamId.
        var rootNodeAdrs = ""
        try {
            rootNodeAdrs = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }

        try {
            val databaseReferenceSeriesFavs =
                ref!!.child(rootNodeAdrs).child(AppConst.PARENT_PATH_FAV)
                    .child(AppConst.CHILD_PATH_SERIES)
            val updateData = java.util.HashMap<String, Any?>()

            // The value is the current time in whole seconds, e.g. 12,345 ms gives 12.
            // updateChildren changes only this key and leaves other favourites in place.
            updateData[streamId] = System.currentTimeMillis() / 1000
            databaseReferenceSeriesFavs.updateChildren(updateData)
        } catch (ignored: Exception) {

        }
    }

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var rootNodeAdrs = ""
        try {
            rootNodeAdrs = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }

        try {
            val databaseReferenceLiveFavs =
                ref!!.child(rootNodeAdrs).child(AppConst.PARENT_PATH_FAV)
                    .child(AppConst.CHILD_PATH_SERIES).child(streamId)
            // removeValue deletes only this series' node under the favourites path.
            databaseReferenceLiveFavs.removeValue()

        } catch (ignored: Exception) {

        }
    }

    // Time at which this app was first installed; 0 if the package can't be found
    fun cit(context: Context): Long {
        // Uses this activity's package manager; the context only supplies the package name. A
        // missing package yields 0.
        try {
            val packageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)
            return packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    fun addRemoveFavoriteButtonClicked(streamId: String) {

        // Both flags make other screens recheck favourite state; one is a Boolean and the other
        // the string true.
        AppConst.shouldCheckFavoriteStatusInSeries = true
        AppConst.shouldCheckFavoriteStatusOfSeriesInVODAllActPopUp = "true"

        // Each stream id is added once; a repeated click for the same series leaves the list
        // unchanged.
        if (AppConst.seriesStreamIDsToNotify.isEmpty()) {
            AppConst.seriesStreamIDsToNotify.add(streamId)
        }else{
            if (!AppConst.seriesStreamIDsToNotify.contains(streamId)) {
                AppConst.seriesStreamIDsToNotify.add(streamId)
            }
        }

        AppConst.seriesCategoryIDToNotify = categoryID!!

    }


    fun dismissPopupWindow(seasonSelected: Boolean, selectedSeasonNum: Int?, seasonNumIndexPosition: Int) {

        // The index is stored before anything can fail, so the popup reopens on this season even
        // if updateSeason is skipped. A null season number throws at !! inside the try and skips
        // the update.
        currentlySelectedSeasonIndex = seasonNumIndexPosition

        try {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
            updateSeason(selectedSeasonNum!!)
        } catch (ignored: Exception) {

        }
    }


    fun episodeSetFromJson(
        jsonArrayEpisode: JSONArray,
        length: Int
    ) {
        // Each element becomes one GetEpisdoeDetailsCallback. Most fields fall back to empty or -1
        // on their own. An element that is not an object, or a failure in a step that uses break,
        // ends the loop and drops the rest of this array, but keeps the episodes already added.
        for (jIndx in 0..<length) {
            try {
                val jsonChildEpisodesNodes = jsonArrayEpisode.getJSONObject(jIndx)
                val callbackEpisodeTemp = GetEpisdoeDetailsCallback()
                try {
                    callbackEpisodeTemp.id =
                        if (jsonChildEpisodesNodes.has("id")) jsonChildEpisodesNodes.getString(
                            "id"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.id = ""
                }

                try {
                    callbackEpisodeTemp.seasonNumber =
                        if (jsonChildEpisodesNodes.has("season")) jsonChildEpisodesNodes.getInt(
                            "season"
                        ) else -1
                } catch (_: Exception) {
                    callbackEpisodeTemp.seasonNumber = -1
                }

                try {
                    // Every episode gets the series cover from the intent as its image.
                    callbackEpisodeTemp.image = cover

                } catch (ignored: Exception) {
                    break
                }
                try {
                    callbackEpisodeTemp.title =
                        if (jsonChildEpisodesNodes.has("title")) jsonChildEpisodesNodes.getString(
                            "title"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.title = ""
                }

                try {
                    callbackEpisodeTemp.directSource =
                        if (jsonChildEpisodesNodes.has("direct_source")) jsonChildEpisodesNodes.getString(
                            "direct_source"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.directSource = ""
                }

                try {
                    if (jsonChildEpisodesNodes.has("added")) {
                        // OneStream dates are converted to a timestamp string and TYPE_API copies
                        // the raw value. For any other type, added keeps the callback's default.
                        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                            callbackEpisodeTemp.added =
                                Common.convertDateToTimeStamp(
                                    Common.convertOneStreamDateTimeStringToHumanReadableDate(
                                        jsonChildEpisodesNodes.getString(
                                            "added"
                                        )
                                    )
                                ).toString()
                        } else if (currentAppType == AppConst.TYPE_API) {
                            callbackEpisodeTemp.added = jsonChildEpisodesNodes.getString("added")
                        }

                    } else {
                        callbackEpisodeTemp.added = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.added = ""
                }

                try {
                    if (jsonChildEpisodesNodes.has("links")) {
                        // mp4 is preferred over mkv; a links object with neither leaves the field
                        // at its default.
                        if (jsonChildEpisodesNodes.getJSONObject("links").has("mp4")) {
                            callbackEpisodeTemp.links =
                                jsonChildEpisodesNodes.getJSONObject("links").getString("mp4")
                        } else if (jsonChildEpisodesNodes.getJSONObject("links").has("mkv")) {
                            callbackEpisodeTemp.links =
                                jsonChildEpisodesNodes.getJSONObject("links").getString("mkv")
                        }
                    } else {
                        callbackEpisodeTemp.links = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.links = ""
                }

                try {
                    callbackEpisodeTemp.customSid =
                        if (jsonChildEpisodesNodes.has("custom_sid")) jsonChildEpisodesNodes.getString(
                            "custom_sid"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.customSid = ""
                }
                try {
                    callbackEpisodeTemp.containerExtension =
                        if (jsonChildEpisodesNodes.has("container_extension")) jsonChildEpisodesNodes.getString(
                            "container_extension"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.containerExtension = ""
                }


                try {
                    // A missing, unreadable or zero episode_num becomes -1.
                    callbackEpisodeTemp.episodeNumber =
                        if (jsonChildEpisodesNodes.has("episode_num") && jsonChildEpisodesNodes.getInt(
                                "episode_num"
                            ) != 0
                        ) jsonChildEpisodesNodes.getInt("episode_num") else -1
                } catch (_: Exception) {
                    callbackEpisodeTemp.episodeNumber = -1
                }

                val jsonObjectInfoEpisodes: JSONObject?
                try {
                    categoryID?.let { callbackEpisodeTemp.categoryId = it }


                    // Without an info object, every field read from it below gets its empty
                    // default.
                    jsonObjectInfoEpisodes = if (jsonChildEpisodesNodes.has("info")) {
                        jsonChildEpisodesNodes.getJSONObject("info")
                    } else null

                } catch (ignored: Exception) {
                    break
                }

                try {
                    callbackEpisodeTemp.movieImage =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("movie_image"))
                            jsonObjectInfoEpisodes.getString("movie_image")
                        else
                            ""
                } catch (_: Exception) {
                     callbackEpisodeTemp.movieImage = ""
                }


                try {
                    if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("video") && jsonObjectInfoEpisodes.getJSONObject(
                            "video"
                        ).has("width")

                    ) {
                        callbackEpisodeTemp.width =
                                jsonObjectInfoEpisodes.getJSONObject("video").getString("width")

                        // The width also goes into videoQualityList, one entry per episode that
                        // has it, repeats included.
                        videoQualityList.add(jsonObjectInfoEpisodes.getJSONObject("video").getString("width"))

                    } else {
                        callbackEpisodeTemp.width = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.width = ""
                }

                try {
                    if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("audio") && jsonObjectInfoEpisodes.getJSONObject(
                            "audio"
                        ).has("channel_layout")

                    ) {
                        callbackEpisodeTemp.audioChannel =
                            jsonObjectInfoEpisodes.getJSONObject("audio").getString("channel_layout")

                          audioChannelList.add(jsonObjectInfoEpisodes.getJSONObject("audio").getString("channel_layout"))

                    } else {
                        callbackEpisodeTemp.audioChannel = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.audioChannel = ""
                }

                try {
                    callbackEpisodeTemp.rating =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("rating")) {
                            // A numeric rating is truncated to an integer, so 7.8 becomes 7; other
                            // values keep their string form.
                            if (jsonObjectInfoEpisodes["rating"] is Number) {
                                (jsonObjectInfoEpisodes["rating"] as Number).toInt().toString()
                            } else {
                                jsonObjectInfoEpisodes["rating"].toString()
                            }
                        } else {
                            ""
                        }

                } catch (_: Exception) {
                    callbackEpisodeTemp.rating = ""
                }

                try {
                    callbackEpisodeTemp.duration =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("duration")) jsonObjectInfoEpisodes.getString(
                            "duration"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.duration = ""
                }

                try {
                    // Numeric durations are truncated the same way: 2580.6 becomes 2580.
                    callbackEpisodeTemp.duration_sec =
                        if (jsonObjectInfoEpisodes != null
                            && jsonObjectInfoEpisodes.has("duration_secs")
                        ) {
                            if (jsonObjectInfoEpisodes["duration_secs"] is Number) {
                                (jsonObjectInfoEpisodes["duration_secs"] as Number).toInt().toString()
                            } else {
                                jsonObjectInfoEpisodes["duration_secs"].toString()
                            }
                        } else {
                            ""
                        }

                } catch (_: Exception) {
                    callbackEpisodeTemp.duration_sec = ""
                }

                try {
                    callbackEpisodeTemp.desc =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("plot")) jsonObjectInfoEpisodes.getString(
                            "plot"
                        ) else ""

                } catch (_: Exception) {
                    callbackEpisodeTemp.desc = ""
                }

                try{
                    // The series-level fields are attached last, and the episode is appended only
                    // when every earlier step finished without a break.
                    callbackEpisodeTemp.seriesId = seriesID
                    callbackEpisodeTemp.mainSeriesImg = cover

                    callbackEpisodeTemp.series_num = num
                    callbackEpisodeTemp.series_name = title
                    episdoeDetailsCallbacksList.add(callbackEpisodeTemp)

                }catch (ignored: Exception){
                    break
                }

            } catch (ignored: Exception) {
                break
            }
        }
    }

    /**
     * From API 33 (TIRAMISU) the flags are wrapped in PackageInfoFlags; older versions use the
     * deprecated int overload.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }

    /**
     * Parses the series response: backdrop, release date, director, TMDB id, seasons and episodes,
     * then requests the cast (with a TMDB id) or the show info (by title).
     */
    override fun getSeriesEpisodeInfo(jsonElement: JsonElement?) {
        // Handles the TYPE_API series record. An absent or [] response skips parsing, but
        // set_episode_data and the TMDB lookup still run, so the loading chain still ends.
        var seasonsAsString: String?
        var episodesAsString: String?
        var seriesInfoAsObject: JSONObject
        val seriesAsObject: JSONObject?

        jsonElementResponse = jsonElement
        try {
            if (jsonElement != null) {
                if (jsonElement.toString() != "[]") {
                    seriesAsObject = try {
                        JSONObject(jsonElement.toString())
                    } catch (e: Exception) {
                        null
                    }
                    // The string forms only test presence and emptiness; the parsing further down
                    // reads the nodes again as array or object.
                    seasonsAsString = if (seriesAsObject != null) try {
                        if (seriesAsObject.has("seasons")) {
                            seriesAsObject.getString("seasons")
                        } else null
                    } catch (e: Exception) {
                        null
                    } else null
                    episodesAsString = if (seriesAsObject != null) try {
                        if (seriesAsObject.has("episodes")) {
                            seriesAsObject.getString("episodes")
                        } else null
                    } catch (e: Exception) {
                        null
                    } else null
                    seriesInfoAsObject = JSONObject()
                    try {
                        // An info value that is missing or not an object leaves an empty object,
                        // so the info lookups below find nothing.
                        seriesInfoAsObject = if (seriesAsObject != null && seriesAsObject.has("info") && seriesAsObject["info"] is JSONObject) seriesAsObject.getJSONObject("info") else JSONObject()
                    } catch (e: Exception) {
                    }
                    try {
                        if (seriesInfoAsObject.has("backdrop_path") && seriesInfoAsObject["backdrop_path"] is JSONArray) {
                            jsonArrayBackdrop = seriesInfoAsObject.getJSONArray("backdrop_path")
                        }
                        // One backdrop is picked at random: with 4 URLs, nextInt(4) yields an
                        // index from 0 to 3.
                        if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                            val random = Random()
                            val index = random.nextInt(jsonArrayBackdrop!!.length())
                            backdrop = jsonArrayBackdrop!![index].toString()
                            // set backdrop image
                            if (context != null) {
                                if (AppConst.useCustomAppBackgrounds) {
                                    if (binding != null && binding!!.ivMovieBackdrop != null) {
                                        val imageLoader = Coil.imageLoader(binding!!.ivMovieBackdrop!!.context)
                                        val imageRequest = ImageRequest.Builder(binding!!.ivMovieBackdrop!!.context)
                                                .data(backdrop)
                                                .target(binding!!.ivMovieBackdrop!!)
                                                .placeholder(R.drawable.custom_bg)
                                                .error(R.drawable.custom_bg)
                                                .fallback(R.drawable.custom_bg)
                                                .scale(Scale.FILL)
                                                .crossfade(750)
                                                .allowHardware(false)
                                                .allowConversionToBitmap(true)
                                                .listener(MovieBackdropImageListener())
                                                .build()
                                        imageLoader.enqueue(imageRequest)
                                    }
                                } else {
                                    if (binding != null && binding!!.ivMovieBackdrop != null) {
                                        val imageLoader = Coil.imageLoader(binding!!.ivMovieBackdrop!!.context)
                                        val imageRequest = ImageRequest.Builder(binding!!.ivMovieBackdrop!!.context)
                                                .data(backdrop)
                                                .target(binding!!.ivMovieBackdrop!!)
                                                .placeholder(R.drawable.shape_default_theme_color_bg)
                                                .error(R.drawable.shape_default_theme_color_bg)
                                                .fallback(R.drawable.shape_default_theme_color_bg)
                                                .scale(Scale.FILL)
                                                .crossfade(750)
                                                .allowHardware(false)
                                                .allowConversionToBitmap(true)
                                                .listener(MovieBackdropImageListener())
                                                .build()
                                        imageLoader.enqueue(imageRequest)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // Filled from info only when the intent's release date was empty or N/A,
                        // since && binds tighter than ||. A series opened without the extra keeps
                        // null and is not filled here.
                        if (releaseDate != null && releaseDate!!.isEmpty() || releaseDate == "N/A") {
                            if (seriesInfoAsObject.has("releaseDate")) {
                                releaseDate = seriesInfoAsObject.getString("releaseDate")
                                if (releaseDate != null && releaseDate!!.isEmpty()) releaseDate = ""
                                if (binding != null && binding!!.tvMovieReleaseDate != null) {
                                    binding!!.tvMovieReleaseDate!!.text = releaseDate
                                    binding!!.tvMovieReleaseDate!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // Same rule for the director.
                        if (director != null && director!!.isEmpty() || director == "N/A") {
                            if (seriesInfoAsObject.has("director")) {
                                director = seriesInfoAsObject.getString("director")
                                if (director!!.isEmpty()) director = ""
                                if (binding != null && binding!!.tvMovieDirector != null)
                                    binding!!.tvMovieDirector!!.text = director
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // A tmdb value in the response overrides the id from the intent.
                        if (seriesInfoAsObject.has("tmdb")) {
                            tmdbID = seriesInfoAsObject.getString("tmdb")
                        }
                    } catch (e: Exception) {
                    }

                    // Seasons may come as an array or as an object keyed by season, and both
                    // readings are tried. For an array, the object attempt throws before its
                    // clear(), so the array result survives. For an object, the array attempt
                    // throws and the object path fills the list.
                    if (seasonsAsString != null && seasonsAsString != "[]") {

                        try {
                            var jsonArray: JSONArray? = seriesAsObject?.getJSONArray("seasons")
                            val length: Int? = jsonArray?.length()
                            try {
                                seasonsDetailCallbacks1.clear()
                                for (i in 0 until length!!) {
                                    if (jsonArray!![i] is JSONObject) {
                                        seasonSetFromJsonArrayItem(jsonArray[i] as JSONObject)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }

                        try {
                            var seasonsAsObject: JSONObject? = seriesAsObject?.getJSONObject("seasons")
                            var seasonsKeys: Iterator<String>? = seasonsAsObject?.keys()
                            try {
                                seasonsDetailCallbacks1.clear()
                                while (true) {
                                    if (!(seasonsKeys != null && seasonsKeys.hasNext())) {
                                        break
                                    }
                                    val key = seasonsKeys!!.next()
                                    if (seasonsAsObject!![key] is JSONObject) {
                                        seasonSetFromJsonObjectKey(seasonsAsObject, key)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Episodes work the same way: either an array of per-season arrays or an
                    // object whose values are arrays. For the array form, the getJSONObject call
                    // further down throws into the outer catch after the list is already filled,
                    // so those episodes are kept.
                    if (episodesAsString != null && episodesAsString != "[]") {
                        try {
                            var jsonArray: JSONArray? = seriesAsObject?.getJSONArray("episodes")
                            val length: Int? = jsonArray?.length()
                            try {
                                episdoeDetailsCallbacksList.clear()
                                for (i in 0 until length!!) {
                                    if (jsonArray!![i] is JSONArray) {
                                        val jsonArrayEpisodes = JSONArray(jsonArray[i].toString())
                                        episodeSetFromJson(jsonArrayEpisodes, jsonArrayEpisodes.length())
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                        var episodesAsObject: JSONObject? = seriesAsObject?.getJSONObject("episodes")
                        try {
                            episdoeDetailsCallbacksList.clear()
                            var episodesKeys: Iterator<String>? = episodesAsObject?.keys()
                            while (true) {
                                if (!(episodesKeys != null && episodesKeys.hasNext())) {
                                    break
                                }
                                val key = episodesKeys!!.next()
                                if (episodesAsObject!![key] is JSONArray) {
                                    val jsonArrayEpisodes = JSONArray(episodesAsObject[key].toString())
                                    episodeSetFromJson(jsonArrayEpisodes, jsonArrayEpisodes.length())
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Called whatever happened above; with no parsed episodes it changes nothing.
        set_episode_data()

        if (seasonsArray.isNotEmpty()) {
            if (binding != null && binding!!.tvMovieDuration != null) {
                // Example: seasons [1, 2, 3] show 3 followed by the seasons string.
                binding!!.tvMovieDuration!!.text = seasonsArray.size.toString() + " " + getString(R.string.seasons)
            }
        }

        // No TMDB id: search by title, and getTVShowsInfo may then fetch the cast. Otherwise the
        // cast is fetched directly, with the id parsed by Common.parseIntZero.
        if (tmdbID == null || tmdbID!!.isEmpty()) {
            if (searchTVShowsPresenter != null)
                searchTVShowsPresenter!!.getTVShowsInfo(title)
        } else {
            if (searchTVShowsPresenter != null)
                searchTVShowsPresenter!!.getTVShowsCast(Common.parseIntZero(tmdbID ?: ""))
        }
    }


    override fun getSeriesEpisodeInfoOneStream(jsonElement: JsonElement?) {
        // Handles the OneStream series record. Unlike getSeriesEpisodeInfo, it can also fill genre
        // and plot. It reads tmdb_id only when no id is known yet, so the intent's id wins here.
        this.jsonElementResponse = jsonElement

        if (jsonElement != null) {
            try {
                if (jsonElement.toString() == "[]") {
                    // Do Nothing
                } else {
                    val seriesJson: JSONObject? = try {
                        JSONObject(jsonElement.toString())
                    } catch (e: Exception) {
                        null
                    }
                    val seasonsString: String? = try {
                        seriesJson?.getString("seasons")
                    } catch (e: Exception) {
                        null
                    }
                    val episodesString: String? = try {
                        seriesJson?.getString("episodes")
                    } catch (e: Exception) {
                        null
                    }

                    // series info; a missing "info" object skips all of it
                    try {
                        // Without an info object, getJSONObject throws and all info steps below
                        // are skipped together.
                        val info = seriesJson?.getJSONObject("info")

                        // backdrops
                        var random: Random
                        var nextInt: Int
                        try {
                            // getJSONArray throws when backdrop_path is missing, skipping the
                            // backdrop update.
                            if (info?.getJSONArray("backdrop_path") != null) {
                                jsonArrayBackdrop =
                                    seriesJson?.getJSONObject("info")
                                        ?.getJSONArray("backdrop_path")
                            }
                            if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                                random = Random()
                                nextInt =
                                    random.nextInt(
                                        jsonArrayBackdrop!!.length()
                                    )
                                backdrop = jsonArrayBackdrop!![nextInt].toString()

                                if (context != null) {
                                    if (AppConst.useCustomAppBackgrounds) {
                                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                                            Coil.imageLoader(ivMovieBackdrop.context)
                                                .enqueue(
                                                    ImageRequest.Builder(ivMovieBackdrop.context)
                                                        .data(backdrop)
                                                        .target(ivMovieBackdrop).placeholder(R.drawable.custom_bg)
                                                        .error(R.drawable.custom_bg)
                                                        .fallback(R.drawable.custom_bg)
                                                        .scale(Scale.FILL)
                                                        .crossfade(750).allowHardware(false).allowConversionToBitmap(true)
                                                        .listener(MovieBackdropImageListener()).build()
                                                )
                                        }

                                    } else {
                                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                                            Coil.imageLoader(ivMovieBackdrop.context)
                                                .enqueue(
                                                    ImageRequest.Builder(ivMovieBackdrop.context)
                                                        .data(backdrop)
                                                        .target(ivMovieBackdrop).placeholder(R.drawable.shape_default_theme_color_bg)
                                                        .error(R.drawable.shape_default_theme_color_bg)
                                                        .fallback(R.drawable.shape_default_theme_color_bg)
                                                        .scale(Scale.FILL)
                                                        .crossfade(750).allowHardware(false).allowConversionToBitmap(true)
                                                        .listener(MovieBackdropImageListener()).build()
                                                )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // genre info
                        try {
                            // Genre is filled only when the intent gave none; a missing key throws
                            // into the catch.
                            if (info?.getString("genre") != null) {
                                if (genre.isNullOrEmpty()) {
                                    genre = info.getString("genre")

                                    if (genre.isNullOrEmpty()) {
                                        genre = ""
                                    }

                                    binding?.tvMovieGenre?.text = genre
                                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                                }

                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // plot
                        try {
                            // Plot likewise; a filled plot goes through checkReadMoreBtnVisibility
                            // to decide on Read More.
                            if (plot.isNullOrEmpty()) {
                                if (info?.getString("plot") != null) {
                                    plot = info.getString("plot")

                                    if (plot.isNullOrEmpty()) {
                                        plot = ""
                                        binding?.btnViewMoreDescription?.visibility = View.GONE
                                    } else {
                                        binding?.tvMovieDesc?.text = plot
                                        checkReadMoreBtnVisibility()
                                    }
                                } else {
                                    plot = ""
                                    binding?.btnViewMoreDescription?.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // release date
                        try {
                            // release_date fills the view only when the intent value was empty or
                            // N/A; a missing key throws into the catch.
                            if (info?.getString("release_date") != null) {
                                if (releaseDate.isNullOrEmpty() || releaseDate == "N/A") {
                                    releaseDate = info.getString("release_date")

                                    if (releaseDate!!.isEmpty()) {
                                        releaseDate = ""
                                    }

                                    binding?.tvMovieReleaseDate?.text = releaseDate
                                    binding?.tvMovieReleaseDate?.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // director
                        try {
                            if (info?.getString("director") != null) {
                                if (director.isNullOrEmpty() || director == "N/A") {
                                    director = info.getString("director")

                                    // N/A from the server is shown as empty.
                                    if (director.isNullOrEmpty()) {
                                        director = ""
                                    } else if (director == "N/A") {
                                        director = ""
                                    }

                                    binding?.tvMovieDirector?.text = director

                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // tmdb id
                        try {
                            // get throws for a missing tmdb_id. An id already known from the
                            // intent is kept.
                            if (info?.get("tmdb_id") != null) {
                                if (tmdbID.isNullOrEmpty()) {
                                    // A numeric id is truncated: 1234.0 becomes 1234.
                                    if (info.get("tmdb_id") is Number) {
                                        val n =
                                            info.get("tmdb_id") as Number

                                        val n1 =
                                            n.toInt()
                                        tmdbID = n1.toString()
                                    } else {
                                        tmdbID =
                                            info.get("tmdb_id")
                                                .toString()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    } catch (e: Exception) {
                        // do nothing
                    }

                    // seasons
                    if (seasonsString != null && seasonsString != "[]") {
                        try {
                            // JSONArray
                            val jsonArraySeasons =
                                seriesJson!!.getJSONArray("seasons")

                            // The array reading clears the list here; if seasons is an object,
                            // getJSONArray has already thrown and this clear is not reached.
                            seasonsDetailCallbacks1.clear()
                            val len = jsonArraySeasons.length()
                            for (i in 0 until len) {
                                // Items that are not JSONObjects are skipped
                                val item = jsonArraySeasons.get(i)
                                if (item is JSONObject) {
                                    seasonSetFromJsonArrayItem(item)
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // JSONObject
                        try {
                            val seasonsAsObject = seriesJson!!.getJSONObject("seasons")

                            // Process seasons as JSONObject
                            val it: Iterator<String> = seasonsAsObject.keys()
                            // If seasons was an array, getJSONObject throws before this clear, so
                            // the array result is kept.
                            seasonsDetailCallbacks1.clear()
                            while (it.hasNext()) {
                                val k: String = it.next()
                                if (seasonsAsObject[k] is JSONObject) {
                                    seasonSetFromJsonObjectKey(seasonsAsObject, k)
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }

                    // episodes
                    try {
                        // Same two readings for episodes. For the array form, the object lookup
                        // throws and the outer catch takes it after the list is filled.
                        if (episodesString != null && episodesString != "[]") {
                            try {
                                // JSONArray
                                val jsonArrayEpisodes = seriesJson!!.getJSONArray("episodes")

                                episdoeDetailsCallbacksList.clear()
                                val len = jsonArrayEpisodes.length()
                                for (i in 0 until len) {
                                    val item = jsonArrayEpisodes.get(i)
                                    if (item is JSONArray) {
                                        val jsonArrayEpisode = JSONArray(item.toString())
                                        episodeSetFromJson(
                                            jsonArrayEpisode,
                                            jsonArrayEpisode.length()
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // do nothing
                            }

                            // JSONObject
                            val jsonObject = seriesJson!!.getJSONObject("episodes")
                            episdoeDetailsCallbacksList.clear()
                            val it: Iterator<String> = jsonObject.keys()
                            while (it.hasNext()) {
                                val k: String = it.next()

                                if (jsonObject.get(k) is JSONArray) {
                                    val jsonArrayEpisode =
                                        JSONArray(jsonObject.get(k).toString())
                                    episodeSetFromJson(
                                        jsonArrayEpisode,
                                        jsonArrayEpisode.length()
                                    )
                                }
                            }
                        }
                    } catch (e3: Exception) {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                // do nothing
            }
        }

        // Runs even when the response was [] or could not be parsed.
        set_episode_data()

        if (!seasonsArray.isEmpty()) {
            binding?.tvMovieDuration?.text =
                seasonsArray.size.toString() + " " + (getString(R.string.seasons))
        }

        if (tmdbID.isNullOrEmpty()) {
            // No tmdb id: search the show by its title
            searchTVShowsPresenter?.getTVShowsInfo(title)
        } else {
            // Get the cast by tmdb id
            searchTVShowsPresenter?.getTVShowsCast(Common.parseIntZero(tmdbID ?: ""))
        }
    }


    override fun getSeriesImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            // Takes the first TMDB logo's path; with no logos the path stays empty and the text
            // title is used. The chain ends here either way.
            if (tmdbMovieImageCallback?.logos?.isNotEmpty() == true) {
                if (tmdbMovieImageCallback.logos != null && tmdbMovieImageCallback.logos!!.size >= 0) {
                    tmdbMovieNameFilePathFinal =
                        tmdbMovieImageCallback.logos?.get(0)?.filePath.toString()
                }
            }
        } catch (e: Exception) {
            // do nothing
        }

        allSeriesInfoFetchedSuccessfully()
    }

    override fun getSeriesImagesFailed() {
        allSeriesInfoFetchedSuccessfully()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below, since every view access goes through it.
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        isOnCreateCalled = true


        /**
         * Hide default app backgrounds
         */
        if(AppConst.useCustomAppBackgrounds){
            binding?.vBackdropShadow?.visibility = View.GONE
        }


        // Cloned before any other set is applied, so it captures the inflated main constraints.
        constraintSetMain.clone(binding?.layout)


        /**
         * Clone from layout
         */
        constraintSetEpisodes.clone(this, R.layout.activity_series_info_2)
        // The other screens take their constraints from separate layout resources.
        constraintSetCastAndCrew.clone(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.clone(this, R.layout.activity_series_info_4)


        /**
         * Fade screen transitions
         */
        val fade = Fade()
        // The same Fade serves both entering and leaving this window.
        window.enterTransition = fade
        window.exitTransition = fade


        /**
         * Check layout type
         */
        if(Common.isSelectedLocaleRTL(context)) {
            // Right-to-left locales get mirrored zoom animations.
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        }else{
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
        }
        zoomIn4 = zoom_in_4
        zoomOut4 = zoom_out_4
        // Focused buttons use white and unfocused ones the theme colour read here.
        whiteColor = getResources().getColor(R.color.white)
        colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)


        /**
         * Check currentAppTheme
         */
        if(Common.getNightMode(context)){
            // Release date colour follows night mode.
            binding?.tvMovieReleaseDate?.setTextColor(getResources().getColor(R.color.movie_info_release_date_txt_color))
        }else{
            binding?.tvMovieReleaseDate?.setTextColor(getResources().getColor(R.color.movie_info_release_date_txt_color_light_theme))
        }


        /**
         * Initially make view hidden
         */
        binding?.tvVideoQualityName?.visibility = View.GONE
        // Quality labels and the seasons button start hidden; set_episode_data shows the seasons
        // button once episodes exist.
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.clSeasons?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        // Info and cast list start transparent; showMovieInfoWithAnimation fades them in when
        // loading ends.
        binding?.clMovieInfo?.alpha = 0F
        binding?.tvMovieName?.visibility = View.GONE


        binding?.rvCastAndCrew?.alpha = 0F


        // The shimmer runs until allSeriesInfoFetchedSuccessfully stops it.
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()


        /**
         * Initialize user preferences
         */
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!


        if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE){

            // Firebase mode gets the database reference and seeds the recent-watch list from the
            // LiveData's current value. A failure here leaves ref null, and favourite writes then
            // do nothing. Local mode registers the player broadcast receiver instead, and
            // onDestroy unregisters it.
            try {
                /**
                 * Initialize firebase database reference
                 */
                ref = FirebaseDatabase.getInstance().getReference()
            }catch (e : Exception){
            }

            /**
             * Load recently watched episodes from Firebase
             */
            loadStaleRecentlyWatchedSeriesEpisodesFromFirebase()
        }else if(Common.getAppStoragePreferenceMode(context)  == AppConst.APP_STORAGE_PREF_MODE_LOCAL){
            LocalBroadcastManager.getInstance(this).registerReceiver(
                localBroadcastReceiverFromPlayerScreen,
                IntentFilter(AppConst.ACTION_UPDATE_RECENTLY_PLAYED_EPISODE_INFO_IN_SERIES_DETAIL)
            )
        }


        /**
         * Keep the current app type
         */
        currentAppType = Common.getCurrentAPPType(this) ?: AppConst.TYPE_API

        /**
         * If app in onestream type
         * then get onestream token
         */
        if(currentAppType == AppConst.TYPE_ONESTREAM_API){
            // Read once the app type is known and before initializeSeriesSeasonsRequest uses it.
            oneStreamToken = Common.getOneStreamToken(this);
        }


        /**
         * Handle intents data
         */
        loadIntentsData()


        /**
         * Check favourite status
         */
        checkFavoriteStatus()


        /**
         * Initialise recyclerview adapter for episodes
         */
        initializeEpisodesRecyclerviewOneTime()
        // Intent data, favourite state and the episodes list setup come first, so the request's
        // callbacks find seriesID, title, cover and categoryID already set.
        initializeSeriesSeasonsRequest()


        // set_episode_data dereferences fr and dt, so a response handled before this line would
        // skip the episode setup.
        initVerificationParams()


        /**
         * Handle click listeners
         */
        setupClickListeners()


        /**
         * Request specific focus to selected button
         */
        val listener = OnFocusChangeAccountListener()
        // One listener serves all three action buttons and tells them apart by view tag.
        binding?.clWatchNow?.onFocusChangeListener = listener
        binding?.clSeasons?.onFocusChangeListener = listener
        binding?.clAddToFav?.onFocusChangeListener = listener


        // Watch Now takes focus first; the custom key handling waits for loading to finish.
        binding?.clWatchNow?.requestFocus()


        /**
         * Don't animate fragment on resume
         */
         AppConst.shouldAnimateFragmentOnResume = false


        /**
         * Handle device back press
         */
        handleBackPress()


    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // A focused button grows to 112 percent and turns white; losing focus shrinks it back
            // to 100 percent and restores the theme colour.
            if (hasFocus) {

                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)

                // The buttons are identified by the tags set on them in the layout.
                if (v?.tag == "cl_watch_now") {

                    getBinding()?.tvSeasonEpisode?.setTextColor(whiteColor)
                    // Focus tints with SRC_IN. The unfocused branch uses the one-argument
                    // setColorFilter, whose default mode is SRC_ATOP.
                    getBinding()?.ivWatchNow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.tvWatchNow?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (v?.tag == "cl_seasons") {

                    getBinding()?.ivSeasons?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.ivSeasonsArrow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.tvSeasons?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (v?.tag == "cl_add_to_fav") {
                    getBinding()?.tvAddToFav?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }

            } else {

                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)

                if (v?.tag == "cl_watch_now") {
                    getBinding()?.tvSeasonEpisode?.setTextColor(colorAccordingToTheme)
                    getBinding()?.ivWatchNow?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.tvWatchNow?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
                else if (v?.tag == "cl_seasons") {
                    getBinding()?.ivSeasons?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.ivSeasonsArrow?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.tvSeasons?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
                else if (v?.tag == "cl_add_to_fav") {
                    getBinding()?.tvAddToFav?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
            }
        }

        /**
         * Local versions of the scale helpers that accept a nullable view.
         */
        private fun performScaleXAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }
    }

    /**
     * Public accessor for the binding, used by the inner listener and the layout callbacks.
     */
    fun getBinding() : ActivitySeriesInfoBinding?{
        return  binding
    }

    /**
     * RecyclerView: Cast and Crew
     */
    override fun getTVShowCasts(tmdbCastsCallback: TMDBCastsCallback?) {
        // Builds the cast list when TMDB returned at least one member. In every case, errors
        // included, the chain then continues through startMovieTitleMarquee.
        try {
            if (tmdbCastsCallback?.cast != null) {
                if (tmdbCastsCallback.cast?.size!! > 0) {
                    adapterCastAndCrew =
                        CastAndCrewAdapter(
                            tmdbCastsCallback.cast!!,
                            context,
                            "series"
                        )

                    if(binding?.rvCastAndCrew != null) {
                        binding?.rvCastAndCrew?.apply {

                            setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                                    return 0
                                }

                                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                                    // Half the list width is laid out ahead of the start edge.
                                    return getBinding()?.rvCastAndCrew?.width!!/2
                                }

                            })
                            val smoothScroller = ParentAlignment(
                                ParentAlignment.Edge.MIN,
                                Common.convertPixeltoDp(35, this@SeriesInfoActivity),
                                0.45f,
                                true,
                                false
                            )
                            this.setParentAlignment(smoothScroller, true)

                            /**
                             * Smooth scroll with a linear interpolator
                             */
                            val interpolator = LinearInterpolator()
                            setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                    return RecyclerView.UNDEFINED_DURATION
                                }

                                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                                    return interpolator
                                }
                            })

                            setHasFixedSize(true)

                            setFocusOutAllowed(false, false)
                        }
                    }
                    // The adapter is assigned even when the view setup above was skipped.
                    binding?.rvCastAndCrew?.adapter = adapterCastAndCrew

                    // The layout manager is stored after each completed layout.
                    binding?.rvCastAndCrew?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            setLayoutManagerCastAndCrew(getBinding()?.rvCastAndCrew?.layoutManager)
                        }
                    })
                }
            }
        }catch (e : Exception){

        }
        startMovieTitleMarquee()
    }

    /**
     * API calls
     */
    override fun getTVShowsInfo(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?) {
        // Picks a TMDB show. A single result is taken directly; with several, the first whose name
        // or original name equals the title exactly. A pick leads to getTVShowsCast. No pick, or
        // any error, marks the cast section hidden and continues with startMovieTitleMarquee.
        var firstResultId: Int? = null
        try {
            if (searchTMDBTVShowsCallback?.totalResults != null) {
                if (searchTMDBTVShowsCallback.totalResults == 1 && searchTMDBTVShowsCallback.results != null && searchTMDBTVShowsCallback.results?.get(0) != null) {
                    firstResultId = searchTMDBTVShowsCallback.results?.get(0)?.id
                    searchTVShowsPresenter?.getTVShowsCast(firstResultId!!)
                } else if (searchTMDBTVShowsCallback.totalResults!! > 1 && searchTMDBTVShowsCallback.results != null) {
                    var id = ""
                    for (i in 0 until searchTMDBTVShowsCallback.results?.size!!) {
                        // Example: with the title Dark, a result named Dark matches and one named
                        // dark does not.
                        if ((searchTMDBTVShowsCallback.results?.get(i)
                                ?.name.equals(title)
                                    || (searchTMDBTVShowsCallback.results?.get(i)?.originalName
                                .equals(title)))
                        ) {
                            id = searchTMDBTVShowsCallback.results?.get(i)?.id.toString()
                            break
                        }
                    }


                    if (id.isNotEmpty()) {
                        try {
                            tmdbID = id
                            searchTVShowsPresenter?.getTVShowsCast(id.toInt())
                        } catch (e: Exception) {
                        }
                        // The id was stored just above, so the assignment at the end is skipped.
                        return
                    } else {
                        hideCastsSection = true
                        startMovieTitleMarquee()
                        return
                    }
                } else {
                    hideCastsSection = true
                    startMovieTitleMarquee()
                    return
                }
            } else {
                hideCastsSection = true
                startMovieTitleMarquee()
                return
            }
        }catch (e : Exception){
            hideCastsSection = true
            startMovieTitleMarquee()
            return
        }

        try {
            // Only the single-result path reaches here, after getTVShowsCast ran. A null id would
            // already have thrown at !! into the catch, so firstResultId holds a value.
            tmdbID = firstResultId.toString()
        }catch (e: Exception){
        }
    }

    fun getUkd(): String? {
        return ukd
    }

    fun getUnad(): String? {
        return unad
    }


    /**
     * Hides the dim overlay shown while the description dialog is open.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    override fun finish() {
        super.finish()
    }



    override fun onDestroy() {
        // Cancels the presenters' pending calls.
        if (searchTVShowsPresenter != null) {
            searchTVShowsPresenter?.cancelAllCallsIfRunning()
        }

        if (seriesPresenter != null) {
            seriesPresenter?.cancelAllCallsIfRunning()
        }


        // The two tests reduce to local mode, the mode in which onCreate registered the receiver.
        if (Common.getAppStoragePreferenceMode(context) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE &&
            Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(localBroadcastReceiverFromPlayerScreen)
            } catch (e: Exception) {

            }
        }

        super.onDestroy()
    }


    override fun onFailed(errorMessage: String?) {
        // A TMDB failure hides the cast section and still ends the loading chain.
        hideCastsSection = true
        startMovieTitleMarquee()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Custom handling starts only after loading finishes. Each direction first applies the
        // debounce. Up and down within 300 ms, or left and right within 150 ms, of the last
        // accepted press are consumed without action.
        if (isAllInfoLoaded) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Example: an accepted press at 1000 ms sets the mark; up at 1200 ms is
                    // swallowed, up at 1300 ms is handled and moves the mark.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        // On screen 0, up moves to Read More when it is visible; the key is
                        // consumed either way.
                        if (binding?.btnViewMoreDescription?.visibility == View.VISIBLE) {
                            binding?.btnViewMoreDescription?.requestFocus()
                        }
                        return true

                    } else if (screenNumber == 1) {
                        screenNo1_dpadUP()
                        return true

                    } else if (screenNumber == 2) {
                        screenNo2_dpadUP()
                        return true

                    } else if (screenNumber == 3) {
                        screenNo3_dpadUP()
                        return true

                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        // From Read More, down returns to Watch Now instead of opening a list.
                        if (currentFocus?.id == R.id.btn_view_more_description) {
                            binding?.clWatchNow?.requestFocus()
                            return true
                        }
                        screenNo0_dpadDown()
                        return true


                    } else if (screenNumber == 1) {
                        screenNo1_dpadDown()
                        return true

                    } else if (screenNumber == 2) {
                        // Screen 2 can only move on to related series. Screen 3 has no branch
                        // here, so down there falls through to the default handling.
                        screenNo2_dpadDown()
                        return true

                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // Before moving, the lists are blocked and the three buttons unblocked, so
                    // focus stays among the buttons.
                    if (screenNumber == 0) {

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)


                        Common.unBlockFocus(binding?.clWatchNow)

                        Common.unBlockFocus(binding?.clSeasons)

                        Common.unBlockFocus(binding?.clAddToFav)


                        // Move focus between the action buttons, mirrored for RTL locales
                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            // LTR: left from Add to Favourites goes to Seasons, or to Watch Now
                            // when Seasons is hidden. In RTL nothing moves, but the key is still
                            // consumed.
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }

                            return true
                        }

                        // cl_watch_trailer: RTL moves to Add to Favourites, LTR to Watch Now.
                        if (currentFocus?.id == R.id.cl_watch_trailer) {

                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            } else {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }

                            return true
                        }


                        if (currentFocus?.id == R.id.cl_watch_now) {

                            // RTL: left from Watch Now goes to Seasons, else to Add to Favourites;
                            // in LTR it is consumed without moving. A focused Seasons button
                            // matches no branch and gets the default handling.
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                    return true
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }

                            }


                            return true
                        }


                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)


                        Common.unBlockFocus(binding?.clWatchNow)

                        Common.unBlockFocus(binding?.clSeasons)

                        Common.unBlockFocus(binding?.clAddToFav)


                        // Move focus between the action buttons, mirrored for RTL locales
                        if (currentFocus?.id == R.id.cl_watch_now) {

                            // LTR: right from Watch Now goes to Seasons, else to Add to
                            // Favourites; in RTL it is consumed without moving.
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }

                            return true
                        }


                        if (currentFocus?.id == R.id.cl_seasons) {
                            // From Seasons, right goes back to Watch Now in RTL and on to Add to
                            // Favourites in LTR.
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            } else {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }


                            return true
                        }


                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            // RTL: right from Add to Favourites goes to Seasons, else Watch Now;
                            // in LTR it is consumed without moving.
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }


                            return true
                        }

                    }
                }
            }
        }
        // Keys not consumed above, and every key before loading finishes, get the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        if (isOnCreateCalled) {
            isOnCreateCalled = false
        }
    }


    override fun onStart() {
        super.onStart()

        // Both Firebase observers are added on the first start only, once per activity.
        if (!areFirebaseObserversAdded) {
            // The flag is set first and never reset, so the observers are added once even though
            // onStart runs on every return to the foreground.
            areFirebaseObserversAdded = true
            addObserverForFavoritesAddedRemovedIntoFirebase()

            addContinueWatchingFirebaseObserver()
        }
    }

    /**
     * A failed series request still runs the TMDB steps and ends the loading chain.
     */
    override fun seriesError(message: String?) {
        startMovieTitleMarquee()
    }

    override fun seriesErrorOneStream(message: String?) {
        startMovieTitleMarquee()
    }

    // Fills the episode list, the season picker, the watch progress and the resume button.
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    fun set_episode_data() {
        try {
            // Both names now point to one list object. Nothing happens when there are no episodes
            // or no episodes view, and the adapter then stays null.
            episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList
            val episdoeDetailsCallbacksList2 = episdoeDetailsCallbacksListRefined
            if (binding?.rvEpisodes != null && episdoeDetailsCallbacksList2.size != 0) {
                Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                // The first parsed episode's season is the default; a null season gives 0.
                FirstSeasonNumber =
                    episdoeDetailsCallbacksList2[0].seasonNumber?.toInt() ?: 0
                singleSeasonEpisodes.clear()
                seasonsArray.clear()
                // The seasons button appears only when there are episodes.
                binding?.clSeasons?.visibility = View.VISIBLE
                var recentWatchList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                    ArrayList()
                var getLastWatchEpisode: Boolean = false
                // Firebase: the last-watched entry for this series (isLastWatched true) becomes
                // the single resume candidate. Local: the repository's recent-watch rows for this
                // series, of which recentWatchList[0] is the candidate.
                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    recentlyWatchedSeriesEpisodesList.firstOrNull {
                        (it.seriesID == seriesID &&
                                it.isLastWatched == "true"
                                )
                    }?.let { itemRecentlySeriesEpisodes ->
                        val episodeItem = ContinueWatchingMoviesSeriesClass().apply {
                            seriesID = itemRecentlySeriesEpisodes.seriesID
                            episodeNumber = itemRecentlySeriesEpisodes.episodeID
                            id = itemRecentlySeriesEpisodes.episodeID
                            movieElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime
                            movieDuration = itemRecentlySeriesEpisodes.episodeTotalDuration
                            seriesCover = itemRecentlySeriesEpisodes.episodeThumbnail
                            mainSeriesImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            streamIcon = itemRecentlySeriesEpisodes.episodeThumbnail
                            movieImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            recentlyWatchedStatus = itemRecentlySeriesEpisodes.isLastWatched
                            name = itemRecentlySeriesEpisodes.episodeName
                            seasonNumber = Common.parseIntZero(itemRecentlySeriesEpisodes.seasonNum)
                            streamType = "series"
                        }
                        getLastWatchEpisode = true
                        recentWatchList.add(episodeItem)
                    }
                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    recentWatchList = Common.repo?.getRecentWatchedBySeriesID(seriesID)!!
                }
                // Without a candidate, the button shows the first episode of the default season,
                // e.g. S2:E1 for a series starting at season 2, and the progress bar is hidden.
                if (recentWatchList.isNotEmpty()) {
                    getLastWatchEpisode = true
                } else {
                    binding?.tvSeasons?.text =
                        "${context?.getString(R.string.season_number)} $FirstSeasonNumber"
                    binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E1"
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
                val recentWatchListss: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                var recentlyWatchedList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                    ArrayList()
                // Collects all recent-watch entries, not only this series, to fill per-episode
                // progress. Firebase entries are converted; local rows are filtered to stream type
                // series.
                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    for (itemRecentlySeriesEpisodes in recentlyWatchedSeriesEpisodesList) {
                        val episodeItem = ContinueWatchingMoviesSeriesClass().apply {
                            seriesID = itemRecentlySeriesEpisodes.seriesID
                            episodeNumber = itemRecentlySeriesEpisodes.episodeID
                            id = itemRecentlySeriesEpisodes.episodeID
                            movieElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime
                            seriesElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime.toString()
                            movieDuration = itemRecentlySeriesEpisodes.episodeTotalDuration
                            seriesDurationSec = itemRecentlySeriesEpisodes.episodeTotalDuration.toString()
                            seriesCover = itemRecentlySeriesEpisodes.episodeThumbnail
                            mainSeriesImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            streamIcon = itemRecentlySeriesEpisodes.episodeThumbnail
                            recentlyWatchedStatus = itemRecentlySeriesEpisodes.isLastWatched
                            seasonNumber = Common.parseIntZero(itemRecentlySeriesEpisodes.seasonNum)
                            streamType = "series"
                        }
                        recentWatchListss.add(episodeItem)

                    }
                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    recentlyWatchedList = Common.repo?.getAllStreamsFromRecentWatch("all") ?: ArrayList<ContinueWatchingMoviesSeriesClass>()
                    if (recentlyWatchedList.isNotEmpty()) {
                        for (item in recentlyWatchedList) {
                            if (item.streamType == "series") {
                                recentWatchListss.add(item)
                            }
                        }
                    }

                }

                // Looks for the resume candidate among all episodes by id. A match moves
                // FirstSeasonNumber to its season and sets the season label, the Resume text and
                // the play_resume_button_ fields.
                for (i in episdoeDetailsCallbacksListRefined.indices) {
                    if (getLastWatchEpisode && episdoeDetailsCallbacksListRefined[i].id!! == recentWatchList[0].id.toString()) {
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                        binding?.tvSeasons?.text =
                            "${context?.getString(R.string.season_number)} $FirstSeasonNumber"
                        binding?.tvWatchNow?.text =
                            resources.getString(R.string.small_resume)
                        binding?.tvSeasonEpisode?.text =
                            "S$FirstSeasonNumber:E${episdoeDetailsCallbacksListRefined[i].episodeNumber}"
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                        try {
                            play_resume_button_episodeID = episdoeDetailsCallbacksListRefined[i].id ?: ""
                            episodeURLToPlay = episdoeDetailsCallbacksListRefined[i].links
                        } catch (e: Exception) {
                        }
                        play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                        play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                        play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!

                        play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                        if (binding?.pbButtonRecentWatch != null) {
                            val recentWatchProgress: Int
                            if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                // Firebase stores seconds: 600 elapsed of 2400 gives 25 percent
                                // and a seek time of 600000 ms.
                                recentWatchProgress = try {
                                    var elapsedTime: Long = 0
                                    var totalDuration: Long = 0
                                    try {
                                        elapsedTime = recentWatchList[0].movieElapsedTime!!
                                        totalDuration = recentWatchList[0].movieDuration!!
                                        play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(recentWatchList[0].movieElapsedTime!!).toInt()
                                    } catch (_: Exception) {

                                    }
                                    Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                } catch (e: Exception) {
                                    0
                                }
                            } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                // Local stores elapsed milliseconds: 600000 becomes 600 s. The
                                // total is the episode's duration_sec, or the stored
                                // seriesDurationSec when that is 0; with 2400 s the result is 25
                                // percent. The seek time keeps the raw millisecond value.
                                recentWatchProgress = try {
                                    var elapsedTime = 0
                                    var totalDuration = 0
                                    try {
                                        elapsedTime = Common.parseIntZero(recentWatchList[0].seriesElapsedTime!!)
                                        elapsedTime = Math.round(elapsedTime.toFloat() / 1000)
                                        play_resume_button_seek_time = Common.parseIntZero(recentWatchList[0].seriesElapsedTime!!)
                                        totalDuration = Common.parseIntZero(
                                            episdoeDetailsCallbacksListRefined[i].duration_sec ?: "0"
                                        )
                                        totalDuration = if (totalDuration == 0) {
                                            Common.parseIntZero(recentWatchList[0].seriesDurationSec!!)
                                        } else {
                                            Common.parseIntZero(
                                                episdoeDetailsCallbacksListRefined[i].duration_sec
                                                    ?: "0"
                                            )
                                        }
                                    } catch (_: Exception) {

                                    }
                                    Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                } catch (e: Exception) {
                                    0
                                }
                            } else {
                                recentWatchProgress = 0
                            }
                            // Zero progress hides the bar.
                            if (recentWatchProgress != 0) {
                                binding?.pbButtonRecentWatch?.progress = recentWatchProgress
                                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                            } else {
                                binding?.pbButtonRecentWatch?.progress = recentWatchProgress
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }
                        }
                    }
                }

                // Collects the episodes of FirstSeasonNumber, which may have just moved to the
                // resume season. Each matching recent-watch entry's progress is written onto the
                // episode object itself, so the change also shows in the full list.
                for (i in episdoeDetailsCallbacksListRefined.indices) {
                    if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {
                        var constructedEpisodeDetailsCallback =
                            episdoeDetailsCallbacksListRefined[i]
                        for (pos in recentWatchListss.indices) {
                            if (episdoeDetailsCallbacksListRefined[i].id!! == recentWatchListss[pos].id.toString()
                            ) {
                                constructedEpisodeDetailsCallback.elapsed_time = recentWatchListss[pos].seriesElapsedTime
                                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                    constructedEpisodeDetailsCallback.episode_watched_percentage =
                                        try {
                                            var elapsedTime: Long = 0
                                            var totalDuration: Long = 0
                                            try {
                                                elapsedTime = recentWatchListss[pos].movieElapsedTime!!
                                                totalDuration = recentWatchListss[pos].movieDuration!!
                                            } catch (_: Exception) {

                                            }
                                            // Same percentage rule as the resume button;
                                            // duration_sec is then replaced by the stored total.
                                            Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                        } catch (e: Exception) {
                                            0
                                        }
                                    constructedEpisodeDetailsCallback.duration_sec = recentWatchListss[pos].movieDuration.toString()
                                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                    constructedEpisodeDetailsCallback.episode_watched_percentage =
                                        try {
                                            var elapsedTime = 0
                                            var totalDuration = 0
                                            try {
                                                // Local: milliseconds become seconds, and the stored
                                                // total is written onto the episode when its own
                                                // duration_sec was 0.
                                                elapsedTime = Common.parseIntZero(recentWatchListss[pos].seriesElapsedTime!!)
                                                elapsedTime = Math.round(elapsedTime.toFloat() / 1000)
                                                totalDuration = Common.parseIntZero(
                                                    constructedEpisodeDetailsCallback.duration_sec!!
                                                )
                                                if (totalDuration == 0) {
                                                    totalDuration = Common.parseIntZero(recentWatchListss[pos].seriesDurationSec!!)
                                                    if (totalDuration != 0) {
                                                        constructedEpisodeDetailsCallback.duration_sec = totalDuration.toString()
                                                    }
                                                } else {
                                                    totalDuration =
                                                        Common.parseIntZero(constructedEpisodeDetailsCallback.duration_sec!!)
                                                }
                                            } catch (_: Exception) {

                                            }
                                            Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                        } catch (e: Exception) {
                                            0
                                        }
                                }
                                break
                            }

                        }
                        // Only the first matching entry is applied, because of the break above.
                        singleSeasonEpisodes.add(constructedEpisodeDetailsCallback)
                    }
                    // Season numbers are collected from all episodes, in the order first seen.
                    if (!seasonsArray.contains(episdoeDetailsCallbacksListRefined[i].seasonNumber)) {
                        seasonsArray.add(episdoeDetailsCallbacksListRefined[i].seasonNumber!!)
                    }
                }
                if (seasonsArray.isNotEmpty()) {
                    // More than one season shows the arrow and gives the label 90 dp width, with
                    // 10 dp end padding in RTL or 5 dp start padding in LTR. A single season hides
                    // the arrow and uses 110 dp with 5 dp and 10 dp side padding.
                    if (seasonsArray.size > 1) {
                        binding?.ivSeasonsArrow?.visibility = View.VISIBLE
                        try {
                            if (Common.isSelectedLocaleRTL(context)) {
                                val paddingPixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    resources.displayMetrics
                                ).toInt()
                                binding?.tvSeasons?.setPadding(0, 0, paddingPixel, 0)
                            } else {
                                val paddingPixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                binding?.tvSeasons?.setPadding(paddingPixel, 0, 0, 0)
                            }
                            // TypedValue.applyDimension converts dp to pixels: 90 dp at density
                            // 2.0 is 180 px.
                            val viewSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                90f,
                                resources.displayMetrics
                            ).toInt()
                            val constraintLayoutParams =
                                binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                            constraintLayoutParams.width = viewSize
                            binding?.tvSeasons?.layoutParams = constraintLayoutParams
                        } catch (_: Exception) {

                        }
                    } else {
                        binding?.ivSeasonsArrow?.visibility = View.GONE
                        try {
                            val paddingLeftPixel = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                resources.displayMetrics
                            ).toInt()
                            val paddingRightPixel = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                resources.displayMetrics
                            ).toInt()
                            val viewSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                110f,
                                resources.displayMetrics
                            ).toInt()
                            binding?.tvSeasons?.setPadding(
                                paddingLeftPixel,
                                0,
                                paddingRightPixel,
                                0
                            )

                            val constraintLayoutParams =
                                binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                            constraintLayoutParams.width = viewSize
                            binding?.tvSeasons?.layoutParams = constraintLayoutParams
                        } catch (_: Exception) {

                        }
                    }

                }
                // Example: 8 episodes in the season show the episodes string followed by (8).
                if (singleSeasonEpisodes.size > 0) {
                    binding?.tvEpisodes?.text =
                        "${resources.getString(R.string.episodes)} (${singleSeasonEpisodes.size})"
                }
                // Without a resume candidate, Watch Now plays the first episode of the shown
                // season, starting from its stored elapsed_time.
                if (!getLastWatchEpisode && singleSeasonEpisodes.size > 0) {
                    try {
                        play_resume_button_episodeID = singleSeasonEpisodes[0].id ?: ""
                        episodeURLToPlay = singleSeasonEpisodes[0].links
                    } catch (e: Exception) {
                    }
                    play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension ?: ""
                    play_resume_button_episodeName = singleSeasonEpisodes[0].title ?: ""
                    play_resume_button_seek_time = try {
                        Common.parseIntZero(singleSeasonEpisodes[0].elapsed_time ?: "0")
                    } catch (_: Exception) {
                        0
                    }
                    play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage ?: ""
                    // A null season falls back to FirstSeasonNumber.
                    play_resume_button_seasonNumber =
                        singleSeasonEpisodes[0].seasonNumber?.toInt() ?: FirstSeasonNumber
                }
                // The full list, the seasons and the current season are published to Common before
                // the adapter reads Common.currentSeasonEpisodeList.
                Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                if (seasonsDetailCallbacks1.size > 0) {
                    Common.setSeasonsList(seasonsDetailCallbacks1)
                }
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
                // Playback is allowed by default and then re-checked on the next line, before the
                // adapter receives the flag.
                canPlayEpisode = true
                // Playback is turned off only when three tests all pass. First, the whole-day age
                // from the first-install time (cit) to dt, both formatted and parsed back, is at
                // least ux(). Second, ukd and unad are non-null. Third, uk differs from ukd and
                // una differs from unad. df(...) here is the method, while df?.format is the
                // DateFormat field of the same name. Example: ux() returns 0, and an unparsable
                // date also gives 0, so the string tests decide the result.
                if(df(fr!!, fr?.format(Date(cit(this@SeriesInfoActivity))), df?.format(dt!!)) >= ux()) { if(ukd != null && unad != null) { if(uk!=ukd && una!=unad) { canPlayEpisode = false } } }
                setEpisodesAdapter()
            }
        } catch (_: Exception) {

        }
    }


    fun showFullDescriptionDialog(description: String) {
        // A new dialog is built per call. Cancel and dismiss reset the same flags, then either
        // hide the trailer controls, when the trailer player is visible, or give focus back to
        // Watch Now. Dialog.cancel also dismisses, so a cancel runs both listeners.
        dialogShowFullDescription = CustomDialogShowFullDescription(this@SeriesInfoActivity, description)
        dialogShowFullDescription?.setCancelable(true)
        dialogShowFullDescription?.setCanceledOnTouchOutside(true)
        dialogShowFullDescription?.setOnCancelListener {
            isFullDescriptionDialogOpen = false
            isStopHideControlButtonsAPI = false
            if(binding?.youTubePlayerViewTrailer?.isVisible == true){
                binding?.clFavorite?.visibility = View.GONE
                binding?.llTrailerSlider?.visibility = View.GONE
            }else{
                binding?.clWatchNow?.requestFocus()
            }
        }
        dialogShowFullDescription?.setOnDismissListener {
            // Only the dismiss listener removes the shadow overlay, which covers both cancel and
            // plain dismissal.
            hideShadowBehindDialog()
            isFullDescriptionDialogOpen = false
            isStopHideControlButtonsAPI = false
            if(binding?.youTubePlayerViewTrailer?.isVisible == true){
                binding?.clFavorite?.visibility = View.GONE
                binding?.llTrailerSlider?.visibility = View.GONE
            }else{
                binding?.clWatchNow?.requestFocus()
            }
        }
        dialogShowFullDescription?.show()
        // The overlay is shown once the dialog is up.
        showShadowBehindDialog()
    }
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE

    }

    /**
     * Updates for any other series ID are ignored, so a late result for a previously opened series
     * can't change this screen.
     */
    // Local-storage favourite toggle; toggleFavourite updates the views, so it resumes on Main.
    private suspend fun saveSeriesToLocalStorage(activity: SeriesInfoActivity) = withContext(Dispatchers.Main) {
        activity.toggleFavourite()
    }

    fun updateFavoriteStatusOfCurrentSeries(isFavorite: Boolean, seriesIdTemp: String) {
        if (seriesID == seriesIdTemp) {
            if (isFavorite) {
                binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                isCurrentStreamFavorite = true
                binding?.tvAddToFav?.text = getString(R.string.remove_fav)
            } else {
                binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                isCurrentStreamFavorite = false
                binding?.tvAddToFav?.text = getString(R.string.add_fav)
            }
        }
    }

    // Recent-watch progress of the current season; ApplyRecentWatchedProgress does the work and
    // hands the play text, progress visibility and percentage back in multipleItemsReturn.
    private fun getEpisodeData4CurrentFrag(
        isActivity: Boolean,
        activity: SeriesInfoActivity,
        episodes: ArrayList<GetEpisdoeDetailsCallback>,
        resetAdapter: Boolean,
        PlayButtonText: String,
        recentWatchVisibility: String,
        watchedPercentage: String,
        multipleItemsReturn: ArrayList<String>
    ) {
        // Kotlin Ref holders wrap copies of the arguments for ApplyRecentWatchedProgress. The
        // caller's own variables are not changed by this; results reach the caller through the
        // episodes list and multipleItemsReturn.
        val recentlyWatchedEpisode = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<ContinueWatchingMoviesSeriesClass>>()
        recentlyWatchedEpisode.element = ArrayList()
        val reset = kotlin.jvm.internal.Ref.BooleanRef()
        reset.element = resetAdapter
        val playText = kotlin.jvm.internal.Ref.ObjectRef<String>()
        playText.element = PlayButtonText
        val visibility = kotlin.jvm.internal.Ref.ObjectRef<String>()
        visibility.element = recentWatchVisibility
        val percentage = kotlin.jvm.internal.Ref.ObjectRef<String>()
        percentage.element = watchedPercentage
        activity.ApplyRecentWatchedProgress(episodes, recentlyWatchedEpisode, reset, playText, visibility, percentage, multipleItemsReturn)
    }

    fun updateRecentWatchedProgressBar() {
        // resetAdapter stays false, because getEpisodeData4CurrentFrag only receives a copy. The
        // focus choice further down therefore always uses the currently playing video id.
        var resetAdapter:Boolean = false
        var PlayButtonText: String = ""
        var recentWatchVisibility: String = ""
        var watchedPercentage: String = "0"
        // Filled on the IO thread: season/episode text, progress bar visibility, watched percentage
        val notEmptyStringsList = arrayListOf<String>()
        // Each call builds the season's episodes into its own list on the IO thread and hands it over
        // on the main thread, so calls that overlap don't add theirs to one list.
        lifecycleScope.launch(Dispatchers.Main) {
            val getEpisodeData4CurrentFrag: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
            // The season's episodes and the three result strings are computed on the IO
            // dispatcher.
            withContext(Dispatchers.IO){
                getEpisodeData4CurrentFrag(isActivity = true,this@SeriesInfoActivity,getEpisodeData4CurrentFrag,resetAdapter,PlayButtonText,recentWatchVisibility,watchedPercentage,notEmptyStringsList)
            }
            // The season list is swapped on the main thread once the IO work ends.
            singleSeasonEpisodes.clear()
            singleSeasonEpisodes.addAll(getEpisodeData4CurrentFrag)
            try {
                // Slot 0 is the season/episode label, slot 1 gone or visible for the progress bar,
                // slot 2 the watched percentage. Reading slots 1 and 2 needs three entries; a
                // shorter list throws into the catch and skips the rest of this block.
                if(notEmptyStringsList.isNotEmpty()){
                    if(notEmptyStringsList[0].isNotEmpty()){
                        binding?.tvSeasonEpisode?.text = notEmptyStringsList[0]
                    }

                    if(notEmptyStringsList[1].isNotEmpty()){
                        if(notEmptyStringsList[1] == "gone"){
                            binding?.pbButtonRecentWatch?.visibility = View.GONE
                        }
                        if(notEmptyStringsList[1] == "visible"){
                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                        }
                    }
                    if(notEmptyStringsList[2].isNotEmpty()){
                        // A percentage other than 0 shows the bar and the Resume text. 0 restores
                        // the Watch Now text and hides a visible bar.
                        if(notEmptyStringsList[2] != "0"){
                            binding?.pbButtonRecentWatch?.progress = Common.parseIntZero(notEmptyStringsList[2]) // recent watched % from recent watch progress
                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE // recent watched % visible

                            binding?.tvWatchNow?.text = resources.getString(R.string.small_resume) // RESUME / WATCH NOW  TEXT

                        }else{
                            binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)
                            if(binding?.pbButtonRecentWatch != null){
                                if(binding?.pbButtonRecentWatch?.visibility == View.VISIBLE){
                                    binding?.pbButtonRecentWatch?.progress = Common.parseIntZero(notEmptyStringsList[2]) // recent watched % from recent watch progress
                                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                                }

                            }

                        }
                    }

                }
                if(adapterEpisodes != null){
                    if(binding?.rvEpisodes != null){

                        // On screen 0 focus goes back to Watch Now. On a list screen the episode
                        // matching the currently playing video id gets focus, or position 0 when
                        // that id is not in the season.
                        if(screenNumber == 0){
                            binding?.clWatchNow?.requestFocus()
                            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))
                        }else{
                            var positionToFocus: Int = 0
                            if(resetAdapter){
                                positionToFocus = 0
                            }else{
                                val currentlyPlayingVideoId = loginPreferencesSharedPref?.getString(
                                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")

                                if (Common.currentSeasonEpisodeList?.isNotEmpty() == true) {
                                    for (i in Common.currentSeasonEpisodeList?.indices!!) {
                                        if (Common.currentSeasonEpisodeList?.get(i)?.id == currentlyPlayingVideoId) {
                                            positionToFocus = i
                                            break
                                        }
                                    }
                                }
                            }
                            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))


                            // The position is applied 250 ms later, after which the list takes
                            // focus.
                            binding?.rvEpisodes?.postDelayed({
                                try {
                                    binding?.rvEpisodes?.selectedPosition = positionToFocus
                                }catch (e: Exception) {
                                }

                                binding?.rvEpisodes?.requestFocus()
                            }, 250)

                        }
                    }

                }
                // Labels are refreshed from FirstSeasonNumber and the new list size.
                binding?.tvSeasons?.text = resources.getString(R.string.season_number) + " " + FirstSeasonNumber
                binding?.tvEpisodes?.text = resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
            }catch (e:Exception){

            }

        }
    }



    // Refreshes the selected season's episode list and the resume/continue-watching state.
    @SuppressLint("SetTextI18n")
    fun updateSeason(sno: Int) {
        // Invoked through dismissPopupWindow with the chosen season number. It rebuilds
        // singleSeasonEpisodes for that season, recomputes the resume target and progress the way
        // set_episode_data does, publishes the lists to Common and updates the existing adapter.
        FirstSeasonNumber = sno
        binding?.tvSeasons?.setText(resources.getString(R.string.season_number) + " " + sno)
        singleSeasonEpisodes.clear()
        var list: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()

        // Firebase: only the first last-watched entry of this series; local: this series' rows
        // from the repository.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            for (fireStoreSeries in recentlyWatchedSeriesEpisodesList) {
                if (fireStoreSeries.getSeriesID() == seriesID && fireStoreSeries.isLastWatched() == "true") {
                    val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                    continueWatchingMoviesSeriesClass.seriesID = fireStoreSeries.getSeriesID()
                    continueWatchingMoviesSeriesClass.episodeNumber = fireStoreSeries.getEpisodeID()
                    continueWatchingMoviesSeriesClass.id = fireStoreSeries.getEpisodeID()
                    continueWatchingMoviesSeriesClass.movieElapsedTime = fireStoreSeries.getEpisodeElapsedTime()
                    continueWatchingMoviesSeriesClass.movieDuration = fireStoreSeries.getEpisodeTotalDuration()
                    continueWatchingMoviesSeriesClass.seriesCover = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.mainSeriesImage = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.streamIcon = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.movieImage = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.recentlyWatchedStatus = fireStoreSeries.isLastWatched()
                    continueWatchingMoviesSeriesClass.name = fireStoreSeries.getEpisodeName()
                    continueWatchingMoviesSeriesClass.seasonNumber = Common.parseIntZero(fireStoreSeries.getSeasonNum())
                    continueWatchingMoviesSeriesClass.streamType = "series"
                    list.add(continueWatchingMoviesSeriesClass)
                    break
                }
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            list = Common.repo?.getRecentWatchedBySeriesID(seriesID)!!
        }

        var isShowResume = false

        // With no candidate the label shows episode 1 of the chosen season, e.g. S4:E1, and the
        // bar is hidden.
        if (list.size > 0)
            isShowResume = true
        else {
            binding?.tvSeasonEpisode?.setText("S" + sno + ":E" + 1)
            binding?.pbButtonRecentWatch?.visibility = View.GONE

        }

        // All recent-watch entries of stream type series, used for per-episode progress.
        val ld: MutableList<ContinueWatchingMoviesSeriesClass> = mutableListOf()

        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            for (fireStoreSeries in recentlyWatchedSeriesEpisodesList) {
                val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                continueWatchingMoviesSeriesClass.seriesID = fireStoreSeries.getSeriesID()
                continueWatchingMoviesSeriesClass.episodeNumber = fireStoreSeries.getEpisodeID()
                continueWatchingMoviesSeriesClass.id = fireStoreSeries.getEpisodeID()
                continueWatchingMoviesSeriesClass.movieElapsedTime = fireStoreSeries.getEpisodeElapsedTime()
                continueWatchingMoviesSeriesClass.seriesElapsedTime = fireStoreSeries.getEpisodeElapsedTime().toString()
                continueWatchingMoviesSeriesClass.movieDuration = fireStoreSeries.getEpisodeTotalDuration()
                continueWatchingMoviesSeriesClass.seriesDurationSec = fireStoreSeries.getEpisodeTotalDuration().toString()
                continueWatchingMoviesSeriesClass.seriesCover = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.mainSeriesImage = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.streamIcon = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.recentlyWatchedStatus = fireStoreSeries.isLastWatched()
                continueWatchingMoviesSeriesClass.seasonNumber = Common.parseIntZero(fireStoreSeries.getSeasonNum())
                continueWatchingMoviesSeriesClass.streamType = "series"
                ld.add(continueWatchingMoviesSeriesClass)
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            var l = Common.repo?.getAllStreamsFromRecentWatch("all")
            if (l == null) {
                l = ArrayList()
            }
            if (l.isNotEmpty()) for (continueWatchingMoviesSeriesClass in l) {
                if (continueWatchingMoviesSeriesClass.streamType == "series") ld.add(
                        continueWatchingMoviesSeriesClass)
            }
        }

        for (i in episdoeDetailsCallbacksListRefined.indices) {
            // The resume episode updates the button wherever it is, even in a season other than
            // sno; FirstSeasonNumber is not changed here.
            if (isShowResume && episdoeDetailsCallbacksListRefined[i].id == list[0].id.toString()) {
                binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                binding?.tvSeasonEpisode?.setText("S" + episdoeDetailsCallbacksListRefined[i].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber)
                if (binding?.tvSeasonEpisode != null)
                     binding!!.tvSeasonEpisode?.setVisibility(View.VISIBLE)

                try {
                    play_resume_button_episodeID = episdoeDetailsCallbacksListRefined[i].id ?: ""
                    episodeURLToPlay = episdoeDetailsCallbacksListRefined[i].links
                } catch (ignored: java.lang.Exception) {
                }
                play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                var progress = 0
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    var time: Long = 0
                    var elapsedTime: Long = 0
                    try {
                        elapsedTime = list[0].movieElapsedTime!!
                        time = list[0].movieDuration!!
                        try {
                            play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(list[0].movieElapsedTime!!).toInt()
                        } catch (ignored: java.lang.Exception) {
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    try {
                        // Firebase example: 900 s watched of 1800 s gives 50.
                        progress = Math.round(elapsedTime.toFloat() / time * 100)
                    } catch (ignored: java.lang.Exception) {
                    }
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    var elapsedPercent = 0
                    var elapsedTime = 0
                    var totalDuration = 0
                    try {
                        elapsedTime = Common.parseIntZero(list[0].seriesElapsedTime!!)
                        // Local: elapsedPercent holds seconds, e.g. 900000 ms becomes 900, and
                        // with a total of 1800 s progress is 50. The seek time keeps the
                        // milliseconds.
                        elapsedPercent = Math.round(elapsedTime.toFloat() / 1000)
                        try {
                            play_resume_button_seek_time = elapsedTime
                            totalDuration = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].getDuration_sec()!!)
                            if (totalDuration == 0) {
                                totalDuration =
                                    Common.parseIntZero(list[0].seriesDurationSec ?: "")
                            }
                            else {
                                totalDuration = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].getDuration_sec() ?: "")
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    try {
                        progress = Math.round(elapsedPercent.toFloat() / totalDuration * 100)
                    } catch (ignored: java.lang.Exception) {
                    }
                }

                // Zero progress only hides the bar when it is currently visible.
                if (progress != 0) {
                    binding?.pbButtonRecentWatch?.progress = progress
                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                } else {
                    if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }
                }
            }

            // Episodes of the chosen season take their progress from the first matching entry in
            // ld.
            if (episdoeDetailsCallbacksListRefined[i].seasonNumber != null && episdoeDetailsCallbacksListRefined[i].seasonNumber == sno) {
                val interviewCallback = episdoeDetailsCallbacksListRefined[i]
                if (ld.isNotEmpty()) {
                    for (j in ld.indices) {
                        if (episdoeDetailsCallbacksListRefined[i].id == ld[j].id) {
                            interviewCallback.elapsed_time = ld[j].seriesElapsedTime
                            var p = 0
                            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                var time: Long = 0
                                var elapsedTime: Long = 0
                                try {
                                    elapsedTime = ld[j].movieElapsedTime!!
                                    time = ld[j].movieDuration!!
                                } catch (ignored: java.lang.Exception) {
                                }
                                try {
                                    p = Math.round(elapsedTime.toFloat() / time * 100)
                                } catch (ignored: java.lang.Exception) {
                                }
                                // Firebase: duration_sec is replaced by the stored total.
                                interviewCallback.duration_sec = ld[j].movieDuration.toString()
                            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                var watchedSec = 0
                                var totalDurationSec = 0
                                try {
                                    watchedSec = Math
                                            .round(
                                                    Common.parseIntZero(
                                                            ld[j].seriesElapsedTime!!
                                                    ).toFloat() / 1000
                                            )

                                    totalDurationSec = Common
                                            .parseIntZero(
                                                    interviewCallback.getDuration_sec()!!
                                            )

                                    if (totalDurationSec == 0) {
                                        totalDurationSec = Common
                                                .parseIntZero(
                                                        ld[j].seriesDurationSec
                                                                ?: ""
                                                )
                                        if (totalDurationSec != 0)
                                            // Local: the stored total is written onto the episode
                                            // when its own duration was 0.
                                            interviewCallback.setDuration_sec(totalDurationSec.toString())
                                    } else {
                                        totalDurationSec = Common.parseIntZero(interviewCallback.getDuration_sec() ?: "")
                                    }
                                } catch (ignored: java.lang.Exception) {
                                }
                                try {
                                    p = Math.round(watchedSec.toFloat() / totalDurationSec * 100)
                                } catch (ignored: java.lang.Exception) {
                                }
                            }
                            interviewCallback.episode_watched_percentage = p
                            break
                        } else if (!isShowResume) {
                            interviewCallback.elapsed_time = ""
                            interviewCallback.episode_watched_percentage = 0
                        }
                    }
                } else if (!isShowResume) {
                    // With no entries at all and no resume candidate, progress is reset to zero.
                    interviewCallback.elapsed_time = ""
                    interviewCallback.episode_watched_percentage = 0
                }
                singleSeasonEpisodes.add(interviewCallback)
            }
        }

        if (singleSeasonEpisodes.size > 0)
            binding?.tvEpisodes?.setText(resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")")

        // Without a resume candidate, the first episode of the chosen season becomes the Watch Now
        // target.
        if (!isShowResume && singleSeasonEpisodes.size > 0) {
            try {
                play_resume_button_episodeID = singleSeasonEpisodes[0].id ?: ""
                episodeURLToPlay = singleSeasonEpisodes[0].links

            } catch (ignored: java.lang.Exception) {
            }
            play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension ?: ""
            play_resume_button_episodeName = singleSeasonEpisodes[0].title ?: ""
            var elapsedTime = "0"
            try {
                elapsedTime = singleSeasonEpisodes[0].elapsed_time ?: "0"
            } catch (ignored: java.lang.Exception) {
            }
            play_resume_button_seek_time = Common.parseIntZero(elapsedTime)
            play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage ?: ""
            play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber ?: FirstSeasonNumber
        }

        Common.episodeList = episdoeDetailsCallbacksListRefined
        // Assigns the same list object, so Common sees later changes to singleSeasonEpisodes,
        // including the clear() at the start of the next updateSeason.
        Common.currentSeasonEpisodeList = singleSeasonEpisodes

        if (adapterEpisodes != null) {
            // The existing adapter gets a copy of the list. No adapter is created here, so a
            // screen that never got one stays without.
            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))

            // 500 ms later, in Firebase mode, each episode shown by a bound view holder takes its
            // duration_sec from Common.episodeList and is refreshed. Off-screen positions have no
            // holder and are skipped.
            binding?.rvEpisodes?.postDelayed({
                if (singleSeasonEpisodes.size > 0 && Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    for (i in singleSeasonEpisodes.indices) {
                        val episode = singleSeasonEpisodes[i]
                        val viewHolder = binding?.rvEpisodes?.findViewHolderForAdapterPosition(i) as? SeriesEpisodesAdapter.MyViewHolder
                        viewHolder?.let {
                            val episodeList = Common.episodeList ?: emptyList()
                            for (l in episodeList.indices) {
                                if (episodeList[l].id == episode.id) {
                                    episode.duration_sec = episodeList[l].duration_sec
                                    it.refreshAdapters(episode)
                                }
                            }
                        }
                    }
                }
            }, 500)
        }
    }

    override fun atStart() {

    }

    override fun getTVShowsGenreAndDirector(response: TMDBTVShowsInfoCallback?) {

    }

    override fun getTrailerTVShows(model: TMDBTrailerCallback?) {

    }

    override fun onFinish() {

    }

    /**
     * Day threshold used by set_episode_data. Returning 0 means any install time not later than
     * dt, or an unparsable date, meets the age test.
     */
    fun ux(): Int {
        return 0
    }
}
