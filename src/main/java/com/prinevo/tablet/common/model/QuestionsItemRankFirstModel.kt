/*
 * Gson maps a response whose "data" key holds an array into a mutable list of nested entries. Each
 * entry carries four levels of ids plus a course, company and type id, and counts of all, done and
 * correct questions with a rank and a name. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor, and the list can be appended to after parsing.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * Describe: 排名题库第一级
 */
data class QuestionsItemRankFirstModel(
    @SerializedName("data")
    var `data`: MutableList<CommonChapterExerciseModel> = mutableListOf()
) : BaseModel() {
    /**
     * The counts are stored as received, with no check that doBankCount or trueCount stays at or
     * below bankCount.
     */
    data class CommonChapterExerciseModel(
        @SerializedName("firstId")
        var firstId:String="",//主题Id
        @SerializedName("secondId")
        var secondId:String="",//二级项目Id
        @SerializedName("threeId")
        var threeId:String="",
        @SerializedName("fourId")
        var fourId:String="",
        @SerializedName("id")
        var id:String="",
        @SerializedName("bankCount")
        var bankCount:Int=0,//题目总数
        @SerializedName("companyId")
        var companyId:String="",
        @SerializedName("courseSubclassId")
        var courseSubclassId:String="",
        @SerializedName("courseTypeId")
        var courseTypeId:String="",
        @SerializedName("doBankCount")
        var doBankCount:Int=0,//已做题数
        @SerializedName("orders")
        var orders:Int=0,
        @SerializedName("rankName")
        var rankName:String="",//题目名字
        @SerializedName("rankCount")
        var rankCount:Int=0,//排名
        @SerializedName("trueCount")
        var trueCount:Int=0//正确题数

    )
}
