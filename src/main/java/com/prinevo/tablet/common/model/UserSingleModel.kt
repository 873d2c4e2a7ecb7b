/*
 * Gson's form of the profile answer. Each field defaults to an empty string, so a profile built
 * without arguments has no name, avatar or number.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * One user's profile: real name, avatar URL and nickname.
 */
class UserSingleModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * The mobile number is read as well as the three fields the class comment names.
     */
    data class Data(
        @SerializedName("realname")
        var realname: String = "",
        @SerializedName("headimg")
        var headimg: String = "",
        @SerializedName("nickname")
        var nickname: String = "",
        @SerializedName("mobile")
        var mobile: String = ""
    )
}
