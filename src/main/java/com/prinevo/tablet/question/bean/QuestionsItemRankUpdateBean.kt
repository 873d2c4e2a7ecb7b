package com.prinevo.tablet.question.bean

import com.prinevo.tablet.common.model.QuestionsItemRankFirstModel

/**
 * 做题返回后按路径刷新的各级数据：idMap 为做题的路径，dataMap 按层级键存放该级列表
 */
data class QuestionsItemRankUpdateBean(
    var idMap: Map<String, String> = mapOf(),
    var dataMap: MutableMap<String, MutableList<QuestionsItemRankFirstModel.CommonChapterExerciseModel>> = mutableMapOf()
)
