package com.talvivex.infinitytvboxapp.epg

import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/** The way to the EPG screens: the app's start, a login through the form, the import, the dashboard. */
object EpgLogin {
    fun toDashboard(): DashboardTVActivity {
        Device.launch()
        val login = Device.follow() as LoginActivity
        login.findViewById<EditText>(R.id.et_playlist_name).setText("Home")
        login.findViewById<EditText>(R.id.et_username).setText("demo")
        login.findViewById<EditText>(R.id.et_password).setText("demo123")
        login.findViewById<EditText>(R.id.et_server_url).setText(LocalServers.panelUrl)
        login.findViewById<View>(R.id.cl_login_button).performClick()
        Device.follow() // the import
        return Device.follow(90_000) as DashboardTVActivity
    }

    /** The active EPG source's import status says downloaded. */
    fun epgDownloaded(): Boolean {
        val source = Common.repo?.activeEPGSource?.firstOrNull() ?: return false
        return Common.repo?.getDateDBStatus("epg", source.idAuto.toString())?.status == AppConst.DOWNLOADED_STATUS
    }

    /** Opens the profile side menu and clicks one of its rows. */
    fun profileMenu(dashboard: DashboardTVActivity, row: Int) {
        Device.click(dashboard.findViewById(R.id.cv_profile))
        Device.idle(300)
        Device.click(dashboard.findViewById(row))
    }
}
