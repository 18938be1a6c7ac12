/*
 * Fills the now/next programme views and the progress bar for one EPG channel. It first calls
 * showEPGAsync on the IO dispatcher, where any exception becomes an empty map, and then writes the
 * views after withContext returns. Because Android views must be touched on the main thread,
 * callers need to run this from a main-thread coroutine. In the "0" list, slots 0 and 1 hold the
 * current title and time, slots 3 and 4 the next ones, and slot 2 is never read. Each view is set
 * inside its own try, so a bad slot affects only that view.
 */
package com.talvivex.infinitytvboxapp.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

private suspend fun MultiScreenIJKActivity.fetchEPGFromDB(progressBar: ProgressBar?, tvCurrentProgram: TextView?,
                                                          tvCurrentProgramTime: TextView?, tvNextProgram: TextView?,
                                                          tvNextProgramTime: TextView?, currentEpgChannelID: String?) {

    val allEPGResult: HashMap<String, ArrayList<Any?>?>? = withContext(Dispatchers.IO) {
        try {
            showEPGAsync(currentEpgChannelID) as HashMap<String, ArrayList<Any?>?>
        } catch (e: Exception) {
            hashMapOf<String, ArrayList<Any?>?>()
        }
    }

    try {
        // "0" holds the current/next programme titles and times, "3" the progress of the current one
        val epgListings: ArrayList<Any?>? = allEPGResult?.get("0")
        // A missing or empty listing leaves every view and the progress bar as they were.
        if (epgListings != null && epgListings.size > 0) {
            val epgProgressBar: ArrayList<Any?>? = allEPGResult?.get("3")
            // A missing "3" entry leaves the progress untouched. An empty "3" list throws here,
            // and the outer catch then skips all the text updates.
            if (epgProgressBar != null) {
                if (epgProgressBar[0] != null) {
                    // The progress arrives as a String: "42" sets 42. A non-numeric value throws
                    // NumberFormatException, which only the outer catch handles, so the titles and
                    // times are then left unset.
                    progressBar?.progress = (epgProgressBar[0] as String).toInt()
                } else {
                    progressBar?.progress = 0
                }
            }

            try {
                if (epgListings[0] != null) {
                    tvCurrentProgram?.text = epgListings[0] as CharSequence?
                } else {
                    tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
                }
            } catch (e: Exception) {
                // Reached when the list is too short or slot 0 is not a CharSequence; both fall
                // back to the same resource text.
                tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
            }
            try {
                if (epgListings[1] != null) {
                    tvCurrentProgramTime?.text = epgListings[1] as CharSequence?
                } else {
                    // Unlike the titles, a missing time is shown as blank text rather than a
                    // fallback string.
                    tvCurrentProgramTime?.text = ""
                }
            } catch (e: Exception) {
                tvCurrentProgramTime?.text = ""
            }

            try {
                // Index 3 is read, not 2, for the next programme's title.
                if (epgListings[3] != null) {
                    tvNextProgram?.text = epgListings[3] as CharSequence?
                } else {
                    tvNextProgram?.text = resources?.getString(R.string.now_program_found)
                }
            } catch (e: Exception) {
                tvNextProgram?.text = resources?.getString(R.string.now_program_found)
            }
            try {
                if (epgListings[4] != null) {
                    tvNextProgramTime?.text = epgListings[4] as CharSequence?
                } else {
                    tvNextProgramTime?.text = ""
                }
            } catch (e: Exception) {
                tvNextProgramTime?.text = ""
            }
        }
    } catch (e: Exception) {
    }
}
