/*
 * Lists autocomplete suggestions and reports user actions through two callbacks. onItemFocused
 * receives the focused row's adapter position, and onItemSelected receives the clicked row's
 * stream name. Each ViewHolder remembers the name from its latest bind in itemName. The click
 * listener is set once when the holder is created and reads itemName at click time. updateDataSet
 * swaps the backing list and redraws every row.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.AutoCompleteTextSuggestionPojo
import com.talvivex.infinitytvboxapp.utils.Common
class AutoCompleteSuggestionsAdapter(
    private val context: Context?,
    private var autoCompleteList: ArrayList<AutoCompleteTextSuggestionPojo>?,
    private val onItemFocused: (Int) -> Unit,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.Adapter<AutoCompleteSuggestionsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var tvType: TextView? = itemView.findViewById(R.id.tv_type)
        var containerSuggestion: ConstraintLayout? = itemView.findViewById(R.id.container_suggestion)

        /**
         * A null item leaves the name empty and hides the type label. The focus listener is
         * replaced on each bind.
         */
        fun bind(item: AutoCompleteTextSuggestionPojo?) {
            val name = item?.streamName
            itemName = name
            this.tvName?.text = name
            this.tvType?.visibility =
                if (item?.streamType.isNullOrEmpty() == true)
                    View.GONE
                else View.VISIBLE
            this.tvType?.text = item?.streamType ?: ""
            this.containerSuggestion?.onFocusChangeListener =
                OnFocusChangeAccountListener(this)
        }

        /**
         * Stays null until the first bind; while it is null, a click does nothing.
         */
        var itemName: String? = null

        /**
         * The click listener is attached once per holder. Because it reads itemName at click time,
         * a recycled holder reports the name it was most recently bound to.
         */
        init {
            this.containerSuggestion?.setOnClickListener {
                itemName?.let {
                    onItemSelected.invoke(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // If the list is null, the row is bound with null; an out-of-range position throws and
            // is ignored.
            holder.bind(autoCompleteList?.get(position))
        } catch (_: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(
                R.layout.custom_layout_auto_complete_suggestion,
                parent,
                false
            )
        return ViewHolder(itemView)
    }

    /**
     * The old list is emptied in place before the reference is replaced, so other code holding
     * that list object sees it cleared.
     */
    fun updateDataSet(list: ArrayList<AutoCompleteTextSuggestionPojo>?) {
        this.autoCompleteList?.clear()
        this.autoCompleteList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return autoCompleteList?.size ?: 0
    }

    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Reports position 0 if the holder is null; absoluteAdapterPosition can also be
                // NO_POSITION while the adapter is updating.
                onItemFocused.invoke(holder?.absoluteAdapterPosition ?: 0)
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
            } else {
                holder?.tvName?.setTextColor(
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                )
            }
        }
    }
}
