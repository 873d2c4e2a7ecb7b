package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A signed-in session: the token sent with later calls and the user it belongs to.
 */
class LoginModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * Each field defaults to empty when absent, so test the token for emptiness, not null.
     */
    data class Data(
        @SerializedName("token")
        var token: String = "",
        @SerializedName("userId")
        var userId: String = "",
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("nickName")
        var nickName: String = ""
    )
}
