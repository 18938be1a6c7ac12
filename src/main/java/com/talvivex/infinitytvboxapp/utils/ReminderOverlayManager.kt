/*
 * Shows reminder dialogs one at a time, in the order they arrive. Callers add a task through show,
 * and processQueue takes the next task only when no dialog is showing and no task is in progress.
 * showSafely waits until the task's activity is resumed, then showInternal attaches the dialog and
 * starts its auto-dismiss timer. The queue, both flags and the single timer runnable are shared
 * state used from the main-looper handler. Dismissal, timeout and a gone activity each move on to
 * the next task, while a redirect empties the queue.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.ReminderTask
import java.lang.ref.WeakReference

object ReminderOverlayManager {
    /**
     * Bound to the main looper, so the retries and timeouts posted here run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one pending timeout, and clear cancels it before any new dialog is attached.
     */
    private var autoDismissRunnable: Runnable? = null
    private val queue = ArrayDeque<ReminderTask>()
    /**
     * Set from dequeue until the dialog is shown or the task is dropped, so the next task cannot
     * start in that gap.
     */
    private var isProcessing = false
    private var isDialogShowing = false
    private const val TAG = "ReminderDialog"

    private fun onDialogFinished() {
        isDialogShowing = false
        processQueue()
    }

    private fun processQueue() {
        SmartersLog.e("ReminderReceiver", "inside processQueue()")
        SmartersLog.e("ReminderReceiver","isDialogShowing = "+isDialogShowing)
        SmartersLog.e("ReminderReceiver","isProcessing = "+isProcessing)
        // Either flag means a task already owns the screen, so the new task stays queued until
        // onDialogFinished or a drop path calls this again.
        if (isDialogShowing || isProcessing) return

        if (queue.isNotEmpty()) {
            val task = queue.removeFirst()
            isProcessing = true
            showSafely(task)
        }
    }

    private fun showInternal(task: ReminderTask) {
        SmartersLog.e("ReminderReceiver", " inside showInternal() with task = $task")
        val activity = task.activity
        val fragmentManager = activity.supportFragmentManager

        SmartersLog.e("ReminderReceiver", " activity.isDestroyed =  ${activity.isDestroyed}")
        SmartersLog.e("ReminderReceiver", " activity.isFinishing =  ${activity.isFinishing}")
        // A task whose activity is going away is dropped, and the next task is tried at once.
        if (activity.isDestroyed || activity.isFinishing) {
            isProcessing = false
            processQueue()
            return
        }

        // Fragment state is already saved; retry shortly instead of showing now
        if (fragmentManager.isStateSaved) {
            // Retries every 100 ms until the state is restored. isProcessing stays true during
            // this time, so the queue stays blocked.
            handler.postDelayed({
                showInternal(task)
            }, 100)
            return
        }


        // From this point the task counts as showing rather than in progress.
        isDialogShowing = true
        isProcessing = false

        // Removes any leftover tagged dialog and cancels the earlier timeout before the new dialog
        // is added.
        clear(activity)

        val dialog = ReminderDialogFragment.newInstance(
            task.title,
            task.channelName,
            task.formattedTimeStart,
            task.shouldShowWatchNowButton,
        )

        // A redirect drops every queued reminder and resets both flags without showing the next
        // one. A dismiss advances the queue.
        dialog.setActions(
            onRedirect = {
                clear(activity)
                queue.clear()
                isDialogShowing = false
                isProcessing = false
                task.onRedirect()
            },
            onDismiss = {
                clear(activity)
                onDialogFinished()
            }
        )

        dialog.show(fragmentManager, TAG)

        // The delayed runnable holds the activity only weakly. If the activity has been collected,
        // clear(null) just cancels the timer.
        val safeActivityRef = WeakReference(activity)

        autoDismissRunnable = Runnable {
            clear(safeActivityRef.get())
            onDialogFinished()
        }.also {
            // The delay is in milliseconds: a duration of 10000 closes the dialog after 10 s and
            // then advances the queue.
            handler.postDelayed(it, task.duration)
        }
    }

    private fun showSafely(task: ReminderTask) {
        SmartersLog.e("ReminderReceiver", "inside showSafely() with task = $task")
        val activity = task.activity

        val lifecycle = activity.lifecycle
        // A resumed activity shows the task now, and a destroyed one skips it. Created or started
        // states wait for an observer.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SmartersLog.e("ReminderReceiver", "going inside showInternal 1 ")

            showInternal(task)
        } else if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            isProcessing = false
            processQueue()
        } else {
            // The observer removes itself on the first onResume or onDestroy, so each waiting task
            // is shown at most once.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        SmartersLog.e("ReminderReceiver", "going inside showInternal 2 ")
                        showInternal(task)
                    } else {
                        isProcessing = false
                        processQueue()
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    isProcessing = false
                    processQueue()
                }
            })
        }
    }

    /**
     * Passing null only cancels the timer. Dismissing while allowing state loss avoids a failure
     * after onSaveInstanceState.
     */
    fun clear(activity: FragmentActivity?) {
        autoDismissRunnable?.let { handler.removeCallbacks(it) }
        autoDismissRunnable = null

        activity?.supportFragmentManager
            ?.findFragmentByTag(TAG)
            ?.let {
                if (it is ReminderDialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
    }

    fun show(
        activity: Activity?,
        title: String,
        channelName: String,
        formattedTimeStart: String,
        duration: Long,
        liveChannelObj: LiveStreamsDBModel,
        shouldShowWatchNowButton: Boolean,
        isAdultChannel: Boolean,
        onRedirect: () -> Unit
    ) {
        SmartersLog.e("ReminderReceiver", "inside show()")
        SmartersLog.e("ReminderReceiver", "activity = $activity")
        // Activities that are not FragmentActivity are ignored, and nothing is queued for them.
        val fragmentActivity = activity as? FragmentActivity ?: return

        SmartersLog.e("ReminderReceiver", "fragmentActivity = $fragmentActivity")
        val task = ReminderTask(
            activity = fragmentActivity,
            title = title,
            channelName = channelName,
            formattedTimeStart = formattedTimeStart,
            duration = duration,
            liveChannelObj = liveChannelObj,
            shouldShowWatchNowButton = shouldShowWatchNowButton,
            isAdultChannel = isAdultChannel,
            onRedirect = onRedirect
        )
        SmartersLog.e("ReminderReceiver", "task = $task")
        // Tasks are handled first in, first out. The call below shows this one now only if nothing
        // else is active.
        queue.add(task)
        SmartersLog.e("ReminderReceiver", "added task to queue")


        processQueue()
    }

}
