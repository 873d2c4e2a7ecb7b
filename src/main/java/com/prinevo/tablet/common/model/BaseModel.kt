package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * Common head of every answer: status "0" means success, anything else is a failure described by
 * message. count carries a number for answers that have no data of their own.
 */
open class BaseModel(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("count")
    var count: Int = 0
)
