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

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    //Variables===============
    private var currentAPPType: String? = null

    private var context: Context? = null

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode: String = ""

    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null

    private var showNetworkConnectionSpeedInPlayerScreen: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        val view: View? = binding?.root
        setContentView(view)

        // Context must be set before the player helper below is built with it.
        context = this
        val appStoragePrefMode = Common.getAppStoragePreferenceMode(this)
        // The Firebase reference is set only in Firebase storage mode. On failure it stays null
        // and rootNode stays empty.
        if (appStoragePrefMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference
                rootNode =
                    Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (e: Exception) {
            }
        }

        playerHelper = SmartersLivePlayerHelper(
            context = context,
            videoViewIJKPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoView,
            videoViewExoPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewExoPlayer,
            videoViewVlcPlayer = binding?.layoutSmartersPlayerLiveIjk?.videoViewVlcPlayer,
            listenerCallback = this,
            streamType = "live"
        )

        //Check Current APP Type
        val currentAPPType = Common.getCurrentAPPType(this)
        // Checked in order: M3U first, then OneStream; any other type falls back to API.
        if (currentAPPType.contains(AppConst.TYPE_M3U)) this.currentAPPType =
            AppConst.TYPE_M3U else if (Common.getCurrentAPPType(this)
                .contains(AppConst.TYPE_ONESTREAM_API)
        ) this.currentAPPType =
            AppConst.TYPE_ONESTREAM_API else this.currentAPPType = AppConst.TYPE_API

        //Setup the related channels recyclerview once
        setupRelatedChannelsRecyclerviewPlayerForOneTime()

        initializeVariables()

        handleBackPress()

        //Rotate player icons if RTL selected
        rotatePlayerIconsForRTL()

        //Hide the Traffic Speed
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = ""
        // Speed views start hidden and empty whatever the network-speed setting is.
        binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.GONE
        binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.GONE

        //Get Network Speed variables related from shared preference
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!

        // Measuring starts only when the stored value is exactly "true"; onDestroy checks the same
        // string, so it stops only a measure that was started here.
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    override fun onDestroy() {

        //Unregister Internet Connection Speed Listener
        try {
            // Each cleanup step has its own try block, so a failure in one does not skip the
            // player release or the back-callback unregistration.
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: java.lang.Exception) {
        }

        //Release all players
        try {
            release(true)
        } catch (e: java.lang.Exception) {
        }

        // Unregister the callback listener when the activity is destroyed
        try {
            // OnBackInvokedDispatcher exists only from API 33. If the lateinit callback was never
            // assigned, reading it throws, and the catch below absorbs that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(
                    customBackPressCallbackTiramisu
                )
            }
        } catch (e: java.lang.Exception) {
        }

        // The helper is cleared and dropped only after the players are released, and before
        // super.onDestroy().
        playerHelper?.clear()
        playerHelper = null

        super.onDestroy()
    }

}
