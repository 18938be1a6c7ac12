/*
 * Shows the live-TV categories as a RecyclerView list for DashboardTVActivity, with a text filter,
 * a highlight for the selected row and a count badge on each row. Both lists start as copies of
 * Common.liveCategoriesList. The master copy feeds the filter, and the filter's result replaces
 * the displayed list. When a row is bound, its ID picks where the badge count comes from: "-1" is
 * favourites, "-6" is recent channels, and any other row uses its own counter. In local-storage
 * mode those counts are read from the repository on the IO dispatcher inside lifecycleScope. A
 * click on an adult row goes through the password dialog, whose submit callback reaches
 * loadCategory. Other rows call loadCategory directly, and it highlights the row and asks the
 * activity to load the channels.
 */
package com.talvivex.infinitytvboxapp.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.core.content.res.ResourcesCompat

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.Locale

class PlayerLiveAllDataLeftSideCategoriesAdapter(
    private val context: Context?,
    var selected_cat_id: String?,
    private val listViewType: String?,
    private val from_radio: String?,
    private val repo: MyCustomRepositoryClass?,
    private val lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder>(),
    Filterable, CustomKeyboardCallbackListener {

    private val TAG = "PlayerLiveAllDataLeftSideCategoriesAdapter"

    init {
        // getItemId supplies the stable IDs by parsing each category ID as a number, so "-1" gives
        // -1L. An ID that does not parse, or a null ID, gives 0.
        setHasStableIds(true)
    }

    /**
     * The unfiltered master list. The shown code fills it only once, in init, and both the filter
     * and loadAllCategories read from it.
     */
    private val allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

    // the data we displaying (maybe filtered or after searched or raw data)
    private val filteredData: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

    private val mFilter = ItemFilter()

    override fun getFilter(): Filter {
        return mFilter
    }

    private var handlerCategoryNameScroller: Handler? = null

    init {
        // Both lists are copied from the global at construction, so later changes to
        // Common.liveCategoriesList do not reach this adapter. A null global leaves both lists
        // empty.
        allLiveCategories.addAll(ArrayList(Common.liveCategoriesList?.toMutableList() ?: ArrayList()))
        filteredData.addAll(Common.liveCategoriesList?.toMutableList() ?: ArrayList())
        // Bound to the main looper so that delayed marquee starts run on the UI thread. All focus
        // listeners share this one handler, so clearing it also cancels a pending start queued by
        // another row.
        handlerCategoryNameScroller = Handler(Looper.getMainLooper())
    }

    inner class ItemFilter : Filter() {

        /**
         * Lowercases the query and each category name with Locale.ROOT and keeps the names that
         * contain it. For example, "Sports" becomes "sports" and matches "UK SPORTS". An empty
         * query keeps every category, because every string contains "".
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            var filteredList: ArrayList<LiveStreamCategoryIdDBModel>

            val filterSeq = charSequence.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            filteredList = allLiveCategories.filter {
                (it.liveStreamCategoryName?.lowercase(Locale.ROOT)?.contains(
                    filterSeq,
                    ignoreCase = false
                ) == true ||
                        it.liveStreamCategoryName?.contains(
                            filterSeq,
                            ignoreCase = false
                        ) == true)
            } as ArrayList<LiveStreamCategoryIdDBModel>

            results.values = filteredList
            results.count = filteredList.size

            return results

        }

        /**
         * Replaces the displayed list with the filter result and rebinds every row. It then tells
         * the activity to show or hide its "no category" message, depending on whether anything
         * matched. Any exception, such as a failed cast, is swallowed and the list is left as it
         * was.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            try {
                filteredData.clear()
                filteredData.addAll(filterResults.values as ArrayList<LiveStreamCategoryIdDBModel>)
                notifyDataSetChanged()

                val activity = context
                if (filteredData.size == 0) {

                    if (activity is DashboardTVActivity) {
                        activity.noCategoryFound()
                    }
                } else {
                    if (activity is DashboardTVActivity) {
                        activity.hideNoCategoryFound()

                    }

                }
            } catch (_: Exception) {
            }
        }
    }


    //get recent channels count from local db
    private fun fetchRecentChannelsFromLocalDB(holder: ViewHolder) {

        // The badge is hidden first and the count is read off the main thread. When the read
        // returns, the badge is shown only if the holder's current position still holds category
        // "-6". This guard matters because a recycled holder may have been rebound to a different
        // row while the query ran. A count of 0 is shown as well, and a failed query also ends up
        // showing 0.
        lifecycleScope.launch(Dispatchers.Main) {
            var totalRecentChannels = 0
            try {
                holder.tv_cat_count?.visibility = View.GONE
            } catch (_: Exception) {
            }
            withContext(Dispatchers.IO) {
                try {
                    totalRecentChannels = repo?.liveRecentlyWatchedCount() ?: 0
                } catch (_: Exception) {
                }
            }
            try {
                if (totalRecentChannels >= 0 &&
                    filteredData.getOrNull(holder.layoutPosition)?.liveStreamCategoryID == "-6"
                ) {
                    holder.tv_cat_count?.text = "" + totalRecentChannels
                    holder.tv_cat_count?.visibility = View.VISIBLE
                }
            } catch (_: Exception) {
            }
        }

    }

    //get total favorites in local db channels
    private fun fetchFavoritesCountFromLocalDB(holder: ViewHolder) {

        // Reloads the global favourites map from the database on IO, then counts its entries on
        // the main thread. The count is written only if the holder is still bound to category
        // "-1". Unlike the recent-channels path, the badge is not hidden while the count loads.
        lifecycleScope.launch(Dispatchers.Main) {

            withContext(Dispatchers.IO) {
                Common.fetchUpdatedLiveFavoritesFromDB(context)

            }
            val favCount = AppConst.liveFavoriteMapLocalDB.toMap().size


            if (filteredData.getOrNull(holder.layoutPosition)?.liveStreamCategoryID == "-1") {
                holder.tv_cat_count?.text = "" + favCount
            }

        }

    }

    //Get Category Data
    private fun loadCategory(
        holder: ViewHolder?, position: Int, catID: String
    ) {
        // Acts only when the context is a DashboardTVActivity. The holder is painted as selected
        // at once, and the ID sent to the activity is read from filteredData[position]. catID is
        // only stored as selected_cat_id. Trace: on the first click on row 3, previous becomes -1
        // and current becomes 3, so the whole list refreshes. A later click on row 5 sets previous
        // to 3 and current to 5, so only those two rows rebind.
        val activity = context
        if (activity is DashboardTVActivity) {
            selected_cat_id = catID

            holder?.containerLiveCategory?.setBackgroundResource(
                R.drawable.selector_live_selected_item
            )

            holder?.tv_cat_name?.setTextColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.white,
                    null
                )
            )

            holder?.tv_cat_count?.setTextColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.white,
                    null
                )
            )

            val categoryID = filteredData[position].liveStreamCategoryID

            activity.loadLiveCategoryData(categoryID!!)
            if (previouslySelectedPosition != -1) {
                notifyItemChanged(previouslySelectedPosition)
                notifyItemChanged(currentlySelectedPosition)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Set by the row click listener before loadCategory runs. The submit callback reads this
     * position and the matching holder.
     */
    var currentlySelectedPosition: Int = -1
    private var previouslySelectedPosition: Int = -11
    private var currentlySelectedHolder: ViewHolder? = null
    /**
     * Runs through the CustomKeyboardCallbackListener that showPasswordDialog passes as "this". It
     * loads the adult category whose position and holder the last click stored.
     */
    override fun onSubmitButtonPressed() {
        loadCategory(
            currentlySelectedHolder,
            currentlySelectedPosition,
            filteredData[currentlySelectedPosition].liveStreamCategoryID ?: ""
        )
    }

    /**
     * Cancelling changes nothing, so the click's position bookkeeping stays as it was recorded.
     */
    override fun onCancelButtonPressed() {

    }

    private fun showPasswordDialog() {
        val activity = context
        if (activity is DashboardTVActivity) {
            Common.showPasswordDialog(
                context,
                listener = this,
                lifecycleScope = lifecycleScope
            )
        }
    }

    /**
     * Expects the favourites row to sit at index 1. Row 1 is renotified even when its ID is not
     * "-1". With fewer than two rows the index throws and the exception is swallowed. Binding a
     * "-1" row does not read liveStreamCounter, so after this rebind the badge is recomputed from
     * the favourites source.
     */
    fun addFavoritesInAdapter(favoriteList: ArrayList<LiveStreamsDBModel>) {
        try {
            if (filteredData.isNotEmpty()) {
                if (filteredData[1]?.liveStreamCategoryID == "-1") {
                    filteredData[1]?.liveStreamCounter = favoriteList.size
                }
                notifyItemChanged(1)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same pattern as the favourites update, but it expects the recent-channels row ("-6") at
     * index 2.
     */
    fun addRecentInAdapter(recentList: ArrayList<LiveStreamsDBModel>) {
        try {
            if (filteredData.isNotEmpty()) {
                if (filteredData[2] != null) {
                    if (filteredData[2].liveStreamCategoryID == "-6") {
                        filteredData[2].liveStreamCounter = recentList.size
                    }
                    notifyItemChanged(2)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Resets the favourites counter at index 1 and rebinds that row, which recomputes its badge.
     */
    fun allFavoritesRemoved() {
        try {
            if (filteredData.isNotEmpty()) {
                if (filteredData[1]?.liveStreamCategoryID == "-1") {
                    filteredData[1]?.liveStreamCounter = 0
                }
                notifyItemChanged(1)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Resets the recent-channels counter at index 2 and rebinds that row.
     */
    fun allRecentChannelsRemoved() {
        try {
            if (filteredData.isNotEmpty()) {
                if (filteredData[2]?.liveStreamCategoryID == "-6") {
                    filteredData[2]?.liveStreamCounter = 0
                }
                notifyItemChanged(2)
            }
        } catch (_: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }


    /**
     * Parses the category ID as a Long, so "-6" gives -6L. An empty list, an out-of-range position
     * or a non-numeric ID all give 0.
     */
    override fun getItemId(position: Int): Long {
        try {
            if (filteredData.isNotEmpty()) {
                return filteredData[position].liveStreamCategoryID!!.toLong()
            }
        } catch (_: Exception) {
        }
        return 0
    }


    /**
     * Drops the current filter by copying the master list back. It does not call the activity's
     * "no category" methods.
     */
    fun loadAllCategories() {
        try {
            filteredData.clear()
            filteredData.addAll(allLiveCategories)
            notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    /**
     * Rebinds every row so that the highlight moves to the row whose ID matches catID.
     */
    fun updateSelectedCategoryID(catID: String?) {
        selected_cat_id = catID
        notifyDataSetChanged()
    }

    /**
     * Every lookup is forced with !!, so both row layouts must contain all four view IDs, or
     * creating the holder throws.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tv_cat_name: TextView? =
            this.itemView.findViewById<TextView>(R.id.tv_category_name)!!
        var tv_cat_count: TextView? =
            this.itemView.findViewById<TextView>(R.id.tv_category_count)!!
        var containerLiveCategory: ConstraintLayout? =
            this.itemView.findViewById<ConstraintLayout>(R.id.cl_live_category)!!
        var lockIcon: ImageView? =
            this.itemView.findViewById<ImageView>(R.id.iv_lock_icon)!!
    }

    // called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
    // an item.
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {


        // Only a listViewType of "player" gets the multiscreen row layout. Any other value,
        // including null, gets the standard one.
        val view: View? = if (listViewType != "player") {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_categories_adapter, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_live_categories_adapter_multiscreen, parent, false)
        }
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val categoryId =
            filteredData[position].liveStreamCategoryID ?: ""

        // The lock icon is set outside the try, so it follows the adult check even when the rest
        // of the bind fails.
        val isAdult = Common.isAdultContent(categoryId)
        holder.lockIcon?.visibility = if (isAdult) View.VISIBLE else View.GONE


        try {

            val categoryName =
                filteredData[position].liveStreamCategoryName
                    ?: ""

            holder.tv_cat_name?.text = categoryName

            // Favourites ("-1") and recent channels ("-6") take their counts from the global lists
            // in Firebase mode, or from the database in local mode. If the mode is neither, their
            // badge is left unchanged.
            if (categoryId == "-1") {
                val preferenceMode = Common.getAppStoragePreferenceMode(context)
                if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    holder.tv_cat_count?.text = "" + AppConst.liveFavouritesList.count()


                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    fetchFavoritesCountFromLocalDB(holder)
                }
            } else if (categoryId == "-6") {
                val preferenceMode = Common.getAppStoragePreferenceMode(context)
                if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    holder.tv_cat_count?.text = "" + AppConst.liveRecentList.toList().size

                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    fetchRecentChannelsFromLocalDB(holder)
                }
            } else {
                // Ordinary categories show their stored counter followed by a space, for example
                // "42 ".
                holder.tv_cat_count?.text = "${filteredData[position].liveStreamCounter} "
            }


            // The click stores this holder and moves the old current position into previous. The
            // position used is the one captured when the row was bound. Clicking the category the
            // activity already has selected does nothing.
            holder.containerLiveCategory?.setOnClickListener {
                currentlySelectedHolder = holder
                previouslySelectedPosition = currentlySelectedPosition
                currentlySelectedPosition = position

                try {
                    if (isAdult) {
                        val activity = context
                        if (activity is DashboardTVActivity) {
                            if (activity.selectedLiveCategoryID != categoryId) {
                                // Show password dialog if the category is adult content
                                showPasswordDialog()
                            }
                        }
                    } else {
                        // Load the category data directly if it's not adult content
                        val activity = context
                        if (activity is DashboardTVActivity) {
                            if (activity.selectedLiveCategoryID != categoryId) {
                                loadCategory(
                                    currentlySelectedHolder,
                                    currentlySelectedPosition,
                                    categoryId
                                )
                            }
                        }
                    }

                } catch (_: Exception) {
                }


            }

            // A row is highlighted when its ID equals selected_cat_id. Each bind of that row also
            // writes the ID back to the activity's selectedCategoryID.
            if (selected_cat_id == categoryId) {
                val activity = context
                if (activity is DashboardTVActivity) {
                    activity.selectedCategoryID = selected_cat_id!!
                }

                holder.containerLiveCategory?.setBackgroundResource(
                    R.drawable.selector_live_selected_item
                )

                holder.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )

                holder.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )


            } else {
                // Unselected rows take the theme's md_theme_primary_fixed_dim colour for both the
                // name and the count.
                val colors = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

                holder.containerLiveCategory?.setBackgroundResource(
                    R.drawable.selector_categories_items
                )

                holder.tv_cat_name?.setTextColor(
                    colors
                )

                holder.tv_cat_count?.setTextColor(
                    colors
                )


            }


            // A new focus listener is attached on every bind, so it always carries this bind's
            // holder and position.
            holder.containerLiveCategory?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)
        } catch (_: java.lang.Exception) {
        }


    }

    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?, private val position: Int
    ) :
        View.OnFocusChangeListener {
        /**
         * Gaining focus sets the global shouldReleaseLiveFragmentPlayer flag and stores the
         * focused index on the activity. It also clears pending callbacks and schedules the name
         * TextView to be selected after 1500 ms. Selecting a TextView is what starts it scrolling
         * when its ellipsize mode is marquee. Losing focus deselects the name and cancels whatever
         * callback is still pending.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {

                AppConst.shouldReleaseLiveFragmentPlayer = true

                val activity = context
                if (activity is DashboardTVActivity) {
                    activity.currentlyFocusedCategoryIndex = position
                }

                try {
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }

                try {
                    handlerCategoryNameScroller?.postDelayed({
                        holder?.tv_cat_name?.isSelected = true
                    }, 1500L)
                } catch (_: Exception) {
                }

            } else {

                holder?.tv_cat_name?.isSelected = false
                try {
                    handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
            }
        }
    }


}
