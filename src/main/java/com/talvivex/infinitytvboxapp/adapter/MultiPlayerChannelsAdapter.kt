/*
 * Shows one category's channels as focusable rows and passes a clicked channel to whichever
 * activity the adapter's context is. Rows are bound from filteredData, a private copy of the
 * constructor's list. Each bind sets the row's text, EPG progress, logo and a focus listener that
 * switches the name, number and arrow between white and the theme colour. The click listener finds
 * the channel by the holder's current position, and handleChannelClick chooses the link and the
 * activity method to call.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.CatchUpActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenVLCActivity
import com.talvivex.infinitytvboxapp.databinding.LayoutLiveChannelsAdapterMultiscreenBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * The channels of one category in the channel popups of the multi-screen and catch-up screens
 * (the counterpart of MultiPlayerCategoriesAdapter). A click hands the channel to the hosting
 * screen: the multi-screen activities play it in the selected box, CatchUpActivity opens its
 * archive. isFavSelected marks a favourites or custom category.
 */
class MultiPlayerChannelsAdapter(
    private val context: Context?,
    channels: ArrayList<LiveStreamsDBModel>,
    private val isFavSelected: Boolean,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<MultiPlayerChannelsAdapter.ViewHolder>() {

    /** The channels of a map keyed by stream id, in the map's order. */
    constructor(
        context: Context?,
        channelsMap: Map<String, LiveStreamsDBModel>,
        isFavSelected: Boolean,
        lifecycleScope: LifecycleCoroutineScope
    ) : this(context, ArrayList(channelsMap.values), isFavSelected, lifecycleScope)

    /**
     * Copied once at construction, so later changes to the caller's list alter neither the rows
     * nor getItemCount; nothing in this class changes it afterwards.
     */
    private val filteredData: ArrayList<LiveStreamsDBModel> = ArrayList(channels)

    override fun getItemCount(): Int = filteredData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent (false), because RecyclerView attaches the row
        // itself.
        return ViewHolder(LayoutLiveChannelsAdapterMultiscreenBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding is caught and dropped, so the row keeps whatever it showed
        // before.
        try {
            val channel = filteredData[position]
            // Null fields show as empty text rather than "null". The duration text is always
            // cleared because rows are reused.
            holder.binding.tvChannelNum.text = channel.num ?: ""
            holder.binding.tvChannelName.text = channel.name ?: ""
            holder.binding.tvProgramInfo.text = channel.programName ?: ""
            holder.binding.tvProgramDuration.text = ""
            // The bar shows only for a positive percentage. For example, 40 makes it visible with
            // progress 40, while null counts as 0 and hides it.
            holder.binding.pbProgram.visibility = if ((channel.epgPercentage ?: 0) > 0) View.VISIBLE else View.GONE
            holder.binding.pbProgram.progress = channel.epgPercentage ?: 0
            val icon = channel.streamIcon
            // With no icon or no context the image is cleared, so a recycled row never keeps the
            // previous channel's logo.
            if (!icon.isNullOrEmpty() && context != null) {
                Glide.with(context).load(icon).into(holder.binding.ivChannelLogo)
            } else {
                holder.binding.ivChannelLogo.setImageDrawable(null)
            }
            // Colours are reset on every bind because a recycled row may still be white from an
            // earlier focus.
            val finalColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
            holder.binding.clLiveChannel.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            holder.binding.tvChannelName.setTextColor(finalColor)
            holder.binding.tvChannelNum.setTextColor(finalColor)
            // A new listener is set on each bind and tied to this holder, so focus recolours this
            // row's own views.
            holder.binding.clLiveChannel.onFocusChangeListener = OnFocusChangeAccountListener(holder)
            holder.binding.clLiveChannel.setOnClickListener {
                // The position is read at click time rather than taken from the bind's position,
                // so a row that shifted still opens the channel it now shows. NO_POSITION means
                // the row is leaving, and the click is ignored.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    handleChannelClick(filteredData[adapterPosition])
                }
            }
        } catch (ex: Exception) {
        }
    }

    /** Hands the channel to the hosting screen; another host does nothing. */
    private fun handleChannelClick(channel: LiveStreamsDBModel) {
        // links wins when it is non-empty; otherwise m3u8Link is passed on, even when it is null.
        val directLink = if (!channel.links.isNullOrEmpty()) channel.links else channel.m3u8Link
        // Dispatch is by the context's runtime type, so a null context or any other host matches
        // no branch. The three multi-screen activities get stream id, number and link;
        // CatchUpActivity gets the EPG and archive fields instead.
        when (context) {
            is MultiScreenEXOActivity -> context.handleChannelClick(channel.streamId, channel.num, directLink)
            is MultiScreenVLCActivity -> context.handleChannelClick(channel.streamId, channel.num, directLink)
            is MultiScreenIJKActivity -> context.handleChannelClick(channel.streamId, channel.num, directLink)
            is CatchUpActivity -> context.showTVArchivePopup(
                channel.epgChannelId, channel.streamId, channel.num, channel.name,
                channel.streamIcon, channel.tvArchiveDuration
            )
        }
    }

    inner class ViewHolder(val binding: LayoutLiveChannelsAdapterMultiscreenBinding) : RecyclerView.ViewHolder(binding.root)

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // A focused row uses plain white. An unfocused one returns to the same theme colour
            // onBindViewHolder sets, so the two stay in step.
            val color = if (hasFocus) {
                ResourcesCompat.getColor(v.resources, R.color.white, null)
            } else {
                Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
            }
            holder.binding.tvChannelName.setTextColor(color)
            holder.binding.tvChannelNum.setTextColor(color)
            // SRC_IN paints the arrow's visible pixels in the colour and keeps its shape.
            holder.binding.ivArrowIconRight.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
