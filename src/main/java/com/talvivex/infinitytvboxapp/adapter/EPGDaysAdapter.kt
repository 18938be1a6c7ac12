/*
 * Lists day filter options as rows with a title and a radio button for use inside TVGuideActivity.
 * The activity owns the selected day index: binding reads it to decide which row is checked, and a
 * click stores the clicked position there and refreshes the whole list. Each bind also attaches a
 * focus listener that colours the title and radio white while focused and a theme colour when
 * focus leaves. With any other context, no check state is written and clicks store nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FilterOption

/**
 * A null list is allowed and yields an empty adapter.
 */
class EPGDaysAdapter(
    private val context: Context,
    private val epgDaysList: List<FilterOption>?
) : RecyclerView.Adapter<EPGDaysAdapter.ViewHolder>() {

    /** Creates new views (invoked by the layout manager)  */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // create a new view
        val v =
            LayoutInflater.from(context).inflate(R.layout.epg_days_adapter_layout, parent, false)
        return ViewHolder(
            v
        )
    }

    /** Replaces the content in a views (invoked by the layout manager)  */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The index is always below getItemCount(), so get cannot go out of bounds for a
            // non-null list.
            val model = epgDaysList?.get(position)
            holder.tvName?.text = model?.displayTitle

            try {
                if (context is TVGuideActivity) {
                    // Only the row whose position equals the stored day index is checked; with
                    // index 0 the first row is checked and the rest cleared.
                    if (context.getCurrentlySelectedEPGDaysFilterIndex() == position) {
                        holder.ivCheckbox?.isChecked = true
                    } else {
                        // Clearing the check is required because a recycled holder still carries
                        // the state of its earlier row.
                        holder.ivCheckbox?.isChecked = false
                    }
                }
            } catch (e: Exception) {

            }

            holder.containerDaysListItem?.setOnClickListener {
                try {
                    if (context is TVGuideActivity) {
                        // Stores the bound position as the activity's selected day index.
                        context.setCurrentlySelectedEPGDaysFilterIndex(position)
                    }
                } catch (e: Exception) {

                }
                // The full refresh is what unchecks the old row, since each row decides its check
                // state only during bind.
                notifyDataSetChanged()
            }

            // Reassigned per bind so focus changes always affect the views of this holder.
            holder.containerDaysListItem?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder)
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        // Falls back to zero rows when no list was given.
        return epgDaysList?.size ?: 0
    }

    /**
     * Provide a reference to the type of views you're using
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * Looked up once per holder; a missing id leaves the field null and its updates are
         * skipped.
         */
        var tvName: TextView? = null
        var ivCheckbox: RadioButton? = null
        var containerDaysListItem: ConstraintLayout? = null

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            ivCheckbox = itemView.findViewById(R.id.iv_checkbox)
            containerDaysListItem = itemView.findViewById(R.id.cl_days_list)
        }
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {

            // Focused rows get white text and a white radio tint.
            if (hasFocus) {
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )

                holder?.ivCheckbox?.buttonTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
            } else {
                // Unfocused rows use the colour resolved from the current theme attribute.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(
                    context,
                    R.attr.md_theme_primary_fixed_dim
                )
                holder?.tvName?.setTextColor(colorAccordingToTheme)

                holder?.ivCheckbox?.buttonTintList =
                    ColorStateList.valueOf(colorAccordingToTheme)
            }
        }
    }
}
