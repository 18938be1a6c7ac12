package com.talvivex.infinitytvboxapp.host

import java.io.File
import java.util.concurrent.TimeUnit

/** The local servers of stubs/servers, started once per JVM on free ports (ended with the JVM). */
object LocalServers {
    val root: File = generateSequence(File("").absoluteFile) { it.parentFile }
        .first { File(it, "stubs/servers/run.py").isFile }

    /** The panel's address, as a user types it in the login form's server field. */
    val panelUrl: String get() = "http://127.0.0.1:" + System.getProperty("host.port.panel")

    @Synchronized
    fun start() {
        if (System.getProperty("host.port.panel") != null) return
        val ports = launch(null)
        System.setProperty("host.port.panel", ports.getValue("panel"))
        System.setProperty("app.sbp_panel_base_url", "http://127.0.0.1:${ports.getValue("sbp")}/")
        System.setProperty("app.tmdb_base_url", "http://127.0.0.1:${ports.getValue("tmdb")}/")
        System.setProperty("app.tmdb_image_base_url", "http://127.0.0.1:${ports.getValue("tmdb")}/t/p/w500")
    }

    /**
     * Starts run.py on free ports (with another data file if given) and returns each server's port by name.
     * The servers stop when this JVM ends: the shell ends them when its standard input closes.
     */
    fun launch(data: File?): Map<String, String> {
        val args = "python3 stubs/servers/run.py --port-base 0" + (data?.let { " --data '${it.absolutePath}'" } ?: "")
        val process = ProcessBuilder("sh", "-c", "$args & p=\$!; cat >/dev/null; kill \$p")
            .directory(root).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.outputStream.close(); process.waitFor(5, TimeUnit.SECONDS) })
        val reader = process.inputStream.bufferedReader()
        val ports = HashMap<String, String>()
        while (ports.size < 3) {
            val line = reader.readLine() ?: error("stubs/servers/run.py ended: $ports")
            Regex("""^(\w+)\s+http://[\d.]+:(\d+)/""").find(line)?.let { ports[it.groupValues[1]] = it.groupValues[2] }
        }
        Thread { reader.forEachLine { } }.apply { isDaemon = true }.start()
        return ports
    }
}
