/*
 * Shows account details for the logged-in playlist: the name or activation code, the expiry date,
 * the trial flag, and active and maximum connections. These come from login shared preferences and
 * from a repository lookup run on an IO coroutine. When profile pictures are enabled, a three-dots
 * button opens a popup that either updates the picture or deletes the stored picture file;
 * updating goes through a media or storage permission check and then a file chooser dialog.
 * setPlaylistIcon picks between that picture file and a built-in icon from a typed array. Two
 * shadow views dim the screen behind the popup and behind dialogs, and back presses close an open
 * popup before they finish the screen.
 */
package com.talvivex.infinitytvboxapp.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityMyAccountBinding
import com.talvivex.infinitytvboxapp.interfaces.FileSelectedListenerFromDialog
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AppConst.ENABLE_PROFILE_PICTURE_FEATURE
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.Common.checkPlaylistPictureFileExists
import com.talvivex.infinitytvboxapp.utils.Common.dismissProgressLoader
import com.talvivex.infinitytvboxapp.utils.Common.getColorAccordingToTheme
import com.talvivex.infinitytvboxapp.utils.Common.getUserID
import com.talvivex.infinitytvboxapp.utils.Common.parseIntZero
import com.talvivex.infinitytvboxapp.utils.Common.repo
import com.talvivex.infinitytvboxapp.utils.Common.showLongToast
import com.talvivex.infinitytvboxapp.utils.FilesChooserDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MyAccountActivity : BaseActivity(), FileSelectedListenerFromDialog, M3uFileSelectionListenerFromDialog {

    /**
     * Set in onCreate before any other use; every view access goes through a safe call on it.
     */
    private var binding: ActivityMyAccountBinding? = null
    private var context: Context? = null
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Tint for controls without focus, computed once in onCreate; the focus listeners restore it
     * when focus leaves a control.
     */
    private var colorAccordingToTheme = 0
    /**
     * Index into R.array.profile_icons, read from preferences; it stays 0 when the stored text
     * cannot be parsed.
     */
    private var drawablePositionInt = 0
    /**
     * Built again each time showPopupMenu runs; back handling checks it to decide whether to close
     * the popup or leave the screen.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These four popup items are assigned in showPopupMenu and stay null until the popup has
     * opened once.
     */
    var loginUser: TextView? = null
    var deleteUser: TextView? = null
    var updatePlaylistPicture: TextView? = null
    var removePlaylistPicture: TextView? = null
    /**
     * Used both to find the picture file and as the displayed name, unless the playlist logged in
     * with codes.
     */
    private var username: String = ""
    /**
     * Starts as an empty model and is replaced when the repository lookup finishes, so a file
     * chooser opened before then receives the empty model.
     */
    private var currentPlaylist : MultiUserDBModel = MultiUserDBModel()
    /**
     * Set false when updating the picture is chosen, and true when removal is chosen or when the
     * dialog shadow is hidden.
     */
    var shouldHideDialogShadow: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set from the binding before any binding field is touched below.
        binding = ActivityMyAccountBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }



        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "").orEmpty()
        // Computed once here; every focus listener in this screen reuses it instead of resolving
        // the theme again.
        colorAccordingToTheme = getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        if(AppConst.ENABLE_PROFILE_PICTURE_FEATURE) {
            binding?.btMoreOptions?.visibility = View.VISIBLE
        }else{
            binding?.btMoreOptions?.visibility = View.GONE
        }

        val drawablePositionString = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PLAYLIST_ICON, "")!!

        // Any parse exception is swallowed, which leaves the index at its default of 0, the first
        // icon in the array.
        try {
            drawablePositionInt = parseIntZero(drawablePositionString)
        }catch (e:Exception){}


        // Listeners are attached before focus is requested on the back button, so that request
        // already tints it white.
        setupFocusChangeListener()

        // Runs after username and drawablePositionInt are filled, because it needs both to find
        // the picture or the icon.
        setPlaylistIcon()
        setupClickListeners()
        binding?.btBack?.requestFocus()

        // The lookup runs on the IO dispatcher. An exception or a null result gives an empty
        // model, and the name is set back on the main thread.
        lifecycleScope.launch {
            val playlist = withContext(Dispatchers.IO) {
                try {
                    repo?.getUserDetails(getUserID(this@MyAccountActivity))
                } catch (e: Exception) {
                    null
                }
            } ?: MultiUserDBModel()

            currentPlaylist = playlist

            // With loggedInUsing equal to TYPE_CODES the activation code is shown; any other login
            // type shows the username from preferences.
            val displayName = if (playlist.loggedInUsing == AppConst.TYPE_CODES) {
                playlist.activationCode
            } else {
                username
            }

            binding?.username?.text = displayName
        }

        // The expiry is stored as text holding Unix seconds; an empty value means the account has
        // no expiry.
        val expirationDateStr = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_EXP_DATE, "") ?: ""

        if (expirationDateStr.isNotEmpty()) {
            var expirationDate = -1
            try {
                expirationDate = parseIntZero(expirationDateStr)
            } catch (e: Exception) {
            }

            // Multiplying by the Long 1000L makes the product a Long, so seconds such as
            // 1700000000 become 1700000000000 ms without Int overflow.
            val expDate = Date(expirationDate * 1000L)

            // Locale.US keeps the month names in English whatever the device language is.
            val formattedExpDate = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(expDate)

            binding?.expiryDate?.text = formattedExpDate

        } else {
            binding?.expiryDate?.text = resources.getString(R.string.unlimited)
        }

        // "0" shows the localized no, "1" shows yes, any other stored text is shown as it is, and
        // a missing value shows "N/A".
        var isTrial = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_IS_TRIAL, "N/A") ?: "N/A"

        binding?.isTrial?.let {
            if (isTrial == "0") {
                isTrial = getString(R.string.no)
            } else if (isTrial == "1") {
                isTrial = getString(R.string.yes)
            }

            it.text = isTrial
        }

        // Connection counts are shown exactly as stored, with "N/A" when absent.
        binding?.activeConnections?.text = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_ACTIVE_CONS, "N/A") ?: "N/A"

        binding?.maxConnections?.text = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, "N/A") ?: "N/A"

        binding?.btBack?.setOnClickListener{
            finish()
        }

        // Clears the shared AppConst.shouldAnimateFragmentOnResume flag each time this screen is
        // created.
        AppConst.shouldAnimateFragmentOnResume = false
        handleBackPress()

    }


    /**
     * Every API uses the AndroidX dispatcher tied to this activity's lifecycle. It goes to
     * checkPopupMenuVisibility.
     */
    private fun handleBackPress() {
        // Handle back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkPopupMenuVisibility()
            }
        })
    }

    /**
     * Back first closes an open popup. Only when no popup is showing does it click the back
     * button, whose listener finishes the activity.
     */
    private fun checkPopupMenuVisibility() {
        // Check if popup menu is visible
        if (popupWindow != null && popupWindow?.isShowing == true) {
            // Hide the popup menu
            popupWindow?.dismiss()
        } else {
            binding?.btBack?.performClick()
        }
    }

    /**
     * Called from onCreate, 250 ms after a picture is deleted, and whenever the update broadcast
     * arrives. A picture file takes priority over the built-in icon only when the profile-picture
     * feature is on.
     */
    private fun setPlaylistIcon() {
        // Obtain typed array
        val typedArray: TypedArray = resources.obtainTypedArray(R.array.profile_icons)
        // Get the resource at the specified index
        val drawable = typedArray.getDrawable(drawablePositionInt)

        if(ENABLE_PROFILE_PICTURE_FEATURE) {

            // The helper is given the username and the user id; its result carries isFileExists
            // and the file in filePath.
            if(checkPlaylistPictureFileExists(this, username, getUserID(this)).isFileExists){

                binding?.ivProfileIcon?.visibility = View.GONE
                binding?.ivProfileImage?.visibility = View.VISIBLE
                typedArray.recycle()

                // Loads the picture file from its path as a bitmap into ivProfileImage. Both
                // listener callbacks return false without doing anything else.
                Glide.with(this)
                    .asBitmap()
                    .load(checkPlaylistPictureFileExists(this, username, getUserID(this)).filePath.path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  // Disk cache strategy
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                    }).into(binding?.ivProfileImage!!)

            }else{
                // No picture file exists, so the icon picked by drawablePositionInt is shown and
                // the typed array is released.
                binding?.ivProfileIcon?.visibility = View.VISIBLE
                binding?.ivProfileImage?.visibility = View.GONE
                binding?.ivProfileIcon?.setImageDrawable(drawable)
                typedArray.recycle()

            }

        } else {
            // With the feature off, the built-in icon is always used, whatever files are on disk.
            binding?.ivProfileIcon?.visibility = View.VISIBLE
            binding?.ivProfileImage?.visibility = View.GONE
            binding?.ivProfileIcon?.setImageDrawable(drawable)
            typedArray.recycle()

        }
    }

    /**
     * Each control gets its own listener holding that control; the listener decides by the view's
     * tag which text or icon to tint.
     */
    private fun setupFocusChangeListener() {
        binding?.btBack?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.btBack)

        binding?.btMoreOptions?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.btMoreOptions)

        binding?.containerUpdatePlaylistPic?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.containerUpdatePlaylistPic)

        binding?.containerDeletePlaylistPic?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.containerDeletePlaylistPic)
    }

    /**
     * The tag strings must match the tags set in the layout, or nothing changes on focus. Gaining
     * focus tints white and losing it restores the theme colour; the update and remove containers
     * tint both text and icon.
     */
    internal inner class OnFocusChangeAccountListener(private val view: View?) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) { // hasFocus
                if (view?.tag == "bt_back") {
                    binding?.btBack?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }else if(view?.tag == "bt_more_options"){
                    binding?.ivMoreOptions?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                }else if(view?.tag == "container_update_playlist_pic"){
                    binding?.tvEditPlaylistPic?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.ivEditPlaylistPic?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                }else if(view?.tag == "container_delete_playlist_pic"){
                    binding?.tvRemovePlaylistPic?.setTextColor(ResourcesCompat.getColor(resources,
                        R.color.white, null))
                    binding?.ivRemovePlaylistPic?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)

                }
            } else {
                if (view?.tag == "bt_back") {
                    binding?.btBack?.setTextColor(colorAccordingToTheme)
                }else if(view?.tag == "bt_more_options"){
                    binding?.ivMoreOptions?.setColorFilter(colorAccordingToTheme, PorterDuff.Mode.SRC_IN)
                }else if(view?.tag == "container_update_playlist_pic"){
                    binding?.tvEditPlaylistPic?.setTextColor(colorAccordingToTheme)
                    binding?.ivEditPlaylistPic?.setColorFilter(colorAccordingToTheme, PorterDuff.Mode.SRC_IN)
                }else if(view?.tag == "container_delete_playlist_pic"){
                    binding?.tvRemovePlaylistPic?.setTextColor(colorAccordingToTheme)
                    binding?.ivRemovePlaylistPic?.setColorFilter(colorAccordingToTheme, PorterDuff.Mode.SRC_IN)
                }
            }
        }

    }

    private fun setupClickListeners(){
        binding?.btMoreOptions?.setOnClickListener {
            showPopupMenu(it)
        }
    }

    /**
     * A new popup is inflated on each open. The true argument makes it focusable, so D-pad keys go
     * to its items.
     */
    private fun showPopupMenu(view: View) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.custom_popup_menu_layout_multiuser_adapter, null)


        val popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)

        // Whatever closes the popup (an item, back, or a touch outside), this listener removes the
        // shadow behind it.
        popupWindow?.setOnDismissListener {
            hideShadowBehindPopupMenu()
        }


        loginUser = popupView.findViewById(R.id.login_user)
        updatePlaylistPicture = popupView.findViewById(R.id.update_playlist_pic)
        removePlaylistPicture = popupView.findViewById(R.id.remove_playlist_pic)
        deleteUser = popupView.findViewById(R.id.delete_user)

        // The shared popup layout also holds login and delete items; they are hidden because only
        // the picture actions apply here.
        loginUser?.visibility = View.GONE
        deleteUser?.visibility = View.GONE


        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Set transparent background
        popupWindow?.isOutsideTouchable = true // Allow touch outside the popup
        try {
            // Remove is offered only when the picture exists and is a regular file; any exception
            // during the check hides it.
            if(Common.checkPlaylistPictureFileExists(this, username, getUserID(this)).isFileExists){
                if( Common.checkPlaylistPictureFileExists(this, username, getUserID(this)).filePath.isFile){
                    removePlaylistPicture?.visibility = View.VISIBLE

                }else{
                    removePlaylistPicture?.visibility = View.GONE

                }
            }else{
                removePlaylistPicture?.visibility = View.GONE
            }

        }catch (e:Exception){
            removePlaylistPicture?.visibility = View.GONE

        }

        // The permission check runs before the popup is dismissed, and it may open the chooser
        // straight away when permission is already held.
        updatePlaylistPicture?.setOnClickListener {
            checkStoragePermissions()
            shouldHideDialogShadow = false
            popupWindow?.dismiss() // Dismiss the popup when an item is clicked
        }

        removePlaylistPicture?.setOnClickListener {
            deletePlaylistPicture(username, getUserID(this))
            shouldHideDialogShadow = true
            popupWindow?.dismiss() // Dismiss the popup when an item is clicked
        }

        // New listener instances for the popup items; they tint by tag, like the screen's own
        // listener.
        updatePlaylistPicture?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()
        removePlaylistPicture?.onFocusChangeListener = OnFocusChangeAccountListenerPopupMenuItems()

        // Focus starts on the update item, so D-pad users land on the first action.
        updatePlaylistPicture?.requestFocus()
        // Show popup menu below the anchor view
        val xOffsetInDp = 100f
        // 100 dp is converted to pixels; at a density of 2.0 that is 200 px. It is passed as a
        // negative x offset to move the popup left of the anchor, 5 px below it.
        val xOffsetInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            xOffsetInDp,
            resources.displayMetrics
        )
        popupWindow?.showAsDropDown(view, -xOffsetInPx.toInt(), 5, Gravity.CENTER)
        showShadowBehindPopupMenu()
    }


    /**
     * API 33 and later ask for READ_MEDIA_IMAGES, API 23 to 32 ask for READ_EXTERNAL_STORAGE, and
     * below 23 permissions come at install, so the chooser opens directly. Exceptions during the
     * check are swallowed.
     */
    private fun checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the permission is granted
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted, perform operations here
                        showFilesChooserDialog()
                    } else {
                        // Permission not granted, request permission
                        requestPermissionLauncherTiramisu.launch(
                            arrayOf(
                                android.Manifest.permission.READ_MEDIA_IMAGES
                            )
                        )
                    }
                }else{
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted, perform operations here
                        showFilesChooserDialog()
                    } else {
                        // Permission not granted, request permission
                        requestPermissionLauncher.launch(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )

                    }
                }
            }catch (e:Exception){}
        } else {
            showFilesChooserDialog()
        }
    }


    /**
     * Launchers are created as property initializers so they are registered before the activity
     * starts, as the result API requires. A missing map entry or an exception counts as a denial.
     */
    private val requestPermissionLauncherTiramisu = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted : Boolean = try {
            if (result != null && result[android.Manifest.permission.READ_MEDIA_IMAGES] != null && result[android.Manifest.permission.READ_MEDIA_IMAGES] != null) {
                result[android.Manifest.permission.READ_MEDIA_IMAGES] as Boolean
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }

        // Granted opens the chooser. Denied shows the justification dialog labelled with photos
        // when the system allows a rationale, and a long toast otherwise.
        if (granted) {
            showFilesChooserDialog()
        }else{
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES)) {
                showPermissionsJustificationDialog(
                    arrayListOf(
                        getString(R.string.photos)
                    )
                )
            }else{
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(R.string.photos)
                        )
                    )
                }else{
                    showLongToast(this, getString(R.string.storage_permissions_required))
                }

            }
        }

    }
    /**
     * Single-permission launcher for API 23 to 32; a true result opens the chooser.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            showFilesChooserDialog()
        }else{
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionsJustificationDialog(
                    arrayListOf(
                        getString(R.string.files_and_media)
                    )
                )
            }else{
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(R.string.files_and_media)
                        )
                    )
                }else{
                    showLongToast(this, getString(R.string.storage_permissions_required))
                }

            }

        }
    }

    /**
     * The dialog is shown first, then its dismiss listener is set and the second shadow is shown;
     * closing the dialog removes that shadow.
     */
    private fun showPermissionsJustificationDialog(permissionList: ArrayList<String>) {
        val dialog = CustomDialogPermissionsRequired(this, permissionList)
        dialog.show()
        dialog.setOnDismissListener {
            hideShadowBehindDialog()
        }
        showShadowBehindDialog()
    }

    /**
     * Tints the popup items by their tags; exceptions are swallowed so focus changes never crash
     * the popup.
     */
    inner class OnFocusChangeAccountListenerPopupMenuItems : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) { // hasFocus
                try {
                    if (v?.tag != null) {
                        if ((v.tag == "update_playlist_pic")) {
                            updatePlaylistPicture?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

                        }  else if ((v.tag == "remove_playlist_pic")) {
                            removePlaylistPicture?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                try {
                    if (v?.tag != null) {
                        if ((v.tag == "update_playlist_pic")) {
                            updatePlaylistPicture?.setTextColor(colorAccordingToTheme)
                        } else if ((v.tag == "remove_playlist_pic")) {
                            removePlaylistPicture?.setTextColor(colorAccordingToTheme)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Dialog that lists the permission labels it is given and the settings steps for granting them
     * by hand; only its cancel button stays visible.
     */
    class CustomDialogPermissionsRequired(private val c: Activity, private val permissionList: ArrayList<String>) :
        Dialog(c) {
        var tvInstructions: TextView? = null
        var btnExit: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var btnCancel: LinearLayout? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_storage_permissions_required)

            btnExit = findViewById<View>(R.id.btn_exit) as LinearLayout?
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout?
            tvPositiveButton = findViewById<View>(R.id.tv_positive_button) as TextView?
            tvNegativeButton = findViewById<View>(R.id.tv_negative_button) as TextView?
            tvTitle = findViewById<View>(R.id.tv_title) as TextView?
            tvMessage = findViewById<View>(R.id.tv_message) as TextView?
            tvInstructions = findViewById<View>(R.id.tv_instructions) as TextView?

            tvTitle?.setText(context.getString(R.string.permission_required))


            // Each label becomes one line; for example a list holding only the photos label gives
            // "-> " plus that label and a newline. An empty list gives empty text.
            val builder = StringBuilder()

            if(permissionList.isNotEmpty()) {
                for (permission in permissionList) {
                    builder.append("-> $permission")
                    builder.append("\n")
                }
            }

            // The builder is passed as the format argument of the message string resource.
            val msg = context.getString(R.string.app_requires_below_permissions_to_read_photos_from_device, builder)

            // The settings steps are joined from string resources with the app name inserted and
            // its bold tag closed. The result is turned into styled text by
            // Common.getTextSequenceFromHTML.
            val inst = context.getString(R.string._1_open_tv_b_settings_b_br)+
                    context.getString(R.string._2_navigate_to_b_apps_b_br)+
                    context.getString(R.string._3_select_b)+
                    context.getString(R.string.app_name)+".</b><br>"+
                    context.getString(R.string._4_navigate_to_b_permissions_b_br)+
                    context.getString(R.string._5_allow_required_permission_s)

            tvMessage?.setText(msg)
            tvInstructions?.setText(Common.getTextSequenceFromHTML(inst))


            // The exit button is hidden, so cancel takes focus and is the only way to close the
            // dialog, apart from back.
            btnExit?.visibility = View.GONE
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.requestFocus()
            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Tints the dialog's button labels by tag: white with focus, and the theme colour,
         * resolved again on each focus loss, without it.
         */
        internal inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) { // hasFocus
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton!!.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton!!.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        val colorAccordingToTheme =
                            getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton!!.setTextColor(colorAccordingToTheme)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton!!.setTextColor(colorAccordingToTheme)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * API 30 and later use chooseDirectoryNew; older versions use chooseDirectory with an empty
     * first argument. Both receive the "account-info" key, the lifecycle scope and the current
     * playlist, and any exception is swallowed.
     */
    private fun showFilesChooserDialog() {
        try {
            val filesChooserDialog = FilesChooserDialog(this, this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                filesChooserDialog.chooseDirectoryNew("account-info", lifecycleScope, currentPlaylist)
            }else{
                filesChooserDialog.chooseDirectory("", "account-info", lifecycleScope, currentPlaylist)
            }
        }catch (e:Exception){}
    }

    /**
     * Both listener callbacks are left empty, so selections reported through them have no effect
     * on this screen.
     */
    override fun onFileSelectedFromDialog(file: File, filePath: String, fileName: String) {
    }

    override fun onM3uFileSelectedFromDialog(m3ufilePath: String?) {
    }




    /**
     * The second shadow view is reserved for dialogs; the popup uses viewDialogShadow.
     */
    fun showShadowBehindDialog() {
            binding?.viewDialogShadow2?.visibility = View.VISIBLE
    }

    /**
     * Hiding the dialog shadow also sets shouldHideDialogShadow back to true.
     */
    fun hideShadowBehindDialog() {
        shouldHideDialogShadow = true
        binding?.viewDialogShadow2?.visibility = View.GONE
    }

    /**
     * Returns without action for a null or empty username. The file is located with
     * getUserID(this), and all exceptions are swallowed, so a failed delete is silent.
     */
    private fun deletePlaylistPicture(username: String?, userId: Int) {
        try {
            if (username == null || username.isEmpty()) {
                // Handle invalid input
                return
            }

            // After deletion the shared change flag is raised, the icon is refreshed 250 ms later
            // on the main looper, and a success toast is shown.
            if (checkPlaylistPictureFileExists(this, username, getUserID(this)).isFileExists) {
                // Delete the file
                checkPlaylistPictureFileExists(this, username, getUserID(this)).filePath.delete()

                // Notify about playlist picture change
                AppConst.shouldNotifyAboutPlaylistPictureChange = true

                // Update UI after a delay
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    setPlaylistIcon()
                }, 250)

                // Show success message
                showLongToast(this, getString(R.string.playlist_picture_removed_successfully))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Makes the three-dots and back buttons focusable, then moves focus to the three-dots button.
     */
    fun requestFocusOnThreeDots() {
        binding?.btMoreOptions?.isFocusable = true
        binding?.btBack?.isFocusable = true
        binding?.btMoreOptions?.requestFocus()
    }

    /**
     * The popup shadow is shown by showPopupMenu and hidden by the popup's dismiss listener.
     */
    private fun showShadowBehindPopupMenu() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    private fun hideShadowBehindPopupMenu() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Any open progress loader is dismissed, and the receiver registered in onResume is removed,
     * so picture updates are handled only while this screen is resumed. An exception from
     * unregistering is ignored.
     */
    override fun onPause() {
        super.onPause()

        try {
            dismissProgressLoader()
        }catch (e:Exception){
        }

        // Unregister the playlist picture receiver.
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(localBroadcastReceiverUpdatePlaylistPicture)
        }catch (_:Exception){
        }
    }

    /**
     * Raises the shared change flag and redraws the icon from whatever picture file is on disk
     * now.
     */
    private val localBroadcastReceiverUpdatePlaylistPicture = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppConst.shouldNotifyAboutPlaylistPictureChange = true
            setPlaylistIcon()
        }
    }

    /**
     * The filter's action string must match the one the picture-update sender broadcasts, or the
     * icon will not refresh.
     */
    override fun onResume() {
        super.onResume()

        try {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    localBroadcastReceiverUpdatePlaylistPicture,
                    IntentFilter("playlist_picture_updated_success")
                )
        }catch (_: Exception){
        }

    }
}
