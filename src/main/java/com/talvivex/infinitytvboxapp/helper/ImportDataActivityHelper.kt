package com.talvivex.infinitytvboxapp.helper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.ImportDataActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.databinding.ActivityImportDataBinding
import com.talvivex.infinitytvboxapp.interfaces.ImportDataListener
import com.talvivex.infinitytvboxapp.sealedclasses.ImportDataActivityEvents
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.lang.ref.WeakReference

/**
 * The import screen's part that owns the view and starts the chain: the import status rows are
 * made, the panel EPG source is added, and the live categories are requested; ImportDataActivity
 * chains the rest from the view model's results and reports progress back here on a 0..1000
 * scale. Requests go to the screen through the ImportDataListener.
 */
class ImportDataActivityHelper(
    activity: ImportDataActivity,
    binding: ActivityImportDataBinding?,
    private val loginSharedPrefs: SharedPreferences,
    private val settingsSharedPrefs: SharedPreferences,
    private val listener: ImportDataListener
) {
    private val activity: WeakReference<ImportDataActivity> = WeakReference(activity)
    private val binding: WeakReference<ActivityImportDataBinding?> = WeakReference(binding)
    private var currentProgress = 0
    private var currentlyCompletedContentStatus = ""

    private val context: Context? get() = activity.get()

    private val progressBar: ProgressBar?
        get() = binding.get()?.root?.findViewById(R.id.progress_bar)
    private val tvProgressPercent: TextView?
        get() = binding.get()?.root?.findViewById(R.id.tv_progress_percent)
    private val tvProgressMessage: TextView?
        get() = binding.get()?.root?.findViewById(R.id.progress_message)
    private val viewDialogShadow: View?
        get() = binding.get()?.root?.findViewById(R.id.viewDialogShadow)

    private fun userID(): Int = context?.let { Common.getUserID(it) } ?: -1

    private fun loginType(): String = context?.let { Common.getCurrentAPPType(it) } ?: AppConst.TYPE_API

    private fun oneStreamToken(): String = Common.getOneStreamToken(context)

    private fun username(): String = loginSharedPrefs.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""

    private fun password(): String = loginSharedPrefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""

    /**
     * Marks the import as running for this user (so a killed import is resumed from the splash
     * screen) and makes the import status rows; each step empties its own table before saving, so
     * the playlist (its multi_user row) is kept.
     */
    fun initialise() {
        currentProgress = 0
        progressBar?.max = 1000
        progressBar?.progress = 0
        tvProgressPercent?.text = "0%"
        context?.let {
            tvProgressMessage?.text = it.getString(R.string.please_wait_while_we_are_downloading_your_data)
        }
        Common.setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(context, true, userID())
        // Posted, so the screen (called from onCreate) collects the view model's events before
        // the first answer arrives: the view model's events are not replayed.
        Handler(Looper.getMainLooper()).post {
            listener.onEvent(ImportDataActivityEvents.getImportTableCount(loginType()))
        }
    }

    fun onClearedPlaylistData() {
        listener.onEvent(ImportDataActivityEvents.getImportTableCount(loginType()))
    }

    /** The status rows exist: the panel EPG source is added and the import starts with live TV. */
    fun afterAddedImportDataStatusList() {
        listener.onEvent(
            ImportDataActivityEvents.checkAndUpdateEPGSource(
                loginType(),
                Common.getFormattedURL(context),
                Common.getFormattedURL(context),
                password(),
                oneStreamToken(),
                userID(),
                username(),
                loginSharedPrefs.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
            )
        )
        listener.onEvent(
            ImportDataActivityEvents.requestCategories(
                username(), password(), "live", loginType(), oneStreamToken(), userID()
            )
        )
    }

    /** Moves the bar from `from` to `to` (of 1000); the bar never goes back. */
    fun updateProgressBar(from: Int, to: Int) {
        val target = maxOf(from, to, currentProgress).coerceAtMost(1000)
        currentProgress = target
        try {
            progressBar?.progress = target
            tvProgressPercent?.text = (target / 10).toString() + "%"
        } catch (ignored: Exception) {
        }
    }

    fun setCurrentlyCompletedContentStatus(type: String) {
        currentlyCompletedContentStatus = type
    }

    /** Movie info requests fill the 450..600 part of the bar in proportion. */
    fun updateProgressBarForMoviesInfo(currentRequestCount: Int, lastAddedMoviesListXtreamCodesSize: Int) {
        updateProgressInRange(450, 600, currentRequestCount, lastAddedMoviesListXtreamCodesSize)
    }

    fun updateProgressBarForSeriesInfo(currentRequestCount: Int, lastAddedSeriesListXtreamCodesSize: Int) {
        updateProgressInRange(780, 940, currentRequestCount, lastAddedSeriesListXtreamCodesSize)
    }

    fun updateProgressBarForMoviesInfoOneStream(currentRequestCount: Int, lastAddedMoviesListOneStreamAPISize: Int) {
        updateProgressInRange(450, 600, currentRequestCount, lastAddedMoviesListOneStreamAPISize)
    }

    fun updateProgressBarForSeriesInfoOneStream(currentRequestCount: Int, lastAddedSeriesListOneStreamAPISize: Int) {
        updateProgressInRange(780, 940, currentRequestCount, lastAddedSeriesListOneStreamAPISize)
    }

    private fun updateProgressInRange(start: Int, end: Int, done: Int, total: Int) {
        if (total <= 0) return
        val value = start + ((end - start) * done.coerceAtMost(total)) / total
        updateProgressBar(value, value)
    }

    /**
     * Nothing was downloaded: the user may import again, or go back to pick or enter a playlist.
     */
    fun showContentNotDownloadedDialog() {
        val act = activity.get() ?: return
        showShadowBehindDialog()
        try {
            AlertDialog.Builder(act)
                .setMessage(R.string.you_playlist_does_not_have_any_movie_or_series_do_you_want_to_import_it_again)
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { _, _ -> initialise() }
                .setNegativeButton(R.string.no) { _, _ ->
                    Common.setAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(act, false, userID())
                    val target = if (AppConst.MULTIUSER_ACTIVE) MultiUserActivity::class.java else LoginActivity::class.java
                    act.startActivity(Intent(act, target))
                    act.finish()
                }
                .setOnDismissListener { hideShadowBehindDialog() }
                .show()
        } catch (ignored: Exception) {
            hideShadowBehindDialog()
        }
    }

    fun showShadowBehindDialog() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }
}
