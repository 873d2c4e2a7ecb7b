package com.prinevo.tablet.question.bean

import com.prinevo.tablet.common.model.QuestionsItemRankByTypeFirstModel

/**
 * 做题返回后按路径刷新的错题、收藏或记录各级数据：idMap 为路径，dataMap 按层级键存放该级列表
 */
data class QuestionsItemRankByTypeUpdateBean(
    var idMap: Map<String, String> = mapOf(),
    var dataMap: MutableMap<String, MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel>> = mutableMapOf()
)
