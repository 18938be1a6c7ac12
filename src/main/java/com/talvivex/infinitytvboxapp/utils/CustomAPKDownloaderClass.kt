/*
 * Builds a dialog that back presses and outside taps cannot close, then runs one HTTP download in
 * the given lifecycle scope. startDownload launches on the main thread and moves the copy loop
 * onto the IO dispatcher; each progress change hops back to the main thread to update the bound
 * views. downloadJob is shared: the Cancel click cancels it and the loop checks it on every chunk.
 * deletePartialFile is called both from the click and from the error path.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ApkDownloadListenerInterface
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutDownloadingApkBinding
import com.talvivex.infinitytvboxapp.model.ApkFileDownloadedSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Progress dialog that downloads the app update from downloadUrl into downloadDir/fileName. The
 * download starts when the dialog is created; the listener hears onDownloadSuccess once the whole
 * file is written, or onDownloadFailed on any error. Cancel stops the download, removes the partial
 * file and closes the dialog without calling the listener.
 */
class CustomAPKDownloaderClass(
    private val activity: Activity,
    private val downloadUrl: String,
    private val listener: ApkDownloadListenerInterface?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val downloadDir: File?,
    private val fileName: String
) : Dialog(activity) {

    private var binding: CustomLayoutDownloadingApkBinding? = null
    private var downloadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomLayoutDownloadingApkBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // So Cancel or the end of the download are the only ways the dialog goes away.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding?.tvProgressPercent?.text = "0%"
        binding?.tvProgressMessageValue?.text = ""
        binding?.tvCancel?.setOnFocusChangeListener { _, hasFocus ->
            binding?.tvCancel?.setTextColor(
                if (hasFocus) ResourcesCompat.getColor(activity.resources, R.color.white, null)
                else Common.getColorAccordingToTheme(activity, R.attr.md_theme_primary_fixed_dim)
            )
        }
        binding?.tvCancel?.setOnClickListener {
            // Cancelling first lets the copy loop stop at its next chunk check before the file is
            // removed.
            downloadJob?.cancel()
            deletePartialFile()
            dismiss()
        }
        // Focus starts on Cancel so a remote's D-pad reaches it at once.
        binding?.tvCancel?.requestFocus()

        // Runs after the binding exists, so progress updates find their views.
        startDownload()
    }

    private fun startDownload() {
        // lifecycleScope cancels this job when its owner is destroyed, which stops the download
        // the same way Cancel does.
        downloadJob = lifecycleScope.launch(Dispatchers.Main) {
            val success = withContext(Dispatchers.IO) {
                downloadFile()
            }
            // A cancelled job stops here, so neither callback fires after Cancel.
            if (!isActive) return@launch
            // Guarded so that an exception from dismiss() still lets the listener hear the result.
            try {
                dismiss()
            } catch (_: Exception) {
            }
            if (success) listener?.onDownloadSuccess() else listener?.onDownloadFailed()
        }
    }

    /**
     * Writes the answer body to the target file; true when it was read to its end.
     */
    private suspend fun downloadFile(): Boolean {
        var connection: HttpURLConnection? = null
        try {
            // A missing directory or an empty name fails at once, before any network work.
            if (downloadDir == null || fileName.isEmpty()) return false
            if (!downloadDir.exists()) downloadDir.mkdirs()
            val target = File(downloadDir, fileName)
            if (target.exists()) target.delete()

            connection = (URL(downloadUrl).openConnection() as HttpURLConnection).apply {
                // A connect or read stall over 15 s throws SocketTimeoutException, which the catch
                // turns into false. Redirects are followed, but HttpURLConnection does not follow
                // one that switches between http and https.
                connectTimeout = 15_000
                readTimeout = 15_000
                instanceFollowRedirects = true
            }
            connection.connect()
            if (connection.responseCode !in 200..299) return false

            // contentLengthLong is -1 when the server sends no length; progress then stays at 0
            // and the total shows "--".
            val totalBytes = connection.contentLengthLong
            var downloadedBytes = 0L
            var lastProgress = -1
            var lastSizeText = ""
            connection.inputStream.use { input ->
                FileOutputStream(target).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        // Checked once per 8 KB chunk; returning from inside use still closes both
                        // streams.
                        if (downloadJob?.isActive == false) return false
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        // Multiplying before dividing keeps whole percents: 5,242,880 of
                        // 10,485,760 bytes gives 524,288,000 / 10,485,760 = 50.
                        val progress =
                            if (totalBytes > 0) ((downloadedBytes * 100) / totalBytes).toInt() else 0
                        val sizeText =
                            "${formatMB(downloadedBytes)} / ${if (totalBytes > 0) formatMB(totalBytes) else "--"}"
                        // With a known length, the views change only when the whole percent moves,
                        // about 100 times. Without one, they change when the text moves by 0.01
                        // MB, about every 10,486 bytes.
                        if (progress != lastProgress || (totalBytes <= 0 && sizeText != lastSizeText)) {
                            lastProgress = progress
                            lastSizeText = sizeText
                            val size = ApkFileDownloadedSize(
                                progress,
                                sizeText
                            )
                            // Views may only be touched on the main thread; the IO loop waits here
                            // until the update has run.
                            withContext(Dispatchers.Main) { showProgress(size) }
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            SmartersLog.e("CustomAPKDownloader", "download failed: ${e.message}")
            deletePartialFile()
            return false
        } finally {
            // Runs on every exit, including the early returns.
            connection?.disconnect()
        }
    }

    private fun showProgress(size: ApkFileDownloadedSize) {
        binding?.containerProgress?.visibility = View.VISIBLE
        binding?.tvProgressPercent?.text = "${size.progress}%"
        binding?.tvProgressMessageValue?.text = size.fileProgressFull
    }

    private fun formatMB(bytes: Long): String {
        // Locale.US keeps "." as the decimal mark: 1,572,864 bytes give "1.50 MB".
        return String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024.0))
    }

    private fun deletePartialFile() {
        try {
            if (downloadDir != null && fileName.isNotEmpty()) {
                val file = File(downloadDir, fileName)
                if (file.exists()) file.delete()
            }
        } catch (_: Exception) {
        }
    }
}
