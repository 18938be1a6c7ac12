/*
 * Removes a playlist's saved picture when the repository finds one for the given ID and user, then
 * optionally tells the screen through a UI event.
 */
package com.talvivex.infinitytvboxapp.viewmodel

suspend fun MultiUserViewModel.deletePlaylistPictureIfExists(
    pictureID: String,
    userID: Int,
    shouldInformCallerActivity: Boolean
) {
    if (pictureID.isEmpty()) {
        return
    }
    val checkModel = userRepo.checkPlaylistPictureExists(pictureID, userID)
    if (!checkModel.isFileExists) {
        return
    }

    // The path to delete comes from the existence check, not from pictureID itself.
    userRepo.deletePlaylistPicturePath(filePath = checkModel.filePath)

    if (shouldInformCallerActivity) {
        _uiEventAction.emit(MultiUserViewModel.UiEvent.OnPlaylistPictureDeleted)
    }
}
