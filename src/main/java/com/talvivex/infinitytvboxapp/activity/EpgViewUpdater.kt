/*
 * Fetches the programme data off the main thread, then copies it into the views back on the
 * caller's dispatcher, which `withContext` resumes on. Map key "0" holds the programme list and
 * key "3" the progress value. Each text field has its own try, so one bad entry still lets the
 * other fields update.
 */
package com.talvivex.infinitytvboxapp.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the EPG of [currentEpgChannelID] on `Dispatchers.IO` and then shows the
 * current and next programme and the progress in the given views. Every view
 * may be null; a failed load is treated as an empty result.
 */
suspend fun MultiScreenEXOActivity.updateEpgViews(
    progressBar: ProgressBar?,
    tvCurrentProgram: TextView?,
    tvCurrentProgramTime: TextView?,
    tvNextProgram: TextView?,
    tvNextProgramTime: TextView?,
    currentEpgChannelID: String?
) {
    var epgCatchupData: HashMap<String, ArrayList<Any?>>? = null
    // `showEPGAsync` runs on IO. An exception there becomes an empty map, which fails the key "0"
    // check, so every view keeps its previous content.
    epgCatchupData = withContext(Dispatchers.IO) {
        try {
            showEPGAsync(currentEpgChannelID) as HashMap<String, ArrayList<Any?>>
        } catch (e: Exception) {
            hashMapOf<String, ArrayList<Any?>>()
        }
    }

    try {
        // Nothing is changed unless key "0" holds a non-empty list.
        if (epgCatchupData?.get("0")!=null) {
            val arrayList = epgCatchupData?.get("0")
            if (arrayList!=null && arrayList.size > 0) {
                // The first element is parsed as a decimal string, so "42" sets progress to 42. A
                // non-numeric value or an empty list throws into the outer catch, which then skips
                // all four text updates below.
                if (epgCatchupData?.get("3")!=null) {
                    val arrayListProgressBar = epgCatchupData?.get("3")
                     if (arrayListProgressBar!=null && arrayListProgressBar[0] != null) {
                        progressBar?.let {
                            it.progress = (arrayListProgressBar[0] as String).toInt()
                        }
                    } else {
                        progressBar?.progress = 0
                    }
                }

                // Indices 0 and 1 are the current title and time, and 3 and 4 the next title and
                // time; index 2 is never read. A list that is too short, or a value that is not a
                // CharSequence, lands in that field's catch and shows the fallback.
                try {
                    if (arrayList[0]!=null) {
                        tvCurrentProgram?.text=arrayList[0] as CharSequence
                    } else {
                        tvCurrentProgram?.text=resources?.getString(R.string.now_program_found)

                    }
                } catch (e: Exception) {
                    tvCurrentProgram?.text=resources?.getString(R.string.now_program_found)
                }

                try {
                    if (arrayList[1]!=null) {
                        tvCurrentProgramTime?.text=arrayList[1] as CharSequence
                    } else {
                        tvCurrentProgramTime?.text=""
                    }
                } catch (e: Exception) {
                    tvCurrentProgramTime?.text=""
                }

                try {
                    if (arrayList[3]!=null) {
                        tvNextProgram?.text=arrayList[3] as CharSequence
                    } else {
                        tvNextProgram?.text=resources?.getString(R.string.now_program_found)
                    }
                } catch (e: Exception) {
                    tvNextProgram?.text=resources?.getString(R.string.now_program_found)
                }

                try {
                    if (arrayList[4]!=null) {
                        tvNextProgramTime?.text=arrayList[4] as CharSequence
                    } else {
                        tvNextProgramTime?.text=""
                    }
                } catch (e: Exception) {
                    tvNextProgramTime?.text=""
                }

            }
        }
    } catch (e: Exception) {
    }
}
