package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedCallback
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.TrafficSpeedMeasure

// Sets up the player and its views when the screen is created, and
// tears down the player, traffic measuring and back-press handling when it is destroyed.
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(),
    ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var playerHelper: SmartersLivePlayerHelper? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var context: Context? = null
    private var currentAPPType: String? = null
    private var firebaseDBReference: DatabaseReference? = null
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private lateinit var showNetworkConnectionSpeedInPlayerScreen: String
    private lateinit var rootNode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        context = this@LiveTVChannelPlayerActivityEPGReminder

        if (Common.getAppStoragePreferenceMode(this) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference
                // If this throws, rootNode stays uninitialized and will throw wherever it is read
                // later.
                rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (e: Exception) {
            }
        }

        playerHelper = SmartersLivePlayerHelper(
            context,
            binding!!.layoutSmartersPlayerLiveIjk.videoView,
            binding!!.layoutSmartersPlayerLiveIjk.videoViewExoPlayer,
            binding!!.layoutSmartersPlayerLiveIjk.videoViewVlcPlayer,
            this,
            "live"
        )

        val currentAPPType: String = Common.getCurrentAPPType(this@LiveTVChannelPlayerActivityEPGReminder)
        // This is a substring test with M3U checked first, so a type string containing both
        // markers is treated as M3U. Anything matching neither falls back to the plain API type.
        if (currentAPPType.contains(AppConst.TYPE_M3U)) {
            this.currentAPPType = AppConst.TYPE_M3U
        } else if (Common.getCurrentAPPType(this@LiveTVChannelPlayerActivityEPGReminder)
                .contains(AppConst.TYPE_ONESTREAM_API)) {
            this.currentAPPType = AppConst.TYPE_ONESTREAM_API
        } else {
            this.currentAPPType = AppConst.TYPE_API
        }
        setupRelatedChannelsRecyclerviewPlayerForOneTime()
        initializeVariables()
        handleBackPress()
        rotatePlayerIconsForRTL()

        binding!!.layoutSmartersPlayerLiveIjk.tvNetworkSpeed.text = ""
        binding!!.layoutSmartersPlayerLiveIjk.ivNetworkSpeed.visibility = View.GONE
        binding!!.layoutSmartersPlayerLiveIjk.tvNetworkSpeed.visibility = View.GONE
        // Read only after initializeVariables(), because the preferences field is used here; if
        // that field is still null, the !! throws and creation fails.
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!
        // Only the exact string "true" starts measuring; otherwise trafficSpeedMeasure stays null.
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    override fun onDestroy() {
        try {
            // If onCreate stopped before the speed setting was stored, reading this lateinit field
            // throws. The surrounding catch keeps the rest of the teardown running.
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                if (trafficSpeedMeasure != null) {
                    trafficSpeedMeasure!!.stopMeasuring()
                }
            }
        } catch (e: Exception) {
        }

        try {
            release(true)
        } catch (e: Exception) {
        }

        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // The callback is lateinit, so unregistering one that handleBackPress() never
                // assigned throws. The exception is ignored, and the branch only runs on API 33
                // and above.
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(customBackPressCallbackTiramisu)
            }
        } catch (ignored: Exception) {
        }

        playerHelper?.clear()
        playerHelper = null

        // Called only after the player and the listeners are torn down.
        super.onDestroy()
    }
}
