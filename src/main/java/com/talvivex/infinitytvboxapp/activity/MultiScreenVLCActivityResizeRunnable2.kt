/*
 * Recalculates videoView2's layout params when run; does nothing while videoView2 is null.
 */
package com.talvivex.infinitytvboxapp.activity

class MultiScreenVLCActivityResizeRunnable2(private val activity: MultiScreenVLCActivity) : Runnable {
    override fun run() {
        activity.videoView2?.reCalculateLayoutParams()
    }
}
