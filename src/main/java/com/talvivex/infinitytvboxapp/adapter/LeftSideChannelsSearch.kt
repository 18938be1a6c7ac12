/*
 * Drives the channel column of the programme search. When a row gains focus, the adapter tells
 * MasterSearchFragment which row has focus. When focus moves to a new row, it also asks that
 * fragment for the channel's matching programmes. It finds the fragment through the activity's
 * fragment manager. A click plays the channel. For an adult category, the click first parks the
 * channel in pendingChannel and opens the PIN dialog with this adapter as its callback, which then
 * plays or drops it.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.fragment.MasterSearchFragment
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Left column of the master search "programmes" tab: one row per channel whose programmes
 * matched. Focusing a row loads that channel's matching programmes into the right column; clicking
 * it plays the channel.
 */
class LeftSideChannelsSearch(
    private val context: Context?,
    private val list: ArrayList<XMLTVProgrammePojo>,
    private var selectedPosition: Int,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<LeftSideChannelsSearch.ViewHolder>(), CustomKeyboardCallbackListener {

    private val colorAccordingToTheme =
        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_search_program_channels, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pojo = list[position]
        holder.tvChannelName?.text = pojo.liveName ?: ""
        holder.tvChannelName?.setTextColor(colorAccordingToTheme)
        // Marks the row at selectedPosition, the channel whose programmes are currently loaded.
        holder.container?.isSelected = position == selectedPosition
        holder.container?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                context?.let {
                    holder.tvChannelName?.setTextColor(
                        ResourcesCompat.getColor(it.resources, R.color.white, null)
                    )
                }
                // onItemFocused runs on every focus gain, while the programme request below runs
                // only when focus reaches a different channel, so returning to the same row does
                // not refetch.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) findSearchFragment()?.onItemFocused(pos)
                if (pos != RecyclerView.NO_POSITION && pos != selectedPosition) {
                    notifyItemChanged(selectedPosition) // the channel marked before is drawn unselected
                    selectedPosition = pos
                    holder.container?.isSelected = true
                    val item = list[pos]
                    // Adult status is passed as the text true or false, decided from the channel's
                    // category id.
                    val isAdult = if (Common.isAdultContent(item.liveCategoryId)) "true" else "false"
                    findSearchFragment()?.fetchChannelPrograms(item.liveStreamID ?: "", isAdult)
                }
            } else {
                holder.tvChannelName?.setTextColor(colorAccordingToTheme)
            }
        }
        holder.container?.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = list[pos]
            // A channel of an adult category plays only after the parental PIN.
            if (Common.isAdultContent(item.liveCategoryId)) {
                // Only the latest click is kept; a second adult click before the dialog closes
                // replaces the waiting channel.
                pendingChannel = item
                Common.showPasswordDialog(context, this, lifecycleScope)
            } else {
                playChannel(item)
            }
        }
    }

    /** The channel waiting for the parental PIN. */
    private var pendingChannel: XMLTVProgrammePojo? = null

    /**
     * Plays the waiting channel, if any, and clears it so a later submit cannot play it again.
     */
    override fun onSubmitButtonPressed() {
        pendingChannel?.let { playChannel(it) }
        pendingChannel = null
    }

    override fun onCancelButtonPressed() {
        pendingChannel = null
    }

    /**
     * Returns the first MasterSearchFragment among the activity's fragments. It returns null when
     * the context is not a FragmentActivity or no such fragment is present; the focus callbacks
     * then do nothing.
     */
    private fun findSearchFragment(): MasterSearchFragment? {
        return (context as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<MasterSearchFragment>()?.firstOrNull()
    }

    private fun playChannel(pojo: XMLTVProgrammePojo) {
        val ctx = context ?: return
        val streamID = pojo.liveStreamID ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            // The database lookup runs on the IO dispatcher and the intent is started back on
            // Main; any error becomes a null channel.
            val channel: LiveStreamsDBModel? = withContext(Dispatchers.IO) {
                try {
                    Common.repo?.getSingleLiveMovieInfoFromDB(streamID, "live")
                } catch (e: Exception) {
                    null
                }
            }
            val intent = Intent(ctx, LiveTVChannelPlayerActivityIJK::class.java)
            intent.putExtra("channel_icon", channel?.streamIcon)
            // Without a database row, name and category fall back to the search result, while the
            // icon and both links are sent as null.
            intent.putExtra("channel_name", channel?.name ?: pojo.liveName)
            intent.putExtra("streamID", streamID)
            intent.putExtra("categoryID", channel?.categoryId ?: pojo.liveCategoryId)
            intent.putExtra("m3u8_link", channel?.m3u8Link)
            intent.putExtra("ts_link", channel?.tsLink)
            ctx.startActivity(intent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearDataSet() {
        // Empties the very list passed to the constructor, so the caller's list is emptied too.
        list.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View? = itemView.findViewById(R.id.rl_outer_channel)
        val tvChannelName: TextView? = itemView.findViewById(R.id.tv_channel_name)
    }
}
