package com.talvivex.infinitytvboxapp.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import colors.AppColors
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SplashActivity
import com.talvivex.infinitytvboxapp.callback.CommonDialogEventListener
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.TimeUnit

object Common {

    /**
     * Cached across calls. It is built only on the first call, so later calls reuse the first
     * context, scope and listener, and the listeners below keep that first context.
     */
    private var customDialogPlaylistUpdatedInBackgroundComplete: CustomDialogPlaylistUpdatedInBackgroundComplete? = null
    private var progressDialog: CustomDialogProgressLoader? = null


    fun showPlaylistUpdatedInbackgroundSuccessfullyDialog(context : Context, lifecycleScope: LifecycleCoroutineScope,
                                                              callbackListener: CommonDialogEventListener){
        if (customDialogPlaylistUpdatedInBackgroundComplete==null){
            customDialogPlaylistUpdatedInBackgroundComplete = CustomDialogPlaylistUpdatedInBackgroundComplete(context,lifecycleScope,callbackListener)
            customDialogPlaylistUpdatedInBackgroundComplete?.setCancelable(false)
            customDialogPlaylistUpdatedInBackgroundComplete?.setCanceledOnTouchOutside(false)
            customDialogPlaylistUpdatedInBackgroundComplete?.setOnDismissListener { di ->
                println("Dialog dismissed by system or backPress")
                    // Clears the restart flag only on a live DashboardTVActivity; a finished or
                    // destroyed one is left alone.
                    if ((context is DashboardTVActivity) && (!context.isDestroyed && !context.isFinishing)) {
                        context.intentOpenLiveChannelsOnRestart = false
                    }
            }
            // The dialog is not cancelable by back or touch, so this listener runs only when
            // cancel() is called in code. Cancelling also dismisses, so the dismiss listener runs
            // too.
            customDialogPlaylistUpdatedInBackgroundComplete?.setOnCancelListener { di ->
                if ((context is DashboardTVActivity) && (!context.isDestroyed && !context.isFinishing)) {
                    if (AppConst.inAppLogs) {
                        LogsUtil.appLog(
                            AppConst.homeLogsFileName,
                            msg = "On Dismiss Playlist Updated in background Called"
                        )
                    }
                    context.intentOpenLiveChannelsOnRestart = false
                }
            }
        }
        if (customDialogPlaylistUpdatedInBackgroundComplete!=null){
            // Shows the cached dialog only when it is hidden, so repeated calls never stack
            // copies.
            if (customDialogPlaylistUpdatedInBackgroundComplete?.isShowing == false) {
                customDialogPlaylistUpdatedInBackgroundComplete?.show()
            }
        }
    }

    fun showPushNotificationDataDialog(activity: Activity?, intentTitle:String,intentMessage:String,intentImageUrl:String) {
        val dialog = CustomDialogPushNotificationData(activity!!,intentTitle,intentMessage,intentImageUrl)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener { di ->
            try {
                if (activity is BaseActivity) {
                    activity.hideShadowBehindNotificationDialog()
                }
            }catch (exc:Exception){}
        }
        dialog.show()
    }

    class CustomDialogProgressLoader(
        c: Context, val message : String
    ) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
            val tvProgressMessage = findViewById<TextView>(R.id.progress_message)
            // An empty message keeps the text from the layout.
            if (message.isNotEmpty() || message!="") {
                tvProgressMessage.text = message
            }
        }
    }

    fun showProgressLoader(context: Context, message: String) {
        // If a loader is already showing, the new message is ignored and the first message stays.
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        dismissProgressLoader()
        progressDialog = CustomDialogProgressLoader(context, message)
        progressDialog!!.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        try {
            // Showing a dialog whose activity has finished throws; that failure is swallowed and
            // the loader is simply not shown.
            progressDialog?.show()
        }catch (e: Exception){}
        // Returning false passes every key to the default handling. Back still cannot close the
        // loader because it is not cancelable.
        progressDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
    }

    fun showToast(context: Context?, message: String) {
        if (context!=null && message!="" && message.isNotEmpty()){
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
    fun startDashboardAsFreshInstance(context: Context?, shouldCompleteRestart : Boolean)  {
        try {
            val dashboardIntent = Intent(context, DashboardTVActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so the dashboard
            // becomes the only one. Without the flag, a new dashboard is stacked on top.
            if (shouldCompleteRestart) {
                dashboardIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                // Overwrite exit animation
                if (context is Activity) {
                    // Zero animation ids remove the transition so the restart looks instant.
                    context.overridePendingTransition(0, 0)
                }
            }
            // A null context starts nothing, and any launch failure is swallowed.
            if (context != null) {
                context.startActivity(dashboardIntent)
            }
        }catch (exc:Exception){
        }
    }
    /**
     * Reports only the largest whole unit, with a month as 30 days and a year as 365 days. For
     * example, 90000 ms gives "1 min ago", 2 days 5 hours gives "2 days ago", and 45 days gives "1
     * month ago".
     */
    fun toDuration(duration: Long): String? {
        var long = duration
        try {
            val units: List<Long> = Arrays.asList(
                TimeUnit.DAYS.toMillis(365),
                TimeUnit.DAYS.toMillis(30),
                TimeUnit.DAYS.toMillis(1),
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.MINUTES.toMillis(1),
                TimeUnit.SECONDS.toMillis(1)
            )
            val unitsString: List<String> = Arrays.asList("year", "month", "day", "hour", "min", "sec")
            val duration_str = StringBuffer()
            var i = 0
            val s1 = units.size
            while (i < s1) {
                val u = units[i]
                val d = long / u
                // The first unit with a nonzero quotient wins and the loop stops there. Lower
                // units are dropped.
                if (d > 0) {
                    duration_str.append(d)
                    duration_str.append(" ")
                    duration_str.append(unitsString[i])
                    // Adds the plural "s" to every count except exactly 1.
                    duration_str.append(if (d != 1L) "s" else "")
                    duration_str.append(" ago")
                    break
                }
                i += 1
            }
            // Nothing is appended when the value is under 1000 ms or negative, which gives "0 sec
            // ago".
            return if ("" == duration_str.toString()) {
                "0 sec ago"
            } else {
                duration_str.toString()
            }
        } catch (e: java.lang.Exception) {
        }
        return "0 sec ago"
    }

    fun ukde(dcd:String?):String{
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and nothing here
        // catches it.
        return String(Base64.decode(dcd,Base64.DEFAULT), StandardCharsets.UTF_8)
    }
    fun unBlockFocus(viewGroup: ViewGroup?) {
        try {
            // FOCUS_AFTER_DESCENDANTS lets child views take focus again.
            viewGroup?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        } catch (exc:Exception){}
    }
    fun updateLiveChannelsViewType(context: Context?,viewType:String){
        try {
            if (context!=null){
                // Mode 0 is MODE_PRIVATE.
                val sharedPreferences = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)
                if (sharedPreferences != null) {
                    val settingsEditor: SharedPreferences.Editor = sharedPreferences.edit()
                    // Readers of this setting must use this exact key.
                    settingsEditor.putString("live_channels_view_type" , viewType)
                    // apply() writes to disk asynchronously, so a read right after this sees the
                    // in-memory value.
                    settingsEditor.apply()
                }
            }
        }catch (_: Exception){ }
    }


    fun logFirebaseAnalytics(screenName: String, screenClass: String){
    }

    class CustomDialogAppStoragePreferenceUpdated(
        private val activity: Activity,
        private val mode:String?
    ) : Dialog(activity) {

        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            try {
                if (activity is BaseActivity) {
                    activity.showShadowBehindNotificationDialog()
                }
            }catch (_:Exception){}
            btnExit = findViewById<LinearLayout>(R.id.btn_exit)
            btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            tvPositiveButton = findViewById<TextView>(R.id.tv_positive_button)
            tvNegativeButton = findViewById<TextView>(R.id.tv_negative_button)
            tvTitle = findViewById<TextView>(R.id.container_top)
            tvMessage = findViewById<TextView>(R.id.title_exit_app)
            tvTitle?.text = context.getString(R.string.alertt)
            // Only the Firebase mode gets the cloud-sync text. Any other value, including null,
            // gets the local-storage text.
            if (mode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                tvMessage?.text = context.getString(R.string.app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_sync_across_all_logged_in_devices_using_cloud_storage_please_restart_the_app_to_apply_changes)
            } else{
                tvMessage?.text = context.getString(R.string.app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_save_directly_to_your_device_s_local_storage_please_restart_the_app_to_apply_changes)
            }
            tvNegativeButton?.text = context.getString(R.string.later)
            tvPositiveButton?.text = context.getString(R.string.restart_now)
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Starts D-pad focus on the restart button.
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                try {
                    // Persists the mode before restarting so SplashActivity reads the new value. A
                    // null mode is saved as local.
                    setAppStoragePreferenceMode(activity,mode?: AppConst.APP_STORAGE_PREF_MODE_LOCAL)
                    setAppStoragePreferencesModifiedAndAcceptStatus(activity,"")
                    val h = Handler(Looper.getMainLooper())
                    // Waits 500 ms before dismissing and relaunching. The relaunch happens only
                    // when the host is a BaseActivity.
                    h.postDelayed(
                        {
                            try {
                                dismiss()
                            }catch (e: Exception){}
                            if (activity is BaseActivity) {
                                val splashIntent = Intent(activity, SplashActivity::class.java)
                                splashIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(Intent(splashIntent))
                            }
                        },
                        500
                    )
                }catch (_: Exception){
                }

            }
            btnCancel?.setOnClickListener {
                // Records "later" and leaves the storage mode unchanged.
                setAppStoragePreferencesModifiedAndAcceptStatus(activity,"later")
                dismiss()
            }

        }

        @SuppressLint("ResourceAsColor")
        inner class OnFocusChangeAccountListener: View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (view?.tag=="btn_exit"){
                            val colorResFocus = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white, null
                            )
                            tvPositiveButton?.setTextColor(colorResFocus)
                        }else if (view?.tag=="btn_cancel"){
                            val colorResFocus = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white, null
                            )
                            tvNegativeButton?.setTextColor(colorResFocus)
                        }
                    }catch (e: Exception){}
                } else {
                    try {
                        val color = getColorAccordingToTheme(context,AppColors.primaryText)
                        if (view?.tag=="btn_exit"){
                            tvPositiveButton?.setTextColor(color)
                        }else if (view?.tag=="btn_cancel"){
                           tvNegativeButton?.setTextColor(color)
                        }
                    }catch (e: Exception){}
                }
            }
        }
    }


    class CustomDialogAskParentalPin(val c: Activity, val listener: CustomKeyboardCallbackListener?,
                                     private val lifecycleScope: LifecycleCoroutineScope) : Dialog(c,
        R.style.CustomDialogAnimation) {
        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? = null
        private var isPasswordVisible = false

        /**
         * Index of the PIN digit field that takes the next key, from 1 to 4.
         */
        private var currentlySelectedField = 1

        // Puts the key into the current PIN digit field and moves on to the next one
        private fun keyboardKeyPressed(key:String){
            if (currentlySelectedField==1){
                bindingAskParentalPinDialog?.et1?.setText(key)
                selectedField(2)
            }else if (currentlySelectedField==2){
                bindingAskParentalPinDialog?.et2?.setText(key)
                selectedField(3)
            }else if (currentlySelectedField==3){
                bindingAskParentalPinDialog?.et3?.setText(key)
                selectedField(4)
            }else if (currentlySelectedField==4){
                // Field 4 is the last one. Further keys overwrite it and do not move on.
                bindingAskParentalPinDialog?.et4?.setText(key)
            }
        }
       
    }


}
