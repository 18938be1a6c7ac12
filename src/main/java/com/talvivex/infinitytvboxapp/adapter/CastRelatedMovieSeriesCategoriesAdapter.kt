/*
 * Renders one row per CastRelatedMovieSeriesPOJO: a header showing the category name and item
 * count, above a horizontal DpadRecyclerView backed by its own MasterSearchAdapter. Rows whose
 * item list is empty are collapsed. Binding a row records its recyclerview and sub-adapter in maps
 * keyed by position, so notifySubAdapterItem can push a stream change into each recorded
 * sub-adapter. Focus changes inside any nested row are passed on to categoryIndexPositionListener.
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
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.model.CastRelatedMovieSeriesPOJO
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
/**
 * This adapter is specifically build for handling movie and series cast related data
 */
class CastRelatedMovieSeriesCategoriesAdapter(
    private val context: Context,
    private val itemsList: ArrayList<CastRelatedMovieSeriesPOJO>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val linearInterpolator: LinearInterpolator,
    private val isSearchMode: Boolean,
    private var categoryIndexPositionListener:OnFocusedItemPositionIndexListener,
) : RecyclerView.Adapter<CastRelatedMovieSeriesCategoriesAdapter.ViewHolder>() {

    private val TAG = "CastRelatedMovieSeriesCategoriesAdapter"

    /**
     * Stored recyclerview items
     */
    private var castRelatedMovieSeriesCategoriesRecyclerviewMap: MutableMap<Int, DpadRecyclerView> = mutableMapOf()

    /**
     * Stored sub adapters for getting accessible when navigations with recyclerview sub items should be managed
     */
    private var castRelatedMovieSeriesCategoriesAdapterMap: MutableMap<Int, MasterSearchAdapter> = mutableMapOf()

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Use this function to notify sub adapter to notify dataset with batch operations like update, insert, delete etc
     */
    fun notifySubAdapterItem(type: String, streamID: String) {
        // The stream ID is wrapped in a one-element list for each sub-adapter. An exception from
        // any sub-adapter ends the loop and is swallowed, so sub-adapters later in the map are
        // skipped.
        try {
            // Entries are only overwritten, never removed, so the map holds at most one
            // sub-adapter per position ever bound.
            castRelatedMovieSeriesCategoriesAdapterMap.values.forEach {
                it.notifyItemAtIndex(moviesStreamIDsToNotify = arrayListOf(streamID), type = type)
            }
        } catch (_: Exception) {

        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception is swallowed, which leaves the holder in whatever partial state it had
        // reached.
        try {
            // A row is shown only when it has at least one movie or series.
            if (itemsList[position].itemsList.size > 0) {
                holder.rootContainer.visibility = View.VISIBLE
                holder.categoryName.visibility = View.VISIBLE
                holder.mainRecyclerView.visibility = View.VISIBLE
                // In RTL locales the count comes before the name, using the rtl string. For
                // example, a null counter with the name "Drama" passes "0" then "Drama".
                if (Common.isSelectedLocaleRTL(context = context)) {
                    holder.categoryName.text = context.getString(
                            R.string.vod_title_count_rtl,
                            (itemsList[position].liveStreamCounter ?: 0).toString(),
                            itemsList[position].liveStreamCategoryName
                    )
                } else {
                    holder.categoryName.text = context.getString(
                            R.string.vod_title_count,
                            itemsList[position].liveStreamCategoryName,
                            (itemsList[position].liveStreamCounter ?: 0).toString()
                    )
                }
                // The map is updated only for non-empty rows, so a collapsed row's old entry from
                // an earlier bind at this position stays.
                castRelatedMovieSeriesCategoriesRecyclerviewMap[position] = holder.mainRecyclerView
                castRelatedMovieSeriesCategoriesAdapterMap[position] = holder.adapter
                holder.bind(itemsList[position])
            }
            else{
                //do not show this category as the movie or series not available
                holder.rootContainer.visibility = View.GONE
                holder.categoryName.visibility = View.GONE
                holder.mainRecyclerView.visibility = View.GONE

            }

        } catch (_: Exception) {

        }
    }



    /**
     * The layout is picked by locale direction when the holder is created, not when it is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (Common.isSelectedLocaleRTL(context = context)) {
            val view: View = LayoutInflater.from(context)
                .inflate(
                    R.layout.custom_layout_cast_related_movie_series_categories_adapter_rtl,
                    parent,
                    false
                )
            return ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context)
                .inflate(
                    R.layout.custom_layout_cast_related_movie_series_categories_adapter,
                    parent,
                    false
                )
            return ViewHolder(view)
        }
    }

    /**
     * Each holder builds one MasterSearchAdapter in init and reuses it across binds; bind swaps in
     * only the row's data.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: MasterSearchAdapter
        var mainRecyclerView: DpadRecyclerView
        var categoryName: TextView
        var rootContainer: ConstraintLayout

        private var movieSeriesPojoModel: CastRelatedMovieSeriesPOJO? = null

        init {
            adapter = MasterSearchAdapter(
                context = context,
                searchList = arrayListOf<SearchMoviesSeriesModelClass>(),
                lifecycleScope = lifecycleScope,
                repo = Common.repo,
                adapterType = "",
                rq = isSearchMode,
                listIndexPosition = 0,
                calledFrom = "cast",
                focusedItemPositionIndexListener = object : OnFocusedItemPositionIndexListener{
                    // The position is the index inside the nested row, forwarded unchanged; it is
                    // not the category row's index.
                    override fun onItemFocused(position: Int) {
                        categoryIndexPositionListener.onItemFocused(position)
                    }
                })
            mainRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
            categoryName = itemView.findViewById<TextView>(R.id.category_name)
            rootContainer = itemView.findViewById<ConstraintLayout>(R.id.rootContainer)

            // Lays out extra items only before the start edge, half the row's width. For example,
            // a 1000 px row gives 500 px at the start and 0 at the end.
            mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return mainRecyclerView.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            // Aligns the focused item using edge MIN, an offset from Common.convertPixeltoDp(20,
            // context) and a 0.45 fraction of the parent, with the fraction flag enabled.
            val orientation = ParentAlignment(
                ParentAlignment.Edge.MIN,
                Common.convertPixeltoDp(20, context),
                0.45f,
                true,
                false
            )

            mainRecyclerView.setParentAlignment(orientation, true)
            mainRecyclerView.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                // Every smooth scroll uses the shared linear interpolator and takes 100 ms
                // whatever the distance, so focus moves at an even pace.
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return linearInterpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 100
                }
            })

            mainRecyclerView.setHasFixedSize(true)
            // Focus cannot leave past the first or last item of the row. It can still leave
            // sideways, which lets up/down navigation reach the neighbouring category rows.
            mainRecyclerView.setFocusOutAllowed(false, false)
            mainRecyclerView.setFocusOutSideAllowed(
                true, true
            )
            // With a view cache of 0, off-screen item views go straight to the recycled pool
            // instead of being kept for quick re-show.
            mainRecyclerView.setItemViewCacheSize(0)
            mainRecyclerView.adapter = adapter
            // Removing the animator stops change and move animations when the nested list is
            // updated.
            mainRecyclerView.itemAnimator = null


        }

        /**
         * Hands the sub-adapter the row's items, its saved index position and its type, using ""
         * when the type is null.
         */
        fun bind(item : CastRelatedMovieSeriesPOJO){
            movieSeriesPojoModel = item
            item.let {  m ->
                adapter.updateAdapterForCurrentBindingValues(newList = m.itemsList, listIndexPosition = m.currentIndexPosition, adapterType = m.itemType ?: "")
            }
        }
    }
}
