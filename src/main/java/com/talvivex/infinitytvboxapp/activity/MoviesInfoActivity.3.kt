package com.talvivex.infinitytvboxapp.activity

import D7.W_2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription
import kotlinx.coroutines.launch
import y1.f_2
import y1.h_2
import y1.s_2

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    // Navigation screen tracking
    private var screenNumber: Int = 0

    // ConstraintSets for animations
    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()

    @JvmField
    var binding: ActivityMoviesInfoBinding? = null
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null
    @JvmField
    var context: Context? = null

    private lateinit var youtubeTrailer: String
    private var duration: Int = 0

    lateinit var streamID: String
    private var streamType: String? = null
    private var containerExtension: String? = null
    @JvmField
    var num: String? = null
    @JvmField
    var title: String? = null

    private var movieURL: String? = null
    private var isPlaybackReady = false

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    // Screen flow state variables
    private lateinit var currentAppType: String
    private var isYoutubeTrailerLaunched = false
    private var isAllInfoLoaded = false

    private lateinit var tmdbMovieNameFilePathFinal: String

    /**
     * Moves up from the cast row back to the main buttons and goes down one screen level.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber -= 1

            Common.animationCompleteCallback(binding?.layout)
            constraintSetMain.c(binding?.layout)

            // On the main screen only the three buttons can take focus, so the D-pad cannot jump
            // into either list.
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedMovies)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clWatchTrailer)
            Common.unBlockFocus(binding?.clAddToFav)

            // With no cast adapter the cast row is hidden, so the related movies title takes the
            // zoom-out instead.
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
                    // The shadow is hidden only after its fade ends, so it stays visible while
                    // fading out.
                    binding?.viewParentTopShadow?.visibility = View.GONE
                }
            })
            set.duration = 300
            set.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Moves up from the related movies row to the cast row and goes down one screen level.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber -= 1

            Common.animationCompleteCallback(binding?.layout)
            constraintSetCastAndCrew.c(binding?.layout)

            // Only the cast list keeps focus here; the buttons and related movies are blocked
            // until the user moves again.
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
            // The shadow must be visible before its fade-in starts, or the alpha change would not
            // show.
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
            // Play stays inert until both the details have loaded (isAllInfoLoaded, set in
            // startMovieTitleMarquee) and playback is ready, so an early press does nothing rather
            // than starting a half-filled request.
            if (!isAllInfoLoaded || !isPlaybackReady) return@setOnClickListener
            // Only these two app types start playback; for any other type the click is ignored.
            // TYPE_API passes an empty URL, while TYPE_ONESTREAM_API passes movieURL.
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
            addRemoveFavoriteButtonClicked(streamID)
            val appPrefMode = Common.getAppStoragePreferenceMode(context)
            if (appPrefMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                try {
                    // This membership check runs after addRemoveFavoriteButtonClicked, so it sees
                    // the list as that call left it.
                    if (AppConst.movieFavouritesList.containsKey(streamID)) {
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    }
                } catch (_: Exception) {
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                lifecycleScope.launch(W_2.c()) {
                    setupClickListenersCoroutine(this@MoviesInfoActivity)
                }
            }
        }

        // --- WATCH TRAILER BUTTON ---
        binding?.clWatchTrailer?.setOnClickListener {
            // youtubeTrailer is lateinit, so it must be set before this click. An empty value
            // shows a toast instead of opening the player.
            if (youtubeTrailer.isNotEmpty()) {
                // The flag is set before the player activity starts, so it already holds when this
                // screen resumes.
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
        // Clearing the reference lets a fresh dialog be created on the next click.
        dialogShowFullDescription = null
    }

    private fun showMovieInfoWithAnimation() {
        // The cast row fades in with the info block only when it is visible; otherwise only the
        // info block fades.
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

    private fun startMovieTitleMarquee() {
        // tmdbMovieNameFilePathFinal is lateinit, so it must be assigned before this runs or
        // reading it throws.
        if (!tmdbMovieNameFilePathFinal.isNullOrEmpty()) {
            // The small TMDB base URL with the file path appended, for example base + "/abc.png".
            val imageUrl =
                AppConst.TMDB_IMAGE_BASE_URL_SMALL + this.tmdbMovieNameFilePathFinal
            val gifImage = binding?.sliderMovieTitleImage
            gifImage?.let {
                val imageLoader = n1.a_2.a(it.context)
                val request = h_2.a_2(it.context)
                    .f(imageUrl)
                    .u(gifImage)
                    .s(z1.h_2.FILL)
                    .d(750)
                    .b(false)
                    .a(true)
                    .k(object : h_2.b_2 {
                        override fun onCancel(request: h_2) {
                            super.onCancel(request)
                        }

                        override fun onError(request: h_2, result: f_2) {
                            super.onError(request, result)
                            try {
                                // If the title image fails to load, fall back to the text title,
                                // the same as when there is no image path.
                                binding?.sliderMovieTitleImage?.visibility = View.GONE
                                binding?.tvMovieName?.visibility = View.VISIBLE

                                // Start gently scrolling text
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding?.tvMovieName?.isSelected = true
                                }, 1000)
                            } catch (_: Exception) {
                            }
                        }

                        override fun onStart(request: h_2) {
                            super.onStart(request)
                        }

                        override fun onSuccess(request: h_2, result: s_2) {
                            super.onSuccess(request, result)
                            try {
                                binding?.sliderMovieTitleImage?.visibility = View.VISIBLE

                            } catch (_: Exception) {
                            }
                        }


                    }).c()
                imageLoader.a(request)
            }
        } else {
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE

            // Start gently scrolling text
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.tvMovieName?.isSelected = true
            }, 1000)
        }
        // Stop and hide the loading placeholder before the real content fades in over it.
        binding?.shimmerLayout?.e()
        binding?.shimmerLayout?.visibility = View.GONE

        // Show all the real content (Synopsis, Details, etc.)
        showMovieInfoWithAnimation()
        // IMPORTANT: Set this flag so buttons can be clicked
        isAllInfoLoaded = true

        // Scroll title text once the info animation has finished
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, 350)

        // Fetch related movies
        fetchRelatedMovies()
    }
}
