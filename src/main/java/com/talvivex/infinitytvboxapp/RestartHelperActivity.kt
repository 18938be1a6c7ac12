/*
 * Shows a short fade-in screen. After 100 ms it starts DashboardTVActivity as the root of a fresh
 * task and finishes itself.
 */
package com.talvivex.infinitytvboxapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity

class RestartHelperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restart_helper)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Posting to the main looper lets onCreate return and the layout appear first.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(this@RestartHelperActivity, DashboardTVActivity::class.java)
            // CLEAR_TASK works only together with NEW_TASK. The pair discards the old task's
            // activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }, 100)
    }
}
