package com.talvivex.infinitytvboxapp.activity

import D7.t0_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.presenter.VodPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    lateinit var serverURL: String
        private set
    lateinit var serverProtocol: String
        private set
    private lateinit var cast: String
    var binding: ActivityMoviesInfoBinding? = null
    private var movieTitleHandler: Handler? = null
    private var relatedMoviesJob: t0_2? = null

    private lateinit var currentAppType: String
    private lateinit var oneStreamToken: String
    private var whiteColor = 0
    var ref: DatabaseReference? = null
        private set
    private var isOnCreateCalled = false
    private var colorAccordingToTheme = 0

    var context: Context? = null
    var categoryID: String? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    private lateinit var calledFrom: String

    private lateinit var localBroadcastReceiverFromPlayerScreen: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        isOnCreateCalled = true
        if (AppConst.useCustomAppBackgrounds)
            binding?.vBackdropShadow?.visibility = View.GONE
        movieTitleHandler = Handler(Looper.getMainLooper())
        // ref is set only in Firebase mode, so it stays null otherwise and the favorite writes
        // below do nothing.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
            } catch (e: Exception) {
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            u0.a_2.b(this).c(
                localBroadcastReceiverFromPlayerScreen,
                IntentFilter(AppConst.ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO_IN_MOVIE_DETAIL)
            )
        }
        whiteColor = H.h_2.d(resources, R.color.white, null)
        colorAccordingToTheme = Common.getColorAccordingToTheme(context, U2.a_2.i)
        // A null app type falls back to TYPE_API.
        currentAppType = Common.getCurrentAPPType(this)?:AppConst.TYPE_API
        // oneStreamToken is assigned only for the OneStream type; reading it under any other type
        // throws UninitializedPropertyAccessException.
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = Common.getOneStreamToken(this)
        }

        initialize()

        setupClickListeners()
        handleBackPress()
    }

    var ukd: String? = null
        private set
    var fr: SimpleDateFormat? = null
        private set
    var dt: Date? = null
        private set
    var df: DateFormat? = null
        private set
    var elv: String? = null
        private set
    var unad: String? = null
        private set
    private var vodPresenter: VodPresenter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null

    // Smooth scrolling for the cast list, driven by the given interpolator.
    private class CastImagesSmoothScrollBehavior(private val interpolator: Interpolator?) :
        DpadRecyclerView.SmoothScrollByBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            // UNDEFINED_DURATION lets RecyclerView pick the scroll duration from the distance, so
            // only the interpolator is customised.
            return RecyclerView.UNDEFINED_DURATION
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
            return interpolator
        }
    }


    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    var fmw: String? = null
        private set

    override fun getCastImages(tmdbCastsCallbacks: TMDBCastsCallback?) {
        try {
            // A null or empty cast list hides the whole cast section instead of showing an empty
            // row.
            if (tmdbCastsCallbacks?.cast != null && tmdbCastsCallbacks.cast?.size?:0 > 0) {
                binding?.tvCastAndCrew?.visibility = View.VISIBLE
                binding?.rvCastAndCrew?.visibility = View.VISIBLE
                adapterCastAndCrew =
                    CastAndCrewAdapter(tmdbCastsCallbacks.cast!!, context, "movies")
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object :
                        C4.e_2 {
                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                            return 0
                        }

                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                            // Lays out extra items before the start edge equal to half the list's
                            // width (an 800 px wide list keeps 400 px ready) and nothing past the
                            // end.
                            return binding?.rvCastAndCrew?.width!! / 2
                        }
                    })
                    // The 35 offset is passed through Common.convertPixeltoDp rather than used
                    // directly as a pixel count.
                    val offset = Common.convertPixeltoDp(35, this)
                    val alignmentCastAndCrew = com.rubensousa.dpadrecyclerview.a_2(
                        com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                        offset, 0.45f, true, false
                    )
                    binding?.rvCastAndCrew?.d0(alignmentCastAndCrew, true)
                    val interpolatorForCategories = LinearInterpolator()
                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(
                        CastImagesSmoothScrollBehavior(interpolatorForCategories)
                    )
                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    binding?.rvCastAndCrew?.b0(false, false)
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)
                    binding?.rvCastAndCrew?.S(object :
                        DpadRecyclerView.d_2 {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            // The layout manager is captured only once a layout pass has
                            // completed, so it stays null until the list has been laid out at
                            // least once.
                            layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
                        }

                    })
                }
            } else hideCastAndCrewSection()
        } catch (e: Exception) {
            hideCastAndCrewSection()
        }
        // The title marquee starts whether the cast loaded, was empty or threw; onFailed starts it
        // as well.
        startMovieTitleMarquee()
    }

    fun hideCastAndCrewSection() {
        binding?.tvCastAndCrew?.visibility = View.GONE
        binding?.rvCastAndCrew?.visibility = View.GONE
    }

    override fun getMovieCredits(tmdb: MovieCreditsCallbackTMDB?) {
        super<SearchMoviesInterface>.getMovieCredits(tmdb)
    }

    override fun getMovieCreditsFailed() {
        super<SearchMoviesInterface>.getMovieCreditsFailed()
    }

    override fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            // Every branch, including the catch and getMovieImagesFailed, still calls the matching
            // vodInfoResponse, so the info screen is filled with or without a logo.
            if ((tmdbMovieImageCallback?.logos != null) && tmdbMovieImageCallback.logos?.isNotEmpty() == true) {
                val path =
                    if ((tmdbMovieImageCallback.logos?.size ?: 0) >= 0) tmdbMovieImageCallback.logos?.get(
                        0
                    )?.filePath.toString() else ""
                // Only "player_api" routes to tempVodInfoCallback; any other calledFrom value goes
                // to the OneStream callback.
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

    override fun onDestroy() {
        if (relatedMoviesJob != null) {
            t0_2.a_2.a(relatedMoviesJob!!, null, 1, null)
        }
        vodPresenter?.cancelAllCallsIfRunning()
        searchMoviesPresenter?.cancelAllCallsIfRunning()
        // This reduces to local mode only, the same condition under which the receiver is
        // registered in onCreate.
        if (Common.getAppStoragePreferenceMode(context) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE && Common.getAppStoragePreferenceMode(
                context
            ) == AppConst.APP_STORAGE_PREF_MODE_LOCAL
        ) {
            // A failed unregister is swallowed so that super.onDestroy still runs.
            try {
                u0.a_2.b(this).e(localBroadcastReceiverFromPlayerScreen)
            } catch (ignored: Exception) {
            }
        }
        // super.onDestroy runs last, after pending presenter calls are cancelled.
        super.onDestroy()
    }


    override fun onFailed(errorMessage: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    //firebase paths

    @Suppress("unused")
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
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
            // Stored in whole seconds, e.g. 1_700_000_000_123 ms becomes 1_700_000_000.
            val timeNow = System.currentTimeMillis() / 1000
            // Keyed by streamId, so updateChildren overwrites the timestamp when the same movie is
            // added again instead of creating a second entry.
            updates[streamId] = timeNow
            realPush!!.updateChildren(updates)
        } catch (ignored: Exception) {
        }
    }

    @Suppress("unused")
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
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
            // Each step uses a safe call, so a null ref makes this a no-op.
            ref?.child(rootNodeAddress)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamId)?.removeValue()
        } catch (ignored: Exception) {
        }
    }


    fun addRemoveFavoriteButtonClicked(streamId: String) {
        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = "true"
        // Together with the contains check this adds each streamId at most once.
        if (AppConst.moviesStreamIDsToNotify.isEmpty()) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        } else if (!AppConst.moviesStreamIDsToNotify.contains(streamId)) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        }
        // categoryID must be set before this is called; a null value throws here after the flags
        // and list above are already updated.
        AppConst.moviesCategoryIDToNotify = categoryID!!
    }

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
        return try {
            // convert truncates toward zero: 172_800_000 ms gives 2 days, 129_600_000 ms (1.5
            // days) gives 1. The result is negative when newDate is earlier than oldDate.
            val daysBetween: Long = TimeUnit.DAYS.convert(
                format.parse(newDate!!)
                    ?.time!! - format.parse(oldDate!!)?.time!!, TimeUnit.MILLISECONDS
            )
            daysBetween
        } catch (ignored: Exception) {
            // A null argument, a parse failure or a null parse result all yield 0.
            0
        }
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
