package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * One page of news of the specialty, newest first.
 */
class NewsListModel(
    @SerializedName("data")
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * createTime stays the server's string. The order is the server's; nothing sorts it here.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: String = "",
        @SerializedName("createTime")
        var createTime: String = ""
    )
}
