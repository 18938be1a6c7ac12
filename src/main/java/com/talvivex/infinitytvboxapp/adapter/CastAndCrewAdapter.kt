/*
 * Shows cast members as image tiles loaded with Glide, each with a name label that appears only
 * while the tile has focus. Each ViewHolder wires its click listener once, at creation. bind then
 * swaps in the current cast item, which that listener reads when a tile is clicked. A click opens
 * CastInfoActivity for the cast member, or shows a toast when no id exists. Focus changes scale
 * the tile and time the name's selection through one Handler that the whole adapter shares.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.CastInfoActivity
import com.talvivex.infinitytvboxapp.pojo.TMDBCastsPojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * An empty calledFrom turns off both tile clicks and name text, so the list shows only pictures.
 */
class CastAndCrewAdapter(
    private val castAndCrewModels: List<TMDBCastsPojo>,
    private val context: Context?,
    private val calledFrom: String
) : RecyclerView.Adapter<CastAndCrewAdapter.ViewHolder>() {

    /**
     * A single main-thread handler serves every row, so any row's focus change can cancel a
     * delayed action posted by another row.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getItemCount() = castAndCrewModels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(castAndCrewModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cast_and_crew, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: LinearLayout = itemView.findViewById(R.id.cardView)
        var tvCastName: TextView = itemView.findViewById(R.id.tv_cast_name)
        private var castItem: TMDBCastsPojo? = null

        init {
            // The listener is attached in init, not in bind, so it must read castItem at click
            // time to act on whichever item the holder shows now.
            if (calledFrom != "")
                rlOuter.setOnClickListener {
                    context?.let {
                        castItem?.let { cast ->
                            if (cast.id == null || cast.id == 0) {
                                Common.showToast(it, it.getString(R.string.no_cast_information_available))
                            } else {
                                val intent = Intent(context, CastInfoActivity::class.java)
                                // CastInfoActivity receives the id, name and profile path under
                                // these extra keys.
                                intent.putExtra("person_id", cast.id)
                                intent.putExtra("person_name", cast.name)
                                intent.putExtra("person_profile_pic", cast.profilePath)
                                it.startActivity(intent)
                            }
                        }
                    }
                }
        }

        fun bind(item: TMDBCastsPojo?) {
            this.castItem = item

            // The picture URL is the small-size image base followed directly by the item's profile
            // path.
            val imagePath = AppConst.TMDB_IMAGE_BASE_URL_SMALL + castItem?.profilePath

            // The name is blanked when calledFrom is empty, so the label shown on focus stays
            // empty.
            tvCastName.text = if (calledFrom != "") castItem?.name else ""

            try {
                context?.let {
                    // Both callbacks return false, so Glide handles success and failure itself;
                    // the placeholder shows while loading and stays if loading fails.
                    Glide.with(it).asBitmap().load(imagePath).placeholder(R.drawable.bg_poster_loading_failed).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    }).into(iv_playlist_icon)
                }

            } catch (_: Exception) { }

            // The focus listener is replaced on each bind so it always refers to this holder's
            // views.
            rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(this)
        }
    }

    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) : View.OnFocusChangeListener {
        private val view: View = viewHolder.rlOuter
        private val tvCastName = viewHolder.tvCastName
        private val cardView = viewHolder.cardView
        private val iv_playlist_icon = viewHolder.iv_playlist_icon

        /**
         * Both axes animate over 200 ms from the view's current scale, so quick focus changes
         * blend rather than jump.
         */
        private fun performScaleXAnimation(to: Float) {
            val matrixScaleXObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", to)
            matrixScaleXObjectAnimator.duration = 200
            matrixScaleXObjectAnimator.start()
        }

        private fun performScaleYAnimation(to: Float) {
            val matrixScaleYObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", to)
            matrixScaleYObjectAnimator.duration = 200
            matrixScaleYObjectAnimator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Clearing all pending messages stops a name selection queued by a row that has
                // since lost focus.
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception){}

            if (hasFocus) {
                // Focused tiles grow to 115% and reveal the name, which is selected one second
                // later.
                performScaleXAnimation(1.15f)
                performScaleYAnimation(1.15f)
                tvCastName.visibility = View.VISIBLE
                // Selecting the name after a delay starts its marquee scrolling
                handler.postDelayed({ tvCastName.isSelected = true }, 1000)
            } else {
                performScaleXAnimation(1f)
                performScaleYAnimation(1f)
                // Losing focus shrinks the tile back, removes the name from layout with GONE, and
                // clears selection at once so scrolling stops.
                tvCastName.visibility = View.GONE
                tvCastName.isSelected = false
            }
        }
    }
}
