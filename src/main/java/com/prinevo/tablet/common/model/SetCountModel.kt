/*
 * Gson reads one integer from the response's "data" key, defaulting to 0.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class SetCountModel(
    @SerializedName("data")
    var `data`: Int=0
):BaseModel() {
}
