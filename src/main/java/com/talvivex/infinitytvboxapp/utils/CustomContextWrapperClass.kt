/*
 * Builds a context whose resources use a given locale: it copies the current configuration, sets
 * the locale and the layout direction on the copy, and wraps a context created from that copy.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Base context of an activity with the app language the user picked (BaseActivity.attachBaseContext).
 */
class CustomContextWrapperClass(base: Context?) : ContextWrapper(base) {

    companion object {
        fun wrap(context: Context?, locale: Locale): ContextWrapper {
            if (context == null) {
                // A null context gives a wrapper with no base context, and the default locale
                // stays unchanged.
                return CustomContextWrapperClass(null)
            }
            // This changes the process-wide default locale, so locale-sensitive formatting outside
            // this context follows the chosen language as well.
            Locale.setDefault(locale)
            // The configuration is copied so that the resources of the incoming context are not
            // changed.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return CustomContextWrapperClass(context.createConfigurationContext(configuration))
        }
    }
}
