/*
 * @JvmField exposes id, name and logo to Java as fields; category_id keeps a getter.
 */
package com.talvivex.infinitytvboxapp.model

class ChannelsModel(@JvmField val id:String, @JvmField val name:String, @JvmField val logo:String, val category_id:String) {
}
