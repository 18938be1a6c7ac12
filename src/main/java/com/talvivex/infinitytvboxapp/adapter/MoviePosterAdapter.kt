/*
 * Shows one row of movie posters for a TV dashboard in a RecyclerView, where entries whose stream
 * type marks them as "view all" get a link tile instead of a poster. Poster holders load images
 * with Coil, lock adult entries behind an overlay and a password dialog, and show the rating and a
 * favourite mark. Focus listeners share two main-thread handlers: 400 ms after focus they raise
 * the poster, and 1000 ms after that they tint a shared background view with the poster's colour.
 * A long press opens a full-screen popup whose views and add/remove state are kept in adapter
 * fields, so only the latest popup is tracked. Its favourite button writes to Firebase Realtime
 * Database or to a local repository, depending on the storage mode. Callers refresh items with
 * payloads: a favourite payload only updates the mark, a load-poster payload only reloads images,
 * and any other notification rebinds the whole item.
 */
package com.talvivex.infinitytvboxapp.adapter

import kotlinx.coroutines.launch

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.ViewAllVODActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.interfaces.ChildFocusListenerCategoriesAdapter
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.MoviePosterAdapterModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.lang.ref.WeakReference
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import kotlinx.coroutines.Dispatchers

/**
 * rowIndex, categoryName and categoryID are adapter-wide and are overwritten from
 * currentMovieCategoryList on every full bind. Listeners and the view-all tile read whatever
 * values the latest bind left. posterBGColorPalleteView is the single view that every poster's
 * focus tints.
 */
class MoviePosterAdapter(
    val context: Context,
    var currentMovieCategoryList: MoviePosterAdapterModel?,
    private val posterBGColorPalleteView: View,
    var rowIndex: Int,
    val repo: MyCustomRepositoryClass?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private var categoryName: String?,
    var categoryID: String?,
    private var childFocusIndexUpdateListener: ChildFocusListenerCategoriesAdapter?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * getItemViewType returns 1 for entries whose streamType equals POSTER_TYPE_VIEW_ALL and 0 for
     * everything else, including null entries.
     */
    private var TYPE_MOVIE_POSTER = 0
    private val TYPE_SHOW_ALL = 1
    /**
     * Holds the most recent popup. Each long press replaces it, and the popup's actions and
     * proceedToMovieInfoActivity dismiss it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set by a click or long press. The password callback and updateFavoriteStatusInPopUpWindow
     * read it later, so it must outlive the holder event that set it.
     */
    private var currentlySelectedMovie: LiveStreamsDBModel? = null
    /**
     * handler runs the delayed tint step and handlerGetBitmap runs the delayed raise step. Every
     * focus change on any holder clears both, and onViewRecycled clears them per poster token.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var handlerGetBitmap: Handler? = Handler(Looper.getMainLooper())

    /**
     * These popup views live at adapter level so that checkFavoriteStatus, updateFavoriteIcon and
     * the popup focus listener can reach them. Each new popup overwrites them, and they stay null
     * until the first popup is shown.
     */
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null

    /**
     * The colours are resolved once at construction. The theme colour is used for unfocused popup
     * buttons and the view-all title, and white is used for focused ones.
     */
    private var colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
    private var whiteColor = ResourcesCompat.getColor(
        context.resources,
        R.color.white,
        null
    )
    private var favoriteColor = ResourcesCompat.getColor(
        context.resources,
        R.color.favorite_color,
        null
    )
    /**
     * Holds "remove" when the popup's movie is already a favourite and "add" otherwise. The
     * favourite click and the popup focus listener branch on it.
     */
    private var addOrRemoveFavorite = ""

    /**
     * A null model or a null list gives zero items.
     */
    override fun getItemCount(): Int {
        return currentMovieCategoryList?.moviesList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (currentMovieCategoryList?.moviesList?.get(position)?.streamType == AppConst.POSTER_TYPE_VIEW_ALL) {
            TYPE_SHOW_ALL
        } else {
            TYPE_MOVIE_POSTER
        }
    }

    /**
     * Sends PAYLOAD_LOAD_POSTER over the whole range, so bound poster holders reload their images
     * without resetting text, lock state or focus listeners. Any exception from the notify call is
     * swallowed.
     */
    fun loadMoviePosters(position: Int) {
        try {
            val itemCount = currentMovieCategoryList?.moviesList?.size ?: 0
            notifyItemRangeChanged(0, itemCount, AppConst.PAYLOAD_LOAD_POSTER)
        } catch (_: Exception) {
        }
    }

    /**
     * For each id it scans the list and notifies only the first matching position, because of the
     * break. Example: ids [a, b] with streamIds [b, a, a] notify positions 1 and 0, but not 2. The
     * cost is ids × items.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        for (i in streamIDList.indices) {
            val itemCount = currentMovieCategoryList?.moviesList?.size ?: 0
            for (m in 0 until itemCount) {
                if (streamIDList[i] == currentMovieCategoryList?.moviesList?.get(m)?.streamId) {
                    notifyItemChanged(m)
                    break
                }
            }
        }
    }

    /**
     * Unlike notifyStreamIDs, this notifies every position whose streamId is in the list,
     * duplicates included. The notify carries no payload, so each match gets a full rebind. An
     * empty id list notifies nothing.
     */
    fun notifyMatchedFavoriteStreamID(streamIDList: ArrayList<String>) {
        if (currentMovieCategoryList != null) {
            if (currentMovieCategoryList!!.moviesList?.isNotEmpty() == true) {
                currentMovieCategoryList?.moviesList?.forEachIndexed { index, liveStreamsDBModel ->
                    if (streamIDList.isNotEmpty() && streamIDList.contains(
                            liveStreamsDBModel?.streamId
                        )
                    ) {
                        notifyItemChanged(index)
                    }


                }
            }
        }
    }


    /**
     * Replaces the whole model and redraws every item. The row and category fields take the new
     * values on the binds that follow.
     */
    fun updateList(newList: MoviePosterAdapterModel) {
        currentMovieCategoryList = newList
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Both handlers are shared by every holder, so only the recycled poster's pending focus
        // work is dropped.
        val token = (holder as? PosterViewHolder)?.rlOuter ?: return
        // The focus listener posts its delayed steps with rlOuter as the token, which is why
        // removing by this token cancels only that poster's work.
        handler?.removeCallbacksAndMessages(token)
        handlerGetBitmap?.removeCallbacksAndMessages(token)
    }

    /**
     * Any view type other than the poster type inflates the view-all layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MOVIE_POSTER) PosterViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.poster_sub, parent, false)
        ) else ShowAllViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.custom_poster_view_all, parent, false)
        )
    }

    /**
     * Passes an empty payload list, so this path always takes the full bind branch below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        onBindViewHolder(holder, position, ArrayList<Any>())
    }


    /**
     * The favourite payload is checked first, so when both payloads are present only the favourite
     * mark is updated. Payloads that reach a view-all position do nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            if (getItemViewType(position) == TYPE_MOVIE_POSTER) {
                if (holder is PosterViewHolder) {
                    holder.updateFavorite()
                }
            }
        } else if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_LOAD_POSTER)) {
            if (getItemViewType(position) == TYPE_MOVIE_POSTER) {
                if (holder is PosterViewHolder) {
                    holder.updatePosters()
                }
            }
        } else {
            // These are adapter fields, so refreshing them here changes what every existing
            // listener-less reader sees. The focus listener built in bind captures them at this
            // moment.
            rowIndex = currentMovieCategoryList?.indexPosition ?: 0
            categoryName = currentMovieCategoryList?.movieCategoryNameAndCounter
            categoryID = currentMovieCategoryList?.parentCategoryID
            val itemViewType = getItemViewType(position)
            // A null entry is replaced by an empty model, so bind still resets the holder's views.
            val movieItem = currentMovieCategoryList?.moviesList?.get(position) ?: LiveStreamsDBModel()

            if (itemViewType == TYPE_MOVIE_POSTER) {
                if (holder is PosterViewHolder) {
                    holder.bind(movieItem)
                }
            } else {
                if (holder is ShowAllViewHolder) {
                    holder.bind(movieItem)
                }
            }

        }


    }

    /**
     * Keeps the bound movie, its poster URL and its lock flag, so payload updates can rerun the
     * favourite and poster steps without looking the item up again.
     */
    inner class PosterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView? = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout? = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView? = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView? = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView? = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? = itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
        private var movie: LiveStreamsDBModel? = null
        private var posterURL: String? = null
        private var isMovieAdult = false

        init {

            // Does nothing before the first bind. A locked movie opens the password dialog, and
            // onSubmitButtonPressed later continues with currentlySelectedMovie.
            rlOuter?.setOnClickListener {
                movie?.let { m ->
                    currentlySelectedMovie = m
                    if (!isMovieAdult) {
                        proceedToMovieInfoActivity(m)
                    } else {
                        showPasswordDialog()
                    }
                }

            }

            // Returns true to consume the long press. The popup opens only while the holder still
            // has an adapter position.
            rlOuter?.setOnLongClickListener {
                try {
                    currentlySelectedMovie = movie
                } catch (_: Exception) {
                }
                try {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        showAddToFavPopup(movie, this, isMovieAdult, bindingAdapterPosition)
                    }
                } catch (_: Exception) {
                }
                true
            }
        }

        fun updateFavorite() {
            // calledFrom receives the category id here. Only the exact value long_click selects
            // the popup branch, so any other id updates this card's mark.
            movie?.let { checkFavoriteStatus(streamID = it.streamId ?: "", this, it.categoryId ?: "") }
        }

        fun updatePosters() {
            loadPoster(isMovieAdult, this, posterURL)
        }


        /**
         * The lock flag is computed first because the secondary title, the poster load and the
         * rating layout depend on it. bindingAdapterPosition is read during binding and stored in
         * the new focus listener, so a later move without a rebind leaves the old position in that
         * listener.
         */
        fun bind(movieItem: LiveStreamsDBModel?) {
            this.movie = movieItem
            this.posterURL = movie?.streamIcon
            // Despite its name, this holds the stream id, which is the key of the favourite maps.
            val movieName = movie?.streamId ?: ""
            isMovieAdult = checkStreamBlockStatus(this, movie)
            tvMovieName?.text = movie?.name ?: ""
            tvMovieNameSecondary?.text = if (!isMovieAdult) movie?.name ?: "" else ""
            checkRating(this, movie)
            loadPoster(isMovieAdult, this, posterURL)
            checkFavoriteStatus(streamID = movieName, this, "")

            // A new listener replaces the previous one on each bind, so the captured row, position
            // and category always come from the latest bind.
            rlOuter?.onFocusChangeListener = OnFocusChangeAccountListener(
                WeakReference(this),
                rowIndex,
                bindingAdapterPosition,
                categoryID
            )

        }


    }


    /**
     * Custom categories are checked by customSid and all other categories by categoryId. A locked
     * movie shows the shadow and lock overlay and hides the secondary title. If an exception is
     * thrown, the flag keeps whatever was assigned before it, which is false if
     * Common.isAdultContent threw.
     */
    private fun checkStreamBlockStatus(
        holder: PosterViewHolder,
        movie: LiveStreamsDBModel?
    ): Boolean {
        var isMovieAdult = false
        try {
            isMovieAdult = if (movie?.categoryId?.contains("custom") == true) {
                Common.isAdultContent(movie.customSid ?: "")
            } else {
                Common.isAdultContent(movie?.categoryId ?: "")
            }
            holder.shadowTop?.visibility = if (isMovieAdult) View.VISIBLE else View.GONE
            holder.containerLock?.visibility = if (isMovieAdult) View.VISIBLE else View.GONE

            if (isMovieAdult) {
                holder.tvMovieNameSecondary?.visibility = View.GONE
            } else {
                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
        return isMovieAdult
    }

    /**
     * An empty, null or "0" rating hides the badge. A single-character rating gets ".0" appended,
     * so "7" shows as "7.0", while "7.5" is shown unchanged.
     */
    private fun checkRating(holder: PosterViewHolder, movie: LiveStreamsDBModel?) {
        try {
            if (movie?.ratingFromTen?.isNotEmpty() == true) {
                if (movie.ratingFromTen == "0") {
                    holder.tvRating?.visibility = View.GONE
                } else {
                    if (movie != null) {
                        if (movie.ratingFromTen != null && movie.ratingFromTen?.length == 1) {
                            holder.tvRating?.text = movie.ratingFromTen + ".0"
                        } else {
                            holder.tvRating?.text = movie.ratingFromTen
                        }
                    }
                    holder.tvRating?.visibility = View.VISIBLE
                }
            } else {
                holder.tvRating?.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The lookup map is chosen by storage mode: AppConst.movieFavouritesList for Firebase,
     * otherwise AppConst.movieFavoriteMapLocalDB, both keyed by stream id. In the long_click mode
     * it updates the popup label, icon and addOrRemoveFavorite and leaves the holder untouched; in
     * any other mode it only toggles the card's heart.
     */
    private fun checkFavoriteStatus(streamID: String, holder: PosterViewHolder, calledFrom: String) {
        try {
            val isMovieFavorite =
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    AppConst.movieFavouritesList.containsKey(streamID)
                } else {
                    AppConst.movieFavoriteMapLocalDB.containsKey(streamID)
                }

            if (calledFrom == "long_click") {
                if (isMovieFavorite) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                }
            } else {
                if (isMovieFavorite) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Tints the popup heart with the favourite colour or white using SRC_IN. Before any popup
     * exists, iv_add_to_fav is null and nothing changes.
     */
    private fun updateFavoriteIcon(isFav: Boolean) {
        if (isFav) {
            iv_add_to_fav?.setColorFilter(
                favoriteColor,
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            iv_add_to_fav?.setColorFilter(
                whiteColor,
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * crossfade(false) keeps Coil's result a plain BitmapDrawable, and allowHardware(false) keeps
     * its pixels readable. The focus listener needs both for its is BitmapDrawable check and its
     * getPixel call. A null URL shows the fallback drawable.
     */
    private fun loadPoster(
        isMovieAdult: Boolean,
        holder: PosterViewHolder,
        posterURL: String?
    ) {
        // Locked posters never load a poster image, so their secondary title stays hidden.
        if (!isMovieAdult) {
            try {
                val imageView = holder.iv_playlist_icon
                imageView?.let {
                    // Enqueuing with the ImageView as the target supersedes any earlier Coil
                    // request for that view, so a recycled holder does not end up showing its
                    // previous poster.
                    val imageLoader = Coil.imageLoader(it.context)
                    val imageRequest = ImageRequest.Builder(it.context)
                        .data(posterURL)
                        .target(it)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .error(R.drawable.bg_poster_loading_failed)
                        .fallback(R.drawable.bg_poster_loading_failed)
                        .scale(Scale.FILL)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .crossfade(false)
                        .allowHardware(false)
                        // The secondary title stands in for the poster only while no image is shown
                        .listener(
                            onError = { _, _ ->
                                if (!isMovieAdult) {
                                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                }
                            },
                            onSuccess = { _, _ ->
                                if (!isMovieAdult) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }
                            }
                        )
                        .build()
                    imageLoader.enqueue(imageRequest)
                }
            } catch (_: Exception) {
            }
        } else {
            holder.tvMovieNameSecondary?.visibility = View.GONE
            // A null-data request on the same view replaces any pending poster request for it, so
            // a locked card ends up without a poster.
            holder.iv_playlist_icon?.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context).data(null).target(it).build()
                )
            }
        }
    }

    /**
     * The whole row list is shared through the static Common.vodList before the screen starts.
     * ONESTREAM apps pass links as the url and other apps pass url. The popup is dismissed only
     * after startActivity returns, and any exception skips both.
     */
    private fun proceedToMovieInfoActivity(movie: LiveStreamsDBModel?) {
        try {
            AppConst.moviesFragmentResumedFrom = ""
            AppConst.moviesCategoryIDToNotify = movie?.categoryId.orEmpty()
            Common.vodList = currentMovieCategoryList?.moviesList
            val intent = Intent(context, MoviesInfoActivity::class.java)
            intent.putExtra("cover", movie?.streamIcon)
            intent.putExtra("title", movie?.name)
            intent.putExtra("streamID", movie?.streamId)
            intent.putExtra("streamType", movie?.streamType)
            intent.putExtra("containerExtension", movie?.contaiinerExtension)
            intent.putExtra("categoryID", movie?.categoryId)
            intent.putExtra("num", movie?.num)
            if (Common.getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) {
                intent.putExtra("url", movie?.links)
            } else {
                intent.putExtra("url", movie?.url)
            }
            intent.putExtra("movieRating", movie?.ratingFromTen)
            intent.putExtra("tmdbID", movie?.tmdbID)
            intent.putExtra("isAdult", movie?.isAdult)
            intent.putExtra("genre", movie?.genre)
            context.startActivity(intent)
            popupWindow?.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a new full-screen popup on every call. The popup's text and icon views must be stored
     * in the adapter fields before checkFavoriteStatus runs, because that call writes into them.
     */
    private fun showAddToFavPopup(
        movie: LiveStreamsDBModel?,
        holder: PosterViewHolder,
        isMovieAdult: Boolean,
        adapterPosition: Int
    ) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.show_add_to_fav_popup, null)

        popupWindow = PopupWindow(context)
        popupWindow?.contentView = view
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow?.height = WindowManager.LayoutParams.MATCH_PARENT

        // Not touchable but focusable, so D-pad key events and focus go to the popup buttons while
        // touch events do not reach its contents.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        val cl_watch_now = view.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = view.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = view.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = view.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop = view.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = view.findViewById(R.id.tv_add_to_fav)
        tv_view_details = view.findViewById(R.id.tv_view_details)
        iv_add_to_fav = view.findViewById(R.id.iv_add_to_fav)
        iv_view_details = view.findViewById(R.id.iv_view_details)
        val iv_poster = view.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = view.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary =
            view.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // One listener instance serves all four buttons and tells them apart by view id.
        val focusListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = focusListener
        cl_watch_trailer.onFocusChangeListener = focusListener
        cl_add_to_fav.onFocusChangeListener = focusListener
        cl_view_details.onFocusChangeListener = focusListener
        tv_movie_name.text = movie?.name ?: ""

        // A locked movie gets the shadow and no poster request, so its popup never shows the
        // poster image.
        if (isMovieAdult) {
            shadowTop.visibility = View.VISIBLE
            tv_movie_name_secondary.visibility = View.GONE
        } else {
            val streamIcon = movie?.streamIcon ?: ""
            shadowTop.visibility = View.GONE
            try {
                val imageLoader = Coil.imageLoader(iv_poster.context)
                val imageRequest = ImageRequest.Builder(iv_poster.context)
                    .data(streamIcon)
                    .target(iv_poster)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .error(R.drawable.bg_poster_loading_failed)
                    .fallback(R.drawable.bg_poster_loading_failed)
                    .scale(Scale.FILL)
                    .crossfade(false)
                    .allowHardware(false)
                    .listener(
                        onError = { _, _ ->
                            if (!isMovieAdult) {
                                tv_movie_name_secondary.visibility = View.VISIBLE
                            }
                        },
                        onSuccess = { _, _ ->
                            if (!isMovieAdult) {
                                tv_movie_name_secondary.visibility = View.GONE
                            }
                        }
                    )
                    .build()
                imageLoader.enqueue(imageRequest)
            } catch (_: Exception) {
            }
        }

        // The long_click mode sets the favourite label, the icon tint and addOrRemoveFavorite that
        // the click handler below relies on.
        checkFavoriteStatus(streamID = movie?.streamId ?: "", holder, "long_click")

        // The popup is dismissed right away, before any write completes. The Firebase branch
        // changes no view here. The local branch switches to IO for the repository call and posts
        // the heart change back through the holder's view, so it runs on the main thread.
        cl_add_to_fav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    deleteFavoriteFromFirebaseRealtimeDatabase(streamID = movie?.streamId ?: "")
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Removes the movie from the local favorites and hides its mark
                        repo?.removeMovieFromFavorites(movie?.streamId ?: "")
                        holder.itemView.post { holder.ivFavorite?.visibility = View.GONE }
                    }
                }
            } else {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    addFavoriteIntoFirebaseRealtimeDatabase(streamID = movie?.streamId ?: "")
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Stores the movie in the local favorites and shows its mark
                        repo?.addMovieToFavorites(movie?.streamId ?: "", movie?.categoryId ?: "")
                        holder.itemView.post { holder.ivFavorite?.visibility = View.VISIBLE }
                    }
                }
            }
            popupWindow?.dismiss()
        }

        // For an unlocked movie it replays the card's click, which opens the info screen, and then
        // dismisses the popup. For a locked movie the popup stays open behind the password dialog.
        cl_view_details.setOnClickListener {
            if (!isMovieAdult) {
                holder.rlOuter?.performClick()
                popupWindow?.dismiss()
            } else {
                // Locked content asks for the password first
                showPasswordDialog()
            }
        }

        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    private fun showPasswordDialog() {
        // Passes this adapter as the callback, so a submitted password leads to
        // onSubmitButtonPressed and a cancel does nothing.
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Focused buttons scale to 1.15 and unfocused ones back to 1 over 300 ms. The watch-now and
     * trailer buttons only scale. The other two also switch between white and the theme colour.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(newCheckBoxScaleXValue: Float, view: View) {
            val scaleXAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", newCheckBoxScaleXValue)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(newCheckBoxScaleYValue: Float, view: View) {
            val scaleYAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", newCheckBoxScaleYValue)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {

                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    // nothing
                } else if (view.id == R.id.cl_add_to_fav) {
                    // The heart is re-tinted from addOrRemoveFavorite on every focus change. This
                    // is also how a label change made by updateFavoriteStatusInPopUpWindow reaches
                    // the icon.
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(whiteColor)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        whiteColor,
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(whiteColor)
                }

                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    // nothing
                } else if (view.id == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_details) {
                    // Without an explicit mode, setColorFilter uses SRC_ATOP here, while the
                    // focused state uses SRC_IN.
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)
            }


        }
    }

    /**
     * The click reads the adapter-wide categoryID and categoryName, which hold the values from the
     * latest full bind rather than values stored in this holder. is_adult is passed as the string
     * "true" or "false". Nothing starts before a bind or when categoryID is null or empty.
     */
    inner class ShowAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlOuter: ConstraintLayout? = itemView.findViewById(R.id.rl_outer)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var background: View? = itemView.findViewById(R.id.background)
        private var movie: LiveStreamsDBModel? = null

        init {
            rlOuter?.setOnClickListener {
                movie?.let {
                    var isCategoryIDAdult = "false"
                    if (Common.isAdultContent(categoryID)) {
                        isCategoryIDAdult = "true"
                    }

                    if (!(categoryID.isNullOrEmpty())) {
                        context.startActivity(
                            Intent(context, ViewAllVODActivity::class.java)
                                .putExtra("category_id", categoryID)
                                .putExtra("is_adult", isCategoryIDAdult)
                                .putExtra("category_name", categoryName)
                                .putExtra("type", "movie")
                        )
                    }
                }
            }
        }

        /**
         * The listener captures rowIndex and bindingAdapterPosition at bind time, just like the
         * poster listener does.
         */
        fun bind(movieItem: LiveStreamsDBModel?) {
            movie = movieItem
            rlOuter?.onFocusChangeListener = OnFocusChangeAccountListenerShowAllViewHolder(
                WeakReference(this),
                rowIndex, bindingAdapterPosition
            )
        }
    }

    /**
     * The weak reference is resolved once, at construction, and the holder's views are cached. If
     * the holder is already gone at that point, every focus change is ignored.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: WeakReference<PosterViewHolder>?,
        private val index: Int,
        private val positionItems: Int,
        private val parentCategoryID: String?
    ) : View.OnFocusChangeListener {
        private var viewHolder: PosterViewHolder? = null
        private var view: View? = null
        private var tvMovieName: TextView? = null
        private var cardView: CardView? = null
        private var iv_playlist_icon: ImageView? = null

        init {
            val holderVar = holder?.get()
            viewHolder = holderVar
            if (holderVar != null) {
                view = holderVar.rlOuter
                tvMovieName = viewHolder?.tvMovieName
                cardView = viewHolder?.cardView
                iv_playlist_icon = viewHolder?.iv_playlist_icon
            }
        }

        private fun performScaleYAnimation(newCheckBoxScaleYValue: Float) {
            // Despite the name, this animates translationY. Focus moves it to the
            // posterFocusOffset pixel value, and blur sets it back to 0. view is non-null
            // whenever viewHolder is, and onFocusChange checks viewHolder first.
            val scaleYAnimator = ObjectAnimator.ofFloat(view!!, "translationY", newCheckBoxScaleYValue)
            scaleYAnimator.duration = 200
            scaleYAnimator.start()
        }

        /**
         * An index of -2 skips the tint. A fully transparent palette view is made opaque first.
         * The animation runs from the current ColorDrawable colour, or from 0 if the background is
         * some other drawable, to the target over 400 ms.
         */
        internal fun updateBackgroundColorAnimation(colorTarget: Int) {
            try {
                if (index != -2) {

                    if (posterBGColorPalleteView.alpha == 0f) {
                        posterBGColorPalleteView.alpha = 1f
                    }

                    val colorInitial: Int = if (posterBGColorPalleteView.background is
                                ColorDrawable
                    ) (posterBGColorPalleteView.background as ColorDrawable).color
                    else 0

                    ObjectAnimator.ofObject(
                        posterBGColorPalleteView,
                        "backgroundColor",
                        ArgbEvaluator(),
                        colorInitial,
                        colorTarget
                    ).apply {
                        duration = 400
                        start()
                    }
                }
            } catch (e: Exception) {
            }
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                try {
                    handler?.removeCallbacksAndMessages(null)
                    handlerGetBitmap?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
                if (hasFocus) {
                    // A position of -1 (NO_POSITION) means the holder had no position when it was
                    // bound, so nothing is reported to the child-focus listener or to
                    // CURRENT_ITEM_INDEX.
                    if (positionItems != -1) {
                        childFocusIndexUpdateListener?.onUpdateChildFocusIndex(
                            parentCategoryID,
                            positionItems,
                            rowIndex
                        )
                        AppConst.CURRENT_ITEM_INDEX = positionItems
                    }

                    if (context is DashboardTVActivity) {
                        val dashboardTVActivity = context as DashboardTVActivity
                        dashboardTVActivity.onReceiveRowIndex(index)
                    }


                    // Posting with the card view as the token lets onViewRecycled cancel this
                    // poster's steps without touching other posters.
                    handlerGetBitmap?.let { h -> HandlerCompat.postDelayed(h, {
                        val animateSizeOut = context.resources.getDimensionPixelSize(R.dimen.focus_translation)
                        val scaleUP = animateSizeOut.toFloat()
                        performScaleYAnimation(scaleUP)

                        var bitmap: Bitmap? = null
                        val bitmapDrawable = iv_playlist_icon?.drawable
                        if (bitmapDrawable is BitmapDrawable) {
                            bitmap = bitmapDrawable.bitmap
                        }

                        // If the drawable is a placeholder or a cleared drawable rather than a
                        // BitmapDrawable, both the marquee and the tint are skipped.
                        bitmap?.let {
                            handler?.let { h -> HandlerCompat.postDelayed(h, {
                                tvMovieName?.isSelected = true
                                // Scaling to 1 × 1 with filtering folds the whole poster into the
                                // single pixel read here. lifecycleScope runs this on the main
                                // dispatcher and cancels it with the lifecycle.
                                lifecycleScope.launch {
                                    // Tints the row background with the poster's average colour
                                    updateBackgroundColorAnimation(
                                        Bitmap.createScaledBitmap(it, 1, 1, true).getPixel(0, 0)
                                    )
                                }
                            }, view, 1000) }
                        }
                    }, view, 400) }
                } else {
                    val valueNormal = 0f
                    performScaleYAnimation(valueNormal)
                    tvMovieName?.isSelected = false
                }
            }
        }
    }

    /**
     * Clears both shared handlers like the poster listener does. On focus it swaps the background
     * drawable, whites the title and reports the index and row; on blur it restores the theme
     * colours. It never calls childFocusIndexUpdateListener.
     */
    inner class OnFocusChangeAccountListenerShowAllViewHolder(
        private val holder: WeakReference<ShowAllViewHolder>?,
        private val index: Int,
        private val positionItems: Int
    ) : View.OnFocusChangeListener {
        private var viewHolder: ShowAllViewHolder? = null

        init {
            viewHolder = holder?.get()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                try {
                    handler?.removeCallbacksAndMessages(null)
                    handlerGetBitmap?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
                if (hasFocus) {
                    AppConst.CURRENT_ITEM_INDEX = positionItems
                    viewHolder?.background?.setBackgroundResource(R.drawable.shape_solid_primary_50)
                    viewHolder?.tvTitle?.setTextColor(whiteColor)

                    if (context is DashboardTVActivity) {
                        val dashboardTVActivity = context as DashboardTVActivity
                        dashboardTVActivity.onReceiveRowIndex(index)
                    }
                } else {
                    viewHolder?.tvTitle?.setTextColor(colorAccordingToTheme)
                    viewHolder?.background?.setBackgroundResource(R.drawable.shape_solid_secondary_fixed_dim)
                }
            }
        }
    }


    /**
     * Re-reads the favourite map for currentlySelectedMovie only while the popup is showing. It
     * updates the label and addOrRemoveFavorite but not the icon, which follows on the favourite
     * button's next focus change.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow?.isShowing == true) {

                val isMovieFavorite =
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        AppConst.movieFavouritesList.containsKey(currentlySelectedMovie?.streamId)
                    } else {
                        AppConst.movieFavoriteMapLocalDB.containsKey(currentlySelectedMovie?.streamId)
                    }

                if (isMovieFavorite) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Writes the stream id with the current time in whole seconds under rootNode / PARENT_PATH_FAV
     * / CHILD_PATH_MOVIES. Example: 12345678 ms is stored as 12345. updateChildren merges the key
     * without replacing its siblings, and a null reference skips the write.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
        try {
            val databaseReference =
                firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
            val childDatabaseReferenceUpdate = HashMap<String, Any>()
            childDatabaseReferenceUpdate[streamID] = System.currentTimeMillis() / 1000
            databaseReference?.updateChildren(childDatabaseReferenceUpdate)
        } catch (_: Exception) {
        }
    }

    /**
     * Removes only that stream's node under the same favourites path. A null reference does
     * nothing.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
        try {
            val databaseReference =
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamID)
            databaseReference?.removeValue()
        } catch (_: Exception) {
        }
    }

    /**
     * Runs after the password dialog is accepted and opens the info screen for the movie stored by
     * the last click or long press.
     */
    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity(currentlySelectedMovie)
    }

    /**
     * Cancelling leaves the popup and the selected movie as they are.
     */
    override fun onCancelButtonPressed() {
    }
}
