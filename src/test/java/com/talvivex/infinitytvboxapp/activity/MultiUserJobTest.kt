/*
 * Covers the playlist list screen, MultiUserActivity. Each test first logs in through Screens and
 * relaunches the app so that the list opens, then reads it through names, which collects the
 * visible tv_playlist_name texts of rv_multiuser without the add tile. menu long-presses a tile
 * and waits for its popup, tileColour draws a tile's icon into a bitmap and samples its centre
 * pixel, and the repository from Common.getRepo seeds and checks database rows directly. The tests
 * cover adding, picturing, deleting and picking playlists, an expired account's status dialog, and
 * a stream format that survives deleting another playlist.
 */
package com.talvivex.infinitytvboxapp.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.pickFile
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.fill
import com.talvivex.infinitytvboxapp.start.Screens.loginToDashboard
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 7: the playlist list: add a second playlist, its picture through the long-press menu, delete it, an expired
// playlist's status dialog, pick one.
@RunWith(AppRunner::class)
class MultiUserJobTest {

    @Test
    fun addPictureDeleteAndPickPlaylists() {
        Screens.startAndLogin()
        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        // After the login and the relaunch the list must hold exactly one playlist, Home.
        assertTrue(Device.waitFor(15_000) { names(list) == listOf("Home") })
        Device.click(Device.viewWithText(list.getString(R.string.add_playlist))!!)
        val routing = Device.follow() as RoutingActivity
        Device.click(routing.findViewById<View>(R.id.cl_xc_api))
        val login = Device.follow() as LoginActivity
        // An empty playlist name must stop at the please_provide_playlist_name toast, read after a
        // 300 ms idle.
        login.fill("", "trial", "trial123")
        Device.idle(300)
        assertEquals(login.getString(R.string.please_provide_playlist_name), ShadowToast.getTextOfLatestToast())
        login.loginToDashboard("Trial", "trial", "trial123")

        Screens.relaunch()
        val list2 = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { names(list2).sorted() == listOf("Home", "Trial") })
        val repo = Common.getRepo()!!
        // first throws NoSuchElementException if no stored user is named Trial, so this also
        // checks the new playlist was saved.
        val trialID = repo.getLoggedInUserAutoID(repo.getAllUsers().first { it.name == "Trial" })
        // A positive count shows import rows were stored under Trial's id; the same count is
        // expected to be 0 once Trial is deleted.
        assertTrue(repo.getImportTableCount(AppConst.TYPE_API, "user", trialID)!! > 0)

        // a picture from the device's storage, through the long-press menu's "Update picture"
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(pictures, "me.png").outputStream().use {
            // A solid green 32 by 32 PNG, so any pixel of the drawn tile, its centre included,
            // reads green once the picture is applied.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // READ_MEDIA_IMAGES lets the picker list the Pictures folder.
        shadowOf(Device.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val deletePicture = list2.getString(R.string.delete_picture)
        // menu leaves the popup open, so before a picture is set it must lack delete_picture, and
        // the next click picks update_picture from that same popup.
        assertFalse(menu("Trial").contains(deletePicture))
        Device.click(Device.viewWithText(list2.getString(R.string.update_picture))!!)
        pickFile("/Pictures")
        pickFile("/me.png")
        Device.idle(300)
        assertEquals(list2.getString(R.string.playlist_picture_updated_successfully), ShadowToast.getTextOfLatestToast())
        // tileColour is polled because the tile's picture appears only after the list redraws.
        assertTrue(Device.waitFor(5_000) { tileColour("Trial") == Color.GREEN })
        assertTrue(menu("Trial").contains(deletePicture))

        // The popup opened by the check just above supplies the Delete entry, and btn_exit
        // confirms it in the dialog that follows.
        Device.click(Device.viewWithText(list2.getString(R.string.delete))!!)
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertTrue(Device.waitFor(15_000) { names(list2) == listOf("Home") })
        assertFalse(repo.getAllUsers().any { it.name == "Trial" })
        // Deleting the playlist also leaves Trial's id with no import rows.
        assertEquals(0, repo.getImportTableCount(AppConst.TYPE_API, "user", trialID))

        // a one-stream playlist, once imported, whose account has expired since: its status dialog, Cancel, the other one
        repo.addMultiUser(MultiUserDBModel("Old", "lapsed", "lapsed123", LocalServers.panelUrl, "", "", LocalServers.panelUrl,
            AppConst.TYPE_ONESTREAM_API, "", "", ""))
        // The playlist is written straight to the repository with the lapsed account and
        // TYPE_ONESTREAM_API, not through the login form.
        val oldID = repo.getLoggedInUserAutoID(repo.getAllUsers().first { it.name == "Old" })
        // A single all_content row with DOWNLOADED_STATUS marks Old as already imported under its
        // id.
        repo.importDataStatusArrayList(arrayListOf(ImportStatusModel().apply { type = "all_content"; status = AppConst.DOWNLOADED_STATUS }),
            AppConst.TYPE_ONESTREAM_API, "user", oldID)
        Screens.relaunch()
        val list3 = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { names(list3).sorted() == listOf("Home", "Old") })
        Device.click(Device.viewWithText("Old")!!)
        val status = list3.getString(R.string.you_account_status_is, "Expired")
        // Picking Old must open a dialog holding both authorization_failed and the account status
        // worded Expired.
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { Device.texts().containsAll(listOf(list3.getString(R.string.authorization_failed), status)) })
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        Device.click(Device.viewWithText("Home")!!)
        // Home opens the dashboard directly, since its data was imported earlier in this test.
        assertEquals(DashboardTVActivity::class.java, Device.follow().javaClass)
    }

    // The stream format chosen in Trial's Settings stays when Home, the other playlist, is deleted
    @Test
    fun deletingAnotherPlaylistKeepsTheChosenStreamFormat() {
        Screens.startAndLogin()
        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        Device.click(Device.viewWithText(list.getString(R.string.add_playlist))!!)
        Device.click((Device.follow() as RoutingActivity).findViewById<View>(R.id.cl_xc_api))
        val trial = (Device.follow() as LoginActivity).loginToDashboard("Trial", "trial", "trial123") as DashboardTVActivity
        // SettingsPath moves with the remote: focus the General settings row, go right into its
        // panel, focus Stream format, go right into its choices, then pick the m3u8 option.
        val settings = SettingsPath.openSettings(trial)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.right()
        SettingsPath.focusRow(settings.getString(R.string.stream_format))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.container_m3u8))

        Screens.relaunch()
        val list2 = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { names(list2).sorted() == listOf("Home", "Trial") })
        // The menu's texts are not needed; opening the popup gives the Delete entry the next click
        // uses.
        menu("Home")
        Device.click(Device.viewWithText(list2.getString(R.string.delete))!!)
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        // Only Trial is left on the list after Home is deleted.
        assertTrue(Device.waitFor(15_000) { names(list2) == listOf("Trial") })
        Device.savePng(File("target/screens/multiuser_after_delete.png"))
        Device.click(Device.viewWithText("Trial")!!)
        // The dashboard opened by picking Trial is the one whose settings are read back.
        val settings2 = SettingsPath.openSettings(Device.follow() as DashboardTVActivity)
        SettingsPath.focusRow(settings2.getString(R.string.general_settings))
        SettingsPath.right()
        val row = SettingsPath.focusRow(settings2.getString(R.string.stream_format))
        Device.savePng(File("target/screens/multiuser_stream_format.png"))
        // The Stream format row must still show the HLS choice made before Home was deleted.
        assertTrue(Device.texts(row).toString(), "HLS (.m3u8)" in Device.texts(row))
    }

    /** Holds OK on the playlist's tile; the texts of the menu that opens. */
    private fun menu(playlist: String): List<String> {
        Device.longClick(Device.viewWithText(playlist)!!)
        // The popup is found through the shadow application's latest popup window, which must be
        // showing within 3 s.
        assertTrue(Device.waitFor(3_000) { shadowOf(Device.app).latestPopupWindow?.isShowing == true })
        return Device.texts()
    }

    /** The colour a viewer sees in the middle of the playlist tile's picture. */
    private fun tileColour(playlist: String): Int {
        val icon = (Device.viewWithText(playlist)!!.parent as View).findViewById<View>(R.id.iv_playlist_icon)
        // The icon is drawn at its laid-out size into a fresh bitmap, so the sampled centre pixel
        // is what the view itself renders.
        val shot = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) }
        return shot.getPixel(shot.width / 2, shot.height / 2)
    }

    /** The playlist names the list shows, without the "add playlist" tile. */
    private fun names(list: MultiUserActivity): List<String> {
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_multiuser)
        // Only the children the RecyclerView currently holds are read, and tiles not seen on
        // screen are dropped before the add tile is filtered out by its label.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_playlist_name) }
            .filter { Device.seen(it) }.map { it.text.toString() }.filter { it != list.getString(R.string.add_playlist) }
    }
}
