package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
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
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.talvivex.infinitytvboxapp.utils.TextureRenderView

import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale

import org.videolan.libvlc.MediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Host view for live playback. It implements MediaController.MediaPlayerControl, owns the render
 * view it adds as a child, and holds every screen widget through a WeakReference so this view does
 * not keep them alive.
 */
class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {
    private lateinit var TAG: String
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var handler: Handler? = null
    private var mSeekWhenPrepared = 0
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mVideoSarNum = 0
    private var mVideoSarDen = 0
    private var mRenderView: IRenderView? = null
    private var mVideoRotationDegree = 0
    private val RENDER_TEXTURE_VIEW = 0
    private val RENDER_SURFACE_VIEW = 0
    private var RENDER_NONE = 0
    private var mCurrentAspectRatioIndex = 0
    private var mCurrentAspectRatio = 0
    private var handlerAspectRatio: Handler? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var llBrightness:  WeakReference<LinearLayout>? = null
    private var llVolume:  WeakReference<LinearLayout>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var audioFocusHelper : AudioFocusHelper? = null
    private var ivBackSettings: WeakReference<ImageView>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopLeftBack:WeakReference<LinearLayout>? = null
    private var llBottomFooterIcons:WeakReference<LinearLayout>? = null
    private var llAspectRatio:WeakReference<LinearLayout>? = null
    private var tvEpisodeName:WeakReference<TextView>? = null
    private var tempView:WeakReference<LinearLayout>? = null
    private var viewDialogShadow:WeakReference<View>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_left_out: Animation? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var subtitleDisplay: WeakReference<TextView>? = null
    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    private var tvBrightness:WeakReference<TextView>? = null
    private var tvVolume:WeakReference<TextView>? = null
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    /**
     * Placeholder until setActivity reads the real window brightness.
     */
    private var brightness = (1 / 255.0).toFloat()
    private var mMediaController: IMediaController? = null
    private var retryCount = 0
    private var hideEPGData = false
    private var currentEpgChannelID: String? = null
    private var currentWindowIndex = 0
    private var currentChannelLogo: String? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mSeekStartTime: Long = 0
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var loginSharedPrefs: SharedPreferences? = null
    private var fontSize: String? = null
    private lateinit var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener
    private lateinit var mPreparedListener: IMediaPlayer.OnPreparedListener
    private lateinit var mSHCallback: IRenderView.IRenderCallback

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Stays 0 until a video size is recorded; setRenderView applies the size only when both sides
     * are above 0.
     */
    val videoWidth: Int
        get() = mVideoWidth

    val videoHeight: Int
        get() = mVideoHeight

    val videoSarNum: Int
        get() = mVideoSarNum

    val videoSarDen: Int
        get() = mVideoSarDen

    private lateinit var volumeListener: SeekBar.OnSeekBarChangeListener


    private lateinit var brightnessListener: SeekBar.OnSeekBarChangeListener


    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            // VLC reports no cache fill through trafficStatistic, so it always shows 0% buffered.
            // No player also gives 0.
            if (MediaPlayerCompat.getPlayer(mMediaPlayer) != PlayerById.VLC) mMediaPlayer!!.trafficStatistic.cachedPercent else 0
        } else 0
    }

    /**
     * Needs a player: with mMediaPlayer null the !! throws instead of returning a default.
     */
    override fun getAudioSessionId(): Int {
        return mMediaPlayer!!.audioSessionId

    }

    /**
     * Gives 0 with no player. The Long position is cut to Int, so values past Int.MAX_VALUE (about
     * 24.8 days in ms) wrap.
     */
    override fun getCurrentPosition(): Int {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.currentPosition.toInt()
        } else {
            0
        }
    }

    /**
     * Same rule as getCurrentPosition: 0 without a player, and a Long duration past Int range
     * wraps on toInt.
     */
    override fun getDuration(): Int {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.duration.toInt()
        } else {
            0
        }
    }

    override fun isPlaying(): Boolean {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.isPlaying

        } else false
    }

    /**
     * Only acts while the player is playing, so a second pause is a no-op. The widgets used here
     * come from setActivity, and the !! calls throw if it has not run.
     */
    override fun pause() {
        Log.e(TAG, "pause()")
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                // Audio focus is given up before the player pauses.
                if (audioFocusHelper != null) {
                    audioFocusHelper!!.abandonAudioFocus()
                }
                mMediaPlayer!!.pause()
                llBottomFooterIcons!!.get()!!.visibility = View.VISIBLE
                ivPause!!.get()!!.visibility = View.VISIBLE
                ivPlay!!.get()!!.visibility = View.GONE
            }
        }else{
            videoView!!.get()!!.isPlaying()

        }

    }

    /**
     * Pause variant for lifecycle callbacks. With isFromLifeCycle true it leaves the footer and
     * the play/pause icons untouched, so a stop from the activity lifecycle does not change the
     * controls shown.
     */
    fun pausePlayerIJK(isFromLifeCycle: Boolean){
        Log.e(TAG, "pause()")
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                if (audioFocusHelper != null) {
                    audioFocusHelper!!.abandonAudioFocus()
                }
                mMediaPlayer!!.pause()
                if (isFromLifeCycle==false) {
                    llBottomFooterIcons!!.get()!!.visibility = View.VISIBLE
                    ivPause!!.get()!!.visibility = View.VISIBLE
                    ivPlay!!.get()!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Resumes by calling openVideo again, not by restarting the paused player.
     */
    fun resume(){
        openVideo()
    }

    /**
     * Outside the playback state the target is kept in mSeekWhenPrepared for later. A direct seek
     * clears it so the stale target is not reapplied, and mSeekStartTime marks when that seek
     * began.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState) {
            mSeekStartTime = System.currentTimeMillis()
            mMediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec
        }
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    /**
     * True only when a player exists and it is not LIBVLC, so seekTo defers every seek under
     * LIBVLC.
     */
    val isInPlaybackState: Boolean
        get() = if (mMediaPlayer != null && MediaPlayerCompat.getPlayer(mMediaPlayer) != PlayerById.LIBVLC) true else false



    fun getTrackInfo(): Array<MediaPlayer.TrackDescription?>? {
        return MediaPlayerCompat.getTrackDescription(mMediaPlayer)
    }

    fun getCurrentSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    /**
     * The callback work runs only when the player reports success and isTrackUpdatedByUser is
     * true. Track changes made by code leave the stored preferences and flags alone.
     */
    fun selectTrack(
        stream: Int,
        trackType: Int,
        isTrackUpdatedByUser: Boolean
    ) {
        MediaPlayerCompat.selectTrack(
            mMediaPlayer,
            trackType,
            stream,
            lifeCycleScope
        ) { success ->
            if (success) {
                if (isTrackUpdatedByUser) {
                    if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                        audioFormatChanged = true
                        var trackAudio: String? = null
                        var keyAudio: String? = null
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            keyAudio = AppConst.AudioTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO).toString()
                        } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            keyAudio = AppConst.SubTitleTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE).toString()
                        }
                        // For IJK the chosen index is saved as a string under the AppConst key.
                        // For VLC the raw stream argument is stored as an Int under "vlcAudio" or
                        // "vlcSubTITLE".
                        if (isIjkPlayer == true) {
                            loginSharedPrefs!!.edit().putString(keyAudio, trackAudio).apply()
                        }
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            audioTracks = trackAudio
                        }
                        // Live and VOD choices are kept in separate fields, so changing a track in
                        // one mode does not overwrite the other.
                        if (trackAudio != null){
                            if(mIsLive == true ) {
                                if(trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                                    subTitleTracksLive = trackAudio
                                }
                                if(trackType == MediaPlayerCompat.TRACK_AUDIO) {
                                    audioTracksLive = trackAudio
                                }
                            }else{
                                if(trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                                    subTitleTracksVOD = trackAudio
                                }
                                if(trackType == MediaPlayerCompat.TRACK_AUDIO) {
                                    audioTracksVOD = trackAudio
                                }
                            }
                        }
                        // After an audio change the current subtitle track is selected again, and
                        // the subtitle offset is reapplied.
                        audioIndex = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO)
                        (llPausePlay!!.get()!!.context as Activity).updateJSAPI("audioChannel")
                        isIjkSubTitleChanged = true
                        isIjkAudioChanged = true
                        selectTrack(
                            getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE),
                            MediaPlayerCompat.TRACK_SUBTITLE, void_listener
                        )
                        val activity: Activity = (llPausePlay!!.get()!!.context) as Activity
                        // Changes to the subtitle view are posted with runOnUiThread, not made
                        // directly inside the track callback.
                        activity.runOnUiThread(Runnable {
                            val customSubtitleBottomMargin = (if (isIjkPlayer == true) loginSharedPrefs!!.getInt(
                                AppConst.playerSubtitleVerticalPosition,
                                50
                            ) else 50).toFloat()
                            // The stored position is centred on 50, with 10 units per 64 px of
                            // bottom padding. So 70 gives (70-50)/10*64 = 128 px, 50 gives 0, and
                            // 40 gives -64.
                            subtitleDisplay!!.get()!!.setPadding(0, 0, 0, (((customSubtitleBottomMargin - 50) / 10 * 64F).toInt()))
                        })
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            if (isVlc && loginSharedPrefs != null) loginSharedPrefs!!.edit()
                                .putInt("vlcAudio", stream).apply()
                        }
                    } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                        // The subtitle path sets audioFormatChanged too, and it reapplies the same
                        // padding formula as the audio path.
                        isIjkSubTitleChanged = true
                        var trackAudio: String? = null
                        var keyAudio: String? = null
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            keyAudio = AppConst.AudioTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO).toString()
                        } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            keyAudio = AppConst.SubTitleTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE).toString()
                        }
                        if (isIjkPlayer == true) {
                            loginSharedPrefs!!.edit().putString(keyAudio, trackAudio).apply()
                        }
                        subtitleIndex = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE)
                        (llPausePlay!!.get()!!.context as Activity).updateJSAPI("subtitle")
                        audioFormatChanged = true
                        if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            if (isVlc) {
                                if (loginSharedPrefs != null) {
                                    loginSharedPrefs!!.edit().putInt("vlcSubTITLE", stream).apply()
                                }
                            }
                        }
                        val activity: Activity = (llPausePlay!!.get()!!.context) as Activity
                        activity.runOnUiThread(Runnable {
                            val customSubtitleBottomMargin = (if (isIjkPlayer == true) loginSharedPrefs!!.getInt(
                                AppConst.playerSubtitleVerticalPosition,
                                50
                            ) else 50).toFloat()
                            subtitleDisplay!!.get()!!.setPadding(0, 0, 0, (((customSubtitleBottomMargin - 50) / 10 * 64F).toInt()))
                        })
                    }
                }
            }
        };
    }



    @SuppressLint("SourceLockedOrientationActivity")
    fun setActivity(
        activity: Activity, fade_in: Animation?,
        fade_out: Animation?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        settingsBoxFadeOut: Animation?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        trans_left_out: Animation?,
        lifeCycleScopee: LifecycleCoroutineScope,
        sb_brightness: SeekBar?,
        sb_volume: SeekBar?,
        tv_brightness: TextView?,
        tv_volume: TextView?,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerIJKLive?,
        ll_pause_play: LinearLayout?,
        app_video_loading: ProgressBar?,
        app_video_status: LinearLayout?,
        app_video_status_text: TextView?,
        ll_player_header_footer: LinearLayout?,
        rl_settings_box: RelativeLayout?,
        rl_episodes_box: ConstraintLayout?,
        ll_brightness: LinearLayout?,
        ll_volume: LinearLayout?,
        ll_bottom_footer_icons: LinearLayout?,
        ll_top_right_setting: LinearLayout?,
        ll_top_left_back:LinearLayout?,
        temp_view:LinearLayout?,
        tv_episode_name:TextView?,
        viewDialogShadow:View?,iv_back_settings:ImageView?,
        customSubtitleTextView:TextView?, subtitleContainer:CardView?,
        llTopRightSwitchPlayer:LinearLayout?, llAspectRatio:LinearLayout?,appAspectRatioText:TextView?
    ) {
        // The activity is always replaced, but the app context is set only when none is held yet.
        mActivity = WeakReference(activity)
        if (mAppContext?.get() == null) {
            mAppContext = WeakReference<Context>(activity)
        }
        // Both handlers are bound to the main looper, so posted work runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee
        this.llAspectRatio=WeakReference<LinearLayout>(llAspectRatio)
        this.appAspectRatioText=WeakReference<TextView>(appAspectRatioText)
        ivBackSettings=WeakReference<ImageView>(iv_back_settings)
        subtitleDisplay=WeakReference<TextView>(customSubtitleTextView)
        this.subtitleContainer=WeakReference<CardView>(subtitleContainer)
        // The subtitle card starts hidden.
        this.subtitleContainer?.get()?.visibility=View.GONE
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.fade_in =
            fade_in
        this.fade_out =
            fade_out
        sbBrightness=WeakReference<SeekBar>(sb_brightness)
        sbVolume=WeakReference<SeekBar>(sb_volume)
        tvBrightness=WeakReference<TextView>(tv_brightness)
        tvVolume=WeakReference<TextView>(tv_volume)
        ivPlay=WeakReference<ImageView>(iv_play)
        ivPause=WeakReference<ImageView>(iv_pause)
        videoView=WeakReference<SmartersPlayerIJKLive>(video_view)
        llPausePlay=WeakReference<LinearLayout>(ll_pause_play)
        appVideoLoading=WeakReference<ProgressBar>(app_video_loading)
        llPlayerHeaderFooter =
            WeakReference<LinearLayout>(ll_player_header_footer)
        appVideoStatus=WeakReference<LinearLayout>(app_video_status)
        appVideoStatusText =
            WeakReference<TextView>(app_video_status_text)
        rlSettingsBox=WeakReference<RelativeLayout>(rl_settings_box)
        rlEpisodesBox=WeakReference<ConstraintLayout>(rl_episodes_box)
        llBrightness=WeakReference<LinearLayout>(ll_brightness)
        llVolume=WeakReference<LinearLayout>(ll_volume)
        llTopRightSetting=WeakReference<LinearLayout>(ll_top_right_setting)
        this.llTopRightSwitchPlayer=WeakReference<LinearLayout>(llTopRightSwitchPlayer)
        llTopLeftBack=WeakReference<LinearLayout>(ll_top_left_back)
        llBottomFooterIcons=WeakReference<LinearLayout>(ll_bottom_footer_icons)
        tempView=WeakReference<LinearLayout>(temp_view)
        tvEpisodeName=WeakReference<TextView>(tv_episode_name)
        this.viewDialogShadow=WeakReference<View>(viewDialogShadow)

        // brightnessListener and volumeListener are lateinit. Reading them here throws if they
        // were not assigned before setActivity.
        sbBrightness?.get()?.setOnSeekBarChangeListener(brightnessListener)

        sbVolume?.get()?.setOnSeekBarChangeListener(volumeListener)


        sbBrightness?.get()?.keyProgressIncrement = 1
        val window = mActivity?.get()?.window
        // With no window or attributes the brightness falls to 0.
        brightness = window?.attributes?.screenBrightness ?: 0F

        // -1 means the window follows the system brightness
        if (brightness == -1f) {
            // If the system brightness cannot be read, AppConst.defaultBrigthness is used.
            brightness = try {
                Common.getBrightness(
                    mAppContext?.get() ?: this@SmartersPlayerIJKLive.context
                )
            } catch (e: Exception) {
                AppConst.defaultBrigthness
            }
        }
        sbBrightness?.get()?.progress = brightness.toInt()

        this.trans_bottom_in =
            trans_bottom_in
        this.trans_zoom_in =
            trans_zoom_in
        this.settingsBoxFadeOut =
            settingsBoxFadeOut
        this.trans_top_in =
            trans_top_in
        this.trans_top_out = trans_top_out
        this.trans_left_out = trans_left_out

        updateSubtitleViewProperties()

    }

    fun setAudioFocusHelper(audioFocusHelper : AudioFocusHelper?) {
        this.audioFocusHelper = audioFocusHelper
    }

    fun setCurrentChannelLogo(currentChannelLogo: String?) {
        this.currentChannelLogo = currentChannelLogo
    }

    fun setCurrentEpgChannelID(currentEpgChannelID: String?) {
        this.currentEpgChannelID = currentEpgChannelID
    }

    fun setCurrentWindowIndex(currentWindowIndex: Int) {
        this.currentWindowIndex = currentWindowIndex
    }

    fun setFontSize(fontSize: String?) {
        this.fontSize = fontSize
    }

    fun setHideEPGData(hideEPGData: Boolean) {
        this.hideEPGData = hideEPGData
    }

    fun setHideShowHeaderFooterHandler(hideShowHeaderFooterHandler: Handler?) {
        this.hideShowHeaderFooterHandler = hideShowHeaderFooterHandler
    }

    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    fun setMFormatBuilder(mFormatBuilder: StringBuilder?) {
        this.mFormatBuilder = mFormatBuilder
    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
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

    /**
     * The outgoing controller is hidden before the new one is attached, so two controllers are
     * never shown together.
     */
    fun setMediaController(controller: IMediaController) {
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener) {
        mOnCompletionListener = l
    }

    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener) {
        mOnErrorListener = l
    }

    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener) {
        mOnInfoListener = l
    }

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener) {
        mOnPreparedListener = l
    }

    fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> {
                setRenderView(null)
            }
            RENDER_TEXTURE_VIEW -> {
                // When the held app context has been collected, this view's own context is used.
                var context = mAppContext?.get()
                if (context == null) {
                    context = this.context
                }
                val renderView = TextureRenderView(context)
                // A texture view created while a player exists is bound straight away and given
                // its current size, aspect and ratio mode. The surface view path skips this.
                if (mMediaPlayer != null) {
                    renderView.surfaceHolder.bindToMediaPlayer(mMediaPlayer)
                    renderView.setVideoSize(
                        mMediaPlayer!!.videoWidth,
                        mMediaPlayer!!.videoHeight
                    )
                    renderView.setVideoSampleAspectRatio(
                        mMediaPlayer!!.videoSarNum,
                        mMediaPlayer!!.videoSarDen
                    )
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(renderView)
            }
            RENDER_SURFACE_VIEW -> {
                var context = mAppContext?.get()
                if (context == null) {
                    context = this.context
                }
                val renderView = SurfaceRenderView(context)
                setRenderView(renderView)
            }
            else -> Log.e(
                TAG,
                String.format(Locale.getDefault(), "invalid render %d\n", render)
            )
        }
    }

    /**
     * Swaps the render child. The old one is taken off the player and loses its callback before it
     * leaves the layout. Passing null only removes the current view.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                // The player is detached from the old surface before that surface is removed, so
                // it never draws into a view that is gone.
                mMediaPlayer!!.setDisplay(null)
            }
            val renderUIView = mRenderView!!.view
            mRenderView!!.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }
        if (renderView == null) return
        mRenderView = renderView
        // Index 3 is the default. A value stored under AppConst.ASPECT_RATIO overrides it when
        // preferences are available.
        mCurrentAspectRatioIndex = 3
        if(loginSharedPrefs != null)mCurrentAspectRatioIndex = loginSharedPrefs!!.getInt(AppConst.ASPECT_RATIO,3)
        renderView.setAspectRatio(mCurrentAspectRatioIndex)
        // A size or sample aspect ratio is passed on only when both parts are positive. A zero
        // from a not-yet-known video leaves the render view's own values.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }
        val renderUIView = mRenderView!!.view
        // The child is wrapped and centred, so the render view itself sizes to the video aspect
        // inside this frame.
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        addView(renderUIView)
        // The callback is registered only after the view is added, and the rotation is applied
        // last.
        mRenderView!!.addRenderCallback(mSHCallback)
        mRenderView!!.setVideoRotation(mVideoRotationDegree)
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }
}
