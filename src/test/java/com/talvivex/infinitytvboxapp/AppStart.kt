package com.talvivex.infinitytvboxapp

import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a TV's launcher does (`tools/start`, not a test: surefire runs it only when named) and
 * follows each screen it opens for `-Dstart.seconds` (default 30): prints the activity and its texts, saves a
 * PNG of each under app/target/start/.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "30").toLong() * 1000
        Device.launch()
        var n = 0
        while (true) {
            Device.idle(1500)
            val screen = Device.current
            println("== ${screen.javaClass.name}")
            Device.texts().forEach { println("   $it") }
            Device.savePng(File(LocalServers.root, "app/target/start/${++n}-${screen.javaClass.simpleName}.png"))
            val left = end - System.currentTimeMillis()
            val next = if (left > 0) Device.nextStarted(left) else null
            next ?: break
            Device.open(next)
        }
    }
}
