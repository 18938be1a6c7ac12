package com.talvivex.infinitytvboxapp.interfaces

/**
 * Reports which track page of the track dialog is shown.
 */
interface ExoTrackFragmentPositionListener {
    fun onSetCurrentFragmentPosition(position: Int)
}
