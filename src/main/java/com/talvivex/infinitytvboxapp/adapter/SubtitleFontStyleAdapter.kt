/*
 * Lists subtitle font styles in a RecyclerView, showing each name in its own bundled font and a
 * tick on the selected row. A click stores the clicked position and saves the style through Common
 * when the host is SettingsActivity. It then passes the item to the listener and rebinds every row
 * so the tick moves. Focus changes recolor the tick and title between the white color and the
 * theme color passed in.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.interfaces.SubtitleFontStyleSelectionListener
import com.talvivex.infinitytvboxapp.model.FontStyleModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * positionToSelect is the row that shows the tick and changes only on click; a value outside the
 * list leaves every tick hidden.
 */
class SubtitleFontStyleAdapter(
    private val context: Context,
    private val itemsList: ArrayList<FontStyleModel>?,
    private var positionToSelect: Int,
    private var fontStyleSelectionListener: SubtitleFontStyleSelectionListener?,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int
) :
    RecyclerView.Adapter<SubtitleFontStyleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // Callers must pass a non-null list, because the count is read straight from its size.
        return itemsList!!.size
    }

    override fun onBindViewHolder(holder1: ViewHolder, position: Int) {
        try {
            holder1.apply {
                tvTitle?.text = itemsList?.get(position)?.fontName
                // The asset path is built as fonts/ plus fontStyle plus .ttf, so a fontStyle of
                // roboto loads fonts/roboto.ttf; if that asset is missing, the exception lands in
                // the empty catch below.
                tvTitle?.typeface = Typeface.createFromAsset(
                    context.assets,
                    "fonts/" + itemsList?.get(position)?.fontStyle + ".ttf"
                )
                if (position == positionToSelect) {
                    ivTick?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the tick's space, so ticked and unticked rows share one
                    // layout.
                    ivTick?.visibility = View.INVISIBLE
                }
                llContainer?.setOnClickListener {
                    positionToSelect = position
                    if ((context is SettingsActivity)) {
                        Common.setSubtitlesFontStyle(context,
                            itemsList?.get(positionToSelect)?.fontStyle ?: "")
                    }
                    fontStyleSelectionListener?.onFontStyleSelected(itemsList?.get(position))
                    // A full rebind is needed so the previously ticked row hides its tick.
                    notifyDataSetChanged()
                }
                // Each bind attaches a fresh listener, replacing the one left on a recycled view.
                llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder1, position)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_subtitle_font_style, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTick: ImageView? = itemView.findViewById(R.id.iv_tick)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var tvSubtitle: TextView? = itemView.findViewById(R.id.tv_subtitle)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)
    }

    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // A focused row uses SRC_IN to tint the tick solid white; on focus loss, the
            // single-argument setColorFilter uses the platform's default blend mode.
            if (hasFocus) {
                if (holder != null) {
                    try {
                        holder?.ivTick?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        holder?.tvTitle?.setTextColor(whiteColor)
                    } catch (e: Exception) {

                    }
                }
            } else {
                if (holder != null) {
                    holder?.tvTitle?.setTextColor(colorAccordingToTheme)
                    holder?.ivTick?.setColorFilter(colorAccordingToTheme)
                }

            }
        }
    }


}
