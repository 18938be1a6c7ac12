/*
 * Shows a program reminder as a small dialog pinned to the top-end corner, which slides in on
 * start and slides out before it is removed. The title, channel, time and whether the watch-now
 * button appears travel in the arguments built by newInstance. The two button callbacks come
 * separately through setActions and are held only in fields, so they must be set on each instance,
 * and they are cleared in onDestroyView. Either button runs its callback and then dismisses;
 * focusing a button changes its text color and, after a delay, its selected state.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.talvivex.infinitytvboxapp.R

class ReminderDialogFragment : DialogFragment() {
    private var onRedirect: (() -> Unit)? = null
    private var onDismissAction: (() -> Unit)? = null
    private var rootView: View? = null
    /**
     * Guards dismiss so that repeated calls while the exit animation plays start it only once; it
     * is reset in onStart.
     */
    private var isDismissing = false

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CHANNEL = "arg_channel"
        private const val ARG_TIME = "arg_time"
        private const val SHOULD_SHOW_WATCH_NOW_BUTTON = "should_show_watch_now_button"

        fun newInstance(
            title: String,
            channel: String,
            time: String,
            shouldShowWatchNowButton: Boolean
        ): ReminderDialogFragment {
            val fragment = ReminderDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CHANNEL, channel)
            args.putString(ARG_TIME, time)
            args.putBoolean(SHOULD_SHOW_WATCH_NOW_BUTTON, shouldShowWatchNowButton)
            fragment.arguments = args
            return fragment
        }
    }

    private fun safeDismiss() {
        dismiss()
    }

    /**
     * Plays the slide-out animation and removes the dialog when the animation ends. If there is no
     * view or the fragment is not added, the dialog is removed at once. The isAdded check in
     * onAnimationEnd covers the fragment being detached while the animation runs.
     */
    override fun dismiss() {
        if (isDismissing) return
        isDismissing = true
        rootView?.let { root ->
            if (isAdded) {
                val exitAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
                exitAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        if (isAdded) {
                            dismissAllowingStateLoss()
                        }
                    }
                })
                root.startAnimation(exitAnim)
            } else {
                dismissAllowingStateLoss()
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Text color of a button without focus, read from the theme in onCreateDialog; it is 0 before
     * that.
     */
    var colorAccordingToTheme = 0
    /**
     * Main-thread handler shared by both buttons' focus listeners for the delayed selection.
     */
    private var handler: Handler? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.TvReminderDialog)
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.epg_program_reminder_notification_popup_tv, null)
        rootView = view
        dialog.setContentView(view)

        colorAccordingToTheme = Common.getColorAccordingToTheme(requireContext(), R.attr.md_theme_primary_fixed_dim)
        handler = Handler(Looper.getMainLooper())

        val title = arguments?.getString(ARG_TITLE) ?: ""
        val channel = arguments?.getString(ARG_CHANNEL) ?: ""
        // Missing arguments fall back to an empty title and channel and to "N/A" for the time.
        val time = arguments?.getString(ARG_TIME) ?: "N/A"

        // True only when there are no arguments at all; a bundle without the key gives false.
        val shouldShowWatchButton = arguments?.getBoolean(SHOULD_SHOW_WATCH_NOW_BUTTON) ?: true

        val tvProgram = dialog.findViewById<TextView>(R.id.tvProgramName)
        val tvChannel = dialog.findViewById<TextView>(R.id.tvChannelName)
        val tvTime = dialog.findViewById<TextView>(R.id.tvChannelTime)

        val btnRedirect = dialog.findViewById<View>(R.id.btnRedirect)
        val btnDismiss = dialog.findViewById<View>(R.id.btnDismiss)

        btnRedirect?.onFocusChangeListener = OnFocusChangeAccountListener()
        btnDismiss?.onFocusChangeListener = OnFocusChangeAccountListener()

        tvProgram.text = title
        tvChannel.text = channel
        tvTime.text = time

        // The callbacks are null if setActions was not called, and then the buttons only dismiss.
        btnRedirect.setOnClickListener {
            onRedirect?.invoke()
            safeDismiss()
        }
        btnDismiss.setOnClickListener {
            onDismissAction?.invoke()
            safeDismiss()
        }

        btnRedirect.visibility = if (shouldShowWatchButton) View.VISIBLE else View.GONE

        // Focus is requested after layout through post, on the watch button when it is shown and
        // otherwise on the dismiss button.
        if (shouldShowWatchButton) {
            btnRedirect?.post { btnRedirect.requestFocus() }
        } else {
            btnDismiss?.post { btnDismiss.requestFocus() }
        }

        dialog.setCancelable(true)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onRedirect = null
        onDismissAction = null
        rootView = null
        handler = null
    }

    override fun onStart() {
        super.onStart()
        // Cleared on each start so that a later dismiss call runs again.
        isDismissing = false
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.TOP or Gravity.END)
        }

        rootView?.let { root ->
            val enterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
            root.startAnimation(enterAnim)
        }
    }

    fun setActions(onRedirect: () -> Unit, onDismiss: () -> Unit) {
        this.onRedirect = onRedirect
        this.onDismissAction = onDismiss
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Cancels any pending selection from an earlier focus change, so only the most
            // recently focused view becomes selected after 2000 ms.
            handler?.removeCallbacksAndMessages(null)
            // Views that are not TextViews are left unchanged.
            val view = v as? TextView ?: return
            val actionTint =
                if (hasFocus) ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                ) else colorAccordingToTheme
            if (hasFocus) handler?.postDelayed(
                Runnable { view.isSelected = true },
                2000L
            ) else view.isSelected = false
            view.setTextColor(actionTint)
        }
    }
}
