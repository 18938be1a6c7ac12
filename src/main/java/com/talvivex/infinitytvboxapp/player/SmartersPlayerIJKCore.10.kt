package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKCore(
    context: Context,
) : FrameLayout(context), MediaController.MediaPlayerControl,
    View.OnClickListener {
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var mEnableBackgroundPlay: Boolean = false
    /**
     * These references are held weakly, so every use must handle get() returning null.
     */
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mMediaController: IMediaController? = null
    private var handler1: Handler? = null
    private val MESSAGE_SHOW_PROGRESS: Int
    private var mMediaPlayer: IMediaPlayer? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var trans_top_out: Animation? = null
    private var fade_out: Animation? = null
    private var mActivity: WeakReference<Activity>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    var isTimeElapsed: Boolean = false
        private set
    var isDragging: Boolean = false
        private set

    fun hideHeaderFooterMobile() {
        if (mVideoView?.get() != null) {
            mVideoView?.get()?.hideSystemUi()
        }

        // Progress messages are dropped even when the lock keeps the panels on screen.
        handler1?.removeMessages(MESSAGE_SHOW_PROGRESS)

        // While the screen is locked, nothing is hidden here apart from the system bars.
        if (!SmartersPlayerVOD.lockEnabled) {
            // Child panels are handled only while the header/footer is visible; if it is already
            // hidden, the brightness, seek, pause and volume views keep their current state.
            if (ll_player_header_footer?.get() != null && ll_player_header_footer!!.get()!!.visibility == View.VISIBLE) {
                // All fades start before anything is set to GONE, because the second pass checks
                // visibility and would otherwise skip views that are already hidden.
                ll_player_header_footer?.get()
                    ?.startAnimation(fade_out)

                if (ll_brightness?.get() != null && ll_brightness!!.get()!!.visibility == View.VISIBLE) {
                    ll_brightness?.get()
                        ?.startAnimation(fade_out)
                }
                if (tv_seek_left?.get() != null && tv_seek_left!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_left?.get()
                        ?.startAnimation(fade_out)
                }
                if (ll_pause_play?.get() != null && ll_pause_play!!.get()!!.visibility == View.VISIBLE) {
                    ll_pause_play?.get()
                        ?.startAnimation(fade_out)
                }
                if (tv_seek_right?.get() != null && tv_seek_right!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_right?.get()
                        ?.startAnimation(fade_out)
                }
                if (ll_volume?.get() != null && ll_volume!!.get()!!.visibility == View.VISIBLE) {
                    ll_volume?.get()
                        ?.startAnimation(fade_out)
                }
                ll_player_header_footer?.get()?.visibility = View.GONE

                if (ll_brightness?.get() != null && ll_brightness!!.get()!!.visibility == View.VISIBLE) {
                    ll_brightness?.get()?.visibility = View.GONE
                }

                if (tv_seek_left?.get() != null && tv_seek_left!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_left?.get()?.visibility = View.GONE
                }
                if (ll_pause_play?.get() != null && ll_pause_play!!.get()!!.visibility == View.VISIBLE) {
                    ll_pause_play?.get()?.visibility = View.GONE
                }
                if (tv_seek_right?.get() != null && tv_seek_right!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_right?.get()?.visibility = View.GONE
                }
                if (ll_volume?.get() != null && ll_volume!!.get()!!.visibility == View.VISIBLE) {
                    ll_volume?.get()?.visibility =
                        View.GONE
                }
            }
        }
    }

    fun hideLockUnlockMobile() {
        if (mVideoView?.get() != null) {
            mVideoView?.get()?.hideSystemUi()
        }
        // The slide-out runs only for a visible panel, so repeated calls do not replay it.
        if (ll_screen_locked?.get() != null && ll_screen_locked!!.get()!!.visibility == View.VISIBLE) {
            ll_screen_locked?.get()?.startAnimation(trans_top_out)
            ll_screen_locked?.get()?.visibility = View.GONE
        }
    }

    fun hideSystemUi() {
        try {
            if (mVideoView?.get() != null) {
                WindowCompat.getInsetsController(
                    mActivity?.get()?.window!!, mActivity?.get()?.window?.decorView!!
                ).hide(WindowInsetsCompat.Type.systemBars())
            }
        } catch (e: Exception) {
        }
    }


    fun isBackgroundPlayEnabled(): Boolean {
        return mEnableBackgroundPlay
    }


    override fun isPlaying(): Boolean {
        if (isInPlaybackState()) {
            // False whenever the player is missing or not in a playback state, even if a play was
            // requested.
            return if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                true
            } else false
        }
        return false
    }


    /**
     * False when no preferences are loaded; otherwise the stored flag, defaulting to
     * AppConst.defaultActiveSubtitles.
     */
    val isSubtitleEnabled: Boolean
        get() = loginPreferencesSharedPref?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        ) ?: false

    override fun onClick(view: View) {
        // View ids other than the two seek labels are ignored.
        val i = view.id
        if (i == R.id.tv_seek_left) {
            seek_left()
        } else if (i == R.id.tv_seek_right) {
            seek_right()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back, volume, menu and call keys are left to the default handling
        val isKeyCodeSupported =
            keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&

                    keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL
        // Keys are intercepted only in a playback state, for supported keys, and with a controller
        // attached.
        if (isInPlaybackState() && isKeyCodeSupported && mMediaController != null) {
            when (keyCode) {
                // Pausing shows the controller and starting hides it, so the controls stay visible
                // while paused.
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE         -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        pause()
                        mMediaController?.show()
                    } else {
                        start()
                        mMediaController?.hide()
                    }
                    return true
                }

                // The key is consumed even when playback is already running, so nothing further
                // handles it.
                KeyEvent.KEYCODE_MEDIA_PLAY                                             -> {
                    if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                        start()
                        mMediaController?.hide()
                    }
                    return true
                }

                // Stop is treated the same as pause: the player stays in its state and the
                // controller is shown, and the key is consumed even if already paused.
                KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE               -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        pause()
                        mMediaController?.show()
                    }
                    return true
                }

                else                                                                    -> toggleMediaControlsVisiblity()
            }
            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

}
