package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.TrafficSpeedMeasure

class LiveTVChannelPlayerActivityIJK : BaseActivity(),
    ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    var firebaseDBReference: DatabaseReference? = null
    var mHandler: Handler? = null

    private var currentEpgChannelID: String? = null
    private var fade_in: Animation? = null
    var fadeIn: Animation? = null
    var fadeOut: Animation? = null

    var fullScreen = true
    private var currentChannelLogo: String? = null
    private var showNetworkConnectionSpeedInPlayerScreen: String =
        AppConst.defaultNetworkSpeed
    var currentlyPlayingChannelStreamID: String? = null
    /**
     * When true, onResume plays the channel index from the helper, or 0 if there is no helper.
     */
    private var replayChannelAfterMultiscreenClosed = false
    private var blockLeftRightDPADEvent = false

    fun showHeaderFooter() {
        // The header is shown only while the settings box is GONE, so an INVISIBLE settings box
        // still blocks it.
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE) {
            // This check stops the fade-in from replaying when the header is already visible.
            if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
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
                try {

                    // Focus goes to pause first, then to play, whichever is visible. Any failure
                    // here is ignored.
                    if (binding?.layoutSmartersPlayerLiveIjk?.ivPause != null && binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                    } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay != null && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                    }

                } catch (_: Exception) {

                }
            }
        }

    }

    private var playerHelper: SmartersLivePlayerHelper? = null

    /**
     * DPAD up and down are always consumed and restart the auto-hide timer, so the header and
     * footer stay up for 5000 ms after the last press.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {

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

            // Center and Enter are consumed only in full screen when the header, settings box and
            // episodes box are all hidden. Otherwise the key falls through to the default
            // handling.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter == null ||
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility != View.VISIBLE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox == null ||
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility != View.VISIBLE
                        ) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox == null ||
                                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility != View.VISIBLE
                            ) {
                                // The EPG is requested for the current channel before the header
                                // is toggled. The helper is told about the press after that.
                                fetchEPGFromDB(currentEpgChannelID)
                                toggleHeaderAndFooter()
                                playerHelper?.inFullScreenDpadCenterPressed(
                                    binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
                                    binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
                                    binding?.layoutSmartersPlayerLiveIjk?.ivPause,
                                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                                )
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    fun shouldBlockLeftRightDPADEvent(shouldBlock: Boolean) {
        this.blockLeftRightDPADEvent = shouldBlock
    }

    /**
     * The speed listener is removed on pause and registered again in onResume. Measuring itself
     * stops only in onStop.
     */
    override fun onPause() {
        super.onPause()
        try {
            // The setting is stored as a string, so any value other than "true" counts as off.
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.removeListener()
            }
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume so a changed setting applies on return. Missing prefs or
        // a null value fall back to the default.
        showNetworkConnectionSpeedInPlayerScreen =
            if (loginPreferencesSharedPref != null)
                loginPreferencesSharedPref!!.getString(
                    AppConst.LOGIN_PREF_NETWORK_SPEED,
                    AppConst.defaultNetworkSpeed
                ) ?: AppConst.defaultNetworkSpeed
            else AppConst.defaultNetworkSpeed

        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.registerListener(this)
            } else hideNetworkSpeedView()
        } catch (_: Exception) {
        }

        // Replay when MultiScreen closed
        if (replayChannelAfterMultiscreenClosed) playNextChannel(playerHelper?.replayChannelAfterMultiscreenCloseTriggered() ?: 0)
    }

    fun showDialogShadow() {
        if (binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow != null) {
            binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        // Each step has its own try, so a failure stopping the measurement still lets the player
        // be released before super.onStop.
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) trafficSpeedMeasure!!.stopMeasuring()
            }
        } catch (_: Exception) {
        }
        try {
            release()
        } catch (_: Exception) {
        }
        super.onStop()
    }

    override fun onTrafficSpeedMeasure(upstream: Double, downstream: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            // Only the downstream figure is shown. The callback is moved to the UI thread because
            // it updates views.
            runOnUiThread { onTrafficSpeedMeasureOnUiThread(this, downstream) }
        } else hideNetworkSpeedView()
    }

    /**
     * By default only the current player is released. Passing true releases every player the
     * helper holds.
     */
    fun release(shouldReleaseAllAvailablePlayer: Boolean = false) {
        try {
            if (shouldReleaseAllAvailablePlayer) playerHelper?.releaseAllAvailablePlayers()
            else playerHelper?.release()
        } catch (_: Exception) {
        }
    }

}
