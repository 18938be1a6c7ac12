/*
 * Mutable record of an app's id, name, package name and icon string; the no-argument form gives 0
 * and empty strings.
 */
package com.talvivex.infinitytvboxapp.model

class ExternalPlayerModelClass(var id: Int, var appName: String, var packagename: String, var appicon: String) {

    constructor() : this(0, "", "", "")

}
