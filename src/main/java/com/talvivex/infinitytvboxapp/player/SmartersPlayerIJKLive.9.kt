package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref.BooleanRef
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Implements MediaController.MediaPlayerControl so standard media controls can drive this view.
 * The context must be non-null, because it is forced with !! before reaching FrameLayout.
 */
class SmartersPlayerIJKLive @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context!!, attrs, defStyle), MediaController.MediaPlayerControl {
    private var STATE_IDLE: Int = 0
    private val STATE_PLAYING: Int

    private var mMediaPlayer: IMediaPlayer? = null

    private var mCurrentState : Int = STATE_IDLE
    private var mTargetState : Int = STATE_IDLE
    private var mRenderView: IRenderView? = null

    private var mUri: Uri? = null


    /**
     * Keys handled when marking selections are "Video", "Audio" and "Subtitle". Entries under any
     * other key are passed to the dialog unchanged.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()


    private var subtitleStatus = false

    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    private var tvEpisodeName: WeakReference<TextView>? = null

    /**
     * Activity, context and views are held weakly, so every use goes through get() and silently
     * does nothing once they are collected.
     */
    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null

    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null

    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null

    private var llVolume: WeakReference<LinearLayout>? = null

    private var llBrightness: WeakReference<LinearLayout>? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null

    private var appAspectRatioText: WeakReference<TextView>? = null

    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null

    private var fade_in: Animation? = null
    private var viewDialogShadow: WeakReference<View>? = null

    private var loginSharedPrefs: SharedPreferences? = null

    private var hideShowHeaderFooterHandler: Handler? = null
    private var handlerAspectRatio: Handler? = null

    private var stopRetry = false
    private var status = STATE_IDLE

    private val s_allAspectRatio: IntArray
    private var mCurrentAspectRatioIndex = 0
    private var mCurrentAspectRatio = 0

    /**
     * The flag is stored at once. The visible change runs on the UI thread, and only if the
     * activity is still reachable.
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        subtitleStatus = status
        mActivity?.get()?.runOnUiThread { showOrHideSubtitlesOnUiThread(this, status) }
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setStopRetry(stopRetry: Boolean) {
        this.stopRetry = stopRetry
    }

    fun setSubtitleStatus(subtitleStatus: Boolean) {
        this.subtitleStatus = subtitleStatus
    }

    fun setTitle(title: CharSequence?) {
        tvEpisodeName?.get()?.text = title
    }

    fun setVideoPath(path: String?, fullScreen: Boolean, videoTitle: String) {
        val uri = Uri.parse(path)
        setVideoURI(uri, fullScreen, videoTitle)
    }

    fun setVideoURI(uri: Uri, fullScreen: Boolean, videoTitle: String) {
        setVideoURI(uri, null, fullScreen, videoTitle)
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }

    fun showHeaderFooter() {

        // Unknown context types leave isFullscreenOnRun false, so the header and footer are never
        // shown for them.
        val mContenxt = mAppContext?.get() ?: return

        var isFullscreenOnRun = false

        if (mContenxt is DashboardTVActivity) {
            val dashboardTVActivity = mContenxt
            isFullscreenOnRun = dashboardTVActivity.isPlayerInFullScreen()
        } else if (mContenxt is LiveTVChannelPlayerActivityIJK) {
            val liveTVChannelPlayerActivityIJK = mContenxt
            isFullscreenOnRun = liveTVChannelPlayerActivityIJK.fullScreen
        } else if (mContenxt is LiveTVChannelPlayerActivityEPGReminder) {
            val liveTVChannelPlayerActivityEPGReminder = mContenxt
            isFullscreenOnRun = liveTVChannelPlayerActivityEPGReminder.fullScreen
        } else if (mContenxt is TVGuideActivity) {
            val tvGuideActivity = mContenxt
            isFullscreenOnRun = tvGuideActivity.fullScreen()
        }
        if (isFullscreenOnRun) {
            // Nothing is animated unless the header/footer is currently GONE, so repeated calls do
            // not restart the fade-in.
            if (llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
                llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE
                if (llBrightness?.get()?.visibility == View.GONE) {
                    llBrightness?.get()?.startAnimation(fade_in)
                    llBrightness?.get()?.visibility = View.VISIBLE
                }
                if (llPausePlay?.get()?.visibility == View.GONE) {
                    // the pause/play button is only shown while no loader is visible
                    var ckecklLoaderVisible = false

                    if (mContenxt is DashboardTVActivity) {
                        val dashboardTVActivity = mContenxt
                        ckecklLoaderVisible = !dashboardTVActivity.checkLoaderisVisible()
                    } else if (mContenxt is LiveTVChannelPlayerActivityIJK) {
                        val liveTVChannelPlayerActivityIJK = mContenxt
                        ckecklLoaderVisible = !liveTVChannelPlayerActivityIJK.checkLoaderisVisible()
                    } else if (mContenxt is LiveTVChannelPlayerActivityEPGReminder) {
                        val liveTVChannelPlayerActivityEPGReminder = mContenxt
                        ckecklLoaderVisible = !liveTVChannelPlayerActivityEPGReminder.checkLoaderisVisible()
                    } else if (mContenxt is TVGuideActivity) {
                        val tvGuideActivity = mContenxt
                        ckecklLoaderVisible = !tvGuideActivity.checkLoaderisVisible()
                    }

                    if (ckecklLoaderVisible) {
                        llPausePlay?.get()?.startAnimation(fade_in)
                        llPausePlay?.get()?.visibility = View.VISIBLE
                    }
                }
                if (llVolume?.get()?.visibility == View.GONE) {
                    llVolume?.get()?.startAnimation(fade_in)
                    llVolume?.get()?.visibility = View.VISIBLE
                }
                // Once the header is shown, these are always made visible, unlike the three
                // controls above, which are checked individually.
                llBottomFooterIcons?.get()?.startAnimation(fade_in)
                llBottomFooterIcons?.get()?.visibility = View.VISIBLE
                llTopRightSetting?.get()?.startAnimation(fade_in)
                llTopRightSetting?.get()?.visibility = View.VISIBLE
                llTopRightSwitchPlayer?.get()?.startAnimation(fade_in)
                llTopRightSwitchPlayer?.get()?.visibility = View.VISIBLE
                llTopLeftBack?.get()?.startAnimation(fade_in)
                llTopLeftBack?.get()?.visibility = View.VISIBLE
            }
        }
    }

    fun showTrackSelectionDialog() {
        // The same flag is shared by the result callback and the dismiss listener, so a result can
        // change what happens on dismiss.
        val keepOpen = BooleanRef()
        keepOpen.element = true
        // Does nothing until the player is prepared, so no dialog appears while loading.
        if (this.playerIsPrepared) {
            // Arguments 1, 2 and 3 are matched against the Video, Audio and Subtitle lists below.
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            if (!tracksMap.isEmpty()) {

                val tempUpdatedMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                // Iterates a snapshot copy, so concurrent changes to tracksMap do not disturb the
                // loop.
                for ((key, value) in tracksMap.toMap()) {
                    when (key) {
                        "Video" -> {
                            if (value.isNotEmpty()) {
                                value.forEach {
                                    // With no selection (-1), only the entry whose trackIndex is
                                    // -99 is marked selected.
                                    if (selectedVideoTrack == -1){
                                        it.isSelected = it.trackIndex == -99
                                    }else {
                                        it.isSelected = it.trackIndex == selectedVideoTrack
                                    }
                                }
                            }

                        }
                        "Audio" -> {
                            value.forEach {
                                if (selectedAudioTrack == -1){
                                    it.isSelected = it.trackIndex == -99
                                }else{
                                    it.isSelected = it.trackIndex == selectedAudioTrack }
                            }
                        }
                        "Subtitle" -> {
                            value.forEach {
                                if (selectedSubtitleTrack == -1){
                                    it.isSelected = it.trackIndex == -99
                                }else {
                                    it.isSelected = it.trackIndex == selectedSubtitleTrack
                                }
                            }
                        }
                    }

                    // The list is copied, but the ExoTrackModel objects inside are the same ones
                    // just updated.
                    tempUpdatedMap[key] = ArrayList(value)
                }

                if (tempUpdatedMap.isNotEmpty()) {
                    // The dialog list is cleared and refilled in place rather than replaced, so
                    // the reference given to the dialog stays the one being updated.
                    this.tracksListForDialog.clear()
                    for ((typeKey, typeList) in tempUpdatedMap.toMap()) {
                        this.tracksListForDialog.add(ExoTrackTypeModel(typeKey, typeList))
                    }
                }


            } else {
                tracksListForDialog.clear()
            }


            var context: Context? = null
            context = this.context
            if (context != null) {
                // The dialog is created only once. Later calls reuse it with the refreshed
                // tracksListForDialog.
                if (this.dialogCustomTrackSelection == null) {
                    this.dialogCustomTrackSelection = CustomDialogTrackSelection(context, this.tracksListForDialog, object : ExoPlayerTrackSelectedListener {
                        override fun onTrackSelected(track: ExoTrackModel) {
                            makeTrackSelectionByUser(track)
                        }
                    }, { p0: Boolean -> handleTrackDialogResult(this, keepOpen, p0) })
                }
                if (this.dialogCustomTrackSelection != null) {
                    this.dialogCustomTrackSelection!!.show()
                }
                this.showDialogShadow()
                if (this.dialogCustomTrackSelection != null) {
                    // The dismiss listener is set again on every call, so it captures this call's
                    // keepOpen.
                    this.dialogCustomTrackSelection!!.setOnDismissListener { di -> onTrackSelectionDialogDismissed(keepOpen, this, di) }
                }
            }
        }
    }

    override fun start() {
        try {
            videoView?.get()?.visibility = View.VISIBLE
            videoStatus(false, "")
        } catch (e: Exception) {
            // failures while updating the view must not stop playback from starting
        }
        // Playback starts only in a playback state, but mTargetState records the request either
        // way.
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    /**
     * Clears the shared static player reference used by the service.
     */
    fun stopBackgroundPlay() {
        MediaPlayerService.mediaPlayer = null
    }

    fun stopHeaderFooterRunnable() {
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
    }

    fun stopPlayback() {
        SmartersLog.e("live_frag", "inside stopPlayback()")
        // Does nothing when there is no player. Otherwise it clears the URI, resets both states to
        // idle and gives up audio focus.
        if (mMediaPlayer != null) {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mUri = null
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
            val audioFocusHelperObj = getAudioFocusHelperObj()
            audioFocusHelperObj?.abandonFocus()
            SmartersLog.e("live_frag", "am.abandonAudioFocus")
        }
    }

    fun suspend() {
        release(false)
    }

    fun toggleAspectRatio(): Int {
        // The index wraps around. With six entries, index 5 advances to 6 and becomes 0.
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex %= s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        // Without a render view, the index still advances, but nothing is applied, shown or saved.
        if (mRenderView != null) {
            mRenderView?.setAspectRatio(mCurrentAspectRatio)
            val aspectRatioText = appAspectRatioText?.get()
            // Labels cover indices 0–5. Any further index leaves the previous text in place.
            if (aspectRatioText != null) when (mCurrentAspectRatioIndex) {
                0 -> aspectRatioText.setText(resources.getString(R.string.fit_parent))

                1 -> aspectRatioText.setText(resources.getString(R.string.fill_parent))

                2 -> aspectRatioText.setText(resources.getString(R.string.wrap_parent))

                3 -> aspectRatioText.setText(resources.getString(R.string.match_parent))

                4 -> aspectRatioText.setText("16:9")

                5 -> aspectRatioText.setText("4:3")
            }

            // Saves the index, not the ratio value, so restoring it depends on the order of
            // s_allAspectRatio.
            loginSharedPrefs?.edit()?.putInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)?.apply()

            llAspectRatio?.get()?.visibility = View.VISIBLE

            // The pause/play control is hidden while the aspect-ratio label is on screen.
            if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                llPausePlay?.get()?.visibility = View.GONE
            }

            // Pending callbacks are cancelled first, so rapid toggles restart the 3-second timeout
            // instead of stacking several.
            handlerAspectRatio?.removeCallbacksAndMessages(null)
            handlerAspectRatio?.postDelayed({
                onAspectRatioTimeout(this)
            }, 3000L)
        }

        return mCurrentAspectRatio
    }

}
