package com.talvivex.infinitytvboxapp.utils

import D7.W_2
import U2.a_2
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.R.color
import com.talvivex.infinitytvboxapp.R.id
import com.talvivex.infinitytvboxapp.R.layout
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.callback.CommonDialogEventListener
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Process-wide state shared between the exit dialog and whatever code starts the EPG fetch.
 */
object Common {
    /**
     * Key of the EPG source being fetched. The exit dialog reports this source as failed when it
     * cancels the fetch. Null or empty means nothing is reported.
     */
    var sourceRefEPG: String? = null
    /**
     * Job of the running EPG fetch. It is cancelled on exit only while it is still active.
     */
    var globalScopeJob: Job? = null

    /**
     * Exit confirmation dialog. The caller decides what exit and cancel actually do through the
     * callback.
     */
    class CustomDialogExitApp(
        private val c: Activity,
        private val callback: OnBackClickListenerFromDialog
    ) : Dialog(c) {

        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.setContentView(layout.custom_layout_exit_app)
            this.btnExit = this.findViewById<LinearLayout>(id.btn_exit)
            this.btnCancel = this.findViewById<LinearLayout>(id.btn_cancel)
            this.tvPositiveButton =
                this.findViewById<TextView>(id.tv_positive_button)
            this.tvNegativeButton =
                this.findViewById<TextView>(id.tv_negative_button)

            // Both buttons need the focus listener so their label colours follow D-pad focus.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Exit is the focused button when the dialog opens.
            btnExit?.requestFocus()

            btnExit?.setOnClickListener {
                // Stop a running EPG fetch and mark its source as failed before leaving
                try {
                    // A finished or cancelled job is left alone, so a completed fetch is never
                    // reported as failed.
                    if (globalScopeJob != null && globalScopeJob?.isActive == true) {
                        globalScopeJob?.cancel()
                        if (!sourceRefEPG.isNullOrEmpty()) {
                            makeEPGStatusFailed(sourceRefEPG!!)
                        }
                    }
                } catch (e: Exception) {
                }

                // Any exception from cancellation is swallowed above, so the exit callback still
                // runs 500 ms after the click on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    callback.onPositiveButtonClickedFromDialog()
                    dismissAppExitDialog()
                }, 500)
            }

            btnCancel?.setOnClickListener {
                callback.onCancelButtonClickedFromDialog()
                dismissAppExitDialog()
            }
        }

        /**
         * Buttons are matched by their tag strings, not their ids. The layout must tag them
         * "btn_exit" and "btn_cancel", or colours never change.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        // Unfocused labels go back to the theme colour. Focused labels use plain
                        // white.
                        val color = getColorAccordingToTheme(context, a_2.i)

                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(color)

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(color)

                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Tells the user that a background playlist update finished. It offers a restart or a skip.
     */
    class CustomDialogPlaylistUpdatedInBackgroundComplete(
        private val con: Context,
        private val lifecycleScope: LifecycleCoroutineScope,
        private val callbackListener: CommonDialogEventListener
    ) : Dialog(con) {

        var btnRefresh: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Reuses the exit-app layout, so its ids and button tags stay the same. Every text is
            // replaced below.
            this.setContentView(layout.custom_layout_exit_app)
            try {
                // The shadow is shown only when the context is a BaseActivity. Any other context
                // opens the dialog without it.
                if (con is BaseActivity) {
                    (con as BaseActivity).showShadowBehindNotificationDialog()
                }
            } catch (e: Exception) {
            }
            this.btnRefresh = this.findViewById<LinearLayout>(id.btn_exit)
            this.btnCancel = this.findViewById<LinearLayout>(id.btn_cancel)
            this.tvTitle = this.findViewById<TextView>(id.container_top)
            this.tvMessage =
                this.findViewById<TextView>(id.title_exit_app)
            this.tvPositiveButton = this.findViewById<TextView>(id.tv_positive_button)
            this.tvNegativeButton =
                this.findViewById<TextView>(id.tv_negative_button)

            tvTitle?.text = con.getString(string.playlist_update_complete)
            tvMessage?.text =
                con.getString(string.your_playlist_has_been_updated_successfully_please_restart_the_app_to_see_the_new_content)
            tvPositiveButton?.text = con.resources.getString(string.restart_app)
            tvNegativeButton?.text = con.resources.getString(string.skip)

            btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnRefresh?.requestFocus()

            // Both buttons go through the same coroutine and differ only in the string they pass.
            btnRefresh?.setOnClickListener {
                updateStatus("restart")
            }

            btnCancel?.setOnClickListener {
                updateStatus("skip")
            }
        }

        private fun updateStatus(calledFrom: String) {
            // Bound to the given lifecycle scope, so the work is cancelled if that lifecycle ends
            // first. The dialog itself is passed along with the choice.
            lifecycleScope.launch(W_2.c()) {
                updateStatusJob(calledFrom, this@CustomDialogPlaylistUpdatedInBackgroundComplete)
            }
        }

        /**
         * Same tag-based colour switching as the exit dialog.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        color.white,
                                        null
                                    )
                                )

                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {

                        val color = getColorAccordingToTheme(context, a_2.i)

                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton != null) tvPositiveButton
                                ?.setTextColor(color)

                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton != null) tvNegativeButton
                                ?.setTextColor(color)

                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Simple progress dialog with an optional message.
     */
    class CustomDialogProgressLoader(c: Context, val message: String) : Dialog(c) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.setContentView(layout.custom_progress_loader)
            val tvMessage = this.findViewById<TextView>(id.progress_message)
            // An empty message leaves the layout's default text in place.
            if (message.isNotEmpty() || message != "") {
                tvMessage.text = message
            }
        }
    }
}
