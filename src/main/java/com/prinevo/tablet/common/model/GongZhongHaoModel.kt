/*
 * The company's public-account settings: contact details, the ICP number and payment fields, with
 * the account's app credentials nested one level down.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The company's public-account info: contact details, WeChat and payment keys, ICP number.
 */
class GongZhongHaoModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * isAliPayInstall is an Int flag, not a Boolean. The nested object defaults to an empty
     * XweixinInformation, so reading its fields does not meet null when the key is missing.
     */
    data class Data(
        @SerializedName("address")
        var address: String = "",
        @SerializedName("companyPhone")
        var companyPhone: String = "",
        @SerializedName("emails")
        var emails: String = "",
        @SerializedName("merchantKey")
        var merchantKey: String = "",
        @SerializedName("isAliPayInstall")
        var isAliPayInstall: Int = 0,
        @SerializedName("internetContentProvider")
        var internetContentProvider: String = "",
        @SerializedName("xweixinInformation")
        var xweixinInformation: XweixinInformation = XweixinInformation()
    )

    /**
     * Keys are bound to the names exactly as the server spells them, appappId and appappsecret.
     */
    data class XweixinInformation(
        @SerializedName("appappId")
        var appappId: String = "",
        @SerializedName("appappsecret")
        var appappsecret: String = ""
    )
}
