/*
 * Shows live channels, movies or series as poster tiles in a RecyclerView and lets the user tick
 * tiles to gather them into a selection for a custom category. The adapterType string picks the
 * data: "live" and "vod" read LiveStreamsDBModel lists, and any other value reads the series list.
 * A tap adds an item to one of the two caller-supplied selection maps or removes it, keeps
 * selectedItemsLiveMovies in step and reports the new count to an AddIntoCustomCategoriesActivity
 * host. ItemFilter replaces the active filtered list with name matches, and reloadDataSet restores
 * it from the source. Focus changes lift the focused tile with a delayed translation animation and
 * drop it back at once when focus leaves.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.dispose
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddIntoCustomCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.Locale

/**
 * The constructor's source lists are only read here: filtering and reloading copy their element
 * references into private filtered lists. The two selection maps are the caller's own objects, so
 * ticks made here are visible to whoever passed them in. The running count starts at
 * selectedStreamsOfCustomCategories and then moves only by taps. It matches the map size only if
 * that seed equals the number of entries the maps held at construction.
 */
class AddStreamsIntoCustomCategoryAdapter(
    private val context: Context,
    val liveStreamsList: ArrayList<LiveStreamsDBModel>?,
    val movieStreamsList: ArrayList<LiveStreamsDBModel>?,
    val seriesStreamsList: ArrayList<SeriesDBModel>?,
    private val adapterType: String,
    val hashMappedOldSelectedData: MutableMap<String, LiveStreamsDBModel>,
    val hashMappedOldSelectedDataSeries: MutableMap<String, SeriesDBModel>,
    private val selectedStreamsOfCustomCategories: Int
) : RecyclerView.Adapter<AddStreamsIntoCustomCategoryAdapter.ViewHolder>(), Filterable {

    /**
     * Built once in the init block and returned by getFilter, so every search uses this same
     * ItemFilter instance.
     */
    private val mFilter: ItemFilter
    /**
     * Posts the delayed marquee start on the main thread. Every focus change clears this
     * adapter-wide queue, so a title whose tile has already lost focus does not start scrolling.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the 300 ms delayed lift of a newly focused tile. It is cleared on every focus change,
     * so moving focus quickly across several tiles animates only the tile where focus stays for
     * 300 ms.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * The three filtered lists are what getItemCount and onBindViewHolder read. They start as full
     * copies in init, and publishResults replaces them with the result list object itself.
     */
    private var filteredMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var filteredSeriesList: ArrayList<SeriesDBModel> = ArrayList()
    private var filteredLiveList: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * JvmName gives this explicit setter a different JVM name, so it does not clash with the
     * setter Kotlin generates for the public property below. Apart from taps, this setter and
     * direct assignment to the property are the only ways to change the count.
     */
    @JvmName("selectedItemsLiveMoviesAssign") fun setSelectedItemsLiveMovies(value: Int) { selectedItemsLiveMovies = value }
    /**
     * One running total is shared by all three modes. Each tap moves it by one, it never goes
     * below zero, and each change is pushed to the host activity.
     */
    var selectedItemsLiveMovies = selectedStreamsOfCustomCategories
    /**
     * All three modes use the same poster_sub layout. The bind step decides which of its two image
     * views is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts only the filtered list of the active mode. After a search that matches nothing, the
     * grid shows no tiles even though the source list is full.
     */
    override fun getItemCount(): Int {
        return if (adapterType == "live") {
            filteredLiveList.size
        } else if (adapterType == "vod") {
            filteredMoviesList.size
        } else {
            filteredSeriesList.size
        }
    }

    /**
     * Drops any search result and copies every source item of the active mode back into its
     * filtered list. If the source list is null, the !! throws after clear, and the empty catch
     * leaves the filtered list empty without calling notifyDataSetChanged.
     */
    fun reloadDataSet() {
        try {
            if (adapterType == "live") {
                filteredLiveList.clear()
                filteredLiveList.addAll(liveStreamsList!!)
            } else if (adapterType == "vod") {
                filteredMoviesList.clear()
                filteredMoviesList.addAll(movieStreamsList!!)
            } else {
                filteredSeriesList.clear()
                filteredSeriesList.addAll(seriesStreamsList!!)
            }
            notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    /**
     * Each mode's branch runs the same steps: lock adult tiles, mark ticked tiles, set the names
     * and rating, load the image, show the favourite badge and attach the focus listener. The
     * click listener set at the end covers all three modes. isStreamBlocked is set only by the
     * lock step; it later hides the secondary name and skips the image load.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Guards the list lookups against an invalid index from a holder that is no longer
            // bound.
            if (position != RecyclerView.NO_POSITION) {
                var streamIconUrl: String? = ""
                val streamId: String
                var isStreamBlocked = false
                // "live" and "vod" bind only when their filtered list is non-empty. Any other
                // adapterType goes to the series branch.
                if (adapterType == "live" && filteredLiveList.isNotEmpty()) {
                    try {
                        // For items whose categoryId contains "custom", the adult check reads
                        // customSid instead. The tap handler below fills customSid from categoryId
                        // when the host is not editing a custom category. For example, categoryId
                        // "custom_3" tests customSid, while categoryId "12" tests "12" itself.
                        if (filteredLiveList[position]?.categoryId?.contains("custom") == true) {
                            if (Common.isAdultContent(filteredLiveList[position]?.customSid ?: "")) {
                                holder.shadowTop?.visibility = View.VISIBLE
                                holder.containerLock?.visibility = View.VISIBLE
                                // A locked tile keeps this flag for the rest of the bind. It
                                // blanks the secondary name, skips the image request and clears
                                // the icon view.
                                isStreamBlocked = true
                            } else {
                                holder.shadowTop?.visibility = View.GONE
                                holder.containerLock?.visibility = View.GONE
                            }
                        } else {
                            if (Common.isAdultContent(filteredLiveList[position]?.categoryId ?: "")) {
                                holder.shadowTop?.visibility = View.VISIBLE
                                holder.containerLock?.visibility = View.VISIBLE
                                isStreamBlocked = true
                            } else {
                                holder.shadowTop?.visibility = View.GONE
                                holder.containerLock?.visibility = View.GONE
                            }
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        // A tile is marked when the selection map holds a non-null model under its
                        // stream id. The key comes from a string template, so a null streamId is
                        // looked up as the text "null".
                        if (hashMappedOldSelectedData["${filteredLiveList[position]?.streamId}"] != null) {
                            if (hashMappedOldSelectedData.containsKey("${filteredLiveList[position]?.streamId}")) {
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                            } else {
                                holder.containerSelectedItem?.visibility = View.GONE
                            }
                        } else {
                            holder.containerSelectedItem?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }

                    holder.tvMovieName.text = filteredLiveList[position]?.name

                    // A locked tile shows neither a poster nor the fallback name, so the lock
                    // overlay is all that remains visible.
                    if (isStreamBlocked) {
                        holder.tvMovieNameSecondary?.text = ""
                        holder.tvMovieNameSecondary?.visibility = View.GONE
                    } else {
                        holder.tvMovieNameSecondary?.text =
                            filteredLiveList[position]?.name
                        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                    }

                    streamIconUrl = filteredLiveList[position]?.streamIcon
                    // The empty-string fallback means the favourite lookups below always receive a
                    // non-null key.
                    streamId = filteredLiveList[position]?.streamId ?: ""

                    try {
                        // Ratings are strings. Null, empty or "0" hides the badge. A single
                        // character gets ".0" appended, so "7" shows as "7.0". Longer values such
                        // as "7.5" or "10" are shown unchanged.
                        if (filteredLiveList[position]?.ratingFromTen != null && filteredLiveList[position]?.ratingFromTen != "") {
                            if (filteredLiveList[position]?.ratingFromTen == "0") {
                                holder.tvMovieRating?.visibility = View.GONE
                            } else {
                                if (filteredLiveList[position]?.ratingFromTen?.length == 1) {
                                    holder.tvMovieRating?.text =
                                        filteredLiveList[position]?.ratingFromTen + ".0"
                                } else {
                                    holder.tvMovieRating?.text =
                                        filteredLiveList[position]?.ratingFromTen
                                }
                                holder.tvMovieRating?.visibility = View.VISIBLE
                            }
                        } else {
                            holder.tvMovieRating?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                    // Live tiles show the channel icon view and hide the poster view; the movie
                    // and series branches do the reverse.
                    holder.iv_playlist_icon.visibility = View.GONE
                    holder.iv_channel_icon.visibility = View.VISIBLE
                    try {
                        if (!isStreamBlocked) {
                            // Placeholder, error and fallback all use one drawable, so a null or
                            // failing URL still leaves a background in the tile. The listener
                            // hides the secondary name once the image arrives and shows it on
                            // error, so a tile without an icon still carries its name.
                            val imageLoader = Coil.imageLoader(holder.iv_channel_icon.context)
                            val request = ImageRequest.Builder(holder.iv_channel_icon.context)
                                .data(streamIconUrl)
                                .target(holder.iv_channel_icon)
                                .placeholder(R.drawable.bg_poster_loading_failed)
                                .error(R.drawable.bg_poster_loading_failed)
                                .fallback(R.drawable.bg_poster_loading_failed)
                                .scale(Scale.FIT)
                                .crossfade(750)
                                .allowHardware(false)
                                .allowConversionToBitmap(true)
                                .listener(object : ImageRequest.Listener {
                                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                        super.onSuccess(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.GONE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }

                                    override fun onError(request: ImageRequest, result: ErrorResult) {
                                        super.onError(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                })
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            // dispose cancels any load still attached to this recycled view before
                            // it is cleared. Without it, an image requested for the view's
                            // previous item could still land on a locked tile.
                            holder.iv_channel_icon.dispose()
                            holder.iv_channel_icon.setImageDrawable(null)
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        // Favourites are looked up in one of two AppConst maps chosen by the
                        // storage preference mode: liveFavouritesList when the mode equals
                        // APP_STORAGE_PREF_MODE_FIREBASE, and liveFavoriteMapLocalDB otherwise.
                        // Only the presence of the key matters.
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            if (AppConst.liveFavouritesList.containsKey(
                                    streamId
                                )
                            ) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        } else {
                            if (AppConst.liveFavoriteMapLocalDB.containsKey(
                                    streamId
                                )
                            ) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        }
                    } catch (_: Exception) {
                    }
                    // Every bind attaches a new focus listener, replacing the one left from the
                    // holder's previous item.
                    holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder)
                } else if (adapterType == "vod" && filteredMoviesList.isNotEmpty()) {
                    try {
                        // Follows the same adult rule as the live branch, but passes the nullable
                        // id straight to isAdultContent, without the empty-string fallback.
                        val isAdultCategory = if (filteredMoviesList[position]?.categoryId?.contains("custom") == true) {
                            Common.isAdultContent(filteredMoviesList[position]?.customSid)
                        } else {
                            Common.isAdultContent(filteredMoviesList[position]?.categoryId)
                        }

                        if (isAdultCategory) {
                            holder.shadowTop?.visibility = View.VISIBLE
                            holder.containerLock?.visibility = View.VISIBLE
                            isStreamBlocked = true
                        } else {
                            holder.shadowTop?.visibility = View.GONE
                            holder.containerLock?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        // Movies share hashMappedOldSelectedData with live channels and use the
                        // same stream-id key.
                        if (hashMappedOldSelectedData["${filteredMoviesList[position]?.streamId}"] != null) {
                            if (hashMappedOldSelectedData.containsKey("${filteredMoviesList[position]?.streamId}")) {
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                            } else {
                                holder.containerSelectedItem?.visibility = View.GONE
                            }
                        } else {
                            holder.containerSelectedItem?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }

                    holder.tvMovieName.text = filteredMoviesList[position]?.name

                    if (isStreamBlocked) {
                        holder.tvMovieNameSecondary?.text = ""
                        holder.tvMovieNameSecondary?.visibility = View.GONE
                    } else {
                        holder.tvMovieNameSecondary?.text =
                            filteredMoviesList[position]?.name
                        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                    }

                    streamIconUrl = filteredMoviesList[position]?.streamIcon
                    streamId = filteredMoviesList[position]?.streamId ?: ""

                    try {
                        if (filteredMoviesList[position]?.ratingFromTen != null && filteredMoviesList[position]?.ratingFromTen != "") {
                            if (filteredMoviesList[position]?.ratingFromTen == "0") {
                                holder.tvMovieRating?.visibility = View.GONE
                            } else {
                                if (filteredMoviesList[position]?.ratingFromTen?.length == 1) {
                                    holder.tvMovieRating?.text =
                                        filteredMoviesList[position]?.ratingFromTen + ".0"
                                } else {
                                    holder.tvMovieRating?.text =
                                        filteredMoviesList[position]?.ratingFromTen
                                }
                                holder.tvMovieRating?.visibility = View.VISIBLE
                            }
                        } else {
                            holder.tvMovieRating?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                    // Movie tiles draw into the poster view, so the channel icon view is hidden.
                    holder.iv_playlist_icon.visibility = View.VISIBLE
                    holder.iv_channel_icon.visibility = View.GONE
                    try {
                        if (!isStreamBlocked) {
                            val imageLoader = Coil.imageLoader(holder.iv_playlist_icon.context)
                            val request = ImageRequest.Builder(holder.iv_playlist_icon.context)
                                .data(streamIconUrl)
                                .target(holder.iv_playlist_icon)
                                .placeholder(R.drawable.bg_poster_loading_failed)
                                .error(R.drawable.bg_poster_loading_failed)
                                .fallback(R.drawable.bg_poster_loading_failed)
                                .scale(Scale.FIT)
                                .crossfade(750)
                                .allowHardware(false)
                                .allowConversionToBitmap(true)
                                .listener(object : ImageRequest.Listener {
                                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                        super.onSuccess(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.GONE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }

                                    override fun onError(request: ImageRequest, result: ErrorResult) {
                                        super.onError(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                })
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            holder.iv_playlist_icon.dispose()
                            holder.iv_playlist_icon.setImageDrawable(null)
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // Unlike the other branches, a failure while building or starting the
                        // movie image request is logged under the "image" tag instead of being
                        // dropped silently.
                        SmartersLog.e("image", e.message.toString())
                    }
                    try {
                        // Movie favourites come from movieFavouritesList or
                        // movieFavoriteMapLocalDB, chosen by the same storage-mode test as for
                        // live channels.
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            if (AppConst.movieFavouritesList.containsKey(streamId)) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        } else {
                            if (AppConst.movieFavoriteMapLocalDB.containsKey(
                                    streamId
                                )
                            ) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        }
                    } catch (_: Exception) {
                    }
                    holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder)
                } else {
                    try {
                        // In the series branch, refCatId plays the role that customSid plays for
                        // channels and movies, and the tap handler fills it the same way.
                        val isAdultCategory = if (filteredSeriesList[position]?.categoryId?.contains("custom") == true) {
                            Common.isAdultContent(filteredSeriesList[position]?.refCatId)
                        } else {
                            Common.isAdultContent(filteredSeriesList[position]?.categoryId)
                        }

                        if (isAdultCategory) {
                            holder.shadowTop?.visibility = View.VISIBLE
                            holder.containerLock?.visibility = View.VISIBLE
                            isStreamBlocked = true
                        } else {
                            holder.shadowTop?.visibility = View.GONE
                            holder.containerLock?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }

                    try {
                        // Series ticks are kept in hashMappedOldSelectedDataSeries, keyed by
                        // seriesID rather than streamId.
                        if (hashMappedOldSelectedDataSeries["${filteredSeriesList[position]?.seriesID}"] != null) {
                            if (hashMappedOldSelectedDataSeries.containsKey("${filteredSeriesList[position]?.seriesID}")) {
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                            } else {
                                holder.containerSelectedItem?.visibility = View.GONE
                            }
                        } else {
                            holder.containerSelectedItem?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }

                    holder.tvMovieName.text = filteredSeriesList[position]?.name
                    val seriesId: String

                    if (isStreamBlocked) {
                        holder.tvMovieNameSecondary?.text = ""
                        holder.tvMovieNameSecondary?.visibility = View.GONE
                    } else {
                        holder.tvMovieNameSecondary?.text =
                            filteredSeriesList[position]?.name
                        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                    }

                    // Series tiles load their cover rather than a stream icon.
                    streamIconUrl = filteredSeriesList[position]?.cover
                    seriesId = filteredSeriesList[position]?.seriesID ?: ""

                    try {
                        // Series read the rating field instead of ratingFromTen, but it is
                        // formatted the same way: "8" shows as "8.0" and "0" hides the badge.
                        if (filteredSeriesList[position]?.rating != null && filteredSeriesList[position]?.rating != "") {
                            if (filteredSeriesList[position]?.rating == "0") {
                                holder.tvMovieRating?.visibility = View.GONE
                            } else {
                                if (filteredSeriesList[position]?.rating?.length == 1) {
                                    holder.tvMovieRating?.text =
                                        filteredSeriesList[position]?.rating + ".0"
                                } else {
                                    holder.tvMovieRating?.text =
                                        filteredSeriesList[position]?.rating
                                }
                                holder.tvMovieRating?.visibility = View.VISIBLE
                            }
                        } else {
                            holder.tvMovieRating?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                    holder.iv_playlist_icon.visibility = View.VISIBLE
                    holder.iv_channel_icon.visibility = View.GONE
                    try {
                        if (!isStreamBlocked) {
                            val imageLoader = Coil.imageLoader(holder.iv_playlist_icon.context)
                            val request = ImageRequest.Builder(holder.iv_playlist_icon.context)
                                .data(streamIconUrl)
                                .target(holder.iv_playlist_icon)
                                .placeholder(R.drawable.bg_poster_loading_failed)
                                .error(R.drawable.bg_poster_loading_failed)
                                .fallback(R.drawable.bg_poster_loading_failed)
                                .scale(Scale.FIT)
                                .crossfade(750)
                                .allowHardware(false)
                                .allowConversionToBitmap(true)
                                .listener(object : ImageRequest.Listener {
                                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                        super.onSuccess(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.GONE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }

                                    override fun onError(request: ImageRequest, result: ErrorResult) {
                                        super.onError(request, result)
                                        try {
                                            if (!isStreamBlocked) {
                                                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }

                                })
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            holder.iv_playlist_icon.dispose()
                            holder.iv_playlist_icon.setImageDrawable(null)
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        // Series favourites come from seriesFavouritesList or
                        // seriesFavoriteMapLocalDB and are keyed by seriesID.
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            if (AppConst.seriesFavouritesList.containsKey(seriesId)) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        } else {
                            if (AppConst.seriesFavoriteMapLocalDB.containsKey(seriesId)) {
                                holder.ivFavorite?.visibility = View.VISIBLE
                            } else {
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        }
                    } catch (_: Exception) {
                    }
                    holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder)
                }

                // The lambda keeps this bind's position but reads the filtered list when the tap
                // happens. publishResults and reloadDataSet call notifyDataSetChanged, which
                // rebinds visible rows, so each listener gets a position that fits the current
                // list.
                holder.rlOuter.setOnClickListener {
                    try {
                        if (adapterType == "live") {
                            // A tap toggles the item. If the map holds a non-null entry for it,
                            // the entry is removed and the count drops, never below zero.
                            // Otherwise the item is stored and the count rises. For example, with
                            // a count of 3, tapping a ticked channel gives 2, and tapping an
                            // unticked one gives 4.
                            if (hashMappedOldSelectedData["${filteredLiveList[position]?.streamId}"] != null && hashMappedOldSelectedData.containsKey(
                                    "${filteredLiveList[position]?.streamId}"
                                )
                            ) {
                                if (selectedItemsLiveMovies > 0) {
                                    selectedItemsLiveMovies--
                                }
                                hashMappedOldSelectedData.remove("${filteredLiveList[position]?.streamId}")
                                holder.containerSelectedItem?.visibility = View.GONE
                            } else {
                                // When the host is not editing a custom category, categoryId is
                                // copied into customSid before the item is stored. The filtered
                                // and source lists hold the same model objects, so this write is
                                // visible through both.
                                if (context is AddIntoCustomCategoriesActivity) {
                                    if (!context.isCustomCategory()) {
                                        filteredLiveList[position]?.customSid = filteredLiveList[position]?.categoryId
                                    }
                                }
                                // The selection map holds the single selected model under its stream id
                                (hashMappedOldSelectedData as MutableMap<String, LiveStreamsDBModel>)["${filteredLiveList[position]?.streamId}"] = filteredLiveList[position]!!
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                                selectedItemsLiveMovies++
                            }
                            // The host is told the new total after every tap, whether the item was
                            // added or removed.
                            if (context is AddIntoCustomCategoriesActivity) {
                                context.updateSelectedItemsCount(selectedItemsLiveMovies)
                            }
                        } else if (adapterType == "vod") {
                            // Movies toggle in the same map and keep the same count as live
                            // channels, with the same floor at zero.
                            if (hashMappedOldSelectedData["${filteredMoviesList[position]?.streamId}"] != null && hashMappedOldSelectedData.containsKey(
                                    "${filteredMoviesList[position]?.streamId}"
                                )
                            ) {
                                if (selectedItemsLiveMovies > 0) {
                                    selectedItemsLiveMovies--
                                }
                                hashMappedOldSelectedData.remove("${filteredMoviesList[position]?.streamId}")
                                holder.containerSelectedItem?.visibility = View.GONE
                            } else {
                                if (context is AddIntoCustomCategoriesActivity) {
                                    if (!context.isCustomCategory()) {
                                        filteredMoviesList[position]?.customSid = filteredMoviesList[position]?.categoryId
                                    }
                                }
                                (hashMappedOldSelectedData as MutableMap<String, LiveStreamsDBModel>)["${filteredMoviesList[position]?.streamId}"] = filteredMoviesList[position]!!
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                                selectedItemsLiveMovies++
                            }
                            if (context is AddIntoCustomCategoriesActivity) {
                                context.updateSelectedItemsCount(selectedItemsLiveMovies)
                            }
                        } else {
                            // Series toggle in their own map but change the same
                            // selectedItemsLiveMovies counter.
                            if (hashMappedOldSelectedDataSeries["${filteredSeriesList[position]?.seriesID}"] != null && hashMappedOldSelectedDataSeries.containsKey(
                                    "${filteredSeriesList[position]?.seriesID}"
                                )
                            ) {
                                if (selectedItemsLiveMovies > 0) {
                                    selectedItemsLiveMovies--
                                }
                                hashMappedOldSelectedDataSeries.remove("${filteredSeriesList[position]?.seriesID}")
                                holder.containerSelectedItem?.visibility = View.GONE
                            } else {
                                if (context is AddIntoCustomCategoriesActivity) {
                                    if (!context.isCustomCategory()) {
                                        // For series, the category id is copied into refCatId,
                                        // matching the field the series adult check reads for
                                        // custom categories.
                                        filteredSeriesList[position]?.refCatId = filteredSeriesList[position]?.categoryId
                                    }
                                }
                                (hashMappedOldSelectedDataSeries as MutableMap<String, SeriesDBModel>)["${filteredSeriesList[position]?.seriesID}"] = filteredSeriesList[position]!!
                                holder.containerSelectedItem?.visibility = View.VISIBLE
                                selectedItemsLiveMovies++
                            }
                            if (context is AddIntoCustomCategoriesActivity) {
                                context.updateSelectedItemsCount(selectedItemsLiveMovies)
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception that escapes the inner try blocks ends the bind for this row and is
            // logged under the "image" tag.
            SmartersLog.e("image", e.message.toString())
        }
    }


    /**
     * Keeps the holder's views as they are when the listener is created. On focus it lifts the row
     * and then selects the title after a delay; on focus loss it drops the row and deselects the
     * title at once.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) : View.OnFocusChangeListener {

        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val cardView: CardView = viewHolder.cardView
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Both handlers belong to the adapter, not to this tile. Clearing them here also
                // cancels a lift or marquee still pending for whichever tile held focus before.
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }

            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }

            // A DashboardTVActivity host is asked to pause its recycler animation in master search
            // on every focus change, whether focus was gained or lost.
            if (context is DashboardTVActivity) {
                context.pauseRecyclerviewAnimationInMasterSearch(true)
            }

            if (hasFocus) {
                // The lift waits 300 ms, and the marquee waits a further 1000 ms after that, so
                // the title is selected about 1.3 s after focus arrives. Any focus change in
                // between cancels whatever is still pending through the clears above.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(
                        context.resources.getDimensionPixelSize(R.dimen.focus_translation).toFloat()
                    )
                    try {
                        handler.postDelayed({
                            try {
                                // The title is selected only from this delayed runnable and is
                                // deselected immediately when focus is lost.
                                tvMovieName.isSelected = true

                            } catch (_: Exception) {
                            }
                        }, 1000)

                    } catch (_: Exception) {

                    }
                }, 300)
            } else {
                // The row returns to its resting offset at once, with no delay.
                performScaleYAnimation(0f)
                try {
                    tvMovieName.isSelected = false

                } catch (_: Exception) {
                }
            }
        }

        /**
         * Animates translationY from the view's current offset to the target over 200 ms. Starting
         * from the current value lets a drop that interrupts a lift continue smoothly from
         * wherever the row is.
         */
        private fun performScaleYAnimation(to: Float) {

            ObjectAnimator.ofFloat(view, "translationY", to).apply {
                duration = 200
                start()
            }
        }

        /**
         * Makes tvName visible first, then moves the row to the target translationY while fading
         * it in from fully transparent, with both animators running together for 200 ms.
         */
        private fun performScaleYAnimationAndAlpha(
            to: Float,
            tvName: TextView,
            shouldVisibleName: Boolean
        ) {
            val scaleY = ObjectAnimator.ofFloat(view, "translationY", to)
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

            tvName.visibility = View.VISIBLE
            AnimatorSet().apply {
                playTogether(scaleY, alpha)
                duration = 200
                start()
            }
        }
    }


    /**
     * Always returns the single ItemFilter built in init.
     */
    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread. Only publishResults touches the filtered lists and the adapter.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is lowercased with Locale.ROOT so the match does not depend on the device
            // language.
            val query = constraint.toString().lowercase(Locale.ROOT)

            val filterResults = FilterResults()
            val filterVodList = ArrayList<LiveStreamsDBModel>()
            val filterMoviesList = ArrayList<LiveStreamsDBModel>()
            val filterSeriesList = ArrayList<SeriesDBModel>()
            if (adapterType == "live") {
                // A null or empty source list leaves values null and count 0. publishResults then
                // fails its cast, and its catch leaves the current list and the screen unchanged.
                if (liveStreamsList != null && liveStreamsList.isNotEmpty()) {
                    filterVodList.addAll(liveStreamsList)
                    val liveVodList = filterVodList

                    // An item matches when its lowercased name contains the lowercased query. The
                    // query "news" keeps "World News HD" and "newsroom", and an empty query keeps
                    // every item that has a name.
                    val count = liveVodList.size
                    val nlist = ArrayList<LiveStreamsDBModel>(count)
                    for (i in 0 until count) {
                        try {
                            val filterableVodString = liveVodList[i]
                            // A null name throws on !!, and the catch skips only that entry, so
                            // the scan goes on to the entries after it.
                            if (filterableVodString?.name!!.lowercase(Locale.ROOT)
                                    .contains(query)
                            ) {
                                nlist.add(filterableVodString)
                            } else if (filterableVodString.name!!.contains(query)) {
                                nlist.add(filterableVodString)
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }

                    // The result is a new list holding references to the same model objects as the
                    // source list.
                    filterResults.values = nlist
                    filterResults.count = nlist.size
                }
            } else if (adapterType == "vod") {
                // Movies are filtered by name exactly as live channels are, working on a reference
                // copy of movieStreamsList.
                if (movieStreamsList != null && movieStreamsList.isNotEmpty()) {
                    filterMoviesList.addAll(movieStreamsList)
                    val moviesList = filterMoviesList

                    val count = moviesList.size
                    val nlist = ArrayList<LiveStreamsDBModel>(count)
                    for (i in 0 until count) {
                        try {
                            val filterableMoviesString = moviesList[i]
                            if (filterableMoviesString?.name!!.lowercase(Locale.ROOT)
                                    .contains(query)
                            ) {
                                nlist.add(filterableMoviesString)
                            } else if (filterableMoviesString.name!!.contains(query)) {
                                nlist.add(filterableMoviesString)
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }

                    filterResults.values = nlist
                    filterResults.count = nlist.size
                }
            } else {
                // Series are filtered by name in the same way, working on a reference copy of
                // seriesStreamsList.
                if (seriesStreamsList != null && seriesStreamsList.isNotEmpty()) {
                    filterSeriesList.addAll(seriesStreamsList)
                    val seriesList = filterSeriesList

                    val count = seriesList.size
                    val nlist = ArrayList<SeriesDBModel>(count)
                    for (i in 0 until count) {
                        try {
                            val filterableSeriesString = seriesList[i]
                            if (filterableSeriesString?.name!!.lowercase(Locale.ROOT)
                                    .contains(query)
                            ) {
                                nlist.add(filterableSeriesString)
                            } else if (filterableSeriesString.name!!.contains(query)) {
                                nlist.add(filterableSeriesString)
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }

                    filterResults.values = nlist
                    filterResults.count = nlist.size
                }
            }
            return filterResults
        }


        /**
         * Installs the result list object itself as the active filtered list. It then tells an
         * AddIntoCustomCategoriesActivity host, through contentLoading, whether anything matched
         * (second argument true only for a non-empty result; the first argument is always false),
         * and finally redraws every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            try {
                if (adapterType == "live") {
                    filteredLiveList =
                        results.values as ArrayList<LiveStreamsDBModel>

                    if (filteredLiveList.isNotEmpty()) {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(false, true)
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(
                                false,
                                false
                            )
                        }
                    }
                } else if (adapterType == "vod") {
                    filteredMoviesList =
                        results.values as ArrayList<LiveStreamsDBModel>

                    if (filteredMoviesList.isNotEmpty()) {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(false, true)
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(
                                false,
                                false
                            )
                        }
                    }
                } else {
                    filteredSeriesList =
                        results.values as ArrayList<SeriesDBModel>

                    if (filteredSeriesList.isNotEmpty()) {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(false, true)
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(
                                false,
                                false
                            )
                        }
                    }
                }

                // A full redraw is needed because the list object itself was replaced, so no
                // finer-grained change notification would describe it.
                notifyDataSetChanged()
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Looks up all row views once when the holder is created. tvMovieNameSecondary, ivFavorite and
     * tvMovieRating are cast with as to non-null types, so a layout missing any of those three
     * would throw here.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var iv_channel_icon: ImageView
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var tvMovieName: TextView
        var tvMovieNameSecondary: TextView?
        var ivFavorite: ImageView?
        var shadowTop: View?
        var tvMovieRating: TextView?
        var containerLock: LinearLayout?
        var containerSelectedItem: LinearLayout?

        init {
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            iv_channel_icon = itemView.findViewById(R.id.iv_channel_icon)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            cardView = itemView.findViewById(R.id.cardView)
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            tvMovieNameSecondary = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
            ivFavorite = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
            shadowTop = itemView.findViewById(R.id.shadow_top)
            tvMovieRating = itemView.findViewById<View>(R.id.tv_rating) as TextView
            containerLock = itemView.findViewById(R.id.container_lock)
            containerSelectedItem = itemView.findViewById(R.id.container_selected_item)
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block runs after the filtered lists and
     * the counter above exist. It fills every filtered list with its full source, even those the
     * current adapterType never shows.
     */
    init {
        mFilter = ItemFilter()

        if (movieStreamsList != null) {
            filteredMoviesList.addAll(movieStreamsList)
        }
        if (seriesStreamsList != null) {
            filteredSeriesList.addAll(seriesStreamsList)
        }
        if (liveStreamsList != null) {
            filteredLiveList.addAll(liveStreamsList)
        }
    }
}
