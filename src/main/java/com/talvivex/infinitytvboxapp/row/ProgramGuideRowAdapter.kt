package com.talvivex.infinitytvboxapp.row

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.entity.ProgramGuideChannel
import com.talvivex.infinitytvboxapp.entity.ProgramGuideSchedule

/**
 * The rows of the TV guide grid: one per channel of the guide's manager, with the channel column
 * on the left and the channel's programmes of the shown day on a time line to its right. Every
 * row's time line is scrolled to the same offset (scrollOffset, in pixels from the day's start),
 * so the rows and the time row move together. A programme cell is as wide as its duration; holes
 * between programmes are filled with empty cells.
 */
class ProgramGuideRowAdapter(
    private val context: Context,
    private val channels: List<ProgramGuideChannel>,
    private val entries: Map<String, List<ProgramGuideSchedule<*>>>,
    private val listener: RowListener
) : RecyclerView.Adapter<ProgramGuideRowAdapter.RowHolder>() {

    /** What the guide hears from the grid. */
    interface RowListener {
        /** A cell got focus; schedule is null for an empty cell. */
        fun onCellSelected(schedule: ProgramGuideSchedule<*>?, rowPosition: Int, cellLeft: Int, cellRight: Int)
        fun onCellClicked(schedule: ProgramGuideSchedule<*>)
        fun onCellLongPressed(schedule: ProgramGuideSchedule<*>)
    }

    companion object {
        /** Row of the channel that plays in the guide's player, or -1. */
        @JvmStatic
        var selectedChannelIndex = -1

        private const val HOUR_MILLIS = 3_600_000L
        private const val SELECTED_CHANNEL_COLOR = 0x40FFFFFF

        /** Width of one hour of the time line and of the channel column, in dp. */
        const val WIDTH_PER_HOUR_DP = 300
        const val CHANNEL_COLUMN_WIDTH_DP = 220
    }

    /** Start and end (epoch ms) of the shown day. */
    var windowStartMillis = 0L
    var windowEndMillis = 0L

    /** Horizontal offset of every row's time line, in pixels. */
    var scrollOffset = 0

    private val widthPerHour = dp(WIDTH_PER_HOUR_DP)
    private val rowHeight = dp(64)
    private val channelColumnWidth = dp(CHANNEL_COLUMN_WIDTH_DP)
    private val itemSpacing = dp(2)

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /** Pixels from the day's start for a time. */
    fun timeToPixels(millis: Long): Int {
        val clamped = millis.coerceIn(windowStartMillis, windowEndMillis)
        return ((clamped - windowStartMillis) * widthPerHour / HOUR_MILLIS).toInt()
    }

    /** Width of the whole day's time line. */
    fun totalWidth(): Int = timeToPixels(windowEndMillis)

    fun getWidthPerHour(): Int = widthPerHour

    fun getChannelColumnWidth(): Int = channelColumnWidth

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        return RowHolder(RowLayout(parent.context))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel, entries[channel.id] ?: emptyList(), position)
    }

    /** Removes nothing from the data (the guide's manager did that); only updates the rows. */
    fun removeProgramAt(position: Int) {
        if (position < 0) return
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearDataSet() {
        (channels as? MutableList<ProgramGuideChannel>)?.clear()
        (entries as? MutableMap<String, List<ProgramGuideSchedule<*>>>)?.clear()
        notifyDataSetChanged()
    }

    /** Puts the rows on screen at the current scrollOffset. */
    fun applyScrollOffset(recyclerView: RecyclerView?) {
        val rv = recyclerView ?: return
        for (i in 0 until rv.childCount) {
            val holder = rv.getChildViewHolder(rv.getChildAt(i)) as? RowHolder ?: continue
            holder.rowLayout.viewport.scrollTo(scrollOffset, 0)
        }
    }

    /**
     * A row; when focus enters it without a target, the first cell visible at the current offset
     * takes it.
     */
    inner class RowLayout(context: Context) : LinearLayout(context) {
        val channelContainer = LinearLayout(context)
        val channelLogo = ImageView(context)
        val channelName = TextView(context)
        val archiveIcon = ImageView(context)
        val viewport = FrameLayout(context)
        val programs = LinearLayout(context)

        init {
            orientation = HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            descendantFocusability = FOCUS_AFTER_DESCENDANTS

            channelContainer.orientation = HORIZONTAL
            channelContainer.gravity = Gravity.CENTER_VERTICAL
            channelContainer.setPadding(itemSpacing * 4, 0, itemSpacing * 4, 0)
            val logoSize = rowHeight - itemSpacing * 8
            channelContainer.addView(channelLogo, LayoutParams(logoSize, logoSize))
            channelLogo.scaleType = ImageView.ScaleType.FIT_CENTER
            channelName.setTextColor(Color.WHITE)
            channelName.maxLines = 2
            channelName.ellipsize = TextUtils.TruncateAt.END
            channelName.setPadding(itemSpacing * 4, 0, 0, 0)
            channelContainer.addView(channelName, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            archiveIcon.visibility = View.GONE
            channelContainer.addView(archiveIcon, LayoutParams(logoSize / 2, logoSize / 2))
            addView(channelContainer, LayoutParams(channelColumnWidth, LayoutParams.MATCH_PARENT))

            viewport.clipChildren = true
            programs.orientation = HORIZONTAL
            viewport.addView(programs, FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(viewport, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }

        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            if (previouslyFocusedRect == null) {
                for (i in 0 until programs.childCount) {
                    val cell = programs.getChildAt(i)
                    if (cell.right > scrollOffset && cell.isFocusable) {
                        return cell.requestFocus()
                    }
                }
            }
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        }
    }

    inner class RowHolder(val rowLayout: RowLayout) : RecyclerView.ViewHolder(rowLayout) {

        /** What the cells were built from; the same again keeps the cells (and their focus). */
        private var builtChannelId: String? = null
        private var builtSchedules: List<ProgramGuideSchedule<*>>? = null
        private var builtWindowStart = -1L
        private var logoRequest: Disposable? = null

        fun bind(channel: ProgramGuideChannel, schedules: List<ProgramGuideSchedule<*>>, position: Int) {
            // The row of the channel playing in the guide's player is marked.
            rowLayout.channelContainer.setBackgroundColor(
                if (position == selectedChannelIndex) SELECTED_CHANNEL_COLOR else Color.TRANSPARENT
            )
            if (builtChannelId == channel.id && builtSchedules === schedules &&
                builtWindowStart == windowStartMillis && rowLayout.programs.childCount > 0
            ) {
                rowLayout.viewport.scrollTo(scrollOffset, 0)
                return
            }
            builtChannelId = channel.id
            builtSchedules = schedules
            builtWindowStart = windowStartMillis
            rowLayout.channelName.text = channel.name
            rowLayout.archiveIcon.visibility = if (channel.hasTVArchive == "1") View.VISIBLE else View.GONE
            if (channel.hasTVArchive == "1") {
                rowLayout.archiveIcon.setImageResource(R.drawable.icon_catchup_player_selection)
            }
            logoRequest?.dispose()
            logoRequest = null
            rowLayout.channelLogo.setImageDrawable(null)
            if (!channel.imageUrl.isNullOrEmpty()) {
                try {
                    logoRequest = Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(channel.imageUrl)
                            .target(rowLayout.channelLogo)
                            .build()
                    )
                } catch (_: Exception) {
                }
            }

            val programs = rowLayout.programs
            programs.removeAllViews()
            val total = totalWidth()
            programs.layoutParams = (programs.layoutParams as FrameLayout.LayoutParams).apply { width = total }

            var cursor = 0
            val sorted = schedules.sortedBy { it.startsAtMillis }
            for (schedule in sorted) {
                if (schedule.endsAtMillis <= windowStartMillis || schedule.startsAtMillis >= windowEndMillis) continue
                val left = timeToPixels(schedule.startsAtMillis)
                val right = timeToPixels(schedule.endsAtMillis)
                if (right <= cursor) continue
                if (left > cursor) {
                    programs.addView(makeCell(null, position), LinearLayout.LayoutParams(left - cursor, ViewGroup.LayoutParams.MATCH_PARENT))
                    cursor = left
                }
                programs.addView(makeCell(schedule, position), LinearLayout.LayoutParams(right - cursor, ViewGroup.LayoutParams.MATCH_PARENT))
                cursor = right
            }
            if (cursor < total) {
                programs.addView(makeCell(null, position), LinearLayout.LayoutParams(total - cursor, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            rowLayout.viewport.scrollTo(scrollOffset, 0)
        }

        private fun makeCell(schedule: ProgramGuideSchedule<*>?, row: Int): View {
            val cell = TextView(context)
            cell.isFocusable = true
            cell.isFocusableInTouchMode = false
            cell.isClickable = true
            cell.maxLines = 2
            cell.ellipsize = TextUtils.TruncateAt.END
            cell.gravity = Gravity.CENTER_VERTICAL
            cell.setPadding(itemSpacing * 6, 0, itemSpacing * 6, 0)
            cell.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(Color.BLACK, Color.WHITE)))
            try {
                cell.background = ContextCompat.getDrawable(context, R.drawable.selector_new_table_row)
            } catch (_: Exception) {
            }
            val now = System.currentTimeMillis()
            if (schedule != null) {
                cell.text = schedule.displayTitle ?: ""
                if (schedule.endsAtMillis < now) cell.alpha = 0.6f
                cell.setOnClickListener { listener.onCellClicked(schedule) }
                cell.setOnLongClickListener {
                    listener.onCellLongPressed(schedule)
                    true
                }
            } else {
                cell.text = ""
            }
            cell.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val pos = bindingAdapterPosition
                    listener.onCellSelected(schedule, if (pos != RecyclerView.NO_POSITION) pos else row, v.left, v.right)
                }
            }
            return cell
        }
    }
}
