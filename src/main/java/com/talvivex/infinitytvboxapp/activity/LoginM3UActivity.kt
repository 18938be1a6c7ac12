/*
 * Lets the user register an M3U playlist from a local file or a URL, save it as a playlist user,
 * and open the import screen. The add-playlist button reads the playlist name. In file mode it
 * goes straight to loadM3UFile. In URL mode downloadFileFromURL runs first and points
 * selectedM3uFilePath at a copy in the files directory. A non-empty loadM3UContent result leads to
 * afterM3UValidation, which writes preferences, registers the user, seeds import status and opens
 * the import. The browse button runs a permission check that ends in FilesChooserDialog, which
 * reports back through onM3uFileSelectedFromDialog. The mode flag, name, URL and path fields are
 * the state these steps share.
 */
package com.talvivex.infinitytvboxapp.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLoginM3uActivityBinding
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_ALLOWED_FORMAT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_PASSWORD
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_PLAYLIST_NAME
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SERVER_M3U_LINE
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SERVER_PORT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SERVER_URL
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SERVER_URL_MAG
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_TIME_FORMAT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_USERNAME
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.MODE_DEBUG
import com.talvivex.infinitytvboxapp.utils.AppConst.NOT_DOWNLOADED_STATUS
import com.talvivex.infinitytvboxapp.utils.AppConst.PLAYLIST_ICON_PREFERENCES
import com.talvivex.infinitytvboxapp.utils.AppConst.SETTINGS_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.TYPE_M3U
import com.talvivex.infinitytvboxapp.utils.AppConst.TYPE_M3U_FILE
import com.talvivex.infinitytvboxapp.utils.AppConst.TYPE_M3U_URL
import com.talvivex.infinitytvboxapp.utils.AppConst.defaultTimeFormat
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FilesChooserDialog
import com.talvivex.infinitytvboxapp.utils.M3UParser
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the file-selection listener so FilesChooserDialog can hand the picked path back through
 * onM3uFileSelectedFromDialog.
 */
class LoginM3UActivity : BaseActivity(), M3uFileSelectionListenerFromDialog {

    /**
     * Null until onCreate inflates it; every view access goes through safe calls, so work done
     * after destruction quietly does nothing.
     */
    private var binding: ActivityLoginM3uActivityBinding? = null

    /**
     * The URL typed by the user, captured only when the add button is pressed in URL mode;
     * afterM3UValidation stores this value rather than the downloaded copy's path.
     */
    var m3uline: String? = null
    /**
     * Set by the file dialog in file mode, or overwritten with the downloaded copy's path in URL
     * mode before parsing.
     */
    var selectedM3uFilePath: String? = null

    /**
     * Trimmed playlist name from the add button; it is part of the key used to look up and
     * register the user in the multi-user database.
     */
    private var anyName: String? = null

    private var loginSharedPrefs: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null

    /**
     * Compared against TYPE_M3U_URL and TYPE_M3U_FILE everywhere; onCreate replaces the initial
     * literal with TYPE_M3U_FILE before any click can read it.
     */
    private var selectedM3UFileOrUrl = "file"

    var inputStream: InputStream? = null

    var m3uParser: M3UParser = M3UParser()

    /**
     * Receives the non-empty result of loadM3UContent just before afterM3UValidation runs.
     */
    private var m3uURLGlobal: String? = null

    /**
     * Filled by arrangePlaylistImagesArray in onCreate; getPlaylistIconForCurrentUser indexes it
     * with a single digit from 0 to 9.
     */
    private var playlistImagesList: ArrayList<String> = ArrayList()

    /**
     * Result handler for the API 33+ request, where video and audio media permissions replace the
     * old storage permission; the file picker opens only when both are granted.
     */
    private val requestPermissionLauncherTiramisu =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            var isPermissionVideoGranted: Boolean
            var isPermissionAudioGranted: Boolean
            map.apply {
                try {
                    // A permission absent from the result map counts as denied, and any exception
                    // while reading the map also leaves both flags false.
                    isPermissionVideoGranted =
                        map[Manifest.permission.READ_MEDIA_VIDEO] != null &&
                                map[Manifest.permission.READ_MEDIA_VIDEO] == true

                    isPermissionAudioGranted =
                        map[Manifest.permission.READ_MEDIA_AUDIO] != null &&
                                map[Manifest.permission.READ_MEDIA_AUDIO] == true
                } catch (e: Exception) {
                    isPermissionVideoGranted = false
                    isPermissionAudioGranted = false
                }
            }

            if (isPermissionVideoGranted && isPermissionAudioGranted) {
                showFilesChooserDialog()
            } else {
                // The justification dialog lists only the permissions Android still allows an
                // explanation for. When neither qualifies, which happens after a permanent denial,
                // a toast is shown instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)
                ) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(R.string.photos_and_videos),
                            getString(R.string.music_and_audio)
                        )
                    )
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(R.string.photos_and_videos)
                        )
                    )
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                    showPermissionsJustificationDialog(
                        arrayListOf(
                            getString(R.string.music_and_audio)
                        )
                    )
                } else {
                    Common.showLongToast(
                        this,
                        getString(R.string.storage_permissions_required)
                    )
                }
            }
        }

    /**
     * Result handler for READ_EXTERNAL_STORAGE on API 23 to 32, used by checkStoragePermissions
     * below Tiramisu.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            when (isGranted) {
                true -> {
                    showFilesChooserDialog()
                }

                else -> {
                    // A denial shows the files-and-media justification dialog both when a
                    // rationale is expected and when it is not.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionsJustificationDialog(
                            arrayListOf(
                                getString(R.string.files_and_media)
                            )
                        )
                    } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionsJustificationDialog(
                            arrayListOf(
                                getString(R.string.files_and_media)
                            )
                        )
                    } else {
                        Common.showLongToast(
                            this,
                            getString(R.string.storage_permissions_required)
                        )
                    }
                }
            }
        }

    /**
     * Runs on the IO dispatcher and hops to Main for each UI step. It saves the playlist login
     * into preferences and registers the user once. It then stores the user id, creates an "all"
     * import-status row if none exists, and opens the import screen. Any exception re-enables the
     * submit button.
     */
    @Suppress("UNREACHABLE_CODE")
    private suspend fun afterM3UValidation() {
        withContext(Dispatchers.IO) {
            try {
                // M3U users use the fixed "playlist" username and password and an empty port;
                // checkregistration and getAutoIdLoggedInUser below use the same values, so these
                // must stay in step.
                loginSharedPrefs?.edit()
                    ?.putString(LOGIN_PREF_USERNAME, "playlist")?.apply()
                loginSharedPrefs?.edit()
                    ?.putString(LOGIN_PREF_PASSWORD, "playlist")?.apply()
                loginSharedPrefs?.edit()
                    ?.putString(LOGIN_PREF_SERVER_PORT, "")?.apply()
                // URL mode saves the typed URL; file mode saves the local path, so later screens
                // read the playlist source from the same keys either way.
                if (selectedM3UFileOrUrl == TYPE_M3U_URL) {
                    loginSharedPrefs?.edit()?.putString(LOGIN_PREF_SERVER_URL, m3uline)?.apply()
                    loginSharedPrefs?.edit()?.putString(LOGIN_PREF_SERVER_M3U_LINE, m3uline)?.apply()
                } else {
                    loginSharedPrefs?.edit()?.putString(LOGIN_PREF_SERVER_URL, selectedM3uFilePath)
                        ?.apply()
                    loginSharedPrefs?.edit()
                        ?.putString(LOGIN_PREF_SERVER_M3U_LINE, selectedM3uFilePath)?.apply()
                }

                loginSharedPrefs?.edit()?.putString(LOGIN_PREF_PLAYLIST_NAME, anyName)?.apply()

                // Seeds "ts" only when the allowed format is missing or blank, leaving a user's
                // earlier choice alone.
                if (settingsPreferencesSharedPref?.getString(LOGIN_PREF_ALLOWED_FORMAT, "") == "") {
                    settingsPreferencesSharedPref?.edit()
                        ?.putString(LOGIN_PREF_ALLOWED_FORMAT, "ts")
                        ?.apply()
                }

                // Because the read default is defaultTimeFormat, a missing key never matches; only
                // an explicitly stored empty string is replaced.
                if (settingsPreferencesSharedPref?.getString(LOGIN_PREF_TIME_FORMAT, defaultTimeFormat) == "") {
                    settingsPreferencesSharedPref?.edit()
                        ?.putString(LOGIN_PREF_TIME_FORMAT, defaultTimeFormat)
                        ?.apply()
                }

                Common.setCurrentAPPType(AppConst.TYPE_M3U, this@LoginM3UActivity)

                // This is called before the registration check, and each call advances the stored
                // icon index, even for a playlist that is already registered.
                val playListIcon = getPlaylistIconForCurrentUser()

                val m3uURL =
                    if (selectedM3UFileOrUrl == TYPE_M3U_URL) m3uline else selectedM3uFilePath

                // Looks the user up by name, placeholder credentials, source and TYPE_M3U; the
                // same six values fetch the user id further down.
                val isRegistered = Common.multiUserDBHandler?.checkregistration(
                    anyName,
                    "playlist",
                    "playlist",
                    m3uURL,
                    TYPE_M3U,
                    ""
                )
                // Only a new playlist is inserted, together with its source kind (file or URL) and
                // the icon chosen above.
                if (!isRegistered!!) {
                    /**
                     * Add the playlist user to the database
                     */
                    Common.multiUserDBHandler?.addmultiusersM3U(
                        anyName,
                        "playlist",
                        "playlist",
                        m3uURL,
                        selectedM3UFileOrUrl,
                        TYPE_M3U,
                        playListIcon
                    )

                    // Toasts must be shown on the main thread, so this switches out of the IO
                    // context.
                    withContext(Dispatchers.Main) {
                        showUserAddedToast()
                    }
                }

                loginSharedPrefs?.edit()?.putString(LOGIN_PREF_PLAYLIST_NAME, anyName)?.apply()

                loginSharedPrefs?.edit()
                    ?.putString(LOGIN_PREF_USERNAME, "playlist")?.apply()
                loginSharedPrefs?.edit()
                    ?.putString(LOGIN_PREF_PASSWORD, "playlist")?.apply()
                // The source is also kept under the MAG server key, using the same URL-or-path
                // choice as m3uURL.
                loginSharedPrefs?.edit()?.putString(LOGIN_PREF_SERVER_URL_MAG, m3uURL)?.apply()

                //add user id
                val userId = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
                    anyName,
                    "playlist",
                    "playlist",
                    m3uURL,
                    TYPE_M3U,
                    ""
                )

                // Persists the id looked up with the registration key; getUserID reads it back for
                // the import-table calls below.
                Common.setUserID(userId!!, this@LoginM3UActivity)

                // The loader is closed before the import-status queries, so the screen is
                // responsive when the import opens.
                withContext(Dispatchers.Main) {
                    dismissValidationLoader()
                }

                val statusCount = Common.liveStreamDBHandler?.getImportTableCount(
                    TYPE_M3U,
                    "user", Common.getUserID(this@LoginM3UActivity)
                )

                // A user with no import rows gets one "all" row marked NOT_DOWNLOADED_STATUS with
                // an empty date, so a first login always has a status to open the import with.
                if (statusCount == 0) {
                    val importDataStatusList: ArrayList<ImportStatusModel> = ArrayList()
                    val iptvImportStatus = ImportStatusModel()

                    iptvImportStatus.type = "all"
                    iptvImportStatus.status = NOT_DOWNLOADED_STATUS
                    iptvImportStatus.date = ""

                    importDataStatusList.add(0, iptvImportStatus)
                    Common.liveStreamDBHandler?.importDataStatusArrayList(
                        importDataStatusList,
                        TYPE_M3U, "user", Common.getUserID(this@LoginM3UActivity)
                    )
                }

                // Reads back the "all" status row, either the one just created or an existing one,
                // and hands it to openImportForStatus on Main.
                val importStatusModel = Common.liveStreamDBHandler?.getdateDBStatus("all")
                withContext(Dispatchers.Main) {
                    openImportForStatus(importStatusModel)
                }
            } catch (e: Exception) {
                // Any failure above lands here; the label becomes "URL" or "File" from the current
                // mode and is put into the error string.
                withContext(Dispatchers.Main) {
                    blockUnblockSubmitButton(false)
                    val calledViaMessage =
                        if (selectedM3UFileOrUrl == TYPE_M3U_URL) "URL" else "File"
                    Common.showToast(
                        this@LoginM3UActivity,
                        this@LoginM3UActivity.getString(R.string.unable_to_add_playlist_please_make_sure_your_m3u_is_correct, calledViaMessage)
                    )
                }
            }

        }
    }

    /**
     * Clears before filling, so repeated calls keep exactly eleven entries; the string at each
     * position equals its position.
     */
    private fun arrangePlaylistImagesArray() {
        playlistImagesList.clear()
        playlistImagesList.add("0")
        playlistImagesList.add("1")
        playlistImagesList.add("2")
        playlistImagesList.add("3")
        playlistImagesList.add("4")
        playlistImagesList.add("5")
        playlistImagesList.add("6")
        playlistImagesList.add("7")
        playlistImagesList.add("8")
        playlistImagesList.add("9")
        playlistImagesList.add("10")
    }

    /**
     * true shows the loader, dims the button to 0.7 alpha and disables it; false dismisses the
     * loader and restores full alpha. onResume calls it with false so the button is usable again
     * on return.
     */
    private fun blockUnblockSubmitButton(shouldBlock: Boolean) {
        if (shouldBlock) {
            Common.showProgressLoader(this, "")
            binding?.btnAddPlaylist?.alpha = 0.7f
        } else {
            Common.dismissProgressLoader()
            binding?.btnAddPlaylist?.alpha = 1.0f
        }
        binding?.btnAddPlaylist?.isEnabled = !shouldBlock
        binding?.btnAddPlaylist?.isClickable = !shouldBlock
    }

    /**
     * Picks the permission by API level. Below 23 no runtime permission is needed; 23 to 32 uses
     * READ_EXTERNAL_STORAGE; 33 and up need READ_MEDIA_VIDEO and READ_MEDIA_AUDIO. Each path ends
     * in showFilesChooserDialog, either at once or from a launcher callback.
     */
    private fun checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SmartersLog.e("permission status", "Permission already granted >= tiramisu")
                        showFilesChooserDialog()
                    } else {
                        SmartersLog.e("permission status", "requesting Permission >= tiramisu")
                        requestPermissionLauncherTiramisu.launch(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        )
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SmartersLog.e("permission status", "Permission already granted < tiramisu")
                        //Permission already granted
                        showFilesChooserDialog()
                    } else {
                        SmartersLog.e("permission status", "Permission not granted < tiramisu")
                        requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            } catch (e: Exception) {

            }
        } else {
            SmartersLog.e("permission status", "Permission not required version < 23")
            showFilesChooserDialog()
        }
    }

    /**
     * downloadM3UFromUrl runs on IO and returns whether the URL worked. On success the downloaded
     * copy is parsed in "url" mode; on failure the button is unlocked and an incorrect-URL toast
     * is shown.
     */
    private fun downloadFileFromURL() {

        lifecycleScope.launch(Dispatchers.Main) {
            val isUrlCorrect = withContext(Dispatchers.IO) {
                downloadM3UFromUrl(this@LoginM3UActivity)
            }

            if (isUrlCorrect) {
                // For example, a files directory of ".../files" gives ".../files/data_temp.txt";
                // loadM3UFile reads the playlist from this path.
                selectedM3uFilePath = this@LoginM3UActivity.filesDir.toString() + "/data_temp.txt"

                loadM3UFile("url")
            } else {
                blockUnblockSubmitButton(false)
                try {
                    Common.dismissProgressLoader()
                    Common.showToast(this@LoginM3UActivity, this@LoginM3UActivity.getString(R.string.incorrect_url))
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Rotates playlist icons through a counter stored in PLAYLIST_ICON_PREFERENCES. The first
     * call, with nothing stored, starts at the number of existing users; each later call adds one
     * to the stored value. The counter is then mapped to one of ten icon names.
     */
    private fun getPlaylistIconForCurrentUser(): String {

        val playListIconPreferences = this.getSharedPreferences(
            PLAYLIST_ICON_PREFERENCES, 0
        )
        // -1 is the marker for "never stored", which selects the first branch below.
        val savedPlaylistIconIndex = playListIconPreferences?.getInt("playlist_icon_index", -1)
        var currentPlaylistIconIndex: Int? = -1
        val multiUserList = ArrayList<MultiUserDBModel>()

        if (savedPlaylistIconIndex == -1) {
            for (i in Common.multiUserDBHandler!!.getAllUsers()) {
                multiUserList.add(i)
            }


            // With 3 existing users the counter starts at 3; with none it starts at 0.
            currentPlaylistIconIndex = if (multiUserList.isEmpty()) {
                0
            } else {
                multiUserList.size
            }

            playListIconPreferences.edit().putInt("playlist_icon_index", currentPlaylistIconIndex).apply()

        } else {
            // Reads the stored value again and adds one, so the stored counters 3, 4, 5 pick icons
            // "3", "4", "5".
            currentPlaylistIconIndex =
                playListIconPreferences.getInt("playlist_icon_index", -1) + 1

            playListIconPreferences.edit().putInt("playlist_icon_index", currentPlaylistIconIndex)
                .apply()
        }

        // Two-digit indexes use their second digit to pick an icon
        var selectedPlaylistIcon: String? = if (currentPlaylistIconIndex!! < 100) {
            if (currentPlaylistIconIndex.toString().length > 1) {
                // For example, counter 47 becomes "47", its second character '7' gives 7, and the
                // icon is "7"; counter 10 gives "0".
                playlistImagesList[currentPlaylistIconIndex.toString().toCharArray()[1].digitToInt()]
            } else {
                // Counters 0 to 9 index the list directly.
                playlistImagesList[currentPlaylistIconIndex]
            }
        } else {
            "1"
        }
        // Counters of 100 or more always use icon "1".
        return selectedPlaylistIcon!!
    }

    /**
     * Shows the loader and runs loadM3UContent on IO. A null or empty result unlocks the button
     * and shows the error toast; calledVia only picks the "URL" or "File" label. Otherwise it
     * continues into afterM3UValidation in the same coroutine.
     */
    private fun loadM3UFile(calledVia: String) {
        lifecycleScope.launch(Dispatchers.Main) {

            Common.showProgressLoader(this@LoginM3UActivity, "")
            val resultUrl = withContext(Dispatchers.IO) {
                loadM3UContent(this@LoginM3UActivity)
            }

            if (resultUrl == null || resultUrl.isEmpty()) {
                try {
                    blockUnblockSubmitButton(false)
                    Common.dismissProgressLoader()
                    val calledViaMessage = if (calledVia == "url") {
                        "URL"
                    } else {
                        "File"
                    }
                    Common.showToast(
                        this@LoginM3UActivity,
                        this@LoginM3UActivity.getString(R.string.unable_to_add_playlist_please_make_sure_your_m3u_is_correct, calledViaMessage)
                    )
                } catch (e: Exception) {

                }
            } else {
                m3uURLGlobal = resultUrl
                afterM3UValidation()
            }
        }
    }

    /**
     * Switches the form to file mode. The path field reappears only if a file has already been
     * chosen, so switching back and forth keeps the earlier pick.
     */
    private fun m3uFileOptionChecked(){
        binding?.btnBrowseM3uFile?.visibility = View.VISIBLE

        binding?.etM3uUrl?.visibility = View.GONE

        binding?.rbM3uUrl?.isChecked = false
        binding?.rbM3uFile?.isChecked = true

        if (selectedM3uFilePath == null || selectedM3uFilePath!!.length == 0) {
            binding?.etM3uFilePath?.visibility = View.GONE
        } else {
            binding?.etM3uFilePath?.visibility = View.VISIBLE
        }

        selectedM3UFileOrUrl = TYPE_M3U_FILE
    }

    /**
     * Switches the form to URL mode and hides the browse button and path field; the typed URL is
     * read later, when the add button is pressed.
     */
    private fun m3uUrlOptionChecked(){
        binding?.btnBrowseM3uFile?.visibility = View.GONE

        binding?.etM3uUrl?.visibility = View.VISIBLE

        binding?.rbM3uUrl?.isChecked = true
        binding?.rbM3uFile?.isChecked = false

        binding?.etM3uFilePath?.visibility = View.GONE

        selectedM3UFileOrUrl = TYPE_M3U_URL

        if (MODE_DEBUG) {
        }
    }

    /**
     * One listener class serves all five views; it picks colours by each view's tag, so the layout
     * tags must match the strings checked there.
     */
    private fun setOnFocusChangeAccountListener() {
        binding?.containerM3uFile?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerM3uUrl?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnBrowseM3uFile?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnAddPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnListPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    private fun setupClickListeners() {
        // Opens the list of saved playlists without closing this screen.
        binding?.btnListPlaylist?.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    MultiUserActivity::class.java
                )
            )
        }

        binding?.containerM3uUrl?.setOnClickListener {
            m3uUrlOptionChecked()
        }

        binding?.containerM3uFile?.setOnClickListener {
            m3uFileOptionChecked()
        }


        // Browsing always goes through the permission check, which opens the picker once access is
        // available.
        binding?.btnBrowseM3uFile?.setOnClickListener {
            checkStoragePermissions()
        }

        binding?.btnAddPlaylist?.setOnClickListener {

            // An empty or whitespace-only name is rejected before the button is locked, so nothing
            // needs undoing.
            anyName = binding?.etPlaylistName?.text?.toString()?.trim()
            if (anyName.isNullOrEmpty()) {
                Common.showToast(
                    this,
                    this.getString(R.string.please_provide_playlist_name)
                )
            } else {
                blockUnblockSubmitButton(true)
                // File mode parses whatever selectedM3uFilePath currently holds; URL mode captures
                // and trims the typed URL before downloading.
                if (selectedM3UFileOrUrl == TYPE_M3U_FILE) {
                    loadM3UFile("file")
                } else {
                    m3uline = binding?.etM3uUrl?.text.toString().trim()
                    downloadFileFromURL()
                }
            }
        }
    }

    /**
     * API 30 and up use chooseDirectoryNew, older versions use chooseDirectory; in both cases this
     * activity is the listener that receives the chosen path.
     */
    private fun showFilesChooserDialog() {
        try {
            val dialog = FilesChooserDialog(this, this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog.chooseDirectoryNew("m3u", lifecycleScope, MultiUserDBModel())
            } else {
                dialog.chooseDirectory("", "m3u", lifecycleScope, MultiUserDBModel())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The shadow view is shown with the dialog and hidden by its dismiss listener, so closing the
     * dialog always removes the shadow.
     */
    private fun showPermissionsJustificationDialog(permissionList: ArrayList<String>) {
        val customDialog = CustomDialogPermissionsRequired(this, permissionList)
        customDialog.show()
        customDialog.setOnDismissListener {
            hideShadowBehindDialog()
        }
        showShadowBehindDialog()
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginM3uActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Night mode shows the plain logo and day mode the dark variant; a null night-mode value
        // throws at !! and the default image stays.
        val nightMode = Common.getNightMode(this)
        try {
            if (nightMode!!) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
            }
        } catch (e: Exception) {

        }

        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }

        // Both preference files must be opened here, because afterM3UValidation writes through
        // these references and would skip every write while they are null.
        loginSharedPrefs = this.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        settingsPreferencesSharedPref =
            this.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)


        // The screen starts in file mode, matching m3uFileOptionChecked with no file chosen yet.
        binding?.btnBrowseM3uFile?.visibility = View.VISIBLE

        binding?.etM3uUrl?.visibility = View.GONE

        binding?.rbM3uUrl?.isChecked = false
        binding?.rbM3uFile?.isChecked = true

        selectedM3UFileOrUrl = TYPE_M3U_FILE
        binding?.etM3uFilePath?.visibility = View.GONE
        // The path field only displays the chosen file; it cannot be focused or edited, so the
        // path changes only through the dialog.
        binding?.etM3uFilePath?.isClickable = false
        binding?.etM3uFilePath?.isEnabled = false
        binding?.etM3uFilePath?.isFocusable = false

        // Must run before any icon lookup, which indexes this list.
        arrangePlaylistImagesArray()

        setupClickListeners()
        setOnFocusChangeAccountListener()
    }

    /**
     * Called by FilesChooserDialog with the picked path; showing the field makes the choice
     * visible, and a null path still clears the stored value.
     */
    override fun onM3uFileSelectedFromDialog(m3ufilePath: String?) {
        selectedM3uFilePath = m3ufilePath
        binding?.etM3uFilePath?.setText(m3ufilePath)
        binding?.etM3uFilePath?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Unlocks the submit button whenever the screen comes back, including after returning from
        // the import or the playlist list.
        blockUnblockSubmitButton(false)
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * On focus gain the matching radio tint or label turns white; on focus loss it returns to the
     * theme's textColor, so the focused control stands out.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "container_m3u_file") {
                    binding?.rbM3uFile?.buttonTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    binding?.tvM3uFile?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "container_m3u_url") {
                    binding?.rbM3uUrl?.buttonTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    binding?.tvM3uUrl?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "btn_browse_m3u_file") {
                    binding?.tvBrowse?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "btn_add_playlist") {
                    binding?.tvAddPlaylist?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "btn_list_playlist") {
                    binding?.tvListPlaylist?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                // The theme colour is looked up on each focus loss, so it follows the current
                // theme.
                val colorText: Int = Common.getColorAccordingToTheme(
                    this@LoginM3UActivity, R.attr.textColor
                )
                if (v?.tag == "container_m3u_file") {
                    binding?.rbM3uFile?.buttonTintList = ColorStateList.valueOf(colorText)
                    binding?.tvM3uFile?.setTextColor(colorText)
                } else if (v?.tag == "container_m3u_url") {
                    binding?.rbM3uUrl?.buttonTintList = ColorStateList.valueOf(colorText)
                    binding?.tvM3uUrl?.setTextColor(colorText)
                } else if (v?.tag == "btn_browse_m3u_file") {
                    binding?.tvBrowse?.setTextColor(colorText)
                } else if (v?.tag == "btn_add_playlist") {
                    binding?.tvAddPlaylist?.setTextColor(colorText)
                } else if (v?.tag == "btn_list_playlist") {
                    binding?.tvListPlaylist?.setTextColor(colorText)
                }
            }
        }
    }

    /**
     * Explains which permissions are missing and how to grant them in system settings; only the
     * cancel button is offered, and it dismisses the dialog.
     */
    class CustomDialogPermissionsRequired(
        private val c: Activity,
        private val permissionList: ArrayList<String>
    ) :
        Dialog(c) {
        var btnCancel: LinearLayout? = null
        var btnExit: LinearLayout? = null
        var tvNegativeButton: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvInstructions: TextView? = null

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
            tvTitle?.text = context.getString(R.string.permission_s_required)

            // Each permission becomes a line such as "-> <name>" followed by a newline; an empty
            // list leaves the builder empty.
            var permissionsList: StringBuilder? = StringBuilder()

            if (!permissionList.isEmpty()) {
                for (permission in permissionList) {
                    permissionsList!!.append("-> $permission")
                    permissionsList.append("\n")
                }
            }

            // The builder is the format argument, and its text is inserted into the message
            // string.
            val message: String =
                context.getString(R.string.app_requires_below_permissions_to_play_local_audio_video_data, permissionsList)
            // The five HTML fragments are joined and rendered once through
            // Common.getTextSequenceFromHTML, so their markup must stay valid when combined.
            val instructionsHtml = context.getString(R.string._1_open_tv_b_settings_b_br) +
                    context.getString(R.string._2_navigate_to_b_apps_b_br) +
                    context.getString(R.string._3_select_b_smarters_pro_b_br) +
                    context.getString(R.string._4_navigate_to_b_permissions_b_br) +
                    context.getString(R.string._5_allow_required_permission_s)

            tvMessage?.text = message
            tvInstructions?.text = Common.getTextSequenceFromHTML(instructionsHtml)

            // The exit button is hidden, and focus starts on cancel so the dialog can be closed
            // right away.
            btnExit?.visibility = View.GONE
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.requestFocus()

            btnCancel?.setOnClickListener {
                dismiss()
            }
        }


        /**
         * Same focus colouring as the activity's listener, applied to the dialog's two button
         * labels and matched by tag.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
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
                        // The theme colour comes from the dialog's own context; exceptions here
                        // are swallowed so a colour lookup failure leaves the label unchanged.
                        val colorText: Int = Common.getColorAccordingToTheme(context, R.attr.textColor)

                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorText)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorText)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
