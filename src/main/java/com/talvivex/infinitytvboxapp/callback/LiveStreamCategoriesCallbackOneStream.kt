package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream category list (live, movie and series categories share this shape).
 */
class LiveStreamCategoriesCallbackOneStream {
    @Expose
    @SerializedName("content")
    val categoryList: ArrayList<Content>? = null

    class Content {
        @Expose
        @SerializedName("categoryId")
        var categoryId: String? = null

        @Expose
        @SerializedName("categoryName")
        var categoryName: String? = null
    }
}
