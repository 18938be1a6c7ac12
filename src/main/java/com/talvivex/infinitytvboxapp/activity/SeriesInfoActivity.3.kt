package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import y1.h_2

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    internal var seriesID: String? = null
    internal var categoryID: String? = null
    internal var title: String? = null
    internal var num: String? = null
    private var genre: String? = null
    private var releaseDate: String? = null
    private var lastModified: String? = null
    private var director: String? = null
    private var seriesRating: String? = null
    private var plot: String? = null
    private var streamType: String? = null
    private var cover: String? = null
    private var backdrop: String? = null
    private var tmdbID: String? = null
    private var binding: ActivitySeriesInfoBinding? = null

    /**
     * Each extra is read only if present, so an absent key leaves its field at its previous value,
     * which starts as null. The poster load begins as soon as the cover is read.
     */
    private fun loadIntentsData() {
        val intent: Intent? = intent
        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }
            if (intent.hasExtra("num")) num =
                intent.getStringExtra("num")
            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                binding?.tvMovieName?.text = title
            }
            if (intent.hasExtra("streamType")) streamType = intent.getStringExtra(
                "streamType"
            )
            if (intent.hasExtra("seriesID")) seriesID = intent.getStringExtra(
                "seriesID"
            )
            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                // A missing or empty plot is stored as "" rather than null, and the read-more
                // button is hidden because there is nothing to expand.
                if (plot != null && plot!!.isNotEmpty()) {
                    binding?.tvMovieDesc?.text = plot
                    checkReadMoreBtnVisibility()
                } else {
                    plot = ""
                    binding?.btnViewMoreDescription?.visibility = View.GONE
                }
            } else {
                binding?.btnViewMoreDescription?.visibility = View.GONE
            }
            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                if (director!!.isEmpty()) {
                    // The director row uses INVISIBLE, so it keeps its layout space, whereas an
                    // empty release date below uses GONE and collapses.
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }
            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                // A null or empty genre hides both the value and its title label.
                if (genre != null && genre!!.isNotEmpty()) {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                } else {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                }
            }
            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                if (releaseDate!!.isEmpty()) binding?.tvMovieReleaseDate?.visibility = View.GONE else binding?.tvMovieReleaseDate?.text =
                    releaseDate
            }
            if (intent.hasExtra("lastModified")) lastModified =
                intent.getStringExtra("lastModified")
            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                // An empty rating or "0" hides both the rating and the favourite icon. A
                // single-character rating gets ".0" appended, so "7" is shown as "7.0", while
                // "7.5" or "10" stay unchanged. The text is set on every path, including when the
                // rating is hidden.
                if (seriesRating!!.isEmpty() || seriesRating == "0") {
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                    binding?.ivFavourite?.visibility = View.INVISIBLE
                } else if (seriesRating?.isNotEmpty() == true && seriesRating?.length == 1) seriesRating =
                    "$seriesRating.0"
                binding?.tvMovieRating?.text = seriesRating.toString()
            }
            if (intent.hasExtra("categoryID")) categoryID =
                intent.getStringExtra("categoryID")
            if (intent.hasExtra("tmdbID")) tmdbID =
                intent.getStringExtra("tmdbID")
            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")
                try {
                    // When custom app backgrounds are enabled, the custom background drawable and
                    // BackdropListener are used. Otherwise the theme-colour shape and
                    // DefaultBackdropListener are used.
                    if (AppConst.useCustomAppBackgrounds) {
                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                            val imageLoader = n1.a_2.a(ivMovieBackdrop.context)
                            val builder = h_2.a_2(ivMovieBackdrop.context).f(backdrop).u(ivMovieBackdrop)
                            builder.m(AppResources.drawable.custom_bg)
                            builder.i(AppResources.drawable.custom_bg)
                            builder.j(AppResources.drawable.custom_bg)
                            builder.s(z1.h_2.FILL)
                            builder.d(750)
                            builder.b(false)
                            builder.a(true)
                            builder.k(BackdropListener())
                            imageLoader.a(builder.c())
                        }
                    } else {
                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                            val imageLoader = n1.a_2.a(ivMovieBackdrop.context)
                            val builder = h_2.a_2(ivMovieBackdrop.context).f(backdrop).u(ivMovieBackdrop)
                            builder.m(AppResources.drawable.shape_default_theme_color_bg)
                            builder.i(AppResources.drawable.shape_default_theme_color_bg)
                            builder.j(AppResources.drawable.shape_default_theme_color_bg)
                            builder.s(z1.h_2.FILL)
                            builder.d(750)
                            builder.b(false)
                            builder.a(true)
                            builder.k(DefaultBackdropListener())
                            imageLoader.a(builder.c())
                        }
                    }
                } catch (e: Exception) {
                    // Backdrop loading failures are ignored
                }
            }
        }
    }

    private fun loadPoster(urll: String?) {
        try {
            binding?.ivMoviePoster?.let { ivMoviePoster ->
                val imageLoader = n1.a_2.a(ivMoviePoster.context)
                val builder = h_2.a_2(ivMoviePoster.context).f(urll).u(ivMoviePoster)
                builder.m(AppResources.drawable.bg_poster_loading_failed)
                builder.i(AppResources.drawable.bg_poster_loading_failed)
                builder.j(AppResources.drawable.bg_poster_loading_failed)
                builder.s(z1.h_2.FILL)
                builder.d(750)
                builder.b(false)
                builder.a(true)
                builder.k(PosterListener())
                imageLoader.a(builder.c())
            }
        } catch (e: Exception) {
            // Poster loading failures are ignored
        }
    }

    private fun loadStaleRecentlyWatchedSeriesEpisodesFromFirebase() {
        val recentSeriesEpisodes =
            FirebaseRepository.seriesEpisodesContinueWatchingObserver.value as ArrayList<FirebaseRecentSeriesEpisodesModel>?
        if (recentSeriesEpisodes != null) {
            // The observer's list is copied into a new ArrayList, so later edits to this list
            // leave the observer's stored value untouched.
            recentlyWatchedSeriesEpisodesList = ArrayList(recentSeriesEpisodes.toMutableList())
            updateRecentlyPlayedSeriesEpisodeInfo()
        }
    }


    private fun performScaleXAnimation(scaleX: Float, view: View) {
        // With a single target value, the animation runs from the view's current scaleX to scaleX
        // over 300 ms. Only one axis changes, so callers pair this with performScaleYAnimation.
        val oa = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
        oa.setDuration(300)
        oa.start()
    }

    private fun performScaleYAnimation(scaleY: Float, view: View) {
        // This runs from the view's current scaleY to scaleY over 300 ms.
        val oa = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
        oa.setDuration(300)
        oa.start()
    }
    /**
     * This is assigned only by loadStaleRecentlyWatchedSeriesEpisodesFromFirebase, and only when
     * the observer has a value.
     */
    lateinit var recentlyWatchedSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel>


}
