package com.talvivex.infinitytvboxapp.callback

/**
 * Buttons of the on-screen PIN keyboard dialogs; a key press is reported only to those that
 * want it.
 */
interface CustomKeyboardCallbackListener {
    fun onSubmitButtonPressed()
    fun onCancelButtonPressed()
    fun onKeypress(key: Int) {}
}
