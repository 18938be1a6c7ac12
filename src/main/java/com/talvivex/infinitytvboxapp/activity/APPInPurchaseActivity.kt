/*
 * Declares an activity type that adds no members to BaseActivity.
 */
package com.talvivex.infinitytvboxapp.activity

class APPInPurchaseActivity : BaseActivity() {
}
