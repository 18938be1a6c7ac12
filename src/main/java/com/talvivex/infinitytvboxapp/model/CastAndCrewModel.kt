/*
 * Plain holder of two read-only strings; not a data class, so instances compare by reference.
 */
package com.talvivex.infinitytvboxapp.model

class CastAndCrewModel(val castUrl: String, val castName: String) {
}
