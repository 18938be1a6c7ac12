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

class LiveTVChannelPlayerActivityEPGReminder :
    BaseActivity(),
    ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {
    private var context: Context? = null
    private var playerHelper: SmartersLivePlayerHelper? = null
    private var switchPlayerDialog: CustomDialogSwitchPlayer? = null

    private var fade_in: Animation? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    fun showHeaderFooterMobile() {
        // The brightness, pause/play and volume panels are only revealed while the header/footer
        // is being shown. If it is already visible, nothing changes.
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_in)
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.VISIBLE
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

    fun showSwitchPlayerDialog() {
        // Any earlier dialog is dismissed first, so only one switch-player dialog is ever held in
        // this field.
        dismissSwitchPlayerDialog()
        switchPlayerDialog = CustomDialogSwitchPlayer(
            this,
            "live",
            playerHelper?.currentlySelectedPlayerInHelper,
            onSwitchPlayerClickedEvent = { ipmc, b ->
                stopResumePlayer(ipmc, b)
            },
            onCancelClickedEvent = {
                if (switchPlayerDialog != null) {
                    // The field is cleared after dismissing so later checks see no open dialog.
                    switchPlayerDialog?.dismiss()
                    switchPlayerDialog = null
                }
            },
        )
        switchPlayerDialog?.show()
        // Listeners are attached after show(), so closing the dialog by either path stops the
        // header/footer timer and tells the helper the options were closed.
        switchPlayerDialog?.setOnDismissListener {
            stopHeaderFooterRunnable()
            playerHelper?.playerOptionClosedTriggered()
            dismissSwitchPlayerDialog()
        }

        // An Android Dialog that is cancelled is then dismissed, so this cleanup and the dismiss
        // cleanup can both run. These steps must cope with running twice.
        switchPlayerDialog?.setOnCancelListener {
            stopHeaderFooterRunnable()
            playerHelper?.playerOptionClosedTriggered()
            dismissSwitchPlayerDialog()
        }
        showDialogShadow()
    }

    fun stopHeaderFooterRunnable() {
        playerHelper?.stopHeaderFooterRunnableTriggered()
    }

    /**
     * The header/footer timer is stopped before hiding the controls and opening the dialog.
     */
    fun switchPlayerEventTriggered() {
        stopHeaderFooterRunnable()
        hideHeaderFooter()
        showSwitchPlayerDialog()
    }

    fun updateChannelLogo(currentChannelLogo: String?) {
        var channelLogo = 0
        try {
            // Night mode uses the plain logo and day mode uses the dark variant.
            channelLogo = if (Common.getNightMode(context)) {
                R.drawable.logo_announcements
            } else {
                R.drawable.logo_announcements_dark
            }
        } catch (f: Exception) {
            // keeps 0 as the placeholder when the night mode can't be read
        }
        try {
            // A null or empty URL skips Glide and shows the bundled logo directly.
            if (currentChannelLogo != null && currentChannelLogo != "") {
                // The image is decoded at 80x55, and the bundled logo shows until the load
                // finishes.
                Glide.with(context!!)
                    .load(currentChannelLogo)
                    .override(80, 55)
                    .placeholder(channelLogo)
                    .into(
                        binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo!!,
                    )
            } else {
                binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context?.resources!!,
                        channelLogo,
                        null,
                    ),
                )
            }
        } catch (e: Exception) {
            // Any failure while loading falls back to the bundled logo.
            binding?.layoutSmartersPlayerLiveIjk?.ivChannelLogo?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context?.resources!!,
                    channelLogo,
                    null,
                ),
            )
        }
    }

    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {
    }

    fun ux(): Int {
        return 0
    }
}
