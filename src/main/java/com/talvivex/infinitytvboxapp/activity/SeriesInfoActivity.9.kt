package com.talvivex.infinitytvboxapp.activity

import D7.W_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesSeasonsAdapter
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.SmoothScrollBehavior
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    /**
     * Season number to preselect in the seasons list; it is compared against the entries of
     * seasonsArray.
     */
    var FirstSeasonNumber: Int = 0
    private var binding: ActivitySeriesInfoBinding? = null
    var seriesID: String? = ""
    var context: Context ?= null

    private var adapterSeasons  : SeriesSeasonsAdapter?=null
    private var adapterEpisodes : SeriesEpisodesAdapter?=null
    private var searchTVShowsPresenter: SearchTVShowsPresenter?=null
    private var popupWindow: PopupWindow?=null
    private var simpleDateFormat: SimpleDateFormat?=null
    private var date: Date ?= null
    private var dateFormat: DateFormat?=null
    private var dialogShowFullDescription: CustomDialogShowFullDescription?=null
    private var una: String? = ""
    private var uk: String? = ""
    private var unad: String? = ""
    private var ukd: String? = ""
    private var elapsedTimeText: String? = ""
    private var formattedWatchTime: String? = ""
    private var tmdbID: String? = null

    var episodeURLToPlay: String ?= null
    /**
     * Filled by the seasonSetFromJson methods, one entry per parsed season, in parse order.
     */
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    /**
     * Holds season numbers, not indices; a season's position here is what
     * currentlySelectedSeasonIndex refers to.
     */
    private val seasonsArray = ArrayList<Int>()
    private var episodeCover = ""
    private val series_cover = ""
    var play_resume_button_episodeID = ""
    var play_resume_button_containerExtension = ""
    var play_resume_button_episodeName = ""
    private var loginPreferencesSharedPref: SharedPreferences?= null
    private var isAllInfoLoaded = false

    // Booleans
    private var canPlayEpisode = false
    private var shouldShowReadMoreBtn = false

    // Integers
    private var currentlySelectedSeasonIndex = 0

    private fun seasonSetFromJson1(seasonsAsObject: JSONObject) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            // Each field is read in its own try, so one malformed field falls back to its default
            // without dropping the rest of the season.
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
                // Zero and missing counts both become -1; the same rule applies to id below.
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
                // A season_number of 0 is stored as -1, the same as a missing one, so season 0
                // cannot be told apart from an absent number.
                if (seasonsAsObject.has("season_number") && seasonsAsObject.getInt("season_number") != 0) {
                    seasonsDetailCallback.setSeasonNumber(seasonsAsObject.getInt("season_number"))
                } else {
                    seasonsDetailCallback.setSeasonNumber(-1)
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setSeasonNumber(-1)
            }

            try {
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
                    // episodeCover is overwritten here, so when both keys exist it ends up holding
                    // cover_big, not cover.
                    episodeCover =
                        seasonsAsObject.getString("cover_big")
                    seasonsDetailCallback.setCoverBig(episodeCover)
                } else {
                    seasonsDetailCallback.setCoverBig("")
                }
            } catch (e: Exception) {
                seasonsDetailCallback.setCoverBig("")
            }
            // The outer catch means a season is either added once with all fields set, or not
            // added at all.
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        } catch (e: Exception) {
        }
    }

    private fun seasonSetFromJson2(seasonsAsObject: JSONObject, k: String) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            var tempJsonObject: JSONObject? = null

            // When the value under k is missing or not a JSONObject, tempJsonObject stays null,
            // yet a season with every field defaulted is still added at the end.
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
        try {
            // The adapter is rebuilt from Common.currentSeasonEpisodeList as it is at call time.
            // If construction throws, the old adapter stays attached.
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
        // currentlySelectedSeasonIndex is an index into seasonsArray, not a season number. If no
        // entry matches FirstSeasonNumber, it keeps its previous value, starting from 0.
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
            rvSeasons.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out an extra half of the list's height past the end, so seasons beyond
                    // the visible area already exist when scrolled to.
                    return rvSeasons.height / 2
                }
            })
            val pad = Common.convertPixeltoDp(0, this)
            // The 0.5f fraction puts the alignment keyline at half the list's size, measured from
            // the MIN edge.
            rvSeasons.setParentAlignment(
                ParentAlignment(
                ParentAlignment.Edge.MIN,
                pad,
                0.5f,
                true,
                false
            ), true)

            val interpolator = LinearInterpolator()
            rvSeasons.setSmoothScrollBehavior(object : SmoothScrollBehavior {
                // Every smooth scroll uses the same linear interpolator, whatever its distance.
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            rvSeasons.setHasFixedSize(true)
            rvSeasons.b0(false, false)

            rvSeasons.setAdapter(adapterSeasons)

            rvSeasons.S(object : DpadRecyclerView.OnLayoutCompletedListener {
                // This runs after every layout pass, so each relayout re-selects
                // currentlySelectedSeasonIndex and overrides any manual scroll made in between.
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    setLayoutManagerSeasons(rvSeasons.layoutManager)

                    try {
                        // The 300 ms delay lets the laid-out items settle before the smooth
                        // selection starts.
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
                // Shows the description currently on screen, or an empty string when there is
                // none.
                val movieDescription = binding?.tvMovieDesc?.text?.toString() ?: ""
                showFullDescriptionDialog(movieDescription)
            }
        }

        binding?.let {
            it.clWatchNow?.setOnClickListener{
                // Taps do nothing until all info has loaded and an episode is playable; the
                // play_resume_button_* fields must be filled by then.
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
            // The favourites membership check below runs after this call, so it sees whatever
            // state the call leaves in AppConst.seriesFavouritesList.
            addRemoveFavoriteButtonClicked(seriesID.toString())
            if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE){
                try {
                    if (AppConst.seriesFavouritesList.containsKey(seriesID)) {
                        deleteFavoriteFromFirebaseRealtimeDatabase(seriesID.toString())
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(seriesID.toString())
                    }
                } catch (_: Exception) { }
            }else if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL){
                lifecycleScope.launch(W_2.c()) {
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
        // Both views jump to fully transparent when the animators start, whatever their previous
        // alpha, then fade in together over 350 ms.
        val infoAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
        val castAndCrewAnimator = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)

        with(AnimatorSet()) {
            this.duration = 350
            playTogether(infoAnimator, castAndCrewAnimator)
            start()
        }
    }

    private fun showSeasonsPopup() {
        val popupView = LayoutInflater.from(this).inflate(R.layout.show_seasons_popup, null)

        // Each call builds a new popup and a new seasons adapter; the previous popupWindow
        // reference is replaced.
        this.popupWindow = PopupWindow(this).apply {
            setContentView(popupView)
            animationStyle = R.style.Animation
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // The popup takes key focus, so the D-pad drives the season list, but it ignores
            // touches.
            isTouchable = false
            isFocusable = true
        }
        val rvSeasons = popupView.findViewById<DpadRecyclerView>(R.id.rv_seasons)
        setSeasonsAdapter(rvSeasons)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // The top padding is half the screen height; on a 1080 px tall display that is 540 px, so
        // the list starts at mid-screen.
        val popupHeight = screenHeight / 2

        this.popupWindow?.apply {
            setBackgroundDrawable(null)
            rvSeasons.setPaddingRelative(0, popupHeight, 0, 0)
            showAtLocation(popupView, Gravity.CENTER, 0, 0)
        }
    }

    private fun startMovieTitleMarquee() {
        // Images are fetched only when a non-empty tmdbID and a presenter both exist; otherwise
        // loading completes immediately, so the completion step always runs on this path.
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
            // GONE also removes the button's space from the layout, unlike INVISIBLE.
            binding?.btnViewMoreDescription?.visibility = View.GONE
        }
    }

    private fun updateRecentlyPlayedSeriesEpisodeInfo() {
        // Runs 250 ms later on the main thread, so FirstSeasonNumber changes only after that
        // delay.
        Handler(Looper.getMainLooper()).postDelayed({
            val currentPlayingSeason = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, "")
            val seasonRecentlyPlayedIndex = currentPlayingSeason?.isNotEmpty()!!

            // An empty stored season leaves FirstSeasonNumber unchanged.
            if (seasonRecentlyPlayedIndex) {
                FirstSeasonNumber = Common.parseIntZero(currentPlayingSeason)
            }

            if (Common.getAppStoragePreferenceMode(context).equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                // In Firebase mode the progress bar updates only when this flag is set; in local
                // mode it always updates.
                if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds){
                    updateRecentWatchedProgressBar()
                }
            } else if (Common.getAppStoragePreferenceMode(context).equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                updateRecentWatchedProgressBar()
            }
        }, 250L)
    }
}
