package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import res.DrawableResources
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Live-stream video view built on an IMediaPlayer. It forwards MediaController calls to the player
 * and drives the volume, brightness, subtitle and header/footer overlays. Overlay views and the
 * activity are held through WeakReferences, so each use tolerates them being gone.
 */
class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {

    private val TAG = "SmartersPlayerIJKLive"

    private var mMediaPlayer: IMediaPlayer? = null

    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null

    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status = STATE_IDLE

    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private val mCanPause = true
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private val mCanSeekBack = true
    private val mCanSeekForward = true

    private var mUri: Uri? = null
    private var mHeaders: Map<String, String>? = null
    private var mVideoTitle: String? = null

    private var mSeekWhenPrepared: Int = 0

    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0

    private var mMaxVolume: Int = 0

    private val volume = -1
    private val newPosition = -1.toLong()

    private var hideEPGData = true
    private val maxRetry = 5
    private var subtitleStatus = true
    private var brightness: Float = -1f

    private var fullscreen: Boolean = false

    private var mActivity: WeakReference<Activity>? = null


    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var settingsBoxFadeOut: Animation? = null
    private var trans_left_out: Animation? = null


    private var tvVolume: WeakReference<TextView>? = null
    private var tvBrightness: WeakReference<TextView>? = null
    private var sbVolume: WeakReference<SeekBar>? = null


    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()


    private val brightnessListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Progress runs 0..255 and becomes a percentage for the icon buckets. For example, 128
            // gives 50.2%, which shows hp_bright_5. Values of 70% and above all show hp_bright_7.
            val per: Float = brightness / 255f * 100

            tvBrightness?.get()?.let {
                if (per.toInt() < 20) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_1, null)
                } else if (per.toInt() < 30) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_2, null)
                } else if (per.toInt() < 40) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_3, null)
                } else if (per.toInt() < 50) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_4, null)
                } else if (per.toInt() < 60) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_5, null)
                } else if (per.toInt() < 70) {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_6, null)
                } else {
                    it.background = DrawableResources.getDrawable(resources, R.drawable.hp_bright_7, null)
                }
            }

            mActivity?.get()?.let {
                val lp = it.window?.attributes
                // screenBrightness takes 0..1, so 255 maps to full brightness. The attributes only
                // take effect once they are assigned back to the window below.
                lp?.screenBrightness = brightness / 255f
                Common.setBrightness(it, brightness.toInt())
                it.window?.attributes = lp
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Auto-hide is paused while the user drags. Releasing the bar restarts it with a
            // 3-second delay.
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    private val volumeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (getAudioFocusHelperObj() != null) {
                // Any exception from the audio calls is swallowed, and the icon keeps its previous
                // drawable.
                try {
                    getAudioFocusHelperObj()?.getAudioManager()
                        ?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)

                    val mediaVolume =
                        getAudioFocusHelperObj()?.getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC)

                    // The level is read back rather than taken from progress, so the icon matches
                    // what the stream actually accepted. For example, 7 of 15 gives 46.7%, which
                    // shows hp_volume_2. If mMaxVolume is 0, a level of 0 gives NaN, which becomes
                    // 0 and shows mute. Any other level gives Infinity, which shows hp_volume_3.
                    val per: Float = mediaVolume!!.toFloat() / mMaxVolume * 100

                    tvVolume?.get()?.let { vol ->
                        when {
                            per.toInt() == 0 || per.toInt() < 0 -> vol.background =
                                DrawableResources.getDrawable(resources, R.drawable.hp_volume_mute, null)
                            per.toInt() < 40 -> vol.background =
                                DrawableResources.getDrawable(resources, R.drawable.hp_volume_1, null)
                            per.toInt() < 80 -> vol.background =
                                DrawableResources.getDrawable(resources, R.drawable.hp_volume_2, null)
                            per.toInt() < 100 -> vol.background =
                                DrawableResources.getDrawable(resources, R.drawable.hp_volume_3, null)
                            else -> vol.background =
                                DrawableResources.getDrawable(resources, R.drawable.hp_volume_3, null)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    private var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            // A zero dimension is ignored, so the render view keeps its previous size.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mp.videoSarNum, mp.videoSarDen)
                requestLayout()
            }
        }

    private var mPreparedListener =
        IMediaPlayer.OnPreparedListener { mp ->
            mCurrentState = STATE_PREPARED
            mTargetState = STATE_PLAYING


            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight

            // The pending position is applied once and then reset to 0, so a later prepare does
            // not jump back to it.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared)
                mSeekWhenPrepared = 0
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView?.setVideoSampleAspectRatio(
                        mp.videoSarNum,
                        mp.videoSarDen
                    )
                    // Playback starts here only if the render view does not wait for a resize or
                    // the surface already matches the video size. Otherwise onSurfaceChanged
                    // starts it once the surface reaches that size.
                    if (!mRenderView!!.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        start()
                    }
                }
            } else {
                // mTargetState was set to STATE_PLAYING above, so a stream that reports no video
                // size still starts unless seekTo changes the state.
                if (mTargetState == STATE_PLAYING) {
                    start()
                }
            }
        }

    private val mCompletionListener =
        IMediaPlayer.OnCompletionListener { mCurrentState = STATE_PLAYBACK_COMPLETED }

    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->

        if (mp != null) {
            // Any info event that arrives while the player reports a video height of 0 or less
            // calls stopVideoZapping before the buffering cases run.
            val videoResolutionWidth = mp.videoHeight

            if (videoResolutionWidth <= 0) {
                stopVideoZapping()
            }
        }

        when (arg1) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                progress_bar.visibility = View.VISIBLE
                if (status == STATE_ERROR) {
                    tvError.visibility = View.VISIBLE
                } else if (status == STATE_BUFFERING_END) {
                    tvError.visibility = View.GONE
                }
            }

            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                progress_bar.visibility = View.GONE
                tvError.visibility = View.GONE
                // This records that a buffering cycle has finished, so the next BUFFERING_START
                // hides the error text.
                status = STATE_BUFFERING_END
            }
        }
        true
    }


    private val mErrorListener = IMediaPlayer.OnErrorListener { player, what, extra ->

        stopVideoZapping()
        mTargetState = STATE_ERROR
        // Returning true marks the error as handled by this listener.
        return@OnErrorListener true
    }

    private val mBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { mp, percent ->

    }

    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener { }

    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp, text ->
        if (mp != null) {
            val videoResolutionWidth = mp.videoHeight
            if (videoResolutionWidth <= 0) {
                stopVideoZapping()
            }
        }
        if (text != null) {
            validateSubtitleText(text.text, false)
        }
    }


    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, w: Int, h: Int) {
            // Callbacks from a render view other than the current one are ignored, so a replaced
            // view cannot change the surface or player state.
            if (holder.renderView != getMRenderView()) {
                return
            }
            mSurfaceWidth = w
            mSurfaceHeight = h
            val isValidState = mTargetState == STATE_PLAYING
            // This is the same size rule as in the prepared listener. Playback resumes here only
            // when the target state is still STATE_PLAYING.
            val hasValidSize = getMRenderView()?.shouldWaitForResize() == false || (mVideoWidth == w && mVideoHeight == h)
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.renderView != getMRenderView()) {
                return
            }

            mSurfaceHolder = holder
            if (mMediaPlayer != null)
                bindSurfaceHolder(mMediaPlayer, holder)
            else {
                mUri = null
                openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.renderView != getMRenderView()) {
                return
            }

            mSurfaceHolder = null
            // The holder is cleared before release, so a later bind cannot reuse the destroyed
            // surface.
            releaseWithoutStop()
        }
    }


    private val s_allAspectRatio = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_MATCH_PARENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )

    /**
     * Index 3 selects AR_MATCH_PARENT as the starting aspect ratio.
     */
    private var mCurrentAspectRatioIndex = 3
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]


    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE

    fun toggleHeaderAndFooterMobile() {
        // The `!!` throws if the audio focus helper or its manager is null while the volume bar
        // exists.
        sbVolume?.get()?.let { sb ->
            sb.progress =
                getAudioFocusHelperObj()?.getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
        }
        stopHeaderFooterRunnable()

        // A tap closes the open settings panel first, then the episodes panel. Only when neither
        // is open does it toggle the header and footer. Showing them schedules a hide after 5
        // seconds.
        if (rlSettingsBox?.get()?.visibility == VISIBLE) {
            rlSettingsBox?.get()?.startAnimation(settingsBoxFadeOut)
            rlSettingsBox?.get()?.visibility = GONE

        } else if (rlEpisodesBox?.get()?.visibility == VISIBLE) {
            rlEpisodesBox?.get()?.startAnimation(trans_left_out)
            rlEpisodesBox?.get()?.visibility = GONE
        } else if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
            hideHeaderFooterMobile()
        } else {
            showHeaderFooter()
            autoHideAfterFewSecondsMobile(5000)
        }
    }


    // Specific Subtitle Text


    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        mActivity?.get()?.let {
            // Views are changed only on the UI thread. If the activity reference has been cleared,
            // the text is dropped.
            it.runOnUiThread(Runnable {
                run {
                    if (subtitleStatus) {
                        lytSubTitleText.visibility = View.VISIBLE
                        tvSubTitleText.visibility = View.VISIBLE
                        tvSubTitleText.text = subtitleText

                        // Each subtitle line restarts the 3-second auto-hide timer.
                        stopHeaderFooterRunnable()
                        autoHideAfterFewSecondsMobile(3000)

                    } else {
                        lytSubTitleText.visibility = View.GONE
                        tvSubTitleText.visibility = View.GONE
                    }
                }
            })
        }
    }


    private fun setVideoURI(uri: Uri, headers: Map<String, String>?, isfullscreen: Boolean, videoTitle: String) {
        this.mVideoTitle = videoTitle
        this.mHeaders = headers
        this.mSeekWhenPrepared = 0
        this.fullscreen = isfullscreen
        // The current playback is stopped before the new URI is stored. mSeekWhenPrepared is reset
        // above, so no old position carries over to the new stream.
        stopPlayback()
        mUri = uri


        openVideo()
        requestLayout()
        invalidate()
    }

    constructor(context: Context) : super(context) {
        initVideoView(context)
    }

    /**
     * The `!!` throws if a null context is passed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initVideoView(context)
    }

}
