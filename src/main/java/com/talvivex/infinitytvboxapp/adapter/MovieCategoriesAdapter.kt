/*
 * Shows movie categories as a vertical list of rows, each holding a horizontal DpadRecyclerView of
 * posters driven by its own MoviePosterAdapter. The shared categoriesList is changed in place. A
 * favorites row is recognised only by category id "-1" at index 0, and every add, update and
 * remove method checks just that index. Bound rows register their poster adapter in a map keyed by
 * category id, so favorite changes can reach each row by stream id, while the host
 * DashboardTVActivity is told to refresh its top picks and continue-watching rows. Each row's last
 * focused poster index is reported back through ChildFocusListenerCategoriesAdapter and restored
 * when the row is bound again.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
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
import com.talvivex.infinitytvboxapp.model.MoviePosterAdapterModel
import com.talvivex.infinitytvboxapp.model.MoviesModelClass
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

/**
 * Every row's MoviePosterAdapter gets the same context, repo, lifecycleScope, firebaseDBReference,
 * rootNode, posterBGColorPalleteView and linearInterpolator from here. categoriesList is used as
 * passed in, so insertions and removals below change the caller's list directly.
 */
class MovieCategoriesAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<MoviesModelClass>,
    private val posterBGColorPalleteView: View,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val repo: MyCustomRepositoryClass?,
    private val linearInterpolator: LinearInterpolator
) : RecyclerView.Adapter<MovieCategoriesAdapter.ViewHolder>(), ChildFocusListenerCategoriesAdapter {
    private val TAG = "MovieCategoriesAdapter"

    // Map to track last focused index for each category by categoryId
    private val childIndexMap = mutableMapOf<String?, Int>()

    // Holds MoviePosterAdapter instance reference for each category row
    private val moviePosterAdapterMap = mutableMapOf<String?, MoviePosterAdapter>()

    // Clears the remembered child focus indexes
    fun clearChildIndexFocusMap() {
        // After clearing, any row bound later starts at poster 0 because bind finds no entry for
        // its category id. Rows already on screen keep their current selection until they are
        // rebound.
        childIndexMap.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // The locale check picks the mirrored poster_layout_rtl layout. Both layouts must provide
        // the mainRecyclerView, category_name and rootContainer ids, because the ViewHolder init
        // looks them up without a null check.
        if (Common.isSelectedLocaleRTL(context)) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.poster_layout_rtl, parent, false)
            return ViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.poster, parent, false)
            return ViewHolder(view)
        }
    }

    // Bind ViewHolder data to UI
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Rows with an empty movie list are collapsed rather than removed, so adapter
            // positions stay aligned with categoriesList. A null moviesList throws at the !!, and
            // the empty catch then leaves the holder showing whatever its previous bind put there.
            if (categoriesList.get(position).moviesList!!.size > 0) {

                if (Common.isSelectedLocaleRTL(context)) {
                    // For the favorites row (id "-1") the count is the real list size. Other
                    // categories use liveStreamCounter, and the elvis applies only to that branch,
                    // so a null counter shows 0. Example: a category with 40 loaded movies and
                    // liveStreamCounter 120 shows 120.
                    val itemCount = if (categoriesList.get(position).liveStreamCategoryID == "-1") categoriesList.get(
                        position
                    ).moviesList.size else categoriesList.get(
                        position
                    ).liveStreamCounter ?: 0
                    // The RTL string takes the count first and the name second, the reverse of the
                    // argument order for vod_title_count below.
                    holder.categoryName.text = context.getString(
                        R.string.vod_title_count_rtl,
                        itemCount.toString(),
                        categoriesList.get(position).liveStreamCategoryName
                    )
                } else {
                    val itemCount = if (categoriesList.get(position).liveStreamCategoryID == "-1") categoriesList.get(
                        position
                    ).moviesList.size else categoriesList.get(
                        position
                    ).liveStreamCounter ?: 0
                    holder.categoryName.text = context.getString(
                        R.string.vod_title_count,
                        categoriesList.get(position).liveStreamCategoryName,
                        itemCount.toString()
                    )
                }


                // Visibility is set back explicitly because a recycled holder may have been
                // collapsed earlier for an empty category.
                holder.rootContainer.visibility = View.VISIBLE
                holder.categoryName.visibility = View.VISIBLE
                holder.mainRecyclerView.visibility = View.VISIBLE
                // bind pushes the movies into the row's poster adapter, then restores the
                // remembered focus index from childIndexMap.
                holder.bind(categoriesList.get(position))

                // Registering after bind makes this row's poster adapter reachable from
                // notifyAllRowsWithMatchingStreamID. The key is the category id, so a holder
                // recycled for another category adds a second key that points at the same adapter.
                // Entries are removed only for "-1".
                moviePosterAdapterMap[categoriesList.get(position).liveStreamCategoryID] = holder.adapter

            } else {
                holder.rootContainer.visibility = View.GONE
                holder.categoryName.visibility = View.GONE
                holder.mainRecyclerView.visibility = View.GONE
            }
        } catch (_: Exception) {

        }
    }

    // Handle partial updates via payloads to optimize UI refresh
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // A PAYLOAD_NOTIFY_CATEGORIES payload only asks the existing poster adapter to reload its
        // posters, skipping the title, visibility and focus work of a full bind. Any other
        // payload, or none, falls through to super, which calls the two-argument onBindViewHolder
        // for a full bind.
        if (!payloads.isEmpty() && payloads.contains(AppConst.PAYLOAD_NOTIFY_CATEGORIES)) {
            holder.loadMoviePosters(position)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }






    // Return total number of category rows
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    // Insert the favorites row at the top, or update it if already shown
    fun addFavoritesInAdapter(
        favoriteMovieModelClass: MoviesModelClass,
        rowIndex: Int,
        calledFrom: String?,
        categoryID: String?,
        streamID: String?
    ) {
        // A null streamID becomes "" here, so this list always has one element and
        // notifyAllRowsWithMatchingStreamID never stops at its empty check when given it.
        val streamIDList =arrayListOf(streamID?:"")

        // On an empty categoriesList nothing happens: the favorites row is neither inserted nor
        // reported to the activity.
        if (categoriesList.size > 0) {

            // The !! requires row 0 to have a non-null category id. An existing favorites row is
            // updated field by field rather than replaced, so position 0 keeps its holder and
            // poster adapter.
            if (categoriesList.get(0).liveStreamCategoryID!! == "-1") { // already added fav empty row
                categoriesList.get(0).apply {
                    liveStreamCategoryName = favoriteMovieModelClass.liveStreamCategoryName
                    liveStreamCategoryID = favoriteMovieModelClass.liveStreamCategoryID
                    moviesList = favoriteMovieModelClass.moviesList
                    // Setting the counter to the list size makes the poster adapter's "name
                    // (counter)" title match the header count for this row.
                    liveStreamCounter = favoriteMovieModelClass.moviesList.size
                }

                notifyItemChanged(0)
                // "resumed", "updateFromfirebase" and "" refresh both top picks and continue
                // watching, "continue_watching" refreshes only top picks, and "top_picks" only
                // continue watching. Any other value, including null, ends after the
                // notifyItemChanged(0) above. In every branch but "updateFromfirebase", the row
                // notification sits inside the DashboardTVActivity check.
                when (calledFrom) {
                    "resumed" -> {
                        if (context is DashboardTVActivity) {
                            // Kotlin's toString on a null streamID yields the text "null", unlike
                            // the "updateFromfirebase" branch, which passes streamID unchanged.
                            context.notifyTopPicksAdapter(streamID.toString())
                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )

                            // Notify other rows holding this stream id
                            notifyAllRowsWithMatchingStreamID(streamIDList, categoryIDToExclude = categoryID ?: "")
                        }
                    }

                    "continue_watching" -> {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(streamID.toString())
                            notifyAllRowsWithMatchingStreamID(streamIDList, categoryIDToExclude = categoryID ?: "")
                        }
                    }

                    "top_picks" -> {
                        if (context is DashboardTVActivity) {
                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )
                                 // Notify other rows holding this stream id
                            notifyAllRowsWithMatchingStreamID(streamIDList, categoryIDToExclude = categoryID ?: "")
                        }
                    }

                    "updateFromfirebase" -> {
                        try {
                            if (context is DashboardTVActivity) {
                                context.notifyTopPicksAdapter(streamID)
                                context.notifyMoviesContinueWatchingAdapterFavorites(
                                    streamID
                                )
                            }
                            // Unlike the other branches, this row notification runs even when the
                            // context is not a DashboardTVActivity.
                            notifyAllRowsWithMatchingStreamID(
                                streamIDList,
                                categoryIDToExclude = categoryID ?: ""
                            )
                            // AppConst.moviesStreamIDsToNotify is global state shared with other
                            // code. Its ids are copied into a new list before the activity gets
                            // them, and the set is not cleared here.
                            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                                val streamIDStringList = ArrayList<String>()
                                streamIDStringList.addAll(AppConst.moviesStreamIDsToNotify)
                                (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeMovies(
                                    streamIDStringList
                                )
                            }
                        } catch (_: Exception) {

                        }

                    }

                    "" -> {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(streamID.toString())
                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                streamID
                            )
                            notifyAllRowsWithMatchingStreamID(
                                streamIDList,
                                categoryIDToExclude = categoryID ?: ""
                            ) // Notify all other rows that contain the notified stream id
                        }
                    }
                }

            } else {
                try {
                    // Inserting at 0 shifts every existing row down by one. notifyItemInserted(0)
                    // lets RecyclerView move the rows rather than rebind all of them.
                    categoriesList.add(0, favoriteMovieModelClass)
                    notifyItemInserted(0)

                    // rowIndex 1 is checked before calledFrom. In that case the activity learns of
                    // the new row through favoriteRowInsertedMoviesFirstTime, and this adapter
                    // sends no row notification of its own.
                    when (rowIndex) {
                        1 -> {
                            if (context is DashboardTVActivity) {
                                context.notifyTopPicksAdapter(streamID.toString())
                                context.notifyMoviesContinueWatchingAdapterFavorites(
                                    streamID
                                )
                                context.favoriteRowInsertedMoviesFirstTime(
                                    calledFrom, streamIDList, categoryID
                                )
                            }
                        }

                        else -> {
                            // This dispatch follows the same per-source pattern as the update
                            // branch. In "resumed", "continue_watching" and "top_picks",
                            // favoriteRowInsertedMoviesFirstTime is called instead of
                            // notifyAllRowsWithMatchingStreamID.
                            when (calledFrom) {

                                "resumed" -> {
                                    if (context is DashboardTVActivity) {
                                        context.notifyTopPicksAdapter(
                                            streamID.toString()
                                        )
                                        context.notifyMoviesContinueWatchingAdapterFavorites(
                                            streamID
                                        )
                                        (context as DashboardTVActivity).favoriteRowInsertedMoviesFirstTime(
                                            calledFrom, streamIDList, categoryID
                                        )
                                    }


                                }

                                "continue_watching" -> {
                                    if (context is DashboardTVActivity) {
                                        context.notifyTopPicksAdapter(
                                            streamID.toString()
                                        )
                                        context.favoriteRowInsertedMoviesFirstTime(
                                            calledFrom, streamIDList, categoryID
                                        )
                                    }
                                }

                                "top_picks" -> {
                                    if (context is DashboardTVActivity) {
                                        context.favoriteRowInsertedMoviesFirstTime(
                                            calledFrom, streamIDList, categoryID
                                        )
                                        context.notifyMoviesContinueWatchingAdapterFavorites(
                                            streamID
                                        )
                                    }
                                }

                                "updateFromfirebase" -> {
                                    // rowIndex 1 was already taken by the outer when, so this
                                    // branch runs for rowIndex 0 or below. It gathers every stream
                                    // id in the new favorites row, so top picks is refreshed for
                                    // all of them and not just the changed one.
                                    if (rowIndex < 2) {
                                        val streamIDs = ArrayList<String>()

                                        try {
                                            // Null movies and null stream ids are skipped, and any
                                            // exception keeps the ids gathered so far. Example:
                                            // favorites with streamIds 5, null and 9 give ["5",
                                            // "9"].
                                            if (favoriteMovieModelClass.moviesList!!.isNotEmpty()) {
                                                for (model in favoriteMovieModelClass.moviesList) {
                                                    model?.let {
                                                        if (it.streamId != null) {
                                                            streamIDs.add(it.streamId.toString())
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (_: Exception) {

                                        }

                                        if (context is DashboardTVActivity) {
                                            context.notifyTopPicksAdapterAfterResume(
                                                streamIDs
                                            )
                                            context.favoriteRowInsertedMoviesFirstTime(
                                                calledFrom, streamIDList, categoryID
                                            )
                                            (context as DashboardTVActivity).notifyMoviesContinueWatchingAdapterFavorites(
                                                streamID
                                            )
                                            notifyAllRowsWithMatchingStreamID(
                                                arrayListOf(streamID ?: ""),
                                                categoryIDToExclude = categoryID ?: ""
                                            )

                                            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                                                val streamIDStringList = ArrayList<String>()
                                                streamIDStringList.addAll(AppConst.moviesStreamIDsToNotify)
                                                (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeMovies(
                                                    streamIDStringList
                                                )
                                            }
                                        }
                                    } else {
                                        // For rowIndex 2 and above, the activity refreshes top
                                        // picks and continue watching without a stream id, and the
                                        // rows then get the single changed id.
                                        if (context is DashboardTVActivity) {
                                            context.notifyTopPicksAdapter()
                                            context.notifyMoviesContinueWatchingAdapter()
                                            notifyAllRowsWithMatchingStreamID(
                                                streamIDList,
                                                categoryIDToExclude = categoryID ?: ""
                                            )
                                            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                                                val streamIDStringList = ArrayList<String>()
                                                streamIDStringList.addAll(AppConst.moviesStreamIDsToNotify)
                                                (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeMovies(
                                                    streamIDStringList
                                                )
                                            }
                                        }
                                    }
                                }

                                "" -> {
                                    if (context is DashboardTVActivity) {
                                        context.notifyTopPicksAdapter(
                                            streamID.toString()
                                        )
                                        context.notifyMoviesContinueWatchingAdapterFavorites(
                                            streamID
                                        )
                                        notifyAllRowsWithMatchingStreamID(
                                            streamIDList,
                                            categoryIDToExclude = categoryID ?: ""
                                        ) // Notify all other rows that contain the notified stream id
                                    }
                                }

                            }


                        }
                    }


                } catch (_: Exception) {
                }
            }
        }
    }

    // Used after resume to show or update the favorites row (updates UI accordingly)
    fun updateAdapterAfterResume(
        favoriteMovieModelClass: MoviesModelClass,
        rowIndex: Int,
        categoryID: String?,
        streamIDList: ArrayList<String>
    ) {
        // The same empty-list rule as addFavoritesInAdapter applies here. streamIDList comes from
        // the caller, so if it is empty, every notifyAllRowsWithMatchingStreamID call below does
        // nothing.
        if (categoriesList.size > 0) {

            // The !! again requires row 0 to have a non-null id. The two branches differ in
            // whether the row is inserted or updated, and then in what
            // AppConst.isMoviesFragmentResumedFrom holds.
            if (categoriesList.get(0).liveStreamCategoryID!! != "-1") { // favorites row not shown yet
                categoriesList.add(0, favoriteMovieModelClass)
                notifyItemInserted(0)
                // AppConst.isMoviesFragmentResumedFrom is only read here, never reset. For
                // "search" and "Top_Picks_Adapter", top picks is refreshed with the whole id list,
                // continue watching and the other rows are notified, and the activity scrolls its
                // movies list to the top.
                if (AppConst.isMoviesFragmentResumedFrom == "search" || AppConst.isMoviesFragmentResumedFrom == "Top_Picks_Adapter") {
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapterAfterResume(
                            streamIDList
                        )
                        context.notifyMoviesContinueWatchingAdapter()
                        notifyAllRowsWithMatchingStreamID(
                            streamIDList,
                            categoryIDToExclude = categoryID ?: ""
                        ) // Notify all other rows that contain the notified stream id
                        (context as DashboardTVActivity).scrollRecyclerviewToTop("movies")
                    }
                } else {
                    // For other resume sources, rowIndex 1 hands off to
                    // favoriteRowInsertedMoviesFirstTime with an empty calledFrom, while any other
                    // index notifies the matching rows and scrolls to the top.
                    if (rowIndex == 1) {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter()
                            context.notifyMoviesContinueWatchingAdapter()
                            context.favoriteRowInsertedMoviesFirstTime(
                                "", streamIDList, categoryID
                            )
                        }
                    } else {
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter()
                            context.notifyMoviesContinueWatchingAdapter()
                            notifyAllRowsWithMatchingStreamID(
                                streamIDList,
                                categoryIDToExclude = categoryID ?: ""
                            ) // Notify all other rows that contain the notified stream id
                            (context as DashboardTVActivity).scrollRecyclerviewToTop("movies")
                        }
                    }
                }
            } else { // already added fav empty row
                // An existing favorites row is refreshed in place, as in addFavoritesInAdapter, so
                // the counter again equals the new list size.
                categoriesList.get(0).apply {
                    liveStreamCategoryName = favoriteMovieModelClass.liveStreamCategoryName
                    liveStreamCategoryID = favoriteMovieModelClass.liveStreamCategoryID
                    moviesList = favoriteMovieModelClass.moviesList
                    liveStreamCounter = favoriteMovieModelClass.moviesList.size
                }

                notifyItemChanged(0)

                if (AppConst.isMoviesFragmentResumedFrom == "search" || AppConst.isMoviesFragmentResumedFrom == "Top_Picks_Adapter") {
                    if (context is DashboardTVActivity) {
                        context.notifyTopPicksAdapterAfterResume(
                            streamIDList
                        )
                        context.notifyMoviesContinueWatchingAdapter()
                    }
                    notifyAllRowsWithMatchingStreamID(
                        streamIDList,
                        categoryIDToExclude = categoryID ?: ""
                    )
                } else {
                    // rowIndex 0 only notifies the other rows. Any other index acts only when
                    // isMoviesFragmentResumedFrom is "" and the context is the dashboard: row 0 is
                    // then notified a second time, and both activity rows are refreshed. Any other
                    // resume source with a nonzero rowIndex leaves just the first
                    // notifyItemChanged(0).
                    if (rowIndex == 0) {
                        notifyAllRowsWithMatchingStreamID(
                            streamIDList,
                            categoryIDToExclude = categoryID ?: ""
                        ) // Notify all other rows that contain the notified stream id
                    } else if (AppConst.isMoviesFragmentResumedFrom == "" && context is DashboardTVActivity) {
                        notifyItemChanged(0)
                        context.notifyTopPicksAdapter()
                        context.notifyMoviesContinueWatchingAdapter()
                        notifyAllRowsWithMatchingStreamID(
                            streamIDList,
                            categoryIDToExclude = categoryID ?: ""
                        ) // Notify all other rows that contain the notified stream id
                    }
                }
            }
        }
    }

    // Used when favorites added / updated from top picks row
    fun updateAdapterFromTopPicks(favoriteMovieModelClass: MoviesModelClass) {
        // Both branches here call notifyDataSetChanged, so every visible row rebinds and restores
        // its focus from childIndexMap. No activity rows are notified, and the row map keeps its
        // entries.
        if (categoriesList.size > 0) {


            if (categoriesList.get(0).liveStreamCategoryID!! != "-1") { // favorites row not shown yet
                try {

                    categoriesList.add(0, favoriteMovieModelClass)
                    notifyDataSetChanged()

                } catch (_: Exception) {

                }
            } else { // already added fav empty row
                categoriesList.get(0).apply {
                    liveStreamCategoryName = favoriteMovieModelClass.liveStreamCategoryName
                    liveStreamCategoryID = favoriteMovieModelClass.liveStreamCategoryID
                    moviesList = favoriteMovieModelClass.moviesList
                    liveStreamCounter = favoriteMovieModelClass.moviesList.size
                }

                notifyDataSetChanged()


            }
        }
    }



    // Removes the favorites row; notifies the activity when removed from the first row
    fun removeFavoritesRowFromAdapter(rowIndex: Int, indexPosition: Int) {

        if (categoriesList.size > 0) {


            // Removal happens only when row 0 is the favorites row. This variant also clears
            // movieFavoritesRowShowing, which neither of the other two does.
            if (categoriesList.get(0).liveStreamCategoryID == "-1") { // Delete row

                categoriesList.removeAt(0) // Delete row

                // Dropping the "-1" map entry right after removal keeps
                // notifyAllRowsWithMatchingStreamID from reaching the poster adapter that served
                // the removed row under that key.
                notifyItemRemoved(0) // Notify

                moviePosterAdapterMap.remove(
                    "-1"
                )
                AppConst.movieFavoritesRowShowing =
                    false // Mark as movie favorites row hidden


                // indexPosition is passed to the activity unchanged. Any other rowIndex removes
                // the row without telling the activity.
                if (rowIndex == 1) {
                    // Notify activity only if removed from first row
                    (context as DashboardTVActivity).favoriteRowRemovedMovies(indexPosition)
                }
            }

        }


    }

    // Remove fav row when triggered from top picks (refreshes the whole list)
    fun removeFavoritesRowFromTopPicks() {
        // Removal here rebinds the whole list through notifyDataSetChanged, and the activity is
        // not told.
        if (categoriesList.size > 0) {
            if (categoriesList.get(0).liveStreamCategoryID == "-1") { // Delete row
                categoriesList.removeAt(0) // Delete row
                notifyDataSetChanged() // Notify
                moviePosterAdapterMap.remove("-1")
            }
        }
    }

    // Remove the favorites row if it exists
    fun removeFavoriteRow(): Boolean {
        // The result reports whether a row was removed. It is true only when row 0 was the
        // favorites row; an empty list or a regular first row returns false and sends no
        // notification.
        if (categoriesList.isNotEmpty()) {
            val firstItem = categoriesList[0]
            if (firstItem.liveStreamCategoryID == "-1") { // Special ID for Favorites row
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                moviePosterAdapterMap.remove("-1")
                return true
            }
        }
        return false
    }



    // Called when data is paginated (new category rows added to the bottom)
    fun addMoreData(newMoviesList: ArrayList<MoviesModelClass>) {
        try {
            // previousSize is read before addAll, so the announced range starts at the first new
            // row. Example: with 10 rows and 5 new ones, positions 10 to 14 are inserted. An empty
            // newMoviesList announces a zero-length range, and the loader is hidden in both cases.
            val previousSize = categoriesList.size
            categoriesList.addAll(newMoviesList)
            notifyItemRangeInserted(previousSize, newMoviesList.size)

            if (context is DashboardTVActivity) {
                context.hideLoader()
            }
        } catch (_: Exception) {

        }

    }

    // Notify every row holding the given stream ids; the favorites row is skipped only when it is the excluded category
    fun notifyAllRowsWithMatchingStreamID(
        streamIDList: ArrayList<String>,
        categoryIDToExclude: String = ""
    ) {
        try {
            // An empty id list returns without touching any row. Otherwise the whole list goes to
            // each registered poster adapter's notifyMatchedFavoriteStreamID.
            if (streamIDList.isNotEmpty()) {
                for (entry in moviePosterAdapterMap.entries) {

                    // Only the favorites entry is compared with categoryIDToExclude. With "-1" the
                    // favorites row is skipped; with "12", category 12 is still notified along
                    // with every other row.
                    if (entry.key == "-1") {
                        if (entry.key != categoryIDToExclude) { // Notify others
                            entry.value.notifyMatchedFavoriteStreamID(streamIDList)
                        }
                    } else {
                        entry.value.notifyMatchedFavoriteStreamID(streamIDList)
                    }
                }
            }
        } catch (_: Exception) {

        }

    }

    /**
     * Called by child category adapters to notify their focused item index.
     * Tracks focus indexes for restoring focus on a RecyclerView row.
     */
    override fun onUpdateChildFocusIndex(parentCategory: String?, childItemFocusIndex: Int, parentRowIndex: Int) {

        // Indexes are keyed by category id, so they survive scrolling and holder recycling. When
        // the row is rebound, bind selects the same poster again. A later report for the same
        // category overwrites the earlier one, and a null category id is a valid key.
        childIndexMap.put(parentCategory, childItemFocusIndex)

        SmartersLog.e("movie cat adapter","called onUpdateChildFocusIndex - parentCategory: $parentCategory, childItemFocusIndex: $childItemFocusIndex")
    }

    fun notifyRowWithCategoryID(categoryID: String) {

        // The scan runs from the top and notifies only the first row with a matching id; with no
        // match, nothing is notified. While the favorites row is shown, "-1" matches at index 0.
        val itemCount = categoriesList.size
        for (i in 0 until itemCount) {
            val category = categoriesList[i]
            if (category.liveStreamCategoryID == categoryID) {
                // Update only this row
                notifyItemChanged(i)
                return
            }
        }
    }


    // ViewHolder for each category row
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These three views are assigned once in init from the inflated layout and reused for
         * every category the holder shows.
         */
        var mainRecyclerView: DpadRecyclerView // Horizontal DpadRecyclerView (posters)
        var rootContainer: ConstraintLayout // Root layout
        var categoryName: TextView // Title text

        /**
         * Each holder owns one MoviePosterAdapter, created with an empty model. bind swaps in the
         * category's data through updateList, so the adapter and its RecyclerView setup survive
         * recycling. The last argument passes this outer adapter, which implements
         * ChildFocusListenerCategoriesAdapter.
         */
        val adapter = MoviePosterAdapter(
            context,
            MoviePosterAdapterModel(arrayListOf(), "", 0, "", -1),
            posterBGColorPalleteView,
            0,
            repo,
            lifecycleScope,
            firebaseDBReference,
            rootNode,
            "",
            "",
            this@MovieCategoriesAdapter
        )

        init {
            mainRecyclerView = itemView.findViewById(R.id.mainRecyclerView)

            categoryName = itemView.findViewById(R.id.category_name)
            rootContainer = itemView.findViewById(R.id.rootContainer)

            // Extra space of half the row width is laid out on the start side. For example, a
            // 1920-pixel row gets another 960 pixels of posters before its start. The width is
            // read at each layout, so it is 0 before the first measure.
            mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Allocate space to fill half of the RecyclerView from the start side
                    return mainRecyclerView.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Allocate no extra layout space from the end side
                    return 0
                }
            })


            val scrollGap = Common.convertPixeltoDp(35, context)
            // The selected poster is aligned using the 0.45 fraction of the row and scrollGap as
            // offset, with Edge.MIN naming the start edge as the limiting side.
            val scrollStrategy = ParentAlignment(
                ParentAlignment.Edge.MIN,
                scrollGap,
                0.45f,
                true,
                false
            )
            mainRecyclerView.setParentAlignment(scrollStrategy, true)
            // Every smooth scroll takes 200 ms with the shared linear interpolator, whatever its
            // distance or direction, so a long jump moves faster than a short one.
            mainRecyclerView.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(
                    distance: Int,
                    direction: Int
                ): Int {
                    return 200
                }

                override fun configSmoothScrollByInterpolator(
                    distance: Int,
                    direction: Int
                ): Interpolator? {
                    return linearInterpolator
                }
            })
            // A fixed size, no prefetch, a five-view cache and no item animator keep poster
            // updates cheap. With the animator set to null, notifyItemChanged swaps poster content
            // without RecyclerView's default change animation.
            mainRecyclerView.setHasFixedSize(true) // UI optimization
            mainRecyclerView.setItemPrefetchEnabled(false)

            // Focus is held inside the row at its first and last posters, while the side
            // directions may leave it, which lets up and down reach the neighbouring category
            // rows.
            mainRecyclerView.setFocusOutAllowed(false, false)
            mainRecyclerView.setFocusOutSideAllowed(true, true)
            mainRecyclerView.setItemViewCacheSize(5)

            // The adapter is attached once here. bind never sets a new one and only replaces its
            // list.
            mainRecyclerView.setAdapter(adapter)

            mainRecyclerView.setItemAnimator(null)
        }

        fun bind(category: MoviesModelClass) {
            try {
                // The poster model's title uses liveStreamCounter, while the header in
                // onBindViewHolder uses the list size for favorites. The two agree for favorites
                // because the add and update methods set the counter to the list size.
                // bindingAdapterPosition gives the poster adapter this row's current position.
                adapter.updateList(
                    MoviePosterAdapterModel(
                        category.moviesList,
                        category.liveStreamCategoryName + " (" + category.liveStreamCounter + ")",
                        category.currentIndexPosition,
                        category.liveStreamCategoryID, bindingAdapterPosition
                    )
                )

            } catch (_: Exception) {

            }

            // Restore last focused item for child category, fallback to 0 if not found
            try {
                // This try is separate from the one above, so focus is restored even if updateList
                // throws. Example: if category "7" last reported index 12, rebinding it selects
                // poster 12; a category that never reported starts at 0.
                if (childIndexMap.containsKey(category.liveStreamCategoryID)) {
                    mainRecyclerView.setSelectedPosition(childIndexMap.get(category.liveStreamCategoryID) ?: 0)
                } else {
                    mainRecyclerView.setSelectedPosition(0)
                }
            } catch (_: Exception) {

            }

        }

        fun loadMoviePosters(position: Int){

            // This is only reached from the payload bind path, with the row's adapter position
            // passed through as is.
            adapter.loadMoviePosters(position)
        }
    }
}
