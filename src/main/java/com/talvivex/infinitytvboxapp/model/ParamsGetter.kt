/*
 * Bundles a nullable key, a nullable value string and a nullable file.
 */
package com.talvivex.infinitytvboxapp.model

import java.io.File

data class ParamsGetter(
	val key: String?,
	val values: String?, val file: File?
)
