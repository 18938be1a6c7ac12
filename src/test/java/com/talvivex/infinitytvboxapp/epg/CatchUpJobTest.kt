package com.talvivex.infinitytvboxapp.epg

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.CatchUpActivity
import com.talvivex.infinitytvboxapp.activity.TVArchiveActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

// Job 18: catch-up: a category, a channel with an archive, a past programme -> the player's intent for its /timeshift/ stream.
@RunWith(AppRunner::class)
class CatchUpJobTest {

    @Test
    fun pastProgrammeOfAnArchivedChannelStartsTheTimeshiftPlayer() {
        val dashboard = EpgLogin.toDashboard()
        EpgLogin.profileMenu(dashboard, R.id.cl_catchup)
        val catchUp = Device.follow() as CatchUpActivity
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { catchUp.getString(R.string.all) in Device.texts() })
        EpgLogin.clickRow("News")
        EpgLogin.clickRow("City News 24")
        Device.follow() as TVArchiveActivity

        val past = listOf("Morning Headlines", "Market Watch", "City Desk", "Weather Hour")
        assertTrue(EpgLogin.texts().toString(), Device.waitFor(10_000) { EpgLogin.texts().any { it in past } })
        val title = EpgLogin.texts().first { it in past }
        EpgLogin.clickRow(title)

        val player = Device.nextStarted(5_000)!!
        assertEquals(SmartersPlayerVOD::class.java.name, player.component!!.className)
        assertEquals("catch_up", player.getStringExtra("type"))
        assertEquals("City News 24", player.getStringExtra("VIDEO_TITLE"))
        // the stream the player asks for (its playCatchUp): the panel serves it
        val url = Common.getTimeshiftUrl(Device.app, player.getStringExtra("OPENED_STREAM_ID")!!.toInt(),
            player.getStringExtra("STREAM_START_TIME")!!, player.getStringExtra("STREAM_STOP_TIME")!!)!!
        assertTrue(url, "/timeshift/" in url && url.endsWith("/101.ts"))
        val answer = (URL(url).openConnection() as HttpURLConnection).run { val code = responseCode; disconnect(); code }
        assertEquals(url, 200, answer)
    }
}
