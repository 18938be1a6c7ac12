/*
 * Recalculates videoView3's layout params when run; does nothing while videoView3 is null.
 */
package com.talvivex.infinitytvboxapp.activity

class MultiScreenVLCActivityResizeRunnable3(private val activity: MultiScreenVLCActivity) : Runnable {
    override fun run() {
        activity.videoView3?.reCalculateLayoutParams()
    }
}
