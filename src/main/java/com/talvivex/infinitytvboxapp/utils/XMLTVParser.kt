package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo

/**
 * The programmes of one channel, read either from the stored EPG or from an XMLTV address.
 */
class XMLTVParser {

    /**
     * DATABASE reads the stored rows of channelId; URL downloads epgUrl and keeps only channelId's
     * programmes. Any error gives an empty list.
     */
    fun getEpg(
        context: Context?,
        loadFrom: AppConst.LoadEPGFrom,
        channelId: String,
        epgUrl: String?
    ): ArrayList<XMLTVProgrammePojo> {
        try {
            if (channelId.isEmpty()) return ArrayList()
            when (loadFrom) {
                AppConst.LoadEPGFrom.DATABASE -> {
                    Common.initLiveStreamDBHandler(context?.applicationContext)
                    return Common.repo?.getEPG(channelId) ?: ArrayList()
                }

                AppConst.LoadEPGFrom.URL -> {
                    if (epgUrl.isNullOrEmpty()) return ArrayList()
                    val helper = XMLHelper()
                    helper.parseUrl(epgUrl, channelId)
                    return helper.postsList
                }
            }
        } catch (e: Exception) {
            return ArrayList()
        }
    }
}
