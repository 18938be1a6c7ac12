/*
 * Forwards Leanback item-selection events from a search results view to a static handler on
 * SearchSupportFragmentNew. It passes along the fragment given at construction, the selected item,
 * the item's view holder and the row's view holder.
 */
package com.talvivex.infinitytvboxapp.fragment;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public final class SearchItemSelectedListener implements OnItemViewSelectedListener {

    public final SearchSupportFragmentNew fragment;

    public SearchItemSelectedListener(SearchSupportFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // row is not passed on: the handler below always receives null in its place.
        SearchSupportFragmentNew.onSearchItemSelected(this.fragment, itemViewHolder, item, rowViewHolder, null);
    }
}
