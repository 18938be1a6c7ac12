package com.talvivex.infinitytvboxapp.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves one item of a D-pad list with the arrow keys. After startDrag(position), each time focus
 * moves to another row of the list, the dragged item is moved to that row (in the adapter's list
 * and on screen) and keeps the focus. Focus leaving the list is sent back to the dragged row.
 * Pressing the dragged row again (startDrag while dragging) or stopDrag() ends the drag.
 */
class DpadDragHelper<T>(
    private val adapter: DragAdapter<T>,
    private val callback: DragCallback
) {

    /** The adapter side: the list the helper reorders in place. */
    interface DragAdapter<T> {
        fun getMutableItems(): List<T>
    }

    interface DragCallback {
        fun onDragStarted(viewHolder: RecyclerView.ViewHolder)
        fun onDragStopped(fromUser: Boolean)
    }

    private var recyclerView: RecyclerView? = null
    private var draggedPosition = RecyclerView.NO_POSITION
    private var movingFocus = false

    var isDragging: Boolean = false
        private set

    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (isDragging && !movingFocus) onFocusMoved(newFocus)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) return
        detach()
        this.recyclerView = recyclerView
    }

    private fun detach() {
        stopDrag()
        recyclerView = null
    }

    fun startDrag(position: Int) {
        val rv = recyclerView ?: return
        if (isDragging) {
            finishDrag(true)
            return
        }
        val holder = rv.findViewHolderForAdapterPosition(position) ?: return
        draggedPosition = position
        isDragging = true
        rv.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        callback.onDragStarted(holder)
    }

    fun stopDrag() {
        if (isDragging) finishDrag(false)
    }

    private fun finishDrag(fromUser: Boolean) {
        isDragging = false
        draggedPosition = RecyclerView.NO_POSITION
        try {
            recyclerView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        } catch (_: Exception) {
        }
        callback.onDragStopped(fromUser)
    }

    private fun onFocusMoved(newFocus: View?) {
        val rv = recyclerView ?: return
        val focusedHolder = newFocus?.let { rv.findContainingViewHolder(it) }
        if (focusedHolder == null) {
            // Focus left the list: keep it on the dragged row.
            refocusDraggedRow(newFocus?.id ?: View.NO_ID)
            return
        }
        val target = focusedHolder.bindingAdapterPosition
        val from = draggedPosition
        if (target == RecyclerView.NO_POSITION || target == from) return
        @Suppress("UNCHECKED_CAST")
        val items = adapter.getMutableItems() as? MutableList<T> ?: return
        if (from !in items.indices || target !in items.indices) return
        val item = items.removeAt(from)
        items.add(target, item)
        draggedPosition = target
        rv.adapter?.notifyItemMoved(from, target)
        refocusDraggedRow(newFocus.id)
    }

    /**
     * Gives focus back to the dragged row, to its view with viewId when it has one.
     */
    private fun refocusDraggedRow(viewId: Int) {
        val rv = recyclerView ?: return
        rv.post {
            val holder = rv.findViewHolderForAdapterPosition(draggedPosition) ?: return@post
            movingFocus = true
            try {
                val target = if (viewId != View.NO_ID) holder.itemView.findViewById<View?>(viewId) else null
                if (target == null || !target.requestFocus()) holder.itemView.requestFocus()
            } finally {
                movingFocus = false
            }
        }
    }
}
