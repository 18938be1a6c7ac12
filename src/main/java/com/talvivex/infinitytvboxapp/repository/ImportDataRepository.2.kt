/*
 * Reconciles a user's stored category ordering with freshly fetched category lists for live,
 * movies and series. The filter helpers collect stored entries whose id no longer appears in the
 * fetched list, and the delete helper sends their ids to userRepo as one comma-joined string. The
 * add helpers build SortingModelClass rows into a caller-supplied smcList. The OneStream ones
 * append unseen categories after the current last position, while the series one inserts them at
 * their fetched index and renumbers everything. episodeSetFromJson reads season numbers into the
 * episdoeDetailsCallbacksList held by the instance, and every helper works by mutating the lists
 * passed in rather than returning results.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import org.json.JSONArray

// Helpers that add, keep and remove category entries in the sorted categories table.
class ImportDataRepository(
    val userRepo: UserRepository,
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback>
) {

    /**
     * Emits a "movies" row only for fetched categories whose id is not already stored, numbering
     * them after the highest stored position. The sorted list must hold at least one entry, since
     * last() throws NoSuchElementException on an empty list.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForMoviesOneStream(
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, smcList: ArrayList<SortingModelClass>, userID: Int) {
        // Sorting first makes last() the entry with the highest sortingPos rather than the one
        // stored last.
        if (movieCategoriesListSorted.size > 1)
            movieCategoriesListSorted.sortBy { it.sortingPos }

        // When that entry has a null sortingPos, the list size is used instead. For example,
        // stored positions 1, 2 and 5 give lastPos 5, so two new categories get 6 and 7.
        var lastPos = movieCategoriesListSorted.last().sortingPos ?: movieCategoriesListSorted.size
        for (item in movieCategoriesListOneStream) {
            // A null item has a null categoryId, so it counts as present whenever some stored
            // entry also has a null liveStreamCategoryID.
            if (!(movieCategoriesListSorted ?: arrayListOf()).any { it.liveStreamCategoryID == item?.categoryId }) {
                lastPos += 1
                val smc = SortingModelClass()
                smc.sortingCategoryID = item?.categoryId
                smc.sortingCategoryName = item?.categoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                smc.sortingPos = lastPos
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }

    /**
     * Inserts each unseen series category at its index in the fetched list, shifting later stored
     * entries down. It then emits a row for every entry in the sorted list, not only the new ones.
     * The sorted list is changed in place, both its contents and its sortingPos values, and
     * nothing happens at all when the fetched list is empty.
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeries(
        movieCategoriesList: List<GetSeriesStreamCategoriesCallback?>,
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        smcList: ArrayList<SortingModelClass>,
        userID: Int
    ) {
        if (movieCategoriesList.isNotEmpty()) {
            if (movieCategoriesListSorted.size > 1)
                movieCategoriesListSorted.sortBy { it.sortingPos }

            // pos is zero-based, so a category fetched at index pos is placed at sortingPos pos +
            // 1.
            movieCategoriesList.forEachIndexed { pos, item ->
                if (item != null && !movieCategoriesListSorted.any { it.liveStreamCategoryID == item.categoryId }) {
                    val tempOld = ArrayList<LiveStreamCategoryIdDBModel>()

                    // Shift every category at or after the new position one place down
                    for (oldCategory in movieCategoriesListSorted) {
                        val age: Int = oldCategory.sortingPos ?: 0
                        // Stored entries with a null position count as 0 and are never shifted.
                        // Example: A=1, B=2, C=3 with a new category at pos 1 turns B and C into 3
                        // and 4, and the new entry takes 2.
                        if (age >= pos + 1) {
                            tempOld.add(oldCategory)
                        }
                    }
                    tempOld.forEach {
                        it.sortingPos = (it.sortingPos ?: 0) + 1
                    }
                    val newCategory = LiveStreamCategoryIdDBModel()
                    newCategory.liveStreamCategoryID = item.categoryId
                    newCategory.liveStreamCategoryName = item.categoryName
                    newCategory.sortingPos = pos + 1
                    movieCategoriesListSorted.add(newCategory)
                    // Re-sorting after each insertion keeps the list ordered, so the next fetched
                    // item is checked and shifted against current positions.
                    if (movieCategoriesListSorted.size > 1)
                        movieCategoriesListSorted.sortBy { it.sortingPos }
                }
            }

            // Positions are renumbered 1, 2, 3… by list index, which collapses any gaps or
            // duplicate sortingPos values. Unlike the OneStream paths, sortingType here carries
            // the stored customType.
            movieCategoriesListSorted.forEachIndexed { index, item ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = item.liveStreamCategoryID
                smc.sortingCategoryName = item.liveStreamCategoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "series"
                smc.sortingType = item.customType
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }
    /**
     * Series counterpart of the movies OneStream helper. It appends only unseen categories after
     * the highest stored position and writes "series" as the stream type. It needs the same
     * non-empty sorted list for last().
     */
    private fun addNewCategoriesIntoSortedCategoriesListForSeriesOneStream(
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>, movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>, smcList: ArrayList<SortingModelClass>, userID: Int) {
        if (movieCategoriesListSorted.size > 1)
            movieCategoriesListSorted.sortBy { it.sortingPos }

        // With stored positions 1 to 3, the first new series category gets 4.
        var lastPos = movieCategoriesListSorted.last().sortingPos ?: movieCategoriesListSorted.size
        for (item in movieCategoriesListOneStream) {
            if (!(movieCategoriesListSorted ?: arrayListOf()).any { it.liveStreamCategoryID == item?.categoryId }) {
                lastPos += 1
                val smc = SortingModelClass()
                smc.sortingCategoryID = item?.categoryId
                smc.sortingCategoryName = item?.categoryName
                smc.sortingUserID = "$userID"
                smc.sortingStreamType = "series"
                smc.sortingType = ""
                smc.sortingPos = lastPos
                smc.sortingTimeStamp = System.currentTimeMillis()
                smcList.add(smc)
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it passes either the single id or all ids joined
     * by commas to userRepo.
     */
    private suspend fun deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>) {
        val listOfCategories = arrayListOf<String>()
        if (categoriesToRemoveFromSortingTable.isNotEmpty()) {

            // Null ids become empty strings. One null id alone yields an empty string and no
            // delete call, but within several ids the blanks stay, so "4", null and "9" give
            // "4,,9".
            val finalCategoriesList =
                if (categoriesToRemoveFromSortingTable.size == 1) categoriesToRemoveFromSortingTable[0].liveStreamCategoryID
                        ?: "" else {
                    categoriesToRemoveFromSortingTable.forEach { listOfCategories.add(it.liveStreamCategoryID ?: "") }
                    listOfCategories.joinToString(",")
                }

            if (finalCategoriesList.isNotEmpty()) {
                userRepo.deleteUnavailableCategoriesFromSortingTable(finalCategoriesList)
            }
        }
    }
    /**
     * Appends one GetEpisdoeDetailsCallback per JSON object in the first len entries, carrying
     * only its season number.
     */
    private suspend fun episodeSetFromJson(jArray: JSONArray, len: Int) {
        for (i in 0 until len) {
            try {
                val obj = jArray.getJSONObject(i)
                val getEpisodeDetailsCallback = GetEpisdoeDetailsCallback()
                if (obj.getInt("season") != -1)
                    getEpisodeDetailsCallback.setSeasonNumber(obj.getInt("season"))
                else
                    getEpisodeDetailsCallback.setSeasonNumber(-1)
                episdoeDetailsCallbacksList.add(getEpisodeDetailsCallback)
            } catch (e: Exception) {
                // Any failure, such as a missing "season" key, a non-object entry or len beyond
                // the array, ends the loop. Callbacks added before it remain in the shared list.
                break
            }

        }
    }
    /**
     * Marks for removal each stored category whose id is missing from the fetched live list.
     * Entries whose customType starts with "true" are always kept, whatever their id.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLive(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<LiveStreamCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            // Removal candidates are appended to the caller's list, which is not cleared here, so
            // the result can be handed to deleteUnavailableCategoriesFromSortedCategoriesTable
            // together with other candidates.
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Same removal rule as the live filter, matched against the ids in OneStream Content items.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLiveOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }

    /**
     * Same removal rule applied to the fetched VOD category list. Stored entries with a null id
     * survive when any fetched entry is null or has a null categoryId.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMovies(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<VodCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Movies variant for OneStream Content lists. Entries whose customType starts with "true" are
     * kept even when absent upstream.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMoviesOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID }
                        || ((!item.customType.isNullOrEmpty())  && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }

    /**
     * Series variant that matches stored ids against GetSeriesStreamCategoriesCallback categoryId
     * values.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeries(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesList: List<GetSeriesStreamCategoriesCallback?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesList.any { it?.categoryId == item.liveStreamCategoryID }
                        || (!item.customType.isNullOrEmpty() && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
    /**
     * Series variant for OneStream Content lists, following the same
     * keep-if-found-or-"true"-customType rule as the others.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeriesOneStream(
        movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>,
        categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>,
        movieCategoriesListOneStream: List<LiveStreamCategoriesCallbackOneStream.Content?>
    ) {
        for (item in movieCategoriesListSorted ?: arrayListOf()) {
            val found =
                movieCategoriesListOneStream.any { it?.categoryId == item.liveStreamCategoryID } ||
                        ((!item.customType.isNullOrEmpty()) && item.customType?.startsWith("true") == true)
            if (!found) categoriesToRemoveFromSortingTable.add(item)
        }
    }
}
