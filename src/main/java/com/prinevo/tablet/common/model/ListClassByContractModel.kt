package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The user's bought classes that have a contract; id is the purchase's id, which the contract page
 * takes, and isRead is not 0 while the contract is still to sign.
 */
class ListClassByContractModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * Pass id, not classId, to the contract page. An isRead of 0 means there is no contract left
     * to sign.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("classId")
        var classId: String = "",
        @SerializedName("className")
        var className: String = "",
        @SerializedName("isRead")
        var isRead: Int = 0
    )
}
