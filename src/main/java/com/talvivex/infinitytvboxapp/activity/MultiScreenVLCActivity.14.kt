package com.talvivex.infinitytvboxapp.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4

/**
 * Plays up to four live streams through the VLC players in one of six multiscreen layouts, and
 * shows the EPG of the active box.
 */
class MultiScreenVLCActivity : BaseActivity() {

    /**
     * One binding per layout. At most the one matching screenChoice is read here; the others may
     * stay null, and the safe calls then yield null views.
     */
    private var binding: MultiscreenLayoutDefaultVlcBinding? = null
    private var binding2: MultiscreenLayout2VlcBinding? = null
    private var binding3: MultiscreenLayout3VlcBinding? = null
    private var binding4: MultiscreenLayout4VlcBinding? = null
    private var binding5: MultiscreenLayout5VlcBinding? = null
    private var binding6: MultiscreenLayout6VlcBinding? = null

    private var currentEpgChannelID_1: String? = null
    private var currentEpgChannelID_2: String? = null

    /**
     * Holds the box whose EPG is shown, from 1 to 4. The starting 0 matches no box, so a reload
     * before a box is chosen falls through to the empty fetch.
     */
    private var currentlyActiveBox: Int = 0

    /**
     * One player per box. A null player means its box shows no EPG views.
     */
    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null
    internal var videoView3: SmartersPlayerVLCMultiscreen3? = null
    internal var videoView4: SmartersPlayerVLCMultiscreen4? = null

    /**
     * Selects which binding the EPG views are read from: "screen1" uses binding, and "screenN"
     * uses bindingN for N from 2 to 6. Any other value leaves every view null.
     */
    private var screenChoice: String = "screen1" // initially screen-1

    // Loads the EPG of the active box's channel into the views of the current layout;
    // views stay null when the box has no player or the layout has no such box.
    private fun reloadEPGForSelectedScreenLiveChannelFromDB() {
        if (currentlyActiveBox == 1) {
            // Reads the field once into a local, so the call below gets the value seen at this
            // point.
            val currentEpgChannelID_1 = this.currentEpgChannelID_1
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Without a player in this box, the views stay null, yet the fetch below still runs
            // with the box's channel ID.
            if (videoView1 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen1?.progressBar1
                    tvCurrentProgram1 = binding?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen1?.progressBar1
                    tvCurrentProgram1 = binding2?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding2?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding2?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding2?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen1?.progressBar1
                    tvCurrentProgram1 = binding3?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding3?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding3?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding3?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen1?.progressBar1
                    tvCurrentProgram1 = binding4?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding4?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding4?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding4?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen5") {
                    progressBar1 = binding5?.screen1?.progressBar1
                    tvCurrentProgram1 = binding5?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding5?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding5?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding5?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen6") {
                    progressBar1 = binding6?.screen1?.progressBar1
                    tvCurrentProgram1 = binding6?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding6?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding6?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding6?.screen1?.tvNextProgramTime1
                }
            }

            // The current time is passed before the next program's title, not in the order the
            // locals are declared. Every branch uses this same argument order.
            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 2) {
            // The local keeps the name used in the box 1 branch, so the fetch call stays textually
            // the same in every branch.
            val currentEpgChannelID_1 = currentEpgChannelID_2
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            if (videoView2 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen2?.progressBar2
                    tvCurrentProgram1 = binding?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen2?.progressBar2
                    tvCurrentProgram1 = binding2?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding2?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding2?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding2?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen2?.progressBar2
                    tvCurrentProgram1 = binding3?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding3?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding3?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding3?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen2?.progressBar2
                    tvCurrentProgram1 = binding4?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding4?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding4?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding4?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen5") {
                    progressBar1 = binding5?.screen2?.progressBar2
                    tvCurrentProgram1 = binding5?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding5?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding5?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding5?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen6") {
                    progressBar1 = binding6?.screen2?.progressBar2
                    tvCurrentProgram1 = binding6?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding6?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding6?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding6?.screen2?.tvNextProgramTime2
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 3) {
            val currentEpgChannelID_1 = currentEpgChannelID_2
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Box 3 is wired only in layouts screen1 to screen4; with screen5 or screen6 chosen,
            // its views stay null even while videoView3 is set.
            if (videoView3 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen3?.progressBar3
                    tvCurrentProgram1 = binding?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen3?.progressBar3
                    tvCurrentProgram1 = binding2?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding2?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding2?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding2?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen3?.progressBar3
                    tvCurrentProgram1 = binding3?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding3?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding3?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding3?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen3?.progressBar3
                    tvCurrentProgram1 = binding4?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding4?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding4?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding4?.screen3?.tvNextProgramTime3
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 4) {
            val currentEpgChannelID_1 = currentEpgChannelID_2
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Box 4 is wired only in layouts screen1 and screen2; any other layout leaves its
            // views null.
            if (videoView4 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen4?.progressBar4
                    tvCurrentProgram1 = binding?.screen4?.tvCurrentProgram4
                    tvNextProgram1 = binding?.screen4?.tvNextProgram4
                    tvCurrentTime1 = binding?.screen4?.tvCurrentTime4
                    tvNextProgramTime1 = binding?.screen4?.tvNextProgramTime4
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen4?.progressBar4
                    tvCurrentProgram1 = binding2?.screen4?.tvCurrentProgram4
                    tvNextProgram1 = binding2?.screen4?.tvNextProgram4
                    tvCurrentTime1 = binding2?.screen4?.tvCurrentTime4
                    tvNextProgramTime1 = binding2?.screen4?.tvNextProgramTime4
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else {
            // Any other box value, including the initial 0, still calls fetchEPGFromDB, but with a
            // null channel ID and no views.
            val currentEpgChannelID_1: String? = null

            val progressBar1: ProgressBar? = null
            val tvCurrentProgram1: TextView? = null
            val tvNextProgram1: TextView? = null
            val tvCurrentTime1: TextView? = null
            val tvNextProgramTime1: TextView? = null

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        }
    }
}
