/*
 * Shows a storage browser dialog with D-pad focus handling and lets the user pick an M3U playlist,
 * a picture or an audio/video file, depending on launchedFrom. chooseDirectory opens the older
 * mode. There m_dir is the current folder, rows are bare names under a ".." row, and /storage
 * entries appear as "Internal Storage" and "SD Card". chooseDirectoryNew opens the newer mode,
 * where rows are full paths and a row ending in a marker suffix leads one level up. Both modes
 * refill the shared m_subdirs in place and notify the adapter, and picked files go through
 * updateDirectory.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.activity.MyAccountActivity
import com.talvivex.infinitytvboxapp.activity.RoutingActivity
import com.talvivex.infinitytvboxapp.adapter.DirectoriesAdapter2
import com.talvivex.infinitytvboxapp.adapter.DirectoriesAdapterNew2
import com.talvivex.infinitytvboxapp.interfaces.M3uFileSelectionListenerFromDialog
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * contextt must be an Activity for the dialog to appear, since showCustomFileChooserDialog casts
 * it. The listener is called only for M3U picks. One instance keeps its browsing state in the
 * fields below across calls, and the init block sets the storage root before either chooser method
 * can run.
 */
class FilesChooserDialog(
    private val contextt: Context?,
    private val m3uFileSelectedListener: M3uFileSelectionListenerFromDialog?
) {
    /**
     * List view holding the rows. It is set in onCreate, so updates that run before the dialog is
     * created find it null and skip the view calls.
     */
    private var listChannels: ListViewMaxHeight? = null
    /**
     * Rows on screen: bare names in old mode, full paths in new mode. The adapter is built with
     * this list object, and the code then clears and refills it in place, each time followed by
     * notifyDataSetChanged.
     */
    private var m_subdirs: ArrayList<String>? = null
    /**
     * User passed to either chooser method; its username is used to build the picture file that a
     * picked image is copied to.
     */
    private var selectedUser: MultiUserDBModel? = null
    /**
     * Adapter for old mode, created by onCreate only when calledFrom is not "new_versions".
     */
    private var adapter: DirectoriesAdapter2? = null
    /**
     * Adapter for new mode, created by onCreate only when calledFrom is "new_versions".
     */
    private var adapterNew: DirectoriesAdapterNew2? = null
    /**
     * Cancel button; its click dismisses the dialog, and the code clicks it itself to close the
     * dialog after a pick or when back is pressed at the top.
     */
    private var negativeButton: LinearLayout? = null
    /**
     * Back button; its click runs backButtonPressed, and it is hidden at the top folder.
     */
    private var neutralButton: LinearLayout? = null
    /**
     * Folder last opened in new mode; onCreate reads it to decide whether the back button starts
     * visible.
     */
    private var selectedDirectory: File? = null
    private var dirsDialog: AlertDialog? = null
    /**
     * Sorted names of the folder chooseDirectory starts in, from which the first rows are built.
     */
    private var m_subdirsOld: List<String>? = null
    /**
     * Old-mode root, set by the init block to the canonical form of /storage. Reaching it hides
     * the back button, and back pressed there closes the dialog.
     */
    private var m_sdcardDirectory = ""
    /**
     * In old mode this holds the current folder, or the clicked path while updateDirectory checks
     * it. In new mode it holds the clicked file's full path.
     */
    private var m_dir = ""
    /**
     * Maps the display row "SD Card" to the real folder name under the storage root, so a click
     * can rebuild the path.
     */
    private val savedDirectories: HashMap<String, String> = HashMap()
    /**
     * Holds one of the three LAUNCHED_FROM values below; any other value makes the dialog accept
     * audio and video files.
     */
    private var launchedFrom = ""
    private val LAUNCHED_FROM_ACCOUNT_INFO = "account-info"
    private val LAUNCHED_FROM_MULTI_USER = "multi-user"
    private val LAUNCHED_FROM_M3U = "m3u"
    /**
     * Row index passed to the adapter as the focused one; it is -1 while a button has focus.
     */
    private var currentlyFocusedPositionIndexInListView = -1
    /**
     * Mode set by each chooser method. The key and focus listeners branch on it, while onCreate
     * branches on the calledFrom it receives, which carries the same value.
     */
    private var dialogLaunchType = "new_versions"
    private var allthumbnails: List<String>? = ArrayList()
    var foldr_p: ArrayList<String>? = ArrayList()
    private var folder_count: List<Int>? = ArrayList()
    private var media_count: List<Int>? = ArrayList()

    /**
     * Lists the contents of the parent of [selectedDirectory]. Outside the internal storage root the first
     * entry leads one more level up and [neutralButton] is shown.
     * @param selectedDirectory
     */
    private fun backFolderClicked(selectedDirectory: File) {
        // Any exception, such as the !! when the parent has no parent of its own, leaves the
        // current rows unchanged.
        try {
            val choices = ArrayList<String>()
            choices.clear()
            val selectedDir = selectedDirectory.parent
            if (selectedDir != null) {
                // Below /storage/emulated/0 a marker row comes first. Example: for
                // /storage/emulated/0/Movies/. the folder listed is .../Movies, and the marker row
                // is /storage/emulated/0 followed by the marker suffix.
                if (selectedDir != "/storage/emulated/0") {
                    val userSelectedPath = File(selectedDir).parent!!
                    // entry that leads to userSelectedPath
                    choices.add("$userSelectedPath/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#")
                    neutralButton?.visibility = View.VISIBLE
                } else {
                    // At the top, a first back only hides the back button and relists the top
                    // folder. If the button is already hidden, the dialog closes through the
                    // cancel button instead.
                    if (neutralButton != null && neutralButton?.visibility == View.VISIBLE) {
                        neutralButton?.visibility = View.GONE
                    } else {
                        negativeButton?.performClick()
                        return
                    }
                }
                // Rows are full paths, added in the order File.list returns them and not sorted,
                // unlike getDirectories.
                val path = selectedDirectory.parent
                if (path != null) {
                    if (path.isNotEmpty()) {
                        val f = File(path)
                        if (f.list() != null) {
                            val files = f.list()?.toList()!!
                            for (file in files) {
                                choices.add("$path/$file")
                            }
                        }
                    }
                }
                // Refilled in place rather than replaced, because the adapter was built with this
                // same list object.
                m_subdirs?.clear()
                m_subdirs?.addAll(choices)
                adapterNew?.notifyDataSetChanged()
                // Focus goes to the first row, which is the marker row whenever the listed folder
                // is below the top.
                listChannels?.setSelection(0)
                listChannels?.requestFocus()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Matching is by substring, not by suffix, of the lowercased last name of a path that is not a
     * folder.
     */
    private fun checkIsValidExtensionFile(path: String?): Boolean {
        // A null path, or a path naming an existing folder, gives null here, so the result is
        // false. The last name is lowercased, so "Clip.MKV" is tested as "clip.mkv".
        val file = path?.takeIf { !File(it).isDirectory }?.substringAfterLast('/')?.lowercase()
        // M3U mode accepts any name containing .m3u, which also covers names such as list.m3u8.
        if (launchedFrom == LAUNCHED_FROM_M3U) {

            if (file?.lowercase()?.contains(".m3u") == true) {
                return true
            }
            return file?.lowercase()?.contains(".m3u8") == true
        } else if (launchedFrom == LAUNCHED_FROM_MULTI_USER || launchedFrom == LAUNCHED_FROM_ACCOUNT_INFO) {
            //check if it is a picture
            return file?.lowercase()?.contains(".jpeg") == true || file?.lowercase()?.contains(".jpg") == true || file?.lowercase()?.contains(
                ".png"
            ) == true || file?.lowercase()?.contains(".raw") == true || file?.lowercase()?.contains(
                ".heic"
            ) == true || file?.lowercase()?.contains(".webp") == true
        } else return file != null && file.contains(".webm") ||
                file != null && file.contains(".mkv") ||
                file != null && file.contains(".flv") ||
                file != null && file.contains(".mp3") ||
                file != null && file.contains(".vob") ||
                file != null && file.contains(".ogv") ||
                file != null && file.contains(".ogg") ||
                file != null && file.contains(".rrc") ||
                file != null && file.contains(".gifv") ||
                file != null && file.contains(".mng") ||
                file != null && file.contains(".mov") ||
                file != null && file.contains(".avi") ||
                file != null && file.contains(".qt") ||
                file != null && file.contains(".wmv") ||
                file != null && file.contains(".yuv") ||
                file != null && file.contains(".rm") ||
                file != null && file.contains(".asf") ||
                file != null && file.contains(".amv") ||
                file != null && file.contains(".mp4") ||
                file != null && file.contains(".m4p") ||
                file != null && file.contains(".m4v") ||
                file != null && file.contains(".mpg") ||
                file != null && file.contains(".mp2") ||
                file != null && file.contains(".mpeg") ||
                file != null && file.contains(".mpe") ||
                file != null && file.contains(".mpv") ||
                file != null && file.contains(".m4v") ||
                file != null && file.contains(".svi") ||
                file != null && file.contains(".3gp") ||
                file != null && file.contains(".3g2") ||
                file != null && file.contains(".mxf") ||
                file != null && file.contains(".roq") ||
                file != null && file.contains(".nsv") ||
                file != null && file.contains(".flv") ||
                file != null && file.contains(".f4v") ||
                file != null && file.contains(".f4a") ||
                file != null && file.contains(".mod") ||
                file != null && file.contains(".flac") ||
                file != null && file.contains(".alac") ||
                file != null && file.contains(".aac") ||
                file != null && file.contains(".aiff") ||
                file != null && file.contains(".wav") ||
                file != null && file.contains(".pcm") ||
                file != null && file.contains(".wma") ||
                file != null && file.contains(".ts")
    }

    /**
     * Returns the names, not paths, of both files and folders directly inside dir, sorted without
     * regard to case; for example b, A, c gives A, b, c. A missing path or a plain file gives an
     * empty list, and so does a null listFiles result, because the !! throws and is caught.
     */
    private fun getDirectories(dir: String): ArrayList<String> {
        val dirs = ArrayList<String>()
        try {
            val path = File(dir)
            if (!path.exists()) return dirs
            if (!path.isDirectory) return dirs
            val files = path.listFiles()!!
            for (file in files) {
                // An entry that throws is left out, and the remaining entries are still read.
                try {
                    if (file.isDirectory) {
                        dirs.add(file.name)
                    } else {
                        dirs.add(file.name)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (_: Exception) {
        }
        Collections.sort(dirs, object : Comparator<String> {
            override fun compare(first: String, second: String): Int {
                return first.compareTo(second, ignoreCase = true)
            }
        })
        return dirs
    }

    /**
     * Turns the /storage entries into display rows. "self" is skipped, "emulated" becomes
     * "Internal Storage" at index 0, and the first name of 4 characters, an optional dash or space
     * and 4 more characters (e.g. "ABCD-1234") becomes "SD Card", with its real name kept in
     * savedDirectories; further such names are listed as they are.
     */
    private fun getSubDirectories(stdDirs: List<String>) {
        m_subdirs?.clear()
        var addedInternalStorage = false
        for (folderName in stdDirs) {
            if (folderName == "self") {
                continue
            } else if (folderName == "emulated") {
                addedInternalStorage = true
                continue
            }
            // The pattern needs 8 characters with optional brackets round the first 4 and an
            // optional dash or space in the middle, so "ABCD-1234", "ABCD 1234" and "(ABCD)1234"
            // match.
            val pattern =
                Pattern.compile("^\\(?(.{4})\\)?[- ]?(.{4})$")
            val matcher =
                pattern.matcher(folderName)
            if (matcher.matches() && m_subdirs?.contains("SD Card") != true) {
                savedDirectories["SD Card"] = folderName
                m_subdirs?.add("SD Card")
            } else {
                m_subdirs?.add(folderName)
            }
        }
        // Internal Storage is inserted at index 0 after the loop, so it heads the rows whatever
        // their sorted order.
        if (addedInternalStorage) {
            m_subdirs?.add(0, "Internal Storage")
        }
    }

    /**
     * Decides the player's "audio" or "video" stream type, using the same substring match on the
     * lowercased path.
     */
    private fun isFileFormatAudio(file: String?): Boolean {
        // A null path gives false, so the player is told video.
        return file != null && file.contains(".mp3") || file?.contains(".wav") == true ||
                file != null && file.contains(".flac") || file?.contains(".aac") == true ||
                file != null && file.contains(".ogg") || file?.contains(".aiff") == true ||
                file != null && file.contains(".alac") || file?.contains(".wma") == true ||
                file != null && file.contains(".m4a")
    }

    /**
     * Starts SmartersPlayerVOD for a device file, passing the path, a fixed type of devicedata,
     * video number 0 and the audio or video stream type. Nothing happens when contextt is null.
     */
    private fun redirectToPlayer(selectedFile: String?) {
        if (contextt != null) {
            val streamingType: String
            if (isFileFormatAudio(selectedFile?.lowercase())) {
                streamingType = "audio"
            } else {
                streamingType = "video"
            }
            val intent = Intent(contextt, SmartersPlayerVOD::class.java)
            intent.putExtra("type", "devicedata")
            intent.putExtra("VIDEO_NUM", 0)
            intent.putExtra("STREAM_TYPE_AUDIO_VIDEO", streamingType)
            intent.putExtra("VIDEO_PATH", selectedFile)
            contextt.startActivity(intent)
        }
    }

    /**
     * Dialog attached to the host Activity. calledFrom picks the adapter and click rules, and
     * lifecycleScope is passed on to updateDirectory for the picture copy.
     */
    inner class CustomDialogFileChooser(
        private val c: Activity,
        private val calledFrom: String,
        private val lifecycleScope: LifecycleCoroutineScope
    ) : Dialog(c) {
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var containerTop: TextView? = null

        init {
            // Back is consumed and sent to backButtonPressed, so it climbs folders instead of
            // closing the dialog at once.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    // Back key was pressed
                    backButtonPressed(calledFrom, lifecycleScope)
                    true
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN
                ) {
                    // Pressing up from either button moves the focus mark to the last row: 5 rows
                    // gives index 4, while 0 or 1 rows give 0. The event is not consumed, so the
                    // normal focus move still happens.
                    if (currentFocus?.tag != null) {
                        if (currentFocus?.tag == "btn_cancel" || currentFocus?.tag == "btn_back") {
                            val totalCount: Int = listChannels?.count ?: 0
                            currentlyFocusedPositionIndexInListView =
                                if (totalCount > 1) totalCount - 1 else 0
                            try {
                                if (dialogLaunchType == "new_versions") {
                                    adapterNew?.updateCurrentlyFocusedPosition(
                                        currentlyFocusedPositionIndexInListView
                                    )
                                    adapterNew?.notifyDataSetChanged()
                                } else {
                                    adapter?.updateCurrentlyFocusedPosition(
                                        currentlyFocusedPositionIndexInListView
                                    )
                                    adapter?.notifyDataSetChanged()
                                }
                                listChannels?.setSelection(
                                    currentlyFocusedPositionIndexInListView
                                )
                            } catch (_: Exception) {
                            }
                        }
                    }
                    false
                } else {
                    false
                }
            }
        }

        /**
         * Binds the buttons and the list view to the outer fields that updateDirectory and
         * backFolderClicked use, so those views exist only after this has run.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_dialog_file_chooser)
            neutralButton = findViewById(R.id.btn_back)
            negativeButton = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            containerTop = findViewById(R.id.container_top)
            // The title follows the same launchedFrom split as checkIsValidExtensionFile.
            if (launchedFrom == LAUNCHED_FROM_MULTI_USER || launchedFrom == LAUNCHED_FROM_ACCOUNT_INFO) {
                containerTop?.text = c.getString(R.string.select_a_picture)
            } else if (launchedFrom == LAUNCHED_FROM_M3U) {
                containerTop?.text = context.getString(R.string.select_m3u_file)
            } else {
                containerTop?.text = c.getString(R.string.select_an_audio_video_file)
            }
            // Both buttons share one listener class, which tells them apart by view tag.
            neutralButton?.onFocusChangeListener = OnFocusChangeAccountListener()
            negativeButton?.onFocusChangeListener = OnFocusChangeAccountListener()
            listChannels = findViewById(R.id.lv_dirs)
            if (calledFrom == "new_versions") {
                adapterNew = DirectoriesAdapterNew2(
                    contextt,
                    m_subdirs
                )
                if (listChannels != null) {
                    listChannels?.adapter = adapterNew
                    listChannels?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // Keeps the adapter's focus mark on the row the D-pad selection moved to.
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            currentlyFocusedPositionIndexInListView = position
                            adapterNew?.updateCurrentlyFocusedPosition(currentlyFocusedPositionIndexInListView)
                            adapterNew?.notifyDataSetChanged()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    listChannels?.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // A marker row leads up a level, a folder is opened, and any other
                            // path is handed to updateDirectory as the pick.
                            val path = m_subdirs?.getOrNull(position) ?: return
                            val file = File(path)
                            if (path.endsWith("/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#")) {
                                backFolderClicked(file)
                            } else if (file.isDirectory) {
                                selectedDirectory = file
                                // backFolderClicked lists the parent of the file it gets
                                backFolderClicked(File(file, "."))
                            } else {
                                m_dir = path
                                updateDirectory(lifecycleScope)
                            }
                        }
                    }

                    // The back button starts hidden when no folder has been opened yet or when the
                    // last one sits directly in /storage/emulated/0.
                    if (selectedDirectory != null && selectedDirectory?.parent != null) {
                        if (selectedDirectory?.parent == "/storage/emulated/0") {
                            neutralButton?.visibility = View.GONE
                        } else {
                            neutralButton?.visibility = View.VISIBLE
                        }
                    } else {
                        neutralButton?.visibility = View.GONE
                    }
                }
            } else {
                adapter = DirectoriesAdapter2(
                    contextt,
                    m_subdirs
                )
                if (listChannels != null) {
                    listChannels?.adapter = adapter
                    listChannels?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            currentlyFocusedPositionIndexInListView = position
                            adapter?.updateCurrentlyFocusedPosition(currentlyFocusedPositionIndexInListView)
                            adapter?.notifyDataSetChanged()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    listChannels?.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Old-mode rows are names. "Internal Storage" and "SD Card" map to
                            // real paths, and other names are appended to m_dir; for example,
                            // m_dir /storage/emulated/0 with row Music gives
                            // /storage/emulated/0/Music.
                            val name = m_subdirs?.getOrNull(position) ?: return
                            when (name) {
                                ".." -> {
                                    backButtonPressed(calledFrom, lifecycleScope)
                                    return
                                }
                                "Internal Storage" -> m_dir = "/storage/emulated/0"
                                "SD Card" -> m_dir = m_sdcardDirectory + "/" + savedDirectories["SD Card"]
                                else -> m_dir = "$m_dir/$name"
                            }
                            updateDirectory(lifecycleScope)
                        }
                    }

                    //check if current is main, remove the back button
                    if (m_dir == m_sdcardDirectory) {
                        neutralButton?.visibility = View.GONE
                    } else {
                        neutralButton?.visibility = View.VISIBLE
                    }
                }
            }

            // The button shares its path with the back key, so both behave the same in each mode.
            neutralButton?.setOnClickListener {
                backButtonPressed(calledFrom, lifecycleScope)
            }

            negativeButton?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * On focus, the button's label turns white; on blur, it takes the theme colour for
         * md_theme_primary_fixed_dim. Only views tagged btn_back or btn_cancel are handled.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        val themeColor = Common.getColorAccordingToTheme(
                            contextt,
                            R.attr.md_theme_primary_fixed_dim
                        )
                        if (v != null && v.tag == "btn_back") {
                            tvPositiveButton?.setTextColor(themeColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(themeColor)
                        }
                    } catch (_: Exception) {
                    }
                    return
                }
                try {
                    if (v != null && v.tag == "btn_back") {
                        if (tvPositiveButton != null) {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                        // While a button has focus, -1 is sent to the adapter as the focused row.
                        currentlyFocusedPositionIndexInListView = -1
                        try {
                            if (dialogLaunchType == "new_versions") {
                                adapterNew?.updateCurrentlyFocusedPosition(
                                    currentlyFocusedPositionIndexInListView
                                )
                                adapterNew?.notifyDataSetChanged()
                            } else {
                                adapter?.updateCurrentlyFocusedPosition(
                                    currentlyFocusedPositionIndexInListView
                                )
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (_: Exception) {
                        }
                    } else if (v != null && v.tag == "btn_cancel") {
                        if (tvNegativeButton != null) {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                        currentlyFocusedPositionIndexInListView = -1
                        try {
                            if (dialogLaunchType == "new_versions") {
                                adapterNew?.updateCurrentlyFocusedPosition(
                                    currentlyFocusedPositionIndexInListView
                                )
                                adapterNew?.notifyDataSetChanged()
                            } else {
                                adapter?.updateCurrentlyFocusedPosition(
                                    currentlyFocusedPositionIndexInListView
                                )
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (_: Exception) {
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * In new mode this relies on the first row. Below the top it is the marker row, so
     * backFolderClicked moves up a level. At the top its parent is the top folder itself, so the
     * back button is hidden or the dialog closes.
     */
    private fun backButtonPressed(
        calledFrom: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        if (calledFrom == "new_versions") {
            if (m_subdirs != null && m_subdirs?.getOrNull(0) != null) {
                val f_file = File(m_subdirs!![0])
                backFolderClicked(f_file)
            }
        } else {
            // Back at the storage root closes the dialog.
            if (m_dir == m_sdcardDirectory) {
                negativeButton?.performClick()
            } else {
                // Internal storage is a single row at the root, so back from /storage/emulated/0
                // skips /storage/emulated and lands on its parent, /storage.
                if (m_dir == "/storage/emulated/0") {
                    m_dir = "/storage/emulated"
                    val parent_ = File(m_dir).parent
                    m_dir = parent_
                    updateDirectory(lifecycleScope)
                } else {
                    val parent = File(m_dir).parent
                    m_dir = parent
                    // The path is split on / and trailing empty parts are dropped, so index 2 is
                    // the folder right under /storage; /storage/ABCD-1234/Android/data gives "",
                    // storage, ABCD-1234, Android, data.
                    val subDirectories = m_dir.split("/")
                        .toList()
                    val lastIndex =
                        subDirectories.indexOfLast { it.isNotEmpty() }
                    val filteredList = subDirectories.take(lastIndex + 1)
                    val finalDirectories = filteredList.toTypedArray()
                    // Shorter paths skip these checks, so back from /storage/ABCD-1234 lands
                    // directly on /storage.
                    if (finalDirectories.size >= 3) {
                        val directoryToCheck = finalDirectories[2]
                        val pattern =
                            Pattern.compile("^\\(?(.{4})\\)?[- ]?(.{4})$")
                        val matcher =
                            pattern.matcher(directoryToCheck)
                        // Going back into a card's Android/data jumps to the parent of the card
                        // folder. For example, from /storage/ABCD-1234/Android/data/x, m_dir
                        // becomes /storage.
                        if (matcher.matches() && m_dir == "/storage/" + finalDirectories[2] + "/Android/data") {
                            m_dir = "/storage/" + finalDirectories[2]
                            val parent_ = File(m_dir).parent
                            m_dir = parent_
                        } else if (File(m_dir).parent == "/storage/" + finalDirectories[2] + "/Android/data") {
                            m_dir =
                                "/storage/" + finalDirectories[2] + "/Android/data/" + contextt?.packageName
                        }
                    }
                    updateDirectory(lifecycleScope)
                }
            }
        }
    }

    /**
     * Runs after each change of m_dir in old mode and after a file click in new mode. A supported
     * file ends the pick for the current launchedFrom. Anything else is treated as a folder to
     * list, and unsupported names are sent back to their parent. Any exception ends the call
     * without a message.
     */
    private fun updateDirectory(lifecycleScope: LifecycleCoroutineScope) {
        try {

            if (checkIsValidExtensionFile(m_dir)) {
                // For an M3U pick, the listener gets the path before the cancel click closes the
                // dialog.
                if (launchedFrom == LAUNCHED_FROM_M3U) {
                    if (m_dir.length > 0) {
                        m3uFileSelectedListener?.onM3uFileSelectedFromDialog(m_dir)
                        negativeButton?.performClick()
                    } else {
                        Common.showToast(
                            contextt,
                            contextt?.getString(R.string.file_not_supported)!!
                        )
                    }
                } else if (launchedFrom == LAUNCHED_FROM_MULTI_USER || launchedFrom == LAUNCHED_FROM_ACCOUNT_INFO) {
                    try {
                        if (contextt != null) {
                            // The copy runs in a coroutine on lifecycleScope, so this call returns
                            // right after launching. The loader, toast, broadcast and close follow
                            // once the copy ends.
                            with(lifecycleScope) {
                                launch(Dispatchers.Main) {
                                    try {
                                        //Show loader
                                        Common.showProgressLoader(contextt, "")
                                    } catch (_: Exception) {
                                    }
                                    // This value is written inside withContext and read after it;
                                    // withContext suspends until the IO block ends, so the read
                                    // sees the result.
                                    var processIsSuccess = false
                                    // On the IO dispatcher the picked file is copied to the
                                    // playlist's picture file (the name Common builds for the
                                    // playlist's user and its ID). On success it reports, sends
                                    // the "playlist_picture_updated_success" local broadcast and
                                    // closes the dialog.
                                    withContext(Dispatchers.IO) {
                                        processIsSuccess = File(m_dir).exists() && runCatching {
                                            File(m_dir).copyTo(Common.checkPlaylistPictureFileExists(contextt, selectedUser?.username, Common.getUserID(contextt)).filePath, true)
                                        }.isSuccess
                                    }
                                    try {
                                        // The loader is dismissed whether or not the copy worked.
                                        Common.dismissProgressLoader()
                                    } catch (_: Exception) {
                                    }

                                    try {
                                        if (processIsSuccess) {

                                            Common.showToast(
                                                contextt,
                                                contextt.getString(R.string.playlist_picture_updated_successfully)
                                            )
                                            val localIntent =
                                                Intent("playlist_picture_updated_success").setAction(
                                                    "playlist_picture_updated_success"
                                                )
                                            contextt.let {
                                                LocalBroadcastManager.getInstance(
                                                    it
                                                )
                                                    .sendBroadcast(
                                                        Intent(
                                                            "playlist_picture_updated_success"
                                                        )
                                                    )
                                            }
                                            negativeButton?.performClick()
                                        } else {
                                            Common.showToast(
                                                contextt,
                                                contextt.getString(R.string.file_not_supported)
                                            )
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                            return
                        }
                    } catch (_: Exception) {
                        Common.showToast(
                            contextt,
                            contextt?.getString(R.string.file_not_supported)!!
                        )
                    }
                } else {
                    // For a media pick, the player starts first and then the dialog closes.
                    redirectToPlayer(m_dir)
                    negativeButton?.performClick()
                }
            } else {
                // Back at the root, the rows are rebuilt with the storage-name rules rather than
                // listed raw.
                if (m_dir == m_sdcardDirectory) {
                    getSubDirectories(getDirectories(m_dir))
                } else if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk") ||
                    m_dir.endsWith(".txt") || m_dir.endsWith(".pdf") ||
                    m_dir.endsWith(".m3u") || m_dir.endsWith(".xml")
                ) {
                    try {
                        Common.showToast(
                            contextt,
                            contextt?.getString(R.string.file_not_supported)!!
                        )
                    } catch (_: Exception) {
                    }

                    neutralButton?.performClick()
                } else if (dialogLaunchType == "new_versions") {
                    // The new-version list holds full paths, so an unsupported file leaves it as
                    // it is.
                    try {
                        Common.showToast(
                            contextt,
                            contextt?.getString(R.string.file_not_supported)!!
                        )
                    } catch (_: Exception) {
                    }
                    return
                } else {
                    // Any m_dir with two or more dots that is not a folder is checked here; a
                    // folder name such as "a.b.c" is listed. performClick runs backButtonPressed
                    // synchronously even while the button is GONE, so m_dir is already the parent
                    // when the listing below runs.
                    if (m_dir.indexOf(".") != m_dir.lastIndexOf(".") && !File(m_dir).isDirectory) {
                        if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk")) {
                            try {
                                Common.showToast(
                                    contextt,
                                    contextt?.getString(R.string.file_not_supported)!!
                                )
                            } catch (_: Exception) {
                            }
                            neutralButton?.performClick()
                        } else if (m_dir.endsWith(".mp4") && m_dir.endsWith(".ts") &&
                            m_dir.endsWith(".mp3") && m_dir.endsWith(".webm") && m_dir.endsWith(
                                ".3gp"
                            ) && m_dir.endsWith(".mkv") && m_dir.endsWith(".flv") && m_dir.endsWith(
                                ".wmv"
                            )
                        ) {
                        } else {
                            try {
                                Common.showToast(
                                    contextt,
                                    contextt?.getString(R.string.file_not_supported)!!
                                )
                            } catch (_: Exception) {
                            }
                            neutralButton?.performClick()
                        }
                    }
                    // The folder is listed under a leading ".." row; for example,
                    // /storage/emulated/0 holding Music and DCIM gives .., DCIM, Music.
                    m_subdirs?.clear()
                    m_subdirs?.add("..")
                    m_subdirs?.addAll(getDirectories(m_dir))
                }
                if (dirsDialog != null) {
                    (dirsDialog?.findViewById<View>(android.R.id.message) as TextView)
                        .text = m_dir
                }
                // The back button shows everywhere except at the storage root.
                if (m_dir == m_sdcardDirectory) {
                    neutralButton?.visibility = View.GONE
                } else {
                    neutralButton?.visibility = View.VISIBLE
                }

                // The old adapter's p_list is reset to hold only the current path, and inner_count
                // goes up by one on each listing.
                adapter?.p_list?.clear()
                adapter?.p_list?.add(m_dir)

                // When adapter is null the !! throws, and the catch below ends the call before the
                // refresh.
                adapter?.inner_count = adapter?.inner_count!! + 1
                adapter?.notifyDataSetChanged()
                // Focus returns to the first row, which is ".." below the root.
                listChannels?.setSelection(
                    0
                )
                listChannels?.requestFocus()
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Opens old mode at dir when it is an existing folder, otherwise at the storage root; if
     * canonicalisation fails, the method returns without showing anything. The first rows always
     * go through getSubDirectories, so its renaming and skipping rules apply in any start folder.
     */
    fun chooseDirectory(
        dir: String,
        launchedFrom: String,
        lifecycleScope: LifecycleCoroutineScope,
        selectedUserOnLongClick: MultiUserDBModel
    ) {
        this.launchedFrom = launchedFrom
        selectedUser =
            selectedUserOnLongClick
        val dirFile =
            File(
                dir
            )
        val dirPathToLoad = if (dirFile.exists() && dirFile.isDirectory()) {
            dir
        } else {
            m_sdcardDirectory
        }
        val m_dirFile: File
        try {
            m_dirFile = File(dirPathToLoad).getCanonicalFile()
        } catch (ioe: IOException) {
            return
        }
        foldr_p?.clear()
        // m_dir is canonical, like m_sdcardDirectory, so the equality checks against the root
        // compare like with like.
        m_dir = m_dirFile.path
        m_subdirsOld = getDirectories(m_dir)
        // A fresh list object is made here before getSubDirectories clears and fills it; the
        // adapter created in onCreate is built on this object.
        m_subdirs = getDirectories("")
        getSubDirectories(m_subdirsOld!!)
        // This value must match the calledFrom passed next, since the listeners read it while
        // onCreate reads calledFrom.
        dialogLaunchType = "old_versions"
        showCustomFileChooserDialog("old_versions", lifecycleScope)
    }

    /**
     * Opens new mode at the top of shared external storage. Each name found there becomes a
     * full-path row through getExternalStoragePublicDirectory, in File.list order. Any exception
     * leaves the dialog unshown.
     */
    fun chooseDirectoryNew(
        launchedFrom: String,
        lifecycleScope: LifecycleCoroutineScope,
        selectedUserOnLongClick: MultiUserDBModel
    ) {
        this.launchedFrom = launchedFrom
        selectedUser =
            selectedUserOnLongClick
        try {
            val f =
                Environment.getExternalStoragePublicDirectory(
                    ""
                ).absoluteFile

            m_subdirs = ArrayList()
            m_subdirs?.clear()
            if (f.list() != null) {
                val names = f.list()
                if (names != null) {
                    for (name in names) {
                        val f_new =
                            Environment.getExternalStoragePublicDirectory(
                                name ?: ""
                            )
                        m_subdirs?.add(f_new.path)
                    }
                }
            }
            dialogLaunchType = "new_versions"
            showCustomFileChooserDialog("new_versions", lifecycleScope)
        } catch (_: Exception) {
        }
    }

    /**
     * contextt must be an Activity; otherwise the cast throws and the catch leaves the chooser
     * unshown.
     */
    private fun showCustomFileChooserDialog(
        calledFrom: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        try {
            val dialog: Dialog =
                CustomDialogFileChooser(
                    contextt as Activity, calledFrom, lifecycleScope
                )
            dialog.show()
            // The dismiss listener hides the shadow on the three known host activities;
            // MyAccountActivity also has requestFocusOnThreeDots called.
            dialog.setOnDismissListener { _ ->
                if (contextt is RoutingActivity) {
                    contextt.hideShadowBehindDialog()
                } else if (contextt is MultiUserActivity) {
                    contextt.hideShadowBehindDialog()
                } else if (contextt is MyAccountActivity) {
                    contextt.hideShadowBehindDialog()
                    contextt.requestFocusOnThreeDots()
                }
            }
            // The shadow is shown after the dialog, and only for those same hosts.
            if (contextt is RoutingActivity) {
                contextt.showShadowBehindDialog()
            } else if (contextt is MultiUserActivity) {
                contextt.showShadowBehindDialog()
            } else if (contextt is MyAccountActivity) {
                contextt.showShadowBehindDialog()
            }
        } catch (_: Exception) {
        }
    }

    fun setM3uSelectionListener() {

    }

    /**
     * Runs at construction after the field initialisers above, so the storage root is set before
     * either chooser method. If canonicalisation fails, the plain /storage path is kept.
     */
    init {
        m_sdcardDirectory = "/storage"
        try {
            m_sdcardDirectory = File(m_sdcardDirectory).getCanonicalPath()
        } catch (_: IOException) {
        }
    }
}
