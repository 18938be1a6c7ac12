/*
 * Imports OpenVPN profiles, either by downloading a zip archive from a URL the user types or by
 * copying a file picked from device storage, and then registers every .ovpn file it finds as a VPN
 * profile. A URL import runs through submitImport, downloadAndUnzipContent, extractZipFile and
 * baseExtractedIsDirectory into listServerDataNewForSubfolders. A file import goes through
 * submitImportFile, which either extracts a zip the same way or parses a single .ovpn directly.
 * listServerDataNewForSubfolders fills the shared serverListModels list through setServerListData
 * and writes it to VPNProfileDatabase, skipping profiles that checkProfile reports as already
 * present. Network, copy and parse work runs on the IO dispatcher, while the progress loader and
 * the navigation to VPNProfileActivity happen on the main thread.
 */
package com.talvivex.infinitytvboxapp.vpn.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.databinding.ActivityImportVpnBinding
import com.talvivex.infinitytvboxapp.interfaces.FileSelectedListenerFromDialog
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FilesChooserDialog
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.vpn.activities.interfaces.UnzipCallBack
import com.talvivex.infinitytvboxapp.vpn.database.VPNProfileDatabase
import com.talvivex.infinitytvboxapp.vpn.modelclassess.ServerListModel
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor

/**
 * Screen for importing VPN configs by URL or by file. It also acts as the callback target for the
 * file chooser dialog (onFileSelectedFromDialog) and for unzip failures (getfailurZip).
 */
class ImportVPNActivity : BaseActivity(), UnzipCallBack, FileSelectedListenerFromDialog,
    M3uFileSelectionListenerFromDialog {

    /**
     * Inflated in onCreate; most methods dereference it with !!, so they may only run after
     * onCreate has set it.
     */
    private var binding: ActivityImportVpnBinding? = null
    /**
     * Text and tint color for unfocused controls, read in setOnFocusChangeListeners; it stays 0 if
     * that lookup throws.
     */
    var colorAccordingToTheme = 0
    private var context: Context? = null
    private var uri: Uri? = null
    private var vpnProfileDatabase: VPNProfileDatabase? = null
    /**
     * Filled from etCertificate by submitImport just before downloadAndUnzipContent opens a
     * connection to it.
     */
    var importUrl = ""

    /**
     * Either "url" or "file", set by the two container click listeners; submitImport and
     * downLoadCertificate compare it case-insensitively against "url", and any other value counts
     * as file mode.
     */
    private var selected_certificate_type = "url"
    /**
     * Set only by onFileSelectedFromDialog; while it is empty, a file-mode import shows the
     * provide_crt_file toast instead of copying anything.
     */
    private var selected_browse_file_path = ""

    /**
     * These lists are cleared at the start of every listServerDataNewForSubfolders call, so
     * serverListModels only ever holds the batch for the current path before it is handed to
     * addVpnProfile.
     */
    private val serverList =
        ArrayList<File>()
    private val serverFileNameList = ArrayList<String>()
    private val serverListModels = ArrayList<ServerListModel>()

    var tag: String = ImportVPNActivity::class.java.name
    /**
     * The "calledFrom" intent extra; the value "profile_activity" makes startProfileActivity just
     * finish instead of opening another profile list on top.
     */
    private var calledFrom = ""

    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the activity reaches the started state; the result goes to onPermissionResult.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    /**
     * File name used for the private copy in submitImportFile; an empty name from the dialog
     * leaves the previous value in place.
     */
    private var selectedFileName: String = ""

    @SuppressLint("SuspiciousIndentation")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The generated binding gives typed access to the views of the import layout.
        binding = ActivityImportVpnBinding.inflate(
            layoutInflater
        )

        setContentView(binding!!.root)

        context = this



        try {
            // Picks the logo variant for the current night-mode setting; any failure is ignored so
            // the screen still opens.
            if (Common.getNightMode(this)) {
                binding!!.ivLogo.setImageResource(R.drawable.logo_dashboard)
            } else {
                binding!!.ivLogo.setImageResource(R.drawable.logo_dashboard_dark)
            }
        } catch (_: Exception) {

        }

        // Order matters: initValues calls performClick on a container, which only has an effect
        // once setOnClickListener has attached the listeners, and the focus listeners need
        // colorAccordingToTheme filled first.
        setOnFocusChangeListeners()

        setOnClickListener()

        initValues()
        // Pointing left and right focus at the field itself keeps D-pad left/right presses inside
        // the URL field instead of jumping to another control.
        binding!!.etCertificate.nextFocusRightId = R.id.et_certificate
        binding!!.etCertificate.nextFocusLeftId = R.id.et_certificate
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }


    @SuppressLint("InflateParams")
    internal fun baseExtractedIsDirectory(finalFilePathAfterExtraction: File?) {
        // For a directory, each direct child is handled on its own: a .ovpn file is parsed as a
        // single profile, and anything else is passed with an empty suffix so that it is scanned
        // as a folder one level down. A non-directory is treated as a single .ovpn. Because every
        // listServerDataNewForSubfolders call clears the shared lists, each child is stored as a
        // separate batch.
        if (finalFilePathAfterExtraction != null && finalFilePathAfterExtraction.isDirectory) {
            for (f in finalFilePathAfterExtraction.listFiles()!!) {
                val path = f.toString()
                if (f.isFile && path.endsWith(".ovpn")) {
                    listServerDataNewForSubfolders(f.toString(), ".ovpn")
                } else {
                    listServerDataNewForSubfolders(f.toString(), "")
                }

            }
        } else {
            listServerDataNewForSubfolders(finalFilePathAfterExtraction.toString(), ".ovpn")
        }
    }

    private fun checkStoragePermissions() {
        // From API 23 on, storage access is a runtime permission; on older versions it is granted
        // at install, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showFilesChooserDialog()
            } else {
                // The result arrives in onPermissionResult through requestPermissionLauncher.
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            showFilesChooserDialog()
        }
    }

    private fun downLoadCertificate() {
        if (!selected_certificate_type.isNullOrEmpty() && selected_certificate_type.equals(
                "url",
                ignoreCase = true
            )
        ) {
            downloadAndUnzipContent()
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val fileIntent = Intent()
                    fileIntent.type = "application/*"
                    fileIntent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(
                        Intent.createChooser(fileIntent, "Select File"),
                        FILES_REQUEST_CODE
                    )
                }

            } catch (e: Exception) {

            }
        }
    }


    /**
     * Shows the progress loader. It is dismissed later, either on the failure branch below or by
     * extractZipFile and startProfileActivity.
     */
    private fun downloadAndUnzipContent() {
        Common.showProgressLoader(this, "")

        //File path where to store the zip file
        val vpnDirPath = "${context?.filesDir}/${AppConst.VPN_DIRECTORY}/device"
        // The device subfolder is created with mkdirs so that missing parent directories are
        // created too; a failure is only printed and the download still runs.
        val vpnDir = File(vpnDirPath)
        try {
            if (!vpnDir.exists()) {
                vpnDir.mkdirs()
            }
        } catch (e: Exception) {
            println("exception here: ${e.message}")
        }

        // A fixed name, so each download overwrites the previous archive at the same path.
        val zipFile = File("$vpnDirPath/vpncertificate.zip")


        // Launched on Main so that the toast and the extraction after withContext run on the UI
        // thread, while the download itself runs inside the IO block.
        lifecycleScope.launch(Dispatchers.Main) {
            var downloadedFile: File? = null
            withContext(Dispatchers.IO) {
                try {
                    // A malformed URL throws here and is caught below, leaving downloadedFile null
                    // so that the failure toast is shown.
                    val downloadUrl: URL? = URL(importUrl)

                    var urlCon: HttpURLConnection? = downloadUrl?.openConnection() as HttpURLConnection
                    // HttpURLConnection does not follow redirects that switch protocol, such as
                    // http to https, so the loop below follows 301 and 302 Location headers by
                    // hand until a non-redirect status arrives.
                    urlCon?.instanceFollowRedirects = true

                    urlCon?.connect()

                    do {
                        if (urlCon?.responseCode == HttpURLConnection.HTTP_MOVED_PERM
                            || urlCon?.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        ) {
                            val url = urlCon.getHeaderField("Location")
                            urlCon = URL(url).openConnection() as HttpURLConnection
                            urlCon.connect()
                            continue
                        }
                        break
                    } while (true)
                    // The content length is -1 when the server does not send it; it is only logged
                    // and does not limit the copy.
                    val fileLength: Int? = urlCon?.contentLength
                    SmartersLog.e(tag, "Length of the file: $fileLength")
                    // For an error status, getInputStream throws before downloadedFile is
                    // assigned, so the code after the IO block takes the toast branch.
                    val `is`: InputStream? = urlCon?.inputStream
                    downloadedFile = File(zipFile.toString())
                    SmartersLog.e(tag, "file saved at ${downloadedFile?.absolutePath}")

                    `is`.use {
                        FileOutputStream(downloadedFile).use { fos ->
                            val buffer = ByteArray(1024)
                            var len1: Int
                            // Copies in 1024-byte chunks until read returns -1 at end of stream,
                            // writing only the len1 bytes actually read each time.
                            while (`is`?.read(buffer).also { len1 = it!! } != -1) {
                                fos.write(buffer, 0, len1)
                            }
                            fos.flush()
                        }
                    }

                } catch (e: Exception) {
                    SmartersLog.e(tag, "${e.message}")
                }
            }

            // Only the existence of the file decides whether extraction runs; its contents are
            // checked by zip4j inside extractZipFile.
            if (downloadedFile?.exists() == true) {
                // Extracts into the same device folder that holds the archive; the .zip filter in
                // extractZipFile then keeps the archive itself out of the profile scan.
                extractZipFile(downloadedFile, File(vpnDirPath + "/"))
            } else {
                Common.showToast(
                    this@ImportVPNActivity,
                    resources.getString(R.string.failed_to_get_file)
                )
                Common.dismissProgressLoader()
            }
        }
    }


    @SuppressLint("SuspiciousIndentation")
    internal fun extractZipFile(sourceFile: File?, destinationPathToExtract: File?) {


        try {
            val mZipFile = ZipFile(sourceFile)
            mZipFile.extractAll(destinationPathToExtract.toString()) // To set Destination Path
            mZipFile.setRunInThread(true)

            if (mZipFile.progressMonitor.result == ProgressMonitor.Result.SUCCESS) {

                // A destination that is not a directory, or cannot be listed, ends processing
                // here.
                if (destinationPathToExtract?.isDirectory != true || destinationPathToExtract.listFiles() == null) {
                    return
                }
                val nb_files = destinationPathToExtract.listFiles()?.size ?: 0

                if (nb_files <= 0) {
                    return
                }

                // The scan runs on IO; dismissing the loader and navigating run afterwards on
                // Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        try {


                            val zFiles = destinationPathToExtract.listFiles()!!
                            for (f2 in zFiles) {
                                // Skips .zip entries, including the downloaded or copied archive,
                                // which lives in the same folder it was extracted into.
                                if (!f2.toString().endsWith(".zip")) {
                                    baseExtractedIsDirectory(f2)
                                }

                            }
                            // The archive is deleted only after its profiles have been recorded;
                            // exceptions in the scan are swallowed, so navigation still happens.
                            sourceFile?.delete()
                        } catch (e: Exception) {
                        }
                    }
                    Common.dismissProgressLoader()

                    startProfileActivity()
                }


            } else if (mZipFile.progressMonitor.result == ProgressMonitor.Result.ERROR || mZipFile.progressMonitor.result == ProgressMonitor.Result.CANCELLED) {
                // An ERROR or CANCELLED result from zip4j is reported as an invalid file.
                Common.showToast(
                    this,
                    getString(R.string.please_provide_valid_ovpn_or_zip_file)
                )

                Common.dismissProgressLoader()
            }
        } catch (e: Exception) {
            // Covers zip4j exceptions such as a corrupt file or a file that is not a zip, giving
            // the same message as a failed result.
            Common.dismissProgressLoader()
            Common.showToast(
                context,
                getString(R.string.please_provide_valid_ovpn_or_zip_file)
            )

        }
    }

    /**
     * Hides the soft keyboard for the view's window, then clears focus so that another control can
     * take it.
     */
    private fun hideKeyboard(v: View?) {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
        v?.clearFocus()
    }


    /**
     * Reads the caller marker, sets the default import mode for the platform version and wires the
     * keyboard handling of the URL field.
     */
    private fun initValues() {
        try {
            if (intent != null) {
                if (intent.hasExtra("calledFrom")) {
                    calledFrom = intent.getStringExtra("calledFrom") ?: ""
                }
            }
        } catch (_: Exception) {
        }

        binding?.etM3uFilePath?.visibility = View.VISIBLE

        // On Android 10 and above, file browsing is hidden and URL mode is preselected; below
        // that, file mode is preselected through a simulated container click.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showHideBrowseFunctionality(false)
        } else {
            showHideBrowseFunctionality(true)
        }


        // The Back key pressed while typing hides the keyboard and moves focus to Import;
        // returning true consumes the event, so the activity does not finish.
        binding!!.etCertificate.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                hideKeyboard(view)

                binding!!.btnImport.requestFocus()
                true
            } else {
                false
            }
        }


        // The IME Next or Done action also closes the keyboard and hands focus to the Import
        // button, so a remote user can confirm right away.
        binding!!.etCertificate.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    hideKeyboard(v)
                    binding!!.btnImport.requestFocus()
                    return@setOnEditorActionListener true
                } catch (e: Exception) {
                    return@setOnEditorActionListener false
                }

            }
            false
        }


    }


    /**
     * With endsWith ".ovpn", path is a single config file. With any other value it is treated as a
     * directory whose direct children ending in .ovpn are read, and subfolders are not descended.
     * For example, a folder holding a.ovpn, b.ovpn and readme.txt yields two models saved in one
     * addVpnProfile call. A plain file passed with an empty suffix adds nothing.
     */
    internal fun listServerDataNewForSubfolders(path: String?, endsWith: String) {

        serverList.clear()

        serverFileNameList.clear()
        serverListModels.clear()
        // Created lazily on first use and then reused by later calls.
        if (vpnProfileDatabase == null) vpnProfileDatabase = VPNProfileDatabase(context)
        try {
            if (path != null && path.isNotEmpty()) {
                if (endsWith == ".ovpn") {
                    val srcFile = File(path)
                    val files = File(path)
                    // The server name is the file name with the ".ovpn" text removed, so
                    // "us-east.ovpn" becomes "us-east".
                    var fileNameWithoutOvpn: String = files.getName().replace(".ovpn", "")

                    val text = StringBuilder()
                    try {
                        val br = BufferedReader(FileReader(srcFile))


                        var line: String?
                        while (br.readLine().also { line = it } != null) {
                            // Drops lines that equal "keysize 256" ignoring case and keeps every
                            // other line with a newline; the comparison is against the whole line,
                            // so a line with surrounding spaces is kept.
                            if (!line.equals("keysize 256", ignoreCase = true)) {
                                text.append(line)
                                text.append('\n')
                            }
                        }
                        br.close()

                    } catch (ignored: IOException) {


                    }

                    try {
                        // checkProfile returning true means the profile is already stored, so it
                        // is skipped; false, or a null database, lets it be added.
                        if (vpnProfileDatabase?.checkProfile(
                                files.getName(),
                                fileNameWithoutOvpn,
                                srcFile.toString(),
                                false
                            ) != true
                        ) {
                            setServerListData(
                                files.getName(),
                                fileNameWithoutOvpn,
                                text.toString(),
                                srcFile
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Stores only when something new was collected, so re-importing the same file
                    // writes nothing.
                    if (serverListModels.size > 0) {
                        vpnProfileDatabase?.addVpnProfile(serverListModels)
                    }
                } else {
                    val file = File(path)
                    if (file.isDirectory) {
                        val srcFiles = file.listFiles()
                        // An empty or unlistable folder shows the no_file_found toast and leaves
                        // through startProfileActivity, which finishes this screen.
                        if (srcFiles?.isNotEmpty() == true) {
                            for (file in srcFiles) {
                                if (file.name.endsWith(".ovpn")) {
                                    val fileNameWithoutOvpn: String =
                                        file.name.replace(".ovpn", "")

                                    val text = StringBuilder()
                                    try {
                                        val br = BufferedReader(FileReader(file))


                                        var line: String?
                                        while (br.readLine().also { line = it } != null) {
                                            if (!line.equals("keysize 256", ignoreCase = true)) {
                                                text.append(line)
                                                text.append('\n')

                                            }
                                        }
                                        br.close()


                                    } catch (ignored: IOException) {
                                        SmartersLog.e(tag, "listServerData: ${ignored.message}")

                                    }


                                    try {
                                        // The same duplicate check as the single-file branch,
                                        // keyed on the file name, the derived server name and the
                                        // full path.
                                        if (vpnProfileDatabase?.checkProfile(
                                                file.name,
                                                fileNameWithoutOvpn,
                                                file.toString(),
                                                false
                                            ) != true
                                        ) {
                                            setServerListData(
                                                file.name,
                                                fileNameWithoutOvpn,
                                                text.toString(),
                                                file
                                            )
                                        }
                                    } catch (e: Exception) {
                                        SmartersLog.e(tag, "listServerData: ${e.message}")

                                        e.printStackTrace()
                                    }
                                }
                            }
                            // All new profiles from this folder go to the database in a single
                            // batch.
                            if (serverListModels.size > 0) {
                                vpnProfileDatabase?.addVpnProfile(
                                    serverListModels
                                )
                            }
                        } else {
                            Common.showToast(
                                context,
                                getString(R.string.no_file_found)
                            )

                            startProfileActivity()
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    private fun onPermissionResult(
        isGranted: Boolean
    ) {
        // When the permission is granted, the chooser opens at once.
        if (isGranted) {
            showFilesChooserDialog()
        } else {
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                Common.showLongToast(
                    this,
                    getString(R.string.storage_permissions_required)
                )
            } else {
                // On denial, a dialog lists the "Files and Media" permission together with
                // instructions for granting it in system settings.
                showPermissionsJustificationDialog(
                    arrayListOf("Files and Media")
                )
            }
        }
    }

    private fun setCheckedRadio(certificate_type: String?) {
        // Any value other than "file", null included, checks the URL radio button.
        if (certificate_type == "file") {
            binding?.rbFile?.isChecked = true
            binding?.rbUrl?.isChecked = false
        } else {
            binding?.rbFile?.isChecked = false
            binding?.rbUrl?.isChecked = true
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setOnClickListener() {
        // Back closes this screen without importing anything.
        binding!!.btnBack.setOnClickListener { finish() }

        binding!!.btnImport.setOnClickListener {
            submitImport()
        }

        binding!!.btnBrowseFile.setOnClickListener {
            checkStoragePermissions()
        }

        // File mode hides the URL field and shows Browse; the path field stays hidden until
        // onFileSelectedFromDialog shows it.
        binding!!.containerFile.setOnClickListener {
            selected_certificate_type = "file"
            setCheckedRadio(selected_certificate_type)

            binding!!.tvFileUrlBrowse.text = getString(R.string.crt_file)
            binding!!.etCertificate.visibility = View.GONE
            binding!!.btnBrowseFile.visibility = View.VISIBLE
            binding!!.etM3uFilePath.visibility = View.GONE
        }

        // URL mode clears any earlier URL text. A previously browsed path is kept but ignored,
        // because submitImport checks the mode first.
        binding!!.containerUrl.setOnClickListener {
            selected_certificate_type = "url"
            setCheckedRadio(selected_certificate_type)

            binding!!.tvFileUrlBrowse.text = getString(R.string.crt_url)
            binding!!.etCertificate.visibility = View.VISIBLE
            binding!!.etCertificate.setText("")
            binding!!.btnBrowseFile.visibility = View.GONE
            binding!!.etM3uFilePath.visibility = View.GONE
        }
    }


    private fun setOnFocusChangeListeners() {

        try {
            // The theme color for unfocused controls; if the lookup throws, the field keeps 0.
            colorAccordingToTheme =
                Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        } catch (e: Exception) {
        }

        // Each view gets its own listener instance, and the listener decides what to recolor from
        // the view's tag, so the tags in the layout must match the strings checked in
        // OnFocusChangeAccountListener.
        binding!!.containerFile.onFocusChangeListener = OnFocusChangeAccountListener()
        binding!!.containerUrl.onFocusChangeListener = OnFocusChangeAccountListener()
        binding!!.btnBrowseFile.onFocusChangeListener = OnFocusChangeAccountListener()
        binding!!.btnImport.onFocusChangeListener = OnFocusChangeAccountListener()
        binding!!.btnBack.onFocusChangeListener = OnFocusChangeAccountListener()

    }
    private fun setServerListData(
        filename: String,
        serverName: String,
        fileContent: String,
        filePath: File
    ) {


        val serverListModel = ServerListModel()
        // Marks a profile as needing credentials when the text contains "auth-user-pass" anywhere,
        // so a config with the line "auth-user-pass" gets "1" and one without it gets "0".
        if (fileContent.contains("auth-user-pass")) {
            serverListModel.setAuthRequired("1")
        } else {
            serverListModel.setAuthRequired("0")
        }

        // Imported profiles start with no saved credentials, remember off, user id "0" and an
        // empty type.
        serverListModel.setRemember("0")
        serverListModel.setVpnUserName("")
        serverListModel.setVpnPassword("")
        serverListModel.setServerName(serverName)
        serverListModel.setFileNameOVPN(filename)
        serverListModel.setUserId("0")
        serverListModel.setServerFilePath(filePath.toString())
        serverListModel.setType("")

        // The model is only collected here; listServerDataNewForSubfolders writes the batch to the
        // database.
        serverListModels.add(serverListModel)
    }

    @SuppressLint("InflateParams")
    fun showShadowBehindDialog() {
        // Dims the screen behind the permissions dialog; hideShadowBehindDialog undoes this when
        // the dialog is dismissed.
        binding!!.viewDialogShadow.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    private fun showFilesChooserDialog() {
        // This activity is both the host and the selection listener, so the chosen file comes back
        // through onFileSelectedFromDialog.
        val filesChooserDialog = FilesChooserDialog(this, this)

        // The directory chooser only opens on API 30 or lower; on newer versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            filesChooserDialog.chooseDirectory("", "import-vpn", lifecycleScope, MultiUserDBModel())
        }
    }

    override fun onFileSelectedFromDialog(file: File, filePath: String, fileName: String) {
        // Shows the chosen path in the path field and stores it for submitImport.
        binding?.etM3uFilePath?.visibility = View.VISIBLE
        binding?.etM3uFilePath?.setText(filePath)
        selected_browse_file_path = filePath
        // An empty name keeps the previous selectedFileName, which then becomes the copy name in
        // submitImportFile.
        if (fileName.isNotEmpty()) {
            selectedFileName = fileName
        }
    }

    override fun onM3uFileSelectedFromDialog(m3ufilePath: String?) {
        //Nothing to do
    }


    /**
     * performClick runs the container's click listener, so switching visibility here also sets
     * selected_certificate_type and the matching radio state.
     */
    private fun showHideBrowseFunctionality(isVisible: Boolean) {
        if (isVisible) {
            binding?.btnBrowseFile?.visibility = View.VISIBLE
            binding?.containerFile?.visibility = View.VISIBLE
            binding?.containerFile?.performClick()
        } else {
            binding?.btnBrowseFile?.visibility = View.GONE
            binding?.containerFile?.visibility = View.GONE
            binding?.containerUrl?.performClick()
        }
    }

    private fun showPermissionsJustificationDialog(permissionList: ArrayList<String>) {
        // The shadow is shown after the dialog and removed by its dismiss listener, so every close
        // path clears it.
        val customDialogPermissionsRequired =
            CustomDialogPermissionsRequired(this, permissionList)
        customDialogPermissionsRequired.show()
        customDialogPermissionsRequired.setOnDismissListener { hideShadowBehindDialog() }
        showShadowBehindDialog()
    }


    /**
     * Dismisses the loader, opens the profile list unless the caller is that list, and finishes in
     * both cases so that Back does not return to this import screen.
     */
    private fun startProfileActivity() {
        Common.dismissProgressLoader()
        if (calledFrom != "profile_activity") {
            startActivity(
                Intent(
                    this,
                    VPNProfileActivity::class.java
                )
            )
        }
        finish()
    }

    private fun submitImport() {
        // In URL mode the typed text must be non-empty; otherwise a browsed path is required, and
        // each missing input gets its own toast.
        if (!selected_certificate_type.isNullOrEmpty() && selected_certificate_type.equals(
                "url",
                ignoreCase = true
            )
        ) {
            importUrl = binding?.etCertificate?.text.toString()


            if (importUrl.isEmpty()) {
                Common.showToast(
                    context,
                    resources.getString(R.string.provide_crt_url)
                )
            } else {
                downloadAndUnzipContent()
            }
        } else if (!selected_browse_file_path.isNullOrEmpty()) {
            submitImportFile(selected_browse_file_path)
        } else {
            Common.showToast(
                context,
                resources.getString(R.string.provide_crt_file)
            )
        }
    }



    /**
     * Copies the chosen file into the VPN folder under selectedFileName, on the calling thread,
     * and then picks a route by substring match on the original path. For example,
     * "/sdcard/Download/servers.zip" is copied to VPN_DIRECTORY/servers.zip and extracted there,
     * while a path containing ".ovpn" is parsed from its original location on IO. Any other path
     * shows failed_get_file.
     */
    private fun submitImportFile(path: String?) {
        Common.showProgressLoader(this, "")
        val vpnDirPath = "${context?.filesDir}/${AppConst.VPN_DIRECTORY}"
        val vpnDir = File(vpnDirPath)

        // mkdir only creates the last path segment; filesDir already exists, so one level is
        // enough here.
        if (!vpnDir.exists()) vpnDir.mkdir()

        val newFile = File("$vpnDirPath/$selectedFileName")

        try {
            FileInputStream(path).use { inputStream ->

                FileOutputStream(newFile).use { outputStream ->

                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    // Chunked copy, the same as in the download; a failure is only logged, and the
                    // newFile.exists check below decides what happens next.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: Exception) {
            SmartersLog.e(tag, "${e.message}")
        }

        if (newFile.exists() && path?.contains(".zip") == true) {
            //unzip the files inside the zip file
            extractZipFile(newFile, File(vpnDirPath + "/"))
        } else if (path?.contains(".ovpn") == true) {
            // Parsing runs on IO; the loader is dismissed and navigation happens afterwards on
            // Main.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    listServerDataNewForSubfolders(path, ".ovpn")
                }
                Common.dismissProgressLoader()
                startProfileActivity()
            }
        } else {
            Common.showToast(
                context,
                resources.getString(R.string.failed_get_file)
            )
            Common.dismissProgressLoader()
        }
    }

    fun submitImportFile_Lower_sdk(path: String?) {
    }

    override fun getUnziped(path: String?) {
    }

    /**
     * Dismisses the loader and shows the message; the "" + prefix turns a null message into the
     * text "null" instead of throwing.
     */
    override fun getfailurZip(message: String?) {
        Common.dismissProgressLoader()
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
    }




    @SuppressLint("UseCompatLoadingForDrawables")
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {


            if (hasFocus) {
                try {
                    if (v?.tag == "container_file") {
                        binding?.let {
                            it.tvFile.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                            it.rbFile.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                        }
                    } else if (v?.tag == "container_url") {
                        binding?.let {
                            it.tvUrl.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                            it.rbUrl.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                        }
                    } else if (v?.tag == "btn_browse_file") {
                        binding?.let {
                            it.btnBrowseFile.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                        }
                    } else if (v?.tag == "btn_import") {
                        binding?.let {
                            it.btnImport.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                        }
                    } else if (v?.tag == "btn_back") {
                        binding?.let {
                            it.btnBack.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white, null
                                )
                            )
                        }
                    }

                } catch (_: Exception) {
                }

            } else {
                try {
                    if (v?.tag == "container_file") {
                        binding?.let {
                            it.tvFile.setTextColor(colorAccordingToTheme)
                            it.rbFile.buttonTintList =
                                ColorStateList.valueOf((colorAccordingToTheme))

                        }

                    } else if (v?.tag == "container_url") {
                        binding?.let {
                            it.tvUrl.setTextColor(colorAccordingToTheme)
                            it.rbUrl.buttonTintList =
                                ColorStateList.valueOf((colorAccordingToTheme))
                        }
                    } else if (v?.tag == "btn_browse_file") {
                        binding?.let {
                            it.btnBrowseFile.setTextColor(colorAccordingToTheme)
                        }

                    } else if (v?.tag == "btn_import") {
                        binding?.let {
                            it.btnImport.setTextColor(colorAccordingToTheme)
                        }

                    } else if (v?.tag == "btn_back") {
                        binding?.let {
                            it.btnBack.setTextColor(colorAccordingToTheme)
                        }

                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Explains a denied permission by listing the permissions and showing settings instructions
     * with the app name filled in. The exit button is hidden, so Cancel, which takes initial focus
     * for D-pad users, is the only way to close it.
     */
    class CustomDialogPermissionsRequired(
        private val c: Activity, private val permissionList: ArrayList<String>
    ) : Dialog(c) {

        var tvTitle: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvMessage: TextView? = null
        var tvInstructions: TextView? = null

        @SuppressLint("StringFormatInvalid", "SetTextI18n")
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_storage_permissions_required)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvInstructions = findViewById(R.id.tv_instructions)

            tvTitle?.text = c.getString(R.string.permission_required)

            val msg = StringBuilder()
            // Each permission becomes its own line, so ["Files and Media"] produces "-> Files and
            // Media" followed by a newline.
            for (mgs in permissionList) {
                msg.append("-> ").append(mgs).append("\n")
            }

            tvMessage?.text = c.getString(R.string.required_below_permissions) + "\n\n" + msg

            // The instruction string is formatted with the app name and then rendered from HTML so
            // that its bold markup shows.
            tvInstructions?.text = Common.getTextSequenceFromHTML(
                context.getString(
                    R.string._1_open_b_settings_b_n2_navigate_to_b_apps_b_n3_select_b_b_n4_navigate_to_b_permissions_b_n5_allow_required_permission_s,
                    c.getString(R.string.app_name)
                )
            )

            btnExit?.visibility = View.GONE
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.requestFocus()
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white, null
                                )
                            )
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white, null
                                )
                            )
                        }
                    } catch (_: Exception) {
                    }
                } else {
                    try {
                        val colorAccordingToTheme =
                            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)



                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 101
        /**
         * The request code passed with the content picker in downLoadCertificate.
         */
        private const val FILES_REQUEST_CODE = 201
    }
}
