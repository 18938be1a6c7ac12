package com.talvivex.infinitytvboxapp.callback

/**
 * Outcome of the first parental PIN setup dialog.
 */
interface FirstTimeParentalCodeSetupDialogCallback {
    fun onParentalCodeSetupSuccess()
    fun onParentalCodeSetupCancel()
}
