/*
 * Scans the current user's movie, series and live categories from Common.repo and registers each
 * one whose name matches a keyword from Common.getAdultBlockCategoryNamesToBlock() through
 * Common.addAdultCategoryIntoMap. The three lists pass through identical nested loops, one after
 * another, inside a single try block.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.AdultBlockContentModel
import com.talvivex.infinitytvboxapp.utils.Common

fun DashboardTVActivity.blockCategoriesAndNotifyAdapters() {
    // to block adult movie, series and live categories whose names contain one of the adult keywords
    val parentID = Common.getUserID(this)
    // An exception from any repository query or the keyword lookup ends the whole scan, but
    // categories already added to the map stay there.
    try {
        // If Common.repo is null, all three lists are null, so the isNullOrEmpty checks skip every
        // loop.
        val adultMovieCategoryList = Common.repo?.getAllMovieCategoriesHavingParentIdZeroForParental("user",parentID)
        val adultSeriesCategoryList = Common.repo?.getAllSeriesCategoriesForParental("user",parentID)
        val adultLiveCategoryList = Common.repo?.getAllliveCategoriesForParental("user",parentID)
        // Keywords are split on commas without trimming, so spaces around a comma remain part of
        // the following keyword.
        val adultCategoryName = Common.getAdultBlockCategoryNamesToBlock().split(",")
        if(!adultMovieCategoryList.isNullOrEmpty()){
            for(i in adultMovieCategoryList.indices){
                for (j in adultCategoryName.indices){
                    // Matching is a case-insensitive substring test, so "adult" matches "Adult
                    // Movies". A null name never matches. A category that matches two keywords is
                    // passed to the map call once per match.
                    if(adultMovieCategoryList[i].liveStreamCategoryName?.contains(adultCategoryName[j], true) == true) {
                        // A null ID or name falls back to an empty string instead of skipping the
                        // category. The ID serves both as the map key and inside the model.
                        Common.addAdultCategoryIntoMap(adultMovieCategoryList[i].liveStreamCategoryID?:"", AdultBlockContentModel(adultMovieCategoryList[i].liveStreamCategoryID?:"",adultMovieCategoryList[i].liveStreamCategoryName?:""))
                    }
                }
            }
        }
        if(!adultSeriesCategoryList.isNullOrEmpty()){
            for(i in adultSeriesCategoryList.indices){
                for (j in adultCategoryName.indices){
                    if(adultSeriesCategoryList[i].liveStreamCategoryName?.contains(adultCategoryName[j], true) == true){
                        Common.addAdultCategoryIntoMap(adultSeriesCategoryList[i].liveStreamCategoryID?:"", AdultBlockContentModel(adultSeriesCategoryList[i].liveStreamCategoryID?:"",adultSeriesCategoryList[i].liveStreamCategoryName?:""))
                    }
                }
            }
        }
        if (!adultLiveCategoryList.isNullOrEmpty()){
            for(i in adultLiveCategoryList.indices){
                for (j in adultCategoryName.indices){
                    if(adultLiveCategoryList[i].liveStreamCategoryName?.contains(adultCategoryName[j], true) == true){
                        Common.addAdultCategoryIntoMap(adultLiveCategoryList[i].liveStreamCategoryID?:"", AdultBlockContentModel(adultLiveCategoryList[i].liveStreamCategoryID?:"",adultLiveCategoryList[i].liveStreamCategoryName?:""))
                    }
                }
            }
        }

    }
    catch (ex: Exception){
        // categories that fail to load are simply not blocked
    }
}
