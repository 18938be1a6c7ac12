/*
 * Shows a list of whole-number buffer sizes, with a tick on the selected row, and lets the user
 * pick one. A click stores the picked index in positionToSelect. When hosted by SettingsActivity,
 * it also saves the value in that activity's shared preferences and passes it to the activity.
 * Each row gets a focus listener that recolours its title and tick between whiteColor and
 * colorAccordingToTheme.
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
import com.talvivex.infinitytvboxapp.utils.AppConst

/**
 * positionToSelect is the index of the ticked row and is the only mutable state. Every row reads
 * it on bind, and any row's click rewrites it.
 */
class BufferSizeLimitAdapter (
    private val context: Context,
    private val itemsList: ArrayList<Int>?,
    private var positionToSelect: Int,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int,
) : RecyclerView.Adapter<BufferSizeLimitAdapter.ViewHolder>() {

    override fun getItemCount() = itemsList!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.tvTitle?.text = itemsList?.get(position).toString()

             // INVISIBLE rather than GONE keeps the tick's space, so titles stay aligned whether
             // or not a row is ticked.
             if (position == positionToSelect)
                 holder.ivTick?.visibility = View.VISIBLE
                else
                 holder.ivTick?.visibility = View.INVISIBLE

            holder.llContainer?.setOnClickListener {
                // For items [10, 20, 30] with row 1 ticked, clicking row 2 sets positionToSelect
                // to 2, saves 30 and passes "30" to the activity.
                positionToSelect = position

                if (context is SettingsActivity){
                    context.sharedPrefs?.edit()?.putInt(AppConst.LOGIN_PREF_BUFFER_SIZE, itemsList!![positionToSelect])?.apply()
                    context.updateBufferSizeLimitSettings(itemsList?.get(positionToSelect).toString())
                }
                // Rebinding every row is what clears the tick on the previously selected row;
                // without it, two ticks would show.
                notifyDataSetChanged()
            }

            // A fresh listener is set on each bind because recycled holders must point at their
            // current position.
            holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder, position)

        } catch (e: Exception) {
        }
    }

    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Gaining focus tints the tick and title white, and losing focus restores the theme
            // colour; the tick uses a colour filter, so its drawable's own colour is replaced.
            if (hasFocus) {
                try {
                    holder?.ivTick?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.tvTitle?.setTextColor(whiteColor)

                }catch (e: Exception){}
            } else {

                holder?.tvTitle?.setTextColor(colorAccordingToTheme)
                holder?.ivTick?.setColorFilter(colorAccordingToTheme)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_buffer_size_limit_adapter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var ivTick: ImageView? = itemView.findViewById(R.id.iv_tick)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)
    }
}
