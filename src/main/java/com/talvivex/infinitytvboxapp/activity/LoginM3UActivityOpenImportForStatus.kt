/*
 * Opens ImportM3uActivity from LoginM3UActivity when the import status is not downloaded, failed
 * or processing. A null model or a null status does nothing.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Intent
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.utils.AppConst

fun LoginM3UActivity.openImportForStatus(status: ImportStatusModel?) {
    if (status != null) {
        // The status string is compared with equals against the AppConst values, so any other
        // value falls through without navigation.
        if (status.status != null && status.status.equals(AppConst.NOT_DOWNLOADED_STATUS) ||
            status.status != null && status.status.equals(AppConst.FAILED_STATUS)) {
            val intent = Intent(this, ImportM3uActivity::class.java)
            startActivity(intent)
        } else if (status.status != null && status.status.equals(AppConst.PROCESSING_STATUS)) {
            val intent = Intent(this, ImportM3uActivity::class.java)
            startActivity(intent)
        }
    }
}
