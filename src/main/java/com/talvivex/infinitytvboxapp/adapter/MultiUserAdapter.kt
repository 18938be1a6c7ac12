/*
 * Binds the saved playlists into rows and passes clicks and long presses to a
 * MultiUserAdapterListener, which does the switching, menus and navigation. The adapter works on
 * playlists, its own copy of multiuserList. updateDataSet replaces that copy,
 * notifyPlaylistDeleted removes from it, and getItemCount and the listeners read from it. A row
 * whose type is "add_playlist" gets a fixed label and icon and no long press. Every other row
 * shows its name, login type, and either a picture file or an indexed icon.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.MultiUserAdapterBinding
import com.talvivex.infinitytvboxapp.interfaces.MultiUserAdapterListener
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * The playlists of the multi-user screen; the list's last item (type "add_playlist") is drawn as
 * the "add playlist" tile. A click selects the playlist (MultiUserViewModel then logs in or opens
 * import, dashboard or the M3U screens), a long press opens the playlist menu, and the last tile
 * opens the routing screen.
 */
class MultiUserAdapter(
    private val context: Context,
    private val multiuserList: ArrayList<MultiUserDBModel>,
    private val clMainContainer: ConstraintLayout?,
    private val ivLogo: ImageView?,
    private val loginSharedPref: SharedPreferences,
    private val listener: MultiUserAdapterListener
) : RecyclerView.Adapter<MultiUserAdapter.ViewHolder>() {

    /**
     * The constructor list is copied and multiuserList itself is never changed here. To change
     * what is shown, use updateDataSet or notifyPlaylistDeleted.
     */
    private val playlists: ArrayList<MultiUserDBModel> = ArrayList(multiuserList)

    class ViewHolder(val binding: MultiUserAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        val clContainer: ConstraintLayout = binding.clContainer
        val ivPlaylistIcon: ImageView = binding.ivPlaylistIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MultiUserAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = playlists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The return keeps the playlist code below from overwriting this tile. The long-click
        // listener is cleared because a recycled row may still carry one from a playlist.
        if (playlists[position].type == "add_playlist") {
            holder.binding.tvPlaylistName.text = context.getString(R.string.add_playlist)
            holder.binding.tvPlaylistType.text = ""
            holder.ivPlaylistIcon.setImageResource(R.drawable.switch_add_playlist_icon)
            holder.clContainer.setOnClickListener { listener.proceedToRoutingScreen() }
            holder.clContainer.setOnLongClickListener(null)
            return
        }
        val playlist = playlists[position]
        holder.binding.tvPlaylistName.text = playlist.name ?: ""
        // The login type is upper-cased for display, e.g. "xtream" shows as "XTREAM"; null shows
        // nothing.
        holder.binding.tvPlaylistType.text = (playlist.loggedInUsing ?: "").uppercase()
        setPlaylistIcon(holder, playlist)
        // The click uses the playlist captured at bind time, unlike the long press, which reads
        // the holder's current position.
        holder.clContainer.setOnClickListener {
            // M3U playlists get no loader; every other login type shows the wait message before
            // the listener acts.
            if (playlist.loggedInUsing != AppConst.TYPE_M3U) {
                listener.showProgressLoader(context.getString(R.string.please_wait))
            }
            listener.setCurrentlySelectedPlaylistIDAndType(playlist, "onClick")
        }
        holder.clContainer.setOnLongClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            // Both checks skip a row that has been removed, or whose list shrank, since it was
            // bound.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < playlists.size) {
                listener.OnLongClickPerformed(playlists[adapterPosition], "onLongClick", holder, adapterPosition, holder.itemView)
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    /** The playlist's own picture when one was set, else its icon from R.array.profile_icons. */
    private fun setPlaylistIcon(holder: ViewHolder, playlist: MultiUserDBModel) {
        try {
            val picturePath = playlist.playlistPicture
            // A picture is used only when the feature flag is on and the path names an existing
            // regular file. Otherwise the code falls through to the icon array.
            if (AppConst.ENABLE_PROFILE_PICTURE_FEATURE && !picturePath.isNullOrEmpty() && java.io.File(picturePath).isFile) {
                com.bumptech.glide.Glide.with(context).load(picturePath).into(holder.ivPlaylistIcon)
                return
            }
            val icons = context.resources.obtainTypedArray(R.array.profile_icons)
            val count = icons.length()
            if (count > 0) {
                // The stored icon number is wrapped into the array's range: with 12 icons, 14
                // picks index 2, and any negative number picks 0.
                val index = Common.parseIntZero(playlist.playlistIcon).let { if (it < 0) 0 else it % count }
                holder.ivPlaylistIcon.setImageDrawable(icons.getDrawable(index))
            }
            // The TypedArray is released after its drawable has been taken, as TypedArray
            // requires.
            icons.recycle()
        } catch (e: Exception) {
        }
    }

    /** A refreshed list (picture changed, etc.); focus returns to the selected row. */
    fun updateDataSet(newList: ArrayList<MultiUserDBModel>, selectedItemPosition: Int) {
        playlists.clear()
        playlists.addAll(newList)
        // The whole list is redrawn. The focus request is posted so that it runs after layout,
        // when the holder for that position exists.
        notifyDataSetChanged()
        // An out-of-range position such as -1 skips the focus request.
        if (selectedItemPosition in 0 until itemCount) {
            clMainContainer?.post {
                try {
                    (clMainContainer.findViewById<RecyclerView>(R.id.rv_multiuser))
                        ?.findViewHolderForAdapterPosition(selectedItemPosition)?.itemView?.requestFocus()
                } catch (e: Exception) {
                }
            }
        }
    }

    /** The deleted playlist's row goes; with no playlist left the login screen opens. */
    fun notifyPlaylistDeleted(position: Int, playlistName: String?) {
        try {
            if (position in 0 until playlists.size) {
                playlists.removeAt(position)
                // The removal is animated, and the following range change rebinds the rows after
                // it so their positions stay current.
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount)
            }
        } catch (e: Exception) {
        }
        // all is also true on an empty list. Login therefore opens once only the add tile, or
        // nothing, remains; this check runs even when the position was out of range.
        if (playlists.all { it.type == "add_playlist" }) {
            listener.proceedToLoginScreen()
        }
    }
}
