/*
 * Shows a horizontal row of movie and series poster cards and handles what the user does with
 * them. Each card gets a poster, a name, a rating, a favourite marker and a lock overlay when its
 * category is in the adult map. A click opens the movie or series details screen; a locked card
 * first shows a password dialog, and the submit callback resumes through the selection fields
 * stored on the adapter. A long click opens a full-screen popup that adds or removes the
 * favourite, either in the Firebase Realtime Database or in the local database. The storage mode
 * is read from `getAppStoragePreferenceMode` each time. Focus changes lift the card and, after
 * short delays on shared main-thread handlers, ask `DashboardTVActivity` to load the focused
 * title's info.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_FIREBASE
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_LOCAL
import com.talvivex.infinitytvboxapp.utils.AppConst.CHILD_PATH_MOVIES
import com.talvivex.infinitytvboxapp.utils.AppConst.CHILD_PATH_SERIES
import com.talvivex.infinitytvboxapp.utils.AppConst.CURRENT_ITEM_INDEX
import com.talvivex.infinitytvboxapp.utils.AppConst.PARENT_PATH_FAV
import com.talvivex.infinitytvboxapp.utils.AppConst.PAYLOAD_FAVORITE
import com.talvivex.infinitytvboxapp.utils.AppConst.adultCategoryIDMap
import com.talvivex.infinitytvboxapp.utils.AppConst.movieFavoriteMapLocalDB
import com.talvivex.infinitytvboxapp.utils.AppConst.movieFavouritesList
import com.talvivex.infinitytvboxapp.utils.AppConst.moviesCategoryIDToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.moviesFragmentResumedFrom
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesCategoryIDToNotify
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFavoriteMapLocalDB
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFavouritesList
import com.talvivex.infinitytvboxapp.utils.AppConst.seriesFragmentResumedFrom
import com.talvivex.infinitytvboxapp.utils.AppConst.useMD5forFirebaseEncryption
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.Common.getAppStoragePreferenceMode
import com.talvivex.infinitytvboxapp.utils.Common.getColorAccordingToTheme
import com.talvivex.infinitytvboxapp.utils.Common.vodList
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `recentlyAddedList` is the adapter's own backing list and is edited in place. `lifecycleScope`
 * runs the local-database favourite writes on the IO dispatcher and the delayed focus work. The
 * favourite writes and the Firebase path both cast `context` to `DashboardTVActivity`, so they
 * expect the adapter to be hosted by that activity. The other activity calls are guarded by `is`
 * checks and are skipped under any other context.
 */
class TopPicksAdapter(
    val context: Context,
    val recentlyAddedList: ArrayList<RecentMoviesInfoModel>,
    private val posterBGColorPalleteView: View?,
    private val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    val repo: MyCustomRepositoryClass?
) : RecyclerView.Adapter<TopPicksAdapter.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * Holds the most recently opened long-click popup. `updateFavoriteStatusInPopUpWindow` and the
     * details openers use it to update or dismiss whatever popup is currently shown.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Either "add" or "remove". It is set whenever the popup's favourite state is evaluated, and
     * it decides what the favourite button does when clicked and which tint its icon gets on focus
     * changes.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * The selection fields are written by click, long click and `proceedToInfoActivity`. They are
     * how `onSubmitButtonPressed`, which has no arguments, knows which card the password dialog
     * was for. The index stays -1 until some card sets it.
     */
    private var currentlySelectedStreamID = ""
    private var currentlySelectedIndexPosition = -1
    private var selectedCategoryID: String = ""
    private var selectedStreamType: String = ""
    /**
     * These point at views inside the latest popup and are reassigned on every long click, so
     * updates always reach the popup that was opened last.
     */
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * The position whose info was last requested from the activity. Refocusing the same card does
     * not request it again. It is not reset when focus leaves the row, so returning to the same
     * card later also skips the request.
     */
    private var lastTopPicksAdapterPosition: Int = -1
    /**
     * All three handlers post to the main looper and are shared by every card's focus listener.
     * Each focus change clears all of them, which cancels the delayed work still pending for the
     * card that focus just left.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var handlerGetBitmap: Handler? = Handler(Looper.getMainLooper())
    private var handlerFetchMovieInfo: Handler? = Handler(Looper.getMainLooper())
    /**
     * Theme colour for popup labels without focus. White marks focused labels and a non-favourite
     * icon, and the favourite colour tints the popup icon when the title is already a favourite.
     */
    private var colorAccordingToTheme: Int = getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
    private var whiteColor: Int = ResourcesCompat.getColor(context.resources, R.color.white, null)
    private var favoriteColor: Int =
        ResourcesCompat.getColor(context.resources, R.color.favorite_color, null)

    override fun getItemCount(): Int {
        return recentlyAddedList.size
    }

    /**
     * Replaces the contents of the existing list object rather than swapping references, then
     * rebinds every row.
     */
    fun updateDataSet(list: ArrayList<RecentMoviesInfoModel>) {
        recentlyAddedList.clear()
        recentlyAddedList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Re-evaluates the favourite state of `currentlySelectedStreamID` while a popup is on screen,
     * for example after favourites were reloaded elsewhere. If neither storage mode matches, the
     * state counts as not favourite and the label offers "add". Only the label and
     * `addOrRemoveFavorite` change here; the icon tint is refreshed when the button's focus
     * changes. Any exception is swallowed.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            popupWindow?.let {
                if (popupWindow?.isShowing == true) {
                    val isFavorite = when {
                        // Throughout the adapter, the types "movies", "movie" and "vod" mean a
                        // movie. Every other type, including an empty one, is treated as a series.
                        selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod" -> {
                            if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
                                movieFavouritesList.containsKey(currentlySelectedStreamID)
                            } else if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
                                movieFavoriteMapLocalDB.containsKey(currentlySelectedStreamID)
                            } else false
                        }
                        else -> {
                            if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
                                seriesFavouritesList.containsKey(currentlySelectedStreamID)
                            } else if (getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
                                seriesFavoriteMapLocalDB.containsKey(currentlySelectedStreamID)
                            } else false
                        }
                    }
                    if (isFavorite) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_top_picks_adapter, parent, false)
        )
    }

    /**
     * With `PAYLOAD_FAVORITE` among the payloads, only the heart marker is refreshed, so the
     * poster is not reloaded and the focus listener is not replaced. Any other payload, or none,
     * falls through to a full `bind`.
     */
    override fun onBindViewHolder(
        holder: ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains(PAYLOAD_FAVORITE)) {
                holder.updateFavoriteStatus()
                return
            }
        }
        holder.bind(recentlyAddedList[position])
    }

    /**
     * Delegates with an empty payload list, which always results in a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mutableList = mutableListOf<Any>()
        onBindViewHolder(holder, position, mutableList)
    }

    /**
     * Caches the card's views and installs the click handlers once per holder. The item the
     * handlers act on comes from `topPicksMovie`, which `bind` sets, so a recycled holder always
     * acts on its current item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var topPicksMovie: RecentMoviesInfoModel? = null
        /**
         * Computed in `bind` from the category maps; it chooses between opening details directly
         * and asking for the password.
         */
        private var isMovieAdult: Boolean = false
        var iv_playlist_icon: ImageView? = null
        var rlOuter: ConstraintLayout? = null
        var cardView: CardView? = null
        var tvMovieName: TextView? = null
        var tvMovieRating: TextView? = null
        var tvMovieNameSecondary: TextView? = null
        var ivAddToFav: ImageView? = null
        var shadowTop: View? = null
        var containerLock: LinearLayout? = null
        init {
            iv_playlist_icon = itemView.findViewById<View>(R.id.iv_playlist_icon) as ImageView
            rlOuter = itemView.findViewById<View>(R.id.rl_outer) as ConstraintLayout
            cardView = itemView.findViewById<View>(R.id.cardView) as CardView
            tvMovieName = itemView.findViewById<View>(R.id.tv_movie_name) as TextView
            tvMovieRating = itemView.findViewById<View>(R.id.tv_movie_rating) as TextView
            tvMovieNameSecondary = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
            ivAddToFav = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)

            // The position and item checks skip clicks on a holder that is being removed or was
            // never bound. A locked card stores its selection first, because the password callback
            // reads it back instead of receiving arguments.
            rlOuter?.setOnClickListener { view ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && topPicksMovie != null) {
                    if (!isMovieAdult) {
                        proceedToInfoActivity(bindingAdapterPosition, topPicksMovie?.streamID ?: "", topPicksMovie?.type)
                    } else {
                        currentlySelectedStreamID = topPicksMovie?.streamID ?: ""
                        currentlySelectedIndexPosition = bindingAdapterPosition
                        selectedStreamType = topPicksMovie?.type ?: ""
                        showPasswordDialog()
                    }
                }
            }
            // Besides the stream and type, this also records the category before opening the
            // popup, so the popup's buttons and the password callback see the same selection.
            rlOuter?.setOnLongClickListener { view ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && topPicksMovie != null) {
                    currentlySelectedStreamID = topPicksMovie?.streamID ?: ""
                    currentlySelectedIndexPosition = bindingAdapterPosition
                    selectedStreamType = topPicksMovie?.type ?: ""
                    selectedCategoryID = topPicksMovie?.categoryID ?: ""
                    showAddToFavPopup(topPicksMovie?.streamID ?: "", bindingAdapterPosition, topPicksMovie?.cover, topPicksMovie?.name,
                        this,
                        topPicksMovie!!,
                        isMovieAdult
                    )
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                true
            }
        }

        /**
         * Rebinds every part of the card from `item`: the adult flag, the name and rating, the
         * poster, the heart marker and a new focus listener. Each visibility is set in both
         * directions, so nothing shown for a previous item survives in a recycled holder.
         */
        fun bind(item: RecentMoviesInfoModel) {
            topPicksMovie = item
            var categoryIDFetched = ""
            var streamTypeFetched = ""
            var streamIconFetched = ""
            var movieNameFetched: String?
            var streamIDFetched = ""
            var ratingFetched = ""
            var streamType = ""

            categoryIDFetched = topPicksMovie?.categoryID ?: ""
            streamTypeFetched = topPicksMovie?.type ?: ""
            val refCatID = topPicksMovie?.refCatID ?: ""
            streamIconFetched = topPicksMovie?.cover ?: ""
            movieNameFetched = topPicksMovie?.name
            streamIDFetched = topPicksMovie?.streamID ?: ""
            ratingFetched = topPicksMovie?.rating ?: ""
            streamType = topPicksMovie?.type ?: ""

            try {
                // Categories whose ID starts with "custom" are checked through `refCatID`. For
                // example, `categoryID` "custom_3" with `refCatID` "12" is locked only if "12" is
                // a key of `adultCategoryIDMap`.
                isMovieAdult = if(categoryIDFetched.startsWith("custom")) adultCategoryIDMap.containsKey(refCatID) else adultCategoryIDMap.containsKey(categoryIDFetched)
                shadowTop?.visibility = if (isMovieAdult) View.VISIBLE else View.GONE
                containerLock?.visibility = if (isMovieAdult) View.VISIBLE else View.GONE

            } catch (e: Exception) {
            }

            tvMovieName?.text = topPicksMovie?.name
            // A locked card shows no secondary name, so the title cannot be read on top of the
            // lock overlay.
            tvMovieNameSecondary?.visibility = if(isMovieAdult) View.GONE else View.VISIBLE
            tvMovieNameSecondary?.text = if(isMovieAdult) "" else topPicksMovie?.name

            setRating(ratingFetched, this)
            setStreamIcon(this, streamIconFetched, isMovieAdult)
            checkFavoriteStatus(streamTypeFetched, this, streamIDFetched, "")

            // The focus listener is created with row index -2. That makes
            // `updateBackgroundColorAnimation` do nothing, and -2 is the row index reported to the
            // activity. Without a valid position, the listener from the holder's previous binding
            // stays attached.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                rlOuter?.onFocusChangeListener = OnFocusChangeAccountListener(
                    WeakReference(this),
                    -2,
                    bindingAdapterPosition,
                    streamType,
                    isMovieAdult
                )
        }

        /**
         * Used by the payload path. It reads the type and ID from the stored item instead of
         * taking an argument, and it does nothing if the holder was never bound.
         */
        fun updateFavoriteStatus() {
            var categoryIDFetched = ""
            var streamIDFetched = ""
            var streamType = ""
            topPicksMovie?.let {
                streamType = (topPicksMovie?.type ?: "")
                streamIDFetched = (topPicksMovie?.streamID ?: "")
                categoryIDFetched = (topPicksMovie?.categoryID ?: "")
                checkFavoriteStatus(streamType, this, streamIDFetched, categoryIDFetched )
            }
        }
    }

    /**
     * Sets the row's heart marker according to the current storage mode. Firebase mode reads the
     * in-memory favourite maps directly, and local mode delegates to the local-database maps. In
     * any other mode the marker is left as it was. `catID` is accepted but not read.
     */
    private fun checkFavoriteStatus(
        streamType: String,
        holder: ViewHolder,
        streamID: String,
        catID: String
    ) {
        if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                if (streamType == "movies" || streamType == "movie" || streamType == "vod") {
                    holder.ivAddToFav?.visibility =
                        if (movieFavouritesList.containsKey(streamID)) View.VISIBLE else View.GONE
                } else {
                    holder.ivAddToFav?.visibility =
                        if (seriesFavouritesList.containsKey(streamID)) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
            }
        }
        else
        if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
            checkFavoriteStatusFromLocalDB(streamID, streamType, holder, "")
        }
    }

    /**
     * One lookup that serves two callers. With `calledFrom` "long_click" it fills in the popup's
     * label, the action and the icon tint. Otherwise it only shows or hides the row's heart
     * marker.
     */
    private fun checkFavoriteStatusFromLocalDB(
        streamID: String, streamType: String, holder: ViewHolder, calledFrom: String
    ) {
        var isFavorite = false

        isFavorite = if (streamType == "movies" || streamType == "movie" || streamType == "vod") {
            movieFavoriteMapLocalDB.containsKey(streamID)
        } else {
            seriesFavoriteMapLocalDB.containsKey(streamID)
        }

        // Here `holder` is ignored and the popup fields are used instead, so this branch needs
        // `showAddToFavPopup` to have assigned them first.
        if (calledFrom == "long_click") {
            if (isFavorite) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
            if (addOrRemoveFavorite == "remove") {
                updateFavoriteIcon(true)
            } else updateFavoriteIcon(false)
        } else {
            if (isFavorite) {
                holder.ivAddToFav?.visibility = View.VISIBLE
            } else {
                holder.ivAddToFav?.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the poster view visible, then loads the poster for an unlocked card or clears it for a
     * locked one. Errors from the image loader are swallowed, which leaves whatever the view
     * showed before.
     */
    private fun setStreamIcon(
        holder: ViewHolder,
        streamIconFetched: String,
        isMovieAdult: Boolean
    ) {
        holder.iv_playlist_icon?.visibility = View.VISIBLE
        try {
            if (!isMovieAdult) loadImage(
                holder.iv_playlist_icon, isMovieAdult, streamIconFetched, holder.tvMovieNameSecondary
            )
            else {
                holder.tvMovieNameSecondary?.visibility = View.GONE
                // No poster for a locked row: a recycled row's earlier one is cleared
                holder.iv_playlist_icon?.let { it.context.imageLoader.enqueue(ImageRequest.Builder(it.context).data(null).target(it).build()) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Normalises single-character ratings to one decimal place. For example, "7" becomes "7.0",
     * while "7.5" and "10" are shown as they are. An empty rating or exactly "0" hides the rating
     * view; a value such as "0.0" is still shown.
     */
    private fun setRating(ratingFetched: String, holder: ViewHolder) {
        try {
            if (ratingFetched.isNotEmpty()) {
                if (ratingFetched != "0") {
                    if (ratingFetched.length == 1) {
                        holder.tvMovieRating?.text = "$ratingFetched.0"
                    } else {
                        holder.tvMovieRating?.text = ratingFetched
                    }
                    holder.tvMovieRating?.visibility = View.VISIBLE
                } else {
                    holder.tvMovieRating?.visibility = View.GONE
                }
            } else {
                holder.tvMovieRating?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the numeric stream ID as the item ID. A null or non-numeric ID, such as "abc", throws
     * inside the try, and the position is returned instead.
     */
    override fun getItemId(position: Int): Long {
        try {
            return recentlyAddedList[position].streamID?.toLong()!!
        } catch (e: Exception) {
            return position.toLong()
        }
    }

    /**
     * Fully rebinds only the first row whose stream ID matches; later duplicates are not touched.
     * An unknown or null ID changes nothing.
     */
    fun notifyItem(streamID: String?) {
        if (!recentlyAddedList.isNullOrEmpty()) {
            for (i in recentlyAddedList.indices) {
                if (recentlyAddedList[i].streamID == streamID) {
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    // Index of the top-picks preview item the home screen resets after a filter change.
    var sliderIndex = 0

    // The home screen asks this row to "play" its preview after an exit prompt; the row shows
    // posters only, so there is no video to control.
    fun videoControl(action: String) {}

    /**
     * Like `notifyItem`, but with `PAYLOAD_FAVORITE`, so `onBindViewHolder` only refreshes the
     * heart marker of the first matching row.
     */
    fun notifyItemWithPayload(streamID: String?) {
        try {
            if (!recentlyAddedList.isNullOrEmpty()) {
                for (i in recentlyAddedList.indices) {
                    if (recentlyAddedList[i].streamID == streamID) {
                        notifyItemChanged(i, PAYLOAD_FAVORITE)
                        return
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For each ID in the list, the first matching row is rebound; IDs with no match are skipped.
     * This compares every ID with every row, so the cost grows with the product of the two sizes.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        if(!streamIDList.isNullOrEmpty()) {
            if (!recentlyAddedList.isNullOrEmpty()) {
                for (i in streamIDList.indices) {
                    for (j in recentlyAddedList.indices) {
                        if (streamIDList[i] == recentlyAddedList[j].streamID) {
                            notifyItemChanged(j)
                            break
                        }
                    }
                }
            }
        }
        else
        {
            // A null or empty ID list means "refresh everything": each row is rebound
            // individually.
            if (!recentlyAddedList.isNullOrEmpty()) {
                for (i in recentlyAddedList.indices) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Loads the row poster with Coil using memory and disk caching. The same failure drawable
     * serves as placeholder, error and fallback. Hardware bitmaps are turned off, so the
     * `BitmapDrawable` that the focus listener reads back holds a software bitmap.
     */
    private fun loadImage(
        ivChannelIcon: ImageView?,
        isStreamBlocked: Boolean,
        posterURL: String,
        tvMovieNameSecondary: TextView?
    ) {
        ivChannelIcon?.let {
            val imageLoader = ivChannelIcon.context.imageLoader
            val req = ImageRequest.Builder(ivChannelIcon.context)
                .data(posterURL)
                .target(ivChannelIcon)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .error(R.drawable.bg_poster_loading_failed)
                .fallback(R.drawable.bg_poster_loading_failed)
                .scale(Scale.FIT).memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .allowConversionToBitmap(false).listener(
                    onStart = {
                        if (!isStreamBlocked) {
                            // The secondary name is shown while loading, so the placeholder
                            // carries the title. If the load fails, it stays visible over the
                            // failure drawable.
                            tvMovieNameSecondary?.visibility = View.VISIBLE
                        }
                    },
                    onSuccess = { _, _ ->
                        if (isStreamBlocked) {
                            // Once a real poster arrives, an unlocked card hides the secondary
                            // name because the artwork now identifies the title.
                            tvMovieNameSecondary?.visibility = View.VISIBLE
                        } else {
                            tvMovieNameSecondary?.visibility = View.GONE
                        }
                    }
                )
                .build()
            imageLoader.enqueue(req)
        }
    }

    /**
     * Builds a new popup on every long click and rebinds the shared popup view fields to it. It
     * sets the title and poster, evaluates the current favourite state, and wires up the favourite
     * and details buttons. `position` is the holder's binding position captured at the long click,
     * and the local-mode writes use it to index `recentlyAddedList`.
     */
    private fun showAddToFavPopup(
        streamID: String,
        position: Int,
        streamIcon: String?,
        name: String?,
        holder: ViewHolder,
        recentMoviesInfoModel: RecentMoviesInfoModel,
        isMovieAdult: Boolean
    ) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = view
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup takes key focus so D-pad navigation moves between its buttons, while touch
        // input is not handled.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        val cl_watch_now = view.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_add_to_fav = view.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = view.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop = view.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = view.findViewById(R.id.tv_add_to_fav)
        tv_view_details = view.findViewById(R.id.tv_view_details)
        iv_add_to_fav = view.findViewById(R.id.iv_add_to_fav)
        iv_view_details = view.findViewById(R.id.iv_view_details)
        val ivPoster = view.findViewById<ImageView>(R.id.iv_poster)
        val tvMovieName = view.findViewById<TextView>(R.id.tv_movie_name)
        val tvMovieNameSecondary = view.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // One listener instance serves all three buttons and tells them apart by view ID.
        val onFocusListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = onFocusListener
        cl_add_to_fav.onFocusChangeListener = onFocusListener
        cl_view_details.onFocusChangeListener = onFocusListener



        tvMovieName.text = name
        // Locked titles get the shadow and no poster request. The secondary name stays hidden
        // unless the layout shows it by default.
        if (isMovieAdult) {
            shadowTop.visibility = View.VISIBLE
            tvMovieNameSecondary.visibility = View.GONE
        } else {
            shadowTop.visibility = View.GONE
            try {
                val imageLoader = ivPoster.context.imageLoader
                val req = ImageRequest.Builder(ivPoster.context)
                    .data(streamIcon)
                    .target(ivPoster)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .error(R.drawable.bg_poster_loading_failed)
                    .fallback(R.drawable.bg_poster_loading_failed)
                    .scale(Scale.FILL)
                    .allowHardware(false)
                    .allowConversionToBitmap(false).listener(
                        onSuccess = { _, _ ->
                            if (isMovieAdult) {
                                tvMovieNameSecondary.visibility = View.VISIBLE
                            } else {
                                tvMovieNameSecondary.visibility = View.GONE
                            }
                        }
                    )
                    .build()
                imageLoader.enqueue(req)
            } catch (e: java.lang.Exception) {
            }
        }

        // Firebase mode computes the state inline and sets the label, action and tint together.
        // Local mode gets the same result through `checkFavoriteStatusFromLocalDB` with
        // "long_click".
        try {
            if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE) {
                val isFavorite =
                    (if (recentMoviesInfoModel.type != "movies" && recentMoviesInfoModel.type != "movie" && recentMoviesInfoModel.type != "vod") seriesFavouritesList.containsKey(
                        streamID
                    ) else movieFavouritesList.containsKey(
                        streamID
                    ))
                if (isFavorite) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                }
            }
            else if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL) {
                checkFavoriteStatusFromLocalDB(
                    streamID,
                    recentlyAddedList[position].type ?: "",
                    holder,
                    "long_click"
                )
            }
        } catch (e: java.lang.Exception) {
        }


        // The action is chosen from the state captured when the popup opened, not re-read at click
        // time. For Firebase, the row is refreshed by the completion listener; for the local
        // database, the write runs on the IO dispatcher.
        cl_add_to_fav.setOnClickListener {
            if (recentMoviesInfoModel.type != "movies" && recentMoviesInfoModel.type != "movie" && recentMoviesInfoModel.type != "vod") {
                if (addOrRemoveFavorite == "remove") {
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE)
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, "series")
                    else
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL)
                    {
                        // The local-database calls run on the IO dispatcher inside the adapter's
                        // lifecycle scope, so they are cancelled if that lifecycle ends first.
                        lifecycleScope.launch(Dispatchers.IO){
                            (context as DashboardTVActivity).deleteFavoriteFromLocalDBSuspended(streamID, "series")
                        }
                    }
                } else {
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE)
                        addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder, "series")
                    else
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL)
                    {
                        lifecycleScope.launch(Dispatchers.IO){
                            (context as DashboardTVActivity).addFavoriteInLocalDBSuspended(
                                streamID, position, recentlyAddedList[position].type?:"", name, "series"
                            )
                        }
                    }
                }
            } else {
                if (addOrRemoveFavorite == "remove") {
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE)
                        // For movies, Firebase receives the item's own type, which `when(type)` in
                        // the Firebase helpers then maps onto the movies path. The local database
                        // always receives the literal "movies".
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, recentMoviesInfoModel.type!!)
                    else
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL)
                    {
                        lifecycleScope.launch(Dispatchers.IO){
                            (context as DashboardTVActivity).deleteFavoriteFromLocalDBSuspended(streamID, "movies")
                        }
                    }
                } else {
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_FIREBASE)
                        addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder, recentMoviesInfoModel.type!!)
                    else
                    if(getAppStoragePreferenceMode(context) == APP_STORAGE_PREF_MODE_LOCAL)
                    {
                        lifecycleScope.launch(Dispatchers.IO){
                            (context as DashboardTVActivity).addFavoriteInLocalDBSuspended(
                                streamID, position, recentlyAddedList[position].type?:"", name, "movies"
                            )
                        }
                    }
                }
            }
            // The popup closes right after the write starts; nothing waits for it to complete.
            popupWindow?.dismiss()
        }

        // An unlocked title reuses the row's click handler, which goes through the normal details
        // flow and also dismisses the popup. A locked title leaves the popup open and asks for the
        // password. Submitting then opens the card recorded by the long click.
        cl_view_details.setOnClickListener {
            if (!isMovieAdult) {
                holder.rlOuter?.performClick()
                popupWindow?.dismiss()
            } else {
                showPasswordDialog()
            }
        }
        // A null background together with MATCH_PARENT size lets the popup layout draw its own
        // full-screen backdrop, centred on the screen.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Passes this adapter as the `CustomKeyboardCallbackListener`, so the dialog's result arrives
     * at `onSubmitButtonPressed` or `onCancelButtonPressed`.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Resumes navigation with the selection saved before the dialog opened. It needs
     * `currentlySelectedIndexPosition` to still be a valid index into `recentlyAddedList`.
     */
    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(currentlySelectedIndexPosition, currentlySelectedStreamID, selectedStreamType)
    }

    override fun onCancelButtonPressed() {
        //do nothing
    }

    /**
     * Records the selection again, including the category read from the list, then routes by type.
     * A null or unrecognised type goes to the series screen.
     */
    private fun proceedToInfoActivity(position: Int, streamID: String, type: String?) {
        currentlySelectedStreamID = streamID
        currentlySelectedIndexPosition = position
        selectedStreamType = type ?: ""
        selectedCategoryID = recentlyAddedList[position].categoryID ?: ""
        when (type) {
            "movies", "movie", "vod" -> {
                openMovieDetailsScreen(currentlySelectedIndexPosition)
            }
            else -> {
                openSeriesDetailsScreen(currentlySelectedIndexPosition)
            }
        }
    }

    /**
     * Copies the item into a single-element `LiveStreamsDBModel` list in the shared `vodList`. It
     * sets the movies category and "resumed from" globals, and passes the same fields as string
     * extras to `MoviesInfoActivity`. The item's `url` fills both `url` and `links`.
     */
    fun openMovieDetailsScreen(position: Int) {
        val liveStreamsDBModel = LiveStreamsDBModel()
        liveStreamsDBModel.name = recentlyAddedList[position].name
        liveStreamsDBModel.streamIcon = recentlyAddedList[position].cover
        liveStreamsDBModel.streamId = recentlyAddedList[position].streamID
        liveStreamsDBModel.streamType = recentlyAddedList[position].type
        liveStreamsDBModel.contaiinerExtension = recentlyAddedList[position].containerExtension
        liveStreamsDBModel.categoryId = recentlyAddedList[position].categoryID
        liveStreamsDBModel.num = "${recentlyAddedList[position].num}"
        liveStreamsDBModel.url = recentlyAddedList[position].url
        liveStreamsDBModel.links = recentlyAddedList[position].url
        // The duration must parse as a whole number. For example, "5400" becomes 5400 and "1h30"
        // becomes 0; a null duration also gives 0.
        liveStreamsDBModel.movieDuraton = try{recentlyAddedList[position].duration?.toLong() ?: 0L}catch(e: Exception){0L}
        liveStreamsDBModel.ratingFromTen = recentlyAddedList[position].rating
        liveStreamsDBModel.tmdbID = recentlyAddedList[position].tmdbID
        liveStreamsDBModel.adult = recentlyAddedList[position].isAdult
        liveStreamsDBModel.genre = recentlyAddedList[position].genre
        val arrayList: ArrayList<LiveStreamsDBModel> = ArrayList()
        arrayList.add(liveStreamsDBModel)
        vodList = arrayList
        moviesCategoryIDToNotify = recentlyAddedList[position].categoryID ?:""
        // Set before the activity starts, so the movies screen can tell on resume that it was
        // opened from this row.
        moviesFragmentResumedFrom = "Top_Picks_Adapter"
        val intent = Intent(context, MoviesInfoActivity::class.java)
        intent.putExtra("from_favorites", false.toString())
        intent.putExtra("cover", recentlyAddedList[position].cover)
        intent.putExtra("title", recentlyAddedList[position].name)
        intent.putExtra("streamID", recentlyAddedList[position].streamID)
        intent.putExtra("streamType", recentlyAddedList[position].type)
        intent.putExtra("containerExtension", recentlyAddedList[position].containerExtension)
        intent.putExtra("categoryID", recentlyAddedList[position].categoryID)
        intent.putExtra("num", "${recentlyAddedList[position].num}")
        intent.putExtra("url", recentlyAddedList[position].url)
        intent.putExtra("movieRating", recentlyAddedList[position].rating)
        intent.putExtra("tmdbID", recentlyAddedList[position].tmdbID)
        intent.putExtra("isAdult", recentlyAddedList[position].isAdult)
        intent.putExtra("genre", recentlyAddedList[position].genre)
        context.startActivity(intent)
        popupWindow?.dismiss()
    }

    /**
     * Sets the series category and "resumed from" globals, then starts `SeriesInfoActivity` with
     * the item's metadata as extras. Unlike the movie path, nothing is written into `vodList`.
     */
    fun openSeriesDetailsScreen(position: Int) {
        seriesCategoryIDToNotify = recentlyAddedList[position].categoryID ?:""
        seriesFragmentResumedFrom = "Top_Picks_Adapter"
        val intent = Intent(context, SeriesInfoActivity::class.java)
        intent.putExtra("num", "${recentlyAddedList[position].num}")
        intent.putExtra("name", recentlyAddedList[position].name)
        intent.putExtra("streamType", recentlyAddedList[position].type)
        // The string template turns a null stream ID into the text "null" instead of leaving the
        // extra absent.
        intent.putExtra("seriesID", "${recentlyAddedList[position].streamID}")
        intent.putExtra("cover", recentlyAddedList[position].cover)
        intent.putExtra("plot", recentlyAddedList[position].description)
        intent.putExtra("cast", recentlyAddedList[position].cast)
        intent.putExtra("director", recentlyAddedList[position].director)
        intent.putExtra("genre", recentlyAddedList[position].genre)
        intent.putExtra("releaseDate", recentlyAddedList[position].releaseDate)
        intent.putExtra("lastModified", recentlyAddedList[position].lastModified)
        intent.putExtra("rating", recentlyAddedList[position].rating)
        intent.putExtra("categoryID", recentlyAddedList[position].categoryID)
        intent.putExtra("youtubeTrailer", recentlyAddedList[position].youtubeTrailer)
        intent.putExtra("backdrop", recentlyAddedList[position].backdropPath)
        intent.putExtra("tmdbID", recentlyAddedList[position].tmdbID)
        context.startActivity(intent)
        popupWindow?.dismiss()
    }

    /**
     * Tints the popup's heart icon with SRC_IN, which replaces its colour while keeping its shape.
     * It has no effect before a popup has been opened.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite)
            iv_add_to_fav?.setColorFilter(
                favoriteColor, PorterDuff.Mode.SRC_IN
            )
        else
            iv_add_to_fav?.setColorFilter(
                whiteColor, PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * Focus behaviour for one row card. The weak reference is resolved once, at construction, and
     * the views are kept from that point on. `index` is reported to the activity as the row index,
     * and it also gates the background colour animation. `positionItems` is the card's position
     * when it was bound.
     */
    inner class OnFocusChangeAccountListener(
        holder: WeakReference<ViewHolder>?,
        private val index: Int,
        private val positionItems: Int,
        private val type: String?,
        private val isStreamBlocked: Boolean
    ) :
        View.OnFocusChangeListener {
        private val viewHolder: ViewHolder? = holder?.get()
        private var tvMovieName: TextView? = viewHolder?.tvMovieName
        private var view: View? = viewHolder?.rlOuter
        private var cardView: CardView? = viewHolder?.cardView
        private var iv_playlist_icon = viewHolder?.iv_playlist_icon

        private
        fun performScaleYAnimation(to: Float) {
            // Animates translationY over 200 ms. On focus it moves to focusTranslationY, and on
            // blur it moves back to 0.
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view!!, "translationY", to)
            scaleY.setDuration(200)
            scaleY.start()
        }

        /**
         * Fades the shared palette view from its current solid colour to `colorTarget` over 400
         * ms, restoring its alpha first if it had been hidden. A background that is not a
         * `ColorDrawable` starts from 0, which is transparent.
         */
        fun updateBackgroundColorAnimation(colorTarget: Int) {
            try {
                if (index != -2) {
                    if (posterBGColorPalleteView?.alpha == 0f) posterBGColorPalleteView?.alpha = 1f
                    val colorImg = ObjectAnimator.ofObject(
                        posterBGColorPalleteView,
                        "backgroundColor",
                        ArgbEvaluator(),
                        (posterBGColorPalleteView?.background as? ColorDrawable)?.color
                            ?: 0,
                        colorTarget
                    )
                    colorImg.setDuration(400)
                    colorImg.start()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Handles both focus directions. Gaining focus starts a staged sequence. For example, with
         * focus arriving at 0 ms, the card lifts at 400 ms and the info request goes out at 500
         * ms; if the poster is loaded, the marquee starts at 1400 ms. Moving focus within 400 ms
         * cancels all of it through the shared handlers.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                try {
                    // Cleared before both the gain and the loss branch, so a card that loses focus
                    // never runs work it scheduled while it had focus.
                    handler?.removeCallbacksAndMessages(null)
                    handlerGetBitmap?.removeCallbacksAndMessages(null)
                    handlerFetchMovieInfo?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }

                if (hasFocus) {  //if your focus has gained.
                    tvMovieName?.visibility = View.VISIBLE
                    // The global current index and the activity's row index are updated
                    // immediately, without delay.
                    CURRENT_ITEM_INDEX = positionItems
                    if (context is DashboardTVActivity) context.onReceiveRowIndex(
                        index
                    )

                    // The 500 ms delay means that quickly scrolling across cards only requests
                    // info for the card that focus settles on. The list is read when the post
                    // runs, not when it was scheduled.
                    if (lastTopPicksAdapterPosition != positionItems) {
                        lastTopPicksAdapterPosition = positionItems
                        handlerFetchMovieInfo?.postDelayed({
                            try {
                                if (context is DashboardTVActivity) {
                                    if (type == "movies" || type == "movie" || type == "vod") context.loadTopPicksMovieInfo(
                                        recentlyAddedList[positionItems].name,
                                        recentlyAddedList[positionItems].streamID,
                                        isStreamBlocked
                                    )
                                    else context.loadTopPicksSeriesInfo(
                                        recentlyAddedList[positionItems].name,
                                        recentlyAddedList[positionItems].streamID,
                                        recentlyAddedList[positionItems].backdropPath, isStreamBlocked
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }, 500)
                    }

                    // The lift and the bitmap check run after 400 ms. The bitmap is read only from
                    // a `BitmapDrawable`, so a placeholder or a cleared poster skips the later
                    // marquee step.
                    handlerGetBitmap?.postDelayed({
                        performScaleYAnimation(
                            context.resources.getDimensionPixelSize(R.dimen.focus_translation)
                                .toFloat()
                        )
                        val bitmap = (iv_playlist_icon?.drawable as? BitmapDrawable)?.bitmap
                        if (bitmap != null) {
                            handler?.postDelayed({
                                // Selecting the `TextView` is what lets a marquee-ellipsized title
                                // start scrolling.
                                tvMovieName?.isSelected = true
                                lifecycleScope.launch {
                                    onFocusChangeBitmapBlock(this@OnFocusChangeAccountListener, bitmap)
                                }
                            }, 1000)
                        }

                    }, 400)

                } else {
                    // The card drops back right away. The name is made invisible rather than gone,
                    // so the card keeps its layout space.
                    performScaleYAnimation(0f)
                    tvMovieName?.visibility = View.INVISIBLE
                    tvMovieName?.isSelected = false
                }
            }
        }

        private fun onFocusChangeBitmapBlock(listener: OnFocusChangeAccountListener, bitmap: Bitmap) {

        }
    }



    /**
     * Shared by the popup's buttons. Gaining focus whitens the button's label and icon and grows
     * it to 1.15x over 300 ms; losing focus reverts to the theme colour and normal size. The watch
     * buttons only scale.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {  //if your focus has gained.
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                } else if (view.id == R.id.cl_add_to_fav) {
                    // The heart tint is re-applied from `addOrRemoveFavorite` in both focus
                    // directions, so it keeps showing the favourite state rather than the focus
                    // state.
                    if (addOrRemoveFavorite == "remove") updateFavoriteIcon(true)
                    else updateFavoriteIcon(false)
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
                    if (addOrRemoveFavorite == "remove") updateFavoriteIcon(true)
                    else updateFavoriteIcon(false)
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_details) {
                    // The single-argument `setColorFilter` uses SRC_ATOP, unlike the SRC_IN used
                    // when the same icon gains focus.
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)
            }

        }

        //SCALE X
        private
        /**
         * Scaling is animated on the button view itself, so the focused button grows in place
         * without a separate highlight view.
         */
        fun performScaleXAnimation(to: Float, view: View) {
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", to)
            scaleX.setDuration(300)
            scaleX.start()
        }

        //SCALE Y
        private
        fun performScaleYAnimation(to: Float, view: View) {
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", to)
            scaleY.setDuration(300)
            scaleY.start()
        }
    }

    /**
     * Writes the favourite under the activity's database reference. The path is the root node,
     * then `PARENT_PATH_FAV`, then the movies or series child, with the stream ID as the key. Any
     * failure, including a null activity `ref`, is caught, and the method ends without writing.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {

        var currentFirebaseRootNodeAddress: String = ""
        try {
            currentFirebaseRootNodeAddress = Common.getFirebaseRootNodeAddress(
                context, useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        try {
            when(type)
            {
                "movie", "movies", "vod" -> {

                    val myRef= (context as DashboardTVActivity).ref?.child(currentFirebaseRootNodeAddress)?.child(
                        PARENT_PATH_FAV
                    )?.child(CHILD_PATH_MOVIES)!!
                    var myMap: MutableMap<String, Any?> = HashMap()
                    // The value is the current time in whole seconds. For example, 1700000000999
                    // ms is stored as 1700000000.
                    myMap[streamID] = System.currentTimeMillis()/1000
                    myRef.updateChildren(myMap, addFavoriteIntoFirebaseRealtimeDatabaseListener(holder))
                }
                else->{
                    val myRef= (context as DashboardTVActivity).ref?.child(currentFirebaseRootNodeAddress)?.child(
                        PARENT_PATH_FAV
                    )?.child(CHILD_PATH_SERIES)!!
                    var myMap: MutableMap<String, Any?> = HashMap()
                    myMap[streamID] = System.currentTimeMillis()/1000
                    myRef.updateChildren(myMap, addFavoriteIntoFirebaseRealtimeDatabaseListener(holder))
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Removes the stream ID's node under the same favourites path. The type is routed through the
     * same `when(type)` as the add path, so "series" and every non-movie type go to the series
     * child.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {

        var currentFirebaseRootNodeAddress: String = ""
        try {
            currentFirebaseRootNodeAddress = Common.getFirebaseRootNodeAddress(
                context, useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        try {
            when(type)
            {
                "movie", "movies", "vod" -> {

                    val myRef= (context as DashboardTVActivity).ref?.child(currentFirebaseRootNodeAddress)?.child(
                        PARENT_PATH_FAV
                    )?.child(CHILD_PATH_MOVIES)?.child(streamID)!!
                    myRef.removeValue(deleteFavoriteFromFirebaseRealtimeDatabaseListener(holder))
                }
                else->{
                    val myRef= (context as DashboardTVActivity).ref?.child(currentFirebaseRootNodeAddress)?.child(
                        PARENT_PATH_FAV)?.child(CHILD_PATH_SERIES)?.child(streamID)!!
                    myRef.removeValue(deleteFavoriteFromFirebaseRealtimeDatabaseListener(holder))
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * The completion listener runs whether or not `databaseError` is set. It rebinds the holder's
     * current position and asks the activity to reload favourites from Firebase, which refreshes
     * the shared favourite maps that the heart markers read.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabaseListener(holder: ViewHolder): DatabaseReference.CompletionListener? {
        return object : DatabaseReference.CompletionListener {
            override fun onComplete(databaseError: DatabaseError?, databaseRef: DatabaseReference) {
                // The position is read when the write completes, so it follows the holder even if
                // rows moved in the meantime.
                notifyItemChanged(holder.bindingAdapterPosition)
                try {
                    if(context is DashboardTVActivity) context.onReceiveFavoritesDataFromFirebaseRealtimeDatabase()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Mirrors the add listener for removals: it rebinds the card and triggers the same favourites
     * reload, whatever the outcome of the delete.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabaseListener(holder: ViewHolder): DatabaseReference.CompletionListener? {
        return object : DatabaseReference.CompletionListener {
            override fun onComplete(databaseError: DatabaseError?, databaseRef: DatabaseReference) {
                notifyItemChanged(holder.bindingAdapterPosition)
                try {
                    if(context is DashboardTVActivity) context.onReceiveFavoritesDataFromFirebaseRealtimeDatabase()
                } catch (e: Exception) {
                }
            }
        }
    }

}
