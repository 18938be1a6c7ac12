/*
 * Shows integer threshold choices in a RecyclerView and puts a tick on the row whose value equals
 * itemToSelect. A click on a row with a non-null value makes it the new itemToSelect. When the
 * context is SettingsActivity, the click also saves the value through Common and passes it to the
 * activity as text. All rows are then rebound so the tick moves. Focus changes recolour the row
 * between whiteColor and colorAccordingToTheme.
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
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.utils.Common

class SwitchPlayerThresholdAdapter(private val context: Context,private val itemsList: ArrayList<Int?>?,private var itemToSelect: Int, private val whiteColor:Int,
                               private val colorAccordingToTheme:Int) :
    RecyclerView.Adapter<SwitchPlayerThresholdAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return itemsList?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A null entry is shown as the text "null" and is never ticked.
            holder.tvTitle?.text = itemsList?.get(position).toString()

            if (itemsList?.get(position) != null && itemsList[position] == itemToSelect)
                holder.ivTick?.visibility = View.VISIBLE
            else
                holder.ivTick?.visibility = View.INVISIBLE

            // Example: with list [3, 5, 7] and itemToSelect 5, clicking the row showing 7 sets
            // itemToSelect to 7 and rebinds, so only that row keeps the tick.
            holder.llContainer?.setOnClickListener {
                if (itemsList != null && itemsList[position] != null){
                    itemToSelect = itemsList[position]!!
                    if (context is SettingsActivity){
                        Common.setSwitchPlayerThresholdCount(context, itemsList[position]!!)
                        context.updateSwitchPlayerThresholdCountSettings(itemsList[position]!!.toString())
                    }

                    // Rebinding every row is needed because the previously ticked position is not
                    // stored.
                    notifyDataSetChanged() }
            }


            holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder,position)

        } catch (e: Exception) {
        }
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?,var position: Int) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Focused rows use whiteColor with SRC_IN. Unfocused rows use the theme colour with
            // setColorFilter's default mode.
            if (hasFocus) {
                try {
                    holder?.ivTick?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.tvTitle?.setTextColor(whiteColor)
                } catch (e: Exception) {
                }
            } else {
                holder?.tvTitle?.setTextColor(colorAccordingToTheme)
                holder?.ivTick?.setColorFilter(colorAccordingToTheme)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_buffer_size_limit_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder; if an id is missing from the layout, the matching field
     * stays null and the safe calls skip it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTick: ImageView? = null
        var tvTitle : TextView? = null
        var llContainer : ConstraintLayout?= null

        init {
            ivTick = itemView.findViewById(R.id.iv_tick)
            tvTitle = itemView.findViewById(R.id.tv_title)
            llContainer = itemView.findViewById(R.id.ll_container)
        }
    }
}
