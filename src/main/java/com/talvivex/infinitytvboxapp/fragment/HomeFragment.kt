package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.viewmodel.observeAllMoviesFavorite
import com.talvivex.infinitytvboxapp.viewmodel.observeAllMoviesRecentlyWatched
import com.talvivex.infinitytvboxapp.viewmodel.observeAllSeriesFavorite
import com.talvivex.infinitytvboxapp.viewmodel.observeAllSeriesRecentlyWatched
import com.talvivex.infinitytvboxapp.viewmodel.observeAllSeriesRecentlyWatchedEpisodes
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.utils.MyCustomApplicationClass
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Job
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.util.Locale
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.talvivex.infinitytvboxapp.activity.MoviesGrandDetailsActivity
import com.talvivex.infinitytvboxapp.utils.SpacesItemDecoration
import java.util.Collections
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import coil.Coil
import coil.request.ErrorResult
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.activity.YouTubePlayerActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.concurrent.TimeUnit
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.database.FirebaseDatabase
import android.view.KeyEvent
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
/**
 * The host must be a DashboardTVActivity, because contextt is cast to it for the view model, the
 * header views, the tabs and back handling. Those casts throw for any other host, and they throw
 * after onDestroy clears contextt. The fragment passes itself to Common.showPasswordDialog.
 * onSubmitButtonPressed then repeats the watch action saved in selectedPosition and
 * selectedStreamType, and onCancelButtonPressed does nothing.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    /**
     * Inflated in onCreateView. A call through ?. is skipped while this is null. The paths that
     * use !! throw instead, and most of them sit inside try blocks that swallow the exception.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Time of the last accepted D-pad press. Both the up/down limit (DpadPauseTime) and the
     * left/right limit on rl_outer (DpadPauseTimeLeftRight) read this one timestamp, so a vertical
     * press also counts against a horizontal press that follows it.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Formatter set in initVerificationParams with pattern yyyy/MM/dd HH:mm:ss in Locale.US.
     * Together with fr and dt it is passed to the continue-watching adapters that the
     * update*Adapter jobs create.
     */
    @JvmField
     var df: DateFormat?= null;
    /**
     * Time taken once by initVerificationParams and passed to those adapters together with df and
     * fr.
     */
    @JvmField
     var dt: Date ?= null;
    /**
     * First set by initVerificationParams, then set again in onViewCreated through
     * MoviesGrandDetailsActivity().getUK with elv = true. It is handed to every
     * ContinueWatchingMoviesSeriesAdapter built here.
     */
    @JvmField
     var elv: String ?= null;

    //Animations
    private var fadeIn: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeOut2: Animation? = null
    /**
     * Same life cycle as elv: set in initVerificationParams, replaced in onViewCreated through
     * getUK with fmw = true, and passed to the continue-watching adapters.
     */
    @JvmField
     var fmw: String ?= null;
    /**
     * Alpha 0→1 animators created in onCreateView for movieNameTopPics, movieTitleImageInfo and
     * movieGenreTopPics. The animateTitleImageOrText methods play one title animator together with
     * the genre animator in animatorSet. Other classes can replace them through the matching
     * setters.
     */
    @JvmField
    var animatorMovieInfoTitleText : ObjectAnimator? = null
    @JvmField
    var animatorMovieInfoTitleImage : ObjectAnimator? = null
    @JvmField
    var animatorMovieInfoGenreReleaseDate : ObjectAnimator? = null

    /**
     * The attached context, set in onAttach (and in onCreateView if still null) and set to null in
     * onDestroy. Most methods use it in place of requireContext. Many cast it to
     * DashboardTVActivity, and those casts throw once it is null.
     */
    private var contextt: Context? = null

    private var firebaseDBReference: DatabaseReference? = null

    /**
     * Layout states, one per focus screen. Header titles is screen 0 and is cloned from the
     * inflated layout. Slider view is screen 1, recently added is screen 2, main content is screen
     * 3 (movies row focused) and series is screen 4. The empty home slider set stands in for
     * screen 1 when there are no slides. onKeyDown and the screenNo*_dpadUP methods apply them.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetEmptyHomeSlider = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()
    /**
     * Posts for the focused top pick's name and backdrop go to this handler. The loadTopPicks*
     * methods clear it before they post, so when focus moves quickly only the latest request runs.
     * stopSliderHandler also clears it.
     */
    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the series info text posted by loadTopPicksSeriesInfo. It is cleared in the same two
     * places as handlerMovieNameFade.
     */
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())

    /**
     * Cached from rvTopAdded after every completed layout; see recentlyAddedAdapterSet.
     */
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    /**
     * onCreateView first loads this from AppConst.LOGIN_SHARED_PREFERENCE, and onViewCreated
     * replaces it with the AppConst.PREFS_LOGIN_NAME file. The favorite and recently-watched
     * observers are registered only when it is non-null. Adapters built after onViewCreated
     * receive the second file.
     */
    private var loginPreferencesSharedPref: SharedPreferences ?= null;
    /**
     * Holds the coroutine last started by updateContinueWatchingMoviesAdapter. A new call cancels
     * it, so only the latest request reaches the adapter.
     */
    private var movieRecentlyWatchedListenerJob: Job? = null
    /**
     * True from onCreateView until the next resumeSliderHandler call, which clears it and posts
     * nothing. onViewCreated has already posted the first slider tick, so posting again on the
     * first onResume would queue a second tick.
     */
    private var onCreate: Boolean = false
    private var pauseChangePhotoEffect: Boolean = false
    /**
     * The slider tick posted on handler. onViewCreated assigns it, and headerSlider builds its own
     * version only while it is still null. nextSlide, previousSlide and headerSlider empty the
     * handler before posting it, so only one tick is ever queued through them.
     */
    private var runnable: Runnable? = null
        /**
         * Display density, read from resources in onCreateView.
         */
        var scale = 1f

    /**
     * Down moves forward through 0 = slider/header, 1 = slider buttons, 2 = top picks, 3 =
     * continue-watching movies, 4 = continue-watching series. From 2 it can jump straight to 4
     * when there are no movies. It starts at 0: the dashboard opens with the focus on its Home tab.
     */
    // active view area.
    var screenNumber: Int = 0
    /**
     * Series counterpart of movieRecentlyWatchedListenerJob, used by
     * updateContinueWatchingSeriesAdapter.
     */
    private var seriesRecentlyWatchedListenerJob: Job?= null;
     /**
      * Formatter with the same pattern and locale as df. It is set in initVerificationParams and
      * passed to the adapters that the update*Adapter jobs create.
      */
     var fr: SimpleDateFormat ?= null;
    /**
     * Entrance animation for each slide's texts, title image and buttons. onCreateView loads the
     * RTL resource when the selected locale is right-to-left.
     */
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    /**
     * uk, ukd, una and unad are set in initVerificationParams and then replaced in onViewCreated
     * by MoviesGrandDetailsActivity().getUK, called with different flag arguments for each.
     * watchNowButtonClickedForMovie compares uk with ukd and una with unad. All four are passed to
     * the continue-watching adapters.
     */
    private  var uk: String ?= null;
     var ukd: String ?= null;
    private  var una: String ?= null;
     var unad: String ?= null;
    /**
     * zoom_in and zoom_out animate tvTopPicks when focus moves between screens 0 and 1, and the _2
     * pair does the same between screens 1 and 2. zoom_in_4 and zoom_out_4 animate the
     * continue-watching titles as their rows gain or lose focus.
     */
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null

    private var zoom_out_4: Animation? = null

    /**
     * Set while the no-content state is shown. Down presses are then swallowed without moving
     * focus.
     */
    var blockDPAD = false

    /**
     * Created in recentlyAddedAdapterSet during onCreateView. Every observer that touches it
     * delivers later, and any earlier access would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    /**
     * Index of the slide the next tick will show, so it always runs one ahead of the slide on
     * screen. With slide 2 displayed it holds 3, and the watch button reads selectedIndex-1 = 2.
     * showNextSliderImage wraps values past the end to 0 and negative values to the last slide.
     */
    var selectedIndex: Int = 0
    /**
     * Last row index from onReceiveRowIndex; the focus moves also set it. It is 1 when the header
     * tabs take focus and 2 on the slider buttons. -2 stops the slider and makes setSliderInfo
     * return at once. It starts at -1.
     */
    private var rowIndex = -1
    /**
     * Minimum gap in ms between accepted up or down presses. The next field is the 150 ms gap used
     * for left and right on rl_outer.
     */
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight=150
    /**
     * Delay in ms between slider ticks. resumeSliderHandler and screenNo1_dpadUP use the same
     * delay when they restart the slider.
     */
    private val posterAutoScrollTime = AppConst.posterAutoScrollTime
    /**
     * Main-thread handler that carries only the slider tick. stopSliderHandler and headerSlider
     * empty it.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Trailer of the last slide that had one; the trailer button sends it to
     * YouTubePlayerActivity. Slides without a trailer leave it unchanged, but their trailer button
     * is hidden, so it cannot be clicked for them.
     */
    private var youtubeTrailer: String = ""
    /**
     * Slides from the view model's homeSliderList. The list is cleared and refilled on every
     * emission.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Chooses the branch that headerSlider's own runnable runs: 1 for top picks, 0 for the slider,
     * 2 for the empty home slider. The up handlers reset it to -1. onReceiveRowIndex updates the
     * top shadow only when the new index differs from this value.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Position counter for headerSlider's runnable. It also holds the slide index that waits on
     * the password dialog.
     */
    private var selectedPosition = -1
    /**
     * Either "movie" or "series". It is set together with selectedPosition before the password
     * dialog opens, so that onSubmitButtonPressed calls the right watch method.
     */
    private var selectedStreamType: String = ""

    //adapters
    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    /**
     * Continue-watching adapters, one per row. For movies, whichever of the recently-watched
     * observer and updateContinueWatchingMoviesAdapter runs first after onViewCreated nulls the
     * field creates the adapter and attaches it to rvMainContent; later data goes through
     * updateDataSet. The series adapter behaves the same, except that the series observer also
     * rebuilds it whenever it has no items.
     */
    private  var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter ?= null
    /**
     * Never changed from true. It is passed to the series adapter built by
     * updateContinueWatchingSeriesAdapter, in the place where every other construction passes
     * isReady.
     */
    private var rq = true
    private var rootNode: String = ""
    /**
     * Shared set for the top pick title fade. Each animate* call adds another listener to it.
     * loadTopPicksMovieInfo and loadTopPicksSeriesInfo remove every listener and cancel the set
     * before new info is shown.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()
    //class arraylist
    private var continueWatchingMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    /**
     * Rows in display order, newest first. onViewCreated replaces all three lists with new empty
     * ones. The Firebase observers clear and refill them in place, and the local observers swap in
     * new lists.
     */
    private var continueWatchingSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = arrayListOf()

    /**
     * Fades in the top pick's title, as text or as an image, together with its genre line over
     * 1000 ms, using the shared animatorSet. The name and genre text are written when the fade
     * starts. When it ends or is cancelled, exactly one of movieNameTopPics and
     * movieTitleImageInfo is visible and the genre line is shown.
     */
    fun animateTitleImageOrText(viewType: String, genere: String, releaseDate: String, duration: String, movieName: String) {

        // "text" fades the text title in; any other value fades the title image.
        if (viewType == "text") {
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        } else {
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }
        // On an AnimatorSet this duration applies to every child animator.
        animatorSet.duration = 1000
        // Each call adds another listener. Until loadTopPicks*Info removes them, every later start
        // or end also runs the listeners left by earlier calls.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                SmartersLog.e("animation", "animation started")
                binding?.movieNameTopPics?.text = movieName

                try {
                    // Empty parts still add their separating space, and trim removes spaces only
                    // at the ends. So "Drama", "" and "90 min" give "Drama  90 min", while three
                    // empty values give an empty line.
                    val genreText = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.text = genreText.trim()
                } catch (e: Exception) {
                }
            }

            // At the end exactly one title form stays visible, chosen by viewType, and the genre
            // line is shown beside it.
            override fun onAnimationEnd(animation: Animator) {
                SmartersLog.e("animation", "animation ended")
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }
                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                } catch (ex: java.lang.Exception) {
                    // If setting the visibility throws, the text title is shown and the image
                    // hidden.
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            // Cancelling repeats the start and end work, so a fade stopped part-way still leaves
            // the genre text written and the final visibility in place.
            override fun onAnimationCancel(animation: Animator) {
                SmartersLog.e("animation", "animation cancelled in callback")
                try {
                    val genreText = "$genere $releaseDate $duration"
                    binding?.movieGenreTopPics?.setText(genreText.trim())
                } catch (e: Exception) {
                }

                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }
                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                } catch (ex: java.lang.Exception) {
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }

    /**
     * Series form of animateTitleImageOrText, with the same title choice and 1000 ms fade. The
     * genre line is "releaseDate seasons" without trimming, and the name text is not written here.
     */
    fun animateTitleImageOrTextSeries(viewType: String, releaseDate: String, seasons: String) {

        if (viewType == "text") {
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        } else {
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The two values are joined by one space as they are, so an empty releaseDate
                // leaves a leading space.
                binding?.movieGenreTopPics?.setText("$releaseDate $seasons")
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }
                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                } catch (ex: java.lang.Exception) {
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                binding?.movieGenreTopPics?.setText("$releaseDate $seasons")
                try {
                    if (viewType == "text") {
                        binding?.movieNameTopPics?.visibility = View.VISIBLE
                        binding?.movieTitleImageInfo?.visibility = View.GONE
                    } else {
                        binding?.movieNameTopPics?.visibility = View.GONE
                        binding?.movieTitleImageInfo?.visibility = View.VISIBLE
                    }
                    binding?.movieGenreTopPics?.visibility = View.VISIBLE
                } catch (ex: java.lang.Exception) {
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }


    /**
     * Acts only for row index -2; onReceiveRowIndex stores the index before calling here, so the
     * check holds. It hides the front slide image and clears all three handlers, and the slider
     * stays paused until something posts runnable again.
     */
    private fun changePhoto() {
        if (rowIndex == -2) {
            if (binding?.sliderImageView1?.visibility == View.VISIBLE) {
                binding?.sliderImageView1?.visibility = View.GONE
            }

            stopSliderHandler()
        }
    }
    /**
     * Returns Common.isAdultContent for the slide's category ID. For a custom ID with
     * Common.getRepo() null, the lookup gives null and toString() passes the text "null" on.
     */
    private fun checkAdultStatus(recentMoviesInfoModel: RecentMoviesInfoModel): Boolean {
        val categoryID: String? = recentMoviesInfoModel.categoryID

        // Custom categories are checked against the category they were created from
        if (categoryID != null && categoryID.contains("custom")) {
            return Common.isAdultContent(
                Common.getRepo()?.getOriginalCatIDFromCustomID(
                    recentMoviesInfoModel.categoryID,
                    recentMoviesInfoModel.type,
                    recentMoviesInfoModel.streamID
                ).toString()
            )
        }

        return Common.isAdultContent(recentMoviesInfoModel.categoryID)
    }


    /**
     * Starts or restarts the header auto-advance loop. The runnable is built only once, and only
     * when slider images exist. It is posted immediately once the slides are ready.
     */
    private fun headerSlider() {
        try {
            // Dropping every pending post first means a restart never leaves two ticks queued.
            handler.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        try {
            if (setSliderImages.isNotEmpty() && runnable == null) {
                runnable = Runnable {
                    try {
                        if (activity!=null){
                            // A tick does nothing while there is no activity, or while the
                            // application class reports any state other than "ForeGround". It then
                            // does not post itself again, so the loop stays stopped until
                            // headerSlider or another caller posts it.
                            if (MyCustomApplicationClass.instance!!.activityStatus == "ForeGround") {
                                // Branch on the area being auto-scrolled, chosen by
                                // currentlyZoomRecyclerViewIndex.
                                when (currentlyZoomRecyclerViewIndex) {

                                    // Steps through the top picks one item per tick. With 5 items
                                    // the positions go 0→1→2→3→4, and the tick after 4 resets to 0
                                    // without scrolling and switches to the slider branch.
                                    1 -> {
                                        // Top Pics
                                        if (selectedPosition < adapterRecentlyAdded.itemCount - 1) {
                                            selectedPosition += 1
                                            binding?.rvRecentlyAdded?.smoothScrollToPosition(selectedPosition)
                                        } else {
                                            selectedPosition = 0
                                            currentlyZoomRecyclerViewIndex = 0
                                        }
                                    }

                                    // Steps through the slides, alternating between the two slider
                                    // image views so that the next image loads into the one that
                                    // is hidden.
                                    0 -> {
                                        // Slider view
                                        if (selectedPosition < setSliderImages.size - 1) {
                                            selectedPosition += 1

                                            // Pick the image view that is not currently visible
                                            val nextImageView = if (binding?.sliderImageView1?.visibility == View.VISIBLE) {
                                                binding?.sliderImageView2
                                            } else {
                                                binding?.sliderImageView1
                                            }

                                            // The image is movieImage, or app_poster when that is
                                            // empty; app_poster is also the placeholder and the
                                            // error image. Both listener callbacks show the chosen
                                            // view and restart slide_left on it. They return
                                            // false, so Glide keeps its own handling of the
                                            // result.
                                            Glide.with(activity!!)
                                                .load(
                                                    setSliderImages[selectedPosition].movieImage.takeIf { it.isNotEmpty() }
                                                    ?: R.drawable.app_poster).placeholder(R.drawable.app_poster)
                                                .error(R.drawable.app_poster)
                                                .listener(object : RequestListener<Drawable?> {
                                                    override fun onLoadFailed(
                                                        p0: GlideException?,
                                                        p1: Any?,
                                                        target: Target<Drawable?>,
                                                        p3: Boolean
                                                    ): Boolean {

                                                        nextImageView?.apply {
                                                            visibility = View.VISIBLE  // Show the image view
                                                            animation = null  // Reset any animation for the new image
                                                            animation = slide_left // Apply slide animation
                                                        }

                                                        return false

                                                    }

                                                    override fun onResourceReady(
                                                        p0: Drawable,
                                                        p1: Any,
                                                        target: Target<Drawable?>,
                                                        p3: DataSource,
                                                        p4: Boolean
                                                    ): Boolean {

                                                        nextImageView?.apply {
                                                            visibility = View.VISIBLE  // Show the image view
                                                            animation = null   // Reset any animation for the new image
                                                            animation = slide_left // Apply slide animation
                                                        }

                                                        return false
                                                    }
                                                }).submit()


                                        } else {
                                            // After the last slide the counter and the branch both
                                            // reset, and the first slide's image is reloaded into
                                            // sliderImageView1.
                                            selectedPosition = 0
                                            currentlyZoomRecyclerViewIndex = 0

                                            // If resetting back to the first image, load and show the first image
                                            val firstImageView = binding?.sliderImageView1
                                            Glide.with(activity!!)
                                                .load(
                                                    setSliderImages[selectedPosition].movieImage.takeIf { it.isNotEmpty() }
                                                        ?: R.drawable.app_poster).placeholder(R.drawable.app_poster)
                                                .error(R.drawable.app_poster)
                                                .listener(object : RequestListener<Drawable?> {
                                                    override fun onLoadFailed(
                                                        p0: GlideException?,
                                                        p1: Any?,
                                                        target: Target<Drawable?>,
                                                        p3: Boolean
                                                    ): Boolean {

                                                        firstImageView?.apply {
                                                            visibility = View.VISIBLE  // Show the image view
                                                            animation = null  // Reset any animation for the new image
                                                            animation = slide_left // Apply slide animation
                                                        }

                                                        return false

                                                    }

                                                    override fun onResourceReady(
                                                        p0: Drawable,
                                                        p1: Any,
                                                        target: Target<Drawable?>,
                                                        p3: DataSource,
                                                        p4: Boolean
                                                    ): Boolean {

                                                        firstImageView?.apply {
                                                            visibility = View.VISIBLE  // Show the image view
                                                            animation = null   // Reset any animation for the new image
                                                            animation = slide_left // Apply slide animation
                                                        }

                                                        return false
                                                    }
                                                }).submit()
                                        }
                                    }

                                    // Same stepping over Common.myGenericAdapterList on
                                    // rvEmptyHomeSlider, wrapping back to the slider branch.
                                    2 -> {
                                        // Empty home slider
                                        if (selectedPosition < Common.myGenericAdapterList.size - 1) {
                                            selectedPosition += 1
                                            binding?.rvEmptyHomeSlider?.smoothScrollToPosition(
                                                selectedPosition
                                            )
                                        } else {
                                            selectedPosition = 0
                                            currentlyZoomRecyclerViewIndex = 0
                                        }
                                    }
                                }

                                // Only a tick that passed both checks schedules the next one.
                                handler.postDelayed(runnable!!, posterAutoScrollTime.toLong())
                            }
                        }

                    } catch (_: java.lang.Exception) {
                    }
                }
            }
            // observeHomeSliderList sets isReady right before startSlider. A call made before the
            // first slides arrive therefore only clears the handler.
            if (isReady) {
                runnable?.let { handler.post(it) }
            }
        } catch (_: Exception) {
        }
    }
    /**
     * Fills the values handed to the adapters created by the update*Adapter jobs. These are two
     * formatters with pattern yyyy/MM/dd HH:mm:ss in Locale.US, the current time, strings returned
     * by Common.ukde applied to helper results, and the app name and package name. onViewCreated
     * replaces the string values later, but fr, df and dt are set only here.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt)
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Hides the movies title and row. First it gives the title the surface-transparent theme
     * colour and a label of the resource text plus " (n)". n is continueWatchingMoviesList.size,
     * not the adapter count; three stored items give " (3)".
     */
    private fun hideContinueWatchingMoviesSection() {
        binding?.tvContinueWatchingMovies?.setTextColor(
            Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent)
        )
        binding?.tvContinueWatchingMovies?.text =
            getString(R.string.continue_watching_movies) + " (" + continueWatchingMoviesList.size + ")"
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    /**
     * Series counterpart: the label is counted from continueWatchingSeriesList, and the series
     * title and row are hidden.
     */
    private fun hideContinueWatchingSeriesSection() {
        binding?.tvContinueWatchingSeries?.setTextColor(
            Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent)
        )
        binding?.tvContinueWatchingSeries?.text =
            getString(R.string.continue_watching_series) + " (" + continueWatchingSeriesList.size + ")"
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    /**
     * selectedIndex already points one past the displayed slide, so clearing the handler and
     * posting the tick at once shows the following slide now. For example, slide 2 on screen
     * (selectedIndex 3) moves to slide 3, and after the last slide the tick wraps to slide 0.
     */
    private fun nextSlide() {
        stopSliderHandler()
        runnable?.let { handler.post(it) }
    }

    /**
     * Loads the backdrop of the slide at selectedIndex into sliderImageView1 and then advances
     * selectedIndex. Slides that checkAdultStatus flags get an empty path in place of their
     * backdrop. With 3 slides: index 0 loads slide 0 and leaves 1; index 3 wraps, loads slide 0
     * and leaves 1; index -1 (after previousSlide from slide 0) becomes 2, loads slide 2 and
     * leaves 3.
     */
    private fun showNextSliderImage(homeFragment: HomeFragment) {
        try {
            // Handle negative index
            if (homeFragment.selectedIndex < 0) {
                // Only negative values are corrected here. An empty list makes the next indexing
                // throw, and the outer catch swallows it.
                homeFragment.selectedIndex = homeFragment.setSliderImages.size - 1
            }
            var path: String? = ""
            if (homeFragment.selectedIndex < homeFragment.setSliderImages.size) {
                path = if (homeFragment.checkAdultStatus(homeFragment.setSliderImages[homeFragment.selectedIndex])){
                    ""
                }else{
                    homeFragment.setSliderImages[homeFragment.selectedIndex].backdropPath
                }
                homeFragment.selectedIndex++
            } else {
                // Reset to first element if exceeds bounds
                homeFragment.selectedIndex = 0
                if(homeFragment.checkAdultStatus(homeFragment.setSliderImages[0])){
                    path = ""
                }else{
                    path = homeFragment.setSliderImages[homeFragment.selectedIndex].backdropPath
                }
                homeFragment.selectedIndex++ // Move to next index after setting first item
            }

            // Returns quietly when contextt is null. The load result goes to a
            // HomeFragmentHeaderSliderListener built for this fragment.
            Glide.with(homeFragment.contextt ?: return)
                .load(path)
                .listener(HomeFragmentHeaderSliderListener(homeFragment))
                .into(homeFragment.binding?.sliderImageView1!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Both callbacks return false, so Glide keeps its default handling of the result and this
     * listener adds nothing to it.
     */
    private fun headerSliderListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = false
        }
    }

    /**
     * Observes the view model's homeSliderList with the view lifecycle and rebuilds the slider
     * from each emission.
     */
    private fun observeHomeSliderList() {
        (contextt as DashboardTVActivity).viewModelClass.homeSliderList.observe(viewLifecycleOwner) {
            // Every emission restarts from the first slide and clears the previous slide's texts
            // before the new list is applied.
            selectedIndex = 0
            setSliderImages.clear()
            resetSliderInfoParams()
            // A non-empty list shows the slider texts, dots and buttons, builds one dot per slide,
            // sets isReady and restarts the loop through startSlider. An empty or null list hides
            // them, and leaves isReady and any pending tick as they were.
            if (!it.isNullOrEmpty()) {
                setSliderImages.addAll(it)
                binding?.containerSliderText?.visibility = View.VISIBLE
                binding?.indicatorGroup?.visibility = View.VISIBLE
                binding?.buttonContainer?.visibility = View.VISIBLE
                setupIndicators()
                isReady = true
                startSlider()
            } else {
                binding?.containerSliderText?.visibility = View.GONE
                binding?.indicatorGroup?.removeAllViews()
                binding?.indicatorGroup?.visibility = View.GONE
                binding?.buttonContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Used in custom-background mode, where no placeholder is set. Once the backdrop is ready, the
     * view behind it gets a black background. Returning false lets Glide still put the drawable
     * into the view.
     */
    private fun oneStreamDarkListener(homeFragment: HomeFragment): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                homeFragment.binding?.imageView2?.setBackgroundResource(R.color.black)
                return false
            }
        }
    }

    /**
     * Day-mode twin of oneStreamDarkListener; it sets a white background instead.
     */
    private fun oneStreamLightListener(homeFragment: HomeFragment): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                homeFragment.binding?.imageView2?.setBackgroundResource(R.color.white)
                return false
            }
        }
    }

    /**
     * For the one-stream name fade. When it starts, the name is shown and the genre line hidden;
     * the other callbacks do nothing.
     */
    private fun oneStreamAnimatorListener(homeFragment: HomeFragment): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                homeFragment.binding?.movieNameTopPics?.isVisible = true
                homeFragment.binding?.movieGenreTopPics?.isVisible = false
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    }

    /**
     * Shows a one-stream series top pick. It cross-fades the backdrop into imageView2 over 400 ms,
     * writes the name with an empty genre line and fades the name in over 1000 ms. Then it asks a
     * DashboardTVActivity host to fetch the series details for seriesId.
     */
    private fun loadTopPicksSeriesBackdropOneStream(homeFragment: HomeFragment, backdropUrl: String, movieName: String, seriesId: String) {
        // With custom backgrounds there is no placeholder, and the listener colours the background
        // black or white once the load completes. Otherwise black or white placeholder and error
        // colours follow night or day mode.
        if(AppConst.useCustomAppBackgrounds){
            if(Common.getNightMode(homeFragment.contextt)){
                try {
                    Glide.with(homeFragment)
                        .load(backdropUrl)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .listener(oneStreamDarkListener(homeFragment))
                        .into(homeFragment.binding?.imageView2!!)
                } catch (_: Exception) {}
            }else{
                try {
                    Glide.with(homeFragment)
                        .load(backdropUrl)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .listener(oneStreamLightListener(homeFragment))
                        .into(homeFragment.binding?.imageView2!!)
                } catch (_: Exception) {}
            }
        }else{
            if(Common.getNightMode(homeFragment.contextt)){
                try {
                    Glide.with(homeFragment)
                        .load(backdropUrl)
                        .placeholder(R.color.black)
                        .error(R.color.black)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .into(homeFragment.binding?.imageView2!!)
                } catch (_: Exception) {}
            }else{
                try {
                    Glide.with(homeFragment)
                        .load(backdropUrl)
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .into(homeFragment.binding?.imageView2!!)
                } catch (_: Exception) {}
            }
        }
        homeFragment.binding?.movieNameTopPics?.text = movieName
        homeFragment.binding?.movieGenreTopPics?.text  = ""

        val animatorImage = ObjectAnimator.ofFloat(
            homeFragment.binding?.movieNameTopPics, "alpha", 0f, 1f
        )
        animatorImage.duration = 1000
        animatorImage.addListener(oneStreamAnimatorListener(homeFragment))
        animatorImage.start()

        // Only a DashboardTVActivity host can fetch the details; exceptions are ignored.
        try {
            if(homeFragment.contextt is DashboardTVActivity){
                (homeFragment.contextt as DashboardTVActivity).fetchSeriesDetailsOneStreamAPI(seriesId, movieName)
            }
        }catch (e: Exception){}
    }

    /**
     * Clears the previous pick's name and genre. Then it cross-fades the backdrop in over 400 ms,
     * with a black placeholder and error colour in night mode and white otherwise.
     */
    private fun loadTopPicksSeriesBackdrop(homeFragment: HomeFragment, backdropUrl: String) {
        homeFragment.resetSeriesInfo()
        if(Common.getNightMode(homeFragment.contextt)){
            try {
                Glide.with(homeFragment)
                    .load(backdropUrl)
                    .placeholder(R.color.black)
                    .error(R.color.black)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(homeFragment.binding?.imageView2!!)
            } catch (_: Exception) {}
        }else{
            try {
                Glide.with(homeFragment)
                    .load(backdropUrl)
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(homeFragment.binding?.imageView2!!)
            } catch (_: Exception) {}
        }
    }

    /**
     * Coil listener that starts the image form of the series fade once the title image has loaded.
     */
    private fun loadTopPicksSeriesInfoListener(homeFragment: HomeFragment, movieName: String, releaseDate: String, seasons: String): ImageRequest.Listener {
        return object : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                homeFragment.animateTitleImageOrTextSeries("image", releaseDate, seasons)
            }
        }
    }

    /**
     * Coil listener that starts the image form of the movie fade once the title image has loaded.
     */
    private fun loadTopPicksMovieInfoListener(homeFragment: HomeFragment, genre: String, releaseDate: String, duration: String, movieName: String): ImageRequest.Listener {
        return object : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                homeFragment.animateTitleImageOrText("image", genre, releaseDate, duration, movieName)
            }
        }
    }

    /**
     * Uses a title image when coverUrl is set and the name text when it is not. The image URL is
     * AppConst.TMDB_IMAGE_BASE_URL_SMALL plus coverUrl. Coil loads it into movieTitleImageInfo
     * with hardware bitmaps off and a crossfade, and the listener's onSuccess starts the fade.
     * Without a binding the method returns before enqueueing.
     */
    private fun loadTopPicksSeriesTitleImage(coverUrl: String?, homeFragment: HomeFragment, movieName: String, releaseDate: String, seasons: String) {
        if (coverUrl.isNullOrEmpty()){
            homeFragment.binding?.movieNameTopPics?.text = movieName
            homeFragment.binding?.movieTitleImageInfo?.isVisible = false
            homeFragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)
            return
        }
        val imageUrl = AppConst.TMDB_IMAGE_BASE_URL_SMALL + coverUrl
        val imageView = homeFragment.binding?.movieTitleImageInfo ?: return
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .scale(Scale.FILL)
            .allowHardware(false)
            .crossfade(true)
            .listener(loadTopPicksSeriesInfoListener(homeFragment, movieName, releaseDate, seasons))
            .build()
        imageView.context.imageLoader.enqueue(request)
    }

    /**
     * Movie counterpart of loadTopPicksSeriesTitleImage. With an empty coverUrl it hides the title
     * image, shows the name text and starts the text fade straight away.
     */
    private fun loadTopPicksMovieTitleImage(coverUrl: String, homeFragment: HomeFragment, movieName: String, genre: String, releaseDate: String, duration: String) {
        if (coverUrl.isNotEmpty()){
            val imageUrl =  AppConst.TMDB_IMAGE_BASE_URL_SMALL + coverUrl
            val imageView = homeFragment.binding?.movieTitleImageInfo ?: return
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .scale(Scale.FILL)
                .allowHardware(false)
                .crossfade(true)
                .listener(loadTopPicksMovieInfoListener(homeFragment, genre, releaseDate, duration, movieName))
                .build()
            imageView.context.imageLoader.enqueue(request)
        }else{
            homeFragment.binding?.movieTitleImageInfo?.isVisible = false
            homeFragment.binding?.movieNameTopPics?.text = movieName
            homeFragment.binding?.movieNameTopPics?.isVisible = true
            homeFragment.animateTitleImageOrText("text", genre, releaseDate, duration, movieName)
        }
    }
    /**
     * True once observeHomeSliderList has applied a non-empty list. The slider tick runs only
     * while this is true. watchNowButtonClickedForMovie can set it to false, and then both the
     * slider loop and playback stay off until the next non-empty slider emission sets it again.
     */
    private var isReady: Boolean = false

    /**
     * date, dateFormat and simpleDateFormat are created in onViewCreated. The adapters built by
     * the recently-watched observers receive them, and watchNowButtonClickedForMovie uses them for
     * its two date strings. setDt and setDf overwrite date and dateFormat.
     */
    private var date: Date? = null
    private var dateFormat : DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null

    /**
     * Keeps the top picks row in step with the view model's recently added list. A non-empty list
     * shows the title and the row; an empty one hides them and clears the title. In both cases the
     * adapter receives the list.
     */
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
                adapterRecentlyAdded.updateDataSet(it!!)
            }
    }

    private fun previousSlide() {
        // the slider runnable advances the index by one before showing, so step back two
        selectedIndex -= 2
        // Example: slide 3 on screen means selectedIndex is 4. It becomes 2 here, and the posted
        // tick shows slide 2. From slide 0 (index 1) it becomes -1, which showNextSliderImage maps
        // to the last slide.
        stopSliderHandler()
        runnable?.let { handler.post(it) }
    }


    /**
     * Clears the slider handler and both top pick info handlers, so a pending slide tick and any
     * pending name, genre or backdrop post are dropped together. It is called from onPause,
     * onDestroy, changePhoto and the slide-stepping methods.
     */
    fun stopSliderHandler(){
        try {
            handler.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        }catch (e: Exception){}

    }

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * fragment is resumed. The cast requires contextt to be an Activity.
     */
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
        // Only intents that carry "preview_exit_main_tv_feature" do anything. If
        // "is_categories_filter_feature" is also present, the top picks adapter's sliderIndex is
        // reset to 0 and nothing else happens. Otherwise the value is read as an Int: 1, 2 or 3
        // tell the adapter's video control to "play", and any other value is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent

            val data = intent.extras

            if (data!!.containsKey("preview_exit_main_tv_feature")) {
                if (data.containsKey("is_categories_filter_feature")) {
                    adapterRecentlyAdded.sliderIndex = 0
                    return
                }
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
        private fun focusContinueWatchingMovies(homeFragmentObj: HomeFragment) {
            homeFragmentObj.binding?.rvMainContent?.setSelectedPosition(0)
            homeFragmentObj.binding?.rvMainContent?.requestFocus()
        }

        private fun focusContinueWatchingSeries(homeFragmentObj: HomeFragment) {
            homeFragmentObj.binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
            homeFragmentObj.binding?.rvContinueWatchingSeries?.requestFocus()
        }
    }

    /**
     * Inflates the layout, prepares the constraint sets, animations and shared state, then wires
     * up the adapters and observers. recentlyAddedAdapterSet must run before any observer that
     * touches the lateinit adapterRecentlyAdded delivers data. That holds because LiveData
     * observers deliver only once the view lifecycle has started.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            // onAttach normally sets contextt; this fills it in only when it is still missing.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (ignored: Exception) {

        }
        // These parts start INVISIBLE, so they keep their place in the layout until setSliderInfo
        // fills them. The release date and quality labels start GONE.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        var root: ConstraintLayout? = null
        // The inflated layout's own constraints become the screen 0 (header) state.
        constraintSetHeadertitles.clone(binding?.layout)

        if (activity != null) {
            // The other states are cloned from separate layout files. Without an activity they
            // stay empty.
            constraintSetSliderView.clone(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(activity, R.layout.fragment_home_3)
            constraintSetEmptyHomeSlider.clone(activity, R.layout.fragment_home_3_empty_slider)
            constraintSetMainContent.clone(activity, R.layout.fragment_home_4)
            constraintSetSeries.clone(activity, R.layout.fragment_home_5)
        }

        if (activity != null) {
            // RTL locales get mirrored slide and zoom animations; the fade animations are the same
            // for both directions.
            if (Common.isSelectedLocaleRTL(contextt)) {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left_rtl)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2_rtl)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_rtl)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_rtl)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2_rtl)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2_rtl)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4_rtl)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4_rtl)
            } else {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4)
            }

            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(activity, R.anim.fade_out_2)
        }

        //Animators for movie info fade in

        try {
            // Built from the binding's views. The try keeps a failure here from stopping the rest
            // of setup.
            animatorMovieInfoTitleText = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
            animatorMovieInfoTitleImage = ObjectAnimator.ofFloat(binding?.movieTitleImageInfo, "alpha", 0f, 1f)
            animatorMovieInfoGenreReleaseDate = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        } catch (ignored: Exception) {
        }

        // Firebase mode only: the database reference and the root node address are looked up, and
        // each failure is ignored.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference

            } catch (ignored: Exception) {
            }
            try {
                rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (ignored: Exception) {
            }
        }

        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
        } catch (ignored: Exception) {

        }

        scale = resources.displayMetrics.density

        // Tells the first resumeSliderHandler call to skip posting.
        onCreate = true

        // The slider observer is registered here, but its first emission arrives only after
        // onViewCreated has created runnable, because LiveData waits for the view lifecycle to
        // start.
        observeHomeSliderList()
        recentlyAddedAdapterSet()

        setContinueWatchingMoviesRecyclerviewForFirstTime()
        setContinueWatchingSeriesRecyclerviewForFirstTime()
        setupClickListener()
        setupFocusChangeListeners()
        observeRecyclerviewTopAdded()
        initVerificationParams()

        // Local mode loads both continue-watching rows from the repository. Each job waits 500 ms
        // on the main thread first, so its body runs after onViewCreated has reset the adapter
        // fields.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            updateContinueWatchingMoviesAdapter("")
            updateContinueWatchingSeriesAdapter("")
        }

        if (binding != null) {
            root = binding!!.root
        }
        // root!! throws if inflation produced no binding.
        return root!!
    }

    /**
     * Resets the continue-watching state, creates the slider tick and registers the observers that
     * feed every row. Observers are tied to viewLifecycleOwner, so a recreated view registers them
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lists and the continue-watching adapters are reset on every view creation, so a recreated
        // view never shows rows left over from the previous one and gets its adapters attached anew.
        adapterContinueWatchingMovies = null; adapterContinueWatchingSeries = null
        continueWatchingMoviesList = ArrayList()
        continueWatchingSeriesList = ArrayList()
        continueWatchingSeriesEpisodesList = ArrayList()

        // date is fixed when the view is created. dateFormat uses pattern dd-M-yyyy hh:mm and
        // simpleDateFormat uses yyyyMMddHHmmss, both in the default locale.
        date = Date()
        dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm")
        simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")

        // From here on the observers and later adapters use the PREFS_LOGIN_NAME file.
        loginPreferencesSharedPref =
            contextt?.getSharedPreferences(AppConst.PREFS_LOGIN_NAME, AppCompatActivity.MODE_PRIVATE)

        // Adds _10sdp of spacing between the movies row's items.
        val mDpih = resources.getDimensionPixelSize(R.dimen._10sdp)
        val itemDecorationCollectionsPoster = SpacesItemDecoration(0, mDpih)
        binding?.rvMainContent?.addItemDecoration(itemDecorationCollectionsPoster)

        // Each tick shows the slide at selectedIndex while isReady is true; the slide's listener
        // (setSliderInfo) schedules the next tick, so the loop runs until the handler's callbacks
        // are removed.
        runnable = Runnable {
            if (isReady) {
                showNextSliderImage(this)
            }
        }
        // The first tick waits AppConst.home_poster_slider_update ms. If isReady is still false by
        // then, the tick does nothing and does not post itself again; startSlider restarts the
        // loop when slides arrive.
        handler.postDelayed(runnable!!, AppConst.home_poster_slider_update.toLong())
        // Selecting a page of the portrait preview makes that page the next slide the tick shows.
        binding?.previewPortraitTvHome?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedIndex = position
            }
        })

        observeRecyclerviewTopAdded()


        // These replace the values from initVerificationParams. The six getUK calls differ only in
        // their flag arguments.
        uk = MoviesGrandDetailsActivity().getUK(contextt as Context)
        una = MoviesGrandDetailsActivity().getUK(contextt as Context, false, true)
        ukd = MoviesGrandDetailsActivity().getUK(contextt as Context, true)
        unad = MoviesGrandDetailsActivity().getUK(contextt as Context, false, true, true)
        fmw = MoviesGrandDetailsActivity().getUK(contextt as Context, fmw = true)
        elv = MoviesGrandDetailsActivity().getUK(contextt as Context, elv = true)


        // A movie favorite change refreshes the matching item by stream ID with a payload. In the
        // top picks row this happens only when the row has items; it also happens in the movies
        // continue-watching row.
        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllMoviesFavorite(
                it
            ).observe(viewLifecycleOwner) {
                if (adapterRecentlyAdded.itemCount > 0) {
                    adapterRecentlyAdded.notifyItemWithPayload(it.streamID)
                }
                adapterContinueWatchingMovies?.notifyItemWithPayload(it.streamID)
            }
        }

        // The same for series favorites, refreshing top picks and the series continue-watching
        // row.
        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllSeriesFavorite(
                it
            ).observe(viewLifecycleOwner) {
                if (adapterRecentlyAdded.itemCount > 0) {
                    adapterRecentlyAdded.notifyItemWithPayload(it.streamID)
                }
                adapterContinueWatchingSeries?.notifyItemWithPayload(it.streamID)
            }
        }

        // Locally stored recently watched movies arrive as a map, and each non-empty emission
        // rebuilds the movies row from its values.
        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllMoviesRecentlyWatched(
                it
            ).observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    continueWatchingMoviesList = ArrayList(it.values)

                    try {
                        // Sorted by timestamp and then reversed, so the newest comes first:
                        // timestamps 5, 9, 7 become 9, 7, 5. If sorting fails, the map's order is
                        // kept.
                        continueWatchingMoviesList.sortBy { cwmsc ->
                            cwmsc.timestamp
                        }
                        continueWatchingMoviesList.reverse()
                    } catch (e: Exception) {
                    }


                    // The label shown here counts the adapter's old items; the count is written
                    // again after the adapter is updated.
                    showContinueWatchingMoviesRecyclerviewPreview()

                    // The adapter gets its own copy, so later changes to
                    // continueWatchingMoviesList do not change this list.
                    val list = ArrayList(continueWatchingMoviesList)

                    // The adapter is created and attached to rvMainContent once per view. Later
                    // emissions replace its data in place.
                    if (adapterContinueWatchingMovies == null) {
                        adapterContinueWatchingMovies =
                            ContinueWatchingMoviesSeriesAdapter(
                                contextt as Context,
                                list as ArrayList<ContinueWatchingMoviesSeriesClass>,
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
                            list as ArrayList<ContinueWatchingMoviesSeriesClass>,
                            continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                        )
                    }

                    // The final label counts the items the adapter now holds.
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
                // Only the first element of the emission, itself a collection, becomes the series
                // rows.
                if (it!!.isNotEmpty()) {
                    val list = ArrayList(it.first())
                    continueWatchingSeriesList = ArrayList(list)

                    showContinueWatchingSeriesRecyclerviewPreview()

                    try {
                        // Missing items or timestamps sort as 0, so after the reverse they end up
                        // last.
                        Collections.sort(continueWatchingSeriesList) { cwmsc, cwmsc1 ->
                            (cwmsc?.timestamp ?: 0L).compareTo(cwmsc1?.timestamp ?: 0L)
                        }
                        continueWatchingSeriesList.reverse()
                    } catch (e: Exception) {
                    }
                    // A missing adapter, or one with no items, is replaced by a new adapter
                    // attached to the series row. Otherwise the data is swapped in place.
                    if (adapterContinueWatchingSeries?.itemCount == null || adapterContinueWatchingSeries?.itemCount == 0) {
                        adapterContinueWatchingSeries =
                            ContinueWatchingMoviesSeriesAdapter(
                                contextt as Context,
                                continueWatchingSeriesList as ArrayList<ContinueWatchingMoviesSeriesClass>,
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
                            continueWatchingSeriesList as ArrayList<ContinueWatchingMoviesSeriesClass>,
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

        // Episode progress for the series row. A non-empty emission replaces the episode list with
        // a copy of its first element and pushes it to the series adapter. An empty one changes
        // nothing.
        loginPreferencesSharedPref?.let {
            (contextt as DashboardTVActivity).viewModelClass.observeAllSeriesRecentlyWatchedEpisodes(
                it
            ).observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    val list = ArrayList(it.first())
                    continueWatchingSeriesEpisodesList = ArrayList(list)
                    adapterContinueWatchingSeries?.updateSeriesEpisodesListFromFirebase(
                        continueWatchingSeriesEpisodesList as ArrayList<FirebaseRecentSeriesEpisodesModel>
                    )
                }
            }
        }


        // Firebase mode adds repository observers on top of the observers registered above.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            val repository = FirebaseRepository
            repository.getSeriesFavoriteObserver().observe(viewLifecycleOwner, HomeFragmentObserver {

            })
            repository.getMoviesFavoriteObserver().observe(viewLifecycleOwner, HomeFragmentObserver {


            })

            repository.getMoviesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

                // Each emission holds the whole map, so the row mirrors only the latest one.
                continueWatchingMoviesList.clear()

                //list to skip duplicate entries
                val tempContinueWatchingList = arrayListOf<ContinueWatchingMoviesSeriesClass>()

                // Entries are ordered by their timestamp, newest first, so when duplicates are
                // dropped the newest entry is the one kept.
                it.entries.sortedByDescending { it.value.timestamp }.forEach {
                    // Only name, stream ID, icon and type are copied. contains compares with
                    // ContinueWatchingMoviesSeriesClass's equals, so what counts as a duplicate
                    // depends on that class.
                    ContinueWatchingMoviesSeriesClass().apply {
                        name = it.value.name
                        streamID = it.value.streamID
                        streamIcon = it.value.streamIcon
                        streamType = "movie"
                    }.apply {
                        if (!tempContinueWatchingList.contains(this)) {
                            continueWatchingMoviesList.add(this)
                            tempContinueWatchingList.add(this)
                        }
                    }
                }

                // The row is refreshed even when the map was empty;
                // refreshContinueWatchingAdapterMovies then hides it.
                refreshContinueWatchingAdapterMovies()
            })
            repository.getSeriesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

                //list to skip duplicate entries
                val tempContinueWatchingList = arrayListOf<ContinueWatchingMoviesSeriesClass>()

                continueWatchingSeriesList.apply { clear() }

                // Entries are ordered by their timestamp, newest first;
                // the order they define decides which duplicate survives.
                it.sortedByDescending { it.timestamp }.forEach {

                    // Repository items are added as they are, without being copied, and the first
                    // occurrence in newest-first order is kept.
                    it.apply {
                        if (!tempContinueWatchingList.contains(this)) {
                            continueWatchingSeriesList.add(this)
                            tempContinueWatchingList.add(this)
                        }
                    }
                }

                refreshContinueWatchingAdapterSeries()


            })
            // The episode list is cleared and refilled in place. The same list object that earlier
            // constructor and updateDataSet calls received therefore now holds the new episodes,
            // and no adapter is notified here.
            repository.getSeriesEpisodesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer { episodes ->
                continueWatchingSeriesEpisodesList.also {
                    it.clear()
                    it.addAll(episodes)
                }
            })
        }
    }


    /**
     * Restarts the slider through resumeSliderHandler and fades layout_2 in when
     * AppConst.shouldAnimateFragmentOnResume is set. Then it registers the broadcast receiver.
     */
    override fun onResume() {
        resumeSliderHandler()

        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout_2?.startAnimation(fadeIn)
            }
        } catch (_: Exception) {
        }

        super.onResume()
        registerBroadcastReceiver()
    }

    /**
     * Stops the slider and the top pick posts before the fragment leaves the foreground.
     */
    override fun onPause() {
        stopSliderHandler()
        // Unregister since the fragment is not visible
        unregisterBroadcastReceiver()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (ignored: Exception) {
        }
    }

    /**
     * After this, every cast of contextt to DashboardTVActivity throws. Pending callbacks that
     * reach such a cast run into it, and most of them are inside try blocks.
     */
    override fun onDestroy() {
        stopSliderHandler()
        contextt = null
        super.onDestroy()
    }

    /**
     * The right and left Alt keycodes step the slider forward and back.
     */
    override fun onKeypress(key: Int) {
        if (key == KeyEvent.KEYCODE_ALT_RIGHT) {
            nextSlide()
        } else if (key == KeyEvent.KEYCODE_ALT_LEFT) {
            previousSlide()
        }
    }

    /**
     * Creates the top picks adapter with an empty list, which the view model observer fills later,
     * and configures rvTopAdded for D-pad scrolling.
     */
    private fun recentlyAddedAdapterSet() {
        adapterRecentlyAdded = TopPicksAdapter(contextt!!, ArrayList(), binding?.imageView2, -1, lifecycleScope, Common.repo)
        if (binding?.rvTopAdded != null) {
            binding?.rvTopAdded?.apply {
                // Lays out an extra half of the row's width before the visible items and nothing
                // after them.
                setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return binding?.rvTopAdded?.width!!/2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })
            }
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            // Focused items align against the start edge at 0.45 of the row, offset by the value
            // Common.convertPixeltoDp returns for 35.
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvTopAdded?.setParentAlignment(orientationParams, true)

            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()
            // UNDEFINED_DURATION lets RecyclerView choose each scroll's duration; the interpolator
            // is linear.
            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return anchorInterpolator
                }
            })
            binding?.rvTopAdded?.setHasFixedSize(true)
            // Focus may not leave the row past either end.
            binding?.rvTopAdded?.setFocusOutAllowed(false, false)
            // With no item animator, data changes appear without animation.
            binding?.rvTopAdded?.setItemAnimator(null);
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)

            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            // Re-reads the layout manager after every layout, so the cached one is always the
            // current one.
            binding?.rvTopAdded?.addOnLayoutCompletedListener(object :
                    DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                }
            })
        }
    }

    /**
     * Empties the movies row and hides it. If focus was on that row (screen 3), it returns to the
     * top picks through screenNo2_dpadUP with fromBackpress true.
     */
    private fun removeContinueWatchingMoviesAndNotifyAdapter() {
        try {
            // in Firebase storage mode the local continue watching movies list is cleared as well
            if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                continueWatchingMoviesList.clear()
            }
            adapterContinueWatchingMovies?.updateDataSet(
                    ArrayList(),
                    continueWatchingSeriesEpisodesList
            )

            binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingMovies?.visibility = View.GONE
            binding?.rvMainContent?.visibility = View.GONE
            if(screenNumber == 3) {
                screenNo2_dpadUP(true)
            }

        } catch (e: Exception) {

        }

    }
    /**
     * Empties and hides the series row. On screen 4, screenNo4_dpadUP(true) moves focus up to the
     * movies row or, when that is empty, to the top picks. On screen 3, screenNo2_dpadUP(true)
     * moves to screen 2.
     */
    private fun removeContinueWatchingSeriesAndNotifyAdapter() {
        try {
            adapterContinueWatchingSeries?.updateDataSet(
                    ArrayList(),
                    continueWatchingSeriesEpisodesList
            )

            binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingSeries?.visibility = View.GONE
            binding?.rvContinueWatchingSeries?.visibility = View.GONE

            when(screenNumber){
                4 -> {
                    screenNo4_dpadUP(true)
                }
                3 -> {
                    screenNo2_dpadUP(true)
                }
            }

        } catch (e: Exception) {

        }

    }


    /**
     * Blanks every slider text and image before a new list is shown. The description keeps two
     * blank lines, and the director and audio quality labels become INVISIBLE rather than GONE, so
     * they keep their place in the layout.
     */
    private fun resetSliderInfoParams() {

        binding?.sliderMovieTitle?.text = ""
        binding?.sliderImageView1?.setImageResource(0)
        binding?.sliderMovieDescription?.text = "\n \n"
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE

        binding?.containerSliderTvRating?.visibility = View.GONE

        binding?.sliderTvDuration?.visibility = View.GONE
        binding?.sliderTvReleaseDate?.text = ""
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.sliderTvGenre?.text = ""
        binding?.sliderTvGenre?.visibility = View.GONE
        binding?.sliderTvGenreTitle?.visibility = View.GONE
        binding?.sliderTvDirector?.text = ""
        binding?.sliderTvDirector?.visibility = View.INVISIBLE
        binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.INVISIBLE

        binding?.buttonTrailer?.visibility = View.INVISIBLE
    }


    /**
     * Configures rvMainContent like rvTopAdded: half the row's width of extra layout space before
     * the items, start-edge alignment at 0.45, linear smooth scrolling and no focus escape at the
     * ends. The observers or the update jobs attach the adapter later.
     */
    private fun setContinueWatchingMoviesRecyclerviewForFirstTime() {

        // The strategy runs during layout and reads the width at that moment; width!! fails once
        // the binding is gone.
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvMainContent?.width!!/2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        if (binding?.rvMainContent != null) {
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvMainContent?.setParentAlignment(
                    orientationParams,
                    true
            )
            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()


            binding?.rvMainContent?.setSmoothScrollBehavior(
                    object : DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return anchorInterpolator
                        }
                    }
            )


            binding?.rvMainContent?.setFocusOutAllowed(false, false)

        }


    }

    /**
     * Same configuration for rvContinueWatchingSeries.
     */
    private fun setContinueWatchingSeriesRecyclerviewForFirstTime() {

        binding?.rvContinueWatchingSeries?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvContinueWatchingSeries?.width!!/ 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        if (binding?.rvContinueWatchingSeries != null) {
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvContinueWatchingSeries?.setParentAlignment(
                    orientationParams,
                    true
            )
            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()


            binding?.rvContinueWatchingSeries?.setSmoothScrollBehavior(
                    object : DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return anchorInterpolator
                        }
                    }
            )

            binding?.rvContinueWatchingSeries?.setFocusOutAllowed(false, false)

        }
    }

    /**
     * Fills the slider text block for setSliderImages[index] and schedules the next tick. It
     * covers the title image or name, description, rating, duration or seasons, release date,
     * genre, director, quality labels and trailer button, and hides each one whose value is
     * missing. Its last step posts runnable again, which keeps the slider loop going.
     */
    internal fun setSliderInfo(index: Int) {
        // A slide that finishes loading after a top pick took the focus (changePhoto stopped the
        // slider) neither shows its lines over the pick's details nor re-posts runnable.
        if (rowIndex == -2) return
        try {
            binding?.sliderMovieTitle?.text = ""
            binding?.sliderMovieTitleImage?.setImageResource(0)
            // With a TMDB title image path, Coil loads the image into sliderMovieTitleImage with a
            // 750 ms crossfade. If that load fails, the name text is shown instead.
            if (setSliderImages[index].tmdbMovieNameFilePath.isNotEmpty()) {
                val imageTmdbURL =
                    AppConst.TMDB_IMAGE_BASE_URL_SMALL + setSliderImages[index].tmdbMovieNameFilePath

                binding?.sliderMovieTitleImage?.let { sliderMovieTitleImage ->
                    val imageLoader = Coil.imageLoader(sliderMovieTitleImage.context)
                    val request =
                        ImageRequest.Builder(
                            sliderMovieTitleImage.context,
                        ).data(imageTmdbURL).target(sliderMovieTitleImage)
                            .scale(
                                Scale.FILL,
                            ).crossfade(750).allowHardware(false).allowConversionToBitmap(true)
                            .listener(object : ImageRequest.Listener {
                                override fun onCancel(request: ImageRequest) {
                                    super.onCancel(request)
                                }

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult,
                                ) {
                                    super.onError(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.visibility = View.GONE
                                        binding?.sliderMovieTitle?.text =
                                            setSliderImages[index].name
                                        binding?.sliderMovieTitle?.visibility = View.VISIBLE
                                        binding?.sliderMovieTitle?.startAnimation(slide_left)
                                    } catch (e: Exception) {
                                    }
                                }

                                override fun onStart(request: ImageRequest) {
                                    super.onStart(request)
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult,
                                ) {
                                    super.onSuccess(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.startAnimation(slide_left)
                                        binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                            .build()
                    imageLoader.enqueue(request)
                }
            } else {
                // Without an image path the name text is shown straight away.
                binding?.sliderMovieTitleImage?.visibility = View.GONE
                binding?.sliderMovieTitle?.text = setSliderImages[index].name
                binding?.sliderMovieTitle?.visibility = View.VISIBLE
                binding?.sliderMovieTitle?.startAnimation(slide_left)
            }
        } catch (e: Exception) {
            // Any exception above, such as an index past the end of the list, also falls back to
            // the name text.
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.sliderMovieTitle?.text = setSliderImages[index].name
            binding?.sliderMovieTitle?.visibility = View.VISIBLE
            binding?.sliderMovieTitle?.startAnimation(slide_left)
        }
        // An empty or null description becomes three blank lines rather than an empty text.
        if (setSliderImages[index].description != null && (setSliderImages[index].description?.length ?: 0) != 0) {
            binding?.sliderMovieDescription?.text =
                setSliderImages[index].description
        } else {
            binding?.sliderMovieDescription?.text = " \n \n \n"
        }


        binding?.sliderMovieDescription?.visibility = View.VISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE
        /*rating*/
        if (setSliderImages[index].rating != null && !setSliderImages[index].rating.equals("")) {
            // A rating of "0" hides the rating box. A one-character rating gets ".0" appended, so
            // "7" shows as "7.0", while "7.5" stays as it is.
            if (setSliderImages[index].rating == "0") {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else {
                if (setSliderImages[index].rating?.length == 1) {
                    binding?.sliderTvRating?.text =
                        setSliderImages[index].rating + ".0"
                } else {
                    binding?.sliderTvRating?.text =
                        setSliderImages[index].rating
                }

                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            }
        } else {
            binding?.containerSliderTvRating?.visibility = View.GONE
        }
        /*duration*/
        if (setSliderImages[index].type != null && setSliderImages[index].type.equals("movies")) {
            // Movies show their duration. Series show "<seasons> Seasons", so 3 becomes "3
            // Seasons" and 0 hides the label. For any other type the duration label keeps its last
            // state.
            if (setSliderImages[index].duration != null && !setSliderImages[index].duration.equals("")) {
                binding?.sliderTvDuration?.text = setSliderImages[index].duration
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvDuration?.visibility = View.GONE
            }
        } else if (setSliderImages[index].type != null && setSliderImages[index].type.equals("series")) {
            if (setSliderImages[index].seasons?.toInt() != 0) {
                binding?.sliderTvDuration?.text =
                    setSliderImages[index].seasons.toString() + " Seasons"
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvDuration?.visibility = View.GONE
            }
        }
        /*release date*/
        if (setSliderImages[index].releaseDate != null && !setSliderImages[index].releaseDate.equals("")) {
            binding?.sliderTvReleaseDate?.text =
                setSliderImages[index].releaseDate
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }
        /*genre*/
        if (setSliderImages[index].genre != null && !setSliderImages[index].genre.equals("")) {
            binding?.sliderTvGenre?.text = setSliderImages[index].genre
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }
        /*director*/
        if (setSliderImages[index].director != null && !setSliderImages[index].director.equals("")) {
            binding?.sliderTvDirector?.text = setSliderImages[index].director
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvDirector?.visibility = View.INVISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE
        }
        /*video quality*/
        if (setSliderImages[index].videoQualityName != null && !setSliderImages[index].videoQualityName.equals("")) {
            binding?.tvVideoQualityName?.text =
                setSliderImages[index].videoQualityName

            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvVideoQualityName?.visibility = View.GONE
        }
        /*audio quality*/
        if (setSliderImages[index].audioQualityName != null && !setSliderImages[index].audioQualityName.equals("")) {
            binding?.tvAudioQualityName?.text =
                setSliderImages[index].audioQualityName
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvAudioQualityName?.visibility = View.INVISIBLE
        }
        /*styling*/
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        // Every part slides in with the same slide_left animation.
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)
        /*TRAILER YOUTUBE*/
        if (setSliderImages[index].youtubeTrailer == null || (setSliderImages[index].youtubeTrailer?.length ?: 0) == 0) {
            // The trailer button is shown only for a non-empty youtubeTrailer, and that value is
            // kept for the click listener.
            binding?.buttonTrailer?.visibility = View.INVISIBLE
        } else {
            youtubeTrailer = setSliderImages[index].youtubeTrailer!!
            binding?.buttonTrailer?.visibility = View.VISIBLE
            binding?.buttonTrailer?.startAnimation(slide_left)
        }
        // While the slider buttons hold focus (screen 1), focus returns to the watch button after
        // each slide.
        if (screenNumber == 1) {
            binding?.button?.requestFocus()
        }
        // Schedules the next tick after posterAutoScrollTime; without this call the slider stops
        // on the current slide.
        runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
    }

    /**
     * The trailer button opens YouTubePlayerActivity with youtubeTrailer. The watch button acts on
     * setSliderImages[selectedIndex-1], the slide on screen: types "movies", "movie" and "vod" go
     * to the movie method, and every other type goes to the series one. For adult slides the index
     * and "movie" or "series" are saved first and the password dialog opens, and
     * onSubmitButtonPressed finishes the action. Exceptions, such as the index -1 when
     * selectedIndex is 0, are swallowed.
     */
    private fun setupClickListener() { binding?.buttonTrailer?.setOnClickListener { startActivity(Intent(contextt, YouTubePlayerActivity::class.java).putExtra(AppConst.YOUTUBE_TRAILER, youtubeTrailer)) }; binding?.button?.setOnClickListener { try { if (setSliderImages.isNotEmpty()) { if(setSliderImages[selectedIndex-1]!=null) { if (setSliderImages[selectedIndex-1].type=="movies" || setSliderImages[selectedIndex-1].type=="movie" || setSliderImages[selectedIndex-1].type=="vod") { if (checkAdultStatus(setSliderImages[selectedIndex-1])) { selectedPosition = selectedIndex-1; selectedStreamType ="movie"; showPasswordDialog() } else { watchNowButtonClickedForMovie(selectedIndex-1) } } else { if (checkAdultStatus(setSliderImages[selectedIndex-1])) { selectedPosition = selectedIndex-1; selectedStreamType ="series"; showPasswordDialog() } else { watchNowButtonClickedForSeries(selectedIndex-1) } } } } } catch (e: Exception) { } } }

    //*******************************************************//
    //--------------------- Set Watch Now Button -------------------//
    //*******************************************************//
    private fun watchNowButtonClickedForMovie(pos: Int) {
        // Runs only with a DashboardTVActivity host. It builds a one-item Common.vodList from the
        // slide. If isReady still holds after the check below, it hands the stream to
        // Common.playWithPlayerVOD with the caller tag "home".
        if (contextt is DashboardTVActivity) { try {
            val streamId = setSliderImages[pos].streamID ?: ""
            val streamType = setSliderImages[pos].type
            val containerExtension = setSliderImages[pos].containerExtension
            val num = setSliderImages[pos].num.toString()
            val name = setSliderImages[pos].name
            val url = setSliderImages[pos].url
            val liveStreamsDBModel = LiveStreamsDBModel()
            liveStreamsDBModel.name = setSliderImages[pos].name
            liveStreamsDBModel.streamIcon = setSliderImages[pos].cover
            liveStreamsDBModel.streamId = setSliderImages[pos].streamID
            liveStreamsDBModel.streamType = setSliderImages[pos].type
            liveStreamsDBModel.contaiinerExtension = setSliderImages[pos].containerExtension
            liveStreamsDBModel.categoryId = setSliderImages[pos].categoryID
            liveStreamsDBModel.num = setSliderImages[pos].num.toString()
            liveStreamsDBModel.url = setSliderImages[pos].url
            liveStreamsDBModel.links = setSliderImages[pos].url
            liveStreamsDBModel.ratingFromTen = setSliderImages[pos].rating
            liveStreamsDBModel.tmdbID = setSliderImages[pos].tmdbID
            liveStreamsDBModel.genre = setSliderImages[pos].genre
            liveStreamsDBModel.isAdult = setSliderImages[pos].isAdult
            // The start position comes from lastModified: "" gives 0, and a numeric string also
            // becomes movieDuraton. Null or non-numeric text falls to 0 through the catch.
            val seekTime = try {
                val lastModified = setSliderImages[pos].lastModified!!
                if (lastModified != "") {
                    liveStreamsDBModel.movieDuraton = (lastModified).toLong()
                    (lastModified).toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
            val vodList = ArrayList<LiveStreamsDBModel>()
            vodList.add(liveStreamsDBModel)
            Common.vodList = vodList
            // Playback stays blocked once ux() days have passed and the stored keys don't match
            val format = simpleDateFormat!!
            // installDate formats the app's first install time with simpleDateFormat. currentDate
            // formats date, taken in onViewCreated, with dateFormat, which has a different
            // pattern.
            val installDate = simpleDateFormat?.format(Date(cit(requireContext())))
            val currentDate = dateFormat?.format(date!!)
            // df returns 0 when either string does not parse with format. ux() returns 0, so the
            // day condition holds for any non-negative count, and isReady becomes false only when
            // ukd and unad are set and both uk != ukd and una != unad. isReady is shared, so
            // turning it off also stops the slider tick.
            if(df(format, installDate, currentDate) >= ux()) { if(ukd != null && unad != null) { if(uk!=ukd && una!=unad) { isReady = false } } }
            if(isReady) { Common.playWithPlayerVOD(contextt, "", streamId, streamType, containerExtension, num, name, url, seekTime, "home") }
        } catch (e: Exception) {
        }
    }
    }

    /**
     * Opens SeriesInfoActivity with the slide's fields as intent extras. Keys such as "seriesID",
     * "plot" and "backdrop" have to match the names that activity reads. Exceptions are swallowed.
     */
    private fun watchNowButtonClickedForSeries(pos: Int) {
        try {
            val num = setSliderImages[pos].num
            val name = setSliderImages[pos].name
            val streamType = setSliderImages[pos].type
            val seriesID = setSliderImages[pos].streamID
            val cover = setSliderImages[pos].cover
            val plot = setSliderImages[pos].description
            val cast = setSliderImages[pos].cast
            val director = setSliderImages[pos].director
            val genre = setSliderImages[pos].genre
            val releaseDate = setSliderImages[pos].releaseDate
            val lastModified = setSliderImages[pos].lastModified
            val rating = setSliderImages[pos].rating
            val categoryId = setSliderImages[pos].categoryID
            val youtubeTrailer = setSliderImages[pos].youtubeTrailer
            val backdrop = setSliderImages[pos].backdropPath
            val tmdbId = setSliderImages[pos].tmdbID
            val seriesIntent = Intent(contextt, SeriesInfoActivity::class.java)
                .putExtra("num", num)
                .putExtra("name", name)
                .putExtra("streamType", streamType)
                .putExtra("seriesID", seriesID)
                .putExtra("cover", cover)
                .putExtra("plot", plot)
                .putExtra("cast", cast)
                .putExtra("director", director)
                .putExtra("genre", genre)
                .putExtra("releaseDate", releaseDate)
                .putExtra("lastModified", lastModified)
                .putExtra("rating", rating)
                .putExtra("categoryID", categoryId)
                .putExtra("youtubeTrailer", youtubeTrailer)
                .putExtra("backdrop", backdrop)
                .putExtra("tmdbID", tmdbId)
            contextt?.startActivity(seriesIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog receives this fragment as its callback target, so its result comes back through
     * onSubmitButtonPressed or onCancelButtonPressed.
     */
    private fun showPasswordDialog() { Common.showPasswordDialog(contextt, this, lifecycleScope) }

    /**
     * Shows the movies title and row in the theme's blackAndWhiteText colour. The count comes from
     * the adapter attached to rvMainContent, or 0 when there is none.
     */
    private fun showContinueWatchingMoviesRecyclerviewPreview() { binding?.tvContinueWatchingMovies?.text = getString(
        R.string.continue_watching_movies
    ); try { showContinueWatchingMoviesSeriesCount("movie",binding?.rvMainContent?.adapter?.itemCount ?: 0) } catch (e: Exception) { }; binding?.tvContinueWatchingMovies?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText)); binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE; binding?.rvMainContent?.visibility = View.VISIBLE }

    /**
     * Shows the series title and row the same way, counting rvContinueWatchingSeries's adapter.
     */
    private fun showContinueWatchingSeriesRecyclerviewPreview() { binding?.tvContinueWatchingSeries?.text = getString(
        R.string.continue_watching_series
    ); try { showContinueWatchingMoviesSeriesCount("series",binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) } catch (e: Exception) { }; binding?.tvContinueWatchingSeries?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText)); binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE; binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE }

    /**
     * Writes a row title as the resource text plus a count; 4 items give the text followed by "
     * (4)". typee "series" sets the series title and any other value the movies title. Nothing
     * happens while contextt is null.
     */
    private fun showContinueWatchingMoviesSeriesCount(typee: String,itemCount: Int) { try { contextt?.let { val count = "(${itemCount})"; if(typee=="series") { binding?.tvContinueWatchingSeries?.text = it.getString(R.string.continue_watching_series) + " $count" } else { binding?.tvContinueWatchingMovies?.text = it.getString(R.string.continue_watching_movies) + " $count" } } } catch (e: Exception) { } }

    /**
     * Both slider buttons share one focus listener class, which tells them apart by view tag.
     */
    private fun setupFocusChangeListeners() { binding?.button?.onFocusChangeListener = OnFocusChangeAccountListenerMain(); binding?.buttonTrailer?.onFocusChangeListener = OnFocusChangeAccountListenerMain() }

    /**
     * Rebuilds the slider dots as one RadioButton per slide, with the id equal to its index and
     * the tag "tag<i>". Each dot is a _10sdp square with the same end margin, and the first is
     * checked. Four slides give ids 0 to 3 and tags tag0 to tag3. With no slides the group is
     * emptied and hidden.
     */
    private fun setupIndicators() { try { binding?.indicatorGroup?.clearCheck(); binding?.indicatorGroup?.removeAllViews() } catch (e: Exception) { }; var indicator: RadioButton; val indicatorWidth = resources.getDimensionPixelSize(R.dimen._10sdp); try { if (setSliderImages.isNotEmpty()) { for (i in setSliderImages.indices) { indicator = RadioButton(contextt); val params = RadioGroup.LayoutParams(indicatorWidth, indicatorWidth); params.marginEnd = indicatorWidth; indicator.layoutParams = params; indicator.id = i; indicator.tag = "tag$i"; indicator.gravity = Gravity.CENTER; indicator.setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment); binding?.indicatorGroup?.addView(indicator) }; binding?.indicatorGroup?.visibility = View.VISIBLE; binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!) } else { binding?.indicatorGroup?.removeAllViews(); binding?.indicatorGroup?.visibility = View.GONE } } catch (e: Exception) { } }

    /**
     * Shows the dashboard header and fades its container, logo, profile, VPN, announcement and dot
     * from alpha 0 to 1 together over 1000 ms. screenNo2_dpadUP uses it when there is no slider
     * above the top picks.
     */
    private fun showHeaderSectionWithAnimation() {
        (contextt as DashboardTVActivity).showHeaderSection()
        val animatorSet = AnimatorSet()
        val containerHeaderAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f)
        val toolbarLogoAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f)
        val toolbarLanguageAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
        val toolbarVpnAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvVpn, "alpha", 0f, 1f)
        val toolbarAnnouncementAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvAnnouncement, "alpha", 0f, 1f)
        val toolbarAnnouncementDotAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.announcementDot, "alpha", 0f, 1f)
        animatorSet.playTogether(containerHeaderAnimator, toolbarLogoAnimator, toolbarLanguageAnimator, toolbarVpnAnimator, toolbarAnnouncementAnimator, toolbarAnnouncementDotAnimator)
        animatorSet.duration = 1000
        animatorSet.start()
    }

    /**
     * "block" blocks focus on the whole layout; any other value unblocks it.
     */
    fun blockUnBlockComponents(blockUnblock: String) {
        if (blockUnblock == "block") {
            Common.blockFocus(binding?.layout)
            return
        }
        Common.unBlockFocus(binding?.layout)
    }

    // Returns the app's first install time, or 0 if the package cannot be found.
    fun cit(context: Context): Long {
        return try {
            val installed: PackageInfo = context.packageManager.getPackageInfoCompat(
                context.packageName,
                0
            )
            installed.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    // Returns the number of whole days from oldDate to newDate, or 0 if either cannot be parsed.
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        return try {
            // TimeUnit.DAYS.convert truncates, so 259,200,000 ms gives 3 and 259,199,999 ms gives
            // 2. A newDate before oldDate gives a negative count.
            val diff = format.parse(newDate!!)?.time!! - format.parse(oldDate!!)?.time!!
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * API 33 and later need the PackageInfoFlags overload, and older versions use the int-flags
     * method. A missing package throws NameNotFoundException, which cit catches.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Undoes showNoContentAvailable. Down presses work again, and the slider text, dots, buttons
     * and top picks title are shown. Each continue-watching title comes back with its count only
     * when its adapter has items; this method changes only the titles, not the rows.
     */
    fun hideNoContentAvailable() {
        blockDPAD = false
        binding?.apply {
            containerNoContent?.visibility = View.GONE
            containerSliderText?.visibility = View.VISIBLE
            indicatorGroup?.visibility = View.VISIBLE
            buttonContainer?.visibility = View.VISIBLE
            tvTopPicks?.visibility = View.VISIBLE
        }

        if (binding?.rvMainContent?.adapter != null) {
            if ((binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) {
                binding?.tvContinueWatchingMovies?.text =
                    getString(R.string.continue_watching_movies)

                try {
                    showContinueWatchingMoviesSeriesCount(
                        "movie",
                        binding?.rvMainContent?.adapter?.itemCount ?: 0
                    )
                } catch (e: Exception) {
                }
                binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
            }
        }

        if (binding?.rvContinueWatchingSeries?.adapter != null) {
            if ((binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) > 0) {
                binding?.tvContinueWatchingSeries?.text =
                    getString(R.string.continue_watching_series)

                try {
                    showContinueWatchingMoviesSeriesCount(
                        "series",
                        binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0
                    )
                } catch (e: Exception) {
                }
                binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows a focused movie top pick. It hides the name, drops pending name posts, removes
     * animatorSet's listeners and cancels it, and posts the text fields to handlerMovieNameFade.
     * It then cross-fades the backdrop into imageView2 with a black placeholder and error colour
     * in night mode and white otherwise.
     */
    fun loadTopPicksMovieInfo(movieName: String?, genere: String, releaseDate: String, duration: String, backdropPathFinal: String, movieImageFilePathName: String, ) {
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        } catch (e: Exception) {
        }
        // The text update is posted rather than applied directly; stopSliderHandler or the next
        // call clears it if it has not run yet.
        handlerMovieNameFade.post(
            Runnable {
                binding?.tvImageTitle?.visibility = View.VISIBLE
                binding?.tvImageTitle?.text = movieImageFilePathName
                binding?.genreReleaseDate?.visibility = View.VISIBLE
                // Parts are joined as they are: "Drama", "" and "90 min" give "Drama |  | 90 min".
                binding?.genreReleaseDate?.text = "$genere | $releaseDate | $duration"
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = movieName
            }
        )
        if (Common.getNightMode(contextt)) {
            try {
                Glide.with(this)
                    .load(backdropPathFinal)
                    .placeholder(R.color.black)
                    .error(R.color.black).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            } catch (e: Exception) {
            }
        } else {
            try {
                Glide.with(this)
                    .load(backdropPathFinal)
                    .placeholder(R.color.white)
                    .error(R.color.white).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Series form of loadTopPicksMovieInfo. It uses the same cancel steps on handlerSeriesInfo and
     * animatorSet, then posts the image-title text, "releaseDate | seasons" and the name.
     * loadTopPicksSeriesInfoPosterAndName loads the backdrop separately.
     */
    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String, seriesName: String?, tmdbSeriesNameFilePath: String?, ) {
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            SmartersLog.e("animation", "animation cancelled before launch")
        } catch (e: Exception) {
        }

        handlerSeriesInfo.post(
            Runnable {
                binding?.tvImageTitle?.visibility = View.VISIBLE
                binding?.tvImageTitle?.text = tmdbSeriesNameFilePath
                binding?.genreReleaseDate?.visibility = View.VISIBLE
                binding?.genreReleaseDate?.text = "$releaseDate | $seasons"
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = seriesName
            }
        )
    }

    /**
     * Loads the series backdrop 500 ms after the last call. Each call clears handlerMovieNameFade
     * first, so moving across three series within 500 ms loads only the third one's backdrop.
     */
    fun loadTopPicksSeriesInfoPosterAndName(backdropPathFinal: String) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        handlerMovieNameFade.postDelayed(
            Runnable {
                try {
                    Glide.with(this)
                        .load(backdropPathFinal)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent).centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .into(binding?.imageView2!!)
                } catch (e: Exception) {
                }
            },
            500L
        )
    }

    /**
     * Same 500 ms wait-and-replace as loadTopPicksSeriesInfoPosterAndName, and it also writes the
     * series name when the post runs.
     */
    fun loadTopPicksSeriesInfoPosterAndNameOneStream(seriesName: String?, backdropPathFinal: String, finalStreamID: String, ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        handlerMovieNameFade.postDelayed(
            Runnable {
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = seriesName
                try {
                    Glide.with(this)
                        .load(backdropPathFinal)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent).centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .into(binding?.imageView2!!)
                } catch (e: Exception) {
                }
            },
            500L
        )
    }

    /**
     * Forwards a removal at position to the movies adapter; nothing happens before that adapter
     * exists.
     */
    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) {
        adapterContinueWatchingMovies?.notifyItemRemoval(position)
    }

    /**
     * Same removal forwarding for the series adapter.
     */
    fun notifyItemRemoveFromSeriesContinueWatchingAdapter(position: Int) {
        adapterContinueWatchingSeries?.notifyItemRemoval(position)
    }

    /**
     * streamID.toString() turns null into the text "null" before it reaches the adapter.
     */
    fun notifyMoviesContinueWatchingAdapterFavoritesItem(streamID: String?) {
        adapterContinueWatchingMovies?.notifyItem(streamID.toString())
    }

    /**
     * Full refresh of the movies row, skipped when the adapter is missing or empty.
     */
    fun notifyMoviesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingMovies?.itemCount != null) {
                if (adapterContinueWatchingMovies?.itemCount == 0) {
                    return
                }
                adapterContinueWatchingMovies?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An empty ID list refreshes the whole movies row; otherwise only the items with those stream
     * IDs are refreshed.
     */
    fun notifyMoviesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>, ) {
        try {
            if (streamIDList.isEmpty()) {
                adapterContinueWatchingMovies?.notifyDataSetChanged()
            } else {
                adapterContinueWatchingMovies?.notifyStreamIDs(streamIDList)
            }
        } catch (e: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAdapterFavoritesItem(streamID: String?) {
        adapterContinueWatchingSeries?.notifyItem(streamID)
    }

    /**
     * Full refresh of the series row, skipped when the adapter is missing or empty.
     */
    fun notifySeriesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingSeries?.itemCount != null) {
                if (adapterContinueWatchingSeries?.itemCount == 0) {
                    return
                }
                adapterContinueWatchingSeries?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the ID list to the series adapter as it is, even when it is empty.
     */
    fun notifySeriesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>, ) {
        try {
            adapterContinueWatchingSeries?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes one top pick by stream ID. Any failure, including an uninitialised adapter, is
     * ignored.
     */
    fun notifySubAdapterAtPosition(streamID: String?) {
        try {
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (e: Exception) {
        }
    }



    /**
     * Refreshes the top picks with the given stream IDs; failures are ignored.
     */
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }


    /**
     * Full refresh of the top picks, skipped while the row is empty.
     */
    fun notifyTopPicksAdapterFull() {
        try {
            if (adapterRecentlyAdded.itemCount != 0) {
                adapterRecentlyAdded.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }


    }


    /**
     * Handles the home screen's D-pad and back keys. It returns true when the key is consumed here
     * and false when the caller should handle it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // On the slider buttons, left steps between the buttons or the slides, mirrored in
            // RTL. On rl_outer it is only rate-limited and passed on. With the header visible it
            // moves from the Home tab to the neighbouring tab.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    // LTR: left from the trailer button goes to the watch button. RTL: left from
                    // the trailer button blocks the header's focus and shows the next slide.
                    if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            if (binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        } else {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            previousSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.rl_outer){
                        // Presses within 150 ms of the last accepted one are swallowed. Other
                        // presses are passed on, and their time is recorded.
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false // pass to activity the event.
                    }else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE){ // the header is visible
                                                    // With the header visible, the slider buttons and
                                                    // both rows lose focusability before anything else
                                                    // happens.
                                                    Common.blockFocus(binding?.buttonContainer)
                                                    Common.blockFocus(binding?.rvTopAdded)
                                                    Common.blockFocus(binding?.rvMainContent)
                        // From the Home tab, left moves to the Search tab, or to Live in RTL,
                        // rate-limited by a timestamp kept in AppConst. Any other focused header
                        // view returns false.
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.tab_home) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD < AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD) {
                                return true
                            }
                            AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = System.currentTimeMillis()
                            if (Common.isSelectedLocaleRTL(contextt)){
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }else {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }
                        } else {
                            return false
                        }
                    }else {
                        // Outside the header, left on iv_profile hides the profile fragment, and
                        // the key is passed on either way.
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.iv_profile) {
                            val homeManuFragment = activity as DashboardTVActivity?
                            homeManuFragment?.hideProfileFragment()
                        }
                        // if we are in profile fragment we hide it and return false to keep passing the key to the activity.
                        return false
                    }
                }catch (e: Exception) {
                    return false
                }
                // Reached only after a tab move: the top picks row is reset to its first item and
                // the key is consumed.
                try {
                    binding?.rvTopAdded?.setSelectedPosition(0)
                }catch (_:Exception){}
                return true
            }
            // Mirror image of the left branch.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    // LTR: right from the trailer button blocks the header's focus and shows the
                    // next slide. RTL: it goes back to the watch button.
                    if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            binding?.button?.requestFocus()
                        } else {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.button) {
                        // On the watch button, RTL shows the previous slide. LTR moves to the
                        // trailer button when it is visible, and otherwise shows the next slide.
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            previousSlide()
                        } else {
                            if (binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.rl_outer){
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false // pass to activity the event.
                    }else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                                                    Common.blockFocus(binding?.buttonContainer)
                                                    Common.blockFocus(binding?.rvTopAdded)
                                                    Common.blockFocus(binding?.rvMainContent)
                        // From the Home tab, right moves to the Live tab, or to Search in RTL.
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == R.id.tab_home) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD < AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD) {
                                return true
                            }
                            AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = System.currentTimeMillis()
                            if (Common.isSelectedLocaleRTL(contextt)){
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }else {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }
                        } else {
                            return false
                        }
                    }else{
                        return false
                    }
                }catch (e: Exception) {
                    return false
                }
                try {
                    binding?.rvTopAdded?.setSelectedPosition(0)
                }catch (_:Exception){}
                return true
            }
            // Up is rate-limited by DpadPauseTime. A press within 300 ms of the last accepted up
            // or down press is swallowed without moving, so presses at 1000 ms and 1200 ms move
            // only once.
            KeyEvent.KEYCODE_DPAD_UP -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // Each screen returns to the one above it: 1→0 header tabs, 2→1 slider buttons (or
                // the header when there are no slides), 3→2 top picks. From 4 it goes to the
                // movies row (3), or straight to 2 when that row is empty. Screen 0 swallows the
                // key.
                when (screenNumber) {
                    0 -> return true
                    1 -> {
                        screenNo0_dpadUP()
                        return true
                    }
                    2 -> {
                        screenNo1_dpadUP()
                        return true
                    }
                    3 -> {
                        screenNo2_dpadUP(false)
                        return true
                    }
                    4 -> {
                        screenNo4_dpadUP(false)
                        return true
                    }
                    else -> if (rowIndex == 1) {
                        // For a screenNumber outside 0 to 4 the key is passed on, and screenNumber
                        // is set to 4 when rowIndex is 1.
                        screenNumber = 4
                    }
                }
                return false
            }
            // Down uses the same timestamp and limit as up, and it is also swallowed while
            // blockDPAD is set.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (blockDPAD) {
                    return true
                }
                when (screenNumber) {
                    // Screen 0 moves down only when there are slides; with none the key is
                    // swallowed and nothing changes.
                    0 -> if (setSliderImages.isNotEmpty()) {
                        try {
                            if (contextt is DashboardTVActivity) {
                                val dashboardBinding = (contextt as DashboardTVActivity).binding
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSliderView.applyTo(binding?.layout2)
                                binding?.sliderMovieDescription?.alpha = 0.7f
                                Common.unBlockFocus(binding?.buttonContainer)
                                binding?.button?.requestFocus()
                                dashboardBinding?.tabHome?.setBackgroundResource(R.drawable.shape_header_titles_active)
                                binding?.tvTopPicks?.startAnimation(zoom_in)
                                // rowIndex 2 marks the slider buttons as the active row.
                                rowIndex = 2
                                screenNumber++
                            }
                        }catch (e: Exception){}
                    }
                    // Screen 1 → 2. It applies the top picks layout and makes both rows focusable,
                    // and hides the header when slides exist. Each continue-watching row is shown
                    // as a preview only if its adapter has items. Then the top picks container and
                    // the backdrop fade in over 500 ms.
                    1 -> {
                        try {
                            if (contextt is DashboardTVActivity) {
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRecentlyAdded.applyTo(binding?.layout2)
                                Common.unBlockFocus(binding?.rvTopAdded)
                                Common.unBlockFocus(binding?.rvMainContent)
                                if (setSliderImages.isNotEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                binding?.tvTopPicks?.startAnimation(zoom_in_2)
                                // The series preview is decided only when the movies row is empty;
                                // otherwise it keeps its current state.
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount !=0){
                                    showContinueWatchingMoviesRecyclerviewPreview()
                                }else{
                                    hideContinueWatchingMoviesSection()
                                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount !=0){
                                        showContinueWatchingSeriesRecyclerviewPreview()
                                }else{
                                        hideContinueWatchingSeriesSection()
                                    }
                                }
                                // A local AnimatorSet, separate from the shared animatorSet field
                                // used for the title fades.
                                val animatorSet = AnimatorSet()
                                binding?.rvTopAdded?.requestFocus()
                                val containerAnimator = ObjectAnimator.ofFloat(binding?.containerTopPicks, "alpha", 0.0f, 1.0f)
                                val colorPickerAnimator = ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0.0f, 1.0f)
                                animatorSet.duration = 500
                                animatorSet.playTogether(containerAnimator, colorPickerAnimator)
                                animatorSet.start()
                                screenNumber++ // now is 2
                            }
                        }catch (e: Exception){}
                    }
                    // Screen 2 goes to the movies row when it has items (screen 3), or else to the
                    // series row when that has items (screen 4, skipping 3). With neither, nothing
                    // moves, and the key is consumed either way.
                    2 -> {
                        try {
                            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!>0){ // has items
                                pauseChangePhotoEffect = true // pause change photo effect
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetMainContent.applyTo(binding?.layout2)
                                if (setSliderImages.isEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                binding?.imageView2?.visibility = View.GONE
                                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0) {
                                    showContinueWatchingSeriesRecyclerviewPreview()
                                }else{
                                    hideContinueWatchingSeriesSection()
                                }
                                showContinueWatchingMoviesRecyclerviewPreview()
                                // With AppConst.useColorPickerEffect the palette overlay fades in
                                // together with the title over 300 ms. Without it only the title
                                // fades, from 0.5 to 1.
                                if (AppConst.useColorPickerEffect) {
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE
                                    val set = AnimatorSet()
                                    val palleteOverlayAnimator = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0.0f, 1.0f)
                                    val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1.0f)
                                    set.playTogether(palleteOverlayAnimator, textAnimation)
                                    set.duration = 300
                                    set.start()
                                } else {
                                    binding?.palleteOverlayView?.visibility = View.GONE
                                    val textAnimator = ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1.0f)
                                    textAnimator.duration = 300
                                    textAnimator.start()
                                }
                                Common.unBlockFocus(binding?.rvMainContent)
                                binding?.rvMainContent?.requestFocus()
                                screenNumber++ // now is 3
                                return true
                            }
                            if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0){ // has items
                                pauseChangePhotoEffect = true // pause change photo effect
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)
                                if (setSliderImages.isEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                try {
                                    // rvTopAdded loses its margins in the series layout.
                                    val layoutParams = binding?.rvTopAdded?.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.setMargins(0, 0, 0, 0)
                                    binding?.rvTopAdded?.layoutParams = layoutParams
                                }catch (_:Exception){}
                                binding?.imageView2?.visibility = View.GONE
                                showContinueWatchingSeriesRecyclerviewPreview()
                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)
                                // When there is no movies row, the movies section is hidden and
                                // rvTopAdded is set visible.
                                var hideTopAddedSection = true
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!!=0){
                                    hideTopAddedSection = false
                                }else{
                                    hideContinueWatchingMoviesSection()
                                }
                                if(hideTopAddedSection){
                                    binding?.rvTopAdded?.visibility = View.VISIBLE
                                }
                                if (AppConst.useColorPickerEffect) {
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE
                                    val set = AnimatorSet()
                                    val palleteOverlayAnimator = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0.0f, 1.0f)
                                    val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                    set.playTogether(palleteOverlayAnimator, textAnimation)
                                    set.duration = 300
                                    set.start()
                                } else {
                                    binding?.palleteOverlayView?.visibility = View.GONE
                                    val textAnimator = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                    textAnimator.duration = 300
                                    textAnimator.start()
                                }
                                Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                                screenNumber += 2 // now is 4
                            }
                        }catch (e: Exception){}
                    }
                    // Screen 3 → 4, only when the series row has items. The movies row stays as a
                    // preview if it has items.
                    3 -> {
                        try {
                            if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0){ // has items
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)
                                binding?.imageView2?.visibility = View.GONE
                                binding?.palleteOverlayView?.visibility = if (!AppConst.useColorPickerEffect){View.GONE}else{View.VISIBLE}
                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!!=0){
                                    showContinueWatchingMoviesRecyclerviewPreview() // display the section only if it has results.
                                }else{
                                    hideContinueWatchingMoviesSection()
                                }
                                showContinueWatchingSeriesRecyclerviewPreview()
                                val set = AnimatorSet()
                                val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                set.playTogether(textAnimation)
                                set.duration = 300
                                set.start()
                                Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                                screenNumber++ // now is 4
                            }
                        }catch (e: Exception){}
                    }
                    4 -> {
                        // nothing
                    }
                    else -> return false
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // BACK is forwarded to backPressed() and consumed only below Android 13 (API 33).
                // On 33 and later it falls through (false) to the dashboard's back handling.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    try {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).backPressed()
                        }
                    }catch (e: Exception){}
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     *  handles a newly selected row index; -2 switches the background photo
     * */
    fun onReceiveRowIndex(index: Int) {
        rowIndex = index
        if (index == -2){
            changePhoto()
            return
        }
        // Entering the continue-watching row hides the top pick backdrop.
        if (index == AppConst.rowIndexContinueWatching){
            pauseChangePhotoEffect = true
            binding?.imageView2?.visibility = View.GONE
        }

        // The top shadow is hidden for row 0 and shown for any other row, but only when the index
        // differs from currentlyZoomRecyclerViewIndex.
        if (index != currentlyZoomRecyclerViewIndex) {
            if (rowIndex == 0) {
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
    }


    override fun onStop() {
        super.onStop()
    }


    /**
     * Called after the password dialog accepts. It repeats the watch action for the slide saved in
     * selectedPosition; any type other than "movie" goes to the series screen.
     */
    override fun onSubmitButtonPressed() {

        if (selectedStreamType == "movie") {
            //watch now on a movie
            watchNowButtonClickedForMovie(selectedPosition)
        } else {
            watchNowButtonClickedForSeries(selectedPosition)
        }


    }

    /**
     * Leaves the movies row for the top picks (screenNo2_dpadUP lowers screenNumber by one), gives
     * the top picks focus, and hides the movies title and row.
     */
    fun removeContinueWatchingSection() {
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE

    }


    /**
     * Firebase mode shows the movies row from a snapshot of continueWatchingMoviesList, passes it
     * to an existing adapter, selects the first item and updates the count; an empty list hides
     * the row. Local mode refreshes an adapter that has items, and otherwise hides the row.
     */
    fun refreshContinueWatchingAdapterMovies() {
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {

                // toList takes a snapshot, so later clears of continueWatchingMoviesList do not
                // change what the adapter receives.
                val tempList = continueWatchingMoviesList.toList()

                if (tempList.isNotEmpty()) {

                    if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                        binding?.rvMainContent?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE) binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                    }

                    if (adapterContinueWatchingMovies != null) {
                        adapterContinueWatchingMovies?.updateDataSet(
                            ArrayList(tempList), continueWatchingSeriesEpisodesList
                        )
                        // Selection returns to the first item after each Firebase update.
                        binding?.rvMainContent?.setSelectedPosition(0)
                        showContinueWatchingMoviesSeriesCount("movie", tempList.size)
                    }

                } else {
                    binding?.tvContinueWatchingMovies?.visibility = View.GONE
                    binding?.rvMainContent?.visibility = View.GONE
                }

            } catch (_: Exception) {
            }

        } else if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                if (adapterContinueWatchingMovies != null && adapterContinueWatchingMovies?.getItemCount() != 0) {

                    if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                        binding?.rvMainContent?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE) binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                    }

                    // Local mode only notifies; the update job or the observer has already set the
                    // adapter's data.
                    adapterContinueWatchingMovies?.notifyDataSetChanged()
                    binding?.rvMainContent?.setSelectedPosition(0)
                    showContinueWatchingMoviesSeriesCount(
                        "movie", adapterContinueWatchingMovies?.getItemCount() ?: 0
                    )


                } else {
                    binding?.tvContinueWatchingMovies?.visibility = View.GONE
                    binding?.rvMainContent?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }

        }
    }

    /**
     * Series counterpart of refreshContinueWatchingAdapterMovies, using continueWatchingSeriesList
     * in Firebase mode and a plain refresh in local mode.
     */
    fun refreshContinueWatchingAdapterSeries() {
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {

                if (continueWatchingSeriesList.isNotEmpty()) {

                    if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                        binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE) binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                    }

                    if (adapterContinueWatchingSeries != null) {
                        adapterContinueWatchingSeries?.updateDataSet(
                            ArrayList(continueWatchingSeriesList), continueWatchingSeriesEpisodesList
                        )
                        binding?.rvContinueWatchingSeries?.setSelectedPosition(0)

                        showContinueWatchingMoviesSeriesCount("series", adapterContinueWatchingSeries?.getItemCount() ?: 0)
                    }


                } else {
                    binding?.tvContinueWatchingSeries?.visibility = View.GONE
                    binding?.rvContinueWatchingSeries?.visibility = View.GONE
                }

            } catch (_: Exception) {
            }

        } else if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                if (adapterContinueWatchingSeries != null && adapterContinueWatchingSeries?.getItemCount() != 0) {

                    if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                        binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE) binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                    }

                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                    adapterContinueWatchingSeries?.notifyDataSetChanged()

                    showContinueWatchingMoviesSeriesCount("series", adapterContinueWatchingSeries?.getItemCount() ?: 0)


                } else {
                    binding?.tvContinueWatchingSeries?.visibility = View.GONE
                    binding?.rvContinueWatchingSeries?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }

        }
    }

    /**
     * Clears the top pick name and genre texts and hides both title forms.
     */
    fun resetSeriesInfo(){
        binding?.movieNameTopPics?.text = ""
        binding?.movieGenreTopPics?.text = ""
        binding?.movieTitleImageInfo?.visibility = View.GONE
        binding?.movieNameTopPics?.visibility = View.GONE

    }
    /**
     * Restarts the slider after a pause, but only on screen 0 with slides. The first call after
     * onCreateView only clears onCreate. AppConst.resumeHomeSliderInstantly is a one-shot string
     * flag: "true" posts the tick now and resets the flag to "false"; otherwise the tick waits
     * posterAutoScrollTime.
     */
    fun resumeSliderHandler(){
        try {
            if (!onCreate){
                if (screenNumber == 0) {
                    if (!setSliderImages.isEmpty()) {
                        if (AppConst.resumeHomeSliderInstantly == "true"){
                            AppConst.resumeHomeSliderInstantly = "false"
                            runnable?.let { handler.post(it) }
                        }else{
                            runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
                        }
                    }
                }
            }else {
                onCreate = false
            }
        }catch (e: Exception){}
    }
    /**
     * Returns to the header as screen 0. It applies the header constraints, makes the header
     * focusable and blocks every fragment row, and gives the Home tab focus with its header
     * selector. It also sets AppConst.shouldRefreshHomeSectionAdapters, resets the background
     * colour when the colour-picker effect is on, and sets rowIndex to 1.
     */
    fun screenNo0_dpadUP(){
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetHeadertitles.applyTo(binding?.layout2)
            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            AppConst.shouldRefreshHomeSectionAdapters = true
            if (AppConst.useColorPickerEffect)
                Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.tvTopPicks?.startAnimation(zoom_out)
            rowIndex = 1
            screenNumber = 0
        }catch (e: Exception){}
    }
    /**
     * Up from the top picks. With slides it returns to the slider buttons (screen 1): slider
     * constraints, the header faded in over 1000 ms, the backdrop hidden and the slide image faded
     * in over 400 ms. Without slides it gives focus to the Home tab under the empty-slider
     * constraints and sets screenNumber to 1, so the next up runs screenNo0_dpadUP.
     */
    fun screenNo1_dpadUP(){
        try {
            if (!setSliderImages.isEmpty()) {
                // Slider has images: bring the slider back and fade the header in
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetSliderView.applyTo(binding?.layout2)
                Common.unBlockFocus(binding?.buttonContainer)
                binding?.button?.requestFocus()
                (contextt as DashboardTVActivity).showHeaderSection()
                val scaleDownX1: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f, 1f
                )
                val scaleDownY1: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.ivLogo,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX3: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvProfile,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX4: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvVpn,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX5: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvAnnouncement,
                    "alpha",
                    0f, 1f
                )
                val scaleDownY5: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.announcementDot,
                    "alpha",
                    0f, 1f
                )
                val scaleDown = AnimatorSet()
                scaleDown.playTogether(
                    scaleDownX1,
                    scaleDownY1,
                    scaleDownX3,
                    scaleDownX4,
                    scaleDownX5,
                    scaleDownY5
                )
                scaleDown.duration = 1000
                scaleDown.start()
                binding?.tvTopPicks?.startAnimation(zoom_out_2)
                if (handler != null) {
                    binding?.imageView2?.visibility = View.GONE
                    val scaleImageView1: Animator = ObjectAnimator.ofFloat(
                        binding?.sliderImageView1,
                        "alpha",
                        0f, 1f
                    )
                    (scaleImageView1 as ObjectAnimator).duration = 400
                    // If changePhoto had hidden the slide image, it is made visible again when the
                    // fade ends.
                    scaleImageView1.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (binding?.sliderImageView1?.visibility == View.GONE) {
                                binding?.sliderImageView1?.visibility = View.VISIBLE
                            }
                        }
                    })
                    scaleImageView1.start()
                    // The slider resumes after one full interval.
                    runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
                }
                rowIndex = 2
                screenNumber--
            }else{
                // No slider images: move focus to the header tabs instead
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetEmptyHomeSlider.applyTo(binding?.layout2)
                Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

                binding?.tvTopPicks?.startAnimation(zoom_out_2)
                (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
                (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
                AppConst.shouldRefreshHomeSectionAdapters = true
                Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            // The series preview is decided only when the movies row is empty.
            try {
                if (binding?.rvMainContent?.adapter?.itemCount != 0 && binding?.rvMainContent?.adapter != null) {
                    showContinueWatchingMoviesRecyclerviewPreview()
                }else{
                    hideContinueWatchingMoviesSection()
                    if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount != 0) {
                        showContinueWatchingSeriesRecyclerviewPreview()
                    }else{
                        hideContinueWatchingSeriesSection()
                    }
                }
            } catch (e: Exception) {
            }
                binding?.imageView2?.visibility = View.GONE
                rowIndex = 1
                screenNumber = 1
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Moves from a continue-watching row back to the top picks (screen 2). With fromBackpress the
     * method sets screenNumber to 3 first and selects the first movie, so it always ends at 2.
     * Otherwise it lowers the current screen by one.
     */
    fun screenNo2_dpadUP(fromBackpress: Boolean) {
        try {


            //from back press
            if (fromBackpress) {
                screenNumber = 3//cause we will reduce it again below

                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }
            }


            screenNumber--

            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetRecentlyAdded.applyTo(binding?.layout_2)

            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            currentlyZoomRecyclerViewIndex = -1

            // The top pick backdrop fades back in over 500 ms.
            ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f).apply { duration = 500 }.start()

            // A non-empty movies row stays below as a dimmed preview. Its title zooms out and
            // fades to 0.5 while the palette overlay fades out, and the overlay is hidden when the
            // fade ends.
            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //show continue watching movies as preview
                showContinueWatchingMoviesRecyclerviewPreview()

                binding?.tvContinueWatchingSeries?.clearAnimation()
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f   , 0.5f)
                )


                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        binding?.palleteOverlayView?.visibility = View.GONE

                    }
                })


                animatorSet.duration = 300
                animatorSet.start()

            } else hideContinueWatchingMoviesSection()

            // A missing or empty series adapter hides the series section.
            if (binding?.rvContinueWatchingSeries?.adapter == null || binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 == 0)
                hideContinueWatchingSeriesSection()

            //give focus back to the top added list
            binding?.rvTopAdded?.requestFocus()

            // With no slides, the dashboard header fades back in.
            if(setSliderImages.isEmpty()){
                showHeaderSectionWithAnimation()
            }

        } catch (ignored: Exception) {
        }
    }
    /**
     * Moves up from the series row. With movies it goes to the movies row (screen 3) under the
     * main content constraints. Without movies it drops two screens to the top picks (screen 2).
     * With fromBackpress the method sets screenNumber to 4 first and selects the first series, so
     * it always ends at 3 or 2.
     */
    fun screenNo4_dpadUP(fromBackpress: Boolean) {
        try {


            //from back press
            if (fromBackpress) {
                screenNumber = 4//cause we will reduce it again below

                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                }
            }

            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //go up to the continue watching movies
                screenNumber--

                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetMainContent.applyTo(binding?.layout_2)

                pauseChangePhotoEffect = true
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                showContinueWatchingMoviesRecyclerviewPreview()

                ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1f).apply { duration = 300 }.start()

                // The series row stays below as a preview whose title zooms out and fades to 0.5.
                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    showContinueWatchingSeriesRecyclerviewPreview()

                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f)
                    )
                    animatorSet.duration = 300
                    animatorSet.start()

                } else hideContinueWatchingSeriesSection()

                binding?.rvMainContent?.requestFocus()
                return
            }

            //no continue watching movies, go up to the header section
            screenNumber -= 2

            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetRecentlyAdded.applyTo(binding?.layout_2)

            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            currentlyZoomRecyclerViewIndex = -1

            ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f).apply { duration = 500 }.start()

            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //show continue watching movies as preview
                showContinueWatchingMoviesRecyclerviewPreview()

                binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f   , 0.5f)
                )


                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        binding?.palleteOverlayView?.visibility = View.GONE

                    }
                })


                animatorSet.duration = 300
                animatorSet.start()

            } else {
                // With no movies row, the series row becomes the preview, dimmed the same way.
                hideContinueWatchingMoviesSection()

                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    //show continue watching series as preview
                    showContinueWatchingSeriesRecyclerviewPreview()

                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f)
                    )


                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            binding?.palleteOverlayView?.visibility = View.GONE

                        }
                    })


                    animatorSet.duration = 300
                    animatorSet.start()

                } else hideContinueWatchingSeriesSection()
            }

            //give focus back to the top added list
            binding?.rvTopAdded?.requestFocus()

        } catch (ignored: Exception) {
        }
    }
    /**
     * Other classes may replace the three title animators; the animate* methods use whatever is
     * stored when they run.
     */
    fun setAnimatorMovieInfoGenreReleaseDate(animatorMovieInfoGenreReleaseDate: ObjectAnimator?) {
        this.animatorMovieInfoGenreReleaseDate = animatorMovieInfoGenreReleaseDate
    }

    fun setAnimatorMovieInfoTitleText(animatorMovieInfoTitleText: ObjectAnimator?) {
        this.animatorMovieInfoTitleText = animatorMovieInfoTitleText
    }

    fun setAnimatorMovieInfoTitleImage(animatorMovieInfoTitleImage: ObjectAnimator?) {
        this.animatorMovieInfoTitleImage = animatorMovieInfoTitleImage
    }

    /**
     * setDf stores into dateFormat and setDt stores into date, not into df or dt. Those are the
     * values the recently-watched observers and watchNowButtonClickedForMovie use.
     */
    fun setDf(df: DateFormat?) {
        this.dateFormat = df
    }

    fun setDt(dt: Date?) {
        this.date = dt
    }

    /**
     * Replaces the value that later adapters receive. Adapters already built keep the String they
     * were given.
     */
    fun setElv(elv: String?) {
        this.elv = elv
    }

    fun setFmw(fmw: String?) {
        this.fmw = fmw
    }


    /**
     * For a movies row with items on screen 3, focus moves there after 250 ms: focus scale view,
     * downward focus search, first item selected and the feed_selector drawable. On other screens
     * the row is only shown as a preview. Without items the section is hidden.
     */
    fun setFocusOnContinueWatchingRecyclerviewMovies() {
        if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount
                ?: 0) > 0
        ) {

            if (screenNumber == 3) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The binding is read again when the post runs, and a missing binding ends the
                    // post.
                    val binding = binding ?: return@postDelayed
                    binding.rvMainContent.apply {
                        focusScaleViewInfinity = binding.movieSeriesFocusScaleView
                        focusSearchDirection = View.FOCUS_DOWN
                        setSelectedPosition(0)
                        focusDrawable = ContextCompat.getDrawable(contextt!!,R.drawable.feed_selector)
                        adapterContinueWatchingMovies?.notifyDataSetChanged()
                        requestFocus()
                    }
                }, 250)

            }
            else{
                showContinueWatchingMoviesRecyclerviewPreview()
            }
        }
        else {
            hideContinueWatchingMoviesSection()
        }
    }


    /**
     * Series counterpart of setFocusOnContinueWatchingRecyclerviewMovies, acting on screen 4.
     */
    fun setFocusOnContinueWatchingRecyclerviewSeries(){
        if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount
                ?: 0) > 0
        ) {


            if (screenNumber == 4) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val binding = binding ?: return@postDelayed
                    binding.rvContinueWatchingSeries.apply {
                        focusScaleViewInfinity = binding.rvContinueWatchingSeries
                        focusSearchDirection = View.FOCUS_DOWN
                        setSelectedPosition(0)
                        focusDrawable = ContextCompat.getDrawable(contextt!!,R.drawable.feed_selector)
                        adapterContinueWatchingMovies?.notifyDataSetChanged()
                        requestFocus()

                    }
                }, 250)
            }
            else{
                showContinueWatchingSeriesRecyclerviewPreview()
            }
        }
        else {
            hideContinueWatchingSeriesSection()
        }
    }


    /**
     * Hides every section and shows the no-content container. blockDPAD keeps down presses from
     * doing anything until hideNoContentAvailable.
     */
    fun showNoContentAvailable(){
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatchingMovies?.text = ""
        binding?.tvContinueWatchingSeries?.text = ""
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.rvTopAdded?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    /**
     * Starts or restarts the slider loop through headerSlider.
     */
    fun startSlider(){
        headerSlider()
    }

    // The movies the continue-watching list holds (none taken off it), for the continue-watching row.
    private fun loadContinueWatchingMovies(list: ArrayList<ContinueWatchingMoviesSeriesClass>) {
        // Called on Dispatchers.IO and appends to the caller's list. A null repository leaves the
        // list empty.
        Common.repo?.getAllStreamsFromRecentWatchForContinueWatchingAdapter()?.filter { it.streamType == "movie" }?.let { list.addAll(it) }
    }

    /**
     * Reloads the local movies row. A new call cancels the pending job, and the 500 ms wait merges
     * bursts: calls at 0 and 300 ms lead to one load at about 800 ms. An empty result removes the
     * row. Otherwise an existing adapter takes the data and refocuses on screen 3. A missing
     * adapter is created and attached, and after that the top picks are refocused on screen 2.
     */
    fun updateContinueWatchingMoviesAdapter(isCalledFrom: String){
        try {
            movieRecentlyWatchedListenerJob?.cancel()
            movieRecentlyWatchedListenerJob?.cancelChildren()
        }catch (e: java.lang.Exception){}
        movieRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            val list: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
            // The repository is read off the main thread. The list filled there is read back on
            // Main after withContext returns.
            withContext(Dispatchers.IO) {
                loadContinueWatchingMovies(list)
            }


            if (list.isEmpty()){
                removeContinueWatchingMoviesAndNotifyAdapter()
                return@launch
            }
            else{
                showContinueWatchingMoviesRecyclerviewPreview()

                if (adapterContinueWatchingMovies!=null){
                    adapterContinueWatchingMovies?.updateDataSet(list, continueWatchingSeriesEpisodesList)
                    if (screenNumber == 3){
                        binding?.rvMainContent?.apply {
                            setSelectedPosition(0)
                            requestFocus()
                        }
                    }
                    showContinueWatchingMoviesSeriesCount("movie",adapterContinueWatchingMovies?.itemCount ?: 0)
                    return@launch
                }
                else {
                    // This adapter gets fr, dt and df from initVerificationParams, where the
                    // recently-watched observer passes simpleDateFormat, date and dateFormat.
                    adapterContinueWatchingMovies = ContinueWatchingMoviesSeriesAdapter(
                        contextt!!,
                        list,
                        binding?.posterBGColorPalleteView!!,
                        lifecycleScope,
                        isReady,
                        fr,
                        dt,
                        df,
                        elv,
                        fmw,
                        ukd,
                        unad,
                        uk,
                        una,
                        AppConst.rowIndexContinueWatching,
                        loginPreferencesSharedPref,
                        "movies",
                        Common.repo,
                        continueWatchingSeriesEpisodesList
                    )
                    binding?.rvMainContent?.apply {
                        adapter = adapterContinueWatchingMovies
                    }
                }
            }
            // The newly attached row gets 200 ms before focus returns to the top picks on screen
            // 2.
            delay(200)
            try {
                if (screenNumber == 2){
                    binding?.rvTopAdded?.requestFocus()
                }
            }
            catch (e: java.lang.Exception){}
            showContinueWatchingMoviesSeriesCount("movie",adapterContinueWatchingMovies?.itemCount ?: 0)

        }
    }
    /**
     * Returns 0, the day limit that watchNowButtonClickedForMovie compares df against.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Series counterpart of updateContinueWatchingMoviesAdapter. It uses the same cancel and 500
     * ms wait, reads the continue-watching episodes from the repository on IO, and removes the row
     * when none come back.
     */
    fun updateContinueWatchingSeriesAdapter(isCalledFrom: String) {
        try {
            seriesRecentlyWatchedListenerJob?.cancel()
            seriesRecentlyWatchedListenerJob?.cancelChildren()
        } catch (e: Exception) {
        }

        seriesRecentlyWatchedListenerJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            var list = ArrayList<ContinueWatchingMoviesSeriesClass>()

            // Collect the continue-watching episodes off the main thread
            withContext(Dispatchers.IO) {
                Common.repo?.getAllContinueWatchingEpisodes()?.let { list.addAll(it) }
            }
            if (list.isNotEmpty()) {

                showContinueWatchingSeriesRecyclerviewPreview()


                    // The adapter is created once per view and keeps its RecyclerView binding. Later calls
                    // only swap its data.
                    if (adapterContinueWatchingSeries == null) {

                        // Created with rq in the isReady position, along with fr, dt and df.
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
                        // On screen 4 the updated row is refocused from its first item. On screen
                        // 3 it takes focus only when there is no movies row to hold it.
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
                showContinueWatchingMoviesSeriesCount("series", adapterContinueWatchingSeries?.itemCount ?: 0)

            } else {
                removeContinueWatchingSeriesAndNotifyAdapter()
            }
        }
    }

    /**
     * Delegates to the top picks adapter's popup window.
     */
    fun updateFavoriteStatusInPopUpWindow(){
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    override fun onCancelButtonPressed() {
    }
    /**
     * Highlights the slider buttons by tag: "watch_now" is the watch button and "watch_trailer"
     * the trailer button. Gaining focus selects the button and turns its text white. Losing focus
     * deselects it and restores the theme's blackAndWhiteText colour. Views with any other tag are
     * left alone.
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
                // Uses the fragment's own context here rather than contextt.
                val colorAccordingToTheme =
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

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
