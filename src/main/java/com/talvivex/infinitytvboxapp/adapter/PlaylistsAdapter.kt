/*
 * Shows a list of MultiUserDBModel playlists as RecyclerView rows. Each row shows a checkbox icon
 * for the background import switch, the playlist name, a currently-active label and an update
 * status line. ViewHolder.bind fills a row from its model and installs a focus listener that
 * carries that model's import switch value. OnFocusChangeAccountListener then swaps text colors
 * and redraws the checkbox as the row gains or loses focus. A click on the row passes the last
 * bound model and its position to onItemSelected. The list passed in is used directly and changed
 * in place by updateItemAtPosition.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * A null itemsList behaves as an empty list: it gives zero rows and no binds.
 */
class PlaylistsAdapter(
    private val contextt: Context,
    private val itemsList: java.util.ArrayList<MultiUserDBModel>?,
    private val isNightMode: Boolean,
    private val onItemSelected: (model: MultiUserDBModel?, position: Int) -> Unit

) : RecyclerView.Adapter<PlaylistsAdapter.ViewHolder>() {

    /**
     * Returns the adapter's own list reference, so changes made through it reach the rows only
     * after a notify call.
     */
    fun getAllAdaptersItems(): java.util.ArrayList<MultiUserDBModel>? {
        return itemsList
    }

    override fun getItemCount(): Int = itemsList?.size ?: 0

    /**
     * Replaces one element and redraws only that row. An index outside 0 until size makes set
     * throw, which the catch drops, so neither the list nor the row changes. With a null list, set
     * is skipped but notifyItemChanged still runs.
     */
    fun updateItemAtPosition(index: Int, item: MultiUserDBModel) {
        try {
            itemsList?.set(index, item)
            notifyItemChanged(index)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * If get throws, bind is never called and the recycled row keeps its previous content. If bind
     * throws partway, for example when a non-numeric completion time fails toLong, the fields
     * already set stay and the rest keep their old values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bind(itemsList?.get(position))
        } catch (e: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(contextt).inflate(R.layout.layout_playlists_adapter, parent, false))
    }

    /**
     * Inner so that bind and the click listener can read contextt, isNightMode and onItemSelected
     * from the adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Written by bind and read by the click listener, so a click always reports the model most
         * recently bound to this holder.
         */
        private var multiUserDBModel: MultiUserDBModel? = null

        var ivPlaylistStatus: ImageView? = null
        var tvPlaylistSourceName: TextView? = null
        var tvPlaylistUpdateScheduleTime: TextView? = null
        var tvPlaylistImportCompletedMessageView: TextView? = null
        var tvPlaylistCurrentlyActive: TextView? = null
        var ivArrow: ImageView? = null
        var containerPlaylistSource: ConstraintLayout? = null
        var progress: ProgressBar? = null

        init {
            ivPlaylistStatus = itemView.findViewById<ImageView>(R.id.iv_playlist_status)
            tvPlaylistSourceName = itemView.findViewById<TextView>(R.id.tv_playlist_source_name)
            tvPlaylistUpdateScheduleTime = itemView.findViewById<TextView>(R.id.tv_playlist_update_schedule_time)
            tvPlaylistImportCompletedMessageView = itemView.findViewById<TextView>(R.id.tv_playlist_import_completed_message)
            tvPlaylistCurrentlyActive = itemView.findViewById<TextView>(R.id.tv_playlist_currently_active)
            ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow_right)
            // The arrow is hidden once per holder, and nothing in this adapter shows it again.
            ivArrow?.visibility = View.GONE
            containerPlaylistSource = itemView.findViewById<ConstraintLayout>(R.id.container_playlist_source)
            progress = itemView.findViewById<ProgressBar>(R.id.progress)

            // Installed once per holder. It reads the position and model when the click happens,
            // so a recycled holder reports its current item. Clicks are ignored while the holder
            // has no adapter position.
            containerPlaylistSource?.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemSelected(multiUserDBModel, bindingAdapterPosition)
                }
            }
        }

        fun bind(playList: MultiUserDBModel?) {

            this.multiUserDBModel = playList

            // The label shows only for a non-null playlist whose userID equals
            // Common.getUserID(contextt).
            tvPlaylistCurrentlyActive?.visibility = if (playList != null && playList.userID == Common.getUserID(contextt)) View.VISIBLE else View.GONE

            // Defaults: completion message visible, empty status text, progress hidden. The status
            // branches below override these.
            var textVisibity = View.VISIBLE
            var updateText: String? = ""
            var progressBarVisibility = View.GONE

            val updateProgress: String? = this.multiUserDBModel?.importPlaylistDownloadProgressInBackground
            val updateTime: String? = this.multiUserDBModel?.importPlaylistCompleteTimeInBackground

            // The name is written when the playlist has one, otherwise it is cleared
            if (!playList?.name.isNullOrEmpty()) {
                tvPlaylistSourceName?.text = multiUserDBModel?.name
            } else {
                tvPlaylistSourceName?.text = ""
            }


            // Only the exact string "enable" gives a checked icon. Null or any other value gives
            // unchecked, in the white variant when isNightMode is set.
            if (this.multiUserDBModel?.importPlaylistEnableDisableStatusForBackground == "enable") {
                if (isNightMode)
                    ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_white)
                else
                    ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_black)
            } else {
                if (isNightMode)
                    ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                else
                    ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            }


            // A null or empty status, and any value matched by none of the branches, gets the same
            // result: the completion message hidden and "last updated" followed by the formatted
            // time or "N/A". Status "completed" shows the message, with the time text only when a
            // time exists and empty text otherwise. Status "ongoing" shows the progress bar.
            if (this.multiUserDBModel?.importPlaylistDownloadStatusInBackground.isNullOrEmpty()) {
                textVisibity = View.INVISIBLE
                if (!updateTime.isNullOrEmpty()) {
                    // updateTime is parsed with toLong, so a non-numeric value throws here and the
                    // exception reaches the catch in onBindViewHolder.
                    updateText = contextt.getString(R.string.last_updated) + " " + Common.getLastUpdatedTime(updateTime.toLong())
                } else {
                    updateText = contextt.getString(R.string.last_updated) + " " + "N/A"
                }
            } else if (this.multiUserDBModel?.importPlaylistDownloadStatusInBackground == "completed") {
                if (updateTime.isNullOrEmpty()) {
                    textVisibity = View.VISIBLE
                    updateText = ""
                } else {
                    updateText = contextt.getString(R.string.last_updated) + " " + Common.getLastUpdatedTime(updateTime.toLong())
                    textVisibity = View.VISIBLE
                }

            } else if (this.multiUserDBModel?.importPlaylistDownloadStatusInBackground == "ongoing") {
                progressBarVisibility = View.VISIBLE
                // Kotlin string concatenation turns a null updateProgress into the text "null",
                // giving the updating label followed by " null".
                updateText = contextt.getString(R.string.updating) + " " + updateProgress
                textVisibity = View.INVISIBLE
            } else {
                textVisibity = View.INVISIBLE
                if (!updateTime.isNullOrEmpty()) {
                    updateText = contextt.getString(R.string.last_updated) + " " + Common.getLastUpdatedTime(updateTime.toLong())
                } else {
                    updateText = contextt.getString(R.string.last_updated) + " " + "N/A"
                }
            }

            // All three values are applied together, after exactly one status branch has run.
            tvPlaylistUpdateScheduleTime?.text = updateText
            progress?.visibility = progressBarVisibility
            tvPlaylistImportCompletedMessageView?.visibility = textVisibity

            // A new listener on each bind replaces the previous one, so focus changes use the
            // switch value of the model bound now, not a recycled one.
            containerPlaylistSource?.setOnFocusChangeListener(OnFocusChangeAccountListener(this, this.multiUserDBModel?.importPlaylistEnableDisableStatusForBackground))
        }
    }

    /**
     * Keeps the holder and the import switch value captured at bind time. It does not read the
     * model again when focus changes.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, private val importPlaylistEnableDisableStatusForBackground: String?) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Gaining focus turns all four texts white and selects the name view. The checkbox is
            // redrawn only for "enable", so an unchecked icon stays as bind set it. Any exception
            // is dropped, which can leave some views recolored and others not.
            if (hasFocus) {
                try {
                    holder?.tvPlaylistSourceName?.setTextColor(ResourcesCompat.getColor(contextt.resources, R.color.white, null))
                    holder?.tvPlaylistSourceName?.isSelected = true
                    holder?.tvPlaylistUpdateScheduleTime?.setTextColor(ResourcesCompat.getColor(contextt.resources, R.color.white, null))
                    holder?.tvPlaylistCurrentlyActive?.setTextColor(ResourcesCompat.getColor(contextt.resources, R.color.white, null))
                    holder?.tvPlaylistImportCompletedMessageView?.setTextColor(ResourcesCompat.getColor(contextt.resources, R.color.white, null))
                    if (importPlaylistEnableDisableStatusForBackground == "enable") {
                        if (isNightMode)
                            holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_white)
                        else
                            holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_black)
                    }
                } catch (e: Exception) {

                }

            } else {
                // Losing focus uses the theme color for md_theme_primary_fixed_dim. The checkbox
                // is redrawn in both cases with the same choice bind makes, which restores the
                // row's unfocused look.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
                holder?.tvPlaylistSourceName?.setTextColor(colorAccordingToTheme)
                holder?.tvPlaylistSourceName?.isSelected = false
                holder?.tvPlaylistUpdateScheduleTime?.setTextColor(colorAccordingToTheme)
                holder?.tvPlaylistCurrentlyActive?.setTextColor(colorAccordingToTheme)
                holder?.tvPlaylistImportCompletedMessageView?.setTextColor(colorAccordingToTheme)

                if (importPlaylistEnableDisableStatusForBackground == "enable") {
                    if (isNightMode)
                        holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    else
                        holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_checked_black)
                } else {
                    if (isNightMode) {
                        holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        holder?.ivPlaylistStatus?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                }
            }
        }
    }

}
