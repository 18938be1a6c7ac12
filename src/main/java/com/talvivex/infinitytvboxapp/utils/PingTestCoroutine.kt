/*
 * Runs the system ping command for a set number of echo requests and returns its parsed output as
 * a cold Flow. Each reply line becomes an Instant round-trip time, and the rtt summary line
 * becomes one Final average. The process starts only when the flow is collected, runs on the IO
 * dispatcher, and is torn down in a finally block.
 */
package com.talvivex.infinitytvboxapp.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.BufferedReader
import java.io.InputStreamReader

class PingTestCoroutine(
    private val server: String,
    private val count: Int
) {

    sealed class PingUpdate {
        data class Instant(val value: Double) : PingUpdate()
        data class Final(val value: Double) : PingUpdate()
    }

    suspend fun start(): Flow<PingUpdate> = flow {
        SmartersLog.e("speedtest", "ping started")
        val process = ProcessBuilder("ping", "-c$count", server)
            .redirectErrorStream(true)
            .start()

        val reader = BufferedReader(InputStreamReader(process.inputStream))
        try {
            var lastSummary: String? = null

            while (true) {
                val line = reader.readLine() ?: break
                SmartersLog.e("speedtest", "line - $line")

                if (line.contains("icmp_seq"))
                    emit(PingUpdate.Instant(extractInstant(line)))

                // The rtt summary line ends the output we care about
                if (line.startsWith("rtt ")) {
                    lastSummary = line
                    break
                }
            }

            lastSummary?.let {
                // Exactly one Final is emitted per run, with 0.0 when the output ended without an
                // rtt line.
                emit(PingUpdate.Final(extractAvg(it)))
            } ?: emit(PingUpdate.Final(0.0))
        } finally {
            reader.close()
            process.destroy()
        }

    }.flowOn(Dispatchers.IO)

    private fun extractInstant(line: String): Double {
        // From "64 bytes from h: icmp_seq=1 ttl=117 time=12.3 ms" the token "time=12.3" yields
        // 12.3; the result is 0.0 when there is no such token.
        return line.split(" ")
            .find { it.startsWith("time=") }
            ?.replace("time=", "")
            ?.toDoubleOrNull() ?: 0.0
    }

    private fun extractAvg(line: String): Double {
        // "rtt min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms" splits into "rtt min", "avg", "max", "mdev =
        // 1.0", "2.0", and so on, so index 4 is the average, 2.0.
        val parts = line.split("/")
        return parts.getOrNull(4)?.toDoubleOrNull() ?: 0.0
    }
}
