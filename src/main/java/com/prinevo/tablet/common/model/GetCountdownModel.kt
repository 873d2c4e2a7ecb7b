package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The specialty's next exam, or no data when it has none; count is then the number of exams on
 * the calendar.
 */
class GetCountdownModel(
    @SerializedName("data")
    var data: Data? = null
) : BaseModel() {
    /**
     * Unlike most models here, data is nullable, so callers must handle an answer without it.
     */
    data class Data(
        @SerializedName("countdown")
        var countdown: String = "",
        @SerializedName("isFlexible")
        var isFlexible: Int = 0
    )
}
