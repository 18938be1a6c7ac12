/*
 * Immutable data class of three strings: the event performed, its payload and the dialog's
 * invoking source.
 */
package com.talvivex.infinitytvboxapp.model

data class CommonDialogEventsModel(val eventPerformed: String ,
                                   val payload: String ,
                                   val dialogInvokedFrom: String) {
}
