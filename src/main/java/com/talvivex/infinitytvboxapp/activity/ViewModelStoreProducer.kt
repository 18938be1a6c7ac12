/*
 * Supplies the activity's ViewModelStore as a no-argument function, read from the activity only
 * when invoked.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
