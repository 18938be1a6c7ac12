/*
 * Deletes the custom category chosen in this dialog. It first closes the dialog, then on the IO
 * dispatcher removes the category and empties its streams for the focused tab. Back on the
 * caller's context it flags that tab's section for refresh and notifies the tab's adapter, then
 * shows a success or error toast. Each stage catches its own exceptions, so a failure in one stage
 * never stops the next.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddEditCategoriesActivity.CustomDialogBox.dialogBoxCategoryDelete(activity: AddEditCategoriesActivity) {

    // This becomes true only after both repository calls return without throwing; a null or empty
    // catID leaves it false, which gives the error toast.
    var isOperationSuccess = false
    try {
        activity.hideDialogShadow()
        dismiss()
    } catch (ignored: Exception) {
    }
    // Delete the category and clear its streams off the main thread
    withContext(Dispatchers.IO) {
        try {
            if (!catID.isNullOrEmpty()) {
                Common.repo?.deleteCustomCategories(catID!!)
                // The tab index picks the stream type to clear: 0 is live, 1 is vod, and any other
                // index is series.
                if (activity.currentlyFocusedTabIndex == 0) {
                    Common.repo?.makeEmptyCustomStreams(catID!!, "live")
                } else if (activity.currentlyFocusedTabIndex == 1) {
                    Common.repo?.makeEmptyCustomStreams(catID!!, "vod")
                } else {
                    Common.repo?.makeEmptyCustomStreams(catID!!, "series")
                }
                isOperationSuccess = true
            }
        } catch (ignored: Exception) {
        }
    }
    try {
        // The refresh runs whether or not the delete succeeded, and an index outside 0 to 2
        // notifies no adapter.
        if (activity.currentlyFocusedTabIndex == 1) {
            AppConst.newCustomCategoryUpdatedInMovies = "true"
            activity.notifyMoviesAdapter()
        } else if (activity.currentlyFocusedTabIndex == 2) {
            AppConst.newCustomCategoryUpdatedInSeries = "true"
            activity.notifySeriesAdapter()
        } else if (activity.currentlyFocusedTabIndex == 0) {
            AppConst.shouldNotifyLiveSectionForSorting = true
            activity.notifyLiveAdapter()
        }
    } catch (ignored: Exception) {
    }
    try {
        if (isOperationSuccess) {
            Common.showToast(
                context,
                context.resources.getString(R.string.custom_category_deleted)
            )
        } else {
            Common.showToast(
                context,
                context.resources.getString(R.string.something_wrong)
            )
        }
    } catch (ignored: Exception) {
    }
}
