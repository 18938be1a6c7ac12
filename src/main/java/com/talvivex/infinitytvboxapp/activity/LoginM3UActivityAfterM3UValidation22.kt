package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

fun LoginM3UActivity.afterM3UValidation22() {
    // Hides the shared progress loader held in Common once validation ends.
    Common.dismissProgressLoader()
}
