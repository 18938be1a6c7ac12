package com.talvivex.infinitytvboxapp.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Video view that drives an IMediaPlayer and updates the surrounding player controls. UI widgets
 * and the host context are held through WeakReferences, so every use goes through get() and
 * tolerates a cleared reference.
 */
class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener
{
    // Playback state codes; assigned when the view is constructed
    private val STATE_ERROR: Int
    private val STATE_PLAYING: Int
    private val STATE_PAUSED: Int
    private val STATE_PREPARING: Int
    private val STATE_PREPARED: Int
    private val STATE_BUFFERING_END: Int
    private var status: Int = 0

    private var handler: Handler? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveStream: Handler? = null
    private var handlerSaveTimeDelayDuration: Long = 0L
    private var playerPrepared = false

    private var rl_next_episode: WeakReference<RelativeLayout>? = null

    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null

    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var mAppContext: WeakReference<Context>? = null

    private var m3uStreamType: String

    private var mMediaPlayer: IMediaPlayer? = null

    internal var type: String? = null

    private var fullscreen: Boolean = false

    private var appType: String? = ""

    private var retrying: Boolean = false
    private var retryCount: Int = 0
    private val maxRetry: Int
    private var data_typ: String? = "null"

    var currentWindowIndex: Int = 0
    var autoPlayCancelByUser: Boolean = false

    // Stores the new state, then updates the controls, the global streaming flags and the
    // saved-progress handlers to match it.
    private fun statusChange(newStatus: Int) {
        status = newStatus

        if (status == STATE_ERROR) {
            var savedPosition: Long? = null
            if(type == "movies"){
                AppConst.streamPlaying = false

            }else if(type == "series"){
                AppConst.streamPlaying = false

            }
            // Once maxRetry failures have accumulated, stop for good. The message is shown unless
            // data_typ is "dfo" or "devicedata". Returning here keeps the resume position below
            // from being saved.
            if (retryCount >= maxRetry) {

                hideAll()

                if(data_typ == "dfo"){
                    //do nothing
                }else if (data_typ == "devicedata")
                {
                    //do nothing
                }else {
                    showStatus(resources.getString(AppResources.string.small_problem))
                }
                stopPlayback()
                retrying = false
                return
            }

            savedPosition = mMediaPlayer?.currentPosition

            // A zero position means nothing played yet. Only a real position is stored, in
            // VideoInfo and as a string in the login preferences, so playback can resume from it.
            if (savedPosition != 0L) {
                // save interrupted position
                VideoInfo.myObj.settimeElapsed(savedPosition!!)

                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, savedPosition.toString())?.apply()
            }

            retrying = true
            handler?.postDelayed({
            }, 3000)
        } else if (status == STATE_PREPARING) {

            // The loader is shown only when the host is a SmartersPlayerVOD whose own loader is
            // not already visible. This avoids a second loader, and the pause/play bar is hidden
            // first so it does not sit over it.
            if (mAppContext?.get() != null){

                if(mAppContext?.get() is SmartersPlayerVOD){

                    if(!((mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible())){


                        if((ll_pause_play?.get() != null) && (ll_pause_play?.get()?.visibility == View.VISIBLE)) ll_pause_play?.get()?.visibility = View.GONE
                        videoLoader(true)
                    }

                }
            }

        } else if (status == STATE_PLAYING) {

            if(type == "movies"){
                AppConst.streamPlaying = true

            }else if (type == "series"){
                AppConst.streamPlaying = true

            }
            // A successful start clears the failure count, so a later error gets the full maxRetry
            // attempts again.
            retryCount = 0
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            // The pause button takes focus only in fullscreen, so focus is not pulled away from
            // other views in the smaller layout.
            if (fullscreen) {
                ivPause?.get()?.requestFocus()
            }
            videoLoader(false)

        } else if (status == STATE_BUFFERING_END) {

            if(type == "movies"){
                AppConst.streamPlaying = true

            }else if (type == "series"){
                AppConst.streamPlaying = true

            }
            retryCount = 0
            videoStatus(false,"")
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            videoLoader(false)
            // The pause/play bar comes back only if the screen is not locked, the autoplay prompt
            // is not showing, and the header/footer is already visible.
            if(!(SmartersPlayerVOD.lockEnabled)  && !(checkIfAutoPlayIsVisible())){
                if((ll_player_header_footer?.get() != null) && (ll_player_header_footer?.get()?.visibility == View.VISIBLE)) ll_pause_play?.get()?.visibility = View.VISIBLE
            }

        } else if (status == STATE_PREPARED) {

            tempView?.get()?.visibility = View.GONE

            // Live streams never make the seekbar focusable.
            if (m3uStreamType != "live") {
                vlcSeekbar?.get()?.isFocusable = true
            }

            // The weak host context may be gone. The view's own context is used instead, here and
            // in the similar lookups below.
            var appStoragePrefMode: String
            if (mAppContext != null && mAppContext?.get() != null) {
                appStoragePrefMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
            } else {
                appStoragePrefMode = Common.getAppStoragePreferenceMode(context)
            }

            if (appStoragePrefMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                if (type == "movies") {
                    try {
                        // Resets the "played more than 10 seconds" flag and drops pending save
                        // callbacks, so the new stream starts its save timing from zero.
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                        handlerSaveStream?.removeCallbacksAndMessages(null)
                    } catch (exception: Exception) {
                    }
                    AppConst.streamPlaying = true
                } else if (type == "series") {
                    try {
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                        handlerSaveStream?.removeCallbacksAndMessages(null)
                    } catch (exception: Exception) {
                    }
                    AppConst.streamPlaying = true

                }
            } else {

                if (mAppContext != null && mAppContext?.get() != null) {
                    appStoragePrefMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStoragePrefMode = Common.getAppStoragePreferenceMode(context)
                }


                if (appStoragePrefMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                    // Local storage mode drops any pending time-save callbacks before the update
                    // handler is started again further down.
                    try {
                        if (type == "movie") {
                            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                        } else if (type == "series") {
                            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                        } else {
                            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                        }
                    } catch (exception: Exception) {
                    }
                }
            }

            fetchTracksInfo()
            // Set after track info is fetched.
            playerPrepared = true

            var currentMediaType: String? = null
            if (mAppContext != null && mAppContext?.get() != null) {
                currentMediaType = Common.getType(mAppContext!!.get()!!)
            } else {
                currentMediaType = Common.getType(context)
            }

            // M3U content takes neither the movie path nor the series path, so it never saves
            // progress here.
            if ((currentMediaType == "movies") && (appType != AppConst.TYPE_M3U)) {

                if(mAppContext != null && (mAppContext?.get() is SmartersPlayerVOD)){

                    (mAppContext?.get() as SmartersPlayerVOD).setCurrentStreamMovieOrSeries(currentMediaType)

                    // Opening from "home" leaves the continue-watching movies adapter un-notified.
                    // Any other caller marks it for a refresh.
                    if(((mAppContext?.get() as SmartersPlayerVOD).calledFrom == "home")){
                        AppConst.shouldNotifyContinueWatchingMoviesAdapter = false

                    }else{
                        AppConst.shouldNotifyContinueWatchingMoviesAdapter = true

                    }
                }
                val appStorageMode: String
                if (mAppContext != null && mAppContext?.get() != null) {
                    appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStorageMode = Common.getAppStoragePreferenceMode(context)
                }

                if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {

                    // After handlerSaveTimeDelayDuration ms, clears queued movie-time callbacks
                    // and sets type to "movie".
                    handlerSaveStream?.postDelayed({
                        try {
                            if (handlerSaveMovieTime != null) {
                                handlerSaveMovieTime!!.removeCallbacksAndMessages(null)
                            }
                            type = "movie"
                        } catch (exception: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                } else {
                    val appStorageMode = Common.getAppStoragePreferenceMode(mAppContext?.get())

                    if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                        startMovieTimeUpdateHandler()

                    }
                }
            } else if ((currentMediaType == "series") && (appType != AppConst.TYPE_M3U)) {

                AppConst.shouldNotifyContinueWatchingSeriesAdapter = true


                if(context is SmartersPlayerVOD){

                    (context as SmartersPlayerVOD).setCurrentStreamMovieOrSeries(currentMediaType)
                }

                // Each lookup has its own try. If currentWindowIndex is outside episodeList, the
                // id or season keeps its previous value and the other lookup still runs.
                try {
                    VideoInfo.myObj.episodeId = Common.episodeList?.get(currentWindowIndex)?.id
                } catch (arrayEx: Exception) {
                }
                try {
                    VideoInfo.myObj.seasonNum = Common.episodeList?.get(currentWindowIndex)?.seasonNumber.toString()
                } catch (arrayEx: Exception) {

                }

                val appStorageMode: String
                if (mAppContext != null && mAppContext?.get() != null) {
                    appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStorageMode = Common.getAppStoragePreferenceMode(context)
                }


                if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                    handlerSaveStream?.postDelayed({
                        try {
                            if (handlerSaveSeriesTime != null) {
                                handlerSaveSeriesTime!!.removeCallbacksAndMessages(null)
                            }
                            type = "series"
                        } catch (exception: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                } else {

                    val appStorageMode: String
                    if (mAppContext != null && mAppContext?.get() != null) {
                        appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                    } else {
                        appStorageMode = Common.getAppStoragePreferenceMode(context)
                    }

                    if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {

                        if(mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD){
                            (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                        }

                        startSeriesTimeUpdateHandler()

                    }
                }

                if(mAppContext != null && mAppContext?.get() != null && Common.getisAutoPlayVideos(mAppContext!!.get()!!)) {
                    // On the last episode (for example index 9 of 10) there is nothing to
                    // auto-play. It is marked as cancelled and the next-episode panel is hidden.
                    // Otherwise the episode-complete countdown starts.
                    if (VideoInfo.myObj.currentWindowIndex == Common.episodeList!!.size - 1) {

                        autoPlayCancelByUser = true

                        rl_next_episode?.get()?.visibility = View.GONE


                    } else {
                        startEpisodeCompleteRunnable()

                    }

                }
            }
            retryCount = 0

            setProgress()
            videoStatus(false,"")
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            // After prepare, the pause button always takes focus, even outside fullscreen.
            ivPause?.get()?.requestFocus()

            videoLoader(false)
        } else if (status == STATE_PAUSED) {

            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE



            if (fullscreen) {
                ivPlay?.get()?.requestFocus()
            }
        }
    }

}
