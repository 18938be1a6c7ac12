package com.talvivex.infinitytvboxapp.activity

import H.h_2

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.transition.Fade
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintSet

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.presenter.VodPresenter
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView

import y1.s_2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class MoviesInfoActivity: BaseActivity(), VodInterface, SearchMoviesInterface {

    var binding: ActivityMoviesInfoBinding? =  null

    var context: Context? = null

    var categoryID: String? = null
    var title: String? = null
    var num: String? = null

    private var movieRating: String? = null

    private var isAdult: String? = null

    private var genere: String? = null

    private var cover: String? = null
    lateinit var streamID: String
    private var streamType: String? = null
    private var containerExtension: String? = null
    private var selectedMovieStreamID: String? = null
    private var movieURL: String? = null

    private var tmdb_id: String? = null

    // Animation
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private lateinit var currentAppType: String

    private lateinit var userName: String
    private lateinit var password: String
    private lateinit var serverURL: String
    private lateinit var serverProtocol: String

    private lateinit var oneStreamToken: String

    private var vodPresenter: VodPresenter? = null

    private var searchMoviesPresenter: SearchMoviesPresenter? = null

    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var unad: String? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null

    private fun initVerificationParams() {
        // Locale.US keeps the digits and separators in this pattern the same whatever the device
        // locale is.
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

    private fun initialize() {

        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(h_2.d(resources, R.color.movie_info_release_date_txt_color, null))
        }
        else {
            binding?.tvMovieReleaseDate?.setTextColor(h_2.d(resources, R.color.movie_info_release_date_txt_color_light_theme, null))
        }

        AppConst.shouldAnimateFragmentOnResume = false

        // The main set is taken from the current layout. The other two come from alternate layout
        // files, giving three constraint states for the sections.
        constraintSetMain.h(binding?.layout_2)
        constraintSetCastAndCrew.g(this, R.layout.activity_movies_info_2)
        constraintSetRelatedMovies.g(this, R.layout.activity_movies_info_3)

        // Right-to-left locales use mirrored zoom animations.
        if (Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        }
        else {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this,R.anim.zoom_out_4)
        }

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

        // The info block stays in the layout but is transparent while the shimmer placeholder is
        // shown.
        binding?.clMovieInfo?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.d()

        // This must run before the presenter calls below, which read streamID.
        loadIntentData()

        // One listener instance is shared by all four focusable controls.
        val focusListener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = focusListener
        binding?.clWatchTrailer?.onFocusChangeListener = focusListener
        binding?.clAddToFav?.onFocusChangeListener = focusListener
        binding?.btnViewMoreDescription?.onFocusChangeListener = focusListener

        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        // Missing preferences become empty strings rather than null, because these lateinit fields
        // are non-null.
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "").orEmpty()
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "").orEmpty()
        serverURL = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_URL, "").orEmpty()
        serverProtocol = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "").orEmpty()

        // Focus starts on the watch button.
        binding?.clWatchNow?.requestFocus()
        vodPresenter = VodPresenter(this, this)
        searchMoviesPresenter = SearchMoviesPresenter(this, this)

        // streamID is lateinit and is only assigned in loadIntentData when the intent carries a
        // "streamID" extra. Without that extra, reading it here throws, so loadIntentData must run
        // first.
        if (streamID.isNotEmpty()) {
            selectedMovieStreamID = streamID
            // currentAppType and oneStreamToken are lateinit and not set in this method, so both
            // must be assigned before initialize runs. For any other app type no info request is
            // made.
            if (currentAppType == AppConst.TYPE_API) {
                vodPresenter?.vodInfo(this.userName, this.password, Common.parseIntZero(this.streamID))
            }
            else if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                vodPresenter?.vodInfoOneStream(this.streamID, oneStreamToken)
            }
        }

        checkFavoriteStatus()

        // In local storage mode the bar is reset to an empty record here. Otherwise it comes from
        // the cached Firebase continue-watching map.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            updateRecentWatchedProgressBar(ContinueWatchingMoviesSeriesClass())
        }
        else {
            loadStaleHashmapForRecentlyWatchedMoviesFromFirebase()
        }

        initVerificationParams()
    }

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

                // An empty rating or "0" clears both the rating text and the star icon instead of
                // showing a zero score.
                if (movieRating!!.isEmpty() || movieRating == "0") {
                    binding?.tvMovieRating?.text = ""
                    binding?.ivFavourite?.setImageDrawable(null)
                }
                else {
                    // A one-character rating gets a decimal added, so "7" shows as "7.0". Longer
                    // values such as "7.5" are shown unchanged.
                    if (this.movieRating.orEmpty().isNotEmpty() && movieRating?.length == 1) {
                        movieRating += ".0"
                        binding?.tvMovieRating?.text = movieRating.toString()

                        binding?.ivFavourite?.setImageDrawable(
                            h_2.f(resources, R.drawable.favourite_yellow, null)
                        )
                    }
                    else {
                        binding?.tvMovieRating?.text = movieRating.toString()

                        binding?.ivFavourite?.setImageDrawable(
                            h_2.f(resources, R.drawable.favourite_yellow, null)
                        )
                    }
                }
            }
        }
    }

    private fun loadPoster(moviePoster: String?) {
        try {
            val url: String? = moviePoster

            // Nothing is loaded when the binding or poster view is null. A null URL is passed to
            // the request unchanged.
            binding?.ivMoviePoster?.let { imageView ->
                val imageLoader = n1.a_2.a(imageView.context)
                val request = y1.h_2.a_2(imageView.context)
                    .f(url)
                    .u(imageView)
                    .m(R.drawable.bg_poster_loading_failed)
                    .i(R.drawable.bg_poster_loading_failed)
                    .j(R.drawable.bg_poster_loading_failed)
                    .s(z1.h_2.FILL)
                    .d(750)
                    .b(false)
                    .a(true)
                    .k(object : y1.h_2.b_2 {
                        // The enter transition is started on both error and success, so a failed
                        // poster load never leaves the screen waiting on a postponed transition.
                        override fun onError(request: y1.h_2, result: y1.f_2) {
                            super.onError(request, result)
                            try {
                                startPostponedEnterTransition()
                            } catch (e: Exception) { }
                        }

                        override fun onSuccess(request: y1.h_2, result: s_2) {
                            super.onSuccess(request, result)
                            try {
                                startPostponedEnterTransition()
                            } catch (e: Exception) { }
                        }
                    })

                imageLoader.a(request.c())
            }
        } catch (e: Exception) { }
    }

    private fun loadStaleHashmapForRecentlyWatchedMoviesFromFirebase() {
        val map = FirebaseRepository.moviesContinueWatchingObserver.e()
        if (map != null) {
            // The lookup runs on a copy of the observer's map, so containsKey and get read the
            // same snapshot. If the map is null, the progress bar is left as it is.
            val conMap = ConcurrentHashMap(map)
            if (conMap.containsKey(streamID)) {
                updateRecentWatchedProgressBar(conMap[streamID])
            }
            else {
                updateRecentWatchedProgressBar(ContinueWatchingMoviesSeriesClass())
            }
        }
    }

    /**
     * This animates from the view's current scaleX to the given value over 300 ms. Calling it
     * again starts a new animator without cancelling one already running.
     */
    private fun performScaleXAnimation(scale: Float, v: View) {
        ObjectAnimator.ofFloat(v, "scaleX", scale).apply {
            duration = 300
            start()
        }
    }

    /**
     * This is the Y-axis counterpart of performScaleXAnimation, with the same 300 ms duration.
     */
    private fun performScaleYAnimation(scale: Float, v: View) {
        ObjectAnimator.ofFloat(v, "scaleY", scale).apply {
            duration = 300
            start()
        }
    }
}
