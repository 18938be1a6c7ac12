package com.talvivex.infinitytvboxapp.activity

import y1.f_2
import y1.h_2
import y1.s_2

/**
 * Every callback simply defers to the interface's default behaviour.
 */
class VodInfoResponseListener : h_2.b_2 {
    override fun onCancel(request: h_2) {
        super.onCancel(request)
    }

    override fun onError(request: h_2, result: f_2) {
        super.onError(request, result)
    }

    override fun onStart(request: h_2) {
        super.onStart(request)
    }

    override fun onSuccess(request: h_2, result: s_2) {
        super.onSuccess(request, result)
    }
}
