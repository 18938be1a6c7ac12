package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    var fullScreen: Boolean = true
    var mHandler: Handler? = null
    private var app_video_loading: ProgressBar? = null
    private var playerHelper : SmartersLivePlayerHelper? = null
    var currentlyPlayingChannelStreamID: String? = null
    var firebaseDBReference: DatabaseReference? = null
    private var df: DateFormat? = null
    var fadeIn: Animation? = null
    var fadeOut: Animation? = null
    private var choosedCatFromLeftList: String = "0"

    /**
     * False while the loader view is not yet bound, so callers can treat a null loader as hidden.
     */
    fun checkLoaderisVisible(): Boolean {
        if ((app_video_loading != null) && (app_video_loading!!.visibility == View.VISIBLE)) {
            return true
        }
        return false
    }

    fun getSelectedCategoryID(): String {
        return choosedCatFromLeftList
    }

    fun getSelectedChannelStreamID(): String? {
        return currentlyPlayingChannelStreamID
    }

    /**
     * Returns 0 when the package lookup fails, so callers must treat 0 as an unknown install time.
     */
    fun cit(context: Context): Long {
        var firstInstallTime = 0L
        try {
            firstInstallTime = packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return firstInstallTime
    }

    /**
     * Whole days from oldDate to newDate, truncated toward zero: a 36-hour gap gives 1. The result
     * is negative when newDate is earlier, and 0 when either string is null or fails to parse.
     */
    fun df(format : SimpleDateFormat, oldDate : String?, newDate : String?): Long {
        var diff : Long = 0
        try {

            val oldMilliSeconds = format.parse(oldDate!!)!!.time
            val newMilliSeconds = format.parse(newDate!!)!!.time

            val diffInMilliSeconds = newMilliSeconds - oldMilliSeconds

            diff = TimeUnit.DAYS.convert(diffInMilliSeconds, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {}
        return diff
    }

    private var fetchEPGFromDBJOB: Job? = null

    fun fetchEPGFromDB(epgChannelId: String?) {
        // A null or empty id returns before any UI change, so the previous channel's EPG text
        // stays on screen.
        if (epgChannelId == null || epgChannelId.isNullOrEmpty()) {
            return
        }
        try {
            // Cancels any lookup still running so a slow result for an earlier channel cannot
            // overwrite the labels of the one now playing.
            if (fetchEPGFromDBJOB != null && fetchEPGFromDBJOB!!.isActive) {

                if (fetchEPGFromDBJOB != null) {
                    fetchEPGFromDBJOB!!.cancel()
                }
                fetchEPGFromDBJOB?.cancelChildren()
            }
        } catch (e: Exception) {
        }
        fetchEPGFromDBJOB =
            lifecycleScope.launch(Dispatchers.Main) {
                var b: HashMap<String?, ArrayList<String?>?>? = null
                // The database read runs on IO. The label updates below run back on Main because
                // the launch uses the Main dispatcher.
                withContext(Dispatchers.IO) {

                        try {
                            b = fetchEPGFromDBWorker(this@LiveTVChannelPlayerActivityIJK, epgChannelId)
                        } catch (e: Exception) {}
                }

        try {

            // Entry "0" holds the programme texts and times, entry "3" the progress of the current programme
            if (b?.get("0") != null && b!!["0"]!!.size > 0) {
                       // When entry "3" is absent, the progress bar keeps its previous value. A
                       // non-numeric value makes toInt() throw, and the outer catch then skips
                       // every label update.
                       if (b!!["3"] != null) {
                           if (b!!["3"]!![0] != null) {
                               binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = b!!["3"]!![0]!!.toInt()
                           }
                           else{
                               binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = 0
                           }
                       }

                      // Each field has its own try so that a short list, which throws an index
                      // error, only falls back on that one label. Indices 0 and 1 are the current
                      // programme and its time, and 3 and 4 are the next programme and its time.
                      // Index 2 is not read.
                      try {
                        if (b!!["0"]!![0] != null){
                               binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = b!!["0"]!![0]
                        }
                        else{
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
                        }
                         }catch (ee: Exception){
                             binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text = resources?.getString(R.string.now_program_found)
                         }

                      try {
                              if (b!!["0"]!![1] != null){
                                   binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = b!!["0"]!![1]!!
                              }
                              else{
                                  binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                              }
                      }catch (ee: Exception){
                          binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                      }

                     try {

                            if (b!!["0"]!![3] != null){

                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text = b!!["0"]!![3]!!
                            }
                            else{
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =  resources?.getString(R.string.now_program_found)
                            }
                     }catch (ee: Exception){
                         binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =  resources?.getString(R.string.now_program_found)
                     }

                    try {

                        if (b!!["0"]!![4] != null){

                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = b!!["0"]!![4]!!

                        }
                        else{
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                        }
                    }catch (ee: Exception){
                        binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                    }
            }
        } catch (e: Exception) {
        }
    }
    }

    /**
     * From API 33 the int-flag overload is deprecated in favour of PackageInfoFlags, so the branch
     * picks the overload by SDK level.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        else getPackageInfo(packageName, flags)


    /**
     * Returns an empty list rather than null when no player helper exists.
     */
    override fun getTracksList(position: Int): ArrayList<ExoTrackModel?> {
        if (playerHelper != null){
             return playerHelper?.getTracksList(position) ?: ArrayList()
        }
        return ArrayList()
    }

}
