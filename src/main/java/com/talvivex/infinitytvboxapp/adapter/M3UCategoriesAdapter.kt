/*
 * Shows M3U live-stream categories in a list with a search filter, and opens the stream list of a
 * tapped category. The full list passed in is never changed; the filter builds a new list from it
 * and swaps it in as the displayed list. After each search, the host M3UCategoriesActivity is told
 * whether anything matched. loadAllCategories puts the full list back without running the filter.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AllM3UListActivity
import com.talvivex.infinitytvboxapp.activity.M3UCategoriesActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.ArrayList

class M3UCategoriesAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<LiveStreamCategoryIdDBModel>,
    private val categoriesSection: String?
) : RecyclerView.Adapter<M3UCategoriesAdapter.ViewHolder>(), Filterable {
    private val mFilter: ItemFilter
    /**
     * The list shown on screen. At first it is the same list object as categoriesList, not a copy.
     */
    private var filteredData: ArrayList<LiveStreamCategoryIdDBModel>?

    init {
        // initialize with default objects
        mFilter = ItemFilter()

        // initially show the list with all the data
        filteredData = categoriesList
    }

    /**
     * Returns the filtered list that is on screen, not the full list.
     */
    val dataSet: ArrayList<LiveStreamCategoryIdDBModel>?
        get() = filteredData

    override fun getItemCount(): Int {
        return filteredData?.size ?: 0
    }

    /**
     * Shows the full list again without searching. Any exception is swallowed.
     */
    fun loadAllCategories() {
        try {
            filteredData = categoriesList
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * If filteredData is null, bind gets a null category and the row shows empty text.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            if (position == RecyclerView.NO_POSITION) return
            val category = filteredData?.get(position)
            holder.bind(category)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.m3u_categories_box, parent, false)
        return ViewHolder(view)
    }

    override fun getFilter(): android.widget.Filter {
        return mFilter
    }

    inner class ItemFilter : android.widget.Filter() {
        /**
         * Each search starts from the full categoriesList, not from the last result. It does a
         * case-insensitive substring match. For example, "SPO" becomes "spo", and "Sports"
         * lowercases to "sports", so it is kept. An empty query keeps every category with a
         * non-null name. Categories with a null name never match.
         */
        override fun performFiltering(query: CharSequence): FilterResults {
            val filterString = query.toString().lowercase()
            val results = FilterResults()
            val list = categoriesList
            val count = list.size
            val nList = ArrayList<LiveStreamCategoryIdDBModel>(count)
            var filterableString: LiveStreamCategoryIdDBModel
            for (i in 0 until count) {
                filterableString = list[i]
                if (filterableString.liveStreamCategoryName?.lowercase()?.contains(filterString) == true) {
                    nList.add(filterableString)
                } else if (filterableString.liveStreamCategoryName?.contains(filterString) == true) {
                    nList.add(filterableString)
                }
            }
            results.values = nList
            results.count = nList.size
            return results
        }

        /**
         * If nothing matched, the host activity shows its no-content state and the method returns
         * early. Otherwise the no-category message is hidden. Both calls happen only when the
         * context is M3UCategoriesActivity.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                filteredData = results.values as ArrayList<LiveStreamCategoryIdDBModel>
                notifyDataSetChanged()
                if (filteredData != null && filteredData!!.size == 0) {
                    if (context is M3UCategoriesActivity) {
                        context.noContentFound()
                    }
                    return
                }
                if (context is M3UCategoriesActivity) {
                    context.hideNoCategoryFound()
                }
            } catch (e: Exception) {
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var category: LiveStreamCategoryIdDBModel? = null
        var tvCategoryName: TextView? = null
        var rlOuter: LinearLayout? = null

        init {
            tvCategoryName = itemView.findViewById(R.id.tv_category_name)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            if (rlOuter != null) {
                rlOuter!!.setOnClickListener {
                    // Ignores taps before bind has set a category, or when the holder is no longer
                    // attached to an adapter position.
                    if (category == null || bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener


                    // The host activity handles the click before the new screen is started.
                    if (context is M3UCategoriesActivity) {
                        context.handleStreamClick()
                    }

                    // Open the stream list of the selected category
                    val intent = Intent(context, AllM3UListActivity::class.java)
                    // categoriesSection may be null, and it is passed on as it is.
                    intent.putExtra("categoriesSection", categoriesSection)
                    intent.putExtra("categoriesID", category!!.liveStreamCategoryID)
                    intent.putExtra("categoriesName", category!!.liveStreamCategoryName)
                    context.startActivity(intent)
                }
            }
        }

        fun bind(category: LiveStreamCategoryIdDBModel?) {
            this.category = category
            if (tvCategoryName != null) {
                // A null name shows "", so a recycled row doesn't keep the text of an earlier
                // category.
                tvCategoryName!!.text = if (category?.liveStreamCategoryName != null) category.liveStreamCategoryName else ""
            }
        }
    }
}
