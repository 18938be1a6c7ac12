package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.talvivex.infinitytvboxapp.utils.TextureRenderView
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class SmartersPlayerIJKCore : FrameLayout  , MediaController.MediaPlayerControl, View.OnClickListener{
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private lateinit var TAG: String
    private var status: Int = 0
    private var mVideoHeight: Int = 0
    private var mVideoWidth: Int = 0
    private var mMediaController: IMediaController? = null
    private lateinit var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener
    private var mFormatter: Formatter? = null
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null

    /**
     * Every callback has an empty default, so subclasses override only the events they need.
     */
    abstract class MovieListener {
        open fun onMovieStarted() {}
        open fun onMovieStopped() {}
        open fun onMovieMinimized() {}
    }

    private var mMediaPlayer: IMediaPlayer? = null
    private lateinit var mPreparedListener: IMediaPlayer.OnPreparedListener
    private lateinit var openedStreamId: String
    private lateinit var mSHCallback: IRenderView.IRenderCallback
    private var mRenderView: IRenderView? = null
    private var mMovieListener: MovieListener? = null
    private var mVideoRotationDegree: Int = 0
    private var mCurrentAspectRatioIndex: Int = 0
    private var mCurrentAspectRatio: Int = 4
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var retrying: Boolean = false
    private var retryCount: Int = 0
    private var subtitleStatus: Boolean = false
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var progress: Boolean = false
    /**
     * Context, activity and views are held weakly so the player does not keep them alive. Every
     * get() may return null.
     */
    private var mAppContext: WeakReference<Context>? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var playerPrepared: Boolean = false
    private var subtitleContainer: WeakReference<CardView?>? = null
    private var subtitleDisplay: WeakReference<TextView?>? = null
    private var rl_next_episode: WeakReference<RelativeLayout?>? = null
    private var openedStreamDuration: Int = 0
    private var timeElapsed: Long = 0
    private var typeofStream: String? = null
    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null
    private var video_num: Int = 0
    private var data_typ: String? = null


    /**
     * This is the only constructor, so the view is built in code. Layout inflation needs a
     * constructor that takes an AttributeSet.
     */
    constructor(context: Context) : super(context) {


    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
    }

    fun setMMovieListener(mMovieListener: MovieListener?) {
        this.mMovieListener = mMovieListener
    }

    fun setMPreparedListener(mPreparedListener: IMediaPlayer.OnPreparedListener) {
        this.mPreparedListener = mPreparedListener
    }

    fun setMRenderView(mRenderView: IRenderView?) {
        this.mRenderView = mRenderView
    }

    fun setMSHCallback(mSHCallback: IRenderView.IRenderCallback) {
        this.mSHCallback = mSHCallback
    }

    fun setMSizeChangedListener(mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        this.mSizeChangedListener = mSizeChangedListener
    }

    fun setMediaController(controller: IMediaController?) {
        // The outgoing controller is hidden first so it does not stay on screen after being
        // replaced.
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    fun setMovieListener(movieListener: MovieListener?) {
        mMovieListener = movieListener
    }

    fun setMovieWatched() {
        // A positive status records the movie's playback time. Zero writes the recent-watch entry
        // instead. Negative values record nothing.
        val stream_status = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            // The duration is in milliseconds and is stored in seconds, e.g. 5400000 → 5400. If
            // the view reference is cleared, the exception is swallowed and the previous value
            // stays.
            openedStreamDuration = mVideoView?.get()?.getDuration()!! / 1000
        } catch (e: Exception) {
        }

        if (stream_status > 0) {
            saveCurrentlyPlayingMovieTime()
        } else if (stream_status == 0) {
            // "dfo" and "devicedata" sources are never added to recent-watch history.
            if(data_typ!="dfo" && data_typ!="devicedata") {
                val x = VideoInfo.myObj.availableChannels
                if (x != null)
                    // Runs off the main thread. If no lifecycle scope was set, the safe call skips
                    // the launch and nothing is recorded.
                    lifeCycleScope?.launch(Dispatchers.IO) {

                        // The position is passed on in milliseconds, unlike the duration above. It
                        // stays 0 when the view reference has been cleared.
                        var timeElapsed = 0
                        try {
                            timeElapsed = mVideoView?.get()?.getCurrentPosition()!!
                        } catch (e: Exception) {

                        }
                        try {
                            timeElapsed = mVideoView?.get()?.getCurrentPosition()!!
                        } catch (e: Exception) {

                        }
                        setRecentWatchDB(
                            context,
                            VideoInfo.myObj.availableChannels!!,
                            VideoInfo.myObj.currentWindowIndex,
                            openedStreamDuration,
                            timeElapsed
                        )
                    }
            }
        }
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        mOnCompletionListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        mOnErrorListener = listener
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        mOnInfoListener = listener
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        mOnPreparedListener = listener
    }

    fun setOpenedStreamId(openedStreamId: String) {
        this.openedStreamId = openedStreamId
    }

    fun setProgress(progress: Boolean) {
        this.progress = progress
    }

    /**
     * @param render 0:none，1:SurfaceView，2:TextureView
     */
    fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> setRenderView(null)
            // A texture view is bound to an existing player at once and given its size, sample
            // aspect ratio and aspect mode. A surface view gets none of this here.
            RENDER_TEXTURE_VIEW -> {
                val c = mAppContext?.get() ?: context
                val renderView = TextureRenderView(c)
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer!!)
                    renderView.setVideoSize(mMediaPlayer!!.videoWidth, mMediaPlayer!!.videoHeight)
                    renderView.setVideoSampleAspectRatio(
                        mMediaPlayer!!.videoSarNum,
                        mMediaPlayer!!.videoSarDen
                    )
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                // setRenderView then applies the stored aspect-ratio preference, which replaces
                // the mode set above.
                setRenderView(renderView)
            }
            RENDER_SURFACE_VIEW -> {
                val cc = mAppContext?.get() ?: context
                val surfaceRenderView = SurfaceRenderView(cc)
                setRenderView(surfaceRenderView)
            }
            else -> Log.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render))
        }
    }

    /**
     * Passing null only removes the current view. mSHCallback is lateinit, so setMSHCallback must
     * run before a view is added or removed.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            // The display is detached before the view is removed so the player does not keep
            // drawing to a surface that is going away.
            if (mMediaPlayer != null) mMediaPlayer!!.setDisplay(null)
            val renderUIView = mRenderView!!.getView()
            mRenderView!!.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }
        if (renderView == null) {
            return
        }
        mRenderView = renderView
        // Uses 4 when no preference is stored or the preferences are not set. This matches the
        // default of mCurrentAspectRatio.
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, 4) ?: 4
        renderView.setAspectRatio(mCurrentAspectRatioIndex)
        // Zero means the size is not known yet. It is applied later, once the player reports it.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }
        val renderUIView = mRenderView!!.getView()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView.setLayoutParams(lp)
        addView(renderUIView)
        // The callback is added after addView, so surface creation for the new view reaches
        // mSHCallback.
        mRenderView!!.addRenderCallback(mSHCallback)
        mRenderView!!.setVideoRotation(mVideoRotationDegree)
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
    }

    fun setRl_next_episode(rl_next_episode: WeakReference<RelativeLayout?>?) {
        this.rl_next_episode = rl_next_episode
    }

    fun setSeriesRecentClass(seriesRecentClass: SeriesRecentClass?) {
        this.seriesRecentClass = seriesRecentClass
    }

    /**
     * status  :
     * True = Show Subtitle
     * False = Hide Subtitle
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        // The flag is stored even when the activity is gone. Only the visibility change depends on
        // it.
        subtitleStatus = status
        if(mActivity?.get() != null) {
            // View visibility must change on the UI thread, and callers may be on any thread.
            mActivity?.get()?.runOnUiThread {
                if (status) {
                    subtitleContainer?.get()?.visibility = View.VISIBLE
                } else {
                    // GONE also frees the container's layout space, not just hides it.
                    subtitleContainer?.get()?.visibility = View.GONE
                }
            }
        }
    }
    fun setSpeed(value:Float){
        try {
            (mMediaPlayer as IjkMediaPlayer?)?.setSpeed(value)
            mVideoView?.get()?.hideSystemUi()
        }
        catch (e:Exception){

        }
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setSubtitleContainer(subtitleContainer: WeakReference<CardView?>?) {
        this.subtitleContainer = subtitleContainer

    }

    fun setSubtitleDisplay(subtitleDisplay: WeakReference<TextView?>?) {
        this.subtitleDisplay = subtitleDisplay
    }

    fun setSubtitleStatus(subtitleStatus: Boolean) {
        this.subtitleStatus = subtitleStatus
    }

    fun setTimeElapsed(timeElapsed: Long) {
        this.timeElapsed = timeElapsed
    }

    fun setTypeofStream(typeofStream: String?) {
        this.typeofStream = typeofStream
    }

    fun setVideoPath(
        path: String?,
        fullScreen: Boolean,
        videoTitle: String?,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String?,
        typ: String?
    ) {
        // Cleared before the new source is set so state from the previous stream is not reused.
        playerPrepared =false
        // Stored here because setMovieWatched reads it later to decide whether to write history.
        this.data_typ = typ
        setVideoURI(Uri.parse(path), fullScreen, videoTitle, timeElapsed, opened_stream_id, typeofStream, liveListDetailAvailableChannels_temp, currentWindowIndex, video_num, appType)
    }

    fun setVideoURI(
        uri: Uri,
        fullScreen: Boolean,
        videoTitle: String?,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String?
    ) {
        setVideoURI(
            uri,
            null,
            fullScreen,
            videoTitle,
            timeElapsed,
            opened_stream_id,
            typeofStream,
            liveListDetailAvailableChannels_temp,
            currentWindowIndex,
            video_num,
            appType
        )
    }

    fun setVideo_num(num: Int) {
        this.video_num = num;
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }
}
