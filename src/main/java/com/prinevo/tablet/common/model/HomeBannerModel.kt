package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The home's banners; a banner with outLinks opens that page.
 */
class HomeBannerModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * outLinks defaults to empty when absent; such a banner has no page to open.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("imgUrl")
        var imgUrl: String = "",
        @SerializedName("outLinks")
        var outLinks: String = ""
    )
}
