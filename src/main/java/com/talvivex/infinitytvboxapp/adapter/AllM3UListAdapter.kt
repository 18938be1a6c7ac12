/*
 * Displays LiveStreamsDBModel entries in a RecyclerView, showing each entry's number, its name and
 * a favourite marker. The list can be narrowed by text filtering, replaced by search results or
 * extended with more entries. The adapter keeps the full list in allM3UList but binds rows from
 * filteredData, which starts as that same list and is swapped by the filter, loadSearchRecords and
 * loadAllCategories. Clicks and focus changes go to the hosting AllM3UListActivity when the
 * context is one, while long clicks go to the callback passed in. Favourite state is read from
 * AppConst.m3uFavouritesList by stream url and is refreshed through a payload-only rebind.
 */
package com.talvivex.infinitytvboxapp.adapter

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
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AllM3UListActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.Locale

class AllM3UListAdapter(
    private val context: Context?,
    private var allM3UList: ArrayList<LiveStreamsDBModel>?,
    private val onItemLongClickEvent: (LiveStreamsDBModel, Int) -> Unit
) : RecyclerView.Adapter<AllM3UListAdapter.CustomViewHolder>(), Filterable {

    /**
     * One main-thread handler is shared by every row, so a newly focused row can cancel the
     * marquee start still pending from the previous row.
     */
    private var handlerCategoryNameScroller: Handler = Handler(Looper.getMainLooper())
    private val mFilter = ItemFilter()
    /**
     * Starts as the same reference as allM3UList, so entries appended through addMoreChannels
     * before any filter or search also land in the full list.
     */
    private var filteredData = allM3UList
    /**
     * Text colour for rows without focus; it stays 0 if the theme lookup throws.
     */
    var colorAccordingToTheme: Int = 0

    init {
        try {
            colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
        } catch (e: Exception) {
        }
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * An empty result list is ignored, which leaves the current rows on screen rather than showing
     * an empty list.
     */
    fun loadSearchRecords(searchResultsLiveChannels: ArrayList<LiveStreamsDBModel>) {
        if (searchResultsLiveChannels.isNotEmpty()) {
            filteredData = searchResultsLiveChannels
            notifyDataSetChanged()
        }
    }

    /**
     * Points the shown rows back at the full list after a search or a filter.
     */
    fun loadAllCategories() {
        try {
            filteredData = allM3UList
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Passing the payload makes onBindViewHolder refresh only the favourite icon instead of
     * rebinding the whole row.
     */
    fun notifyItemForFavoriteStatusChange(index: Int) {
        notifyItemChanged(index, AppConst.PAYLOAD_FAVORITE)
    }

    override fun getItemCount(): Int {
        return filteredData?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val infoView = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_layout_all_m3u_list, parent, false)
        return CustomViewHolder(infoView)
    }


    override fun onBindViewHolder(
        holder: CustomViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        payloads: List<Any>
    ) {
        // Any favourite payload takes the light path. Otherwise the row is fully bound, including
        // for the empty payload list sent by the two-argument overload.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()
        } else {
            holder.bind(filteredData?.get(position))
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Default implementation to satisfy RecyclerView requirements
        onBindViewHolder(holder, position, mutableListOf())
    }

    inner class CustomViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvNum: TextView? = null
        var tvName: TextView? = null
        var containerM3uList: ConstraintLayout? = null
        var ivFavorite: ImageView? = null
        private var liveStreamsDBModel: LiveStreamsDBModel? = null

        init {
            tvNum = this.itemView.findViewById(R.id.tv_num)
            tvName = this.itemView.findViewById(R.id.tv_name)
            ivFavorite = this.itemView.findViewById(R.id.iv_add_to_fav)
            containerM3uList = this.itemView.findViewById(R.id.cl_m3u_list)

            // The click is forwarded only when the host is AllM3UListActivity, a model is bound
            // and the holder still has an adapter position.
            containerM3uList?.setOnClickListener {
                val activity = context as? AllM3UListActivity
                activity?.let { act ->
                    liveStreamsDBModel?.let { model ->
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            act.handleStreamClick(model)
                        }
                    }
                }
            }

            containerM3uList?.setOnLongClickListener {
                try {
                    liveStreamsDBModel?.let { model ->
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onItemLongClickEvent(model, position)
                        }
                    }
                } catch (_: Exception) {
                }
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        fun bind(item: LiveStreamsDBModel?) {
            liveStreamsDBModel = item

            try {

                val name = item?.name ?: ""
                // A null item shows an empty name and the number 0.
                val num = liveStreamsDBModel?.num ?: 0

                tvName?.text = name
                tvNum?.text = num.toString()
                updateFavoriteStatus()

                // The focus listener captures the position at bind time. It is replaced on each
                // bind, so a recycled row reports its new index.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    containerM3uList?.onFocusChangeListener =
                        OnFocusChangeAccountListener(this, position)
                }

            } catch (ignored: Exception) {
            }
        }

        fun updateFavoriteStatus() {
            // Membership is checked by url, so two entries with the same url share one favourite
            // state.
            val isInFavorites = AppConst.m3uFavouritesList.containsKey(liveStreamsDBModel?.url)
            ivFavorite?.visibility = if (isInFavorites) View.VISIBLE else View.GONE
        }

    }

    inner class ItemFilter : Filter() {

        /**
         * Filter runs this off the main thread. It always searches the full list rather than the
         * rows currently shown, so changing the text never compounds earlier results; for example,
         * "news" matches a channel named "World News" because both sides are lower-cased.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterText = constraint.toString().lowercase(Locale.ROOT)

            val results = FilterResults()
            val sourceList = allM3UList!!

            // Matches either the lower-cased name or the name as written
            val filtered = ArrayList<LiveStreamsDBModel>(sourceList.size).apply {
                for (model in sourceList) {
                    if (model.name?.lowercase(Locale.ROOT)?.contains(filterText)!! ||
                        model.name?.contains(filterText)!!
                    ) {
                        add(model)
                    }
                }
            }
            results.values = filtered
            results.count = filtered.size
            return results
        }

        /**
         * Runs on the main thread. An empty result asks the activity to show its no-content state,
         * and any other result hides it.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                filteredData = results.values as ArrayList<LiveStreamsDBModel>?
                notifyDataSetChanged()
                if (filteredData != null && filteredData!!.size == 0) {
                    (context as? AllM3UListActivity)?.noContentFound()
                } else {
                    (context as? AllM3UListActivity)?.hideNoCategoryFound()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Highlights the focused row in white and starts its name scrolling. On focus loss it restores
     * the theme colour and deselects the name.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: CustomViewHolder?,
        private val position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                (context as? AllM3UListActivity)?.onTraversingListIndex(position)
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white, null
                    )
                )
                holder?.tvNum?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white, null
                    )
                )
                try {
                    // Clears every pending callback on the shared handler, including a marquee
                    // start queued by a row that has since lost focus.
                    handlerCategoryNameScroller.removeCallbacksAndMessages(null)
                } catch (ignored: Exception) {
                }
                try {
                    // Select the name after a delay so it starts scrolling
                    handlerCategoryNameScroller.postDelayed({
                        // Fires 1500 ms after focus, unless another row gains focus first and
                        // clears it.
                        holder?.tvName?.isSelected = true
                    }, 1500)
                } catch (ignored: Exception) {
                }

            } else {
                holder?.tvName?.setTextColor(colorAccordingToTheme)
                holder?.tvNum?.setTextColor(colorAccordingToTheme)
                // Deselecting undoes the selection made by the delayed callback, so the name stops
                // scrolling.
                holder?.tvName?.setSelected(false)
            }

        }
    }

    /**
     * Appends to the shown list and notifies only the new range; for example, 20 shown rows plus
     * 10 new ones gives an insert of 10 items starting at index 20.
     */
    fun addMoreChannels(list: ArrayList<LiveStreamsDBModel>) {
        if (list.isNotEmpty()) {
            val oldSize = filteredData?.size ?: 0
            filteredData?.addAll(list)
            notifyItemRangeInserted(oldSize, list.size)
        }
    }
}
