/*
 * Shows related movies as a RecyclerView row of posters, where a click opens the movie info screen
 * and a long click opens a full-screen action popup. Each ViewHolder's bind works out a blocked
 * flag from Common.isAdultContent, then fills in the rating, loads the poster with Coil and shows
 * or hides the favourite badge. The popup's text and icon views live in adapter fields, and
 * checkFavoriteStatus with "long_click" sets addOrRemoveFavorite, which the popup's click and
 * focus handlers then read. Favourite changes go either through MoviesInfoActivity to Firebase or
 * through the repository on the IO dispatcher, followed by UI updates on the main thread. Blocked
 * items go through a password dialog, whose submit callback opens currentlySelectedMovieItem.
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
import android.view.ViewGroup
import android.widget.FrameLayout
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
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * relatedMoviesList is both the data the rows show and the list passed to Common.setVodList when
 * an item is opened. If repo is null, the local favourite add and delete calls are skipped, but
 * the UI updates after them still run. The class implements CustomKeyboardCallbackListener so the
 * password dialog can report back to it.
 */
class RelatedMoviesAdapter(
    val context: Context,
    private val relatedMoviesList: ArrayList<LiveStreamsDBModel?>,
    private val lifecycleScope: LifecycleCoroutineScope, val repo: MyCustomRepositoryClass?
) : RecyclerView.Adapter<RelatedMoviesAdapter.ViewHolder>(),
    CustomKeyboardCallbackListener {

    /**
     * Holds the most recently built popup. Each long click replaces it, so every dismiss call in
     * this class acts on the latest popup only.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These popup views are fields rather than locals because the focus listener and
     * updateFavoriteIcon use them outside showAddToFavPopup. They stay null until the first long
     * click, which is why every use of them is null-safe.
     */
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Set by every row click and long click. onSubmitButtonPressed opens whatever item it holds,
     * so after a password prompt the item opened is the one last tapped.
     */
    private var currentlySelectedMovieItem: LiveStreamsDBModel? = null
    private var selectedStreamType: String = ""
    private var selectedStreamID: Int = 0
    private var selectedCategoryID: String = ""
    /**
     * Holds "remove" when the long-pressed item is already a favourite and "add" otherwise.
     * checkFavoriteStatus sets it in the "long_click" path, and the popup's click and focus
     * handlers read it to decide the action and the heart tint.
     */
    private var addOrRemoveFavorite: String = ""

    /**
     * Resolved once at construction. whiteColor tints focused popup rows and a non-favourite
     * heart, while favoriteColor tints the heart of an item that is already a favourite.
     */
    private var whiteColor =
        ResourcesCompat.getColor(context.resources, R.color.white, null)
    private var favoriteColor =
        ResourcesCompat.getColor(context.resources, R.color.favorite_color, null)

    /**
     * Looks up streamID as a key in one of two in-memory maps, chosen by the storage mode. With
     * calledFrom "long_click" it sets the popup's favourite label, addOrRemoveFavorite and the
     * heart tint, and leaves holder untouched. With any other value it only shows or hides the
     * row's badge. Any exception is swallowed and the views keep their previous state.
     */
    private fun checkFavoriteStatus(
        streamID: String,
        holder: ViewHolder,
        calledFrom: String
    ) {
        try {
            var isFavoriteAlreadyAdded = false
            val appStoragePreferenceMode: String =
                Common.getAppStoragePreferenceMode(context)
            // Only the Firebase mode uses movieFavouritesList. Every other mode string, including
            // unexpected ones, falls through to the local-database map.
            if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                if (AppConst.movieFavouritesList.containsKey(
                        streamID
                    )
                ) {
                    isFavoriteAlreadyAdded = true
                }
            } else {
                if (AppConst.movieFavoriteMapLocalDB.containsKey(
                        streamID
                    )
                ) {
                    isFavoriteAlreadyAdded = true
                }
            }

            if (calledFrom == "long_click") {
                if (isFavoriteAlreadyAdded) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
                // The branch reads the value set just above, so the icon always matches the label:
                // "remove" gets favoriteColor and "add" gets white.
                if (addOrRemoveFavorite == "remove") {
                    updateFavoriteIcon(true)
                } else {
                    updateFavoriteIcon(false)
                }
            } else {
                // Both branches set the visibility explicitly. A recycled row that showed a badge
                // for its previous item therefore loses it when the new item is not a favourite.
                if (isFavoriteAlreadyAdded) {
                    holder.ivFavorite?.visibility = View.VISIBLE

                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Records the selected item's ids, publishes the whole related list through Common.setVodList
     * and starts MoviesInfoActivity with the item's fields as extras. A null selectedItem still
     * starts the activity, with null or empty extras. The popup is dismissed last, which closes it
     * when this runs from View details and does nothing when no popup is showing.
     */
    private fun proceedToMovieInfoActivity(selectedItem: LiveStreamsDBModel?) {

        // Only the reading of the ids is wrapped, so a failure there does not stop the navigation
        // that follows.
        try {
            selectedStreamType = selectedItem?.streamType ?: ""
            selectedCategoryID = selectedItem?.categoryId ?: ""
            selectedStreamID = Common.parseIntZero(selectedItem?.streamId ?: "")
        } catch (_: Exception) {
        }

        // These globals are written before startActivity, so they already hold this item's
        // category when the new activity is created.
        AppConst.moviesFragmentResumedFrom = ""
        AppConst.moviesCategoryIDToNotify = selectedItem?.categoryId ?: ""
        Common.setVodList(relatedMoviesList)
        val intent = Intent(context, MoviesInfoActivity::class.java)
        intent.putExtra("cover", selectedItem?.streamIcon)
        intent.putExtra("title", selectedItem?.name)
        intent.putExtra("streamID", selectedItem?.streamId)
        intent.putExtra("streamType", selectedItem?.streamType)
        intent.putExtra("containerExtension", selectedItem?.contaiinerExtension)
        intent.putExtra("categoryID", selectedItem?.categoryId)
        intent.putExtra("num", selectedItem?.num)
        // The same "url" extra key carries links for the OneStream API app type and url for every
        // other type, so the receiver reads one key either way.
        if (Common.getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) {
            intent.putExtra("url", selectedItem?.links)
        } else {
            intent.putExtra("url", selectedItem?.url)
        }
        intent.putExtra("movieRating", selectedItem?.ratingFromTen)
        intent.putExtra("tmdbID", selectedItem?.tmdbID)
        intent.putExtra("isAdult", selectedItem?.isAdult)
        intent.putExtra("genre", selectedItem?.genre)
        context.startActivity(intent)

        popupWindow?.dismiss()
    }

    /**
     * For items that are not blocked, queues a Coil load of posterUrl into the row image, using
     * one drawable as placeholder, error and fallback. The listener shows the secondary name when
     * loading fails and hides it on success, so the title appears over a missing poster. For
     * blocked items no load is started and the secondary name is hidden.
     */
    private fun setPoster(
        isStreamBlocked: Boolean,
        holder: ViewHolder,
        posterUrl: String
    ) {
        if (!isStreamBlocked) {
            try {
                holder.iv_playlist_icon.let { target ->

                    val loader = Coil.imageLoader(target.context)
                    val request = ImageRequest.Builder(target.context)
                        .data(posterUrl)
                        .target(target)
                        .apply {
                            placeholder(R.drawable.bg_poster_loading_failed)
                            error(R.drawable.bg_poster_loading_failed)
                            fallback(R.drawable.bg_poster_loading_failed)
                            scale(Scale.FILL)
                            memoryCachePolicy(CachePolicy.ENABLED)
                            diskCachePolicy(CachePolicy.ENABLED)
                            // Turning off hardware bitmaps and RGB565 makes Coil decode full ARGB
                            // software bitmaps.
                            allowHardware(false)
                            allowRgb565(false)
                            listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {}

                                override fun onCancel(request: ImageRequest) {}

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult
                                ) {
                                    try {
                                        if (!isStreamBlocked) {
                                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                        }
                                    } catch (_: Exception) {
                                    }
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult
                                ) {
                                    try {
                                        if (!isStreamBlocked) {
                                            holder.tvMovieNameSecondary?.visibility = View.GONE
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            })
                        }
                        .build()

                    // enqueue returns at once. The secondary name's visibility only changes later,
                    // when the listener above is called.
                    loader.enqueue(request)
                }
            } catch (_: Exception) {
            }

        } else {
            holder.tvMovieNameSecondary?.visibility = View.GONE
        }
    }

    /**
     * Formats a rating given out of ten. For example, "7" is shown as "7.0", "7.5" is shown
     * unchanged, and "0" or an empty string hides the label. INVISIBLE keeps the label's space in
     * the layout, so rows stay aligned.
     */
    private fun setRating(
        rating: String,
        holder: ViewHolder
    ) {
        try {
            if (rating.isNotEmpty()) {
                if (rating == "0") {
                    holder.tvMovieRating?.visibility = View.INVISIBLE
                } else {
                    if (rating.length == 1) {
                        holder.tvMovieRating?.text = "$rating.0"
                    } else {
                        holder.tvMovieRating?.text = rating
                    }
                    holder.tvMovieRating?.visibility = View.VISIBLE
                }
            } else {
                holder.tvMovieRating?.visibility = View.INVISIBLE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a full-screen PopupWindow from show_add_to_fav_popup and binds the adapter's popup
     * fields to its views. It then shows the title and poster, sets the favourite state and wires
     * the add-to-favourite and View details clicks. holder is kept so the add and remove actions
     * can update that row's badge afterwards.
     */
    private fun showAddToFavPopup(
        streamID: String,
        categoryID: String,
        selectedItem: LiveStreamsDBModel?,
        posterUrl: String,
        movieName: String,
        holder: ViewHolder,
        isStreamBlocked: Boolean
    ) {
        val inflater = LayoutInflater.from(context)
        val sharedSettingsView: View =
            inflater.inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = sharedSettingsView
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = FrameLayout.LayoutParams.MATCH_PARENT
        popupWindow?.height = FrameLayout.LayoutParams.MATCH_PARENT
        // isFocusable lets the popup take key focus from the list, so D-pad navigation moves among
        // its rows.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val clWatchNow: ConstraintLayout =
            sharedSettingsView.findViewById(R.id.cl_watch_now)
        val clWatchTrailer: ConstraintLayout =
            sharedSettingsView.findViewById(R.id.cl_watch_trailer)
        val clAddToFav: ConstraintLayout =
            sharedSettingsView.findViewById(R.id.cl_add_to_fav)
        val clViewDetails: ConstraintLayout =
            sharedSettingsView.findViewById(R.id.cl_view_details)

        val shadowTop: View = sharedSettingsView.findViewById(R.id.shadow_top)
        val ivPoster: ImageView? = sharedSettingsView.findViewById(R.id.iv_poster)
        val tvMovieName: TextView =
            sharedSettingsView.findViewById(R.id.tv_movie_name)
        val tvMovieNameSecondary: TextView = sharedSettingsView.findViewById(
            R.id.tv_movie_name_secondary
        )
        tv_watch_now = sharedSettingsView.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = sharedSettingsView.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = sharedSettingsView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = sharedSettingsView.findViewById(R.id.tv_view_details)

        iv_watch_now = sharedSettingsView.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = sharedSettingsView.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = sharedSettingsView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = sharedSettingsView.findViewById(R.id.iv_view_details)

        // Each row gets its own listener instance, but they all share state through the adapter
        // fields.
        clWatchNow.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        clWatchTrailer.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        clAddToFav.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        clViewDetails.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        tvMovieName.text = movieName

        // For a blocked item the shadow overlay is shown, the poster is never loaded and the
        // secondary name stays hidden.
        if (isStreamBlocked) {
            shadowTop.visibility = View.VISIBLE
            tvMovieNameSecondary.visibility = View.GONE
        } else {
            shadowTop.visibility = View.GONE
            try {
                ivPoster?.let { target ->

                    val loader = Coil.imageLoader(target.context)
                    val request = ImageRequest.Builder(target.context)
                        .data(posterUrl)
                        .target(target)
                        .apply {
                            placeholder(R.drawable.bg_poster_loading_failed)
                            error(R.drawable.bg_poster_loading_failed)
                            fallback(R.drawable.bg_poster_loading_failed)
                            scale(Scale.FILL)
                            memoryCachePolicy(CachePolicy.ENABLED)
                            diskCachePolicy(CachePolicy.ENABLED)
                            allowHardware(false)
                            allowRgb565(false)
                            listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {}

                                override fun onCancel(request: ImageRequest) {}

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult
                                ) {
                                    try {
                                        if (!isStreamBlocked) {
                                            tvMovieNameSecondary.visibility = View.VISIBLE
                                        }
                                    } catch (_: Exception) {
                                    }
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult
                                ) {
                                    try {
                                        if (!isStreamBlocked) {
                                            tvMovieNameSecondary.visibility = View.GONE
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            })
                        }
                        .build()
                    loader.enqueue(request)
                }
            } catch (_: Exception) {
            }
        }

        // This must run after tv_add_to_fav and iv_add_to_fav are bound above. Otherwise the label
        // and tint would be applied to null views or to an earlier popup's views.
        checkFavoriteStatus(streamID, holder, "long_click")

        clAddToFav.setOnClickListener {
            // In Firebase mode, both the activity notification and the database change happen only
            // when context is a MoviesInfoActivity. With any other context the click just
            // dismisses the popup.
            if (addOrRemoveFavorite == "remove") {
                val appStoragePreferenceMode: String =
                    Common.getAppStoragePreferenceMode(context)
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    if (context is MoviesInfoActivity) {
                        context.addRemoveFavoriteButtonClicked(streamID)
                        context.deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                    }
                } else {
                    // The mode is read a second time here. A mode that is neither Firebase nor
                    // local does nothing except dismiss the popup.
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        // Database work runs on IO, the UI update afterwards on the main thread
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                val fav = FavouriteDBModel()

                                fav.categoryID = selectedItem?.categoryId
                                fav.streamID = streamID
                                fav.name = selectedItem?.name
                                fav.num = selectedItem?.num
                                fav.userID = Common.getUserID(context)
                                repo?.deleteFavourite(streamID, Common.getUserID(context))
                                // The in-memory favourites map is refreshed while still on IO. Any
                                // checkFavoriteStatus call made after the switch back to Main
                                // therefore sees the deletion.
                                Common.fetchUpdatedMovieFavoritesFromDB(context)
                            }
                            (context as MoviesInfoActivity).addRemoveFavoriteButtonClicked(streamID)
                            context.updateFavoriteStatusOfCurrentMovie(false, streamID)
                            holder.ivFavorite?.visibility = View.GONE
                            AppConst.moviesCategoryIDToNotify = categoryID
                        }
                    }
                }

            } else {
                val appStoragePreferenceMode: String =
                    Common.getAppStoragePreferenceMode(context)
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    if (context is MoviesInfoActivity) {
                        context.addRemoveFavoriteButtonClicked(streamID)
                        context.addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    }
                } else {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {

                        lifecycleScope.launch(Dispatchers.Main) {
                            // The add path saves a FavouriteDBModel under type "vod". Its name
                            // comes from the movieName parameter and its category from the
                            // categoryID parameter.
                            withContext(Dispatchers.IO) {
                                val fav = FavouriteDBModel()
                                fav.categoryID = categoryID
                                fav.streamID = streamID
                                fav.name = movieName
                                fav.num = selectedItem?.num
                                fav.userID = Common.getUserID(context)
                                repo?.addToFavourite(fav,"vod")
                                Common.fetchUpdatedMovieFavoritesFromDB(context)
                            }
                            (context as MoviesInfoActivity).addRemoveFavoriteButtonClicked(streamID)
                            context.updateFavoriteStatusOfCurrentMovie(true, streamID)
                            holder.ivFavorite?.visibility = View.VISIBLE
                            AppConst.moviesCategoryIDToNotify = categoryID
                        }
                    }
                }
            }

            // The dismiss runs straight after the coroutine is launched, so the popup closes
            // before the database work finishes.
            popupWindow?.dismiss()
        }

        // For an item that is not blocked, this reuses the row's click handler through
        // performClick, which opens the info screen. For a blocked item it shows the password
        // dialog and leaves the popup open.
        clViewDetails.setOnClickListener {
            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
                popupWindow?.dismiss()
            } else {
                showPasswordDialog()
            }
        }

        popupWindow?.setBackgroundDrawable(null)

        // The popup is centred with no offset. Because its width and height are MATCH_PARENT, it
        // covers the whole window.
        popupWindow?.showAtLocation(sharedSettingsView, Gravity.CENTER, 0, 0)
    }

    private fun showPasswordDialog() {
        // Passes this adapter as the callback, so the dialog's result arrives in
        // onSubmitButtonPressed or onCancelButtonPressed below.
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Finds the first position whose streamId equals streamID and sends PAYLOAD_FAVORITE for it.
     * onBindViewHolder turns that payload into a badge-only refresh, with no poster reload. Later
     * duplicates are not notified, and if nothing matches, nothing happens.
     */
    fun notifySingleStreamID(streamID: String) {
        try {
            for (idx in relatedMoviesList.indices) {
                val item = relatedMoviesList[idx]
                if (item?.streamId == streamID) {
                    notifyItemChanged(idx, AppConst.PAYLOAD_FAVORITE)
                    break
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * When a popup row gains focus, it grows to 1.15x and its icon and text turn white. When it
     * loses focus, it shrinks back to 1.0x and takes text_color_add_to_fav_popup. The
     * add-to-favourite heart is handled differently in both states: its tint always follows
     * addOrRemoveFavorite, and only its text changes color.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    tv_watch_now?.setTextColor(whiteColor)
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    tv_watch_trailer?.setTextColor(whiteColor)
                } else if (view.id == R.id.cl_add_to_fav) {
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
                // The X and Y scales use two separate 300 ms animators targeting the same value.
                // For example, a focused row animates to 115% of its size.
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        )
                    )
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        )
                    )
                } else if (view.id == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        )
                    )
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        )
                    )
                }
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
            }
        }

        private fun performScaleYAnimation(
            scaleY: Float,
            view: View
        ) {
            // ObjectAnimator drives the named "scaleY" property through the View's setter,
            // animating from the current value to the given one.
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            scaleY.duration = 300
            scaleY.start()
        }

        private fun performScaleXAnimation(
            scaleX: Float,
            view: View
        ) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            scaleX.duration = 300
            scaleX.start()
        }
    }

    /**
     * Only the heart icon's tint changes here. The add-to-favourite label is set separately by
     * checkFavoriteStatus.
     */
    private fun updateFavoriteIcon(isAlreadyFavorite: Boolean) {
        if (isAlreadyFavorite) {
            iv_add_to_fav?.setColorFilter(favoriteColor, PorterDuff.Mode.SRC_IN)
        } else {
            iv_add_to_fav?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * If PAYLOAD_FAVORITE appears in payloads, only the favourite badge is refreshed and the row
     * keeps its poster and text. Any other payload, or none at all, leads to a full bind. A null
     * item is bound as a new LiveStreamsDBModel, so bind falls back to its ?: defaults.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()
            return
        }
        val item = relatedMoviesList[position]
        holder.bind(item ?: LiveStreamsDBModel())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Sends the plain bind through the payload version with an empty list, which always
        // results in a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = relatedMoviesList.size

    /**
     * Both handlers post to the main looper and are shared by every row. Posts are tagged with the
     * row's rlOuter as a token, so onViewRecycled can drop a single row's pending work.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())

    /**
     * On focus, the movie name is shown at once. After 200 ms the row moves by focus_translation
     * pixels, and 1000 ms after that the name's isSelected is set. On losing focus, all of this is
     * undone immediately.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) :
        View.OnFocusChangeListener {

        private val view = viewHolder.rlOuter
        private val tvMovieName = viewHolder.tvMovieName

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Passing null clears every pending post on the shared handler, across all rows,
                // so only the latest focus change's sequence survives. For example, moving focus
                // from row A to row B within 200 ms cancels A's move before it starts.
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            if (hasFocus) {
                tvMovieName.visibility = View.VISIBLE
                // view, which is this row's rlOuter, is the token on both the outer and the nested
                // post. onViewRecycled removes the posts by that token.
                HandlerCompat.postDelayed(handlerGetBitmap, {
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat())
                    HandlerCompat.postDelayed(handler, {
                        try {
                            tvMovieName.isSelected = true
                        } catch (_: Exception) {
                        }
                    }, view, 1000)
                }, view, 200)
            } else {
                tvMovieName.isSelected = false
                // Losing focus returns the row to translationY 0 straight away, with no delay.
                performScaleYAnimation(0f)
                tvMovieName.visibility = View.INVISIBLE
            }
        }

        // Animates translationY, not scale, to yValue pixels over 200 ms. A value of 0 puts the
        // row back in its laid-out place.
        private fun performScaleYAnimation(yValue: Float) {
            val scaleY = ObjectAnimator.ofFloat(view, "translationY", yValue)
            scaleY.duration = 200
            scaleY.start()
        }
    }

    /**
     * Drops this row's pending focus callbacks so a recycled view does not run an animation
     * scheduled for the item it showed before.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        handler.removeCallbacksAndMessages(holder.rlOuter)
        handlerGetBitmap.removeCallbacksAndMessages(holder.rlOuter)
    }

    /**
     * Nullable view fields may be missing from poster_sub, in which case findViewById gives null.
     * movieItem and isStreamBlocked are set by bind and read by the click handlers, so listeners
     * attached once in init always act on the item currently bound.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var tvMovieName: TextView
        var tvMovieRating: TextView?
        var tvMovieNameSecondary: TextView?
        var ivFavorite: ImageView?
        var shadowTop: View?
        var containerLock: LinearLayout?

        private var movieItem: LiveStreamsDBModel? = null
        /**
         * Holds the value computed in the latest bind, for the click and long-click handlers.
         */
        private var isStreamBlocked = false

        init {
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            cardView = itemView.findViewById(R.id.cardView)
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            tvMovieRating = itemView.findViewById(R.id.tv_rating)
            tvMovieNameSecondary = itemView.findViewById(R.id.tv_movie_name_secondary)
            ivFavorite = itemView.findViewById(R.id.iv_add_to_fav)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)

            // bindingAdapterPosition is NO_POSITION for a row that is no longer bound, and
            // clicks on such a row are ignored. movieItem is null until bind has run.
            rlOuter.setOnClickListener {
                movieItem?.let { mov ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        currentlySelectedMovieItem = mov
                        if (!isStreamBlocked) {
                            proceedToMovieInfoActivity(currentlySelectedMovieItem)
                        } else {
                            showPasswordDialog()
                        }
                    }
                }
            }

            rlOuter.setOnLongClickListener {
                try {
                    movieItem?.let { mov ->
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            currentlySelectedMovieItem = mov
                            // Passes this holder so the popup can update this row's badge after a
                            // favourite is added or removed.
                            showAddToFavPopup(
                                mov.streamId ?: "",
                                mov.categoryId ?: "",
                                currentlySelectedMovieItem,
                                mov.streamIcon ?: "",
                                mov.name ?: "",
                                this,
                                isStreamBlocked
                            )
                        }
                    }
                } catch (_: Exception) {
                }
                // Returning true consumes the long press, so the row's ordinary click handler is
                // not also triggered.
                true
            }
        }

        /**
         * Fills the row for one item. The order is overlay, names, rating, poster, favourite badge
         * and then the focus listener. The blocked flag is computed first because the overlay, the
         * secondary name and setPoster all depend on it.
         */
        fun bind(item: LiveStreamsDBModel) {
            movieItem = item

            val customSidVal = movieItem?.customSid ?: ""
            val catIdVal = movieItem?.categoryId ?: ""
            val streamIconVal = movieItem?.streamIcon ?: ""
            val nameVal = movieItem?.name ?: ""
            val streamIdVal = movieItem?.streamId ?: ""
            val ratingVal = movieItem?.ratingFromTen ?: ""

            // When categoryId contains "custom", the blocked check uses customSid instead of
            // categoryId. For example, categoryId "custom_3" checks customSid, while "12" checks
            // "12".
            val isStreamBlocked = if (catIdVal.contains("custom")) {
                Common.isAdultContent(customSidVal)
            } else {
                Common.isAdultContent(catIdVal)
            }
            this.isStreamBlocked = isStreamBlocked

            shadowTop?.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE
            containerLock?.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE

            // The primary name, which is only visible while the row is focused, always gets the
            // real name. The secondary name shown over a missing poster is blank for blocked
            // items.
            tvMovieName.text = movieItem?.name
            tvMovieNameSecondary?.text = if (isStreamBlocked) "" else nameVal
            if(isStreamBlocked){
                tvMovieNameSecondary?.visibility = View.GONE
            } else {
                tvMovieNameSecondary?.visibility = View.VISIBLE
            }
            setRating(ratingVal, this)
            setPoster(isStreamBlocked, this, streamIconVal)
            checkFavoriteStatus(streamIdVal, this, "")
            // A new focus listener is made on every bind, so it holds this holder's current
            // rlOuter and name view.
            rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(this)
        }

        /**
         * This is the badge-only refresh used for PAYLOAD_FAVORITE. It reads the streamId of the
         * item bound most recently.
         */
        fun updateFavoriteStatus() {
            val streamIdVal = movieItem?.streamId ?: ""
            checkFavoriteStatus(streamIdVal, this, "")
        }
    }

    /**
     * The password dialog calls this on submit. It opens the item last clicked or long-pressed.
     */
    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity(currentlySelectedMovieItem)
    }

    /**
     * Cancelling leaves the selection and every view unchanged.
     */
    override fun onCancelButtonPressed() {}
}
