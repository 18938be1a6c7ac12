/*
 * Groups a list of track entries under one type label.
 */
package com.talvivex.infinitytvboxapp.model

import java.util.ArrayList

data class ExoTrackTypeModel(
    val trackType: String,
    val trackList: ArrayList<ExoTrackModel>
)
