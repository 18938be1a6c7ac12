package com.talvivex.infinitytvboxapp.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4

class MultiScreenEXOActivity : BaseActivity() {

	private var currentEpgChannelID_1: String? = null
	private var currentEpgChannelID_2: String? = null

	/**
	 * A box's EPG views are looked up only while its player here is non-null.
	 */
	private var videoView1: SmartersPlayerEXOMultiscreen1? = null
	private var videoView2: SmartersPlayerEXOMultiscreen2? = null
	private var videoView3: SmartersPlayerEXOMultiscreen3? = null
	private var videoView4: SmartersPlayerEXOMultiscreen4? = null

	/**
	 * Box whose EPG is refreshed, from 1 to 4; 0 until a box is chosen, and then no branch below
	 * matches.
	 */
	private var currentlyActiveBox = 0

	/**
	 * Layout key, "screen1" to "screen6"; it chooses which bindingScreenN is read for the EPG
	 * views.
	 */
	private var screenChoice = "screen1"

	/**
	 * One binding per layout, selected by screenChoice; each one exposes sub-bindings screen1,
	 * screen2 and so on, whose view IDs carry the same box number.
	 */
	private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null
	private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
	private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
	private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
	private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
	private var bindingScreen6: MultiscreenLayout6ExoBinding? = null



	/**
	 * Points the EPG views of the active box at the layout in use, then reloads that box's
	 * programme info from the database. The views stay null whenever the box number, layout name
	 * or player does not match, yet the fetch below still runs.
	 */
	private fun reloadEPGForSelectedScreenLiveChannelFromDB() {
		var currentEpgChannelId: String? = null
		var progressBar: ProgressBar? = null
		var currentProgram: TextView? = null
		var currentTime: TextView? = null
		var nextProgram: TextView? = null
		var nextProgramTime: TextView? = null

		// Boxes are numbered from 1; the starting value 0 matches no branch, so the fetch gets a
		// null channel ID and null views.
		when (currentlyActiveBox) {
			1 -> {
				currentEpgChannelId = currentEpgChannelID_1
				// The channel ID is set before this check, so a box with no player still passes
				// its ID on, but with no views to fill.
				if (videoView1 != null) {
					when (screenChoice) {
						"screen1" -> {
							// Every binding is read with ?. because only the binding for the
							// current layout is expected to be set; reading any other one just
							// gives null views.
							val screen = bindingScreen1?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen5" -> {
							val screen = bindingScreen5?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen6" -> {
							val screen = bindingScreen6?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						else -> {}
					}
				}
			}

			2 -> {
				currentEpgChannelId = currentEpgChannelID_2
				if (videoView2 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen5" -> {
							val screen = bindingScreen5?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen6" -> {
							val screen = bindingScreen6?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						else -> {}
					}
				}
			}

			// Box 3 is only mapped for layouts screen1 to screen4; under screen5 or screen6 its
			// views stay null.
			3 -> {
				currentEpgChannelId = currentEpgChannelID_2
				if (videoView3 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						else -> {}
					}
				}
			}

			// Box 4 is only mapped for layouts screen1 and screen2; under any other layout its
			// views stay null.
			4 -> {
				currentEpgChannelId = currentEpgChannelID_2
				if (videoView4 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen4
							progressBar = screen?.progressBar4
							currentProgram = screen?.tvCurrentProgram4
							nextProgram = screen?.tvNextProgram4
							currentTime = screen?.tvCurrentTime4
							nextProgramTime = screen?.tvNextProgramTime4
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen4
							progressBar = screen?.progressBar4
							currentProgram = screen?.tvCurrentProgram4
							nextProgram = screen?.tvNextProgram4
							currentTime = screen?.tvCurrentTime4
							nextProgramTime = screen?.tvNextProgramTime4
						}

						else -> {}
					}
				}
			}

			else -> {}
		}

		// Runs for every outcome above, so fetchEPGFromDB must accept a null channel ID and any
		// null view.
		fetchEPGFromDB(
			currentEpgChannelId,
			progressBar,
			currentProgram,
			currentTime,
			nextProgram,
			nextProgramTime
		)
	}
}
