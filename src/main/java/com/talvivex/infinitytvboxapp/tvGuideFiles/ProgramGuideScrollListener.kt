/*
 * Runs idleScrollRunnable when the time row's scroll comes to rest, and records in a shared flag
 * that scroll events do arrive.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class ProgramGuideScrollListener(private val willUseScrollListener: Ref.BooleanRef, private val fragment: ProgramGuideFragment<*>, private val idleScrollRunnable: Runnable) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        willUseScrollListener.element = true
        // This cancels any delayed run of the runnable, so the idle branch below is the only place
        // this listener runs it.
        fragment.binding?.programguideTimeRow?.removeCallbacks(idleScrollRunnable)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The listener removes itself first, so the runnable runs on the first idle state
            // only.
            fragment.binding?.programguideTimeRow?.removeOnScrollListener(this)
            idleScrollRunnable.run()
        }
    }
}
