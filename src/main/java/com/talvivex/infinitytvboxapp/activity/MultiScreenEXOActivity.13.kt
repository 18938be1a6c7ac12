package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class MultiScreenEXOActivity : BaseActivity() {

    private var currentAPPType: String? = null
    private var allowedFormat: String? = null
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Reading this before prepareChannelPlayingParams has run throws, since it is lateinit.
     */
    private lateinit var mFilePathGlobal: String
    private var currentlyActiveScreensPlaying: Int = 0
    private var videoViewFinal: FrameLayout? = null
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var currentlyActiveBox: Int = 0
    var context: Context? = null

    /**
     * To play and pause the video
     * @param keyEvent
     */
    private fun playPause(keyEvent: KeyEvent?) {
        // The branches differ only in player type; if no player is prepared, or the view is none
        // of the four types, the key does nothing.
        if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).playerIsPrepared) {
                // Only a fresh press (repeat count 0) on a playing player clicks the play icon; a
                // null event, a held key or a paused player clicks the pause icon instead.
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying) {
                    ivPlayFinal?.performClick()
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying) {
                    ivPlayFinal?.performClick()
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying) {
                    ivPlayFinal?.performClick()
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen4).isPlaying) {
                    ivPlayFinal?.performClick()
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        }
    }

    /**
     * To show popup menu to edit and remove channel
     * @param boxID
     * @param view
     */
    private fun popmenu(boxID: Int, view: View?) {
        // Without a context no menu is shown and the active box stays unchanged.
        if (context != null) {
            // The box is recorded before the menu opens, so the edit action can tell which box it
            // applies to.
            currentlyActiveBox = boxID
            val multiscreenMenu = PopupMenu(this@MultiScreenEXOActivity, view)
            //inflating menu from xml resource
            multiscreenMenu.menuInflater.inflate(R.menu.menu_multiscreen, multiscreenMenu.menu)
            //adding click listener
            multiscreenMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.nav_edit_channel -> showCategoriesPopup(context)
                    R.id.nav_remove_channel -> {
                        // The count is never taken below zero, even when removing a box that was
                        // counted already.
                        if (currentlyActiveScreensPlaying != 0) {
                            currentlyActiveScreensPlaying--
                        }
                        // The player for this box is released before its view is hidden.
                        release(boxID)
                        hideVideoView(boxID)
                    }
                }
                // Returning false reports the item click as not consumed.
                false
            }
            //displaying the popup
            multiscreenMenu.show()
        }
    }


    private fun prepareChannelPlayingParams() {
        val username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = Common.getStreamFormat(this)
        // Only "default", "ts" and "m3u8" are recognised; null or any other value becomes an empty
        // extension.
        if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "default") {
            allowedFormat = ""
        } else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "ts") {
            allowedFormat = ".ts"
        } else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"
        } else {
            allowedFormat = ""
        }

        // This app type takes the format without its dot, e.g. ".m3u8" becomes "m3u8".
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if (allowedFormat != null) {
                if (allowedFormat!!.contains(".")) {
                    allowedFormat = allowedFormat!!.replace(".", "")
                }
            }
        }

        var url = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val serverProtocol = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        var port: String? = ""
        val httpsPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
        val httPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
        val rtmpPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")

        if (serverProtocol != null) {
            if (serverProtocol == AppConst.HTTP) {
                if (url != null) {
                    if (!url.startsWith("http://")) {
                        url = "http://" + url
                    }
                }
                port = httPort
            } else if (serverProtocol == AppConst.HTTPS) {
                if (url != null) {
                    if (!url.startsWith("https://")) {
                        url = "https://" + url
                    }
                }
                port = httpsPort
            } else if (serverProtocol == AppConst.RMTP) {
                if (url != null) {
                    if (!url.startsWith("rmtp://")) {
                        url = "rmtp://" + url
                    }
                }
                port = rtmpPort
            } else {

                // An unknown protocol keeps an existing http or https prefix, otherwise gets http,
                // and always uses the HTTP port.
                if (url != null) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url
                    }
                }
                port = httPort
            }
        } else {
            // With no stored protocol the URL is left unprefixed and the port is empty.
            port = ""
        }
        if (allowedFormat == "") {
            mFilePathGlobal = "$url:$port/$username/$password/"
        } else {
            mFilePathGlobal = "$url:$port/live/$username/$password/"
        }

        // A null result from the formatter is stored as an empty string.
        mFilePathGlobal = Common.getFormattedUrl(mFilePathGlobal).orEmpty()
    }

}
