package com.talvivex.infinitytvboxapp.player

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKLive(context: Context) : FrameLayout(context),
    MediaController.MediaPlayerControl {

    private val TAG: String

    private var mUri: Uri? = null
    private var mHeaders: Map<String, String>? = null

    private val STATE_ERROR: Int
    private var STATE_IDLE = 0
    private val STATE_PREPARING: Int
    private val STATE_PAUSED: Int
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private var mCurrentBufferPercentage: Int = 0

    private var mMediaPlayer: IMediaPlayer? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null

    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null

    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivBackSettings: WeakReference<ImageView>? = null

    private var appAspectRatioText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llBrightness: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llVolume: WeakReference<LinearLayout>? = null
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var subtitleDisplay: WeakReference<TextView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null
    private var viewDialogShadow: WeakReference<View>? = null

    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_left_out: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null

    private var gestureDetector: GestureDetector? = null
    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null

    private var lifeCycleScope: LifecycleCoroutineScope? = null

    private var mMaxVolume = 0
    private var screenWidthPixels = 0
    private var released: Boolean = false
    private var stopRetry: Boolean = false

    private var audioFocusHelper: AudioFocusHelper? = null

    private var urlRedirectHelperJob: Job? = null

    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var firstTouch = false
        private var volumeControl = false
        private var toSeek = false

        override fun onDown(e: MotionEvent): Boolean {
            return super.onDown(e).also {
                firstTouch = true
            }
        }

        /**
         * Consumes every single tap to toggle the header and footer.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            toggleHeaderAndFooterMobile()
            return true
        }
    }

    private var mPrepareStartTime: Long = 0

    private val mCompletionListener: IMediaPlayer.OnCompletionListener =
        IMediaPlayer.OnCompletionListener { }

    private val mInfoListener: IMediaPlayer.OnInfoListener =
        IMediaPlayer.OnInfoListener { _, _, _ -> false }

    private val mErrorListener: IMediaPlayer.OnErrorListener =
        IMediaPlayer.OnErrorListener { _, _, _ -> false }

    /**
     * Holds the latest percentage the player reported. openVideo resets it to 0 for each new
     * player.
     */
    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, percent ->
            mCurrentBufferPercentage = percent
        }

    private val mSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener { }

    private val mOnTimedTextListener: IMediaPlayer.OnTimedTextListener =
        IMediaPlayer.OnTimedTextListener { mp, text -> }

    @TargetApi(23)
    fun openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return
        }
        Uri.parse("")
        // release() clears mUri, so it is kept and restored around the call;
        // the target state is not cleared here
        val uri = mUri
        // Tear down any previous player but keep mTargetState. This also resets stopRetry to
        // false. release() clears mUri only when a player existed, so mUri is saved above and
        // restored here.
        release(false)
        mUri = uri

        // gotFocus is read once, before the coroutine starts. When it is not true, including when
        // audioFocusHelperObj is null, the player is still created and its listeners set, but no
        // data source is set and prepareAsync is never called. The first callback releases the
        // current player and gives up focus. The second sets both states to idle and reports error
        // code 1 through mErrorListener.
        val gotFocus: Boolean? = audioFocusHelperObj?.requestFocus({
            if (mMediaPlayer != null) {
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mMediaPlayer = null
                audioFocusHelperObj?.abandonFocus()
            }
        }, {
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
            mErrorListener.onError(null, 1, 0)
        })

        try {
            // Cancelling a previous open that is still inside its delay means only the latest call
            // goes on to create a player. Once a job is past the delay it has no further
            // suspension point, so it runs to the end.
            urlRedirectHelperJob?.cancel()
        } catch (_ : Exception) {
            //ignored exception
        }

        // Nothing is launched while lifeCycleScope is null, for example after resetParams. In that
        // case openVideo only releases the old player.
        urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
            videoLoader(true)

            // The loader shows for 250 ms before the player is built. A cancel from a later
            // openVideo takes effect at this point.
            delay(250)
            try {
                // If the context reference is gone, no player is created and mCurrentState is
                // never set to preparing.
                mAppContext?.get()?.let { context ->
                    mMediaPlayer =
                        createPlayer(Common.getPlayer(context))
                    mMediaPlayer?.setOnPreparedListener(mPreparedListener)
                    mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
                    mMediaPlayer?.setOnCompletionListener(mCompletionListener)
                    mMediaPlayer?.setOnErrorListener(mErrorListener)
                    mMediaPlayer?.setOnInfoListener(mInfoListener)
                    mMediaPlayer?.setOnBufferingUpdateListener(mBufferingUpdateListener)
                    mMediaPlayer?.setOnSeekCompleteListener(mSeekCompleteListener)
                    mMediaPlayer?.setOnTimedTextListener(mOnTimedTextListener)
                    mCurrentBufferPercentage = 0
                    if (gotFocus == true) {
                        val scheme1 = mUri?.scheme
                        // Only API 23+ with the setting on reads through FileMediaDataSource, and
                        // only when the URI has no scheme or the "file" scheme. The URI string is
                        // used as the path, so "/sdcard/a.ts" opens that file.
                        if (Build.VERSION.SDK_INT >= 23
                            && Common.getUsingMediaDataSource(context)
                            && (TextUtils.isEmpty(scheme1) || scheme1?.equals(
                                "file",
                                ignoreCase = true
                            ) == true)
                        ) {
                            val dataSource = FileMediaDataSource(File(mUri.toString()))
                            mMediaPlayer?.setDataSource(dataSource)
                        } else {
                            // Every other scheme is passed to the player with mHeaders attached.
                            mMediaPlayer?.setDataSource(
                                context,
                                mUri,
                                mHeaders
                            )
                        }
                        bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)
                        mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mMediaPlayer?.setScreenOnWhilePlaying(true)
                        mPrepareStartTime = System.currentTimeMillis()
                        mMediaPlayer?.prepareAsync()
                    }
                    // These lines run whether or not focus was granted. A null anywhere in these
                    // chains throws at !!, which lands in the NullPointerException branch below
                    // and sets the error state.
                    screenWidthPixels = context.resources?.displayMetrics?.widthPixels!!
                    mMaxVolume = audioFocusHelperObj?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                    val volume: Int = audioFocusHelperObj?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                    // The bar range follows the stream range. With a max of 15 and a volume of 7,
                    // the bar sits at 7 of 15.
                    sbVolume?.get()?.max = audioFocusHelperObj?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                    sbVolume?.get()?.progress = volume
                    gestureDetector = GestureDetector(
                        context,
                        PlayerGestureListener()
                    )

                    // we don't set the target state here either, but preserve the
                    // target state that was there before.
                    mFormatBuilder = StringBuilder()
                    mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
                    // Reached only when every step above succeeded. Any exception leaves
                    // STATE_ERROR instead.
                    mCurrentState = STATE_PREPARING
                }
            } catch (ex: IOException) {
                // All four branches do the same thing: log, set both the current and target state
                // to error, and report MEDIA_ERROR_UNKNOWN. mMediaPlayer may be null here if
                // creation itself failed.
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: IllegalArgumentException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: NullPointerException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }catch (ex: Exception) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }
    }

    /**
     * The pause request is recorded in mTargetState even when nothing is playing yet.
     * mCurrentState changes only if the player was actually playing.
     */
    override fun pause() {
        if (isInPlaybackState && mMediaPlayer != null) {
            if (mMediaPlayer?.isPlaying == true) {
                mMediaPlayer?.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
    }

    /*
    * release the media player
    */
    fun release(cleartargetstate: Boolean) {
        // stopRetry is set even when there is no player to release. With true, mTargetState also
        // goes to idle; with false it is kept. mUri is cleared and focus is abandoned only when a
        // player existed. If reset or release throws, the error is logged, and mMediaPlayer stays
        // set.
        stopRetry = cleartargetstate
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mUri = null
                mMediaPlayer = null
                mCurrentState = STATE_IDLE
                val i = mCurrentState
                if (cleartargetstate) {
                    mTargetState = i
                }
                audioFocusHelperObj?.abandonFocus()
            }
        } catch (e: Exception) {
            SmartersLog.e("loggg", "exception " + e.message)
        }
    }

    /**
     * Only the display is detached; the player keeps its state and is not released.
     */
    fun releaseWithoutStop() {
        mMediaPlayer?.setDisplay(null)
    }

    fun released(b: Boolean) {
        released = b
    }

    fun removeHandlerCallback() {
        // Only handler is cleared here; handlerAspectRatio and the header/footer handler keep
        // their queued callbacks.
        if (handler != null)
            handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Drops the views, animations, handlers and scope but does not release the player; call
     * release separately. Queued callbacks are removed before the handlers are nulled, so none
     * fire against cleared references. Without lifeCycleScope, later openVideo calls create no
     * player.
     */
    fun resetParams() {
        mActivity = null
        mAppContext = null
        handler?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        tracksMap.clear()
        tracksListForDialog.clear()
        lifeCycleScope = null
        llAspectRatio = null
        appAspectRatioText = null
        ivBackSettings = null
        subtitleDisplay = null
        subtitleContainer = null
        tvBrightness = null
        tvVolume = null
        ivPlay = null
        ivPause = null
        videoView = null
        llPausePlay = null
        appVideoLoading = null
        llPlayerHeaderFooter = null
        appVideoStatus = null
        appVideoStatusText = null
        rlSettingsBox = null
        rlEpisodesBox = null
        llBrightness = null
        llVolume = null
        llTopRightSetting = null
        llTopRightSwitchPlayer = null
        llTopLeftBack = null
        llBottomFooterIcons = null
        tempView = null
        tvEpisodeName = null
        viewDialogShadow = null
        // The seek bars are detached from their listeners before the references are dropped;
        // otherwise they keep them.
        sbBrightness?.get()?.setOnSeekBarChangeListener(null)
        sbBrightness = null
        sbVolume?.get()?.setOnSeekBarChangeListener(null)
        sbVolume = null
        trans_bottom_in = null
        trans_zoom_in = null
        settingsBoxFadeOut = null
        trans_top_in = null
        trans_top_out = null
        trans_left_out = null
        fade_in = null
        fade_out = null
        handler = null
        handlerAspectRatio = null
        hideShowHeaderFooterHandler = null
        hideShowHeaderFooterRunnable = null
        audioFocusHelper = null
    }
}
