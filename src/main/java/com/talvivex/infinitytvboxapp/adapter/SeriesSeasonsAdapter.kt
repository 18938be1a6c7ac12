/*
 * Lists a series' season numbers as focusable rows, each labelled with the season_number string, a
 * space and the number. Clicking a row passes that season number and its list position to the
 * host's dismissPopupWindow, so the adapter must be built with a SeriesInfoActivity as its
 * context. OnFocusChangeAccountListener handles focus changes on a row. It scales the title to
 * 1.3x and blends its colour from the theme's secondary text colour toward the value ResourcesCompat.getColor gives
 * for R.color.white. On focus loss it reverses both, after first clearing the shared main-thread
 * handler's queue.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.ArrayList
import androidx.core.content.res.ResourcesCompat

class SeriesSeasonsAdapter(
    private val context: Context,
    private val seasonsData: ArrayList<Int>
) : RecyclerView.Adapter<SeriesSeasonsAdapter.ViewHolder>() {

    /**
     * Set when the adapter is attached to a RecyclerView and null until then.
     */
    private var mRecyclerView: RecyclerView? = null
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * Main-looper handler whose queued callbacks and messages are all removed on every focus
     * change.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())

    override fun getItemCount(): Int {
        return seasonsData.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    @SuppressLint("StringFormatInvalid")
    override fun onBindViewHolder(holder: SeriesSeasonsAdapter.ViewHolder, position: Int) {
        // For seasonsData [1, 2, 5], position 2 shows the season_number text, a space, then "5".
        holder.tvSeasonTitle.text = context.getString(R.string.season_number).plus(" ")
            .plus(seasonsData[position].toString())
        // The listener captures the position from this bind, and the cast throws on click if the
        // context is not a SeriesInfoActivity.
        holder.clSeasonsPopup.setOnClickListener {
            (context as SeriesInfoActivity).dismissPopupWindow(
                true,
                seasonsData[position],
                position
            )
        }
        // A new listener is made on each bind, so the animations always target this holder's
        // title.
        holder.clSeasonsPopup.onFocusChangeListener =
            OnFocusChangeAccountListener(holder)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeriesSeasonsAdapter.ViewHolder {
        // The parent is passed only for layout params and is not attached, because RecyclerView
        // attaches the row itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.seasons_adapter, parent, false)
        return ViewHolder(v)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSeasonTitle: TextView = view.findViewById(R.id.tv_title)
        var clSeasonsPopup: ConstraintLayout = view.findViewById(R.id.cl_seasons_popup)

    }

    inner class OnFocusChangeAccountListener(private val holder: SeriesSeasonsAdapter.ViewHolder) :
        View.OnFocusChangeListener {

        private fun performScaleXAnimation(value: Float, v: View) {
            val mScaleXAnimator = ObjectAnimator.ofFloat(
                v, "scaleX", value
            )
            // With a single target value, the animator starts from the view's current scale and
            // takes 400 ms to reach the target.
            mScaleXAnimator.duration = 400
            mScaleXAnimator.start()
        }

        private fun performScaleYAnimation(value: Float, v: View) {
            val mScaleYAnimator = ObjectAnimator.ofFloat(
                v, "scaleY", value
            )
            mScaleYAnimator.duration = 400
            mScaleYAnimator.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Clears everything queued on the shared handler before the new animations start.
            if (handler != null)
                handler!!.removeCallbacksAndMessages(null)
            if (hasFocus) {
                performScaleXAnimation(1.3f, holder.tvSeasonTitle)
                performScaleYAnimation(1.3f, holder.tvSeasonTitle)
                // The colour blend runs for 200 ms, which is half the 400 ms scale time.
                val colorAnim = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    Common.getColorAccordingToTheme(
                        context,
                        R.attr.blackAndWhiteText
                    ),
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )
                // ArgbEvaluator produces the blended colour as an Int, hence the cast before
                // setTextColor.
                colorAnim.addUpdateListener { animator ->
                    holder.tvSeasonTitle.setTextColor(
                        animator.animatedValue as Int
                    )
                }
                colorAnim.duration = 200
                colorAnim.start()
            } else {
                // Returns the title to its normal 1x scale.
                performScaleXAnimation(1f, holder.tvSeasonTitle)
                performScaleYAnimation(1f, holder.tvSeasonTitle)
                // Uses the same colour pair in reverse, so the title ends on the theme's secondary
                // text colour.
                val colorAnim = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    ResourcesCompat.getColor(context.resources, R.color.white, null),
                    Common.getColorAccordingToTheme(
                        context,
                        R.attr.blackAndWhiteText
                    )
                )
                colorAnim.addUpdateListener { animator ->
                    holder.tvSeasonTitle.setTextColor(
                        animator.animatedValue as Int
                    )
                }
                colorAnim.duration = 200
                colorAnim.start()
            }
        }
    }
}
