/*
 * Describes one Media3 track by its renderer, group and track indices, type and group, plus a
 * mutable display name and selection flag.
 */
package com.talvivex.infinitytvboxapp.model

import androidx.media3.common.TrackGroup

data class ExoTrackModel(
    var trackName: String? = null,
    var isSelected: Boolean? = false,
    val rendererIndex: Int = -1,
    var trackIndex: Int = -1,
    val groupIndex: Int = -1,
    val type: Int = -1,
    val mediaTrackGroup: TrackGroup? = null
) {
    // Other name some players use for isSelected.
    var selected: Boolean?
        get() = isSelected
        /**
         * Kotlin already gives isSelected a setter named setSelected, so this setter takes another
         * JVM name to avoid a signature clash.
         */
        @JvmName("setSelectedValue") set(value) { isSelected = value }
}
