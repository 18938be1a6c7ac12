package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.callback.GetAllPublishedDataFromSBPPanelCallback
import retrofit2.Response
/**
 * Passes response.body() on unchanged, along with requestedFrom, to
 * allPublishedDataResponseFromPanel.
 */
internal fun BaseActivity.handlePublishedDataResponse(response: Response<GetAllPublishedDataFromSBPPanelCallback>, requestedFrom: String) {
    allPublishedDataResponseFromPanel(response.body(), requestedFrom)
}
