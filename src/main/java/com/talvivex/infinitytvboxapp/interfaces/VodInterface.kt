/*
 * Declares the callbacks a screen implements for movie info, with separate success and error
 * methods for the standard info body and the OneStream info body.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback

/**
 * Answers of the movie info requests made by VodPresenter.
 */
interface VodInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun vodInfo(vodInfoCallback: VodInfoCallback?)
    fun vodInfoOneStream(vodInfoCallback: VODSingleStreamInfoCallback?)
    fun vodInfoError(message: String?)
    fun vodInfoErrorOneStream(message: String?)
}
