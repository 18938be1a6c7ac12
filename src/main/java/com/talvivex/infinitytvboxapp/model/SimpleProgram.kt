/*
 * Immutable value of three strings, where equality and hashing compare all three.
 */
package com.talvivex.infinitytvboxapp.model

data class SimpleProgram(
    val id: String,
    val description: String,
    val metadata: String
)
