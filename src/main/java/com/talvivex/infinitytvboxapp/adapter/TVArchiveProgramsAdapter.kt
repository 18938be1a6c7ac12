/*
 * Shows a channel's programmes for one day, marks those that have started with a play icon, and
 * opens archive playback for them on click. The started check uses each programme's start time
 * stamp, while display and playback parse the start and stop texts with the class's
 * SimpleDateFormat fields. playArchive turns those texts into the archive start string and length
 * before calling Common.playWithPlayerArchive. Focus recolours and slightly enlarges a row and
 * records its position in selectedPosition.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One day's programmes of a channel on the catch-up screen. A programme that has ended (or is on
 * air) plays from the archive in the built-in player; a future one only shows a toast.
 * Programme start and stop are "yyyy-MM-dd HH:mm:ss" texts, the time stamps epoch seconds.
 */
class TVArchiveProgramsAdapter(
    private val context: Context,
    private val programs: ArrayList<XMLTVProgrammePojo>,
    private var selectedPosition: Int,
    private var isFocusedFirstTime: Boolean,
    private val categoryId: String?,
    private val streamId: String?,
    private val num: String?,
    private val name: String?,
    private val icon: String?,
    private val channelId: String?,
    private val channelDuration: String?
) : RecyclerView.Adapter<TVArchiveProgramsAdapter.ViewHolder>() {

    /**
     * Colours are resolved once when the adapter is built, then reused on every bind and focus
     * change.
     */
    private val colorAccordingToTheme =
        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
    private val whiteColor = ResourcesCompat.getColor(context.resources, R.color.white, null)
    /**
     * Parsing and timeFormat both use the device's default time zone, so a parsed time shows at
     * the same clock time.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_catchup_programs, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = programs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val program = programs[position]
        holder.tvProgramName?.text = program.title ?: ""
        holder.tvDescription?.text = program.desc ?: ""
        // For example, 20:30:00 and 21:15:00 show as "08:30 PM - 09:15 PM"; an unparsable time
        // leaves its side of the dash empty.
        holder.tvStartTime?.text = formatTime(program.start) + " - " + formatTime(program.stop)
        holder.tvProgramName?.setTextColor(colorAccordingToTheme)
        holder.tvStartTime?.setTextColor(colorAccordingToTheme)
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the icon
        // shows.
        holder.ivPlayIcon?.visibility = if (hasStarted(program)) View.VISIBLE else View.INVISIBLE

        holder.container?.setOnFocusChangeListener { v, hasFocus ->
            val color = if (hasFocus) whiteColor else colorAccordingToTheme
            holder.tvProgramName?.setTextColor(color)
            holder.tvStartTime?.setTextColor(color)
            val scale = if (hasFocus) 1.03f else 1f
            // A focused row grows to 103 percent over 150 ms and returns to normal size when it
            // loses focus.
            ObjectAnimator.ofFloat(v, "scaleX", scale).setDuration(150).start()
            ObjectAnimator.ofFloat(v, "scaleY", scale).setDuration(150).start()
            // Records the focused row; a holder with no position stores NO_POSITION.
            if (hasFocus) selectedPosition = holder.bindingAdapterPosition
        }
        holder.container?.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) playArchive(programs[pos], pos)
        }
    }

    private fun formatTime(text: String?): String {
        return try {
            // Null text is parsed as empty, which fails. Any parse failure gives empty text.
            timeFormat.format(inputFormat.parse(text ?: "")!!)
        } catch (e: Exception) {
            ""
        }
    }

    private fun hasStarted(program: XMLTVProgrammePojo): Boolean {
        // A missing or non-numeric stamp counts as not started, so the play icon stays hidden and
        // a click shows the toast.
        val startSeconds = program.startTimeStamp?.toLongOrNull() ?: return false
        // Seconds are multiplied by 1000 to compare with the clock in milliseconds, e.g.
        // 1700000000 becomes 1700000000000.
        return startSeconds * 1000 <= System.currentTimeMillis()
    }

    /**
     * Plays the programme from the archive: the start as "yyyy-MM-dd:HH-mm" and the length in
     * whole minutes, as the archive player expects.
     */
    private fun playArchive(program: XMLTVProgrammePojo, position: Int) {
        // "Started" comes from the time stamp. The start and stop texts below only give the
        // archive start and length.
        if (!hasStarted(program)) {
            Common.showToast(context, context.getString(R.string.not_available_catchup))
            return
        }
        try {
            // parse throws on text it cannot read, and the catch below turns that into the toast.
            val start = inputFormat.parse(program.start ?: "")
            val stop = inputFormat.parse(program.stop ?: "")
            if (start == null || stop == null) return
            val archiveStart = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(start)
            // Length is in whole minutes, truncated: 20:30:00 to 21:15:30 is 2730 seconds, which
            // gives "45".
            val archiveMinutes = ((stop.time - start.time) / 1000 / 60).toString()
            // position is passed in two separate argument slots.
            Common.playWithPlayerArchive(
                context,
                "",
                streamId ?: "",
                num ?: "0",
                name,
                channelId,
                icon,
                archiveStart,
                channelDuration,
                archiveMinutes,
                position,
                "catchup",
                position
            )
        } catch (e: Exception) {
            // Parse errors and exceptions from playWithPlayerArchive end in the same toast as a
            // programme that has not started.
            Common.showToast(context, context.getString(R.string.not_available_catchup))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View? = itemView.findViewById(R.id.ll_container)
        val tvStartTime: TextView? = itemView.findViewById(R.id.tv_start_time)
        val tvProgramName: TextView? = itemView.findViewById(R.id.tv_program_name)
        val tvDescription: TextView? = itemView.findViewById(R.id.tv_description)
        val ivPlayIcon: ImageView? = itemView.findViewById(R.id.iv_play_icon)
    }
}
