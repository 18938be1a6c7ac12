/*
 * Checks MultiUserDBHandler against an empty database: one API login and one M3U playlist are
 * added and read back. Then the duplicate check, the id lookup, a column update and a delete run
 * in order, each relying on the rows the earlier steps wrote.
 */
package com.talvivex.infinitytvboxapp.database

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the test needs only a Context, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiUserDBHandlerTest {

    private val portal = "http://127.0.0.1:8080"

    @Test
    fun storesTwoPlaylistsAndReadsThemBack() {
        val db = MultiUserDBHandler(RuntimeEnvironment.getApplication())
        // getAllUsersCount gives a Boolean: false while the table has no rows.
        assertFalse(db.getAllUsersCount())

        db.addmultiusers("Bob's list", "bob", "pw1", portal, "", "api", "1", "")
        db.addmultiusersM3U("Home", "", "", "http://127.0.0.1:8080/list.m3u", "url", "m3u", "2")

        val users = db.getAllUsers()
        assertEquals(2, users.size)
        assertTrue(db.getAllUsersCount())
        // newest first; the quote is stripped from the name on insert
        assertEquals("Home", users[0].name)
        assertEquals("url", users[0].m3uFileOrUrl)
        assertEquals("m3u", users[0].loggedInUsing)
        assertEquals("Bobs list", users[1].name)
        assertEquals("bob", users[1].username)
        assertEquals(portal, users[1].magportal)
        // addmultiusers is given no such value, yet the row reads back as "enable".
        assertEquals("enable", users[1].importPlaylistEnableDisableStatusForBackground)

        // the duplicate check before saving a login, and the id lookup
        assertTrue(db.checkregistration("Bob's list", "bob", "pw1", portal, "", ""))
        // The password is part of the match: "other" instead of "pw1" finds no duplicate.
        assertFalse(db.checkregistration("Bob's list", "bob", "other", portal, "", ""))
        // The lookup must use the stored name, "Bobs list", without the apostrophe.
        val id = db.getAutoIdLoggedInUser("Bobs list", "bob", "pw1", portal, "", "")
        assertEquals(users[1].userID, id)
        // An unmatched name gives -1, not an exception.
        assertEquals(-1, db.getAutoIdLoggedInUser("nobody", "bob", "pw1", portal, "", ""))

        // update one column, then delete the row
        db.updatePlaylistEnableDisableStatusForBackgroundImport(id, "disable")
        assertEquals("disable", db.getUserDetails(id).importPlaylistEnableDisableStatusForBackground)
        // checkUserExists returns a row count: 1 before the delete, 0 after.
        assertEquals(1, db.checkUserExists(id))
        db.deleteUserAPI(id)
        assertEquals(0, db.checkUserExists(id))
        assertEquals(listOf("Home"), db.getAllUsers().map { it.name })
    }
}
