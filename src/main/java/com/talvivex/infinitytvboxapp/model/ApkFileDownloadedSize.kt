/*
 * Mutable data class holding an Int progress and a String form of it, both reassignable in place.
 */
package com.talvivex.infinitytvboxapp.model

data class ApkFileDownloadedSize(var progress: Int, var fileProgressFull: String)
