package com.talvivex.infinitytvboxapp.fragment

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
import com.talvivex.infinitytvboxapp.MyApplication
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

/**
 * Home screen fragment. It drives the title and genre reveal animation and a header slider that
 * advances on a main-thread timer across the top picks list, the slider images and the empty home
 * slider.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    internal var binding: FragmentHomeBinding? = null
    private var DPADLastPressTimeVOD: Long = 0
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var elv: String? = null
    private var fadeIn: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeOut2: Animation? = null
    private var fmw: String? = null
    private var animatorMovieInfoTitleText: ObjectAnimator? = null
    private var animatorMovieInfoTitleImage: ObjectAnimator? = null
    private var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null
    private var contextt: Context? = null
    private var firebaseDBReference: DatabaseReference? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetEmptyHomeSlider = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()
    /**
     * Handlers are bound to the main looper because the posted work touches views.
     */
    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var movieRecentlyWatchedListenerJob: Job? = null
    private var onCreate: Boolean = false
    private var pauseChangePhotoEffect: Boolean = false
    private var runnable: Runnable? = null
    private var scale: Float = 0f
    private var screenNumber: Int = 0
    private var seriesRecentlyWatchedListenerJob: Job? = null
    private var fr: SimpleDateFormat? = null
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_out_4: Animation? = null
    private var blockDPAD = false
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    internal var selectedIndex: Int = 0
    private var rowIndex = -1
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight=150
    /**
     * Delay in milliseconds between slider ticks, so each item stays for 10 seconds.
     */
    private val posterAutoScrollTime = 10000
    private var handler = Handler(Looper.getMainLooper())
    private var youtubeTrailer: String = ""
    /**
     * The slider loop is only created when this list is non-empty.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Starts at -1 so the first slider tick moves to index 0: -1 < size - 1, then += 1 gives 0.
     */
    private var selectedPosition = -1
    private var selectedStreamType: String = ""
    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null
    private var rq = true
    private var rootNode = ""
    /**
     * One AnimatorSet is shared by the movie and series animations, so each call adds to and
     * restarts this same set.
     */
    private var animatorSet = AnimatorSet()
    private var continueWatchingMoviesList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    private var continueWatchingSeriesList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    private var continueWatchingSeriesEpisodesList = ArrayList<FirebaseRecentSeriesEpisodesModel>()

    /**
     * Shows the title as text or as an image, together with the genre line. The movie name and
     * genre text are filled in when the animation starts.
     */
    fun animateTitleImageOrText(viewType: String, genere: String, releaseDate: String, duration: String, movieName: String) {

        if (viewType == "text") {
            animatorSet.playTogether(animatorMovieInfoTitleText, animatorMovieInfoGenreReleaseDate)
        } else {
            animatorSet.playTogether(animatorMovieInfoTitleImage, animatorMovieInfoGenreReleaseDate)
        }
        // On an AnimatorSet, the duration applies to every child animator, so both the title and
        // the genre animations run for 1000 ms.
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                SmartersLog.e("animation", "animation started")
                binding?.movieNameTopPics?.text = movieName

                try {
                    val genreText = "$genere $releaseDate $duration"
                    // Trimming drops the separator spaces left by empty leading or trailing parts.
                    // For example, genre "", release "R" and duration "D" give " R D", which
                    // becomes "R D". An empty middle part still leaves a double space inside.
                    binding?.movieGenreTopPics?.text = genreText.trim()
                } catch (e: Exception) {
                }
            }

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
                    // If switching visibility fails, the text title is shown as the fallback.
                    binding?.movieNameTopPics?.visibility = View.VISIBLE
                    binding?.movieTitleImageInfo?.visibility = View.GONE
                }
            }

            // A cancelled animation still sets the genre text and the final visibility, so the end
            // state matches a normal finish.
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
     * Series version of the title reveal. The genre line holds the release date and the season
     * count, and it is not trimmed.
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
                // Cancel applies the same text and visibility as the end path.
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
     * Only acts when rowIndex is -2: it hides the first slider image and stops the timer. For any
     * other rowIndex it does nothing.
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
     * Returns whether the item belongs to an adult category.
     */
    private fun checkAdultStatus(recentMoviesInfoModel: RecentMoviesInfoModel): Boolean {
        val categoryID: String? = recentMoviesInfoModel.categoryID

        // Custom categories are checked against the category they were created from
        if (categoryID != null && categoryID.contains("custom")) {
            // If the repo is null or the lookup returns null, toString() passes the string "null"
            // to isAdultContent.
            return Common.isAdultContent(
                Common.getRepo()?.getOriginalCatIDFromCustomID(
                    recentMoviesInfoModel.categoryID,
                    recentMoviesInfoModel.type,
                    recentMoviesInfoModel.streamID
                ).toString()
            )
        }

        // A null categoryID is passed through unchanged.
        return Common.isAdultContent(recentMoviesInfoModel.categoryID)
    }





    /**
     * Starts or restarts the header auto-advance loop. The runnable is built only once, and only
     * when slider images exist. It is posted immediately only when onCreate is set.
     */
    private fun headerSlider() {
        try {
            // Clears all pending posts on this handler first, so repeated calls never run two
            // loops at once.
            handler.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        try {
            if (setSliderImages.isNotEmpty() && runnable == null) {
                runnable = Runnable {
                    try {
                        if (activity!=null){
                            // The loop reschedules itself only while the activity is attached and
                            // the app is in the foreground. Otherwise it is not posted again and
                            // stops until headerSlider runs again.
                            if (MyApplication.instance!!.activityStatus == "ForeGround") {
                                // currentlyZoomRecyclerViewIndex picks the row to advance: 1 for
                                // top picks, 0 for the slider images, 2 for the empty home slider.
                                // Any other value advances nothing, but the loop is still
                                // rescheduled.
                                when (currentlyZoomRecyclerViewIndex) {

                                    1 -> {
                                        // Top Pics
                                        if (selectedPosition < adapterRecentlyAdded.itemCount - 1) {
                                            selectedPosition += 1
                                            binding?.rvRecentlyAdded?.smoothScrollToPosition(selectedPosition)
                                        } else {
                                            // After the last top pick, the position wraps to 0 and
                                            // the next tick moves to the slider row. Nothing
                                            // scrolls on this tick.
                                            selectedPosition = 0
                                            currentlyZoomRecyclerViewIndex = 0
                                        }
                                    }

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

                                            // The request uses submit() and loads outside any
                                            // view. The listener only shows the next view and sets
                                            // its slide animation.
                                            Glide.with(activity!!)
                                                .load(
                                                    setSliderImages[selectedPosition].movieImage.takeIf { it.isNotEmpty() }
                                                    ?: R.drawable.app_poster).placeholder(R.drawable.app_poster)
                                                .error(R.drawable.app_poster)
                                                .listener(object : RequestListener<Drawable?> {
                                                    // On failure the view is shown anyway, so the two
                                                    // views keep alternating even when an image cannot
                                                    // load.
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

                                                        // Returning false leaves Glide's own handling of the
                                                        // result in place.
                                                        return false

                                                    }

                                                    override fun onResourceReady(
                                                        p0: Drawable?,
                                                        p1: Any?,
                                                        target: Target<Drawable?>,
                                                        p3: DataSource?,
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
                                            selectedPosition = 0
                                            // This row is already 0 here. The reset only affects
                                            // position, which restarts the slider from its first
                                            // image.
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
                                                        p0: Drawable?,
                                                        p1: Any?,
                                                        target: Target<Drawable?>,
                                                        p3: DataSource?,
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

                                    2 -> {
                                        // Empty home slider
                                        if (selectedPosition < Common.myGenericAdapterList.size - 1) {
                                            selectedPosition += 1
                                            binding?.rvEmptyHomeSlider?.smoothScrollToPosition(
                                                selectedPosition
                                            )
                                        } else {
                                            selectedPosition = 0
                                            // After the last item of the empty home slider, the
                                            // next tick moves to the slider row.
                                            currentlyZoomRecyclerViewIndex = 0
                                        }
                                    }
                                }

                                // Reschedules only after the row has advanced. An exception
                                // earlier in the body is caught below and skips this post, which
                                // ends the loop.
                                handler.postDelayed(runnable!!, posterAutoScrollTime.toLong())
                            }
                        }

                    } catch (_: java.lang.Exception) {
                    }
                }
            }
            if (onCreate) {
                // The first tick runs immediately rather than after posterAutoScrollTime.
                runnable?.let { handler.post(it) }
            }
        } catch (_: Exception) {
        }
    }



}
