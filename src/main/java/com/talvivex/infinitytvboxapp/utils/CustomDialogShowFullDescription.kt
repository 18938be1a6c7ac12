/*
 * Shows a movie description in a dialog whose only control is an exit button. The scroll view
 * becomes focusable only when its content is taller than itself, so the D-pad can reach it only
 * when there is something to scroll. A focus listener recolours the exit button's text as focus
 * arrives and leaves.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import androidx.core.content.res.ResourcesCompat

class CustomDialogShowFullDescription(
    private val context: Context,
    private val movieDescription: String
) : Dialog(context) {

    var btnExit: LinearLayout? = null
    var tvPositiveButton: TextView? = null
    var tvDescription: TextView? = null
    private var scrollView: ScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_layout_read_full_description)

        // Initialize views
        btnExit = findViewById(R.id.btn_exit)
        tvPositiveButton = findViewById(R.id.tv_positive_button)
        tvDescription = findViewById(R.id.tv_description)
        scrollView = findViewById(R.id.scrollview)

        tvDescription?.text = movieDescription
        // The listener is attached before requestFocus so the first focus already recolours the
        // text.
        btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
        btnExit?.requestFocus()

        // Runs after every layout pass, so the check is made again once the text has measured. For
        // example, a 1200 px child in a 600 px scroll view makes it focusable. A null scroll view
        // height counts as 0.
        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener {
            scrollView?.getChildAt(0)?.let { childVase ->
                val isScrollable = childVase.height > scrollView?.height ?: 0
                scrollView?.isFocusable = isScrollable
                scrollView?.isFocusableInTouchMode = isScrollable
                scrollView?.isFocusable = isScrollable
                // Blocking descendants when nothing scrolls keeps focus off the content.
                scrollView?.descendantFocusability = if (isScrollable) {
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                } else {
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
        }

        btnExit?.setOnClickListener { dismiss() }
    }

    /**
     * Matches the view's tag: white text while focused, the theme's primary fixed dim colour
     * otherwise. Any exception is ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    if (view?.tag == "btn_exit") {
                        tvPositiveButton?.setTextColor(
                            ResourcesCompat.getColor(context.resources, R.color.white, null)
                        )
                    }
                } else {
                    val defaultColor = Common.getColorAccordingToTheme(
                        context,
                        R.attr.md_theme_primary_fixed_dim
                    )
                    if (view?.tag == "btn_exit") {
                        tvPositiveButton?.setTextColor(defaultColor)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
