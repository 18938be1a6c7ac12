package com.talvivex.infinitytvboxapp.utils

/**
 * In-app log lines (written only when AppConst.inAppLogs is on); each goes to SmartersLog under the
 * name of its log file.
 */
object LogsUtil {

    fun appLog(fileName: String, msg: String) {
        SmartersLog.d(fileName, msg)
    }
}
