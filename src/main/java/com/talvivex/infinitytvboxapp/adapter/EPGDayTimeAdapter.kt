/*
 * Shows a list of time-of-day filter options, each row holding a title and a radio button, for use
 * inside TVGuideActivity. The selected index is kept in the activity rather than the adapter: each
 * bind reads it back to check or uncheck the row, and a click writes the row's position to it and
 * then rebinds every row. A focus listener attached on each bind switches the row's text and radio
 * tint between white while focused and a theme-resolved colour otherwise. If the context is not a
 * TVGuideActivity, the radio state and the stored selection are left untouched.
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
 * The list may be null, in which case the adapter reports zero rows and nothing is bound.
 */
class EPGDayTimeAdapter(
    private val context: Context,
    private val epgTimeOfDayList: List<FilterOption>?
) : RecyclerView.Adapter<EPGDayTimeAdapter.ViewHolder>() {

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
            // Positions come from RecyclerView within 0 until getItemCount(), so the index is in
            // range whenever the list is non-null.
            val model = epgTimeOfDayList?.get(position)
            holder.tvName?.text = model?.displayTitle

            try {
                if (context is TVGuideActivity) {
                    // Selection is matched by index alone: a stored index of 2 checks the third
                    // row and every other row is unchecked.
                    if (context.getCurrentlySelectedEPGTimeOfDayFilterIndex() == position) {
                        holder.ivCheckbox?.isChecked = true
                    } else {
                        // The explicit false matters because holders are recycled and would
                        // otherwise keep the checked state of the row they showed before.
                        holder.ivCheckbox?.isChecked = false
                    }
                }
            } catch (e: Exception) {

            }

            holder.containerDaysListItem?.setOnClickListener {
                try {
                    if (context is TVGuideActivity) {
                        // The position captured at bind time becomes the activity's selected
                        // time-of-day index.
                        context.setCurrentlySelectedEPGTimeOfDayFilterIndex(position)
                    }
                } catch (e: Exception) {

                }
                // Rebinding every row lets the previously checked row pick up the new index and
                // uncheck itself.
                notifyDataSetChanged()
            }

            // A new listener is set on every bind so it refers to this holder's current views.
            holder.containerDaysListItem?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder)
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return epgTimeOfDayList?.size ?: 0
    }

    /**
     * Provide a reference to the type of views you're using
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * Views are nullable because findViewById yields null when the layout lacks an id, and
         * every later use goes through safe calls.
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

            // Text colour and radio tint change together so the row reads as one focused unit.
            if (hasFocus) {
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )

                holder?.ivCheckbox?.buttonTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(context.resources, R.color.white, null)
                    )
            } else {
                // The unfocused colour is resolved from a theme attribute on each focus loss, so
                // it follows the active theme.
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
