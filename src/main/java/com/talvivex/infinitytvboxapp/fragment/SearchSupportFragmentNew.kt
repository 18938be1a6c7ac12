package com.talvivex.infinitytvboxapp.fragment

import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

/**
 * Leanback search fragment that remembers the item selected in its results (reported through
 * SearchItemSelectedListener), so the host can act on the current selection.
 */
open class SearchSupportFragmentNew : SearchSupportFragment() {

    var selectedItemViewHolder: Presenter.ViewHolder? = null
    var selectedItem: Any? = null
    var selectedRowViewHolder: RowPresenter.ViewHolder? = null
    var selectedRow: Row? = null

    companion object {
        @JvmStatic
        fun onSearchItemSelected(
            fragment: SearchSupportFragmentNew,
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            fragment.selectedItemViewHolder = itemViewHolder
            fragment.selectedItem = item
            fragment.selectedRowViewHolder = rowViewHolder
            fragment.selectedRow = row
        }
    }
}
