/*
 * One news item with its full text, wrapped in data.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * One news item with its text.
 */
class NewsSingleModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * The same id, title and createTime as a NewsListModel row, plus content.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("createTime")
        var createTime: String = ""
    )
}
