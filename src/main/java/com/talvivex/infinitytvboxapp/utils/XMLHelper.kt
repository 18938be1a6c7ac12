package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import kotlinx.coroutines.Job
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import javax.xml.parsers.SAXParserFactory

/**
 * Downloads the XMLTV guide of the active EPG source and SAX-parses its
 * `<programme start stop channel><title/><desc/></programme>` entries into [postsList]. The parse
 * stops early (MySAXTerminatorException) when the EPG import job that was running when get() began
 * (Common.globalScopeJob) is cancelled or replaced by a newer import.
 */
class XMLHelper : DefaultHandler() {

    /** The programmes read by the last get() (empty when nothing could be read). */
    var postsList: ArrayList<XMLTVProgrammePojo> = ArrayList()

    private var currentProgramme: XMLTVProgrammePojo? = null
    private val currentText = StringBuilder()
    private var channelFilter: String? = null
    private var importJob: Job? = null

    /**
     * Reads the guide of the first active EPG source. Errors leave [postsList] with what was read
     * before them.
     */
    fun get(context: Context) {
        postsList = ArrayList()
        try {
            Common.initLiveStreamDBHandler(context.applicationContext)
            val url = Common.repo?.getActiveEPGSource()?.firstOrNull()?.epgurl?.trim() ?: ""
            if (url.isEmpty()) return
            importJob = Common.globalScopeJob
            AppConst.XML_Process_running = true
            parseUrl(url, null)
        } catch (e: MySAXTerminatorException) {
            SmartersLog.e(TAG, "EPG parse stopped")
        } catch (e: Exception) {
            SmartersLog.e(TAG, "EPG download failed: ${e.message}")
        }
    }

    /**
     * Reads the guide at url into [postsList]; a non-null channelId keeps only that channel's
     * programmes. Throws on network or XML errors.
     */
    internal fun parseUrl(url: String, channelId: String?) {
        channelFilter = channelId
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = 30_000
                readTimeout = 60_000
                instanceFollowRedirects = true
            }
            val input: InputStream = BufferedInputStream(connection.inputStream)
            input.use { parseStream(maybeGunzip(it)) }
        } finally {
            connection?.disconnect()
        }
    }

    /** Gzip-compressed guides (magic 1f 8b) are unpacked on the fly. */
    private fun maybeGunzip(input: InputStream): InputStream {
        input.mark(2)
        val first = input.read()
        val second = input.read()
        input.reset()
        return if (first == 0x1f && second == 0x8b) GZIPInputStream(input) else input
    }

    private fun parseStream(input: InputStream) {
        val factory = SAXParserFactory.newInstance()
        factory.isNamespaceAware = false
        factory.newSAXParser().parse(input, this)
    }

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        val job = importJob
        if (job != null && (!job.isActive || Common.globalScopeJob !== job)) {
            throw MySAXTerminatorException()
        }
        val name = qName ?: localName ?: ""
        currentText.setLength(0)
        if (name == "programme") {
            val channel = attributes?.getValue("channel") ?: ""
            currentProgramme = if (channelFilter == null || channelFilter == channel) {
                XMLTVProgrammePojo().apply {
                    this.channel = channel
                    start = attributes?.getValue("start") ?: ""
                    stop = attributes?.getValue("stop") ?: ""
                }
            } else {
                null
            }
        }
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        if (currentProgramme != null && ch != null) {
            currentText.append(ch, start, length)
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val programme = currentProgramme ?: return
        when (qName ?: localName ?: "") {
            "title" -> if (programme.title.isNullOrEmpty()) programme.title = currentText.toString().trim()
            "desc" -> if (programme.desc.isNullOrEmpty()) programme.desc = currentText.toString().trim()
            "programme" -> {
                postsList.add(programme)
                currentProgramme = null
            }
        }
        currentText.setLength(0)
    }

    companion object {
        private const val TAG = "XMLHelper"
    }
}
