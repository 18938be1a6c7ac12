/*
 * Declares an empty repository class that has no members or state.
 */
package com.talvivex.infinitytvboxapp.repository

class CustomNetworkRepositoryClass {
}
