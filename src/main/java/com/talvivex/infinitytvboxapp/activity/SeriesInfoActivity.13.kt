package com.talvivex.infinitytvboxapp.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

class SeriesInfoActivity: BaseActivity(), SeriesInterface, SearchTVShowsInterface {

    internal var context: Context? = null
    internal var title: String? = null
    private var unad: String? = null
    private var ukd: String? = null

    private var binding : ActivitySeriesInfoBinding? = null


    private var whiteColor : Int = 0
    private var colorAccordingToTheme : Int = 0


    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var tmdbID: String? = null

    private var ref: DatabaseReference? = null


    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null



    private var loginPreferencesSharedPref : SharedPreferences? = null
    private var searchTVShowsPresenter : SearchTVShowsPresenter? = null


    private var hideCastsSection : Boolean = false

    private var constraintSetMain: ConstraintSet = ConstraintSet()
    private var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()


    private lateinit var userName : String
    private lateinit var password : String


    private var isOnCreateCalled : Boolean = false


    private lateinit var oneStreamToken : String


    private lateinit var currentAppType: String


    /**
     * Receives recently played episode updates from the player screen
     */
    private val localBroadcastReceiverFromPlayerScreen: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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



        // binding must already be inflated and set as content, which happens at the top of
        // onCreate.
        constraintSetMain.h(binding?.layout)


        /**
         * Clone from layout
         */
        constraintSetEpisodes.g(this, R.layout.activity_series_info_2)
        constraintSetCastAndCrew.g(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.g(this, R.layout.activity_series_info_4)


        /**
         * Fade screen transitions
         */
        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade


        /**
         * Check layout type
         */
        if(Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
        }else{
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
        }
        whiteColor = getResources().getColor(R.color.white)
        colorAccordingToTheme = Common.getColorAccordingToTheme(context, U2.a_2.i)



        /**
         * Check currentAppTheme
         */
        if(Common.getNightMode(context)){
            binding?.tvMovieReleaseDate?.setTextColor(getResources().getColor(R.color.movie_info_release_date_txt_color))
        }else{
            binding?.tvMovieReleaseDate?.setTextColor(getResources().getColor(R.color.movie_info_release_date_txt_color_light_theme))
        }



        /**
         * Initially make view hidden
         */
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.clSeasons?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        // The view stays VISIBLE with alpha 0 so it is measured and laid out while unseen and can
        // be faded in later.
        binding?.clMovieInfo?.alpha = 0F
        binding?.tvMovieName?.visibility = View.GONE


        binding?.rvCastAndCrew?.alpha = 0F


        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.d()



        /**
         * Initialize user preferences
         */
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        // getString returns the given default when the key is absent, so userName and password are
        // assigned even when nothing was saved.
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!


        if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE){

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
            // The player-screen receiver is registered only in local storage mode. Firebase mode
            // loads episodes from the database instead.
            u0.a_2.b(this).c(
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
        initializeSeriesSeasonsRequest()


        initVerificationParams()


        /**
         * Handle click listeners
         */
        setupClickListeners()








        /**
         * Request specific focus to selected button
         */
        val listener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = listener
        binding?.clSeasons?.onFocusChangeListener = listener
        binding?.clAddToFav?.onFocusChangeListener = listener


        // Focus is requested after the listeners are attached so the initial focus also triggers
        // the zoom-in and icon update.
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
            // Gaining focus on any of the three buttons zooms all three. The play icon is white
            // only while cl_watch_now holds focus.
            if (hasFocus) {
                binding?.clWatchNow?.startAnimation(zoom_in_4)
                binding?.clSeasons?.startAnimation(zoom_in_4)
                binding?.clAddToFav?.startAnimation(zoom_in_4)




                if(v?.id == R.id.cl_watch_now) {
                    binding?.vMoviePlayBtn?.setImageResource(R.drawable.ic_play_circle_outline_white)
                }else{
                    binding?.vMoviePlayBtn?.setImageResource(R.drawable.ic_play_circle_outline_grey_dark)
                }




            } else {
                // On focus loss the icon choice is the reverse of the gain branch: grey when
                // cl_watch_now loses focus, white when another button does.
                binding?.clWatchNow?.startAnimation(zoom_out_4)
                binding?.clSeasons?.startAnimation(zoom_out_4)
                binding?.clAddToFav?.startAnimation(zoom_out_4)


                if(v?.id == R.id.cl_watch_now) {
                    binding?.vMoviePlayBtn?.setImageResource(R.drawable.ic_play_circle_outline_grey_dark)
                }else{
                    binding?.vMoviePlayBtn?.setImageResource(R.drawable.ic_play_circle_outline_white)
                }


            }
        }
    }

    fun getBinding() : ActivitySeriesInfoBinding?{
        return  binding
    }

    /**
     * RecyclerView: Cast and Crew
     */
    override fun getTVShowCasts(tmdbCastsCallback: TMDBCastsCallback?) {
        try {
            if (tmdbCastsCallback?.cast != null) {
                // An empty cast list leaves adapterCastAndCrew null and the RecyclerView without
                // an adapter.
                if (tmdbCastsCallback.cast?.size!! > 0) {
                    adapterCastAndCrew =
                        CastAndCrewAdapter(
                            tmdbCastsCallback.cast!!,
                            context,
                            "series"
                        )

                    if(binding?.rvCastAndCrew != null) {
                        binding?.rvCastAndCrew?.apply {

                            setExtraLayoutSpaceStrategy(object : C4.e_2 {
                                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                                    return 0
                                }

                                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                                    // Extra layout space before the first item is half the list
                                    // width, e.g. a 1080px-wide list lays out 540px ahead.
                                    return getBinding()?.rvCastAndCrew?.width!!/2
                                }

                            })
                            // Focused items align to the MIN edge with an offset from
                            // Common.convertPixeltoDp(35) and a 0.45 parent fraction.
                            val smoothScroller = ParentAlignment(
                                ParentAlignment.Edge.MIN,
                                Common.convertPixeltoDp(35, this@SeriesInfoActivity),
                                0.45f,
                                true,
                                false
                            )
                            this.d0(smoothScroller, true)

                            /**
                             * Smooth scroll with a linear interpolator
                             */
                            val interpolator = LinearInterpolator()
                            setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                    // UNDEFINED_DURATION lets RecyclerView derive the duration
                                    // from the scroll distance, and only the interpolator is
                                    // replaced.
                                    return RecyclerView.UNDEFINED_DURATION
                                }

                                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                                    return interpolator
                                }
                            })

                            setHasFixedSize(true)

                            b0(false, false)
                        }
                    }
                    binding?.rvCastAndCrew?.adapter = adapterCastAndCrew

                    // The layout manager is handed to setLayoutManagerCastAndCrew after every
                    // completed layout, not just the first.
                    binding?.rvCastAndCrew?.S(object : DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            setLayoutManagerCastAndCrew(getBinding()?.rvCastAndCrew?.layoutManager)
                        }
                    })
                }
            }
        }catch (e : Exception){

        }
        // Runs whether the cast list was filled, empty or failed, so the title marquee always
        // starts after a cast response.
        startMovieTitleMarquee()
    }

    /**
     * API calls
     */
    override fun getTVShowsInfo(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?) {
        var firstResultId: Int? = null
        try {
            if (searchTMDBTVShowsCallback?.totalResults != null) {
                // With exactly one result it is taken as the show without comparing names. With
                // several, a result is used only if its name or originalName equals title exactly.
                if (searchTMDBTVShowsCallback.totalResults == 1 && searchTMDBTVShowsCallback.results != null && searchTMDBTVShowsCallback.results?.get(0) != null) {
                    firstResultId = searchTMDBTVShowsCallback.results?.get(0)?.id
                    // The id is unwrapped with !!, so a single result without an id throws, and
                    // the outer catch then hides the cast section.
                    searchTVShowsPresenter?.getTVShowsCast(firstResultId!!)
                } else if (searchTMDBTVShowsCallback.totalResults!! > 1 && searchTMDBTVShowsCallback.results != null) {
                    var id = ""
                    for (i in 0 until searchTMDBTVShowsCallback.results?.size!!) {
                        if ((searchTMDBTVShowsCallback.results?.get(i)
                                ?.name.equals(title)
                                    || (searchTMDBTVShowsCallback.results?.get(i)?.originalName
                                .equals(title)))
                        ) {
                            id = searchTMDBTVShowsCallback.results?.get(i)?.id.toString()
                            // The first matching result wins, and later duplicates with the same
                            // name are ignored.
                            break
                        }
                    }


                    // An empty id means no result matched, so the cast section is hidden instead
                    // of requesting casts.
                    if (id.isNotEmpty()) {
                        try {
                            // In the multi-result path tmdbID is set before the cast request. In
                            // the single-result path it is set only after the request, once the
                            // try block falls through.
                            tmdbID = id
                            searchTVShowsPresenter?.getTVShowsCast(id.toInt())
                        } catch (e: Exception) {
                        }
                        return
                    } else {
                        // Every path that gets no usable id sets hideCastsSection and starts the
                        // marquee: no match, zero or null totals, or an exception.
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
            // This is reached only from the single-result branch, since every other branch returns
            // first.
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



    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    override fun finish() {
        super.finish()
    }

}
