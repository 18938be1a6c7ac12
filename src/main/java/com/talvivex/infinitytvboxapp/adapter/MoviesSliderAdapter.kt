/*
 * Feeds a slider of recent movies or series in which each row shows a backdrop, a title logo or
 * plain title, a rating and a description, and opens the matching info screen when clicked.
 * Binding runs through the typed onBindViewHolder. It first checks adult status, then hides both
 * title views, then lets the title, rating and poster loaders decide what shows. A click stores
 * the stream id, position and type in adapter fields, and adult rows go through the shared
 * password dialog, whose submit callback reads those fields back. Focus changes go to the inner
 * listener, which scales the row and, when enabled, animates the shared background view toward a
 * colour taken from the poster.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

import java.util.ArrayList

/**
 * The adapter keeps the caller's ArrayList by reference, and updateDataSet clears and refills it
 * in place, so the caller sees the same contents. It implements CustomKeyboardCallbackListener so
 * it can hand itself to the password dialog as the callback.
 */
class MoviesSliderAdapter(
    val context: Context,
    val sliderImages: ArrayList<RecentMoviesInfoModel>,
    val posterBGColorPalleteView: View,
    val type: String,
    private val lifecycleScope: LifecycleCoroutineScope
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * The click listener writes this field and its two siblings before the password dialog opens,
     * and onSubmitButtonPressed reads them once the dialog calls back, so they must be set before
     * showPasswordDialog runs.
     */
    private var selectedStreamID: String = ""
    private var selectedPosition: Int = 0
    private var selectedStreamType: String = ""
    /**
     * Both handlers post to the main thread: this one delays the poster capture and the other
     * delays the colour animation. Every focus change clears both, so only the most recently
     * focused row's tint can run.
     */
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getItemCount(): Int {
        return sliderImages.size
    }

    /**
     * The row is inflated without attaching to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.movies_slider, parent, false)
        return ViewHolder(view)
    }

    /**
     * A category id containing "custom" is first mapped back to its original id through the
     * repository before the adult check. If the repository is null, the safe call yields null and
     * toString turns it into the text "null", which is then checked. The shadow and lock are set
     * both ways, so a recycled row never keeps the previous item's lock.
     */
    private fun checkAdultStatus(catID: String, streamID: String, holder: ViewHolder): Boolean {
        var isAdult = false
        var catIDToCheck = catID
        if (catID.contains("custom")) {
            catIDToCheck =
                (Common.repo?.getOriginalCatIDFromCustomID(catID, type, streamID)).toString()
            isAdult = Common.isAdultContent(catIDToCheck)
        } else
            isAdult = Common.isAdultContent(catIDToCheck)
        holder.shadowTop?.visibility = if (isAdult) View.VISIBLE else View.GONE
        holder.lockIcon?.visibility = if (isAdult) View.VISIBLE else View.GONE
        return isAdult
    }

    /**
     * The type "movies", "vod" or "movie" opens MoviesInfoActivity, and any other value, null
     * included, opens SeriesInfoActivity. Both branches first record "slider" and the row's
     * category (or "" when null) in AppConst, so the returning fragment knows where it was resumed
     * from.
     */
    private fun proceedToInfoActivity(position: Int, streamID: String, type: String?) {
        if (type == "movies" || type == "vod" || type == "movie") {
            AppConst.moviesFragmentResumedFrom = "slider"
            AppConst.moviesCategoryIDToNotify = sliderImages[position].categoryID ?: ""
            val model = LiveStreamsDBModel()
            model.name = sliderImages[position].name
            model.streamIcon = sliderImages[position].cover
            model.streamId = sliderImages[position].streamID
            model.streamType = sliderImages[position].type
            model.contaiinerExtension = sliderImages[position].containerExtension
            model.categoryId = sliderImages[position].categoryID
            model.num = sliderImages[position].num.toString()
            model.url = sliderImages[position].url
            model.links = sliderImages[position].url
            model.ratingFromTen = sliderImages[position].rating
            // The movie screen gets a one-item Common.vodList built from this row, which replaces
            // whatever list was there before.
            Common.vodList = arrayListOf(model)
            val intent = Intent(context, MoviesInfoActivity::class.java)
            intent.putExtra("calledFrom", "moviesSlider")
            intent.putExtra("cover", sliderImages[position].cover)
            intent.putExtra("title", sliderImages[position].name)
            intent.putExtra("streamID", sliderImages[position].streamID)
            intent.putExtra("streamType", sliderImages[position].type)
            intent.putExtra("containerExtension", sliderImages[position].containerExtension)
            intent.putExtra("categoryID", sliderImages[position].categoryID)
            intent.putExtra("num", sliderImages[position].num.toString())
            intent.putExtra("url", sliderImages[position].url)
            intent.putExtra("movieRating", sliderImages[position].rating)
            intent.putExtra("tmdbID", sliderImages[position].tmdbID)
            intent.putExtra("isAdult", sliderImages[position].isAdult)
            intent.putExtra("genre", sliderImages[position].genre)
            intent.putExtra("url", sliderImages[position].url)
            intent.putExtra("movieRating", sliderImages[position].rating)
            context.startActivity(intent)
        } else {
            // The series branch builds no vodList and passes everything, including plot, cast and
            // backdrop, through intent extras only.
            AppConst.seriesFragmentResumedFrom = "slider"
            AppConst.seriesCategoryIDToNotify = sliderImages[position].categoryID ?: ""
            val intent = Intent(context, SeriesInfoActivity::class.java)
            intent.putExtra("calledFrom", "seriesSlider")
            intent.putExtra("num", sliderImages[position].num.toString())
            intent.putExtra("name", sliderImages[position].name)
            intent.putExtra("streamType", sliderImages[position].type)
            intent.putExtra("seriesID", sliderImages[position].streamID)
            intent.putExtra("cover", sliderImages[position].cover)
            intent.putExtra("plot", sliderImages[position].description)
            intent.putExtra("cast", sliderImages[position].cast)
            intent.putExtra("director", sliderImages[position].director)
            intent.putExtra("genre", sliderImages[position].genre)
            intent.putExtra("releaseDate", sliderImages[position].releaseDate)
            intent.putExtra("lastModified", sliderImages[position].lastModified)
            intent.putExtra("rating", sliderImages[position].rating)
            intent.putExtra("categoryID", sliderImages[position].categoryID)
            intent.putExtra("youtubeTrailer", sliderImages[position].youtubeTrailer)
            intent.putExtra("backdrop", sliderImages[position].backdropPath)
            context.startActivity(intent)
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder, and
     * the call then goes to the typed overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ViewHolder, position)
    }

    /**
     * The incoming list is copied before the clear, so passing sliderImages itself still works.
     * Without the copy, clear would empty the source and addAll would add nothing. Any exception
     * is swallowed and the old contents stay.
     */
    fun updateDataSet(list: ArrayList<RecentMoviesInfoModel>) {
        try {
            val listToAdd = ArrayList<RecentMoviesInfoModel>()
            listToAdd.addAll(list)
            sliderImages.clear()
            sliderImages.addAll(listToAdd)
            notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    /**
     * When a TMDB title path exists, the title logo is loaded from the small TMDB base URL and the
     * text name is made INVISIBLE so it keeps its space while loading. Glide's listener then shows
     * the logo and hides the name on success, or the reverse on failure.
     */
    private fun setMovieSeriesTitleImage(movieOrSeries: RecentMoviesInfoModel, holder: ViewHolder) {
        try {
            if (movieOrSeries.tmdbMovieNameFilePath.length > 0) {
                holder.tvMovieName.visibility = View.INVISIBLE
                val imagePath =
                    AppConst.TMDB_IMAGE_BASE_URL_SMALL + movieOrSeries.tmdbMovieNameFilePath
                Glide.with(context)
                    .asBitmap()
                    .load(imagePath)
                    .apply(RequestOptions.fitCenterTransform())
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                holder.movieTitleImage?.visibility = View.VISIBLE
                                holder.tvMovieName.visibility = View.GONE
                            } catch (ignored: Exception) {
                            }
                            // Returning false lets Glide go on with its normal handling and
                            // deliver the bitmap to the target.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                holder.movieTitleImage?.visibility = View.GONE
                                holder.tvMovieName.visibility = View.VISIBLE
                            } catch (ignored: Exception) {
                            }
                            return false
                        }

                    })
                    .into(holder.movieTitleImage!!)
            } else {
                // With an empty path, the old image is cleared so a recycled row can't show the
                // previous item's logo, and the text name is used instead.
                holder.movieTitleImage?.setImageResource(0)
                holder.movieTitleImage?.visibility = View.GONE
                holder.tvMovieName.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder.movieTitleImage?.setImageResource(0)
            holder.movieTitleImage?.visibility = View.GONE
            holder.tvMovieName.visibility = View.VISIBLE
        }

    }

    /**
     * The backdrop URL is loaded as a bitmap into the poster view, which is the same view the
     * focus listener later captures for its colour. Both listener callbacks return false, so Glide
     * handles success and failure in its usual way.
     */
    private fun setPoster(posterURL: String, holder: ViewHolder) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(posterURL)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().fitCenter())
                .listener(object : RequestListener<Bitmap?> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(holder.iv_playlist_icon)

        } catch (ignored: Exception) {
        }
    }

    /**
     * A rating that is null, empty or exactly "0" hides the label. A one-character rating gets
     * ".0" appended, so "7" shows as "7.0", while "7.5" or "10" show unchanged.
     */
    private fun setRating(rating: String?, holder: ViewHolder) {
        try {
            if (rating != null && rating != "") {
                if (rating == "0") {
                    holder.tvRating.visibility = View.GONE
                } else {
                    if (rating.length == 1)
                        holder.tvRating.text = "$rating.0"
                    else
                        holder.tvRating.text = rating
                    holder.tvRating.visibility = View.VISIBLE
                }
            } else {
                holder.tvRating.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Null category, stream and backdrop values become empty strings, so the adult check and the
     * loaders never receive null.
     */
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val movieOrSeries = sliderImages[position]
        val catID = sliderImages[position].categoryID ?: ""
        val streamID = sliderImages[position].streamID ?: ""
        val posterURL = sliderImages[position].backdropPath ?: ""

        val isAdult = checkAdultStatus(catID, streamID, holder)

        holder.tvMovieName.text = sliderImages[position].name
        holder.tvMovieDesc.text = sliderImages[position].description

        // Both title views are reset to GONE before the loaders run, so a recycled row shows
        // neither the old logo nor the old name until this item's choice is made.
        holder.movieTitleImage?.setImageResource(0)
        holder.movieTitleImage?.visibility = View.GONE
        holder.tvMovieName.visibility = View.GONE

        setMovieSeriesTitleImage(movieOrSeries, holder)
        setRating(sliderImages[position].rating, holder)
        setPoster(posterURL, holder)

        // The lambda captures the position and adult flag from this bind. The selection fields are
        // filled before either branch runs, because the password path reads them only later, in
        // onSubmitButtonPressed.
        holder.rlOuter.setOnClickListener {
            selectedStreamID = streamID
            selectedPosition = position
            selectedStreamType = sliderImages[position].type ?: ""
            if (!isAdult)
                proceedToInfoActivity(selectedPosition, selectedStreamID, selectedStreamType)
            else
                showPasswordDialog()
        }

        // A new listener is attached on every bind with index 0, so each one holds this bind's
        // views and position.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder, 0, position)

    }

    /**
     * The adapter passes itself as the callback, so the dialog's submit and cancel buttons come
     * back to the two overrides below.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(
            context, this@MoviesSliderAdapter,
            lifecycleScope
        )
    }

    /**
     * After the dialog's submit, the selected row is opened. Routing uses the adapter-wide type
     * passed to the constructor, not selectedStreamType.
     */
    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(selectedPosition, selectedStreamID, type)
    }

    /**
     * Cancel does nothing, so the selection fields keep their values until the next click.
     */
    override fun onCancelButtonPressed() {
    }

    /**
     * The shadow, lock and title image views are nullable and reached with safe calls, so rows
     * whose layout lacks those ids still bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView =
            itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout =
            itemView.findViewById(R.id.rl_outer_top_slider)
        var cardView: CardView =
            itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView =
            itemView.findViewById(R.id.tv_movie_name)
        var tvMovieDesc: TextView =
            itemView.findViewById(R.id.tv_movie_desc)
        var tvRating: TextView =
            itemView.findViewById(R.id.tv_rating)
        var shadowTop: View? =
            itemView.findViewById(R.id.shadow_top)
        var lockIcon: ImageView? =
            itemView.findViewById(R.id.iv_lock_icon)
        var movieTitleImage: ImageView? =
            itemView.findViewById(R.id.movie_title_image_info)
    }

    /**
     * The listener captures the holder's views when it is built. positionItems is reported to the
     * dashboard on focus and index goes to zoomInCategoriesTitle.
     */
    inner class OnFocusChangeAccountListener internal constructor(
        viewHolder: ViewHolder,
        index: Int,
        positionItems: Int
    ) :
        View.OnFocusChangeListener {
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val cardView: CardView = viewHolder.cardView
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon
        private val positionItems: Int = positionItems
        private val index: Int = index

        // Animation Duration Constants
        private val ZOOM_ANIMATION_DURATION = 300L
        private val ALPHA_ANIMATION_DURATION = 200L

        // Zoom Values for Float Properties
        private val ZOOM_IN_FLOAT = 1.05f
        private val ZOOM_OUT_FLOAT = 1.0f

        // Alpha Values for Float Properties
        private val ALPHA_DIM_BACKGROUND = 0.5f
        private val ALPHA_HIGHLIGHT_BACKGROUND = 0.6f
        /**
         * Pending capture and tint work is cancelled first, so moving focus quickly across rows
         * never tints for a row that has already lost focus.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }
            // On gaining focus, the dashboard is told which item and type is focused, the row
            // zooms to 1.05 over 300 ms, and the category title is zoomed by index.
            if (hasFocus) {
                if (context is DashboardTVActivity) {
                    context.onReceiveFocusedItemIndexFromSliderAdapter(
                        positionItems,
                        type
                    )
                }
                performScaleXAnimation(ZOOM_IN_FLOAT)
                performScaleYAnimation(ZOOM_IN_FLOAT)
                if (context is DashboardTVActivity) {
                    context.zoomInCategoriesTitle(index)
                }
                if (AppConst.useColorPickerEffect) {
                    // Tint the background view with a colour picked from the poster
                    handlerGetBitmap.postDelayed({
                        // The 300 ms delay matches the zoom duration. The poster view's drawing
                        // cache is then read as a bitmap, Palette generates from it
                        // asynchronously, and the tint starts 200 ms after generation finishes.
                        iv_playlist_icon.isDrawingCacheEnabled = true
                        val bitmap = iv_playlist_icon.drawingCache
                        try {
                            Palette.from(bitmap).generate {
                                handler.postDelayed({
                                    try {
                                        // The animation starts from the view's current
                                        // ColorDrawable colour. For any other background it starts
                                        // from 0, which is fully transparent.
                                        val colorFrom =
                                            if (posterBGColorPalleteView.background is ColorDrawable) (posterBGColorPalleteView.background as ColorDrawable).color else 0
                                        val colorTo = it!!.getDominantColor(1)
                                        val colorAnimation =
                                            ObjectAnimator.ofObject(
                                                posterBGColorPalleteView,
                                                "backgroundColor",
                                                ArgbEvaluator(),
                                                colorFrom,
                                                colorTo
                                            )
                                        colorAnimation.duration = 1000 // milliseconds
                                        colorAnimation.start()
                                    } catch (ignored: Exception) {
                                    }

                                }, 200)
                            }
                        } catch (ignored: Exception) {
                        }

                    }, 300)
                }
            } else {
                // Losing focus only scales the row back to 1.0, and the background tint is left as
                // it is.
                performScaleXAnimation(ZOOM_OUT_FLOAT)
                performScaleYAnimation(ZOOM_OUT_FLOAT)
            }
        }

        /**
         * The animator runs only when hasFocus is true, so the target is always
         * ALPHA_HIGHLIGHT_BACKGROUND, 0.6, over 200 ms.
         */
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {

                val alpha = if (hasFocus) ALPHA_HIGHLIGHT_BACKGROUND else ALPHA_DIM_BACKGROUND

                val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha).apply {
                    duration = ALPHA_ANIMATION_DURATION
                }

                alphaAnimator.start()
            }
        }

        /**
         * With a single value, ofFloat animates from the view's current scale, so a zoom
         * interrupted halfway reverses smoothly from where it stopped.
         */
        private fun performScaleXAnimation(toFloat: Float) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", toFloat).apply {
                duration = ZOOM_ANIMATION_DURATION
            }
            scaleXAnimator.start()
        }

        /**
         * This mirrors the X animation with the same 300 ms duration, so both axes stay in step.
         */
        private fun performScaleYAnimation(toFloat: Float) {
            val scaleYAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", toFloat).apply {
                    duration = ZOOM_ANIMATION_DURATION
                }

            scaleYAnimator.start()
        }

        private fun performScaleXAnimationShadow(toFloat: Float) {
        }

        private fun performScaleYAnimationShadow(toFloat: Float) {
        }
    }
}
