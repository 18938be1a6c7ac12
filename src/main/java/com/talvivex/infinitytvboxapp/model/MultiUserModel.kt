/*
 * Immutable pairing of a user name, an integer icon and a type string.
 */
package com.talvivex.infinitytvboxapp.model

class MultiUserModel(val userName: String, val userIcon: Int,val type:String)
