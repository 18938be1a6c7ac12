package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Reads the M3U playlist from its URL and writes the first stream URL line
 * without a logo to data_temp.txt.
 */
fun LoginM3UActivity.downloadFileFromURL(): Boolean {

    val isOperationSuccess = BooleanRef()

    try {
        val url = URL(m3uline)

        val file = File(this.filesDir, "data_temp.txt")

        // use closes both streams even when reading or writing throws.
        BufferedReader(InputStreamReader(url.openStream())).use { reader ->
            BufferedWriter(OutputStreamWriter(FileOutputStream(file))).use { writer ->
                while (true) {
                    // At end of stream with no match, the truncated file stays empty.
                    val line = reader.readLine() ?: break
                    if (line.startsWith("http://") || line.startsWith("https://")) {
                        if (!line.contains("tvg-logo")) {
                            writer.write(line)
                            writer.newLine()
                            // Stops after the first match, so the file holds at most one line.
                            break
                        }
                    }
                }
            }
        }
        isOperationSuccess.element = true

    } catch (e: Exception) {

        // A malformed URL or any I/O error returns false.
        isOperationSuccess.element = false
    }

    SmartersLog.e("m3u", "file write operation success")
    return isOperationSuccess.element
}

// Inside the activity its private downloadFileFromURL() hides this extension, so the activity's
// IO step reaches it through this name.
internal fun downloadM3UFromUrl(activity: LoginM3UActivity): Boolean = activity.downloadFileFromURL()
