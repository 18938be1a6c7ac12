// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Told when the selected item of a DpadRecyclerView changes, and when it has come to rest on the keyline. */
public interface OnViewHolderSelectedListener {

    default void onViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                      int subPosition) {
    }

    default void onViewHolderSelectedAndAligned(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                                int subPosition) {
    }
}
