/*
 * Lists inbuilt players by name, checks the row matching selectedPlayer and shows a default tag on
 * the row matching defaultPlayerModel. The selection changes in two ways. A tap sets
 * selectedPlayer, rebinds all rows and then notifies the listener. updateSelectedPlayer sets it
 * and rebinds without notifying. The check mark and the tag compare players by playerName, while a
 * tap compares whole models with equals. Focus coloring works as in the font-size list: white when
 * focused, the themed text color otherwise.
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
import com.talvivex.infinitytvboxapp.interfaces.OnInBuiltPlayerSelectionListener
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import com.talvivex.infinitytvboxapp.utils.Common

class InbuiltPlayerSelectionAdapter(private val context: Context?, private var playerList: ArrayList<InbuiltPlayersModelClass>?, var selectedPlayer: InbuiltPlayersModelClass?, private var defaultPlayerModel: InbuiltPlayersModelClass?, private var listener: OnInBuiltPlayerSelectionListener?) : RecyclerView.Adapter<InbuiltPlayerSelectionAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null playerList yields zero rows instead of failing.
        return playerList?.size ?: 0
    }

    /**
     * Unlike a tap, this does not call the listener, so callers can set the selection without
     * triggering their own selection handling.
     */
    fun updateSelectedPlayer(selectedPlayerByUser: InbuiltPlayersModelClass) {
        selectedPlayer = selectedPlayerByUser
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val playerInfo = playerList?.get(position)
            holder.tvName?.text = playerInfo?.playerName

            holder.containerPlayerListItem?.setOnClickListener {
                // Tapping the row that is already selected does nothing: no rebind and no
                // callback.
                if (selectedPlayer != playerInfo) {
                    selectedPlayer = playerInfo
                    // The rows are rebound before the listener runs, so the list already shows the
                    // new choice when the callback fires.
                    notifyDataSetChanged()
                    listener?.onInBuiltPlayerSelectedByUser(playerInfo)
                }
            }
            // Matching is by name: a different model object with the same playerName counts as
            // selected. If selectedPlayer is null and this row's name is also null, null == null
            // makes the row checked.
            holder.ivCheckbox?.isChecked = selectedPlayer?.playerName == playerInfo?.playerName
            // The same name rule applies to the tag. With defaultPlayerModel null, only a row
            // whose name is null would show it.
            holder.tvTagDefaultPlayer?.visibility = if (defaultPlayerModel?.playerName == playerInfo?.playerName) View.VISIBLE else View.GONE
            holder.containerPlayerListItem?.onFocusChangeListener = OnFocusChangeAccountListener(holder)


        } catch (ignored: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so that layout params are resolved.
        val view: View = LayoutInflater.from(context).inflate(R.layout.custom_layout_inbuilt_player_selection_adapter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var tvTagDefaultPlayer: TextView? = itemView.findViewById(R.id.tv_tag_default)
        var ivCheckbox: RadioButton? = itemView.findViewById(R.id.iv_checkbox)
        var containerPlayerListItem: ConstraintLayout? = itemView.findViewById(R.id.cl_payer_list)
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Throws if context is null, because of the !! on its resources.
                holder?.tvName?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
            } else {
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.tvName?.setTextColor(color)
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(color)
            }
        }

    }

}
