package com.talvivex.infinitytvboxapp.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.ImportDataActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertEquals

/** Steps of the start/login/playlist job tests: what a user does on the screens the app opens. */
object Screens {

    /** The app started again from the TV's home screen, or by a push message's tap (title/message/img). */
    fun relaunch(vararg push: Pair<String, String>): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(Device.app.packageName)
        val info = Device.app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        push.forEach { intent.putExtra(it.first, it.second) }
        return Device.open(intent)
    }

    /** Fills the login form and presses login. */
    fun LoginActivity.fill(name: String, user: String, pass: String, server: String = LocalServers.panelUrl) {
        findViewById<EditText>(R.id.et_playlist_name).setText(name)
        findViewById<EditText>(R.id.et_username).setText(user)
        findViewById<EditText>(R.id.et_password).setText(pass)
        findViewById<EditText>(R.id.et_server_url).setText(server)
        Device.click(findViewById(R.id.cl_login_button))
    }

    /** From the app's start on a TV with no playlist: a login with the test user, the import, the dashboard. */
    fun startAndLogin(): DashboardTVActivity {
        Device.launch()
        return (Device.follow() as LoginActivity).loginToDashboard("Home", "demo", "demo123") as DashboardTVActivity
    }

    /** A login through the form, then the import, up to the dashboard. */
    fun LoginActivity.loginToDashboard(name: String, user: String, pass: String): Activity {
        fill(name, user, pass)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        val dashboard = Device.follow(90_000)
        assertEquals(DashboardTVActivity::class.java, dashboard.javaClass)
        return dashboard
    }
}
