/*
 * Keeps process-wide state for the app: it tracks every activity that has been created and not yet
 * destroyed, and it can shut the whole process down after a delay. scheduleKillAllActivities arms
 * one main-thread runnable, and any activity resume cancels it. If the runnable fires,
 * killAllActivities stops the VPN services, finishes each tracked activity and then kills the
 * process. onCreate publishes the instance, installs the lifecycle observers, places the shared
 * database handlers and repository in Common, and then starts the background setup.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.jakewharton.threetenabp.AndroidThreeTen

import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.vpn.activities.LaunchVPN

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNStatusService
import de.blinkt.openvpn.core.keepVPNAlive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.danlew.android.joda.JodaTimeAndroid

import java.util.UUID

import tv.danmaku.ijk.media.player.IjkMediaPlayer

public class MyCustomApplicationClass : Hilt_MyCustomApplicationClass() {
    private var tag = MyCustomApplicationClass::class.java.name
    /**
     * The callbacks registered in onCreate add each activity when it is created and remove it when
     * it is destroyed; killAllActivities also clears the list.
     */
    val activityList: MutableList<Activity> = mutableListOf()
    /**
     * This handler is bound to the main looper, so killRunnable runs on the UI thread, where
     * finishing activities is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val killRunnable = Runnable { killAllActivities() }

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyCustomApplicationClass
            private set
    }

    fun scheduleKillAllActivities(delayMillis: Long = AppConst.KILL_APP_IN_BACKGROUND_AFTER_MILLISECONDS) {
        SmartersLog.e(tag, "killRunnable is killed")
        // Removing first makes a repeat call restart the timer instead of stacking kills. For
        // example, calls at 0 s and at 5 s with a 10 s delay give one kill at 15 s.
        handler.removeCallbacks(killRunnable)
        SmartersLog.e(tag, "killRunnable is started")
        handler.postDelayed(killRunnable, delayMillis)
    }

    /**
     * Each shutdown step has its own try block, so an exception in one step does not skip the
     * steps after it.
     */
    private fun killAllActivities() {
        try {
            stopService(Intent(this, OpenVPNService::class.java))
        } catch (_: Exception) {
        }
        try {
            stopService(Intent(this, OpenVPNStatusService::class.java))
        } catch (_: Exception) {
        }
        try {
            stopService(Intent(this, keepVPNAlive::class.java))
        } catch (e: Exception) {
        }

        try {
            IjkMediaPlayer.native_profileEnd()
        } catch (_: Exception) {

        }
        try {
            // Kill activities
            for (activity in activityList.toList()) {
                if (activity is LaunchVPN) {
                    activity.disconnectVPNServiceOnHomeButtonPress()
                }
                activity.finish()
            }
            activityList.clear()
        } catch (_: Exception) {
        }
        SmartersLog.e(tag, "app killed successfully")
        // Force kill process
        Handler(Looper.getMainLooper()).postDelayed({
            android.os.Process.killProcess(android.os.Process.myPid())
        }, 500)
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityList.add(activity)
            }

            // When any activity comes back to the foreground, a pending kill is cancelled, so the
            // app survives if the user returns before the delay ends.
            override fun onActivityResumed(activity: Activity) {
                SmartersLog.e(tag, "killRunnable is killed")
                handler.removeCallbacks(killRunnable)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must run here, before onCreate and before classes from secondary dex files are loaded.
        MultiDex.install(this)
    }

    var isAppInForeground = false

    /**
     * "ForeGround" while an activity of the app is visible, "BackGround" after; set by
     * AppLifecycleObserver.
     */
    var activityStatus = ""

    var currentActivity: Activity? = null
    fun initBGTask(context: Context = applicationContext) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Firebase accepts this only before the database is otherwise used, and a later
                // call throws. The exception is ignored so that the UUID step still runs.
                FirebaseDatabase.getInstance().setPersistenceEnabled(true)
            } catch (e: Exception){

            }

            // A random device UUID is created only once; later starts keep the stored value
            // because it is no longer empty.
            if (Common.getDeviceUUID(applicationContext).isNullOrEmpty()) {
                val deviceId = UUID.randomUUID().toString()
                Common.setDeviceUUID(deviceId, applicationContext)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ThemeHelper.checkAndApplyDarkLightModeToApp(this)

        // updating sbp panel api credentials
            if(AppConst.HARDCODED) {
                AppConst.SBP_PANEL_BASE_URL = "https://abc.com/"
                AppConst.SBP_PANEL_API_USERNAME = "aaa"
                AppConst.SBP_PANEL_API_PASSWORD = "bbb"
                //Remove above code if don't want to set hardcoded sbp api url
            }

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        registerActivityCallbacks()

        // Activities reach these through Common, and onCreate runs before any activity is created.
        Common.liveStreamDBHandler = LiveStreamDBHandler(applicationContext)
        Common.multiUserDBHandler = MultiUserDBHandler(applicationContext)
        Common.repo = MyCustomRepositoryClass()
        try {
            AndroidThreeTen.init(applicationContext)
        }catch (e:Exception){

        }
        try {
            JodaTimeAndroid.init(this)
        }catch (e:Exception){

        }
        initBGTask()

    }
}
