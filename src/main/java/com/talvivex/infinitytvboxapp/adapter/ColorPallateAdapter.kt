/*
 * Binds a palette list to swatches in a RecyclerView: each row paints its colour, reports clicks
 * to the listener and scales itself on focus.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutColorPalleteBinding
import com.talvivex.infinitytvboxapp.interfaces.OnColorSelectedFromPallete
import com.talvivex.infinitytvboxapp.model.ColorPalleteModel

/**
 * One swatch per palette colour. A click hands the colour's #RRGGBB code to the listener; the
 * focused swatch grows a little.
 */
class ColorPallateAdapter(
    private val context: Context,
    private val colorsList: ArrayList<ColorPalleteModel>,
    private val listener: OnColorSelectedFromPallete?
) : RecyclerView.Adapter<ColorPallateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CustomLayoutColorPalleteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = colorsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = colorsList[position]
        try {
            // Color.parseColor throws on a code it cannot read; the swatch then keeps whatever
            // background it had, which for a recycled row is the previous colour.
            holder.binding.colorPallete.setBackgroundColor(Color.parseColor(model.colorCodeHex))
        } catch (e: Exception) {
        }
        holder.binding.containerPallete.contentDescription = model.colorName
        holder.binding.containerPallete.setOnClickListener {
            // The position is read at click time, so the colour reported is that of the row's
            // current item, not the one at bind time; a row being removed reports nothing.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener?.onColorSelected(colorsList[pos].colorCodeHex)
            }
        }
        holder.binding.containerPallete.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.15f else 1f
            ObjectAnimator.ofFloat(v, "scaleX", scale).setDuration(150).start()
            ObjectAnimator.ofFloat(v, "scaleY", scale).setDuration(150).start()
        }
    }

    class ViewHolder(val binding: CustomLayoutColorPalleteBinding) :
        RecyclerView.ViewHolder(binding.root)
}
