/*
 * Shows one row of series posters on a TV dashboard and handles focus, clicks and favourites for
 * each poster. onBindViewHolder picks one of two holders by the item's streamType:
 * PosterViewHolder draws a poster card with rating, lock and favourite mark, and ShowAllViewHolder
 * opens the category's full list. Focus on a poster goes through OnFocusChangeAccountListener,
 * which posts delayed work on two shared main-thread handlers to lift the card and tint
 * posterBGColorPalleteView from the poster's colours. A long press opens a full-screen popup whose
 * favourite action writes to Firebase or, through addFavoriteToLocalDB, to the local store,
 * depending on the storage mode. The popup views, the selected series and the add/remove flag are
 * adapter fields shared by the popup, its focus listener and the password dialog callbacks, so
 * only one popup's state is held at a time.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import coil.size.Scale
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.activity.ViewAllVODActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.interfaces.ChildFocusListenerCategoriesAdapter
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesPosterAdapterModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * rowIndex, categoryName and categoryID are overwritten from currentSeriesCategoryList on every
 * full bind, so listeners created afterwards read the latest row values. The adapter passes itself
 * to the password dialog as its CustomKeyboardCallbackListener.
 */
class SeriesPosterAdapter(
    val context: Context,
    var currentSeriesCategoryList: SeriesPosterAdapterModel?,
    private val posterBGColorPalleteView: View,
    var rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    val repo: MyCustomRepositoryClass?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private var categoryName: String?,
    var categoryID: String?,
    private var childFocusIndexUpdateListener: ChildFocusListenerCategoriesAdapter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * Set on every click and long press before any dialog opens, so onSubmitButtonPressed and
     * updateFavoriteStatusInPopUpWindow act on the series the user chose.
     */
    private var currentlySelectedSeries: SeriesDBModel? = null
    /**
     * Only the latest popup is referenced; proceedToSeriesInfoActivity and the favourite click
     * dismiss whichever popup this holds.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These popup views stay null until the first long press, and the null-safe writes in
     * checkFavoriteStatus and the popup focus listener skip them until then.
     */
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null

    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null

    /**
     * Holds "add" or "remove" for the open popup, set by checkFavoriteStatus and
     * updateFavoriteStatusInPopUpWindow. Any value other than "remove", including the initial
     * empty one, makes the favourite click add.
     */
    private var addOrRemoveFavorite = ""

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder: 0 for a poster
     * card, 1 for the Show All tile.
     */
    private val TYPE_SHOW_ALL = 1
    private var TYPE_MOVIE_POSTER = 0

    /**
     * Both handlers run on the main looper and are shared by every holder. Each focus change
     * clears all of their pending work, so only the most recently focused poster's delayed lift
     * and tint can run.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var handlerGetBitmap: Handler? = Handler(Looper.getMainLooper())

    /**
     * Resolved once at construction and reused by the popup focus listener to switch options
     * between focused (white) and unfocused (theme) colours.
     */
    private val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
    private val whiteColor = ResourcesCompat.getColor(context.resources, R.color.white, null)
    private val favoriteColor = ResourcesCompat.getColor(context.resources, R.color.favorite_color, null)

    /**
     * Keeps the bound series, its cover URL and its lock flag, so the payload updates
     * (updateFavorite, updatePosters) can redraw parts of the card without a full rebind.
     */
    inner class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var isMovieAdult = false
        private var posterURL: String? = null
        private var series: SeriesDBModel? = null

        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)

        var tvMovieNameSecondary: TextView? = itemView.findViewById(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)

        // The lock check runs first because it sets the lock overlay and the secondary title's
        // visibility, and its result decides whether loadPoster requests an image at all.
        fun bind(seriesItem: SeriesDBModel?) {
            this.series = seriesItem
            val loadURL = series?.cover ?: ""
            this.posterURL = loadURL
            val streamID = series?.seriesID ?: ""
            val movieName = series?.name ?: ""

            isMovieAdult = checkStreamBlockStatus(this, series)

            tvMovieName.text = movieName
            // A locked item keeps the secondary title empty as well as hidden, so no name shows
            // under the lock.
            tvMovieNameSecondary?.text = if (isMovieAdult) "" else movieName
            checkRating(this, series)
            loadPoster(isMovieAdult, this, posterURL)
            // An empty calledFrom sends checkFavoriteStatus down the card branch, which only shows
            // or hides this card's heart.
            checkFavoriteStatus(streamID, this, "")

            // A new listener is attached on every bind so that it carries this bind's adapter
            // position, rowIndex and categoryID.
            rlOuter.setOnFocusChangeListener(OnFocusChangeAccountListener(WeakReference(this), rowIndex, bindingAdapterPosition, categoryID))
            rlOuter.setOnClickListener {
                // Unlocked series open directly. Locked ones go through the password dialog, whose
                // submit callback opens currentlySelectedSeries, which is why that field is set
                // first.
                if (series != null) {
                    currentlySelectedSeries = series
                    if (!isMovieAdult) proceedToSeriesInfoActivity(series)
                    else showPasswordDialog()
                }
            }

            // Returning true consumes the long press so no click follows it. A holder that is no
            // longer attached (NO_POSITION) opens no popup.
            rlOuter.setOnLongClickListener {
                currentlySelectedSeries = series
                try {
                    val currentPos = bindingAdapterPosition
                    if (currentPos != RecyclerView.NO_POSITION) showAddToFavPopup(series, currentPos, this, isMovieAdult)
                } catch (_: Exception) {}
                true
            }
        }

        // Used by the PAYLOAD_FAVORITE path. It re-reads the favourite maps for the stored series
        // and toggles only the heart, without reloading the poster.
        fun updateFavorite() {
            series?.let {
                checkFavoriteStatus(it.seriesID ?: "", this, it.categoryId ?: "")
            }
        }

        // Reuses the lock flag and URL stored at bind time, so a PAYLOAD_LOAD_POSTER refresh
        // reloads the image without re-checking the lock.
        fun updatePosters() {
            loadPoster(isMovieAdult, this, posterURL)
        }
    }

    /**
     * Tile at the position whose streamType is POSTER_TYPE_VIEW_ALL. It opens ViewAllVODActivity
     * for the row's category.
     */
    inner class ShowAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var series: SeriesDBModel? = null

        var rlOuter: ConstraintLayout? = itemView.findViewById(R.id.rl_outer)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var background: View? = itemView.findViewById(R.id.background)

        /**
         * The listener is set once per holder and reads the adapter's categoryID and categoryName
         * when clicked, so it uses the values from the latest full bind.
         */
        init {
            rlOuter?.setOnClickListener {
                val isAdultCategory = Common.isAdultContent(categoryID)
                // Nothing opens when the row has no category ID. The adult flag is passed as the
                // strings "true" or "false", not as a boolean.
                if (!categoryID.isNullOrEmpty()) {
                    context.startActivity(
                        Intent(context, ViewAllVODActivity::class.java)
                            .putExtra("category_id", categoryID)
                            .putExtra("is_adult", if (isAdultCategory) "true" else "false")
                            .putExtra("category_name", categoryName)
                            .putExtra("type", "series")
                    )
                }
            }
        }

        fun bind(seriesItem: SeriesDBModel?) {
            this.series = seriesItem
            // Rebuilt on each bind so the stored position matches the item now shown.
            rlOuter?.onFocusChangeListener = OnFocusChangeAccountListenerShowAllViewHolder(WeakReference(this), rowIndex, bindingAdapterPosition)
        }
    }

    /**
     * Looks up seriesID in the favourite map for the current storage mode; any other mode counts
     * as not favourite. With "long_click" it updates the popup label, icon and
     * addOrRemoveFavorite; otherwise it toggles the card's heart. An exception leaves the views
     * unchanged.
     */
    private fun checkFavoriteStatus(seriesID: String, holder: PosterViewHolder, calledFrom: String) {
        try {
            val isFavorite = when {
                Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE ->
                    AppConst.seriesFavouritesList.containsKey(seriesID)
                Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL ->
                    AppConst.seriesFavoriteMapLocalDB.containsKey(seriesID)
                else -> false
            }

            if (calledFrom == "long_click") {
                if (isFavorite) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                }
            } else {
                holder.ivFavorite?.visibility = if (isFavorite) View.VISIBLE else View.GONE
            }
        } catch (_: Exception) {}
    }

    /**
     * Rating text shown on the card. Empty, null or exactly "0" hides it.
     */
    private fun checkRating(holder: PosterViewHolder, series: SeriesDBModel?) {
        try {
            if (series?.rating.isNullOrEmpty()) {
                holder.tvRating.visibility = View.GONE
                return
            }

            if (series?.rating == "0") {
                holder.tvRating.visibility = View.GONE
            } else {
                // A one-character rating gets ".0" appended: "7" becomes "7.0", while "7.5" and
                // "10" are shown as they are.
                val ratingText = if (series?.rating?.length == 1) "${series.rating}.0" else series?.rating
                holder.tvRating.text = ratingText
                holder.tvRating.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }

    /**
     * Decides whether the series is adult content and shows or hides the lock overlay and
     * secondary title to match. It returns false if anything throws.
     */
    private fun checkStreamBlockStatus(holder: PosterViewHolder, series: SeriesDBModel?): Boolean {
        var status = false
        try {
            // Custom categories are judged by refCatId rather than their own ID. For example, a
            // categoryId starting with "custom" is checked through refCatId.
            status = if (series?.categoryId?.startsWith("custom") == true)
                Common.isAdultContent(series.refCatId ?: "")
            else
                Common.isAdultContent(series?.categoryId ?: "")

            holder.shadowTop?.visibility = if (status) View.VISIBLE else View.GONE
            holder.containerLock?.visibility = if (status) View.VISIBLE else View.GONE

            if (status) holder.tvMovieNameSecondary?.visibility = View.GONE
            else holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        } catch (_: Exception) {}
        return status
    }

    /**
     * Unlocked items load the cover through Coil, with the loading-failed drawable standing in
     * while loading, on error and for an empty URL. Locked items are handled by the else branch
     * below.
     */
    private fun loadPoster(isMovieAdult: Boolean, holder: PosterViewHolder, posterURL: String?) {
        if (!isMovieAdult) {
            try {
                holder.iv_playlist_icon.load(posterURL ?: "") {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    // Both caches are enabled, so a rebind or a PAYLOAD_LOAD_POSTER refresh of the
                    // same URL can be served without a new download.
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    crossfade(false)
                    // Keeps the decoded bitmap in software memory so Palette can read its pixels
                    // when the focus listener tints the background.
                    allowHardware(false)
                    // When the request starts, the unlocked state is set here: the overlay is
                    // hidden and the secondary title shown, replacing anything left from the item
                    // this holder showed before.
                    listener(
                        onStart = { if (isMovieAdult) {
                            holder.shadowTop?.visibility = View.VISIBLE
                            holder.containerLock?.visibility = View.VISIBLE
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        } else {
                            holder.shadowTop?.visibility = View.GONE
                            holder.containerLock?.visibility = View.GONE
                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                        } }
                    )
                }
            } catch (_: Exception) {}
        } else {
            // Locked items get no poster request: any earlier image is cleared and the secondary
            // title hidden.
            try {
                holder.iv_playlist_icon.load(null as String?)
            } catch (_: Exception) {}
            holder.tvMovieNameSecondary?.visibility = View.GONE
        }
    }

    /**
     * Starts SeriesInfoActivity with the series' fields as extras. The AppConst globals are set
     * first, and the popup is dismissed only after startActivity returns; if anything throws, the
     * popup stays open.
     */
    private fun proceedToSeriesInfoActivity(series: SeriesDBModel?) {
        try {
            AppConst.seriesFragmentResumedFrom = ""
            AppConst.seriesCategoryIDToNotify = series?.categoryId ?: ""

            val i = Intent(context, SeriesInfoActivity::class.java)
                .putExtra("num", series?.num)
                .putExtra("name", series?.name)
                .putExtra("streamType", series?.streamType)
                .putExtra("seriesID", series?.seriesID)
                .putExtra("cover", series?.cover)
                .putExtra("plot", series?.plot)
                .putExtra("cast", series?.cast)
                .putExtra("director", series?.director)
                .putExtra("genre", series?.genre)
                .putExtra("releaseDate", series?.releaseDate)
                .putExtra("lastModified", series?.last_modified)
                .putExtra("rating", series?.rating)
                .putExtra("categoryID", series?.categoryId)
                .putExtra("youtubeTrailer", series?.youTubeTrailer)
                .putExtra("backdrop", series?.backdrop)
                .putExtra("tmdbID", series?.tmdbID)

            context.startActivity(i)
            popupWindow?.dismiss()
        } catch (_: Exception) {}
    }

    /**
     * Focus handler for the Show All tile. It swaps the tile background and reports the row to the
     * dashboard.
     */
    inner class OnFocusChangeAccountListenerShowAllViewHolder(
        private val holder: WeakReference<ShowAllViewHolder>?,
        private val index: Int,
        private val positionItems: Int
    ) : View.OnFocusChangeListener {

        /**
         * The weak reference is resolved once at construction. If it was already cleared, every
         * focus change is ignored.
         */
        private var viewHolder: ShowAllViewHolder? = holder?.get()

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder == null) return

            try {
                // Clears the pending lift and tint of whichever poster had focus before, so that
                // poster does not animate after focus moves to this tile.
                handler?.removeCallbacksAndMessages(null)
                handlerGetBitmap?.removeCallbacksAndMessages(null)
            } catch (_: Exception) {}

            if (hasFocus) {
                // The focused position is recorded in a global that is shared with code outside
                // this adapter.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                viewHolder?.background?.setBackgroundResource(R.drawable.shape_solid_primary_50)
                (context as? DashboardTVActivity)?.onReceiveRowIndex(index)
            } else {
                viewHolder?.background?.setBackgroundResource(R.drawable.shape_solid_secondary_fixed_dim)
            }
        }
    }

    /**
     * Focus handler for a poster card. The holder's views are read once from the weak reference at
     * construction and reused on every focus change.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: WeakReference<PosterViewHolder>?,
        private val index: Int,
        private val positionItems: Int,
        private val parentCategoryID: String?
    ) : View.OnFocusChangeListener {

        private val viewHolder = holder?.get()
        private var view: View? = viewHolder?.rlOuter
        private var tvMovieName: TextView? = viewHolder?.tvMovieName
        private var cardView: CardView? = viewHolder?.cardView
        private var iv_playlist_icon: ImageView? = viewHolder?.iv_playlist_icon

        /**
         * Animates translationY (not scale) to the given pixel value over 200 ms; 0 returns the
         * card to its resting position.
         */
        private fun performScaleYAnimation(to: Float) {
            val scaleDown = ObjectAnimator.ofFloat(view, "translationY", to)
            scaleDown.duration = 200
            scaleDown.start()
        }

        /**
         * Index -2 turns off tinting. The fade starts from the view's current ColorDrawable
         * colour, or 0 (transparent) if the background is something else. For example, it goes
         * from 0 to the poster's dominant colour over 400 ms.
         */
        fun updateBackgroundColorAnimation(colorTarget: Int) {
            try {
                if (index != -2) {
                    // A view hidden through alpha 0 is made visible again before its colour fades.
                    if (posterBGColorPalleteView.alpha == 0f) posterBGColorPalleteView.alpha = 1f

                    val colorFrom = (posterBGColorPalleteView.background as? ColorDrawable)?.color ?: 0
                    ObjectAnimator.ofObject(posterBGColorPalleteView, "backgroundColor", ArgbEvaluator(), colorFrom, colorTarget).apply {
                        duration = 400
                        start()
                    }
                }
            } catch (_: Exception) {}
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder == null) return

            try {
                // Clearing with a null token drops every pending callback from all holders. If
                // focus moves again within 400 ms, the previous poster never lifts or tints.
                handler?.removeCallbacksAndMessages(null)
                handlerGetBitmap?.removeCallbacksAndMessages(null)
            } catch (_: Exception) {}

            if (hasFocus) {
                // Position -1 is not reported to the listener and does not update
                // CURRENT_ITEM_INDEX.
                if (positionItems != -1) {
                    childFocusIndexUpdateListener?.onUpdateChildFocusIndex(parentCategoryID, positionItems, rowIndex)
                    AppConst.CURRENT_ITEM_INDEX = positionItems
                }

                if (context is DashboardTVActivity) {
                    context.onReceiveRowIndex(index)
                }

                // Two-stage timeline: at 400 ms the card lifts and its bitmap is read, and if one
                // exists, at 1400 ms the title is selected and the tint starts. The token is
                // rlOuter, which lets onViewRecycled cancel just this holder's work.
                handlerGetBitmap?.let { h -> HandlerCompat.postDelayed(h, {
                    performScaleYAnimation(
                        context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat()
                    )
                    // Only a BitmapDrawable yields pixels. With any other drawable, the stage at
                    // 1400 ms is never posted.
                    val bitmap = (iv_playlist_icon?.drawable as? BitmapDrawable)?.bitmap
                    if (bitmap != null) {
                        handler?.let { h -> HandlerCompat.postDelayed(h, {
                            // Selecting the title lets a TextView set up for marquee start
                            // scrolling.
                            tvMovieName?.isSelected = true
                            // Tint the background view with a colour taken from the focused poster
                            lifecycleScope.launch {
                                val palette = Palette.from(bitmap).generate()
                                // getDominantColor returns the given default 0 when the palette
                                // has no dominant swatch, so the background then fades towards
                                // transparent.
                                updateBackgroundColorAnimation(palette.getDominantColor(0))
                            }
                        }, view, 1000) }
                    }
                }, view, 400) }
            } else {
                // Losing focus drops the card and stops the marquee at once. The pending stages
                // were already removed above.
                performScaleYAnimation(0F)
                tvMovieName?.isSelected = false
            }
        }
    }

    /**
     * Builds and shows a full-screen popup for one series, showing its name and poster (or the
     * lock shadow) and wiring the favourite and view-details actions. position and holder are
     * passed to the local-DB calls so the card can be updated afterwards.
     */
    private fun showAddToFavPopup(series: SeriesDBModel?, position: Int, holder: PosterViewHolder, isStreamBlocked: Boolean) {
        val popUpView = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context).apply { setContentView(popUpView) }
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        popupWindow?.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        // The popup takes no touches but takes focus, so the remote's arrow keys move between its
        // options.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val cl_watch_now = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = popUpView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = popUpView.findViewById<ConstraintLayout>(R.id.cl_view_details)

        val shadowTop = popUpView.findViewById<View>(R.id.shadow_top)

        tv_add_to_fav = popUpView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popUpView.findViewById(R.id.tv_view_details)

        iv_add_to_fav = popUpView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popUpView.findViewById(R.id.iv_view_details)

        val iv_poster = popUpView.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = popUpView.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary = popUpView.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // One listener instance serves all four options and tells them apart by view ID.
        val focusListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = focusListener
        cl_watch_trailer.onFocusChangeListener = focusListener
        cl_add_to_fav.onFocusChangeListener = focusListener
        cl_view_details.onFocusChangeListener = focusListener

        tv_movie_name.text = series?.name

        // Locked series show the shadow and load no poster into the popup.
        if (isStreamBlocked) {
            shadowTop.visibility = View.VISIBLE
            tv_movie_name_secondary.visibility = View.GONE
        } else {
            val currentURL = series?.cover ?: ""
            shadowTop.visibility = View.GONE
            try {
                iv_poster.load(currentURL) {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    crossfade(false)
                    allowHardware(false)
                    listener(
                        onStart = { if (isStreamBlocked) {
                            tv_movie_name_secondary.visibility = View.GONE
                        } else {
                            tv_movie_name_secondary.visibility = View.VISIBLE
                        } }
                    )
                }
            } catch (_: Exception) {}
        }

        // Must run after the popup views are looked up above, because it writes the label and icon
        // and sets the addOrRemoveFavorite flag read by the click below.
        checkFavoriteStatus(series?.seriesID ?: "", holder, "long_click")

        // The flag chooses between remove and add. Firebase writes are issued directly, and local
        // writes run on the IO dispatcher. The popup closes at once without waiting for the write,
        // and in any other storage mode nothing is written but the popup still closes.
        cl_add_to_fav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                when {
                    Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE ->
                        deleteFavoriteFromFirebaseRealtimeDatabase(series?.seriesID.toString())

                    Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            completeFavouriteRemoval(position, series, holder)
                        }
                }
            } else {
                when {
                    Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE ->
                        addFavoriteIntoFirebaseRealtimeDatabase(series?.seriesID.toString())

                    Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            addFavoriteToLocalDB(holder, this@SeriesPosterAdapter, series, position)
                        }
                }
            }

            popupWindow?.dismiss()
        }

        // For an unlocked series this reuses the card's own click handling. For a locked one the
        // popup stays open behind the password dialog until a submit closes it through
        // proceedToSeriesInfoActivity.
        cl_view_details.setOnClickListener {
            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
                popupWindow?.dismiss()
            } else showPasswordDialog()
        }

        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popUpView, Gravity.CENTER, 0, 0)
    }

    private fun showPasswordDialog() {
        // Passes this adapter as the callback, so a successful submit arrives at
        // onSubmitButtonPressed.
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    override fun onCancelButtonPressed() {

    }

    /**
     * Opens the series stored on the last click or long press, which is how locked series reach
     * their info screen.
     */
    override fun onSubmitButtonPressed() {
        proceedToSeriesInfoActivity(currentlySelectedSeries)
    }

    /**
     * An item whose streamType equals POSTER_TYPE_VIEW_ALL gets the Show All tile (1); every other
     * item gets a poster card (0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentSeriesCategoryList?.seriesList?.get(position)?.streamType != AppConst.POSTER_TYPE_VIEW_ALL)
            TYPE_MOVIE_POSTER
        else TYPE_SHOW_ALL
    }

    /**
     * Returns 0 when either the model or its list is null, so an empty row shows nothing.
     */
    override fun getItemCount(): Int {
        return currentSeriesCategoryList?.seriesList?.size ?: 0
    }

    /**
     * Recycling a poster holder cancels only its own pending focus work, though the handlers are
     * shared.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Show All holders post no delayed work and are skipped. Poster holders use rlOuter as the
        // token, matching the token posted in OnFocusChangeAccountListener.
        val token = (holder as? PosterViewHolder)?.rlOuter ?: return
        handler?.removeCallbacksAndMessages(token)
        handlerGetBitmap?.removeCallbacksAndMessages(token)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MOVIE_POSTER) {
            val view = LayoutInflater.from(context).inflate(R.layout.poster_sub, parent, false)
            PosterViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.custom_poster_view_all, parent, false)
            ShowAllViewHolder(view)
        }
    }

    /**
     * An empty payload list always takes the full-bind branch below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Favourite is checked before poster reload. If both payloads arrive together, only the
        // heart is refreshed.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            if (getItemViewType(position) == TYPE_MOVIE_POSTER && holder is PosterViewHolder) holder.updateFavorite()
        } else if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_LOAD_POSTER)) {
            if (getItemViewType(position) == TYPE_MOVIE_POSTER && holder is PosterViewHolder) holder.updatePosters()
        } else {
            // Row-level fields are refreshed from the model on each full bind, before the holder
            // builds listeners that read them.
            rowIndex = currentSeriesCategoryList?.indexPosition ?: 0
            categoryName = currentSeriesCategoryList?.seriesCategoryNameAndCounter
            categoryID = currentSeriesCategoryList?.parentCategoryID
            // A null list binds an empty SeriesDBModel, which gives the card blank text and the
            // fallback poster.
            val series: SeriesDBModel = currentSeriesCategoryList?.seriesList?.get(position) ?: SeriesDBModel()

            if (getItemViewType(position) == TYPE_MOVIE_POSTER) {
                if (holder is PosterViewHolder) holder.bind(series)
            } else {
                if (holder is ShowAllViewHolder) holder.bind(series)
            }
        }
    }

    /**
     * Focus handler for the popup options. It enlarges the focused option and recolours the
     * favourite and view-details options.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        private fun performScaleXAnimation(to: Float, view: View) {
            val scaleDown: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", to)
            scaleDown.duration = 300
            scaleDown.start()
        }

        private fun performScaleYAnimation(to: Float, view: View) {
            val scaleDown: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", to)
            scaleDown.duration = 300
            scaleDown.start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Watch now and watch trailer are only scaled; their colours are left unchanged.
                if (view.id != R.id.cl_watch_now && view.id != R.id.cl_watch_trailer) {
                    if (view.id == R.id.cl_add_to_fav) {
                        // The favourite icon tint is re-applied from the flag on each focus
                        // change, which also picks up changes made by
                        // updateFavoriteStatusInPopUpWindow.
                        if (addOrRemoveFavorite == "remove") updateFavoriteIcon(true)
                        else updateFavoriteIcon(false)

                        tv_add_to_fav?.setTextColor(whiteColor)
                    } else if (view.id == R.id.cl_view_details) {
                        iv_view_details?.setColorFilter(whiteColor, android.graphics.PorterDuff.Mode.SRC_IN)
                        tv_view_details?.setTextColor(whiteColor)
                    }
                }

                // Scaling by 1.15 on both axes makes a 200 px wide option about 230 px wide for
                // 300 ms; losing focus scales it back to 1.
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                if (view.id != R.id.cl_watch_now && view.id != R.id.cl_watch_trailer) {
                    if (view.id == R.id.cl_add_to_fav) {
                        if (addOrRemoveFavorite == "remove") updateFavoriteIcon(true)
                        else updateFavoriteIcon(false)

                        tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                    } else if (view.id == R.id.cl_view_details) {
                        iv_view_details?.setColorFilter(colorAccordingToTheme)
                        tv_view_details?.setTextColor(colorAccordingToTheme)
                    }
                }

                performScaleXAnimation(1F, view)
                performScaleYAnimation(1F, view)
            }
        }
    }

    /**
     * Tints the popup's favourite icon with the favourite colour or white, using SRC_IN.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite)
            iv_add_to_fav?.setColorFilter(favoriteColor, android.graphics.PorterDuff.Mode.SRC_IN)
        else
            iv_add_to_fav?.setColorFilter(whiteColor, android.graphics.PorterDuff.Mode.SRC_IN)

    }

    /**
     * Acts only while a popup is showing. Every mode other than Firebase reads the local map. It
     * updates the label and flag; the icon follows on the favourite option's next focus change.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow?.isShowing == true) {
                val isFavorite = if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
                    AppConst.seriesFavouritesList.containsKey(currentlySelectedSeries?.seriesID)
                else
                    AppConst.seriesFavoriteMapLocalDB.containsKey(currentlySelectedSeries?.seriesID)

                if (isFavorite) {
                    tv_add_to_fav?.setText(context.getString(R.string.remove_fav))
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.setText(context.getString(R.string.add_fav))
                    addOrRemoveFavorite = "add"
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Writes one child under rootNode/PARENT_PATH_FAV/CHILD_PATH_SERIES, keyed by the stream ID
     * and holding the time in whole seconds. For example, 12345678 ms is stored as 12345.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
        try {
            val node = firebaseDBReference?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)

            val favorite: MutableMap<String, Any> = HashMap()
            favorite[streamID] = System.currentTimeMillis() / 1000L

            // updateChildren merges the map into the node, so the other favourites stored there
            // are kept.
            node?.updateChildren(favorite)
        } catch (_: Exception) {}
    }

    /**
     * Removes only the child for this stream ID under the same favourites path that the add writes
     * to.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
        try {
            val node = firebaseDBReference?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)
                ?.child(streamID)

            node?.removeValue()
        } catch (_: Exception) {}
    }

    /**
     * The fully qualified name calls the package-level function rather than this member, which
     * would otherwise call itself. It runs on the IO dispatcher.
     */
    private fun checkFavoriteStatusFromLocalDB(streamID: String, categoryID: String?, holder: PosterViewHolder, calledFrom: String) {
        lifecycleScope.launch(Dispatchers.IO) { com.talvivex.infinitytvboxapp.adapter.checkFavoriteStatusFromLocalDB(streamID) }
    }

    /**
     * Rebinds only the first item whose seriesID matches, with no payload, so the whole card is
     * redrawn.
     */
    fun notifyItemPosition(streamID: String) {
        try {
            if (!currentSeriesCategoryList?.seriesList.isNullOrEmpty()) {
                val itemCount = currentSeriesCategoryList?.seriesList?.size ?: 0
                for (i in 0 until itemCount) {
                    if (currentSeriesCategoryList?.seriesList?.get(i)?.seriesID == streamID) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Unlike notifyItemPosition, this rebinds every matching item. An empty ID list changes
     * nothing.
     */
    fun notifyMatchedFavoriteStreamID(streamIDList: ArrayList<String>) {
        if (!currentSeriesCategoryList?.seriesList.isNullOrEmpty()) {
            currentSeriesCategoryList?.seriesList?.forEachIndexed { index, streamItem ->
                if (streamIDList.isNotEmpty() && streamIDList.contains(streamItem.seriesID))
                    notifyItemChanged(index)
            }
        }
    }

    /**
     * Sends PAYLOAD_LOAD_POSTER over the whole list, so each poster card only reloads its image
     * and keeps its text and heart.
     */
    fun loadMoviePosters(position: Int) {
        try {
            val itemCount = currentSeriesCategoryList?.seriesList?.size ?: 0
            notifyItemRangeChanged(0, itemCount, AppConst.PAYLOAD_LOAD_POSTER)
        } catch (_: Exception) {}
    }

    /**
     * For each ID, rebinds the first matching item and moves on to the next ID; the cost grows
     * with IDs times items.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        try {
            for (i in streamIDList.indices) {
                for (j in 0 until (currentSeriesCategoryList?.seriesList?.size ?: 0)) {
                    if (streamIDList[i] == currentSeriesCategoryList?.seriesList?.get(j)?.seriesID.toString()) {
                        notifyItemChanged(j)
                        break
                    }
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Replacing the model forces a full rebind, which refreshes rowIndex, categoryName and
     * categoryID from the new model.
     */
    fun updateList(newList: SeriesPosterAdapterModel) {
        currentSeriesCategoryList = newList
        notifyDataSetChanged()
    }
}

// Stores the series as a favourite, then shows its mark and refreshes the dashboard rows (as
// MoviePosterAdapter does for movies).
private suspend fun addFavoriteToLocalDB(
    holder: SeriesPosterAdapter.PosterViewHolder, adapter: SeriesPosterAdapter, series: SeriesDBModel?, position: Int
) {
    adapter.addSeriesToFavouritesDb(series, position)
    // Views and the activity must be touched on the main thread, so it switches there after the
    // write has run on the IO dispatcher.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        holder.ivFavorite?.visibility = View.VISIBLE
        (adapter.context as? DashboardTVActivity)?.updateSeriesFavoritesInAdapterFromLocalDB(
            adapter.categoryID, series?.seriesID ?: "", "", position
        )
    }
}
