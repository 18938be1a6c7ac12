package com.talvivex.infinitytvboxapp.callback

/**
 * Which API failed, with the string resource of the message to show.
 */
sealed class ErrorType(val errorMessageResID: Int) {
    class ERROR_TYPE_LOGIN_API(errorMessageResID: Int) : ErrorType(errorMessageResID)
    class ERROR_TYPE_SBP_PANEL_API(errorMessageResID: Int) : ErrorType(errorMessageResID)
}
