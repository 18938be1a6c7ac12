package com.talvivex.infinitytvboxapp.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Plays the trailer given under AppConst.YOUTUBE_TRAILER. A full address is opened as it is; a
 * bare video id is handed to the video app through its "vnd.youtube:" scheme. The screen closes
 * once the trailer is handed over, or with a toast when nothing on the device can play it.
 */
class YouTubePlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trailer = intent?.getStringExtra(AppConst.YOUTUBE_TRAILER)?.trim() ?: ""
        if (trailer.isEmpty()) {
            Common.showToast(this, getString(R.string.unable_to_play))
            finish()
            return
        }
        val uri = if (trailer.startsWith("http://") || trailer.startsWith("https://")) {
            Uri.parse(trailer)
        } else {
            Uri.parse("vnd.youtube:$trailer")
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Common.showToast(this, getString(R.string.unable_to_play))
        } catch (e: Exception) {
        }
        finish()
    }
}
