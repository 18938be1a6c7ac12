package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment(),  CustomKeyboardCallbackListener {
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null
    var selectedIndex: Int = 0
    private lateinit var handler: Handler
    private var runnable: Runnable? = null
    private var continueWatchingMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    private var continueWatchingSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    private var unad: String? = null
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var uk: String? = null
    private var elv: String? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private fun initVerificationParams() {
        // Locale.US keeps digits and separators in this pattern independent of the device locale.
        // fr and df use the same pattern.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt)
        // una is null when no context has been set.
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    private fun hideContinueWatchingMoviesSection() {
        binding?.tvContinueWatchingMovies?.setTextColor(
            Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent)
        )
        // The count is written even though the section is hidden right after, so it reads "(0)" if
        // shown again before a refresh.
        binding?.tvContinueWatchingMovies?.text =
            getString(R.string.continue_watching_movies) + " (" + continueWatchingMoviesList.size + ")"
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    private fun hideContinueWatchingSeriesSection() {
        binding?.tvContinueWatchingSeries?.setTextColor(
            Common.getColorAccordingToTheme(contextt, R.attr.md_theme_surface_transparent)
        )
        binding?.tvContinueWatchingSeries?.text =
            getString(R.string.continue_watching_series) + " (" + continueWatchingSeriesList.size + ")"
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    private fun nextSlide() {
        // The runnable is posted immediately rather than with a delay. Nothing happens while
        // runnable is null, and handler is only touched in that case.
        stopSliderHandler()
        runnable?.let { handler.post(it) }
    }

    /**
     * Advances the header slider by one image. Negative index wraps to the last item; at or past
     * the end it wraps to item 0. Example with 3 images: index -1 becomes 2, item 2 is shown and
     * index becomes 3; the next call resets to 0, shows item 0 and leaves index at 1. With an
     * empty list, reading item 0 throws and the catch below swallows it, so nothing loads.
     */
    private fun headerSliderLambda4(homeFragment: HomeFragment) {
        try {
            // Handle negative index
            if (homeFragment.selectedIndex < 0) {
                homeFragment.selectedIndex = homeFragment.setSliderImages.size - 1
            }
            var path: String? = ""
            if (homeFragment.selectedIndex < homeFragment.setSliderImages.size) {
                // Items flagged by checkAdultStatus get an empty path instead of their backdrop,
                // but the index still advances so the rotation order stays the same.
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

            // Returns silently while no context is attached. A null binding makes the !! throw,
            // which the surrounding catch absorbs.
            Glide.with(homeFragment.contextt ?: return)
                .load(path)
                .listener(homeFragment.headerSliderListener())
                .into(homeFragment.binding?.sliderImageView1!!)
        } catch (_: Exception) {
        }
    }

    private fun headerSliderListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            /**
             * Returning false from both callbacks leaves Glide to apply the result or error to the
             * target as usual.
             */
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
     * The cast throws if contextt is not a DashboardTVActivity. setSliderImages must be
     * initialised before the first emission.
     */
    private fun observeHomeSliderList() {
        (contextt as DashboardTVActivity).viewModelClass.homeSliderList.observe(viewLifecycleOwner) {
            // Every emission starts from index 0 with an emptied list, so items from an earlier
            // emission never mix with the new ones.
            selectedIndex = 0
            setSliderImages.clear()
            resetSliderInfoParams()
            if (!it.isNullOrEmpty()) {
                setSliderImages.addAll(it)
                binding?.containerSliderText?.visibility = View.VISIBLE
                binding?.indicatorGroup?.visibility = View.VISIBLE
                binding?.buttonContainer?.visibility = View.VISIBLE
                setupIndicators()
            } else {
                // A null or empty list hides the slider text, buttons and indicators and removes
                // the indicator views, so no stale dots remain.
                binding?.containerSliderText?.visibility = View.GONE
                binding?.indicatorGroup?.removeAllViews()
                binding?.indicatorGroup?.visibility = View.GONE
                binding?.buttonContainer?.visibility = View.GONE
            }
        }
    }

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
                // The black backing is set only after a successful load; on failure the background
                // is left unchanged. Returning false lets Glide still display the drawable.
                homeFragment.binding?.imageView2?.setBackgroundResource(R.color.black)
                return false
            }
        }
    }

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
                // Same as the dark variant, with a white backing for light mode.
                homeFragment.binding?.imageView2?.setBackgroundResource(R.color.white)
                return false
            }
        }
    }

    private fun oneStreamAnimatorListener(homeFragment: HomeFragment): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            /**
             * At fade-in start only the name is shown; the genre view stays hidden for this path.
             */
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

    private fun loadTopPicksSeriesInfoPosterAndNameOneStreamLambda16(homeFragment: HomeFragment, backdropUrl: String, movieName: String, seriesId: String) {
        // With custom backgrounds no placeholder or error colour is set, and the backing colour
        // comes from the listener on success. Otherwise the placeholder and error colours match
        // the night-mode state.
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
        // Genre is cleared here because this path has no genre to show.
        homeFragment.binding?.movieGenreTopPics?.text  = ""

        // A 1000 ms fade-in of the name runs while the 400 ms backdrop crossfade is still in
        // progress.
        val animatorImage = ObjectAnimator.ofFloat(
            homeFragment.binding?.movieNameTopPics, "alpha", 0f, 1f
        )
        animatorImage.duration = 1000
        animatorImage.addListener(oneStreamAnimatorListener(homeFragment))
        animatorImage.start()

        try {
            // Details are fetched only when hosted by DashboardTVActivity. Any exception from the
            // fetch is swallowed.
            if(homeFragment.contextt is DashboardTVActivity){
                (homeFragment.contextt as DashboardTVActivity).fetchSeriesDetailsOneStreamAPI(seriesId, movieName)
            }
        }catch (e: Exception){}
    }

    private fun loadTopPicksSeriesInfoPosterAndNameLambda15(homeFragment: HomeFragment, backdropUrl: String) {
        // Earlier series info is reset before the new backdrop starts loading.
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

    private fun loadTopPicksSeriesInfoListener(homeFragment: HomeFragment, movieName: String, releaseDate: String, seasons: String): ImageRequest.Listener {
        return object : ImageRequest.Listener {
            /**
             * Only success is handled, so a failed title-image load never calls
             * animateTitleImageOrTextSeries and the title area is left unanimated.
             */
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                homeFragment.animateTitleImageOrTextSeries("image", releaseDate, seasons)
            }
        }
    }

    private fun loadTopPicksMovieInfoListener(homeFragment: HomeFragment, genre: String, releaseDate: String, duration: String, movieName: String): ImageRequest.Listener {
        return object : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                homeFragment.animateTitleImageOrText("image", genre, releaseDate, duration, movieName)
            }
        }
    }

    private fun loadTopPicksSeriesInfoLambda18(coverUrl: String?, homeFragment: HomeFragment, movieName: String, releaseDate: String, seasons: String) {
        // A null or empty cover falls back to the text title and hides the title image.
        if (coverUrl.isNullOrEmpty()){
            homeFragment.binding?.movieNameTopPics?.text = movieName
            homeFragment.binding?.movieTitleImageInfo?.isVisible = false
            homeFragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)
            return
        }
        // coverUrl is appended to the base as is; no separator is added.
        val imageUrl = AppConst.TMDB_IMAGE_BASE_URL_SMALL + coverUrl
        // Returns without loading if the binding or view is gone.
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

    private fun loadTopPicksMovieInfoLambda14(coverUrl: String, homeFragment: HomeFragment, movieName: String, genre: String, releaseDate: String, duration: String) {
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
            // Unlike the series path, the name view is also made visible here before the text
            // animation.
            homeFragment.binding?.movieTitleImageInfo?.isVisible = false
            homeFragment.binding?.movieNameTopPics?.text = movieName
            homeFragment.binding?.movieNameTopPics?.isVisible = true
            homeFragment.animateTitleImageOrText("text", genre, releaseDate, duration, movieName)
        }
    }
}
