package com.talvivex.infinitytvboxapp.player

/**
 * The type of the IJK view's unused mediaPlayer field; it declares no members.
 */
interface MediaPlayerInterface
