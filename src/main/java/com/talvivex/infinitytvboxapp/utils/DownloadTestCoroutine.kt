/*
 * Measures download speed by fetching two image files from baseUrl in turn and emitting results as
 * a cold Flow on the IO dispatcher. Each URL is resolved through openConnectionWithRedirects and
 * read in 10 KB chunks, and each chunk yields an Instant rate over all bytes read since the test
 * began. Reading stops when both files finish, the time limit passes or an error occurs, and then
 * a Final average is emitted.
 */
package com.talvivex.infinitytvboxapp.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL

class DownloadTestCoroutine(
    private val baseUrl: String,
    private val timeoutSec: Int = 15
) {


    // progress and result values emitted by start()
    sealed interface DownloadUpdate {
        /**
         * Instant is the running rate in megabits per second after each chunk, and Final is the
         * average over the whole test.
         */
        data class Instant(val mbps: Double) : DownloadUpdate
        data class Final(val mbps: Double) : DownloadUpdate
    }
    // follow redirects with another request if needed:
    private fun openConnectionWithRedirects(
        urlString: String,
        maxRedirects: Int = 5
    ): HttpURLConnection {
        var currentUrl = urlString
        // Each pass sends one request, and if the fifth response is still a redirect the loop ends
        // and throws, so at most four redirects are followed.
        repeat(maxRedirects) {
            val conn = (URL(currentUrl).openConnection() as HttpURLConnection).apply {
                connectTimeout = 10_000
                readTimeout = 10_000
                requestMethod = "GET"
                instanceFollowRedirects = false
            }
            when (conn.responseCode) {
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_MOVED_TEMP,
                HttpURLConnection.HTTP_SEE_OTHER,
                307, 308 -> {
                    val location = conn.getHeaderField("Location")
                        ?: throw Exception("Redirect without Location header")
                    conn.disconnect()
                    // A relative Location is resolved against the current URL, and an absolute one
                    // replaces it.
                    currentUrl = URL(URL(currentUrl), location).toString()
                }
                else -> return conn
            }
        }
        throw Exception("Too many redirects")
    }

    private fun round(value: Double, places: Int): Double {
        return try {
            // BigDecimal(Double) throws for NaN or infinity, and the catch turns that into 0.0.
            val bd = BigDecimal(value)
            bd.setScale(places, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    // start returns a Flow<DownloadUpdate> so caller can observe progress
    fun start(): Flow<DownloadUpdate> = flow {
        SmartersLog.e("speedtest", "download started")
        val files = listOf("random4000x4000.jpg", "random3000x3000.jpg")
        val urls = files.map { baseUrl + it }
        var startTime = 0L
        var totalBytes = 0L
        // One start time covers both files, so the rates and the timeout span the whole test, not
        // each file.
        startTime = System.currentTimeMillis()
        SmartersLog.e("speedtest", "download start time = $startTime" )
        urlLoop@ for (urlStr in urls) {
            var conn: HttpURLConnection? = null
            try {
                conn = openConnectionWithRedirects(urlStr)
                // Any final status other than 200 skips this file without counting its bytes.
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    // try next url
                    conn.disconnect()
                    continue
                }
                var instMbps: Double = 0.0
                val buffer = ByteArray(10240)
                val input = conn.inputStream
                var bytes: Int
                var elapsed = 0.0
                var firstLoop = true
                while (true) {
                    // stop the whole test if timed out (checked after the first read)
                    if (!firstLoop && elapsed >= timeoutSec){
                        input.close()
                        conn.disconnect()
                        break@urlLoop
                    }
                    firstLoop = false

                    bytes = input.read(buffer)
                    if (bytes == -1) {
                        // this file is done, go on with the next url
                        input.close()
                        conn?.disconnect()
                        break
                    }
                    totalBytes += bytes

                    // compute elapsed seconds and instantaneous Mbps
                    elapsed = ((System.currentTimeMillis() - startTime).toDouble() / 1000.0)
                    SmartersLog.e("speedtest", "download elapsed time in sec = $elapsed")
                    // Example: 2,500,000 bytes after 2.0 s gives 8 × 2,500,000 / 2,000,000 = 10.0
                    // Mbps, rounded half-up to two places.
                    instMbps = if (elapsed > 0) round((8 * totalBytes) / (elapsed * 1_000_000.0),2) else 0.0

                    // emit instantaneous update
                    emit(DownloadUpdate.Instant(instMbps))
                }
            } catch (e: Exception) {
                // on any error stop downloading and report what was measured
                conn?.disconnect()
                // An error ends the whole test, not just this file, and the Final value still
                // counts the bytes already read.
                break
            }
        }


        val elapsed = ((System.currentTimeMillis() - startTime).toDouble() / 1000.0)
        // Elapsed is measured again here, so it includes any time spent after the last chunk.
        val finalMbps = if (elapsed > 0) round((totalBytes * 8) / (elapsed * 1_000_000.0),2) else 0.0
        // emit final averaged value
        emit(DownloadUpdate.Final(finalMbps))
    }.flowOn(Dispatchers.IO) // run network work on IO dispatcher
}
