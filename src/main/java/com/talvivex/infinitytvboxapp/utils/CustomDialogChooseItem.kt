/*
 * Shows a dialog with a title, a D-pad-scrollable list of string choices and Submit/Cancel
 * buttons, and reports the outcome through the onEventInvoked callback. onCreate builds the views,
 * sets up the list, and gives the adapter this dialog as its selection listener, so each choice
 * the adapter reports is stored in selectedLimit. Submit passes ("submit", selectedLimit) and
 * Cancel passes ("cancel", "0"), and each then dismisses. If no choice is reported before Submit,
 * the callback receives the initial empty string.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.FontSizeAdapterPlayer
import com.talvivex.infinitytvboxapp.interfaces.OnFontSizeSelectionListener
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.util.ArrayList
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class CustomDialogChooseItem(
    private val contextt: Context,
    private val dialogTitle: String,
    private val itemsList: ArrayList<String>,
    private val currentSelection: String,
    private val onEventInvoked: (action: String, selectedId: String) -> Unit,
) : Dialog(contextt), OnFontSizeSelectionListener {

    /**
     * Last value reported through onSelectedFontSize, read only when Submit is pressed.
     */
    private var selectedLimit = ""
    private var rvFontSize: DpadRecyclerView? = null
    private var fontSizeAdapterPlayer: FontSizeAdapterPlayer? = null
    private var containerTop: TextView? = null
    private var btnSubmit: LinearLayout? = null
    private var btnCancel: LinearLayout? = null
    private var tvHint: TextView? = null

    // "true" until the list has completed its first layout and taken focus
    var isLoadedFirstTime = "true"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_layout_player_font_size)

        containerTop = findViewById(R.id.container_top)
        tvHint = findViewById(R.id.tv_hint)

        // The hint row appears only when the title exactly equals the select_day_s string; any
        // other title hides it.
        if (dialogTitle.equals(contextt.getString(R.string.select_day_s))) {
            tvHint?.visibility = View.VISIBLE
        }else{
            tvHint?.visibility = View.GONE
        }

        containerTop?.text = dialogTitle
        btnSubmit = findViewById(R.id.btn_submit)
        btnCancel = findViewById(R.id.btn_cancel)

        rvFontSize = findViewById(R.id.rv_font_size)
        setupFontSizeRecyclerView()
        // The adapter receives the full list, the current selection and this dialog as listener,
        // so selections flow back to onSelectedFontSize.
        fontSizeAdapterPlayer = FontSizeAdapterPlayer(
            contextt,
            itemsList,
            currentSelection,
            this
        )

        rvFontSize?.adapter = fontSizeAdapterPlayer

        // Explicit focus targets keep left and right presses between the two buttons. In a
        // right-to-left locale, Right from Submit goes to Cancel and Left stays on Submit; the
        // other branch mirrors this. A button that points to its own id stops focus from leaving
        // on that side.
        if (Common.isSelectedLocaleRTL(context)) {
            btnSubmit?.nextFocusRightId = R.id.btn_cancel
            btnSubmit?.nextFocusLeftId = R.id.btn_submit
            btnCancel?.nextFocusRightId = R.id.btn_cancel
            btnCancel?.nextFocusLeftId = R.id.btn_submit
        }else{
            btnSubmit?.nextFocusRightId = R.id.btn_submit
            btnSubmit?.nextFocusLeftId = R.id.btn_cancel
            btnCancel?.nextFocusRightId = R.id.btn_submit
            btnCancel?.nextFocusLeftId = R.id.btn_cancel
        }

        btnSubmit?.setOnClickListener {
            // If the callback throws, the exception is swallowed and dismiss is skipped, so the
            // dialog stays open.
            try {
                onEventInvoked.invoke("submit", selectedLimit)
                dismiss()
            } catch (e: Exception) {}
        }

        btnCancel?.setOnClickListener {
            try {
                onEventInvoked.invoke("cancel", "0")
                dismiss()
            } catch (e: Exception) {}
        }

    }

    private fun setupFontSizeRecyclerView() {

        // Lays out extra items before the start, half the list's current width (an 800 px wide
        // list gives 400 px), and none past the end; the width is read each time layout runs.
        rvFontSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return rvFontSize?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // Aligns the focused item to the list's start edge, using an offset built from 35 and a
        // 0.45 fraction, so focus stays near the same spot while the list scrolls.
        val itemSpace: Int = Common.convertPixeltoDp(35, contextt)
        val alignmentFacet = ParentAlignment(
            ParentAlignment.Edge.MIN,
            itemSpace,
            0.45f,
            true,
            false
        )
        rvFontSize?.setParentAlignment(alignmentFacet, true)

        val interpolator = LinearInterpolator()
        // Every smooth scroll takes 200 ms at constant speed, whatever the dx or dy.
        rvFontSize?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 200
                }
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )
        rvFontSize?.setHasFixedSize(true)
        // These flags decide whether D-pad focus can leave the list past its ends and past its
        // sides.
        rvFontSize?.setFocusOutAllowed(false, true)
        rvFontSize?.setFocusOutSideAllowed(false, false)

        // Layout completes many times, for example after scrolls, so the string flag lets only the
        // first completion move focus into the list, once its items exist.
        rvFontSize?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                if (isLoadedFirstTime == "true") {
                    isLoadedFirstTime = "false"
                    rvFontSize?.requestFocus()
                }
            }
        })

    }

    /**
     * The adapter calls this; the value is stored unchecked and replaces any earlier choice.
     */
    override fun onSelectedFontSize(limit: String) {
        selectedLimit = limit
    }
}
