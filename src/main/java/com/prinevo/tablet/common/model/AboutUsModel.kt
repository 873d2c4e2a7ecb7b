/*
 * The about-us answer: the company name, its introduction text, phone and address, under data.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The company's about-us page: name, introduction and contacts.
 */
class AboutUsModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * Every field defaults to an empty string, so the screen can bind fields that the answer
     * leaves out.
     */
    data class Data(
        @SerializedName("companyName")
        var companyName: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("phone")
        var phone: String = "",
        @SerializedName("address")
        var address: String = ""
    )
}
