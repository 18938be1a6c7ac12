package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import android.widget.MediaController
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.Locale
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Video view that drives an IJK player for live streams and exposes it to the platform
 * MediaController through MediaPlayerControl.
 */
class SmartersPlayerIJKLive(context: Context) : FrameLayout(context), MediaController.MediaPlayerControl {
    private val TAG = ""

    // all possible internal states
    private val STATE_ERROR: Int = -1
    private var STATE_IDLE: Int = 0
    private val STATE_PREPARING: Int = 1
    private val STATE_PREPARED: Int = 2
    private val STATE_PLAYING: Int = 3
    private val STATE_PLAYBACK_COMPLETED: Int = 5
    private val STATE_BUFFERING_END: Int = 6

    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null
    private var mCurrentState: Int = 0
    private var mTargetState: Int = 0
    private var mCurrentBufferPercentage: Int = 0
    private var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    private var mRenderView: IRenderView? = null
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0

    private var mVideoRotationDegree: Int = 0

    private var mEnableBackgroundPlay = false
    private var mMediaPlayer: IMediaPlayer? = null

    private var mMediaController: IMediaController? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null

    private var mPrepareEndTime: Long = 0
    private var mSeekEndTime: Long = 0
    private var loginSharedPrefs: SharedPreferences? = null

    private var fontSize: String? = null
    private var mCurrentRenderIndex = 0

    private var RENDER_NONE: Int = 0

    private val RENDER_SURFACE_VIEW: Int = 0

    private val RENDER_TEXTURE_VIEW: Int = 0

    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = 0

    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private val mPreparedListener = IMediaPlayer.OnPreparedListener { player ->
        mPrepareEndTime = System.currentTimeMillis()

        mCurrentState = STATE_PREPARED

        if (mOnPreparedListener != null) mOnPreparedListener!!.onPrepared(mMediaPlayer)
        if (mMediaController != null) mMediaController!!.setEnabled(true)
        mVideoWidth = player.getVideoWidth()
        mVideoHeight = player.getVideoHeight()

        // The outer listener above is notified before mVideoWidth and mVideoHeight are refreshed,
        // so it sees the values from before this prepare.
        val seekToPosition = mSeekWhenPrepared // mSeekWhenPrepared may be changed after seekTo() call
        if (seekToPosition != 0) seekTo(seekToPosition)

        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                if (mRenderView?.shouldWaitForResize() == false || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    // We didn't actually change the size (it was already at the size
                    // we need), so we won't get a "surface changed" callback, so
                    // start the video here instead of in the callback.
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        if (mMediaController != null) mMediaController!!.show()
                    } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                        if (mMediaController != null) mMediaController!!.show(0) // Show the media controls when we're paused into a video and make 'em stick.
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (mTargetState == STATE_PLAYING) start()
        }
    }

    /**
     * Holds the latest percentage reported by the player.
     */
    private val mBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { mp, percent ->
        mCurrentBufferPercentage = percent
    }

    /**
     * Setting the target to completed means the prepared path will not restart playback by itself.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = mCurrentState

        if (mMediaController != null) if (mMediaController != null) mMediaController!!.hide()
        // The pending header and footer runnable is stopped before the header and footer are
        // shown, so an earlier scheduled hide cannot cut the new display short.
        stopHeaderFooterRunnable()
        showHeaderFooter()
        autoHideAfterFewSecondsMobile(5000)

        if (mOnCompletionListener != null) mOnCompletionListener?.onCompletion(mMediaPlayer)
    }

    /**
     * Returning true marks the error as handled, so the player does not follow it with a
     * completion callback. The target state is set to STATE_ERROR too, so the prepared path will
     * not try to start playback afterwards.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        Log.d(TAG, "Error: $framework_err,$impl_err")

        mCurrentState = STATE_ERROR
        mTargetState = mCurrentState

        if (mMediaController != null) if (mMediaController != null) mMediaController!!.hide()

        statusChange(STATE_ERROR)
        if (mOnErrorListener != null) mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)
        true
    }

    /**
     * The outer info listener is called first, before any internal status change. Every code is
     * reported as consumed by returning true.
     */
    private val mInfoListener =
        IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
            mOnInfoListener?.onInfo(mp, arg1, arg2)
            when (arg1) {
                IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                    statusChange(STATE_PREPARING)
                    Log.d(TAG, "MEDIA_INFO_OPEN_INPUT:")
                }

                IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )

                // Buffering start goes to statusChange as STATE_PREPARING, the same status as
                // opening the input. Only BUFFERING_END and VIDEO_RENDERING_START move it forward
                // again.
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    statusChange(STATE_PREPARING)
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:")
                }

                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    statusChange(STATE_BUFFERING_END)
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:")
                }

                IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> Log.d(
                    TAG,
                    "MEDIA_INFO_NETWORK_BANDWIDTH: $arg2"
                )

                IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> Log.d(
                    TAG,
                    "MEDIA_INFO_BAD_INTERLEAVING:"
                )

                IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> Log.d(
                    TAG,
                    "MEDIA_INFO_NOT_SEEKABLE:"
                )

                IMediaPlayer.MEDIA_INFO_METADATA_UPDATE -> Log.d(
                    TAG,
                    "MEDIA_INFO_METADATA_UPDATE:"
                )

                IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> Log.d(
                    TAG,
                    "MEDIA_INFO_UNSUPPORTED_SUBTITLE:"
                )

                IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> Log.d(
                    TAG,
                    "MEDIA_INFO_SUBTITLE_TIMED_OUT:"
                )

                // arg2 carries the rotation in degrees. It is kept so it is still known while no
                // render view is attached.
                IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                    mVideoRotationDegree = arg2
                    Log.d(
                        TAG,
                        "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2"
                    )
                    if (mRenderView != null) mRenderView!!.setVideoRotation(arg2)
                }

                IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> Log.d(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )

                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    statusChange(STATE_PREPARED)
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:")
                }
            }
            true
        }

    /**
     * Records when the last seek finished.
     */
    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener {
        mSeekEndTime = System.currentTimeMillis()
    }

    private var audioFocusHelper: AudioFocusHelper? = null

    /**
     * Created lazily on first use, from the activity if it is still alive, otherwise from the
     * view's own context.
     */
    private fun getAudioFocusHelperObj(): AudioFocusHelper? {
        if(audioFocusHelper == null) {
           audioFocusHelper =  AudioFocusHelper(mActivity?.get() ?: context)
        }
        return audioFocusHelper
    }

    /**
     * Turns a track language code into a display name in the default locale. For example "en-US"
     * becomes Locale("en", "US"), shown as "English" in an English locale. Null or "und" gives
     * "Unknown". "en-" splits to just ["en"], so parts[1] throws, and the raw code is returned
     * from the catch.
     */
    private fun getFullLanguageName(code: String?): String {
        if (code != null && !code.equals("und", ignoreCase = true)) {
            try {
                var loc: Locale
                if (code.contains("-")) {
                    val parts = code.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    loc = Locale(parts[0], parts[1])
                } else loc = Locale(code)
                return loc.getDisplayLanguage(Locale.getDefault())
            } catch (e: Exception) {
                return code
            }
        }
        return "Unknown"
    }

    private fun initBackground() {
        val appContext = mAppContext?.get()
        if (appContext != null) {
            mEnableBackgroundPlay = Common.getEnableBackgroundPlay(appContext)

            // With background play on, the player instance comes from MediaPlayerService rather
            // than being created here.
            if (mEnableBackgroundPlay) {
                val service = MediaPlayerService
                service.intentToStart(appContext)
                mMediaPlayer = service.getMediaPlayer()
            }
        }
    }

    private fun initPlayerConfigParams(ijkMediaPlayer: IjkMediaPlayer) {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sub-font", "fonts/Arial.TTF")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1L)
        // The auto-rotate and resolution-change options are only set when MediaCodec is enabled.
        // With software decoding they are left untouched.
        if (Common.getUsingMediaCodec(context)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
            if (Common.getUsingMediaCodecAutoRotate(context)) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L)
            }
            if (Common.getMediaCodecHandleResolutionChange(context)) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L)
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0L)
            }
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L)
        }

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L)
        if (Common.getUsingOpenSLES(context)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L)
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L)
        }
        // Any non-empty stored pixel format selects "fcc-_es2". The stored value itself is never
        // passed on. Only an empty preference falls back to RV32.
        if (TextUtils.isEmpty(Common.getPixelFormat(context))) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                IjkMediaPlayer.SDL_FCC_RV32
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                "fcc-_es2"
            )
        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L)
        // Playback begins as soon as preparation ends, without waiting for a separate start()
        // call.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)
        val user_agent: String = loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USER_AGENT,
            AppConst.USER_AGENT)!!

        // A stored but blank user agent falls back to the default one.
        if (user_agent != "") {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", user_agent)
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "user_agent",
                AppConst.USER_AGENT
            )
        }
        // Inputs are limited to these protocols. A URL with any other scheme, such as rtmp or udp,
        // is refused when opened.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "concat,http,tcp,https,tls,file,hls")
        // The FFmpeg timeout is in microseconds, so this is 10 seconds.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000000L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_detect_range_support", 0L)

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "mediacodec-hevc",
            1L
        )

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "0", 48L)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1500L)

        // 2 * 1024 * 1024 = 2,097,152 bytes.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2 * 1024 * 1024L)
    }

    @Suppress("NAME_SHADOWING")
    private fun initRenders() {
        // Renders are tried in preference order: surface, then texture, then none. If nothing is
        // enabled, or the context is gone, surface view is used.
        mAllRenders.clear()
        val appContext = mAppContext?.get()
        if (appContext != null) {
            if (Common.getEnableSurfaceView(appContext)) mAllRenders.add(RENDER_SURFACE_VIEW)
            if (Common.getEnableTextureView(appContext)) mAllRenders.add(RENDER_TEXTURE_VIEW)
            if (Common.getEnableNoView(appContext)) mAllRenders.add(RENDER_NONE)
        }

        if (mAllRenders.isEmpty()) mAllRenders.add(RENDER_SURFACE_VIEW)
        // mCurrentRenderIndex must be below the list size. The list always holds at least one
        // entry, so index 0 is always valid.
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
    }

    private fun initVideoView(context: Context) {
        // mAppContext must be set before initBackground and initRenders, since both read it. If
        // the reference has already been cleared, they skip their preferences.
        mAppContext = WeakReference(context)
        loginSharedPrefs = mAppContext?.get()?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE)
        initBackground()
        initRenders()
        mVideoWidth = 0
        mVideoHeight = 0

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        // Target equals current here, so nothing is pending until a start is requested.
        mCurrentState = STATE_IDLE
        mTargetState = mCurrentState

        fontSize = loginSharedPrefs?.getString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, AppConst.defaultSubtitleFontSize)
    }

    /**
     * Subtitle tags are removed in two passes. First the known bold, italic and colour tags are
     * deleted. Then any remaining "{...}" block is cut. For example "{\an8}Hello" splits on "{"
     * into ["", "\an8}Hello"], and only "Hello" is kept.
     */
    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { player, text ->
        SmartersLog.e("subtitle0", text.toString())
        val inputText = text.getText()
        // Strip bold, italic and colour override tags
        val bottomText = inputText.replace("{\\b1}", "", false)
            .replace("{\\b0}", "", false).replace("{\\i1}", "", false)
            .replace("{\\i0}", "", false)
            .replace("{\\c}", "", false)
        val finalstring = StringBuilder()
        try {
            if (bottomText.contains("{")) {
                val stringList = bottomText.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in stringList) {
                    if (i.contains("}")) {
                        val temp = i.substring(i.indexOf("}") + 1)
                        finalstring.append(temp)
                    } else
                        finalstring.append(i)
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (isSubtitleEnabled()) {
                // Text with no "{" never fills finalstring, so the tag-stripped bottomText is
                // shown instead.
                if (finalstring.length == 0) {
                    if (bottomText == null || bottomText.length == 0) validateSubtitleText("", false)
                    else {
                        SmartersLog.e("subtitle2", bottomText)
                        validateSubtitleText(bottomText, true)
                    }
                } else {
                    SmartersLog.e("subtitle1", finalstring.toString())
                    validateSubtitleText(finalstring.toString(), true)
                }
            } else validateSubtitleText("", false)

        } catch (e: Exception) {
            // Any failure while showing a subtitle hides the subtitle line rather than propagating
            // the exception.
            validateSubtitleText("", false)
        }
    }

    private fun dismissPlaybackErrorDialog() {
        if (customDialogStreamErrorSwitchPlayer != null && customDialogStreamErrorSwitchPlayer!!.isShowing) {
            customDialogStreamErrorSwitchPlayer!!.dismiss()
        }
        // The reference is cleared whether or not the dialog was showing.
        if (customDialogStreamErrorSwitchPlayer != null)
            customDialogStreamErrorSwitchPlayer = null
    }
}
