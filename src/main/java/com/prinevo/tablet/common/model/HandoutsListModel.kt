/*
 * Gson fills this model from a response's "data" array, one Data entry per handout; the list
 * defaults to empty.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class HandoutsListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * Each handout entry holds an id, name and URL as strings, which default to empty strings.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("handoutsName")
        var handoutsName: String = "",
        @SerializedName("handoutsUrl")
        var handoutsUrl: String = ""
    )
}
