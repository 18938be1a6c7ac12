package com.talvivex.infinitytvboxapp.callback

/**
 * Buttons of the exit confirmation dialog.
 */
interface OnBackClickListenerFromDialog {
    fun onPositiveButtonClickedFromDialog()
    fun onCancelButtonClickedFromDialog()
}
