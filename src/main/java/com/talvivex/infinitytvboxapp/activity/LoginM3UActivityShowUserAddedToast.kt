/*
 * Shows the user_added string resource as a toast through Common, using LoginM3UActivity as
 * context.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common

fun LoginM3UActivity.showUserAddedToast() {
    Common.showToast(this, this.getResources().getString(R.string.user_added))
}
