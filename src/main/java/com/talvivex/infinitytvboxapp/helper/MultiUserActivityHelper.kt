/*
 * Runs the list screen of MultiUserActivity, which shows saved MultiUserDBModel entries. It builds
 * and refreshes their RecyclerView, shows the long-press popup menu and the dialogs it opens, and
 * asks for image-read permission before a picture is picked. It also writes the chosen login type
 * to preferences and starts the next activity. Context, binding and activity are held weakly, and
 * each use goes through get(), so work is skipped once they are cleared; ct and act serve as
 * fallbacks in a few places. Call initParams first so focus colours are set, and
 * initPopupMenuParams before createPopMenu. Deletions go out as MultiUserActivityEvents through
 * eventCallback, and results return through verifyIfPlaylistDeletedSuccessfully,
 * playlistPictureDeletedSuccessfully and setAdapter.
 */
package com.talvivex.infinitytvboxapp.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.flexbox.FlexboxLayoutManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.ImportDataActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.activity.M3UCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.M3UDashboardActivity
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.activity.RoutingActivity
import com.talvivex.infinitytvboxapp.adapter.MultiUserAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiuserBinding
import com.talvivex.infinitytvboxapp.interfaces.MultiUserActivityEventsInterface
import com.talvivex.infinitytvboxapp.interfaces.MultiUserAdapterListener
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.sealedclasses.MultiUserActivityEvents
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGReminderPayload
import com.talvivex.infinitytvboxapp.utils.FilesChooserDialog
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random

class MultiUserActivityHelper(
    private val ct: Context,
    bd: ActivityMultiuserBinding?,
    loginSharedPref: SharedPreferences,
    listener: MultiUserAdapterListener,
    eventCallback: MultiUserActivityEventsInterface?,
    private val act: MultiUserActivity,
    lifecycleScope: LifecycleCoroutineScope
) {
    /**
     * Every access below goes through get() with a null check, so a cleared reference turns the
     * call into a no-op rather than a crash.
     */
    private val context = WeakReference(ct)
    private val binding = WeakReference(bd)
    private val activity = WeakReference(act)
    private val loginSharedPref = loginSharedPref
    private val listener = listener
    private val eventCallback = eventCallback
    private val lifecycleScope = lifecycleScope
    /**
     * Created only by the first-time branch of setAdapter; later refreshes and the post-deletion
     * notification reach the list through this field.
     */
    var adapterMultiUser: MultiUserAdapter? = null
    /**
     * Set to true by checkReminderIntent; the auto-click decision in checkIfUserShouldAutoProceed
     * reads autoProceedUserID and autoProceedItemPosition instead.
     */
    private var shouldAutoProceedUserAhead = false
    /**
     * -1 means no reminder target; checkReminderIntent fills it from the reminder payload, and the
     * auto-click needs it to be something other than -1.
     */
    private var autoProceedUserID = -1
    /**
     * Adapter position to auto-click; it is kept across setAdapter calls whenever the caller
     * passes -1, so an earlier index stays in force.
     */
    private var autoProceedItemPosition = -1
    /**
     * Copy of the calledFrom value given to initPopupMenuParams for the current popup target.
     */
    private var calledFrom: String = ""

    /**
     * Registered while the helper is being constructed, because the ActivityResult API only
     * accepts registration before the activity is started. The helper must therefore be created
     * during activity setup, and this field is null if the activity reference is already gone.
     */
    private val requestPermissionLauncherTiramisu =
        activity.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            var readMediaImagesGranted: Boolean
            try {
                // If the result map has no entry for this permission, the null cast throws; the
                // catch below treats that the same as a denial.
                readMediaImagesGranted = isGranted.get(Manifest.permission.READ_MEDIA_IMAGES) as Boolean
            } catch (e: java.lang.Exception) {
                readMediaImagesGranted = false
            }

            if (readMediaImagesGranted) {
                // permission granted, proceed
                showFilesChooserDialog()
            } else {
                // Permission is in denied state
                // Explain to the user that the feature is unavailable because
                // the features requires a permission that the user has denied.
                if (activity.get()?.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) == true) {
                    // The rationale branch passes one human-readable permission name to the
                    // justification dialog, which lists it as a bullet.
                    val permissionDeniedForever = activity.get()?.getString(R.string.photos) ?: ""
                    showPermissionsJustificationDialog(arrayListOf(permissionDeniedForever))
                } else {
                    // Without a rationale to show, the user only gets a toast, and the picker does
                    // not open.
                    context.get()?.let {
                        Common.showLongToast(
                            it,
                            it.getString(R.string.storage_permissions_required)
                        )
                    }
                }
            }
        }
    /**
     * Used below API 33, where the single READ_EXTERNAL_STORAGE permission is requested; a grant
     * goes straight to the file chooser.
     */
    private val requestPermissionLauncher =
        activity.get()?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showFilesChooserDialog()
            } else {
                // Permission is in denied state
                // Explain to the user that the feature is unavailable because
                // the features requires a permission that the user has denied.
                if (activity.get()?.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
                    val permissionDeniedForever =
                        activity.get()?.getString(R.string.files_and_media) ?: ""
                    showPermissionsJustificationDialog(arrayListOf(permissionDeniedForever))
                } else if (activity.get() != null) {
                    val permissionDeniedForever =
                        activity.get()?.getString(R.string.files_and_media) ?: ""
                    showPermissionsJustificationDialog(arrayListOf(permissionDeniedForever))
                } else {
                    context.get()?.let {
                        Common.showLongToast(
                            it,
                            it.getString(R.string.storage_permissions_required)
                        )
                    }
                }
            }
        }
    /**
     * The four popup menu entries, re-bound on each createPopMenu call and read by
     * OnFocusChangeAccountListenerPopupMenuItems to recolour the focused entry.
     */
    var loginUser: TextView? = null
    var updatePlaylistPicture: TextView? = null
    var removePlaylistPicture: TextView? = null
    var deleteUser: TextView? = null
    /**
     * Both colours stay 0 (fully transparent in ARGB) until initParams sets them, and every focus
     * listener here uses them for unfocused or focused text.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0
    private var popupWindow: PopupWindow? = null
    /**
     * The popup target that initPopupMenuParams saves; the menu actions, deletePlaylist and the
     * deletion result all read these fields.
     */
    private var holder: WeakReference<MultiUserAdapter.ViewHolder>? = null
    private var position = 0
    private var playlist: WeakReference<MultiUserDBModel>? = null
    /**
     * Holds only the most recently created loader; dismissProgressLoader acts on this instance.
     */
    var progressDialog: CustomDialogProgressLoader? = null
    private var viewToAnchor: WeakReference<View?>? = null
    /**
     * Assigned inside the runnable in showPlaylistStatusDialog before the dialog can be shown, so
     * its cancel button can only fire after assignment.
     */
    private lateinit var playlistStatusDialog: AlertDialog
    /**
     * Passed to updateDataSet on list refreshes, and mirrors the position of the last long-pressed
     * row.
     */
    var selectedItemPosition = 0
    /**
     * lateinit; verifyIfPlaylistDeletedSuccessfully checks isInitialized before touching either
     * dialog, because neither exists until its first show.
     */
    private lateinit var customDialogDeleteUser: CustomDialogDeleteUser
    private lateinit var customDialogPlaylistDeletionError: CustomDialogPlaylistDeletionError

    /**
     * Clicks the row at autoProceedItemPosition once a reminder has supplied a user ID. For
     * example, if checkReminderIntent stored ID 7 and setAdapter passes index 2, row 2 is clicked
     * 250 ms later. If the index is -1, a previously stored position is reused.
     */
    private fun checkIfUserShouldAutoProceed(autoProceedItemIndex: Int) {
        SmartersLog.e("reminder", "inside checkIfUserShouldAutoProceed()")
        SmartersLog.e("reminder", "autoProceedItemIndex = $autoProceedItemIndex")
        // Keeps the earlier position when the caller passes -1, so a later refresh can still
        // trigger the click.
        if (autoProceedItemIndex != -1) autoProceedItemPosition = autoProceedItemIndex
        SmartersLog.e("reminder", "autoProceedItemPosition = $autoProceedItemPosition")
        SmartersLog.e("reminder", "autoProceedUserID = $autoProceedUserID")
        if (autoProceedItemPosition != -1 && autoProceedUserID != -1) {
            binding.get()?.let {
                // The delay gives the RecyclerView time to lay out its rows;
                // findViewHolderForAdapterPosition returns null for a row with no bound holder,
                // and then nothing is clicked.
                it.rvMultiuser.postDelayed({
                    try {
                        SmartersLog.e("reminder", "going to perform auto click in recyclerview")
                        val viewHolder =
                            it.rvMultiuser.findViewHolderForAdapterPosition(autoProceedItemPosition)
                        viewHolder?.itemView?.performClick()
                    } catch (_: Exception) {
                    }
                }, 250)
            }
        }
    }

    /**
     * Checks the permission that matches the OS level: no runtime check below API 23,
     * READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE in between. If the permission is
     * already held, the chooser opens directly. Otherwise the matching launcher's callback
     * decides.
     */
    private fun checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.get()?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            showFilesChooserDialog()
                        } else {
                            //ask for authorisation
                            try {
                                // Launching through the registered launcher means the result
                                // arrives in the callback above, not in onActivityResult.
                                requestPermissionLauncherTiramisu?.launch(
                                    arrayOf(
                                        Manifest.permission.READ_MEDIA_IMAGES
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    try {
                        // On API 23–32 a missing permission goes to requestPermissionLauncher,
                        // whose callback opens the chooser on grant.
                        if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Permission is already granted, perform your operation here
                            showFilesChooserDialog()
                        } else {
                            // Permission is not granted, request it
                            requestPermissionLauncher?.launch(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        } else {
            showFilesChooserDialog()
        }
    }

    /**
     * Needs both a live activity and the playlist stored by initPopupMenuParams, and does nothing
     * if either is missing. API 30 and above use chooseDirectoryNew; older levels use
     * chooseDirectory with an extra leading empty-string argument. Both receive the lifecycle
     * scope and the target user.
     */
    private fun showFilesChooserDialog() {
        try {
            activity.get()?.let {
                playlist?.get()?.let { user ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        FilesChooserDialog(it, it).chooseDirectoryNew(
                            "multi-user",
                            lifecycleScope,
                            user
                        )
                    else
                        FilesChooserDialog(it, it).chooseDirectory(
                            "",
                            "multi-user",
                            lifecycleScope,
                            user
                        )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Dims the screen behind the dialog and clears the dim on dismissal through the shared dialog
     * shadow view.
     */
    private fun showPermissionsJustificationDialog(permissionList: ArrayList<String>) {
        val activity = activity.get()
        if (activity != null) {
            val dialog = CustomDialogPermissionsRequired(activity, permissionList)
            dialog.show()
            dialog.setOnDismissListener { hideShadowBehindDialog() }
            showShadowBehindDialog()
        }
    }

    /**
     * A null username is sent as an empty string. The popup stays open until
     * playlistPictureDeletedSuccessfully dismisses it.
     */
    private fun deletePlaylistPicture(username: String?) {
        eventCallback?.onEvent(MultiUserActivityEvents.CheckAndDeletePlaylistPictureIfExists(username ?: ""))
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; only its own buttons or
     * verifyIfPlaylistDeletedSuccessfully close it.
     */
    private fun showDeleteUserDialog(activity: Activity) {
        customDialogDeleteUser = CustomDialogDeleteUser(activity)
        customDialogDeleteUser.setCancelable(false)
        customDialogDeleteUser.setCanceledOnTouchOutside(false)
        customDialogDeleteUser.show()
        showShadowBehindDialog()
        customDialogDeleteUser.setOnDismissListener { hideShadowBehindDialog() }
    }

    /**
     * The loader stays up until verifyIfPlaylistDeletedSuccessfully receives the outcome of the
     * OnDeletePlaylistClicked event and dismisses it. The playlist sent may be null if its weak
     * reference was cleared.
     */
    private fun deletePlaylist() {
        context.get()?.let {
            showProgressLoader(it.getString(R.string.deleting_playlist))
        }
        eventCallback?.onEvent(MultiUserActivityEvents.OnDeletePlaylistClicked(playlist?.get()))
    }

    /**
     * nextInt(8378600) yields 0..8378599, so after adding 10000 the stored string lies between
     * "10000" and "8388599".
     */
    private fun getRandomNumber() {
        Common.randomNumber = Random().nextInt(8378600).plus(10000).toString()
    }

    /**
     * Night mode selects the non-dark logo drawable, and day mode the _dark one. The two AppConst
     * flags then independently switch on the custom background and hide the colour overlay.
     */
    private fun setLogoAsLightDarkTheme(nightMode: Boolean) {
        try {
            if (nightMode) {
                binding.get()?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen)
            } else {
                binding.get()?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
            }
        } catch (_: java.lang.Exception) {
        }
        if (AppConst.useCustomAppBackgrounds) {
            binding.get()?.clMainContainer?.setBackgroundResource(R.drawable.custom_bg)
        }
        if (!AppConst.useColorPickerEffect) {
            binding.get()?.let {
                it.backgroundOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * Stores login details for the chosen playlist according to how it logged in. Code logins set
     * CODE_ACTIVATOR, save the activation code and switch the app type to TYPE_API rather than the
     * playlist's own type. OneStream logins save magportal as the server URL. Every other type
     * stores its own loggedInUsing value.
     */
    fun selectedLoginTypeInAdapter(
        action: MultiUserViewModel.UiEvent.SelectedLoginType,
        calledFrom: String
    ) {
        // The codes type is matched ignoring case, while the OneStream check below uses exact
        // equality.
        if (action.playlist.loggedInUsing.equals(
                AppConst.TYPE_CODES,
                ignoreCase = true
            )
        ) {
            AppConst.CODE_ACTIVATOR = true

            loginSharedPref.edit()
                ?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, action.playlist.activationCode)?.apply()
            context.get()?.let {

                Common.setCurrentAPPType(AppConst.TYPE_API, it)
            }
        } else if (action.playlist.loggedInUsing == AppConst.TYPE_ONESTREAM_API) {
            loginSharedPref.edit()
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL, action.playlist.magportal)?.apply()
            AppConst.CODE_ACTIVATOR = false

            context.get()?.let {

                Common.setCurrentAPPType(action.playlist.loggedInUsing, it)
            }
        } else {
            AppConst.CODE_ACTIVATOR = false
            context.get()?.let {

                Common.setCurrentAPPType(action.playlist.loggedInUsing, it)
            }
        }
        // A long-press selection stops here: the login type is updated, but username, password and
        // portal are not overwritten.
        if (calledFrom != "onLongClick") {
            loginSharedPref.edit()
                ?.putString(AppConst.LOGIN_PREF_USERNAME, action.playlist.username)?.apply()
            loginSharedPref.edit()
                ?.putString(AppConst.LOGIN_PREF_PASSWORD, action.playlist.password)?.apply()
            loginSharedPref.edit()
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, action.playlist.magportal)?.apply()
        }
    }

    /**
     * The first call builds the adapter and a Flexbox layout manager configured with raw integer
     * constants. Later calls push the new list into the existing adapter. Both paths end by
     * checking for a pending reminder auto-click.
     */
    fun setAdapter(
        multiuserList: ArrayList<MultiUserDBModel>,
        isFirstTime: Boolean,
        calledFrom: String,
        autoProceedItemIndex: Int
    ) {
        // The long-hold hint appears only when there are at least two entries.
        binding.get()?.longHoldMessage?.visibility = if (multiuserList.size > 1) View.VISIBLE else View.GONE
        if (isFirstTime) {
            try {
                context.get()?.let { ctx ->
                    binding.get()?.let {
                        adapterMultiUser = MultiUserAdapter(
                            ctx,
                            multiuserList,
                            it.clMainContainer,
                            it.ivLogo,
                            loginSharedPref,
                            listener
                        )
                        val layoutManager = FlexboxLayoutManager(ctx)
                        layoutManager.setJustifyContent(2)
                        layoutManager.setAlignItems(2)
                        layoutManager.setFlexDirection(0)
                        layoutManager.setFlexWrap(1)

                        it.rvMultiuser.layoutManager = layoutManager
                        it.rvMultiuser.itemAnimator = DefaultItemAnimator()
                        it.rvMultiuser.adapter = adapterMultiUser
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // An adapter that currently holds no items is not updated here, so it keeps its empty
            // state.
            adapterMultiUser?.let {
                if (it.itemCount > 0)
                    it.updateDataSet(multiuserList, selectedItemPosition)
            }

            // "delete" is the tag that playlistPictureDeletedSuccessfully sends with its
            // refreshAdapter event, so the toast confirms a removed picture.
            if (calledFrom == "delete")
                context.get()?.let {
                    Common.showLongToast(
                        it,
                        it.getString(R.string.playlist_picture_removed_successfully)
                    )
                }
        }
        // Runs after both branches, so a reminder can auto-select a row on first build as well as
        // on a refresh.
        checkIfUserShouldAutoProceed(autoProceedItemIndex)
    }

    /**
     * Reuses the exit-app layout as a yes/no confirmation. Pressing yes starts deletion without
     * closing the dialog; verifyIfPlaylistDeletedSuccessfully closes it once the result arrives.
     */
    inner class CustomDialogDeleteUser(private val c: Activity) : Dialog(c) {

        private var btnYes: LinearLayout? = null
        private var btnNo: LinearLayout? = null
        private var dialogMessage: TextView? = null
        private var dialogTitle: TextView? = null
        private var tvPositiveButton: TextView? = null
        private var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnYes = findViewById<View>(R.id.btn_exit) as LinearLayout?
            btnNo = findViewById<View>(R.id.btn_cancel) as LinearLayout?
            tvPositiveButton = findViewById<View>(R.id.tv_positive_button) as TextView?
            tvNegativeButton = findViewById<View>(R.id.tv_negative_button) as TextView?
            dialogMessage = findViewById<View>(R.id.title_exit_app) as TextView?
            dialogTitle = findViewById<View>(R.id.container_top) as TextView?

            btnYes?.onFocusChangeListener = OnFocusChangeAccountListener()
            // The listener tells the buttons apart by their view tags, "btn_exit" and
            // "btn_cancel", which the layout must set.
            btnNo?.onFocusChangeListener = OnFocusChangeAccountListener()
            dialogMessage?.text = context.resources.getString(R.string.delete_message)
            tvPositiveButton?.text = context.resources.getString(R.string.yes)
            tvNegativeButton?.text = context.resources.getString(R.string.no)
            dialogTitle?.text = context.getString(R.string.delete_playlist)
            // Focus starts on the positive button, so a single D-pad confirm deletes the playlist.
            btnYes?.requestFocus()

            // Any exception from deletePlaylist is swallowed; the loader it may already have shown
            // then remains until dismissProgressLoader runs.
            btnYes?.setOnClickListener {
                try {
                    deletePlaylist()
                } catch (e: Exception) {
                }
            }
            // Hides the shadow explicitly as well as through the dismiss listener set in
            // showDeleteUserDialog.
            btnNo?.setOnClickListener {
                hideShadowBehindDialog()
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Focused buttons get white text from resources, and unfocused ones the theme colour
             * from initParams; any other tag is ignored.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } catch (_: Exception) {

                    }
                } else {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }


    /**
     * Tells the user which permissions are missing and how to grant them in system settings. Only
     * the cancel button is shown, and it just dismisses the dialog.
     */
    inner class CustomDialogPermissionsRequired(private val act: Activity, private val permissionList: ArrayList<String>) : Dialog(act) {

        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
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

            tvTitle?.text = context.getString(R.string.permission_required)

            // Each name becomes one line such as "-> X\n", so a list of two names yields two
            // arrow-prefixed lines.
            var permissionBuilder: StringBuilder? = StringBuilder()
            if (permissionList.isNotEmpty()) {
                permissionList.forEachIndexed { index, string ->
                    permissionBuilder?.append("${"-> $string"}\n")
                }
            }

            // The StringBuilder is passed as the format argument and is formatted through its
            // toString(), inserting the bullet list into the string resource.
            var htmlContentStorageDeniedForever: String? = act.getString(
                R.string.app_requires_below_permissions_to_read_photos_from_device,
                permissionBuilder
            )
            // Concatenates HTML fragments into one string, inserting the app name and closing its
            // bold tag with ".</b><br>". Common.getTextSequenceFromHTML then renders the result.
            val instructions = act.getString(R.string._1_open_tv_b_settings_b_br) + act.getString(R.string._2_navigate_to_b_apps_b_br) +
                    act.getString(R.string._3_select_b) + act.getString(R.string.app_name) + ".</b><br>" +
                    act.getString(R.string._4_navigate_to_b_permissions_b_br) + act.getString(R.string._5_allow_required_permission_s)
            tvMessage?.text = htmlContentStorageDeniedForever
            tvInstructions?.text = Common.getTextSequenceFromHTML(instructions)

            // Only the cancel button remains, so it takes focus and its click just closes the
            // dialog.
            btnExit?.visibility = View.GONE
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.requestFocus()
            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Works like the delete dialog's listener, but uses the whiteColor cached by initParams
         * instead of reading the resource.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(whiteColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(whiteColor)
                        }
                    } catch (_: Exception) {

                    }
                } else {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }


    /**
     * A nested class rather than inner, so it holds no reference to the helper. An empty message
     * keeps whatever text the layout defines.
     */
    class CustomDialogProgressLoader(
        activity: Activity,
        val message: String
    ) :
        Dialog(activity) {

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
            val tvMessage = findViewById<TextView>(R.id.progress_message)
            if (message.isNotEmpty()) {
                tvMessage.text = message
            }
        }
    }

    /**
     * Shown by showNoContentAvailableDialog. Retry closes the dialog and asks the listener to open
     * the import screen; the button relabelled as cancel only closes it.
     */
    inner class CustomDialogNoContentAvailable(private val context: Activity) : Dialog(context) {

        var btnRetry: LinearLayout? = null
        var btnLogout: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvLogout: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById<View>(R.id.btn_retry) as LinearLayout?
            btnLogout = findViewById<View>(R.id.btn_logout) as LinearLayout?
            tvLogout = findViewById<View>(R.id.tv_logout) as TextView?
            tvTitle = findViewById<View>(R.id.tv_title) as TextView?
            tvMessage = findViewById<View>(R.id.tv_message) as TextView?
            tvLogout?.text = context.getString(R.string.cancel)
            tvMessage?.text = context.getString(R.string.need_todownload_playlists)
            tvMessage?.text = context.getString(R.string.playlist_is_empty)
            btnRetry?.requestFocus()
            // Dismissing first lets the dismiss listener hide the shadow before the listener moves
            // on.
            btnRetry?.setOnClickListener {
                dismiss()
                listener.proceedToImportScreen()
            }

            btnLogout?.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Posts all view work to the main looper, so it may be called from a background thread. The
     * status dialog can only be closed with its cancel button, since setCancelable(false) blocks
     * back and outside touches.
     */
    fun showPlaylistStatusDialog(playlistStatus: String?) {
        val mainHandler = Handler(Looper.getMainLooper())
        // below code needs to be in main thread
        val myRunnable = Runnable {
            try {
                // Falls back to the strong ct when the weak context has been cleared.
                val inflater =
                    LayoutInflater.from(context.get() ?: ct)
                val dialogView = inflater.inflate(R.layout.custom_layout_exit_app, null)
                dialogView.findViewById<TextView>(R.id.container_top)
                    ?.let { it.text = context.get()?.getString(R.string.authorization_failed) }
                val tvTitle = dialogView.findViewById<TextView>(R.id.title_exit_app)
                // toString() turns a null status into the string "null", which is non-empty, so
                // the title is still rewritten through the format string.
                if (playlistStatus.toString().isNotEmpty() && tvTitle != null) {
                    tvTitle.text =
                        context.get()?.resources?.getString(R.string.you_account_status_is, playlistStatus)
                }
                val btnCancel = dialogView.findViewById<LinearLayout>(R.id.btn_cancel)
                val btnExit = dialogView.findViewById<LinearLayout>(R.id.btn_exit)
                // Only the cancel button is kept, and it merely closes the dialog.
                btnExit?.visibility = View.GONE
                btnCancel?.visibility = View.VISIBLE
                // Setup the click listener for the cancel button
                btnCancel?.setOnClickListener {
                    if (playlistStatusDialog.isShowing) {
                        playlistStatusDialog.dismiss()
                    }
                }
                btnCancel?.requestFocus()

                // Create the AlertDialog and show it
                val builder: AlertDialog.Builder = AlertDialog.Builder(context.get() ?: ct)
                // With cancelling off, neither back nor an outside touch closes the dialog; the
                // cancel button is the only way out.
                builder.setCancelable(false)
                builder.setView(dialogView)
                playlistStatusDialog = builder.create()
                playlistStatusDialog.show()
            } catch (_: java.lang.Exception) {
            }
        }
        mainHandler.post(myRunnable)
    }

    /**
     * Does nothing when the context reference has been cleared.
     */
    fun showToast(messageRes: Int) {
        context.get()?.let {
            Common.showToast(it, it.getString(messageRes))
        }
    }

    /**
     * Only dismisses a loader that is still showing; errors during dismissal are swallowed.
     */
    fun dismissProgressLoader() {
        try {
            progressDialog?.let { if (it.isShowing) it.dismiss() }
        } catch (_: Exception) {

        }
    }

    /**
     * Call before showing the list or any menu: it applies the theme logo and background, draws a
     * new random number, clears the M3U favourites list and caches the two text colours used by
     * every focus listener here.
     */
    fun initParams() {
        setLogoAsLightDarkTheme(Common.getNightMode(context.get() ?: ct))
        getRandomNumber()


        // reset the list
        AppConst.m3uFavouritesList.clear()
        // Turning off nested scrolling leaves scrolling to the RecyclerView's parent.
        binding.get()?.rvMultiuser?.isNestedScrollingEnabled = false
        context.get()?.let {
            colorAccordingToTheme = Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText)
            whiteColor = ResourcesCompat.getColor(it.resources, R.color.white, null)
        }
    }

    /**
     * Records which row the popup refers to. createPopMenu, the picture actions, deletePlaylist
     * and verifyIfPlaylistDeletedSuccessfully all read these fields, so call this before them. The
     * row is held weakly, and the actions skip work if it has been collected.
     */
    fun initPopupMenuParams(
        holder: MultiUserAdapter.ViewHolder,
        position: Int,
        playlist: MultiUserDBModel,
        viewToAnchor: View?,
        calledFrom: String
    ) {
        this.holder = WeakReference(holder)
        this.position = position
        this.playlist = WeakReference(playlist)
        this.viewToAnchor = WeakReference(viewToAnchor)
        this.calledFrom = calledFrom
        // Keeping selectedItemPosition in step lets the next setAdapter refresh pass the same
        // position to updateDataSet.
        selectedItemPosition = position
    }

    /**
     * Returns the user ID to auto-open when the intent came from an EPG reminder notification,
     * else -1. The ID comes from EPGReminderPayload.extras with -1 as default. If those extras are
     * null, the value from an earlier call is kept and returned.
     */
    fun checkReminderIntent(intent: Intent?): Int {
        SmartersLog.e("reminder", "inside checkReminderIntent() in Multiuser activity")
        if (intent != null && intent.hasExtra("launchedFrom") &&
            intent.getStringExtra("launchedFrom").equals("epg_program_reminder_notification", true)) {
            shouldAutoProceedUserAhead = true
            SmartersLog.e("reminder", "shouldAutoProceedUserAhead = $shouldAutoProceedUserAhead")
            EPGReminderPayload.extras?.let {
                it.containsKey("USER_ID")
                autoProceedUserID = it.getInt("USER_ID", -1)
            }
        } else {
            // Any other launch clears the target, so a later setAdapter performs no auto-click.
            autoProceedUserID = -1
        }
        return autoProceedUserID
    }

    /**
     * Each call builds a new loader and stores it in progressDialog, falling back to act if the
     * weak activity is gone.
     */
    fun showProgressLoader(message: String) {
        try {
            progressDialog = CustomDialogProgressLoader(activity.get() ?: act, message)
            progressDialog?.setCancelable(false)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()
            // Returning true for the back key consumes it, so together with setCancelable(false)
            // the loader can only be closed in code.
            progressDialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keycode, _ ->
                keycode == KeyEvent.KEYCODE_BACK
            })
        } catch (_: Exception) {

        }
    }

    /**
     * Builds and shows the long-press menu for the row stored by initPopupMenuParams, and returns
     * silently if the context is gone. The string flag decides whether the remove-picture entry is
     * offered.
     */
    @SuppressLint("RestrictedApi")
    fun createPopMenu(isPlaylistPictureAlreadyUpdatedForThisUser: String) {
        val inflater = LayoutInflater.from(context.get() ?: return)
        val popupView =
            inflater.inflate(R.layout.custom_popup_menu_layout_multiuser_adapter, null)

        // The fourth argument makes the window focusable, so D-pad focus moves into the menu.
        // Every dismissal clears the popup shadow.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener {
                hideShadowBehindPopupMenu()
            }
        }


        loginUser = popupView?.findViewById(R.id.login_user)
        updatePlaylistPicture = popupView?.findViewById(R.id.update_playlist_pic)
        removePlaylistPicture = popupView?.findViewById(R.id.remove_playlist_pic)
        deleteUser = popupView?.findViewById(R.id.delete_user)

        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //Hide the window when we touch outside the popup
        popupWindow?.isOutsideTouchable = true

        // Both picture entries follow the profile-picture feature flag.
        updatePlaylistPicture?.visibility = if (AppConst.ENABLE_PROFILE_PICTURE_FEATURE) View.VISIBLE else View.GONE
        removePlaylistPicture?.visibility = if (AppConst.ENABLE_PROFILE_PICTURE_FEATURE) View.VISIBLE else View.GONE

        // This assignment replaces the flag-based visibility just set: remove is visible exactly
        // when the caller passed "true".
        removePlaylistPicture?.visibility =
            if (isPlaylistPictureAlreadyUpdatedForThisUser == "true") View.VISIBLE else View.GONE



        // Reuses the row's own click handling by clicking its container view instead of
        // duplicating the login path.
        loginUser?.setOnClickListener {
            holder?.get()?.clContainer?.performClick()
            popupWindow?.dismiss()
        }

        // The chooser opens later, either straight away or after the permission result; the menu
        // closes immediately.
        updatePlaylistPicture?.setOnClickListener {
            checkStoragePermissions()
            popupWindow?.dismiss()
        }

        // The menu stays open here and is closed by playlistPictureDeletedSuccessfully.
        removePlaylistPicture?.setOnClickListener {
            deletePlaylistPicture(playlist?.get()?.username)
        }

        // The confirmation appears only while both the activity and the stored playlist are still
        // alive; the menu closes in either case.
        deleteUser?.setOnClickListener {
            activity.get()?.let { act ->
                playlist?.get()?.let {
                    showDeleteUserDialog(act)
                }
            }
            popupWindow?.dismiss()
        }

        // for focus change management
        loginUser?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()
        // Each entry gets its own listener instance, and all of them recolour text by view tag.
        updatePlaylistPicture?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()
        removePlaylistPicture?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()
        deleteUser?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()

        // Initial focus on the first entry, so a D-pad user lands inside the menu.
        loginUser?.requestFocus()

        // Anchors to the stored view; if that reference has been cleared, a null anchor is passed.
        popupWindow?.showAsDropDown(viewToAnchor?.get(), 0, 0, Gravity.CENTER)

        showShadowBehindPopupMenu()
    }


    /**
     * The dialog dimmer and the popup dimmer are separate views, so closing the popup does not
     * clear the dim behind a dialog, and the reverse.
     */
    fun showShadowBehindDialog() {
        binding.get()?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding.get()?.viewDialogShadow?.visibility = View.GONE
    }

    fun showShadowBehindPopupMenu() {
        binding.get()?.viewDialogShadow2?.visibility = View.VISIBLE
    }

    fun hideShadowBehindPopupMenu() {
        binding.get()?.viewDialogShadow2?.visibility = View.GONE
    }

    /**
     * Asks the activity to refresh the list with the "delete" tag, which setAdapter turns into a
     * success toast, then closes the menu.
     */
    fun playlistPictureDeletedSuccessfully() {
        eventCallback?.onEvent(MultiUserActivityEvents.refreshAdapter(false, "delete"))
        popupWindow?.dismiss()
    }

    /**
     * Handles the deletion result: a count of 0 follows the success path, and any other count
     * offers a retry. It first closes the loader and any open delete or error dialog.
     */
    fun verifyIfPlaylistDeletedSuccessfully(count: Int) {
        activity.get()?.let {
            dismissProgressLoader()
            if (::customDialogDeleteUser.isInitialized && customDialogDeleteUser.isShowing)
                customDialogDeleteUser.dismiss()
            if (::customDialogPlaylistDeletionError.isInitialized && customDialogPlaylistDeletionError.isShowing)
                customDialogPlaylistDeletionError.dismiss()

            if (count == 0) {
                // After one second the adapter removes the row at the stored position, named by
                // the stored playlist, and the shadow is cleared.
                Handler(Looper.getMainLooper()).postDelayed({
                    adapterMultiUser?.notifyPlaylistDeleted(
                        position,
                        playlist?.get()?.name
                    )
                    hideShadowBehindDialog()
                }, 1000)
            } else {
                // If an error dialog is still showing, only the shadow is hidden; otherwise a new
                // error dialog is built, so repeated failures reuse one field.
                if (::customDialogPlaylistDeletionError.isInitialized && customDialogPlaylistDeletionError.isShowing)
                    hideShadowBehindDialog()
                else {
                    customDialogPlaylistDeletionError = CustomDialogPlaylistDeletionError(it)
                    customDialogPlaylistDeletionError.setCanceledOnTouchOutside(false)
                    customDialogPlaylistDeletionError.setCancelable(false)
                    customDialogPlaylistDeletionError.show()
                    customDialogPlaylistDeletionError.setOnDismissListener { hideShadowBehindDialog() }
                    showShadowBehindDialog()
                }
            }
        }
    }

    /**
     * Reuses the no-content layout as a deletion error prompt. Retry closes it and calls
     * deletePlaylist again, which shows the loader and sends a new event.
     */
    inner class CustomDialogPlaylistDeletionError(private val context: Activity) : Dialog(context) {

        var btnRetry: LinearLayout? = null
        var btnLogout: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvLogout: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById<View>(R.id.btn_retry) as LinearLayout?
            btnLogout = findViewById<View>(R.id.btn_logout) as LinearLayout?
            tvLogout = findViewById<View>(R.id.tv_logout) as TextView?
            tvTitle = findViewById<View>(R.id.tv_title) as TextView?
            tvMessage = findViewById<View>(R.id.tv_message) as TextView?
            tvLogout?.text = "Cancel"
            // These texts are literal strings, not resources, so they are not localised.
            tvMessage?.text = "Unable to delete the playlist. Do you want to retry again?"
            tvTitle?.text = "Error"
            btnRetry?.requestFocus()
            btnRetry?.setOnClickListener {
                dismiss()
                deletePlaylist()
            }

            btnLogout?.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Blocks back and outside-touch cancel, so the user must choose retry (go to import) or
     * cancel; the dismiss listener clears the shadow.
     */
    fun showNoContentAvailableDialog() {
        activity.get()?.let {
            val dialog = CustomDialogNoContentAvailable(it)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            dialog.setOnDismissListener { hideShadowBehindDialog() }
            showShadowBehindDialog()
        }
    }

    /**
     * Matches the popup entries by their view tags and switches text between whiteColor and the
     * theme colour. Only the login entry additionally requires the view to be a TextView.
     */
    inner class OnFocusChangeAccountListenerPopupMenuItems : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v != null && v.tag != null) {
                        if (v is TextView && v.tag == "login_user") {
                            loginUser?.setTextColor(whiteColor)
                        } else if (v.tag == "update_playlist_pic") {
                            updatePlaylistPicture?.setTextColor(whiteColor)
                        } else if (v.tag == "remove_playlist_pic") {
                            removePlaylistPicture?.setTextColor(whiteColor)
                        } else if (v.tag == "delete_user") {
                            deleteUser?.setTextColor(whiteColor)
                        }
                    }
                } catch (_: Exception) {

                }
            } else {
                try {
                    if (v != null && v.tag != null) {
                        if (v is TextView && v.tag == "login_user") {
                            loginUser?.setTextColor(colorAccordingToTheme)
                        } else if (v.tag == "update_playlist_pic") {
                            updatePlaylistPicture?.setTextColor(colorAccordingToTheme)
                        } else if (v.tag == "remove_playlist_pic") {
                            removePlaylistPicture?.setTextColor(colorAccordingToTheme)
                        } else if (v.tag == "delete_user") {
                            deleteUser?.setTextColor(colorAccordingToTheme)
                        }
                    }
                } catch (_: java.lang.Exception) {

                }
            }
        }
    }

    /**
     * Each proceedTo method starts its target and then finishes this activity, so back does not
     * return to the list.
     */
    fun proceedToImportActivity() {
        activity.get()?.let {
            val intent = Intent(it, ImportDataActivity::class.java)
            it.startActivity(intent)
            it.finish()
        }
    }

    fun proceedToRoutingActivity() {
        activity.get()?.let {
            val intent = Intent(it, RoutingActivity::class.java)
            it.startActivity(intent)
            it.finish()
        }
    }

    fun proceedToLoginActivity() {
        activity.get()?.let {
            val intent = Intent(it, LoginActivity::class.java)
            it.startActivity(intent)
            it.finish()
        }
    }

    /**
     * A positive count opens the M3U dashboard; zero or fewer opens the categories screen with the
     * "all" section.
     */
    fun proceedToM3UActivity(count: Int) {
        activity.get()?.let {
            val intent = if (count > 0) {
                Intent(it, M3UDashboardActivity::class.java)
            } else {
                Intent(it, M3UCategoriesActivity::class.java).apply {
                    putExtra("categoriesSection", "all")
                }
            }
            it.startActivity(intent)
            it.finish()
        }
    }

    /**
     * After 200 ms on the main thread, closes the loader and the dialog shadow, starts the
     * dashboard as a fresh instance, turns off the transition animation and finishes this
     * activity.
     */
    fun proceedToDashboard() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            dismissProgressLoader()
            hideShadowBehindDialog()
            activity.get()?.let {
                Common.startDashboardAsFreshInstance(it, false)
                it.overridePendingTransition(0, 0)
                it.finish()
            }
        }, 200)
    }

}
