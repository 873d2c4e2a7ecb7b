package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A page of the user's feedback, newest first, with how many replies each has and how many of
 * them are unread.
 */
class ListUserOpinionModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * unReadCount counts among the replyCount replies: 3 replies with 1 unread means 2 were read.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("createTime")
        var createTime: String = "",
        @SerializedName("replyCount")
        var replyCount: Int = 0,
        @SerializedName("unReadCount")
        var unReadCount: Int = 0
    )
}
