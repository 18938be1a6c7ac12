package com.talvivex.infinitytvboxapp.sealedclasses

/**
 * Outcome of fetching one kind of streams and saving them, with which kinds came back empty.
 */
sealed class GetStreamsResponseModel {
    class onStreamsResponseSavedToDB(
        val message: String,
        savedSuccessfully: Boolean,
        val emptyLive: Boolean,
        val emptyMovies: Boolean,
        val emptySeries: Boolean
    ) : GetStreamsResponseModel() {
        val isStreamSavedToDB: Boolean = savedSuccessfully
    }
}
