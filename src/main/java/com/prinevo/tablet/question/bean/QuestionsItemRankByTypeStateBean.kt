package com.prinevo.tablet.question.bean

import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.QuestionsItemRankByTypeFirstModel

/**
 * 类型排行榜页面联考数据bean
 */
data class QuestionsItemRankByTypeStateBean(
    var queryLevel:Int = 1,
    var item: TreeItemBean<RankByTypeBean> = TreeItemBean(1, false, RankByTypeBean(), mutableListOf()),
    var resultData: MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel> = mutableListOf()
):BaseModel()
