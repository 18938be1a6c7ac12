/*
 * Deletes the dialog's selected recent-search keyword, then on the main thread removes it from the
 * adapter at the dialog's index and dismisses the dialog.
 */
package com.talvivex.infinitytvboxapp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentSearchKeywordRemovalTask(
    private val dialog: MasterSearchFragment.DeleteRecentSearchHistoryItemDialog,
    private val fragment: MasterSearchFragment
) {
    suspend fun run() {
        // Runs in the caller's coroutine context, before the switch to Main.
        dialog.removeRecentMasterSearchKeyword(dialog.selectedWord)
        // Adapter and dialog must be touched on the main thread
        withContext(Dispatchers.Main) {
            fragment.recentMasterSearchWordsAdapter?.removeWordAndNotifyAdapter(dialog.indexPositionToNotify)
            dialog.dismiss()
        }
    }
}
