package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class SmartersPlayerIJKCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MediaController.MediaPlayerControl,
    View.OnClickListener {
    private val TAG = SmartersPlayerIJKCore::class.java.name
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var data_typ: String? = null
    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYBACK_COMPLETED = 3
    private val STATE_BUFFERING_END = 5
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private var mRenderView: IRenderView? = null
    private var mCurrentBufferPercentage: Int = 0
    var type: String? = null
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders = ArrayList<Int>()
    private var mCurrentRenderIndex = 0
    private var mCurrentRender = RENDER_NONE
    private var mMediaPlayer: IMediaPlayer? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mMediaController: IMediaController? = null
    private var mVideoRotationDegree: Int = 0
    private var fontSize: String? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var autoPlayCancelByUser: Boolean = false

    /**
     * Applies all player, format and codec options to a new IjkMediaPlayer. If
     * loginPreferencesSharedPref is still null, the buffer size falls back to the default.
     */
    private fun initConfigParams(ijkMediaPlayer: IjkMediaPlayer) {

        IjkMediaPlayer.native_setLogLevel(3)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sub-font", "fonts/Arial.TTF")
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "reconnect",
            1
        )
        // Auto-rotate and resolution-change handling are only set when hardware decoding is
        // enabled in preferences.
        if (Common.getUsingMediaCodec(context)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec",
                1
            )
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-auto-rotate",
                1
            )
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-handle-resolution-change",
                1
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec",
                0
            )
        }
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "subtitle",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "safe",
            0
        )

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "dns_cache_clear", 1)
        if (Common.getUsingOpenSLES(context)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "opensles",
                1
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "opensles",
                0
            )
        }
        // A null or empty pixel format selects RV32. Any other stored value selects the fixed
        // string below, whatever its content.
        val pixelFormat = Common.getPixelFormat(context)
        if (TextUtils.isEmpty(pixelFormat)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                IjkMediaPlayer.SDL_FCC_RV32.toLong()
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                "fcc-_es2"
            )
        }

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "framedrop",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "max_cached_duration",
            3000
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "enable-accurate-seek",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "sync-av-start",
            0
        )
        // Playback begins as soon as the player is prepared, with no separate start call.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "start-on-prepared",
            1
        )

        var userAgent: String? = null
        if (loginPreferencesSharedPref != null) {
            userAgent =
                loginPreferencesSharedPref!!.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT)
        }
        // A user agent saved as an empty string is replaced by AppConst.USER_AGENT.
        if (userAgent != "") {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "user_agent",
                AppConst.USER_AGENT
            )
        }
        // Sources that need a protocol outside this list fail to open.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"protocol_whitelist","concat,http,tcp,https,tls,file,hls")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1)
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "0",
            48
        )

        // Resume from the saved seekbar position once, then clear the flag
        val vod = mVideoView!!.get()
        // mVideoView must hold a live reference before the player is configured. Otherwise this
        // line throws. The progress flag is cleared before the seek option is set, so only the
        // next configured player starts at the saved position.
        if (vod!!.getProgress()) {
            vod.setProgress(false)
            val position = vod.getCurrentPositionSeekbar()
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "seek-at-start",
                position.toLong()
            )
        }
        // -99 stands for "no preferences loaded". It is always replaced by the default below, and
        // that default then also passes through the 15 MB cap.
        var bufferSize = -99
        if (loginPreferencesSharedPref != null) {
            bufferSize = loginPreferencesSharedPref!!.getInt(
                AppConst.LOGIN_PREF_BUFFER_SIZE,
                AppConst.defaultBufferSize
            )
        }
        // Zero, negative or missing stored sizes fall back to AppConst.defaultBufferSize.
        if (bufferSize <= 0) {
            bufferSize = AppConst.defaultBufferSize
        }
        // Buffer size is stored in MB and capped at 15 MB
        if (bufferSize > 15) {
            bufferSize = 15
        }
        // The stored value is in megabytes and becomes bytes here. For example, the 15 MB cap
        // gives 15 * 1024 * 1024 = 15,728,640 bytes. The cap above keeps this product far below
        // Int.MAX_VALUE, so the multiplication cannot overflow.
        bufferSize = bufferSize * 1024 * 1024
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "max-buffer-size",
            bufferSize.toLong()
        )

    }


    /**
     * Builds the render list in a fixed order (surface, texture, none) from preferences. Surface
     * view is added when nothing is enabled, so the list always has at least one entry.
     */
    private fun initRenders() {
        var _context: Context? = null
        mAllRenders.clear()
        // The context is re-read from the weak reference on each check, falling back to the view's
        // own context once it has been collected.
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableSurfaceView(_context!!)) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableTextureView(_context!!)) {
            mAllRenders.add(RENDER_TEXTURE_VIEW)
        }
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableNoView(_context!!)) {
            mAllRenders.add(RENDER_NONE)
        }
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }
        // mCurrentRenderIndex must be smaller than the list size, which can be as small as one.
        mCurrentRender = mAllRenders.get(mCurrentRenderIndex)
        setRender(mCurrentRender)
    }

    /**
     * Preferences are loaded first so that later reads, including the subtitle font size below,
     * find them. fontSize becomes an empty string only when no preference object is available.
     */
    private fun initVideoView(context: Context) {
        loginPreferencesSharedPref =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        initBackground()
        initRenders()
        mVideoWidth = 0
        mVideoHeight = 0

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        mCurrentState = STATE_IDLE
        mTargetState = STATE_IDLE
        fontSize = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SUB_FONT_SIZE,
            AppConst.defaultSubtitleFontSize
        ) ?: ""
    }

    /**
     * A player counts as playing when it exists and has left the idle, preparing and error states.
     * Prepared, completed and buffering-end states all qualify.
     */
    private fun isInPlaybackState(): Boolean {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
    }

    private val mBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { mp, percent ->
        mCurrentBufferPercentage = percent
    }

    /**
     * Current and target state are both set to completed before any episode or movie handling
     * runs.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        stopEpisodeCompleteRunnable()
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = mCurrentState
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        val pos = VideoInfo.myObj.currentWindowIndex
        var _context: Context? = null
        // Data types 'dfo' and 'devicedata' skip all series, movie, catch-up and recording
        // handling.
        if (data_typ != "dfo" && data_typ != "devicedata") {
            _context = if (mAppContext?.get() != null) {
                mAppContext?.get()
            } else {
                context
            }
            when (Common.getType(_context!!)) {
                "series" -> {
                    if (mActivity?.get() != null) {
                        _context = if (mAppContext?.get() != null) {
                            mAppContext?.get()
                        } else {
                            context
                        }

                        val isAutoPlayEnabled = Common.getisAutoPlayVideos(_context!!)
                        if (isAutoPlayEnabled) {
                            // A null episode id is recorded as an empty string.
                            VideoInfo.myObj.recentlyFinishedStreamID =
                                VideoInfo.myObj.episodeId ?: ""
                            // With autoplay on, the next episode starts unless the user cancelled
                            // it. In that case the header and footer are shown instead, and the
                            // last episode is closed out.
                            if (!autoPlayCancelByUser) {
                                playNextEpisode()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter()
                                autoHideAfterFewSecondsMobile(5000)
                                val series_lists = Common.getEpisodeList()
                                if (series_lists != null && !series_lists.isEmpty()) {
                                    // pos is compared with the last index of the episode list.
                                    // With 10 episodes, only pos 9 marks the stream watched and
                                    // releases the player.
                                    if (pos == series_lists.size - 1) {
                                        AppConst.shouldNotifyContinueWatchingSeriesAdapter = true
                                        if (mAppContext?.get() is SmartersPlayerVOD) {
                                            (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                                true
                                            )
                                            (mAppContext?.get() as SmartersPlayerVOD).release(true)
                                        }
                                    }
                                }
                            }
                        } else {
                            val series_lists = Common.getEpisodeList()
                            if (series_lists != null && !series_lists.isEmpty()) {
                                if (pos == series_lists.size - 1) {
                                    (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                        true
                                    )
                                    (mAppContext?.get() as SmartersPlayerVOD).release(true)
                                }
                            }
                        }
                    } else {
                        val series_lists = Common.getEpisodeList()
                        if (series_lists != null && !series_lists.isEmpty()) {
                            if (pos == series_lists.size - 1) {
                                (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                    true
                                )
                                (mAppContext?.get() as SmartersPlayerVOD).release(true)
                            }
                        }
                    }
                }
                "movies" -> {
                    // A finished movie is marked watched, released and its activity finished, but
                    // only when the context is a SmartersPlayerVOD.
                    VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.streamid
                    if (mAppContext?.get() is SmartersPlayerVOD) {
                        AppConst.backPressedFromPlayerScreen = true
                        (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                            true
                        )
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                        (mAppContext?.get() as SmartersPlayerVOD).finish()
                    }
                }
                "catch_up" -> {
                    // Catch-up and recording do not close the player. They show the header and
                    // footer and pass 5000 to the auto-hide call.
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
                "recording" -> {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
            }
        }
        // The external completion listener runs after the per-type handling, for every type,
        // including 'dfo' and 'devicedata'.
        if (mOnCompletionListener != null) {
            mOnCompletionListener!!.onCompletion(mMediaPlayer)
        }
    }


    /**
     * Returning true marks the error as handled, so the player does not follow it with a
     * completion callback. The internal state is set to error before the external listener runs.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        Log.d(TAG, "Error: " + framework_err + "," + impl_err)
        mCurrentState = STATE_ERROR
        mTargetState = mCurrentState
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        statusChange(STATE_ERROR)
        if (mOnErrorListener != null) {
            mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)
        }
        true
    }

    /**
     * The external info listener sees every event before the internal status handling runs. The
     * result is true whatever the event is.
     */
    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
        if (mOnInfoListener != null) {
            mOnInfoListener!!.onInfo(mp, arg1, arg2)
        }
        when (arg1) {
            // Buffering start and open input both report STATE_PREPARING through statusChange
            // only. mCurrentState is not changed, so isInPlaybackState still returns true while
            // buffering.
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                statusChange(STATE_PREPARING)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_START:")
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                statusChange(STATE_BUFFERING_END)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_END:")
            }
            IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> {

                /* Bit rate information. */
                Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: $arg2")
            }
            IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> {
                Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:")
            }
            IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> {
                Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:")
            }
            IMediaPlayer.MEDIA_INFO_METADATA_UPDATE -> {
                Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:")
            }
            IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )
            }
            IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )
            }
            IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                statusChange(STATE_PREPARING)
                Log.d(
                    TAG,
                    "MEDIA_INFO_OPEN_INPUT:"
                )
            }
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                statusChange(STATE_PREPARED)
                Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_RENDERING_START:"
                )
            }
            IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_UNSUPPORTED_SUBTITLE:"
                )
            }
            IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_SUBTITLE_TIMED_OUT:"
                )
            }
            // The rotation is kept even when no render view exists yet. Only an existing render
            // view receives it here.
            IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                mVideoRotationDegree = arg2
                Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2")
                if (mRenderView != null) {
                    mRenderView!!.setVideoRotation(arg2)
                }
            }
        }
        true
    }


}
