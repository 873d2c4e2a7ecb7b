package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class IdentificationModel(
    @SerializedName("data")
    var data: Data = Data()
): BaseModel(){
    /**
     * When the response omits "watchStatus", the value stays "live". A missing "torlevoAccessInfo"
     * yields a TorlevoAccessInfo whose fields are empty strings.
     */
    data class Data(
        @SerializedName("watchStatus")
        var watchStatus: String = "live",//直播状态
        @SerializedName("channelId")
        var channelId: String = "",
        @SerializedName("liveStreamingId")
        var liveStreamingId: String = "",
        @SerializedName("ubcidList")
        var ubCidList : MutableList<String> = mutableListOf(),//ubcid列表Id
        @SerializedName("torlevoAccessInfo")
        var torlevoAccessInfo: TorlevoAccessInfo = TorlevoAccessInfo(),//保利威观看信息
    )

    /**
     * Holds the Torlevo appID, appSecret and userId parsed from the response, each an empty string
     * when absent.
     */
    data class TorlevoAccessInfo(
        @SerializedName("appID")
        var appID: String = "",
        @SerializedName("appSecret")
        var appSecret: String = "",//秘钥信息
        @SerializedName("userId")
        var userId: String = "",
        @SerializedName("channelId")
        var channelId: String = "",
    )
}
