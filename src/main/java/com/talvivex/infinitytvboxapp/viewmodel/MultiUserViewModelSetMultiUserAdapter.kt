package com.talvivex.infinitytvboxapp.viewmodel

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

suspend fun MultiUserViewModel.setMultiUserAdapter(
    tempUsersList: ArrayList<MultiUserDBModel>,
    multiUserList: ArrayList<MultiUserDBModel>,
    autoProceedUserID: Int,
    autoProceedItemPosition: Ref.IntRef,
    isFirstTime: Boolean,
    calledFrom: String
) {
    // tempUsersList is cleared and refilled, so entries it already holds are not repeated.
    // multiUserList is rebuilt from scratch.
    tempUsersList.clear()
    tempUsersList.addAll(userRepo.getAllUsers() ?: arrayListOf())
    multiUserList.clear()
    if (tempUsersList.isNotEmpty()) {
        for (i in tempUsersList.indices) {
            // A row that throws is skipped silently and the remaining rows are still added.
            try {
                val model = MultiUserDBModel()

                model.name = tempUsersList[i].name

                model.username = tempUsersList[i].username

                model.password = tempUsersList[i].password

                model.magportal = tempUsersList[i].magportal

                model.magportal2 = tempUsersList[i].magportal2

                model.loggedInUsing = tempUsersList[i].loggedInUsing

                model.type = tempUsersList[i].type

                model.setPlaylistIcon(tempUsersList[i].getPlaylistIcon())

                //check picture
                if (AppConst.ENABLE_PROFILE_PICTURE_FEATURE) {
                    // This copy carries only the identity fields that are passed to the auto ID
                    // lookup.
                    val xtreamPlaylist = MultiUserDBModel()
                    xtreamPlaylist.name = tempUsersList[i].name
                    xtreamPlaylist.username = tempUsersList[i].username
                    xtreamPlaylist.password = tempUsersList[i].password
                    xtreamPlaylist.magportal = tempUsersList[i].magportal
                    xtreamPlaylist.loggedInUsing = tempUsersList[i].loggedInUsing
                    xtreamPlaylist.magportal2 = tempUsersList[i].magportal2
                    val autoID = userRepo.getLoggedInUserAutoID(xtreamPlaylist)
                    // The position is set only while the picture feature is on. Otherwise the
                    // caller's value is emitted unchanged.
                    if (autoID == autoProceedUserID) {
                        autoProceedItemPosition.element = i
                    }

                    val pictureExists = userRepo.checkPlaylistPictureExists(
                        tempUsersList[i].username ?: "",
                        autoID
                    )
                    // The path is used only if it exists and is a regular file. Otherwise the
                    // picture is an empty string.
                    if (pictureExists.isFileExists && pictureExists.filePath.isFile) {
                        model.playlistPicture = pictureExists.filePath.path ?: ""
                    } else {
                        model.playlistPicture = ""
                    }
                } else {
                    model.playlistPicture = ""
                }
                //check picture code end
                multiUserList.add(model)
            } catch (e: Exception) {
            }
        }
    }
    // The "add playlist" tile is always appended last, even when there are no users.
    val modelAdd = MultiUserDBModel(
        "",
        "",
        "",
        "",
        "add_playlist",
        "",
        "",
        "",
        "box_add_playlist",
        "",
        ""
    )
    multiUserList.add(modelAdd)
    // The screen collects from onStart on. A read that ends before withContext suspends goes on without
    // suspending, so the list can be ready inside onCreate: it waits for the collector instead of being lost.
    _uiEventAction.subscriptionCount.first { it > 0 }
    _uiEventAction.emit(
        MultiUserViewModel.UiEvent.SetAdapter(
            multiUserList,
            isFirstTime,
            calledFrom,
            autoProceedItemPosition.element
        )
    )
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun MultiUserDBModel.setPlaylistIcon(value: String) { playlistIcon = value }
private fun MultiUserDBModel.getPlaylistIcon(): String = playlistIcon
