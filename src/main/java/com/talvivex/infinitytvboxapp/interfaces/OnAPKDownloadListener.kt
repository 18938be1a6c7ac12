package com.talvivex.infinitytvboxapp.interfaces

/**
 * Outcome of the APK version check: a newer APK to download, or the installed one is current.
 */
interface OnAPKDownloadListener {
    fun startDownloading(appDownloadLink: String?)
    fun alreadyInstalled()
}
