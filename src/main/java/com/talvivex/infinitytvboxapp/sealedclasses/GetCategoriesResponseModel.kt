package com.talvivex.infinitytvboxapp.sealedclasses

/**
 * Outcome of fetching one kind of categories and saving them.
 */
sealed class GetCategoriesResponseModel {
    data class getCategoriesResponse(val message: String) : GetCategoriesResponseModel()
}
