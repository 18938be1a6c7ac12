// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Extra pixels to lay out beyond the start and end of the visible area. */
public interface ExtraLayoutSpaceStrategy {

    default int calculateStartExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    default int calculateEndExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }
}
