/*
 * Lazily supplies CreationExtras: the given producer's result when one is passed, otherwise the
 * activity's default extras, read at invoke time.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
