/*
 * Response model read through Gson using the SerializedName keys. Its nested Data carries page and
 * pageNum, which default to 0 and -1 when not set.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class BankByItemTypeCountModel(
    @SerializedName("data")
    var data: Data
) : BaseModel(){
    data class Data(
        @SerializedName("page")
        var page: Int = 0,
        @SerializedName("pageNum")
        var pageNum: Int = -1
    )
}
