/*
 * Lists the tracks of one ExoPlayer track group by name. A check icon marks the selected track,
 * and tapping a row hands its model to the track-selected listener. Focus changes switch the row
 * text between white and the theme's blackAndWhiteText colour.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.Common

class ExoPlayerSubTracksAdapter(
        private val context : Context,
        private val list : ArrayList<ExoTrackModel>,
        private val trackSelectedListener : ExoPlayerTrackSelectedListener?)
    : RecyclerView.Adapter<ExoPlayerSubTracksAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The model is captured here so the click lambda reports this row's track even after the
        // list scrolls.
        val model = list[position]

        holder.tvTrack?.text = model.trackName

        holder.ll_main_layout?.setOnClickListener {
            // With a null listener, a click does nothing.
            trackSelectedListener?.onTrackSelected(model)
        }

        // Comparing with true treats a null isSelected as unselected, which hides the check icon.
        holder.ivTrack?.visibility = if(model.isSelected == true){View.VISIBLE}else{View.GONE}

        holder.ll_main_layout?.onFocusChangeListener = OnFocusChangeListener(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated with the adapter's context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_layout_exo_tracks_adapter, parent, false)
        return MyViewHolder(view)
    }


    inner class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvTrack : TextView? = this.itemView.findViewById(R.id.tv_track)
        var ivTrack :ImageView? = this.itemView.findViewById(R.id.iv_track)
        var ll_main_layout : ConstraintLayout? = this.itemView.findViewById(R.id.ll_main_layout)
    }

    inner class OnFocusChangeListener(private val holder: MyViewHolder?) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                holder?.tvTrack?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white,null))
            } else {
                // The theme colour is looked up again on every focus loss instead of being cached.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.tvTrack?.setTextColor(colorAccordingToTheme)
            }
        }
    }
}
