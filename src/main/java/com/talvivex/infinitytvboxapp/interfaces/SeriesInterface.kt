package com.talvivex.infinitytvboxapp.interfaces

import com.google.gson.JsonElement

/**
 * Answers of the series info requests made by SeriesPresenter (the raw get_series_info JSON).
 */
interface SeriesInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun getSeriesEpisodeInfo(jsonElement: JsonElement?)
    fun getSeriesEpisodeInfoOneStream(jsonElement: JsonElement?)
    fun seriesError(message: String?)
    fun seriesErrorOneStream(message: String?)
}
