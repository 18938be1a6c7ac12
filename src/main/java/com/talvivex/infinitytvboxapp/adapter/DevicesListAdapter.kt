/*
 * Lists billing devices by name in a RecyclerView where only one radio button can be checked.
 * Tapping a row stores its position as the chosen one and rebinds every row, so only the matching
 * row shows as checked. Focus changes recolour the name and the radio tint: white when focused,
 * and the theme's secondary text colour otherwise. A null list shows no rows, and errors during
 * binding are swallowed.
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
import com.talvivex.infinitytvboxapp.pojo.BillingDeviceInfo
import com.talvivex.infinitytvboxapp.utils.Common

class DevicesListAdapter(private val context: Context?, private var devicesList: List<BillingDeviceInfo>?) :
    RecyclerView.Adapter<DevicesListAdapter.ViewHolder>() {

    /**
     * Position of the chosen row. The value -1 means none is chosen, so no radio starts checked.
     * For example, tapping row 2 sets it to 2, and after the rebind only row 2 is checked.
     */
    private var activeDevice = -1

    override fun getItemCount(): Int {
        // A null list makes the !! throw, which is caught here, so the adapter reports 0 rows.
        return try {
            devicesList!!.size
        } catch (ignored: Exception) {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // This local activeDevice hides the field of the same name and holds only the device
            // name, so the lines below reach the chosen position through this.
            val activeDevice = devicesList?.get(position)?.devicename
            holder.tvName?.text = activeDevice
            holder.containerDeviceListItem?.setOnClickListener { v: View? ->
                this.activeDevice = position
                // Every row has to rebind so that the radio that was checked before gets cleared.
                notifyDataSetChanged()
            }
            holder.ivCheckbox?.isChecked = this.activeDevice == position
            // A new listener is attached on every bind, so a recycled holder always recolours its
            // current views.
            holder.containerDeviceListItem?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder)
        } catch (ignored: Exception){}
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        context!!.resources, R.color.white, null
                    )
                )
            } else {
                // The colour is read from a theme attribute so that unfocused rows follow the
                // active theme. The same value is used for both the text and the radio tint.
                val textPrimaryColor = Common.getColorAccordingToTheme(context, R.attr.textSecondary)
                holder?.tvName?.setTextColor(textPrimaryColor)
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(textPrimaryColor)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var ivCheckbox: RadioButton? = itemView.findViewById(R.id.iv_checkbox)
        var containerDeviceListItem: ConstraintLayout? = itemView.findViewById(R.id.cl_device_list)
    }
}
