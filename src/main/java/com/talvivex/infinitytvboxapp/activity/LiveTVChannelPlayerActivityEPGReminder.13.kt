package com.talvivex.infinitytvboxapp.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.TrafficSpeedMeasure

// Handles key presses, intents, lifecycle callbacks, traffic speed display and the header/footer views.
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(),
    ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    var fullScreen: Boolean = true
    private var blockLeftRightDPADEvent = false
    var currentlyPlayingChannelStreamID: String? = null
    private var currentChannelLogo: String? = null
    private var currentEpgChannelID: String? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    var fadeIn: Animation? = null
    var fadeOut: Animation? = null
    private var fade_in: Animation? = null
    private var playerHelper: SmartersLivePlayerHelper? = null
    private var replayChannelAfterMultiscreenClosed: Boolean = false
    var firebaseDBReference: DatabaseReference? = null
    var mHandler: Handler? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Assigned only in onResume; earlier reads from onPause or onStop throw, and their try blocks
     * swallow that.
     */
    private lateinit var showNetworkConnectionSpeedInPlayerScreen: String
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null

    override fun onStop() {
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: Exception) {
        }
        // Kept in its own try so a failure while stopping the speed meter never skips releasing
        // the player, and super.onStop always runs.
        try {
            release()
        } catch (e: Exception) {
        }
        super.onStop()
    }

    /**
     * By default only the current player is released; passing true releases every player the
     * helper holds.
     */
    fun release(shouldReleaseAllAvailablePlayer: Boolean = false) {
        try {
            if (shouldReleaseAllAvailablePlayer) {
                playerHelper?.releaseAllAvailablePlayers()
            } else {
                playerHelper?.release()
            }

        } catch (e: Exception) {
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Only acts in full screen with the header/footer, settings box and episodes box
                // all hidden; otherwise the key goes to super so the focused view handles it.
                if (fullScreen && !(binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) && !(binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) && !(binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE)) {
                    fetchEPGFromDB(currentEpgChannelID)
                    toggleHeaderAndFooter()
                    playerHelper?.inFullScreenDpadCenterPressed(
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                    )
                    return true
                } else {
                    return super.onKeyUp(keyCode, event)
                }
            }

            // Keeps the overlay up while the user navigates: the pending hide is cancelled and
            // rescheduled for 5000 ms, and the key is consumed.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                return true

            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                return true
            }
        }

        return super.onKeyUp(keyCode, event)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent, false)
    }

    override fun onPause() {
        super.onPause()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                // Paired with registerListener in onResume, so no speed updates arrive while
                // paused.
                trafficSpeedMeasure?.removeListener()
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {

        super.onResume()
        // Re-read on every resume so a changed setting takes effect on return; falls back to the
        // default when prefs are missing or hold no value.
        showNetworkConnectionSpeedInPlayerScreen =
            loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_NETWORK_SPEED,
                AppConst.defaultNetworkSpeed
            ) ?: AppConst.defaultNetworkSpeed

        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.registerListener(this)
            } else {
                hideNetworkSpeedView()
            }
        } catch (e: Exception) {
        }

        if (replayChannelAfterMultiscreenClosed) {
            // Passes 0 when there is no player helper.
            playNextChannel(playerHelper?.replayChannelAfterMultiscreenCloseTriggered() ?: 0)
        }
    }

    /**
     * Thresholds on downstream: below 1024 is slow, 1024 to 5120 inclusive is average, above 5120
     * is fast; e.g. 3000 shows average. A NaN matches no branch and leaves the view unchanged.
     */
    override fun onTrafficSpeedMeasure(upstream: Double, downstream: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            // Views may only be touched on the main thread.
            runOnUiThread {
                when {
                    downstream < 1024 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_slow)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_slow)
                    }
                    downstream >= 1024 && downstream <= 5120 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_average)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_average)
                    }
                    downstream > 5120 -> {
                        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setImageResource(R.drawable.speed_fast)
                        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text =
                            getString(R.string.label_fast)
                    }
                }
            }
        }else{
            // Covers the setting being switched off while updates still arrive.
            hideNetworkSpeedView()
        }

    }

    fun shouldBlockLeftRightDPADEvent(shouldBlock: Boolean) {
        blockLeftRightDPADEvent = shouldBlock
    }

    fun showDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun showHeaderFooter() {
        // Requires both views to be exactly GONE, so INVISIBLE ones are not re-shown and an
        // overlay already shown is not animated again.
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
            updateChannelLogo(currentChannelLogo)

            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_in)

            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE

            // Focus goes to pause if shown, else play, so DPAD center acts on it; if neither is
            // visible, focus stays where it was.
            try {
                if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: Exception) {
            }
        }
    }
}
