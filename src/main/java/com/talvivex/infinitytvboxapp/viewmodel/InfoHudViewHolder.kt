/*
 * Shows an IJK player's position and duration and the last load time in two rows of a table.
 * setMediaPlayer starts a once-a-second refresh on the main looper, and the refresh stops itself
 * when the player is cleared.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TableLayout
import android.widget.TableRow
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.Locale

/**
 * A debug overlay of an IJK player view: it shows the player's position and duration and the
 * time the last open took, refreshed once a second.
 */
class InfoHudViewHolder(context: Context, tableLayout: TableLayout) {

    private val tableLayoutBinder = TableLayoutBinder(context, tableLayout)
    private val positionRow: TableRow = tableLayoutBinder.appendRow2("position", "")
    private val loadCostRow: TableRow = tableLayoutBinder.appendRow2("load-cost", "")
    private var mediaPlayer: IMediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    private val refresh = object : Runnable {
        override fun run() {
            // With no player, run returns without reposting, which ends the refresh chain.
            val mp = mediaPlayer ?: return
            tableLayoutBinder.setValueText(
                positionRow,
                String.format(Locale.US, "%d / %d ms", mp.currentPosition, mp.duration)
            )
            handler.postDelayed(this, 1000)
        }
    }

    fun setMediaPlayer(mp: IMediaPlayer?) {
        mediaPlayer = mp
        // Removing first keeps a single refresh chain when one player is swapped for another.
        handler.removeCallbacks(refresh)
        if (mp != null) handler.post(refresh)
    }

    fun updateLoadCost(time: Long) {
        tableLayoutBinder.setValueText(loadCostRow, "$time ms")
    }
}
