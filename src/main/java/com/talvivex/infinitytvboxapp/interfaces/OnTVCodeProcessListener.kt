package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.TVCodeGenerateCallBack
import com.talvivex.infinitytvboxapp.callback.TVCodeVerifyCallBack

/**
 * Outcome of registering and checking a TV code with the billing panel.
 */
interface OnTVCodeProcessListener {
    fun onTVCodeGenerateSuccess(body: TVCodeGenerateCallBack?)
    fun onTVCodeGenerateFailed()
    fun onTVCodeVerificationSuccess(body: TVCodeVerifyCallBack?)
    fun onTVCodeVerificationFailed()
}
