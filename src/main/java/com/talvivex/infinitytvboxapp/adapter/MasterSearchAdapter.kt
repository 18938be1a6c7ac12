/*
 * Shows search results as poster rows in a RecyclerView, in one of two modes: media mode for
 * movies, series and live channels, or cast mode (adapterType "cast") for people. Each bind locks
 * adult rows, loads the poster and marks favorites. A focus listener lifts the focused row after a
 * delay, and a long press opens a full-screen popup for adding or removing a favorite and opening
 * details or a channel's EPG table. Adapter-wide fields carry state between steps. The popup's
 * favorite check fills addOrRemoveFavorite, and the add/remove button reads it. A blocked item is
 * kept in selectedSearchedItem until the password callback opens it. showFullEPGDialog sets the
 * EPG counters that the chunked table loader then advances.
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
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R.color
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.id
import com.talvivex.infinitytvboxapp.R.layout
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.R.style
import com.talvivex.infinitytvboxapp.activity.CastInfoActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.FavouriteMoviesDBModel
import com.talvivex.infinitytvboxapp.model.FavouriteSeriesDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.utils.XMLTVParser

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.R

/**
 * rq must be true before a live item can start the player. listIndexPosition is the value reported
 * to the focus listener when calledFrom is "cast". The adapter also receives the password dialog's
 * submit and cancel callbacks through CustomKeyboardCallbackListener.
 */
class MasterSearchAdapter(
    val context: Context,
    var searchList: ArrayList<SearchMoviesSeriesModelClass>?,
    private val lifecycleScope: LifecycleCoroutineScope,
    val repo: MyCustomRepositoryClass?,
    var adapterType: String,
    val rq: Boolean,
    private var listIndexPosition: Int? = 0,
    private var calledFrom: String,
    private var focusedItemPositionIndexListener: OnFocusedItemPositionIndexListener,
    ) : RecyclerView.Adapter<MasterSearchAdapter.ViewHolder>(), CustomKeyboardCallbackListener {
    /**
     * Posts the delayed title selection of a focused row. Both handlers are shared by every row
     * and are emptied on each focus change, so only the most recent focus change's delayed work
     * survives.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts the 400 ms delayed lift of a newly focused row.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())

    /**
     * Holds "add" or "remove", written by checkFavoriteStatus when called with "long_click". The
     * popup's add/remove button and its focus tint read it. It stays empty until the first long
     * press.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * Set by the click, long-click and info-opening paths, and read by
     * updateFavoriteStatusInPopUpWindow to choose which favorite map to check.
     */
    private var selectedStreamType: String = ""
    private var selectedStreamID: String = ""
    private var selectedCategoryID: String = ""

    /**
     * Only the most recently built popup is referenced here, because each long press replaces it,
     * and every dismiss call acts on that one.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowEPG: PopupWindow? = null
    /**
     * These point into the latest popup's views, so checkFavoriteStatus, updateFavoriteIcon and
     * the popup focus listener can recolor the popup from outside showAddToFavPopup.
     */
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var selectedSearchedItem: SearchMoviesSeriesModelClass? = null
    private var selectedPosition: Int = -1
    /**
     * Number of EPG rows added per chunk. showFullEPGDialog resets it to 100 on each successful
     * load.
     */
    var epgChunkToLoad: Int = 100
    /**
     * True while epgList still has programmes that have no table row yet.
     */
    var hasMoreEPG: Boolean = true
    /**
     * Size of epgList at load time; the chunk end index is clamped to it.
     */
    var epgTotalCount: Int = 0
    /**
     * Running counter used as the id of each EPG table row. It keeps counting across chunks, so
     * ids stay unique within one table until clearEPGChunkParams resets it.
     */
    private var globalIndexEPGList: Int = 0
    /**
     * Programmes of the channel shown in the EPG dialog, replaced as a whole when a load finishes.
     */
    var epgList: ArrayList<XMLTVProgrammePojo> = ArrayList()
    /**
     * Table of the EPG dialog whose load finished most recently. It is assigned only on the main
     * thread once data has arrived.
     */
    private var tableLayout: TableLayout? = null
    /**
     * Count of programmes already turned into rows, which is also the start index of the next
     * chunk.
     */
    var epgLoadedIntoList: Int = 0
    /**
     * 12-hour clock with an am/pm marker. The fixed US locale keeps the marker text the same
     * whatever the device language.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
    /**
     * Resolved once when the adapter is built. It colors unfocused popup button text and icons and
     * every EPG cell's text.
     */
    var colorAccordingToTheme: Int = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    /**
     * Resets only the counters. epgList, the drawn table rows and epgChunkToLoad stay as they are,
     * so the view-details handler clears the list and the table itself next to this call.
     */
    fun clearEPGChunkParams() {
        epgTotalCount = 0
        globalIndexEPGList = 0
        epgLoadedIntoList = 0
        hasMoreEPG = true
    }

    /**
     * Picks which ID decides adult blocking. For a category ID containing "custom", a series is
     * judged by refCatID and any other type by customSid. Otherwise the category ID itself is
     * used. For example, categoryID "custom_3" with type "series" checks refCatID. When blocked,
     * the row shows its shadow and lock and hides the secondary title. If the check throws, the
     * result is false and the overlays keep their previous state.
     */
    private fun checkStreamBlockStatus(holder: ViewHolder, categoryID: String, refCatID: String, customSid: String, streamType: String): Boolean {
        var isStreamBlocked = false
        try {
            isStreamBlocked = if (categoryID.contains("custom")) {
                if (streamType == "series") { Common.isAdultContent(refCatID) } else { Common.isAdultContent(customSid) }
            } else { Common.isAdultContent(categoryID) }
            if (isStreamBlocked) {
                holder.shadowTop?.setVisibility(View.VISIBLE); holder.containerLock?.setVisibility(View.VISIBLE); holder.tvMovieNameSecondary?.setVisibility(View.GONE)
            } else {
                holder.tvMovieNameSecondary?.setVisibility(View.VISIBLE); holder.shadowTop?.setVisibility(View.GONE); holder.containerLock?.setVisibility(View.GONE)
            }
        } catch (e: Exception) { }
        return isStreamBlocked
    }


    /**
     * An empty or "0" rating hides the badge. A one-character rating gets ".0" appended, so "7"
     * shows as "7.0". Longer values such as "7.5" or "0.0" are shown unchanged.
     */
    private fun setRating(rating: String, holder: ViewHolder) {
        try {
            if (rating.length > 0) {
                if (rating != "0") {
                    if (rating.length == 1) {
                        val tempRating = "$rating.0"
                        holder.tvMovieRating?.setText(tempRating)
                        holder.tvMovieRating?.setVisibility(View.VISIBLE)
                    } else {
                        holder.tvMovieRating?.setText(rating)
                        holder.tvMovieRating?.setVisibility(View.VISIBLE)
                    }
                } else { holder.tvMovieRating?.setVisibility(View.GONE) }
            } else { holder.tvMovieRating?.setVisibility(View.GONE) }
        } catch (e: Exception) { }
    }


    /**
     * Live and created_live rows draw into the channel icon view and all other types into the
     * playlist icon view, and the unused view is hidden. A blocked row gets no image request. Its
     * target is cleared so a recycled row cannot keep showing an earlier poster.
     */
    private fun setStreamIcon(streamType: String, holder: ViewHolder, posterURL: String, isStreamBlocked: Boolean) {
        if (streamType == "live" || streamType == "created_live") {
            holder.iv_playlist_icon.setVisibility(View.GONE); holder.iv_channel_icon.setVisibility(View.VISIBLE)
            try {
                if (!isStreamBlocked) {
                    loadImage(holder.iv_channel_icon, isStreamBlocked, posterURL, holder.tvMovieNameSecondary)
                } else { holder.tvMovieNameSecondary?.setVisibility(View.GONE); clearImage(holder.iv_channel_icon) }
            } catch (e: Exception) { }
        } else {
            holder.iv_channel_icon.setVisibility(View.GONE); holder.iv_playlist_icon.setVisibility(View.VISIBLE)
            try {
                if (!isStreamBlocked) {
                    loadImage(holder.iv_playlist_icon, isStreamBlocked, posterURL, holder.tvMovieNameSecondary)
                } else { holder.tvMovieNameSecondary?.setVisibility(View.GONE); clearImage(holder.iv_playlist_icon) }
            } catch (e: Exception) { }
        }
    }


    /**
     * Views are looked up once per holder. searchedItem and isStreamBlocked hold the state of the
     * last bind, and the click listeners installed in init read them at click time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(id.iv_playlist_icon)
        var iv_channel_icon: ImageView = itemView.findViewById(id.iv_channel_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(id.rl_outer)
        var cardView: CardView = itemView.findViewById(id.cardView)
        var tvMovieName: TextView = itemView.findViewById(id.tv_movie_name)
        /**
         * These views are nullable, so every access goes through a safe call.
         */
        var tvMovieNameSecondary: TextView? = itemView.findViewById(id.tv_movie_name_secondary)
        var tvMovieRating: TextView? = itemView.findViewById(id.tv_rating)
        var ivFavorite: ImageView? = itemView.findViewById(id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(id.container_lock)
        /**
         * Recomputed on each bind only outside cast mode. In cast mode it keeps whatever value it
         * last had.
         */
        var isStreamBlocked: Boolean = false
        var searchedItem: SearchMoviesSeriesModelClass? = null

        @SuppressLint("RestrictedApi", "RtlHardcoded")
        fun bind(item: SearchMoviesSeriesModelClass?) {
            searchedItem = item
            try {
                val categoryID = item?.categoryID ?: ""
                val streamType = searchedItem?.type ?: ""
                val refCatID = searchedItem?.refCatID ?: ""
                val customSid = searchedItem?.customSid ?: ""

                val streamName = searchedItem?.name ?: ""
                val streamID = searchedItem?.streamID ?: ""
                // The elvis applies inside the else branch, so a non-cast item with a null rating
                // yields "".
                val rating = if (adapterType == "cast") "" else searchedItem?.rating ?: ""
                if (adapterType != "cast") {
                    isStreamBlocked = checkStreamBlockStatus(this, categoryID, refCatID, customSid, streamType)
                }
                tvMovieName.setText(streamName)
                // A blocked row keeps its secondary title empty so the name does not show over the
                // lock overlay.
                if (isStreamBlocked) { tvMovieNameSecondary?.setText("") } else { tvMovieNameSecondary?.setText(streamName) }
                setRating(rating, this)
                val streamIcon = searchedItem?.cover ?: ""
                val posterURL = if (adapterType == "cast") AppConst.TMDB_IMAGE_BASE_URL_SMALL + searchedItem?.profilePath else streamIcon
                setStreamIcon(streamType, this, posterURL, isStreamBlocked)
                if (adapterType != "cast") {
                    checkFavoriteStatus(streamType, streamID, this, "")
                }
                // Set on every bind. Each new listener is built from the current holder and
                // captures its views when it is created.
                rlOuter.setOnFocusChangeListener(OnFocusChangeAccountListener(WeakReference(this)))
            } catch (e: Exception) { }
        }

        /**
         * Listeners are attached once per holder rather than per bind, because they read
         * searchedItem and isStreamBlocked when they fire.
         */
        init {
            rlOuter.setOnClickListener {
                // NO_POSITION means the holder is not tied to a current item, for example while it
                // is being removed, so the click is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    if (adapterType != "cast") {
                        if (!isStreamBlocked) {
                            proceedToInfoActivity(searchedItem)
                        } else {
                            // A blocked item is parked in the adapter fields before the password
                            // dialog opens. onSubmitButtonPressed later opens
                            // selectedSearchedItem.
                            searchedItem?.let { searchedItem ->
                                selectedStreamID = searchedItem.streamID ?: ""
                                selectedSearchedItem = searchedItem
                                selectedStreamType = searchedItem.type ?: ""
                                showPasswordDialog()
                            }
                        }
                    } else {
                        searchedItem?.let { searchedItem -> proceedToCastInfoActivity(searchedItem) }
                    }
                }
            }

            // Always returns true, which consumes the long press so no click follows it. In cast
            // mode nothing else happens.
            rlOuter.setOnLongClickListener {
                if (adapterType != "cast") {
                    // With no bound item, the long press is still consumed but no popup opens.
                    val mediaItem = searchedItem ?: return@setOnLongClickListener true
                    try {
                        selectedStreamType = mediaItem.type ?: ""
                        selectedCategoryID = mediaItem.categoryID ?: ""
                        selectedStreamID = mediaItem.streamID ?: ""
                    } catch (e: Exception) { }
                    try {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            val categoryIdForFav = searchedItem?.categoryID
                            val position = bindingAdapterPosition
                            // The adapter position is captured now. The popup's later favorite
                            // refresh and EPG lookup use this index even if the list changes while
                            // the popup is open.
                            showAddToFavPopup(
                                streamID = mediaItem.streamID ?: "",
                                categoryID = categoryIdForFav,
                                position = position,
                                streamIcon = searchedItem?.cover,
                                name = searchedItem?.name,
                                holder = this,
                                type = searchedItem?.type,
                                isStreamBlocked = isStreamBlocked,
                                num = searchedItem?.num
                            )
                        }
                    } catch (e: Exception) { }
                }
                true
            }
        }

        /**
         * Passes the category ID as calledFrom, so checkFavoriteStatus updates the row's heart
         * icon rather than the popup, unless that ID is literally "long_click".
         */
        fun updateFavoriteStatus() {
            if (adapterType != "cast") {
                searchedItem?.let { item ->
                    checkFavoriteStatus(
                        streamType = item.type ?: "",
                        streamID = item.streamID ?: "",
                        holder = this,
                        calledFrom = item.categoryID ?: ""
                    )
                }
            }
        }
    }

    /**
     * The weak reference is read once, at construction, and the holder and its views are then kept
     * in ordinary fields. A null reference makes every focus change a no-op.
     */
    inner class OnFocusChangeAccountListener(viewHolderRef: WeakReference<ViewHolder>?) : View.OnFocusChangeListener {
        private val viewHolder = viewHolderRef?.get()
        private var view: View? = viewHolder?.rlOuter
        private var tvMovieName: TextView? = viewHolder?.tvMovieName
        private var cardView: CardView? = viewHolder?.cardView
        private var iv_playlist_icon: ImageView? = viewHolder?.iv_playlist_icon

        /**
         * Animates the row's translationY, not its scale, to the given pixel offset over 200 ms; 0
         * returns it to rest.
         */
        private fun performScaleYAnimation(to: Float) {
            val objectAnimator = ObjectAnimator.ofFloat(view, "translationY", to)
            objectAnimator.setDuration(200)
            objectAnimator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                // Clearing the shared handlers cancels the delayed lift and title selection posted
                // for whichever row had focus before. A quick D-pad pass over several rows
                // therefore leaves only the last one lifted.
                try { handler.removeCallbacksAndMessages(null) } catch (e: Exception) {}

                try { handlerGetBitmap.removeCallbacksAndMessages(null) } catch (e: Exception) {}

                if (context is DashboardTVActivity) {
                    context.pauseRecyclerviewAnimationInMasterSearch(true)
                }

                if (hasFocus) {
                    // The index is checked against itemCount so a stale position after a list
                    // change is not reported.
                    val bindingAdapterPosition = viewHolder.absoluteAdapterPosition
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition < itemCount) {
                        // In cast mode the listener gets the index of this whole list, defaulting
                        // to 0, instead of the row position.
                        if (calledFrom == "cast") {
                            focusedItemPositionIndexListener.onItemFocused(listIndexPosition ?: 0)
                        } else {
                            focusedItemPositionIndexListener.onItemFocused(bindingAdapterPosition)
                        }
                    }
                    // The lift starts 400 ms after focus arrives. The title is selected 1000 ms
                    // after that, 1.4 s after focus in all, and either step is dropped if focus
                    // moves on first.
                    handlerGetBitmap.postDelayed({
                        performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat())
                        try {
                            handler.postDelayed({
                                try { tvMovieName?.setSelected(true) } catch (e: Exception) { }
                            }, 1000)
                        } catch (e: Exception) { }
                    }, 400)
                } else {
                    // Losing focus returns the row to rest at once; any delayed work for it was
                    // already cancelled above.
                    performScaleYAnimation(0f)
                    tvMovieName?.setSelected(false)
                }
            }
        }
    }


    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return searchList?.size ?: 0
    }

    /**
     * The payload-free bind goes through the payload overload with an empty list, which always
     * leads to a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    /**
     * Only notifyItemAtIndex sends PAYLOAD_FAVORITE. notifyItemChanged calls without a payload,
     * such as those from the popup, rebind the whole row.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int, payloads: MutableList<Any>) {
        // 1. Check if the payload is for updating the favorite icon
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            // Only update the icon visibility
            holder.updateFavoriteStatus()
            return
        }

        // 2. Otherwise, perform full bind (first time load or normal update)
        holder.bind(searchList?.get(position))
    }

    /**
     * One view type, inflated from poster_sub for every row; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(layout.poster_sub, parent, false))

    /**
     * Builds a new full-screen popup on each long press and stores its favorite button views in
     * adapter fields for the other methods to update. The item data arrives as arguments captured
     * at long-press time.
     */
    @SuppressLint("SetTextI18n", "InflateParams", "StringFormatInvalid")
    private fun showAddToFavPopup(
        streamID: String, categoryID: String?, position: Int, streamIcon: String?, name: String?,
        holder: ViewHolder, type: String?, isStreamBlocked: Boolean, num: Int?
    ) {
        val popupView = LayoutInflater.from(context).inflate(layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = popupView
        popupWindow?.setAnimationStyle(style.Animation)
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Not touchable but focusable, so the popup is driven only by keys: D-pad focus and Back
        // go to its buttons, not to the list behind.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        val clWatchNow: ConstraintLayout = popupView.findViewById(id.cl_watch_now)
        val clWatchTrailer: ConstraintLayout = popupView.findViewById(id.cl_watch_trailer)
        val clAddToFav: ConstraintLayout = popupView.findViewById(id.cl_add_to_fav)
        val clViewDetails: ConstraintLayout = popupView.findViewById(id.cl_view_details)
        val ivLock: ImageView? = popupView.findViewById(id.iv_lock_icon)
        val ivShadowTop = popupView.findViewById<View>(id.shadow_top)
        tv_add_to_fav = popupView.findViewById(id.tv_add_to_fav)
        tv_view_details = popupView.findViewById(id.tv_view_details)
        iv_add_to_fav = popupView.findViewById(id.iv_add_to_fav)
        iv_view_details = popupView.findViewById(id.iv_view_details)
        val ivPoster: ImageView = popupView.findViewById(id.iv_poster)
        val tvMovieNamePopup: TextView = popupView.findViewById(id.tv_movie_name)
        val tvMovieNameSecondaryPopup: TextView = popupView.findViewById(id.tv_movie_name_secondary)
        // A single listener instance serves all four buttons and tells them apart by view id.
        val onFocusChangeAccountListener = OnFocusChangeAccountListenerPopup()
        clWatchNow.onFocusChangeListener = onFocusChangeAccountListener
        clWatchTrailer.onFocusChangeListener = onFocusChangeAccountListener
        clAddToFav.onFocusChangeListener = onFocusChangeAccountListener
        clViewDetails.onFocusChangeListener = onFocusChangeAccountListener
        try {
            // For live channels the details button opens the full EPG instead, so its label
            // changes.
            if (type == "live" || type == "created_live") {
                tv_view_details?.setText(context.getString(string.view_full_epg))
            }
        } catch (e: java.lang.Exception) { }
        tvMovieNamePopup.text = name
        // A blocked item shows the shadow and hides the secondary title. No poster request is
        // made, and the lock icon stays visible because it is hidden only in the unblocked branch.
        if (isStreamBlocked) { ivShadowTop.setVisibility(View.VISIBLE); tvMovieNameSecondaryPopup.setVisibility(View.GONE) }
        else {
            val iconURL = streamIcon ?: ""
            if (ivLock != null) { ivLock.setVisibility(View.GONE) }
            try {
                val poster = ivPoster
                val imageLoader: ImageLoader = Coil.imageLoader(poster.context)
                val requestBuilder = ImageRequest.Builder(poster.context).data(iconURL).target(poster)
                requestBuilder.placeholder(drawable.bg_poster_loading_failed)
                requestBuilder.error(drawable.bg_poster_loading_failed)
                requestBuilder.fallback(drawable.bg_poster_loading_failed)
                requestBuilder.scale(Scale.FILL)
                requestBuilder.crossfade(750)
                // Hardware bitmaps are turned off and conversion to a software bitmap is allowed
                // for this request.
                requestBuilder.allowHardware(false)
                requestBuilder.allowConversionToBitmap(true)
                // On success the poster replaces the title, and on error the secondary title is
                // shown over the failure drawable.
                val posterPopupListener = object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        if (!isStreamBlocked) tvMovieNameSecondaryPopup.visibility = View.GONE
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        if (!isStreamBlocked) tvMovieNameSecondaryPopup.visibility = View.VISIBLE
                    }
                }
                requestBuilder.listener(posterPopupListener)
                imageLoader.enqueue(requestBuilder.build())
            } catch (e: java.lang.Exception) { }
        }

        // Must run before the user can press add/remove. It sets the popup label, the icon tint
        // and addOrRemoveFavorite, which the click handler below branches on.
        checkFavoriteStatus(type ?: "", streamID, holder, "long_click")
        // Movie types use the movie store and live types the live store; any other type, "series"
        // included, is treated as a series. Storage mode picks Firebase or the local database, and
        // if the mode is neither, nothing is written.
        clAddToFav.setOnClickListener {
            when(type ?: ""){
                "movies","vod","movie"->{
                    if (addOrRemoveFavorite == "remove") {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, type ?: "")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            // Database work runs on the IO dispatcher. The in-memory favorites are
                            // refreshed before switching to Main, because updateFavoriteStatus
                            // reads those maps.
                            lifecycleScope.launch(Dispatchers.IO) {
                                repo?.deleteFavouriteMovies(streamID, Common.getUserID(context))
                                Common.fetchUpdatedVodFavoritesFromDB(context)
                                withContext(Dispatchers.Main) {
                                    holder.updateFavoriteStatus()
                                    // Rebinds the whole row at the position captured at long
                                    // press, so the heart icon follows the new state.
                                    notifyItemChanged(position)
                                    if (context is DashboardTVActivity) {
                                        context.notifyLeftSideCategoriesAdapter(1)
                                    }
                                }
                            }
                        }
                    } else {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder, type ?: "")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                val item = FavouriteMoviesDBModel()
                                item.categoryID = (categoryID)
                                item.streamID = (streamID)
                                item.name = (name)
                                item.userID = (Common.getUserID(context))
                                repo?.addToFavouriteMovies(item)
                                Common.fetchUpdatedVodFavoritesFromDB(context)
                                withContext(Dispatchers.Main) {
                                    holder.updateFavoriteStatus()
                                    notifyItemChanged(position)
                                    if (context is DashboardTVActivity) {
                                        context.notifyLeftSideCategoriesAdapter(1)
                                    }
                                }
                            }
                        }
                    }
                }
                "live","created_live"->{
                    if (addOrRemoveFavorite == "remove") {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, type ?: "")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            // Unlike the movie and series branches, this live branch calls the
                            // repository and refreshes the map directly on the click's thread,
                            // with no coroutine.
                            repo?.deleteFavourite(streamID, Common.getUserID(context))
                            Common.fetchUpdatedLiveFavoritesFromDB(context)
                            notifyItemChanged(position)
                            if (context is DashboardTVActivity) {
                                context.notifyLeftSideCategoriesAdapter(1)
                            }
                        }
                    } else {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder, type ?: "")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            try {
                                val item = FavouriteDBModel()
                                item.categoryID = (categoryID)
                                item.streamID = (streamID)
                                item.num = (num.toString())
                                item.name = (name)
                                item.type = (type ?: "")
                                item.userID = (Common.getUserID(context))
                                repo?.addToFavourite(item, type ?: "")
                                Common.fetchUpdatedLiveFavoritesFromDB(context)
                                notifyItemChanged(position)
                                if (context is DashboardTVActivity) {
                                    context.notifyLeftSideCategoriesAdapter(1)
                                }
                            } catch (e: Exception) { }
                        }
                    }
                }else->{
                    if (addOrRemoveFavorite == "remove") {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            // The Firebase path type is fixed to "series" for every type that
                            // reaches this branch.
                            deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, "series")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                repo?.deleteSeriesFavouriteLocal(streamID, Common.getUserID(context))
                                Common.fetchUpdatedSeriesFavoritesFromDB(context)
                                withContext(Dispatchers.Main) {
                                    holder.updateFavoriteStatus()
                                    notifyItemChanged(position)
                                    if (context is DashboardTVActivity) {
                                        context.notifyLeftSideCategoriesAdapter(1)
                                    }
                                }
                            }
                        }
                    } else {
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder, "series")
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                val item = FavouriteSeriesDBModel()
                                item.categoryID = categoryID
                                item.streamID = streamID
                                item.name = name
                                item.userID = Common.getUserID(context)
                                repo?.addToSeriesFavourite(item)
                                Common.fetchUpdatedSeriesFavoritesFromDB(context)
                                withContext(Dispatchers.Main) {
                                    holder.updateFavoriteStatus()
                                    notifyItemChanged(position)
                                    if (context is DashboardTVActivity) {
                                        context.notifyLeftSideCategoriesAdapter(1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Dismissed right after dispatch. Coroutine and Firebase callbacks finish later
            // against the captured holder and position.
            popupWindow?.dismiss()
        }

        // Live items reset the EPG state and open the EPG dialog for the channel at the captured
        // position. Other items either ask for the password or replay the row's click, which opens
        // the info screen.
        clViewDetails.setOnClickListener {
            if (type == "live" || type == "created_live") {
                clearEPGChunkParams()
                tableLayout?.removeAllViews()
                epgList.clear()
                val channelEPGID = searchList?.get(position)?.epgChannelID
                showFullEPGDialog(name, channelEPGID)
                popupWindow?.dismiss()
            } else {
                // For a blocked item the popup stays open; proceedToInfoActivity dismisses it once
                // the password is submitted.
                if (isStreamBlocked) { selectedSearchedItem = holder.searchedItem; showPasswordDialog() }
                else { holder.rlOuter.performClick(); popupWindow?.dismiss() }
            }
        }
        // A null background leaves the popup's own layout as its only visible surface.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }


    /**
     * Looks up streamID in the in-memory favorite map chosen by storage mode and type: live types
     * use the live map, "series" the series map, and every other type the movie map. If the mode
     * lookup throws, nothing is updated. If neither mode matches, the item counts as not a
     * favorite. "long_click" updates the popup label, the tint and addOrRemoveFavorite, and any
     * other caller updates only the row's heart icon.
     */
    private fun checkFavoriteStatus(streamType: String, streamID: String, holder: ViewHolder, calledFrom: String) {
        var isFavorite = false
        try {
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                isFavorite = when (streamType) {
                    "live", "created_live" -> AppConst.liveFavouritesList.containsKey(streamID)
                    "series" -> AppConst.seriesFavouritesList.containsKey(streamID)
                    else -> AppConst.movieFavouritesList.containsKey(streamID)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                try {
                    isFavorite = when (streamType) {
                        "live", "created_live" -> AppConst.liveFavoriteMapLocalDB.containsKey(streamID)
                        "series" -> AppConst.seriesFavoriteMapLocalDB.containsKey(streamID)
                        else -> AppConst.movieFavoriteMapLocalDB.containsKey(streamID)
                    }
                } catch (e: Exception) { }
            }
        } catch (e: Exception) { return }
        try {
            if (calledFrom == "long_click") {
                if (isFavorite) { tv_add_to_fav?.setText(context.getString(string.remove_fav)); addOrRemoveFavorite = "remove"; updateFavoriteIcon(true) }
                else { tv_add_to_fav?.setText(context.getString(string.add_fav)); addOrRemoveFavorite = "add"; updateFavoriteIcon(false) }
            } else {
                if (isFavorite) { holder.ivFavorite?.setVisibility(View.VISIBLE) }
                else { holder.ivFavorite?.setVisibility(View.GONE) }
            }
        } catch (e: Exception) { }
    }


    /**
     * Removes the node rootNode / PARENT_PATH_FAV / child path for the type / streamID and hides
     * the row's heart only when the completion reports no error. The reference comes from the host
     * activity. Any other host makes the cast throw, the catch swallows it, and nothing is
     * removed.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {
        var rootNode = ""
        // A failed root-node lookup is swallowed and the call still goes ahead.
        try { rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption) } catch (e: Exception) { }
        try {
            val childNode = when (type) {
                "movie", "movies", "vod" -> AppConst.CHILD_PATH_MOVIES
                "live", "created_live" -> AppConst.CHILD_PATH_LIVE
                else -> AppConst.CHILD_PATH_SERIES
            }
            val favoriteDeleteListener = object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    if (error == null) holder.ivFavorite?.setVisibility(View.GONE)
                }
            }
            (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(childNode)?.child(streamID)?.removeValue(favoriteDeleteListener)
        } catch (e: Exception) { }
    }


    /**
     * SRC_IN recolors only the icon's opaque pixels: favorite_color marks a current favorite and
     * white marks a non-favorite.
     */
    private fun updateFavoriteIcon(isFav: Boolean) {
        if (isFav) { iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, color.favorite_color, null), PorterDuff.Mode.SRC_IN) }
        else { iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, color.white, null), PorterDuff.Mode.SRC_IN) }
    }

    /**
     * Merges one child, streamID mapped to the current time in whole seconds, into the favorites
     * node for the type; for example, 5 250 ms gives 5. updateChildren leaves sibling entries
     * alone. The row's heart becomes visible only after a successful write.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {
        var rootNode = ""
        try { rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption) } catch (e: Exception) { }
        try {
            val childNode = when (type) {
                "movie", "movies", "vod" -> AppConst.CHILD_PATH_MOVIES
                "live", "created_live" -> AppConst.CHILD_PATH_LIVE
                else -> AppConst.CHILD_PATH_SERIES
            }
            val favMap: MutableMap<String, Any> = HashMap()
            favMap[streamID] = System.currentTimeMillis() / 1000
            val favoriteUpdateListener = object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    if (error == null) holder.ivFavorite?.setVisibility(View.VISIBLE)
                }
            }
            (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(childNode)?.updateChildren(favMap, favoriteUpdateListener)
        } catch (e: Exception) { }
    }

    /**
     * Loads a list icon; the overlay title shows only when loading fails.
     */
    // A blocked row loads no image; this drops a recycled row's earlier one and any load still pending for it.
    private fun clearImage(imageView: ImageView) {
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(null).target(imageView).build())
    }

    /**
     * Placeholder, error and fallback share one drawable. FIT scaling keeps the whole poster
     * visible, and crossfade is off so recycled rows swap images at once. The listener shows the
     * secondary title when loading fails and hides it once the image arrives.
     */
    private fun loadImage(ivChannelIcon: ImageView, isStreamBlocked: Boolean, posterURL: String?, tvMovieNameSecondary: TextView?) {
        val imageLoader: ImageLoader = Coil.imageLoader(ivChannelIcon.context)
        val requestBuilder = ImageRequest.Builder(ivChannelIcon.context).data(posterURL).target(ivChannelIcon)
        requestBuilder.placeholder(drawable.bg_poster_loading_failed)
        requestBuilder.error(drawable.bg_poster_loading_failed)
        requestBuilder.fallback(drawable.bg_poster_loading_failed)
        requestBuilder.scale(Scale.FIT)
        requestBuilder.crossfade(false)
        requestBuilder.allowHardware(false)
        requestBuilder.listener(
            onError = { _, _ -> if (!isStreamBlocked) tvMovieNameSecondary?.setVisibility(View.VISIBLE) },
            onSuccess = { _, _ -> if (!isStreamBlocked) tvMovieNameSecondary?.setVisibility(View.GONE) }
        )
        imageLoader.enqueue(requestBuilder.build())
    }


    /**
     * Stores the given list reference itself, so later changes to that list by the caller, and
     * clearDataSet, act on the same object. A full refresh follows.
     */
    fun updateAdapterForCurrentBindingValues(newList: ArrayList<SearchMoviesSeriesModelClass>, listIndexPosition: Int?, adapterType: String) {
        searchList = newList
        this.adapterType = adapterType
        this.listIndexPosition = listIndexPosition
        notifyDataSetChanged()
    }


    /**
     * Appends in place and announces only the new range. For example, 20 rows plus 10 new ones
     * gives notifyItemRangeInserted(20, 10).
     */
    fun addMoreResults(tempList: ArrayList<SearchMoviesSeriesModelClass>?) {
        if (tempList.isNullOrEmpty()) return
        val size = searchList?.size ?: 0
        searchList?.addAll(tempList)
        notifyItemRangeInserted(size, tempList.size)
    }

    /**
     * Empties the shared list object rather than replacing it, then refreshes everything.
     */
    fun clearDataSet() {
        try {
            searchList?.clear()
            notifyDataSetChanged()
        } catch (e: Exception) { }
    }

    /**
     * Called after the password is accepted. It opens the item parked by the blocked click or the
     * popup's details button.
     */
    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(selectedSearchedItem)
    }

    /**
     * Cancelling leaves the parked selection and any open popup untouched.
     */
    override fun onCancelButtonPressed() {
    }


    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "RtlHardcoded", "RestrictedApi")
    private fun proceedToInfoActivity(searchedItem: SearchMoviesSeriesModelClass?) {
        try { popupWindow?.dismiss() } catch (e: java.lang.Exception) { }
        try {
            selectedStreamType = searchedItem?.type ?: ""
            selectedCategoryID = searchedItem?.categoryID ?: ""
            selectedStreamID = searchedItem?.streamID ?: ""
        } catch (e: java.lang.Exception) { }

        if (searchedItem?.type != "live" && searchedItem?.type != "created_live") {
            if (searchedItem?.type == "movies" || searchedItem?.type == "movie" || searchedItem?.type == "vod") {

                val liveStreamsDBModel = LiveStreamsDBModel()

                liveStreamsDBModel.name = (searchedItem?.name)
                liveStreamsDBModel.streamIcon = (searchedItem?.cover)
                liveStreamsDBModel.streamId = (searchedItem?.streamID)
                liveStreamsDBModel.streamType = (searchedItem?.type)
                liveStreamsDBModel.contaiinerExtension = (searchedItem?.containerExtension)
                liveStreamsDBModel.categoryId = (searchedItem?.categoryID)
                liveStreamsDBModel.num = (searchedItem?.num.toString())
                liveStreamsDBModel.url = (searchedItem?.url)
                liveStreamsDBModel.links = (searchedItem?.links)
                liveStreamsDBModel.ratingFromTen = (searchedItem?.rating)
                // A null or non-numeric duration throws and is caught, leaving 0. For example,
                // "5400" becomes 5400 while "90 min" becomes 0.
                var duration = 0L
                try {
                    duration = searchedItem?.duration!!.toLong()
                } catch (e: java.lang.Exception) { }
                liveStreamsDBModel.movieDuraton = (duration)
                liveStreamsDBModel.tmdbID = (searchedItem?.tmdbID)
                liveStreamsDBModel.adult = (searchedItem?.isAdult)
                liveStreamsDBModel.genre = (searchedItem?.genre)
                // The movie screen gets this item as a one-element shared list alongside the
                // intent extras.
                Common.vodList = arrayListOf(liveStreamsDBModel)
                val intent = Intent(
                    context, MoviesInfoActivity::class.java
                )
                run {
                    // Records in shared flags that the movie screen was opened from search, and
                    // for which category.
                    AppConst.moviesFragmentResumedFrom = "search"
                    AppConst.moviesCategoryIDToNotify = searchedItem?.categoryID ?: ""
                    intent.putExtra("cover", searchedItem?.cover)
                    intent.putExtra("title", searchedItem?.name)
                    intent.putExtra("streamID", searchedItem?.streamID)
                    intent.putExtra("streamType", searchedItem?.type)
                    intent.putExtra("containerExtension", searchedItem?.containerExtension)
                    intent.putExtra("categoryID", searchedItem?.categoryID)
                    intent.putExtra("num", searchedItem?.num.toString())
                    intent.putExtra("url", searchedItem?.url)
                    intent.putExtra("movieRating", searchedItem?.rating)
                    intent.putExtra("tmdbID", searchedItem?.tmdbID)
                    intent.putExtra("isAdult", searchedItem?.isAdult)
                    intent.putExtra("genre", searchedItem?.genre)
                    context.startActivity(intent)
                    popupWindow?.dismiss()
                }
            } else {
                // The same record is kept for the series screen.
                AppConst.seriesFragmentResumedFrom = "search"
                AppConst.seriesCategoryIDToNotify = searchedItem?.categoryID ?: ""
                val intent = Intent(
                    context, SeriesInfoActivity::class.java
                )
                intent.putExtra("num", searchedItem?.num)
                intent.putExtra("name", searchedItem?.name)
                intent.putExtra("streamType", searchedItem?.type)
                intent.putExtra("seriesID", searchedItem?.streamID)
                intent.putExtra("cover", searchedItem?.cover)
                intent.putExtra("plot", searchedItem?.description)
                intent.putExtra("cast", searchedItem?.cast)
                intent.putExtra("director", searchedItem?.director)
                intent.putExtra("genre", searchedItem?.genre)
                intent.putExtra("releaseDate", searchedItem?.releaseDate)
                intent.putExtra("lastModified", searchedItem?.lastModified)
                intent.putExtra("rating", searchedItem?.rating)
                intent.putExtra("categoryID", searchedItem?.categoryID)
                intent.putExtra("youtubeTrailer", searchedItem?.youtubeTrailer)
                intent.putExtra("backdrop", searchedItem?.backdropPath)
                intent.putExtra("tmdbID", searchedItem?.tmdbID)
                context.startActivity(intent)
                popupWindow?.dismiss()
            }
        } else if (context is DashboardTVActivity && rq) {
            val intent = Intent(
                context, LiveTVChannelPlayerActivityIJK::class.java
            )
            intent.putExtra("channel_icon", searchedItem?.cover)
            intent.putExtra("channel_name", searchedItem?.name)
            intent.putExtra("streamID", searchedItem?.streamID)
            intent.putExtra("categoryID", searchedItem?.categoryID)
            intent.putExtra("m3u8_link", searchedItem?.m3u8Link)
            intent.putExtra("ts_link", searchedItem?.tsLink)
            (context as DashboardTVActivity).startActivity(intent)
            popupWindow?.dismiss()
        }
    }


    /**
     * A focused popup button grows to 1.15 times its size over 300 ms on both axes and shrinks
     * back to 1.0 when it loses focus. The add/remove icon is re-tinted from addOrRemoveFavorite
     * on every focus change, with white text when focused and the theme color when not. The
     * details button swaps its icon and text between white and the theme color. Watch now and
     * trailer only scale.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(to: Float, view: View) {
            val objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", to)
            objectAnimator.setDuration((300).toLong())
            objectAnimator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View) {
            val objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", to)
            objectAnimator.setDuration((300).toLong())
            objectAnimator.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.id == id.cl_watch_now || v.id == id.cl_watch_trailer) {
                } else if (v.id == id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") { updateFavoriteIcon(true) }
                    else { updateFavoriteIcon(false) }
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, color.white, null))
                } else if (v.id == id.cl_view_details) {
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, color.white, null))
                }
                performScaleXAnimation(1.15f, v)
                performScaleYAnimation(1.15f, v)
            } else {
                if (v.id == id.cl_watch_now || v.id == id.cl_watch_trailer) {
                } else if (v.id == id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") { updateFavoriteIcon(true) }
                    else { updateFavoriteIcon(false) }
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (v.id == id.cl_view_details) {
                    // The single-argument setColorFilter uses SRC_ATOP mode, unlike the SRC_IN
                    // used for the white tint.
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)
            }
        }
    }

    /**
     * An id of 0 means there is no person to open, so a toast is shown instead. A null item only
     * dismisses the popup.
     */
    private fun proceedToCastInfoActivity(searchedItem: SearchMoviesSeriesModelClass?) {
        try { popupWindow?.dismiss() } catch (e: java.lang.Exception) { }
        if (searchedItem != null) {
            if (searchedItem.id != 0) {
                val intent = Intent(context, CastInfoActivity::class.java)
                intent.putExtra("person_id", searchedItem.id)
                intent.putExtra("person_name", searchedItem.name)
                intent.putExtra("person_profile_pic", searchedItem.profilePath)
                context.startActivity(intent)
            } else {
                val message = context.getString(string.no_cast_information_available)
                Common.showToast(context, message)
            }
        }
    }

    private fun showPasswordDialog() {
        // The adapter itself is passed as the callback target, so the dialog's submit and cancel
        // come back to onSubmitButtonPressed and onCancelButtonPressed.
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Each changed ID is matched against every row by streamID, and only the first matching row
     * gets a favorite-only payload update. For example, IDs ["12", "40"] with "40" at index 3 and
     * no "12" gives one call, notifyItemChanged(3, PAYLOAD_FAVORITE). An empty ID list notifies
     * nothing.
     */
    fun notifyItemAtIndex(moviesStreamIDsToNotify: ArrayList<String>, type: String) {
        try {
            if (searchList.isNullOrEmpty()) return
            // On the cast screen, changes of the other media kind than the listed one are skipped.
            val moviesOrSeriesKind: Boolean =
                (searchList?.get(0)?.type == "movie" || searchList?.get(0)?.type == "vod" || searchList?.get(0)?.type == "movies") == false

            if (calledFrom == "cast") {
                if (moviesOrSeriesKind) {
                    // Listed items are series: skip movie changes
                    if (moviesStreamIDsToNotify.isEmpty() != true && type == "movie") {
                        return
                    }
                } else {
                    // Listed items are movies: skip series changes
                    if (moviesStreamIDsToNotify.isEmpty() != true && type == "series") {
                        return
                    }
                }
            }

            // Use the correct Payload constant for all favorite updates
            val payloadFavorite = AppConst.PAYLOAD_FAVORITE

            // Iterate over the list of changed IDs
            moviesStreamIDsToNotify.forEach { changedStreamID ->

                // Iterate over the current items in this adapter instance
                for (i in 0 until (searchList?.size ?: 0)) {

                    val adapterStreamID = searchList?.get(i)?.streamID

                    // Check for a value-based match
                    if (changedStreamID == adapterStreamID) {

                        // Use notifyItemChanged with the payload for a partial update.
                        // This calls the onBindViewHolder with a non-empty payload list.
                        this.notifyItemChanged(i, payloadFavorite)

                        // Match found: move to the next ID in the outer loop.
                        break
                    }
                }
            }

        } catch (_: Exception) {}
    }

    /**
     * Shows a full-screen key-driven popup at once with a spinner, then reads the channel's
     * programmes from the database off the main thread. Back on Main, the first chunk is drawn, or
     * the empty message shows. A null or empty channel ID skips the query and leads straight to
     * the empty message.
     */
    fun showFullEPGDialog(channelName: String?, currentEpgChannelID: String?) {
        val popupView = LayoutInflater.from(context).inflate(layout.dialog_full_view_epg_tv, null)
        popupWindowEPG = PopupWindow(context)
        popupWindowEPG?.contentView = popupView
        popupWindowEPG?.setAnimationStyle(style.Animation)
        popupWindowEPG?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.isTouchable = false
        popupWindowEPG?.isFocusable = true
        val tvEmptyEPG: TextView = popupView.findViewById(id.empty_epg)
        val progressBar: ProgressBar = popupView.findViewById(id.progress_bar)
        val tableLayoutFullEPG: TableLayout = popupView.findViewById(id.table_layout)
        val tvChannelName: TextView = popupView.findViewById(id.channel_name)
        tvChannelName.text = channelName
        progressBar.visibility = View.VISIBLE
        tvEmptyEPG.visibility = View.GONE
        // Captures this call's popup so the result can be matched against the latest one when the
        // load returns.
        val requestPopup = popupWindowEPG

        lifecycleScope.launch(Dispatchers.IO) {
            val list = ArrayList<XMLTVProgrammePojo>()
            withContext(Dispatchers.IO) {
                if (currentEpgChannelID?.isNotEmpty() == true) {
                    val tempArray = XMLTVParser().getEpg(context, AppConst.LoadEPGFrom.DATABASE, currentEpgChannelID ?: "", epgUrl = null)
                    list.addAll(tempArray)
                }
            }

            withContext(Dispatchers.Main) {
                // A newer EPG popup has replaced this one; its result is not drawn.
                if (requestPopup !== popupWindowEPG) return@withContext
                // The table is adopted only here, after loading. The table clear done before this
                // dialog opened therefore acted on the previous dialog's table.
                tableLayout = tableLayoutFullEPG
                if (list.isNotEmpty()) {
                    // The counters are rebuilt from the new list. globalIndexEPGList and
                    // epgLoadedIntoList stay as clearEPGChunkParams left them.
                    epgList = list
                    epgTotalCount = epgList.size
                    epgChunkToLoad = 100
                    hasMoreEPG = true
                    loadMoreEPGIntoTableLayout()
                    tableLayout?.bringToFront()
                    tableLayout?.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    tvEmptyEPG.visibility = View.GONE
                } else {
                    progressBar.visibility = View.GONE
                    tableLayout?.visibility = View.GONE
                    tvEmptyEPG.visibility = View.VISIBLE
                }
            }
        }
        popupWindowEPG?.setBackgroundDrawable(null)
        popupWindowEPG?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Draws the next slice of epgList and advances the counters. For example, with 250 programmes
     * and chunks of 100, calls cover indexes 0-99, 100-199 and 200-249, after which hasMoreEPG is
     * false. The progress loader is dismissed on every call, even when nothing was left to load,
     * which closes the one shown by the Down key handler.
     */
    private fun loadMoreEPGIntoTableLayout() {
        if (hasMoreEPG) {
            val programmeList = ArrayList<XMLTVProgrammePojo>()
            val endIndex = minOf(epgLoadedIntoList + epgChunkToLoad, epgTotalCount)

            // The slice is copied, so the rows are built from a list independent of epgList's
            // view.
            val chunk = ArrayList(epgList.subList(epgLoadedIntoList, endIndex))
            programmeList.addAll(chunk)

            addMoreEPGIntoTableLayout(programmeList)

            epgLoadedIntoList = endIndex
            hasMoreEPG = epgLoadedIntoList < epgTotalCount
        }
        Common.dismissProgressLoader()
    }

    /**
     * Adds one focusable row per programme with four cells: start time, stop time, title, and
     * description. Rows go into the current tableLayout, and nothing is attached while it is null.
     */
    fun addMoreEPGIntoTableLayout(chunkedEpgList: ArrayList<XMLTVProgrammePojo>) {
        val epgPojoListToUse: ArrayList<XMLTVProgrammePojo> = chunkedEpgList
        for (j in epgPojoListToUse.indices) {
            val start = epgPojoListToUse[j].start
            val stop = epgPojoListToUse[j].stop
            // Incremented before use, so the first row after a reset gets id 1.
            globalIndexEPGList++
            var s = ""
            var s1 = ""
            var start_time_millis: Long = 0
            var stop_time_millis: Long = 0
            // The start text is written only after both times convert. If either conversion
            // throws, both times stay blank; if only formatting the stop fails, just the stop
            // stays blank. A failed conversion leaves that time at 0 for the ongoing check below.
            try {
                start_time_millis = Common.epgTimeConverter(start, context)
                try {
                    stop_time_millis = Common.epgTimeConverter(stop, context)
                    s = simpleDateFormat.format(start_time_millis)
                    try { s1 = simpleDateFormat.format(stop_time_millis) } catch (e: java.lang.Exception) { }
                } catch (e: java.lang.Exception) { }
            } catch (e: java.lang.Exception) { }
            val title = epgPojoListToUse[j].title
            val desc = epgPojoListToUse[j].desc
            // Newlines become sentence breaks, so "Part one\nPart two" shows as "Part one. Part
            // two". A null description leaves the cell empty.
            val descFinal = desc?.replace("\n", ". ")
            val tableRow = TableRow(context)
            tableRow.tag = "full_epg_table_row"
            tableRow.id = globalIndexEPGList
            tableRow.isFocusable = true
            tableRow.isFocusableInTouchMode = true
            tableRow.gravity = Gravity.CENTER
            // Back closes the dialog; moving down onto the last loaded row loads the next EPG chunk
            val nextTableRowListener = View.OnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only Back consumes the key. Up and Down return false so normal focus
                    // movement still runs, and rows appended by a chunk load become reachable with
                    // the same press.
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            popupWindowEPG?.dismiss()
                            return@OnKeyListener true
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val currentFocus = popupWindowEPG?.contentView?.findFocus()
                            if (currentFocus != null) {
                                if (currentFocus.tag == "full_epg_table_row") {
                                    SmartersLog.e("LiveTvChannelsAdapter", "current focus on EPG table row = " + currentFocus.id + " / " + epgTotalCount)
                                }
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            val currentFocus = popupWindowEPG?.contentView?.findFocus()
                            if (currentFocus != null) {
                                if (currentFocus.tag == "full_epg_table_row") {
                                    // Row ids and epgLoadedIntoList both grow across chunks, so
                                    // this compares the focused row against the number of rows
                                    // loaded so far. A load starts only while more programmes
                                    // remain.
                                    if (currentFocus.id == epgLoadedIntoList - 1) {
                                        if (hasMoreEPG) {
                                            SmartersLog.e("LiveTvChannelsAdapter", "load next epg chunk")
                                            if (context != null) {
                                                Common.showProgressLoader(context, "Loading More EPG...")
                                                loadMoreEPGIntoTableLayout()
                                            }
                                        }
                                    }
                                    SmartersLog.e("LiveTvChannelsAdapter", "current focus on EPG table row = " + currentFocus.id + " / " + epgTotalCount)
                                }
                            }
                        }
                    }
                }
                false
            }
            tableRow.setOnKeyListener(nextTableRowListener)
            // A row whose programme Common.isEventVisible reports as current gets a distinct
            // background.
            if (Common.isEventVisible(start_time_millis, stop_time_millis, context)) {
                tableRow.setBackgroundResource(drawable.selector_new_table_row_currently_ongoing_program)
            } else {
                tableRow.setBackgroundResource(drawable.selector_new_table_row)
            }

            // All four cells share this setup: a horizontal box, 16sp text, padding of 25 by 20
            // pixels, and the theme color.
            val linearLayout1 = LinearLayout(context)
            linearLayout1.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL)
            linearLayout1.setBackgroundResource(drawable.shape_table_row_unfocused)
            val textView1 = TextView(context)
            textView1.text = s
            textView1.textSize = 16f
            textView1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView1.setPadding(25, 20, 25, 20)
            textView1.setTextColor(colorAccordingToTheme)
            linearLayout1.addView(textView1)
            tableRow.addView(linearLayout1)

            val linearLayout2 = LinearLayout(context)
            linearLayout2.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL)
            linearLayout2.setBackgroundResource(drawable.shape_table_row_unfocused)
            val textView2 = TextView(context)
            textView2.text = s1
            textView2.textSize = 16f
            textView2.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView2.setPadding(25, 20, 25, 20)
            textView2.setTextColor(colorAccordingToTheme)
            linearLayout2.addView(textView2)
            tableRow.addView(linearLayout2)

            val linearLayout3 = LinearLayout(context)
            linearLayout3.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            linearLayout3.setOrientation(LinearLayout.HORIZONTAL)
            linearLayout3.setBackgroundResource(drawable.shape_table_row_unfocused)
            val textView3 = TextView(context)
            textView3.text = title
            textView3.textSize = 16f
            textView3.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView3.setPadding(25, 20, 25, 20)
            textView3.setTextColor(colorAccordingToTheme)
            linearLayout3.addView(textView3)
            tableRow.addView(linearLayout3)

            val linearLayout4 = LinearLayout(context)
            linearLayout4.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            linearLayout4.setOrientation(LinearLayout.HORIZONTAL)
            linearLayout4.setBackgroundResource(drawable.shape_table_row_unfocused)
            val textView4 = TextView(context)
            textView4.text = descFinal
            textView4.textSize = 16f
            textView4.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView4.setPadding(25, 20, 25, 20)
            textView4.setTextColor(colorAccordingToTheme)
            linearLayout4.addView(textView4)
            tableRow.addView(linearLayout4)
            tableLayout?.addView(tableRow)

        }
    }

    /**
     * While the long-press popup is open, this re-reads the favorite state of the last selected
     * stream. Movie types are checked in the movie map and every other type in the series map.
     * Only the label and addOrRemoveFavorite change. The icon tint follows at the button's next
     * focus change, when the focus listener re-tints it.
     */
    @SuppressLint("SetTextI18n")
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow?.isShowing == true) {
                var isFavorite = false
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        isFavorite = AppConst.movieFavouritesList.containsKey(selectedStreamID)
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        isFavorite = AppConst.movieFavoriteMapLocalDB.containsKey(selectedStreamID)
                    }
                } else {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        isFavorite = AppConst.seriesFavouritesList.containsKey(selectedStreamID)
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        isFavorite = AppConst.seriesFavoriteMapLocalDB.containsKey(selectedStreamID)
                    }
                }
                if (isFavorite) { tv_add_to_fav?.setText(context.getString(string.remove_fav)); addOrRemoveFavorite = "remove" }
                else { tv_add_to_fav?.setText(context.getString(string.add_fav)); addOrRemoveFavorite = "add" }
            }
        } catch (e: java.lang.Exception) { }
    }
}
