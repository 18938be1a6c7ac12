/*
 * Forwards Coil's start, success, error and cancel callbacks for an image request straight to the
 * listener interface's default implementations, adding no behavior of its own.
 */
package com.talvivex.infinitytvboxapp.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class PersonIconRequestListener : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
    }
    override fun onStart(request: ImageRequest) {
        super.onStart(request)
    }
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
    }
}
