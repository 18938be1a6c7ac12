package com.talvivex.infinitytvboxapp.fragment;

import androidx.leanback.widget.D_2;
import androidx.leanback.widget.E_2;
import androidx.leanback.widget.N_2;

/**
 * Forwards item selection to SearchSupportFragmentNew's static handler for the fragment held here.
 */
public final class SearchItemSelectedListener implements D_2 {

    public final SearchSupportFragmentNew fragment;

    public SearchItemSelectedListener(SearchSupportFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(E_2.a_2 itemViewHolder, Object item, N_2.b_2 rowViewHolder, Object row) {
        SearchSupportFragmentNew searchSupportFragmentNew = this.fragment;
        // row is passed only to f.E_2.a. The handler below always receives null in its place.
        f.E_2.a(row);
        SearchSupportFragmentNew.onSearchItemSelected(searchSupportFragmentNew, itemViewHolder, item, rowViewHolder, null);
    }
}
