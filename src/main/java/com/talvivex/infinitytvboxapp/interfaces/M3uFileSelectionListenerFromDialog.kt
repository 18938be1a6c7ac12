package com.talvivex.infinitytvboxapp.interfaces

/**
 * An M3U file picked in the file chooser dialog.
 */
interface M3uFileSelectionListenerFromDialog {
    fun onM3uFileSelectedFromDialog(m3ufilePath: String?)
}
