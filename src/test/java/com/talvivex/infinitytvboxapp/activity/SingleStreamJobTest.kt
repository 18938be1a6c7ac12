/*
 * Plays media from the routing screen, which is reached from the m3u home through the playlist
 * switcher and its add tile. The single-stream dialog rejects a malformed address with a toast,
 * then plays a panel movie URL. Next, files written into the public Movies directory are picked
 * through the local-media browser after the media read permissions are granted. Text and document
 * files are refused with a toast and start nothing, while WAV recordings play whether their names
 * are lower or upper case. playedMedia confirms each playback by the player's current media item;
 * wav builds the recordings.
 */
package com.talvivex.infinitytvboxapp.activity

import android.Manifest
import android.os.Environment
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.clickItem
import com.talvivex.infinitytvboxapp.m3u.m3uHome
import com.talvivex.infinitytvboxapp.m3u.pickFile
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.PlayerHost
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

// Job 6: RoutingActivity (the playlists screen's add tile) plays a single URL and a file from the device's storage.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class SingleStreamJobTest {

    /** The player opens, plays past its first second and shows the media it was given; returns that media's address. */
    private fun playedMedia(): String {
        val player = Device.follow() as SmartersPlayerVOD
        val h = player.playerHelper!!
        // Playback must be running and past 1000 ms within 10 s, which proves the media really
        // decodes.
        assertTrue(PlayerHost.waitFor(10_000) { h.isPlaying() && h.getCurrentPosition() > 1000 })
        // The address comes from the ExoPlayer media item's local configuration, so it is what the
        // player loaded.
        return player.binding!!.videoViewExoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    /** A short mono 16-bit PCM WAV file of [seconds] of silence, as a device's recorder writes one. */
    private fun wav(seconds: Int, rate: Int = 8000): ByteArray {
        // Each mono 16-bit sample takes 2 bytes; wav(4) at 8000 Hz gives 4 × 8000 × 2 = 64000 data
        // bytes in a 64044-byte file.
        val data = seconds * rate * 2
        // WAV header fields are little-endian. The buffer is sized exactly, so every sample after
        // the header stays zero, which is silence.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own 8 bytes: 44 + data − 8 = 36 + data.
            // The fmt chunk's body is 16 bytes.
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray()); putInt(16)
            // The fields are PCM format 1, 1 channel, the sample rate, the byte rate (rate × 2), a
            // block align of 2 bytes and 16 bits per sample.
            putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }

    @Test
    fun singleUrlAndLocalFilePlay() {
        Device.click(m3uHome().findViewById(R.id.cl_switch_playlist_button))
        val users = Device.follow() as MultiUserActivity
        Device.waitFor(15_000) { Device.viewWithText(users.getString(R.string.add_playlist)) != null }
        clickItem(users.getString(R.string.add_playlist), R.id.cl_container)
        val routing = Device.follow() as RoutingActivity

        Device.click(routing.findViewById(R.id.cl_single_stream))
        val dialog = Device.dialog()!!
        assertTrue(Device.texts().toString(), routing.getString(R.string.play_single_stream) in Device.texts())
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText("not a url")
        Device.click(dialog.findViewById(R.id.btn_save))
        // The toast shows that the malformed address was refused, and the dialog stays open for a
        // second try.
        assertEquals(routing.getString(R.string.please_enter_correct_url_format), ShadowToast.getTextOfLatestToast())
        val url = LocalServers.panelUrl + "/movie/demo/demo123/1001.mp4"
        dialog.findViewById<EditText>(R.id.et_add_epg_source).setText(url)
        Device.click(dialog.findViewById(R.id.btn_save))
        // The player must receive the typed URL unchanged.
        assertEquals(url, playedMedia())
        // Back returns to the routing screen for the local-file part.
        Device.back()

        // the device's storage holds a recording and a text file; the app may read media
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
        File(movies, "clip.wav").writeBytes(wav(4))
        File(movies, "notes.txt").writeText("notes")
        File(movies, "notes.doc").writeText("notes")
        // The same recording named in capitals checks that the extension test ignores case.
        File(movies, "CLIP.WAV").writeBytes(wav(4))
        shadowOf(Device.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        Device.click(routing.findViewById(R.id.cl_local_audio_video))
        pickFile("/Movies")
        pickFile("/notes.txt")
        assertEquals(routing.getString(R.string.file_not_supported), ShadowToast.getTextOfLatestToast())
        // The refused file starts no activity within 300 ms.
        assertNull(Device.nextStarted(300))
        pickFile("/Movies")
        pickFile("/clip.wav")
        // The address ends with the file's path, whatever prefix its URI form adds.
        assertTrue(playedMedia().endsWith(File(movies, "clip.wav").path))
        Device.back()

        // a file of another kind leaves its folder listed; a recording named in capitals plays
        Device.click(routing.findViewById(R.id.cl_local_audio_video))
        pickFile("/Movies")
        // The earlier refusal left the same toast text, so the toasts are cleared to make the next
        // assertion depend on this pick alone.
        ShadowToast.reset()
        pickFile("/notes.doc")
        assertEquals(routing.getString(R.string.file_not_supported), ShadowToast.getTextOfLatestToast())
        // After the refusal, the Movies folder is still listed, so the capitalised file is picked
        // without reopening the folder.
        pickFile("/CLIP.WAV")
        assertTrue(playedMedia().endsWith(File(movies, "CLIP.WAV").path))
    }
}
