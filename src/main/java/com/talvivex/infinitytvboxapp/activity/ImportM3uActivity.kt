/*
 * Imports the current user's M3U playlist into the local database, either from a stored file path
 * or by first downloading a URL to a temp file in filesDir. onCreate seeds an import-status row
 * when none exists, empties the user's M3U tables, then initialize picks the source and starts the
 * download or parse coroutine in lifecycleScope. A finished download hands the temp file path to
 * loadFile, so parsing never overlaps downloading. Both jobs and the open input stream sit in
 * fields so the quit dialog, opened on back press, can cancel whichever is running. Every failure
 * or cancellation path deletes the temp file, clears stored import state and finishes the
 * activity; success routes to the dashboard or the categories screen.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityImportM3uBinding
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.M3UParser
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.CancellationException

class ImportM3uActivity : BaseActivity() {
    private lateinit var context: Context
    private var nightMode: Boolean = false

    private var binding: ActivityImportM3uBinding? = null

    private var loginSharedPrefs: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null

    private var customDialogQuitImportProcess: CustomDialogQuitImportProcess? = null

    /**
     * Kept so a repeated call can cancel the earlier job, and so the quit dialog can tell which
     * stage is running; it checks the download job before the parse job.
     */
    private var fileDownloadJob: Job? = null
    private var parsingm3uJob: Job? = null

    /**
     * Shared between the parse coroutine, its cancellation handler and the quit dialog, each of
     * which may close it; closing it more than once is tolerated because every close is wrapped in
     * a try.
     */
    var inputStream: InputStream? = null
    val m3uParser = M3UParser()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImportM3uBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)

        context = this

        nightMode = Common.getNightMode(this)

        // Any failure setting the logo is ignored, leaving whatever image the layout declares.
        try {
            if (nightMode) {
                binding!!.ivLogo.setImageResource(R.drawable.logo_multi_user_import_screen)
            } else {
                binding!!.ivLogo.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
            }
        } catch (ignored: Exception) {
        }

        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }

        loginSharedPrefs =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)

        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)

        // Null when the database handler is null, so the seed row below is written only when the
        // handler exists and reports zero M3U import rows for this user.
        val countM3U: Int? =
            Common.liveStreamDBHandler?.getImportTableCount(AppConst.TYPE_M3U, "user", Common.getUserID(context))

        if (countM3U == 0) {
            // Seeds one row of type "all" marked not downloaded with an empty date; later status
            // updates in this class all target type "all".
            val importStatusModeList = ArrayList<ImportStatusModel>()
            val model = ImportStatusModel()
            model.type = "all"

            model.status = AppConst.NOT_DOWNLOADED_STATUS

            model.date = ""
            importStatusModeList.add(0, model)


            Common.liveStreamDBHandler?.importDataStatusArrayList(
                importStatusModeList,
                AppConst.TYPE_M3U,
                "user",
                Common.getUserID(context)
            )
        }

        // Runs on the main thread before any import starts, so the parser always writes into
        // emptied M3U tables for this user.
        deleteTables()

        initialize()

        handleBackPress()
    }

    override fun onDestroy() {
        try {
            customDialogQuitImportProcess!!.dismiss()
        } catch (ignored: java.lang.Exception) {
        }

        super.onDestroy()
    }

    fun deleteTables() {
        if (Common.liveStreamDBHandler != null) {
            Common.liveStreamDBHandler?.makeEmptyAllTablesRecordsM3U(Common.getUserID(context))
        }
    }

    /**
     * The user's record holds the source in magportal, with null treated as empty; m3uFileOrUrl
     * equal to the file type sends the value straight to loadFile as a path, and any other value
     * treats it as a URL to download. An empty source or a missing user record shows a toast and
     * finishes.
     */
    private fun initialize() {
        val multiUserDBModel: MultiUserDBModel? =
            Common.multiUserDBHandler?.getUserDetails(Common.getUserID(context!!))
        if (multiUserDBModel != null) {
            var m3UURLOrFileName: String? = multiUserDBModel.magportal
            if (m3UURLOrFileName == null) {
                m3UURLOrFileName = ""
            }

            if (multiUserDBModel.m3uFileOrUrl == AppConst.TYPE_M3U_FILE) {
                if (m3UURLOrFileName != "") {
                    loadFile(m3UURLOrFileName)
                } else {
                    Common.showToast(context, context.resources.getString(R.string.m3u_file_not_found))
                    finish()
                }
            } else {
                if (m3UURLOrFileName != "") {
                    downloadFileFromURL(m3UURLOrFileName)
                } else {
                    Common.showToast(context, context.resources.getString(R.string.m3u_file_not_found))
                    finish()
                }
            }
        } else {
            Common.showToast(context, getString(R.string.playlist_not_found))
            finish()
        }
    }

    private fun downloadFileFromURL(m3UURLOrFileName: String) {
        // Cancels any earlier download so only one job ever writes the shared temp file.
        fileDownloadJob?.cancel()
        
        fileDownloadJob = lifecycleScope.launch {
            val isSuccess = fetchM3uFile(m3UURLOrFileName)
            
            // After cancellation nothing further runs here: no parse is started and no toast is
            // shown.
            if (!isActive) return@launch
            
            if (isSuccess) {
                // Must match the file name fetchM3uFile writes and deleteTempFile removes.
                val path = File(filesDir, "data_temp.txt").absolutePath
                loadFile(path)
            } else {
                // On a failed download only a toast is shown; the activity stays open until the
                // user quits through the dialog.
                Common.showToast(this@ImportM3uActivity, getString(R.string.incorrect_file_url))
            }
        }
    }

    /**
     * Runs on the IO dispatcher and returns true only when the whole stream was copied; a
     * malformed URL or network error is printed and yields false.
     */
    private suspend fun fetchM3uFile(m3UURLOrFileName: String): Boolean = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val textFile = File(filesDir, "data_temp.txt")
            // The temp file is deleted and recreated so content from an earlier run is never
            // appended to.
            if (textFile.exists()) {
                textFile.delete()
            }
            textFile.createNewFile()
            
            URL(m3UURLOrFileName).openStream().use { input ->
                BufferedReader(InputStreamReader(input)).use { reader ->
                    BufferedWriter(OutputStreamWriter(FileOutputStream(textFile))).use { writer ->
                        while (true) {
                            // Checking on every line lets a cancel from the quit dialog stop the
                            // copy between lines instead of after the whole download.
                            ensureActive()
                            val inputLine = reader.readLine() ?: break
                            writer.write(inputLine)
                            // Lines are rewritten with the platform line separator, so the parser
                            // sees uniform line endings whatever the server sent.
                            writer.newLine()
                        }
                    }
                }
            }
            true
        } catch (exception: CancellationException) {
            // Clean up even though the coroutine was cancelled
            withContext(NonCancellable) {
                deleteTempFile()
                clearCurrentM3uPlaylistDataFromDB(false)
            }
            // Posted to the main looper because this code runs on an IO thread.
            Handler(Looper.getMainLooper()).post {
                Common.showLongToast(applicationContext, getString(R.string.could_not_download_data))
                finish()
            }
            false
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * Parses the file at the given path, which is either the user's own file or the downloaded
     * temp file.
     */
    private fun loadFile(m3U_line: String) {
        if (parsingm3uJob?.isActive == true) {
            parsingm3uJob?.cancel()
        }
        
        parsingm3uJob = lifecycleScope.launch(Dispatchers.Default) {
            // Waits 200 ms before touching the database; a cancel during this delay still reaches
            // the cancellation handler below.
            kotlinx.coroutines.delay(200)
            try {
                withContext(Dispatchers.IO) {
                    if (Common.liveStreamDBHandler != null) {
                        // Marks the "all" row as processing before parsing so the stored status
                        // reflects an import in progress.
                        Common.liveStreamDBHandler?.updateImportStatus("all", AppConst.PROCESSING_STATUS)
                    }
                    inputStream = FileInputStream(File(m3U_line))
                    
                    val isDataImported = m3uParser.parseFileNew(
                        inputStream!!,
                        Common.getUserID(this@ImportM3uActivity)
                    )
                    // Duplicate history and favourite entries are removed only when the parser
                    // reports that data was imported.
                    if (isDataImported) {
                        Common.liveStreamDBHandler?.deleteChannelsHistoryDuplicateM3U()
                        Common.liveStreamDBHandler?.deleteFavDuplicateM3U()
                    }
                }
                
                // Reached only after the IO block completes without throwing.
                doFinalWork()
            } catch (exception: CancellationException) {
                // Clean up even though the coroutine was cancelled
                withContext(NonCancellable) {
                    try {
                        inputStream?.close()
                    } catch (ignored: Exception) {
                    }
                    // deleteTempFile always targets data_temp.txt in filesDir, so a user-selected
                    // local file is never deleted here.
                    deleteTempFile()
                    // A full clear removes whatever part of the playlist the parser had already
                    // written.
                    clearCurrentM3uPlaylistDataFromDB(true)
                }
                Handler(Looper.getMainLooper()).post {
                    Common.showLongToast(applicationContext, getString(R.string.could_not_download_data))
                    finish()
                }
            } catch (exception: Exception) {
                // Same cleanup as cancellation, plus the import status is set to failed.
                deleteTempFile()
                clearCurrentM3uPlaylistDataFromDB(true)
                updateImportStatus(AppConst.FAILED_STATUS)
                Handler(Looper.getMainLooper()).post {
                    Common.showLongToast(context, getString(R.string.could_not_download_data))
                    finish()
                }
            }
        }
    }
    /**
     * Uses NonCancellable so the file is removed even when called from a cancelled coroutine;
     * errors are logged, not rethrown.
     */
    private suspend fun deleteTempFile() {
        withContext(NonCancellable + Dispatchers.IO) {
            try {
                val filePath = context!!.filesDir.toString() + "/data_temp.txt"
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception", e.message.toString())
            }
        }
    }

    /**
     * Always removes the user's M3U import-status rows and the user's entry through deleteUserAPI;
     * isFullClear also removes channels and live, movie and series categories for the argument "0"
     * and empties all M3U tables without a user filter. Exceptions are swallowed so callers always
     * go on to their toast and finish.
     */
    private suspend fun clearCurrentM3uPlaylistDataFromDB(isFullClear: Boolean) {
        withContext(NonCancellable + Dispatchers.IO) {
            try {
                Common.liveStreamDBHandler?.deleteImportStatusForUser(Common.getUserID(context!!), AppConst.TYPE_M3U)

                if (isFullClear) {
                    Common.liveStreamDBHandler?.removeAvailableChannelM3U("0")
                    Common.liveStreamDBHandler?.removeLiveCategoriesM3U("0")
                    Common.liveStreamDBHandler?.removeMovieCategoriesM3U("0")
                    Common.liveStreamDBHandler?.removeSeriesCategoriesM3U("0")

                    Common.liveStreamDBHandler?.makeEmptyAllTablesRecordsM3U()
                }

                Common.multiUserDBHandler?.deleteUserAPI(Common.getUserID(context!!))
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Order matters: the temp file is removed and the status set to downloaded before the app type
     * switches to M3U and navigation starts.
     */
    private suspend fun doFinalWork() {
        deleteTempFile()

        updateImportStatus(AppConst.DOWNLOADED_STATUS)

        Common.setCurrentAPPType(AppConst.TYPE_M3U, context)
        try {
            // With no database handler the count cannot be read, so the categories screen is
            // opened.
            if (Common.liveStreamDBHandler == null) {
                launchAllCategories()
            } else {
                val count: Int = checkM3ucategories()
                // For example a count of 3 opens the dashboard and closes this screen, while 0
                // opens the categories screen without finishing this activity.
                if (count > 0) {
                    val intent = Intent(context, M3UDashboardActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    launchAllCategories()
                }
            }
        } catch (e: Exception) {
            launchAllCategories()
        }
    }

    private fun launchAllCategories() {
        val intentLiveTV = Intent(this, M3UCategoriesActivity::class.java)
        // The "all" section value is read by the categories screen as an extra.
        intentLiveTV.putExtra("categoriesSection", "all")
        startActivity(intentLiveTV)
    }

    /**
     * NonCancellable so the failed status is still written from inside an error path.
     */
    private suspend fun updateImportStatus(Status: String) {
        withContext(NonCancellable + Dispatchers.IO) {
            if (Common.liveStreamDBHandler != null) {
                Common.liveStreamDBHandler?.updateImportStatus("all", Status)
            }
        }
    }

    private suspend fun checkM3ucategories(): Int {
        return withContext(Dispatchers.IO) {
            // A null handler counts as 0 categories, which routes to the categories screen.
            return@withContext Common.liveStreamDBHandler?.checkM3UCategoriesExists() ?: 0


        }
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showBackPressMessage()
                }
            })
    }

    private fun showBackPressMessage() {
        showImportProcessQuitDialog()
    }

    /**
     * The dialog is built once and reused; later calls only show it again if it is hidden.
     */
    fun showImportProcessQuitDialog() {
        // The shadow view is shown before the dialog and hidden again by the dismiss listener.
        showShadowBehindDialog()

        if (customDialogQuitImportProcess == null) {
            customDialogQuitImportProcess = CustomDialogQuitImportProcess(context)
            customDialogQuitImportProcess!!.setCancelable(false)
            customDialogQuitImportProcess!!.setCanceledOnTouchOutside(false)

            customDialogQuitImportProcess!!.show()

            customDialogQuitImportProcess!!.setOnDismissListener { dialog: DialogInterface? ->
                hideShadowBehindDialog()
            }

            // Returning true for the back key consumes it, so back does nothing while the dialog
            // is open.
            customDialogQuitImportProcess!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        } else if (!customDialogQuitImportProcess!!.isShowing) {
            customDialogQuitImportProcess!!.show()
        }
    }

    private fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    private fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }


    inner class CustomDialogQuitImportProcess(private val context: Context) :
        Dialog(context) {
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)

            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)

            tvTitle?.text = context.getString(R.string.cancel_download)
            tvMessage?.text =
                context.getString(R.string.are_you_sure_you_want_to_cancel_downloading_m3u_playlist)

            btnExit?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            btnCancel?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            btnExit?.requestFocus()


            // Cancels the download job if it is active, otherwise the parse job; when neither is
            // active the import has ended or never started, so the activity is finished directly.
            // A cancelled job's own handler shows a toast and finishes the activity.
            btnExit?.setOnClickListener {
                var is_parsing = false
                try {
                    val currentFileDownloadJob = fileDownloadJob
                    if (currentFileDownloadJob != null && currentFileDownloadJob.isActive) {
                        currentFileDownloadJob.cancel()
                    } else {
                        val current = parsingm3uJob
                        if (current != null && current.isActive) {
                            is_parsing = true
                            current.cancel()
                        } else {
                            finish()
                        }
                    }
                } catch (_: Exception) {}

                // Closing the stream from here as well as in the cancellation handler releases the
                // file even if the parser is still reading it.
                if (is_parsing) {
                    try {
                        inputStream?.close()
                    } catch (ignored: Exception) {
                    }
                }
                dismiss()
            }


            // Dismissing without cancelling leaves the running import untouched.
            btnCancel?.setOnClickListener {
              dismiss()
            }
        }

        /**
         * Buttons are told apart by their view tags "btn_exit" and "btn_cancel"; focus turns the
         * label white, losing focus restores the themed color, and any error, such as a missing
         * theme color hitting the non-null assertion, is ignored.
         */
        inner class OnFocusChangeAccountListener :
            View.OnFocusChangeListener {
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
                    } catch (ignored: Exception) {
                    }
                } else {
                    try {
                        val iconsColor =
                            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)!!

                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(iconsColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(iconsColor)
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }
}
