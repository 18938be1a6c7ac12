/*
 * Holds one stored account or playlist record: credentials, portal addresses, images and
 * background-import state, with every field mutable and userID defaulting to -1.
 */
package com.talvivex.infinitytvboxapp.model

data class MultiUserDBModel(
  var name: String?, var username: String?,
  var password: String?,
  var magportal: String?,
  var type: String?,
  var m3uType: String?,
  var magportal2: String?,
  var loggedInUsing:String?,
  var playlistIcon: String,
  var activationCode: String,
  var playlistPicture: String?,
  var m3uFileOrUrl: String = "",
  var importPlaylistEnableDisableStatusForBackground: String = "",
  var importPlaylistDownloadStatusInBackground: String = "",
  var importPlaylistDownloadProgressInBackground: String = "",
  var importPlaylistStartTimeInBackground: String = "",
  var importPlaylistCompleteTimeInBackground: String = "",
  var playlistImportedInBackgroundDialogSkipStatus: String = "",
  var userID: Int = -1,
) {
  /**
   * Passes empty strings to the eleven leading parameters, so those fields start non-null; the
   * import fields keep their empty defaults and userID stays -1.
   */
  constructor() : this("", "", "", "", "", "", "", "", "", "", "")
}
