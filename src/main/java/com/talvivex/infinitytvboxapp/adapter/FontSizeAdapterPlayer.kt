/*
 * Shows font-size strings as radio-style rows and checks the row whose text equals the current
 * fontSize. Tapping a row makes that string the current size and passes it to the listener. It
 * then rebinds every row so that only matching rows stay checked. Focus changes recolor each row's
 * text and radio tint: white while focused, and the theme's blackAndWhiteText color otherwise.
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
import com.talvivex.infinitytvboxapp.interfaces.OnFontSizeSelectionListener
import com.talvivex.infinitytvboxapp.utils.Common

class FontSizeAdapterPlayer(private val context: Context?, private var fontSizeList: ArrayList<String>, private var fontSize: String?, private var onFontSizeSelectionListener: OnFontSizeSelectionListener?) : RecyclerView.Adapter<FontSizeAdapterPlayer.ViewHolder>() {
    override fun getItemCount(): Int {
        return try {
            fontSizeList.size
        } catch (e: Exception) {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val fontSizeString = fontSizeList[position]
            holder.tvName?.text = fontSizeString

            holder.containerDeviceListItem?.setOnClickListener {
                // position is the value captured when this row was bound; the full rebind after
                // each tap refreshes every row's listener and check state.
                val selectedFontSize = fontSizeList[position]
                fontSize = selectedFontSize
                onFontSizeSelectionListener?.onSelectedFontSize(selectedFontSize)
                // Rebinding all rows is what unchecks the previously selected row; without it the
                // old and new rows would both show as checked.
                notifyDataSetChanged()
            }
            // Plain string equality, so a null fontSize leaves every row unchecked, and duplicate
            // entries such as two "Medium" rows would both be checked.
            holder.ivCheckbox?.isChecked = fontSize == fontSizeList[position]
            // A fresh listener per bind ties focus coloring to this holder's own views.
            holder.containerDeviceListItem?.onFocusChangeListener = OnFocusChangeAccountListener(holder)


        } catch (ignored: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var ivCheckbox: RadioButton? = itemView.findViewById(R.id.iv_checkbox)
        var containerDeviceListItem: ConstraintLayout? = itemView.findViewById(R.id.cl_device_list)
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // context must be non-null here, because the !! throws on a null context.
                holder?.tvName?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
            } else {
                // Unfocused rows use one themed color for both text and radio tint.
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.tvName?.setTextColor(color)
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(color)
            }
        }

    }

}
