package com.talvivex.infinitytvboxapp.data

import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's wall clock as WorkManager reads it: it follows the main looper's clock, which runs with real time
 * while a test waits and moves on when a test lets hours pass (`ShadowSystemClock.advanceBy`), so delayed work
 * comes due as on a device (use with `@Config(shadows = [ShadowWorkClock::class],
 * instrumentedPackages = ["androidx.work.SystemClock"])`).
 */
@Implements(androidx.work.SystemClock::class)
class ShadowWorkClock {

    @Implementation
    fun currentTimeMillis(): Long = start + SystemClock.uptimeMillis()

    companion object {
        private val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
    }
}
