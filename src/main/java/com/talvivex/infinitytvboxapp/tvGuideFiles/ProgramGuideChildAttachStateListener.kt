/*
 * Acts as a fallback for a time row that may never report scrolling. On each attached child, it
 * removes the listener held in the shared Ref. If no scroll event has set willUseScrollListener
 * yet, it posts idleScrollRunnable after 50 ms.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.utils.SmartersLog

import kotlin.jvm.internal.Ref

class ProgramGuideChildAttachStateListener(private val childAttachStateChangeListener: Ref.ObjectRef<RecyclerView.OnChildAttachStateChangeListener?>, private val willUseScrollListener: Ref.BooleanRef, private val fragment: ProgramGuideFragment<*>, private val idleScrollRunnable: Runnable) : RecyclerView.OnChildAttachStateChangeListener {
    /**
     * This keeps a single instance from posting the runnable more than once.
     */
    private var didPostCallback: Boolean = false
    override fun onChildViewAttachedToWindow(view: View) {
        // The listener is reached through a Ref so it can be detached from inside its own
        // callback, and a null Ref removes nothing.
        childAttachStateChangeListener.element?.let {
            fragment.binding?.programguideTimeRow?.removeOnChildAttachStateChangeListener(it)
        }
        if (!willUseScrollListener.element && !didPostCallback) {
            SmartersLog.v(ProgramGuideFragment.TAG, "Scroll listener will not fire, posting idle scroll runnable.")
            // A scroll listener that later fires cancels this post through removeCallbacks.
            fragment.binding?.programguideTimeRow?.postDelayed(idleScrollRunnable, 50)
            didPostCallback = true
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // no-op
    }
}
