package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

// Job 1: the app's start on a TV.
@RunWith(AppRunner::class)
class SplashActivityStartTest {

    @Test
    fun withNoPlaylistGoesToLogin() {
        Device.launch()
        assertEquals(LoginActivity::class.java, Device.follow().javaClass)
    }
}
