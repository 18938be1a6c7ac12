/*
 * Shows a list of related series as poster cards in a RecyclerView, and lets a D-pad user open a
 * series or manage its favorite state from a full-screen popup. Each binding works out whether the
 * series is adult content through Common.isAdultContent. It then shows a lock overlay or loads the
 * poster with Coil, formats the rating, and shows or hides the favorite badge from the AppConst
 * favorite maps. A row click opens SeriesInfoActivity, or the password dialog for blocked rows. A
 * long click builds the popup, whose views, and the add/remove choice, are stored in adapter
 * fields that the popup focus listener reads later. currentlySelectedItem has to be set before the
 * password dialog appears, because onSubmitButtonPressed opens whatever it holds.
 * notifySingleStreamID triggers a payload rebind that refreshes only the favorite badge.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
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
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import coil.size.Scale
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter keeps seriesList by reference, so item count and binding always reflect its current
 * contents. It implements CustomKeyboardCallbackListener so it can hand itself to
 * Common.showPasswordDialog and receive the submit and cancel callbacks.
 */
class RelatedSeriesAdapter(
    private val context: Context, private val seriesList: ArrayList<SeriesDBModel>, private val lifecycleScope : LifecycleCoroutineScope, private val repo: MyCustomRepositoryClass?
) : RecyclerView.Adapter<RelatedSeriesAdapter.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * One value is shared by all rows and the last clicked or long-clicked item wins.
     * onSubmitButtonPressed reads it after the password dialog, so it must be assigned before that
     * dialog is shown.
     */
    private var currentlySelectedItem: SeriesDBModel? = null
    /**
     * Both handlers run on the main thread. Rows post their callbacks with their own rlOuter as
     * the token, so onViewRecycled can remove only that row's callbacks, while onFocusChange
     * clears them all with a null token.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())

    /**
     * Only the most recent popup is referenced; each long press overwrites it, and both dismiss
     * calls act on this latest instance.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Holds "" until the first popup, then "add" or "remove" as set by checkFavoriteStatus. Every
     * reader treats any value other than "remove" as the add case.
     */
    private var addOrRemoveFavorite = ""

    /**
     * These popup views are reassigned on every showAddToFavPopup call and stay null until the
     * first popup, hence the safe calls wherever they are used.
     */
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null

    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent without attaching lets the inflated card take its layout params from
        // the RecyclerView; the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Clearing this row's pending callbacks from the shared handlers here stops a delayed lift or
     * title selection from firing on a view that is being rebound to other data.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        handler.removeCallbacksAndMessages(holder.rlOuter)
        handlerGetBitmap.removeCallbacksAndMessages(holder.rlOuter)
    }

    override fun getItemCount(): Int = seriesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // A notifyItemChanged carrying PAYLOAD_FAVORITE takes the light path, which leaves the
        // poster load, rating and focus listener untouched. Any other or empty payload list falls
        // through to a full bind.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()  // Only update favorite icon
        } else {
            holder.bind(seriesList[position])  // Full bind
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no payloads, this override always leads to the full bind branch.
        onBindViewHolder(holder, position, emptyList())  // Calls the full bind method
    }

    /**
     * Looks the id up in the Firebase-backed map when the storage mode is Firebase, and in the
     * local DB map for every other mode. For example, mode local with "42" present in
     * seriesFavoriteMapLocalDB gives true. With calledFrom "long_click" only the popup label, icon
     * tint and addOrRemoveFavorite change; any other value only sets the holder's badge.
     * Exceptions are swallowed, leaving the previous state shown.
     */
    private fun checkFavoriteStatus(streamID : String, holder: ViewHolder, calledFrom : String) {
        try {
            val isFavorite = if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                AppConst.seriesFavouritesList.containsKey(streamID)
            } else {
                AppConst.seriesFavoriteMapLocalDB.containsKey(streamID)
            }

            if(calledFrom == "long_click") {
                // Update text and icon based on favorite status
                if (isFavorite) {
                    tv_add_to_fav?.setText(context.getString(R.string.remove_fav))
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.setText(context.getString(R.string.add_fav))
                    addOrRemoveFavorite = "add"
                }

                // The tint is derived from the flag just set, so the icon and the label always
                // agree.
                if (addOrRemoveFavorite == "remove") updateFavoriteIcon(true) else updateFavoriteIcon(false)
            } else {
                // Show/hide the favorite icon based on favorite status
                if (isFavorite) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a new full-screen popup on each call, shows the series title and, unless the stream
     * is private, its poster. It reads the current favorite state and wires the add/remove and
     * view-details rows. The watch-now and watch-trailer rows only get focus styling here, with no
     * click handlers.
     */
    private fun showAddToFavPopup(
        streamID: String, categoryId: String, selectedItem: SeriesDBModel?, cover: String, name: String, holder: ViewHolder, isStreamPrivate : Boolean) {
        val layoutInflater = LayoutInflater.from(context)
        val popupView = layoutInflater.inflate(R.layout.show_add_to_fav_popup, null)

        popupWindow = PopupWindow(context).apply {
            contentView = popupView
            animationStyle = R.style.Animation
        }
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Turning off touch while keeping focus means the popup is driven by key events, so D-pad
        // focus moves between its option rows.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val constraintLayoutWatchNow: ConstraintLayout = popupView.findViewById(R.id.cl_watch_now)
        val constraintLayoutWatchTrailer: ConstraintLayout = popupView.findViewById(R.id.cl_watch_trailer)
        val constraintLayoutAddToFav: ConstraintLayout = popupView.findViewById(R.id.cl_add_to_fav)
        val constraintLayoutplaylistSettings: ConstraintLayout = popupView.findViewById(R.id.cl_view_details)

        val ivPoster : ImageView? = popupView.findViewById(R.id.iv_poster)
        val tvMovieName : TextView = popupView.findViewById(R.id.tv_movie_name)
        val tvMovieNameSecondary : TextView = popupView.findViewById(R.id.tv_movie_name_secondary)
        val shadowTop : View = popupView.findViewById(R.id.shadow_top)

        // These are stored in adapter fields rather than locals because updateFavoriteIcon and
        // OnFocusChangeAccountListenerPopup reach the popup views only through them.
        tv_watch_now = popupView.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = popupView.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = popupView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popupView.findViewById(R.id.tv_view_details)

        iv_watch_now = popupView.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = popupView.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = popupView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popupView.findViewById(R.id.iv_view_details)

        // A single listener instance serves all four option rows and tells them apart by view id.
        val onFocusChangeListener : OnFocusChangeListener = OnFocusChangeAccountListenerPopup()
        constraintLayoutWatchNow.setOnFocusChangeListener(onFocusChangeListener)
        constraintLayoutWatchTrailer.setOnFocusChangeListener(onFocusChangeListener)
        constraintLayoutAddToFav.setOnFocusChangeListener(onFocusChangeListener)
        constraintLayoutplaylistSettings.setOnFocusChangeListener(onFocusChangeListener)

        tvMovieName.text = name

        // For a private stream no poster request is made and the secondary title stays hidden. The
        // top shadow is shown instead.
        if(isStreamPrivate) {
            shadowTop.visibility = View.VISIBLE
            tvMovieNameSecondary.visibility = View.GONE
        } else {
            shadowTop.visibility = View.GONE
            try{
                ivPoster!!.load(cover) {
                    error(R.drawable.bg_poster_loading_failed)  // Show error image if loading fails
                    fallback(R.drawable.bg_poster_loading_failed)  // Show fallback image if request is null or empty
                    placeholder(R.drawable.bg_poster_loading_failed)  // Show placeholder bg_poster_loading_failed while loading
                    scale(Scale.FILL)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    crossfade(false)
                    allowHardware(false)
                    listener(
                        onError = { _, _ ->
                            try{
                                if(!isStreamPrivate) {
                                    tvMovieNameSecondary.visibility = View.VISIBLE
                                }
                            } catch (_: Exception) {
                            }
                        },
                        onSuccess = { _, _ ->
                            try{
                                if(!isStreamPrivate) {
                                    tvMovieNameSecondary.visibility = View.GONE
                                }
                            } catch (_: Exception) {
                            }
                        }
                    )
                }
            } catch (_: Exception) { }
        }

        // Determine whether movie is favorite or not
        checkFavoriteStatus(streamID, holder, "long_click")

        // Set click listener for "Add movie to fav"
        constraintLayoutAddToFav.setOnClickListener {
            // In Firebase mode the activity both updates its UI and writes the database, and only
            // if the context really is a SeriesInfoActivity. In local mode the adapter writes the
            // database itself. In both cases the popup is dismissed at the end of this listener,
            // without waiting for the coroutine.
            if(addOrRemoveFavorite == "remove") {
                // Proceed to remove from fav
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

                    if (context is SeriesInfoActivity) context.addRemoveFavoriteButtonClicked(streamID)
                    if (context is SeriesInfoActivity) context.deleteFavoriteFromFirebaseRealtimeDatabase(streamID)

                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {

                    // The delete and the refresh of the favorites map run on IO, and only after
                    // both finish does the work resume on Main. That way the activity and the
                    // badge update after the map is current. The Main part casts context to
                    // SeriesInfoActivity without a type check, so this path requires that host.
                    lifecycleScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            val favouriteDBModel = FavouriteDBModel()
                            favouriteDBModel.categoryID = selectedItem?.categoryId
                            favouriteDBModel.streamID = streamID
                            favouriteDBModel.name = selectedItem?.name
                            favouriteDBModel.num = selectedItem?.num
                            favouriteDBModel.userID = Common.getUserID(context)

                            repo?.deleteFavourite(streamID, Common.getUserID(context))
                            Common.fetchUpdatedSeriesFavoritesFromDB(context)
                        }

                        (context as SeriesInfoActivity).addRemoveFavoriteButtonClicked(streamID)
                        (context as SeriesInfoActivity).updateFavoriteStatusOfCurrentSeries(false, streamID)

                        holder.ivFavorite?.visibility = View.GONE
                        // Records the category whose list should be refreshed elsewhere. Here it
                        // is the category passed in, which for a null categoryId is "".
                        AppConst.seriesCategoryIDToNotify = categoryId
                    }
                }
            } else {
                // Proceed to add to fav
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

                    if (context is SeriesInfoActivity) context.addRemoveFavoriteButtonClicked(streamID)
                    if (context is SeriesInfoActivity) context.addFavoriteIntoFirebaseRealtimeDatabase(streamID)

                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            // Insert into database
                            val favouriteDBModel = FavouriteDBModel()
                            // The add path takes category and name from the popup's arguments,
                            // which are never null because the caller turned nulls into "".
                            favouriteDBModel.categoryID = categoryId
                            favouriteDBModel.streamID = streamID
                            favouriteDBModel.name = name
                            favouriteDBModel.num = selectedItem?.num
                            favouriteDBModel.userID = Common.getUserID(context)

                            // The "series" tag is handed to the repository with the record; a null
                            // repo skips the insert but the map refresh below still runs.
                            repo?.addToFavourite(favouriteDBModel, "series")
                            Common.fetchUpdatedSeriesFavoritesFromDB(context)
                        }

                        (context as SeriesInfoActivity).addRemoveFavoriteButtonClicked(streamID)
                        (context as SeriesInfoActivity).updateFavoriteStatusOfCurrentSeries(true, streamID)

                        holder.ivFavorite?.visibility = View.VISIBLE
                        AppConst.seriesCategoryIDToNotify = categoryId
                    }
                }
            }

            // Dismiss the popup window
            popupWindow?.dismiss()
        }

        // For an open stream, performClick runs the row's own click listener, which opens
        // SeriesInfoActivity because the row is not blocked. For a private stream the popup stays
        // open behind the password dialog, and proceedToSeriesInfoActivity dismisses it once the
        // dialog's submit callback fires.
        constraintLayoutplaylistSettings.setOnClickListener {
            if (!isStreamPrivate) {
                holder.rlOuter.performClick()
                popupWindow?.dismiss()
            } else {
                showPasswordDialog()
            }
        }

        popupWindow?.setBackgroundDrawable(null)  // Remove any background drawable to show a transparent effect
        popupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Cancelling the password dialog leaves the selection and any open popup as they are.
     */
    override fun onCancelButtonPressed() { }

    /**
     * Opens the item remembered in currentlySelectedItem, which is the row that triggered the
     * dialog.
     */
    override fun onSubmitButtonPressed() {
        proceedToSeriesInfoActivity(currentlySelectedItem)
    }

    /**
     * Only tints the popup's add-to-favorite icon. Before any popup exists the field is null and
     * this does nothing.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            // Tint the icon with the favorite color when the series is a favorite
            iv_add_to_fav?.setColorFilter(
                ResourcesCompat.getColor(context.resources, R.color.favorite_color, null), PorterDuff.Mode.SRC_IN
            )
        } else {
            // Tint the icon white when the series is not a favorite
            iv_add_to_fav?.setColorFilter(
                ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun proceedToSeriesInfoActivity(selectedItem : SeriesDBModel?) {
        // Clears the resume marker before launching the info screen.
        AppConst.seriesFragmentResumedFrom = ""
        // The item must be non-null, otherwise !! throws NullPointerException; a null categoryId
        // is stored as an empty string. After this line selectedItem is smart-cast to non-null.
        AppConst.seriesCategoryIDToNotify = selectedItem!!.categoryId ?: ""

        val intent = Intent(context, SeriesInfoActivity::class.java)
        intent.putExtra("num", selectedItem.num)
        intent.putExtra("name", selectedItem.name)
        intent.putExtra("streamType", selectedItem.streamType)
        // seriesID is sent as a string; because toString works on a nullable receiver, a null id
        // arrives as the text "null".
        intent.putExtra("seriesID", selectedItem.seriesID.toString())
        intent.putExtra("cover", selectedItem.cover)
        intent.putExtra("plot", selectedItem.plot)
        intent.putExtra("cast", selectedItem.cast)
        intent.putExtra("director", selectedItem.director)
        intent.putExtra("genre", selectedItem.genre)
        intent.putExtra("releaseDate", selectedItem.releaseDate)
        intent.putExtra("lastModified", selectedItem.last_modified)
        intent.putExtra("rating", selectedItem.rating)
        intent.putExtra("categoryID", selectedItem.categoryId)
        intent.putExtra("youtubeTrailer", selectedItem.youTubeTrailer)
        intent.putExtra("backdrop", selectedItem.backdrop)
        intent.putExtra("tmdbID", selectedItem.tmdbID)

        context.startActivity(intent)
        // Closes the long-press popup when the navigation came from it. On a plain row click this
        // acts on whatever popup was created last.
        popupWindow?.dismiss()
    }

    /**
     * Scans the list for the first item whose seriesID equals the given id and posts a
     * favorite-only payload for that position. Later duplicates are not notified, and no match
     * means no update.
     */
    fun notifySingleStreamID(streamID : String) {
        for (i in 0 until seriesList.size) {
            val item = seriesList[i]
            if(item.seriesID == streamID) {
                notifyItemChanged(i, AppConst.PAYLOAD_FAVORITE)
                break
            }
        }
    }

    /**
     * The holder is an inner class so its listeners can use the adapter's shared state. The
     * listeners are attached once in init and read seriesItem and isStreamBlocked, so they always
     * act on the most recently bound data.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)

        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)

        private var seriesItem: SeriesDBModel? = null
        /**
         * Computed in bind. The click path uses it to pick between opening the series and asking
         * for a password, and the long-click path passes it on to the popup.
         */
        var isStreamBlocked : Boolean = false

        init {
            rlOuter.setOnClickListener {
                seriesItem?.let {
                    // NO_POSITION means the holder is not currently attached to a valid adapter
                    // position, for example during removal, so such clicks are ignored.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val selectedItem = seriesItem

                        if(selectedItem != null) {
                            currentlySelectedItem = selectedItem
                            if(!isStreamBlocked) {
                                proceedToSeriesInfoActivity(currentlySelectedItem)
                            } else {
                                showPasswordDialog()
                            }
                        }
                    }
                }
            }

            // The listener always returns true, consuming the long press even when no item is
            // bound, so no ordinary click follows it.
            rlOuter.setOnLongClickListener {
                seriesItem?.let {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val selectedItem = seriesItem

                        if(selectedItem != null) {
                            currentlySelectedItem = selectedItem

                            // Null fields are turned into empty strings before reaching the popup;
                            // an empty cover then goes to Coil as an empty request.
                            val streamID = selectedItem.seriesID ?: ""
                            val categoryID = selectedItem.categoryId ?: ""
                            val currentlySelectedItemTmp = currentlySelectedItem
                            val seriesCover = selectedItem.cover ?: ""
                            val seriesName = selectedItem.name ?: ""

                            showAddToFavPopup(streamID, categoryID, currentlySelectedItemTmp, seriesCover, seriesName, this,isStreamBlocked)
                        }
                    }
                }
                true
            }
        }

        fun bind(item: SeriesDBModel?) {
            seriesItem = item

            // refCategoryID comes from item while the other values come from seriesItem; both
            // refer to the same object right after the assignment above.
            val refCategoryID = item?.refCatId ?: ""
            val categoryID = seriesItem?.categoryId ?: ""
            val seriesCover = seriesItem?.cover ?: ""
            val seriesName = seriesItem?.name ?: ""
            val streamID = seriesItem?.seriesID ?: ""
            val seriesStreamRating = seriesItem?.rating ?: ""

            // Any categoryId containing "custom" is checked through refCatId instead. For example,
            // categoryId "custom_5" with refCatId "12" calls isAdultContent("12"), while
            // categoryId "12" is checked directly.
            isStreamBlocked = if(seriesItem?.categoryId?.contains("custom") == true) {
                // Determine whether it's private content (18+) or not
                Common.isAdultContent(refCategoryID)
            } else {
                // Determine whether it's private content (18+) or not
                Common.isAdultContent(categoryID)
            }

            if(isStreamBlocked) {
                shadowTop?.visibility = View.VISIBLE
                this.containerLock?.visibility = View.VISIBLE
            } else {
                shadowTop?.visibility = View.GONE
                this.containerLock?.visibility = View.GONE
            }

            tvMovieName.text = seriesName
            // Blocked items get an empty secondary title, so no name shows under the lock even if
            // the view were made visible later.
            this.tvMovieNameSecondary?.text = if(isStreamBlocked) "" else seriesName

            if(isStreamBlocked) {
                this.tvMovieNameSecondary?.visibility = View.GONE
            } else {
                // The secondary title starts visible as a placeholder label, and setPoster's
                // success callback hides it once the artwork loads.
                this.tvMovieNameSecondary?.visibility = View.VISIBLE
            }

            setRating(seriesStreamRating, this)
            setPoster(isStreamBlocked, this, seriesCover)

            // The empty calledFrom selects the badge branch of checkFavoriteStatus, not the popup
            // branch.
            checkFavoriteStatus(streamID, this, "")
            // A new focus listener is created on every full bind and tied to this holder's views;
            // payload rebinds keep the existing one.
            rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(this)
        }

        fun updateFavoriteStatus() {
            // A holder with no bound item checks the empty id, so the badge follows whether "" is
            // a key in the favorites map.
            val streamID = seriesItem?.seriesID ?: ""
            checkFavoriteStatus(streamID, this, "")  // Update only favorite icon
        }
    }

    private fun setPoster(isStreamPrivate: Boolean, holder: ViewHolder, posterURL: String?) {
        // Coil's error, fallback and placeholder all use the same failure artwork, so a slow,
        // failed or empty URL looks alike, and only the listener tells them apart. Hardware
        // bitmaps are disabled for this request.
        if(!isStreamPrivate) {
            try {
                holder.iv_playlist_icon.load(posterURL){
                    placeholder(R.drawable.bg_poster_loading_failed)  // While loading
                    error(R.drawable.bg_poster_loading_failed)        // If request fails
                    fallback(R.drawable.bg_poster_loading_failed)     // If URL is null or empty
                    scale(Scale.FILL)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    crossfade(false)
                    allowHardware(false)
                    listener(
                        onError = { _, _ ->
                            try{
                                if(!isStreamPrivate) {
                                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                }
                            } catch (_: Exception) {
                            }
                        },
                        onSuccess = { _, _ ->
                            try{
                                if(!isStreamPrivate) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }
                            } catch (_: Exception) {
                            }
                        }
                    )
                }
            } catch (_: Exception) { }
        } else {
            // For private rows no image request is made and the text label stays hidden, leaving
            // the lock overlay set in bind.
            holder.tvMovieNameSecondary?.visibility = View.GONE
        }
    }

    /**
     * Null, empty or "0" ratings are made INVISIBLE rather than GONE, so the card layout keeps its
     * space. A one-character rating gets ".0" appended ("7" becomes "7.0"); longer ones such as
     * "7.5" or "10" are shown unchanged. A hidden rating keeps its old text, which is not shown.
     */
    private fun setRating(seriesStreamRating: String?, holder: ViewHolder) {
        try {
            if (seriesStreamRating.isNullOrEmpty()) {
                holder.tvRating.visibility = View.INVISIBLE
            } else {
                if (seriesStreamRating == "0") {
                    holder.tvRating.visibility = View.INVISIBLE
                } else {
                    if (seriesStreamRating.length == 1) {
                        holder.tvRating.text = "$seriesStreamRating.0"
                    } else {
                        holder.tvRating.text = seriesStreamRating
                    }
                    holder.tvRating.visibility = View.VISIBLE
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun showPasswordDialog() {
        // The adapter passes itself as the callback so that a submit routes to
        // onSubmitButtonPressed.
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * This is the row focus listener. Despite its name, performScaleYAnimation animates
     * translationY, not scale. On focus the row moves by a dimension resource; on focus loss it
     * goes back to translationY 0.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) : OnFocusChangeListener {
        /**
         * The views are captured once from the holder, so the listener keeps animating these same
         * views across rebinds.
         */
        private val view: View
        private val cardView: CardView
        private val iv_playlist_icon: ImageView
        private val tvMovieName: TextView

        init {
            view = viewHolder.rlOuter
            tvMovieName = viewHolder.tvMovieName
            cardView = viewHolder.cardView
            iv_playlist_icon = viewHolder.iv_playlist_icon
        }

        private fun performScaleYAnimation(scaleYValue: Float) {
            // A 200 ms animation from the current translationY to the given value, so repeated
            // focus changes start from wherever the row currently is.
            val alphaAnimation = ObjectAnimator.ofFloat(view, "translationY", scaleYValue)
            alphaAnimation.duration = 200
            alphaAnimation.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // A null token removes every pending callback on the handler, not only this row's.
                // When focus moves quickly across rows, only the newest row's delayed lift and
                // title selection survive.
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            if (hasFocus) {
                // On focus, the lift by the focus_translation dimension runs after 200 ms. It then
                // posts title selection a further 1000 ms later, so the title is selected about
                // 1.2 s after focus. The row view is the token for both posts, so onViewRecycled
                // can cancel them.
                HandlerCompat.postDelayed(handlerGetBitmap, {
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat())
                    // This second step is posted to the other handler, so once the lift has run it
                    // can be cancelled only by a later clear of handler, not of handlerGetBitmap.
                    HandlerCompat.postDelayed(handler, {
                        try {
                            tvMovieName.isSelected = true
                        } catch (_: Exception) {
                        }
                    }, view, 1000)
                }, view, 200)
            } else {
                // Losing focus deselects the title at once and animates the row back to its
                // resting offset of 0.
                tvMovieName.isSelected = false
                performScaleYAnimation(0f)
            }
        }
    }

    /**
     * Styles the popup's option rows under D-pad focus. The focused row gets white text and icon
     * and grows to 1.15 in both axes over 300 ms; on losing focus it returns to the popup text
     * color and scale 1.0. The add-to-favorite icon is the exception and keeps the tint from
     * updateFavoriteIcon in both states.
     */
    inner class OnFocusChangeAccountListenerPopup : OnFocusChangeListener {

        private fun performScaleXAnimation(scaleYValue: Float, back: View) {
            val alphaAnimation = ObjectAnimator.ofFloat(back, "scaleX", scaleYValue)
            alphaAnimation.duration = 300
            alphaAnimation.start()
        }

        private fun performScaleYAnimation(scaleYValue: Float, back: View) {
            val alphaAnimation = ObjectAnimator.ofFloat(back, "scaleY", scaleYValue)
            alphaAnimation.duration = 300
            alphaAnimation.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.id == R.id.cl_watch_now) {

                    iv_watch_now?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_watch_now?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (v.id == R.id.cl_watch_trailer) {

                    iv_watch_trailer?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_watch_trailer?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (v.id == R.id.cl_add_to_fav) {

                    // The favorite icon's tint reflects the favorite state instead of focus, so a
                    // favorite stays in the favorite color while highlighted.
                    if(addOrRemoveFavorite == "remove") updateFavoriteIcon(true) else updateFavoriteIcon(false)
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (v.id == R.id.cl_view_details) {

                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                }
                // The scale is applied to whichever view sent the event, including ids not matched
                // above, which skip only the color changes.
                performScaleXAnimation(1.15f, v)
                performScaleYAnimation(1.15f, v)
            } else {
                if (v.id == R.id.cl_watch_now) {

                    iv_watch_now?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), PorterDuff.Mode.SRC_IN)
                    tv_watch_now?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null))
                } else if (v.id == R.id.cl_watch_trailer) {

                    iv_watch_trailer?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), PorterDuff.Mode.SRC_IN)
                    tv_watch_trailer?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null))
                } else if (v.id == R.id.cl_add_to_fav) {

                    // Reapplies the same favorite-state tint on focus loss, so only the label
                    // color changes for this row.
                    if(addOrRemoveFavorite == "remove") updateFavoriteIcon(true) else updateFavoriteIcon(false)
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null))
                } else if (v.id == R.id.cl_view_details) {

                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null))
                }
                // Scale 1.0 restores the row's normal size from the enlarged focused state.
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)
            }
        }
    }
}
