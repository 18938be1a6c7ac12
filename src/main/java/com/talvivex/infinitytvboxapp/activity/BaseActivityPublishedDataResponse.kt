package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.callback.GetAllPublishedDataFromSBPPanelCallback
import r8.D_2

/**
 * Passes response.a() on unchanged, along with requestedFrom, to
 * allPublishedDataResponseFromPanel.
 */
internal fun BaseActivity.handlePublishedDataResponse(response: D_2<GetAllPublishedDataFromSBPPanelCallback>, requestedFrom: String) {
    allPublishedDataResponseFromPanel(response.a(), requestedFrom)
}
