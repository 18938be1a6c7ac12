/*
 * Asks, after a playback problem, whether to switch to another player, and reports the choice as
 * "submit" or "cancel" through eventCallback. The strings are set in onCreate onto a general
 * yes/no layout whose confirm button has the id btn_exit. The button clicks don't dismiss the
 * dialog. The cancel override also reports "cancel" before the normal cancel runs.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import androidx.core.content.res.ResourcesCompat

class CustomDialogStreamErrorSwitchPlayer(
    private val c: Activity,
    private val eventCallback: (String) -> Unit,
) : Dialog(c) {
    var tvTitle: TextView? = null
    var tvMessage: TextView? = null
    var btnCancel: LinearLayout? = null
    var btnRefresh: LinearLayout? = null
    var tvNegativeButton: TextView? = null
    var tvPositiveButton: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_layout_playback_error_switch_player)

        // Initialize the views
        btnRefresh = findViewById(R.id.btn_exit)
        btnCancel = findViewById(R.id.btn_cancel)
        tvTitle = findViewById(R.id.container_top)
        tvMessage = findViewById(R.id.title_exit_app)
        tvPositiveButton = findViewById(R.id.tv_positive_button)
        tvNegativeButton = findViewById(R.id.tv_negative_button)


        // Title, message and button labels are set here, so the layout supplies only structure.
        tvTitle?.text =context.getString(R.string.facing_playback_issue)
        tvMessage?.text = context.getString(R.string.do_you_want_to_switch_to_another_player)
        tvPositiveButton?.text= context.getString(R.string.yes)
        tvNegativeButton?.text = context.getString(R.string.no)

        // Each button gets its own listener instance. The listener holds no state, so it acts on
        // whichever view it receives.
        btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListener()
        btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

        btnRefresh?.requestFocus()

        // Neither click handler closes the dialog; the receiver of eventCallback decides what
        // happens next.
        btnRefresh?.setOnClickListener {
            eventCallback.invoke("submit")
        }

        btnCancel?.setOnClickListener {
            eventCallback.invoke("cancel")
        }
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    // Focused button text turns white. When focus leaves, it returns to the theme
                    // colour read through Common. Tags other than these two are ignored.
                    when (v?.tag) {
                        "btn_exit" -> tvPositiveButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        "btn_cancel" -> tvNegativeButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    }
                } else {
                    val defaultColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                    when (v?.tag) {
                        "btn_exit" -> tvPositiveButton?.setTextColor(defaultColor)
                        "btn_cancel" -> tvNegativeButton?.setTextColor(defaultColor)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Dialog.cancel, used for example on back press, first reports "cancel" and then closes the
     * dialog.
     */
    override fun cancel() {
        eventCallback.invoke("cancel")
        super.cancel()
    }
}
