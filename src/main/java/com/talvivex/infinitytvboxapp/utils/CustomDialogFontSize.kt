/*
 * Lets the user pick a subtitle font size from a D-pad list and save it. onCreate finds the views,
 * reads the stored size through Common and hands it to FontSizeAdapterPlayer along with this
 * dialog as its listener. The adapter reports each pick through onSelectedFontSize, which only
 * stores it in selectedFontSize. Submit writes that value through Common and sends "submit" to
 * onEventInvoked; cancel sends "cancel". Both buttons then dismiss the dialog.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.FontSizeAdapterPlayer
import com.talvivex.infinitytvboxapp.interfaces.OnFontSizeSelectionListener
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class CustomDialogFontSize(
    private val contextt: Context,
    private val onEventInvoked: (String) -> Unit,
) : Dialog(contextt), OnFontSizeSelectionListener {

    private var containerTop: TextView? = null
    private var btnSubmit: LinearLayout? = null
    private var btnCancel: LinearLayout? = null
    private var selectedFontSize: String = ""
    private var fontSizeAdapterPlayer: FontSizeAdapterPlayer? = null
    private var rvFontSize: DpadRecyclerView? = null
    var fontSize: String? = null
    var isLoadedFirstTime = "true"

    /**
     * Sets the list's layout space, alignment, scrolling and focus behaviour. It must run after
     * rvFontSize is found, or every safe call here does nothing.
     */
    private fun setupFontSizeRecyclerView() {
        rvFontSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {

            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out extra items before the start edge, half the list's width (an 800 px
                // wide list gets 400 px), so items are ready when scrolling back; no extra space
                // is added past the end.
                return rvFontSize!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })


        val ppm = Common.convertPixeltoDp(35, contextt)
        // Aligns the focused item to a keyline at 45% of the list plus ppm, measured from the MIN
        // edge.
        val focusConfiguration = ParentAlignment(ParentAlignment.Edge.MIN, ppm, 0.45f, true, false)
        rvFontSize?.setParentAlignment(focusConfiguration, true)


        // One interpolator instance serves every smooth scroll.
        val linearInterpolator = LinearInterpolator()
        rvFontSize?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return linearInterpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // Each smooth scroll takes 200 ms whatever its distance (dx, dy).
                return 200
            }
        })

        rvFontSize?.setHasFixedSize(true)
        // Focus may not leave the list through its start but may leave through its end, and may
        // not leave sideways.
        rvFontSize?.setFocusOutAllowed(false, true)
        rvFontSize?.setFocusOutSideAllowed(false, false)

        rvFontSize?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                // The string flag makes the list take focus once, after its first layout, so later
                // layouts don't pull focus back from the buttons.
                if (isLoadedFirstTime == "true") {
                    isLoadedFirstTime = "false"
                    rvFontSize?.requestFocus()
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_layout_player_font_size)
        containerTop = findViewById(R.id.container_top)
        btnSubmit = findViewById(R.id.btn_submit)
        btnCancel = findViewById(R.id.btn_cancel)
        rvFontSize = findViewById(R.id.rv_font_size)
        // Read before the adapter is built so the adapter receives the current size.
        fontSize = Common.getSubtitlesFontSize(contextt)
        setupFontSizeRecyclerView()

        // Sixteen sizes from 10 to 40 in steps of 2, kept as strings like the stored value.
        val fontList = arrayListOf("10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32","34","36","38","40")
        fontSizeAdapterPlayer = FontSizeAdapterPlayer(contextt, fontList, fontSize,this)
        rvFontSize?.setAdapter(fontSizeAdapterPlayer)

        // Swaps left and right for right-to-left locales so D-pad moves follow the visual order.
        // Each button points to itself on its outer side, so focus stays inside the pair: in
        // left-to-right, Right on Submit keeps focus there.
        if (Common.isSelectedLocaleRTL(context)) {
            btnSubmit?.nextFocusRightId = R.id.btn_cancel
            btnSubmit?.nextFocusLeftId = R.id.btn_submit
            btnCancel?.nextFocusRightId = R.id.btn_cancel
            btnCancel?.nextFocusLeftId = R.id.btn_submit
        } else {
            btnSubmit?.nextFocusRightId = R.id.btn_submit
            btnSubmit?.nextFocusLeftId = R.id.btn_cancel
            btnCancel?.nextFocusRightId = R.id.btn_submit
            btnCancel?.nextFocusLeftId = R.id.btn_cancel
        }

        btnSubmit?.setOnClickListener {
            try {
                // Saves the last size reported by the adapter. If this line or the callback
                // throws, the exception is ignored and the dialog stays open.
                Common.setSubtitlesFontSize(contextt, selectedFontSize)
                onEventInvoked.invoke("submit")
                dismiss()
            } catch (e: Exception) {

            }
        }

        btnCancel?.setOnClickListener {
            try {
                onEventInvoked.invoke("cancel")
                dismiss()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Called by the adapter. Nothing is persisted until Submit is pressed.
     */
    override fun onSelectedFontSize(fontSize: String) {
        selectedFontSize = fontSize
    }
}
