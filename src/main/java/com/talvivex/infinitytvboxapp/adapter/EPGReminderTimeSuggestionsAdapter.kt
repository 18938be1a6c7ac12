/*
 * Shows time suggestions as selectable chips and reports a click through the onItemClicked
 * callback. The adapter itself remembers the clicked position in selectedItemIndex; a click only
 * records it, and backgrounds change when notifyFullAdapterOnItemSelect sends a payload to every
 * row or a row is fully rebound. The payload path redraws just the background, while a full bind
 * also sets the text and the focus listener. Focus changes swap the text between white and the
 * colour passed in by the caller.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.TimeUnitModel
import com.talvivex.infinitytvboxapp.utils.AppConst

class EPGReminderTimeSuggestionsAdapter(
    val context: Context,
    private val wordsList: List<TimeUnitModel>,
    private val colorAccordingToTheme: Int,
    private val onItemClicked: (TimeUnitModel) -> Unit
) :
    RecyclerView.Adapter<EPGReminderTimeSuggestionsAdapter.ViewHolder>() {

    /**
     * -1 marks that nothing is selected yet, since adapter positions start at 0.
     */
    private var selectedItemIndex = -1

    override fun getItemCount(): Int {
        return wordsList.size
    }


    fun notifyFullAdapterOnItemSelect() {
        // Issues one change per row with the payload, for example five calls for five suggestions,
        // so each row refreshes only its background.
        for (i in wordsList.indices) {
            notifyItemChanged(i, AppConst.PAYLOAD_ITEM_CLICKED_NOTIFY_SELECTED_ITEM)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.custom_layout_epg_reminder_suggestions_adapter,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // A payload bind skips resetting text and listener and only re-evaluates whether this row
        // is the selected one.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_ITEM_CLICKED_NOTIFY_SELECTED_ITEM)) {
            holder.updateSelectedItem()
        } else {
            holder.bind(wordsList[position])
        }
    }

    /**
     * Performs the same full bind as the payload overload does when no payload is present.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(wordsList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerKeyword: ConstraintLayout? = itemView.findViewById(R.id.container_keyword)
        var tvKeyword: TextView? = itemView.findViewById(R.id.tv_keyword)
        /**
         * Set by bind; until then it is null and clicks on the row do nothing.
         */
        private var model: TimeUnitModel? = null

        init {
            containerKeyword?.setOnClickListener {
                // A local copy lets the null check smart-cast the mutable property.
                val model = model
                // Blank times are ignored, so a value of only spaces neither selects the row nor
                // calls back.
                if (model != null && model.time.trim().isNotEmpty()) {
                    // The position is read at click time, so it reflects where the row sits now
                    // rather than when it was bound.
                    selectedItemIndex = bindingAdapterPosition
                    onItemClicked.invoke(model)
                }
            }
        }

        fun bind(item: TimeUnitModel) {
            this.model = item
            tvKeyword?.text = item.time
            containerKeyword?.onFocusChangeListener = OnFocusChangeAccountListener(this)
            updateSelectedItem()
        }

        fun updateSelectedItem() {
            // Exactly one row can match the stored index, so at most one row shows the selected
            // background.
            if (bindingAdapterPosition == selectedItemIndex) {
                containerKeyword?.setBackgroundResource(R.drawable.selector_epg_reminder_suggestion_item_selected)
            } else {
                containerKeyword?.setBackgroundResource(R.drawable.selector_master_search_recent_keyword)
            }
        }
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder) :
        View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // White text on focus applies only when the view's tag equals "container_keyword";
                // losing focus restores the theme colour regardless of tag.
                if (view.tag == "container_keyword") {
                    holder.tvKeyword?.setTextColor(
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
                    // Marking the text selected lets state-based styling on the TextView react to
                    // focus.
                    holder.tvKeyword?.isSelected = true
                }
            } else {
                // The unfocused colour is the one given to the adapter's constructor, not resolved
                // here.
                holder.tvKeyword?.setTextColor(colorAccordingToTheme)
                holder.tvKeyword?.isSelected = false
            }
        }
    }
}
