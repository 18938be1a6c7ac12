/*
 * Rebuilds the EPG sources list by calling setEPGSourcesAdapter with false.
 */
package com.talvivex.infinitytvboxapp.fragment

internal fun EPGSourceFragment.installEPG1Body() {
    setEPGSourcesAdapter(false)
}
