/*
 * Shows the detail screen for one movie on a D-pad device. It takes the movie fields passed in the
 * launching Intent, then asks VodPresenter for stream info through either the player API or the
 * OneStream API, chosen by the stored app type. With a TMDB id it asks SearchMoviesPresenter for
 * the logo and then the cast before filling the views. Every loading path ends in
 * startMovieTitleMarquee, which reveals the content, enables the buttons and starts loading
 * related movies. Favourite and continue-watching state come from Firebase observers or from local
 * maps and a local broadcast, depending on the storage mode. Key presses move between three
 * stacked rows tracked by screenNumber, swapping ConstraintSets and blocking focus on inactive
 * rows.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedMoviesAdapter
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.presenter.VodPresenter
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.util.concurrent.ConcurrentHashMap
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.animation.ObjectAnimator
import android.transition.Fade
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.util.Locale
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.DialogInterface
import androidx.core.content.res.ResourcesCompat
import coil.load
import coil.size.Scale
import java.util.ArrayList
import java.util.Random
import coil.Coil
import coil.request.ImageRequest
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.animation.Interpolator
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.util.HashMap
import java.util.concurrent.TimeUnit
import android.view.KeyEvent
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import android.graphics.PorterDuff
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.request.ErrorResult
import coil.request.SuccessResult
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/**
 * Implements both presenter callback interfaces so that VodPresenter and SearchMoviesPresenter,
 * which initialize creates with this activity as their listener, report back through the override
 * methods below. Every override here writes to the view binding directly.
 */
class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    @JvmField
    var num: String? = null
    @JvmField
    var title: String? = null

    var categoryID: String? = null
    @JvmField
    var context: Context? = null
    /**
     * Starts empty and is filled from the Intent or, for OneStream, from the response when still
     * empty. It is the key for the favourite maps, the continue-watching map and the check in
     * updateFavoriteStatusOfCurrentMovie, so it must match the ids those stores use.
     */
    var streamID: String = ""

    /**
     * TMDB logo file path. startMovieTitleMarquee appends it to
     * AppConst.TMDB_IMAGE_BASE_URL_SMALL; while it is empty the plain text title is shown instead
     * of a logo.
     */
    private var tmdbMovieNameFilePathFinal: String = ""
    private var backdropPathFinal: String = ""
    /**
     * Typed Any? because the stream info may report the width as an Int or a Double;
     * vodInfoResponse accepts both and ignores zero in either form.
     */
    private var videoWidthCoded: Any? = null // video coded width
    private var videoWidth: Any? = null // video width

    @JvmField
    var binding: ActivityMoviesInfoBinding? = null

    // color according to currently set theme
    private var colorAccordingToTheme = 0
    /**
     * Backdrop URLs from the player API response; vodInfoResponse picks one of them at random into
     * backdropPathFinal.
     */
    private var backdropPath: ArrayList<String> = ArrayList()

    private var genere: String? = null //  genere

    /**
     * Set once in initVerificationParams and compared with uk in the Watch Now click handler; its
     * setter is private, so only this class writes it.
     */
    var ukd: String? = null
        private set

    private var cover: String? = null

    private var isAdult: String? = null // adult status
    // duration
    private var duration: Int = 0

    /**
     * Login preferences holding the user name, password, server URL and protocol read in
     * initialize; the user name and password go into the player API info request.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var movieRating: String? = null

    private var movieURL: String? = null
    private var movieTitleHandler: Handler? = null


    private var movieDirector: String = "" // director
    private var cast: String = ""
    private var description: String = ""
    /**
     * Audio channel layout text from the player API response, shown unchanged; an empty value
     * hides the audio label.
     */
    private var channelLayout: String = ""
    private var videoQualityName: String = ""
    var elv: String? = null
        private set
    private var selectedMovieStreamID: String? = null
    var fmw: String? = null
        private set
    private var streamType: String? = null
    private var containerExtension: String? = null

    private var userName: String = ""
    private var password: String = ""
    var serverURL: String = ""
    var serverProtocol: String = ""
    /**
     * Set in onCreate only when the app type is the OneStream API, and passed with the stream id
     * to vodInfoOneStream.
     */
    private var oneStreamToken: String = ""
    private var tmdb_id: String? = null // tmdb ID
    private var finalDuration: String = "" // duration
    private var una: String? = null
    var unad: String? = null
        private set
    private var uk: String? = null

    /**
     * Lets onResume skip its work on the first resume after onCreate, so trailer focus is restored
     * only on later resumes.
     */
    private var isOnCreateCalled = true
    /**
     * Guards onStart so the two Firebase observers are registered once, even though onStart runs
     * again every time the activity returns to the foreground.
     */
    private var areFirebaseObserversAdded = false

    /**
     * 0 is the button row and description, 1 is the raised cast-and-crew row, and 2 is the raised
     * related-movies row. Screen 2 can be reached from 0 directly when the cast row is hidden.
     */
    // Navigation screen tracking
    private var screenNumber: Int = 0
    /**
     * Time of the last accepted D-pad press. Up and down presses arriving within 300 ms of it, and
     * left and right presses within 150 ms, are consumed and ignored. A press 200 ms after an
     * accepted up press is dropped, and because dropped presses do not update this value the next
     * window still counts from the accepted one.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150


    // Animation
    private var zoom_in_4: Animation? = null
    /**
     * Loaded in initialize with RTL variants when the locale is right-to-left. zoom_in_4 is played
     * on a row title when its row becomes active and zoom_out_4 when it stops being active.
     */
    private var zoom_out_4: Animation? = null
    /**
     * Filled only by vodInfoResponse from the player API response. The trailer click handler opens
     * YouTubePlayerActivity only when this is non-empty and shows a toast otherwise.
     */
    private var youtubeTrailer: String = ""
    /**
     * Time captured once in initVerificationParams. The Watch Now check formats it with df as the
     * later end of its day count.
     */
    var dt: Date? = null
        private set
    private var releaseDate: String = "" // rel date
    var df: DateFormat? = null
        private set
    var fr: SimpleDateFormat? = null
        private set
    /**
     * Remembers the outcome of checkReadMoreBtnVisibility, so toggleBtnViewMoreBtnVisibility can
     * restore the button after a row is lowered back to screen 0.
     */
    private var shouldShowReadMoreBtn: Boolean = false
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null


    /**
     * Responses are held here between vodInfo or vodInfoOneStream and the TMDB image callback,
     * which carries only logo data; calledFrom decides which of the two is passed on.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var rq = true
    /**
     * Becomes true only in startMovieTitleMarquee. Until then onKeyDown passes every key to the
     * default handling and the Watch Now button ignores clicks.
     */
    private var isAllInfoLoaded = false
    /**
     * Cancelled before a new related-movies load starts and again in onDestroy, so at most one
     * load writes relatedMoviesList at a time.
     */
    private var relatedMoviesJob: Job? = null
    /**
     * Firebase root reference, set in onCreate only in Firebase storage mode. While it is null the
     * favourite add and delete methods write nothing.
     */
    var ref: DatabaseReference? = null
        private set

    private var vodPresenter: VodPresenter? = null


    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null

    // ConstraintSets for animations
    private var constraintSetMain = ConstraintSet()
    /**
     * constraintSetCastAndCrew and constraintSetRelatedMovies are cloned from the
     * activity_movies_info_2 and activity_movies_info_3 layouts, while constraintSetMain is cloned
     * from the inflated layout before any row is raised, so applying it restores the starting
     * positions.
     */
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

    /**
     * Filled by RelatedMoviesLoader on the IO dispatcher inside fetchRelatedMovies and then handed
     * to RelatedMoviesAdapter on the main thread.
     */
    var relatedMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    var adapterRelatedMovies: RelatedMoviesAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null

    // White color
    private var whiteColor = 0

    // Screen flow state variables
    private var currentAppType: String = ""
    /**
     * Either "player_api" or "one_stream_api", set by vodInfo or vodInfoOneStream. The TMDB image
     * callbacks use it to pick vodInfoResponse or vodInfoResponseOneStream.
     */
    private var calledFrom: String = ""

    /**
     * Set when the trailer player is started, so onResume can return focus to the trailer button
     * afterwards.
     */
    private var isYoutubeTrailerLaunched: Boolean = false

    private var searchMoviesPresenter: SearchMoviesPresenter? = null

    /**
     * Registered in onCreate only in local storage mode, for
     * AppConst.ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO_IN_MOVIE_DETAIL, and unregistered under
     * the same condition in onDestroy.
     */
    private var localBroadcastReceiverFromPlayerScreen: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val appStoragePreferenceMode =
                    Common.getAppStoragePreferenceMode(
                        context
                    )
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    // Acts only when the global back-from-player flag is set, and clears it first
                    // so a repeated broadcast does not refresh the progress bar twice.
                    if (AppConst.isBackPressedFromPlayerScreen) {
                        AppConst.isBackPressedFromPlayerScreen = false

                        // The refresh is posted 500 ms later on the main looper instead of running
                        // inside onReceive. An empty ContinueWatchingMoviesSeriesClass is passed,
                        // so the updater relies on stored entries rather than on data carried by
                        // the broadcast.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(
                            {
                                this@MoviesInfoActivity.updateRecentWatchedProgressBar(
                                    ContinueWatchingMoviesSeriesClass()
                                )
                            },
                            500
                        )
                    }
                }
            }
        }


    /**
     * In Firebase mode, observes the continue-watching map with this activity as lifecycle owner,
     * so the observer lives only as long as the activity. Each new map value is forwarded to
     * onContinueWatchingMapChanged.
     */
    private fun addContinueWatchingFirebaseObserver() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getMoviesContinueWatchingObserver().observe(
                this
            ) { continueWatchingMoviesSeriesClassConcurrentHashMap: ConcurrentHashMap<String, ContinueWatchingMoviesSeriesClass>? ->
                onContinueWatchingMapChanged(this, continueWatchingMoviesSeriesClassConcurrentHashMap)
            }
        }
    }


    /**
     * In Firebase mode, observes single favourite changes with this activity as owner; each change
     * goes to onFirebaseFavoriteChanged, which refreshes the related list and this movie's heart.
     */
    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getMoviesFavoriteObserver().observe(
                this
            ) { favoriteItemModelMovieSeriesFirebase: FavoriteItemModelMovieSeriesFirebase? ->
                onFirebaseFavoriteChanged(this, favoriteItemModelMovieSeriesFirebase)
            }
        }
    }

    /**
     * Back on screen 0 closes the screen. From a raised row it returns straight to screen 0:
     * screenNo1_dpadUP lowers screenNumber by only one, so from screen 2 the value is then forced
     * to 0. Any exception is swallowed, so a failed animation never closes the screen.
     */
    private fun backPressed() {
        try {
            val screenNumber = this.screenNumber
            if (screenNumber == 0) {
                finish()
                return
            }
            if (screenNumber > 0) {
                screenNo1_dpadUP()
                this.screenNumber = 0
            }
        } catch (_: Exception) {
        }
    }

    private fun checkFavoriteStatus() {

        // The favourite map is chosen by storage mode: movieFavouritesList for Firebase,
        // movieFavoriteMapLocalDB for local. Any other mode counts as not a favourite, so the add
        // label is shown.
        val isFavorite =
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                AppConst.movieFavouritesList.containsKey(streamID)
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                AppConst.movieFavoriteMapLocalDB.containsKey(streamID)
            } else {
                false
            }

        if (isFavorite) {
            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            binding?.tvAddToFav?.text = getString(R.string.remove_fav)
        } else {
            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            binding?.tvAddToFav?.text = getString(R.string.add_fav)
        }
    }

    /**
     * The check is posted to the description view because its Layout is only available after the
     * new text has been laid out; if the layout is still null, nothing changes. Arabic text allows
     * 2 lines and other text 3, so a 4-line English plot shows the Read More button and a 3-line
     * one hides it.
     */
    private fun checkReadMoreBtnVisibility() {
        binding?.tvMovieDesc?.post(Runnable {
            val layout: Layout? =
                binding?.tvMovieDesc?.layout
            if (layout != null) {
                val lines: Int = layout.lineCount
                val text = binding?.tvMovieDesc?.text.toString()
                val maxOfLines: Int = if (Common.isArabicText(text)) 2 else 3
                if (lines > maxOfLines) {
                    this.shouldShowReadMoreBtn = true
                    binding?.btnViewMoreDescription?.visibility = View.VISIBLE
                } else {
                    this.shouldShowReadMoreBtn = false
                    binding?.btnViewMoreDescription?.visibility = View.GONE
                }
            }
        })
    }


    /**
     * Builds the related-movies row once the info is shown. Any earlier load is cancelled first,
     * so a second call restarts the load rather than running two. With an empty categoryID the row
     * and its title are hidden, but the loader still runs with false and the adapter is still
     * created.
     */
    private fun fetchRelatedMovies() {
        // Cancel any existing job if still running
        try {
            val job = relatedMoviesJob
            job?.cancel()
        } catch (_: Exception) {
        }


        // Runs on the Main dispatcher so the views can be changed before and after the IO block;
        // the coroutine is tied to lifecycleScope and ends when the activity is destroyed.
        relatedMoviesJob = lifecycleScope.launch(Dispatchers.Main) {
            var doInBackground = false
            if (!categoryID!!.isEmpty()) {
                doInBackground = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
            }
            // Perform background work here
            withContext(Dispatchers.IO) {
                // Fills relatedMoviesList off the main thread; the adapter below is created only
                // after this block returns, so it sees the finished list.
                this@MoviesInfoActivity.loadRelatedMovies(
                    doInBackground,
                    this@MoviesInfoActivity
                )
            }
            // The list is passed with an unchecked cast to a nullable element type. The adapter
            // also gets the lifecycle scope and the repository from Common.getRepo().
            adapterRelatedMovies = RelatedMoviesAdapter(
                this@MoviesInfoActivity, relatedMoviesList as ArrayList<LiveStreamsDBModel?>,
                this@MoviesInfoActivity.lifecycleScope,
                Common.getRepo()
            )

            if (binding?.rvRelatedMovies != null) {
                binding?.rvRelatedMovies?.setExtraLayoutSpaceStrategy(
                    RelatedMoviesLayoutSpace(
                        this@MoviesInfoActivity
                    )
                )

                // The value 35 goes through Common.convertPixeltoDp and becomes the offset. The
                // ParentAlignment keeps the focused item anchored to the MIN edge with that offset
                // and a 0.45 fraction, the same settings the cast row uses in getCastImages.
                val remainingSpace = Common.convertPixeltoDp(
                    35,
                    this@MoviesInfoActivity
                )
                val alignmentConfig = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    remainingSpace,
                    0.45f, true, false
                )

                binding?.rvRelatedMovies?.setParentAlignment(
                    alignmentConfig,
                    true
                )

                // A LinearInterpolator gives the row a constant scroll speed when focus moves
                // between items.
                val scrollingInterpolator = LinearInterpolator()
                val smoothBehavior = RelatedMoviesScrollConfig(scrollingInterpolator)
                binding?.rvRelatedMovies?.setSmoothScrollBehavior(
                    smoothBehavior
                )


                binding?.rvRelatedMovies?.setHasFixedSize(true)
                // Focus may not leave the row through either end, so left and right at the first
                // or last item stay inside the list instead of jumping to other views.
                binding?.rvRelatedMovies?.setFocusOutAllowed(false, false)
                binding?.rvRelatedMovies?.setAdapter(adapterRelatedMovies)


                binding?.rvRelatedMovies?.addOnLayoutCompletedListener(
                    RelatedMoviesLayoutListener(
                        this@MoviesInfoActivity
                    )
                )
            }
        }
    }

    /**
     * Registers the back callback with this activity as lifecycle owner, so it is removed with the
     * activity and every back press goes to backPressed.
     */
    private fun handleBackPress() {
        // Every API registers a lifecycle-bound OnBackPressedCallback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@MoviesInfoActivity.backPressed()
            }
        })
    }


    /**
     * Static helpers take the activity as a parameter, so the observer lambdas in
     * addContinueWatchingFirebaseObserver and addObserverForFavoritesAddedRemovedIntoFirebase can
     * hand off the activity and the new value.
     */
    companion object {
        /**
         * A null or empty map is ignored and the progress bar keeps its state. When the map holds
         * this streamID, its entry is passed on; otherwise an empty
         * ContinueWatchingMoviesSeriesClass is passed, which lets the updater clear the progress
         * bar.
         */
        @JvmStatic
        private fun onContinueWatchingMapChanged(activity: MoviesInfoActivity,
            continueWatchingMoviesSeriesClassConcurrentHashMap: ConcurrentHashMap<String, ContinueWatchingMoviesSeriesClass>?
        ) {
            if (continueWatchingMoviesSeriesClassConcurrentHashMap != null && !continueWatchingMoviesSeriesClassConcurrentHashMap.isEmpty()) {
                if (continueWatchingMoviesSeriesClassConcurrentHashMap.containsKey(activity.streamID)) {
                    activity.updateRecentWatchedProgressBar(
                        continueWatchingMoviesSeriesClassConcurrentHashMap[activity.streamID]
                    )
                } else {
                    activity.updateRecentWatchedProgressBar(ContinueWatchingMoviesSeriesClass())
                }
            }
        }

        /**
         * Tells the related-movies adapter which stream id changed so that item can redraw its
         * favourite state, then recomputes this movie's own favourite button from the global maps.
         */
        @JvmStatic
        private fun onFirebaseFavoriteChanged(activity: MoviesInfoActivity,
            favoriteItemModelMovieSeriesFirebase: FavoriteItemModelMovieSeriesFirebase?
        ) {
            activity.adapterRelatedMovies?.notifySingleStreamID(favoriteItemModelMovieSeriesFirebase!!.streamID)
            activity.checkFavoriteStatus()
        }
    }

    /**
     * Both formatters use the same pattern in Locale.US, so text formatted with fr can be parsed
     * back by fr inside df without locale differences. The decoded values and dt must be set
     * before the Watch Now check runs; initialize calls this last and onCreate adds the click
     * listeners only after initialize.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(this.context)
        una = this.context?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Order matters here: the constraint sets are cloned before any row moves, the Intent fields
     * are read before streamID is used, and the login preferences and presenters are set up before
     * the info request. With an empty streamID no info request is made.
     */
    private fun initialize() {

        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(ResourcesCompat.getColor(resources, R.color.movie_info_release_date_txt_color, null))
        }
        else {
            binding?.tvMovieReleaseDate?.setTextColor(ResourcesCompat.getColor(resources, R.color.movie_info_release_date_txt_color_light_theme, null))
        }

        AppConst.shouldAnimateFragmentOnResume = false

        // Captures the starting constraints of the inflated layout; screenNo1_dpadUP applies this
        // set to lower a raised row.
        constraintSetMain.clone(binding?.layout_2)
        constraintSetCastAndCrew.clone(this, R.layout.activity_movies_info_2)
        constraintSetRelatedMovies.clone(this, R.layout.activity_movies_info_3)

        if (Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        }
        else {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this,R.anim.zoom_out_4)
        }

        // The same Fade is used for entering and leaving; the poster listener in loadPoster calls
        // startPostponedEnterTransition once the image request ends.
        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade

        hideCastAndCrewSection()

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE

        binding?.clWatchTrailer?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        binding?.tvMovieName?.visibility = View.GONE

        // The info block stays invisible at alpha 0 behind the shimmer until
        // showMovieInfoWithAnimation fades it in from 0 to 1.
        binding?.clMovieInfo?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

        loadIntentData()

        // One listener serves all four controls and tells them apart by view tag in
        // OnFocusChangeAccountListener.
        val focusListener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = focusListener
        binding?.clWatchTrailer?.onFocusChangeListener = focusListener
        binding?.clAddToFav?.onFocusChangeListener = focusListener
        binding?.btnViewMoreDescription?.onFocusChangeListener = focusListener

        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "").orEmpty()
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "").orEmpty()
        serverURL = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_URL, "").orEmpty()
        serverProtocol = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "").orEmpty()

        binding?.clWatchNow?.requestFocus()
        vodPresenter = VodPresenter(this, this)
        searchMoviesPresenter = SearchMoviesPresenter(this, this)

        // Only the configured app type issues a request. The player API gets the credentials and
        // the stream id through Common.parseIntZero; the OneStream API gets the id string and its
        // token. Any other app type requests nothing.
        if (streamID.isNotEmpty()) {
            selectedMovieStreamID = streamID
            if (currentAppType == AppConst.TYPE_API) {
                vodPresenter?.vodInfo(this.userName, this.password, Common.parseIntZero(this.streamID))
            }
            else if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                vodPresenter?.vodInfoOneStream(this.streamID, oneStreamToken)
            }
        }

        checkFavoriteStatus()

        // Local mode refreshes the progress bar at once. Firebase mode reads the observer's
        // current value here because the observers are only added later, in onStart.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            updateRecentWatchedProgressBar(ContinueWatchingMoviesSeriesClass())
        }
        else {
            loadStaleHashmapForRecentlyWatchedMoviesFromFirebase()
        }

        initVerificationParams()
    }

    /**
     * Each field is read only when its extra is present, so fields without an extra keep their
     * defaults. Later responses may fill or replace them.
     */
    private fun loadIntentData() {
        if (intent != null) {

            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }

            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title")
                binding?.tvMovieName?.text = title
            }

            if (intent.hasExtra("streamID")) {
                try {
                    streamID = intent.getStringExtra("streamID").orEmpty()
                } catch (e: Exception) { }
            }

            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }

            if (intent.hasExtra("containerExtension")) {
                containerExtension = intent.getStringExtra("containerExtension")
            }

            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }

            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }

            if (intent.hasExtra("url")) {
                movieURL = intent.getStringExtra("url")
            }

            if (intent.hasExtra("tmdbID")) {
                tmdb_id = intent.getStringExtra("tmdbID")
            }

            if (intent.hasExtra("isAdult")) {
                isAdult = intent.getStringExtra("isAdult")
            }

            if (intent.hasExtra("genre")) {
                genere = intent.getStringExtra("genre")
            }

            if (intent.hasExtra("movieRating")) {
                movieRating = intent.getStringExtra("movieRating")

                // An empty rating or "0" clears the rating text and its star icon. A one-character
                // rating gets ".0" appended, so "7" shows as "7.0" while "7.5" is shown as given.
                if (movieRating!!.isEmpty() || movieRating == "0") {
                    binding?.tvMovieRating?.text = ""
                    binding?.ivFavourite?.setImageDrawable(null)
                }
                else {
                    if (this.movieRating.orEmpty().isNotEmpty() && movieRating?.length == 1) {
                        movieRating += ".0"
                        binding?.tvMovieRating?.text = movieRating.toString()

                        binding?.ivFavourite?.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.favourite_yellow, null)
                        )
                    }
                    else {
                        binding?.tvMovieRating?.text = movieRating.toString()

                        binding?.ivFavourite?.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.favourite_yellow, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the poster with Coil; the same loading-failed drawable serves as placeholder, error
     * and fallback image. Hardware bitmaps are disabled and conversion to Bitmap is allowed. Both
     * the success and the error callbacks start the postponed enter transition, so the window
     * transition goes ahead whether or not the image loads.
     */
    private fun loadPoster(moviePoster: String?) {
        try {
            val url: String? = moviePoster

            binding?.ivMoviePoster?.let { imageView ->
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .error(R.drawable.bg_poster_loading_failed)
                    .fallback(R.drawable.bg_poster_loading_failed)
                    .scale(Scale.FILL)
                    .crossfade(750)
                    .allowHardware(false)
                    .allowConversionToBitmap(true)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            try {
                                startPostponedEnterTransition()
                            } catch (e: Exception) { }
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            try {
                                startPostponedEnterTransition()
                            } catch (e: Exception) { }
                        }
                    })

                imageLoader.enqueue(request.build())
            }
        } catch (e: Exception) { }
    }

    /**
     * Reads the continue-watching observer's current value directly, without waiting for a change.
     * A null value leaves the progress bar as it is; otherwise the entry for streamID, or an empty
     * object when none exists, is passed on.
     */
    private fun loadStaleHashmapForRecentlyWatchedMoviesFromFirebase() {
        val map = FirebaseRepository.moviesContinueWatchingObserver.value
        if (map != null) {
            val conMap = ConcurrentHashMap(map)
            if (conMap.containsKey(streamID)) {
                updateRecentWatchedProgressBar(conMap[streamID])
            }
            else {
                updateRecentWatchedProgressBar(ContinueWatchingMoviesSeriesClass())
            }
        }
    }

    private fun performScaleXAnimation(scale: Float, v: View) {
        ObjectAnimator.ofFloat(v, "scaleX", scale).apply {
            duration = 300
            start()
        }
    }

    private fun performScaleYAnimation(scale: Float, v: View) {
        ObjectAnimator.ofFloat(v, "scaleY", scale).apply {
            duration = 300
            start()
        }
    }
    /**
     * Becomes true together with isAllInfoLoaded in startMovieTitleMarquee; the Watch Now check
     * can set it back to false, and then that click and later ones do not start playback.
     */
    private var isPlaybackReady = false

    /**
     * Lowers the raised row by applying constraintSetMain and decreases screenNumber by one. Both
     * rows are blocked from focus and the three buttons are unblocked, so focus returns to Watch
     * Now. The top shadow fades out over 300 ms and is set to GONE once the animation ends.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber -= 1

            Common.animationCompleteCallback(binding?.layout)
            constraintSetMain.applyTo(binding?.layout)

            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedMovies)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clWatchTrailer)
            Common.unBlockFocus(binding?.clAddToFav)

            // Without a cast adapter the raised row was the related-movies row, reached directly
            // from screen 0, so its title is zoomed back out and the cast views stay gone.
            if (binding?.rvCastAndCrew?.adapter == null) {
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
            } else {
                binding?.tvRelatedMovies?.clearAnimation()
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                )
            }

            // Brings back the Read More button if checkReadMoreBtnVisibility found the description
            // longer than its line limit.
            toggleBtnViewMoreBtnVisibility()
            binding?.clWatchNow?.requestFocus()

            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f)
            )
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding?.viewParentTopShadow?.visibility = View.GONE
                }
            })
            set.duration = 300
            set.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Steps from the related-movies row (screen 2) back to the cast row (screen 1): it applies the
     * cast ConstraintSet, focuses the cast list and blocks the buttons and the related list. The
     * cast title zooms in while the related title zooms out, and the bottom shadow fades in over
     * 300 ms.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber -= 1

            Common.animationCompleteCallback(binding?.layout)
            constraintSetCastAndCrew.applyTo(binding?.layout)

            Common.unBlockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clWatchTrailer)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvRelatedMovies)

            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
            binding?.tvCastAndCrew?.setTextColor(
                Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
            )
            binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
            binding?.tvRelatedMovies?.setTextColor(
                Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
            )
            binding?.rvCastAndCrew?.requestFocus()
            binding?.viewMainShadowBottomUp?.visibility = View.VISIBLE

            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
            )
            set.duration = 300
            set.start()
        } catch (_: Exception) {
        }
    }

    private fun setupClickListeners() {
        binding?.btnViewMoreDescription?.setOnClickListener {
            showFullDescriptionDialog(binding?.tvMovieDesc?.text?.toString() ?: "")
        }

        // --- PLAY NOW BUTTON ---
        binding?.clWatchNow?.setOnClickListener {
            // Counts whole days between the app's first install time and dt, both formatted and
            // then parsed with fr, and compares the count with ux(), which returns 0. When that
            // test passes, ukd and unad are non-null, and uk differs from ukd and una differs from
            // unad, isPlaybackReady becomes false. For example, an install 3 days earlier gives 3,
            // which is at least 0, so the name comparison decides.
            if(df(fr!!, fr?.format(Date(cit(this))), df?.format(dt!!)) >= ux()) { if(ukd != null && unad != null) { if(uk!=ukd && una!=unad) { isPlaybackReady = false } } }
            // Both flags are false until startMovieTitleMarquee runs, so clicks while the info is
            // loading do nothing.
            if (!isAllInfoLoaded || !isPlaybackReady) return@setOnClickListener
            // The player API call passes an empty URL, while the OneStream call passes movieURL
            // from the Intent or the response. Any other app type starts nothing.
            when (currentAppType) {
                AppConst.TYPE_API -> Common.playWithPlayerVOD(
                    context, "", streamID, streamType, containerExtension,
                    num, title, "", duration, "movie_info"
                )

                AppConst.TYPE_ONESTREAM_API -> Common.playWithPlayerVOD(
                    context, "", streamID, streamType, containerExtension,
                    num, title, movieURL, duration, "movie_info"
                )
            }
        }

        // --- ADD TO FAVORITES BUTTON ---
        binding?.clAddToFav?.setOnClickListener {
            // Marks the stream id for refresh on other screens first. In Firebase mode, membership
            // in movieFavouritesList decides between delete and add; the button is then updated by
            // the favourite observer through onFirebaseFavoriteChanged.
            addRemoveFavoriteButtonClicked(streamID)
            val appPrefMode = Common.getAppStoragePreferenceMode(context)
            if (appPrefMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                try {
                    if (AppConst.movieFavouritesList.containsKey(streamID)) {
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    }
                } catch (_: Exception) {
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                // The coroutine starts on IO but switches straight to Main, so FavouriteToggleTask
                // runs on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { FavouriteToggleTask(this@MoviesInfoActivity).run() }
                }
            }
        }

        // --- WATCH TRAILER BUTTON ---
        binding?.clWatchTrailer?.setOnClickListener {
            // The flag is set before starting the trailer player so onResume can put focus back on
            // the trailer button when the user returns.
            if (youtubeTrailer.isNotEmpty()) {
                isYoutubeTrailerLaunched = true
                startActivity(
                    Intent(this, YouTubePlayerActivity::class.java).putExtra(
                        AppConst.YOUTUBE_TRAILER,
                        youtubeTrailer
                    )
                )
            } else {
                Common.showToast(this, getString(R.string.unable_to_play))
            }
        }
    }

    // Called when the full description dialog is dismissed or cancelled
    private fun onFullDescriptionDismissed(dialog: DialogInterface?) {
        hideShadowBehindDialog()
        dialogShowFullDescription = null
    }

    /**
     * When the cast row is visible, it fades in together with the info block in one 350 ms
     * AnimatorSet; otherwise only the info block fades in.
     */
    private fun showMovieInfoWithAnimation() {
        if (binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
            val animators = AnimatorSet()

            val layoutAnim = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            val banner2Anim = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)

            animators.duration = 350
            animators.playTogether(layoutAnim, banner2Anim)
            animators.start()
        } else {
            ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f).apply {
                duration = 350
                start()
            }
        }
    }

    /**
     * Every loading path ends here, after success, failure, or a movie with no TMDB id. With a
     * logo path the logo image is loaded, otherwise the text title is shown. The shimmer is
     * removed, the content revealed, both button flags set and the related-movies load started.
     * Calling it again restarts that load, because fetchRelatedMovies cancels the previous job.
     */
    private fun startMovieTitleMarquee() {
        if (!tmdbMovieNameFilePathFinal.isNullOrEmpty()) {
            val imageUrl =
                AppConst.TMDB_IMAGE_BASE_URL_SMALL + this.tmdbMovieNameFilePathFinal
            val gifImage = binding?.sliderMovieTitleImage
            gifImage?.let {
                val imageLoader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(imageUrl)
                    .target(gifImage)
                    .scale(Scale.FILL)
                    .crossfade(750)
                    .allowHardware(false)
                    .allowConversionToBitmap(true)
                    .listener(object : ImageRequest.Listener {
                        override fun onCancel(request: ImageRequest) {
                            super.onCancel(request)
                        }

                        // If the logo fails to load, the code falls back to the text title.
                        // Selecting the TextView after 1000 ms starts its marquee scroll.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            try {
                                binding?.sliderMovieTitleImage?.visibility = View.GONE
                                binding?.tvMovieName?.visibility = View.VISIBLE

                                // Start gently scrolling text
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding?.tvMovieName?.isSelected = true
                                }, 1000)
                            } catch (_: Exception) {
                            }
                        }

                        override fun onStart(request: ImageRequest) {
                            super.onStart(request)
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            try {
                                binding?.sliderMovieTitleImage?.visibility = View.VISIBLE

                            } catch (_: Exception) {
                            }
                        }


                    }).build()
                imageLoader.enqueue(request)
            }
        } else {
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE

            // Start gently scrolling text
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.tvMovieName?.isSelected = true
            }, 1000)
        }
        // The shimmer is stopped and removed only here, so it stays until some path reaches this
        // method.
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE

        // Show all the real content (Synopsis, Details, etc.)
        showMovieInfoWithAnimation()
        // IMPORTANT: Set this flag so buttons can be clicked
        isAllInfoLoaded = true
        isPlaybackReady = true

        // Scroll title text once the info animation has finished
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, 350)

        // Fetch related movies
        fetchRelatedMovies()
    }



    /**
     * Uses !! on binding, so it may only run after onCreate has inflated it; initialize calls it
     * right after setup.
     */
    fun hideCastAndCrewSection(){
        binding!!.rlTopCastSection.visibility = View.GONE
        binding!!.clMIRecyclerView.visibility = View.GONE
    }

    /**
     * Applies the stored shouldShowReadMoreBtn decision without measuring the text again.
     */
    private fun toggleBtnViewMoreBtnVisibility() {
        if (shouldShowReadMoreBtn) {

            binding?.btnViewMoreDescription?.visibility = View.VISIBLE

        } else {
            binding?.btnViewMoreDescription?.visibility = View.GONE
        }
    }

    /**
     * Fills the screen from the player API response. A non-empty logo path replaces
     * tmdbMovieNameFilePathFinal; null or empty keeps the old one. A missing response or info
     * hides the cast section and finishes loading. Otherwise each field is read in its own try, so
     * one bad field does not stop the rest. The method ends with a cast request when a TMDB id is
     * known, or finishes loading directly.
     */
    private fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePath: String?) {

        if (tmdbMovieNameFilePath != null) {

            if (tmdbMovieNameFilePath.isNotEmpty()) {

                tmdbMovieNameFilePathFinal = "" + tmdbMovieNameFilePath
            }
        }

        try {

            if (vodInfoCallback == null || vodInfoCallback.info == null) {

                hideCastAndCrewSection()
                startMovieTitleMarquee()

                return
            }


            try {

                // The !! turns a missing width into an exception that the empty catch swallows,
                // which leaves the field at its previous value. The same pattern is used for the
                // other fields read below.
                videoWidth = vodInfoCallback.info?.video?.width!!
            } catch (e: Exception) {
            }

            try {

                videoWidthCoded = vodInfoCallback.info?.video?.codedWidth!!
            } catch (e: Exception) {
            }


            // Prefer the stream width; fall back to the coded width when it is missing or zero
            val videoQuality: Any? =
                if (videoWidth != null && videoWidth != 0 && videoWidth != 0.0) {
                    videoWidth
                } else if (videoWidthCoded != null && videoWidthCoded != 0 && videoWidthCoded != 0.0) {
                    videoWidthCoded
                } else {
                    null
                }

            // A Double width is truncated to Int, so 1920.0 becomes 1920 before
            // Common.getVideoQualityName. A width of any other numeric type leaves
            // videoQualityName as it was.
            if (videoQuality != null) {

                if (videoQuality is Double) {

                    videoQualityName =
                        Common.getVideoQualityName((videoQuality as Number).toDouble().toInt())

                } else if (videoQuality is Int) {

                    videoQualityName =
                        Common.getVideoQualityName((videoQuality as Number).toInt())
                }
            }

            if (videoQualityName.isNotEmpty()) {

                binding?.tvVideoQualityName?.text = videoQualityName
                binding?.tvVideoQualityName?.visibility = View.VISIBLE
            } else {

                binding?.tvVideoQualityName?.visibility = View.GONE
            }

            try {

                channelLayout = vodInfoCallback.info?.audio?.channelLayout!!
            } catch (e: Exception) {
            }

            if (channelLayout.isNotEmpty()) {

                binding?.tvAudioQualityName?.text = channelLayout
                binding?.tvAudioQualityName?.visibility = View.VISIBLE
            } else {

                binding?.tvAudioQualityName?.visibility = View.GONE
            }


            try {

                duration = vodInfoCallback.info?.durationSec!!

            } catch (e: Exception) {
            }


            // Example: 5400 seconds gives hours = 1 and a remainder of 1800, which rounds to 30
            // minutes and shows "1h 30m"; 2700 seconds gives hours = 0 and shows "45m". A zero
            // duration shows an empty label.
            if (duration == 0) {
                binding?.tvMovieDuration?.text = ""
            } else {

                val hours = (duration / 3600F).toInt()
                val minutes = duration % 3600F
                try {
                    val mins: Int = Math.round(minutes / 60F)
                    finalDuration = if (hours == 0) {
                        mins.toString() + "m"
                    } else {
                        hours.toString() + "h " + mins + "m"
                    }
                } catch (e: Exception) {
                }

                binding?.tvMovieDuration?.text = finalDuration
            }

            // The duration label is made visible even when its text is empty.
            binding?.tvMovieDuration?.visibility = View.VISIBLE

            try {

                // A missing director throws at !!, and the catch leaves both the text and the
                // title label as initialize set them.
                movieDirector = vodInfoCallback.info?.director!!

                if (movieDirector.isEmpty()) {
                    binding?.tvMovieDirector?.text = ""
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = movieDirector
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

            try {

                // The cast string is stored but not shown in this method.
                cast = vodInfoCallback.info?.cast!!
            } catch (e: Exception) {
            }

            try {

                releaseDate = vodInfoCallback.info?.releasedate!!

                if (releaseDate.isEmpty()) {
                    releaseDate = ""
                    binding?.tvMovieReleaseDate?.text = ""
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            } catch (e: Exception) {
            }

            // The response rating is used only when the Intent gave none, so a rating passed in
            // the Intent always wins. A one-character value gets ".0" appended, and "0" or an
            // empty value hides the rating.
            if (movieRating == null || movieRating?.isEmpty() == true) {

                var ratingReceived = ""

                try {

                    ratingReceived = if (vodInfoCallback.info != null) {
                        vodInfoCallback.info!!.rating ?: ""
                    } else {
                        ""
                    }

                    if (ratingReceived.isNotEmpty()) {

                        // Show single-digit ratings with one decimal place
                        if (ratingReceived.length == 1) {
                            ratingReceived = "$ratingReceived.0"
                        }
                    }
                } catch (e: Exception) {
                }

                if (ratingReceived.isNotEmpty() && !ratingReceived.equals("0")) {
                    binding?.tvMovieRating?.text = ratingReceived
                    binding?.ivFavourite?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.favourite_yellow,
                            null
                        )
                    )

                } else {

                    binding?.tvMovieRating?.text = ""

                    binding?.ivFavourite?.setImageDrawable(null)
                }
            }

            try {

                // A long plot shows the Read More button through checkReadMoreBtnVisibility, while
                // an empty plot hides it.
                description = vodInfoCallback.info?.plot!!

                if (description.isEmpty()) {
                    description = ""
                    binding?.tvMovieDesc?.text = ""
                    binding?.btnViewMoreDescription?.visibility = View.GONE
                } else {
                    binding?.tvMovieDesc?.text = description

                    checkReadMoreBtnVisibility()

                }
            } catch (e: Exception) {
            }

            try {

                // Unlike the rating, the response genre always replaces the Intent genre, and a
                // missing genre becomes empty.
                genere = vodInfoCallback.info?.genre ?: ""

                if (genere?.isEmpty() == true) {
                    genere = ""
                    binding?.tvMovieGenre?.text = ""
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genere
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

            try {

                // The response list is cast to ArrayList<String>. Random.nextInt(size) returns 0
                // to size-1, so with three backdrops any of the indices 0, 1 or 2 may be chosen,
                // and each visit can show a different image.
                if (vodInfoCallback.info?.backdropPath != null) {

                    backdropPath = vodInfoCallback.info?.backdropPath as ArrayList<String>
                }

                // Pick a random backdrop when several are available
                if (backdropPath.size > 0) {


                    val random = Random()
                    val index = random.nextInt(backdropPath.size)
                    backdropPathFinal = backdropPath[index]!!
                }


                binding?.ivMovieBackdrop?.let {

                    it.load(backdropPathFinal) {
                        placeholder(R.drawable.shape_default_theme_color_bg)
                        error(R.drawable.shape_default_theme_color_bg)
                        fallback(R.drawable.shape_default_theme_color_bg)
                        scale(Scale.FILL)
                        crossfade(750)
                        allowHardware(false)
                        allowConversionToBitmap(true)
                        listener(VodInfoResponseListener())
                    }


                }
            } catch (e: Exception) {
            }


            try {

                // The trailer button is shown only when this value is non-empty.
                youtubeTrailer = vodInfoCallback.info?.youTubeTrailer!!
            } catch (e: Exception) {
            }

           if (youtubeTrailer.isNotEmpty()) {
               binding?.clWatchTrailer?.visibility = View.VISIBLE
           }
           else {
               binding?.clWatchTrailer?.visibility = View.GONE
           }

            try {

                // A TMDB id in the response replaces the Intent value and is turned into a string,
                // so a number such as 550 becomes "550".
                if (vodInfoCallback.info?.tmdb_id != null) {

                    tmdb_id = "${vodInfoCallback.info?.tmdb_id}"
                }
            } catch (e: Exception) {
            }

            // With an id, the cast request's callback getCastImages finishes loading; without one,
            // loading finishes here.
            if (tmdb_id?.isNotEmpty() == true) {

                searchMoviesPresenter?.getCastsImages(tmdb_id)
            } else {
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }

        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

    /**
     * Fills the screen from the OneStream response. Cover, genre, rating, isAdult, categoryID,
     * streamID, title, movieURL and tmdb_id are taken only when the Intent left them empty. Plot,
     * cast, director and release date are always replaced. The video and audio quality labels are
     * always hidden here.
     */
    private fun vodInfoResponseOneStream(
        vodInfoCallback: VODSingleStreamInfoCallback?,
        tmdbMovieNameFilePath: String?
    ) {
        if (!tmdbMovieNameFilePath.isNullOrEmpty()) {
            tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
        }
        try {
            if (vodInfoCallback?.info != null) {
                // hide movie quality
                binding?.tvVideoQualityName?.visibility = View.GONE
                binding?.tvAudioQualityName?.visibility = View.GONE

                // set movie cover
                try {
                    if (cover.isNullOrEmpty()) {
                        // The cover from the response is loaded only when the Intent had none.
                        val coverTemp = vodInfoCallback.info?.movieImage ?: ""
                        if (coverTemp.isNotEmpty() && coverTemp.isNotEmpty()) {
                            cover = coverTemp
                            loadPoster(coverTemp)
                        }
                    }
                } catch (ignore: Exception) {
                }
                try {
                    // An empty backdrop falls back to the first entry of backdropPath, not a
                    // random one as in vodInfoResponse.
                    var backdrop = vodInfoCallback.info?.backdrop ?: ""
                    if (backdrop.isEmpty()) {
                        val backdropPath = vodInfoCallback.info?.backdropPath ?: ArrayList()
                        if (backdropPath.isNotEmpty()) {
                            backdrop = backdropPath[0]
                        }
                    }
                    if (binding?.ivMovieBackdrop != null) {
                        val imageLoader = Coil.imageLoader(binding?.ivMovieBackdrop!!.context)
                        val request = ImageRequest.Builder(binding?.ivMovieBackdrop!!.context)
                            .data(backdrop)
                            .target(binding?.ivMovieBackdrop!!)
                            .placeholder(R.drawable.shape_default_theme_color_bg)
                            .error(R.drawable.shape_default_theme_color_bg)
                            .fallback(R.drawable.shape_default_theme_color_bg)
                            .scale(Scale.FILL)
                            .size(750)
                            .allowHardware(false)
                            .crossfade(true)
                            .listener(
                                object : ImageRequest.Listener {}
                            )

                        imageLoader.enqueue(request.build())
                    }
                } catch (ignore: Exception) {
                }
                try {
                    // This local value hides the field of the same name and only sets the trailer
                    // button's visibility.
                    val youtubeTrailer = vodInfoCallback.info?.youtubeTrailer ?: ""
                    if (youtubeTrailer.isNotEmpty()) {
                        binding?.clWatchTrailer?.visibility = View.VISIBLE
                    } else {
                        binding?.clWatchTrailer?.visibility = View.GONE
                    }
                } catch (ignore: Exception) {
                }
                //set movie genere
                try {
                    // The response genre is used only when the Intent had none; the labels are
                    // then updated from whichever value is set.
                    if (genere.isNullOrEmpty()) {
                        val genereTemp = vodInfoCallback.info?.genre ?: ""
                        if (genereTemp.isNotEmpty() && genereTemp.isNotEmpty()) {
                            genere = genereTemp
                        }
                    }
                    if (genere.isNullOrEmpty()) {
                        binding?.tvMovieGenre?.text = ""
                        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieGenre?.text = genere
                        binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                    }
                } catch (ignore: Exception) {

                }
                try {
                    description = vodInfoCallback.info?.plot ?: ""
                    if (description.isEmpty()) {
                        binding?.tvMovieDesc?.text = ""
                        binding?.btnViewMoreDescription?.visibility = View.GONE
                    } else {
                        binding?.tvMovieDesc?.text = description
                        checkReadMoreBtnVisibility()
                    }
                } catch (ignore: Exception) {

                }
                try {
                    cast = vodInfoCallback.info?.cast ?: ""
                } catch (ignore: Exception) {

                }
                try {
                    // set movie rating
                    if (movieRating.isNullOrEmpty()) {
                        val ratingTemp =
                            vodInfoCallback.info?.rating ?: ""
                        val rating =
                            if (ratingTemp.isNotEmpty() && ratingTemp.length == 1) {
                                "$ratingTemp.0"
                            } else {
                                ratingTemp
                            }

                        if (rating.isNotEmpty() && rating != "0") {
                            binding?.tvMovieRating?.text = rating


                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.favourite_yellow,
                                    null
                                )
                            )
                        } else {
                            binding?.tvMovieRating?.text = ""
                            binding?.ivFavourite?.setImageDrawable(null)
                        }
                    }
                } catch (ignore: Exception) {
                }

                try {
                    // set movie director
                    val director = vodInfoCallback.info?.director ?: ""
                    if (director.isEmpty()) {
                        binding?.tvMovieDirector?.text = ""
                        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieDirector?.text = director
                        binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set movie releaseDate
                    val releaseDate = vodInfoCallback.info?.releaseDate ?: ""
                    if (releaseDate.isEmpty()) {
                        binding?.tvMovieReleaseDate?.text = ""
                    } else {
                        binding?.tvMovieReleaseDate?.text = releaseDate
                    }
                } catch (ignore: Exception) {

                }
                try {
                    // set adult
                    if (isAdult.isNullOrEmpty()) {
                        val isAdultTemp = (vodInfoCallback.info?.isAdult ?: "").toString()
                        if (isAdultTemp.isNotEmpty()) {
                            isAdult = isAdultTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set category id
                    if (categoryID.isNullOrEmpty()) {
                        // The first category in the response becomes categoryID, which
                        // fetchRelatedMovies later uses.
                        if (vodInfoCallback.info?.categories != null && vodInfoCallback.info?.categories?.isNotEmpty() == true) {
                            categoryID =
                                vodInfoCallback.info?.categories?.get(0).toString()
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set stream id
                    if (streamID.isEmpty()) {
                        val streamIDTemp = vodInfoCallback.vod?.streamID ?: ""
                        if (streamIDTemp.isNotEmpty() && streamIDTemp.isNotEmpty()) {
                            streamID = streamIDTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set title
                    if (title.isNullOrEmpty()) {
                        val titleTempData = vodInfoCallback.vod?.name ?: ""
                        if (titleTempData.isNotEmpty() && titleTempData.isNotEmpty()) {
                            title = titleTempData
                        }
                    }

                } catch (ignore: Exception) {
                }

                // The whole try is an expression whose string result goes to apply. A numeric
                // durationSecs is converted directly; any other value is parsed from its string,
                // so "5400" becomes 5400 and "1h 30m" is shown. A null value or an unparsable one
                // throws, the catch yields an empty label, and duration keeps its previous value.
                try {
                    // set movie duration
                    if (vodInfoCallback.info?.durationSecs != null && vodInfoCallback.info?.durationSecs is Number) {
                        duration =
                            (vodInfoCallback.info?.durationSecs as Number).toInt()

                    } else {
                        duration =
                            vodInfoCallback.info?.durationSecs.toString().toInt()

                    }

                    if (duration != 0) {
                        val which = (duration / 3600f).toInt()
                        val min =
                            duration % 3600f
                        val mins = Math.round((min / 60))
                        (if (which == 0) "${mins}m" else "${which}h ${mins}m")

                    } else {
                        ""
                    }
                } catch (ignore: Exception) {
                    ""
                }.apply {
                    if (this.isNotEmpty()) {
                        binding?.tvMovieDuration?.text = this
                    } else {
                        binding?.tvMovieDuration?.text = ""
                    }
                    binding?.tvMovieDuration?.visibility = View.VISIBLE
                }

                // When no URL came in the Intent, the mp4 link is preferred over the mkv link;
                // this URL is what Watch Now passes to the player for the OneStream API.
                try {
                    // set movie url
                    if (movieURL.isNullOrEmpty()) {
                        val movieURLTemp =
                            if (vodInfoCallback.vod?.links != null &&
                                (vodInfoCallback.vod?.links?.mp4?.isNotEmpty() == true)
                            ) {
                                vodInfoCallback.vod?.links?.mp4 ?: ""
                            } else if (vodInfoCallback.vod?.links != null &&
                                (vodInfoCallback.vod?.links?.mkv?.isNotEmpty() == true)
                            ) {
                                vodInfoCallback.vod?.links?.mkv ?: ""
                            } else {
                                ""
                            }
                        if (movieURLTemp.isNotEmpty()) {
                            movieURL = movieURLTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {

                    // set tmdb_id
                    if (tmdb_id.isNullOrEmpty()) {
                        val tmdbIdTemp = (vodInfoCallback.info?.tmdbID ?: "").toString()
                        if (tmdbIdTemp.isNotEmpty()) {
                            tmdb_id = tmdbIdTemp
                        }
                    }
                } catch (ignore: Exception) {

                }
                // As in vodInfoResponse, a TMDB id leads to the cast request, and otherwise
                // loading finishes directly.
                if (tmdb_id.isNullOrEmpty()) {
                    hideCastAndCrewSection()
                    startMovieTitleMarquee()
                } else {
                    searchMoviesPresenter?.getCastsImages(
                        tmdb_id
                    )
                }

            } else {
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

    /**
     * The binding is inflated before initialize, because hideCastAndCrewSection uses it with !!.
     * context is set before any storage-mode lookup, and the app type and OneStream token are read
     * before initialize sends the info request. Click listeners are added after initialize, once
     * the verification fields they read have been set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        isOnCreateCalled = true
        // The backdrop shadow is hidden when custom app backgrounds are enabled.
        if (AppConst.useCustomAppBackgrounds)
            binding?.vBackdropShadow?.visibility = View.GONE
        movieTitleHandler = Handler(Looper.getMainLooper())
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
            } catch (e: Exception) {
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                localBroadcastReceiverFromPlayerScreen,
                IntentFilter(AppConst.ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO_IN_MOVIE_DETAIL)
            )
        }
        whiteColor = ResourcesCompat.getColor(resources, R.color.white, null)
        colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        // A missing app type falls back to the player API.
        currentAppType = Common.getCurrentAPPType(this)?:AppConst.TYPE_API
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = Common.getOneStreamToken(this)
        }

        initialize()

        setupClickListeners()
        handleBackPress()
    }

    // Smooth scrolling for the cast list, driven by the given interpolator.
    private class CastImagesSmoothScrollBehavior(private val interpolator: Interpolator?) :
        DpadRecyclerView.SmoothScrollByBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            return RecyclerView.UNDEFINED_DURATION
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
            return interpolator
        }
    }

    /**
     * A non-empty cast list shows the cast row and builds its adapter; an empty or missing list
     * hides the section. Either way loading ends with startMovieTitleMarquee.
     */
    override fun getCastImages(tmdbCastsCallbacks: TMDBCastsCallback?) {
        try {
            if (tmdbCastsCallbacks?.cast != null && tmdbCastsCallbacks.cast?.size?:0 > 0) {
                binding?.tvCastAndCrew?.visibility = View.VISIBLE
                binding?.rvCastAndCrew?.visibility = View.VISIBLE
                adapterCastAndCrew =
                    CastAndCrewAdapter(tmdbCastsCallbacks.cast!!, context, "movies")
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object :
                        ExtraLayoutSpaceStrategy {
                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                            return 0
                        }

                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                            // Extra layout space of half the list width at the start keeps items
                            // laid out before the first visible one, so scrolling back does not
                            // show empty space.
                            return binding?.rvCastAndCrew?.width!! / 2
                        }
                    })
                    val offset = Common.convertPixeltoDp(35, this)
                    val alignmentCastAndCrew = ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        offset, 0.45f, true, false
                    )
                    binding?.rvCastAndCrew?.setParentAlignment(alignmentCastAndCrew, true)
                    val interpolatorForCategories = LinearInterpolator()
                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(
                        CastImagesSmoothScrollBehavior(interpolatorForCategories)
                    )
                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    // As with the related row, focus cannot leave the cast list through its ends.
                    binding?.rvCastAndCrew?.setFocusOutAllowed(false, false)
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)
                    binding?.rvCastAndCrew?.addOnLayoutCompletedListener(object :
                        DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            // The layout manager is stored only after a layout pass has completed.
                            layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
                        }

                    })
                }
            } else hideCastAndCrewSection()
        } catch (e: Exception) {
            hideCastAndCrewSection()
        }
        startMovieTitleMarquee()
    }

    override fun getMovieCredits(tmdb: MovieCreditsCallbackTMDB?) {
        // This screen shows no movie credits.
    }

    override fun getMovieCreditsFailed() {
        // This screen shows no movie credits.
    }

    /**
     * Takes the first logo's file path and passes it to whichever response handler calledFrom
     * selects; no logos or any exception passes an empty path, so the text title is used.
     */
    override fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            if ((tmdbMovieImageCallback?.logos != null) && tmdbMovieImageCallback.logos?.isNotEmpty() == true) {
                val path =
                    if ((tmdbMovieImageCallback.logos?.size ?: 0) >= 0) tmdbMovieImageCallback.logos?.get(
                        0
                    )?.filePath.toString() else ""
                if (calledFrom == "player_api") {
                    vodInfoResponse(tempVodInfoCallback, path)
                } else {
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream, path)
                }
            } else {
                if (calledFrom == "player_api") {
                    vodInfoResponse(tempVodInfoCallback, "")
                } else {
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
                }
            }
        } catch (e: Exception) {
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, "")
            } else {
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
            }
        }
    }

    override fun getMovieImagesFailed() {
        if (calledFrom == "player_api") {
            vodInfoResponse(tempVodInfoCallback, "")
        } else {
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
        }
    }

    /**
     * Cancels the related-movies job and any running presenter calls so no callback touches the
     * binding after destruction. The receiver is unregistered under the same local-mode condition
     * used to register it in onCreate.
     */
    override fun onDestroy() {
        if (relatedMoviesJob != null) {
            relatedMoviesJob!!.cancel()
        }
        vodPresenter?.cancelAllCallsIfRunning()
        searchMoviesPresenter?.cancelAllCallsIfRunning()
        if (Common.getAppStoragePreferenceMode(context) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE && Common.getAppStoragePreferenceMode(
                context
            ) == AppConst.APP_STORAGE_PREF_MODE_LOCAL
        ) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiverFromPlayerScreen)
            } catch (ignored: Exception) {
            }
        }
        super.onDestroy()
    }


    /**
     * A failed presenter request still hides the cast section and finishes loading, so the screen
     * does not stay on the shimmer.
     */
    override fun onFailed(errorMessage: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    //firebase paths

    @Suppress("unused")
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        // Writes streamId mapped to the current time in whole seconds under the favourite movies
        // path. updateChildren changes only that key, so other favourites stay; for example
        // 1234567 ms becomes 1234. With ref null, realPush is null and the !! throws inside the
        // try, so nothing is written.
        var realPush: DatabaseReference? = null
        var rootNodeAddress: String?
        try {
            rootNodeAddress =
                Common.getFirebaseRootNodeAddress(
                    context,
                    AppConst.useMD5forFirebaseEncryption
                )
        } catch (ignored: java.lang.Exception) {
            rootNodeAddress = ""
        }
        try {
            realPush = if (ref != null) {
                ref!!.child(rootNodeAddress)
                    .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_MOVIES)
            } else {
                null
            }
            val updates: MutableMap<String, Any> = HashMap()
            val timeNow = System.currentTimeMillis() / 1000
            updates[streamId] = timeNow
            realPush!!.updateChildren(updates)
        } catch (ignored: Exception) {
        }
    }

    @Suppress("unused")
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        // Removes only this stream's child under the favourite movies path; with ref null the safe
        // calls skip the removal.
        var rootNodeAddress: String?
        try {
            rootNodeAddress =
                Common.getFirebaseRootNodeAddress(
                    context,
                    AppConst.useMD5forFirebaseEncryption
                )
        } catch (ignored: java.lang.Exception) {
            rootNodeAddress = ""
        }
        try {
            ref?.child(rootNodeAddress)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamId)?.removeValue()
        } catch (ignored: Exception) {
        }
    }


    /**
     * Sets global flags that other movie screens check, and adds the stream id to
     * moviesStreamIDsToNotify only when it is not already there; the two branches together add it
     * at most once. The category to refresh is set as well.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {
        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = "true"
        if (AppConst.moviesStreamIDsToNotify.isEmpty()) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        } else if (!AppConst.moviesStreamIDsToNotify.contains(streamId)) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        }
        AppConst.moviesCategoryIDToNotify = categoryID!!
    }

    /**
     * On API 33 and later the PackageInfoFlags overload is used; older versions use the deprecated
     * int-flag overload.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }

    // Returns the first install time of the app, or 0 if the package cannot be found.
    fun cit(context: Context): Long {
        try {
            val packageInfo: PackageInfo? =
                packageManager.getPackageInfoCompat(context.packageName, 0)
            var appFirstInstallTime: Long? = null
            if (packageInfo != null) {
                appFirstInstallTime = packageInfo.firstInstallTime
            }
            return appFirstInstallTime!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0L
    }

    // Returns the number of whole days from oldDate to newDate, or 0 if either cannot be parsed.
    fun df(
        format: SimpleDateFormat,
        oldDate: String?,
        newDate: String?,
    ): Long {
        // TimeUnit.convert truncates toward zero, so times one and a half days apart give 1. A
        // newDate earlier than oldDate gives a negative count.
        return try {
            val daysBetween: Long = TimeUnit.DAYS.convert(
                format.parse(newDate!!)
                    ?.time!! - format.parse(oldDate!!)?.time!!, TimeUnit.MILLISECONDS
            )
            daysBetween
        } catch (ignored: Exception) {
            0
        }
    }

    /**
     * Hides the dim view that showShadowBehindDialog shows behind the description dialog.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }


    //-----------------------------------------------------------------------------
    // DPAD Keys
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

            // Check if the activity is already loaded
            if (!isAllInfoLoaded)
                // Until the info has loaded, every key goes to the default handling, so the row
                // logic below never runs on a half-built screen.
                return super.onKeyDown(keyCode, event)

            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_UP -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // On screen 0 the up key only moves focus to Read More when it is visible, and
                    // it is always consumed so focus cannot leave the button row upward.
                    if (screenNumber == 0) {
                        if(binding?.btnViewMoreDescription?.visibility == View.VISIBLE) {
                            binding?.btnViewMoreDescription?.requestFocus()
                        }
                        return true
                    } else if (screenNumber == 1) {
                        screenNo1_dpadUP()
                        return true
                    }
                    else if (screenNumber == 2) {
                        // Screen 2 was reached directly from screen 0 when there is no cast
                        // adapter, so screenNumber is set to 1 first and the decrement in
                        // screenNo1_dpadUP lands on 0.
                        if (binding?.rvCastAndCrew?.adapter != null)
                            screenNo2_dpadUP()
                        else {
                            screenNumber = 1
                            screenNo1_dpadUP()
                        }
                        return true
                    }

                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 0) {

                        var isDownDone = false
                        // Down from Read More goes back to Watch Now without changing the screen.
                        if (currentFocus?.id == (R.id.btn_view_more_description)) {
                            if(binding?.clWatchNow!= null) binding?.clWatchNow?.requestFocus()
                            return true
                        }

                        // A visible cast row is raised to screen 1. isDownDone then stops the same
                        // key press from also raising the related row.
                        if ((binding?.rvCastAndCrew != null
                                    && binding?.rvCastAndCrew?.visibility == View.VISIBLE)
                        ) {
                            screenNumber += 1

                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetCastAndCrew.applyTo(binding?.layout2)

                            //unBlockFocus
                            Common.unBlockFocus(binding?.rvCastAndCrew)
                            //blockFocus
                            Common.blockFocus(binding?.clWatchNow)
                            Common.blockFocus(binding?.clWatchTrailer)
                            Common.blockFocus(binding?.clAddToFav)

                            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                            binding?.tvCastAndCrew?.setTextColor(
                                Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                            )
                            binding?.rvCastAndCrew?.requestFocus()

                            binding?.viewParentTopShadow?.visibility = View.VISIBLE

                            // Slide to top animation
                            val transition = AnimatorSet()

                            transition.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding?.viewParentTopShadow,
                                    "alpha", 0f, 1f
                                ),
                                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                            )

                            transition.duration = 300
                            transition.start()

                            isDownDone = true
                        }

                        // With no visible cast row, down goes straight from screen 0 to the
                        // related row (screen 2), but only when its adapter has items. The cast
                        // title is made transparent because that row is not shown.
                        if (binding?.rvRelatedMovies != null && binding?.rvRelatedMovies?.visibility == View.VISIBLE
                            && !isDownDone
                        ) {
                            if ((binding?.rvRelatedMovies?.adapter?.itemCount ?: 0) > 0) {
                                screenNumber = 2

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRelatedMovies.applyTo(binding?.layout2)

                                //blockFocus
                                Common.blockFocus(binding?.rvCastAndCrew)
                                Common.blockFocus(binding?.clWatchNow)
                                Common.blockFocus(binding?.clWatchTrailer)
                                Common.blockFocus(binding?.clAddToFav)

                                //unBlockFocus
                                Common.unBlockFocus(binding?.rvRelatedMovies)

                                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                                binding?.tvRelatedMovies?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                                binding?.tvCastAndCrew?.setTextColor(
                                    ResourcesCompat.getColor(resources, R.color.transparent, null)
                                )
                                binding?.rvRelatedMovies?.requestFocus()

                                // Slide to top animation
                                val transition = AnimatorSet()

                                transition.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.tvRelatedMovies,
                                        "alpha", 0.7f, 1f
                                    )
                                )

                                transition.duration = 300
                                transition.start()
                            }
                        }

                        // Down on screen 0 is consumed even when no row could be raised.
                        return true
                    }
                    // From the cast row, down raises the related row when it has items. On screen
                    // 2 the down key is not handled here and goes to super.onKeyDown.
                    if (screenNumber == 1) {

                        if (binding?.rvRelatedMovies != null && binding?.rvRelatedMovies?.visibility == View.VISIBLE) {
                            if ((binding?.rvRelatedMovies?.adapter?.itemCount ?: 0) > 0) {
                                screenNumber += 1

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRelatedMovies.applyTo(binding?.layout2)

                                //blockFocus
                                Common.blockFocus(binding?.rvCastAndCrew)
                                Common.blockFocus(binding?.clWatchNow)
                                Common.blockFocus(binding?.clWatchTrailer)
                                Common.blockFocus(binding?.clAddToFav)

                                //unBlockFocus
                                Common.unBlockFocus(binding?.rvRelatedMovies)

                                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                                binding?.tvRelatedMovies?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                                binding?.tvCastAndCrew?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                binding?.rvRelatedMovies?.requestFocus()

                                // Slide to top animation
                                val transition = AnimatorSet()

                                transition.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.tvRelatedMovies,
                                        "alpha", 0.7f, 1f
                                    )
                                )

                                transition.duration = 300
                                transition.start()
                            }
                        }

                        return true
                    }
                }

                // Left and right are handled only on screen 0, where focus moves between the three
                // buttons by hand. In a left-to-right locale the order is Watch Now, Trailer,
                // Favourite, and a hidden trailer button is skipped. Focus on any other view, such
                // as Read More, falls to the default handling.
                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)

                        // Left from Favourite goes to Trailer, or to Watch Now when Trailer is
                        // hidden. In a right-to-left locale the key is consumed without moving
                        // focus.
                        if (currentFocus?.id == (R.id.cl_add_to_fav)){
                            // Request focus on first button on left on screen 1
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clWatchNow?.visibility == View.VISIBLE )) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        }else if(currentFocus?.id == (R.id.cl_watch_trailer)){
                            // Right to left
                            // Request focus on first button on right on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            } else {
                                if ((binding?.clWatchNow?.visibility == View.VISIBLE)) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        } else if (currentFocus?.id == (R.id.cl_watch_now)) {

                            // Right to left
                            // Request focus on last button on right on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        }
                    }
                }
                // Right mirrors left. From Watch Now it goes to Trailer or else Favourite in a
                // left-to-right locale, and from Favourite to Trailer or else Watch Now in a
                // right-to-left locale.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {

                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 0){

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)

                        if (currentFocus?.id == (R.id.cl_watch_now)){
                            // Request focus on first button on right on screen 1
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        }else if(currentFocus?.id == (R.id.cl_watch_trailer)){
                            // Right to left
                            // Request focus on first button on left on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchNow?.visibility == View.VISIBLE)) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            } else {
                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        } else if (currentFocus?.id == (R.id.cl_add_to_fav)) {

                            // Right to left
                            // Request focus on last button on left on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clWatchNow?.visibility == View.VISIBLE )) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        }
                    }

                }
            }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The first resume after onCreate only clears isOnCreateCalled. Later, a return from the
     * trailer player puts focus back on the trailer button.
     */
    override fun onResume() {
        super.onResume()
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else if (isYoutubeTrailerLaunched) {
            isYoutubeTrailerLaunched = false
            binding?.clWatchTrailer?.requestFocus()
        }
    }

    /**
     * The flag makes sure that restarting the activity does not add a second pair of observers;
     * observers that are added stay registered for the life of the activity.
     */
    override fun onStart() {
        super.onStart()
        // Both Firebase observers are added on the first start only, once per activity.
        if (!areFirebaseObserversAdded) {
            areFirebaseObserversAdded = true
            addObserverForFavoritesAddedRemovedIntoFirebase()
            addContinueWatchingFirebaseObserver()
        }
    }

    /**
     * A new dialog is created on each call, and the dim view behind it is shown. Touching outside
     * cancels the dialog, and its dismiss listener hides the dim view again.
     */
    fun showFullDescriptionDialog(description: String) {
        dialogShowFullDescription = CustomDialogShowFullDescription(this, description)
        dialogShowFullDescription!!.setCancelable(true)
        dialogShowFullDescription?.setCanceledOnTouchOutside(true)
        dialogShowFullDescription?.setOnCancelListener {
            showShadowBehindDialog()
        }

        dialogShowFullDescription?.setOnDismissListener {
            binding?.viewDialogShadow?.setVisibility(View.GONE)
        }
        dialogShowFullDescription?.show()

        showShadowBehindDialog()
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.setVisibility(View.VISIBLE)
    }

    /**
     * Ignores changes for other stream ids and otherwise sets the heart icon and label the same
     * way checkFavoriteStatus does.
     */
    fun updateFavoriteStatusOfCurrentMovie(isFavorite: Boolean, streamId: String){
        if(streamId == streamID) {
            if (isFavorite) {
                binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
            } else {
                binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                binding?.tvAddToFav?.setText(getString(R.string.add_fav))
            }
        }
    }

    // Related movies of the category; RelatedMoviesLoader fills relatedMoviesList.
    private fun loadRelatedMovies(isCategoryAvailable: Boolean, activity: MoviesInfoActivity) {
        // The flag is wrapped in a BooleanRef for RelatedMoviesLoader. The loader runs on the
        // calling thread, which is the IO dispatcher in fetchRelatedMovies.
        val categoryAvailable = kotlin.jvm.internal.Ref.BooleanRef()
        categoryAvailable.element = isCategoryAvailable
        RelatedMoviesLoader(categoryAvailable, activity).run()
    }

    // Recently watched entries of this movie into watchedList; the updater reads them by storage mode.
    private fun loadRecentWatchedMovies(
        recentlyWatchedMovie: ContinueWatchingMoviesSeriesClass?,
        watchedList: ArrayList<ContinueWatchingMoviesSeriesClass>
    ) {
        // The ObjectRef starts pointing at watchedList. If the updater replaces it with another
        // list, that list's entries are copied into watchedList so the caller sees them; if it
        // fills watchedList in place, nothing is copied.
        val recentlyWatched = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        recentlyWatched.element = watchedList
        RecentWatchedProgressUpdater(this, recentlyWatchedMovie, recentlyWatched).run()
        if (recentlyWatched.element !== watchedList) {
            @Suppress("UNCHECKED_CAST")
            watchedList.addAll(recentlyWatched.element as ArrayList<ContinueWatchingMoviesSeriesClass>)
        }
    }

    /**
     * Loads matching entries on IO, then updates the Watch Now label and the progress bar on the
     * main thread using only the first entry. An empty result switches the label back to Watch Now
     * and hides the bar.
     */
    fun updateRecentWatchedProgressBar(recentlyWatchedMovie: ContinueWatchingMoviesSeriesClass?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val watchedList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                ArrayList<ContinueWatchingMoviesSeriesClass>()
            withContext(Dispatchers.IO) {
                loadRecentWatchedMovies(recentlyWatchedMovie, watchedList)
            }

            if (watchedList.size > 0) {
                binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))

                val finalElapsedValue = watchedList[0].movieElapsedTime.toString()
                val finalMaxDurationOfContent = watchedList[0].movieDuration.toString()

                var finalPercentOfWatchedContent = 0

                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

                    // update progressbar
                    try{
                        // In Firebase mode elapsed time and duration share a unit: 1800 of 5400
                        // gives 33.3, which rounds to 33 percent.
                        finalPercentOfWatchedContent = Math.round(((finalElapsedValue.toFloat()/finalMaxDurationOfContent.toFloat())*100))
                    }catch (e: Exception){
                        finalPercentOfWatchedContent = 0
                    }

                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL){
                    // elapsed time is stored in milliseconds, duration in seconds
                    var elapsedSeconds = 0
                    var maxDuration: Int
                    try {
                        // In local mode elapsed time is converted to seconds first: 1800000
                        // becomes 1800, and against a duration of 5400 this gives 33 percent.
                        elapsedSeconds = Math.round(Common.parseIntZero(finalElapsedValue).toFloat()/1000)
                        maxDuration = Common.parseIntZero(finalMaxDurationOfContent)
                    }catch (e: Exception){maxDuration = 0}

                    try {
                        finalPercentOfWatchedContent = Math.round(((elapsedSeconds.toFloat()/maxDuration)*100))
                    }catch (e: Exception){finalPercentOfWatchedContent = 0}
                }

                // A zero percentage hides the bar only if it is currently visible.
                if (finalPercentOfWatchedContent != 0) {
                    binding?.pbButtonRecentWatch?.progress = finalPercentOfWatchedContent
                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                } else if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE){
                    binding?.pbButtonRecentWatch?.progress = finalPercentOfWatchedContent
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            } else {
                binding?.tvWatchNow?.setText(resources.getString(R.string.watch_now))
                if (binding?.pbButtonRecentWatch != null) {
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores the response and, when info is present, turns its TMDB id into a string and requests
     * the logo first; the image callback then calls vodInfoResponse with the stored response.
     * Without info it goes straight to vodInfoResponse with no logo.
     */
    override fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        calledFrom = "player_api"
        tempVodInfoCallback = vodInfoCallback // temp vodInfoCallback
        val tmdbId = try {
            if (vodInfoCallback?.info != null) {
                val data = vodInfoCallback.info
                "${data?.tmdb_id}"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        if (tmdbId.isNotEmpty()) {
            searchMoviesPresenter?.getMovieImages(tmdbId)
        } else {
            vodInfoResponse(vodInfoCallback, "")
        }
    }

    /**
     * An info error shows whatever the Intent supplied and finishes loading without cast.
     */
    override fun vodInfoError(message: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun vodInfoErrorOneStream(message: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    /**
     * Same flow as vodInfo for the OneStream response: the logo request goes first when a TMDB id
     * is present, and vodInfoResponseOneStream runs afterwards with the stored response.
     */
    override fun vodInfoOneStream(vodInfoCallback: VODSingleStreamInfoCallback?) {
        calledFrom = "one_stream_api"
        tempVodInfoCallbackOneStream = vodInfoCallback // temp vodInfoCallback
        val tmdbId = try {
            if (vodInfoCallback?.info != null) {
                val data = vodInfoCallback.info
                "${data?.tmdbID}"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        if (tmdbId.isNotEmpty()) {
            searchMoviesPresenter?.getMovieImages(tmdbId)
        } else {
            vodInfoResponseOneStream(vodInfoCallback, "")
        }
    }

    /**
     * These SearchMoviesInterface callbacks are left empty; this screen requests only movie images
     * and cast images.
     */
    override fun atStart() {}

    override fun getCasts(tmdbCastsCallbacks: TMDBCastsCallback?) {}

    override fun getGenre(tmdbGenreCallback: TMDBGenreCallback?) {}

    override fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?) {}

    override fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?) {}

    override fun getTrailer(tmdbTrailerCallback: TMDBTrailerCallback?) {}

    override fun onFinish() {}

    /**
     * Returns the day threshold for the Watch Now check; with 0, any non-negative day count passes
     * the first test there.
     */
    fun ux(): Int {
        return 0
    }

    // Scales focused views and recolours the watch, trailer, favourite and description controls.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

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

        /**
         * On focus the view grows to 1.12 over 300 ms and its text, plus the icon for Watch Now
         * and Trailer, turns white. On focus loss it returns to 1.0 and the theme colour. The
         * favourite icon is never recoloured, and a view whose tag is not one of the four strings
         * is only scaled.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)
                if (view != null && view.tag == "cl_watch_now") {
                    binding?.ivWatchNow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvWatchNow?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }else if (view != null && view.tag == "cl_watch_trailer") {
                    binding?.ivWatchTrailer?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvWatchTrailer?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (view != null && view.tag == "cl_add_to_fav") {

                    binding?.tvAddToFav?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (view != null && view.tag == "btn_view_more_description") {

                    binding?.btnViewMoreDescription?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
            }
            else {
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.run {
                       isSelected = false
                       setTextColor(colorAccordingToTheme)
                    }
                    binding?.ivWatchNow?.setColorFilter(colorAccordingToTheme)

                } else if (view?.tag == "cl_watch_trailer") {

                        binding?.tvWatchTrailer?.run {
                            isSelected = false
                            setTextColor(colorAccordingToTheme)
                        }
                    binding?.ivWatchTrailer?.setColorFilter(colorAccordingToTheme)
                }
                else if (view?.tag == "cl_add_to_fav") {

                    binding?.tvAddToFav?.run {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
            else if (view?.tag == "btn_view_more_description") {

                    binding?.btnViewMoreDescription?.run {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }

                }
            }
        }
    }
}
