package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class MultiScreenVLCActivity : BaseActivity() {

    private lateinit var mFilePathGlobal: String


    var context:  Context? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var settingsPreferences: SharedPreferences? = null
    private var currentAPPType: String? = null

    private var currentlyActiveBox = 0
    private var currentlyActiveScreensPlaying = 0


    private var videoViewFinal: FrameLayout? = null
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null

    private var allowedFormat: String? = ""


    /**
     * A fresh key press toggles based on isPlaying, while a repeat or a null event always takes
     * the pause-button path, so a held key never flips the state back and forth. Nothing happens
     * until the box's player is prepared.
     */
    private fun playPause(event: KeyEvent?) {

        if(videoViewFinal is SmartersPlayerVLCMultiscreen1) {
            if (((videoViewFinal as SmartersPlayerVLCMultiscreen1?)!!.playerIsPrepared)) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen1?)!!.isPlaying) {
                        ivPlayFinal?.performClick()
                    } else {
                        ivPauseFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen2?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen2?)!!.isPlaying) {
                        ivPlayFinal?.performClick()
                    } else {
                        ivPauseFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen3?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen3?)!!.isPlaying) {
                        ivPlayFinal?.performClick()
                    } else {
                        ivPauseFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen4) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen4?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen4?)!!.isPlaying) {
                        ivPlayFinal?.performClick()
                    } else {
                        ivPauseFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        }
    }

    private fun popmenu(boxId: Int, v: View) {
        // The menu is only shown once context has been set.
        if(context != null) {
            // Records the box before the menu opens so that the edit and remove actions act on the
            // box whose view was pressed.
            currentlyActiveBox = boxId
            val popup = PopupMenu(this, v)
            val activity: MultiScreenVLCActivity = this
            popup.menuInflater.inflate(AppResources.menu.menu_multiscreen, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                val id = item.itemId
                if (id == AppResources.id.nav_edit_channel) {
                    showCategoriesPopup(activity.context)
                } else if (id == AppResources.id.nav_remove_channel) {
                    // Keeps the playing-screen count from going below zero when a box that was not
                    // playing is removed.
                    if (currentlyActiveScreensPlaying != 0) {
                        currentlyActiveScreensPlaying--
                    }
                    release(boxId)
                    hideVideoView(boxId)
                }
                false
            }
            popup.show()
        }
    }

    private fun prepareChannelPlayingParams() {

        val userName = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = settingsPreferences?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "")
        // Maps the stored format to a stream suffix: "ts" becomes ".ts", "m3u8" becomes ".m3u8",
        // and "default", empty or any other value becomes "".
        if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "default") {
            allowedFormat = ""

        } else if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "ts") {
            allowedFormat = ".ts"

        } else if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"

        } else
            allowedFormat = ""
        //to handle onestream api format
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if ((allowedFormat?.startsWith(".")) == true) {
                allowedFormat = allowedFormat?.replace(".", "")
            }
        }
        val baseUrl = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val protocol = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        val port: String?
        if (protocol != null) {
            port = if (protocol == AppConst.HTTP) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
            } else if (protocol == AppConst.HTTPS) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
            } else if (protocol == AppConst.RMTP) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")
            } else {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
            }
        } else {
            port = ""
        }

        var assembledUrl = baseUrl
        var requiredUrl: String? = ""


        if (assembledUrl != null && protocol != null) {
            assembledUrl = when {
                protocol == AppConst.HTTP -> {
                    if (!assembledUrl.startsWith("http://")) {
                        "http://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                protocol == AppConst.HTTPS -> {
                    if (!assembledUrl.startsWith("https://")) {
                        "https://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                protocol == AppConst.RMTP -> {
                    if (!assembledUrl.startsWith("rmtp://")) {
                        "rmtp://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                else -> {
                    //default
                    if (!assembledUrl.startsWith("http://") && !assembledUrl.startsWith("https://")) {
                        "http://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
            }
        }


        //Prepare The URL
        requiredUrl = if (allowedFormat == "") {
            "$assembledUrl:$port/$userName/$password/";
        } else {
            "$assembledUrl:$port/live/$userName/$password/";
        }

        requiredUrl = Common.getFormattedUrl(requiredUrl)

        // Falls back to an empty path when formatting returns null, so the lateinit field is
        // always set once this runs.
        mFilePathGlobal = if (requiredUrl != null) {
            requiredUrl
        } else "";
    }
}
