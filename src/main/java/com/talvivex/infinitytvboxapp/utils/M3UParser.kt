/*
 * Streams an M3U playlist line by line and turns each EXTINF entry and the URL line after it into
 * a LiveStreamsDBModel, along with a map of group-title categories. Attribute lines fill a pending
 * M3UModel. A following http or https line completes it, and its path sorts the entry into the
 * live, movie or series map. Each map is flushed to Common.liveStreamDBHandler every 3000 entries
 * and once more at the end, followed by the categories. A separate one-pass scan returns the first
 * plain URL line in a stream.
 */
package com.talvivex.infinitytvboxapp.utils

import android.util.Base64
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.M3UCategoriesModel
import com.talvivex.infinitytvboxapp.model.M3UModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * Holds no mutable state between calls, so each parse builds its own maps and counters.
 */
class M3UParser {

    private val EXT_M3U = "#EXTM3U"
    private val EXT_INF = "#EXTINF"

    private val EXT_PLAYLIST_NAME = "#PLAYLIST"
    private val EXT_LOGO = "tvg-logo"
    private val EXT_ID = "tvg-id"
    private val EXT_ID_CAPITAL = "tvg-ID"

    private val EXT_NAME = "tvg-name"
    private val EXT_GROUP_TITLE = "group-title"
    /**
     * parseFileNew compares these prefixes ignoring case, but parseFileForM3uFile compares them
     * exactly.
     */
    private val EXT_URL = "http://"
    private val EXT_URL_HTTPS = "https://"

    /**
     * Base64.DEFAULT ends the output with a newline, which is removed here so the result can serve
     * as an id, for example "News" becomes "TmV3cw==".
     */
    private fun base64Encode(string: String): String =
        Base64.encodeToString(string.toByteArray(), Base64.DEFAULT).replace("\n", "")

    /**
     * Takes the text after the last comma, so "#EXTINF:-1 tvg-id=\"a\",CNN HD" gives "CNN HD". A
     * line with no comma is returned whole, trimmed.
     */
    private fun extractChannelName(line: String): String {
        return line.substringAfterLast(',').trim()
    }

    // Slashes are stripped only from the end. Other sequences are stripped only when the text ends
    // with them, but then every occurrence is removed
    private fun removeUnwantedCharactersSuffix(url: String): String {
        var url = url
        if (url.endsWith("//")) url = url.removeSuffix("//")
        if (url.endsWith("/")) url = url.removeSuffix("/")
        if (url.endsWith("\\")) url = url.replace("\\", "")
        if (url.endsWith("{")) url = url.replace("{", "")
        if (url.endsWith("{{")) url = url.replace("{{", "")
        if (url.endsWith("}")) url = url.replace("}", "")
        if (url.endsWith("}}")) url = url.replace("}}", "")
        return url
    }


    fun parseFileForM3uFile(inputStream: InputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        bufferedReader.use { br ->
            var portalUrl: String? = ""
            while (true) {
                val line = br.readLine() ?: break
                if (line.startsWith(EXT_URL) || line.startsWith(EXT_URL_HTTPS)) {
                    if (!line.contains(EXT_LOGO)) {
                        portalUrl = line
                        break
                    }
                }
            }

            return portalUrl ?: ""
        }
    }
    /**
     * Returns true after all batches and categories are handed to the database handler. Any other
     * exception, including an IOException from reading, makes it return false. Cancellation is
     * rethrown so the caller's coroutine still sees it.
     */
    suspend fun parseFileNew(inputStream: InputStream, userID: Int): Boolean {
        var itemNumber = 0
        var liveCount = 0
        var movieCount = 0
        var seriesCount = 0

        val listm3UCategories = HashMap<String, M3UCategoriesModel>()
        
        // Each per-type map is flushed once it holds this many entries, which caps memory on large
        // playlists. LinkedHashMap keeps every batch in file order.
        val batchSize = 3000
        val listLiveStreams = LinkedHashMap<String, LiveStreamsDBModel>(batchSize)
        val listSeriesStreams = LinkedHashMap<String, LiveStreamsDBModel>(batchSize)
        val listMoviesStreams = LinkedHashMap<String, LiveStreamsDBModel>(batchSize)

        try {
            inputStream.bufferedReader().use { reader ->
                var line: String
                // Entry built from the last EXTINF line, kept until its stream URL line is read
                var m3UModel: M3UModel? = null
                
                // If the coroutine becomes inactive the loop exits, and the ensureActive call
                // after the reader block then throws the cancellation.
                while (currentCoroutineContext().isActive) {
                    coroutineContext.ensureActive()
                    
                    line = try {
                        // A null from readLine means end of input. An IOException ends
                        // reading and the parse reports failure.
                        reader.readLine() ?: break
                    } catch (e: IOException) {
                        // Stop reading on I/O error
                        throw e
                    }

                    // Trimming happens before the checks below, so indented lines and trailing
                    // spaces do not defeat the prefix tests.
                    line = line.trim()
                    coroutineContext.ensureActive()

                    // A fresh category object is made for every line. Only the first one stored
                    // for a given group-title name stays in the map.
                    val m3UCategoriesModel = M3UCategoriesModel()
                    if (line.isEmpty() || line == "#") {
                        continue
                    }

                    if (line.contains(EXT_M3U)) {
                        continue
                    }

                    // Initialize M3UModel if new EXTINF is found
                    if (line.startsWith(EXT_INF, ignoreCase = true)) {
                        // Each EXTINF line replaces any pending entry that never got a URL.
                        // itemNumber rises by one per EXTINF, so entries are numbered 1, 2, 3 in
                        // file order.
                        m3UModel = M3UModel().apply {
                            itemNumber++
                            num = itemNumber
                        }
                    }

                    // Parse EXTINF attributes
                    if (line.contains(EXT_LOGO) || line.contains(EXT_GROUP_TITLE) || line.contains(EXT_NAME)) {
                        // For tvg-id="abc" group-title="News",CNN this yields two matches,
                        // tvg-id/abc and group-title/News. An unquoted value runs to the next
                        // quote or to the end of the line.
                        val attributePattern = Regex("([^=\\s]+)\\s*=\\s*\"?([^\"]+)\"?")
                        val matches = attributePattern.findAll(line)
                        
                        matches.forEach { match ->
                            val ext = match.groupValues[1].lowercase(Locale.ROOT).trim()
                            val value = match.groupValues[2].trim()

                            SmartersLog.e("m3u", "ext = $ext, value = $value")

                            when {
                                // A line whose only attribute is tvg-id never reaches this branch,
                                // because the outer test looks only for logo, group-title or name.
                                ext == EXT_ID -> m3UModel?.epgChannelId = value
                                ext == EXT_NAME -> m3UModel?.name = value
                                ext == EXT_LOGO -> m3UModel?.streamIcon = value
                                ext == EXT_GROUP_TITLE -> {
                                    m3UModel?.categoryName = value
                                    if (value.isNotEmpty()) {
                                        m3UCategoriesModel.categoryId = base64Encode(value)
                                        m3UCategoriesModel.categoryName = value
                                        // putIfAbsent keeps the first category object per name, so
                                        // its id stays fixed for later entries in the same group.
                                        listm3UCategories.putIfAbsent(value, m3UCategoriesModel)
                                    }
                                }
                            }
                        }
                    }

                    // Extract name if not found in attributes
                    if (m3UModel?.name.isNullOrEmpty()) {
                        // Runs on every line while the pending entry has no name, so the comma
                        // fallback fills it from the EXTINF line itself.
                        m3UModel?.name = extractChannelName(line)
                    }

                    // Process stream URL
                    val streamUrl = if (!line.startsWith("#") && 
                        (line.startsWith(EXT_URL, ignoreCase = true) || 
                         line.startsWith(EXT_URL_HTTPS, ignoreCase = true))) {
                        // Comment lines are excluded first. Only lines that begin with a URL
                        // scheme count as stream URLs, and their trailing slashes and braces are
                        // cleaned off.
                        removeUnwantedCharactersSuffix(line)
                    } else {
                        ""
                    }

                    if (streamUrl.isNotEmpty()) {
                        m3UModel?.url = streamUrl
                    }

                    // Clean up channel name
                    m3UModel?.name?.let {
                        if (it.isNotEmpty()) {
                            m3UModel?.name = removeUnwantedCharactersSuffix(it)
                            SmartersLog.e("m3u", "name found = ${m3UModel?.name ?: ""}")
                        }
                    }

                    // Assign category ID
                    m3UModel?.categoryName?.let { categoryName ->
                        if (categoryName.isNotEmpty()) {
                            // The category is normally already stored from the EXTINF line. This
                            // branch fills the map when it is not, for example on a later line of
                            // the same entry.
                            if (!listm3UCategories.containsKey(categoryName)) {
                                listm3UCategories[categoryName] = m3UCategoriesModel
                            }
                            // Takes the id of the stored category. If that id is missing, it falls
                            // back to encoding the name, so entries with the same group-title
                            // share one id.
                            m3UModel?.categoryId = 
                                listm3UCategories[categoryName]?.categoryId ?: base64Encode(categoryName)
                        }
                    }

                    // Categorize and batch process
                    if (streamUrl.isNotEmpty()) {
                        coroutineContext.ensureActive()
                        
                        when {
                            // The type is chosen from the URL path. ".../movie/12.mp4" goes to
                            // movies, ".../series/..." to series, and everything else, for example
                            // ".../live/..." or a bare stream URL, is treated as live.
                            streamUrl.contains("/movie/") || streamUrl.contains("/movies/") -> {
                                handleMovieChannel(m3UModel, userID, listMoviesStreams)
                                movieCount++
                                
                                if (listMoviesStreams.size >= batchSize) {
                                    // The values are copied into a new list before clear(), so the
                                    // handler receives entries that the next clear cannot remove.
                                    val batch = ArrayList(listMoviesStreams.values)
                                    Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "movie")
                                    listMoviesStreams.clear()
                                    // A short suspension after each flush gives other coroutines a
                                    // turn and is also a cancellation point.
                                    delay(50)
                                }
                            }
                            streamUrl.contains("/series/") -> {
                                handleSeriesChannel(m3UModel, userID, listSeriesStreams)
                                seriesCount++
                                
                                if (listSeriesStreams.size >= batchSize) {
                                    val batch = ArrayList(listSeriesStreams.values)
                                    Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "series")
                                    listSeriesStreams.clear()
                                    delay(50)
                                }
                            }
                            else -> {
                                handleLiveChannel(m3UModel, userID, listLiveStreams)
                                liveCount++
                                
                                if (listLiveStreams.size >= batchSize) {
                                    val batch = ArrayList(listLiveStreams.values)
                                    Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "live")
                                    listLiveStreams.clear()
                                    delay(50)
                                }
                            }
                        }
                        // Clearing the pending entry means URL lines that follow without a new
                        // EXTINF add nothing. The counters still increase for them.
                        m3UModel = null
                    }
                }
            }

            // Final batch insertion with remaining items
            coroutineContext.ensureActive()
            
            // Flushes whatever is left below the batch size, in the order live, movie, series.
            if (listLiveStreams.isNotEmpty()) {
                val batch = ArrayList(listLiveStreams.values)
                Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "live")
                listLiveStreams.clear()
            }

            if (listMoviesStreams.isNotEmpty()) {
                val batch = ArrayList(listMoviesStreams.values)
                Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "movie")
                listMoviesStreams.clear()
            }

            if (listSeriesStreams.isNotEmpty()) {
                val batch = ArrayList(listSeriesStreams.values)
                Common.liveStreamDBHandler?.addAllAvailableChannelM3U_import(batch, "series")
                listSeriesStreams.clear()
            }

            // Add categories to DB
            coroutineContext.ensureActive()
            // Categories are written only after every stream batch has been handed over.
            Common.liveStreamDBHandler?.addALLM3UCategories(listm3UCategories)

            // Register categories per stream type
            val liveCategories = Common.liveStreamDBHandler?.getAllm3uCategoriesWithType("live")
            // For each stream type, the categories are read back by type and registered only when
            // the list is non-empty.
            liveCategories?.let {
                if (it.isNotEmpty()) {
                    Common.liveStreamDBHandler?.addCategoriesM3U(it, "live")
                }
            }

            val movieCategories = Common.liveStreamDBHandler?.getAllm3uCategoriesWithType("movie")
            movieCategories?.let {
                if (it.isNotEmpty()) {
                    Common.liveStreamDBHandler?.addCategoriesM3U(it, "movie")
                }
            }

            val seriesCategories = Common.liveStreamDBHandler?.getAllm3uCategoriesWithType("series")
            seriesCategories?.let {
                if (it.isNotEmpty()) {
                    Common.liveStreamDBHandler?.addCategoriesM3U(it, "series")
                }
            }

            // If the handler is null, every database call is skipped and the parse still reports
            // true.
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Non-cancellation failures, including an IOException from readLine, end up here and
            // return false. Batches already flushed stay handed over.
            return false
        }
    }

    /**
     * Copies the pending entry into a live row under a fresh key. With a null entry nothing is
     * added.
     */
    private fun handleLiveChannel(
        m3UModel: M3UModel?, 
        userID: Int, 
        listLiveStreams: MutableMap<String, LiveStreamsDBModel>
    ) {
        m3UModel?.apply {
            moveTo = "live"
            val object_ = LiveStreamsDBModel().apply {
                // Live rows store the number with a trailing space, for example "7 ", while movie
                // and series rows store "7".
                num = try {
                    "${m3UModel.num} "
                } catch (e: Exception) {
                    ""
                }
                name = m3UModel.name
                streamType = m3UModel.moveTo
                streamId = m3UModel.streamId
                streamIcon = m3UModel.streamIcon
                epgChannelId = m3UModel.epgChannelId
                added = ""
                categoryId = m3UModel.categoryId
                customSid = ""
                tvArchive = ""
                userIdReffered = userID
                directSource = ""
                tvArchiveDuration = ""
                typeName = ""
                categoryName = m3UModel.categoryName
                seriesNo = ""
                live = m3UModel.live
                contaiinerExtension = ""
                url = m3UModel.url
            }
            
            // The key pairs the current time with the item number. Two entries in the same
            // millisecond still get different keys because their numbers differ.
            val uniqueKey = "${System.currentTimeMillis()} - ${m3UModel.num}"
            listLiveStreams[uniqueKey] = object_
        }
    }

    /**
     * Does the same as the live handler, but tags the entry and row as "movie".
     */
    private fun handleMovieChannel(
        m3UModel: M3UModel?, 
        userID: Int, 
        listMoviesStreams: MutableMap<String, LiveStreamsDBModel>
    ) {
        m3UModel?.apply {
            moveTo = "movie"
            val object_ = LiveStreamsDBModel().apply {
                num = try {
                    m3UModel.num.toString()
                } catch (e: Exception) {
                    ""
                }
                name = m3UModel.name
                streamType = m3UModel.moveTo
                streamId = m3UModel.streamId
                streamIcon = m3UModel.streamIcon
                epgChannelId = m3UModel.epgChannelId
                added = ""
                categoryId = m3UModel.categoryId
                customSid = ""
                tvArchive = ""
                userIdReffered = userID
                directSource = ""
                tvArchiveDuration = ""
                typeName = ""
                categoryName = m3UModel.categoryName
                seriesNo = ""
                live = m3UModel.live
                contaiinerExtension = ""
                url = m3UModel.url
            }
            
            val uniqueKey = "${System.currentTimeMillis()} - ${m3UModel.num}"
            listMoviesStreams[uniqueKey] = object_
        }
    }

    /**
     * Does the same as the movie handler, but tags the entry and row as "series".
     */
    private fun handleSeriesChannel(
        m3UModel: M3UModel?, 
        userID: Int, 
        listSeriesStreams: MutableMap<String, LiveStreamsDBModel>
    ) {
        m3UModel?.apply {
            moveTo = "series"
            val object_ = LiveStreamsDBModel().apply {
                num = try {
                    m3UModel.num.toString()
                } catch (e: Exception) {
                    ""
                }
                name = m3UModel.name
                streamType = m3UModel.moveTo
                streamId = m3UModel.streamId
                streamIcon = m3UModel.streamIcon
                epgChannelId = m3UModel.epgChannelId
                added = ""
                categoryId = m3UModel.categoryId
                customSid = ""
                tvArchive = ""
                directSource = ""
                tvArchiveDuration = ""
                userIdReffered = userID
                typeName = ""
                categoryName = m3UModel.categoryName
                seriesNo = ""
                live = m3UModel.live
                contaiinerExtension = ""
                url = m3UModel.url
            }
            
            val uniqueKey = "${System.currentTimeMillis()} - ${m3UModel.num}"
            listSeriesStreams[uniqueKey] = object_
        }
    }
}
