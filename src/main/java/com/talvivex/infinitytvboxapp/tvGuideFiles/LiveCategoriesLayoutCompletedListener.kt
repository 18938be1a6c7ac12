/*
 * After the categories list's first completed layout, this waits 150 ms on the main thread, then
 * selects the first category and gives the list focus.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class LiveCategoriesLayoutCompletedListener(private val categories: ProgramGuideFragment.CustomDialogLiveCategories) :
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        if (categories.isRecyclerviewLoadedFirstTime) {
            // The flag is cleared at once, so later layouts schedule nothing, even before the
            // delayed task has run.
            categories.isRecyclerviewLoadedFirstTime = false
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                categories.rvCategories?.setSelectedPosition(0)
                categories.rvCategories?.requestFocus()
            }, 150)


        }

    }
}
