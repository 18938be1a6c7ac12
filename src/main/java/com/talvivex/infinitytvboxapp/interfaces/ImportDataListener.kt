package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.sealedclasses.ImportDataActivityEvents

/**
 * Events from the import screen's helper to the screen.
 */
interface ImportDataListener {
    fun onEvent(event: ImportDataActivityEvents)
}
