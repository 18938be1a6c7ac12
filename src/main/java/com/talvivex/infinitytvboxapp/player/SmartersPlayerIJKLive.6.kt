package com.talvivex.infinitytvboxapp.player

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {
    var RENDER_NONE: Int
        private set
    val RENDER_SURFACE_VIEW: Int
    val RENDER_TEXTURE_VIEW: Int

    /**
     * The view is held weakly, so it may be cleared at any time. Every use checks get() for null
     * first.
     */
    private var viewDialogShadow: WeakReference<View>? = null
    lateinit var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener
        private set
    private var mMediaPlayer: IMediaPlayer? = null
    private var mEnableBackgroundPlay = false

    private val STATE_ERROR: Int
    private var STATE_IDLE: Int
    private val STATE_PREPARING: Int
    private var mCurrentState: Int
    private var mMediaController: IMediaController? = null

    /**
     * These layouts are held weakly like the dialog shadow. Each one is checked for null on every
     * access.
     */
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llBrightness: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llVolume: WeakReference<LinearLayout>? = null

    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null

    private var fade_out: Animation? = null

    private var loginSharedPrefs: SharedPreferences? = null

    /**
     * Read-only view of playerPrepared.
     */
    val playerIsPrepared: Boolean
        get() = playerPrepared

    /**
     * Player ids that match none of the Common constants map to the N_A string.
     */
    fun getPlayerText(context: Context, player: Int): String {
        return when {
            player == Common.PV_PLAYER__AndroidMediaPlayer -> context.getString(R.string.VideoView_player_AndroidMediaPlayer)
            player == Common.PV_PLAYER__IjkMediaPlayer -> context.getString(R.string.VideoView_player_IjkMediaPlayer)
            player == Common.PV_PLAYER__IjkExoMediaPlayer -> context.getString(R.string.VideoView_player_IjkExoMediaPlayer)
            else -> context.getString(R.string.N_A)
        }
    }

    /**
     * The ids are matched against this instance's render values, in order, so the first match
     * wins. Unknown values map to N_A.
     */
    fun getRenderText(context: Context, render: Int): String {
        return when {
            render == RENDER_NONE -> context.getString(R.string.VideoView_render_none)
            render == RENDER_SURFACE_VIEW -> context.getString(R.string.VideoView_render_surface_view)
            render == RENDER_TEXTURE_VIEW -> context.getString(R.string.VideoView_render_texture_view)
            else -> context.getString(R.string.N_A)
        }
    }

    /**
     * mMediaPlayer is passed as is, including when it is null.
     */
    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }


    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // getOrNull keeps an out-of-range position from throwing. A missing entry or null
        // trackList gives a new empty list. Otherwise the stored list itself is returned, so
        // changes made by the caller affect tracksListForDialog.
        return if (tracksListForDialog.getOrNull(position)?.trackList != null) {
            tracksListForDialog.getOrNull(position)?.trackList!!
        } else {
            ArrayList()
        }


    }

    /**
     * Does nothing if the reference was never set or its view has been collected.
     */
    fun hideDialogShadow() {
        if (viewDialogShadow != null) {
            if (viewDialogShadow!!.get() != null) {
                viewDialogShadow!!.get()!!.visibility = View.GONE
            }
        }
    }

    /**
     * This only runs while the header/footer is visible. Each view starts fade_out before it is
     * set to GONE. Brightness, pause/play and volume are only animated and hidden if they are
     * visible. Unset or cleared references are skipped.
     */
    fun hideHeaderFooterMobile() {

        if (llPlayerHeaderFooter != null) {
            if (llPlayerHeaderFooter!!.get() != null) {
                if (llPlayerHeaderFooter!!.get()!!.visibility == View.VISIBLE) {

                    if (llPlayerHeaderFooter!!.get() != null) {
                        llPlayerHeaderFooter!!.get()!!.startAnimation(fade_out)
                    }
                    if (llBottomFooterIcons != null) {
                        if (llBottomFooterIcons!!.get() != null) {
                            llBottomFooterIcons!!.get()!!.startAnimation(fade_out)
                        }
                    }
                    if (llTopRightSetting != null) {
                        if (llTopRightSetting!!.get() != null) {
                            llTopRightSetting!!.get()!!.startAnimation(fade_out)
                        }
                    }

                    if (llTopRightSwitchPlayer != null) {
                        if (llTopRightSwitchPlayer!!.get() != null) {
                            llTopRightSwitchPlayer!!.get()!!.startAnimation(fade_out)
                        }
                    }
                    if (llTopLeftBack != null) {
                        if (llTopLeftBack!!.get() != null) {
                            llTopLeftBack!!.get()!!.startAnimation(fade_out)
                        }
                    }

                    if (llBrightness != null) {
                        if (llBrightness!!.get() != null) {
                            if (llBrightness!!.get()!!.visibility == View.VISIBLE) {
                                if (llBrightness!!.get() != null) {
                                    llBrightness!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }
                    if (llPausePlay != null) {
                        if (llPausePlay!!.get() != null) {
                            if (llPausePlay!!.get()!!.visibility == View.VISIBLE) {
                                if (llPausePlay!!.get() != null) {
                                    llPausePlay!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }
                    if (llVolume != null) {
                        if (llVolume!!.get() != null) {
                            if (llVolume!!.get()!!.visibility == View.VISIBLE) {
                                if (llVolume!!.get() != null) {
                                    llVolume!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }

                    if (llPlayerHeaderFooter!!.get() != null) {
                        llPlayerHeaderFooter!!.get()!!.visibility = View.GONE
                    }
                    if (llBrightness != null) {
                        if (llBrightness!!.get() != null) {
                            if (llBrightness!!.get()!!.visibility == View.VISIBLE) {
                                if (llBrightness!!.get() != null) {
                                    llBrightness!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (llPausePlay != null) {
                        if (llPausePlay!!.get() != null) {
                            if (llPausePlay!!.get()!!.visibility == View.VISIBLE) {
                                if (llPausePlay!!.get() != null) {
                                    llPausePlay!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (llVolume != null) {
                        if (llVolume!!.get() != null) {
                            if (llVolume!!.get()!!.visibility == View.VISIBLE) {
                                if (llVolume!!.get() != null) {
                                    llVolume!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }

                    if (llBottomFooterIcons != null) {
                        if (llBottomFooterIcons!!.get() != null) {
                            llBottomFooterIcons!!.get()!!.visibility = View.GONE
                        }
                    }
                    if (llTopRightSetting != null) {
                        if (llTopRightSetting!!.get() != null) {
                            llTopRightSetting!!.get()!!.visibility = View.GONE
                        }
                    }

                    if (llTopRightSwitchPlayer != null) {
                        if (llTopRightSwitchPlayer!!.get() != null) {
                            llTopRightSwitchPlayer!!.get()!!.visibility = View.GONE
                        }
                    }
                    if (llTopLeftBack != null) {
                        if (llTopLeftBack!!.get() != null) {
                            llTopLeftBack!!.get()!!.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    var stopRetry: Boolean = false
        private set
    var retryCount: Int = 0
        private set

    /**
     * Read-only view of mEnableBackgroundPlay.
     */
    val isBackgroundPlayEnabled: Boolean
        get() = mEnableBackgroundPlay


    var status: Int = 0
        private set

    var mRenderView: IRenderView? = null
        private set

    private var playerPrepared = false

    /**
     * getTracksList reads this list by position.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    /**
     * This is false while idle, preparing or in error, and whenever no player exists. Player
     * queries and key handling depend on it.
     */
    val isInPlaybackState: Boolean
        get() = mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING

    override fun isPlaying(): Boolean {
        // The state is checked before the player is queried.
        return isInPlaybackState && mMediaPlayer != null && mMediaPlayer!!.isPlaying
    }

    private var hideEPGData = false


    /**
     * This only stores the flag. The method shares its name with the private field it sets.
     */
    fun hideEPGData(value: Boolean) {
        hideEPGData = value
    }

    var subtitleStatus: Boolean = false
        private set

    /**
     * Returns false when no preferences are set. Otherwise the stored flag is used, with
     * AppConst.defaultActiveSubtitles as the default.
     */
    val isSubtitleEnabled: Boolean
        get() = if (loginSharedPrefs != null) {
            loginSharedPrefs!!.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles)
        } else false

    lateinit var mSHCallback: IRenderView.IRenderCallback
        private set





    /**
     * Back, volume, menu and call keys are never handled here; they always go to super. Nothing is
     * handled unless the player is in a playback state and a media controller is attached.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL)

        if (isInPlaybackState && isKeyCodeSupported && mMediaController != null) {
            // Headset hook and play/pause toggle playback. Pausing shows the controller and
            // resuming hides it. The key is consumed either way.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                    pause()
                    mMediaController?.show()
                } else {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                // MEDIA_PLAY is consumed even when already playing, so it never reaches super.
                if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                    pause()
                    mMediaController?.show()
                }
                return true
            } else {
                // Any other supported key toggles the controls but is not consumed, so super still
                // receives it.
                toggleMediaControlsVisiblity()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

}
