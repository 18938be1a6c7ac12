/*
 * Pairs a picture file with a flag saying whether it exists.
 */
package com.talvivex.infinitytvboxapp.model

import java.io.File

data class PlaylistPictureFilePathExistsModel (
        val filePath:File,
        val isFileExists:Boolean
)
