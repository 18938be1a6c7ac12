package com.talvivex.infinitytvboxapp.model

import J3.c_2

class SmartersEPGResponseModel {


    /**
     * Starts null and stays so unless assigned, so callers must handle a missing list.
     */
    @c_2("epg_listings")
    var epgList: ArrayList<EPGModel>? = null

}
