/*
 * Shows a row of partly watched movies or series as posters and turns a click, a long press or a
 * focus change on a poster into playback, a favourites toggle, removal from the row or a
 * background tint. ViewHolder.bind sets the lock overlay, title, progress bar, rating, poster and
 * favourite badge for each item. A series plays in two steps: launchSeries stores the entry in the
 * series_* fields and asks SeriesPresenter for episode data, then the presenter's callback parses
 * it and starts the player from those fields. The popup views, the series_* fields and the
 * selected position are single adapter-wide fields, so each new popup or series launch overwrites
 * the previous one.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.presenter.SeriesPresenter
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.google.gson.JsonElement

/**
 * Most actions need context to be a DashboardTVActivity: they read its ref, loader and focus
 * methods, and skip or swallow the error otherwise. continueWatchingList is the backing list that
 * updateDataSet replaces and notifyItemRemoval edits in place. posterBGColorPalleteView is the
 * view whose background takes the focused poster's dominant colour. rowIndexContinueWatching is
 * reported to the activity on focus. adapterType picks the poster layout and which activity focus
 * or refresh method is called. fr, dt, df, ukd, unad, uk, una and rq are used only by the playback
 * gate in launchMovie and the two episode callbacks.
 */
class ContinueWatchingMoviesSeriesAdapter(val context: Context,
                                          private var continueWatchingList: ArrayList<ContinueWatchingMoviesSeriesClass>?,
                                          private val posterBGColorPalleteView: View,
                                          private val lifecycleScope: LifecycleCoroutineScope,
                                          private var rq: Boolean,
                                          private var fr: SimpleDateFormat?,
                                          private var dt: Date?,
                                          private var df: DateFormat?,
                                          private var elv: String?,
                                          private var fmw: String?,
                                          private var ukd: String?,
                                          private var unad: String?,
                                          private var uk: String?,
                                          private var una: String?,
                                          private val rowIndexContinueWatching: Int,
                                          private val loginSharedPreferences: SharedPreferences?,
                                          private val adapterType: String?,
                                          val repo: MyCustomRepositoryClass?,
                                          private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel>) :
                                          RecyclerView.Adapter<ContinueWatchingMoviesSeriesAdapter.ViewHolder>(), SeriesInterface, CustomKeyboardCallbackListener {

    // These popup views are reassigned on every showAddToFavPopup call. checkFavoriteStatus,
    // updateFavoriteIcon and the popup focus listener write to whichever popup was shown last.
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    // Holds the most recently shown long-press popup. The Firebase removal paths and the local
    // delete path dismiss it when they finish.
    var popupWindow: PopupWindow? = null
    // Season of the series entry being launched. launchSeries sets it, with -1 when the entry has
    // none, and the episode callbacks keep only episodes whose season equals it.
    private var series_seasonNum = 0

    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    // Overwritten by every parsed season that has a cover and then again by its cover_big. After
    // parsing, it holds the value from the last such season processed.
    var episodeCover = ""

    // Episodes of series_seasonNum only, rebuilt from episdoeDetailsCallbacksList in each episode
    // callback.
    private val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    // All episodes parsed from the latest presenter response. It is cleared at the start of each
    // callback, so a failed parse leaves it empty.
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    // Seasons parsed from the latest response. Only the OneStream callback passes this list on to
    // Common.setSeasonsList.
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    // Set by launchSeries and copied into every parsed episode as both its image and its main
    // series image.
    private var series_cover = ""
    private var series_categoryID = ""
    private var series_ID = ""
    private var series_num = ""
    private var series_title = ""
    private var series_containerExtension = ""
    private var series_elapsedTime = ""
    private var series_episodeID = ""
    // URL handed to the series player. launchSeries fills it from the list entry, and the
    // OneStream callback replaces it with the links of the episode whose id matches
    // series_episodeID.
    private var videoURLToPlay = ""
    // Selection remembered across the password dialog. A click on a locked poster or a long press
    // sets these, and onSubmitButtonPressed reads them back after the dialog succeeds.
    private var currentlySelectedIndexPosition = -1
    private var currentlySelectedStreamID = ""
    private var selectedStreamType = ""
    // Filled only in init, and only when the app type is TYPE_ONESTREAM_API. launchSeries passes
    // it on only for that type.
    private var oneStreamToken = ""

    // Either "add" or "remove", set by checkFavoriteStatus in long_click mode. It decides what the
    // popup's favourite button does and how its icon is tinted on focus.
    private var addOrRemoveFavorite = ""
    var tempFound = ""
    // Both handlers post to the main looper. Every poster focus change clears both of them, so
    // only the latest focused poster's delayed lift and tint can still run.
    private var handler: Handler? = null
    private var handlerGetBitmap: Handler? = null

    // Built with this adapter as its SeriesInterface, so episode responses and errors come back to
    // the overrides below.
    private var seriesPresenter: SeriesPresenter? = null

    private var currentAppType: String? = null

    // Resolved once here; the popup focus listener resolves its own copy again on each focus loss.
    private var colorAccordingToTheme = 0

    // Cached colors
    private var whiteColor = 0
    // Tint for the popup heart icon when the item is already a favourite. whiteColor is used when
    // it is not.
    private var favoriteColor = 0

    // The app type is read before the token because the token is fetched only for the OneStream
    // type. Colours are resolved once here so focus changes do not look them up again.
    init {
        handler = Handler(Looper.getMainLooper())
        handlerGetBitmap = Handler(Looper.getMainLooper())
        seriesPresenter = SeriesPresenter(context, this)
        currentAppType = Common.getCurrentAPPType(context)
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = Common.getOneStreamToken(context)
        }
        colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        // Initialize colors once
        whiteColor = ResourcesCompat.getColor(context.resources, R.color.white, null)
        favoriteColor = ResourcesCompat.getColor(context.resources, R.color.favorite_color, null)
    }

    // Views of one poster plus the item last bound to it. The click and long-click listeners are
    // attached once in init and read continueWatchingItem when they fire, so they follow whatever
    // item the holder was last bound to.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView? =
                                               itemView.findViewById(R.id.iv_playlist_icon)
       var rlOuter: ConstraintLayout? =
                                      itemView.findViewById(R.id.rl_outer)
       var cardView: CardView? =
                                   itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView? = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView? = itemView.findViewById(R.id.tv_rating)
       var tvMovieNameSecondary: TextView? =
                                 itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
       /**
        * Used as a progress bar. setMovieSeriesWatchedProgress writes rounded percentages into it,
        * 33 for a third watched.
        */
       var progressContinueWatching: SeekBar? =
                                     itemView.findViewById(R.id.progress_continue_watching)

        var ivPlayIcon: ImageView? = itemView.findViewById(R.id.iv_play_icon)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
       var containerLock: LinearLayout? =
                          itemView.findViewById(R.id.container_lock)

        /**
         * Refreshed on every bind. When it is true, a click goes through the password dialog
         * instead of starting playback.
         */
        var isStreamBlocked = false
        private var continueWatchingItem: ContinueWatchingMoviesSeriesClass? = null

        /**
         * Order matters here: the adult check runs first because its result decides whether the
         * secondary title is shown and whether setPoster loads an image at all.
         */
        fun bind(item: ContinueWatchingMoviesSeriesClass?) {
            continueWatchingItem = item

            // 1. Check Adult Status
            val catID = (item?.getCategoryID() ?: "")
            // Only used when the category ID contains "custom"; checkAdultStatus then judges the
            // item by this reference category instead.
            val refID = (item?.getRefCatID() ?: "")

            isStreamBlocked = checkAdultStatus(catID, refID, this)

            // 2. Name Setup
            try {
                // A non-empty name wins over a non-empty series name. The result goes into the
                // adapter-wide series_title, the same field launchSeries fills and the series
                // player reads.
                if (continueWatchingItem?.getName() != null && continueWatchingItem?.getName()
                                                                          ?.isNotEmpty() == true) {
                    series_title = (continueWatchingItem?.getName() ?: "")
                } else if (continueWatchingItem?.getSeriesName() != null && continueWatchingItem?.getSeriesName()
                            ?.isNotEmpty() == true
                ) {
                    series_title = (continueWatchingItem?.getSeriesName() ?: "")
                }
            } catch (e: Exception) {
            }

            tvMovieName?.setText(series_title)

            if (isStreamBlocked) {
                tvMovieNameSecondary?.setText("")
                tvMovieNameSecondary?.setVisibility(View.GONE)
            } else {
                tvMovieNameSecondary?.setVisibility(View.VISIBLE)
                tvMovieNameSecondary?.setText(series_title)
            }

            // 3. Update Property Logic
            val streamID = setStreamID(continueWatchingItem)

            setMovieSeriesWatchedProgress(continueWatchingItem, this)
            setRating(continueWatchingItem?.getRating(), this)
            setPoster(isStreamBlocked, this, continueWatchingItem)
            // An empty calledFrom means not "long_click", so this call only shows or hides the
            // badge and leaves the popup state alone.
            checkFavoriteStatus(continueWatchingItem?.getStreamType(), this, streamID, "")

            // 4. Listeners
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                rlOuter?.setOnFocusChangeListener(
                         OnFocusChangeAccountListener(WeakReference<ViewHolder>(this),
                         getBindingAdapterPosition())
                 )
            }
        }

        // Method to handle payload updates
        fun updateFavoriteStatus() {
            // Payload path for PAYLOAD_FAVORITE. It recomputes the key the way setStreamID does
            // and passes the category ID as calledFrom. That value is not "long_click", so only
            // the badge changes and the rest of the row is not redrawn.
            continueWatchingItem?.let { item ->
                val streamID = if (item.getStreamType() == "movies" || item.getStreamType() == "vod" || item.getStreamType() == "movie") {
                    item.getStreamID() ?: ""
                } else {
                    item.getSeriesID() ?: ""
                }
                checkFavoriteStatus(item.getStreamType() ?: "", this, streamID, (item.getCategoryID() ?: ""))
            }
        }

        init {
            // Both listeners ignore events while the holder has no adapter position, such as
            // during a removal animation.
            rlOuter?.setOnClickListener { view ->
                if (continueWatchingItem != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    val isMovie = continueWatchingItem?.getStreamType() == "movies"
                    val streamID = if (isMovie ||continueWatchingItem?.getStreamType() == "vod" ||continueWatchingItem?.getStreamType() == "movie") continueWatchingItem?.getStreamID() ?: "" else continueWatchingItem?.getSeriesID() ?: ""

                    // A locked item stores its key, position and type, then opens the password
                    // dialog. onSubmitButtonPressed later resumes with exactly those stored
                    // values.
                    if (!isStreamBlocked) {
                        proceedToInfoActivity(getBindingAdapterPosition(), streamID, continueWatchingItem?.getStreamType())
                    } else {
                        currentlySelectedStreamID = streamID
                        currentlySelectedIndexPosition = getBindingAdapterPosition()
                        selectedStreamType = continueWatchingItem?.getStreamType() ?: ""
                        showPasswordDialog()
                    }
                }
            }

            // Returning true consumes the long press, so no normal click follows it.
            rlOuter?.setOnLongClickListener { view ->
                if (continueWatchingItem != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    currentlySelectedIndexPosition = getBindingAdapterPosition()
                    selectedStreamType = continueWatchingItem?.getStreamType() ?: ""

                    // The popup shows the stream icon for movie types and the main series image
                    // otherwise. The stored key follows the same split as setStreamID.
                    var image = ""
                    if (continueWatchingItem?.getStreamType() == "movies" || continueWatchingItem?.getStreamType() == "vod" || continueWatchingItem?.getStreamType() == "movie") {
                        image = continueWatchingItem?.getStreamIcon() ?: ""
                        currentlySelectedStreamID = continueWatchingItem?.getStreamID() ?: ""
                    } else {
                        image = continueWatchingItem?.getMainSeriesImage() ?: ""
                        currentlySelectedStreamID = continueWatchingItem?.getSeriesID() ?: ""
                    }

                    // The !! is covered by the null check at the top of this listener, which runs
                    // on the same thread.
                    showAddToFavPopup(currentlySelectedStreamID, continueWatchingItem?.getCategoryID(), getBindingAdapterPosition(), image, continueWatchingItem?.getName(), this, continueWatchingItem!!, isStreamBlocked)
                }
                true
            }
        }
    }

    // Writes the favourite under ref/rootNode/PARENT_PATH_FAV, then CHILD_PATH_MOVIES or
    // CHILD_PATH_SERIES. updateChildren merges only this one key, so other favourites under the
    // node stay. The badge is shown only when the write completes without error. A cast failure,
    // when context is not the activity, is caught and nothing is written.
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }
        try {
            val favoritesReference: DatabaseReference? = if (type == "movies" || type == "vod" || type == "movie") {
                (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_MOVIES)
            } else {
                (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_SERIES)
            }
            // Favorites are stored as streamID -> time added in seconds
            val map = HashMap<String, Any>()
            // Integer division drops the milliseconds, so 5250 ms becomes 5.
            map[streamID] = System.currentTimeMillis() / 1000
            favoritesReference?.updateChildren(map) { error: DatabaseError?, _: DatabaseReference ->
                if (error == null) {
                    holder.ivFavorite?.setVisibility(View.VISIBLE)
                }
            }
        } catch (e: Exception) {
        }
    }

    // A category ID containing "custom" is judged by refID instead. The lock container and top
    // shadow are shown and the play icon hidden for adult items, the reverse otherwise, and the
    // flag is returned for the caller to store.
    private fun checkAdultStatus(catID: String?, refID: String?, holder: ViewHolder): Boolean {
        val isAdult = if (catID?.contains("custom") == true) {
            Common.isAdultContent(refID ?: "")
        } else {
            Common.isAdultContent(catID ?: "")
        }
        holder.containerLock?.setVisibility(if (isAdult) View.VISIBLE else View.GONE)
        holder.shadowTop?.setVisibility(if (isAdult) View.VISIBLE else View.GONE)
        holder.ivPlayIcon?.setVisibility(if (isAdult) View.GONE else View.VISIBLE)
        return isAdult
    }

    // Looks the key up in the in-memory favourite maps on AppConst that match the storage mode.
    // Any other mode leaves isFav false. With "long_click" it sets the popup text,
    // addOrRemoveFavorite and the heart tint; with any other value it only toggles the row badge.
    // Exceptions are swallowed, leaving the views unchanged.
    private fun checkFavoriteStatus(streamType: String?, holder: ViewHolder, streamID: String?, calledFrom: String) {
        try {
            var isFav = false
            val mode = Common.getAppStoragePreferenceMode(context)

            if (mode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                isFav = if (streamType == "movies" || streamType == "vod" || streamType == "movie") {
                    AppConst.movieFavouritesList.containsKey(streamID)
                } else {
                    AppConst.seriesFavouritesList.containsKey(streamID)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                isFav = if (streamType == "movies" || streamType == "vod" || streamType == "movie") {
                    AppConst.movieFavoriteMapLocalDB.containsKey(streamID)
                } else {
                    AppConst.seriesFavoriteMapLocalDB.containsKey(streamID)
                }
            }

            if (calledFrom == "long_click") {
                if (isFav) {
                    tv_add_to_fav?.setText(context.getString(R.string.remove_fav))
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {
                    tv_add_to_fav?.setText(context.getString(R.string.add_fav))
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                }
            } else {
                if (isFav) holder.ivFavorite?.setVisibility(View.VISIBLE) else holder.ivFavorite?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    // Removes only the streamID child under the favourites node for the type. The badge is hidden
    // when the removal reports no error.
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }
        try {
            val favoriteReference: DatabaseReference? = if (type == "movies" || type == "vod" || type == "movie") {
                (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamID)
            } else {
                (context as DashboardTVActivity).ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_SERIES)?.child(streamID)
            }
            favoriteReference?.removeValue { error: DatabaseError?, _: DatabaseReference ->
                if (error == null) {
                    holder.ivFavorite?.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
        }
    }

    // Removes the whole recent-movie node for this stream ID. The completion callback runs whether
    // or not there was an error, and it only dismisses the popup; unlike the local branch, it does
    // not call notifyItemRemoval on the row.
    private fun deleteRecentlyWatchedMovieStatusInFirebase(streamid: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }
        try {
            if (context is DashboardTVActivity) {
                context.ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                        ?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamid)
                        ?.removeValue { error: DatabaseError?, ref: DatabaseReference ->
                            try {
                                if (popupWindow != null) {
                                    if (popupWindow?.isShowing!!) {
                                        popupWindow?.dismiss()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }!!
            }
        } catch (e: Exception) {
        }
    }

    // Builds a one-item LiveStreamsDBModel list from the entry at position and hands it to
    // Common.setVodList before the player starts. Every field is read fresh from
    // continueWatchingList by position, so position must still point at the clicked row.
    private fun launchMovie(position: Int, streamID: String) {
        val liveStreamsDBModel = LiveStreamsDBModel()
        liveStreamsDBModel.setName(continueWatchingList?.get(position)?.getName())
        liveStreamsDBModel.setStreamIcon(continueWatchingList?.get(position)?.getStreamIcon())
        liveStreamsDBModel.setStreamId(continueWatchingList?.get(position)?.getStreamID())
        liveStreamsDBModel.setStreamType(continueWatchingList?.get(position)?.getStreamType())
        liveStreamsDBModel.setContaiinerExtension(continueWatchingList?.get(position)?.getContainerExtension())
        liveStreamsDBModel.setCategoryId(continueWatchingList?.get(position)?.getCategoryID())
        liveStreamsDBModel.setNum((continueWatchingList?.get(position)?.getNum() + ""))
        liveStreamsDBModel.setUrl(continueWatchingList?.get(position)?.getUrl())
        liveStreamsDBModel.setLinks(continueWatchingList?.get(position)?.getUrl())
        liveStreamsDBModel.setRatingFromTen(continueWatchingList?.get(position)?.getRating())
        liveStreamsDBModel.setMovieDuraton(continueWatchingList?.get(position)?.getMovieDuration())
        liveStreamsDBModel.setAdult(continueWatchingList?.get(position)?.isAdult)
        liveStreamsDBModel.setGenre(continueWatchingList?.get(position)?.getGenre())

        // The duration is a Long truncated to Int. A missing duration or a failure leaves 0.
        var durationSec = 0
        try {
            durationSec = continueWatchingList?.get(position)?.getMovieDuration()?.toInt() ?: 0
        } catch (e: Exception) {
        }

        val mModelList = ArrayList<LiveStreamsDBModel>()
        mModelList.add(liveStreamsDBModel)
        Common.setVodList(mModelList)

        // Playback is refused once the stored keys no longer match the current ones
        val installDate = fr!!
        val installedDate = fr?.format(Date(cit(context)))
        val installedDateFormatted = df?.format(dt!!)
        val days = df(installDate, installedDate, installedDateFormatted)

        if (days >= ux()) {
            if (ukd != null && unad != null && uk != ukd && una != unad) {
                rq = false
            }
        }

        if (rq) {
            Common.playWithPlayerVOD(context, "", streamID, continueWatchingList?.get(position)?.getStreamType(), continueWatchingList?.get(position)?.getContainerExtension(), (continueWatchingList?.get(position)?.getNum() + ""), continueWatchingList?.get(position)?.getName(), continueWatchingList?.get(position)
                                                     ?.getUrl(), durationSec, "home")
        }
    }

    // Stores the entry's fields for the episode callback, shows the loader and sends the request.
    // Nothing plays until getSeriesEpisodeInfo or getSeriesEpisodeInfoOneStream runs. An app type
    // other than the two listed sends no request.
    private fun launchSeries(position: Int, streamID: String) {
        // Safe extraction
        try {
            series_ID = continueWatchingList?.get(position)?.getSeriesID() ?: ""
            series_title = continueWatchingList?.get(position)?.getName() ?: ""
            series_cover = continueWatchingList?.get(position)?.getMainSeriesImage() ?: ""
            series_num = continueWatchingList?.get(position)?.getNum() ?: ""
            series_categoryID = continueWatchingList?.get(position)?.getCategoryID() ?: ""
            series_elapsedTime = continueWatchingList?.get(position)?.getMovieElapsedTime()
                                                    .toString()
            series_containerExtension = continueWatchingList?.get(position)
                                                   ?.getContainerExtension() ?: ""
            // -1 when the entry has no season number; parsed episodes default to -1 as well when
            // they have none.
            series_seasonNum = continueWatchingList?.get(position)?.getSeasonNumber() ?: -1
            series_episodeID = continueWatchingList?.get(position)?.getId() ?: ""
            videoURLToPlay = continueWatchingList?.get(position)?.getUrl() ?: ""
        } catch (e: Exception) {
        }

        // The stored username and password are sent only for TYPE_API. OneStream uses the token
        // fetched in init instead.
        val username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        val password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""

        try {
            if (context is DashboardTVActivity) {
                context.showProgressLoader((context as Activity), "")
            }
        } catch (e: Exception) {
        }

        if (currentAppType == AppConst.TYPE_API) {
            seriesPresenter?.getSeriesEpisode(username, password, streamID)
        } else if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            seriesPresenter?.getSeriesEpisodeInfoOneStream(streamID, oneStreamToken)
        }
    }

    // --- Helper for Click ---
    private fun proceedToInfoActivity(position: Int, streamID: String, streamType: String?) {
        if (context is DashboardTVActivity) {
            if (streamType == "movies" || streamType == "vod" || streamType == "movie") {
                launchMovie(position, streamID)
            } else {
                launchSeries(position, streamID)
            }
        }
    }

    // The series is not deleted; its showInContinueWatchingList child is set to the text "false".
    // In Firebase mode updateDataSet keeps a series only when that field is "true", so the row
    // drops out on the next update. The popup closes right away without waiting for the write.
    private fun removeRecentlyWatchedSeriesStatusInFirebase(seriesID: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }
        try {
            if (context is DashboardTVActivity) {
                val recentSeriesReference = context.ref?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_RECENT)?.child(AppConst.CHILD_PATH_SERIES)?.child(seriesID)
                val map = HashMap<String, Any>()
                map["showInContinueWatchingList"] = "false"
                recentSeriesReference!!.updateChildren(map)
                if (popupWindow != null) {
                    if (popupWindow?.isShowing!!) {
                        popupWindow?.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // --- Interface Overrides ---
    override fun onFinish() {
    }

    // Runs after the password dialog succeeds and replays the selection stored by the click
    // listener.
    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(currentlySelectedIndexPosition, currentlySelectedStreamID, selectedStreamType)
    }

    override fun onCancelButtonPressed() {
    }

    override fun onFailed(error: String?) {
    }

    // Passes this adapter as the keyboard callback, so the dialog's result arrives in
    // onSubmitButtonPressed or onCancelButtonPressed.
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    // Tints the heart in the most recently shown popup with SRC_IN, so only its shape takes the
    // colour.
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            iv_add_to_fav?.setColorFilter(favoriteColor, PorterDuff.Mode.SRC_IN)
        } else {
            iv_add_to_fav?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun atStart() {
    }

    // Expects a JSON object with "seasons" and "episodes" keys, each either an array or an object
    // keyed by season. A missing key makes getString throw, and the outer catch leaves both lists
    // empty. The player is still started afterwards, using the fields launchSeries stored.
    override fun getSeriesEpisodeInfo(jsonResponse: JsonElement?) {
        episdoeDetailsCallbacksList.clear()
        if (jsonResponse != null) {
            try {
                val seriesInfo = JSONObject(jsonResponse.toString())
                val seasonsString = seriesInfo.getString("seasons")
                val episodesString = seriesInfo.getString("episodes")
                // An empty array is skipped outright. Otherwise the array form is tried first, and
                // if getJSONArray throws because seasons is an object, the object form below is
                // tried in its own try.
                if (seasonsString != "[]") {
                    try {
                        val jsArray1 = seriesInfo.getJSONArray("seasons")
                        seasonsDetailCallbacks1.clear()
                        for (i in 0 until jsArray1.length()) {
                            if (jsArray1.get(i) is JSONObject) {
                                seasonSetFromJsonArrayItem(jsArray1.get(i) as JSONObject)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        val seasonsObj = seriesInfo.getJSONObject("seasons")
                        val keysIterator = seasonsObj.keys()
                        seasonsDetailCallbacks1.clear()
                        while (keysIterator.hasNext()) {
                            val key = keysIterator.next()
                            if (seasonsObj.get(key) is JSONObject) {
                                seasonSetFromJsonObjectKey(seasonsObj, key)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                if (episodesString != "[]") {
                    try {
                        // Array form: each element is itself an array of episode objects. Elements
                        // that are not arrays are skipped.
                        val jsArray3 = seriesInfo.getJSONArray("episodes")
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until jsArray3.length()) {
                            if (jsArray3.get(i) is JSONArray) {
                                val jsArray2 = JSONArray(jsArray3.get(i).toString())
                                episodeSetFromJson(jsArray2, jsArray2.length())
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // Object form: each key maps to an array of episodes. This block has no try of
                    // its own, so when episodes was an array, getJSONObject throws into the outer
                    // catch before the list is cleared, and the episodes added above are kept.
                    val episodesObj = seriesInfo.getJSONObject("episodes")
                    episdoeDetailsCallbacksList.clear()
                    val keysIterator = episodesObj.keys()
                    while (keysIterator.hasNext()) {
                        val key = keysIterator.next()
                        if (episodesObj.get(key) is JSONArray) {
                            val jsArray2 = JSONArray(episodesObj.get(key).toString())
                            episodeSetFromJson(jsArray2, jsArray2.length())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Keeps the episodes whose season equals series_seasonNum. With series_seasonNum 2 and
        // episode seasons 1, 1, 2, 2, 2, the current-season list holds the last three. An empty
        // result leaves Common's current-season list untouched.
        if (episdoeDetailsCallbacksList.size > 0) {
            Common.setEpisodeList(episdoeDetailsCallbacksList)
            singleSeasonEpisodes.clear()
            var i = 0
            val size = episdoeDetailsCallbacksList.size
            while (i < size) {
                if (episdoeDetailsCallbacksList[i].getSeasonNumber() != null && episdoeDetailsCallbacksList[i].getSeasonNumber() == series_seasonNum) {
                    singleSeasonEpisodes.add(episdoeDetailsCallbacksList[i])
                }
                i++
            }
            if (singleSeasonEpisodes.size > 0) {
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
            }
        }

        // The loader is dismissed before the gate, so it closes even when the gate blocks
        // playback.
        try {
            if (context is DashboardTVActivity) {
                context.dismissProgressLoader()
            }
        } catch (e: Exception) {
        }

        val installDate = fr!!
        val installedDate = fr?.format(Date(cit(context)))
        val installedDateFormatted = df?.format(dt!!)
        val days = df(installDate, installedDate, installedDateFormatted)

        if (days >= ux()) {
            if (ukd != null && unad != null && uk != ukd && una != unad) {
                rq = false
            }
        }

        if (rq) {
            // In this path the URL comes from the list entry, not from the parsed episodes.
            Common.playWithPlayerSeries(context, "", series_episodeID, "series", series_containerExtension, "0", series_title, null, videoURLToPlay)
        }
    }

    // The OneStream variant checks each section's type with "is" instead of relying on exceptions.
    // Unlike the other callback, it publishes the season list and takes the play URL from the
    // matching parsed episode.
    override fun getSeriesEpisodeInfoOneStream(jsonResponse: JsonElement?) {
        episdoeDetailsCallbacksList.clear()
        if (jsonResponse != null) {
            try {
                // A whole response of "[]" means no data; both lists stay empty and playback still
                // proceeds with the stored URL.
                if (jsonResponse.toString() != "[]") {
                    val seriesInfo = JSONObject(jsonResponse.toString())
                    val seasonSectionOfSeries = if (seriesInfo.has("seasons")) seriesInfo.getString("seasons") else null
                    val episodeSectionOfSeries = if (seriesInfo.has("episodes")) seriesInfo.getString("episodes") else null

                    if (seasonSectionOfSeries != null && seasonSectionOfSeries != "[]") {
                        try {
                            if (seriesInfo.get("seasons") is JSONArray) {
                                val jsArray1 = seriesInfo.getJSONArray("seasons")
                                seasonsDetailCallbacks1.clear()
                                for (i in 0 until jsArray1.length()) {
                                    if (jsArray1.get(i) is JSONObject) {
                                        seasonSetFromJsonArrayItem(jsArray1.get(i) as JSONObject)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            if (seriesInfo.get("seasons") is JSONObject) {
                                val seasonsObj = seriesInfo.getJSONObject("seasons")
                                val keysIterator = seasonsObj.keys()
                                seasonsDetailCallbacks1.clear()
                                while (keysIterator.hasNext()) {
                                    val key = keysIterator.next()
                                    if (seasonsObj.get(key) is JSONObject) {
                                        seasonSetFromJsonObjectKey(seasonsObj, key)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    if (episodeSectionOfSeries != null && episodeSectionOfSeries != "[]") {
                        try {
                            if (seriesInfo.get("episodes") is JSONArray) {
                                val jsArray3 = seriesInfo.getJSONArray("episodes")
                                episdoeDetailsCallbacksList.clear()
                                for (i in 0 until jsArray3.length()) {
                                    if (jsArray3.get(i) is JSONArray) {
                                        val jsArray2 = JSONArray(jsArray3.get(i).toString())
                                        episodeSetFromJson(jsArray2, jsArray2.length())
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // Reached only after has() confirmed the key, so get() does not throw for
                        // a missing key here.
                        if (seriesInfo.get("episodes") is JSONObject) {
                            val episodesObj = seriesInfo.getJSONObject("episodes")
                            episdoeDetailsCallbacksList.clear()
                            val keysIterator = episodesObj.keys()
                            while (keysIterator.hasNext()) {
                                val key = keysIterator.next()
                                if (episodesObj.get(key) is JSONArray) {
                                    val jsArray2 = JSONArray(episodesObj.get(key).toString())
                                    episodeSetFromJson(jsArray2, jsArray2.length())
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        if (seasonsDetailCallbacks1.size > 0) {
            Common.setSeasonsList(seasonsDetailCallbacks1)
        }
        if (episdoeDetailsCallbacksList.size > 0) {
            Common.setEpisodeList(episdoeDetailsCallbacksList)
            singleSeasonEpisodes.clear()
            var i = 0
            val size = episdoeDetailsCallbacksList.size
            while (i < size) {
                if (episdoeDetailsCallbacksList[i].getSeasonNumber() != null && episdoeDetailsCallbacksList[i].getSeasonNumber() == series_seasonNum) {
                    singleSeasonEpisodes.add(episdoeDetailsCallbacksList[i])
                }
                i++
            }
            if (singleSeasonEpisodes.size > 0) {
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
                // The first episode in the current season whose id equals series_episodeID
                // supplies the URL. With no match, the URL from the list entry stays.
                for (singleEpisode in singleSeasonEpisodes) {
                    if (singleEpisode.getId() == series_episodeID) {
                        videoURLToPlay = singleEpisode.getLinks() ?: ""
                        break
                    }
                }
            }
        }

        try {
            if (context is DashboardTVActivity) {
                context.dismissProgressLoader()
            }
        } catch (e: Exception) {
        }

        val installDate = fr!!
        val installedDate = fr?.format(Date(cit(context)))
        val installedDateFormatted = df?.format(dt!!)
        val days = df(installDate, installedDate, installedDateFormatted)

        if (days >= ux()) {
            if (ukd != null && unad != null && uk != ukd && una != unad) {
                rq = false
            }
        }

        if (rq) {
            Common.playWithPlayerSeries(context, "", series_episodeID, "series", series_containerExtension, "0", series_title, null, videoURLToPlay)
        }
    }

    // Closes the loader and shows a generic toast; no playback follows. seriesErrorOneStream does
    // the same.
    override fun seriesError(error: String?) {
        try {
            if (context is DashboardTVActivity) {
                context.dismissProgressLoader()
            }
        } catch (e: Exception) {
        }
        Common.showToast(context, context.getString(R.string.something_wrong) ?: "")
    }

    override fun seriesErrorOneStream(error: String?) {
        try {
            if (context is DashboardTVActivity) {
                context.dismissProgressLoader()
            }
        } catch (e: Exception) {
        }
        Common.showToast(context, context.getString(R.string.something_wrong) ?: "")
    }

    // Returns the package's firstInstallTime in milliseconds since the epoch, or 0L when the
    // package cannot be found.
    fun cit(context: Context): Long {
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val packageInfo = packageManager.getPackageInfoCompat(context.getPackageName(), 0)
            return packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0L
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }
    }

    // Day threshold for the playback gate. It is a constant 0, so the day comparison passes for
    // any count of zero or more.
    fun ux(): Int {
        return 0
    }

    // Parses both strings with format and converts the millisecond difference to whole days,
    // truncating toward zero: 36 hours gives 1, minus 36 hours gives -1. A null string, a parse
    // failure or a null Date returns 0L.
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate!!)?.time?.minus(format.parse(oldDate!!)?.time ?: return 0L)
                    ?: return 0L, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            return 0L
        }
    }

    // Turns each episode object into a GetEpisdoeDetailsCallback. A missing or malformed field
    // gets "" or -1. A break ends the whole loop, not just the current episode: an element that is
    // not an object, an "info" that is not an object, or a failing setter stops parsing the rest
    // of the array. Series-level fields come from the series_* values launchSeries stored.
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, length: Int) {
        for (i in 0 until length) {
            val episodesDetailsObject: JSONObject
            try {
                episodesDetailsObject = jsonArrayEpisode.getJSONObject(i)
            } catch (e: Exception) {
                break
            }

            val episdoeDetails = GetEpisdoeDetailsCallback()

            try {
                if (episodesDetailsObject.has("id")) episdoeDetails.setId(
                                                               episodesDetailsObject.getString("id")
                ) else episdoeDetails.setId("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setId("")
                } catch (e2: Exception) {
                    break
                }
            }

            try {
                // org.json getInt also accepts numeric strings, so "2" and 2 both give season 2. A
                // missing season gives -1.
                if (episodesDetailsObject.has("season")) episdoeDetails.setSeasonNumber(
                                                                          episodesDetailsObject.getInt("season")
                ) else episdoeDetails.setSeasonNumber(-1)
            } catch (e: Exception) {
                try {
                    episdoeDetails.setSeasonNumber(-1)
                } catch (e2: Exception) {
                    break
                }
            }

            try {
                episdoeDetails.setImage(series_cover)
            } catch (e: Exception) {
                break
            }
            try {
                if (episodesDetailsObject.has("title")) episdoeDetails.setTitle(
                                                                 episodesDetailsObject.getString("title")
                ) else episdoeDetails.setTitle("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setTitle("")
                } catch (e2: Exception) {
                    break
                }
            }
            try {
                if (episodesDetailsObject.has("direct_source")) episdoeDetails.setDirectSource(
                                                                              episodesDetailsObject.getString("direct_source")
                ) else episdoeDetails.setDirectSource("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setDirectSource("")
                } catch (e2: Exception) {
                    break
                }
            }
            // OneStream dates are converted to a timestamp through Common. TYPE_API keeps the raw
            // value. Any other app type leaves added unset when the key is present.
            try {
                if (episodesDetailsObject.has("added")) {
                    if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                        val addedInTimeStamp = Common.convertDateToTimeStamp(
                                                               Common.convertOneStreamDateTimeStringToHumanReadableDate(
                                                                          episodesDetailsObject.getString("added")
                                                               )
                                               )
                        episdoeDetails.setAdded(addedInTimeStamp.toString())
                    } else if (currentAppType == AppConst.TYPE_API) {
                        episdoeDetails.setAdded(episodesDetailsObject.getString("added"))
                    }
                } else episdoeDetails.setAdded("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setAdded("")
                } catch (e2: Exception) {
                    break
                }
            }
            try {
                // mp4 wins over mkv. When links has neither, no link is set. When links is not an
                // object, getJSONObject throws and the link becomes "".
                if (episodesDetailsObject.has("links")) {
                    if (episodesDetailsObject.getJSONObject("links").has("mp4")) {
                        episdoeDetails.setLinks(
                                episodesDetailsObject.getJSONObject("links").getString("mp4")
                        )
                    } else if (episodesDetailsObject.getJSONObject("links").has("mkv")) {
                        episdoeDetails.setLinks(
                                episodesDetailsObject.getJSONObject("links").getString("mkv")
                        )
                    }
                } else {
                    episdoeDetails.setLinks("")
                }
            } catch (e: Exception) {
                try {
                    episdoeDetails.setLinks("")
                } catch (e2: Exception) {
                    break
                }
            }
            try {
                if (episodesDetailsObject.has("custom_sid")) episdoeDetails.setCustomSid(
                                                                             episodesDetailsObject.getString("custom_sid")
                ) else episdoeDetails.setCustomSid("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setCustomSid("")
                } catch (e2: Exception) {
                    break
                }
            }
            try {
                if (episodesDetailsObject.has("container_extension")) episdoeDetails.setContainerExtension(
                                                                                     episodesDetailsObject.getString("container_extension")
                ) else episdoeDetails.setContainerExtension("")
            } catch (e: Exception) {
                try {
                    episdoeDetails.setContainerExtension("")
                } catch (e2: Exception) {
                    break
                }
            }
            try {
                // An episode number of 0 is treated like a missing one and stored as -1.
                if (episodesDetailsObject.has("episode_num") && episodesDetailsObject.getInt("episode_num") != 0) episdoeDetails.setEpisodeNumber(
                                                                             episodesDetailsObject.getInt("episode_num")
                ) else episdoeDetails.setEpisodeNumber(-1)
            } catch (e: Exception) {
                try {
                    episdoeDetails.setEpisodeNumber(-1)
                } catch (e2: Exception) {
                    break
                }
            }
            val innerInfoObject: JSONObject?
            try {
                episdoeDetails.setCategoryId(series_categoryID)
                // "info" is optional. When it is present but not an object, getJSONObject throws
                // and the break ends the whole loop.
                innerInfoObject = if (episodesDetailsObject.has("info")) episodesDetailsObject.getJSONObject(
                                                                                        "info"
                ) else null
            } catch (e: Exception) {
                break
            }

            try {
                // Each info field follows the same pattern. The first flag records a stored value,
                // and the Status flag records that reading it threw. If neither is set, the field
                // is filled with "". If the value still is not stored, the field is filled with ""
                // again, and only a failing setter there breaks the loop. So each field ends up
                // holding the value or "".
                var movieImage = false
                var movieImageStatus = false
                if (innerInfoObject != null) {
                    try {
                        if (innerInfoObject.has("movie_image")) {
                            episdoeDetails.setMovieImage(innerInfoObject.getString("movie_image"))
                            movieImage = true
                        }
                    } catch (e: Exception) {
                        movieImageStatus = true
                    }
                }
                if (!movieImage && !movieImageStatus) {
                    try {
                        episdoeDetails.setMovieImage("")
                        movieImage = true
                    } catch (e: Exception) {
                    }
                }
                if (!movieImage) {
                    try {
                        episdoeDetails.setMovieImage("")
                    } catch (e: Exception) {
                        break
                    }
                }

                var rating = false
                var ratingStatus = false
                if (innerInfoObject != null) {
                    try {
                        if (innerInfoObject.has("rating")) {
                            var ratingMain = ""
                            // Numeric ratings are truncated to an integer, so 7.8 is stored as
                            // "7"; setRating later shows that as "7.0". Non-numeric values are
                            // kept as text.
                            if (innerInfoObject.get("rating") is Number) {
                                val number = (innerInfoObject.get("rating") as Number).toInt()
                                ratingMain = "$number"
                            } else {
                                ratingMain = innerInfoObject.get("rating").toString()
                            }
                            episdoeDetails.setRating(ratingMain)
                            rating = true
                        }
                    } catch (e: Exception) {
                        ratingStatus = true
                    }
                }
                if (!rating && !ratingStatus) {
                    try {
                        episdoeDetails.setRating("")
                        rating = true
                    } catch (e: Exception) {
                    }
                }
                if (!rating) {
                    try {
                        episdoeDetails.setRating("")
                    } catch (e: Exception) {
                        break
                    }
                }

                var duration = false
                var durationStatus = false
                if (innerInfoObject != null) {
                    try {
                        if (innerInfoObject.has("duration")) {
                            episdoeDetails.setDuration(innerInfoObject.getString("duration"))
                            duration = true
                        }
                    } catch (e: Exception) {
                        durationStatus = true
                    }
                }
                if (!duration && !durationStatus) {
                    try {
                        episdoeDetails.setDuration("")
                        duration = true
                    } catch (e: Exception) {
                    }
                }
                if (!duration) {
                    try {
                        episdoeDetails.setDuration("")
                    } catch (e: Exception) {
                        break
                    }
                }

                var duration_sec = false
                var duration_secStatus = false
                if (innerInfoObject != null) {
                    try {
                        if (innerInfoObject.has("duration_secs")) {
                            var durationFinal = ""
                            // A number such as 2700.0 is stored as "2700". Any other value is kept
                            // as text.
                            if (innerInfoObject.get("duration_secs") is Number) {
                                val number = (innerInfoObject.get("duration_secs") as Number).toInt()
                                durationFinal = "$number"
                            } else {
                                durationFinal = innerInfoObject.get("duration_secs").toString()
                            }
                            episdoeDetails.setDuration_sec(durationFinal)
                            duration_sec = true
                        }
                    } catch (e: Exception) {
                        duration_secStatus = true
                    }
                }
                if (!duration_sec && !duration_secStatus) {
                    try {
                        episdoeDetails.setDuration_sec("")
                        duration_sec = true
                    } catch (e: Exception) {
                    }
                }
                if (!duration_sec) {
                    try {
                        episdoeDetails.setDuration_sec("")
                    } catch (e: Exception) {
                        break
                    }
                }
                var description = false
                var descriptionStatus = false
                if (innerInfoObject != null) {
                    try {
                        if (innerInfoObject.has("plot")) {
                            episdoeDetails.setDesc(innerInfoObject.getString("plot"))
                            description = true
                        }
                    } catch (e: Exception) {
                        descriptionStatus = true
                    }
                }
                if (!description && !descriptionStatus) {
                    try {
                        episdoeDetails.setDesc("")
                        description = true
                    } catch (e: Exception) {
                    }
                }
                if (!description) {
                    try {
                        episdoeDetails.setDesc("")
                    } catch (e: Exception) {
                        break
                    }
                }
            } catch (e: Exception) {
                break
            }
            // Added to the list last, so an episode is kept only if every step above finished
            // without a break.
            try {
                episdoeDetails.setSeriesId(series_ID)
                episdoeDetails.setMainSeriesImg(series_cover)
                episdoeDetails.setSeries_num(series_num)
                episdoeDetails.setSeries_name(series_title)
                episdoeDetailsCallbacksList.add(episdoeDetails)
            } catch (e: Exception) {
                break
            }
        }
    }

    // Builds one season from an array element. episode_count, id and season_number of 0 are
    // treated like missing ones and stored as -1. cover and cover_big also overwrite episodeCover.
    // Any failure outside the per-field tries drops the season silently.
    private fun seasonSetFromJsonArrayItem(seasonsDetailsObject: JSONObject) {
        try {
            val seasonInfo = SeasonsDetailCallback()

            try {
                if (seasonsDetailsObject.has("air_date")) seasonInfo.setAirDate(
                                                                      seasonsDetailsObject.getString("air_date")
                ) else seasonInfo.setAirDate("")
            } catch (e: Exception) {
                seasonInfo.setAirDate("")
            }
            try {
                if (seasonsDetailsObject.has("episode_count") && seasonsDetailsObject.getInt("episode_count") != 0) {
                    seasonInfo.setEpisodeCount(seasonsDetailsObject.getInt("episode_count"))
                } else {
                    seasonInfo.setEpisodeCount(-1)
                }
            } catch (e: Exception) {
                seasonInfo.setEpisodeCount(-1)
            }
            try {
                if (seasonsDetailsObject.has("id") && seasonsDetailsObject.getInt("id") != 0) seasonInfo.setId(
                    seasonsDetailsObject.getInt("id")
                ) else seasonInfo.setId(-1)
            } catch (e: Exception) {
                seasonInfo.setId(-1)
            }
            try {
                if (seasonsDetailsObject.has("name")) seasonInfo.setName(
                                                                seasonsDetailsObject.getString("name")
                ) else seasonInfo.setName("")
            } catch (e: Exception) {
                seasonInfo.setName("")
            }
            try {
                if (seasonsDetailsObject.has("overview")) seasonInfo.setOverview(
                                                                       seasonsDetailsObject.getString("overview")
                ) else seasonInfo.setOverview("")
            } catch (e: Exception) {
                seasonInfo.setOverview("")
            }
            try {
                if (seasonsDetailsObject.has("season_number") && seasonsDetailsObject.getInt("season_number") != 0) seasonInfo.setSeasonNumber(
                    seasonsDetailsObject.getInt("season_number")
                ) else seasonInfo.setSeasonNumber(-1)
            } catch (e: Exception) {
                seasonInfo.setSeasonNumber(-1)
            }
            try {
                if (seasonsDetailsObject.has("cover")) {
                    episodeCover = seasonsDetailsObject.getString("cover")
                    seasonInfo.setCover(episodeCover)
                } else seasonInfo.setCover("")
            } catch (e: Exception) {
                seasonInfo.setCover("")
            }
            try {
                if (seasonsDetailsObject.has("cover_big")) {
                    episodeCover = seasonsDetailsObject.getString("cover_big")
                    seasonInfo.setCoverBig(episodeCover)
                } else seasonInfo.setCoverBig("")
            } catch (e: Exception) {
                seasonInfo.setCoverBig("")
            }

            seasonsDetailCallbacks1.add(seasonInfo)
        } catch (e: Exception) {
        }
    }

    // Same fields as the array form, read from the object stored under key. The key's own text is
    // not used as the season number.
    private fun seasonSetFromJsonObjectKey(seasonsDetailsObject: JSONObject, key: String) {
        val seasonInfo = try {
            SeasonsDetailCallback()
        } catch (e: Exception) {
            return
        }

        // When the value under key is not a JSONObject, jsonObject stays null and every field
        // below takes its default.
        var jsonObject: JSONObject? = null
        try {
            jsonObject = seasonsDetailsObject.get(key) as JSONObject
        } catch (e: Exception) {
        }

        try {
            if (jsonObject != null && jsonObject.has("air_date")) {
                seasonInfo.setAirDate(jsonObject.getString("air_date").toString())
            } else {
                seasonInfo.setAirDate("")
            }
        } catch (e: Exception) {
            try {
                seasonInfo.setAirDate("")
            } catch (e2: Exception) {
                return
            }
        }
        try {
            try {
                if (jsonObject != null && jsonObject.has("episode_count") && jsonObject.getInt("episode_count") != 0) {
                    seasonInfo.setEpisodeCount((seasonsDetailsObject.get(key) as JSONObject).getInt("episode_count"))
                } else {
                    seasonInfo.setEpisodeCount(-1)
                }
            } catch (e: Exception) {
                seasonInfo.setEpisodeCount(-1)
            }
            try {
                if (jsonObject != null && jsonObject.has("id") && jsonObject.getInt("id") != 0) seasonInfo.setId(
                    (seasonsDetailsObject.get(key) as JSONObject).getInt("id")
                ) else seasonInfo.setId(-1)
            } catch (e: Exception) {
                seasonInfo.setId(-1)
            }
            try {
                if (jsonObject != null && jsonObject.has("name")) {
                    seasonInfo.setName(jsonObject.getString("name").toString())
                } else {
                    seasonInfo.setName("")
                }
            } catch (e: Exception) {
                seasonInfo.setName("")
            }
            try {
                if (jsonObject != null && jsonObject.has("overview")) {
                    seasonInfo.setOverview(jsonObject.getString("overview").toString())
                } else {
                    seasonInfo.setOverview("")
                }
            } catch (e: Exception) {
                seasonInfo.setOverview("")
            }
            try {
                if (jsonObject != null && jsonObject.has("season_number") && jsonObject.getInt("season_number") != 0) seasonInfo.setSeasonNumber(
                    (seasonsDetailsObject.get(key) as JSONObject).getInt("season_number")
                ) else seasonInfo.setSeasonNumber(-1)
            } catch (e: Exception) {
                seasonInfo.setSeasonNumber(-1)
            }
            try {
                if (jsonObject != null && jsonObject.has("cover")) {
                    episodeCover = jsonObject.getString("cover").toString()
                    seasonInfo.setCover(episodeCover)
                } else seasonInfo.setCover("")
            } catch (e: Exception) {
                seasonInfo.setCover("")
            }
            try {
                if (jsonObject != null && jsonObject.has("cover_big")) {
                    episodeCover = jsonObject.getString("cover_big").toString()
                    seasonInfo.setCoverBig(episodeCover)
                } else seasonInfo.setCoverBig("")
            } catch (e: Exception) {
                seasonInfo.setCoverBig("")
            }

            seasonsDetailCallbacks1.add(seasonInfo)
        } catch (e: Exception) {
        }
    }

    // Finds the first row whose key (stream ID for movie types, series ID otherwise) equals
    // streamId and rebinds it fully. Rows after the first match are not checked.
    fun notifyItem(streamId: String?) {
        if (continueWatchingList?.isNotEmpty()!!) {
            for (x in continueWatchingList?.indices ?: return) {
                var streamID = ""
                streamID = if (continueWatchingList?.get(x)
                                 ?.getStreamType() == "movies" || continueWatchingList?.get(x)
                              ?.getStreamType() == "vod" ||continueWatchingList?.get(x)
                              ?.getStreamType() == "movie") {
                    continueWatchingList?.get(x)?.getStreamID()!!
                } else {
                    continueWatchingList?.get(x)?.getSeriesID()!!
                }
                if (streamID == streamId) {
                    this.notifyItemChanged(x)
                    break
                }
            }
        }
    }

    // Same search as notifyItem, but the change carries PAYLOAD_FAVORITE, so onBindViewHolder only
    // refreshes that row's badge.
    fun notifyItemWithPayload(streamId: String?) {
        if (continueWatchingList != null && continueWatchingList?.isNotEmpty() == true) {
            for (x in continueWatchingList?.indices!!) {
                var streamID = ""
                streamID = if (continueWatchingList?.get(x)
                                 ?.getStreamType() == "movies" || continueWatchingList?.get(x)
                              ?.getStreamType() == "vod" ||continueWatchingList?.get(x)
                              ?.getStreamType() == "movie") {
                    continueWatchingList?.get(x)?.getStreamID()!!
                } else {
                    continueWatchingList?.get(x)?.getSeriesID()!!
                }
                if (streamID == streamId) {
                    this.notifyItemChanged(x, AppConst.PAYLOAD_FAVORITE)
                    break
                }
            }
        }
    }

    // For each ID, rebinds the first row whose key matches, scanning the whole list each time. An
    // empty ID list instead refreshes the whole data set, provided the adapter holds any rows.
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        if (streamIDList.isNotEmpty()) {
            for (foundStreamIndex in streamIDList.indices) {
                var streamID = ""
                for (x in 0 until (continueWatchingList?.size ?: 0)) {
                    streamID = if (continueWatchingList?.get(x)
                                     ?.getStreamType() == "movies" || continueWatchingList?.get(
                                  x
                          )?.getStreamType() == "vod" ||continueWatchingList?.get(x)
                                  ?.getStreamType() == "movie") {
                        continueWatchingList?.get(x)?.getStreamID()!!
                    } else {
                        continueWatchingList?.get(x)?.getSeriesID()!!
                    }
                    if (streamIDList[foundStreamIndex] == streamID) {
                        this.notifyItemChanged(x)
                        break
                    }
                }
            }
        } else {
            if (continueWatchingList != null && continueWatchingList?.isNotEmpty() == true) {
                notifyDataSetChanged()
            }
        }
    }

    // Works on copies of both inputs, so sorting and filtering never reorder the caller's lists.
    // The episode list is replaced only when the new one is non-empty. A non-empty input is sorted
    // by elapsed time, newest first, filtered by type and storage mode, sorted again and shown. An
    // empty input clears the rows. Either way the activity then moves focus to the matching
    // continue-watching row, except when the adapter was already empty.
    fun updateDataSet(continueWatchingListt: ArrayList<ContinueWatchingMoviesSeriesClass>, continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel>) {
        var continuelistt = ArrayList<ContinueWatchingMoviesSeriesClass>()
        continuelistt.addAll(continueWatchingListt)

        var seriesEpisodeList = ArrayList<FirebaseRecentSeriesEpisodesModel>()
        seriesEpisodeList.addAll(continueWatchingSeriesEpisodesList)
        if (seriesEpisodeList.isNotEmpty()) {
            this.continueWatchingSeriesEpisodesList = ArrayList(seriesEpisodeList)
        }

        if (continuelistt.isNotEmpty()) {
            val filteredSeries = ArrayList<ContinueWatchingMoviesSeriesClass>()
            try {
                // compareValues puts null before any number, and the reverse then gives descending
                // order with nulls last: elapsed times 30, null, 90 end up as 90, 30, null.
                Collections.sort(continuelistt, object : Comparator<ContinueWatchingMoviesSeriesClass> {
                    override fun compare(first: ContinueWatchingMoviesSeriesClass?, second: ContinueWatchingMoviesSeriesClass?): Int {
                        return compareValues(first?.getMovieElapsedTime(), second?.getMovieElapsedTime())
                    }
                })
                continuelistt.reverse()
                continuelistt.forEach {
                    // Items with no stream type are dropped.
                    if (it?.getStreamType() != null) {
                        if (it.getStreamType() == "series") {
                            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                // In Firebase mode both flags must be the exact text "true".
                                if (it.getShowInContinueWatchingList() == "true" && it.getRecentlyWatchedStatus() == "true") {
                                    var found = false
                                    // The key for skipping duplicates is the series ID together
                                    // with the episode number. Because the list is already sorted,
                                    // the first entry kept for a given key is the one with the
                                    // larger elapsed time, and later entries with the same key are
                                    // dropped.
                                    for (filterSeries in filteredSeries) {
                                        if (filterSeries.getSeriesID() == it.getSeriesID() && filterSeries.getEpisodeNumber() == it.getEpisodeNumber()) {
                                            found = true
                                            break
                                        }
                                    }
                                    if (!found) {
                                        filteredSeries.add(it)
                                    }
                                }
                            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                // In local mode a series is kept when its status is "1".
                                // Duplicates are found by the model's equals, not by ID and
                                // episode.
                                if (it.getRecentlyWatchedStatus() == "1" && !filteredSeries.contains(it)) {
                                    filteredSeries.add(it)
                                }
                            }
                        } else {
                            // Every non-series item is kept unless an equal item is already in the
                            // list.
                            if (!filteredSeries.contains(it)) {
                                filteredSeries.add(it)
                            }
                        }
                    }
                }
                Collections.sort(filteredSeries, object : Comparator<ContinueWatchingMoviesSeriesClass> {
                    override fun compare(first: ContinueWatchingMoviesSeriesClass?, second: ContinueWatchingMoviesSeriesClass?): Int {
                        return compareValues(first?.getMovieElapsedTime(), second?.getMovieElapsedTime())
                    }
                })
                filteredSeries.reverse()
            } catch (e: Exception) {
            }

            this.continueWatchingList = filteredSeries
            notifyDataSetChanged()
        } else {
            // Nothing to show. An adapter that is already empty returns here, before the focus
            // call below.
            val size = continueWatchingList?.size ?: 0
            if (size == 0) return
            continueWatchingList?.clear()
            notifyItemRangeRemoved(0, size)
        }

        if (adapterType == "movies") {
            if (context is DashboardTVActivity) {
                context.setFocusOnContinueWatchingRecyclerviewMovies()
            }
        } else {
            if (context is DashboardTVActivity) {
                context.setFocusOnContinueWatchingRecyclerviewSeries()
            }
        }
    }

    // An empty list is ignored, so the previous episode list stays.
    fun updateSeriesEpisodesListFromFirebase(continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel>) {
        if (continueWatchingSeriesEpisodesList.isNotEmpty()) {
            this.continueWatchingSeriesEpisodesList = ArrayList(continueWatchingSeriesEpisodesList)
        }
    }

    // Removes the row and rebinds every row after it, so position-based listeners and captured
    // positions are refreshed. An invalid position throws inside the try and nothing changes. 200
    // ms later, if the list has become empty, the activity is asked to refresh the matching movies
    // or series row.
    fun notifyItemRemoval(position: Int) {
        try {
            if (continueWatchingList != null && continueWatchingList?.isNotEmpty() == true) {
                if (continueWatchingList != null) {
                    continueWatchingList?.removeAt(position)
                }
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount)

                Handler(Looper.getMainLooper()).postDelayed({
                    if (continueWatchingList?.isEmpty() == true) {
                        if (context is DashboardTVActivity) {
                            if (adapterType == "movies") {
                                context.notifyContinueWatchingMoviesAdapter()
                            } else {
                                context.notifyContinueWatchingSeriesAdapter()
                            }
                        }
                    }
                }, 200)
            }
        } catch (e: Exception) {
        }
    }

    // For movie types in Firebase mode, elapsed and duration are divided as they are stored. Local
    // mode treats elapsed as milliseconds and duration as seconds: 1800000 ms elapsed over 5400 s
    // gives 1800 / 5400, about 33. Series use getMovieElapsedTime and getMovieDuration in Firebase
    // mode, and getSeriesElapsedTime and getSeriesDurationSec in local mode. A result of 0 makes
    // the bar invisible but keeps its space.
    private fun setMovieSeriesWatchedProgress(continueWatchingItem: ContinueWatchingMoviesSeriesClass?, holder: ViewHolder) {
        if (continueWatchingItem?.getStreamType() == "movies" || continueWatchingItem?.getStreamType() == "vod" || continueWatchingItem?.getStreamType() == "movie") {
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                try {
                    val elapsedTime = (continueWatchingItem?.getMovieElapsedTime() ?: 0L).toFloat()
                    val totalDuration = continueWatchingItem?.getMovieDuration() ?: 0L
                    // 1800 over 5400 gives 33.33, which rounds to 33. Zero over zero gives NaN,
                    // which Math.round turns into 0, so the bar is hidden.
                    val percentage = (elapsedTime / totalDuration) * 100
                    var progressPercentage = 0
                    try {
                        progressPercentage = Math.round(percentage)
                    } catch (e: Exception) {
                    }

                    if (progressPercentage != 0) {
                        holder.progressContinueWatching?.setVisibility(View.VISIBLE)
                        holder.progressContinueWatching?.setProgress(progressPercentage)
                    } else {
                        holder.progressContinueWatching?.setVisibility(View.INVISIBLE)
                        holder.progressContinueWatching?.setProgress(0)
                    }
                } catch (e: Exception) {
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                try {
                    val movieElapsedTime = "${continueWatchingItem?.getMovieElapsedTime()}"
                    val movieTotalDuration = "${continueWatchingItem?.getMovieDuration()}"
                    var movieTimeSpentInSeconds = 0
                    var movieTotalDurationInSeconds = 0
                    try {
                        // Elapsed milliseconds are converted to whole seconds by rounding, so 1500
                        // ms becomes 2.
                        movieTimeSpentInSeconds = Math.round(Common.parseIntZero(movieElapsedTime).toFloat() / 1000)
                        movieTotalDurationInSeconds = Common.parseIntZero(movieTotalDuration)
                    } catch (e: Exception) {
                    }
                    var percentage = 0
                    try {
                        percentage = Math.round((movieTimeSpentInSeconds.toFloat() / movieTotalDurationInSeconds) * 100)
                    } catch (e: Exception) {
                    }
                    if (percentage != 0) {
                        holder.progressContinueWatching?.setVisibility(View.VISIBLE)
                        holder.progressContinueWatching?.setProgress(percentage)
                    } else {
                        holder.progressContinueWatching?.setVisibility(View.INVISIBLE)
                        holder.progressContinueWatching?.setProgress(0)
                    }
                } catch (e: Exception) {
                    return
                }
            }
        } else {
            try {
                var progressPercentage = 0
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    val elapsedTime = continueWatchingItem?.getMovieElapsedTime() ?: 0L
                    val totalDuration = continueWatchingItem?.getMovieDuration() ?: 0L
                    try {
                        progressPercentage = Math.round(elapsedTime.toFloat() / totalDuration * 100)
                    } catch (e: Exception) {
                        progressPercentage = 0
                    }
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    val seriesElapsedTime = "${continueWatchingItem?.getSeriesElapsedTime()}"
                    val seriesTotalDuration = "${continueWatchingItem?.getSeriesDurationSec()}"
                    var seriesTimeSpentInSeconds = 0
                    var seriesTotalDurationInSeconds = 0
                    try {
                        seriesTimeSpentInSeconds = Math.round(Common.parseIntZero(seriesElapsedTime).toFloat() / 1000)
                        seriesTotalDurationInSeconds = Common.parseIntZero(seriesTotalDuration)
                    } catch (e: Exception) {
                        seriesTotalDurationInSeconds = 0
                    }
                    try {
                        progressPercentage = Math.round((seriesTimeSpentInSeconds.toFloat() / seriesTotalDurationInSeconds) * 100)
                    } catch (e: Exception) {
                        progressPercentage = 0
                    }
                }

                if (progressPercentage != 0) {
                    holder.progressContinueWatching?.setVisibility(View.VISIBLE)
                    holder.progressContinueWatching?.setProgress(progressPercentage)
                } else {
                    holder.progressContinueWatching?.setVisibility(View.INVISIBLE)
                    holder.progressContinueWatching?.setProgress(0)
                }
            } catch (e: Exception) {
            }
        }
    }

    // Movie types load the stream icon. Series load getMovieImage in Firebase mode or getImage in
    // local mode, and only when it is non-empty. The same drawable serves as placeholder, error
    // and fallback. allowHardware(false) keeps the bitmap in software memory, where the focus
    // listener's Palette call can read its pixels. A locked item starts no load and keeps its
    // secondary title hidden.
    private fun setPoster(isStreamBlocked: Boolean, holder: ViewHolder, continueWatchingItem: ContinueWatchingMoviesSeriesClass?) {
        var imageURL = ""
        try {
            if (continueWatchingItem?.getStreamType() == "movies" || continueWatchingItem?.getStreamType() == "vod" || continueWatchingItem?.getStreamType() == "movie") {
                imageURL = continueWatchingItem?.getStreamIcon() ?: ""
            } else {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    val firebaseImage = continueWatchingItem?.getMovieImage()
                    if (firebaseImage != null && firebaseImage.isNotEmpty()) {
                        imageURL = continueWatchingItem?.getMovieImage() ?: ""
                    }
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    val image = continueWatchingItem?.getImage()
                    if (image != null && image.isNotEmpty()) {
                        imageURL = continueWatchingItem?.getImage() ?: ""
                    }
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (!isStreamBlocked) {
                holder.iv_playlist_icon?.let {
                    val imageLoader = Coil.imageLoader(it.getContext())
                    val requestBuilder = ImageRequest.Builder(it.getContext()).data(imageURL).target(it)
                    requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                    requestBuilder.error(R.drawable.bg_poster_loading_failed)
                    requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                    requestBuilder.scale(Scale.FILL)
                    requestBuilder.crossfade(false)
                    requestBuilder.allowHardware(false)
                    requestBuilder.listener(
                            onError = { _, _ ->
                                if (!isStreamBlocked) {
                                    holder.tvMovieNameSecondary?.setVisibility(View.VISIBLE)
                                }
                            },
                            onSuccess = { _, _ ->
                                if (!isStreamBlocked) {
                                    holder.tvMovieNameSecondary?.setVisibility(View.GONE)
                                }
                            }
                    )
                    imageLoader.enqueue(requestBuilder.build())
                }
            } else {
                holder.tvMovieNameSecondary?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    // "0" hides the rating. A single character gets ".0" appended, so "7" shows as "7.0", while
    // "7.5" and "10" show as they are. Null or empty also hides it.
    private fun setRating(rating: String?, holder: ViewHolder) {
        try {
            if (rating != null && rating.isNotEmpty()) {
                if (rating == "0") {
                    holder.tvRating?.setVisibility(View.GONE)
                } else {
                    if (rating.length == 1) {
                        holder.tvRating?.setText(rating + ".0")
                    } else {
                        holder.tvRating?.setText(rating)
                    }
                    holder.tvRating?.setVisibility(View.VISIBLE)
                }
            } else {
                holder.tvRating?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    // The key the rest of the adapter uses for this item: stream ID for the three movie type
    // strings, series ID for anything else, and "" when the item is null.
    private fun setStreamID(continueWatchingItem: ContinueWatchingMoviesSeriesClass?): String {
        try {
            return if (continueWatchingItem?.getStreamType() == "movies" || continueWatchingItem?.getStreamType() == "vod" || continueWatchingItem?.getStreamType() == "movie") {
                continueWatchingItem?.getStreamID() ?: ""
            } else {
                continueWatchingItem?.getSeriesID() ?: ""
            }
        } catch (e: Exception) {
        }
        return ""
    }

    // Opens a full-screen, focusable popup so D-pad focus moves to its buttons. Its favourite and
    // details views are stored in fields that other methods tint. The details button is reused as
    // "delete from continue watching". The watch-now button gets only a focus listener here.
    // position and holder are captured now and used when the async updates finish.
    private fun showAddToFavPopup(streamIDToAddToFav: String?, categoryID: String?, position: Int, coverImage: String?, name: String?, holder: ViewHolder, recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass, isStreamBlocked: Boolean) {
        val viewSecond = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.setContentView(viewSecond)
        popupWindow?.setAnimationStyle(R.style.Animation)
        popupWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.setTouchable(false)
        popupWindow?.setFocusable(true)

        val cl_watch_now = viewSecond.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_add_to_fav = viewSecond.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = viewSecond.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop = viewSecond.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = viewSecond.findViewById(R.id.tv_add_to_fav)
        tv_view_details = viewSecond.findViewById(R.id.tv_view_details)
        iv_add_to_fav = viewSecond.findViewById(R.id.iv_add_to_fav)
        iv_view_details = viewSecond.findViewById(R.id.iv_view_details)
        val ivPoster = viewSecond.findViewById<ImageView>(R.id.iv_poster)
        val tvMovieNameSecondary = viewSecond.findViewById<TextView>(R.id.tv_movie_name_secondary)
        val tvMovieName = viewSecond.findViewById<TextView>(R.id.tv_movie_name)

        val onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.setOnFocusChangeListener(onFocusChangeListener)
        cl_add_to_fav.setOnFocusChangeListener(onFocusChangeListener)
        cl_view_details.setOnFocusChangeListener(onFocusChangeListener)

        // Text for Continue Watching
        iv_view_details?.setImageResource(R.drawable.icon_delete_continue_watching)
        // The details slot is turned into the delete action with its own icon and text.
        tv_view_details?.setText(context.getString(R.string.delete_continue_watching))

        tvMovieName.setText(name)

        if (isStreamBlocked) {
            shadowTop.setVisibility(View.VISIBLE)
            tvMovieNameSecondary.setVisibility(View.GONE)
        } else {
            shadowTop.setVisibility(View.GONE)
            try {
                val imageLoader = Coil.imageLoader(ivPoster.getContext())
                val requestBuilder = ImageRequest.Builder(ivPoster.getContext()).data(coverImage).target(ivPoster)
                requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                requestBuilder.error(R.drawable.bg_poster_loading_failed)
                requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                requestBuilder.scale(Scale.FILL)
                requestBuilder.crossfade(false)
                requestBuilder.allowHardware(false)
                requestBuilder.listener(
                        onError = { _, _ ->
                            if (!isStreamBlocked) {
                                tvMovieNameSecondary.setVisibility(View.VISIBLE)
                            }
                        },
                        onSuccess = { _, _ ->
                            if (!isStreamBlocked) {
                                tvMovieNameSecondary.setVisibility(View.GONE)
                            }
                        }
                )
                imageLoader.enqueue(requestBuilder.build())
            } catch (e: Exception) {
            }
        }

        // Runs after tv_add_to_fav and iv_add_to_fav are bound above, because in long_click mode
        // it writes the text, the add-or-remove state and the heart tint into them.
        checkFavoriteStatus(recentMoviesInfoModel.getStreamType(), holder, streamIDToAddToFav ?: "", "long_click")

        // addOrRemoveFavorite, set by the check above, chooses between removing and adding.
        // Firebase updates show or hide the badge in their completion callbacks. Local updates run
        // the repository call on Dispatchers.IO, then show or hide the badge and send a
        // PAYLOAD_FAVORITE refresh on the main thread. The popup closes at once, before either
        // async update finishes.
        cl_add_to_fav.setOnClickListener {
            if (recentMoviesInfoModel.getStreamType() == "movies" || recentMoviesInfoModel.getStreamType() == "movie" || recentMoviesInfoModel.getStreamType() == "vod") {
                if (addOrRemoveFavorite == "remove") {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        // The !! holds because this branch is entered only when the stream type
                        // equals one of the movie strings.
                        deleteFavoriteFromFirebaseRealtimeDatabase("$streamIDToAddToFav", holder, recentMoviesInfoModel.getStreamType()!!)
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            repo?.deleteFromFavourites(streamIDToAddToFav ?: "", recentMoviesInfoModel.getStreamType() ?: "")
                            withContext(Dispatchers.Main) {
                                holder.ivFavorite?.setVisibility(View.GONE)
                                notifyItemChanged(position, AppConst.PAYLOAD_FAVORITE)
                            }
                        }
                    }
                } else {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        addFavoriteIntoFirebaseRealtimeDatabase("$streamIDToAddToFav", holder, recentMoviesInfoModel.getStreamType()?:"")
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            repo?.addToFavourites(streamIDToAddToFav ?: "", categoryID ?: "", name ?: "", recentMoviesInfoModel.getStreamType() ?: "")
                            withContext(Dispatchers.Main) {
                                holder.ivFavorite?.setVisibility(View.VISIBLE)
                                notifyItemChanged(position, AppConst.PAYLOAD_FAVORITE)
                            }
                        }
                    }
                }
            } else {
                // Series favourites always use the fixed type "series", whatever the item's own
                // stream type string is.
                if (addOrRemoveFavorite == "remove") {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        deleteFavoriteFromFirebaseRealtimeDatabase("$streamIDToAddToFav", holder, "series")
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            repo?.deleteFromFavourites(streamIDToAddToFav ?: "", "series")
                            withContext(Dispatchers.Main) {
                                holder.ivFavorite?.setVisibility(View.GONE)
                                notifyItemChanged(position, AppConst.PAYLOAD_FAVORITE)
                            }
                        }
                    }
                } else {
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        addFavoriteIntoFirebaseRealtimeDatabase("$streamIDToAddToFav", holder, "series")
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            repo?.addToFavourites(streamIDToAddToFav ?: "", categoryID ?: "", name ?: "", "series")
                            withContext(Dispatchers.Main) {
                                holder.ivFavorite?.setVisibility(View.VISIBLE)
                                notifyItemChanged(position, AppConst.PAYLOAD_FAVORITE)
                            }
                        }
                    }
                }
            }
            popupWindow?.dismiss()
        }

        // Movie types in Firebase mode delete the recent node, and series set the hidden flag.
        // Both close the popup without removing the row here. In local mode the repository deletes
        // the entry on Dispatchers.IO, then the popup closes and the row is removed at the
        // position captured when the popup opened.
        cl_view_details.setOnClickListener {
            if (recentMoviesInfoModel.getStreamType() == "movies" || recentMoviesInfoModel.getStreamType() == "movie" || recentMoviesInfoModel.getStreamType() == "vod") {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    deleteRecentlyWatchedMovieStatusInFirebase("$streamIDToAddToFav")
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        repo?.deleteFromRecentlyWatched(streamIDToAddToFav ?: "", "movies")
                        withContext(Dispatchers.Main) {
                            popupWindow?.dismiss()
                            notifyItemRemoval(position)
                        }
                    }
                }
            } else {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    removeRecentlyWatchedSeriesStatusInFirebase("$streamIDToAddToFav")
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        repo?.deleteFromRecentlyWatched(streamIDToAddToFav ?: "", "series")
                        withContext(Dispatchers.Main) {
                            popupWindow?.dismiss()
                            notifyItemRemoval(position)
                        }
                    }
                }
            }
        }

        // The popup has no background drawable and is centred on screen.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(viewSecond, Gravity.CENTER, 0, 0)
    }

    // adapterType "movies" uses the movie poster layout; any other value uses the series layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        if (adapterType == "movies") {
            view = LayoutInflater.from(context).inflate(R.layout.continue_watching_poster, parent, false)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.continue_watching_poster_series, parent, false)
        }
        return ViewHolder(view)
    }

    // Delegates to the payload overload with an empty list, which always leads to a full bind.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, java.util.ArrayList())
    }

    // Only a PAYLOAD_FAVORITE payload takes the badge-only path; any other payload or none rebinds
    // the whole row.
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()
        } else {
            holder.bind(continueWatchingList?.get(position))
        }
    }

    override fun getItemCount(): Int {
        return continueWatchingList?.size ?: 0
    }

    // On focus, the heart keeps its favourite state colour and the text turns white; the delete
    // button's icon and text turn white; the view scales to 1.15 over 300 ms. On focus loss the
    // text goes back to the theme colour and the scale to 1. The watch-now and trailer buttons
    // only scale.
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.getId() == R.id.cl_watch_now ||
                    view.getId() == R.id.cl_watch_trailer) {
                } else if (view.getId() == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(whiteColor)
                } else if (view.getId() == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(whiteColor)
                }
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                if (view.getId() == R.id.cl_watch_now ||
                    view.getId() == R.id.cl_watch_trailer) {
                } else if (view.getId() == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.getId() == R.id.cl_view_details) {
                    // setColorFilter with only a colour uses the SRC_ATOP mode, unlike the SRC_IN
                    // used on focus.
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)
            }
        }

        private fun performScaleXAnimation(scaleX: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            animator.setDuration(300)
            animator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            animator.setDuration(300)
            animator.start()
        }
    }

    // The holder's views are read once, when bind creates this listener, so the listener acts on
    // the views of the holder it was made for.
    inner class OnFocusChangeAccountListener(holder: WeakReference<ViewHolder>?, private val positionItems: Int) : View.OnFocusChangeListener {

            private val viewHolder: ViewHolder? = holder?.get()
            private var view: View? = viewHolder?.rlOuter
           private var tvMovieName: TextView? = viewHolder?.tvMovieName
           private var cardView: CardView? = viewHolder?.cardView
           private var iv_playlist_icon: ImageView? = viewHolder?.iv_playlist_icon

        /**
         * Animates translationY, not scale, to the given pixel offset over 200 ms: the
         * focus_translation dimension on focus, 0 on focus loss.
         */
        private fun performScaleYAnimation(scaleY: Float) {
            val animator = ObjectAnimator.ofFloat(view!!, "translationY", scaleY)
            animator.setDuration(200)
            animator.start()
        }

        /**
         * Animates from the view's current ColorDrawable colour, or 0 when the background is not a
         * plain colour, to the target over 400 ms. A view at alpha 0 is made opaque first so the
         * change is visible.
         */
        fun updateBackgroundColorAnimation(color: Int) {
            try {
                if (posterBGColorPalleteView.alpha == 0f) {
                    posterBGColorPalleteView.alpha = 1f
                }
                val colorFrom = if (posterBGColorPalleteView.background is ColorDrawable) (posterBGColorPalleteView.background as ColorDrawable).color else 0
                val colorTo = color
                val colorAnimation = ObjectAnimator.ofObject(
                                             posterBGColorPalleteView,
                                             "backgroundColor",
                                      ArgbEvaluator(),
                                             colorFrom,
                                             colorTo
                )
                colorAnimation.setDuration(400)
                colorAnimation.start()
            } catch (e: Exception) {
            }
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (viewHolder != null) {
                try {
                    handler?.removeCallbacksAndMessages(null)
                    handlerGetBitmap?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
                if (hasFocus) {
                    if (context is DashboardTVActivity) {
                        context.onReceiveRowIndex(rowIndexContinueWatching)
                    }
                    handlerGetBitmap?.postDelayed({
                        performScaleYAnimation(context.getResources().getDimensionPixelSize(R.dimen.focus_translation).toFloat())
                        val drawable: Drawable? = iv_playlist_icon?.drawable
                        val bitmapDrawable = if (drawable is BitmapDrawable) drawable else null
                        if (bitmapDrawable != null) {
                            val imageBitmap: Bitmap? = bitmapDrawable.bitmap
                            imageBitmap?.let { bitmap ->
                                handler?.postDelayed({
                                    tvMovieName?.setSelected(true)
                                    // Tint the background with the poster's dominant color
                                    lifecycleScope.launch {
                                        // Palette runs on Dispatchers.Default and the animation on
                                        // the main thread. With no dominant swatch,
                                        // getDominantColor returns the default 0, and the
                                        // background fades to transparent.
                                        val palette = withContext(Dispatchers.Default) { Palette.from(bitmap).generate() }
                                        updateBackgroundColorAnimation(palette.getDominantColor(0))
                                    }
                                }, 1000)
                            }
                        }
                    }, 400)
                } else {
                    performScaleYAnimation(0f)
                    tvMovieName?.setSelected(false)
                }
            }
        }
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun ContinueWatchingMoviesSeriesClass.getCategoryID(): String? = categoryID
private fun ContinueWatchingMoviesSeriesClass.getRefCatID(): String? = refCatID
private fun ContinueWatchingMoviesSeriesClass.getName(): String? = name
private fun ContinueWatchingMoviesSeriesClass.getSeriesName(): String? = seriesName
private fun ContinueWatchingMoviesSeriesClass.getRating(): String? = rating
private fun ContinueWatchingMoviesSeriesClass.getStreamType(): String? = streamType
private fun ContinueWatchingMoviesSeriesClass.getStreamID(): String? = streamID
private fun ContinueWatchingMoviesSeriesClass.getSeriesID(): String? = seriesID
private fun ContinueWatchingMoviesSeriesClass.getStreamIcon(): String? = streamIcon
private fun ContinueWatchingMoviesSeriesClass.getMainSeriesImage(): String? = mainSeriesImage
private fun ContinueWatchingMoviesSeriesClass.getContainerExtension(): String? = containerExtension
private fun ContinueWatchingMoviesSeriesClass.getNum(): String? = num
private fun ContinueWatchingMoviesSeriesClass.getUrl(): String? = url
private fun ContinueWatchingMoviesSeriesClass.getMovieDuration(): Long? = movieDuration
private fun ContinueWatchingMoviesSeriesClass.getGenre(): String? = genre
/**
 * A nullable Long used both as the progress numerator and as the sort key in updateDataSet.
 */
private fun ContinueWatchingMoviesSeriesClass.getMovieElapsedTime(): Long? = movieElapsedTime
private fun ContinueWatchingMoviesSeriesClass.getSeasonNumber(): Int? = seasonNumber
private fun ContinueWatchingMoviesSeriesClass.getId(): String? = id
private fun ContinueWatchingMoviesSeriesClass.getSeriesElapsedTime(): String? = seriesElapsedTime
private fun ContinueWatchingMoviesSeriesClass.getSeriesDurationSec(): String? = seriesDurationSec
private fun ContinueWatchingMoviesSeriesClass.getMovieImage(): String? = movieImage
private fun ContinueWatchingMoviesSeriesClass.getImage(): String? = image
/**
 * Not nullable, unlike the other accessors; updateDataSet compares it with the text "true".
 */
private fun ContinueWatchingMoviesSeriesClass.getShowInContinueWatchingList(): String = showInContinueWatchingList
private fun ContinueWatchingMoviesSeriesClass.getRecentlyWatchedStatus(): String? = recentlyWatchedStatus
/**
 * Compared as text together with the series ID to skip duplicate series entries in Firebase mode.
 */
private fun ContinueWatchingMoviesSeriesClass.getEpisodeNumber(): String? = episodeNumber
