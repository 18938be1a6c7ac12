/*
 * Recalculates videoView1's layout params when run; does nothing while videoView1 is null.
 */
package com.talvivex.infinitytvboxapp.activity

class MultiScreenVLCActivityResizeRunnable1(private val activity: MultiScreenVLCActivity) : Runnable {
    override fun run() {
        activity.videoView1?.reCalculateLayoutParams()
    }
}
