/*
 * Each event is either a shared object that carries nothing or a data class that carries what the
 * screen needs for that step: credentials, request and login type for categories, a login type for
 * the table count, EPG source details, or the playlist to delete.
 */
package com.talvivex.infinitytvboxapp.sealedclasses

/**
 * Events the import screen's helper sends to the screen.
 */
sealed class ImportDataActivityEvents {
    object onNothing : ImportDataActivityEvents()

    data class requestCategories(
        val username: String,
        val password: String,
        val requestType: String,
        val loginType: String,
        val oneStreamToken: String,
        val userID: Int
    ) : ImportDataActivityEvents()

    /**
     * Being an object, one instance serves every emission of this event, so it has no fields and
     * equality is identity.
     */
    object requestStreams : ImportDataActivityEvents()

    data class getImportTableCount(val loginType: String) : ImportDataActivityEvents()

    object addImportList : ImportDataActivityEvents()

    object startMoviesInfoRequest : ImportDataActivityEvents()

    data class checkAndUpdateEPGSource(
        val currentAPPType: String?,
        val urlEPG: String?,
        val formattedURL: String,
        val password: String,
        val oneStreamToken: String,
        val userid: Int,
        val username: String,
        val playlistName: String?
    ) : ImportDataActivityEvents()

    /**
     * updatedFrom is passed on unchanged; this class gives it no meaning.
     */
    data class deleteCurrentPlaylistData(val userID: Int, val loginType: String, val updatedFrom: String) :
        ImportDataActivityEvents()
}
