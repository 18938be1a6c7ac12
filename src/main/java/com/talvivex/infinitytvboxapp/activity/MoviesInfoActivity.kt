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

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    var num: String? = null
    var title: String? = null
    var categoryID: String? = null
    var context: Context? = null

    var streamID: String = ""

    private var tmdbMovieNameFilePathFinal: String = ""
    private var backdropPathFinal: String = ""
    private var videoWidthCoded: Any? = null // video coded width
    private var videoWidth: Any? = null // video width
    var binding: ActivityMoviesInfoBinding? = null
    private var colorAccordingToTheme = 0


    private var backdropPath: ArrayList<String> = ArrayList()

    private var genere: String? = null //  genere
    private var ukd: String? = null
    private var cover: String? = null

    private var isAdult: String? = null // adult status

    private var duration = 0 // duration

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var movieRating: String? = null
    private var movieURL: String? = null
    private var movieTitleHandler: Handler? = null


    private var movieDirector: String = "" // director
    private var cast: String = ""
    private var description: String = ""
    private var channelLayout: String = ""
    private var videoQualityName: String = ""
    private var elv: String? = null
    private var selectedMovieStreamID: String? = null
    private var fmw: String? = null
    private var streamType: String? = null
    private var containerExtension: String? = null

    private var userName: String = ""
    private var password: String = ""
    private var serverURL: String = ""
    private var serverProtocol: String = ""
    private var oneStreamToken: String = ""
    private var tmdb_id: String? = null // tmdb ID
    private var finalDuration: String = "" // duration
    private var una: String? = null
    private var unad: String? = null
    private var uk: String? = null

    private var isOnCreateCalled = true
    private var screenNumber = 0
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var youtubeTrailer: String = ""
    private var dt: Date? = null
    private var releaseDate: String = "" // rel date
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private var shouldShowReadMoreBtn: Boolean = false
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var rq = true
    private var isAllInfoLoaded = false

    private var relatedMoviesJob: Job? = null

    private var ref: DatabaseReference? = null
    private var vodPresenter: VodPresenter? = null


    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

    var relatedMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    var adapterRelatedMovies: RelatedMoviesAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    private var whiteColor = 0

    private var currentAppType: String = ""
    private var calledFrom: String = ""

    private var isYoutubeTrailerLaunched: Boolean = false

    private var searchMoviesPresenter: SearchMoviesPresenter? = null

    private val localBroadcastReceiverFromPlayerScreen: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val appStoragePreferenceMode =
                    Common.getAppStoragePreferenceMode(
                        context
                    )
                // Only local storage mode reacts to this broadcast. Firebase mode gets progress
                // updates from the continue-watching observer.
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    if (AppConst.isBackPressedFromPlayerScreen) {
                        // The flag is cleared before posting, so a single return from the player
                        // triggers only one delayed refresh.
                        AppConst.isBackPressedFromPlayerScreen = false

                        val handler = Handler(Looper.getMainLooper())
                        // The refresh runs on the main looper 500 ms after the broadcast.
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
     * The observer is only registered in Firebase mode. It is bound to this activity's lifecycle,
     * so it stops delivering once the activity is destroyed.
     */
    private fun addContinueWatchingFirebaseObserver() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getMoviesContinueWatchingObserver().observe(
                this
            ) { continueWatchingMoviesSeriesClassConcurrentHashMap: ConcurrentHashMap<String?, ContinueWatchingMoviesSeriesClass?>? ->
                addContinueWatchingFirebaseObserverLambda16(this, continueWatchingMoviesSeriesClassConcurrentHashMap)
            }
        }
    }


    /**
     * Registered only in Firebase mode and tied to this activity's lifecycle.
     */
    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            FirebaseRepository.getMoviesFavoriteObserver().observe(
                this
            ) { favoriteItemModelMovieSeriesFirebase: FavoriteItemModelMovieSeriesFirebase? ->
                addObserverForFavoritesAddedRemovedIntoFirebaseLambda15(this, favoriteItemModelMovieSeriesFirebase)
            }
        }
    }

    /**
     * Screen 0 closes the activity. Any higher screen returns to the first one through
     * screenNo1_dpadUP and resets screenNumber to 0. Negative values do nothing, and any exception
     * is swallowed.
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

        // Favorite state is looked up by streamID in the map that matches the current storage
        // mode. Any other mode is shown as not favorite.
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

    private fun checkReadMoreBtnVisibility() {
        // The layout is null until the TextView has been measured, so the line count is read in a
        // posted runnable. If the layout is still null, the button visibility is left unchanged.
        binding?.tvMovieDesc?.post(Runnable {
            val layout: Layout? =
                binding?.tvMovieDesc?.layout
            if (layout != null) {
                val lines: Int = layout.lineCount
                val text = binding?.tvMovieDesc?.text.toString()
                // Arabic descriptions allow 2 lines and others allow 3. For example, a 4-line
                // English description shows "read more", while a 3-line one hides it.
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


    private fun fetchRelatedMovies() {
        // Cancel any existing job if still running
        try {
            val job = relatedMoviesJob
            job?.cancel()
        } catch (_: Exception) {
        }


        // Cancelling the previous job first means only the latest fetch builds and attaches the
        // related-movies adapter, so a slower earlier run cannot overwrite it.
        relatedMoviesJob = lifecycleScope.launch(Dispatchers.Main) {
            var doInBackground = false
            // An empty category ID hides the related-movies header and row. loadRelatedMovies is
            // still called, with doInBackground set to false.
            if (!categoryID!!.isEmpty()) {
                doInBackground = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
            }
            // Perform background work here
            withContext(Dispatchers.IO) {
                this@MoviesInfoActivity.loadRelatedMovies(
                    doInBackground,
                    this@MoviesInfoActivity
                )
            }
            adapterRelatedMovies = RelatedMoviesAdapter(
                this@MoviesInfoActivity, relatedMoviesList,
                this@MoviesInfoActivity.lifecycleScope,
                Common.getRepo()
            )

            if (binding?.rvRelatedMovies != null) {
                binding?.rvRelatedMovies?.setExtraLayoutSpaceStrategy(
                    extraLayoutSpaceStrategy(
                        this@MoviesInfoActivity
                    )
                )

                // 35 is passed through Common.convertPixeltoDp so the leading inset follows screen
                // density. It is used as the offset from the MIN edge for the focused item.
                val remainingSpace = Common.convertPixeltoDp(
                    35,
                    this@MoviesInfoActivity
                )
                // The focused item is aligned at 0.45 of the parent's span, offset from the MIN
                // edge by the converted 35.
                val alignmentConfig = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    remainingSpace,
                    0.45f, true, false
                )

                binding?.rvRelatedMovies?.setParentAlignment(
                    alignmentConfig,
                    true
                )

                val scrollingInterpolator = LinearInterpolator()
                // A linear interpolator gives constant-speed smooth scrolling between
                // related-movie items.
                val smoothBehavior = smoothScrollBehavior(scrollingInterpolator,)
                binding?.rvRelatedMovies?.setSmoothScrollBehavior(
                    smoothBehavior
                )



                // The item size is declared fixed, so adapter content changes do not force the
                // RecyclerView to re-measure itself.
                binding?.rvRelatedMovies?.setHasFixedSize(true)
                binding?.rvRelatedMovies?.b0(false, false)
                binding?.rvRelatedMovies?.setAdapter(adapterRelatedMovies)


                binding?.rvRelatedMovies?.S(
                    scrollListener(
                        this@MoviesInfoActivity
                    )
                )
            }
        }
    }

    private fun handleBackPress() {
        // From API 33 the platform OnBackInvokedDispatcher is used with priority 0. Older versions
        // register a lifecycle-bound OnBackPressedCallback instead.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0) {
                backPressed()
            }
            return
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@MoviesInfoActivity.backPressed()
            }
        })
    }


    companion object {
        @JvmStatic
        private fun addContinueWatchingFirebaseObserverLambda16(activity: MoviesInfoActivity,
            continueWatchingMoviesSeriesClassConcurrentHashMap: ConcurrentHashMap<String?, ContinueWatchingMoviesSeriesClass?>?
        ) {
            // A null or empty map leaves the progress bar as it is. A map that lacks this streamID
            // updates it with an empty ContinueWatchingMoviesSeriesClass.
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

        @JvmStatic
        private fun addObserverForFavoritesAddedRemovedIntoFirebaseLambda15(activity: MoviesInfoActivity,
            favoriteItemModelMovieSeriesFirebase: FavoriteItemModelMovieSeriesFirebase?
        ) {
            // The related-movies adapter is told which streamID changed, then this screen's own
            // favorite button is recomputed.
            activity.adapterRelatedMovies?.notifySingleStreamID(favoriteItemModelMovieSeriesFirebase!!.streamID)
            activity.checkFavoriteStatus()
        }
    }

}
