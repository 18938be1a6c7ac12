/*
 * Forwards the device details, together with the panel credentials from AppConst, to
 * firebasePresenter. Nothing is sent while firebasePresenter is null.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.AppConst

fun DashboardTVActivity.callRegisterDeviceAPI(
    modifiedDate: String,
    sc: String,
    token: String,
    deviceName: String
) {
    firebasePresenter?.addDeviceFirebase(
        AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD,
        modifiedDate, sc, token, deviceName
    )
}
