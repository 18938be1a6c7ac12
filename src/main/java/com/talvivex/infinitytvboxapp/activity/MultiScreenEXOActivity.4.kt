package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4

/**
 * Screen that holds four player slots. Each slot number from 1 to 4 owns one box, status bar,
 * spinner, player and add-channel prompt from the matching field sets below.
 */
class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Any of these view fields may be null, so every access below is null-checked and a missing
     * view only skips its own step.
     */
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    /**
     * Each slot has its own player class, so the four slots are handled in separate branches
     * rather than through one shared array.
     */
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null

    /**
     * Puts slot boxID back into its empty state: player, status and spinner hidden, add-channel
     * prompt shown, box shown and focused. A boxID outside 1 to 4 changes nothing.
     */
    private fun hideVideoView(boxID: Int) {

        try {
            if (boxID == 1) {
                if (videoView1 != null) {
                    videoView1!!.visibility = View.GONE
                }

                if (appVideoStatus1 != null) {
                    appVideoStatus1!!.visibility = View.GONE
                }

                if (appVideoLoading1 != null) {
                    appVideoLoading1!!.visibility = View.GONE
                }
                if (llAddChannel1 != null) {
                    llAddChannel1!!.visibility = View.VISIBLE
                }
                // The box must be visible before requestFocus, because Android does not give focus
                // to a view that is not visible.
                if (appVideoBox1 != null) {
                    appVideoBox1!!.visibility = View.VISIBLE
                }

                // Focus moves to the emptied box so that D-pad navigation lands on the slot that
                // can now take a channel.
                if (appVideoBox1 != null) {
                    appVideoBox1!!.requestFocus()
                }
            } else if (boxID == 2) {
                if (videoView2 != null) {
                    videoView2!!.visibility = View.GONE
                }

                if (appVideoStatus2 != null) {
                    appVideoStatus2!!.visibility = View.GONE
                }

                if (appVideoLoading2 != null) {
                    appVideoLoading2!!.visibility = View.GONE
                }

                if (llAddChannel2 != null) {
                    llAddChannel2!!.visibility = View.VISIBLE
                }

                if (appVideoBox2 != null) {
                    appVideoBox2!!.visibility = View.VISIBLE
                }

                if (appVideoBox2 != null) {
                    appVideoBox2!!.requestFocus()
                }

            } else if (boxID == 3) {
                if (videoView3 != null) {
                    videoView3!!.visibility = View.GONE
                }

                if (appVideoStatus3 != null) {
                    appVideoStatus3!!.visibility = View.GONE
                }

                if (appVideoLoading3 != null) {
                    appVideoLoading3!!.visibility = View.GONE
                }

                if (llAddChannel3 != null) {
                    llAddChannel3!!.visibility = View.VISIBLE
                }

                if (appVideoBox3 != null) {
                    appVideoBox3!!.visibility = View.VISIBLE
                }

                if (appVideoBox3 != null) {
                    appVideoBox3!!.requestFocus()
                }

            } else if (boxID == 4) {
                if (videoView4 != null) {
                    videoView4!!.visibility = View.GONE
                }

                if (appVideoStatus4 != null) {
                    appVideoStatus4!!.visibility = View.GONE
                }

                if (appVideoLoading4 != null) {
                    appVideoLoading4!!.visibility = View.GONE
                }

                if (llAddChannel4 != null) {
                    llAddChannel4!!.visibility = View.VISIBLE
                }

                if (appVideoBox4 != null) {
                    appVideoBox4!!.visibility = View.VISIBLE
                }

                if (appVideoBox4 != null) {
                    appVideoBox4!!.requestFocus()
                }
            }
        } catch (e: Exception) {

        }
    }
}
