/*
 * Keeps four lists of recently added media as observable LiveData for the screens. Callers push a
 * new list through the matching update method, and observers of that field receive it.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel

class CustomViewModelClass:ViewModel() {

    var recenttlyAddedVODList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()

    var movieSliderList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()

    var seriesSliderList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()

    var homeSliderList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()


    fun updateHomeSliderList(homeList:ArrayList<RecentMoviesInfoModel>){
        homeSliderList.value = homeList
    }

    /**
     * This uses postValue, unlike the other updaters, so it may be called off the main thread.
     * Observers get the list later, on the main thread.
     */
    fun updateList(list:ArrayList<RecentMoviesInfoModel>){
        recenttlyAddedVODList.postValue(list)
    }

    fun updateMovieSliderList(movieList:ArrayList<RecentMoviesInfoModel>) {
        movieSliderList.value = movieList
    }

    fun updateSeriesSliderList(seriesList:ArrayList<RecentMoviesInfoModel>) {
        seriesSliderList.value = seriesList
    }

    /**
     * JvmName is needed because the public var property already generates a JVM getter with this
     * name. This method returns the same object typed as read-only LiveData.
     */
    @JvmName("recenttlyAddedVODListData")
    fun getRecenttlyAddedVODList(): LiveData<ArrayList<RecentMoviesInfoModel>> = recenttlyAddedVODList
}
