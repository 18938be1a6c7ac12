/*
 * Points the panel base URL at the stored primary domain and registers this device there with the
 * given token. Failures are logged, not thrown.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog

suspend fun DashboardTVActivity.registerDeviceOnSbpPanel(token: String?)
{
    val storedDomain = Common.getPrimaryDomain(this)
    // Without a stored domain, neither the base URL nor the network is touched.
    if (storedDomain.isNullOrEmpty()) {
        return
    }
    try {
        // The URL is set before the call and stays set even when registration fails.
        AppConst.SBP_PANEL_BASE_URL_DYNAMIC = storedDomain
        // A null token throws here and ends up in the log below.
        val isDeviceRegisterOnSBPPanel = callRegisterDeviceAPI(token!!, deviceName)
        if (isDeviceRegisterOnSBPPanel) {
            return
        }
    }
    catch (e: java.lang.Exception) {
        SmartersLog.e("abc", "Last working domain failed : " + e.message)
    }
}
