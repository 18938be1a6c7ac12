/*
 * Listens to Coil image requests for backdrop loads. Each of its four callbacks (start, success,
 * error, cancel) only calls the interface's default, so attaching it adds no handling of its own.
 */
package com.talvivex.infinitytvboxapp.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class MovieBackdropImageListener : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
    }

    override fun onStart(request: ImageRequest) {
        super.onStart(request)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
    }

}
