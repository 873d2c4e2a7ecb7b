package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The replies of one feedback, oldest first; isReply is 1 for the service's replies, 0 for the
 * user's own.
 */
class ReplyListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * isReply defaults to 0, so a reply without the flag shows as the user's own. createTime stays
     * text.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("createTime")
        var createTime: String = "",
        @SerializedName("isReply")
        var isReply: Int = 0
    )
}
