package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * status "0" means a newer version exists; data then names where to download it.
 */
class CheckVersionModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * Read only after status is "0"; under any other status these may stay at their empty
     * defaults.
     */
    data class Data(
        @SerializedName("url")
        var url: String = "",
        @SerializedName("versionName")
        var versionName: String = "",
        @SerializedName("content")
        var content: String = ""
    )
}
