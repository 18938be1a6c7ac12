/*
 * Shows the searched programmes of one channel, and each row does two things. Focus sends the
 * programme to MasterSearchFragment's description box. A click on a programme that is on air now
 * starts LiveTVChannelPlayerActivityIJK for its channel. Both the rows and the description box
 * take their times from programTimes, so they read alike. For adult categories the click waits in
 * pendingProgram until the PIN dialog's CustomKeyboardCallbackListener callbacks either play it or
 * drop it.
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Right column of the master search "programmes" tab: the matching programmes of the channel
 * focused on the left, with their times in the user's time format (format, made from timeFormat). Focusing a programme shows it
 * in the description box; clicking one that is on air now plays its channel.
 */
class RightSideProgramsSearch(
    private val context: Context,
    private val list: ArrayList<XMLTVProgrammePojo>,
    private val timeFormat: String,
    private val format: SimpleDateFormat,
    private val isCategoryAdult: String,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RightSideProgramsSearch.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * Read once per adapter, so a theme change during the adapter's life is not picked up.
     */
    private val colorAccordingToTheme =
        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_layout_programs_search, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pojo = list[position]
        val times = programTimes(pojo)
        holder.tvProgramName?.text = (pojo.title ?: "").trim()
        // The start string and the " - stop" string are joined; when the start converts to 0, both
        // are empty and the row shows no time.
        holder.tvProgramTime?.text = times.first + times.second
        holder.tvProgramName?.setTextColor(colorAccordingToTheme)
        // Focus turns the name white and sends the row to the description box; losing focus
        // restores the theme colour set on bind.
        holder.container?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.tvProgramName?.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )
                val pos = holder.bindingAdapterPosition
                // The position is read at focus time, so a shifted row describes the programme it
                // now shows.
                if (pos != RecyclerView.NO_POSITION) showInDescriptionBox(list[pos], pos)
            } else {
                holder.tvProgramName?.setTextColor(colorAccordingToTheme)
            }
        }
        holder.container?.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = list[pos]
            // Start and stop are converted again on click, so "on air" is judged at the moment of
            // the click, not at bind time.
            val start = Common.epgTimeConverter(item.start, context)
            val stop = Common.epgTimeConverter(item.stop, context)
            // A click on a programme that is not on air right now does nothing.
            if (Common.isEventVisible(start, stop, context)) {
                // The search marks the channel's category as adult ("true"): the parental PIN
                // comes first.
                if (isCategoryAdult == "true") {
                    // Stored before the dialog opens so the callback knows what to play; a second
                    // click before the answer replaces it.
                    pendingProgram = item
                    Common.showPasswordDialog(context, this, lifecycleScope)
                } else {
                    playChannel(item)
                }
            }
        }
    }

    /** The programme whose channel waits for the parental PIN. */
    private var pendingProgram: XMLTVProgrammePojo? = null

    /**
     * Called when the PIN is submitted. It plays the waiting programme once and clears it, so a
     * repeated submit does nothing.
     */
    override fun onSubmitButtonPressed() {
        pendingProgram?.let { playChannel(it) }
        pendingProgram = null
    }

    /**
     * Cancel drops the waiting programme without playing it.
     */
    override fun onCancelButtonPressed() {
        pendingProgram = null
    }

    /**
     * Start and " - stop" strings as the search screen shows them: times only for today, with the
     * weekday and date in front for other days.
     */
    private fun programTimes(pojo: XMLTVProgrammePojo): Pair<String, String> {
        val start = Common.epgTimeConverter(pojo.start, context)
        val stop = Common.epgTimeConverter(pojo.stop, context)
        // A start of 0 from epgTimeConverter is taken as unusable, and both strings come back
        // empty.
        if (start == 0L) return Pair("", "")
        // "Today" is decided only by the two-digit day of month, both days formatted in the
        // device's time zone.
        val today = SimpleDateFormat("dd", Locale.US).format(Date())
        val eventDay = SimpleDateFormat("dd", Locale.US).format(start)
        val startString = if (today == eventDay) {
            format.format(start)
        } else {
            // Other days get the weekday, month and day in English, then a comma, then the time in
            // format.
            SimpleDateFormat("EEE MMM dd", Locale.US).format(start) + ", " + format.format(start)
        }
        // The stop time never carries a date, even when it falls on a different day from the
        // start.
        return Pair(startString, " - " + format.format(stop))
    }

    private fun showInDescriptionBox(pojo: XMLTVProgrammePojo, position: Int) {
        // Finds the first MasterSearchFragment in the hosting activity. With no such fragment, or
        // a context that is not a FragmentActivity, nothing is shown.
        val fragment = (context as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<MasterSearchFragment>()?.firstOrNull() ?: return
        fragment.onItemFocused(position) // as the other tabs' rows: UP leaves for the tabs from the first row only
        val start = Common.epgTimeConverter(pojo.start, context)
        val stop = Common.epgTimeConverter(pojo.stop, context)
        var percentage = 0
        if (Common.isEventVisible(start, stop, context)) {
            // getPercentageLeft gives the part remaining, so it is turned into the part elapsed:
            // 30 left becomes 70. A 0 stays 0 rather than becoming 100, and a programme not on air
            // shows 0.
            percentage = Common.getPercentageLeft(start, stop, context)
            if (percentage != 0) percentage = 100 - percentage
        }
        val times = programTimes(pojo)
        // Apostrophes in the title become spaces before the title reaches the fragment.
        fragment.loadDescriptionInSideBox(
            (pojo.title ?: "").trim().replace("'", " "),
            pojo.desc ?: "",
            times.first,
            times.second,
            percentage
        )
    }

    private fun playChannel(pojo: XMLTVProgrammePojo) {
        // Without a stream id there is nothing to play.
        val streamID = pojo.liveStreamID ?: return
        // Launched in lifecycleScope, so the lookup and start are cancelled if its lifecycle is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            // The database read runs on IO. An exception or a null repo gives null, and the player
            // still starts with the programme's own name and category and null links.
            val channel: LiveStreamsDBModel? = withContext(Dispatchers.IO) {
                try {
                    Common.repo?.getSingleLiveMovieInfoFromDB(streamID, "live")
                } catch (e: Exception) {
                    null
                }
            }
            val intent = Intent(context, LiveTVChannelPlayerActivityIJK::class.java)
            intent.putExtra("channel_icon", channel?.streamIcon)
            intent.putExtra("channel_name", channel?.name ?: pojo.liveName)
            intent.putExtra("streamID", streamID)
            intent.putExtra("categoryID", channel?.categoryId ?: pojo.liveCategoryId)
            intent.putExtra("m3u8_link", channel?.m3u8Link)
            intent.putExtra("ts_link", channel?.tsLink)
            context.startActivity(intent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearDataSet() {
        // Empties the caller's own list, since this adapter keeps no copy.
        list.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View? = itemView.findViewById(R.id.cl_container_program)
        val tvProgramName: TextView? = itemView.findViewById(R.id.tv_program_name)
        val tvProgramTime: TextView? = itemView.findViewById(R.id.tv_program_time)
    }
}
