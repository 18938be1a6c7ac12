package com.talvivex.infinitytvboxapp.activity

import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.clickItem
import com.talvivex.infinitytvboxapp.m3u.m3uHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 6: RoutingActivity (the playlists screen's add tile) plays a single URL and a file from the device's storage.
@RunWith(AppRunner::class)
class SingleStreamJobTest {

    @Test
    fun singleUrlAndLocalFile() {
        m3uHome().findViewById<View>(R.id.cl_switch_playlist_button).performClick()
        val users = Device.follow() as MultiUserActivity
        Device.waitFor(15_000) { Device.viewWithText(users.getString(R.string.add_playlist)) != null }
        clickItem(users.getString(R.string.add_playlist), R.id.cl_container)
        val routing = Device.follow() as RoutingActivity

        routing.findViewById<View>(R.id.cl_single_stream).performClick()
        val dialog = Device.dialog()!!
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText("not a url")
        dialog.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(routing.getString(R.string.please_enter_correct_url_format), ShadowToast.getTextOfLatestToast())
        val url = LocalServers.panelUrl + "/movie/demo/demo123/1001.mp4"
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText(url)
        dialog.findViewById<View>(R.id.btn_save).performClick()
        val player = Device.nextStarted(2_000)!!
        assertEquals("SmartersPlayerVOD", player.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(listOf("loadurl", url, "video"),
            listOf("type", "VIDEO_PATH", "STREAM_TYPE_AUDIO_VIDEO").map { player.getStringExtra(it) })

        // the device's storage holds a film and a text file
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
        File(movies, "clip.mp4").writeBytes(ByteArray(188))
        File(movies, "notes.txt").writeText("notes")
        routing.findViewById<View>(R.id.cl_local_audio_video).performClick()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Device.nextStarted(2_000)!!.action)
        val request = shadowOf(routing).lastRequestedPermission
        shadowOf(Device.app).grantPermissions(*request.requestedPermissions)
        routing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Device.idle(200)
        val files = Device.dialog()!!.findViewById<ListView>(R.id.lv_dirs)
        fun pick(end: String) {
            val i = (0 until files.adapter.count).first { files.adapter.getItem(it).toString().endsWith(end) }
            files.performItemClick(null, i, i.toLong())
            Device.idle(200)
        }
        pick("/Movies")
        pick("/notes.txt")
        assertEquals(routing.getString(R.string.file_not_supported), ShadowToast.getTextOfLatestToast())
        assertNull(Device.nextStarted(300))
        pick("/Movies")
        pick("/clip.mp4")
        val local = Device.nextStarted(2_000)!!
        assertEquals("SmartersPlayerVOD", local.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(listOf("devicedata", File(movies, "clip.mp4").path, "video"),
            listOf("type", "VIDEO_PATH", "STREAM_TYPE_AUDIO_VIDEO").map { local.getStringExtra(it) })
    }
}
