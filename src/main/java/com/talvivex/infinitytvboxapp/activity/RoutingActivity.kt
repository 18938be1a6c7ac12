/*
 * Shows the start screen of a TV app: five focusable tiles, each picking a different way to load
 * content. A tap on a tile opens a login screen, starts a permission check before the local file
 * chooser, or opens a dialog that takes a stream URL and starts the player. All views come from
 * one view binding that is created in onCreate and read by every other method. A shared focus
 * listener highlights the focused tile and rewrites the hint text below the tiles. A full-screen
 * shadow view is shown while a dialog is open and hidden again from that dialog's dismiss or
 * cancel callback.
 */
package com.talvivex.infinitytvboxapp.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.databinding.ActivityRoutingBinding
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FilesChooserDialog
import com.talvivex.infinitytvboxapp.utils.IJKLibsInitializer
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import kotlin.system.exitProcess

/**
 * The activity is its own click listener for the tiles. It is also the listener for the exit
 * dialog's buttons and for file selections made in the file chooser dialog.
 */
class RoutingActivity : BaseActivity(), View.OnClickListener,
    OnBackClickListenerFromDialog, M3uFileSelectionListenerFromDialog {
    /**
     * Null until onCreate inflates the layout. Every method checks it for null before touching a
     * view, so a call that arrives before inflation does nothing.
     */
    private var binding: ActivityRoutingBinding? = null
    /**
     * Used from API 33 on to ask for video and audio media access in one request. Launchers are
     * created as field initializers because AndroidX requires registerForActivityResult to run
     * before the activity is started.
     */
    private val requestPermissionLauncherTiramisu = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean>? ->
        var readVideoPermission = false
        var readAudioPermission = false
        if (result != null) {
            try {
                readVideoPermission =
                    if (result[Manifest.permission.READ_MEDIA_VIDEO] != null && result[Manifest.permission.READ_MEDIA_VIDEO] != null) {
                        result[Manifest.permission.READ_MEDIA_VIDEO] as Boolean
                    } else {
                        false
                    }
                readAudioPermission =
                    if (result[Manifest.permission.READ_MEDIA_AUDIO] != null && result[Manifest.permission.READ_MEDIA_AUDIO] != null) {
                        result[Manifest.permission.READ_MEDIA_AUDIO] as Boolean
                    } else {
                        false
                    }
            } catch (e: Exception) {
                // If reading or casting an entry throws, at least one flag stays false, so the
                // pair is treated as not fully granted.
                readAudioPermission = false
            }
        }

        // The chooser opens only when both media permissions are granted. For example, video
        // granted with audio denied falls through to the rationale checks below.
        if (readVideoPermission && readAudioPermission) {
            showFilesChooserDialog()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
            && shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)
        ) {
            showPermissionsJustificationDialog(
                arrayListOf("Photos and Videos", "Music and Audio")
            )
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
            showPermissionsJustificationDialog(
                arrayListOf(getString(R.string.photos_and_videos))
            )
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
            showPermissionsJustificationDialog(
                arrayListOf(getString(R.string.music_and_audio))
            )
        } else {
            // Reached when no rationale applies to either permission, which includes the case
            // where the user blocked further prompts. Only a long toast is shown here.
            val message = getString(R.string.storage_permissions_required)
            Common.showLongToast(this@RoutingActivity, message)
        }
    }

    /**
     * Used below API 33, where one storage read permission covers local media. On grant, the file
     * chooser opens right away.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                showFilesChooserDialog()
            } else {
                // Whether or not a rationale is due, this path shows the same justification dialog
                // naming files and media. That dialog explains how to grant access from the device
                // settings.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(
                                R.string.files_and_media
                            )
                        )
                    )
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(
                                R.string.files_and_media
                            )
                        )
                    )
                } else {
                    val message = this.getString(
                        R.string.storage_permissions_required
                    )
                    Common.showLongToast(this@RoutingActivity, message)
                }
            }
        }

    /**
     * Chooses the check by API level. Below 23 there are no runtime permissions, so the chooser
     * opens at once. From 33 on, the two media permissions are checked. In between, the storage
     * read permission is checked. Once access is present, the result is the same on every path:
     * showFilesChooserDialog.
     */
    private fun checkStoragePermissions() {
        // Zero is the value of PackageManager.PERMISSION_GRANTED, which checkSelfPermission
        // returns when access is held.
        val PERMISSION_GRANTED = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val readVideoPermission =
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                    val readAudioPermission =
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)

                    // If either media permission is missing, both are requested together. The
                    // launcher callback then decides between the chooser, the justification dialog
                    // and a toast.
                    if (readVideoPermission != PERMISSION_GRANTED || readAudioPermission != PERMISSION_GRANTED) {
                        SmartersLog.e(
                            "permission status",
                            "requesting Permission >= tiramisu"
                        )
                        // You can directly ask for the permission.
                        requestPermissionLauncherTiramisu.launch(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        )
                    } else {
                        SmartersLog.e(
                            "permission status",
                            "Permission already granted >= tiramisu"
                        )
                        showFilesChooserDialog()
                    }
                } else {
                    // Below API 33, one permission is enough for reading local files.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                        SmartersLog.e(
                            "permission status",
                            "Permission not granted < tiramisu"
                        )
                        // You can directly ask for the permission.
                        requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        SmartersLog.e(
                            "permission status",
                            "Permission already granted < tiramisu"
                        )
                        showFilesChooserDialog()
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            SmartersLog.e(
                "permission status",
                "Permission not required version < 23"
            )
            showFilesChooserDialog()
        }
    }

    /**
     * Fades all five tiles from fully transparent to opaque over 500 ms, running them in parallel
     * in one AnimatorSet. The tiles are made focusable only when the fade ends, so the D-pad
     * reaches them once they are visible. The single stream tile then takes focus.
     */
    private fun fadeInScreen() {
        //animate screens views
        try {
            val clOneStreamtoFull = ObjectAnimator.ofFloat(
                binding?.clOneStream, "alpha", 0f, 1f
            )
            val clXcApiToFull = ObjectAnimator.ofFloat(
                binding?.clXcApi, "alpha",
                0f, 1f
            )
            val clLocalAudioVideoToFull = ObjectAnimator.ofFloat(
                binding?.clLocalAudioVideo,
                "alpha", 0f, 1f
            )
            val clSingleStreamToFull = ObjectAnimator.ofFloat(
                binding?.clSingleStream,
                "alpha", 0f, 1f
            )
            val clM3uToFull = ObjectAnimator.ofFloat(
                binding?.clM3u, "alpha",
                0f, 1f
            )

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                clOneStreamtoFull,
                clXcApiToFull,
                clLocalAudioVideoToFull,
                clSingleStreamToFull,
                clM3uToFull
            )
            // A duration set on the AnimatorSet applies to every child animator, so all five fades
            // run 500 ms.
            animatorSet.setDuration(500)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (binding != null && binding!!.clOneStream != null) {
                        binding!!.clOneStream.isFocusable = true
                    }
                    if (binding != null && binding!!.clLocalAudioVideo != null) {
                        binding!!.clLocalAudioVideo.isFocusable = true
                    }
                    if (binding != null && binding!!.clXcApi != null) {
                        binding!!.clXcApi.isFocusable = true
                    }
                    if (binding != null && binding!!.clSingleStream != null) {
                        binding!!.clSingleStream.isFocusable = true
                    }
                    if (binding != null && binding!!.clM3u != null) {
                        binding!!.clM3u.isFocusable = true
                    }

                    // Focus is requested after all tiles are focusable. A request on a view that
                    // is not focusable is ignored.
                    if (binding != null && binding!!.clSingleStream != null) {
                        binding!!.clSingleStream.requestFocus()
                    }
                }
            })
            animatorSet.start()
        } catch (e: Exception) {
            // If building or starting the animation throws, the tiles jump to full opacity so the
            // screen is never left invisible.
            if (binding != null && binding!!.clOneStream != null) {
                binding!!.clOneStream.alpha = 1f
            }
            if (binding != null && binding!!.clXcApi != null) {
                binding!!.clXcApi.alpha = 1f
            }
            if (binding != null && binding!!.clLocalAudioVideo != null) {
                binding!!.clLocalAudioVideo.alpha = 1f
            }
            if (binding != null && binding!!.clSingleStream != null) {
                binding!!.clSingleStream.alpha = 1f
            }
            if (binding != null && binding!!.clM3u != null) {
                binding!!.clM3u.alpha = 1f
            }

            // Focus is given to the single stream tile here only if it is already focusable,
            // because the end listener that sets focusability never ran.
            if (binding != null && binding!!.clSingleStream != null && binding!!.clSingleStream.isFocusable) {
                if (binding != null && binding!!.clSingleStream != null) {
                    binding!!.clSingleStream.requestFocus()
                }
            }
        }
    }

    /**
     * On every API the AndroidX callback is bound to this activity's lifecycle and removed with
     * it. Back opens the exit dialog instead of closing the screen.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                //Handle the back button event
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            })
    }

    /**
     * Gives every tile its own instance of the activity's OnFocusChangeAccountListener. That
     * listener branches on the view id, so one class drives the label color, hint text and scale
     * for all five tiles.
     */
    private fun initializeFocusChangeListners() {
        try {
            if (binding != null && binding!!.clOneStream != null) {
                binding!!.clOneStream.onFocusChangeListener = OnFocusChangeAccountListener()
            }
            if (binding != null && binding!!.clXcApi != null) {
                binding!!.clXcApi.onFocusChangeListener = OnFocusChangeAccountListener()
            }
            if (binding != null && binding!!.clLocalAudioVideo != null) {
                binding!!.clLocalAudioVideo.onFocusChangeListener = OnFocusChangeAccountListener()
            }
            if (binding != null && binding!!.clSingleStream != null) {
                binding!!.clSingleStream.onFocusChangeListener = OnFocusChangeAccountListener()
            }
            if (binding != null && binding!!.clM3u != null) {
                binding!!.clM3u.onFocusChangeListener = OnFocusChangeAccountListener()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * All tiles share the activity as click listener. onClick tells them apart by view id.
     */
    private fun initializeOnClickListners() {
        try {
            if (binding != null && binding!!.clOneStream != null) {
                binding!!.clOneStream.setOnClickListener(this)
            }
            if (binding != null && binding!!.clXcApi != null) {
                binding!!.clXcApi.setOnClickListener(this)
            }
            if (binding != null && binding!!.clLocalAudioVideo != null) {
                binding!!.clLocalAudioVideo.setOnClickListener(this)
            }
            if (binding != null && binding!!.clSingleStream != null) {
                binding!!.clSingleStream.setOnClickListener(this)
            }
            if (binding != null && binding!!.clM3u != null) {
                binding!!.clM3u.setOnClickListener(this)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The chosen source type goes to LoginActivity as the "login_type" extra. For example, the XC
     * tile passes AppConst.TYPE_API.
     */
    private fun proceedToLogin(sourceType: String) {
        startActivity(
            Intent(this@RoutingActivity, LoginActivity::class.java).putExtra(
                "login_type", sourceType
            )
        )
    }

    private fun proceedToM3ULogin() {
        startActivity(Intent(this@RoutingActivity, LoginM3UActivity::class.java))
    }

    /**
     * The shadow is shown before the shared exit dialog opens. The activity is passed both as
     * context and as button listener. Cancel hides the shadow through
     * onCancelButtonClickedFromDialog, and the positive button ends the app through
     * onPositiveButtonClickedFromDialog.
     */
    private fun showAppExitDialog() {
        if (binding != null && binding!!.viewDialogShadow != null) {
            binding!!.viewDialogShadow.visibility = View.VISIBLE
        }
        Common.showAppExitDialog(this, this)
    }

    /**
     * Opens the local file chooser with the activity as its selection listener. It passes the
     * coroutine scope tied to this activity's lifecycle and a new, empty MultiUserDBModel.
     */
    private fun showFilesChooserDialog() {
        try {
            val filesChooserDialog = FilesChooserDialog(this, this)

            // API 30 and above use chooseDirectoryNew. Older versions call chooseDirectory, which
            // takes one more string argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                filesChooserDialog.chooseDirectoryNew(
                    "",
                    lifecycleScope,
                    MultiUserDBModel()
                )
            } else {
                filesChooserDialog.chooseDirectory(
                    "", "",
                    lifecycleScope, MultiUserDBModel()
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a dialog that lists the missing permissions and explains how to enable them in the
     * device settings. The dismiss listener hides the shadow again, so the shadow is never left on
     * screen after the dialog closes.
     */
    private fun showPermissionsJustificationDialog(neededPermissions: ArrayList<String>) {
        val customDialogClass = CustomDialogPermissionsRequired(
            this,
            neededPermissions
        )
        customDialogClass.show()
        customDialogClass.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> this.hideShadowBehindDialog() })
        this.showShadowBehindDialog()
    }

    /**
     * Called from the dismiss listeners of this screen's dialogs, so each dialog's shadow
     * disappears with it.
     */
    fun hideShadowBehindDialog() {
        if (binding != null && binding!!.viewDialogShadow != null) {
            binding!!.viewDialogShadow.visibility = View.GONE
        }
    }

    /**
     * Callback from the exit dialog's cancel button. Only the shadow has to be undone, because the
     * dialog closes itself.
     */
    override fun onCancelButtonClickedFromDialog() {
        if (binding != null && binding!!.viewDialogShadow != null) {
            binding!!.viewDialogShadow.visibility = View.GONE
        }
    }

    /**
     * Dispatches on the clicked view's id. The XC tile and the one-stream tile both open
     * LoginActivity, each with its own source type. The local tile runs the permission flow, the
     * single stream tile opens the URL dialog, and the M3U tile opens LoginM3UActivity. Any other
     * id is ignored.
     */
    override fun onClick(view: View) {
        if (binding != null && binding!!.clXcApi != null && view.id == binding!!.clXcApi.id) {
            proceedToLogin(AppConst.TYPE_API)
        } else if (binding != null && binding!!.clOneStream != null && view.id == binding!!.clOneStream.id) {
            proceedToLogin(AppConst.TYPE_ONESTREAM_API)
        } else if (binding != null && binding!!.clLocalAudioVideo != null && view.id == binding!!.clLocalAudioVideo.id) {
            checkStoragePermissions()
        } else if (binding != null && binding!!.clSingleStream != null && view.id == binding!!.clSingleStream.id) {
            showSingleStreamDialogBox()
        } else if (binding != null && binding!!.clM3u != null && view.id == binding!!.clM3u.id) {
            proceedToM3ULogin()
        }
    }

    /**
     * Order matters here. The binding must exist before the listener setup reads it. The back
     * callback is registered during creation so it follows this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRoutingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // AppConst.useCustomAppBackgrounds switches the screen background to the app's custom
        // drawable.
        if (AppConst.useCustomAppBackgrounds && binding != null && binding!!.background != null) {
            binding!!.background.setBackgroundResource(
                R.drawable.custom_bg
            )
        }

        initializeFocusChangeListners()
        initializeOnClickListners()

        handleBackPress()

        checkIntentDataAndShow()

        // Runs the player library's one-time setup here, before the user can reach the player from
        // this screen.
        IJKLibsInitializer.initializeIJKLibsForOneTimeOnly()

        // Giving the XC tile focus triggers the focus listener, which highlights its label and
        // fills the hint text when the screen opens.
        if (binding != null && binding!!.clXcApi != null) {
            binding!!.clXcApi.requestFocus()
        }
    }

    /**
     * Shows a notification message carried in the launching intent. It needs both "title" and
     * "message" extras. A missing or null value becomes an empty string, and the dialog is shown
     * only when both are non-empty. For example, title "News" with an empty message shows nothing.
     * The "img" extra is optional and defaults to empty.
     */
    private fun checkIntentDataAndShow() {
        try {
            // Handle intent data if available
            if (intent != null && intent.hasExtra("title") && intent.hasExtra(
                    "message"
                )
            ) {
                var title = intent.getStringExtra("title")
                if (title == null) {
                    title = ""
                }

                var message = intent.getStringExtra("message")
                if (message == null) {
                    message = ""
                }

                var imageUrl = ""
                if (intent.hasExtra("img")) {
                    var img = intent.getStringExtra("img")
                    if (img == null) {
                        img = ""
                    }
                    imageUrl = img
                }

                if (title.length > 0 && message.length > 0) {
                    // Local vals are copied out so the delayed lambda captures fixed, non-null
                    // values.
                    val activity = this
                    val titleFinal = title
                    val messageFinal = message
                    val imageUrlFinal = imageUrl

                    // Posting with a 500 ms delay on the main looper runs the dialog after
                    // onCreate returns.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Common.showPushNotificationDataDialog(
                            activity, titleFinal, messageFinal,
                            imageUrlFinal
                        )
                    }, 500)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Closes any progress loader left open by the shared Common helper whenever this screen leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            Common.dismissProgressLoader()
        } catch (e: Exception) {
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity.
     * exitProcess(0) then ends the whole process.
     */
    override fun onPositiveButtonClickedFromDialog() {
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Logs a screen view on every resume, not just the first time the screen opens.
     */
    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Routing Screen", "RoutingActivity")
    }

    fun showShadowBehindDialog() {
        if (binding != null && binding!!.viewDialogShadow != null) {
            binding!!.viewDialogShadow.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog can be closed with back or a tap outside it. Every way of closing it ends in
     * dismiss, which fires the listener that hides the shadow.
     */
    fun showSingleStreamDialogBox() {
        val customDialogClass = CustomDialogBoxPlaySingleStream(
            this
        )
        customDialogClass.setCancelable(true)
        customDialogClass.setCanceledOnTouchOutside(true)
        customDialogClass.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? -> this.hideShadowBehindDialog() })
        showShadowBehindDialog()
        customDialogClass.show()
    }

    override fun onM3uFileSelectedFromDialog(m3ufilePath: String?) {
    }

    private fun isFileFormatAudio(filePath: String?): Boolean {
        return ((filePath != null && filePath.contains(".mp3")) || (filePath != null && filePath.contains(".wav"))
                || (filePath != null && filePath.contains(".flac")) || (filePath != null && filePath.contains(".aac"))
                || (filePath != null && filePath.contains(".ogg")) || (filePath != null && filePath.contains(".aiff"))
                || (filePath != null && filePath.contains(".alac")) || (filePath != null && filePath.contains(".wma"))
                || (filePath != null && filePath.contains(".m4a")))
    }

    /**
     * A nested class, not inner, so it reaches nothing from the activity except the Activity
     * passed in. It lists the needed permissions and gives step-by-step settings instructions.
     * Only the cancel button stays visible.
     */
    class CustomDialogPermissionsRequired(
        private val c: Activity,
        private val permissionList: ArrayList<String>
    ) :
        Dialog(c) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvInstructions: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_storage_permissions_required)


            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvInstructions = findViewById(R.id.tv_instructions)
            if (tvTitle != null) {
                tvTitle!!.text = context.getString(
                    R.string.permission_s_required
                )
            }
            val permissionSb: StringBuilder = StringBuilder()
            // Each entry becomes one line with a "-> " prefix. For example, ["A", "B"] gives "->
            // A\n-> B\n", which fills the placeholder in the formatted message string.
            if (!permissionList.isEmpty()) {
                permissionList.forEachIndexed { _, s ->
                    permissionSb.append("-> $s")
                    permissionSb.append("\n")
                }
            }

            val appUseStr = context.getString(
                R.string.app_requires_below_permissions_to_play_local_audio_video_data,
                permissionSb
            )

            // The five step strings are joined and then rendered as HTML by
            // Common.getTextSequenceFromHTML, so markup inside the resources is applied.
            val deviceUseStr =
                context.getString(R.string._1_open_tv_b_settings_b_br) +
                        context.getString(R.string._2_navigate_to_b_apps_b_br) +
                        context.getString(R.string._3_select_b_smarters_pro_b_br) +
                        context.getString(R.string._4_navigate_to_b_permissions_b_br) +
                        context.getString(R.string._5_allow_required_permission_s)


            if (tvMessage != null) {
                tvMessage!!.text = appUseStr
            }
            if (tvInstructions != null) {
                tvInstructions!!.text = Common.getTextSequenceFromHTML(deviceUseStr)
            }
            if (btnExit != null) {
                // The exit button is hidden, so closing the dialog is the only action left to the
                // user.
                btnExit!!.visibility = View.GONE
            }


            if (btnCancel != null) {
                // Inside this class the name resolves to the dialog's own inner listener below,
                // not to the activity's class with the same name.
                btnCancel!!.onFocusChangeListener =
                    OnFocusChangeAccountListener()
            }


            if (btnCancel != null) {
                // Cancel takes focus right away so a D-pad user can close the dialog without
                // moving focus first.
                btnCancel!!.requestFocus()
            }


            if (btnCancel != null) {
                btnCancel!!.setOnClickListener { v -> dismiss() }
            }
        }

        /**
         * Recolors the label of the focused button. It tells the buttons apart by the view's tag,
         * compared with "btn_exit" and "btn_cancel". In Kotlin, == calls equals, so string tags
         * match by content. Focused labels turn white, and unfocused labels take the theme's
         * blackAndWhiteText color.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (view != null && view.getTag() == "btn_exit") {
                            if (tvPositiveButton != null) {
                                tvPositiveButton!!.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.white, null
                                    )
                                )
                            }
                        } else if (view != null && view.getTag() == "btn_cancel") {
                            if (tvNegativeButton != null) {
                                tvNegativeButton!!.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.white, null
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        val colorText: Int = Common.getColorAccordingToTheme(
                            context,
                            R.attr.blackAndWhiteText
                        )
                        if (view != null && view.getTag() == "btn_exit") {
                            if (tvPositiveButton != null) {
                                tvPositiveButton!!.setTextColor(colorText)
                            }
                        } else if (view != null && view.getTag() == "btn_cancel") {
                            if (tvNegativeButton != null) {
                                tvNegativeButton!!.setTextColor(colorText)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can call the activity's getString, isFileFormatAudio and
     * startActivity. It reuses the add/rename category layout as a URL prompt, with the edit field
     * shown and the message hidden.
     */
    inner class CustomDialogBoxPlaySingleStream(private val c: Activity) :
        Dialog(c) {
        var btnSave: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvSave: TextView? = null
        var tvCancel: TextView? = null
        var tvMessage: TextView? = null
        var tvTitle: TextView? = null
        var etCustomCategory: EditText? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_add_rename_custom_category)


            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvMessage = findViewById(R.id.tv_message)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            // The title text comes from the view with id container_top in the reused layout.
            tvTitle = findViewById(R.id.container_top)
            etCustomCategory = findViewById(R.id.et_add_epg_source)
            if (tvMessage != null) {
                tvMessage!!.visibility = View.GONE
            }
            if (etCustomCategory != null) {
                etCustomCategory!!.visibility = View.GONE
            }

            if (etCustomCategory != null) {
                etCustomCategory!!.hint = "http://yourserver.com/file.mkv"
            }

            if (tvTitle != null) {
                tvTitle!!.text = getString(R.string.play_single_stream)
            }
            if (tvSave != null) {
                tvSave!!.text = getString(R.string.small_play)
            }
            if (tvCancel != null) {
                tvCancel!!.text = getString(R.string.cancel)
            }
            // Whatever order these toggles run in, the field ends visible and the message ends
            // hidden.
            if (etCustomCategory != null) {
                etCustomCategory!!.visibility = View.VISIBLE
            }
            if (tvMessage != null) {
                tvMessage!!.visibility = View.GONE
            }


            if (btnSave != null) {
                btnSave!!.setOnClickListener { v: View? ->
                    try {
                        // Leading and trailing spaces are trimmed before validation and before the
                        // URL is handed to the player.
                        var streamUrl = etCustomCategory?.text.toString().trim()

                        val extension = streamUrl.substring(streamUrl.indexOf("/") + 1)

                        if (extension.length > 0 && extension != "") {
                            if (!(streamUrl.contains("https")) && !((streamUrl.contains("http") && streamUrl.contains(
                                    "//"
                                ) && streamUrl.contains(".") && streamUrl.contains("/") && streamUrl.contains(
                                    ":"
                                ) && extension.contains(".")))
                            ) {
                                Common.showToast(
                                    this@RoutingActivity,
                                    getString(R.string.please_enter_correct_url_format)
                                )
                                return@setOnClickListener
                            }
                            if (streamUrl.endsWith(".com") || !(streamUrl.startsWith("https")) && !streamUrl.startsWith(
                                    "http"
                                )
                            ) {
                                Common.showToast(
                                    this@RoutingActivity,
                                    resources.getString(R.string.can_not_play)
                                )
                                return@setOnClickListener
                            }

                            // The player is told "audio" or "video" from the extension match in
                            // isFileFormatAudio.
                            var streamingCategory = "audio"
                            if (!isFileFormatAudio(streamUrl)) {
                                streamingCategory = "video"
                            }

                            // The player gets the URL with type "loadurl", index 0 and the
                            // audio/video category. The dialog is dismissed after the activity
                            // starts, which also hides the shadow.
                            val intent = Intent(
                                context,
                                SmartersPlayerVOD::class.java
                            )
                            intent.putExtra("type", "loadurl")
                            intent.putExtra("VIDEO_NUM", 0)
                            intent.putExtra("VIDEO_PATH", streamUrl)
                            intent.putExtra("STREAM_TYPE_AUDIO_VIDEO", streamingCategory)
                            startActivity(intent)
                            dismiss()
                        } else {
                            Common.showToast(
                                this@RoutingActivity,
                                resources.getString(R.string.please_enter_correct_url_format)
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }


            if (btnCancel != null) {
                btnCancel!!.setOnClickListener { v: View? -> dismiss() }
            }
        }
    }

    /**
     * One listener serves all five tiles. On focus gain it turns the tile's label white, sets the
     * hint text for that tile, fades the hint in over 300 ms and grows the tile to 112%. On focus
     * loss it restores the theme text color and the normal size.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // The XC and one-stream tiles show the same hint, because both ask for username,
                // password and server URL.
                if (view.getId() == R.id.cl_xc_api) {
                    if (binding != null && binding!!.tvXcApi != null) {
                        binding!!.tvXcApi.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                    }
                    if (binding != null && binding!!.tvBottomText != null) {
                        binding!!.tvBottomText.text =
                            getString(
                                R.string.enter_your_playlist_details_username_password_and_server_url_as_provided_by_your_authorized_tv_service_provider
                            )
                    }

                    // Restarting from alpha 0 makes the hint flash in each time focus moves, even
                    // when the text does not change.
                    val animation = ObjectAnimator.ofFloat(
                        (if (binding != null) binding!!.tvBottomText else null), "alpha",
                        0f, 1f
                    )
                    animation.duration = 300
                    animation.start()
                } else if (view.getId() == R.id.cl_one_stream) {
                    if (binding != null && binding!!.tvOneStream != null) {
                        binding!!.tvOneStream.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                    }
                    if (binding != null && binding!!.tvBottomText != null) {
                        binding!!.tvBottomText.text =
                            getString(
                                R.string.enter_your_playlist_details_username_password_and_server_url_as_provided_by_your_authorized_tv_service_provider
                            )
                    }

                    val animation = ObjectAnimator.ofFloat(
                        (if (binding != null) binding!!.tvBottomText else null), "alpha",
                        0f, 1f
                    )
                    animation.duration = 300
                    animation.start()
                } else if (view.getId() == R.id.cl_m3u) {
                    if (binding != null && binding!!.tvM3u != null) {
                        binding!!.tvM3u.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    }

                    if (binding != null && binding!!.tvBottomText != null) {
                        binding!!.tvBottomText.text =
                            getString(
                                R.string.load_your_m3u_playlist_with_standard_format
                            )
                    }

                    //animate textView alpha
                    val animation = ObjectAnimator.ofFloat(
                        (if (binding != null) binding!!.tvBottomText else null), "alpha",
                        0f, 1f
                    )
                    animation.duration = 300
                    animation.start()
                } else if (view.getId() == R.id.cl_local_audio_video) {
                    if (binding != null && binding!!.tvLocalAudioVideo != null) {
                        binding!!.tvLocalAudioVideo.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                    }

                    if (binding != null && binding!!.tvBottomText != null) {
                        binding!!.tvBottomText.text =
                            getString(
                                R.string.play_media_files_directly_from_the_device_s_internal_storage
                            )
                    }
                    val animation = ObjectAnimator.ofFloat(
                        (if (binding != null) binding!!.tvBottomText else null), "alpha",
                        0f, 1f
                    )
                    animation.duration = 300
                    animation.start()
                } else if (view.getId() == R.id.cl_single_stream) {
                    if (binding != null && binding!!.tvSingleStream != null) {
                        binding!!.tvSingleStream.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                    }

                    if (binding != null && binding!!.tvBottomText != null) {
                        binding!!.tvBottomText.text =
                            getString(
                                R.string.play_network_stream_audio_video_with_a_direct_url
                            )
                    }

                    val animation = ObjectAnimator.ofFloat(
                        (if (binding != null) binding!!.tvBottomText else null), "alpha",
                        0f, 1f
                    )
                    animation.duration = 300
                    animation.start()
                }

                // Scaling is applied to every tile, after whichever branch above matched.
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)
            } else {
                if (view.getId() == R.id.cl_one_stream) {
                    if (binding != null && binding!!.tvOneStream != null) {
                        binding!!.tvOneStream.setTextColor(
                            Common.getColorAccordingToTheme(
                                this@RoutingActivity,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }
                } else if (view.getId() == R.id.cl_xc_api) {
                    if (binding != null && binding!!.tvXcApi != null) {
                        binding!!.tvXcApi.setTextColor(
                            Common.getColorAccordingToTheme(
                                this@RoutingActivity, R.attr.blackAndWhiteText
                            )
                        )
                    }
                } else if (view.getId() == R.id.cl_m3u) {
                    if (binding != null && binding!!.tvM3u != null) {
                        binding!!.tvM3u.setTextColor(
                            Common.getColorAccordingToTheme(
                                this@RoutingActivity, R.attr.blackAndWhiteText
                            )
                        )
                    }
                } else if (view.getId() == R.id.cl_local_audio_video) {
                    if (binding != null && binding!!.tvLocalAudioVideo != null) {
                        binding!!.tvLocalAudioVideo.setTextColor(
                            Common.getColorAccordingToTheme(
                                this@RoutingActivity, R.attr.blackAndWhiteText
                            )
                        )
                    }
                } else if (view.getId() == R.id.cl_single_stream) {
                    if (binding != null && binding!!.tvSingleStream != null) {
                        binding!!.tvSingleStream.setTextColor(
                            Common.getColorAccordingToTheme(
                                this@RoutingActivity, R.attr.blackAndWhiteText
                            )
                        )
                    }
                }

                performScaleXAnimation(1.00f, view)
                performScaleYAnimation(1.00f, view)
            }
        }

        /**
         * With a single value, ObjectAnimator animates from the view's current scale. A quick
         * focus change therefore reverses from wherever the growth had reached, without snapping.
         */
        private fun performScaleXAnimation(scaleFACTOR: Float, view: View) {
            val animation = ObjectAnimator.ofFloat(view, "scaleX", scaleFACTOR)
            animation.duration = 300
            animation.start()
        }

        /**
         * Kept separate from the X scale but driven by the same factor and duration, so the tile
         * scales evenly in both directions.
         */
        private fun performScaleYAnimation(scaleFACTOR: Float, view: View) {
            val animation = ObjectAnimator.ofFloat(view, "scaleY", scaleFACTOR)
            animation.duration = 300
            animation.start()
        }
    }
}
