/*
 * Builds LiveFragment's live TV category list from the repository and picks which category opens
 * first. It loads upcoming EPG reminders and appends the stored categories. It adds an
 * uncategorized entry when needed, and in Firebase storage mode it prunes the shared favourites
 * and recents through filterLiveFavRecents. Three virtual entries, All (0), Favourites (-1) and
 * Recently watched (-6), then go at the front. The first category not flagged as adult sets
 * opened_cat_id, catID, selectedCatID, choosedCatFromLeftList, firstplayedCatNumber, catName and
 * currentCategoryIndex. An exception resets those fields to All, and fetchLatestEPGFromDB runs
 * last either way.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlin.jvm.internal.Ref

private fun LiveFragment.loadLiveTvCategoriesFromDb(userID: Int, allLiveStreamsCount: Ref.IntRef) {
    // A null DB handler passes an empty reminder list on.
    val favRcntUpComingProgramsList: ArrayList<EPGReminderProgramModel> =
        Common.liveStreamDBHandler?.getAllEPGProgramReminders("upcoming", userID) ?: ArrayList()
    EpgReminderRepository.updateUpcomingEPGRemindersListOnBGThread(favRcntUpComingProgramsList)


    try {

        allLiveCategories.addAll(Common.repo?.allLiveCategories ?: ArrayList())
        // The count goes into the caller's IntRef, so the caller sees it after return; it is 0
        // when repo is null.
        allLiveStreamsCount.element = Common.repo?.getStreamsCount("live") ?: 0


        val allLiveStreams: LiveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
        val favouritesM3u8: LiveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
        val uncategorizedM3u8: LiveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
        val liveRecentM3u8: LiveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel();

        allLiveStreams.liveStreamCategoryID = "0"
        allLiveStreams.liveStreamCategoryName = resources.getString(R.string.all)
        allLiveStreams.liveStreamCounter = allLiveStreamsCount.element

        favouritesM3u8.liveStreamCategoryID = "-1"
        favouritesM3u8.liveStreamCategoryName = resources.getString(R.string.favourites)

        // The uncategorized count is queried and its entry appended at the end only when
        // isUncatCategoryAlreadyExists returns false.
        if (!isUncatCategoryAlreadyExists()) {
            countUncat = Common.repo?.getUncatCount(
                "-2",
                "live",
                currentAPPType,
                false
            ) ?: 0

            if (countUncat != 0 && countUncat > 0) {
                uncategorizedM3u8.liveStreamCategoryID = "-2"
                uncategorizedM3u8.liveStreamCategoryName =
                    resources.getString(R.string.uncategories)
                uncategorizedM3u8.liveStreamCounter = countUncat
                allLiveCategories.add(allLiveCategories.size, uncategorizedM3u8)
            }
        }

        liveRecentM3u8.liveStreamCategoryID = "-6"
        liveRecentM3u8.liveStreamCategoryName = resources.getString(R.string.recently_watched)

        // In Firebase mode the shared favourites and recents are replaced by the subset
        // filterLiveFavRecents returns.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            val streamIds = AppConst.liveFavouritesList.values.toList()
                .map { it.streamId }
                .filter { !it.isNullOrEmpty() }
            val filteredLiveFavouritesList = filterLiveFavRecents(streamIds.toList())

            // Favourites are emptied even when filtering returns nothing, unlike the recents
            // below.
            AppConst.liveFavouritesList.clear() /*Clearing previous favourites*/
            if (filteredLiveFavouritesList.isNotEmpty()) {
                filteredLiveFavouritesList.forEach {
                    // Keyed by streamId, so duplicate IDs collapse to one entry and a null
                    // streamId becomes the empty-string key.
                    AppConst.liveFavouritesList[it.streamId ?: ""] = it
                }
            }

            val filteredLiveRecentList = filterLiveFavRecents(AppConst.liveRecentList.toList().map { it.streamId }.filter { !it.isNullOrEmpty() }.toList())

            // An empty filter result leaves the existing recent list untouched.
            if (filteredLiveRecentList.isNotEmpty()) {
                AppConst.liveRecentList.clear()
                AppConst.liveRecentList.addAll(filteredLiveRecentList)
            }

            SmartersLog.e("cold start time: ", "live recent filtered")
        }

        // These inserts push the stored categories to index 3 onward. For example, [A, B, Uncat]
        // becomes [All, Favourites, Recent, A, B, Uncat].
        allLiveCategories.add(0, allLiveStreams)
        allLiveCategories.add(1, favouritesM3u8)
        allLiveCategories.add(2, liveRecentM3u8)
        // The else branch of the when below searches this list, in the same order, for
        // currentCategoryIndex.
        liveListDetailAvailableCategories.addAll(allLiveCategories)

        // A size of 4 or more means at least one entry exists beyond the three virtual ones.
        if (allLiveCategories.size >= 4) {

            val foundDesiredCat = ArrayList<String>()

            // Scans from index 3 for the first category Common.isAdultContent does not flag.
            // Flagged ones are marked locked and skipped, leaving catID and catName on the last
            // one checked.
            for (i in 3 until allLiveCategories.size) {

                opened_cat_id = allLiveCategories[i].liveStreamCategoryID ?: ""
                catID = opened_cat_id
                catName = allLiveCategories[i].liveStreamCategoryName ?: ""

                if (Common.isAdultContent(catID)) {
                    foundDesiredCat.add("locked")
                    continue
                } else {

                    foundDesiredCat.add("unlocked")
                    opened_cat_id = allLiveCategories[i].liveStreamCategoryID ?: ""
                    catName = allLiveCategories[i].liveStreamCategoryName ?: ""
                    catID = opened_cat_id
                    firstplayedCatNumber = catID
                    selectedCatID = catID
                    choosedCatFromLeftList = catID
                    break
                }
            }

            // When every entry from index 3 on is flagged, the selection falls back to All (0).
            if (!foundDesiredCat.contains("unlocked")) {
                foundDesiredCat.clear()
                opened_cat_id = "0"
                catID = opened_cat_id
                selectedCatID = catID
                choosedCatFromLeftList = catID
                firstplayedCatNumber = catID
            }

            foundDesiredCat.clear()

        } else {
            opened_cat_id = "0"
            catID = opened_cat_id
            selectedCatID = catID
            choosedCatFromLeftList = catID
            firstplayedCatNumber = catID
        }


        // Maps the chosen ID to a display name and list position; an ordinary category ID reaches
        // the else branch, which finds its index.
        when (opened_cat_id) {
            "0" -> {
                catID = "0"
                catName = resources.getString(R.string.all)
                currentCategoryIndex = 0
            }
            "-1" -> {
                catID = "-1"
                catName = resources.getString(R.string.favourites)
                currentCategoryIndex = 1
            }
            "-6" -> {
                catID = "-6"
                catName = resources.getString(R.string.recently_watched)
                currentCategoryIndex = 2
            }
            "-2", "" -> {

                this.catID =
                    if (currentAPPType == AppConst.TYPE_M3U) "" else "-2"
                catName = resources.getString(R.string.uncategories)
                if (allLiveCategories.size > 0) currentCategoryIndex = allLiveCategories.size - 1
            }
            else -> for (i in 0 until liveListDetailAvailableCategories.size) {
                if ((liveListDetailAvailableCategories[i].liveStreamCategoryID
                        ?: "") == catID
                ) {
                    currentCategoryIndex = i
                    break
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // Any failure above, including a resource lookup, resets the selection to All at index 0;
        // a null context gives an empty name.
        SmartersLog.e("loadLiveTvCategoriesFromDb", e.toString())
        opened_cat_id = "0"
        catID = opened_cat_id
        selectedCatID = catID
        choosedCatFromLeftList = catID
        firstplayedCatNumber = catID
        catName = context?.getString(R.string.all) ?: ""
        currentCategoryIndex = 0
    }
    // Runs whether or not loading succeeded, after the selection fields are set.
    fetchLatestEPGFromDB()

}
