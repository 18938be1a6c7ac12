package com.talvivex.infinitytvboxapp.data

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps the jobs of part "data" share: a login through the form up to the dashboard. */
object DataFlows {

    fun loginToDashboard(): DashboardTVActivity {
        Device.launch()
        val login = Device.follow()
        login.findViewById<EditText>(R.id.et_playlist_name).setText("Home")
        login.findViewById<EditText>(R.id.et_username).setText("demo")
        login.findViewById<EditText>(R.id.et_password).setText("demo123")
        login.findViewById<EditText>(R.id.et_server_url).setText(LocalServers.panelUrl)
        login.findViewById<View>(R.id.cl_login_button).performClick()
        Device.follow()
        val dashboard = Device.follow(90_000)
        assertEquals(DashboardTVActivity::class.java, dashboard.javaClass)
        return dashboard as DashboardTVActivity
    }

    /** Runs the services the app started, as a device does (a started service gets its command). */
    fun runStartedServices() {
        while (true) {
            val intent: Intent = shadowOf(Device.app).nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Service::class.java)
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
    }
}
