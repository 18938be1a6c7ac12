/*
 * Shows series categories as a vertical list of rows for a TV dashboard. Each row holds a
 * horizontal DpadRecyclerView whose SeriesPosterAdapter is created once per ViewHolder and given
 * new data on every bind. Position 0 may hold a row with category id "-1", which the favorite
 * methods insert, overwrite in place or remove, then notify DashboardTVActivity and the other
 * poster adapters. seriesPosterAdapterMap lets notifyAllRowsWithMatchingStreamID reach every
 * poster adapter that has been bound. childIndexMap stores the focused poster index that poster
 * adapters report through onUpdateChildFocusIndex, and bind reads it to restore the selection.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.interfaces.ChildFocusListenerCategoriesAdapter
import com.talvivex.infinitytvboxapp.model.SeriesModelClass
import com.talvivex.infinitytvboxapp.model.SeriesPosterAdapterModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import java.util.ArrayList
import com.rubensousa.dpadrecyclerview.ParentAlignment

/**
 * The adapter adds to, replaces and removes from categoriesList itself, so the caller's list
 * changes with it. Every row's smooth scroll uses linearInterpolator.
 */
class SeriesCategoriesAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<SeriesModelClass>,
    private val posterBGColorPalleteView: View,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val repo: MyCustomRepositoryClass?,
    val linearInterpolator: LinearInterpolator
) : RecyclerView.Adapter<SeriesCategoriesAdapter.ViewHolder>(),
    ChildFocusListenerCategoriesAdapter {

    /**
     * Keyed by category id and written on each full bind. An entry is only removed for "-1", so
     * after holders are recycled several keys can point at the same poster adapter, which then
     * shows the category it was bound to last.
     */
    private var seriesPosterAdapterMap = mutableMapOf<String?, SeriesPosterAdapter>()
    // Map to track currently focused item position for each parent category id
    private var childIndexMap = mutableMapOf<String?, Int>()

    /**
     * A holder builds its poster adapter and configures its row once, at creation. Later binds
     * only swap the adapter's data and selection.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var mainRecyclerView: DpadRecyclerView
         var categoryName: TextView
         var rootContainer: ConstraintLayout

        // Starts with an empty model and row index -1 until bind supplies real data. It receives
        // this outer adapter, which implements ChildFocusListenerCategoriesAdapter.
        val adapter = SeriesPosterAdapter(
            context,
            SeriesPosterAdapterModel(
                arrayListOf(), "", 0,"",-1
            ),
            posterBGColorPalleteView, 0,
            lifecycleScope, repo, firebaseDBReference, rootNode,"","",this@SeriesCategoriesAdapter
        )

        init {
            mainRecyclerView =
                itemView.findViewById(R.id.mainRecyclerView)
            categoryName = itemView.findViewById(R.id.category_name)
            rootContainer = itemView.findViewById(R.id.rootContainer)

            // Lays out extra posters before the start edge, equal to half the row width (a 1920 px
            // row gets 960 px), and none past the end.
            mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return mainRecyclerView.getWidth() / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })

            // The converted value is the pixel offset from the MIN edge in the alignment below.
            val paddingInPixels: Int = Common.convertPixeltoDp(35, context)

            // Keeps the focused poster at the 0.45 fraction of the row, measured from the MIN edge
            // with the offset above.
            val focusAlignmentConfig = ParentAlignment(
                ParentAlignment.Edge.MIN,
                paddingInPixels,
                0.45f,
                true,
                false
            )

            mainRecyclerView.setParentAlignment(
                focusAlignmentConfig,
                true
            )

            // This block ensures smooth focused item scroll
            mainRecyclerView.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                // Every smooth scroll takes 200 ms whatever the distance, so a short hop and a
                // long jump finish in the same time.
                override fun configSmoothScrollByDuration(
                    distance: Int,
                    orientation: Int
                ): Int = 200

                override fun configSmoothScrollByInterpolator(
                    distance: Int,
                    orientation: Int
                ): Interpolator = linearInterpolator

            })


            // The row size does not depend on its contents. Prefetch is off and only 5 off-screen
            // poster views are kept.
            mainRecyclerView.setHasFixedSize(true)
            mainRecyclerView.setItemPrefetchEnabled(false)
            mainRecyclerView.setItemViewCacheSize(5)
            // Focus cannot leave through either end of the row, so Left on the first poster stays
            // in place. It can leave sideways, which lets Up and Down move between category rows.
            mainRecyclerView.setFocusOutAllowed(false, false)
            mainRecyclerView.setFocusOutSideAllowed(
                true,
                true
            )

            mainRecyclerView.adapter = adapter
            // With no item animator, the row changes without animation when a new list replaces
            // the old one.
            mainRecyclerView.itemAnimator = null
        }

        // Pushes the category into the poster adapter, with bindingAdapterPosition as its row
        // index, then restores the selection. Both steps swallow exceptions, so a failed update
        // leaves the previous posters showing.
        fun bind(category: SeriesModelClass) {
            try {
                // The label handed to the poster adapter is always "name (counter)". It can differ
                // from the header text, which uses the list size for the "-1" row.
                adapter.updateList(
                    SeriesPosterAdapterModel(
                        category.seriesList,
                        category.liveStreamCategoryName + " (" + category.liveStreamCounter + ")",
                        category.currentIndexPosition, category.liveStreamCategoryID,
                        bindingAdapterPosition
                    )
                )
            } catch (e: Exception) {

            }

            // A category with a stored index reopens on that poster. Any other category starts at
            // 0, and so does every category after clearChildIndexFocusMap.
            try {
                // Restore focus index if available
                if(childIndexMap.containsKey(category.liveStreamCategoryID)) {
                    mainRecyclerView.setSelectedPosition(childIndexMap[category.liveStreamCategoryID] ?: 0)
                }else{
                    mainRecyclerView.setSelectedPosition(0)

                }
            } catch (e: Exception) {

            }

        }

        // Called from the payload path of onBindViewHolder, so only the posters are refreshed. The
        // header and selection stay as they are.
        fun loadMoviePosters(position: Int) {
            adapter.loadMoviePosters(position)
        }
    }

    /**
     * A partial update happens only when the payloads contain PAYLOAD_NOTIFY_CATEGORIES. Any other
     * payload, and an empty list, falls through to a full bind.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Check if payload exists - individual item updated
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_NOTIFY_CATEGORIES)) {
            // Only update the specific item with new data
            holder.loadMoviePosters(position)
        } else {
            // A full bind sets the header and binds the posters, then records the holder's adapter
            // under the category id. The header count is the list size for the "-1" row and the
            // counter (0 if null) otherwise. For example, a "-1" row with 3 series and a counter
            // of 10 shows 3. RTL locales pass name and count in the opposite order.
            try {
                // Full bind - category row entirely changed
                if (categoriesList[position].seriesList.size > 0) {
                    holder.rootContainer.visibility = View.VISIBLE
                    holder.categoryName.visibility = View.VISIBLE
                    holder.mainRecyclerView.visibility = View.VISIBLE
                    if (Common.isSelectedLocaleRTL(context)) {
                        holder.categoryName.text = context.getString(
                            R.string.vod_title_count_rtl,
                            if (categoriesList[position].liveStreamCategoryID == "-1") categoriesList[position].seriesList.size.toString() else (categoriesList[position].liveStreamCounter ?: 0).toString(),
                            categoriesList[position].liveStreamCategoryName
                        )
                    } else {
                        holder.categoryName.text = context.getString(
                            R.string.vod_title_count,
                            categoriesList[position].liveStreamCategoryName,
                            if (categoriesList[position].liveStreamCategoryID == "-1") categoriesList[position].seriesList.size.toString() else (categoriesList[position].liveStreamCounter ?: 0).toString()
                        )
                    }
                    holder.bind(categoriesList[position])
                    seriesPosterAdapterMap[categoriesList[position].liveStreamCategoryID] =
                        holder.adapter
                } else {
                    // An empty category is not removed, only collapsed. Its holder keeps its old
                    // poster data and its map entry is not written.
                    holder.rootContainer.visibility = View.GONE
                    holder.categoryName.visibility = View.GONE
                    holder.mainRecyclerView.visibility = View.GONE
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The count includes rows that are collapsed because their category is empty.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * The layout depends only on the locale at inflation time. viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (Common.isSelectedLocaleRTL(context)) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.poster_layout_rtl, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.poster, parent, false)
            ViewHolder(view)
        }
    }

    /**
     * Passing an empty payload list forces a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, arrayListOf())
    }

    /**
     * Only the last index reported for each category is kept, and parentRowIndex is not used. The
     * next bind of that category selects this index.
     */
    override fun onUpdateChildFocusIndex(
        parentCategory: String?,
        childItemFocusIndex: Int,
        parentRowIndex: Int
    ) {
        // Update the map when a child requests focus index update
        childIndexMap[parentCategory] = childItemFocusIndex
        // Logged at error level on every focus change.
        SmartersLog.e("movie cat adapter", "called onUpdateChildFocusIndex - parentCategory: $parentCategory, childItemFocusIndex: $childItemFocusIndex")
    }

    /**
     * After clearing, every row selects its first poster the next time it is bound.
     */
    fun clearChildIndexFocusMap() {
        childIndexMap.clear()
    }

    /**
     * Does nothing when the list is empty. If position 0 is not "-1", the favorite row is inserted
     * there and every other row moves down one. If it is "-1", that row is overwritten in place.
     * The source given by AppConst.isSeriesFragmentResumedFrom and rowIndex then decide which
     * callbacks run on DashboardTVActivity and on the other rows.
     */
    fun updateAdapterAfterResume(
        favoriteSeriesModelClass: SeriesModelClass,
        rowIndex: Int,
        categoryID: String?,
        streamIDList: ArrayList<String>
    ) {
        if (categoriesList.size > 0) {
            // The !! throws if the first category id is null.
            if (categoriesList[0].liveStreamCategoryID!! != "-1") {
                categoriesList.add(0, favoriteSeriesModelClass)
                notifyItemInserted(0)
                // Unless resumed from "search" or "Top_Picks_Adapter": rowIndex 1 reports the
                // first insertion with calledFrom "", and other values refresh the other rows and
                // scroll to the top. The final else covers those two sources and passes the stream
                // IDs to the top picks.
                if (AppConst.isSeriesFragmentResumedFrom() != "search" && AppConst.isSeriesFragmentResumedFrom() != "Top_Picks_Adapter")
                    if (rowIndex == 1) {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter()
                            context.notifySeriesContinueWatchingAdapter()
                            context.favoriteRowInsertedSeriesFirstTime(
                                "",
                                streamIDList,
                                categoryID
                            )
                        }
                    } else {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter()
                            context.notifySeriesContinueWatchingAdapter()
                            notifyAllRowsWithMatchingStreamID(
                                streamIDList, categoryID ?: ""
                            )
                            context.scrollRecyclerviewToTop("series")
                        }
                    }
                else {
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapterAfterResume(
                            streamIDList
                        )
                        context.notifySeriesContinueWatchingAdapter()
                        notifyAllRowsWithMatchingStreamID(streamIDList, categoryID ?: "")
                        context.scrollRecyclerviewToTop("series")
                    }
                }
            } else {
                // Changes the existing model object rather than replacing it. The counter is set
                // to the list size, so 4 series gives a counter of 4.
                val catModel = categoriesList[0]
                catModel.liveStreamCategoryName = favoriteSeriesModelClass.liveStreamCategoryName
                catModel.liveStreamCategoryID = favoriteSeriesModelClass.liveStreamCategoryID
                catModel.seriesList = favoriteSeriesModelClass.seriesList
                catModel.liveStreamCounter = favoriteSeriesModelClass.seriesList.size
                categoriesList[0] = catModel
                notifyItemChanged(0)
                // For ordinary sources, rowIndex 0 only refreshes the other rows. Other rowIndex
                // values notify the activity only when the source is "". Any other source value
                // gets just the notifyItemChanged above.
                if (AppConst.isSeriesFragmentResumedFrom() != "search" && AppConst.isSeriesFragmentResumedFrom() != "Top_Picks_Adapter") {
                    if (rowIndex == 0) {
                        notifyAllRowsWithMatchingStreamID(
                            streamIDList, categoryID ?: ""
                        )
                    } else if (AppConst.isSeriesFragmentResumedFrom() == "") {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter()
                            context.notifySeriesContinueWatchingAdapter()
                            notifyAllRowsWithMatchingStreamID(
                                streamIDList,
                                categoryID ?: ""
                            )
                        }
                    }
                } else {
                    // The other rows are refreshed here even when context is not
                    // DashboardTVActivity.
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapterAfterResume(
                            streamIDList
                        )
                        context.notifySeriesContinueWatchingAdapter()
                    }
                    notifyAllRowsWithMatchingStreamID(streamIDList, categoryID ?: "")

                }
            }
        }
    }

    /**
     * Tells each poster adapter in the map to re-check the given stream IDs. It does nothing for
     * an empty list and swallows exceptions.
     */
    fun notifyAllRowsWithMatchingStreamID(
        streamIDList: ArrayList<String>,
        categoryIDToExclude: String = ""
    ) {
        try {
            if (streamIDList.isNotEmpty()) {
                // The key "-1" is skipped only when categoryIDToExclude is "-1". Every other key
                // is always notified. With "-1" the "-1" adapter is skipped; with "27" all
                // adapters, including the one under "27", are notified.
                seriesPosterAdapterMap.forEach { (streamId, adapter) ->
                    if (streamId == "-1") {
                        if (streamId != categoryIDToExclude)
                            adapter.notifyMatchedFavoriteStreamID(streamIDList)
                    } else {
                        adapter.notifyMatchedFavoriteStreamID(streamIDList)
                    }

                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * streamID becomes a one-item list, with "" for null. The insert branch checks rowIndex 1
     * first, then calledFrom, so each caller source gets its own set of DashboardTVActivity and
     * sibling-row updates. A calledFrom value that matches no branch gets only the insertion.
     */
    fun addFavoritesInAdapter(
        favoriteSeriesModelClass: SeriesModelClass,
        rowIndex: Int,
        calledFrom: String?,
        categoryID: String?,
        streamID: String?
    ) {
        val streamIdList: ArrayList<String> = arrayListOf(streamID ?: "")
        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID!! != "-1") {
                try {
                    categoriesList.add(0, favoriteSeriesModelClass)
                    notifyItemInserted(0)
                    if (rowIndex == 1) {
                        if (context is DashboardTVActivity) {
                            context.favoriteRowInsertedSeriesFirstTime(
                                calledFrom, streamIdList, categoryID
                            )
                            // streamID.toString() turns a null id into the text "null", unlike the
                            // "" used for streamIdList.
                            context.notifyTopPicksAdapter(
                                streamID.toString()
                            )
                            (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                        }
                    } else if (calledFrom == "updateFromfirebase") {
                        // Because rowIndex 1 was handled above, this branch runs only for rowIndex
                        // 0 or below. It sends the activity the ids of all favorite series, not
                        // just streamID.
                        if (rowIndex < 2) {
                            val favCatArray = arrayListOf<String>()
                            try {
                                if (favoriteSeriesModelClass.seriesList.isNotEmpty()) {
                                    // Series with a null seriesID are left out. For example, three
                                    // series where one has a null id give two entries.
                                    for (vodModel in favoriteSeriesModelClass.seriesList) {
                                        if (vodModel.seriesID != null)
                                            favCatArray.add(vodModel.seriesID.toString())
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            (context as DashboardTVActivity).notifyTopPicksAdapterAfterResume(
                                favCatArray
                            )
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(
                                calledFrom, streamIdList, categoryID
                            )
                            (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            // The unchecked casts above throw ClassCastException if context is not
                            // DashboardTVActivity. The outer catch swallows it, and the insertion
                            // already made stays.
                            notifyAllRowsWithMatchingStreamID(
                                arrayListOf(streamID ?: ""), categoryID ?: ""
                            )
                            // Copies the shared AppConst set into a new list, so the activity gets
                            // a snapshot that later changes to the set do not affect.
                            if (AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                                val streamIdsToNotifySub: ArrayList<String> = arrayListOf()
                                streamIdsToNotifySub.addAll(AppConst.seriesStreamIDsToNotify)
                                (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                    streamIdsToNotifySub
                                )

                            }
                        } else {
                            (context as DashboardTVActivity).notifyTopPicksAdapter()
                            (context as DashboardTVActivity).notifySeriesContinueWatchingAdapter()
                            notifyAllRowsWithMatchingStreamID(
                                arrayListOf(streamID ?: ""), categoryID ?: ""
                            )

                            if (AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                                val streamIdsToNotifySub: ArrayList<String> = arrayListOf()
                                streamIdsToNotifySub.addAll(AppConst.seriesStreamIDsToNotify)
                                (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                    streamIdsToNotifySub
                                )

                            }
                        }
                    } else if (calledFrom == "top_picks") {
                        // top_picks updates continue watching and reports the first insertion. It
                        // does not refresh the top picks or the other rows.
                        if (context is DashboardTVActivity) {
                            context.favoriteRowInsertedSeriesFirstTime(
                                calledFrom, streamIdList, categoryID
                            )
                            context.notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                        }
                    } else if (calledFrom == "resumed") {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                streamID.toString()
                            )
                            context.notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(
                                calledFrom, streamIdList, categoryID
                            )
                        }
                    } else if (calledFrom == "continue_watching") {
                        // continue_watching skips notifying the continue-watching adapter.
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                streamID.toString()
                            )
                            context.favoriteRowInsertedSeriesFirstTime(
                                calledFrom, streamIdList, categoryID
                            )
                        }
                    } else if (calledFrom == "") {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                streamID.toString()
                            )
                            context.notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            notifyAllRowsWithMatchingStreamID(
                                streamIdList, categoryID ?: ""
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // Overwrites the existing row. Unlike the other overwrite paths, liveStreamCounter
                // is left as it is, but the header for "-1" reads the list size and so still
                // matches.
                val catModel = categoriesList[0]
                catModel.liveStreamCategoryName = favoriteSeriesModelClass.liveStreamCategoryName
                catModel.liveStreamCategoryID = favoriteSeriesModelClass.liveStreamCategoryID
                catModel.seriesList = favoriteSeriesModelClass.seriesList
                categoriesList[0] = catModel
                notifyItemChanged(0)
                // When row 0 already exists, none of these branches reports a first insertion to
                // the activity.
                if (calledFrom == "updateFromfirebase") {
                    try {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                streamID
                            )
                            context.notifySeriesContinueWatchingAdapterFavorites(
                                streamID
                            )
                        }
                        notifyAllRowsWithMatchingStreamID(
                            arrayListOf(
                                streamID
                                    ?: ""
                            ), categoryID
                                ?: ""
                        )
                        if (AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                            val streamIdsToNotifySub: ArrayList<String> = arrayListOf()
                            streamIdsToNotifySub.addAll(AppConst.seriesStreamIDsToNotify)
                            (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                streamIdsToNotifySub
                            )

                        }
                    } catch (e: Exception) {
                    }
                } else if (calledFrom == "top_picks") {
                    if (context is DashboardTVActivity) {
                        context.notifySeriesContinueWatchingAdapterFavorites(
                            streamID
                        )
                        notifyAllRowsWithMatchingStreamID(
                            streamIdList, categoryID ?: ""
                        )
                    }
                } else if (calledFrom == "resumed") {
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapter(
                            streamID.toString()
                        )
                        context.notifySeriesContinueWatchingAdapterFavorites(
                            streamID
                        )
                        notifyAllRowsWithMatchingStreamID(
                            streamIdList, categoryID ?: ""
                        )
                    }
                } else if (calledFrom == "continue_watching") {
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapter(
                            streamID.toString()
                        )
                        notifyAllRowsWithMatchingStreamID(
                            streamIdList, categoryID ?: ""
                        )
                    }
                } else if (calledFrom == "") {
                    (context as DashboardTVActivity).notifyTopPicksAdapter(
                        streamID.toString()
                    )
                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(
                        streamID
                    )
                }
            }
        }
    }

    /**
     * Acts only when position 0 is the "-1" row. It removes the row, forgets its poster adapter
     * and animates the removal. Only rowIndex 1 tells the activity, passing indexPosition along.
     */
    fun removeFavoritesRowFromAdapter(rowIndex: Int, indexPosition: Int) {
        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID == "-1") {
                categoriesList.removeAt(0)
                seriesPosterAdapterMap.remove("-1")
                notifyItemRemoved(0)

                if (rowIndex == 1) {
                    (context as DashboardTVActivity).favoriteRowRemovedSeries(
                        indexPosition
                    )
                }
            }
        }
    }

    /**
     * Appends the new rows and announces them as one range starting at the old size. For example,
     * 10 rows plus 5 new ones are inserted at 10 to 14. The loader is then hidden.
     */
    fun addMoreData(newSeriesList: ArrayList<SeriesModelClass>) {

        try {
            val currentSize = categoriesList.size
            categoriesList.addAll(newSeriesList)
            notifyItemRangeInserted(currentSize, newSeriesList.size)

            if (context is DashboardTVActivity) {
                context.hideLoader()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Inserts or overwrites the "-1" row like the other add methods, but rebinds everything with
     * notifyDataSetChanged and calls nothing on the activity. Each visible row then restores its
     * selection from childIndexMap.
     */
    fun updateAdapterFromTopPicks(favoriteSeriesModelClass: SeriesModelClass) {

        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID!! != "-1") {
                try {
                    categoriesList.add(0, favoriteSeriesModelClass)
                    notifyDataSetChanged()
                } catch (e: Exception) {
                }

            } else {
                val catModel = categoriesList[0]
                catModel.liveStreamCategoryName = favoriteSeriesModelClass.liveStreamCategoryName
                catModel.liveStreamCategoryID = favoriteSeriesModelClass.liveStreamCategoryID
                catModel.seriesList = favoriteSeriesModelClass.seriesList
                catModel.liveStreamCounter = favoriteSeriesModelClass.seriesList.size
                categoriesList[0] = catModel
                notifyDataSetChanged()

            }
        }
    }

    /**
     * Rebinds only the first row with a matching id, with no payload, so the header and posters
     * are both rebuilt. Does nothing if no row matches.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        for (i in 0 until categoriesList.size) {
            if (categoriesList[i].liveStreamCategoryID == categoryID) {
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Acts only on a "-1" row at position 0. It rebinds the whole list instead of animating one
     * removal.
     */
    fun removeFavoritesRowFromTopPicks() {
        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID == "-1") {
                categoriesList.removeAt(0)
                notifyDataSetChanged()
                seriesPosterAdapterMap.remove("-1")
            }
        }
    }

    /**
     * Returns true only when position 0 held the "-1" row and it was removed. A "-1" row at any
     * other position is left alone.
     */
    fun removeFavoriteRow() : Boolean {
        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID == "-1") {
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                seriesPosterAdapterMap.remove("-1")
                return true
            }
        }
        return false
    }



}
