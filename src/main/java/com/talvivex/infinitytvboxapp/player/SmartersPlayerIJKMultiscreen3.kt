/*
 * Hosts one video pane of a multi-screen activity as a FrameLayout that owns an IJK or Android
 * media player, a render view and the overlay widgets handed in through setActivity. Playback
 * begins in setVideoURI, which stops any old player and calls openVideo. openVideo needs both a
 * URI and a surface holder, so it runs again from the render callback once the surface exists.
 * Player callbacks move mCurrentState and feed statusChange, which updates the overlay and retries
 * failed streams up to maxRetry times. Once rendering starts, statusChange also builds the track
 * map that the track selection dialog reads. setActivity must run before playback, because until
 * then the handler and views are null and retries and status updates do nothing.
 */
package com.talvivex.infinitytvboxapp.player

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.io.IOException
import java.util.Locale

import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

/**
 * IJK player of multiscreen pane 3; the same view as pane 1 (SmartersPlayerIJKMultiscreen1).
 */
class SmartersPlayerIJKMultiscreen3 : FrameLayout, MediaController.MediaPlayerControl {

    /**
     * Set from the constructor context and from setContext. Several methods cast it to the
     * multi-screen activity, and most preference lookups force it non-null with !!, so it must not
     * be cleared while the view is in use.
     */
    private var mAppContext: Context? = null

    private val TAG = "SmartersPlayerMulti3"
    /**
     * Every constructor casts its context to MultiScreenIJKActivity, so inflating this view under
     * any other context throws ClassCastException. setActivity may later replace the value with
     * the activity it is given.
     */
    private var mActivity: Activity? = null
    /**
     * Built lazily by showTrackSelectionDialog and set back to null when it is dismissed normally,
     * so each showing after such a dismiss builds a fresh dialog over tracksListForDialog.
     */
    private var dialogCustomTrackSelection: com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection? =
        null
    private var audioManager: AudioManager? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var videoRadioGroup: RadioGroup? = null
    private var audioRadioGroup: RadioGroup? = null
    private var subtitleRadioGroup: RadioGroup? = null
    private var flSubFontSize: FrameLayout? = null
    /**
     * Read from preferences when the font size dialog is created. The extra layout space strategy
     * reads it to find which row the list opens on.
     */
    var fontSize: String? = null
    private var tvSubFontSize: TextView? = null
    private var viewDialogShadow: View? = null
    /**
     * Passed to MediaPlayerCompat for track selection and deselection calls; it stays null until
     * setActivity runs.
     */
    private var lifecycleScope: LifecycleCoroutineScope? =
        null;

    /**
     * Text view that shows the current subtitle line. updateSubtitleViewProperties styles it and
     * updateSubtitleFontSize resizes it.
     */
    private var subtitleDisplay: TextView? = null;
    private var tvNoAudioTrack: TextView? = null
    private var tvNoVideoTrack: TextView? = null
    private var tvNoSubtitleTrack: TextView? = null
    private var subtitleContainer: androidx.cardview.widget.CardView? = null;
    /**
     * Shown by start whenever the player is in a playback state and by showStatus for the final
     * error message. It is hidden again when rendering starts.
     */
    private var tempView: LinearLayout? = null

    /**
     * These three capability flags are constant true and are reported as-is to a MediaController.
     */
    private val mCanPause: Boolean = true
    private val mCanSeekBack: Boolean = true
    private val mCanSeekForward: Boolean = true
    /**
     * Shared with the track selection dialog and refilled in place on each
     * showTrackSelectionDialog, so an already built dialog sees the current rows without being
     * rebuilt.
     */
    private val tracksListForDialog = java.util.ArrayList<ExoTrackTypeModel>()

    /**
     * States used both for the player (mCurrentState, mTargetState) and for the overlay (status).
     * STATE_BUFFERING_END is only ever passed to statusChange and is never stored as a player
     * state.
     */
    private val STATE_ERROR = -1
    private val STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    /**
     * The last value given to statusChange, kept public for outside readers. It is separate from
     * mCurrentState: for example, buffering start sets status to preparing while mCurrentState
     * stays playing.
     */
    var status = STATE_IDLE
    private var llAddChannel1: LinearLayout? = null
    private var ivPlay1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llAspectRatio1: LinearLayout? = null
    private var llAspectRatioText1: TextView? = null
    /**
     * A pane view handed in by setActivity. statusChange shows it when playback is ready, and
     * showStatus hides it behind the error text.
     */
    private var mVideoView1: SmartersPlayerIJKMultiscreen3? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideLoading1: ProgressBar? = null
    private var appVideoBox1: ConstraintLayout? = null
    /**
     * The stream to open. openVideo returns early while it is null, and statusChange clears it
     * after the last retry, so later retries or resume calls open nothing until a new URI is set.
     */
    var mUri: Uri? = null
    private var mHeaders: Map<String, String>? = null

    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null

    private var mCurrentBufferPercentage: Int = 0
    private var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    /**
     * mCurrentState tracks what the player is doing, while mTargetState records what callers asked
     * for. Callbacks that arrive later, such as prepared or surface changed, use the target to
     * finish a start or pause requested earlier.
     */
    private var mCurrentState: Int = STATE_IDLE
    private var mTargetState: Int = STATE_IDLE

    /**
     * Video size from the prepared and size-changed callbacks. A value of zero means the size is
     * not yet known, and render views are only given a size once both values are non-zero.
     */
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    //Render view
    var mRenderView: IRenderView? = null
    /**
     * Surface size reported by onSurfaceChanged. It is compared with the video size when the
     * render view asks to wait for a resize before playback starts.
     */
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0

    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var mHudViewHolder: InfoHudViewHolder? = null
    private var mMediaController: IMediaController? = null

    private var mEnableBackgroundPlay: Boolean = false

    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0

    private var fullscreen = false
    private var mVideoRotationDegree: Int = 0

    val RENDER_NONE = 0
    val RENDER_SURFACE_VIEW = 1
    val RENDER_TEXTURE_VIEW = 2

    /**
     * Index into mAllRenders. Nothing here changes it from 0, so the first enabled render type is
     * the one used.
     */
    private var mCurrentRenderIndex: Int = 0

    /**
     * Retry budget for statusChange. Each error while retryCount is below 5 schedules a reopen 3
     * seconds later, and the count rises to 1, 2 and so on up to 5. The next error after the fifth
     * retry, with retryCount 5, shows the final message instead. Rendering start, playing and
     * buffering end reset the count to 0.
     */
    private val maxRetry = 5
    var retryCount = 0
    var retrying = false
    /**
     * Created on the main looper by setActivity and carries the delayed retry runnables.
     * hideTitleBarAndFooter and removeHandlerCallback clear every pending task on it, which
     * cancels a scheduled retry.
     */
    private var handler: Handler? = null
    /**
     * Separate main-looper handler that hides the aspect ratio label 3 seconds after
     * toggleAspectRatio. Clearing it does not touch the retry handler.
     */
    private var handlerAspectRatio: Handler? = null

    /**
     * Set to true by statusChange when rendering starts. showTrackSelectionDialog does nothing
     * while it is false, so the dialog cannot open before tracks are fetched.
     */
    private var playerPrepared = false
    /**
     * Strips the bold, italic and colour-reset tags listed below. If any other brace tags remain,
     * it rebuilds the line from the text after each closing brace. For example, "{x}Hello" splits
     * on "{" into "" and "x}Hello", and the second piece contributes "Hello", so the line shown is
     * "Hello".
     */
    private val mOnTimedTextListener =
        IMediaPlayer.OnTimedTextListener { mp, text ->
            SmartersLog.e("subtitle0", text.toString())
            val directText = text.getText()
            val directTextWithoutTags =
                directText.replace("{\\b1}", "")
                    .replace("{\\b0}", "")
                    .replace("{\\i1}", "")
                    .replace("{\\i0}", "")
                    .replace("{\\c}", "")

            // Holds the text rebuilt from brace-split pieces. It stays empty when no brace remains
            // after stripping, which tells the display step to use the stripped text instead.
            val lastFilteredTime = StringBuilder()
            try {
                if (directTextWithoutTags.contains("{")) {
                    //filtered coming from server which have metadata tags
                    val filtered = directTextWithoutTags.split("\\{".toRegex()).toTypedArray()
                    // Dropping trailing empty pieces keeps a line that ends in "{" from adding an
                    // empty segment. A piece without a closing brace is kept whole.
                    val filtered1 = filtered.dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (i in filtered1.toList()) {
                        // keep only the text after a closing tag
                        if (i.contains("}")) {
                            val lastValue = i.substring(i.indexOf("}") + 1)
                            lastFilteredTime.append(lastValue)
                        } else {
                            lastFilteredTime.append(i)
                        }
                    }
                }
            } catch (ignore: Exception) {

            }

            // With subtitles enabled, this shows the rebuilt text if any, otherwise the
            // tag-stripped text. An empty line hides the container. With subtitles disabled, or if
            // any step throws, the container is hidden with empty text.
            try {
                if (isSubtitleEnabled()) {
                    if (lastFilteredTime.isEmpty()) {
                        if (directTextWithoutTags.isNotEmpty()) {
                            SmartersLog.e("subtitle2", directTextWithoutTags)
                            validateSubtitleText(directTextWithoutTags, true)
                        } else {
                            validateSubtitleText("", false)
                        }
                    } else {
                        SmartersLog.e("subtitle1", lastFilteredTime.toString())
                        val last75 = lastFilteredTime.toString()
                        validateSubtitleText(last75, true)
                    }
                } else {
                    validateSubtitleText("", false)
                }

            } catch (e: Exception) {
                validateSubtitleText("", false)
            }
        }

    /**
     * Reads the size and sample aspect ratio from the player rather than from the callback
     * arguments. The render view only gets new values, and the layout is only re-requested, when
     * both width and height are non-zero.
     */
    var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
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
     * Marks the player prepared and pauses it again if the target is paused, since the IJK player
     * is created with start-on-prepared. It then tells the external listener and finally starts
     * playback if the target is playing.
     */
    var mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->

        mCurrentState = STATE_PREPARED

        if (mTargetState == STATE_PAUSED) {
            mp.pause()
            mCurrentState = STATE_PAUSED
        }

        if (mOnPreparedListener != null) {
            mOnPreparedListener?.onPrepared(mMediaPlayer)
        }

        mMediaController?.setEnabled(true)

        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight

        if (mVideoWidth != 0 &&
            mVideoHeight != 0
        ) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)

                // Starts here only if the render view does not wait for a resize, or if the
                // surface already matches the video. For example, a 1920x1080 video on a 1280x720
                // surface with a waiting render view does not start here; onSurfaceChanged starts
                // it once the surface reports 1920x1080.
                if ((mRenderView?.shouldWaitForResize() == false) ||
                    (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight)
                ) {
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        if (mMediaController != null) {
                            mMediaController?.show()
                        }
                    }
                }
            }
        } else if (mTargetState == STATE_PLAYING) {
            start()
        }

    }

    /**
     * Marks playback completed and sets the target to match, so no callback restarts it on its
     * own. End of stream is then passed to statusChange as an error, which goes through the same
     * retry path as a failure and reopens mUri after 3 seconds until the retries run out.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = mCurrentState
        if (mMediaController != null) {
            mMediaController?.hide()
        }
        statusChange(STATE_ERROR)
        if (mOnCompletionListener != null) {
            mOnCompletionListener?.onCompletion(mMediaPlayer)
        }
    }

    /**
     * Forwards every info event to the external listener first, then maps some events onto
     * statusChange. Rendering start becomes prepared, which hides the spinner and fetches tracks.
     * Buffering start and open input become preparing, which shows the spinner. Buffering end
     * hides the spinner. Returns true for every event.
     */
    private val mInfoListener =
        IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
            if (mOnInfoListener != null) {
                mOnInfoListener?.onInfo(mp, arg1, arg2)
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

                IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> {


                    Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2)
                }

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

                // The rotation is kept in mVideoRotationDegree so that a render view attached
                // later by setRenderView starts with the same rotation.
                IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                    mVideoRotationDegree = arg2
                    Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2")
                    if (mRenderView != null)
                        mRenderView?.setVideoRotation(arg2)
                }

                IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> Log.d(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )

                IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                    statusChange(STATE_PREPARING)
                    Log.d(TAG, "MEDIA_INFO_OPEN_INPUT:")
                }

                IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )
            }
            true
        }

    /**
     * Puts both states into error and hides any controller, then runs statusChange, which
     * schedules a retry or shows the final message. The lambda ends in true, so the player sees
     * every error as handled.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { _, frameworkErr, implErr ->

        Log.d(TAG, "Error: $frameworkErr,$implErr")
        mTargetState = STATE_ERROR
        mCurrentState = STATE_ERROR
        if (mMediaController != null) {
            mMediaController?.hide()
        }

        statusChange(STATE_ERROR)

        if (mOnErrorListener != null) {
            if (mOnErrorListener?.onError(mMediaPlayer, frameworkErr, implErr) == true) {
                true
            }
        }
        true
    }


    /**
     * Caches the latest percentage for getBufferPercentage, which reports it only while a player
     * exists.
     */
    private val mBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, percent ->
            mCurrentBufferPercentage = percent
        }

    /**
     * Callbacks from the current render view. Each ignores holders whose render view is not
     * mRenderView, because a view replaced by setRenderView may still report surface events.
     */
    var mSHCallback: IRenderView.IRenderCallback =
        object : IRenderView.IRenderCallback {
            override fun onSurfaceChanged(
                holder: IRenderView.ISurfaceHolder,
                format: Int,
                w: Int,
                h: Int
            ) {

                if (holder.renderView != mRenderView) {
                    return
                }
                // Records the new surface size. If a player exists, the target is playing and the
                // size is acceptable, it applies any seek saved while the player was not ready and
                // then starts. This covers the case mPreparedListener deferred for a resize.
                mSurfaceWidth = w
                mSurfaceHeight = h
                val isValidState = (mTargetState == STATE_PLAYING)
                val hasValidSize = mRenderView?.shouldWaitForResize() == false || (mVideoWidth == w && mVideoHeight == h)

                if (mMediaPlayer != null && isValidState && hasValidSize) {
                    if (mSeekWhenPrepared != 0) {
                        seekTo(mSeekWhenPrepared)
                    }
                    start()
                }
            }

            override fun onSurfaceCreated(
                holder: IRenderView.ISurfaceHolder,
                width: Int,
                height: Int
            ) {
                if (holder.renderView != mRenderView) {
                    return
                }
                // Keeps the holder for openVideo. An existing player, such as one from the
                // background service or one kept after a surface loss, is just attached. Otherwise
                // openVideo runs now, since it could not open before a surface existed.
                mSurfaceHolder = holder
                if (mMediaPlayer != null) {
                    bindSurfaceHolder(mMediaPlayer, holder)
                } else {
                    openVideo()
                }
            }

            override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
                if (holder.renderView != mRenderView) {
                    return
                }

                // Drops the holder and detaches the display but leaves the player alive. A later
                // onSurfaceCreated binds the same player to the new surface instead of reopening
                // the stream.
                mSurfaceHolder = null
                releaseWithoutStop()

            }
        }

    /**
     * Each constructor stores the context and then runs initVideoView. The activity cast means
     * this view can only be built inside the multi-screen activity.
     */
    constructor(context: Context) : super(context) {

        mAppContext = context
        mActivity = context as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
        initVideoView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mAppContext = context
        mActivity = context as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
        initVideoView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, deffStyleAttr: Int) : super(
        context,
        attributeSet,
        deffStyleAttr
    ) {
        mAppContext = context
        mActivity = context as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
        initVideoView(context)
    }

    /**
     * When the background play preference is on, starts MediaPlayerService and takes its player as
     * mMediaPlayer. onSurfaceCreated then binds that player instead of calling openVideo.
     */
    private fun initBackground() {
        if (mAppContext != null)
            mEnableBackgroundPlay = Common.getEnableBackgroundPlay(mAppContext!!)
        if (mEnableBackgroundPlay) {
            MediaPlayerService.intentToStart(context)
            mMediaPlayer = MediaPlayerService.getMediaPlayer()
            if (mHudViewHolder != null)
                mHudViewHolder?.setMediaPlayer(mMediaPlayer)
        }
    }

    private val mAllRenders = ArrayList<Int>()
    private var mCurrentRender = RENDER_NONE
    /**
     * Builds the list of enabled render types in the fixed order surface, texture, none, and falls
     * back to a surface view when none is enabled. For example, with only texture and none enabled
     * the list is [texture, none] and index 0 picks the texture view.
     */
    private fun initRenders() {
        mAllRenders.clear()

        if (Common.getEnableSurfaceView(mAppContext!!)) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }

        if (Common.getEnableTextureView(mAppContext!!)) {
            mAllRenders.add(RENDER_TEXTURE_VIEW)
        }

        if (Common.getEnableNoView(mAppContext!!)) {
            mAllRenders.add(RENDER_NONE)
        }

        if (mAllRenders.isEmpty()) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }

        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
    }

    /**
     * Preferences must be loaded before initRenders, because setRenderView reads the saved aspect
     * ratio index from them. The state is reset to idle only after the render view is attached.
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
        mTargetState = mCurrentState
    }

    private fun attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            val anchorView = this.parent as? View ?: this
            mMediaController?.setMediaPlayer(this)
            mMediaController?.setAnchorView(anchorView)
            mMediaController?.setEnabled(isInPlaybackState())
        }
    }

    /**
     * A null player is ignored, and a null holder clears the player's display. Otherwise the
     * holder attaches its own surface to the player.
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
     * Opens mUri in a new player. Any previous player is released first, while the target state is
     * kept so a pending start or pause still applies once the new player is prepared.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun openVideo() {

        // Both a URI and a surface are required. Whichever of setVideoURI or onSurfaceCreated
        // happens second is the call that actually opens the stream.
        if (mUri == null || (mSurfaceHolder == null)) {
            return
        }

        // Release existing player
        release(false)

        // Audio focus is requested with no listener, and any failure to get the audio service is
        // ignored.
        try {
            (mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (ignore: Exception) {


        }

        // Hides the status panel, so an earlier error message does not stay on screen while a
        // retry loads.
        appVideoStatus1?.visibility = View.GONE
        try {

            // The player type comes from preferences. For IJK players, createPlayer also shows the
            // loading spinner.
            mMediaPlayer =
                createPlayer(Common.getPlayer(mAppContext!!))

            mMediaPlayer?.setOnPreparedListener(mPreparedListener)
            mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
            mMediaPlayer?.setOnCompletionListener(mCompletionListener)
            mMediaPlayer?.setOnErrorListener(mErrorListener)
            mMediaPlayer?.setOnInfoListener(mInfoListener)
            mMediaPlayer?.setOnBufferingUpdateListener(
                mBufferingUpdateListener,
            )
            mMediaPlayer?.setOnTimedTextListener(
                mOnTimedTextListener,
            )
            mCurrentBufferPercentage = 0
            val scheme = mUri?.scheme
            // The MediaDataSource path needs API 23 and is used only for scheme-less or file:
            // URIs. The URI's path is taken as the file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                mAppContext?.let { Common.getUsingMediaDataSource(it) } == true && (
                        scheme == null
                                || scheme.isEmpty()
                                || scheme.equals(
                            ContentResolver.SCHEME_FILE,
                            ignoreCase = true
                        ))
            ) {
                val file = File(mUri?.path ?: mUri.toString())
                val dataSource = FileMediaDataSource(file)
                mMediaPlayer?.setDataSource(dataSource)
            } else {
                mMediaPlayer?.setDataSource(mAppContext, mUri, mHeaders)
            }
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.setScreenOnWhilePlaying(true)

            // prepareAsync returns at once. mPreparedListener and mInfoListener carry on once the
            // player is ready, so the state is set to preparing right after.
            mMediaPlayer?.prepareAsync()

            audioManager = mActivity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            mCurrentState = STATE_PREPARING

        } catch (ex: IOException) {
            Log.w(TAG, "Unable to open content: $mUri", ex)
            mTargetState = STATE_ERROR
            mCurrentState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: IllegalArgumentException) {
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
     * Maps a status onto the pane overlay. An error either gives up or schedules a retry.
     * Preparing shows the spinner, while playing and buffering end show the pause icon and hide
     * the spinner. Prepared shows the pane, fetches tracks and mutes an unfocused pane. Paused
     * shows the play icon and gives it focus in fullscreen.
     */
    private fun statusChange(newStatus: Int) {
        status = newStatus
        if (newStatus == STATE_ERROR) {
            // Out of retries: the pane shows the generic problem message and stops the player.
            // Clearing mUri makes any later openVideo return without opening.
            if (retryCount >= maxRetry) {
                hideAll()
                mUri = null
                val status = resources.getString(R.string.small_problem)
                showStatus(status)
                stopPlayback()
                retrying = false
            } else {
                retrying = true
                // Each retry waits 3 seconds, then counts up and shows a toast such as "(2/5)"
                // before reopening. start only records the playing target here, because openVideo
                // leaves the state preparing; the prepared callback does the real start.
                handler?.postDelayed({
                    retryCount++
                    hideAll()
                    Common.showToast(
                        mActivity,
                        resources.getString(R.string.play_back_error) + " (" + retryCount + "/" + maxRetry + ")"
                    )

                    openVideo()
                    start()
                }, 3000)
            }
        } else if (newStatus == STATE_PREPARING) {
            appVideLoading1?.visibility = View.VISIBLE
            llAddChannel1?.visibility = View.GONE
        } else if (newStatus == STATE_PLAYING) {
            // Playing and buffering end both count as success, so the retry budget starts over at
            // 0 for the next failure.
            retryCount = 0
            ivPlay1?.visibility = View.GONE
            ivPause1?.visibility = View.VISIBLE
            if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                if ((mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).isFullScreenShowing) {
                    ivPause1?.requestFocus()
                }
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

            // Rendering has started, so the activity can decide again which pane has focus and
            // sound.
            tempView?.visibility = View.GONE
            if (mAppContext != null && mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
            ) {
                (mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity)
                    .checkCurrentBoxFocusAndMuteUmute()
            }

            retryCount = 0
            playerPrepared = true
            // Tracks are fetched only now, after the player has rendered a frame, so trackInfo is
            // populated when showTrackSelectionDialog reads tracksMap.
            fetchTracksInfo()
            appVideoStatus1?.visibility = View.GONE
            mVideoView1?.visibility = View.VISIBLE
            ivPlay1?.visibility = View.GONE
            ivPause1?.visibility = View.VISIBLE
            appVideLoading1?.visibility = View.GONE
            llAddChannel1?.visibility = View.GONE

            // A pane whose box is not focusable is muted here, leaving sound to the focusable
            // pane. checkCurrentBoxFocusAndMuteUmute runs before this check.
            if ((appVideoBox1 != null) && !appVideoBox1!!.isFocusable
            ) {
                mutePlayer()
            }

            if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                if ((mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).isFullScreenShowing) ivPause1?.requestFocus()
            }
        } else if (newStatus == STATE_PAUSED) {
            ivPlay1?.visibility = View.VISIBLE
            ivPause1?.visibility = View.GONE
            if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                if ((mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).isFullScreenShowing) ivPlay1?.requestFocus()
            }
        }

    }

    private fun hideAll() {
        appVideLoading1?.visibility = View.GONE
        appVideoStatus1?.visibility = View.GONE
        hideTitleBarAndFooter()
    }

    /**
     * Besides hiding the header and footer, this removes every pending task on handler, which
     * includes a scheduled retry.
     */
    fun hideTitleBarAndFooter() {
        llPlayerHeaderFooter1?.visibility = View.GONE
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Replaces the pane view with the status panel and its text. tempView is shown alongside the
     * message.
     */
    private fun showStatus(statusText: String) {
        tempView?.visibility = View.VISIBLE
        mVideoView1?.visibility = View.GONE
        appVideoStatus1?.visibility = View.VISIBLE
        appVideoStatusText1?.text = statusText
    }

    /**
     * Reopens the current URI. It does nothing when mUri was cleared after the last retry or when
     * no surface exists yet.
     */
    fun resume() {
        openVideo()
    }

    /**
     * Returns -1 while the player is not prepared. Otherwise it returns the player's duration
     * truncated to Int, or 0 without a player.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState()) {
            return mMediaPlayer?.duration?.toInt() ?: 0
        } else {
            return -1
        }
    }

    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) {
            mMediaPlayer?.currentPosition?.toInt() ?: 0
        } else 0
    }

    /**
     * When the player is not ready, the position is saved and later applied by onSurfaceChanged
     * before it starts playback. A direct seek clears any saved position.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState()) {
            mMediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec
        }
    }

    /**
     * Checks the state first, so a player that is still preparing reports false.
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mMediaPlayer?.isPlaying == true
    }

    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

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
     * Always returns 0; no real audio session id is reported.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * The player is only touched in a playback state, but the playing target is always recorded.
     * This is why start can be called before a stream is prepared.
     */
    override fun start() {
        if (isInPlaybackState()) {
            tempView?.visibility = View.VISIBLE
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    /**
     * Pauses only a playing player, but always records the paused target, so a stream still
     * preparing is paused again by mPreparedListener.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer?.isPlaying == true) {
                mMediaPlayer?.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
    }

    /**
     * Releases the player but keeps the target state, so a later openVideo or resume continues
     * toward the same play or pause request.
     */
    fun suspend() {
        release(false)
    }

    /**
     * Volume 1 on both channels undoes mutePlayer. Both are no-ops without a player.
     */
    fun unMutePlayer() {
        mMediaPlayer?.setVolume(1f, 1f)
    }

    fun mutePlayer() {
        mMediaPlayer?.setVolume(0f, 0f)
    }

    /**
     * These two hand the current player to MediaPlayerService for background play, or clear it
     * there.
     */
    fun stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null)
    }

    fun enterBackground() {
        MediaPlayerService.setMediaPlayer(mMediaPlayer)
    }

    /**
     * Stop failures are ignored, then the player is released and both states return to idle, so a
     * following openVideo starts fresh. An exception anywhere else in this body is swallowed,
     * leaving the remaining steps undone.
     */
    fun stopPlayback() {
        try {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer?.stop()
                } catch (ignored: java.lang.Exception) {
                }
                mMediaPlayer?.release()
                mMediaPlayer = null
                mTargetState = STATE_IDLE
                mCurrentState = STATE_IDLE

                (mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)

                // The surface format is changed to transparent and then back to opaque.
                if (mSurfaceHolder != null && mSurfaceHolder!!.surfaceHolder != null) {
                    mSurfaceHolder?.surfaceHolder?.setFormat(PixelFormat.TRANSPARENT)
                    mSurfaceHolder?.surfaceHolder?.setFormat(PixelFormat.OPAQUE)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Resets and releases the player and abandons audio focus. Pass false to keep the target state
     * for a reopen, as openVideo and suspend do; pass true to forget it. It does nothing when no
     * player exists.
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
     * Only detaches the display, leaving the player and its state untouched.
     */
    fun releaseWithoutStop() {
        mMediaPlayer?.setDisplay(null)
    }

    /**
     * Media keys are handled only in a playback state with a controller present. Back, volume,
     * menu and call keys always go to the default handling. Play/pause and headset toggle the
     * player. Play only starts a stopped player. Stop and pause only pause a playing one. Every
     * handled media key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL)

        if (isInPlaybackState() && isKeyCodeSupported && mMediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            ) {
                if (mMediaPlayer?.isPlaying == true) {
                    pause()
                    mMediaController?.show()
                } else {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mMediaPlayer?.isPlaying == false) {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
            ) {
                if (mMediaPlayer?.isPlaying == true) {
                    pause()
                    mMediaController?.show()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * True for prepared, playing, paused and completed. Error, idle and preparing return false, as
     * does the absence of a player.
     */
    private fun isInPlaybackState(): Boolean {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
    }

    /**
     * Wires the pane's overlay widgets, track dialog views and subtitle views into this player,
     * and creates both main-looper handlers. It must run before playback begins: retries, status
     * text and subtitles all depend on what it stores. It ends by hiding the subtitle container
     * and styling the subtitle text from preferences.
     */
    fun setActivity(
        context: Activity?,
        mVideoView1: SmartersPlayerIJKMultiscreen3?,
        app_video_status_1: LinearLayout?,
        iv_play_1: ImageView?,
        iv_pause_1: ImageView?,
        app_video_status_text_1: TextView?,
        app_video_loading_1: ProgressBar?,
        ll_add_channel_1: LinearLayout?,
        app_video_box_1: ConstraintLayout?,
        ll_player_header_footer_1: LinearLayout?,
        ll_aspect_ratio_1: LinearLayout?,
        aspect_ratio_text_1: TextView?,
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
        subtitleContainer: androidx.cardview.widget.CardView?,
    ) {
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

        this.videoRadioGroup = video_radio_group
        this.audioRadioGroup = audio_radio_group
        this.subtitleRadioGroup = subtitle_radio_roup
        this.tvNoAudioTrack = tv_no_audio_track
        this.tvNoVideoTrack = tv_no_video_track
        this.tvNoSubtitleTrack = tv_no_subtitle_track
        this.tvSubFontSize = tv_sub_font_size
        this.flSubFontSize = fl_sub_font_size

        this.viewDialogShadow = viewDialogShadow
        this.lifecycleScope = lifecycleScope
        this.subtitleDisplay = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        this.subtitleContainer?.visibility = View.GONE
        updateSubtitleViewProperties()
    }

    var subtitleStatus: Boolean = true
    /**
     * Posts the visibility change to the UI thread, so it is safe to call from fetchTracksInfo or
     * from player callbacks.
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        subtitleStatus = status
        mActivity?.runOnUiThread {
            subtitleContainer?.visibility = if (status) View.VISIBLE else View.GONE
        }
    }

    /**
     * Applies the saved subtitle background colour, text colour, size and font. A size that fails
     * to parse falls back to the default. The font is loaded from assets as "fonts/<style>.ttf".
     */
    private fun updateSubtitleViewProperties() {
        subtitleDisplay?.setBackgroundColor(
            Color.parseColor(
                Common.getSubtitlesBackgroundColor(
                    mAppContext
                )
            )
        )
        subtitleDisplay?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext)))
        var textSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            textSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignore: Exception) {
        }
        subtitleDisplay?.setTextSize(textSize)
        subtitleDisplay?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/${Common.getSubtitlesFontStyle(mAppContext)}.ttf"
        )
    }

    fun setContext(context: Context?) {
        mAppContext = context
    }

    /**
     * Maps a player type constant to its display label, or the N/A label for any other value.
     */
    fun getPlayerText(context: Context, player: Int): String {
        val text: String
        if (player == Common.PV_PLAYER__AndroidMediaPlayer) {
            text = context.getString(R.string.VideoView_player_AndroidMediaPlayer)
        } else if (player == Common.PV_PLAYER__IjkMediaPlayer) {
            text = context.getString(R.string.VideoView_player_IjkMediaPlayer)
        } else if (player == Common.PV_PLAYER__IjkExoMediaPlayer) {
            text = context.getString(R.string.VideoView_player_IjkExoMediaPlayer)
        } else {
            text = context.getString(R.string.N_A)
        }
        return text
    }

    /**
     * Same mapping for render types; a value outside the three render constants gives the N/A
     * label.
     */
    fun getRenderText(context: Context, render: Int): String {
        val text: String
        if (render == RENDER_NONE) {
            text = context.getString(R.string.VideoView_render_none)
        } else if (render == RENDER_SURFACE_VIEW) {
            text = context.getString(R.string.VideoView_render_surface_view)
        } else if (render == RENDER_TEXTURE_VIEW) {
            text = context.getString(R.string.VideoView_render_texture_view)
        } else {
            text = context.getString(R.string.N_A)
        }
        return text
    }

    fun getPlayerIsPrepared(): Boolean {
        return playerPrepared
    }

    fun isBackgroundPlayEnabled(): Boolean {
        return mEnableBackgroundPlay
    }

    /**
     * Uri.parse does not validate the text, so a malformed path only fails later when openVideo
     * sets the data source.
     */
    fun setVideoPath(path: String?, fullScreen: Boolean, videoTitle: String?) {
        setVideoURI(Uri.parse(path), fullScreen, videoTitle)
    }

    fun setVideoURI(uri: Uri, fullScreen: Boolean, videoTitle: String?) {
        setVideoURI(uri, null, fullScreen, videoTitle)
    }

    /**
     * Resets the saved seek and fully stops the old player, which also sets the target to idle,
     * before opening. A caller that wants playback must call start afterwards. The open only
     * proceeds now if a surface exists; otherwise onSurfaceCreated opens it.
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
     * Returns an AndroidMediaPlayer for that preference and a configured IJK player for any other
     * value. The IJK player stays null when mUri is null. Either result may be wrapped in
     * TextureMediaPlayer when the detached surface texture preference is on.
     */
    fun createPlayer(playerType: Int): IMediaPlayer? {
        var mediaplayer: IMediaPlayer? = null
        if (playerType == Common.PV_PLAYER__AndroidMediaPlayer) {
            mediaplayer = AndroidMediaPlayer()
        } else {
            var ijkMediaPlayer: IjkMediaPlayer? = null
            appVideLoading1?.visibility = View.VISIBLE
            if (mUri != null) {

                ijkMediaPlayer = IjkMediaPlayer()

                // Turns on reconnect, turns off packet buffering and forces RTSP over TCP.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1)
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"rtsp_transport","tcp"); // TCP over RTSP

                // Hardware decoding follows preferences. Auto-rotate and resolution-change
                // handling are only set when mediacodec is on.
                if (Common.getUsingMediaCodec(mAppContext!!)) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
                    if (Common.getUsingMediaCodecAutoRotate(mAppContext!!)) {
                        ijkMediaPlayer.setOption(
                            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-auto-rotate",
                            1
                        )
                    } else {
                        ijkMediaPlayer.setOption(
                            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-auto-rotate",
                            0
                        )
                    }

                    if (Common.getMediaCodecHandleResolutionChange(mAppContext!!)) {
                        ijkMediaPlayer.setOption(
                            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-handle-resolution-change",
                            1
                        )
                    } else {
                        ijkMediaPlayer.setOption(
                            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                            "mediacodec-handle-resolution-change",
                            0
                        )
                    }
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0)
                }

                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1)

                if (Common.getUsingOpenSLES(mAppContext!!)) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1)
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0)
                }
                // An empty pixel format preference selects RV32 overlays. Any non-empty value
                // selects the fixed overlay string below, whatever that value is.
                val pixelFormat = Common.getPixelFormat(mAppContext!!)
                if (pixelFormat.isNullOrEmpty()) {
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
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
                // With start-on-prepared, ijk begins playing as soon as it is prepared; the
                // prepared listener pauses it again when the target state is paused.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1)
                // A missing or empty saved user agent falls back to the app default, so the format
                // layer always gets a user agent.
                val userAgent = loginPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_USER_AGENT,
                    AppConst.USER_AGENT
                )
                if (userAgent.isNullOrEmpty()) {
                    ijkMediaPlayer.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                        "user_agent",
                        AppConst.USER_AGENT
                    )
                } else {
                    ijkMediaPlayer.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                        "user_agent",
                        userAgent
                    )
                }
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1)
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48)

            }
            mediaplayer = ijkMediaPlayer
        }
        if (Common.getEnableDetachedSurfaceTextureView(mAppContext)) {
            mediaplayer = TextureMediaPlayer(mediaplayer)
        }
        return mediaplayer
    }

    /**
     * Rebuilds tracksMap from the player's track list. Each entry's position in trackInfo serves
     * as renderer, group and track index. It adds a "disable" row with index -99 to each non-empty
     * type and stores the lists under "Video", "Audio" and "Subtitle". Subtitles are hidden first
     * and shown again only when a timed text line arrives.
     */
    fun fetchTracksInfo() {
        setShowOrHideSubtitles(false)
        if (mMediaPlayer == null) return
        val audioTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
        val videoTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
        val subtitleTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)
        val mappedTrackInfo = mMediaPlayer?.trackInfo
        tracksMap.clear()

        val videoTracks: ArrayList<ExoTrackModel> = ArrayList()
        val audioTracks: ArrayList<ExoTrackModel> = ArrayList()
        val subtitleTracks: ArrayList<ExoTrackModel> = ArrayList()

        // With an empty track list, tracksMap stays cleared and the dialog later shows no rows.
        if (mappedTrackInfo != null && mappedTrackInfo.isNotEmpty()) {
            var trackIndex = -1
            for (i in mappedTrackInfo) {
                trackIndex += 1
                val trackType = i?.trackType
                val format = i?.format
                // A null or "und" language becomes "Unknown". This label starts every track name.
                val lang = getFullLanguageName(i?.language)

                //Default track Language..
                var trackName = lang
                val model = ExoTrackModel(
                    trackName,
                    rendererIndex = trackIndex,// period in exo
                    groupIndex = trackIndex,// group in exo
                    trackIndex = trackIndex,// child(track) in exo
                    type = i.trackType,
                )

                // Only tracks whose format is an IjkMediaFormat are listed, so tracks reported
                // with another format type get no row.
                if (format != null && format is IjkMediaFormat) {
                    val ijkMediaFormat = format
                    when (trackType) {
                        ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                            val width = ijkMediaFormat.getInteger("width")
                            val height = ijkMediaFormat.getInteger("height")

                            // Format the video quality (e.g., "1920 x 1080")
                            val qualityName = if (width > 0 && height > 0) {
                                val resolutionName = Common.getVideoQualityName(width)
                                if (resolutionName == "") {
                                    "$trackName - ($width x $height)"
                                } else {
                                    resolutionName
                                }
                            } else {
                                trackName
                            }
                            model.trackName = qualityName

                            if (videoTrack == trackIndex) model.isSelected = true
                            videoTracks.add(model)
                        }

                        ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                            // Sample rate and channel layout are appended when present, giving a
                            // label such as "English - @ <rate> <layout>".
                            val sampleRate = ijkMediaFormat.getString("ijk-sample-rate-ui")
                            val channelLayout = ijkMediaFormat.getString("ijk-channel-ui")

                            // With no sample rate the label keeps the language and the channel
                            // layout.
                            trackName =
                                if (sampleRate != null) "$trackName - @ $sampleRate" else trackName
                            trackName =
                                if (channelLayout != null) "$trackName $channelLayout" else trackName

                            model.trackName = trackName

                            if (audioTrack == trackIndex) model.isSelected = true
                            audioTracks.add(model)
                        }

                        ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> {
                            model.trackName = trackName
                            model.isSelected = subtitleTrack == trackIndex
                            // With subtitles enabled, the already selected timed text track is
                            // selected again without a seek. Subtitle rows are listed even when
                            // subtitles are disabled.
                            if (isSubtitleEnabled() && subtitleTrack == trackIndex) {
                                selectTrack(subtitleTrack, ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, false)
                            }
                            subtitleTracks.add(model)
                        }
                    }
                }
            }

            // -99 marks the "disable" rows. makeTrackSelectionByUser and showTrackSelectionDialog
            // both test for that value.
            var disableModel = ExoTrackModel(
                context.getString(R.string.disable),
                rendererIndex = -99, groupIndex = -99, trackIndex = -99, type = ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
            )

            val disableModelAudio = ExoTrackModel(
                context.getString(R.string.disable),
                rendererIndex = -99, groupIndex = -99, trackIndex = -99, type = ITrackInfo.MEDIA_TRACK_TYPE_AUDIO
            )

            val disableModelVideo = ExoTrackModel(
                context.getString(R.string.disable),
                rendererIndex = -99, groupIndex = -99, trackIndex = -99, type = ITrackInfo.MEDIA_TRACK_TYPE_VIDEO
            )

            // The lists are new on each call, so each gets exactly one "disable" row, placed after
            // the real tracks.
            if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableModel)) {
                subtitleTracks += disableModel
            }

            if (audioTracks.isNotEmpty() && !audioTracks.contains(disableModelAudio)) {
                audioTracks += disableModelAudio
            }

            if (videoTracks.isNotEmpty() && !videoTracks.contains(disableModelVideo)) {
                videoTracks += disableModelVideo
            }

            //select the first subtitle track by default when none is selected
            if (subtitleTrack == -1 && isSubtitleEnabled()) {
                subtitleTracks.firstOrNull()?.let {
                    selectTrack(it.trackIndex, it.type, false)
                }
            }

            if (videoTracks.isNotEmpty()) {
                tracksMap["Video"] = videoTracks
            }
            if (audioTracks.isNotEmpty()) {
                tracksMap["Audio"] = audioTracks
            }
            if (subtitleTracks.isNotEmpty()) {
                tracksMap["Subtitle"] = subtitleTracks
            }

            SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
        }
    }

    /**
     * Turns a language code into its name in the device locale. "pt-BR" becomes Locale("pt",
     * "BR"), whose display language is Portuguese. A code such as "en-" splits to a single part,
     * so indexing the country throws, and the original code is returned.
     */
    private fun getFullLanguageName(languageCode: String?): String {

        if (languageCode == null || languageCode.equals("und", ignoreCase = true)) {
            return "Unknown"
        }

        var tempLocale: Locale
        try {
            if (languageCode.contains("-")) {
                val localeSplit = (languageCode).split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                tempLocale = Locale(localeSplit[0], localeSplit[1])
            } else {
                tempLocale = Locale(languageCode)
            }

            return tempLocale.getDisplayLanguage(Locale.getDefault())
        } catch (e: Exception) {
            return languageCode // Return the original code if conversion fails
        }
    }

    /**
     * Written by fetchTracksInfo and copied by showTrackSelectionDialog. The concurrent map lets a
     * read in one place overlap a rebuild in the other without failing.
     */
    private val tracksMap = java.util.concurrent.ConcurrentHashMap<String, java.util.ArrayList<ExoTrackModel>>()
    private fun buildLanguage(codeLang: String?): String {
        return if (codeLang.isNullOrEmpty()) {
            "und"
        } else {
            codeLang
        }
    }

    /**
     * Does nothing until rendering has started. It marks each row selected from the player's
     * current choices, where -1 marks the disable row. It then refills tracksListForDialog and
     * shows the dialog over the shadow view. The copied lists still hold the same ExoTrackModel
     * objects, so the new isSelected values also appear in tracksMap.
     */
    fun showTrackSelectionDialog() {
        // Captured by the dialog callbacks. The font size popup sets it to false so that
        // dismissing the track dialog keeps the shadow and the dialog reference for the popup.
        var shouldCallDismissShadowRoot = true
        if (getPlayerIsPrepared()) {
            val videoTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
            val audioTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
            val subtitleTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)

            val updatedTracksMap = java.util.concurrent.ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            if (tracksMap.isNotEmpty()) {
                // Create a copy of the map
                val tracksCopy = HashMap(tracksMap)
                for ((trackType, tracks) in tracksCopy) {
                    when (trackType) {
                        "Video" -> if (tracks.isNotEmpty()) {
                            // Update the "selected" state for the video track
                            for (track in tracks) {
                                if (videoTrack == -1) {
                                    track.isSelected = track.trackIndex == -99
                                } else {
                                    track.isSelected = track.trackIndex == videoTrack
                                }
                            }
                        }

                        "Audio" -> {
                            // Update the "selected" state for the audio track
                            for (track in tracks) {
                                if (audioTrack == -1) {
                                    track.isSelected = track.trackIndex == -99
                                } else {
                                    track.isSelected = track.trackIndex == audioTrack
                                }
                            }
                        }

                        "Subtitle" -> {
                            // Update the "selected" state for the subtitle track
                            for (track in tracks) {
                                if (subtitleTrack == -1) {
                                    track.isSelected = track.trackIndex == -99
                                } else {
                                    track.isSelected = track.trackIndex == subtitleTrack
                                }
                            }
                        }
                    }

                    // Ensure the map stores an independent copy of the list
                    updatedTracksMap[trackType] = ArrayList(tracks)
                }

                if (updatedTracksMap.isNotEmpty()) {
                    tracksListForDialog.clear()
                    for ((trackGroup, tracks) in updatedTracksMap.toMap()) {
                        tracksListForDialog.add(ExoTrackTypeModel(trackGroup, tracks))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }

            if (mAppContext != null) {
                // The dialog is built once and reused until a normal dismiss clears it. Its second
                // callback receives true when the user asks for the font size popup.
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection =
                        com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection(
                            context,
                            tracksListForDialog,
                            object : ExoPlayerTrackSelectedListener {
                                override fun onTrackSelected(track: ExoTrackModel?) {
                                    makeTrackSelectionByUser(track)
                                }
                            }, { changePopUp ->
                                if (changePopUp) {
                                    val dialog =
                                        com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize(
                                            context,
                                        ) { event ->
                                            if (event == "submit") {
                                                updateSubtitleFontSize()
                                                showTrackSelectionDialog()
                                            } else if (event == "cancel") {
                                                showTrackSelectionDialog()
                                            }
                                        }
                                    dialog.setOnDismissListener {
                                        showTrackSelectionDialog()
                                    }
                                    dialog.show() // Display the dialog
                                    shouldCallDismissShadowRoot = false
                                    dialogCustomTrackSelection?.dismiss()
                                }
                            },
                        )

                }
                dialogCustomTrackSelection?.show()
                showDialogShadow()
                // The listener is set after show on every call, so it always refers to the current
                // shouldCallDismissShadowRoot.
                dialogCustomTrackSelection?.setOnDismissListener {
                    // the font size popup replaces this dialog, so keep the shadow for it
                    if (shouldCallDismissShadowRoot) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null
                    }
                }
            }

        }
    }

    /**
     * Applies a row chosen in the dialog. A -99 row deselects the current track of that type.
     * Subtitle rows only change tracks while subtitles are enabled, and disabling them also hides
     * the container. The dialog is dismissed after any non-null row, and exceptions are ignored.
     */
    private fun makeTrackSelectionByUser(track: ExoTrackModel?) {
        try {
            val subtitleTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)
            val audioTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
            val videoTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)

            if (track != null) {
                SmartersLog.i(TAG, "Selected Track: ${track.trackName}")

                when (track.type) {
                    ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                        if (track.trackIndex == -99) {
                            deselectTrack(videoTrack)
                        } else {
                            selectTrack(track.trackIndex, track.type, true)
                        }
                    }

                    ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                        if (track.trackIndex == -99) {
                            deselectTrack(audioTrack)
                        } else {
                            selectTrack(track.trackIndex, track.type, true)
                        }
                    }

                    ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> {
                        if (track.trackIndex == -99) {
                            if (isSubtitleEnabled()) {
                                deselectTrack(subtitleTrack)
                            }
                            setShowOrHideSubtitles(false)
                        } else {
                            if (isSubtitleEnabled()) {
                                selectTrack(track.trackIndex, track.type, true)
                            }
                        }
                    }
                }
                dialogCustomTrackSelection?.dismiss()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * False when preferences are not loaded; otherwise the saved switch, falling back to the app
     * default.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginPreferencesSharedPref?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles
        ) ?: false
    }

    /**
     * Delegates to MediaPlayerCompat. This file treats -1 as no selected track of that type.
     */
    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    /**
     * An out-of-range position gives an empty list rather than throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Only a change made by the user is followed by a seek to the current position after a
     * successful selection. The automatic selections in fetchTracksInfo pass false and skip it.
     */
    fun selectTrack(stream: Int, trackType: Int, isTrackUpdatedByUser: Boolean) {
        MediaPlayerCompat.selectTrack(mMediaPlayer, trackType, stream, lifecycleScope) { result ->
            if (result && isTrackUpdatedByUser) {
                try {
                    mMediaPlayer?.seekTo(mMediaPlayer?.currentPosition ?: 0L)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Unlike selectTrack, any successful deselection is followed by a seek to the current
     * position.
     */
    fun deselectTrack(stream: Int) {
        MediaPlayerCompat.deselectTrack(mMediaPlayer, stream, lifecycleScope) { result ->
            if (result) {
                try {
                    mMediaPlayer?.seekTo(mMediaPlayer?.currentPosition ?: 0L)
                } catch (e: Exception) {
                }
            }

        }
    }

    /**
     * UNDEFINED_DURATION leaves the scroll time to RecyclerView, and the given interpolator keeps
     * the speed constant.
     */
    inner class SetupFontSizeRecyclerViewSmoothScroll(private val interpolator: LinearInterpolator) :
        DpadRecyclerView.SmoothScrollByBehavior {
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            return RecyclerView.UNDEFINED_DURATION
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
            return interpolator
        }
    }

    /**
     * Overrides nothing, so every selection event uses the interface's default behaviour.
     */
    inner class SetupFontSizeRecyclerViewListener(private val customSubtitleFontSize: CustomDialogFontSize) :
        OnViewHolderSelectedListener


    /**
     * On the dialog's first layout, the saved size maps to its row: "10" is row 0, "24" is row 7,
     * and an unknown size gives row 1. Rows 7 and above get extra end space of half this view's
     * width plus 300 pixels, for example 800 for a width of 1000. Later layouts always get that
     * space.
     */
    inner class SetupFontSizeRecyclerViewStrategy(private val customSubtitleFontSize: CustomDialogFontSize) :
        ExtraLayoutSpaceStrategy {
        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
            var extraSpace = 0

            if (customSubtitleFontSize.isLoadedFirstTime == "true" && fontSize != null) {
                val selectedPosition = when (fontSize) {
                    "10" -> 0
                    "12" -> 1
                    "14" -> 2
                    "16" -> 3
                    "18" -> 4
                    "20" -> 5
                    "22" -> 6
                    "24" -> 7
                    "26" -> 8
                    "28" -> 9
                    "30" -> 10
                    "32" -> 11
                    "34" -> 12
                    "36" -> 13
                    "38" -> 14
                    "40" -> 15
                    else -> 1
                }

                if (selectedPosition >= 7) {
                    extraSpace += ((width / 2f) + 300).toInt()
                }
                customSubtitleFontSize.isLoadedFirstTime = "false"
            } else {
                extraSpace += ((width / 2f) + 300).toInt()
            }
            return extraSpace
        }

    }

    /**
     * Dialog that lists the subtitle sizes 10 to 40. The adapter reports the chosen size through
     * onSelectedFontSize. Submit saves it to preferences and the label, while cancel just
     * dismisses; the caller's listener decides what follows.
     */
    @SuppressLint("ResourceType")
    inner class CustomDialogFontSize(
        private val c: Activity
    ) :

        Dialog(c), OnFontSizeSelectionListener {
        var rvFontSize: DpadRecyclerView? = null;
        var isLoadedFirstTime = "true"
        private var containerTop: TextView? = null
        private var btnSubmit: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var fontSizeAdapterPlayer: com.talvivex.infinitytvboxapp.adapter.FontSizeAdapterPlayer? =
            null
        private var selectedFontSize = ""

        override fun onSelectedFontSize(fontSize: String) {
            selectedFontSize = fontSize
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_player_font_size)
            containerTop = findViewById(R.id.container_top)
            btnSubmit = findViewById(R.id.btn_submit)
            btnCancel = findViewById(R.id.btn_cancel)
            rvFontSize = findViewById(R.id.rv_font_size)
            // The saved size is read before setupFontSizeRecyclerView, because the layout strategy
            // and the adapter both use it to mark and reach the current row.
            fontSize = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_SUB_FONT_SIZE, AppConst.defaultSubtitleFontSize
            )

            setupFontSizeRecyclerView()
            val fontSizeList: ArrayList<String> = arrayListOf(
                "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34",
                "36", "38", "40"
            )
            fontSizeAdapterPlayer = FontSizeAdapterPlayer(
                c, fontSizeList, fontSize, this
            )
            rvFontSize?.adapter = fontSizeAdapterPlayer

            // In right-to-left layouts, right from submit goes to cancel; in left-to-right
            // layouts, left does. Each button points to itself at the outer edge, so focus cannot
            // leave the pair sideways.
            if (Common.isSelectedLocaleRTL(context)) {
                btnSubmit?.nextFocusRightId = R.id.btn_cancel
                btnSubmit?.nextFocusLeftId = R.id.btn_submit

                btnCancel?.nextFocusRightId = R.id.btn_cancel
                btnCancel?.nextFocusLeftId = R.id.btn_submit
            } else {
                btnSubmit?.nextFocusRightId = R.id.btn_submit
                btnSubmit?.nextFocusLeftId = R.id.btn_cancel

                btnCancel?.nextFocusRightId = R.id.btn_submit
                btnCancel?.nextFocusLeftId = R.id.btn_cancel
            }

            btnSubmit?.setOnClickListener {
                try {
                    subtitleFontPref(selectedFontSize)
                    tvSubFontSize?.text = selectedFontSize
                    dismiss()
                } catch (ignored: Exception) {
                }
            }

            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * Attaches the layout space strategy, aligns the selected row at 45% from the start edge
         * with an offset from Common.convertPixeltoDp(35), and sets linear smooth scrolling. It
         * also limits focus from leaving the list.
         */
        private fun setupFontSizeRecyclerView() {
            rvFontSize?.setExtraLayoutSpaceStrategy(
                SetupFontSizeRecyclerViewStrategy((this))
            )

            val scale = resources.displayMetrics.density
            val dpAsPixels = Common.convertPixeltoDp(35, mAppContext!!)
            val paddingConfig = ParentAlignment(
                ParentAlignment.Edge.MIN, dpAsPixels, 0.45f, true, false
            )
            rvFontSize?.setParentAlignment(paddingConfig, true)

            val linearInterpolator = LinearInterpolator()
            rvFontSize?.setSmoothScrollBehavior(
                SetupFontSizeRecyclerViewSmoothScroll(linearInterpolator)
            )
            rvFontSize?.setHasFixedSize(true)
            rvFontSize?.setFocusOutAllowed(false, true)
            rvFontSize?.setFocusOutSideAllowed(false, false)
            rvFontSize?.addOnViewHolderSelectedListener(
                SetupFontSizeRecyclerViewListener(this)
            )
        }
    }

    private fun subtitleFontPopUp() {
        val dialog = if (mAppContext is MultiScreenIJKActivity) {
            CustomDialogFontSize(mAppContext as MultiScreenIJKActivity)
        } else {
            null
        }
        dialog?.setCancelable(true)
        dialog?.show()
        viewDialogShadow?.visibility = View.VISIBLE
        dialog?.setOnDismissListener {
            viewDialogShadow?.visibility = View.GONE
        }
    }

    /**
     * apply writes to disk in the background, but the new value is readable at once.
     * updateSubtitleFontSize relies on this when the caller refreshes right after submit.
     */
    private fun subtitleFontPref(fontSize: String) {
        try {
            val editor = loginPreferencesSharedPref?.edit()
            editor?.putString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, fontSize)?.apply()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Reads the saved size again, falling back to the default if parsing fails. Only the text size
     * changes, not the colours or font.
     */
    private fun updateSubtitleFontSize() {
        var textSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            textSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignore: Exception) {
        }
        subtitleDisplay?.textSize = textSize
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Moves to the next of the six modes, wrapping after the last, so index 5 becomes 0 (fit
     * parent). With a render view present, it applies the mode, shows its label and hides the
     * label 3 seconds later. The index advances even without a render view. The choice is not
     * saved to preferences.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex %= s_allAspectRatio.size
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
     * The order matches the labels in toggleAspectRatio and the index saved under
     * AppConst.ASPECT_RATIO.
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
     * Index 3 (match parent) is the default here and when no aspect ratio has been saved.
     */
    private var mCurrentAspectRatioIndex = 3
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]

    /**
     * A texture view is bound to an existing player at once and given its size, sample aspect
     * ratio and mode. A surface view gets its player later through onSurfaceCreated. RENDER_NONE
     * removes the render view, and unknown values are only logged.
     */
    fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> setRenderView(null)
            RENDER_TEXTURE_VIEW -> {
                val renderView = TextureRenderView(mAppContext!!)
                if (mMediaPlayer != null) {
                    renderView.surfaceHolder.bindToMediaPlayer(mMediaPlayer)
                    renderView.setVideoSize(
                        mMediaPlayer!!.videoWidth,
                        mMediaPlayer!!.videoHeight
                    )
                    renderView.setVideoSampleAspectRatio(
                        mMediaPlayer!!.videoSarNum, mMediaPlayer!!
                            .videoSarDen
                    )
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(renderView)
            }
            RENDER_SURFACE_VIEW -> {
                val renderView = SurfaceRenderView(mAppContext!!)
                setRenderView(renderView)
            }

            else -> Log.e(
                TAG,
                String.format(Locale.getDefault(), "invalid render %d\n", render)
            )
        }
    }

    /**
     * Detaches the old view from the player and removes its callback before removing it, so no
     * surface event from it reaches this player. The new view gets the saved aspect ratio, any
     * known size, sample ratio and rotation, and is centred with wrap-content size. Registering
     * the callback last lets surface creation open or bind the player.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) mMediaPlayer?.setDisplay(null)
            val renderUIView = mRenderView?.view
            mRenderView?.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }

        if (renderView == null) {
            return
        }

        mRenderView = renderView
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, 3) ?: 3
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        renderView.setAspectRatio(mCurrentAspectRatio)
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }

        val renderUIView = mRenderView?.view
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        addView(renderUIView)

        mRenderView?.addRenderCallback(mSHCallback)
        mRenderView?.setVideoRotation(mVideoRotationDegree)
    }

    /**
     * When a view tagged "2" gains focus, the activity blocks left and right D-pad events and the
     * view gets the tracks selector background. Focus on any other view, and every loss of focus,
     * unblocks them. Failures in these calls are ignored.
     */
    inner class OnFocusChangeAccountListener(private val view: View?) :
        View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view == null || view.tag == null || view.tag != "2") {
                    try {
                        if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                            (mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).setBlockLeftRightDPADEvent(
                                false
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                } else {
                    try {
                        if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                            (mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).setBlockLeftRightDPADEvent(
                                true
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                    v.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.selector_tracks_layout,
                        null
                    )
                }
            } else {
                try {
                    if (mAppContext is com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity) {
                        (mAppContext as com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity).setBlockLeftRightDPADEvent(
                            false
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        private fun performAlphaAnimation(isFocused: Boolean) {
            if (isFocused) {
                var alpha = 0.5F
                if (isFocused) {
                    alpha = 0.6F
                }
                val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animator.duration = 150
                animator.start()
            }
        }

        private fun performScaleXAnimation(scale: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            animator.duration = 150
            animator.start()
        }

        private fun performScaleYAnimation(scale: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            animator.duration = 150
            animator.start()
        }
    }

    /**
     * Posts to the UI thread, because the timed text listener calls it from player callbacks. The
     * container is shown or hidden together with the new text.
     */
    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        mActivity?.runOnUiThread {
            subtitleContainer?.visibility = if (visibility) View.VISIBLE else View.GONE
            subtitleDisplay?.setText(subtitleText)
        }
    }
}
