/*
 * Reports an unzip result: a path on success, a message on failure.
 */
package com.talvivex.infinitytvboxapp.vpn.activities.interfaces

interface UnzipCallBack {

    fun getUnziped(path:String?)

    fun getfailurZip(message:String?)

}
