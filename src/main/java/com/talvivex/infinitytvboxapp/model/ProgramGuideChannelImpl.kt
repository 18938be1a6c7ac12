/*
 * Implements ProgramGuideChannel with read-only values fixed at construction; only id is non-null,
 * and name is styled Spanned text.
 */
package com.talvivex.infinitytvboxapp.model

import android.text.Spanned

import com.talvivex.infinitytvboxapp.entity.ProgramGuideChannel

class ProgramGuideChannelImpl(
    override val id: String,
    override val name: Spanned?,
    override val imageUrl: String?,
    override val index: Int?,
    override val hasTVArchive: String?
) : ProgramGuideChannel
