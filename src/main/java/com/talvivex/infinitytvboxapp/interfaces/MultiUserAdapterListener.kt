/*
 * Callback interface through which the playlist list asks its screen to act: select a playlist,
 * move to another screen, or show and hide loaders, shadows and toasts.
 */
package com.talvivex.infinitytvboxapp.interfaces

import android.view.View
import com.talvivex.infinitytvboxapp.adapter.MultiUserAdapter
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel

/**
 * Requests from the playlist list (adapter and helper) to the playlist screen.
 */
interface MultiUserAdapterListener {
    /**
     * This passes the pressed holder, its position and an optional view to anchor to.
     */
    fun OnLongClickPerformed(
        playlist: MultiUserDBModel,
        calledFrom: String,
        holder: MultiUserAdapter.ViewHolder,
        position: Int,
        viewToAnchor: View?
    )

    fun setCurrentlySelectedPlaylistIDAndType(playlist: MultiUserDBModel, calledFrom: String)
    fun proceedToImportScreen()
    fun proceedToLoginScreen()
    fun proceedToRoutingScreen()
    fun showProgressLoader(message: String)
    fun dismissProgressLoader()
    fun showShadowBehindDialog()
    fun hideShadowBehindDialog()
    fun showToastMessage(messageRes: Int)
}
