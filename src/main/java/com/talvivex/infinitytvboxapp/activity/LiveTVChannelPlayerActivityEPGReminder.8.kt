package com.talvivex.infinitytvboxapp.activity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var playerHelper: SmartersLivePlayerHelper? = null
    var firebaseDBReference: DatabaseReference?=null
        private set
    var fadeIn: Animation? = null
        private set
    var fadeOut: Animation? = null
        private set
    var mHandler: Handler? = null
        private set
    var currentlyPlayingChannelStreamID: String? = null
        private set
    private var choosedCatFromLeftList: String = "0"

    var fullScreen: Boolean = true
        private set

    private var fetchEPGFromDBJOB: Job? = null
    fun fetchEPGFromDB(epgChannelId: String?) {
        // A null or empty channel id starts no load, so the EPG views keep whatever they showed
        // before.
        if(epgChannelId!=null && epgChannelId.isNotEmpty()) {
            try {
                // Cancels a load still running for an earlier channel, so its result cannot
                // overwrite the EPG of the channel chosen later.
                if (fetchEPGFromDBJOB?.isActive == true) {
                    fetchEPGFromDBJOB?.cancel()
                    fetchEPGFromDBJOB?.cancelChildren()
                }
            } catch (e: Exception) {
            }

            // Loading runs on IO while all view updates stay on Main. The IO block fills the Ref,
            // and Main reads it only after withContext returns.
            fetchEPGFromDBJOB = lifecycleScope.launch(Dispatchers.Main) {
                var b: Ref.ObjectRef<HashMap<String, ArrayList<String>?>?> = Ref.ObjectRef()
                withContext(Dispatchers.IO) {
                    loadEpgData(b, epgChannelId!!)
                }

                try {
                    // Views are updated only when key "0" has at least one entry. Otherwise every
                    // EPG view is left unchanged.
                    if(b.element!=null && b.element?.get("0") != null && b.element?.get("0")!!.size>0) {
                        // "3" holds the progress of the current program
                        if(b.element?.get(
                            "3"
                        ) != null){

                            b.element?.get(
                            "3"
                        )?.let{
                            if(it[0]!=null){
                                // The progress value must parse as an Int. A non-numeric string
                                // throws here, and the outer catch then skips all the text updates
                                // below.
                                binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = b.element?.get(
                                    "3"
                                )?.get(0)!!.toInt()
                            }
                            else{
                                binding?.layoutSmartersPlayerLiveIjk?.progressBar?.progress = 0
                            }
                        }
                        }

                        // Each field has its own try, so a short "0" list only affects the missing
                        // fields. For example, a list of two entries still sets the current
                        // program and time. The next program falls back to now_program_found, and
                        // the next time is left blank.
                        try{
                            if (b.element?.get(
                                    "0")!![0] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                    b.element?.get(
                                        "0")!![0]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                    resources?.getString(R.string.now_program_found)
                            }

                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentProgram?.text =
                                resources?.getString(R.string.now_program_found)
                        }

                        // Index 1 is the current time. Index 2 is not read here, and the next
                        // program uses indices 3 and 4.
                        try{
                            if (b.element?.get(
                                    "0")!![1] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text =
                                    b.element?.get(
                                        "0")!![1]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvCurrentTime?.text = ""
                        }

                        try{
                            if (b.element?.get(
                                    "0")!![3] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                    b.element?.get(
                                        "0")!![3]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                    resources?.getString(R.string.now_program_found)
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgram?.text =
                                resources?.getString(R.string.now_program_found)
                        }

                        try {
                            if (b.element?.get(
                                    "0")!![4] != null) {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text =
                                    b.element?.get(
                                        "0")!![4]
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                            }
                        }catch (e:Exception){
                            binding?.layoutSmartersPlayerLiveIjk?.tvNextProgramTime?.text = ""
                        }
                    }
                }catch (ee: java.lang.Exception){
                }
            }
        }
    }


    // Get the selected category ID
    val selectedCategoryID: String
        get() {
            return choosedCatFromLeftList
        }

    val selectedChannelStreamID: String?
        get() {
            return currentlyPlayingChannelStreamID
        }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {

        // The PackageInfoFlags overload exists only from API 33. Older releases take plain int
        // flags.
        return if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * With no player helper this returns an empty list, so callers never get null.
     */
    fun getTracksList(position: Int): java.util.ArrayList<ExoTrackModel> {
        return playerHelper?.getTracksList(position)
            ?: java.util.ArrayList()
    }
}
