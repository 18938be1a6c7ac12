package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import base.BaseActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_ALLOWED_FORMAT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_RECENTLY_ADDED_LIMIT
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SMARTERS_EPG
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_PREF_SUB_FONT_SIZE
import com.talvivex.infinitytvboxapp.utils.AppConst.LOGIN_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.SBP_SHARED_PREFERENCE
import com.talvivex.infinitytvboxapp.utils.AppConst.SETTINGS_SHARED_PREFERENCE
import java.util.ArrayList

// Holds shared preference setters, dialog helpers and search history handling.
object Common {

    /**
     * These fields live on a process-wide singleton. Every caller shares them until the process
     * ends.
     */
    var repo: MyCustomRepositoryClass? = null
    var sourceRefEPG: String? = null
    /**
     * Defaults to 100 until it is reassigned.
     */
    var relatedMoviesLimit: Int = 100
    var relatedSeriesLimit: Int = 100

    var vodList: ArrayList<LiveStreamsDBModel>? = null
    var seasonsList: ArrayList<SeasonsDetailCallback>? = null

    /**
     * Reading either array before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var storage_permissions_33_notification: Array<String>
    lateinit var storage_permissions: Array<String>

    fun setRateUsDontAskAgain(isupdate: Boolean, context: Context?) {

        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("SplashAppUpdate", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("RateUsDontask", isupdate)?.apply()
    }

    /**
     * Clearing writes an empty string under the user's key instead of removing it, and it runs
     * before the visibility check, so history can be wiped even while history is hidden. Every
     * exception in this method is swallowed, so a failed save leaves the old history untouched.
     */
    fun setRecentMasterSearchKeyword(word: String, context: Context?, clearAll: Boolean) {
        try {
            if (context == null) return
            val userId = getUserID(context)
            if (clearAll) {
                val prefs = context.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor? = prefs?.edit()
                editor?.putString("user_" + userId, "")
                editor?.apply()
                return
            } else {
                // When master search history is hidden, new keywords are not recorded at all.
                if (!getMasterSearchHistoryVisibility(context)) return
                if (word.isNullOrEmpty().not()) {
                    // Copies the stored history into a new list so that it can be edited before
                    // anything is written back.
                    val oldSearchRecords = ArrayList<String>(getRecentMasterSearchKeywords(context))
                    // The exact-match test only gates the removal. The removal itself uses
                    // madeKeywordMatches, so it can drop more entries than the exact duplicate.
                    if (oldSearchRecords.contains(word)) {
                        oldSearchRecords.removeAll { madeKeywordMatches(word, it) }
                    }
                    // The newest keyword always goes first, so the stored order runs from most
                    // recent to oldest.
                    oldSearchRecords.add(0, word)
                    val recordsLimit = getMasterSearchHistoryLimit(context)
                    // A negative limit makes this constructor, or take, throw. The catch then
                    // swallows it, and nothing is saved.
                    val newSearchRecords = ArrayList<String>(recordsLimit)
                    // Keeps the newest entries up to the limit. For example, with a limit of 3,
                    // [d, a, b, c] becomes [d, a, b].
                    if (oldSearchRecords.size > recordsLimit) {
                        newSearchRecords.addAll(oldSearchRecords.take(recordsLimit))
                    } else {
                        newSearchRecords.addAll(oldSearchRecords)
                    }
                    val prefs = context.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor? = prefs?.edit()
                    // History is kept as one comma-joined string, stored per user under "user_"
                    // followed by the user ID.
                    editor?.putString("user_" + userId, newSearchRecords.joinToString(","))
                    editor?.apply()
                }
            }

        } catch (e: Exception) {
        }
    }

    fun setRecentlyAddedLimit(context: Context, recently_added_limit: Int) {
        try {
            context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putInt(LOGIN_PREF_RECENTLY_ADDED_LIMIT, recently_added_limit).apply()

        } catch (e: Exception) {
        }
    }

    fun setSBPPanelAPIUpdateStatus(context: Context?, status: Boolean) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("refresh_sbp_panel_apis_status", status)?.apply()
    }

    fun setSBPPanelAnnouncementsToken(token: String?, context: Context?) {
        // The announcements token lives in the login preferences, not in the SBP preferences used
        // for the refresh status.
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("announcementsTokenSBP", token)?.apply()
    }

    fun setScreenTypeMultiScreen(s1: String?, context: Context?) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("screenType", s1)?.apply()


        } catch (e: Exception) {
        }
    }

    fun setSeriesSubCatSort(sort_value: String?, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("SeriesSort", sort_value)?.apply()
    }

    fun setShowPop(valueChecked: Boolean, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("showPopup", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean("popshow", valueChecked)?.apply()
    }

    fun setSmartersEPGStatus(context: Context?, status: Boolean) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putBoolean(LOGIN_PREF_SMARTERS_EPG, status)?.apply()
        } catch (e: Exception) {

        }
    }

    fun setStreamFormat(context: Context?, streamFormat: String) {
        try {
            // A null context, or a missing preferences file, leaves the stored format unchanged.
            if (context == null) return
            var sharedPreferences: SharedPreferences? = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            if (sharedPreferences == null) return
            sharedPreferences.edit().putString(LOGIN_PREF_ALLOWED_FORMAT, streamFormat).apply()

        } catch (e: Exception) {}
    }

    fun setSubtitlesBackgroundColor(context: Context?, colorCodeHexValueAsString: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_bg_color", colorCodeHexValueAsString)?.apply()
        } catch (e: Exception) {
        }
    }

    fun setSubtitlesBackgroundColorOpacity(context: Context?, opacityValue: Int) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("pref_key_subtitle_bg_color_opacity", opacityValue)?.apply()
        } catch (e: Exception) {}
    }

    fun setSubtitlesFontSize(context: Context?, fontSize: String) {
        try {
            // Font size is written to the login preferences, while the other subtitle settings go
            // to the settings preferences. Readers must use the same file.
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString(LOGIN_PREF_SUB_FONT_SIZE, fontSize)?.apply()
        } catch (e: Exception) {}
    }

    fun setSubtitlesFontStyle(context: Context?, fontStyle: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_font_style", fontStyle)?.apply()
        } catch (e: Exception) {}

    }

    fun setSubtitlesTextColor(context: Context?, colorCodeHexValueAsString: String) {
        try {
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putString("pref_key_subtitle_text_color", colorCodeHexValueAsString)?.apply()
        } catch (e: Exception) {
        }
    }

    fun setSwitchPlayerThresholdCount(context: Context?, threshold: Int) {
        context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)?.edit()?.putInt("switch_player_threshold", threshold)?.apply()
    }

    fun setTheme(context: Context?, theme: Int, themeName: String) {
        try {
            // Each key is written in its own edit and apply, so the theme ID and the theme name
            // are persisted independently.
            val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("theme_data", Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("theme", theme)?.apply()
            sharedPreferences?.edit()?.putString("themeName", themeName)?.apply()

        } catch (e: Exception) {
        }
    }

    fun setType(s1: String?, context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        sharedPreferences.edit().putString("type", s1).apply()
    }

    fun setUserID(userID: Int, context: Context) {
        try {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.putInt("userID", userID)?.apply()


        } catch (e: Exception) {
            // The only setter here that reports its failure, by printing the exception message.
            // The other setters that catch exceptions stay silent.
            val msg = e.message.toString()
            println(msg)

        }
    }

    fun setUserIDForBGPlaylistsImport(userID: Int, context: Context) {
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putInt("user_id_bg_playlist_import", userID)?.apply()

    }

    fun setVODSubCatSort(sort_value: String?, context: Context?) {
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("VODSort", sort_value)?.apply()
    }

    fun setisAutoPlayVideos(bool: Boolean, context: Context) {

        val sharedPreferences: SharedPreferences = context.getSharedPreferences(LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(LOGIN_PREF_AUTOPLAY_VIDEOS, bool).apply()
    }


    private var dialogExitApp: CustomDialogExitApp? = null
    fun showAppExitDialog(activity: Activity?, callbackListener: OnBackClickListenerFromDialog) {
        // Only one exit dialog can be open at a time. A second call while it is showing does
        // nothing.
        if (dialogExitApp?.isShowing == true) return
        // Showing a dialog on a finishing or destroyed activity throws, so those states are
        // skipped.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Drops any earlier dialog before a new one replaces the shared reference.
            dismissAppExitDialog()

            dialogExitApp = CustomDialogExitApp(activity, callbackListener)
            dialogExitApp?.setCancelable(false)
            dialogExitApp?.setCanceledOnTouchOutside(false)
            try {
                // If show fails, the exception is swallowed, but the key listener is still
                // attached below.
                dialogExitApp?.show()
            } catch (ex: Exception) {
            }
            // Swallows these keys so they do not reach the system while the exit dialog is shown
            dialogExitApp?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                // Returning true consumes the key. BACK is consumed as well, and the dialog is not
                // cancelable, so it can only close through its own controls.
                override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true
                    }
                    return false
                }
            })
        }



    }


    fun showAppStoragePreferenceChangedDialog(activity: Activity?, mode: String?) {
        // A null activity throws NullPointerException here, before any dialog is built.
        val dialog: Dialog = CustomDialogAppStoragePreferenceUpdated(activity!!, mode)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog?.setOnDismissListener { onAppStoragePreferenceDialogDismissed(activity, it) }
        dialog?.show()
    }

    fun showDebugToast(context: Context?, message: String) {
        if (context == null || message == "" || message.isNullOrEmpty() || message.length <= 0)
            return
        // Debug toasts appear only when AppConst.MODE_DEBUG is set. An empty message is ignored in
        // both toast helpers.
        if (AppConst.MODE_DEBUG) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    fun showLongToast(context: Context?, message: String) {
        if (context == null || message == "" || message.isNullOrEmpty() || message.length <= 0)
            return

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    }

    private var customDialogAskParentalPin: CustomDialogAskParentalPin? = null
    fun showPasswordDialog(context: Context?, listener: CustomKeyboardCallbackListener?, lifecycleScope: LifecycleCoroutineScope) {
        // The PIN dialog is shown only when the context is a BaseActivity. Any other context,
        // including null, is ignored.
        if (context !is BaseActivity) return
        // Prevents stacking PIN dialogs. The single shared reference means only the latest one is
        // tracked.
        if (customDialogAskParentalPin?.isShowing == true) return
        customDialogAskParentalPin = CustomDialogAskParentalPin(context as Activity, listener, lifecycleScope)
        customDialogAskParentalPin?.show()
        // The listeners are attached after show. A dismissal that happens during show itself would
        // not reach them.
        customDialogAskParentalPin?.setOnDismissListener {
            onPasswordDialogDismissed(it)
        }
        customDialogAskParentalPin?.setOnCancelListener {
            onPasswordDialogCancelled(it)
        }
    }

}
