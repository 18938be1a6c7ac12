/*
 * Recalculates videoView4's layout params when run; does nothing while videoView4 is null.
 */
package com.talvivex.infinitytvboxapp.activity

class MultiScreenVLCActivityResizeRunnable4(private val activity: MultiScreenVLCActivity) : Runnable {
    override fun run() {
        activity.videoView4?.reCalculateLayoutParams()
    }
}
