/*
 * Shows the current and next programme of one channel in a progress bar and four text views.
 * showEPGAsync runs on the IO dispatcher, and its map is then read on the caller's dispatcher.
 * Under key "0" the list gives the current title, current time, next title and next time at
 * indices 0, 1, 3 and 4. The first element of the list under key "3" is the progress.
 * loadEPGFromDB switches to the main thread first, so the view writes happen there.
 */
package com.talvivex.infinitytvboxapp.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the EPG of a channel from the local database and shows the current and next program
 * in the given views.
 */

internal suspend fun MultiScreenVLCActivity.fetchEPGFromDB(
    progressBar: ProgressBar?,
    tvCurrentProgram: TextView?,
    tvCurrentProgramTime: TextView?,
    tvNextProgram: TextView?,
    tvNextProgramTime: TextView?,
    currentEpgChannelID: String?
) {
    // Declared outside withContext because the IO block assigns it and the view code below reads
    // it afterwards.
    var map: HashMap<*, *>? = null
    withContext(Dispatchers.IO) {
        try {
            map = showEPGAsync(currentEpgChannelID)
        } catch (_: Exception) {
            // An empty map has no "0" key, so a failed lookup leaves every view unchanged.
            map = java.util.HashMap<Any, Any>()
        }
    }

    try {
        map?.let {
            // Views are updated only when key "0" holds a non-empty ArrayList.
            it["0"]?.let { l ->
                if (l is ArrayList<*> && l.size > 0) {
                    (map?.get("3") as ArrayList<*>?)?.let { epdDetailList ->
                        if (epdDetailList[0] != null) {
                            // The progress comes as a numeric string, so "45" gives 45. A
                            // non-numeric string or an empty list throws to the outer catch, which
                            // also skips all four text updates below.
                            progressBar?.progress = (epdDetailList[0] as String).toInt()
                        } else {
                            progressBar?.progress = 0
                        }
                    }

                    try {
                        // Each field has its own try, so a list that is too short only resets that
                        // field to its fallback.
                        if (l[0] != null)
                            tvCurrentProgram?.text = l[0] as CharSequence
                        else
                            tvCurrentProgram?.text =
                                getString(R.string.now_program_found)
                    } catch (e: Exception) {
                        tvCurrentProgram?.text =
                            getString(R.string.now_program_found)
                    }

                    try {
                        if (l[1] != null)
                            tvCurrentProgramTime?.text = l[1] as CharSequence
                        else
                            tvCurrentProgramTime?.text = ""
                    } catch (e: Exception) {
                        tvCurrentProgramTime?.text = ""
                    }

                    try {
                        // Index 2 is never read, and the next title is at index 3. A list with
                        // fewer than four elements falls to the catch and shows the fallback text.
                        if (l[3] != null)
                            tvNextProgram?.text = l[3] as CharSequence
                        else
                            tvNextProgram?.text = getString(R.string.now_program_found)
                    } catch (e: Exception) {
                        tvNextProgram?.text = getString(R.string.now_program_found)
                    }

                    try {
                        if (l[4] != null)
                            tvNextProgramTime?.text = l[4] as CharSequence
                        else
                            tvNextProgramTime?.text = ""
                    } catch (e: Exception) {
                        tvNextProgramTime?.text = ""
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}

// Inside the activity its fetchEPGFromDB(epgChannelId, ...) hides this extension; the activity's
// job reaches it through this name, and the views are written on the main thread.
internal suspend fun loadEPGFromDB(
    progressBar: ProgressBar?, tvCurrentProgram: TextView?, activity: MultiScreenVLCActivity,
    tvCurrentProgramTime: TextView?, tvNextProgram: TextView?, tvNextProgramTime: TextView?, currentEpgChannelID: String?
) = withContext(Dispatchers.Main) {
    activity.fetchEPGFromDB(progressBar, tvCurrentProgram, tvCurrentProgramTime, tvNextProgram, tvNextProgramTime, currentEpgChannelID)
}
