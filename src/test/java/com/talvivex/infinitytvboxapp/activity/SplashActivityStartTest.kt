package com.talvivex.infinitytvboxapp.activity

import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// The app's start: the manifest's application and SplashActivity on a TV, with no saved playlist.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class SplashActivityStartTest {

    @Test
    fun withNoPlaylistGoesToLogin() {
        // On a device FirebaseInitProvider does this at start; Robolectric starts no providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the playlist check runs off the main thread: let it finish, then run what it posted back
        var next = shadowOf(splash).nextStartedActivity
        val end = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
