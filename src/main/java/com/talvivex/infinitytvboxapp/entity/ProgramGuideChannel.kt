package com.talvivex.infinitytvboxapp.entity

import android.text.Spanned

/**
 * A channel as the program guide shows it: id (the stream id), the name shown, its picture,
 * its row index and whether it has an archive ("1").
 */
interface ProgramGuideChannel {
    val id: String
    val name: Spanned?
    val imageUrl: String?
    val index: Int?
    val hasTVArchive: String?
}
