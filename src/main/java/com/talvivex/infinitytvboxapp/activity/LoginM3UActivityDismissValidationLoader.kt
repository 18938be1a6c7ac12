/*
 * Lets LoginM3UActivity close the progress loader through Common's static helper.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

fun LoginM3UActivity.dismissValidationLoader() {
    Common.dismissProgressLoader()
}
