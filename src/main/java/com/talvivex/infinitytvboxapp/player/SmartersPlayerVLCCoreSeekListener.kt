/*
 * Turns seek bar drags into seeks on the VLC core, treating progress as a fraction out of 1000 of
 * the media length. While the user drags, the progress updates are stopped, playback pauses, the
 * loader shows and the labels preview the target time, but the seek itself waits for release.
 * State is shared on the core: dragging, newPosition and the music stream mute.
 */
package com.talvivex.infinitytvboxapp.player

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.SeekBar

/**
 * Seek bar listener that drives seeking of the VLC player core.
 */
class SmartersPlayerVLCCoreSeekListener(
        private val context: Context?,
        private val playerCore: SmartersPlayerVLCCore
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only a VOD host is told that the user moved the bar.
            if (context is SmartersPlayerVOD) context.setSeekbarValueChanged(true)
            if (playerCore.progressUpdateHandler != null) {
                playerCore.progressUpdateHandler!!.removeCallbacks(
                        playerCore.mUpdateTimeTask
                )
            }
            val tv_app_video_status = playerCore.appVideoStatus?.get()
            tv_app_video_status?.visibility = View.GONE

            var setTime = false
            if (playerCore.player?.getLength() != null && playerCore.player?.getLength()!! > 0) {
                // Multiplying before dividing keeps precision: length 600000 ms at progress 250
                // gives 150000 ms.
                playerCore.newPosition = playerCore.player?.getLength()?.let { it * progress / 1000L } ?: 0L
                setTime = true
            }
            playerCore.dragging = true
            playerCore.showHideLoader(true)
            if (playerCore.player != null && playerCore.player!!.isPlaying()) {
                playerCore.player?.pause()
            }
            playerCore.stopHeaderFooterRunnable()
            val seek_start_time = playerCore.seek_start_time?.get()
            val seek_stop_time = playerCore.seek_stop_time?.get()
            // With an unknown or zero length, only the start label changes, showing the current
            // play time, and the stop label keeps its old text.
            if (setTime) {
                seek_start_time?.text = playerCore.stringForTime(playerCore.newPosition.toInt())
                seek_stop_time?.text =
                        playerCore.stringForTime(playerCore.player?.getLength()?.toInt() ?: 0)
            } else {
                seek_start_time?.text =
                        playerCore.stringForTime(playerCore.player?.getTime()?.toInt() ?: 0)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        playerCore.dragging = true
        // The mute applies only with instant seeking and is lifted on release.
        if (playerCore.instantSeeking) playerCore.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // With no player this returns before dragging is cleared or the stream unmuted.
        if (playerCore.player == null) return
        // The time is set on release from the final progress, and playback then resumes.
        if (playerCore.player?.getLength() != null && playerCore.player?.getLength()!! > 0) {
            // Length 600000 at progress 250 seeks to 600000 × 0.25 = 150000 ms.
            playerCore.setPlayerTime(
                    ((playerCore.player?.getLength()?.toInt() ?: 0) *
                            (seekBar.progress * 1.0 / 1000)).toInt()
            )
        } else if (!playerCore.instantSeeking)
                playerCore.setPlayerTime((seekBar.progress * 1.0 / 1000).toInt())
        playerCore.player?.play()
        playerCore.stopHeaderFooterRunnable()
        playerCore.autoHideAfterFewSecondsMobile(0)
        // Unmutes on every release that reaches this point, whether or not touch start muted.
        playerCore.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        playerCore.dragging = false
    }
}
