/*
 * Values handed on after a playlist validates; every field has a default, so callers may pass only
 * some.
 */
package com.talvivex.infinitytvboxapp.model

data class PlaylistValidationSuccessParams(val playlistID:Int=0,val currentAppType:String="",val checkPlaylistAutoUpdateStatus:Boolean=false,val playlistAddedFirstTimeAddedMessageRes:Int=0,val routeToScreen: String="")
