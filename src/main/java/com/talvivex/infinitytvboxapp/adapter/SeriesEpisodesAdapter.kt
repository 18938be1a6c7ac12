/*
 * Lists one season's episodes on the series details screen and starts playback on click through
 * Common.playWithPlayerSeries. Rows read from episodesList, a private copy that updateAdapter
 * replaces when another season is chosen. Each bind sets the text, picks a cover in order of
 * preference and draws the watched bar through refreshAdapters. A click reads the holder's current
 * position and passes the whole season list along with the chosen episode.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.databinding.EpisodesAdapterBinding
import com.talvivex.infinitytvboxapp.utils.Common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The episodes of the season shown on the series details screen: cover, title, length, plot and
 * how much was watched. A click plays the episode with the series player (Common.playWithPlayerSeries)
 * when the screen allows playing (canPlayEpisode).
 */
class SeriesEpisodesAdapter(
    private val activity: Activity,
    private val seriesCover: String?,
    private val canPlayEpisode: Boolean,
    private val simpleDateFormat: SimpleDateFormat?,
    private val date: Date?,
    private val dateFormat: DateFormat?,
    private val elapsedTimeText: String?,
    private val formattedWatchTime: String?,
    private val ukd: String?,
    private val unad: String?,
    private val uk: String?,
    private val una: String?,
    private val calledFrom: String?,
    episodes: List<GetEpisdoeDetailsCallback>?
) : RecyclerView.Adapter<SeriesEpisodesAdapter.MyViewHolder>() {

    /**
     * A null episodes list gives an empty adapter rather than an exception.
     */
    private val episodesList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList(episodes ?: emptyList())

    inner class MyViewHolder(val binding: EpisodesAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        /** Redraws the watched part of this row (e.g. after the episode's duration is known). */
        fun refreshAdapters(episode: GetEpisdoeDetailsCallback) {
            // Null counts as unwatched, and 0 or less hides the bar. Values above 100 are capped,
            // so 130 shows a full bar.
            val watched = episode.episode_watched_percentage ?: 0
            if (watched > 0) {
                binding.pbEpisodeWatched.visibility = View.VISIBLE
                binding.pbEpisodeWatched.progress = watched.coerceIn(0, 100)
            } else {
                binding.pbEpisodeWatched.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(EpisodesAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = episodesList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val episode = episodesList[position]
        val number = episode.episodeNumber
        // For example, number 3 and title "Pilot" give "3. Pilot"; without a number only the title
        // shows.
        holder.binding.tvEpisodeName.text =
            if (number != null) "$number. " + (episode.title ?: "") else (episode.title ?: "")
        holder.binding.tvEpisodeDuration.text = episode.duration ?: ""
        holder.binding.tvEpisodeDesc.text = episode.desc ?: ""
        // Takes the first non-empty of the episode's movieImage, its image, then the series cover;
        // if none is set, cover is null.
        val cover = listOf(episode.movieImage, episode.image, seriesCover).firstOrNull { !it.isNullOrEmpty() }
        try {
            if (cover != null) {
                Glide.with(activity).load(cover).into(holder.binding.ivEpisodeCover)
            } else {
                // Clearing the Glide request stops a load still pending from this row's previous
                // binding from landing here after the image is emptied.
                Glide.with(activity).clear(holder.binding.ivEpisodeCover)
                holder.binding.ivEpisodeCover.setImageDrawable(null)
            }
        } catch (e: Exception) {
        }
        holder.refreshAdapters(episode)
        holder.binding.clEpisode.setOnClickListener {
            // When playing is not allowed, clicks are ignored entirely.
            if (!canPlayEpisode) return@setOnClickListener
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val selected = episodesList[adapterPosition]
            // The full episodesList is passed along with the chosen episode's id, extension, title
            // and links.
            Common.playWithPlayerSeries(
                activity,
                "",
                selected.id ?: "",
                "series",
                selected.containerExtension,
                "0",
                selected.title,
                episodesList,
                selected.links
            )
        }
    }

    /** Another season was chosen: the rows show its episodes. */
    fun updateAdapter(episodes: ArrayList<GetEpisdoeDetailsCallback>) {
        episodesList.clear()
        episodesList.addAll(episodes)
        // Full redraw. The new list is copied into episodesList, so later changes to the caller's
        // list have no effect.
        notifyDataSetChanged()
    }
}
