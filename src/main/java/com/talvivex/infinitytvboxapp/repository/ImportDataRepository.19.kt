/*
 * Keeps flags and a cover value for a playlist import, passes import status updates on to
 * UserRepository, and defines the events that describe import outcomes.
 */
package com.talvivex.infinitytvboxapp.repository

class ImportDataRepository(
    private val userRepo: UserRepository
) {

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var episodeCover: String
    var emptyMovies = false
    var emptySeries = false
    var emptyLive = false

    /**
     * Suspends until the user repository call finishes, so callers resume only after the status
     * has been handed off.
     */
    suspend fun updateCurrentPlaylistImportProcessStatus(status: String, userID: Int) {
        userRepo.updatePlaylistImportStatusForBackgroundImport(status, userID)
    }

    /**
     * Sealed, so a when over RepoEvent can cover every subtype without an else branch.
     */
    sealed class RepoEvent() {
        data class Error(val error: String) : RepoEvent()
        data class Success(val message: String) : RepoEvent()
        data class OnEmptyMoviesListFound(val username: String, val password: String, val loginType: String, val oneStreamToken: String, val userID: Int) : RepoEvent()
        data class OnEmptySeriesListFound(val username: String, val password: String, val loginType: String, val oneStreamToken: String, val userID: Int) : RepoEvent()
        /**
         * Keeps last-added movie and series counts separately for each login source.
         */
        data class UpdateCurrentStreamTypeResponse(val streamType: String, val requestCount: Int, val lastAddedMoviesListXtreamCodesSize: Int, val lastAddedSeriesListXtreamCodesSize: Int, val lastAddedMoviesListOneStreamAPISize: Int, val lastAddedSeriesListOneStreamAPISize: Int, val loginType: String) : RepoEvent()
        data object AllSeriesInfoFetchedSuccessfully : RepoEvent()
        data class AllMoviesInfoFetchedSuccessfully(val username: String, val password: String, val userID: Int, val loginType: String, val oneStreamToken: String) : RepoEvent()
    }
}
