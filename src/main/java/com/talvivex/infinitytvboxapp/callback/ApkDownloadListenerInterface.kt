package com.talvivex.infinitytvboxapp.callback

/**
 * Outcome of an APK download.
 */
interface ApkDownloadListenerInterface {
    fun onDownloadSuccess()
    fun onDownloadFailed()
}
