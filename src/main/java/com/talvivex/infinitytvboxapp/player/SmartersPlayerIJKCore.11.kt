package com.talvivex.infinitytvboxapp.player

import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.SeekBar
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl , View.OnClickListener {

    var mUri: Uri? = null
    private val TAG: String
    private var mHeaders: Map<String, String>? = null

    private var mAppContext: WeakReference<Context>? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mCurrentBufferPercentage = 0

    private var mCurrentState: Int
    private var mTargetState: Int

    private var sb_volume: WeakReference<SeekBar>? = null

    private var mMaxVolume = 0

    private var screenWidthPixels = 0

    private var mHudViewHolder: InfoHudViewHolder? = null

    private var mActivity: WeakReference<Activity>? = null
    private var handler: Handler? = null

    private var autoPlayCancelByUser = false

    private var mPrepareStartTime = 0L

    private var vlcSeekbar: WeakReference<SeekBar>? = null

    private var mRenderView: IRenderView? = null

    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var urlRedirectHelperJob: Job? = null

    @TargetApi(Build.VERSION_CODES.M)
    fun openVideo() {
        if (mUri == null || mSurfaceHolder == null) return
        // Passing false keeps mTargetState, so a requested play or pause outlives the reopen.
        release(false)
        val gotFocus = getAudioFocusHelperObj()?.requestFocus({ openVideoLambda2(this) },
            { openVideoLambda3(this) })

        try {
            // Cancelling the previous open first stops two pending opens from both assigning
            // mMediaPlayer. Any exception from cancel is ignored.
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {
        }

        // The player is built on the main thread, but only after openVideoPrepare has finished on
        // the IO dispatcher. The 250 ms delay comes after the loader is shown and before that
        // preparation starts.
        urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
            videoLoader(true)
            delay(250)
            withContext(Dispatchers.IO) {
                openVideoPrepare(this@SmartersPlayerIJKCore)
            }

            SmartersLog.e(TAG, "Url being used in IJK: $mUri")
            try {
                val appContext = mAppContext?.get() ?: context
                mMediaPlayer = createPlayer(Common.getPlayer(appContext))

                mMediaPlayer?.setOnPreparedListener(mPreparedListener)
                mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
                mMediaPlayer?.setOnCompletionListener(mCompletionListener)
                mMediaPlayer?.setOnErrorListener(mErrorListener)
                mMediaPlayer?.setOnInfoListener(mInfoListener)
                mMediaPlayer?.setOnBufferingUpdateListener(mBufferingUpdateListener)
                mMediaPlayer?.setOnSeekCompleteListener(mSeekCompleteListener)
                mMediaPlayer?.setOnTimedTextListener(mOnTimedTextListener)
                mCurrentBufferPercentage = 0
                val scheme = mUri?.scheme
                // Without audio focus, the player is created and given its listeners, but it gets
                // no data source and prepareAsync is never called.
                if (gotFocus == true) {
                    when {
                        // The file data source is used only on API 23 or later, only when that
                        // setting is on, and only for a URI with no scheme or the file scheme. In
                        // that case the whole URI string is treated as a file path.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Common.getUsingMediaDataSource(mAppContext?.get() ?: context) && (TextUtils.isEmpty(scheme) || scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) -> {
                            val dataSource = FileMediaDataSource(File(mUri.toString()))
                            mMediaPlayer?.setDataSource(dataSource)
                        }
                        else -> mMediaPlayer?.setDataSource(
                            (mAppContext?.get() ?: context), mUri, mHeaders
                        )
                    }
                    bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)

                    mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mMediaPlayer?.setScreenOnWhilePlaying(true)

                    // This time is taken immediately before prepareAsync, so it marks when
                    // preparation began.
                    mPrepareStartTime = System.currentTimeMillis()
                    mMediaPlayer?.prepareAsync()
                }

                // If the activity, its metrics or the audio manager is missing, these non-null
                // assertions throw NullPointerException. The catch below handles that by moving to
                // the error state.
                screenWidthPixels = mActivity!!.get()?.resources?.displayMetrics?.widthPixels!!
                mMaxVolume =
                    getAudioFocusHelperObj()?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                val curvocie =
                    getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                sb_volume?.get()
                    ?.setMax(getAudioFocusHelperObj()?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!)
                sb_volume?.get()?.setProgress(curvocie!!)

                autoPlayCancelByUser = false

                touchListner()

                if (vlcSeekbar != null) {
                    // The bar runs from 0 to 1000. Each key press moves it 5 steps, which is 0.5%
                    // of its length.
                    vlcSeekbar?.get()?.max = 1000
                    vlcSeekbar?.get()?.keyProgressIncrement = 5
                    vlcSeekbar?.get()?.setOnSeekBarChangeListener(seekListener)
                }
                mFormatBuilder = StringBuilder()
                mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

                if (mHudViewHolder != null) mHudViewHolder?.setMediaPlayer(mMediaPlayer)

                // The state becomes PREPARING only once the whole setup above has run without
                // throwing.
                mCurrentState = STATE_PREPARING
            } catch (ex: IOException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                // mMediaPlayer can still be null here if createPlayer threw.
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
            } catch (ex: Exception) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }
    }


    /**
     * The target is set to PAUSED even when nothing is playing yet, so the pause request is
     * remembered.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer?.isPlaying() == true) {
                mMediaPlayer?.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
    }

    /*
     * release the media player in any state
     */
    fun release(cleartargetstate: Boolean) {
        try {
            stopEpisodeCompleteRunnable()
            if (mMediaPlayer != null) {
                // The player is reset before it is released. The state changes and focus is
                // abandoned only when a player existed. Any exception is swallowed.
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mMediaPlayer = null
                mCurrentState = STATE_IDLE
                // When cleartargetstate is false, the previous target survives so a later open can
                // honour it.
                if (cleartargetstate) {
                    mTargetState = STATE_IDLE
                }
                getAudioFocusHelperObj()?.abandonFocus()
            }
        } catch (e: Exception) {

        }

    }

    fun releaseWithoutStop() {
        // This only detaches the display. The player itself is neither stopped nor released.
        mMediaPlayer?.setDisplay(null)
    }

    private var released = false

    fun released(b: Boolean) {
        released = b
    }

    fun removeHandlerCallback() {
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * This returns 0 when there is no render view, or when its view has not been laid out yet.
     */
    fun renderViewHeight(): Int {
        return if (mRenderView != null && mRenderView?.view != null) {
            if (mRenderView?.view != null && mRenderView?.view?.height == 0) return 0
            mRenderView?.view?.height!!
        } else 0
    }

    private val STATE_ERROR: Int
    private var STATE_IDLE: Int
    private val STATE_PREPARING: Int
    private val STATE_PAUSED: Int

    private val seekListener: SeekBar.OnSeekBarChangeListener
    private val mCompletionListener: IMediaPlayer.OnCompletionListener
    private val mInfoListener: IMediaPlayer.OnInfoListener
    private val mErrorListener: IMediaPlayer.OnErrorListener
    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener
    private val mSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener
    private val mOnTimedTextListener: IMediaPlayer.OnTimedTextListener
}
