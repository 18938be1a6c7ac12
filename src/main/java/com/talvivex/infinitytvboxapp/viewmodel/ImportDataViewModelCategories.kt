/*
 * After a 700 ms pause, starts the category fetch that matches requestType "live", "vod" or
 * "series". Any other value does nothing.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import kotlinx.coroutines.delay

suspend fun ImportDataViewModel.loadCategories(requestType:String,username:String,password:String,loginType:String,oneStreamToken:String,userID:Int){

    delay(700)

    if(requestType == "live"){
        getLiveCategories(username,password,loginType,oneStreamToken,userID)
    }
    else if(requestType == "vod"){
        getMovieCategories(username,password,loginType,oneStreamToken,userID)
    }
    else if(requestType == "series"){
        getSeriesCategories(username,password,loginType,oneStreamToken,userID)
    }
}
