package com.talvivex.infinitytvboxapp.utils

import java.net.HttpURLConnection
import java.net.URL

/**
 * Follows the HTTP redirects of a stream URL by hand, so that a redirect to another scheme
 * (http <-> https) is followed too, and gives back the URL that finally answers.
 */
object IJKPlayerRedirectHelper {

    private const val MAX_REDIRECTS = 5

    fun resolve(url: String): String {
        var current = url
        try {
            for (i in 0 until MAX_REDIRECTS) {
                if (!current.startsWith("http://") && !current.startsWith("https://")) return current
                val connection = URL(current).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.requestMethod = "GET"
                try {
                    val code = connection.responseCode
                    if (code !in 300..399) return current
                    val location = connection.getHeaderField("Location") ?: return current
                    current = URL(URL(current), location).toString()
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: Exception) {
            SmartersLog.e("IJKPlayerRedirectHelper", "redirect not resolved: ${e.message}")
        }
        return current
    }
}
