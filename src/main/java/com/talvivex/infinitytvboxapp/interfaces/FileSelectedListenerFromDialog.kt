package com.talvivex.infinitytvboxapp.interfaces

import java.io.File

/**
 * A file picked in the file chooser dialog.
 */
interface FileSelectedListenerFromDialog {
    fun onFileSelectedFromDialog(file: File, filePath: String, fileName: String)
}
