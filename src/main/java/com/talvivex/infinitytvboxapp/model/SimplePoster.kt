package com.talvivex.infinitytvboxapp.model

/** One poster of a [ModalDemo] row; no caller reads its fields. */
class SimplePoster
