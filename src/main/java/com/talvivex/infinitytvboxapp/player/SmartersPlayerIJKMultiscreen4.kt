/*
 * Wraps an IJK or Android media player in a FrameLayout video tile that also implements
 * MediaController.MediaPlayerControl. A render view (surface or texture) is added as a child, and
 * its surface callbacks open the player, bind the display and start playback. mCurrentState and
 * mTargetState let start or pause calls made before preparation take effect once the player is
 * ready. Player callbacks feed statusChange, which updates the tile views handed over in
 * setActivity and, on errors, reopens the stream after 3 seconds up to maxRetry times. Once
 * rendering starts, the track list is read into tracksMap for the track dialog, and timed text is
 * cleaned and shown in the subtitle view.
 */
package com.talvivex.infinitytvboxapp.player

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.adapter.FontSizeAdapterPlayer
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.interfaces.OnFontSizeSelectionListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.talvivex.infinitytvboxapp.utils.TextureRenderView
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.util.concurrent.ConcurrentHashMap

import java.io.File
import java.io.IOException
import java.util.Locale

import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import com.rubensousa.dpadrecyclerview.DpadRecyclerView.SmoothScrollByBehavior

/**
 * An attached IMediaController drives the view through the MediaPlayerControl overrides below, and
 * media keys reach it through onKeyDown. The overrides only touch the player while
 * isInPlaybackState holds. setActivity must run before playback, or the handlers, tile views and
 * subtitle view stay null.
 */
class SmartersPlayerIJKMultiscreen4 : FrameLayout, MediaController.MediaPlayerControl {
    /**
     * Render id for no render view, and the value initRenders adds when the no-view setting is on.
     * Other classes can read it, but only this class can set it.
     */
    var RENDER_NONE = 0
        private set
    /**
     * Zero-valued idle state. It is the initial value of both mCurrentState and mTargetState, and
     * release and stopPlayback return the states to it.
     */
    private var STATE_IDLE = 0
    private var viewDialogShadow: View? = null
    private var subtitleContainer: CardView? = null
    /**
     * Last value passed to statusChange, readable by callers. It holds one of the STATE_
     * constants, not a state queried from the player.
     */
    var status = 0
    /**
     * True while an error retry is scheduled, and false again once retries are exhausted.
     * retryCount counts reopen attempts since the last PREPARED, PLAYING or BUFFERING_END status,
     * and maxRetry caps it.
     */
    var retrying = false
    var retryCount = 0
    private val maxRetry = 5
    /**
     * Set to true the first time rendering starts. Nothing in this class sets it back to false, so
     * the track dialog stays available after later errors or URI changes.
     */
    private var playerPrepared = false
    /**
     * Data for the track dialog, rebuilt by showTrackSelectionDialog. The dialog is given this
     * same list instance, so clearing and refilling it changes what an existing dialog reads.
     */
    private val tracksListForDialog = arrayListOf<ExoTrackTypeModel>()

    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    private val TAG = "StreamPlayerMulti4"
    /**
     * Stream being played. openVideo does nothing while it is null. statusChange clears it after
     * the last retry fails, so later openVideo or resume calls stay inert until a new URI is set.
     */
    var mUri: Uri? = null
    /**
     * Optional request headers passed to setDataSource. The public setters always pass null.
     */
    private var mHeaders: Map<String, String>? = null
    /**
     * Last size reported by onSurfaceChanged. It is compared with the video size to decide whether
     * playback may start without waiting for a resize.
     */
    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    /**
     * Video size and sample aspect ratio read from the player. Zero means unknown, and only
     * positive values are pushed to a newly attached render view.
     */
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mVideoSarNum = 0
    private var mVideoSarDen = 0

    /**
     * Current render view. Surface callbacks from any other render view are ignored by comparing
     * against this field.
     */
    var mRenderView: IRenderView? = null
    /**
     * Surface holder of the current render view. onSurfaceCreated sets it and onSurfaceDestroyed
     * clears it, and openVideo waits until it is non-null.
     */
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    /**
     * Active player. Every openVideo replaces it, and release and stopPlayback set it to null.
     * With background play on, it starts out as the player held by MediaPlayerService.
     */
    private var mMediaPlayer: IMediaPlayer? = null
    private var mEnableBackgroundPlay = false
    private var mHudViewHolder: InfoHudViewHolder? = null
    private var mAppContext: Context? = null
    /**
     * Tile view that showStatus hides and that PREPARED and BUFFERING_END show again. It comes
     * from setActivity and need not be this view.
     */
    private var mVideoView1: SmartersPlayerIJKMultiscreen4? = null
    private var appVideLoading1: ProgressBar? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var ivPlay1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var llAddChannel1: LinearLayout? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var audioManager: AudioManager? = null
    /**
     * Latest percentage from the buffering listener. getBufferPercentage reports it only while a
     * player exists.
     */
    private var mCurrentBufferPercentage = 0
    /**
     * Position in milliseconds that seekTo received before playback was possible. onSurfaceChanged
     * applies it before starting, and setVideoURI resets it to 0.
     */
    private var mSeekWhenPrepared = 0
    private val mCanPause = true
    private val mCanSeekBack = true
    private val mCanSeekForward = true
    private var mActivity: Activity? = null
    /**
     * Lifecycle states shared by the current and target state. STATE_BUFFERING_END only appears as
     * a statusChange argument, where it drives the tile views.
     */
    private val STATE_ERROR = -1
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    /**
     * mCurrentState is the state the player has reached, and mTargetState is the state callers
     * last asked for. The prepared and surface callbacks start or pause the player when the two
     * differ, so start() or pause() may be called before preparation finishes.
     */
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private var mVideoRotationDegree = 0
    private var mMediaController: IMediaController? = null
    private var fullscreen = false
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    val RENDER_SURFACE_VIEW = 1
    val RENDER_TEXTURE_VIEW = 2
    /**
     * Render ids enabled in settings, in the order surface, texture, none. initRenders picks the
     * entry at mCurrentRenderIndex, which this class leaves at 0.
     */
    private val mAllRenders: ArrayList<Int> = ArrayList()
    private var mCurrentRenderIndex = 0
    private var mCurrentRender = RENDER_NONE
    private var llAspectRatio1: LinearLayout? = null
    private var llAspectRatioText1: TextView? = null
    /**
     * Aspect ratio modes in cycle order. toggleAspectRatio labels each index in this order, and
     * the stored AppConst.ASPECT_RATIO preference is an index into this array.
     */
    private val s_allAspectRatio = intArrayOf(
            IRenderView.AR_ASPECT_FIT_PARENT,
            IRenderView.AR_ASPECT_FILL_PARENT,
            IRenderView.AR_ASPECT_WRAP_CONTENT,
            IRenderView.AR_MATCH_PARENT,
            IRenderView.AR_16_9_FIT_PARENT,
            IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Index 3 selects AR_MATCH_PARENT until setRenderView loads the stored index.
     */
    private var mCurrentAspectRatioIndex = 3
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Main-looper handler created in setActivity. statusChange posts error retries on it, and
     * hideTitleBarAndFooter and removeHandlerCallback clear everything queued on it, pending
     * retries included.
     */
    private var handler: Handler? = null
    /**
     * Separate handler for hiding the aspect ratio label, so clearing it does not cancel pending
     * retries.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * Scope handed to MediaPlayerCompat for track selection and deselection. It stays null until
     * setActivity runs.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var audioRadioGroup: RadioGroup? = null
    private var videoRadioGroup: RadioGroup? = null
    private var subtitleRadioGroup: RadioGroup? = null
    private var tvNoAudioTrack: TextView? = null
    private var tvNoVideoTrack: TextView? = null
    private var tvNoSubtitleTrack: TextView? = null
    private var tvSubFontSize: TextView? = null
    private var flSubFontSize: FrameLayout? = null
    /**
     * Text view that shows subtitle text. setActivity styles it and updateSubtitleFontSize sizes
     * it.
     */
    private var subtitleDisplay: TextView? = null
    /**
     * Subtitle font size string, loaded from preferences when the font size dialog is created and
     * passed to its adapter.
     */
    var fontSize: String? = null
    /**
     * Overlay view. start and showStatus make it visible, and it is hidden once rendering starts.
     */
    private var tempView: LinearLayout? = null
    /**
     * Last value passed to setShowOrHideSubtitles.
     */
    var subtitleStatus = true
    /**
     * Track lists keyed "Video", "Audio" and "Subtitle", rewritten by fetchTracksInfo. A key is
     * absent when the stream has no tracks of that type.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()


    /**
     * Every constructor stores the context and casts it to MultiScreenIJKActivity, so any other
     * context throws ClassCastException here. setActivity may later replace mActivity.
     */
    constructor(context: Context) : super(context) {
        mAppContext = context
        mActivity = context as MultiScreenIJKActivity
        initVideoView(context)
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mAppContext = context
        mActivity = context as MultiScreenIJKActivity
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mAppContext = context
        mActivity = context as MultiScreenIJKActivity
        initVideoView(context)
    }

    /**
     * Preferences are loaded before initRenders because setRenderView reads the stored aspect
     * ratio index from them. The view requests focus so that onKeyDown receives media keys.
     */
    private fun initVideoView(context: Context) {
        loginPreferencesSharedPref = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        initBackground()
        initRenders()
        mVideoWidth = 0
        mVideoHeight = 0
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        mCurrentState = STATE_IDLE
        mTargetState = STATE_IDLE
    }

    /**
     * With background play enabled, this starts MediaPlayerService and adopts the player it holds,
     * so playback can continue past this view. With it off, mMediaPlayer stays null until
     * openVideo.
     */
    private fun initBackground() {
        if (mAppContext != null) {
            mEnableBackgroundPlay = Common.getEnableBackgroundPlay(mAppContext!!)
        }
        if (mEnableBackgroundPlay) {
            MediaPlayerService.intentToStart(context)
            mMediaPlayer = MediaPlayerService.getMediaPlayer()
            mHudViewHolder?.setMediaPlayer(mMediaPlayer)
        }
    }

    /**
     * Takes the size from the player rather than from the callback arguments. A zero width or
     * height skips the render view update, so the view keeps its previous measurement until a real
     * size arrives.
     */
    var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight
        mVideoSarNum = mp.videoSarNum
        mVideoSarDen = mp.videoSarDen

        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
            }
            requestLayout()
        }
    }

    /**
     * Picks the render from settings. For example, with texture and no-view enabled and surface
     * disabled the list is [TEXTURE, NONE], and index 0 selects the texture view. With nothing
     * enabled the list falls back to [SURFACE].
     */
    private fun initRenders() {
        mAllRenders.clear()
        if (Common.getEnableSurfaceView(mAppContext!!)) mAllRenders.add(RENDER_SURFACE_VIEW)
        if (Common.getEnableTextureView(mAppContext!!)) mAllRenders.add(RENDER_TEXTURE_VIEW)
        if (Common.getEnableNoView(mAppContext!!)) mAllRenders.add(RENDER_NONE)
        if (mAllRenders.isEmpty()) mAllRenders.add(RENDER_SURFACE_VIEW)
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
    }

    /**
     * Builds a render view for the given id and attaches it. An unknown id is only logged and
     * leaves the current render view in place.
     */
    fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> setRenderView(null)
            RENDER_TEXTURE_VIEW -> {
                val textureRenderView = TextureRenderView(mAppContext!!)
                // A texture view can be swapped in while a player already exists. It is therefore
                // bound and sized from that player right away instead of waiting for surface
                // callbacks.
                if (mMediaPlayer != null) {
                    textureRenderView.surfaceHolder.bindToMediaPlayer(mMediaPlayer)
                    textureRenderView.setVideoSize(mMediaPlayer!!.videoWidth, mMediaPlayer!!.videoHeight)
                    textureRenderView.setVideoSampleAspectRatio(mMediaPlayer!!.videoSarNum, mMediaPlayer!!.videoSarDen)
                    textureRenderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(textureRenderView)
            }
            RENDER_SURFACE_VIEW -> {
                val surfaceRenderView = SurfaceRenderView(mAppContext!!)
                setRenderView(surfaceRenderView)
            }
            else -> {
                Log.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render))
            }
        }
    }

    /**
     * The old render view is detached first: the player's display is cleared, the callback removed
     * and the view taken out, so no old surface stays bound. A null argument leaves the tile with
     * no render view.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) mMediaPlayer!!.setDisplay(null)
            val renderUIView = mRenderView?.view
            mRenderView?.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }
        if (renderView == null) {
            return
        }
        mRenderView = renderView
        // 3 is also the default used when no aspect ratio is stored. The ratio applied on the
        // next line follows the stored index.
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, 3) ?: 3
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        renderView.setAspectRatio(mCurrentAspectRatio)
        // Only known sizes are passed on. Zero values would collapse the view's measurement.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }
        val renderUIView = mRenderView?.view
        // The render view is centered and wraps its content; it sizes itself from the video size
        // and aspect ratio set above.
        val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        addView(renderUIView)
        // The callback is added after the view is in the hierarchy. Its surface events then drive
        // openVideo and display binding.
        mRenderView?.addRenderCallback(mSHCallback)
        mRenderView?.setVideoRotation(mVideoRotationDegree)
    }

    /**
     * Render Callback
     */
    var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, w: Int, h: Int) {
            // Events from a render view that has since been replaced are dropped.
            if (holder.renderView != mRenderView) {
                return
            }
            mSurfaceWidth = w
            mSurfaceHeight = h
            // Playback starts only when a caller asked to play and the surface either needs no
            // resize or already matches the video size. For example, a 1280x720 video on a
            // 1280x720 surface starts.
            val isValidState = mTargetState == STATE_PLAYING
            val hasValidSize = (mRenderView != null && !mRenderView!!.shouldWaitForResize()) || mVideoWidth == w && mVideoHeight == h
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // Applies a seek that was requested before playback was possible.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.renderView != mRenderView) {
                return
            }
            // When no player exists yet, this is where a URI set earlier finally gets opened.
            mSurfaceHolder = holder
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
            } else {
                openVideo()
            }
        }

        // The player survives the loss of the surface. Only its display is detached, so a new
        // surface can be bound in onSurfaceCreated.
        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.renderView != mRenderView) {
                return
            }
            mSurfaceHolder = null
            releaseWithoutStop()
        }
    }

    /**
     * A null holder clears the player's display, and a null player makes this a no-op.
     */
    private fun bindSurfaceHolder(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null) return
        if (holder == null) {
            mp.setDisplay(null)
            return
        }
        holder.bindToMediaPlayer(mp)
    }

    /**
     * Maps null or empty to "und", the code that getFullLanguageName reports as unknown.
     */
    private fun buildLanguage(language: String?): String? {
        return if (TextUtils.isEmpty(language)) "und" else language
    }

    /**
     * Turns a track language code into a display name in the device locale. For example, "pt-BR"
     * becomes Locale("pt", "BR") and yields its display language. "en-" splits into one part, so
     * parts[1] throws and the catch returns "en-" unchanged. Null and "und" give "Unknown".
     */
    private fun getFullLanguageName(code: String?): String {
        if (code != null && !code.equals("und", ignoreCase = true)) {
            return try {
                val locale = if (code.contains("-")) {
                    val parts = code.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    Locale(parts[0], parts[1])
                } else {
                    Locale(code)
                }
                locale.getDisplayLanguage(Locale.getDefault())
            } catch (e: Exception) {
                code
            }
        }
        return "Unknown"
    }

    /**
     * Replaces the context used for preferences, system services and player creation; unlike the
     * constructors, this does not cast it to the activity.
     */
    fun setContext(context: Context?) {
        mAppContext = context
    }

    /**
     * Parses the path with Uri.parse and plays it without headers.
     */
    fun setVideoPath(path: String?, fullScreen: Boolean, videoTitle: String?) {
        val uri = Uri.parse(path)
        setVideoURI(uri, fullScreen, videoTitle)
    }

    fun setVideoURI(uri: Uri, fullScreen: Boolean, videoTitle: String?) {
        setVideoURI(uri, null, fullScreen, videoTitle)
    }

    /**
     * Stops and releases any current player before opening the new URI, and clears any deferred
     * seek. If no surface exists yet, openVideo returns early and onSurfaceCreated opens the
     * stream later.
     */
    private fun setVideoURI(uri: Uri, headers: Map<String, String>?, fullScreen: Boolean, videoTitle: String?) {
        mUri = uri
        mHeaders = headers
        mSeekWhenPrepared = 0
        fullscreen = fullScreen

        stopPlayback()
        openVideo()
        requestLayout()
        invalidate()
    }

    /**
     * An exception in stopping is ignored and release still runs. Any other exception is
     * ignored, and the rest of the block is skipped.
     */
    fun stopPlayback() {
        try {
            mMediaPlayer?.apply {
                try {
                    stop()
                } catch (e: Exception) {
                }
                release()
                mMediaPlayer = null
                // Both states return to idle here, unlike release(false), so a later surface
                // callback will not start playback on its own.
                mTargetState = STATE_IDLE
                mCurrentState = STATE_IDLE
                (mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
                if (mSurfaceHolder?.surfaceHolder != null) {
                    mSurfaceHolder?.surfaceHolder?.setFormat(PixelFormat.TRANSLUCENT)
                    mSurfaceHolder?.surfaceHolder?.setFormat(PixelFormat.OPAQUE)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the player but keeps mTargetState, so after resume the prepared callback restores
     * the playing or paused state asked for before.
     */
    fun suspend() {
        release(false)
    }

    /**
     * Opens the stored URI again. It does nothing until both a URI and a surface exist.
     */
    fun resume() {
        openVideo()
    }

    /**
     * Creates, configures and prepares a new player for mUri on the current surface. Listeners are
     * registered before prepareAsync so no early callback is missed, and mPreparedListener takes
     * over once preparation ends. Any exception during setup sets both states to error and calls
     * mErrorListener, which starts the retry cycle.
     */
    @TargetApi(23)
    fun openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return
        }
        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false)
        try {
            (mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (ex: Exception) {
        }
        // Hides any earlier status message while the new attempt loads.
        appVideoStatus1?.visibility = View.GONE

        try {
            mMediaPlayer = createPlayer(Common.getPlayer(mAppContext!!))

            mMediaPlayer?.setOnPreparedListener(mPreparedListener)
            mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
            mMediaPlayer?.setOnCompletionListener(mCompletionListener)
            mMediaPlayer?.setOnErrorListener(mErrorListener)
            mMediaPlayer?.setOnInfoListener(mInfoListener)
            mMediaPlayer?.setOnBufferingUpdateListener(mBufferingUpdateListener)
            mMediaPlayer?.setOnTimedTextListener(mOnTimedTextListener)
            mCurrentBufferPercentage = 0
            // A URI with no scheme or the file scheme is read through FileMediaDataSource on API
            // 23 and later when the setting asks for it. Every other URI goes to setDataSource
            // with the stored headers.
            val scheme = mUri?.scheme
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && Common.getUsingMediaDataSource(mAppContext!!)
                                && (scheme.isNullOrEmpty()
                                || ContentResolver.SCHEME_FILE.equals(scheme, ignoreCase = true)) -> {
                    val dataSource =
                            FileMediaDataSource(File(mUri?.path))
                    mMediaPlayer?.setDataSource(dataSource)
                }
                else -> {
                    mMediaPlayer?.setDataSource(mAppContext, mUri, mHeaders)
                }
            }

            // The display is bound before preparation so frames have a target as soon as decoding
            // starts.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.setScreenOnWhilePlaying(true)
            mMediaPlayer?.prepareAsync()
            audioManager =
                    (mActivity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            // The state becomes PREPARING only after every setup call has succeeded. On failure,
            // one of the catch blocks below sets the error state instead.
            mCurrentState = STATE_PREPARING
        } catch (ex: IOException) {
            Log.w(TAG, "Unable to open content: $mUri", ex)
            mTargetState = STATE_ERROR
            mCurrentState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: java.lang.IllegalArgumentException) {
            Log.w(TAG, "Unable to open content: $mUri", ex)
            mTargetState = STATE_ERROR
            mCurrentState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: NullPointerException) {
            Log.w(TAG, "Unable to open content: $mUri", ex)
            mTargetState = STATE_ERROR
            mCurrentState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: Exception) {
            Log.w(TAG, "Unable to open content: $mUri", ex)
            mTargetState = STATE_ERROR
            mCurrentState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }

    }

    /**
     * Builds a player for the configured type. The IjkMediaPlayer branch and the fallback branch
     * apply the same options, so an unrecognized type also gets a configured IjkMediaPlayer. In
     * the IJK branches no player is created while mUri is null. Option categories and values are
     * passed to IjkMediaPlayer exactly as written.
     */
    fun createPlayer(playerType: Int): IMediaPlayer? {
        var mediaPlayer: IMediaPlayer? = null
        when (playerType) {
            Common.PV_PLAYER__AndroidMediaPlayer -> {
                mediaPlayer = AndroidMediaPlayer()
            }
            Common.PV_PLAYER__IjkMediaPlayer -> {
                // Shows the tile's loading spinner while the IJK player is set up. statusChange
                // hides it again when rendering starts.
                appVideLoading1?.visibility = View.VISIBLE
                if (mUri != null) {
                    val ijkMediaPlayer = IjkMediaPlayer()
                    mediaPlayer = ijkMediaPlayer
                    ijkMediaPlayer.setLogEnabled(true)
                    ijkMediaPlayer.setOption(4, "reconnect", 1)
                    ijkMediaPlayer.setOption(4, "packet-buffering", 0)
                    ijkMediaPlayer.setOption(1, "rtsp_transport", "tcp")


                    // Hardware decoding options are set only when media codec use is enabled.
                    // Auto-rotation and resolution change handling then each follow their own
                    // setting.
                    if (Common.getUsingMediaCodec(mAppContext!!)) {
                        ijkMediaPlayer.setOption(4, "mediacodec", 1)
                        if (Common.getUsingMediaCodecAutoRotate(mAppContext!!)) {
                            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1)
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0)
                        }
                        if (Common.getMediaCodecHandleResolutionChange(mAppContext!!)) {
                            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1)
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0)
                        }
                    } else {
                        ijkMediaPlayer.setOption(4, "mediacodec", 0)
                    }
                    ijkMediaPlayer.setOption(4, "subtitle", 1)


                    if (Common.getUsingOpenSLES(mAppContext!!)) {
                        ijkMediaPlayer.setOption(4, "opensles", 1)
                    } else {
                        ijkMediaPlayer.setOption(4, "opensles", 0)
                    }
                    // A null or empty pixel format setting selects SDL_FCC_RV32. Any other stored
                    // value selects the same fixed overlay format string.
                    val pixelFormat = Common.getPixelFormat(mAppContext!!)
                    if (pixelFormat.isNullOrEmpty()) {
                        ijkMediaPlayer.setOption(4, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32.toLong())
                    } else {
                        ijkMediaPlayer.setOption(4, "overlay-format", "fcc-_es2")
                    }
                    ijkMediaPlayer.setOption(4, "framedrop", 1)
                    ijkMediaPlayer.setOption(4, "start-on-prepared", 1)
                    // The stored user agent is used when present. A missing or empty one falls
                    // back to AppConst.USER_AGENT.
                    val userAgent = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USER_AGENT,
                            AppConst.USER_AGENT)
                    if (userAgent.isNullOrEmpty()) {
                        ijkMediaPlayer.setOption(1, "user_agent", AppConst.USER_AGENT)
                    } else {
                        ijkMediaPlayer.setOption(1, "user_agent", userAgent)
                    }
                    ijkMediaPlayer.setOption(4, "mediacodec-hevc", 1)
                    ijkMediaPlayer.setOption(2, "skip_loop_filter", 48)

                }
            }
            else -> {
                // Same configuration as the IjkMediaPlayer branch, applied to every other player
                // type.
                appVideLoading1?.visibility = View.VISIBLE
                if (mUri != null) {
                    val ijkMediaPlayer = IjkMediaPlayer()
                    mediaPlayer = ijkMediaPlayer
                    ijkMediaPlayer.setLogEnabled(true)
                    ijkMediaPlayer.setOption(4, "reconnect", 1)
                    ijkMediaPlayer.setOption(4, "packet-buffering", 0)
                    ijkMediaPlayer.setOption(1, "rtsp_transport", "tcp")


                    if (Common.getUsingMediaCodec(mAppContext!!)) {
                        ijkMediaPlayer.setOption(4, "mediacodec", 1)
                        if (Common.getUsingMediaCodecAutoRotate(mAppContext!!)) {
                            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1)
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0)
                        }
                        if (Common.getMediaCodecHandleResolutionChange(mAppContext!!)) {
                            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1)
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0)
                        }
                    } else {
                        ijkMediaPlayer.setOption(4, "mediacodec", 0)
                    }
                    ijkMediaPlayer.setOption(4, "subtitle", 1)


                    if (Common.getUsingOpenSLES(mAppContext!!)) {
                        ijkMediaPlayer.setOption(4, "opensles", 1)
                    } else {
                        ijkMediaPlayer.setOption(4, "opensles", 0)
                    }
                    val pixelFormat = Common.getPixelFormat(mAppContext!!)
                    if (pixelFormat.isNullOrEmpty()) {
                        ijkMediaPlayer.setOption(4, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32.toLong())
                    } else {
                        ijkMediaPlayer.setOption(4, "overlay-format", "fcc-_es2")
                    }
                    ijkMediaPlayer.setOption(4, "framedrop", 1)
                    ijkMediaPlayer.setOption(4, "start-on-prepared", 1)
                    val userAgent = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USER_AGENT,
                            AppConst.USER_AGENT)
                    if (userAgent.isNullOrEmpty()) {
                        ijkMediaPlayer.setOption(1, "user_agent", AppConst.USER_AGENT)
                    } else {
                        ijkMediaPlayer.setOption(1, "user_agent", userAgent)
                    }
                    ijkMediaPlayer.setOption(4, "mediacodec-hevc", 1)
                    ijkMediaPlayer.setOption(2, "skip_loop_filter", 48)
                }
            }
        }

        // When detached surface texture mode is enabled, whichever player was built is wrapped in
        // TextureMediaPlayer.
        if (Common.getEnableDetachedSurfaceTextureView(mAppContext)) mediaPlayer = TextureMediaPlayer(mediaPlayer)
        return mediaPlayer
    }

    /**
     * Maps a player type constant to its display string. An unknown type gives the N/A string.
     */
    fun getPlayerText(context: Context, player: Int): String {
        return if (player == Common.PV_PLAYER__AndroidMediaPlayer) {
            context.getString(R.string.VideoView_player_AndroidMediaPlayer)
        } else if (player == Common.PV_PLAYER__IjkMediaPlayer) {
            context.getString(R.string.VideoView_player_IjkMediaPlayer)
        } else if (player == Common.PV_PLAYER__IjkExoMediaPlayer) {
            context.getString(R.string.VideoView_player_IjkExoMediaPlayer)
        } else {
            context.getString(R.string.N_A)
        }
    }

    /**
     * Maps a render id to its display string in the same way, with N/A for unknown ids.
     */
    fun getRenderText(context: Context, render: Int): String {
        return if (render == RENDER_NONE) {
            context.getString(R.string.VideoView_render_none)
        } else if (render == RENDER_SURFACE_VIEW) {
            context.getString(R.string.VideoView_render_surface_view)
        } else if (render == RENDER_TEXTURE_VIEW) {
            context.getString(R.string.VideoView_render_texture_view)
        } else {
            context.getString(R.string.N_A)
        }
    }


    /**
     * Hides the previous controller before switching. The new one is wired up only if a player
     * already exists.
     */
    fun setMediaController(controller: IMediaController) {
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    /**
     * Anchors the controller to the parent view when there is one, and enables it only in a
     * playback state.
     */
    private fun attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController?.setMediaPlayer(this)
            val anchorView: View = if (parent is View) parent as View else this
            mMediaController?.setAnchorView(anchorView)
            mMediaController?.setEnabled(isInPlaybackState)
        }
    }

    /**
     * Runs when prepareAsync finishes. It marks the state PREPARED, applies a pending pause,
     * notifies the outer listener and pushes the size to the render view. Playback starts here
     * only if the target is PLAYING and the surface needs no resize; otherwise onSurfaceChanged
     * starts it. For example, a 1920x1080 video on a render view that must resize waits for the
     * surface change, while an unknown 0x0 size starts at once.
     */
    var mPreparedListener: IMediaPlayer.OnPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        mCurrentState = STATE_PREPARED
        if (mTargetState == STATE_PAUSED) {
            mp.pause()
            mCurrentState = STATE_PAUSED
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener!!.onPrepared(mMediaPlayer)
        }
        if (mMediaController != null) {
            mMediaController!!.setEnabled(true)
        }
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                // The sample aspect ratio comes from the fields set by the last size-changed
                // event, not from this callback.
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                if ((mRenderView != null && !mRenderView!!.shouldWaitForResize()) || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    // We didn't actually change the size (it was already at the size
                    // we need), so we won't get a "surface changed" callback, so
                    // start the video here instead of in the callback.
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        if (mMediaController != null) {
                            mMediaController!!.show()
                        }
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (mTargetState == STATE_PLAYING) {
                start()
            }
        }
    }

    /**
     * End of stream is passed to statusChange as an error. A finished stream therefore takes the
     * same retry path and is reopened after 3 seconds until maxRetry is reached. The outer
     * completion listener is called after statusChange returns.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener { mp ->
        mTargetState = STATE_PLAYBACK_COMPLETED
        mCurrentState = STATE_PLAYBACK_COMPLETED

        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        statusChange(STATE_ERROR)

        if (mOnCompletionListener != null) {
            mOnCompletionListener!!.onCompletion(mMediaPlayer)
        }

    }

    /**
     * Passes every info event to the outer listener first, then maps buffering, open-input and
     * rendering events to tile status changes. The rendering start event triggers the PREPARED
     * status, which loads tracks and hides the spinner. The listener returns true for every event.
     */
    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
        if (mOnInfoListener != null) {
            mOnInfoListener!!.onInfo(mp, arg1, arg2)
        }
        when (arg1) {
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                statusChange(STATE_PREPARED)
                Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:")
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                statusChange(STATE_PREPARING)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_START:")
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                statusChange(STATE_BUFFERING_END)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_END:")
            }
            IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:")
            IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:")
            IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                statusChange(STATE_PREPARING)
                Log.d(TAG, "MEDIA_INFO_OPEN_INPUT:")
            }
            IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:")
            IMediaPlayer.MEDIA_INFO_METADATA_UPDATE -> Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:")
            IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:")
            IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:")
            // The rotation is stored so a render view attached later gets it through
            // setRenderView.
            IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                mVideoRotationDegree = arg2
                Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2")
                if (mRenderView != null) {
                    mRenderView?.setVideoRotation(arg2)
                }
            }
            IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:")
            IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: $arg2")
        }
        true
    }

    /**
     * Sets both states to error, hides the controller and lets statusChange schedule a retry
     * before the outer listener is told. It returns true.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        Log.d(TAG, "Error: $framework_err,$impl_err")
        mTargetState = STATE_ERROR
        mCurrentState = STATE_ERROR
        if (mMediaController != null) {
            mMediaController!!.hide()
        }

        statusChange(STATE_ERROR)
        /* If an error handler has been supplied, let it know as well. */
        if (mOnErrorListener != null) {
            mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)
        }
        true
    }

    /**
     * Cleans subtitle text before display. Known style tags are removed outright, then any
     * remaining {...} block is cut out. For example, "{\an8}Top line" splits on { into "" and
     * "\an8}Top line". The first part is kept as is and the second loses everything up to },
     * giving "Top line".
     */
    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { _, text ->
        SmartersLog.e("subtitle0", text.toString())

        // strip the bold/italic/colour override tags from the subtitle text
        val a = text.text.replace("{\\b1}", "").replace("{\\b0}", "").replace("{\\i1}", "").replace("{\\i0}", "").replace("{\\c}", "")
        val finalS: StringBuilder = StringBuilder()
        try {
            // Text without { skips this loop and leaves finalS empty, so the next block falls back
            // to the text with only the known tags removed.
            if (a.contains("{")) {
                val inString: List<String> = a.split(Regex("\\{")).dropLastWhile { it.isEmpty() }
                var outString: String
                for (s in inString) {
                    if (s.contains("}")) {
                        outString = s.substring(s.indexOf("}", 0) + 1)
                        finalS.append(outString)
                    } else {
                        finalS.append(s)
                    }
                }

            }
        } catch (e: Exception) {

        }
        // Text is shown only when subtitles are enabled in preferences. Empty text or any
        // exception hides the subtitle container.
        try {
            if (isSubtitleEnabled()) {
                if (finalS.isEmpty()) {
                    if (a.isNotEmpty()) {
                        SmartersLog.e("subtitle2", a)
                        validateSubtitleText(a, true)

                    } else {
                        validateSubtitleText("", false)
                    }
                } else {
                    SmartersLog.e("subtitle1", finalS.toString())
                    validateSubtitleText(finalS.toString(), true)
                }
            } else {
                validateSubtitleText("", false)
            }
        } catch (e: Exception) {
            validateSubtitleText("", false)
        }

    }

    /**
     * Stores the latest buffered percentage for getBufferPercentage.
     */
    private val mBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { mp, percent -> mCurrentBufferPercentage = percent }

    /**
     * Register a callback to be invoked when the media file
     * is loaded and ready to go.
     *
     * @param l The callback that will be run
     */
    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener) {
        mOnPreparedListener = l
    }

    /**
     * Register a callback to be invoked when the end of a media file
     * has been reached during playback.
     *
     * @param l The callback that will be run
     */
    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener) {
        mOnCompletionListener = l
    }

    /**
     * Register a callback to be invoked when an error occurs
     * during playback or setup.
     *
     * @param l The callback that will be run
     */
    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener) {
        mOnErrorListener = l
    }

    /**
     * Register a callback to be invoked when an informational event
     * occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener) {
        mOnInfoListener = l
    }

    /**
     * Maps a status onto the tile views and drives error recovery. On error with retryCount below
     * maxRetry, a reopen is posted 3000 ms later. The posted block increments the count, shows a
     * toast ending in "(1/5)" on the first retry, then calls openVideo and start. After five
     * reopens the count is 5, so the next error hides the tile, clears mUri, shows the problem
     * message and stops playback. PREPARED, PLAYING and BUFFERING_END reset the count.
     */
    private fun statusChange(newStatus: Int) {
        status = newStatus
        if (newStatus == STATE_ERROR) {
            if (retryCount >= maxRetry) {
                hideAll()
                mUri = null
                showStatus(resources.getString(R.string.small_problem))
                stopPlayback()
                retrying = false
                return
            }
            // retry the playback after a short delay
            retrying = true
            // Posting depends on the handler created in setActivity. Any
            // removeCallbacksAndMessages call on that handler cancels the pending retry.
            handler?.postDelayed({
                retryCount++
                hideAll()
                Common.showToast(mActivity,
                        resources.getString(R.string.play_back_error) + " (" + retryCount + "/" + maxRetry + ")")
                openVideo()
                start()
            }, 3000)
        } else if (newStatus == STATE_PREPARING) {
            appVideLoading1?.visibility = View.VISIBLE
            llAddChannel1?.visibility = View.GONE
        } else if (newStatus == STATE_PLAYING) {
            retryCount = 0
            ivPlay1?.visibility = View.GONE
            ivPause1?.visibility = View.VISIBLE
            val appContext = mAppContext
            if (appContext is MultiScreenIJKActivity && appContext.isFullScreenShowing()) {
                ivPause1?.requestFocus()
            }
            appVideLoading1?.visibility = View.GONE
        } else if (newStatus == STATE_BUFFERING_END) {
            retryCount = 0
            appVideoStatus1?.visibility = View.GONE
            mVideoView1?.visibility = View.VISIBLE
            ivPlay1?.visibility = View.GONE
            ivPause1?.visibility = View.VISIBLE
            appVideLoading1?.visibility = View.GONE
        } else if (newStatus == STATE_PREPARED) {
            tempView?.visibility = View.GONE
            val appContext = mAppContext
            if (appContext != null && appContext is MultiScreenIJKActivity) {
                appContext.checkCurrentBoxFocusAndMuteUmute()
            }
            retryCount = 0
            playerPrepared = true
            updateSubtitleFontSize()
            fetchTracksInfo()
            appVideoStatus1?.visibility = View.GONE
            mVideoView1?.visibility = View.VISIBLE
            ivPlay1?.visibility = View.GONE
            ivPause1?.visibility = View.VISIBLE
            appVideLoading1?.visibility = View.GONE
            llAddChannel1?.visibility = View.GONE
            // checkCurrentBoxFocusAndMuteUmute runs first, and then a tile box that is not
            // focusable is muted.
            val videoBox = appVideoBox1
            if (videoBox != null && !videoBox.isFocusable) {
                mutePlayer()
            }
            val appContext1 = mAppContext
            if (appContext1 is MultiScreenIJKActivity && appContext1.isFullScreenShowing()) {
                ivPause1?.requestFocus()
            }
        } else if (newStatus == STATE_PAUSED) {
            ivPlay1?.visibility = View.VISIBLE
            ivPause1?.visibility = View.GONE
            val appContext = mAppContext
            if (appContext is MultiScreenIJKActivity && appContext.isFullScreenShowing()) {
                ivPlay1?.requestFocus()
            }
        }
    }

    /**
     * Hides the spinner, the status layout and the header/footer. Through hideTitleBarAndFooter it
     * also clears every callback queued on handler.
     */
    private fun hideAll() {
        appVideLoading1?.visibility = View.GONE
        appVideoStatus1?.visibility = View.GONE
        hideTitleBarAndFooter()
    }

    /**
     * Replaces the video with a status message: the overlay view and status layout become visible
     * and the video view is hidden.
     */
    private fun showStatus(statusText: String) {
        tempView?.visibility = View.VISIBLE
        mVideoView1?.visibility = View.GONE
        appVideoStatus1?.visibility = View.VISIBLE
        appVideoStatusText1?.text = statusText
    }

    /**
     * Clearing the handler here also drops any pending error retry.
     */
    fun hideTitleBarAndFooter() {
        llPlayerHeaderFooter1?.visibility = View.GONE
        handler?.removeCallbacksAndMessages(null)
    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * True once a player exists and has finished preparing. PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED qualify; IDLE, PREPARING and ERROR do not.
     */
    private val isInPlaybackState: Boolean
        get() = mMediaPlayer != null &&
                mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING

    /**
     * Pause and seeking in both directions are always reported as supported.
     */
    override fun canPause(): Boolean {
        return mCanPause
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBack
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }

    /**
     * Always 0, so no audio session id is exposed.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * True once rendering has started at least once.
     */
    fun getPlayerIsPrepared(): Boolean {
        return playerPrepared
    }

    fun isBackgroundPlayEnabled(): Boolean {
        return mEnableBackgroundPlay
    }

    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Volume changes do nothing while no player exists.
     */
    fun unMutePlayer() {
        if (mMediaPlayer != null) mMediaPlayer!!.setVolume(1F, 1F)
    }

    fun mutePlayer() {
        if (mMediaPlayer != null) mMediaPlayer!!.setVolume(0F, 0F)
    }

    /**
     * Reports 0 when there is no player, even if an earlier player left a percentage behind.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

    /**
     * Returns the position in milliseconds narrowed to Int, or 0 outside a playback state.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState && mMediaPlayer != null) {
            mMediaPlayer!!.currentPosition.toInt()
        } else 0
    }

    /**
     * Returns -1 outside a playback state, so callers can tell an unknown duration from 0.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState) {
            return if (mMediaPlayer != null) {
                mMediaPlayer!!.duration.toInt()
            } else 0
        }
        return -1
    }

    /**
     * Both checks are needed: the player can report playing only after preparation, and a missing
     * player counts as not playing.
     */
    override fun isPlaying(): Boolean {
        return (isInPlaybackState
                && mMediaPlayer != null
                && mMediaPlayer!!.isPlaying)
    }

    /**
     * Media keys are handled only in a playback state with a controller attached; back, volume,
     * menu and call keys always go to the superclass. Play/pause toggles playback and shows or
     * hides the controller. Play, stop and pause act only when the player's state would change,
     * but they still consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL
        if (isInPlaybackState && isKeyCodeSupported && mMediaController != null) {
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
                if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                    pause()
                    mMediaController?.show()
                }
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * mTargetState becomes PAUSED even when nothing is playing yet, so mPreparedListener pauses
     * the player as soon as it is prepared.
     */
    override fun pause() {
        if (isInPlaybackState && mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
    }

    /**
     * Seeks at once in a playback state; otherwise stores the position for onSurfaceChanged. For
     * example, seekTo(5000) while preparing leaves mSeekWhenPrepared at 5000, while in a playback
     * state it seeks and resets the field to 0.
     */
    override fun seekTo(msec: Int) {
        var msec1 = msec
        if (isInPlaybackState) {
            mMediaPlayer?.seekTo(msec1.toLong())
            msec1 = 0
        }
        mSeekWhenPrepared = msec1
    }

    /**
     * Outside a playback state this only records the target, and the prepared or surface callbacks
     * start the player later. The overlay view is shown only when the player is actually started
     * here.
     */
    override fun start() {
        if (isInPlaybackState) {
            tempView?.visibility = View.VISIBLE
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    /**
     * Resets and then releases the player, and returns the current state to idle. The target state
     * is kept unless cleartargetstate is true, so a later openVideo can restore what was asked
     * for. Audio focus is abandoned only when a player existed.
     */
    fun release(cleartargetstate: Boolean) {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            mCurrentState = STATE_IDLE
            if (cleartargetstate) {
                mTargetState = STATE_IDLE
            }
            (mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
        }
    }

    /**
     * Hands the current player to MediaPlayerService so it outlives this view. initBackground
     * adopts it again when background play is enabled.
     */
    fun enterBackground() {
        MediaPlayerService.setMediaPlayer(mMediaPlayer)
    }

    /**
     * Clears the player held by MediaPlayerService.
     */
    fun stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null)
    }

    /**
     * Cycles to the next aspect ratio mode and returns it. For example, index 5 becomes 6 % 6 = 0,
     * which is fit parent. The label shows for 3 seconds, and any earlier hide callback is
     * cancelled first. The new index is not saved to preferences here, so a new render view goes
     * back to the stored one.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex = mCurrentAspectRatioIndex % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        if (mRenderView != null) {
            llAspectRatio1?.visibility = View.VISIBLE
            mRenderView?.setAspectRatio(mCurrentAspectRatio)
            if (mCurrentAspectRatioIndex == 0) {
                llAspectRatioText1?.text = resources.getString(R.string.fit_parent)
            } else if (mCurrentAspectRatioIndex == 1) {
                llAspectRatioText1?.text = resources.getString(R.string.fill_parent)
            } else if (mCurrentAspectRatioIndex == 2) {
                llAspectRatioText1?.text = resources.getString(R.string.wrap_parent)
            } else if (mCurrentAspectRatioIndex == 3) {
                llAspectRatioText1?.text = resources.getString(R.string.match_parent)
            } else if (mCurrentAspectRatioIndex == 4) {
                llAspectRatioText1?.text = "16:9"
            } else if (mCurrentAspectRatioIndex == 5) {
                llAspectRatioText1?.text = "4:3"
            }

            handlerAspectRatio?.removeCallbacksAndMessages(null)
            handlerAspectRatio?.postDelayed({ llAspectRatio1?.visibility = View.GONE }, 3000)
        }
        return mCurrentAspectRatio
    }

    /**
     * Unbinds the display but keeps the player and its state. onSurfaceDestroyed relies on this so
     * the player survives until a new surface arrives.
     */
    fun releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setDisplay(null)
        }
    }

    /**
     * Asks MediaPlayerCompat for the selected track index of a type. This class uses 1 for video,
     * 2 for audio and 3 for subtitles, and treats -1 as nothing selected.
     */
    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    /**
     * Selection goes through MediaPlayerCompat with the lifecycle scope. Only a successful
     * selection made by the user triggers the in-place seek, and any exception from that seek is
     * ignored.
     */
    fun selectTrack(stream: Int, trackType: Int, isTrackUpdatedByUser: Boolean) {
        MediaPlayerCompat.selectTrack(mMediaPlayer, trackType, stream, lifecycleScope) { success: Boolean ->
            if (success && isTrackUpdatedByUser) {
                // seek to the current position so the new track takes effect right away
                try {
                    val player = mMediaPlayer
                    player?.seekTo(player.currentPosition)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Deselects a track index. On success it seeks to the current position, as selectTrack does
     * for choices made by the user.
     */
    fun deselectTrack(stream: Int) {
        MediaPlayerCompat.deselectTrack(mMediaPlayer, stream, lifecycleScope) { success: Boolean ->
            if (success) {
                try {
                    val player = mMediaPlayer
                    player?.seekTo(player.currentPosition)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reads the subtitles-enabled preference, with AppConst.defaultActiveSubtitles as the default.
     * Returns false when preferences are unavailable.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginPreferencesSharedPref?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                AppConst.defaultActiveSubtitles) ?: false
    }

    /**
     * Records the flag and shows or hides the subtitle container on the UI thread. Before
     * setActivity supplies the container, only the flag changes.
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        subtitleStatus = status
        mActivity?.runOnUiThread {
            subtitleContainer?.visibility = if (status) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the text and the container visibility together on the UI thread, through the activity.
     */
    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        mActivity?.runOnUiThread {
            subtitleContainer?.visibility = if (visibility) View.VISIBLE else View.GONE
            subtitleDisplay?.text = subtitleText
        }
    }

    /**
     * Starts from the default size, so a stored value that fails to parse leaves the default in
     * place.
     */
    private fun updateSubtitleFontSize() {
        var parseFloat = java.lang.Float.parseFloat(AppConst.defaultSubtitleFontSize)
        try {
            parseFloat = java.lang.Float.parseFloat(Common.getSubtitlesFontSize(context))
        } catch (e: Exception) {
        }
        subtitleDisplay?.textSize = parseFloat
    }

    /**
     * Applies colors, size and typeface from settings. The stored colors must be strings that
     * Color.parseColor accepts, and the typeface is loaded from assets as fonts/<style>.ttf.
     */
    private fun updateSubtitleViewProperties() {
        subtitleDisplay?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext)))
        subtitleDisplay?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext)))
        var parseFloat = java.lang.Float.parseFloat(AppConst.defaultSubtitleFontSize)
        try {
            parseFloat = java.lang.Float.parseFloat(Common.getSubtitlesFontSize(context))
        } catch (e: Exception) {
        }
        subtitleDisplay?.textSize = parseFloat
        subtitleDisplay?.typeface = Typeface.createFromAsset(context?.assets,
                "fonts/" + Common.getSubtitlesFontStyle(mAppContext) + ".ttf")
    }

    /**
     * Opens the inner font size dialog only when the context is the multiscreen activity, and
     * shows the shadow view until the dialog is dismissed.
     */
    private fun subtitleFontPopUp() {
        val appContext = mAppContext
        val dialog = if (appContext is MultiScreenIJKActivity) CustomDialogFontSize(appContext) else null
        dialog?.setCancelable(true)
        dialog?.show()
        viewDialogShadow?.visibility = View.VISIBLE
        dialog?.setOnDismissListener {
            viewDialogShadow?.visibility = View.GONE
        }
    }

    /**
     * Saves the chosen size string to preferences and ignores any failure.
     */
    private fun subtitleFontPref(size: String) {
        try {
            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, size)?.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the player's track info into tracksMap. The position in trackInfo serves as the track
     * index, so it matches what selectTrack expects. Tracks whose format is not IjkMediaFormat are
     * skipped but still advance the index. Each non-empty list ends with a disable entry, and
     * subtitles stay hidden until a new cue arrives.
     */
    fun fetchTracksInfo() {
        setShowOrHideSubtitles(false)
        if (mMediaPlayer != null) {
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            val trackInfo = mMediaPlayer?.trackInfo
            val videoTracks = ArrayList<ExoTrackModel>()
            val audioTracks = ArrayList<ExoTrackModel>()
            val subtitleTracks = ArrayList<ExoTrackModel>()
            if (trackInfo != null && trackInfo.isNotEmpty()) {
                var index = -1
                for (info in trackInfo) {
                    index++
                    val trackType = info.trackType
                    val format = info.format
                    val fullLanguageName = getFullLanguageName(info.language)
                    val model = ExoTrackModel(fullLanguageName, null, index, index, index, info.trackType)
                    if (format != null && format is IjkMediaFormat) {
                        var trackName = ""
                        when (trackType) {
                            1 -> {
                                val width = format.getInteger("width")
                                val height = format.getInteger("height")
                                // For example, a 1920x1080 track whose width has no quality name
                                // becomes "English - (1920 x 1080)". A width that has a quality
                                // name uses that name alone, and a zero size falls back to the
                                // language name.
                                val videoName = if (width > 0 && height > 0) {
                                    if (Common.getVideoQualityName(width) == "") {
                                        "$fullLanguageName - ($width x $height)"
                                    } else {
                                        Common.getVideoQualityName(width)
                                    }
                                } else {
                                    fullLanguageName
                                }
                                model.trackName = videoName
                                if (selectedVideoTrack == index) {
                                    model.isSelected = true
                                }
                                videoTracks.add(model)
                            }
                            2 -> {
                                val sampleRate = format.getString("ijk-sample-rate-ui")
                                val channels = format.getString("ijk-channel-ui")
                                // The audio label has the form "<language> - @ <rate> <channels>".
                                // A missing part is left out, and with neither part the label is
                                // the language.
                                if (sampleRate != null) {
                                    trackName = "$fullLanguageName - @ $sampleRate"
                                } else {
                                    trackName = fullLanguageName
                                }
                                if (channels != null) {
                                    trackName = "$trackName $channels"
                                }
                                model.trackName = trackName
                                if (selectedAudioTrack == index) {
                                    model.isSelected = true
                                }
                                audioTracks.add(model)
                            }
                            // A subtitle track already selected in the player is selected again,
                            // without a seek, when subtitles are enabled.
                            3 -> {
                                model.trackName = fullLanguageName
                                model.isSelected = selectedSubtitleTrack == index
                                if (isSubtitleEnabled() && selectedSubtitleTrack == index) {
                                    selectTrack(selectedSubtitleTrack, 3, false)
                                }
                                subtitleTracks.add(model)
                            }
                        }
                    }
                }
                // track index -99 marks the "disable" entry of each list
                val disableSubtitle = ExoTrackModel(context.getString(R.string.disable), null, -99, -99, -99, 3)
                val disableAudio = ExoTrackModel(context.getString(R.string.disable), null, -99, -99, -99, 2)
                val disableVideo = ExoTrackModel(context.getString(R.string.disable), null, -99, -99, -99, 1)
                // The disable entry is appended after the real tracks, so firstOrNull below
                // returns the first real subtitle.
                if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableSubtitle)) {
                    subtitleTracks.add(disableSubtitle)
                }
                if (audioTracks.isNotEmpty() && !audioTracks.contains(disableAudio)) {
                    audioTracks.add(disableAudio)
                }
                if (videoTracks.isNotEmpty() && !videoTracks.contains(disableVideo)) {
                    videoTracks.add(disableVideo)
                }
                // With no subtitle selected in the player and subtitles enabled, the first
                // subtitle track is selected automatically.
                if (selectedSubtitleTrack == -1 && isSubtitleEnabled()) {
                    val firstSubtitle = subtitleTracks.firstOrNull()
                    if (firstSubtitle != null) {
                        selectTrack(firstSubtitle.trackIndex, firstSubtitle.type, false)
                    }
                }
                // Types with no tracks in this stream are removed from tracksMap.
                if (videoTracks.isNotEmpty()) {
                    tracksMap["Video"] = videoTracks
                } else {
                    tracksMap.remove("Video")
                }
                if (audioTracks.isNotEmpty()) {
                    tracksMap["Audio"] = audioTracks
                } else {
                    tracksMap.remove("Audio")
                }
                if (subtitleTracks.isNotEmpty()) {
                    tracksMap["Subtitle"] = subtitleTracks
                } else {
                    tracksMap.remove("Subtitle")
                }
                SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
            }
        }
    }

    /**
     * Returns the tracks for one dialog tab, or an empty list when position is outside
     * tracksListForDialog.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Applies a choice from the track dialog. The disable entry deselects whatever is selected for
     * that type, and any other entry selects its index and seeks in place. Subtitle selections are
     * ignored while subtitles are disabled in preferences, though the disable entry still hides
     * the container. The dialog is dismissed afterwards, and exceptions are ignored.
     */
    private fun makeTrackSelectionByUser(track: ExoTrackModel?) {
        try {
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            if (track != null) {
                SmartersLog.i(TAG, "Selected Track: " + track.trackName)
                when (track.type) {
                    1 -> {
                        if (track.trackIndex == -99) {
                            deselectTrack(selectedVideoTrack)
                        } else {
                            selectTrack(track.trackIndex, track.type, true)
                        }
                    }
                    2 -> {
                        if (track.trackIndex == -99) {
                            deselectTrack(selectedAudioTrack)
                        } else {
                            selectTrack(track.trackIndex, track.type, true)
                        }
                    }
                    3 -> {
                        if (track.trackIndex == -99) {
                            if (isSubtitleEnabled()) {
                                deselectTrack(selectedSubtitleTrack)
                            }
                            setShowOrHideSubtitles(false)
                        } else if (isSubtitleEnabled()) {
                            selectTrack(track.trackIndex, track.type, true)
                        }
                    }
                }
                dialogCustomTrackSelection?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the track dialog only after rendering has started. isSelected flags are refreshed from
     * the player each time, and -1 (nothing selected) marks the disable entry instead. The lists
     * are copied into a new map and then into tracksListForDialog. Tab order follows the map's
     * iteration order, which ConcurrentHashMap does not define.
     */
    fun showTrackSelectionDialog() {
        var hideShadowOnDismiss = true
        if (getPlayerIsPrepared()) {
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            if (tracksMap.isNotEmpty()) {
                val map = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
                for ((key, value) in tracksMap.toMap()) {
                    when (key) {
                        "Video" -> {
                            if (value != null && value.isNotEmpty()) {
                                for (model in value) {
                                    if (selectedVideoTrack == -1) {
                                        model.isSelected = model.trackIndex == -99
                                        continue
                                    }
                                    model.isSelected = model.trackIndex == selectedVideoTrack
                                }
                            }
                        }
                        "Audio" -> {
                            for (model in value) {
                                if (selectedAudioTrack == -1) {
                                    model.isSelected = model.trackIndex == -99
                                    continue
                                }
                                model.isSelected = model.trackIndex == selectedAudioTrack
                            }
                        }
                        "Subtitle" -> {
                            for (model in value) {
                                if (selectedSubtitleTrack == -1) {
                                    model.isSelected = model.trackIndex == -99
                                    continue
                                }
                                model.isSelected = model.trackIndex == selectedSubtitleTrack
                            }
                        }
                    }
                    map[key] = ArrayList(value)
                }
                if (map.isNotEmpty()) {
                    tracksListForDialog.clear()
                    for ((key, value) in map.toMap()) {
                        tracksListForDialog.add(ExoTrackTypeModel(key, value))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }
            if (mAppContext != null) {
                // The dialog is built once and reused. A normal dismiss discards it, so the next
                // call builds a fresh one.
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(context, tracksListForDialog,
                            object : ExoPlayerTrackSelectedListener {
                                override fun onTrackSelected(track: ExoTrackModel?) {
                                    makeTrackSelectionByUser(track)
                                }
                            },
                            { openFontSize: Boolean ->
                                if (openFontSize) {
                                    // Opening the font size dialog dismisses the track dialog but
                                    // keeps the shadow. Submitting applies the new size, and
                                    // closing the font dialog reopens the track dialog.
                                    val fontSizeDialog = com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize(context,
                                            { eventInvoked: String ->
                                                if (eventInvoked == "submit") {
                                                    updateSubtitleFontSize()
                                                    showTrackSelectionDialog()
                                                } else if (eventInvoked == "cancel") {
                                                    showTrackSelectionDialog()
                                                }
                                            })
                                    fontSizeDialog.setOnDismissListener { showTrackSelectionDialog() }
                                    fontSizeDialog.show()
                                    // keep the shadow while switching to the font size dialog
                                    hideShadowOnDismiss = false
                                    dialogCustomTrackSelection?.dismiss()
                                }
                            })
                }
                dialogCustomTrackSelection?.show()
                showDialogShadow()
                // The dismiss listener is replaced on every show. While hideShadowOnDismiss is
                // still true, it hides the shadow and drops the dialog.
                dialogCustomTrackSelection?.setOnDismissListener {
                    if (hideShadowOnDismiss) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null
                    }
                }
            }
        }
    }

    /**
     * Hands over the tile views, dialog shadow, subtitle views and lifecycle scope that the rest
     * of the class updates, and creates both main-looper handlers. It must run before playback so
     * statusChange and retries have views and a handler to work with. It also hides the subtitle
     * container and applies subtitle styling.
     */
    fun setActivity(context: Activity?, mVideoView1: SmartersPlayerIJKMultiscreen4?, app_video_status_1: LinearLayout?, iv_play_1: ImageView?, iv_pause_1: ImageView?,
                    app_video_status_text_1: TextView?, app_video_loading_1: ProgressBar?, ll_add_channel_1: LinearLayout?,
                    app_video_box_1: ConstraintLayout?, ll_player_header_footer_1: LinearLayout?,
                    ll_aspect_ratio_1: LinearLayout?, aspect_ratio_text_1: TextView?,
                    video_radio_group: RadioGroup?,
                    audio_radio_group: RadioGroup?,
                    subtitle_radio_roup: RadioGroup?,
                    tv_no_audio_track: TextView?,
                    tv_no_video_track: TextView?,
                    tv_no_subtitle_track: TextView?,
                    tv_sub_font_size: TextView?,
                    fl_sub_font_size: FrameLayout?,
                    viewDialogShadow: View?,
                    tempView: LinearLayout?,
                    customSubtitleTextView: TextView?,
                    lifecycleScope: LifecycleCoroutineScope,
                    subtitleContainer: CardView?) {

        mActivity = context
        this.tempView = tempView
        this.mVideoView1 = mVideoView1
        appVideoStatus1 = app_video_status_1
        ivPlay1 = iv_play_1
        ivPause1 = iv_pause_1
        appVideoStatusText1 = app_video_status_text_1
        appVideLoading1 = app_video_loading_1
        llAddChannel1 = ll_add_channel_1
        appVideoBox1 = app_video_box_1
        llPlayerHeaderFooter1 = ll_player_header_footer_1
        handler = Handler(Looper.getMainLooper())
        handlerAspectRatio = Handler(Looper.getMainLooper())
        llAspectRatio1 = ll_aspect_ratio_1
        llAspectRatioText1 = aspect_ratio_text_1
        this.lifecycleScope = lifecycleScope
        this.videoRadioGroup = video_radio_group
        this.audioRadioGroup = audio_radio_group
        this.subtitleRadioGroup = subtitle_radio_roup
        this.tvNoAudioTrack = tv_no_audio_track
        this.tvNoVideoTrack = tv_no_video_track
        this.tvNoSubtitleTrack = tv_no_subtitle_track
        this.tvSubFontSize = tv_sub_font_size
        this.flSubFontSize = fl_sub_font_size
        this.viewDialogShadow = viewDialogShadow
        this.subtitleDisplay = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        subtitleContainer?.visibility = View.GONE
        updateSubtitleViewProperties()
    }


    /**
     * Focus listener for track layout views. A focused view tagged "2" blocks left/right DPAD
     * events in the activity and gets the tracks selector background. Any other focused view, or a
     * loss of focus, unblocks them. Cast failures are ignored.
     */
    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {

        /**
         * Animates the given view's scale over 150 ms; the next helper does the same for scaleY.
         */
        private fun performScaleXAnimation(scaleX: Float) {
            val animatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            animatorX.duration = 150
            animatorX.start()
        }

        private fun performScaleYAnimation(scaleX: Float) {

            val animatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleX)
            animatorY.duration = 150

            animatorY.start()
        }

        /**
         * Animates alpha to 0.6 over 150 ms when status is true, and does nothing otherwise.
         */
        private fun performAlphaAnimation(status: Boolean) {
            if (status) {
                val alpha = if (status) {
                    0.6f
                } else {
                    0.5f
                }

                val animatorY = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animatorY.duration = 150

                animatorY.start()
            }
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {

                if (view == null || view.tag == null || view.tag != "2") {
                    try {
                        (mAppContext as MultiScreenIJKActivity).setBlockLeftRightDPADEvent(false)
                    } catch (e: Exception) {

                    }

                } else {
                    try {
                        (mAppContext as MultiScreenIJKActivity).setBlockLeftRightDPADEvent(true)
                    } catch (e: Exception) {

                    }

                    v.background =
                            resources.getDrawable(R.drawable.selector_tracks_layout, null)
                }
            } else {
                try {
                    (mAppContext as MultiScreenIJKActivity).setBlockLeftRightDPADEvent(false)
                } catch (e: Exception) {

                }
            }
        }

    }

    /**
     * Dialog listing subtitle font sizes from 10 to 40 in steps of 2. The adapter reports each
     * choice through onSelectedFontSize, and Submit saves the last one.
     */
    inner class CustomDialogFontSize(private val c: Activity) : Dialog(c), OnFontSizeSelectionListener {
        var rvFontSize: DpadRecyclerView? = null
        private var btnSubmit: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var containerTop: TextView? = null
        private var fontSizeAdapterPlayer: FontSizeAdapterPlayer? = null
        /**
         * Last size the adapter reported. Submit stores this value and shows it in tvSubFontSize.
         */
        private var selectedFontSize: String = ""


        var isLoadedFirstTime = "true"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_player_font_size)

            containerTop = findViewById(R.id.container_top)
            btnSubmit = findViewById(R.id.btn_submit)
            btnCancel = findViewById(R.id.btn_cancel)
            rvFontSize = findViewById(R.id.rv_font_size)
            // The outer fontSize is refreshed from preferences so the adapter can mark the current
            // size.
            this@SmartersPlayerIJKMultiscreen4.fontSize =
                loginPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_SUB_FONT_SIZE,
                    AppConst.defaultSubtitleFontSize
                )

            setupFontSizeRecyclerView()

            val fontSizeValues = arrayListOf(
                "10","12","14","16",
                "18","20","22","24",
                "26","28","30","32",
                "34","36","38","40")

            fontSizeAdapterPlayer = FontSizeAdapterPlayer(c, fontSizeValues, this@SmartersPlayerIJKMultiscreen4.fontSize, this)
            rvFontSize?.adapter = fontSizeAdapterPlayer
            // Left and right focus moves stay between the two buttons, with the direction swapped
            // for right-to-left locales.
            if (Common.isSelectedLocaleRTL(context)) {
                btnSubmit?.nextFocusRightId = R.id.btn_cancel
                btnSubmit?.nextFocusLeftId = R.id.btn_submit
                btnCancel?.nextFocusRightId = R.id.btn_cancel
                btnCancel?.nextFocusLeftId = R.id.btn_submit
            }
            else {
                btnSubmit?.nextFocusRightId = R.id.btn_submit
                btnSubmit?.nextFocusLeftId = R.id.btn_cancel
                btnCancel?.nextFocusRightId = R.id.btn_submit
                btnCancel?.nextFocusLeftId = R.id.btn_cancel
            }


            // Saving to preferences does not resize the subtitle view here; updateSubtitleFontSize
            // reads the stored value the next time it runs.
            btnSubmit?.setOnClickListener {
                try {
                    subtitleFontPref(selectedFontSize)
                    tvSubFontSize?.text = selectedFontSize
                    dismiss()
                } catch (e: Exception) {
                }
            }

            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }

        }

        /**
         * Configures scrolling for the size list. It reserves extra layout space at the end equal
         * to half the list's width and aligns to the start edge, using an offset from
         * Common.convertPixeltoDp(35) and a 0.45 fraction. Smooth scrolls use a linear
         * interpolator.
         */
        private fun setupFontSizeRecyclerView() {
            rvFontSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return (rvFontSize?.width ?: 0) / 2
                }
            })

            val density = resources.displayMetrics.density

            val halfScreenWidth = Common.convertPixeltoDp(35, mAppContext!!)
            val parentAlignment =
                ParentAlignment(ParentAlignment.Edge.MIN, halfScreenWidth, 0.45f, true, false)
            rvFontSize?.setParentAlignment(
                parentAlignment,
                true
            )
            val linearInterpolator = LinearInterpolator()

            rvFontSize?.setSmoothScrollBehavior(object : SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return linearInterpolator
                }
            })

            rvFontSize?.setHasFixedSize(true)
            rvFontSize?.setFocusOutAllowed(false, true)
            rvFontSize?.setFocusOutSideAllowed(false, false)
            rvFontSize?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
        }

        /**
         * Called by FontSizeAdapterPlayer whenever a size is chosen in the list.
         */
        override fun onSelectedFontSize(fontSize: String) {
            selectedFontSize = fontSize
        }

    }

}
