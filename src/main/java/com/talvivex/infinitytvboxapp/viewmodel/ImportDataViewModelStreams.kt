/*
 * After a 700 ms pause, starts the stream fetch that matches requestType "live", "vod" or
 * "series". Any other value does nothing.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import kotlinx.coroutines.delay

suspend fun ImportDataViewModel.loadStreams(requestType:String,username:String,password:String,loginType:String,oneStreamToken:String,userID:Int){

    delay(700)

    if(requestType == "live"){
        getLiveStreams(username,password,loginType,oneStreamToken,userID)
    }
    else if(requestType == "vod"){
        getVodStreams(username,password,loginType,oneStreamToken,userID)
    }
    else if(requestType == "series"){
        getSeriesStreams(username,password,loginType,oneStreamToken,userID)
    }
}
