package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * Splash ad: one image for tablets in landscape, one for portrait, and the page it links to.
 */
class GetImageModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * Each URL defaults to empty when its key is absent, so test for empty, not null.
     */
    data class Data(
        @SerializedName("imgUrl")
        var imgUrl: String = "",
        @SerializedName("padImgUrl")
        var padImgUrl: String = "",
        @SerializedName("link")
        var link: String = ""
    )
}
