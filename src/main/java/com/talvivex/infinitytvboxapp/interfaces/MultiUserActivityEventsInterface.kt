package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.sealedclasses.MultiUserActivityEvents

/**
 * Events from the playlist screen's helper to the screen.
 */
interface MultiUserActivityEventsInterface {
    fun onEvent(event: MultiUserActivityEvents)
}
