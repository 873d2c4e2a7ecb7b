/*
 * Holds a Gson-mapped response whose "data" key carries a mutable list of rank records, each
 * pairing five ids with counts and a rank name.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class QuestionsItemRankByTypeFirstModel(
    @SerializedName("data")
    var data: MutableList<CommonRankByTypeExerciseModel> = mutableListOf()
) : BaseModel() {
    /**
     * Since every parameter has a default, Kotlin generates a no-argument constructor, so Gson
     * keeps the empty-string or zero values for keys missing from the JSON.
     */
    data class CommonRankByTypeExerciseModel(
        @SerializedName("firstId")
        var firstId: String = "",
        @SerializedName("secondId")
        var secondId: String = "",
        @SerializedName("threeId")
        var threeId: String = "",
        @SerializedName("fourId")
        var fourId: String = "",
        @SerializedName("fiveId")
        var fiveId: String = "",
        @SerializedName("falseCount")
        var falseCount: Int = 0,
        @SerializedName("likeCount")
        var likeCount: Int = 0,
        @SerializedName("rankName")
        var rankName: String = "",
        @SerializedName("rankCount")
        var rankCount: Int = 0,
        @SerializedName("doBankCount")
        var doBankCount: Int = 0,
        @SerializedName("trueCount")
        var trueCount: Int = 0
    )
}
