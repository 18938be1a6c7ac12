/*
 * Shows the choices for the auto-update interval, with a tick next to the selected row.
 * positionToSelect holds the selected index. A click stores the row's adapter position, passes the
 * bound item to onItemSelected, and rebinds every row so only the matching row shows the tick.
 * Focus turns the tick and title white, and losing focus restores the theme's primary fixed-dim
 * color.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.PlaylistScheduleTimeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList

class PlaylistAutoUpdateTimeScheduleAdapter(
    private val context: Context,
    private val itemsList: ArrayList<PlaylistScheduleTimeModel>,
    private var positionToSelect: Int,
    private var onItemSelected: (PlaylistScheduleTimeModel?) -> Unit
) : RecyclerView.Adapter<PlaylistAutoUpdateTimeScheduleAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bind(itemsList[position])
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_buffer_size_limit_adapter, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * item is refreshed in bind so the click listener, which is set only once, reports
         * whatever model this recycled holder currently shows.
         */
        var item: PlaylistScheduleTimeModel? = null
        var ivTick: ImageView? = itemView.findViewById(R.id.iv_tick)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)

        init {
            llContainer?.setOnClickListener {
                // bindingAdapterPosition is read at click time, not captured, so it stays correct
                // after the holder is recycled.
                positionToSelect = bindingAdapterPosition
                onItemSelected.invoke(item)
                // The previously ticked row is not tracked, so every row is rebound. For example,
                // moving the selection from 0 to 3 needs both row 0 and row 3 redrawn.
                notifyDataSetChanged()
            }
        }

        fun bind(playlistScheduleTimeModel: PlaylistScheduleTimeModel?) {
            item = playlistScheduleTimeModel

            // With time "6" and dayOrHour "Hours" the label reads "6 Hours". A null model gives
            // "null null", because Kotlin string concatenation renders null.
            tvTitle?.text =
                playlistScheduleTimeModel?.time + " " + playlistScheduleTimeModel?.dayOrHour


            // The tick and focus listener are set only while the holder has a valid adapter
            // position.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                if (bindingAdapterPosition == positionToSelect) {
                    // INVISIBLE, unlike GONE, keeps the tick's space, so titles line up whether or
                    // not their row is selected.
                    ivTick?.visibility = View.VISIBLE
                } else {
                    ivTick?.visibility = View.INVISIBLE
                }
                llContainer?.onFocusChangeListener =
                    OnFocusChangeAccountListener(this, bindingAdapterPosition)

            }
        }
    }

    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    holder?.ivTick?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources, R.color.white, null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvTitle?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.white, null
                        )
                    )
                } catch (e: Exception) {
                }
            } else {

                // The theme color is resolved again on every focus loss instead of being cached in
                // the adapter.
                val colorAccordingToTheme =
                    Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

                holder?.tvTitle?.setTextColor(colorAccordingToTheme)
                // The single-argument setColorFilter uses SRC_ATOP, while focus uses SRC_IN.
                holder?.ivTick?.setColorFilter(colorAccordingToTheme)
            }
        }
    }
}
