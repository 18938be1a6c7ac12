/*
 * Holds the EPG listings that Gson reads from the epg_listings JSON field.
 */
package com.talvivex.infinitytvboxapp.model

import com.google.gson.annotations.SerializedName

class SmartersEPGResponseModel {


    @SerializedName("epg_listings")
    var epgList: ArrayList<EPGModel>? = null

}
