/*
 * Runs the splash screen: it sets the themed logo and decides whether the device counts as a TV.
 * On a TV it plays a bundled splash video or shows the logo, then after a delay tells the listener
 * to check the user and proceed, and proceedToActivity launches the chosen next screen and
 * finishes the splash. On other devices it shows a blocking alert instead. The activity and
 * binding are read through weak references, so each step checks for null and does nothing when
 * they are gone. Extras taken from the launching intent, plus the reminder launch source, are kept
 * in fields and forwarded when routing, so checkIntentData and
 * checkProgramReminderIntentIfAvailable must run before proceedToActivity for them to be passed
 * on.
 */
package com.talvivex.infinitytvboxapp.helper

import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.ImportDataActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.activity.RoutingActivity
import com.talvivex.infinitytvboxapp.activity.SplashActivity
import com.talvivex.infinitytvboxapp.databinding.ActivitySplashBinding
import com.talvivex.infinitytvboxapp.interfaces.SplashEventListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGReminderPayload
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference

class SplashActivityHelper(
    private val act: SplashActivity, private val bd: ActivitySplashBinding?,
    listener: SplashEventListener
) {
    private val activity: WeakReference<SplashActivity> = WeakReference(act)
    private val binding: WeakReference<ActivitySplashBinding?> = WeakReference(bd)
    /**
     * Starts as true, so if the leanback lookup throws, the device is treated as a TV and the
     * splash flow continues.
     */
    private var isDeviceTypeTV = true
    /**
     * Delay in milliseconds before the listener is called: 1700 on the logo path, and 0 after the
     * video completes, so the listener fires right after playback ends.
     */
    private var splashDisplayLength: Int = 1700
    /**
     * Video seek position; at 0 the video plays from the start, while any other value makes the
     * prepared listener pause there and proceed without playing.
     */
    var position: Int = 0
    /**
     * Kept in step with which view is shown: false while the video is visible, true while the logo
     * is visible; read through shouldDisplayPlayListAuthorizingMessageValue.
     */
    private var shouldDisplayPlayListAuthorizingMessage: Boolean = true
    /**
     * Stays empty unless the reminder intent action is seen, and is forwarded only on the
     * "multi-user" route.
     */
    private var activityLaunchedFrom: String = ""
    private var intentTitle = ""
    private var intentMessage = ""
    private var intentImageUrl = ""


    /**
     * The dialog cannot be cancelled by touch, and the key listener returns true for KEYCODE_BACK,
     * consuming it, so back cannot close it; only the dialog's own buttons act.
     */
    private fun alertUserOnMobileDevice(activity: Activity?) {
        val dialog: Dialog = CustomDialogAlertUserAboutMobileDevice(activity!!)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
    }

    /**
     * Uses two checks: the leanback system feature, and if that is absent, the current UI mode.
     * For example, a phone without leanback in normal UI mode fails both and gets the alert, and
     * the splash flow never starts.
     */
    private fun checkAppOpenedOnTVOrMobile() {
        try {
            val context: Context? = activity.get()
            if (context != null) {
                val packageManager = context.packageManager
                // A null package manager is treated as a TV.
                isDeviceTypeTV = packageManager?.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ?: true
            }
        } catch (ignored: Exception) {
        }

        val activity: SplashActivity? = activity.get()
        if (activity != null) {
            if (!isDeviceTypeTV) {
                val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                isDeviceTypeTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            }
            if (!isDeviceTypeTV) {
                alertUserOnMobileDevice(activity)
            } else {
                checkIntentData(activity.intent)
                proceedUserAhead(activity)
            }
        }
    }

    /**
     * Extras are read only when both "title" and "message" are present; "img" is read only in that
     * case too. Otherwise the fields stay empty strings, and a thrown exception keeps whatever was
     * already stored.
     */
    private fun checkIntentData(intent: Intent) {
        try {
            if (intent.hasExtra("title") && intent.hasExtra("message")) {
                intentTitle = intent.getStringExtra("title") ?: ""
                intentMessage = intent.getStringExtra("message") ?: ""
                if (intent.hasExtra("img")) {
                    intentImageUrl = intent.getStringExtra("img") ?: ""
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The cancel button gets focus so the first D-pad press lands on it; its click dismisses the
     * dialog and finishes the host activity, which ends the app's splash flow.
     */
    inner class CustomDialogAlertUserAboutMobileDevice(private val c: Activity) :
        Dialog(c) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_show_alert_dialog_mobile)
            btnExit = findViewById<LinearLayout?>(R.id.btn_exit)
            btnCancel = findViewById<LinearLayout?>(R.id.btn_cancel)
            tvPositiveButton = findViewById<TextView?>(R.id.tv_positive_button)
            tvNegativeButton = findViewById<TextView?>(R.id.tv_negative_button)
            tvTitle = findViewById<TextView?>(R.id.container_top)
            tvMessage = findViewById<TextView?>(R.id.title_exit_app)
            if (tvTitle != null) {
                tvTitle!!.setText("Alert!")
            }
            if (tvMessage != null) {
                tvMessage!!.setText(
                    "For Best user experience, "
                            + c.getString(R.string.app_name)
                            + " app is designed for TV devices specifically. It is not optimized for touch screen devices(Mobile/Tablet)."
                )
            }
            if (tvNegativeButton != null) {
                tvNegativeButton!!.setText("Exit")
            }
            if (btnExit != null) {
                btnExit!!.visibility = View.GONE
            }
            //Focus by Default on cancel Button
            if (btnCancel != null) {
                btnCancel!!.requestFocus()
            }
            if (btnExit != null) {
                btnExit!!.setOnClickListener(View.OnClickListener { dismiss() })
            }
            if (btnCancel != null) {
                btnCancel!!.setOnClickListener(View.OnClickListener {
                    dismiss()
                    c.finish()
                })
            }
        }
    }

    /**
     * Notified through onCheckUserAndProceed once the splash delay has passed.
     */
    private val listener: SplashEventListener


    init {
        this.listener = listener
    }


    /**
     * Posts to the main looper, so the listener runs on the UI thread after splashDisplayLength
     * milliseconds. Each call posts a separate callback.
     */
    private fun initcontrol() {
        Handler(Looper.getMainLooper()).postDelayed({
            this.listener.onCheckUserAndProceed()
        }, splashDisplayLength.toLong())
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id. If setting it
     * throws, the logo is shown instead with the 1700 ms delay. When the video is prepared it
     * seeks to position: at 0 playback starts, and completion later triggers the listener with no
     * delay.
     */
    private fun playSplashVideo(binding: ActivitySplashBinding, activity: SplashActivity) {
        try {
            videoLayoutVisible(binding)
            val splashVideoUri =
                Uri.parse("android.resource://" + activity.packageName + "/" + R.raw.splash)

            binding.videoSplash.setVideoURI(splashVideoUri)
        } catch (e: Exception) {
            videoLayoutHide(binding)
            splashDisplayLength = 1700
            initcontrol()
        }

        binding.videoSplash.setOnCompletionListener {
            splashDisplayLength = 0
            initcontrol()
        }

        binding.videoSplash.setOnPreparedListener { mediaPlayer ->
            binding.videoSplash.seekTo(position)
            if (position == 0) {
                binding.videoSplash.start()
            } else {
                binding.videoSplash.pause()
                initcontrol()
            }
        }


    }

    /**
     * Hides the authorization container and the tagline, then picks the video or the logo path
     * from AppConst.SPLASH_SCREEN_VIDEO; both paths end in initcontrol.
     */
    private fun proceedUserAhead(splashActivity: SplashActivity) {
        val binding = binding.get()
        if (binding != null) {
            binding.containerCheckAuthorization.visibility = View.GONE
            binding.llTagline.visibility = View.GONE

            if (AppConst.SPLASH_SCREEN_VIDEO) {
                playSplashVideo(binding, splashActivity)
            } else {
                videoLayoutHide(binding)
                initcontrol()
            }
        }
    }

    /**
     * Night mode selects logo_splash, otherwise logo_splash_dark. If the lookup throws, the logo
     * from the layout stays, and the custom background is still applied when enabled.
     */
    private fun setLogoAsLightDarkTheme(
        activitySplashBinding: ActivitySplashBinding,
        act: SplashActivity
    ) {
        try {
            if (Common.getNightMode(act)) {
                activitySplashBinding.ivLogo.setImageResource(R.drawable.logo_splash)
            } else {
                activitySplashBinding.ivLogo.setImageResource(R.drawable.logo_splash_dark)
            }
        } catch (ignored: Exception) {
        }
        if (AppConst.useCustomAppBackgrounds) {
            activitySplashBinding.background.setBackgroundResource(R.drawable.custom_bg)
        }
    }

    /**
     * Shows the logo and hides the video, and sets the authorizing-message flag to true to match.
     */
    private fun videoLayoutHide(binding: ActivitySplashBinding) {
        shouldDisplayPlayListAuthorizingMessage = true
        binding.videoSplash.setVisibility(View.GONE)
        binding.ivLogo.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the video and hides the logo, and sets the authorizing-message flag to false to match.
     */
    private fun videoLayoutVisible(binding: ActivitySplashBinding) {
        shouldDisplayPlayListAuthorizingMessage = false
        binding.videoSplash.setVisibility(View.VISIBLE)
        binding.ivLogo.setVisibility(View.GONE)
    }

    /**
     * Only the action "SHOW_REMINDER_NOTIFICATION_FROM_BG" marks the launch source and saves the
     * intent extras through EPGReminderPayload; a null intent or any other action changes nothing.
     */
    fun checkProgramReminderIntentIfAvailable(intent: Intent?) {
        if (intent?.action != null && intent.action == "SHOW_REMINDER_NOTIFICATION_FROM_BG") {
            SmartersLog.e("reminder", "inside splash intent called from notification")
            activityLaunchedFrom = "epg_program_reminder_notification"
            EPGReminderPayload.saveExtras(intent.extras)
        }
    }

    val shouldDisplayPlayListAuthorizingMessageValue: Boolean
        get() = shouldDisplayPlayListAuthorizingMessage

    /**
     * Order matters: the logo is set first, then the playlist images are arranged, and the device
     * check last, because that check starts the video or the timer.
     */
    fun init() {
        activity.get()?.let { activity ->
            binding.get()?.let {
              setLogoAsLightDarkTheme(it, activity)
            }
        }

        Common.arrangePlaylistImagesArray()
        checkAppOpenedOnTVOrMobile()
    }

    /**
     * Each known route starts its target and finishes the splash, so back will not return here.
     * "routing" and "import" send no extras; only "multi-user" also sends launchedFrom.
     */
    fun proceedToActivity(route: String) {
        activity.get()?.let { activity ->
            when (route) {
                "routing" -> {
                    activity.startActivity(Intent(activity, RoutingActivity::class.java))
                    activity.finish()
                }

                "import" -> {
                    activity.startActivity(Intent(activity, ImportDataActivity::class.java))
                    activity.finish()
                }

                "multi-user" -> {
                    activity.startActivity(
                        Intent(
                            activity,
                            MultiUserActivity::class.java
                        ).putExtra(
                            AppConst.INTENT_TITLE, intentTitle
                        ).putExtra(
                            AppConst.INTENT_MESSAGE, intentMessage
                        ).putExtra(
                            AppConst.INTENT_IMAGE, intentImageUrl
                        ).putExtra("launchedFrom", activityLaunchedFrom)
                    )
                    activity.finish()
                }
                "login" -> {
                    activity.startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        ).putExtra(
                            AppConst.INTENT_TITLE, intentTitle
                        ).putExtra(
                            AppConst.INTENT_MESSAGE, intentMessage
                        ).putExtra(
                            AppConst.INTENT_IMAGE, intentImageUrl
                        )
                    )
                    activity.finish()
                }
                "dashboard"->{
                    activity.startActivity(
                        Intent(
                            activity,
                            DashboardTVActivity::class.java
                        ).putExtra(
                            AppConst.INTENT_TITLE, intentTitle
                        ).putExtra(
                            AppConst.INTENT_MESSAGE, intentMessage
                        ).putExtra(
                            AppConst.INTENT_IMAGE, intentImageUrl
                        )
                    )
                    activity.finish()
                }
                else -> {
                    // Any unknown route calls this method again with "multi-user" when both
                    // MULTIDNS_ACTIVE and MULTIUSER_ACTIVE are true, otherwise with "login"; for
                    // example, "" with only one flag set goes to login. Since both are known
                    // routes, the recursion is a single level deep.
                    if (AppConst.MULTIDNS_ACTIVE && AppConst.MULTIUSER_ACTIVE)
                        proceedToActivity("multi-user")
                    else
                        proceedToActivity("login")
                }
            }
        }
    }
}
