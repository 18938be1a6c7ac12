/*
 * Immutable holder for one episode's poster URL, name, description, rating and running time.
 */
package com.talvivex.infinitytvboxapp.model

class EpisodesModel(val episodePosterUrl: String, val episodeName: String, val episodeDesc: String, val episodeRating: String, val episodeTime: String) {
}
