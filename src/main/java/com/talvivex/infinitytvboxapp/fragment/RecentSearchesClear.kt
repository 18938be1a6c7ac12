/*
 * Drops the recent-searches adapter and hides both its container and list.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.View

internal fun MasterSearchFragment.clearRecentSearches() {
    recentMasterSearchWordsAdapter = null
    binding?.containerRecentSearches?.visibility = View.GONE
    binding?.rvRecentSearch?.visibility = View.GONE
}
