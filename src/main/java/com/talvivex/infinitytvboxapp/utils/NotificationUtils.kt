/*
 * Despite its name, this class shows no notification. Both overloads end in the five-argument
 * version, which looks only at the title and, on a match, records through Common that the panel
 * API was updated. The context given to the constructor is passed through as it is.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.Intent

class NotificationUtils(private val context: Context?) {
    private val TAG = NotificationUtils::class.java.simpleName
    private var mContext:Context? = null



    fun showNotificationMessage(
        title: String?,
        message: String?,
        timeStamp: String?,
        intent: Intent?
    ) {
        showNotificationMessage(title, message, timeStamp, intent, null)
    }

    /**
     * Marks the panel API as updated when the title carries an update marker
     */
    fun showNotificationMessage(
        title: String?,
        message: String?,
        timeStamp: String?,
        intent: Intent?,
        imageUrl: String?
    ) {
        SmartersLog.e("Result<<<>>>", "From:")


        if (title!=null && title.isNotEmpty()) {

            // Both checks ignore case; a null or empty title changes nothing.
            if(title.contains("8333whmcssmarters156168514", ignoreCase = true) || title.contains("This app has been updated in the background.",ignoreCase = true)){
                Common.setSBPPanelAPIUpdateStatus(context, true)

            }

        }

    }

}
