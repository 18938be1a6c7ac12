/*
 * Shows a grid of poster cards for either movies or series, and adapterType decides which of the
 * two lists is used. Each ViewHolder binds its item from the filtered list. It marks
 * adult-category items with a lock overlay and shows a heart when the ID is in the favourites map
 * for the current storage mode. Focus on a card lifts it and, after a delay, tints a shared
 * backdrop view with the poster's colour. A long press opens a full-screen popup whose add/remove
 * row writes to Firebase or a local store and may drop the row. Adult items open through a
 * password dialog, whose submit callback reuses the selection fields stored on click, and search
 * either filters the full lists through ItemFilter or replaces the filtered contents in place.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.activity.ViewAllVODActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_FIREBASE
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_LOCAL
import com.talvivex.infinitytvboxapp.utils.AppConst.CHILD_PATH_MOVIES
import com.talvivex.infinitytvboxapp.utils.AppConst.CHILD_PATH_SERIES
import com.talvivex.infinitytvboxapp.utils.AppConst.PARENT_PATH_FAV
import com.talvivex.infinitytvboxapp.utils.AppConst.PAYLOAD_FAVORITE
import com.talvivex.infinitytvboxapp.utils.AppConst.TYPE_ONESTREAM_API
import com.talvivex.infinitytvboxapp.utils.AppConst.favoriteStatusUpdatedInAllMoviesAdapter
import com.talvivex.infinitytvboxapp.utils.AppConst.favoriteStatusUpdatedInAllSeriesAdapter
import com.talvivex.infinitytvboxapp.utils.AppConst.movieFavoriteMapLocalDB
import com.talvivex.infinitytvboxapp.utils.AppConst.movieFavouritesList
import com.talvivex.infinitytvboxapp.utils.AppConst.moviesCategoryIDToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.moviesFragmentResumedFrom
import com.talvivex.infinitytvboxapp.utils.AppConst.moviesStreamIDsToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesCategoryIDToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFavoriteMapLocalDB
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFavouritesList
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFragmentResumedFrom
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesStreamIDsToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.shouldCheckFavoriteStatusInMovies
import com.talvivex.infinitytvboxapp.utils.AppConst.shouldCheckFavoriteStatusInSeries
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.Common.getAppStoragePreferenceMode
import com.talvivex.infinitytvboxapp.utils.Common.getColorAccordingToTheme
import com.talvivex.infinitytvboxapp.utils.Common.getCurrentAPPType
import com.talvivex.infinitytvboxapp.utils.Common.isAdultContent
import com.talvivex.infinitytvboxapp.utils.Common.vodList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * movieList and seriesList are the unfiltered sources, and only the one matching adapterType is
 * read. posterBGColorPalleteView is the backdrop whose background colour is animated when a card
 * gains focus. firebaseDBReference and rootNode locate the favourites nodes.
 * currentlySelectedParentCategoryID decides whether a local-store removal deletes the row or only
 * hides its heart.
 */
class AllMoviesAdapter(
    val context: Context,
    private var movieList: ArrayList<LiveStreamsDBModel?>,
    private val seriesList: ArrayList<SeriesDBModel?>,
    private val posterBGColorPalleteView: View?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val adapterType: String,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val currentlySelectedParentCategoryID: String?
) : RecyclerView.Adapter<AllMoviesAdapter.ViewHolder>(), Filterable,
    CustomKeyboardCallbackListener {

    /**
     * Holds one poster card. The movie or series field is refreshed on every bind, and the
     * listeners set in init read those fields at click time, so a recycled holder acts on the item
     * it currently shows.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * ID of the bound item (streamId for movies, seriesID for series), or empty when the item
         * or its ID is null. It is used for favourite lookups and passed to the popup.
         */
        var streamID = ""
        var iv_playlist_icon: ImageView? = null
        var iv_channel_icon: ImageView? = null
        var rlOuter: ConstraintLayout? = null
        var cardView: CardView? = null
        var tvMovieName: TextView? = null
        var tvMovieNameSecondary: TextView? = null
        var ivFavorite: ImageView? = null
        var shadowTop: View? = null
        var tvRating: TextView? = null
        var containerLock: LinearLayout? = null
        /**
         * Result of checkAdultStatus at the last bind. It decides whether a click opens details
         * directly or asks for the password first, and whether a poster is loaded at all.
         */
        var isAdultContent = false
        /**
         * bind sets only the one of movie and series that matches adapterType, so the other stays
         * null for the life of the holder.
         */
        var movie: LiveStreamsDBModel? = null
        var series: SeriesDBModel? = null

        /**
         * Views are looked up once per holder. The casts and !! make construction fail if one of
         * those views is missing from the layout, while shadow_top and container_lock may be
         * absent.
         */
        init {
            iv_playlist_icon = itemView.findViewById<View>(R.id.iv_playlist_icon) as ImageView
            iv_channel_icon = itemView.findViewById<View>(R.id.iv_channel_icon) as ImageView
            rlOuter = itemView.findViewById<View>(R.id.rl_outer) as ConstraintLayout
            cardView = itemView.findViewById<View>(R.id.cardView) as CardView
            tvMovieName = itemView.findViewById<View>(R.id.tv_movie_name) as TextView
            tvMovieNameSecondary = itemView.findViewById<TextView>(R.id.tv_movie_name_secondary)!!
            ivFavorite = itemView.findViewById<ImageView>(R.id.iv_add_to_fav)!!
            shadowTop = itemView.findViewById(R.id.shadow_top)
            tvRating = itemView.findViewById<TextView>(R.id.tv_rating)!!
            containerLock = itemView.findViewById(R.id.container_lock)

            // A long press records the item in the adapter-level selected fields, so
            // updateFavoriteStatusInPopUpWindow and the password callback can find it later. The
            // popup opens only while the holder still has a valid adapter position, and any
            // exception is swallowed.
            rlOuter?.setOnLongClickListener {
                try {
                    // Unlike bind and getItemCount, this check also accepts "vod" and "movies".
                    // Any other type fills the series fields.
                    if (adapterType == "movie" || adapterType == "vod" || adapterType == "movies") {
                        selectedMovie = movie
                        selectedStreamType = movie?.streamType ?: ""
                        selectedCategoryID = movie?.categoryId ?: ""
                        selectedStreamID = movie?.streamId ?: ""
                    } else {
                        selectedSeries = series
                        selectedStreamType = series?.streamType ?: ""
                        selectedCategoryID = series?.categoryId ?: ""
                        selectedStreamID = series?.seriesID ?: ""
                    }
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        showAddToFavPopup(
                            streamID,
                            this@ViewHolder,
                            movie,
                            series,
                            bindingAdapterPosition,
                            isAdultContent
                        )
                    }
                } catch (e: Exception) {
                }
                // Returning true consumes the long press, so the plain click listener below does
                // not also fire.
                true
            }

            // Both fields are copied before the adult check because onSubmitButtonPressed, called
            // by the password dialog, opens the detail screen from these same fields.
            rlOuter?.setOnClickListener {
                selectedMovie = movie
                selectedSeries = series
                if (!isAdultContent) {
                    proceedToMovieInfoActivity(selectedMovie, selectedSeries)
                } else {
                    showPasswordDialog()
                }
            }
        }

        /**
         * A single-character rating gets a trailing ".0", so "7" becomes "7.0". Longer values such
         * as "7.5" are shown as they are. The label is hidden for null, empty or "0".
         */
        private fun setRating(rating: String?) {
            try {
                val ratingVAL: String? = rating
                if (ratingVAL != null && !ratingVAL.isEmpty()) {
                    if (ratingVAL == "0") {
                        tvRating?.visibility = View.GONE
                        return
                    }
                    if (ratingVAL.length == 1) {
                        tvRating?.text = "$ratingVAL.0"
                    } else {
                        tvRating?.text = ratingVAL
                    }
                    tvRating?.visibility = View.VISIBLE
                } else {
                    tvRating?.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Loads the poster with Coil only for non-adult items, so adult items show the lock
         * overlay from checkAdultStatus instead. Memory and disk caching are on. Hardware bitmaps
         * are off, which keeps the pixels readable by the focus listener's colour sampling.
         */
        private fun setPoster(posterURL:String?) {
            if (!isAdultContent) {
                try {
                    iv_playlist_icon?.let { appCompatImageView ->
                        appCompatImageView.load(posterURL) {
                            placeholder(R.drawable.bg_poster_loading_failed)
                            error(R.drawable.bg_poster_loading_failed)
                            fallback(R.drawable.bg_poster_loading_failed)
                            scale(Scale.FILL)
                            memoryCachePolicy(CachePolicy.ENABLED)
                            diskCachePolicy(CachePolicy.ENABLED)
                            crossfade(false)
                            allowHardware(false)
                            // The secondary name stands in for the poster while none is shown
                            listener(
                                onError = { _, _ ->
                                    tvMovieNameSecondary?.visibility = View.VISIBLE
                                },
                                onSuccess = { _, _ ->
                                    tvMovieNameSecondary?.visibility = View.GONE
                                }
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Reads the item at bindingAdapterPosition from the filtered list rather than taking a
         * position argument; at NO_POSITION the previous item stays. Only "movie" selects the
         * movie branch, and every other adapterType binds from the series list. The adult check
         * runs before setPoster because it makes the secondary name visible, and the poster's
         * success listener may hide it again.
         */
        fun bind() {
            try {
                if(adapterType == "movie") {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        movie = filteredMovieList?.get(bindingAdapterPosition)
                    }

                    isAdultContent = checkAdultStatus(movie?.categoryId ?:"",movie?.customSid ?:"",this,movie?.name ?:"")
                    streamID = movie?.streamId ?: ""
                    tvMovieName?.text = movie?.name
                    setRating(movie?.ratingFromTen)
                    setPoster(movie?.streamIcon)
                    checkFavoriteStatus(streamID, this ,"",adapterType)
                }else{
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        series = filteredSeriesList?.get(bindingAdapterPosition)
                    }

                    isAdultContent = checkAdultStatus(series?.categoryId ?:"",series?.refCatId ?:"",this,series?.name ?:"")
                    tvMovieName?.text = series?.name
                    streamID = series?.seriesID ?: ""
                    setRating(series?.rating)
                    setPoster(series?.cover)
                    checkFavoriteStatus(streamID, this ,"",adapterType)
                }

                // A new focus listener is made on each bind so that its captured index matches the
                // current position. The listener reads the views from the weakly held holder once,
                // when it is constructed.
                rlOuter?.let {
                    it.onFocusChangeListener = OnFocusChangeAccountListener(
                        WeakReference(this),
                        bindingAdapterPosition
                    )
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Used for PAYLOAD_FAVORITE updates. It re-checks only the heart icon, without reloading
         * the poster or the text.
         */
        fun updateFavoriteStatus(){
            checkFavoriteStatus(streamID, this ,"",adapterType)
        }
    }

    /**
     * Handles focus on a grid card. Both handlers are shared by the whole adapter, so every focus
     * change cancels any lift or colour step another card still had pending. As a result only the
     * most recently focused card's delayed work survives.
     */
    inner class OnFocusChangeAccountListener(
        holder: WeakReference<ViewHolder>?,
        private val index: Int
    ) : View.OnFocusChangeListener {
        /**
         * The holder and its views are resolved once here. If the weak reference is already
         * cleared, viewHolder is null and onFocusChange does nothing.
         */
        private val viewHolder: ViewHolder? = holder?.get()
        private var view: View? = viewHolder?.rlOuter
        private var tvMovieName: TextView? = viewHolder?.tvMovieName
        private var cardView: CardView? = viewHolder?.cardView
        private var iv_playlist_icon: ImageView? = viewHolder?.iv_playlist_icon

        /**
         * Animates the card's translationY to the given pixel offset over 200 ms. Passing 0
         * returns the card to rest.
         */
        private fun performScaleYAnimation(to: Float) {
            val animation =
                ObjectAnimator.ofFloat(view!!, "translationY", to).setDuration(200)
            animation.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                try {
                    handler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                try {
                    handlerGetBitmap.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                // Reports the bound position to the grid activity whether focus was gained or
                // lost.
                try {
                    if (context is ViewAllVODActivity) {
                        context.setCurrentlyFocusedItemIndex(index)
                    }
                } catch (e: Exception) {
                }


                // Gaining focus schedules two steps. After 400 ms the card lifts by the
                // focus_translation dimension. If its poster is a BitmapDrawable, a further 1000
                // ms later the title is selected and the backdrop tint starts, so the colour
                // changes 1.4 s after focus arrives. Moving focus sooner cancels both through the
                // handler clears above. With any other drawable only the lift happens.
                if (hasFocus) {
                    handlerGetBitmap.postDelayed({
                        performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat())
                        (iv_playlist_icon?.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                            handler.postDelayed({
                                tvMovieName?.isSelected = true
                                lifecycleScope.launch {
                                    // Tint the backdrop with the poster's average colour
                                    val averageColor = withContext(Dispatchers.Default) {
                                        // Scaling to 1x1 with filtering blends the whole image
                                        // into one pixel. This runs on the Default dispatcher so
                                        // the main thread is not blocked while the bitmap is
                                        // scaled.
                                        Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)
                                    }
                                    updateBackgroundColorAnimation(averageColor)
                                }
                            }, 1000)
                        }
                    }, 400)
                } else {
                    // Losing focus drops the card back at once and clears the title's selected
                    // state.
                    performScaleYAnimation(0f)
                    try {
                        tvMovieName?.isSelected = false
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Animates the backdrop over 400 ms from its current ColorDrawable colour to the target.
         * If the background is not a ColorDrawable, the animation starts from 0, which is fully
         * transparent. An alpha of 0 is reset to 1 first, since the animated colour would
         * otherwise stay invisible.
         */
        fun updateBackgroundColorAnimation(colorTarget: Int) {
            try {
                if (posterBGColorPalleteView?.alpha == 0f) {
                    posterBGColorPalleteView?.alpha = 1f
                }
                val animation = ObjectAnimator.ofObject(
                    posterBGColorPalleteView,
                    "backgroundColor",  // the target property to animate
                    ArgbEvaluator(),  // the evaluator that interpolates between two arbitrary colors
                    (posterBGColorPalleteView?.background as? ColorDrawable)?.color ?: 0,
                    colorTarget // the target/final value of the animation
                ).setDuration(400)
                animation.start()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Focus handler shared by the four action rows of the long-press popup. Every focused row
     * grows to 115% over 300 ms and shrinks back to 100% on blur. The two watch rows get only this
     * scaling.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        private fun performScaleXAnimation(
            to: Float,
            view: View
        ) {
            val animation =
                ObjectAnimator.ofFloat(view, "scaleX", to).setDuration(300)
            animation.start()
        }

        private fun performScaleYAnimation(
            to: Float,
            view: View
        ) {
            val animation =
                ObjectAnimator.ofFloat(view, "scaleY", to).setDuration(300)
            animation.start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {

                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {

                } else if (view.id == R.id.cl_add_to_fav) {
                    // The heart tint follows addOrRemoveFavorite, which checkFavoriteStatus or
                    // updateFavoriteStatusInPopUpWindow set for the popup's item. It is re-applied
                    // on every focus change of this row.
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(whiteColor)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(whiteColor)
                }
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {

                } else if (view.id == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    // On blur the label returns to the theme colour that was read once at
                    // construction.
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_details) {
                    // Without a mode argument, this tint uses SRC_ATOP, while the focused state
                    // uses SRC_IN.
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
            }
        }
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The row layout is inflated against parent without attaching it, so RecyclerView adds the
        // view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }


    /**
     * Looks the ID up in one of four maps. Firebase storage mode uses movieFavouritesList or
     * seriesFavouritesList, and any other mode uses the local-DB maps. "movie", "movies" and "vod"
     * pick the movie maps, and any other type picks the series maps. With calledFrom "long_click"
     * the result goes to the popup's label, icon tint and addOrRemoveFavorite; otherwise it shows
     * or hides the holder's heart. Failures are swallowed, which leaves the views as they were.
     */
    private fun checkFavoriteStatus(
        streamID: String, holder: ViewHolder, calledFrom: String,
        streamType: String
    ) {
        try {
            // Check Favourite
            val appStorePreferenceMode = getAppStoragePreferenceMode(context)
        val isFavourite = when(streamType){
            "movie","movies","vod" ->{
                if (appStorePreferenceMode == APP_STORAGE_PREF_MODE_FIREBASE) {
                    movieFavouritesList.containsKey(streamID)
                } else {
                    movieFavoriteMapLocalDB.containsKey(streamID)
                }
            }
            else ->{
                if (appStorePreferenceMode == APP_STORAGE_PREF_MODE_FIREBASE) {
                    seriesFavouritesList.containsKey(streamID)
                } else {
                    seriesFavoriteMapLocalDB.containsKey(streamID)
                }
            }
        }

        // Only the popup path sets addOrRemoveFavorite. The add/remove click handler reads it to
        // choose between insert and delete.
        if (calledFrom == "long_click") {
            if (isFavourite) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
                updateFavoriteIcon(true)
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
                updateFavoriteIcon(false)
            }
        } else {
            if (isFavourite) {
                holder.ivFavorite?.visibility = View.VISIBLE
            } else {
                holder.ivFavorite?.visibility = View.GONE
            }
        }
        } catch (e: Exception) {
        }
    }

    /**
     * Category IDs starting with "custom" are checked through the second ID instead: customSid for
     * movies, refCatId for series. For adult items the top shadow and lock are shown, and the
     * secondary name is emptied and hidden. For other items the name is set and shown until the
     * poster's success listener hides it.
     */
    private fun checkAdultStatus(categoryId: String, customSid:String,holder: ViewHolder, name:String): Boolean {
        // Check Pin Status
        val isAdult = if(categoryId.startsWith("custom")){
            isAdultContent(customSid)
        }else{
            isAdultContent(categoryId)
        }
        holder.shadowTop?.visibility = if (isAdult) View.VISIBLE else View.GONE
        holder.containerLock?.visibility = if (isAdult) View.VISIBLE else View.GONE
        holder.tvMovieNameSecondary?.text = if (isAdult) "" else name
        if (isAdult) {
            holder.tvMovieNameSecondary?.visibility = View.GONE
        } else {
            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        }
        return isAdult
    }

    /**
     * Item from the last click or long press. It is shared by the click, long-press,
     * password-dialog and popup-refresh paths, so it reflects only the most recent interaction.
     */
    private var selectedMovie: LiveStreamsDBModel? = null
    private var selectedSeries: SeriesDBModel? = null
    /**
     * Set from the item's own streamType, not from adapterType. updateFavoriteStatusInPopUpWindow
     * uses it to pick the movie or series maps.
     */
    private var selectedStreamType: String = ""
    private var selectedStreamID: String = ""
    private var selectedCategoryID: String = ""

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Routes the full bind through the payload overload with an empty list, so both entry
        // points end in holder.bind().
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A PAYLOAD_FAVORITE update, as sent by notifyStreamID, refreshes just the heart. Any
        // other payload, or none, rebinds the whole card.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()
        } else {
            holder.bind()
        }
    }

    /**
     * Builds a fresh full-screen popup for one item, first dismissing any previous popup so only
     * one is open. The popup's label, icon and details views are stored in adapter fields. That
     * lets the focus handler, checkFavoriteStatus and updateFavoriteStatusInPopUpWindow reach them
     * after this method returns.
     */
    private fun showAddToFavPopup(
        streamID: String,
        holder: ViewHolder, movie: LiveStreamsDBModel?, series: SeriesDBModel?,
        position: Int, isAdultContent: Boolean
    ) {
        popupWindow?.dismiss()
        popupWindow = null
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.setContentView(view)
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = LinearLayout.LayoutParams.MATCH_PARENT
        popupWindow?.height = LinearLayout.LayoutParams.MATCH_PARENT
        // The popup takes focus but not touch, so its rows are reached through focus navigation.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        val cl_watch_now = view.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = view.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = view.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = view.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadow_top = view.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = view.findViewById(R.id.tv_add_to_fav)
        tv_view_details = view.findViewById(R.id.tv_view_details)
        iv_add_to_fav = view.findViewById(R.id.iv_add_to_fav)
        iv_view_details = view.findViewById(R.id.iv_view_details)
        val iv_poster = view
            .findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = view
            .findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary = view
            .findViewById<TextView>(R.id.tv_movie_name_secondary)

        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_watch_trailer.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_add_to_fav.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_view_details.onFocusChangeListener = onFocusChangeAccountListenerPopup

        // Only "movie" shows the movie name; other adapter types show the series name, as bind
        // does.
        if(adapterType == "movie"){
            tv_movie_name.text = movie?.name
        }else{
            tv_movie_name.text = series?.name
        }

        // Adult items show the top shadow and no poster. Other items load the movie streamIcon or
        // the series cover, with an empty string when it is null.
        if (isAdultContent) {
            shadow_top.visibility = View.VISIBLE
        } else {
            val poster = when(adapterType){
                "movie" ->{
                    movie?.streamIcon ?: ""
                }
                else ->{
                    series?.cover ?: ""
                }
            }
            shadow_top.visibility = View.GONE
            try {
                // load using coil
                val imageLoader = Coil.imageLoader(iv_poster.context)
                val request = ImageRequest.Builder(iv_poster.context)
                    .data(poster)
                    .target(iv_poster)
                    .apply {
                        placeholder(R.drawable.bg_poster_loading_failed)
                        error(R.drawable.bg_poster_loading_failed)
                        fallback(R.drawable.bg_poster_loading_failed)
                        scale(Scale.FILL)
                        crossfade(false)
                        allowHardware(false)
                        listener(
                            onError = { _, _ ->
                                if (!isAdultContent) {
                                    tv_movie_name_secondary.visibility = View.VISIBLE
                                }
                            },
                            onSuccess = { _, _ ->
                                if (!isAdultContent) {
                                    tv_movie_name_secondary.visibility = View.GONE
                                }
                            }
                        )
                    }
                    .build()

                imageLoader.enqueue(request)

            } catch (e: Exception) {
            }
        }

        // Must run after tv_add_to_fav and iv_add_to_fav are assigned above, because it writes the
        // label and tint into them. It also sets addOrRemoveFavorite for the click handler below.
        checkFavoriteStatus(streamID, holder ,"long_click",adapterType)


        // Chooses delete or add from addOrRemoveFavorite, and the store from the storage
        // preference. If the preference is neither Firebase nor local, nothing is written, but the
        // popup still closes.
        cl_add_to_fav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
                    // Remove Firebase Realtime Database
                    deleteFavoriteFromFirebaseRealtimeDatabase(streamID.toString(), holder,position)
                } else if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
                    // Remove Local DB.
                    deleteFavoriteFromLocalDB(adapterType,movie,series,holder,position)
                }
            } else {
                if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
                    // ADD TO favorite
                    addFavoriteIntoFirebaseRealtimeDatabase(streamID.toString(), holder)
                } else if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
                    // ADD TO Local DB
                    addFavoriteInLocalDB(adapterType, movie, series, holder)
                }
            }
            popupWindow?.dismiss()
        }


        // For non-adult items this replays the card's own click, which opens the detail screen.
        // Adult items keep the popup open and ask for the password. Its submit path then opens the
        // details from the selected fields that the long press set.
        cl_view_details.setOnClickListener {
            if (!isAdultContent) {
                holder.rlOuter?.performClick()
                popupWindow?.dismiss()
            } else {
                showPasswordDialog()
            }
        }


        // With a null background the popup draws only its layout, centred on the screen.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Cancelling the password dialog leaves the user where they are.
     */
    override fun onCancelButtonPressed() {
    }

    /**
     * Once the password is accepted, this opens the item stored by the last click or long press.
     */
    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity(selectedMovie, selectedSeries)
    }

    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Opens the detail screen for the adapter's type and passes the item's fields as intent
     * extras; null fields become null extras. Before starting, it clears the resumed-from marker
     * and sets the category ID to notify in shared state. For movies it also assigns vodList to
     * the current filtered list, which is the same list object rather than a copy.
     */
    private fun proceedToMovieInfoActivity(
        movie: LiveStreamsDBModel?,
        series: SeriesDBModel?
    ) {
        try {
            if (adapterType == "movie" || adapterType == "vod" || adapterType == "movies") {
                selectedStreamType = movie?.streamType ?: ""
                selectedCategoryID = movie?.categoryId ?: ""
                selectedStreamID = movie?.streamId ?: ""
                moviesFragmentResumedFrom = ""
                moviesCategoryIDToNotify = movie?.categoryId ?: ""
                vodList = filteredMovieList

                val i =
                    Intent(context, MoviesInfoActivity::class.java)
                i.putExtra("cover", movie?.streamIcon)
                i.putExtra("title", movie?.name)
                i.putExtra("streamID", movie?.streamId)
                i.putExtra("streamType", movie?.streamType)
                i.putExtra("containerExtension", movie?.contaiinerExtension)
                i.putExtra("categoryID", movie?.categoryId)
                i.putExtra("num", movie?.num)
                // The stream address comes from links for TYPE_ONESTREAM_API and from url for any
                // other app type.
                if (getCurrentAPPType(context) == TYPE_ONESTREAM_API) {
                    i.putExtra("url", movie?.links)
                } else {
                    i.putExtra("url", movie?.url)
                }
                i.putExtra("movieRating", movie?.ratingFromTen)
                i.putExtra("tmdbID", movie?.tmdbID)
                i.putExtra("isAdult", movie?.isAdult)
                i.putExtra("genre", movie?.genre)
                context.startActivity(i)
                popupWindow?.dismiss()
            } else {
                selectedStreamType = series?.streamType ?: ""
                selectedCategoryID = series?.categoryId ?: ""
                selectedStreamID = series?.seriesID ?: ""
                seriesFragmentResumedFrom = ""
                seriesCategoryIDToNotify = series?.categoryId ?: ""

                val i =
                    Intent(context, SeriesInfoActivity::class.java)
                i.putExtra("num", series?.num)
                i.putExtra("name", series?.name)
                i.putExtra("streamType", series?.streamType)
                // Calling toString() on a null ID yields the text "null" rather than a null extra.
                i.putExtra("seriesID", series?.seriesID.toString())
                i.putExtra("cover", series?.cover)
                i.putExtra("plot", series?.plot)
                i.putExtra("cast", series?.cast)
                i.putExtra("director", series?.director)
                i.putExtra("genre", series?.genre)
                i.putExtra("releaseDate", series?.releaseDate)
                i.putExtra("lastModified", series?.last_modified)
                i.putExtra("rating", series?.rating)
                i.putExtra("categoryID", series?.categoryId)
                i.putExtra("youtubeTrailer", series?.youTubeTrailer)
                i.putExtra("backdrop", series?.backdrop)
                i.putExtra("tmdbID", series?.tmdbID)
                context.startActivity(i)
                popupWindow?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Views of the most recently built popup. They stay set after it is dismissed and are replaced
     * by the next showAddToFavPopup.
     */
    private var iv_add_to_fav: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Holds at most one popup at a time, because showAddToFavPopup dismisses and replaces the
     * previous one.
     */
    private var popupWindow: PopupWindow? = null
    private val mFilter: ItemFilter = ItemFilter()
    /**
     * Both handlers post to the main thread and are shared by all cards. handlerGetBitmap holds
     * the 400 ms lift step and handler holds the nested 1000 ms colour step. Each focus change
     * clears both.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * Holds "add" or "remove" for the item in the open popup, and stays empty until the first
     * popup's status check.
     */
    private var addOrRemoveFavorite = ""

    // Add Favorite in Firebase
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder) {
        // Sets the matching favoriteStatusUpdated flag to the string "true", then writes streamID
        // with the current time in whole seconds under rootNode / PARENT_PATH_FAV / the movies or
        // series child. Integer division turns 1,234,567 ms into 1,234. updateChildren merges, so
        // other favourites stay and a repeated add only refreshes the time. The completion result
        // is ignored and the card is not changed here. A null firebaseDBReference makes the !!
        // throw, and the catch swallows it.
        try {
            val listener: DatabaseReference.CompletionListener =
                object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    }
                }
            val dbRefMovies: DatabaseReference?
            if (adapterType == "movie") {
                favoriteStatusUpdatedInAllMoviesAdapter = "true"
                dbRefMovies = firebaseDBReference?.child(rootNode)
                    ?.child(PARENT_PATH_FAV)
                    ?.child(CHILD_PATH_MOVIES)
            } else {
                favoriteStatusUpdatedInAllSeriesAdapter = "true"
                dbRefMovies = firebaseDBReference?.child(rootNode)
                    ?.child(PARENT_PATH_FAV)
                    ?.child(CHILD_PATH_SERIES)
            }
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap[streamID] = System.currentTimeMillis() / 1000 // timestamp in seconds
            dbRefMovies!!.updateChildren(hashMap, listener)
        } catch (e: Exception) {
        }
    }

    //Add Favorite in Local DB
    private fun addFavoriteInLocalDB(
        adapterType: String,
        movie: LiveStreamsDBModel?,
        series: SeriesDBModel?,
        holder: ViewHolder
    ) {
        // Marks the movie side as changed through the string flag and
        // shouldCheckFavoriteStatusInMovies. It then hands the write to addMovieFavoriteInLocalDb
        // in the lifecycle scope on the main dispatcher.
        if (adapterType == "movie") {
            favoriteStatusUpdatedInAllMoviesAdapter = "true"
            shouldCheckFavoriteStatusInMovies = true
            // Both branches add an ID only if it is not already in the list, so adding the same
            // movie twice leaves one entry; a null ID is queued as an empty string.
            if (moviesStreamIDsToNotify.isEmpty()) {
                moviesStreamIDsToNotify.add(movie?.streamId ?: "")
            } else {
                if (!moviesStreamIDsToNotify.contains(movie?.streamId ?: "")) {
                    moviesStreamIDsToNotify.add(movie?.streamId ?: "")
                }
            }

            lifecycleScope.launch(Dispatchers.Main) {
                addMovieFavoriteInLocalDb(
                    holder,
                    movie,
                    this@AllMoviesAdapter
                )
            }
        } else {
            // Series side of the same steps, using seriesID, seriesStreamIDsToNotify and
            // addSeriesFavoriteInLocalDb.
            favoriteStatusUpdatedInAllSeriesAdapter = "true"
            shouldCheckFavoriteStatusInSeries = true
            if (seriesStreamIDsToNotify.isEmpty()) {
                seriesStreamIDsToNotify.add(series?.seriesID ?: "")
            } else {
                if (!seriesStreamIDsToNotify.contains(series?.seriesID ?: "")) {
                    seriesStreamIDsToNotify.add(series?.seriesID ?: "")
                }
            }

            lifecycleScope.launch(Dispatchers.Main) {
                addSeriesFavoriteInLocalDb(
                    holder,
                    series,
                    this@AllMoviesAdapter
                )
            }
        }
    }

    //Delete Favorite from Firebase
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(
        streamID: String, holder: ViewHolder,position: Int
    ) {
        // Deletes rootNode / PARENT_PATH_FAV / the movies or series child / streamID. The
        // completion callback ignores its error argument. It removes the row only when the context
        // is a ViewAllVODActivity whose currentlySelectedCategoryID is "-1"; otherwise the list is
        // left as it is.
        try {
            val dbRefMovies: DatabaseReference?
            if (adapterType == "movie") {
                favoriteStatusUpdatedInAllMoviesAdapter = "true"
                dbRefMovies = firebaseDBReference?.child(rootNode)
                    ?.child(PARENT_PATH_FAV)
                    ?.child(CHILD_PATH_MOVIES)?.child(streamID)
            } else {
                favoriteStatusUpdatedInAllSeriesAdapter = "true"
                dbRefMovies = firebaseDBReference?.child(rootNode)
                    ?.child(PARENT_PATH_FAV)
                    ?.child(CHILD_PATH_SERIES)?.child(streamID)
            }
            dbRefMovies!!.removeValue { _, _ ->
                try {
                    val activityContext =  if(context != null && context is ViewAllVODActivity){
                         context as ViewAllVODActivity
                    }else {
                        null
                    }
                    if (activityContext != null && activityContext.currentlySelectedCategoryID == "-1") {
                        if (adapterType == "movie") {
                            // position was captured when the popup opened. Removing row 3 shifts
                            // row 4 onward up by one, and the range change rebinds those rows so
                            // each focus listener's captured index is renewed.
                            filteredMovieList?.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                            if (filteredMovieList.isNullOrEmpty()) {
                                // allContentRemoved lets the activity react once the last row is
                                // gone.
                                activityContext.allContentRemoved()
                            }
                        } else {
                            filteredSeriesList?.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                            if (filteredSeriesList.isNullOrEmpty()) {
                                activityContext.allContentRemoved()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    //Delete Favorite in Local DB
    private fun deleteFavoriteFromLocalDB(
        adapterType: String,
        movie: LiveStreamsDBModel?,
        series: SeriesDBModel?,
        holder: ViewHolder,
        position: Int
    ) {
        // Uses the same bookkeeping as addFavoriteInLocalDB, then runs the delete on the IO
        // dispatcher and resumes the UI step on Main. When the constructor's
        // currentlySelectedParentCategoryID is "-1", the row at the captured position is removed.
        // An emptied list shows the no-content view instead of a range refresh. Otherwise the card
        // only hides its heart.
        if (adapterType == "movie") {
            favoriteStatusUpdatedInAllMoviesAdapter = "true"
            shouldCheckFavoriteStatusInMovies = true
            if (moviesStreamIDsToNotify.isEmpty()) {
                moviesStreamIDsToNotify.add(movie?.streamId ?: "")
            } else {
                if (!moviesStreamIDsToNotify.contains(movie?.streamId ?: "")) {
                    moviesStreamIDsToNotify.add(movie?.streamId ?: "")
                }
            }

            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    deleteFavoriteFromLocalDb(
                        movie,
                        this@AllMoviesAdapter
                    )
                }

                if (currentlySelectedParentCategoryID == "-1") {
                    filteredMovieList?.removeAt(position)
                    if (filteredMovieList?.isEmpty() == true) {
                        notifyItemRemoved(position)
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, itemCount)
                    }
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            }
        } else {
            favoriteStatusUpdatedInAllSeriesAdapter = "true"
            shouldCheckFavoriteStatusInSeries = true
            if (seriesStreamIDsToNotify.isEmpty()) {
                seriesStreamIDsToNotify.add(series?.seriesID ?: "")
            } else {
                if (!seriesStreamIDsToNotify.contains(series?.seriesID ?: "")) {
                    seriesStreamIDsToNotify.add(series?.seriesID ?: "")
                }
            }

            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    deleteFavoriteFromLocalDB(
                        series,
                        this@AllMoviesAdapter
                    )
                }

                if (currentlySelectedParentCategoryID == "-1") {
                    filteredSeriesList?.removeAt(position)
                    if (filteredSeriesList?.isEmpty() == true) {
                        notifyItemRemoved(position)
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, itemCount)
                    }
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
                // The series branch hides the heart in both cases, including on a holder whose row
                // was just removed.
                holder.ivFavorite?.visibility = View.GONE
            }
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        // Only "movie" counts movies; all other types count series. A null filtered list counts as
        // 0.
        return if (adapterType == "movie") {
            filteredMovieList?.size ?: 0
        } else {
            filteredSeriesList?.size ?: 0
        }
    }

    /**
     * Finds the first index in movieList or seriesList with the ID and refreshes it with
     * PAYLOAD_FAVORITE, so onBindViewHolder only re-checks the heart. The index comes from the
     * unfiltered list and is used as an adapter position. If nothing matches, nothing is updated.
     */
    fun notifyStreamID(streamID: String) {
        if (adapterType == "movie") {
            for (i in 0 until movieList.size) {
                if (streamID == movieList[i]?.streamId) {
                    notifyItemChanged(i, PAYLOAD_FAVORITE)
                    break
                }
            }
        } else {
            for (i in 0 until seriesList.size) {
                if (streamID == seriesList[i]?.seriesID) {
                    notifyItemChanged(i, PAYLOAD_FAVORITE)
                    break
                }
            }
        }
    }

    /**
     * For each ID, refreshes the first matching index with a full rebind and no payload. The cost
     * is IDs times list size: 5 IDs over 2,000 items means up to 10,000 comparisons.
     */
    fun notifyStreamIDs(streamIDsToNotify: ArrayList<String>) {
        if (adapterType == "movie") {
            for (j in 0 until streamIDsToNotify.size) {
                for (i in 0 until movieList.size) {
                    if (streamIDsToNotify[j] == movieList[i]?.streamId) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        } else {
            for (j in 0 until streamIDsToNotify.size) {
                for (i in 0 until seriesList.size) {
                    if (streamIDsToNotify[j] == seriesList[i]?.seriesID) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread.
     * Filtering starts from the full movieList or seriesList rather than the current filtered
     * list, so each query replaces the last one.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Matching is a case-insensitive substring test on the name using Locale.ROOT, so
            // "bat" matches "The Batman". An empty constraint matches every named item, and a null
            // item or null name makes the !! throw.
            val filterString = constraint.toString().lowercase(Locale.ROOT)

            val results = FilterResults()

            if (adapterType == "movie") {
                val list = movieList
                val movies: ArrayList<LiveStreamsDBModel?> = ArrayList<LiveStreamsDBModel?>(list.size)
                for (i in list.indices) {
                    val movie = list[i]
                    if (movie?.name?.lowercase(Locale.ROOT)?.contains(filterString)!! ||
                        movie.name?.contains(filterString)!!
                    ) {
                        movies.add(movie)
                    }
                }
                results.values = movies
                results.count = movies.size
                return results
            }

            val list = seriesList
            val series: ArrayList<SeriesDBModel?> = ArrayList<SeriesDBModel?>(list.size)
            for (i in list.indices) {
                val series_ = list[i]
                if (series_?.name?.lowercase(Locale.ROOT)?.contains(filterString)!! ||
                    series_.name?.contains(filterString)!!
                ) {
                    series.add(series_)
                }
            }
            results.values = series
            results.count = series.size
            return results
        }

        /**
         * Replaces the filtered list with the new result list, which separates it from the source
         * list until loadAllContent restores the shared reference. It then toggles the activity's
         * no-content view and rebinds everything.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                if (adapterType == "movie") {
                    filteredMovieList = results.values as ArrayList<LiveStreamsDBModel?>
                    if (filteredMovieList.isNullOrEmpty()) {
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        if (context is ViewAllVODActivity) {
                            context.hideNoContentFound()
                        }
                    }
                } else {
                    filteredSeriesList = results.values as ArrayList<SeriesDBModel?>
                    if (filteredSeriesList.isNullOrEmpty()) {
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        if (context is ViewAllVODActivity) {
                            context.hideNoContentFound()
                        }
                    }
                }
                notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Starts as the same list object as movieList. While the two are shared, in-place changes such
     * as the clear and addAll in updateSearchRecordsMovies, or addMoreMovies, also change
     * movieList.
     */
    private var filteredMovieList: ArrayList<LiveStreamsDBModel?>? = movieList
    private var filteredSeriesList: ArrayList<SeriesDBModel?>? = seriesList
    /**
     * Theme colour for popup labels and icons without focus. White marks the focused row and
     * favorite_color the heart of a favourite. All three colours are read once at construction.
     */
    private var colorAccordingToTheme = getColorAccordingToTheme(
        context,
        R.attr.md_theme_primary_fixed_dim
    )
    private var whiteColor =
        ResourcesCompat.getColor(context.resources, R.color.white, null)
    private var favoriteColor =
        ResourcesCompat.getColor(context.resources, R.color.favorite_color, null)

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Replaces the shown movies in place with a copy of the given list. It does nothing for
     * non-movie adapters or for an empty list, so an empty list keeps the previous rows.
     */
    fun updateSearchRecordsMovies(list: ArrayList<LiveStreamsDBModel>) {
        try {
            if (adapterType == "movie") {
                if(list.isNotEmpty()){
                    val movies: ArrayList<LiveStreamsDBModel> = ArrayList<LiveStreamsDBModel>(list)
                    filteredMovieList?.clear()
                    filteredMovieList?.addAll(movies)
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Series counterpart, applied for every adapterType except "movie".
     */
    fun updateSearchRecordsSeries(list: ArrayList<SeriesDBModel>) {
        try {
            if (adapterType != "movie") {
                if(list.isNotEmpty()){
                    val series: ArrayList<SeriesDBModel> = ArrayList<SeriesDBModel>(list)
                    filteredSeriesList?.clear()
                    filteredSeriesList?.addAll(series)
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Points the filtered list back at the full source list and rebinds everything, undoing any
     * filter or search replacement.
     */
    fun loadAllContent() {
        try {
            if (adapterType == "movie") {
                filteredMovieList = movieList
            } else {
                filteredSeriesList = seriesList
            }
            notifyDataSetChanged()
        }catch (e:Exception){}
    }

    /**
     * Appends a page and notifies only the new range, starting at the old size: 40 rows plus 20
     * inserts positions 40 to 59.
     */
    fun addMoreSeries(list: ArrayList<SeriesDBModel>) {
        if(list.isNotEmpty()) {
            val size = filteredSeriesList?.size ?: 0
            filteredSeriesList?.addAll(list)
            notifyItemRangeInserted(size, list.size)
        }
    }

    fun addMoreMovies(list: ArrayList<LiveStreamsDBModel>) {
        if(list.isNotEmpty()) {
            val size = filteredMovieList?.size ?: 0
            filteredMovieList?.addAll(list)
            notifyItemRangeInserted(size, list.size)
        }
    }

    /**
     * Tints the popup's heart, using favorite_color for a favourite and white otherwise. SRC_IN
     * replaces the icon's own colours with the tint.
     */
    private fun updateFavoriteIcon(favorite: Boolean) {
        if (favorite) {
            iv_add_to_fav?.setColorFilter(favoriteColor, PorterDuff.Mode.SRC_IN)
        } else {
            iv_add_to_fav?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * While the popup is visible, re-reads the favourite state for the item stored by the last
     * long press and updates the label and addOrRemoveFavorite. The heart tint follows the next
     * time the add row's focus changes. The type comes from selectedStreamType: "movie", "movies"
     * and "vod" use the movie maps, and anything else, including an empty type, uses the series
     * maps.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null && popupWindow?.isShowing == true) {
                val appStorePreferenceMode = getAppStoragePreferenceMode(context)
                if (appStorePreferenceMode == APP_STORAGE_PREF_MODE_FIREBASE) {
                    if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                        if (movieFavouritesList.containsKey(selectedStreamID)) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    } else {
                        if (seriesFavouritesList.containsKey(selectedStreamID)) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    }
                } else {
                    if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                        if (movieFavoriteMapLocalDB.containsKey(selectedStreamID)) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    } else {
                        if (seriesFavoriteMapLocalDB.containsKey(selectedStreamID)) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
