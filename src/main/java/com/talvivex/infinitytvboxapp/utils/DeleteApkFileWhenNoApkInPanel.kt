/*
 * Looks up the APK named after the app in the external files directory, deletes it if present, and
 * logs the outcome; exceptions are caught and logged, never rethrown.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import java.io.File

suspend fun deleteApkFileWhenNoApkInPanel(context: Context) {
    try {
        // Casting to BaseActivity throws for any other context type; the catch turns that into a
        // log line.
        val file = File(
            (context as BaseActivity).getExternalFilesDir(null),
            context.getString(R.string.app_name) + ".apk"
        )
        if (file.exists()) {
            file.delete()
            SmartersLog.e("apk status: ", "file deleted")
        } else {
            SmartersLog.e("apk status: ", "file not exists")
        }

    } catch (ex: Exception) {
        SmartersLog.e("apk status: ", "ex: " + ex.message)
    }
}
