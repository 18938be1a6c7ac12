package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogSwitchPlayer

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var context: Context? = null

    private var playerHelper: SmartersLivePlayerHelper? = null
    private var fade_in: Animation? = null
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    fun zeroValue(): Int {
        return 0
    }

    fun showHeaderFooterMobile() {
        // The side controls are only revealed together with a hidden header/footer
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE

            // Each control fades in only if it is GONE, so controls already showing are not
            // animated again.
            if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.VISIBLE
            }

            if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.VISIBLE
            }

            if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.GONE) {
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_in)
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.VISIBLE
            }
        }
    }

    fun showShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Every way the dialog closes (the constructor's dismiss callback, dismiss or cancel) clears
     * isDialogVisible, restarts the header/footer hide timer and resumes playback, so playback
     * never stays paused after the dialog goes.
     */
    fun showSwitchPlayerDialog() {
        // Dismiss previously visible dialog
        dismissSwitchPlayerDialog()

        // Display switch player dialog
        switchPlayerDialog = CustomDialogSwitchPlayer(this, "live", playerHelper?.currentlySelectedPlayerInHelper, { OPTargetPlayer, isChecked ->
            when (OPTargetPlayer) {
                Constants.PLAYER_IJK -> {
                    // Save the "live" default first, then point the helper at the chosen player
                    // and set it up.
                    playerHelper?.oPSharedPreferences?.saveDefaultPlayerForMediaStreamType("live", Constants.PLAYER_IJK_VALUE)
                    playerHelper?.initializeCurrentlySelectedPlayerInHelper(Constants.PLAYER_IJK)
                    playerHelper?.initializeIJKPlayerFunctionality()
                }
                Constants.PLAYER_EXO2 -> {
                    playerHelper?.oPSharedPreferences?.saveDefaultPlayerForMediaStreamType("live", Constants.PLAYER_EXO2_VALUE)
                    playerHelper?.initializeCurrentlySelectedPlayerInHelper(Constants.PLAYER_EXO2)
                    playerHelper?.initializeExo2PlayerFunctionality()
                }
                Constants.PLAYER_NOT_SELECTED -> {
                    // nothing to do
                }
            }
            // This runs after the player branch for every choice, PLAYER_NOT_SELECTED included,
            // storing the "live" default for whatever target was passed.
            if (isChecked) {
                playerHelper?.oPSharedPreferences?.setClearDefaultPlayer(OPTargetPlayer, "live")
            }
        }, {
            // Dismiss Listener
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        })
        switchPlayerDialog?.show()
        switchPlayerDialog?.setOnDismissListener { dialog ->
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        }
        switchPlayerDialog?.setOnCancelListener { dialog ->
            isDialogVisible = false
            playerHelper?.startHeaderFooterHideRunnable()
            playerHelper?.resumePlayback()
        }

        // Show shadow
        showDialogShadow()
    }

    fun stopHeaderFooterRunnable() {
        playerHelper?.stopHeaderFooterRunnableTriggered()
    }

    fun switchPlayerEventTriggered() {
        // Stop the auto-hide timer before hiding the controls so it cannot fire while the dialog
        // is open; closing the dialog restarts it.
        stopHeaderFooterRunnable()
        hideHeaderFooter()
        showSwitchPlayerDialog()
    }

    fun updateChannelLogo(currentChannelLogo: String?) {
        // Night mode uses logo_announcements and day mode the dark variant; if the mode lookup
        // throws, the placeholder falls back to 0.
        var placeholder = try {
            if (Common.getNightMode(context)) {
                R.drawable.logo_announcements
            } else {
                R.drawable.logo_announcements_dark
            }
        } catch (e: Exception) {
            0
        }

        try {
            // A null or empty logo URL skips Glide and shows the placeholder directly.
            if (currentChannelLogo != null && currentChannelLogo != "") {
                // The logo is decoded at 80x55 pixels rather than at full size.
                Glide.with(context!!).load(currentChannelLogo).override(80, 55)
                    .placeholder(placeholder).into(binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo!!)
            } else {
                binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, placeholder, null))
            }
        } catch (e: Exception) {
            binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, placeholder, null))
        }
    }

    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {

    }
}
