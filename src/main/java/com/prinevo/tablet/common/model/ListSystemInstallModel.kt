/*
 * Models a Gson-read response whose data is a list of id and name entries, each with an integer
 * isShow that defaults to 0.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

class ListSystemInstallModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("isShow")
        var isShow: Int = 0,
        @SerializedName("name")
        var name: String = ""
    )
}
